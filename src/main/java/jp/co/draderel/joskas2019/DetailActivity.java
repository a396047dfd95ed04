/*
 * Shows one conference abstract at a time in a WebView. The page is built by filling placeholder
 * tokens in the webview/detail.htm asset with fields from an AbstractBasicData list. onCreate
 * loads that list, wires the native buttons, and then either renders the current page through
 * viewAbstractData or asks for a password first. Paging by buttons or swipes changes mPageIndex
 * and calls updateView again. JavaScript bridge classes let links in the page call back into the
 * activity on the main thread. Bookmark, like and memo changes are written to the database and,
 * where enabled, posted to the server; parser listeners push the results back into the page
 * through javascript: URLs.
 */
package jp.co.draderel.joskas2019;

import android.webkit.JavascriptInterface;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.net.util.DownloadTaskHttps;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.AbstractLike;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.GoogleCalendarData;
import jp.co.telvivio.endoscopic.society.database.PersonInfo;
import jp.co.telvivio.endoscopic.society.logic.AddGoogleCalendar;
import jp.co.telvivio.endoscopic.society.logic.DeleteGoogleCalendar;
import jp.co.telvivio.endoscopic.society.logic.DetailHTML;
import jp.co.telvivio.endoscopic.society.logic.FontSizeManager;
import jp.co.telvivio.endoscopic.society.logic.IntentMap;
import jp.co.telvivio.endoscopic.society.logic.JSDetailBridge;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.logic.PdfManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;
import jp.co.telvivio.endoscopic.society.logic.UrlManger;
import jp.co.telvivio.endoscopic.society.ui.WebViewLayout;
import jp.co.telvivio.parser.GetAbstractLikeParser;
import jp.co.telvivio.parser.GetBookmarkRegisteredParser;
import jp.co.telvivio.parser.PostAbstractLikeParser;
import jp.co.telvivio.parser.PostBookmarkRegisteredParser;

/*アクティビティ：抄録詳細のアクティビティ*/
public class DetailActivity extends DOLActivity
{
	/**
	 * 社会が共通か、社会ごとか判別する値
	 */
	public static final int SOCIETY_NO_1 = 2;
	public static final int SOCIETY_NO_2 = 3;
	public static final int SOCIETY_NO_3 = 4;
	/**
	 * 2,3社会共用
	 */
	public static final int SOCIETY_NO_2_3 = 5;
	/**
	 * 共通
	 */
	public static final int SOCIETY_COMMON = 1;

	/**
	 * 抄録詳細画面用Intent値
	 */
	public static final String INTENT_GLOBAL_DATA = "INTENT_GLOBAL_DATA";
	public static final String INTENT_START_PAGE_INDEX = "INTENT_START_PAGE_INDEX";
	public static final String INTENT_ALL_PAGE_INDEX = "INTENT_ALL_PAGE_INDEX";

	/**
	 * When this extra is present, onCreate ignores INTENT_GLOBAL_DATA and builds the abstract list
	 * from a database search on this value.
	 */
	public static final String INTENT_TMP_NO = "INTENT_TMP_NO";

    public static final String INTENT_SEARCH_TYPE = "INTENT_SEARCH_TYPE";
	// 演者、著者タイプ
	static final int kPersonType_Host			= 0;	// 司会者
	static final int kPersonType_Presenter		= 1;	// 演者
	static final int kPersonType_Author			= 2;	// 著者
	static final int kPersonType_Commentator	= 3;	// 総合討論者
	static final int kPersonType_Cosponsorship	= 4;	// 共催

	/**
	 * Options menu item ids. MENU_ID_BOOKMARK is the submenu that holds the _1 (add) and _2
	 * (cancel) entries handled in onOptionsItemSelected. UNIT_ID_SUBJECT is the only unit
	 * addSchedule acts on.
	 */
	private static final int MENU_ID_MAP = 2;
	private static final int MENU_ID_BOOKMARK = 3;
	private static final int MENU_ID_BOOKMARK_1 = 4;
	private static final int MENU_ID_BOOKMARK_2 = 5;
	private static final int UNIT_ID_SUBJECT = 0;

	/**
	 * Keys in the PREFERENCES_FILE SharedPreferences. A true value means that society's password
	 * has been entered. passCheck reads these keys and saveLoginStatus writes them.
	 */
	public static final String SAVE_KEY_LOGIN_MODE_1 = "LOGINMODE_1";
	public static final String SAVE_KEY_LOGIN_MODE_2 = "LOGINMODE_2";
	public static final String SAVE_KEY_LOGIN_MODE_3 = "LOGINMODE_3";

	private ToggleButton tglBtnMemo;
	private ToggleButton tglBtnBookmark;
	/**
	 * Mirrors the bookmark state of the current abstract. BookmarkChange reads it to choose
	 * between asking first (not bookmarked) and removing at once (bookmarked). Because it is
	 * static, every instance of this activity shares it.
	 */
	public static boolean favorite = false;

	/**
	 * Every abstract the user can page through; mPageIndex indexes into it. onSaveInstanceState
	 * stores it in the Bundle, and onCreate reads it back when no tmp no and no global data were
	 * passed.
	 */
	private ArrayList<AbstractBasicData> mDetailDataArray;	// !< データ配列（抄録collectionobject）
	private Button mButtonPrev; 							// !< 前の抄録のボタン
	private Button mButtonNext; 							// !< 次の抄録のボタン
	private Button mButtonTop; 								// !< Topのボタン
	private WebViewLayout webViewLayout; 					// !< WebViewLayout
	private WebView webView;
	// ダウンロードタスク
	DownloadTaskHttps mDownloadTask = null;

	boolean globalData;
	int trylogin = 0;
	/**
	 * Set true by BookmarkChange and saveLoginStatus. While it is true, updateView leaves the
	 * title bar text alone. updateView resets it to false at the end of its HTML path.
	 */
	boolean updateControlFlag = false;

	/**
	 * Loaded from string resources in onCreate; passwordCheck compares the entered text against
	 * them, selecting by society number.
	 */
	String password_1,password_2,password_3;
	private int mSociety_No;
	
	AlertDialog dialog;
	
	private TabBarHelper mTabBarHelper = null;

	/**
	 * Local file for the current PDF link. updateView and downloadPdf set it; Abstruct_URL and the
	 * download completion listener read it.
	 */
	File file_pdf = null;
	String pdf_dir_path = null;
	private String mPdfFileName;
	String PDF_URL = null;
	/**
	 * Touch positions used by the swipe detector in webviewCreate. A swipe must move more than
	 * flic_move (160 px) horizontally while drifting less than flic_move_y (100 px) vertically.
	 */
	private float x_view_OLD = 0;
	private float x_view_NEW = 0;
	private float y_view_OLD = 0;
	private float y_view_NEW = 0;
	private final int flic_move = 160;
	private final int flic_move_y = 100;
	private Button btnMap;

	private String mTmpNo;

	private int mPageIndex = 0; 	// !< 現在表示している抄録ページ
	/**
	 * The font buttons keep this between 0 and 2. FontSizeManager stores it, and onCreate reads it
	 * back.
	 */
	private int mTextScale = 1;		// 0:small,1:Normal,2:large
	Dialog GuideDialog = null; // check user guide

	/**
	 * These handlers are created on the UI thread when the activity is constructed. JavaScript
	 * bridge methods are called on a WebView thread, so they post through handlers like these to
	 * run UI and database work on the main thread.
	 */
	Handler mHandlerMemo = new Handler();
	Handler mHandlerBookMark = new Handler();

	/**
	 * onActivityResult sets this after a child reports a change. intentPdf then skips opening the
	 * PDF viewer once and clears the flag, so a redraw of a PDF-only abstract does not reopen the
	 * viewer. The HTML path of updateView also clears it.
	 */
	private boolean isMemoResult = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		password_1 = getString(R.string.PASSWORD_1);
		password_2 = getString(R.string.PASSWORD_2);
		password_3 = getString(R.string.PASSWORD_3);

		// detail_flag selects the layout and the navigation style. When true, pages change by
		// swiping on the WebView; when false, the prev, next and top buttons are used and
		// updateControl keeps them enabled or disabled.
		boolean detail_flag = getResources().getBoolean(R.bool.detail_flag);	

		// フォントサイズ取得
		mTextScale = FontSizeManager.getFontSize(this);
		
		// A language value of 0 selects Japanese strings and DatabaseManager throughout this
		// class; any other value selects English strings and DatabaseManagerEn.
		int lang = LanguageManager.getLanguage(getBaseContext());
		// レイアウト設定
		if (detail_flag) {
			if(lang == 0){
				setContentView(R.layout.detail);
			}else{
				setContentView(R.layout.detail_en);
			}
		} else {
			setContentView(R.layout.attending_detail);
		}

		Intent intent = getIntent();
		mPageIndex = intent.getIntExtra(INTENT_START_PAGE_INDEX, 0);
		mTmpNo = intent.getStringExtra(INTENT_TMP_NO);

		// Without a tmp no, the list comes either from the application's data stack (popData,
		// matched by a pushData in the caller) or from the Bundle saved by onSaveInstanceState.
		if(mTmpNo == null) {
			// グローバルデータフラグ
			globalData = intent.getBooleanExtra(INTENT_GLOBAL_DATA,false);
			if (globalData) {
				// すべての抄録情報取得
				SocietyApplication app = (SocietyApplication)getApplication();
				mDetailDataArray = (ArrayList<AbstractBasicData>) app.popData();
			} else {
				mDetailDataArray = (ArrayList<AbstractBasicData>) savedInstanceState.getSerializable("mDetailDataArray");
			}
		}else {
			if(lang == 0){
				DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
				// The search uses the tmp no with 99 as its second argument. It returns abstracts
				// grouped under integer keys, and the loop below flattens every group into one
				// list in the map's insertion order.
				LinkedHashMap<Integer,ArrayList<AbstractBasicData>> database = dbManager.selectAbstractLikeSearchText(mTmpNo, 99);

				mDetailDataArray = new ArrayList<AbstractBasicData>();

				Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas = database.entrySet().iterator();
				while (listDatas.hasNext()) {
					Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();
					ArrayList<AbstractBasicData> aray = entry.getValue();

					// 一行づつ取得
					for (int i = 0; i < aray.size(); i++) {
						mDetailDataArray.add( aray.get(i));
					}
				}
			}else{
				DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();

				LinkedHashMap<Integer,ArrayList<AbstractBasicData>> database = dbManager.selectAbstractLikeSearchText(mTmpNo, 99);

				mDetailDataArray = new ArrayList<AbstractBasicData>();

				Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas = database.entrySet().iterator();
				while (listDatas.hasNext()) {
					Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();
					ArrayList<AbstractBasicData> aray = entry.getValue();

					// 一行づつ取得
					for (int i = 0; i < aray.size(); i++) {
						mDetailDataArray.add( aray.get(i));
					}
				}
			}
		}

		// 抄録データなければ、終了
		if( mDetailDataArray == null )
		{
			finish();
		}else{
			// mPageIndex comes from INTENT_START_PAGE_INDEX (default 0) and must be a valid index
			// into the list.
			AbstractBasicData data = mDetailDataArray.get(mPageIndex);

			if( data != null )
			{
				TextView titleView = (TextView) findViewById(R.id.title_text);
				titleView.setText(data.mAbstractID);
				titleView.setSingleLine();
				titleView.setEllipsize(TextUtils.TruncateAt.END);
			}

			// WebViewLayout
			webViewLayout = (WebViewLayout) findViewById(R.id.WebViewIntroduction);
			webViewLayout.setActivity(this);
			webView = webViewLayout.getWebView();
			webView.getSettings().setJavaScriptEnabled(true);

			// button
			if (!detail_flag) {
				// 戻る
				mButtonPrev = (Button) findViewById(R.id.detail_button_back);
				// 次へ
				mButtonNext = (Button) findViewById(R.id.detail_button_fw);
				// top
				mButtonTop = (Button) findViewById(R.id.detail_button_top);
			}

			// お気に入りボタン取得

			tglBtnBookmark = (ToggleButton) findViewById(R.id.tglBtnBookmark);

			tglBtnMemo = (ToggleButton) findViewById(R.id.tglBtnMemo);

			btnMap = (Button) findViewById(R.id.btnMap);

			// The toggle and the shared favorite flag start from the stored bookmark state of the
			// abstract shown first.
			if( data.mIsBookmarked ){
				tglBtnBookmark.setChecked(true);
				favorite = true;
			}else{
				tglBtnBookmark.setChecked(false);
				favorite = false;
			}

			// A value of 1 means the room has no map, so the map button is hidden; otherwise the
			// button opens IntentMap.MapMove for whatever abstract is current when it is tapped.
			int room_invalid_map = data.mRoomInvalidMap;
			if( room_invalid_map == 1 )
			{
				btnMap.setVisibility(View.INVISIBLE);
			}
			btnMap.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					AbstractBasicData data = mDetailDataArray.get(mPageIndex);
					IntentMap.MapMove(DetailActivity.this, getApplicationContext(), data );

				}
			});


			// Bookmarking is only wired up when the first abstract shown has a start date.
			// addSchedule uses the start and end times for the calendar entry; without a start
			// date the toggle is disabled.
			if( data.mStartDate.length() > 0  )
			{
				//お気に入りのクリック
				tglBtnBookmark.setOnClickListener(new OnClickListener() 
				{	
					@Override
					public void onClick(View v) 
					{
						// BookmarkChange may only open a dialog, so the toggle is reset to the
						// stored state right away. The real change arrives later through
						// changeFavorite, which updates the toggle itself.
						BookmarkChange();
						AbstractBasicData data = mDetailDataArray.get(mPageIndex);
						if( data.mIsBookmarked ){
							tglBtnBookmark.setChecked(true);
							favorite = true;
						}else{
							tglBtnBookmark.setChecked(false);
							favorite = false;
						}
					}
				});
			}else
			{
				tglBtnBookmark.setEnabled(false);
			}

			//メモ
			tglBtnMemo.setOnClickListener(new OnClickListener() 
			{

				@Override
				public void onClick(View v) {
					// メモの呼び出し
					funcMemo();
				}
			});

			if (!detail_flag) {
				// top
				mButtonTop.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Topの初期化
						Intent intent = new Intent(DetailActivity.this,
								TopActivity.class);
						// Goes back to an existing TopActivity, clearing the activities above it,
						// and also finishes this one.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivityForResult(intent, 0);

						finish();
					}
				});

				// 戻る
				if (mButtonPrev != null) {
					mButtonPrev.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The index only moves within 0..size-1. updateView redraws the page
							// and updateControl refreshes which buttons are enabled.
							if (canPrevPage()) {
								mPageIndex--;

								// 前のページ表示
								updateView(mPageIndex);

								// コントロールを更新
								updateControl();
							}
						}
					});
				}

				// 次へ
				if (mButtonNext != null) {
					mButtonNext.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (canNextPage()) {
								mPageIndex++;

								// 次のページ表示
								updateView(mPageIndex);

								// コントロールを更新
								updateControl();
							}
						}
					});
				}
			}
			if (!detail_flag) {
				// コントロールを更新
				updateControl();
			}

			// フォントの設定
			// 大きく
			Button btnFontBig = (Button) findViewById(R.id.btnFontBig);

			// 文字の大きさがlargeか判別
			if( mTextScale == 2 )
			{
				// Scale 2 (large) is the upper limit, so the enlarge button starts disabled there.
				btnFontBig.setEnabled(false);
			}

			btnFontBig.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// The scale rises by one up to 2. webZoom then calls the page's matching
					// script so the text resizes without a reload, and the new value is saved for
					// the next time the activity is created.
					if( mTextScale < 2 )
					{
						mTextScale++;
					}else
					{
						return;
					}

					webZoom();

					// 文字の大きさがlargeか判別
					if( mTextScale == 2 )
					{
						v.setEnabled(false);
					}

					// After an increment the scale is at least 1, so the shrink button is always
					// enabled again here.
					if( mTextScale > 0 )
					{
						Button btn = (Button) findViewById(R.id.btnFontSmall);
						btn.setEnabled(true);
					}

					FontSizeManager.saveFontSize(DetailActivity.this, mTextScale);

				}
			});

			Button btnFontSmall = (Button) findViewById(R.id.btnFontSmall);

			if (mTextScale == 0) {
				btnFontSmall.setEnabled(false);
			}

			// 小さく
			btnFontSmall.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if( mTextScale > 0 )
					{
						mTextScale--;
					}else
					{
						return;
					}

					webZoom();

					// 文字の大きさがsmallか判別
					if( mTextScale == 0 )
					{
						v.setEnabled(false);
					}

					// After a decrement the scale is at most 1. Going from 2 to 1 re-enables the
					// enlarge button; at 0 it is already enabled, because it is only disabled at
					// 2.
					if( mTextScale > 0 )
					{
						Button btn = (Button) findViewById(R.id.btnFontBig);
						btn.setEnabled(true);
					}


					FontSizeManager.saveFontSize(DetailActivity.this, mTextScale);

				}
			});

			// When abstract_pass_flag is false, the password gate covers the whole page before any
			// HTML is built. When it is true, the page renders at once and updateView runs the
			// check while filling in the abstract text.
			if (!getResources().getBoolean(R.bool.abstract_pass_flag)) {

				// passCheck switches on this field, so it is set first.
				mSociety_No = data.nSocietyNo;
				if (passCheck(mSociety_No) == true) {					
					// 抄録データ表示
					viewAbstractData();
				} else {
					// パスワードのダイアログ表示
					viewPasswordDialog();
				}
			} else {
				viewAbstractData();
			}
		}
	}

	/**
	 * Calls a function in the loaded page to resize its text in place: smaller(), middle() or
	 * larger() for scale 0, 1 or 2. Any other scale does nothing. The page must define these
	 * functions for the call to take effect.
	 */
	public void webZoom()
	{	
		webView.getSettings().setJavaScriptEnabled(true);
		switch(mTextScale)
		{
			case 0:
				webView.loadUrl("javascript:smaller();");
				break;
			case 1:
				webView.loadUrl("javascript:middle();");
				break;
			case 2:
				webView.loadUrl("javascript:larger();");
				break;
			default:
				break;
		}
	}

	/**
	 * Returns whether the stored login flags unlock content for the society in the mSociety_No
	 * field. With isPassword off, everything is unlocked. With many_society, common content (1)
	 * needs any of the three logins, shared 2/3 content (5) needs login 2 or 3, and society
	 * numbers 2, 3 and 4 need logins 1, 2 and 3 respectively; any other number stays locked. With
	 * a single society, only LOGINMODE_1 counts.
	 */
	public boolean passCheck(int societyNo){

		if (getResources().getBoolean(R.bool.isPassword)) {
			//パスワードをかけているか 

			SharedPreferences settings = getSharedPreferences(
					"PREFERENCES_FILE", Context.MODE_PRIVATE);
			if (getResources().getBoolean(R.bool.many_society)) {
				//複数の社会の場合はパスワード解除の判断をする

				switch (mSociety_No) {
					case SOCIETY_COMMON:
						if (settings.getBoolean(SAVE_KEY_LOGIN_MODE_1,
								false) == true
								|| settings.getBoolean(SAVE_KEY_LOGIN_MODE_2,
								false) == true
								|| settings.getBoolean(SAVE_KEY_LOGIN_MODE_3,
								false) == true) {
							return true;
						}
						break;
					case SOCIETY_NO_1:
						if (settings.getBoolean(SAVE_KEY_LOGIN_MODE_1,
								false) == true) {
							return true;
						}
						break;
					case SOCIETY_NO_2:
						if (settings.getBoolean(SAVE_KEY_LOGIN_MODE_2,
								false) == true) {
							return true;
						}
						break;
					case SOCIETY_NO_3:
						if (settings.getBoolean(SAVE_KEY_LOGIN_MODE_3,
								false) == true) {
							return true;
						}
						break;
					case SOCIETY_NO_2_3:
					   if ((settings.getBoolean(SAVE_KEY_LOGIN_MODE_2,
								false) == true) || (settings.getBoolean(SAVE_KEY_LOGIN_MODE_3,
								false) == true)) {
							return true;
						}
						break;
					default:
						break;
				}
			} else {
				//社会が一つのときはパスワード解除の判断をする

				if (settings.getBoolean(SAVE_KEY_LOGIN_MODE_1, false) == true) {

					return true;
				}
			}
			return false;
		} else {
			//パスワードをかけていなければtrue
			return true;
		}
	}

	/**
	 * Installs the WebView listeners and bridges, then renders the current page. It is called from
	 * onCreate and again after a successful login.
	 */
	private void viewAbstractData()
	{
		webviewCreate(mPageIndex);

		updateView(mPageIndex);
	}

	/**
	 * Prepares the WebView. Long presses are consumed, a swipe detector is added in detail_flag
	 * mode, JavaScript is enabled, and the bridge objects are registered under the window names
	 * that the generated HTML calls.
	 */
	public void webviewCreate(int detailIndex) {
		boolean detail_flag = getResources().getBoolean(R.bool.detail_flag);

		if( webViewLayout != null ) {
			webViewLayout.setIntentData(mDetailDataArray, mPageIndex);

			// Returning true consumes the long click, so the WebView's own long-press handling
			// does not run.
			webView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					// 何もしない
					return true; // 何もしない
				}

			});

			if (detail_flag) {
				// The listener only watches touches and always returns false, so the WebView still
				// receives every event for scrolling and link taps.
				webView.setOnTouchListener(new View.OnTouchListener() {
					@SuppressLint("ClickableViewAccessibility")
					@Override
					public boolean onTouch(View v, MotionEvent event) {


						switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								x_view_OLD = event.getX();
								y_view_OLD = event.getY();

								break;
							case MotionEvent.ACTION_UP:
								x_view_NEW = event.getX();
								y_view_NEW = event.getY();
								// x_move is start minus end. A finger moving from x=300 to x=100
								// gives 200, which is more than 160, so it counts as right to left
								// and shows the next abstract. Moving from 100 to 300 gives -200,
								// which is below -160, and shows the previous one. Both cases also
								// need less than 100 px of vertical drift.
								float x_move = x_view_OLD - x_view_NEW;
								float y_move = Math.abs(y_view_OLD - y_view_NEW);
								//左から右へのフリック
								if ((x_view_NEW > x_view_OLD) && (x_move < -flic_move) && (y_move < flic_move_y)) {
									if (canPrevPage()) {
										mPageIndex--;

										// 前のページ表示
										updateView(mPageIndex);
										x_view_OLD = 0;
										x_view_NEW = 0;
										y_view_NEW = 0;
									}
								//右から左へのフリック
								} else if ((x_view_NEW < x_view_OLD) && (x_move > flic_move) && (y_move < flic_move_y)) {
									if (canNextPage()) {
										mPageIndex++;

										// 次のページ表示
										updateView(mPageIndex);
										x_view_OLD = 0;
										x_view_NEW = 0;
										y_view_NEW = 0;
									}
								}

								break;
							case MotionEvent.ACTION_MOVE:
								x_view_NEW = event.getX();
								y_view_NEW = event.getY();
								break;
							default:
								break;
						}
						return false;
					}
				});
			}// if (detail_flag)

			// Enable javascript
			WebSettings ws = webView.getSettings();
			if (ws != null) {
				ws.setJavaScriptEnabled(true);
			}
			// The greeting handler pushes the current abstract onto the application data stack
			// before starting HostGreetingActivity, which matches the INTENT_GLOBAL_DATA true
			// extra; the greeting text and title are also sent as extras.
			JSDetailBridge.Event event = new JSDetailBridge.Event() {

				@Override
				public void onButtonHostGreeting() {
					Intent intent = new Intent(DetailActivity.this, HostGreetingActivity.class);
					// グローバルデータフラグ
					intent.putExtra(INTENT_GLOBAL_DATA, true);
					SocietyApplication app = (SocietyApplication) getApplication();
					AbstractBasicData data = mDetailDataArray.get(mPageIndex);
					String text = data.mHostGreeting;
					String title = data.mHostGreetingTitle;

					intent.putExtra("HOST GREETING",text );		//  Greeting text
					intent.putExtra("HOST GREETINGTITLE",title );// Greeting Title

					app.pushData(data);
					startActivityForResult(intent, 0);

				}
			};
			// JSDetailBridge receives the greeting handler. The addJavascriptInterface names that
			// follow are the window objects the generated HTML calls, so each one must match the
			// strings built in updateView and its helpers.
			new JSDetailBridge(event);
			//抄録画像 
			webView.addJavascriptInterface(new Abstruct_Image(), "Abstruct_image_js");
			//抄録内のkeyword1 keyword2 keyword3 のリンク
			webView.addJavascriptInterface(new KeyWordLink1(), "keyword1_link_js");
			webView.addJavascriptInterface(new KeyWordLink2(), "keyword2_link_js");
			webView.addJavascriptInterface(new KeyWordLink3(), "keyword3_link_js");
			webView.addJavascriptInterface(new Abstruct_URL(), "Abstruct_url_js");
			//会場マップ
			webView.addJavascriptInterface(new AbstructMap(), "AbstructMap");
			//お気に入りのイベント 
			webView.addJavascriptInterface(new AbstructBookbarkChange(), "AbstructBookbarkChange");
			//メモ  
			webView.addJavascriptInterface(new MemoJs(), "MemoJs");
			//パスワード
			webView.addJavascriptInterface(new PasswordDialog(), "Password_js");

			webView.addJavascriptInterface(new PostLikeCountJS(), "PostLikeCountJS");
			webView.addJavascriptInterface(new GetBookmarkRegisteredJS(), "GetBookmarkRegisteredJS");

			// clearCache(true) also removes cached files on disk, so the next load fetches
			// everything again.
			webView.clearCache(true);

		}
	}

	/**
	 * True while at least one abstract comes before the current index.
	 */
	public boolean canPrevPage() {
		if (mPageIndex > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True while mPageIndex is below the last index; for example, with 5 abstracts, moving forward
	 * is allowed from indexes 0 to 3.
	 */
	public boolean canNextPage() {
		if (mPageIndex < (mDetailDataArray.size() - 1)) {
			return true;
		} else {
			return false;
		}
	}

	/**

	ページ内容更新

	@param detailIndex
	抄録の番号
	*/
	public void updateView(int detailIndex) {
		// Builds the page for detailIndex by replacing placeholder tokens in the template, then
		// loads the result. When the abstract's URL is an http link and is_web_pdf is set, the PDF
		// is opened instead and no HTML is loaded.
		int lang = LanguageManager.getLanguage(DetailActivity.this);
		final AbstractBasicData data = mDetailDataArray.get(detailIndex);

		// The layout receives the list and index again on every redraw. Every caller passes
		// mPageIndex, so the index given here equals detailIndex.
		webViewLayout.setIntentData(mDetailDataArray,mPageIndex);
		
		// 閲覧履歴の更新
		LibraryManager.updateAbstractBrowseHistory(DetailActivity.this, data.mAbstractNo);

		// The title is skipped when a bookmark change or a login triggered the redraw.
		if( updateControlFlag == false )
		{
			TextView titleView = (TextView) findViewById(R.id.title_text);
			titleView.setText(data.mAbstractID);
			titleView.setSingleLine();
			titleView.setEllipsize(TextUtils.TruncateAt.END);
		}

		DetailHTML html;

		if( data.mIsBookmarked ){
			tglBtnBookmark.setChecked(true);
			favorite = true;
		}else{
			tglBtnBookmark.setChecked(false);
			favorite = false;
		}

		// With like counts enabled, the native toggle is hidden. Bookmarking then goes through the
		// page's own button, which setLikeContents builds.
		if (getResources().getBoolean(R.bool.LikeCount_flag) == true) {
			//お気に入りタブを不可視にする
			tglBtnBookmark.setVisibility(View.GONE);
		}

		// Called on the same data object before any HTML is built; the keyword placeholders later
		// read mAbstractKeyword1..3 from that object.
		if(lang == 0){
			DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
			dbManager.selectAbstractKeyword(data);
		}else{
			DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
			dbManager.selectAbstractKeyword(data);
		}

		html = new DetailHTML(this, data);
		String strHTML = null;
		String strPdfFileName = null;
		try {
			// If the template cannot be read, the redraw stops and the previous page stays on
			// screen.
			strHTML = html.getAssetsHTMLString("webview/detail.htm", "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		String strMemo;
		if(lang == 0){
			DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
			strMemo = dbManager.selectMemo(data.mAbstractNo, 0);
		}else{
			DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
			strMemo = dbManager.selectMemo(data.mAbstractNo, 0);

		}

		// An empty memo selects the off image and unchecks the memo toggle; a non-empty memo
		// selects the filled image. selectMemo's result is dereferenced here, so it must not be
		// null.
		if(strMemo.length() == 0){
			strHTML = strHTML.replaceAll("#MEMO_IMG#", "list_btn_memo_off_7.png");
			tglBtnMemo.setChecked(false);
		}else{
			strHTML = strHTML.replaceAll("#MEMO_IMG#", "list_btn_memo_presentation_7.png");
			tglBtnMemo.setChecked(true);
		}
		// http links with is_web_pdf set skip the HTML entirely and go to downloadPdf.
		// isMemoResult is left as it is, so a redraw after editing a memo does not reopen the
		// viewer.
		if((data.mAbstractURL != null) && (data.mAbstractURL != "") && (data.mAbstractURL.indexOf("http") != -1) &&  (getResources().getBoolean(R.bool.is_web_pdf) == true)){
			downloadPdf(data);
			return;
		}else{
			// On the HTML path the flag is cleared. setDateAndRoomContents2 then fills
			// <ABSTRACT_DATE_ROOM> with the time range and room.
			isMemoResult = false;
			String SessionTitle = "";
			String SubTitle = "";
			String SessionColor = "";

			//　レイアウトに日付と部屋を挿入する
			strHTML = setDateAndRoomContents2(data, strHTML);

			if(data.mSessionName.length() > 0){
				SessionTitle =  data.mSessionName;
			}
			if(data.mSubSessionName.length() > 0 ){
				SubTitle = data.mSubSessionName;
			}

			// A color longer than 3 characters is read as #RRGGBB. For #FF8000, the substrings at
			// 1-3, 3-5 and 5-7 decode to 255, 128 and 0, giving rgba(255,128,0,0.6). A shorter
			// value is taken as a category index from 0 to 7 and mapped to a string resource; any
			// other number falls back to color 0.
			if( data.mCategoryColor.length() > 3 )
			{
				int TempColorR = Integer.decode("0x" +data.mCategoryColor.substring(1, 3));
				int TempColorG = Integer.decode("0x" +data.mCategoryColor.substring(3, 5));
				int TempColorB = Integer.decode("0x" +data.mCategoryColor.substring(5, 7));

				SessionColor = String.format("rgba(%d,%d,%d,0.6)",TempColorR,TempColorG,TempColorB);
			}else
			{

				switch (Integer.valueOf(data.mCategoryColor)){
					case 0:
						SessionColor = getString(R.string.WebSessionColor_0);
						break;
					case 1:
						SessionColor = getString(R.string.WebSessionColor_1);
						break;
					case 2:
						SessionColor = getString(R.string.WebSessionColor_2);
						break;
					case 3:
						SessionColor = getString(R.string.WebSessionColor_3);
						break;
					case 4:
						SessionColor = getString(R.string.WebSessionColor_4);
						break;
					case 5:
						SessionColor = getString(R.string.WebSessionColor_5);
						break;
					case 6:
						SessionColor = getString(R.string.WebSessionColor_6);
						break;
					case 7:
						SessionColor = getString(R.string.WebSessionColor_7);
						break;
					default:
						SessionColor = getString(R.string.WebSessionColor_0);
						break;
				}
			}

			StringBuilder sessionStr = new StringBuilder();
			String className ;
			// When the room has a map (mRoomInvalidMap 0), the session entry also gets the
			// RoomListLink class.
			if( data.mRoomInvalidMap == 0 )
			{
				className = "RoomList RoomListLink";
			}else
			{
				className = "RoomList";
			}
			sessionStr.append(String.format("<ul style='list-style-type:none;'><li class=\"%s\">",className));
			// The href is not a real address but a token, SessionLink(name,no,index), that carries
			// the session name, session number and current page index.
			sessionStr.append("<a class=\"RoomDateInfoLink\" href=\"SessionLink(" + (data.mSessionName)+ ","+ data.mSessionNo+","+mPageIndex+")\" style=\"text-decoration:none;\">");
			sessionStr.append("<div style=\"display:table;width:100%\"><div style=\"display:table-cell;width:5%;\"><img id=\"contentsIconImage\" src=\"img/detail_icon_session.png\" class=\"contentsIconImage\" /></div><div style=\"display:table-cell;width:95%;vertical-align:middle;\">");
			if (SessionTitle.length() > 0) {
				// <fontsize> is left as a token here and set to 100% near the end of updateView.
				sessionStr.append("<p class=\"mStartDate\" style=\"width:95%\"><font style=\"font-size:<fontsize>;color:#000000\">" + SessionTitle + "</font></p>");
			}
			if(SubTitle.length() > 0){
				sessionStr.append("<p class=\"mStartDate\" style=\"width:95%\"><font style=\"font-size:<sub-fontsize>px;color:#000000\">" + SubTitle + "</font></p>");
			}
			sessionStr.append("</div></div></a></li></ul>");

			// replaceAll reads its first argument as a regex and its second as a replacement
			// template, so a $ or a backslash in inserted text is interpreted rather than copied.
			strHTML = strHTML.replaceAll("<SESSION_TITLE>", sessionStr.toString());
			
			// Host
			strHTML = strHTML.replaceAll("<HOST_CONTENTS>", createPersonTableTag(data, kPersonType_Host));

			// The greeting button label is the stored greeting title if there is one, otherwise a
			// default for the current language.
			String title = "";
			if(data.mHostGreetingTitle.length() > 0){
				title = data.mHostGreetingTitle;
			}else if(lang == 0){
				title= "座長のことば" ;
			}else{
				title= "Greeting" ;
			}

			// Only abstracts with greeting text get the SHOW_HOSTGREETING(index) button; for the
			// rest, the placeholder is removed.
			if(data.mHostGreeting.length() > 0){
				
				String HostGreeting ="<ul><li class=\"HostGreetingBtn\"><a href=\"SHOW_HOSTGREETING("+mPageIndex+")\" style=\"text-decoration:none;\">";
				HostGreeting +="<p style=\"width:95%;text-align:center;\"><script type=\"text/javascript\">function onButtonHostGreeting(){ detailInfo.onButtonHostGreeting();}</script>" +
						"<font color=#FFFFFF style=\"font-size:<fontsize>\"><b>"+title+"</b></font></p></a></li></ul>";
				
				strHTML = strHTML.replaceAll("<HOSTGREETING_CONTENTS>", HostGreeting);
			}else{
				strHTML = strHTML.replaceAll("<HOSTGREETING_CONTENTS>", "");
			}
			
			//タイトル
			if((data.mAbstractTitle.length() > 0 )||(data.mAbstractID.length() > 0 ))
			{
				// The block is built only when the ID or the title is present, on the session
				// color computed above. If both are empty, <ABSTRACT_TITLE> is not replaced here.
				StringBuilder AbstractTitle = new StringBuilder();

				AbstractTitle.append("<div class=\"abstract\" style=\"background-color: "+SessionColor+";\">");
				//タイトル
				if(data.mAbstractID.length() > 0 ){
					AbstractTitle.append("<p id=\"mAbstractID\" style=\"font-size:<fontsize>\">"+ data.mAbstractID+"</p>");
				}
				if(data.mAbstractTitle.length() > 0 )
				{
					AbstractTitle.append("<p id=\"mAbstractTitle\" style=\"font-size:<fontsize>\">"+ data.mAbstractTitle +"</p>");
				}
				AbstractTitle.append("</div>");

				strHTML = strHTML.replaceAll("<ABSTRACT_TITLE>",AbstractTitle.toString());
			}

			// setLikeContents fills <LIKE_BUTTON> with the bookmark and like buttons. Their counts
			// start at 0 and are updated later by the parser listeners.
			if (getResources().getBoolean(R.bool.LikeCount_flag) == true) {
				//LikeCount
				strHTML = setLikeContents(strHTML);
			}

			// Presenter数を挿入
			strHTML = strHTML.replaceAll("<PRESENTER_CONTENTS>", createPersonTableTag(data, kPersonType_Presenter));

            // Author数を挿入
			strHTML = strHTML.replaceAll("<AUTHOR_CONTENTS>", createPersonTableTag(data, kPersonType_Author));
			strHTML = strHTML.replaceAll("<AUTHOR_CONTENTS>", createPersonTableTag(data, kPersonType_Author));
            // Commentator数を挿入
			strHTML = strHTML.replaceAll("<COMMENTATOR_CONTENTS>", createPersonTableTag(data, kPersonType_Commentator));
            // 共催数挿入
			strHTML = strHTML.replaceAll("<COSPONSORSHIP_CONTENTS>", createPersonTableTag(data, kPersonType_Cosponsorship));
				
			// 字幕なしのPDFを取得	
			if(getResources().getBoolean(R.bool.is_detail_pdf_cct) == true){
				// In is_detail_pdf_cct mode the URL field is a comma-separated list of file names,
				// and this loop picks the first name that does not contain "abstract_". For
				// "a.pdf,abstract_b.pdf" that is a.pdf.
				List<String> pdfList = Arrays.asList(data.mAbstractURL.split(","));

				if(pdfList.size() > 0 ){
					for (int i = 0; pdfList.size() > i ; i++) {
						if(pdfList.get(i).indexOf("abstract_") == -1 ) {
							strPdfFileName = pdfList.get(i);
							break;
						}
					}
				}
			}

			// The abstract header is dropped only in is_detail_pdf_cct mode when text, image and
			// URL are all empty. Otherwise a header row with the localized title is inserted.
			if( ( data.mAbstract.length() == 0 )&& 
				( data.mAbstractImage.length() == 0 ) && 
				( data.mAbstractURL.length() == 0 )&& 
				(getResources().getBoolean(R.bool.is_detail_pdf_cct) == true )){

				strHTML = strHTML.replaceAll("<ABSTRACT_HEADER>", "");
			}else{
				String AbstractHeaderTitle ;
				if(lang == 0){
					AbstractHeaderTitle = getString(R.string.HEADER_TITLE_ABSTRACT);
				}else{
					AbstractHeaderTitle = getString(R.string.HEADER_TITLE_ABSTRACT_EN);
				}
				String AbstractHeader = "<table class=\"tableTOP\"  border=0 cellspacing=0 cellpadding=0><tr bgcolor=\"#AAAAAA\" align=left><td id=\"Host_Title\" style=\"background-color:#888888;\"><td class=\"caption_left\"><img src=\"img/detail_icon_program.png\" class=\"PersonIcon\" height=24></td><td><font color=#FFFFFF><b>"+AbstractHeaderTitle+"</b></font></td><td></td></tr><table>";
				strHTML = strHTML.replaceAll("<ABSTRACT_HEADER>", AbstractHeader);
			}

			//数字を上付き文字 (上付き文字が使えない場合のみ使用）
			strHTML = strHTML.replaceAll("&#185;","<SMALL><SUP>1</SUP></SMALL>");
			// Each superscript digit entity is rewritten as a small <SUP> digit; for example,
			// &#178; becomes a raised 2.
			strHTML = strHTML.replaceAll("&#178;","<SMALL><SUP>2</SUP></SMALL>");
			strHTML = strHTML.replaceAll("&#179;","<SMALL><SUP>3</SUP></SMALL>");
			strHTML = strHTML.replaceAll("&#8308;","<SMALL><SUP>4</SUP></SMALL>");
			strHTML = strHTML.replaceAll("&#8309;","<SMALL><SUP>5</SUP></SMALL>");
			strHTML = strHTML.replaceAll("&#8310;","<SMALL><SUP>6</SUP></SMALL>");
			strHTML = strHTML.replaceAll("&#8311;","<SMALL><SUP>7</SUP></SMALL>");
			strHTML = strHTML.replaceAll("&#8312;","<SMALL><SUP>8</SUP></SMALL>");
			strHTML = strHTML.replaceAll("&#8313;","<SMALL><SUP>9</SUP></SMALL>");
			strHTML = strHTML.replaceAll("&#8304;","<SMALL><SUP>0</SUP></SMALL>");
			
			//タブレットだけ
			if (getResources().getBoolean(R.bool.web_tablet) == true) {
				//css
				strHTML = strHTML.replaceAll("<link rel=\"stylesheet\" type=\"text/css\" href=\"css/stylesheet_common.css\" />", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_tablet/stylesheet_common.css\" />");
				// Tablet builds point both stylesheet links at the css_tablet folder instead. The
				// search text must match the template's link tags exactly.
				strHTML = strHTML.replaceAll("<link rel=\"stylesheet\" type=\"text/css\" href=\"css/stylesheet_detail.css\" />", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_tablet/stylesheet_detail.css\" />");
			}
			
			if(getResources().getBoolean(R.bool.is_detail_pdf_cct) == true){
				String path ;
				// The abstract image is shown only if its file exists in the user-info database
				// folder. Tapping it calls Abstruct_image_js.pushLink, which opens
				// DetailAbstructImage.
				if(data.mAbstractImage.length() > 0){

					if(lang == 0){
						DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
						path = dbManager.GetUserInfoDatabaseFolderPath(true);
					}else{
						DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
						path = dbManager.GetUserInfoDatabaseFolderPath(true);
					}

					String JPG_path = path + data.mAbstractImage;

					File file_jpg = new File(JPG_path);
					if( file_jpg.exists() )
					{
							strHTML = strHTML.replaceAll("<ABSTRACT_IMG>",
							"<a href=\"javascript:void(0)\" onclick=\"window.Abstruct_image_js.pushLink();\">" +
							"<IMG src=\"" + JPG_path + "\" class=\"img_abstruct\"></a>");
					}else
					{
						strHTML = strHTML.replaceAll("<ABSTRACT_IMG>","");
					}
				}

				// In this mode the PDF link shows a download image chosen by language and points
				// to the token PDF_LINK(url). Any #AND# left in the page becomes &.
				if(data.mAbstractURL.length() > 0 ){

					// pdfがSDカードに存在するか
					pdf_dir_path = Environment.getExternalStorageDirectory().getPath() + "/." + getString(R.string.app_name) + "/";
					// file_pdf points to /.<app_name>/<url> on external storage, the path
					// Abstruct_URL checks later.
					mPdfFileName = pdf_dir_path + data.mAbstractURL;

					file_pdf = new File(mPdfFileName);

					if(LanguageManager.getLanguage(DetailActivity.this) == 0){
						strPdfFileName = "pdf_download.png";
					}else{
						strPdfFileName = "pdf_download_en.png";
					}
					strHTML = strHTML.replaceAll("<ABSTRACT_URL>",
							"<a href=\"PDF_LINK(" + data.mAbstractURL + ")\">" +
							"<IMG src=\"img/" + strPdfFileName + "\" class=\"img_abstruct\"></a>");
					strHTML = strHTML.replaceAll("#AND#", "&");
				}
			}else{
				if(data.mAbstractURL.length() > 0 ){

					// pdfがSDカードに存在するか
					pdf_dir_path = Environment.getExternalStorageDirectory().getPath() + "/." + getString(R.string.app_name) + "/";
					strPdfFileName = null;
					String pdf_file_path = null;

					// An http URL is reduced to its file name by UrlManger.getFileName. A
					// malformed URL leaves the name null, and then <ABSTRACT_URL> is not replaced.
					// A plain name is used as it is.
					if( data.mAbstractURL.startsWith("http") ) {
						try {
							strPdfFileName = UrlManger.getFileName(new URL(data.mAbstractURL));
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
					} else {
						strPdfFileName = data.mAbstractURL;
					}

					if( strPdfFileName  != null ) {
						pdf_file_path = pdf_dir_path + strPdfFileName;

					file_pdf = new File(pdf_file_path);

					if (LanguageManager.getLanguage(DetailActivity.this) == 0) {
						strPdfFileName = "pdf_download.png";
					} else {
						strPdfFileName = "pdf_download_en.png";
					}
					strHTML = strHTML.replaceAll("<ABSTRACT_URL>",
							"<div style='width:100%;text-align:center;'><a href=\"PDF_LINK(" + data.mAbstractURL + ")\">" +
									"<IMG src=\"img/" + strPdfFileName + "\" class=\"img_abstruct\"></a></div>");
					strHTML = strHTML.replaceAll("#AND#", "&");
					}
				}
			}

			// Turns one fixed image link in the template into a call to
			// window.Abstruct_kyoiku.pushLink_2. The match is exact, so any change to that markup
			// in the template stops the rewrite.
			strHTML = strHTML.replaceAll("<a href=\"kyoikukoen2.png\"><img src=\"kyoikukoen2.png\" style=\"width:100%;\" align=\"center\"></a>",
					"<a href=\"javascript:void(0)\" onclick=\"window.Abstruct_kyoiku.pushLink_2();\">" +
							"<img src=\"kyoikukoen2.png\" align=\"center\" width=\"100%\"></a>");
							
			//キーワード
			strHTML = strHTML.replaceAll("###KEYWORD_1###",
					String.format("<a href=\"javascript:void(0)\" onclick=\"window.keyword1_link_js.KeyWord_1();\">%s</a>",data.mAbstractKeyword1));
			// Like keyword 1, keywords 2 and 3 become links that call their keywordN_link_js
			// bridge, which opens SearchKeywordActivity with that keyword.
			strHTML = strHTML.replaceAll("###KEYWORD_2###",
			String.format("<a href=\"javascript:void(0)\" onclick=\"window.keyword2_link_js.KeyWord_2();\">%s</a>",data.mAbstractKeyword2));
			strHTML = strHTML.replaceAll("###KEYWORD_3###",
			String.format("<a href=\"javascript:void(0)\" onclick=\"window.keyword3_link_js.KeyWord_3();\">%s</a>",data.mAbstractKeyword3));
			// English pages replace every mc_off in the HTML with mc_off_en.
			if(lang == 1){
				strHTML = strHTML.replaceAll("mc_off", "mc_off_en");
			}

			//抄録テキスト
			String Abstract_Text = data.mAbstract.replaceAll("\\$", "###DOLL###");
			// Together with the dollar rewrite just above, this swaps $ for ###DOLL### and
			// backslashes for ####YEN#### in the abstract text before it is used as a replaceAll
			// replacement. There those characters would otherwise be read as group references and
			// escapes.
			Abstract_Text = Abstract_Text.replaceAll("\\\\", "####YEN####");
			strHTML = strHTML.replaceAll("###DOLL###", "\\$");
			strHTML = strHTML.replaceAll("####YEN####", "\\\\");

			//パスワード確認
			if(getResources().getBoolean(R.bool.abstract_pass_flag)){
				// With abstract_pass_flag set, the abstract body is inserted only after passCheck
				// succeeds. Otherwise the password dialog opens and <ABSTRACT> is not replaced in
				// this render.
				mSociety_No = data.nSocietyNo;
				if (passCheck(mSociety_No) == true) {
					// When text, image and URL are all empty, a localized no-text message is shown
					// in place of the abstract.
					if((Abstract_Text.length() == 0)&&(data.mAbstractImage.length() == 0)&&(data.mAbstractURL.length() == 0)){

						if(lang == 0){
							strHTML = strHTML.replaceAll("<ABSTRACT>", getString(R.string.Detail_No_Text));
						}else{
							strHTML = strHTML.replaceAll("<ABSTRACT>", getString(R.string.Detail_No_Text_EN));
						}
					}else{
						strHTML = strHTML.replaceAll("<ABSTRACT>", Abstract_Text);
					}
				}else{
					viewPasswordDialog();
				}
			}else{
				if((Abstract_Text.length() == 0)&&(data.mAbstractImage.length() == 0)&&(data.mAbstractURL.length() == 0)){
					if(lang == 0){
						strHTML = strHTML.replaceAll("<ABSTRACT>", getString(R.string.Detail_No_Text));
					}else{
						strHTML = strHTML.replaceAll("<ABSTRACT>", getString(R.string.Detail_No_Text_EN));
					}
				}else{
					strHTML = strHTML.replaceAll("<ABSTRACT>", Abstract_Text);
				}
			}
			
			// setURLContents fills <ABSTRACT_URL> if it is still present, and
			// setAssociatePDFContents lists related PDFs under <ASSOCIATE_PDF>.
			if(getResources().getBoolean(R.bool.is_detail_pdf_cct) == true){
				strHTML = setURLContents( data, strHTML );

				strHTML = setAssociatePDFContents( data, strHTML );
			}

			// With %d%%, String.format gives "100%" and "90%", which replace the size tokens left
			// by the builders above.
			String size = String.format("%d%%", 100);
			strHTML = strHTML.replaceAll("<fontsize>", size);
			size = String.format("%d%%", 90);
			strHTML = strHTML.replaceAll("<header_fontsize>", size);

			// ##SCRIPT## becomes a script that sets the font size of #contents to 90, 100 or 130
			// percent for scale 0, 1 or 2. The \\$ keeps replaceAll from reading the dollar sign
			// as a group reference.
			switch(mTextScale){
			case 0:
				strHTML = strHTML.replaceAll("##SCRIPT##", "<script>\\$(\"#contents\").css(\"font-size\",\"90%\");</script>");
				break;
			case 1:
				strHTML = strHTML.replaceAll("##SCRIPT##", "<script>\\$(\"#contents\").css(\"font-size\",\"100%\");</script>");
				break;
			case 2:
				strHTML = strHTML.replaceAll("##SCRIPT##", "<script>\\$(\"#contents\").css(\"font-size\",\"130%\");</script>");
				break;
			default:
				break;
			}

			if (getResources().getBoolean(R.bool.LikeCount_flag) == true) {
				// With like counts enabled, the layout receives the two get-parser listeners and
				// the abstract number; their onFinishParse callbacks set the page's like and
				// bookmark state and counts.
				webViewLayout.setPerser(mGetAbstractLikeLisner,mGetAbstractBookmarkRegLisner, mDetailDataArray.get(mPageIndex).mAbstractNo);
			}

			webView.clearCache(true);
			// The base URL makes relative paths such as img/... and css/... resolve inside the
			// app's webview asset folder.
			webView.loadDataWithBaseURL("file:///android_asset/webview/", strHTML, "text/html", "utf-8",null);
			updateControlFlag = false;
		}
	}

	/**
	 * Used only in button mode (detail_flag false), the only mode in which onCreate looks up
	 * mButtonPrev and mButtonNext.
	 */
	public void updateControl() {
		// 前ページ
		mButtonPrev.setEnabled(canPrevPage());
		mButtonNext.setEnabled(canNextPage());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Always adds a map item. When the current abstract has a start date, it also adds a
		// bookmark submenu with add and cancel entries, with labels chosen by language.
		String Title_map;
		String Action_title;

		if(LanguageManager.getLanguage(getApplicationContext()) == 0){
			Title_map = getString(R.string.TITLE_MAP);
			Action_title = getString(R.string.ACTIONTITLE_TITLE);
		}else{
			Title_map = getString(R.string.TITLE_MAP_EN);
			Action_title = getString(R.string.ACTIONTITLE_TITLE_EN);
		}

		menu.add(0, MENU_ID_MAP, 0, Title_map).setIcon(R.drawable.detail_btn_place_on);
		AbstractBasicData data = mDetailDataArray.get(mPageIndex);
		if( data.mStartDate.length() > 0 )
		{
			SubMenu subBookmark = menu.addSubMenu(0, MENU_ID_BOOKMARK, 0, Action_title).setIcon(R.drawable.detail_btn_bookmark_on);

			if(LanguageManager.getLanguage(getApplicationContext()) == 0){

				subBookmark.add(0, MENU_ID_BOOKMARK_1, 0, getString(R.string.ACTIONTITLE_ABSTRACT));
				subBookmark.add(0, MENU_ID_BOOKMARK_2, 0, getString(R.string.BTN_CANCEL));
			}else{
				subBookmark.add(0, MENU_ID_BOOKMARK_1, 0, getString(R.string.ACTIONTITLE_ABSTRACT_EN));
				subBookmark.add(0, MENU_ID_BOOKMARK_2, 0, getString(R.string.BTN_CANCEL_EN));
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		return super.onPrepareOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean ret = true;

		// Map opens the room map; add goes through selectCalendar; cancel only resets the toggle
		// to the favorite flag. Any other id goes to the superclass.
		switch (item.getItemId()) {

		case MENU_ID_MAP:
			AbstractBasicData data = mDetailDataArray.get(mPageIndex);
			IntentMap.MapMove(this, getApplicationContext(), data );

			break;
		case MENU_ID_BOOKMARK_1:
			selectCalendar(UNIT_ID_SUBJECT);
			break;
		case MENU_ID_BOOKMARK_2:
			if( favorite == true )
			{
				tglBtnBookmark.setChecked(true);
			}else
			{
				tglBtnBookmark.setChecked(false);
			}

			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}

		return ret;
	}

	/**
	 * A stored CalendarID means a calendar is set up, so addSchedule adds an event and then
	 * toggles the bookmark. Without one, only the bookmark is toggled.
	 */
	private void selectCalendar(int unitID) {

		String calID;

		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE",Context.MODE_PRIVATE);
		calID = settings.getString("CalendarID", "");
		if (calID.length() > 0) {
			addSchedule(unitID);
		} else {
			changeFavorite();

		}
	}

	/**
	 * Builds the event from the current abstract. It prefers the abstract's own start time, end
	 * time and title, falling back to the session's start and end dates and the session name. The
	 * completion listener does nothing, and changeFavorite runs as soon as
	 * AddGoogleCalendar.addData returns.
	 */
	private void addSchedule(int unitID)
	{
		AbstractBasicData data = mDetailDataArray.get(mPageIndex);
		if (data != null) {

			switch (unitID) {
				case UNIT_ID_SUBJECT:
				AddGoogleCalendar.AddCalendarListener inListener = new AddGoogleCalendar.AddCalendarListener() {

					@Override
					public void onFinishSync(Boolean bool) {

					}
				};
				GoogleCalendarData Gdata = new GoogleCalendarData();

				Gdata.id = data.mAbstractNo;

				if( data.mAbstractStartTime.length() > 0 )
				{

					Gdata.start = data.mAbstractStartTime;
				}else{
					Gdata.start = data.mStartDate;
				}

				if(data.mAbstractEndTime.length() > 0){
					Gdata.end = data.mAbstractEndTime;
				}else{
					Gdata.end = data.mEndDate;
				}

				if(data.mAbstractTitle.length() > 0){
					Gdata.title = data.mAbstractTitle;
				}else{
					Gdata.title = data.mSessionName;
				}

				// The pattern is an escaped newline, so line breaks in the room names are removed;
				// "Hall\nA" becomes "HallA". The two names are joined with a space.
				Gdata.location = data.mRoomName1.replaceAll("\\\n", "") +" "+data.mRoomName2.replaceAll("\\\n", "");
				AddGoogleCalendar.addData(inListener,this,Gdata,0);
					changeFavorite();
					break;
				default:
					break;
			}

		}
	}

	/**
	 * Flips the current abstract's bookmark and stores it with a timestamp. With LikeCount_flag,
	 * it also posts the new state (1 added, 0 removed) to the server, and the listener then
	 * updates the page. Removing a bookmark also asks DeleteGoogleCalendar to delete the synced
	 * event, using the sync ID stored for that bookmark. Result code 10 tells the caller that
	 * bookmarks changed.
	 */
	private void changeFavorite() {

		int lang = LanguageManager.getLanguage(getApplicationContext());

		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE",Context.MODE_PRIVATE);
		String calID;
		calID = settings.getString("CalendarID", "");

		AbstractBasicData data = mDetailDataArray.get(mPageIndex);
		// The locale and time zone are fixed to Japan and Asia/Tokyo, so the timestamp does not
		// follow the device settings.
		Locale locale = Locale.JAPAN;
		TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
		Calendar calendar = Calendar.getInstance(timezone, locale);
		calendar.setTimeZone(timezone);
		String TimeUpdate = StringConverter.convertDetailStringFromCalendar(calendar);

		if (lang == 0) {
			DatabaseManager dbManager = ((SocietyApplication) getApplication())
					.getDatabaseManager();
			// The flag is flipped in the in-memory list too, so paging back to this abstract shows
			// the new state without a database read.
			data.mIsBookmarked = !data.mIsBookmarked;
			dbManager.writeBookmarkAtNo(data.mAbstractNo, data.mIsBookmarked,
					"", TimeUpdate, 0);

			if (getResources().getBoolean(R.bool.LikeCount_flag)) {
				int bm = 0;
				if (data.mIsBookmarked == true) {
					bm = 1;
				}
				PostBookmarkRegisteredParser.getData(mPostBookmarkRegisterdLisner, this, mDetailDataArray.get(mPageIndex).mAbstractNo,bm);
			}

		}else{
			DatabaseManagerEn databaseManagerEn = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
			data.mIsBookmarked = !data.mIsBookmarked;
			databaseManagerEn.writeBookmarkAtNo(data.mAbstractNo, data.mIsBookmarked,"", TimeUpdate, 0);

			if (getResources().getBoolean(R.bool.LikeCount_flag)) {
				int bm = 0;
				if (data.mIsBookmarked == true) {
					bm = 1;
				}
				PostBookmarkRegisteredParser.getData(mPostBookmarkRegisterdLisner, this, mDetailDataArray.get(mPageIndex).mAbstractNo,bm);
			}

		}
		if (data.mIsBookmarked == true) {
			favorite = true;
		} else {

			if( calID.length() >= 0 )
			{

				DeleteGoogleCalendar.DeleteCalendarListener inListener = new DeleteGoogleCalendar.DeleteCalendarListener() {

					@Override
					public void onFinishSync(Boolean bool) {

					}
				};
				GoogleCalendarData Gdata = new GoogleCalendarData();
				String EventID;
				if( lang == 0 ){
					DatabaseManager dbManager = ((SocietyApplication) getApplication())
							.getDatabaseManager();
					EventID = dbManager.getSyncIDAtBookmarkNo(data.mAbstractNo,
							0);
				}else{
					DatabaseManagerEn dbManager = ((SocietyApplication) getApplication())
							.getDatabaseManagerEn();
					EventID = dbManager.getSyncIDAtBookmarkNo(data.mAbstractNo,
							0);
				}
				Gdata.id = data.mAbstractNo;
				Gdata.bookmarkType = 0;
				Gdata.eventId = EventID;

				DeleteGoogleCalendar.delData(inListener, this, Gdata);

			}
			favorite = false;
		}

		// With like counts enabled, mPostBookmarkRegisterdLisner updates the page's own button
		// instead, and the native toggle stays hidden.
		if (getResources().getBoolean(R.bool.LikeCount_flag) == true) {
			//操作なし
		}else {
			tglBtnBookmark.setChecked(data.mIsBookmarked);
			favorite = data.mIsBookmarked;
		}
		//変更されたとき
		setResult(10);

	}

	/**
	 * When the abstract is not bookmarked, shows a two-item dialog: item 0 adds the bookmark
	 * through selectCalendar and item 1 does nothing. When it is already bookmarked, the bookmark
	 * is removed at once through changeFavorite. updateControlFlag is set first so the next redraw
	 * leaves the title alone.
	 */
	public void BookmarkChange(){
		updateControlFlag = true;
		if(  favorite == false )
		{
			String[] ITEM;
			String mDialogAbstract;
			String mDialogCancel;
			String mDialogTITLE;

			int lang = LanguageManager.getLanguage(getBaseContext());
			if(lang == 0){
				mDialogAbstract = getBaseContext().getString(R.string.ACTIONTITLE_ABSTRACT);
				mDialogCancel = getBaseContext().getString(R.string.BTN_CANCEL);
				mDialogTITLE = getBaseContext().getString(R.string.ACTIONTITLE_TITLE);
			}else{
				mDialogAbstract = getBaseContext().getString(R.string.ACTIONTITLE_ABSTRACT_EN);
				mDialogCancel = getBaseContext().getString(R.string.BTN_CANCEL_EN);
				mDialogTITLE = getBaseContext().getString(R.string.ACTIONTITLE_TITLE_EN);
			}
			ITEM = new String[] {mDialogAbstract, mDialogCancel};
			//お気に入り登録しないとき
			new AlertDialog.Builder(this)
					.setTitle(mDialogTITLE)
					.setItems(ITEM, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// クリックされたアイテムを取得します
							switch (which) {
								case 0:
									// お気に入り登録
									selectCalendar(0);

									break;
								default:
									break;
							}
						}
					})
					.create()
					.show();
		}else
		{
			changeFavorite();
		}


	}
	/**
	 * Opens DetailAbstructImage and passes the image file name in the ROOM_NO extra.
	 */
	public void Intent_DtailImage(String Abstruct_Image){
		Intent intent = new Intent(this, DetailAbstructImage.class);	// Create Intent
		intent.putExtra("ROOM_NO", Abstruct_Image);
		startActivityForResult(intent, 0);	// Create Activity
	}

	// PDFを取得しアプリへ返す

	public void intentPdf(File file_pdf){


	// Opens the PDF through PdfManager and finishes this activity, unless isMemoResult is set; in
	// that case it only clears the flag. Any exception is treated as no PDF app being installed
	// and is reported through IntentMap.NoPDF.
	try{
           	if(!isMemoResult){
           		PdfManager.showPdf(getApplicationContext(), this, file_pdf.getName());

           		isMemoResult = false;
           		finish(); 
           	} else {
           		isMemoResult = false;
           	}
       	} catch(Exception e) {
 			// PDF未インストール
 			IntentMap.NoPDF(getApplicationContext(), this); // PDF未インストール
 		}
	}


	/**
	 * Returns true when a file exists at the given path.
	 */
	public static boolean isSDFiles(String pdf_filename){

		File file_pdf;
		file_pdf = new File(pdf_filename);
		if(file_pdf.exists() == true ){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Checks the active network; when there is no active network, the result is false.
	 */
	public static boolean isConnected(Context context){

		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo(); 
		if(ni != null)
			return cm.getActiveNetworkInfo().isConnected(); 
		else
			return false;

	}

	/**
	 * Maps download error codes to localized toasts on the UI thread: 1 is cancelled, 2 to 4 are
	 * network errors, and 5 is a bad URL. Any other code shows a toast with an empty message.
	 */
	DownloadTaskHttps.OnErrorEventListener mErrorListener = new DownloadTaskHttps.OnErrorEventListener() {
		@Override
		public void onError(final int errorCode) {

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String message = "";
					int langFlag = LanguageManager.getLanguage(DetailActivity.this);
					switch (errorCode) {
						case 1:
							if (langFlag == 0) {
								message = getString(R.string.NETWORK_CANCEL);
							} else {
								message = getString(R.string.NETWORK_CANCEL_EN);
							}
							break;
						case 2:
							if (langFlag == 0) {
								message = getString(R.string.NETWORK_ERR);
							} else {
								message = getString(R.string.NETWORK_ERR_EN);
							}
							break;
						case 3:
							if (langFlag == 0) {
								message = getString(R.string.NETWORK_ERR);
							} else {
								message = getString(R.string.NETWORK_ERR_EN);
							}
							break;
						case 4:
							if (langFlag == 0) {
								message = getString(R.string.NETWORK_ERR);
							} else {
								message = getString(R.string.NETWORK_ERR_EN);
							}
							break;
						case 5:
							if (langFlag == 0) {
								message = getString(R.string.NETWORK_ERR_URL);
							} else {
								message = getString(R.string.NETWORK_ERR_URL_EN);
							}
							break;
						default:
							break;
					}
					Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
					toast.show();
				}
			});
			// The listeners are detached and the task dropped, so mDownloadTask becomes null and
			// Abstruct_URL can start a new download.
			mDownloadTask.setOnErrorEventListener(null);
			mDownloadTask.setOnProgressChangedEventListener(null);
			mDownloadTask = null;
		}
	};

	DownloadTaskHttps.OnProgressChangedEventListener mProgressListener = new DownloadTaskHttps.OnProgressChangedEventListener() {


		@Override
		public void onProgressChanged(final double progress) {

			runOnUiThread(new Runnable() {

				@Override
				public void run() {

				}
			});

		}

		// On completion, the PDF at file_pdf is opened on the UI thread if it now exists; then the
		// task is released the same way as after an error.
		@Override
		public void onCompleted() {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					if(file_pdf.exists() == true){
						intentPdf(file_pdf);
					}
				}
			});

			mDownloadTask.setOnErrorEventListener(null);
			mDownloadTask.setOnProgressChangedEventListener(null);
			mDownloadTask = null;
		}
	};

	/**
	 * Requires a connection. The local name is the last segment of the URL path, prefixed with en_
	 * for English, under /.<app_name>/ on external storage; a path ending in /files/a.pdf gives
	 * a.pdf or en_a.pdf. An existing file opens at once. Otherwise DownloadTaskHttps saves it, and
	 * the completion listener opens it. A malformed URL or no connection shows a toast.
	 */
	public void downloadPdf(final AbstractBasicData data){

		int lang = LanguageManager.getLanguage(getBaseContext());
		if (isConnected(this.getApplicationContext())) {
			if(data.mAbstractURL.length() > 0 ){
				pdf_dir_path =
						Environment.getExternalStorageDirectory().getPath()
						+ "/." + getString(R.string.app_name) + "/";

				URL url;
				try {
					url = new URL(data.mAbstractURL);
				} catch (IOException e) {
					String strErrorMessage ;
					if(lang == 0){
						strErrorMessage= getString(R.string.NETWORK_ERR_URL);
					}else{
						strErrorMessage = getString(R.string.NETWORK_ERR_URL_EN);
					}
					Toast toast = Toast.makeText(getApplicationContext(), strErrorMessage, Toast.LENGTH_SHORT);
					toast.show();

					return;
				}

				String path = url.getPath();
				String[] pathElements = path.split("/");
				String fileName = pathElements[pathElements.length - 1];
				if(lang == 0){
					mPdfFileName = pdf_dir_path + fileName;
				}else{
					mPdfFileName = pdf_dir_path + "en_" +fileName ;

				}
				File file = new File(pdf_dir_path);
				file_pdf = new File(mPdfFileName);
				// The hidden app folder is created if it is missing, before the download writes
				// into it.
				file.mkdirs();

				PDF_URL = data.mAbstractURL;

				if (file_pdf.exists() == false) {
					mDownloadTask = new DownloadTaskHttps(PDF_URL, mPdfFileName, getApplicationContext());
					mDownloadTask.setOnProgressChangedEventListener(mProgressListener);
					mDownloadTask.setOnErrorEventListener(mErrorListener);

					mDownloadTask.execute();
				} else {
					if(file_pdf.exists() == true){
						intentPdf(file_pdf);
					} else {
						if (mDownloadTask == null) {
							//AsyncTeskが終了したあと
							downloadPdf(data);
						}
					}

				}
			}else {
				//PDFデータのURLなし
			}
		}else{
			//通信環境不可
			String strErrorMessage ;
			if(lang == 0){
				strErrorMessage= getString(R.string.NETWORK_ERR);
			}else{
				strErrorMessage = getString(R.string.NETWORK_ERR_EN);
			}
			Toast toast = Toast.makeText(getApplicationContext(), strErrorMessage, Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	/**
	 * Records DetailAct as the active screen in TopActivity, creates the tab bar in detail_flag
	 * mode and sends an analytics view. Any analytics exception is caught and ignored.
	 */
	@Override
	public void onStart(){
		super.onStart();
		TopActivity.mActivetiyName = "DetailAct";

		boolean detail_flag = getResources().getBoolean(R.bool.detail_flag);	
		if(detail_flag) {

			mTabBarHelper = new TabBarHelper(this);
		}
		try {
			AnalyticsManager.sendView("Abstract Detail View", this);
		}catch (Exception e){

		}
	}
	
	/**
	 * Stores the list so that onCreate can read it back from the Bundle when no global data is
	 * passed.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		
	    outState.putSerializable("mDetailDataArray", mDetailDataArray);

	}
	
	//パスワードダイアログ
	public void viewPasswordDialog(){
		
		// Builds a password dialog that cannot be cancelled, with labels in the current language.
		// Login and Enter hand the typed text to passwordCheck; Cancel and Back finish the
		// activity. The soft keyboard opens when the dialog appears, and the dialog is shown only
		// if passCheck still fails.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_pass,null);
		String password_title;
		String Login;
		String Cancel;
		
		int lang = LanguageManager.getLanguage(getApplicationContext());
		
		if(lang == 0){
			password_title = "パスワード入力" ;
			Login = "ログイン";
			Cancel = "キャンセル";
		}else{
			password_title = "Password" ;
			Login = "Login";
			Cancel = "Cancel";
		}
		
		final EditText editText = (EditText) view.findViewById(R.id.editText_ADD_TITLE);
		
		if(lang == 0){
			editText.setHint(R.string.PLACEHOLDER_PASSWORD);
		}else{
			editText.setHint(R.string.PLACEHOLDER_PASSWORD_EN);
		}
		
		editText.setFocusableInTouchMode(true);
		
    	// Only one password dialog is kept; a retry after a wrong password replaces the old one.
    	if(dialog != null){
    		dialog.dismiss();
    		dialog = null;
    	}
	    	
		dialog = new AlertDialog.Builder(this)
				.setTitle(password_title)

				.setView(view)

				.setCancelable(false)

				.setPositiveButton(Login, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// OKボタン
						String pass = editText.getText().toString();

						passwordCheck(dialog, pass);

					}
				})

				.setNegativeButton(Cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// キャンセルボタン
						finish();
					}

				})

				.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
						switch (keyCode) {
						case KeyEvent.KEYCODE_BACK:
							finish();
							return false;
						case KeyEvent.KEYCODE_SEARCH:
							return true; // なにもしない
						case KeyEvent.KEYCODE_ENTER:
							String pass = editText.getText().toString();

							passwordCheck(dialog, pass);
							dialog.dismiss();
							return true;

						default:
							return false;
						}
					}
				})

				.create();

		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface arg0) {
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(editText, 0);
			}
		});

		if (passCheck(mSociety_No) == true) {//ログイン許可
			dialog.dismiss();
		} else {
			dialog.show();
		}
		
	}

	/**
	 * Accepts only the passwords that fit the content's society. Common content accepts any of the
	 * three, 5 accepts password 2 or 3, and 2, 3 and 4 accept only passwords 1, 2 and 3
	 * respectively. With many_society the matching login key is stored; with a single society
	 * every accepted password stores LOGINMODE_1, the only key passCheck then reads. A mismatch
	 * goes to passwordError.
	 */
	private void passwordCheck(DialogInterface dialog, String strPassword) {
		switch (mSociety_No) {
			case SOCIETY_COMMON:
				if (strPassword.equals(password_1)) {
					if (getResources().getBoolean( R.bool.many_society)) {
						saveLoginStatus(SAVE_KEY_LOGIN_MODE_1);
					} else {
						saveLoginStatus("LOGINMODE_1");
					}
				}else if (strPassword.equals(password_2)) {
					if (getResources().getBoolean( R.bool.many_society)) {
						saveLoginStatus(SAVE_KEY_LOGIN_MODE_2);
					} else {
						saveLoginStatus("LOGINMODE_1");
					}
				}else if (strPassword.equals(password_3)) {
	               	if (getResources().getBoolean( R.bool.many_society)) {
						saveLoginStatus(SAVE_KEY_LOGIN_MODE_3);
	               	} else {
						saveLoginStatus("LOGINMODE_1");
					}
				}else {
					passwordError(dialog);
				}  
				break;
			case SOCIETY_NO_1:     
				if (strPassword.equals(password_1)) {
					if (getResources().getBoolean( R.bool.many_society)) {
						saveLoginStatus(SAVE_KEY_LOGIN_MODE_1);
					} else {
						saveLoginStatus("LOGINMODE_1");
					}
					
				}
				else
				{
					passwordError(dialog);
				}      
				break;
			case SOCIETY_NO_2:   
				if (strPassword.equals(password_2)) {  
					if (getResources().getBoolean( R.bool.many_society)) {
						saveLoginStatus(SAVE_KEY_LOGIN_MODE_2);
					} else {
						saveLoginStatus("LOGINMODE_1");
					}  
				}
				else
				{
					passwordError(dialog);
				}       
				break;
			case SOCIETY_NO_3:   
				if (strPassword.equals(password_3)) {
					if (getResources().getBoolean( R.bool.many_society)) {
						saveLoginStatus(SAVE_KEY_LOGIN_MODE_3);
					} else {
						saveLoginStatus("LOGINMODE_1");
					}
				}
				else
				{
					passwordError(dialog);
				}      
				break;
			case SOCIETY_NO_2_3: //2,3社会共用
				if (strPassword.equals(password_2)) {  
					if (getResources().getBoolean( R.bool.many_society)) {
						saveLoginStatus(SAVE_KEY_LOGIN_MODE_2);
					} else {
						saveLoginStatus("LOGINMODE_1");
					}  
				}else if (strPassword.equals(password_3)) {
					if (getResources().getBoolean( R.bool.many_society)) {
						saveLoginStatus(SAVE_KEY_LOGIN_MODE_3);
					} else {
						saveLoginStatus("LOGINMODE_1");
					}
				}else {
					passwordError(dialog);
				}  
				break;
			default:
				break;
		}
	}

	/**
	 * Shows a long toast, closes the current dialog and opens a fresh one, so the user can keep
	 * retrying until a password is accepted or they cancel.
	 */
	private void passwordError( DialogInterface dialog )
	{
		Toast toast;
		String strErrorMessage;
		
		if(LanguageManager.getLanguage(getApplicationContext()) == 0)
		{
			strErrorMessage = getString(R.string.MSG_PASSWORD_ERROR);
		}else
		{
			strErrorMessage = getString(R.string.MSG_PASSWORD_ERROR_EN);
		}
		
		toast = Toast.makeText(this, strErrorMessage, Toast.LENGTH_LONG );
		toast.show();
		dialog.dismiss();
		viewPasswordDialog();
	}

	/**
	 * Saves the login flag, closes the dialog and renders the abstract. After a successful login,
	 * if FASTGUIDE_DETAIL is still true, a guide image is shown in a transparent dialog that
	 * closes when tapped. The flag is then set false, so the guide appears only once.
	 */
	private void saveLoginStatus(String loginMode) {

		SharedPreferences settings = getSharedPreferences(
				"PREFERENCES_FILE", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(loginMode, true);
		editor.commit();

		if (dialog != null) {
			dialog.dismiss();
		}    
		
		updateControlFlag = true;
		// 抄録データ表示
		viewAbstractData();
		boolean fastGuide = settings.getBoolean("FASTGUIDE_DETAIL", true);

		if (fastGuide) {
			Resources r = getResources();
			Bitmap guideimage ;
			
			if(LanguageManager.getLanguage(getBaseContext()) == 0){
				guideimage = BitmapFactory.decodeResource(r, R.drawable.guide3);
			}else
			{
				guideimage = BitmapFactory.decodeResource(r, R.drawable.guide3_en);
			}

			ImageView iv = new ImageView(this);
			iv.setImageBitmap(guideimage);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setAdjustViewBounds(true);
			
			iv.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if( GuideDialog != null )
					{
						GuideDialog.cancel();
						GuideDialog.dismiss();
						GuideDialog = null;
					}
				}
			});

			GuideDialog = new Dialog(this);
			GuideDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			GuideDialog.setContentView(iv);
			ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
			GuideDialog.getWindow().setBackgroundDrawable(colorDrawable);

			GuideDialog.setCancelable(true);

			GuideDialog.setCanceledOnTouchOutside(true);

			GuideDialog.show();

			editor.putBoolean("FASTGUIDE_DETAIL", false);
			editor.commit();
		}
	}

	/**
	 * Fills <ABSTRACT_DATE_ROOM> with a link entry showing the time range and the room. The time
	 * is read from characters 11-16 of the start string, and a leading zero is dropped, so 09:30
	 * becomes 9:30 while 14:00 stays 14:00. The end time uses the same rule after the ～ separator.
	 * The href is the token RoomLink_(roomNo)_#abstractNo#.
	 */
	String setDateAndRoomContents2(AbstractBasicData data, String ioHtmlString) {
		String date_room;
		StringBuilder DateStrBuil = new StringBuilder();

		if (data.mAbstractStartTime.length() > 0) {
		String strdateTmp = data.mAbstractStartTime.substring(0, 10);

		String strTimeTmp;

		if (data.mAbstractStartTime.substring(11, 12).equals("0")) {//startDate_start_time
			strTimeTmp = data.mAbstractStartTime.substring(12, 16);
		} else {
			strTimeTmp = data.mAbstractStartTime.substring(11, 16);
		}

		if (LanguageManager.getLanguage(this) == 0) {
			strdateTmp = StringConverter.convertStringWeekDate(this, data.mAbstractStartTime);
			DateStrBuil.append(strdateTmp + " " + strTimeTmp + " ～ ");
		} else {
			strdateTmp = StringConverter.convertStringWeekDateEn(this, data.mAbstractStartTime);
			DateStrBuil.append(strdateTmp + " " + strTimeTmp + " ～ ");
		}

		// 終了日
		if (data.mAbstractEndTime != null && data.mAbstractEndTime.length() != 0) {
			String strEndTmp ;
			if (data.mAbstractEndTime.substring(11, 12).equals("0")) {
				strEndTmp = data.mAbstractEndTime.substring(12, 16);
			} else {
				strEndTmp = data.mAbstractEndTime.substring(11, 16);
			}
			DateStrBuil.append(strEndTmp);
		}
		}

		// The room line is room name 1 and room name 2 joined by a space, and it is used only when
		// name 1 is present.
		if ( (data.mRoomName1 != null) && (data.mRoomName1.length() > 0)) {
			date_room = String.format("%s %s", data.mRoomName1, data.mRoomName2);
		} else {
			date_room = "";
		}
		//抄録＋部屋、日付
		if (ioHtmlString.indexOf("<ABSTRACT_DATE_ROOM>") != -1) {
			String replaceText;
			String className ;

			if( data.mRoomInvalidMap == 0 )
			{
				className = "RoomList RoomListLink";
			}else
			{
				className = "RoomList";
			}

			replaceText = String.format("<ul><li class=\"%s\">",className);

			replaceText += "<a  class=\"RoomDateInfoLink\" href=\"RoomLink_(" + data.mRoomNo +")_#"+data.mAbstractNo+"#\" style=\"text-decoration:none;\">";
			
			replaceText = replaceText + "<div style=\"display:table;width:100%%\">";
			replaceText = replaceText + "<div style=\"display:table-cell;width:5%%;\">";
			replaceText = replaceText + "<img id=\"contentsIconImage\" src=\"img/detail_icon_date.png\" class=\"contentsIconImage\"/>";
			replaceText = replaceText + "</div>";
			replaceText = replaceText + "<div style=\"display:table-cell;width:95%%;vertical-align:middle;\">";

			if (DateStrBuil.length() > 0) {
				replaceText = replaceText + String.format( "<p class=\"mStartDate\" style=\"width:95%%\"><font style=\"font-size:<fontsize>;color:#000000\">%s</font></p>",
							DateStrBuil.toString());
			}
			if (date_room.length() > 0) {
				replaceText = replaceText + String.format( "<p class=\"mStartDate\" style=\"width:95%%\"><font style=\"font-size:<fontsize>;color:#000000\">%s</font></p>",
							date_room);
			}
			
			replaceText = replaceText + "</div></div></a></li></ul>";

			String tag = String.format(
					"<p id=\"mSessionName\" class=\"mSessionName\"><font style=\"font-size:<fontsize>\"><b>%s</b></font></p>",
					replaceText);

			ioHtmlString = ioHtmlString.replaceAll(
					"<ABSTRACT_DATE_ROOM>", tag);
		}
		return ioHtmlString;
	}

	/**
	 * For an http URL, the URL itself is the link target. For a comma-separated list, the first
	 * name whose file exists in /.<app_name>/ (with an en_ prefix for English) is chosen; with
	 * "a.pdf,b.pdf" and only b.pdf on disk, b.pdf is picked. When a target is found and
	 * <ABSTRACT_URL> remains, it becomes a download image linking to
	 * SHOW_PDFLINK_PdfFileLink_(name). Otherwise the placeholder is removed.
	 */
	String setURLContents(AbstractBasicData data, String ioHtmlString) {

		int lang = LanguageManager.getLanguage(this);
		String replaceText = "";
		String fileName = "";
		String folderPath = Environment.getExternalStorageDirectory().getPath() + "/." + getString(R.string.app_name) + "/";

		if( data.mAbstractURL.length() > 0 )
		{
			if( 	data.mAbstractURL.indexOf("http") != -1 ){
				replaceText = data.mAbstractURL;
				fileName = data.mAbstractURL;
			}else{
				List<String> pdfList = Arrays.asList(data.mAbstractURL.split(","));

				if( pdfList.size() > 0 )
				{
					for (int i = 0; pdfList.size() > i; i++) {
						String pdfName = pdfList.get(i).trim();
						String path ;
						
						if (lang == 0) {
							path = folderPath + pdfName;
						} else {
							path = folderPath + "en_" + pdfName;
						}
						File pathFile = new File(path);
						if (pathFile.exists() == true) {
							fileName = pdfList.get(i);
							break;
						}
					}

				}

				if( fileName.length() > 0 )
				{
					replaceText = folderPath + fileName;
					File pathFile = new File(replaceText);
					pathFile.exists();
				}
			}
		}else
		{
			replaceText = "";
		}
		
		if( ioHtmlString.indexOf("<ABSTRACT_URL>") != -1 )
		{
			if( replaceText.length() > 0 ) 
			{
				String linkTag = String.format("PdfFileLink_(%s)", fileName);
				String imageName = "img/list_btn_download_off.png";

				replaceText = String.format(
						"<div align=\"center\" style=\"margin-top:20px;\"><a href=\"SHOW_PDFLINK_%s\"><img src=\"%s\" style=\"width:300px;\"></a></div>",linkTag,imageName);
			}
			ioHtmlString = ioHtmlString.replaceAll(
					"<ABSTRACT_URL>", replaceText);
		}

		return ioHtmlString;
	}

	/**
	 * Collects existing PDFs from the comma-separated list, skipping names that contain abstract_,
	 * and lists them under a Case Slides header. The loop stops once more than three are found, so
	 * at most four are listed. Each label is the text before the first underscore, so
	 * case1_slides.pdf shows case1 and intro.pdf shows intro.
	 */
	String setAssociatePDFContents(AbstractBasicData data, String ioHtmlString) {
		int lang = LanguageManager.getLanguage(this);
		String fileName ;
		List<String> fileList = new ArrayList<String>();
		StringBuilder replaceText = new StringBuilder();
		List<String> pdfList = new ArrayList<String>();

		String folderPath = Environment.getExternalStorageDirectory().getPath() + "/." + getString(R.string.app_name) + "/";
		String path;

		if( data.mAbstractURL.length() > 0 )
		{
			pdfList = Arrays.asList(data.mAbstractURL.split(","));

			if( pdfList.size() > 0 )
			{

				for (int i = 0; pdfList.size() > i; i++) {
					if ( pdfList.get(i).indexOf("abstract_") == -1 ) {//字幕　abstract_を含むものは除く
						fileName = pdfList.get(i).trim();
						if (lang == 0) {
							//日本語
							path = folderPath + fileName;
						} else {
							//英語
							path = folderPath + "en_" + fileName;
						}

						File pathFile = new File(path);

						if (pathFile.exists() == true) {//ファイルがあれば
							fileList.add(pdfList.get(i));

						}
						if (fileList.size() > 3) {
							break;
						}
					}
				}

			}
		}

		if (fileList.size() != 0) {
			String linkTag;
			String headerTitle ="Case Slides";

			////関連PDF
			if (ioHtmlString.indexOf("<ASSOCIATE_PDF>") != -1) {
				replaceText.append("<div style=\"padding:1px 0px;\">");
				// 関連pdf種
				replaceText
						.append("<table class=\"tableTOP\"  border=0 cellspacing=0 cellpadding=0>");

				replaceText
						.append(String
								.format("<tr bgcolor=\"#AAAAAA\" align=left><td class=\"caption_left\"><img src=\"%s\" class=\"PersonIcon\" height=24></td><td><font color=#FFFFFF><b>%s</b></font></td><td></td></tr></table>",
										"img/detail_icon_program.png", headerTitle));	

				replaceText.append("<ul>");

				for (int i = 0; i < fileList.size(); i++) {
					linkTag = String.format("PdfFileLink_(%s)", fileList.get(i));
					
					String associateTitle ;

					List<String> fileName2 = Arrays.asList(fileList.get(i).split("_"));

					if( fileName2.size() > 1 ){
						associateTitle = fileName2.get(0);
					}else{
						associateTitle = removeFileExtension(fileList.get(i));
					}
					replaceText.append(String.format(
							"<li class=\"PersonList\"><a href=\"%s\"  style=\"text-decoration:none;\"><p style=\"width:95%%\">" +
							"<font color=#000000 style=\"font-size:<fontsize>\">%s</font></p></a></li>",
							linkTag,associateTitle));
					
				}// for
				replaceText.append("</ul></div>");
				String html = replaceText.toString();
				ioHtmlString = ioHtmlString.replaceAll("<ASSOCIATE_PDF>", html);
			}// if
		}//if
		return ioHtmlString;

	}

	/**
	 * Cuts the name at its last dot, so a.b.pdf gives a.b. A name with no dot, or whose last dot
	 * is its first character such as .pdf, is returned whole.
	 */
	public String removeFileExtension(String filename){
		int lastDotPos = filename.lastIndexOf('.');
		return ((lastDotPos == -1) || (lastDotPos == 0))?filename:filename.substring(0 , lastDotPos);
	}
	

	/**
	 * Returns HTML sections for one person type, or an empty string when there is nothing to show.
	 * The header field is a comma-separated list with one category title per person, in the same
	 * order as the person list. Consecutive persons with the same title share one section: the
	 * first is shown directly and the rest go in a list that starts open or closed.
	 */
	String createPersonTableTag(AbstractBasicData data, int inPersonType) {
		ArrayList<PersonInfo> personList = new ArrayList<PersonInfo>();
		int thumb_size = 15;
		int personInfo_size = 85;
		PersonInfo person = null;
		PersonInfo IndexPerson;
		String linkTag = "";
		String linkSearchTag = "";
		String headerTitle = "";
		String expandImgID;
		String titleID;
		String expandID = "";
		String subPersonImgName ="";
		// Person photos are looked up as person_<no>.png in the app's databases folder. Only
		// presenters with a photo get the thumbnail layout.
		String file_path = "/data/data/" + getPackageName() + "/databases/";
		String mainPersonImgPath;
		String linkTagIndex;
		String iconName = "";
		String s;
		String defaultExpand = "none"; 
		List<String> headerTitleList = new ArrayList<String>();
		boolean isExistsPersonIndexImg = false;
		boolean isExistsPersonImg = false;
		boolean isCosponsorship = false;
		boolean validExpand = true;
		String mainPersonImgName =""; 
		
		int lang = LanguageManager.getLanguage(DetailActivity.this);

		// Each type sets its header list, person list, icon and link prefix. It also decides
		// whether the follow-up list starts open (block) and whether it gets an expand button
		// (validExpand).
		switch (inPersonType) {
			case kPersonType_Host:
				// 司会者人数
				headerTitle = data.mPostName;

				headerTitleList = Arrays.asList(headerTitle.split(","));
				// 司会者リスト取得
				if(lang == 0){
					DatabaseManager dbManager = ((SocietyApplication) getApplication())
							.getDatabaseManager();
					personList = dbManager.selectPersonAtPersonNoList(data.mHostNo);
				}else{
					DatabaseManagerEn dbManagerEn = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
					personList = dbManagerEn.selectPersonAtPersonNoList(data.mHostNo);
				}

				iconName = "img/detail_icon_mc.png";

				linkSearchTag = "HostLink_(";
				defaultExpand = "block";
				validExpand = false;
				break;
			case kPersonType_Presenter: // 演者数
				headerTitle = data.mPresenterFlg;

				headerTitleList = Arrays.asList(headerTitle.split(","));
				// 演者リスト取得
				if(lang == 0){
					DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
					personList = dbManager.selectPersonAtPersonNoList(data.mPresenterNo);
				}else{
					DatabaseManagerEn dbManagerEn = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
					personList = dbManagerEn.selectPersonAtPersonNoList(data.mPresenterNo);
				}
				iconName = "img/detail_icon_human.png";

				linkSearchTag = "AuthorLink_(";

				defaultExpand = "block";
				validExpand = false;
				break;

			case kPersonType_Author: // 著者数

				headerTitle = data.mAuthorFlg;

				headerTitleList = Arrays.asList(headerTitle.split(","));
				// 著者リスト取得
				if(lang == 0){
					DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
					personList = dbManager.selectPersonAtPersonNoList(data.mAuthorNo);
				}else{
					DatabaseManagerEn dbManagerEn = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
					personList = dbManagerEn.selectPersonAtPersonNoList(data.mAuthorNo);
				}
				iconName = "img/detail_icon_human.png";

				linkSearchTag = "AuthorLink_(";

				defaultExpand = "none";
				validExpand = true;
				break;
			case kPersonType_Commentator: // 総合討論者数

				headerTitle = data.mCommentatorFlag;

				headerTitleList = Arrays.asList(headerTitle.split(","));

				// 総合討論者リスト取得
				if(lang == 0){
					DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
					personList = dbManager.selectPersonAtPersonNoList(data.mCommentatorNo);
				}else{
					DatabaseManagerEn dbManagerEn = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
					personList = dbManagerEn.selectPersonAtPersonNoList(data.mCommentatorNo);
				}
				iconName = "img/detail_icon_mc.png";

				linkSearchTag = "CommentatorLink_(";

				defaultExpand = "block";
				validExpand = false;
				break;

			case kPersonType_Cosponsorship: // 共催
				if(lang == 0){
					headerTitle = getString(R.string.CELL_COSPONSORSHIP);
				}else{
					headerTitle = getString(R.string.CELL_COSPONSORSHIP_EN);
				}
				iconName = "img/detail_icon_kyousai.png";

				linkSearchTag = "CommentatorLink_("; 

				if(data.mCosponsorship.length() > 0 ){
					isCosponsorship = true;
				}else{
					isCosponsorship= false;

				}

				defaultExpand = "none";
				validExpand = false;

				break;
		}

		StringBuilder personTag = new StringBuilder();

		String text = "";
		//共催者の外枠
		if(isCosponsorship) {
			// The text after the first full-width colon is shown under the cosponsorship header.
			// With no colon, indexOf returns -1 and substring(0) keeps the whole text.
			int index;
			if(data.mCosponsorship.indexOf("：") != 1){
				index = data.mCosponsorship.indexOf("：");
				text = data.mCosponsorship.substring(index + 1);
			}

			personTag.append("<div style=\"padding:1px 0px;\">");
			// 枠外ヘッダー
			personTag.append("<table class=\"tableTOP\"  border=0 cellspacing=0 cellpadding=0>");
			// タイトル
			personTag
					.append(String
							.format("<tr bgcolor=\"#AAAAAA\" align=left><td class=\"caption_left\"><img src=\"%s\" class=\"PersonIcon\" height=24></td><td><font color=#FFFFFF><b>%s</b></font></td><td></td></tr></table>", iconName, headerTitle));

			personTag.append(
					// 所属
					String.format("<tr><td colspan=2 style=\"border-top: none; border-bottom: 1px solid #AAAAAA; border-left: none; border-right: none;\">" +
									"<div class=\"indent\"><p><font color=#000000 style=\"font-size:<fontsize>\">%s</font></p><div></td></tr>"
							,text));
			personTag.append(String.format("</table>"));
		}

		if (personList.size() > 0) {
			// 外枠取得
			int indexCount = 0;
			int i = 0;
			// Example with titles "Chair,Chair,Speaker" and three persons. Person 0 opens a Chair
			// section; title 1 matches, so indexCount becomes 1 and i becomes 1, and the follow-up
			// list takes person 1. Title 2 differs, so i moves to 2 and the inner loop breaks. The
			// next pass opens a Speaker section for person 2.
			while (i < personList.size()) {
				personTag.append("<div style=\"padding:1px 0px;\">");

				// 枠外ヘッダー
				personTag.append("<table class=\"tableTOP\"  border=0 cellspacing=0 cellpadding=0>");
				headerTitle = headerTitleList.get(indexCount);

				// タイトル
				personTag
						.append(String
								.format("<tr bgcolor=\"#AAAAAA\" align=left><td class=\"caption_left\"><img src=\"%s\" class=\"PersonIcon\" height=24></td><td><font color=#FFFFFF><b>%s</b></font></td><td></td></tr></table>", iconName, headerTitle));

				if( isCosponsorship == false )
				{
					// Link tokens take the form prefix + personNo + )_# + abstractNo + #; person
					// 12 on abstract 34 gives AuthorLink_(12)_#34#.
					person = personList.get(i);

					//リンクにアタッチするタグ作成
					linkTag = String.format("%s%s)_#%d#", linkSearchTag,person.mPersonNo, data.mAbstractNo);

					mainPersonImgName =String.format("person_%s.png", person.mPersonNo);
					mainPersonImgPath = file_path + mainPersonImgName;

					// 画像存在するか
					isExistsPersonImg = new File(mainPersonImgPath).exists();

					// 人物
					if ((inPersonType == kPersonType_Presenter) &&
							(isExistsPersonImg)) {
								personTag.append(String.format(
									"<ul><li class=\"PersonList\"><div style=\"display:table;\">" +
											"<div style=\"display:table-cell;width:%d%%;vertical-align:top;\">" +
												"<a href=\"#img%s\" style=\"float:left;\">"+
													"<img class=\"PersonThumbnail\" src=\"%s\">" +
												"</a>"+
													"<div class=\"overlay\" id=\"img%s\">"+
														"<a href=\"#cl\"><img src=\"%s\"></a>"+
													"</div>"+
											"</div>"+
											"<div style=\"display:table-cell;width:%d%%;position:relative;vertical-align:top;\">" +
												"<a class=\"PersonInfoWithPersonImg\" href=\"%s\"></a>"+
													"<p style=\"width:95%%\"><font color=#000000 style=\"font-size:<attending_fontsize>px\">%s</font></p>"+
													"<p style=\"width:95%%\"><font color=#000000 style=\"font-size:<fontsize>\">%s</font></p>"+
											"</div>" +

								"</div>"+
											"</li></ul>",thumb_size, person.mPersonNo,mainPersonImgPath,person.mPersonNo,mainPersonImgPath,personInfo_size,
							linkTag,person.mPersonAttending,person.mPersonName));
				 }else{
					personTag.append(
									String.format( "<ul><li class=\"PersonList\">" +
													"<a href=\"%s\"  style=\"text-decoration:none;\">"+
													"<p style=\"width:95%%\"><font color=#000000 style=\"font-size:<attending_fontsize>px\">%s</font></p>" +
													"<p style=\"width:95%%\"><font color=#000000 style=\"font-size:<fontsize>\">%s</font></p>" +
													"</a></li></ul>"
									,linkTag,person.mPersonAttending,person.mPersonName));
				 }

					// 次の人物が同じカテゴリか
					boolean isExistSubPerson = true;
					if (headerTitleList.size() > indexCount + 1) {
						if (!headerTitle.equals(headerTitleList.get(indexCount + 1))) {
							isExistSubPerson = false;
						}
						indexCount++;
					}

				   i++;

					// 同じカテゴリの人物を続けて表示
					if (personList.size() > i && isExistSubPerson) {
						expandID = String.format("open%d", inPersonType);
						personTag.append(String.format(
								"<ul id=\"%s\" style=\"display:%s\">",
								expandID, defaultExpand));

						for (; personList.size() > i; i++) {
							IndexPerson = personList.get(i);

							linkTagIndex = String.format("%s%s)_#%d#", linkSearchTag,IndexPerson.mPersonNo, data.mAbstractNo);

							subPersonImgName =String.format("person_%s.png", IndexPerson.mPersonNo);
							String subPersonImgPath = file_path + subPersonImgName;

							// 画像存在するか
							isExistsPersonIndexImg = new File(subPersonImgPath).exists();
							if ((inPersonType == kPersonType_Presenter) &&
									(isExistsPersonIndexImg)) {
										personTag.append(String.format(
											"<ul><li class=\"PersonList\">" +
													"<div style=\"display:table;\">" +
														"<div style=\"display:table-cell;width:%d%%;vertical-align:top;\">" +
														"<a href=\"#img%s\" style=\"float:left;\">"+
														"<img class=\"PersonThumbnail\" src=\"%s\">" +
														"</a>"+
															"<div class=\"overlay\" id=\"img%s\">"+
															"<a href=\"#cl\"><img src=\"%s\"></a>"+
															"</div>"+
														"</div>"+
														"<div style=\"display:table-cell;width:%d%%;position:relative;vertical-align:top;\">" +
														"<a class=\"PersonInfoWithPersonImg\" href=\"%s\">"  +
														"</a>" +
														"<p style=\"width:95%%\"><font color=#000000 style=\"font-size:<attending_fontsize>px\">%s</font></p>"+
														"<p style=\"width:95%%\"><font color=#000000 style=\"font-size:<fontsize>\">%s</font></p>"+
														"</div>" +

												"</div>"+
											"</li></ul>",thumb_size, IndexPerson.mPersonNo,subPersonImgPath,IndexPerson.mPersonNo,subPersonImgPath,personInfo_size,
										linkTagIndex,IndexPerson.mPersonAttending,IndexPerson.mPersonName));
							}else{
								personTag.append(
										String.format(
												"<li class=\"PersonList\">" +
														"<a href=\"%s\"  style=\"text-decoration:none;\">"+
														"<p style=\"width:95%%\"><font color=#000000 style=\"font-size:<attending_fontsize>px\">%s</font></p>"+
														"<p style=\"width:95%%\"><font color=#000000 style=\"font-size:<fontsize>\">%s</font></p>"+
														"</a></li>"
										,linkTagIndex,IndexPerson.mPersonAttending,IndexPerson.mPersonName));
							}

							// 次の要素のカテゴリが離れるまで
							if (headerTitleList.size() > indexCount + 1) {
								indexCount++;
								// 次のカテゴリが新しければ、ループを抜ける
								if (!headerTitle.equals(headerTitleList.get(indexCount))) {
									i++;
									break;
								}
							}
						} // chiildループ

						// The expand button is added only for authors (validExpand) when there is
						// more than one person. It calls the page's expandFunc with the person
						// type and the language.
						personTag.append("</ul>");

						// 追加ボタン設置
						if( validExpand == true && personList.size() > 1 )
						{
							if( lang == 0){
								s = "img/detail_btn_subauthor_open.png";
							}else{
								s = "img/detail_btn_subauthor_open_en.png";
							}
							expandImgID = String.format("expandImgID%d",inPersonType);
							titleID = String.format("expandTitleID%d",inPersonType);
							// 組み込み
							personTag
									.append(String
											.format("<table class=\"tableTOP\"  border=0 cellspacing=0 cellpadding=0><tr bgcolor=\"#FFFFFF\" align=left><td style=\"text-align:center;font-size:16px;padding:12px;color:#0000AA;\"><a id=\"%s\" class=\"expandCell\" onclick=\"expandFunc(%d, %d)\"><img id=\"%s\" class=\"ExpandIcon\" src=\"%s\"/></a></td></tr></table>",
													titleID,inPersonType, lang,
													expandImgID,
													s));
						}
					}

				} else
						{
							personTag.append(
									String.format(
							"<tr><td colspan=2 style=\"border-top: none; border-bottom: 1px solid #AAAAAA; border-left: none; border-right: none;\">" +
									"<div class=\"indent\"><p><font color=#000000 style=\"font-size:<fontsize>\">%s</font></p><div></td></tr>",data.mCosponsorship));

							personTag.append(String.format("</table>"));

						}

				personTag.append(String.format("</div>"));
			}// while

		}// if

		CharSequence outPerson = personTag;

		return  outPerson.toString();
	}

	/**
	 * Replaces <LIKE_BUTTON> with a two-column table: a bookmark button calling
	 * GetBookmarkRegisteredJS and a like button calling PostLikeCountJS, each with a count
	 * starting at 0 and a localized unit. The parser listeners later send the real counts and
	 * states through javascript: calls.
	 */
	String setLikeContents(String ioHtmlString) {
		int lang = LanguageManager.getLanguage(this);
		String likeTitle;
		String bookmarkTitle;
		String likeCountUnit;
		
		if (lang == 0) {
			likeTitle = getResources().getString(R.string.TITLE_LIKE_COUNT);
			bookmarkTitle = getResources().getString(R.string.TITLE_BOOKMARK_COUNT);
			likeCountUnit = String.format(
					"<font color=#999999 style=\"font-size:<attending_fontsize>;\"><b>%s</b></font>",
					"人"
			);
		} else {
			likeTitle = getResources().getString(R.string.TITLE_LIKE_COUNT_EN);
			bookmarkTitle = getResources().getString(R.string.TITLE_BOOKMARK_COUNT_EN);
			likeCountUnit = String.format(
					"<font color=#999999 style=\"font-size:<attending_fontsize>;\"><b>%s</b></font>",
					"users"
			);
		}

		if (ioHtmlString.indexOf("<LIKE_BUTTON>") != -1) {
			String replaceText;

			replaceText = String.format("<table class=\"tableTOP\" border=0 cellspacing=0 cellpadding=0><tr align=left><td style=\"width:50%%; text-align:center;\" bgcolor=\"#FFFFFF\"; >" + "" +
							"<a id=\"bookmarkButton\" class=\"button\" href=\"javascript:void(0)\" onclick=\"window.GetBookmarkRegisteredJS.BookmarkRegisteredJSIntent();\" style=\"text-decoration:none;\">" +
								"<img id=\"bookmarkIcon\" src=\"%s\" class=\"arrow\" height=20>" +
								"<font id=\"bookmarkTitle\" color=#999999 style=\"font-size:15px\"><b>%s</b></font>" +
							"</a>" +
						"</td>" +
						"<td style=\"width:50%%; text-align:center;\" bgcolor=\"#FFFFFF\">" +
							"<a id=\"likeButton\" class=\"button\" href=\"javascript:void(0)\" onclick=\"window.PostLikeCountJS.PostLikeCountJSIntent();\" style=\"text-decoration:none;\">" +
								"<img id=\"likeIcon\" src=\"%s\" class=\"arrow\" height=20>" +
								"<font id=\"likeTitle\" color=#999999 style=\"font-size:15px\"><b>%s</b></font>" +
							"</a>" +
						"</td>" +
						"</tr>" +
						"<tr><td style=\"width:50%%; text-align:center;\" bgcolor=\"#FFFFFF\" >" + "<p class=\"balloon\">" +
						"<font color=#999999 style=\"font-size:<fontsize>\"><b id=\"bookmarkRegisteredCount\">0</b></font>%s</p>" + "</td><td style=\"width:50%%; text-align:center;\" bgcolor=\"#FFFFFF\" >" + "<p class=\"balloon\">" +
						"<font color=#999999 style=\"font-size:<fontsize>\"><b id=\"likeCount\">0</b></font>%s</p>" + "</td></tr>" +
					"</table>",
						"img/bookmark_s_icon_off.png",bookmarkTitle,
						"img/star_s_icon_off.png",likeTitle,
						likeCountUnit,
						likeCountUnit
					);
			ioHtmlString = ioHtmlString.replaceAll("<LIKE_BUTTON>", replaceText);
		}
		return ioHtmlString;
	}

	/**
	 * Sets the memo toggle from whether a memo exists, then opens MemoEditActivity with the
	 * abstract number, ID, title and current memo. SESSIONABSTRUCT 0 matches the type 0 passed to
	 * selectMemo.
	 */
	public void funcMemo()
	{
		String strMemo;
		AbstractBasicData data = mDetailDataArray.get(mPageIndex);

		if(LanguageManager.getLanguage(getBaseContext()) == 0){
			DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
			strMemo = dbManager.selectMemo(data.mAbstractNo, 0);
		}else{
			DatabaseManagerEn databaseManagerEn = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
			strMemo = databaseManagerEn.selectMemo(data.mAbstractNo, 0);
		}

		if(strMemo.length() == 0)
		{
			tglBtnMemo.setChecked(false);
		}else{
			tglBtnMemo.setChecked(true);
		}

		Intent intent = new Intent(this, MemoEditActivity.class);		// Intent生成
		// タイトル設定
		intent.putExtra("NO", data.mAbstractNo);
		intent.putExtra("SESSIONABSTRUCT", 0);
		intent.putExtra("ID", data.mAbstractID);
		intent.putExtra("Title", data.mAbstractTitle);
		intent.putExtra("Memo", strMemo);

		startActivityForResult(intent, 0);	// Activity生成
	}

	/**
	 * Result code 10 means the child changed something. The page is redrawn, isMemoResult keeps a
	 * PDF-only page from reopening the viewer, and 10 is passed on to this activity's caller. Any
	 * other result, including a cancel, is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if( resultCode == 10 )
		{
			isMemoResult = true;
			updateView(mPageIndex);
			setResult(10);
		}
	}

	/**
	 * Bridge for the page's memo button; it posts to mHandlerMemo so that funcMemo runs on the
	 * main thread.
	 */
	class MemoJs
	{
		@JavascriptInterface
		public void MemoIntent() {
			mHandlerMemo.post(new Runnable() {
				// 起動時の処理
				@Override
				public void run()
				{
					funcMemo();
				}
			});
		}
	}


	/**
	 * Bridge for the page's bookmark event; it runs BookmarkChange on the main thread, the same
	 * path as the native toggle.
	 */
	class AbstructBookbarkChange 
	{
		@JavascriptInterface
		public void AbstructBookbark()
		{
			mHandlerBookMark.post(new Runnable() {
				// 起動時の処理
				@Override
				public void run()
				{
					BookmarkChange();
				}
			});
		}
	}
	
	/**
	 * Opens the abstract image on the main thread; English builds use the en_-prefixed file name.
	 */
	class Abstruct_Image
	{
		@JavascriptInterface
		public void pushLink()
		{
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() { 
				// 起動時の処理
				@Override
				public void run()
				{
					AbstractBasicData data = mDetailDataArray.get(mPageIndex);
					int lang = LanguageManager.getLanguage(getBaseContext());
					if(lang == 0){
						Intent_DtailImage(data.mAbstractImage);
					}else{
						Intent_DtailImage("en_"+data.mAbstractImage);
					}
				}
			});

		}

	}

	Handler mHandlerGetLike = new Handler();

	/**
	 * Flips the in-memory like flag, saves it through LibraryManager.LikeChange and posts 1 or 0
	 * to the server. mPostAbstractLikeLisner then updates the page's icon and count.
	 */
	class PostLikeCountJS {

		@JavascriptInterface
		public void PostLikeCountJSIntent() {

			mHandlerGetLike.post(new Runnable() {
				@Override
				public void run() {
					AbstractBasicData data = mDetailDataArray.get(mPageIndex);

					data.nIsLiked = !data.nIsLiked;
					if (data.nIsLiked) {

						LibraryManager.LikeChange(DetailActivity.this, data.mAbstractNo, true,0);
						PostAbstractLikeParser.getData(mPostAbstractLikeLisner,DetailActivity.this, mDetailDataArray.get(mPageIndex).mAbstractNo, 1);
					} else {

						LibraryManager.LikeChange(DetailActivity.this, data.mAbstractNo, false,0);
						PostAbstractLikeParser.getData(mPostAbstractLikeLisner,DetailActivity.this, mDetailDataArray.get(mPageIndex).mAbstractNo, 0);
					}

				}
			});
		}
	}

	Handler mHandlerBookmark = new Handler();


	/**
	 * Bridge for the bookmark button built by setLikeContents; it runs BookmarkChange on the main
	 * thread.
	 */
	class GetBookmarkRegisteredJS {
		@JavascriptInterface
		public void BookmarkRegisteredJSIntent() {

			mHandlerBookmark.post(new Runnable() {

				@Override
				public void run() {
					BookmarkChange();
				}
			});
		}
	}

	/**
	 * After the bookmark post, sets the page's bookmark icon from the local flag and shows an
	 * added or removed toast. The registered count is updated only when the response's abstract
	 * number matches the abstract still on screen, so a reply for a page the user has left is not
	 * shown.
	 */
	private PostBookmarkRegisteredParser.PostBookmarkRegisteredParserLisner mPostBookmarkRegisterdLisner = new PostBookmarkRegisteredParser.PostBookmarkRegisteredParserLisner() {

		@Override
		public void onFinishParse(AbstractLike AbstractLikeData, int result) {
			AbstractBasicData data = mDetailDataArray.get(mPageIndex);

			webView = webViewLayout.getWebView();
			// Enable javascript
			webView.getSettings().setJavaScriptEnabled(true);
			if (data.mIsBookmarked == true) {
				webView.loadUrl(String.format(
						"javascript:setBookmarkStatus(%d);", 1));
				String msg;
				if (LanguageManager.getLanguage(getBaseContext()) == 0) {
					msg = getResources().getString(
							R.string.MSG_ADDED_BOOKMARK_ABSTRACT);
				} else {
					msg = getResources().getString(
							R.string.MSG_ADDED_BOOKMARK_ABSTRACT_EN);
				}
				Toast.makeText(DetailActivity.this, msg,
						Toast.LENGTH_SHORT).show();

			} else {
				webView.loadUrl(String.format(
						"javascript:setBookmarkStatus(%d);", 0));
				String msg;
				if (LanguageManager.getLanguage(getBaseContext()) == 0) {
					msg = getResources().getString(
							R.string.MSG_REMOVE_BOOKMARK_ABSTRACT);
				} else {
					msg = getResources().getString(
							R.string.MSG_REMOVE_BOOKMARK_ABSTRACT_EN);
				}
				Toast.makeText(DetailActivity.this, msg,
						Toast.LENGTH_SHORT).show();

			}

			if ((AbstractLikeData != null)
					&& (data.mAbstractNo == AbstractLikeData.mAbstractNo)) {
				webView.loadUrl(String.format(
						"javascript:setBookmarkRegisteredCount(%d);",
						AbstractLikeData.mLikeCount));
			}
		}
	};

	/**
	 * After the like post, sets the page's like icon from the local flag, shows an added or
	 * removed toast, and updates the count only if the response matches the abstract on screen.
	 */
	private PostAbstractLikeParser.PostAbstractLikeParserLisner mPostAbstractLikeLisner = new PostAbstractLikeParser.PostAbstractLikeParserLisner() {

		@Override
		public void onFinishParse(AbstractLike inLikeData, int result) {
			AbstractBasicData data = mDetailDataArray.get(mPageIndex);
			if (data.nIsLiked == true) {
			webView.loadUrl(String.format(
					"javascript:setLikeStatus(%d);", 1));

			String msg;
				if (LanguageManager.getLanguage(getBaseContext()) == 0) {
					msg = getResources().getString(R.string.MSG_ADDED_LIKE);
				} else {
					msg = getResources().getString(R.string.MSG_ADDED_LIKE_EN);
				}
				Toast.makeText(DetailActivity.this, msg, Toast.LENGTH_SHORT).show();
			} else {
				webView.loadUrl(String.format(
						"javascript:setLikeStatus(%d);", 0));
				String msg;
				if (LanguageManager.getLanguage(getBaseContext()) == 0) {
					msg = getResources().getString(R.string.MSG_REMOVE_LIKE);
				} else {
					msg = getResources().getString(
							R.string.MSG_REMOVE_LIKE_EN);
				}
				Toast.makeText(DetailActivity.this, msg, Toast.LENGTH_SHORT).show();
			}

			if ((inLikeData != null) && (data.mAbstractNo == inLikeData.mAbstractNo)) {
				webView.loadUrl(String.format(
						"javascript:setLikeCount(%d);", inLikeData.mLikeCount));
			}
		}
	};

	/**
	 * Result of the initial like query: sets the like icon and count for the current abstract
	 * without a toast.
	 */
	private GetAbstractLikeParser.GetAbstractLikeParserLisner mGetAbstractLikeLisner = new GetAbstractLikeParser.GetAbstractLikeParserLisner() {

		@Override
		public void onFinishParse(AbstractLike inLikeData, int result) {
			AbstractBasicData data = mDetailDataArray.get(mPageIndex);
			if (data.nIsLiked == true) {
				webView.loadUrl(String.format(
						"javascript:setLikeStatus(%d);", 1));
			} else {
				webView.loadUrl(String.format(
						"javascript:setLikeStatus(%d);", 0));
			}
			if ((inLikeData != null)	&& (data.mAbstractNo == inLikeData.mAbstractNo)) {
				webView.loadUrl(String.format(
						"javascript:setLikeCount(%d);",
						inLikeData.mLikeCount));
			}
		}
	};

	/**
	 * Result of the initial bookmark query: sets the bookmark icon and registered count for the
	 * current abstract without a toast.
	 */
	private GetBookmarkRegisteredParser.GetBookmarkRegisteredParserLisner mGetAbstractBookmarkRegLisner = new GetBookmarkRegisteredParser.GetBookmarkRegisteredParserLisner() {

		@Override
		public void onFinishParse(AbstractLike inLikeData, int result) {
			AbstractBasicData data = mDetailDataArray.get(mPageIndex);
			if (data.mIsBookmarked == true) {
				webView.loadUrl(String.format(
						"javascript:setBookmarkStatus(%d);", 1));
			} else {
				webView.loadUrl(String.format(
						"javascript:setBookmarkStatus(%d);", 0));
			}
			if ((inLikeData != null)
					&& (data.mAbstractNo == inLikeData.mAbstractNo)) {
				webView.loadUrl(String.format(
						"javascript:setBookmarkRegisteredCount(%d);",
						inLikeData.mLikeCount));
			}
		}
	};

	/**
	 * Lets the page reopen the password dialog on the main thread.
	 */
	class PasswordDialog
	{
		@JavascriptInterface
		public void PassDialog()
		{
			Handler handler_2 = new Handler(Looper.getMainLooper());
			handler_2.post(new Runnable()
			{
				// 起動時の処理
				@Override
				public void run()
				{
					viewPasswordDialog();	
				}
			});
		}
	}

	/**
	 * Opens SearchKeywordActivity with keyword 1 as the search text.
	 */
	class KeyWordLink1 
	{
		@JavascriptInterface
		public void KeyWord_1() 
		{
			Handler handler_2 = new Handler(Looper.getMainLooper());
			handler_2.post(new Runnable() {
				// 起動時の処理
				@Override
				public void run()
				{
					AbstractBasicData data = mDetailDataArray.get(mPageIndex);
					Intent intent = new Intent(DetailActivity.this, SearchKeywordActivity.class);
					intent.putExtra("INTENT_SEARCH_TEXT",data.mAbstractKeyword1);

					startActivityForResult(intent, 0);
					
				}
			});
		}
	}
	
	/**
	 * Same as KeyWordLink1, but searches keyword 2.
	 */
	class KeyWordLink2 
	{
		@JavascriptInterface
		public void KeyWord_2()
		{
			Handler handler_2 = new Handler(Looper.getMainLooper());
			handler_2.post(new Runnable() {
				// 起動時の処理
				@Override
				public void run()
				{
					AbstractBasicData data = mDetailDataArray.get(mPageIndex);
					Intent intent = new Intent(DetailActivity.this, SearchKeywordActivity.class);
					intent.putExtra("INTENT_SEARCH_TEXT",data.mAbstractKeyword2);

					startActivityForResult(intent, 0);
					} 
			});
		}
	}
	
	/**
	 * Same as KeyWordLink1, but searches keyword 3.
	 */
	class KeyWordLink3
	{
		@JavascriptInterface
		public void KeyWord_3()
		{
			Handler handler_2 = new Handler(Looper.getMainLooper());
			handler_2.post(new Runnable() {
				// 起動時の処理
				@Override
				public void run()
				{
					AbstractBasicData data = mDetailDataArray.get(mPageIndex);
					Intent intent = new Intent(DetailActivity.this, SearchKeywordActivity.class);
					intent.putExtra("INTENT_SEARCH_TEXT",data.mAbstractKeyword3);

					startActivityForResult(intent, 0);
				}
			});
		}
	}
	
	/**
	 * Opens SearchSubListExpandAnimeActivity for the current session with search type 11. The
	 * whole list is pushed onto the application data stack, to go with the INTENT_GLOBAL_DATA true
	 * extra.
	 */
	class SessionLink 
	{
		public void SessionLinkIntent()
		{
			Handler handler = new Handler();
			handler.post(new Runnable() {
				// 起動時の処理
				@Override
				public void run() { 
					AbstractBasicData data = mDetailDataArray.get(mPageIndex);

					Intent intent = new Intent(DetailActivity.this, SearchSubListExpandAnimeActivity.class);	// Intent生成
					intent.putExtra("INTENT_SEARCH_TEXT", data.mSessionName);	// 検索キーを設定
					intent.putExtra("INTENT_TITLE_TEXT", data.mSessionName);
					intent.putExtra("INTENT_SEARCH_NO", data.mSessionNo);
					intent.putExtra(INTENT_SEARCH_TYPE, 11);
					intent.putExtra(INTENT_START_PAGE_INDEX, mPageIndex);
					// !< グローバルデータフラグ
					intent.putExtra(INTENT_GLOBAL_DATA,true);
					// データ配列をスタックにプッシュ
					SocietyApplication app = (SocietyApplication)getApplicationContext();
					app.pushData(mDetailDataArray);
					// Android Activity生成
					startActivityForResult(intent, 0);	// Android Activity生成

				}
			});
		}
	}
	
	/**
	 * http URLs go through downloadPdf. For a local name, file_pdf opens if the file exists;
	 * otherwise a download starts only when none is running.
	 */
	class Abstruct_URL 
	{
		@JavascriptInterface
		public void pushLink_URL()
		{
			Handler handler_2 = new Handler(Looper.getMainLooper());
			handler_2.post(new Runnable() {
				// 起動時の処理
				@Override
				public void run()
				{
					AbstractBasicData data = mDetailDataArray.get(mPageIndex);
					// 記事URLチェック
					if (data.mAbstractURL.indexOf("http") != -1) 
					{
						downloadPdf(data);
					} else {
						// pdfがSDカードに存在するか
						if (file_pdf.exists() == true) {
							//次のintent
							intentPdf(file_pdf);

						} else {
							// pdfがSDカードに存在しない
							if (mDownloadTask == null) {
								//AsyncTeskが終了したあと
								downloadPdf(data);
							}
						}
					} 
				}
			});
		}
	}
	/**
	 * Opens the room map for the current abstract on the main thread.
	 */
	class AbstructMap
	{
		@JavascriptInterface
		public void AbstructMapIntent()
		{
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				// 起動時の処理
				@Override
				public void run()
				{
					AbstractBasicData data = mDetailDataArray.get(mPageIndex);
					IntentMap.MapMove(DetailActivity.this, getApplicationContext(), data );
				}
			});

		}

	}
}
