/*
 * Shows one exhibitor's details at a time from a list, rendering them as HTML in a WebView, and
 * lets the user page through the list with horizontal flicks. onCreate reads the start index and
 * the list, then wires the bookmark, memo and font-size buttons. It then prepares the WebView and
 * calls updateView, which loads an asset HTML template and fills it by chaining the set...Contents
 * methods; each method replaces one placeholder. mPageIndex and mTextScale are the shared state:
 * flicks change the index and re-render, and the font buttons change the scale, apply it through
 * JavaScript and save it. Bookmark toggles and saved memos go to the database picked by language
 * and set an activity result for the caller.
 */
package jp.co.draderel.joskas2019;

import android.webkit.JavascriptInterface;

import android.app.Activity;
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.android.util.SessionColor;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.ExhibitCategory;
import jp.co.telvivio.endoscopic.society.database.ExhibitSession;
import jp.co.telvivio.endoscopic.society.database.ExhibitorInfo;
import jp.co.telvivio.endoscopic.society.logic.ExhibitorDetailHTML;
import jp.co.telvivio.endoscopic.society.logic.FontSizeManager;
import jp.co.telvivio.endoscopic.society.logic.IntentCheck;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;
import jp.co.telvivio.endoscopic.society.ui.ExhibitorWebViewLayout;

/********************************
 * 出展企業一覧 詳細 画面
 ********************************/
public class DetailExhibitorActivity extends DOLActivity {
	/**
	 * Intent key for the index of the first exhibitor to show; onCreate falls back to 0 when the
	 * extra is absent.
	 */
	public static final String INTENT_START_PAGE_INDEX = "INTENT_START_PAGE_INDEX";		// 詳細ページインデックス
    public static final String INTENT_TMP_NO = "INTENT_TMP_NO";

    /**
     * Static, so it is shared by every instance and reachable from other classes; updateView sets
     * it to the bookmark state of the exhibitor being shown.
     */
    public static boolean favorite = false;
	/**
	 * Intent key for a boolean: when true, the list comes from the application object's popData()
	 * instead of the saved-state bundle.
	 */
	public static final String INTENT_GLOBAL_DATA = "INTENT_GLOBAL_DATA";				// グローバルデータ有効
	boolean updateControl = false;
	boolean globalData;																	// グローバルデータ有効/無効
	/**
	 * Font scale: 0 small, 1 normal, 2 large. The font buttons keep it within 0..2, and it is
	 * saved through FontSizeManager.
	 */
	private int mTextScale = 1;															// フォントサイズ
	/**
	 * List being paged through; mPageIndex indexes into it, and every button and flick acts on the
	 * entry at that index.
	 */
	private ArrayList<ExhibitorInfo> mExhibitorDataArray;								// 表示データ
	private String mTmpNo;

	// フリック動作量
	private float x_view_OLD = 0;
	private float x_view_NEW = 0;
	private float y_view_OLD = 0;
	private float y_view_NEW = 0;
	/**
	 * Horizontal distance, in MotionEvent coordinate units, that a release must exceed to count as
	 * a flick.
	 */
	private final int flic_move = 160; // フリック動作のための移動量 x
	/**
	 * Largest vertical drift still accepted as a horizontal flick.
	 */
	private final int flic_move_y  = 100; // フリック動作のための移動量 y
	/**
	 * Index of the exhibitor being shown; it changes only through flicks, after canPrevPage or
	 * canNextPage allow it.
	 */
	private int mPageIndex = 0;
	AlertDialog dialog;
    /**
     * Non-null only while the first-visit guide dialog is open; tapping the guide image closes it
     * and clears this field.
     */
    Dialog GuideDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// Both branches inflate the same layout, so the language check has no effect on which
		// layout is used.
		if(LanguageManager.getLanguage(DetailExhibitorActivity.this)== 0){
			setContentView(R.layout.exhibitor_detail);
		}else{
			setContentView(R.layout.exhibitor_detail);
		}

        // The preferences are read near the end of onCreate to decide whether to show the guide
        // dialog.
        SharedPreferences settings = getSharedPreferences( "PREFERENCES_FILE", Context.MODE_PRIVATE );

		// 設定されているフォントサイズのチェック
		mTextScale = FontSizeManager.getFontSize(this);

		// INTENTからデータ受け取り
        Intent intent = getIntent();
        mPageIndex = intent.getIntExtra(INTENT_START_PAGE_INDEX, 0);
        mTmpNo = intent.getStringExtra(INTENT_TMP_NO);
        globalData = intent.getBooleanExtra(INTENT_GLOBAL_DATA, false);
        // The list source depends on the intent flag; whichever source is used must yield a
        // non-null list, because it is indexed at once below.
        if(globalData==true){
            SocietyApplication app = (SocietyApplication)getApplication();
            mExhibitorDataArray = (ArrayList<ExhibitorInfo>)app.popData();
        }else{
            mExhibitorDataArray = (ArrayList<ExhibitorInfo>)savedInstanceState.getSerializable("mExhibitorDataArray");
        }

		// mPageIndex must lie within the list, since ArrayList.get throws
		// IndexOutOfBoundsException for anything outside 0..size-1.
		ExhibitorInfo data = mExhibitorDataArray.get(mPageIndex);
		 if(data != null)
        {
            TextView titleView = (TextView) findViewById(R.id.title_text);			// タイトル
            // Language 0 selects the Japanese title resource; any other value selects the English
            // one.
            if(LanguageManager.getLanguage(getApplicationContext())== 0){
            	titleView.setText(getString(R.string.TITLE_EXBIHITOR_LIST_DETAIL));
        	}else{
        		titleView.setText(getString(R.string.TITLE_EXBIHITOR_LIST_DETAIL_EN));
        	}
        }

		// お気に入りボタン
		ToggleButton  tglbtnBookmark = (ToggleButton)findViewById(R.id.tglBtnBookmark);
		// Acts on the entry at the current mPageIndex, so after a flick it toggles the exhibitor
		// now on screen, not the starting one.
		tglbtnBookmark.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                changefavorite(mExhibitorDataArray.get(mPageIndex));
			}

		});

		// メモ編集ボタン
		ToggleButton  tglbtnMemo = (ToggleButton)findViewById(R.id.tglBtnMemo);
		tglbtnMemo.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                String mStrMemo;
                // The memo is fetched fresh on each click, both to reset the toggle's checked
                // state and to hand the current text to the editor.
                if(LanguageManager.getLanguage(getApplicationContext())== 0){
            		DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
                    mStrMemo = dbManager.selectExhibitorMemo(mExhibitorDataArray.get(mPageIndex).mExhibitorNo);
                }else{
    				DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
                    mStrMemo = dbManager.selectExhibitorMemo(mExhibitorDataArray.get(mPageIndex).mExhibitorNo);
                }
				ToggleButton  tglbtnMemo = (ToggleButton)findViewById(R.id.tglBtnMemo);
				// A ToggleButton flips its own checked state when clicked; this resets it to
				// reflect whether a memo exists (non-empty text) rather than the click.
				if(mStrMemo.length() > 0){
					tglbtnMemo.setChecked(true);
				}else{
				 	tglbtnMemo.setChecked(false);
				}

				// MEMOアクティビティの起動
				Intent intent = new Intent(DetailExhibitorActivity.this, MemoEditActivity.class);
				// No
				intent.putExtra("NO", mExhibitorDataArray.get(mPageIndex).mExhibitorNo);
				// branch No
				intent.putExtra("SESSIONABSTRUCT", 2);
				// ID
				intent.putExtra("ID", mExhibitorDataArray.get(mPageIndex).mExhibitorName);
				// Title
				intent.putExtra("Title", "");
				// The current memo text goes to MemoEditActivity along with the exhibitor number,
				// the name and a fixed value of 2 under SESSIONABSTRUCT.
				intent.putExtra("Memo", mStrMemo);
				// Request code 0; onActivityResult treats a result code of 10 as a saved memo and
				// refreshes the toggle.
				startActivityForResult(intent, 0);

			}

		});


        Button btnFontBig = (Button) findViewById(R.id.btnFontBig);
        // The larger button starts disabled when the saved scale is already at the maximum of 2.
        if(mTextScale==2)
        {
        	btnFontBig.setEnabled(false);
        }
        btnFontBig.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
                // Guard keeps the scale at 2 or below; for example 1 becomes 2, this button
                // disables itself, and the smaller button is enabled.
                if(mTextScale<2)
                {
                    mTextScale++;
                    // Applies the new scale to the already loaded page through JavaScript, without
                    // rebuilding the HTML.
                    webZoom();

                    if (mTextScale==2){
                    	v.setEnabled(false);
                    }

                    // After the increment the scale is at least 1, so this branch always
                    // re-enables the smaller button.
                    if (mTextScale>0) {
                        Button btnFont = (Button)findViewById(R.id.btnFontSmall);
                         btnFont.setEnabled(true);
                    }
                    // Saved so that later openings of this screen start at the same scale.
                    FontSizeManager.saveFontSize(DetailExhibitorActivity.this, mTextScale);
                }
        	}
        });

        Button btnFontSmall = (Button) findViewById(R.id.btnFontSmall);
        if(mTextScale==0)
        {
        	btnFontSmall.setEnabled(false);
        }
        btnFontSmall.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
                // Mirror of the larger button: the guard keeps the scale at 0 or above.
                if(mTextScale>0)
                {
                    mTextScale--;
                    webZoom();

                    if (mTextScale==0) {
                    	v.setEnabled(false);
                    }

                    // Going from 2 to 1 re-enables the larger button. Going from 1 to 0 skips this
                    // branch, but the larger button is already enabled because the scale was below
                    // 2.
                    if (mTextScale>0) {
                    	Button btnFont = (Button)findViewById(R.id.btnFontBig);
                    	btnFont.setEnabled(true);
                    }
                    FontSizeManager.saveFontSize(DetailExhibitorActivity.this, mTextScale);
                }
        	}
        });

        if(mTextScale==0){
            btnFontSmall.setEnabled(false);
        }

        // Runs before updateView so that the touch listener and the TellCall JavaScript bridge are
        // in place before the first page loads.
        webviewCreate(mPageIndex);
        // 表示内容更新
        updateView(mPageIndex);

        // Calls the zoom function that matches the saved scale. updateView also writes a matching
        // zoom script into the HTML.
        webZoom();
        
        // Defaults to true, so the guide is shown on the first visit; the flag is set to false
        // below once the dialog is shown.
        if(settings.getBoolean("FASTGUIDE_DETAIL", true)) {
        	Bitmap guideimage;
            Resources r = getResources();
            if (LanguageManager.getLanguage(getBaseContext()) == 0) {
                guideimage = BitmapFactory.decodeResource(r, R.drawable.guide3);
            }else{
                guideimage = BitmapFactory.decodeResource(r, R.drawable.guide3_en);
            }
            ImageView iv = new ImageView(this);
            iv.setImageBitmap(guideimage); //ImageViewのImageにBitmapをセット
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setAdjustViewBounds( true );
            // Tapping the guide image closes the dialog; tapping outside it or pressing back also
            // closes it because the dialog is cancelable.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GuideDialog != null) {
                        GuideDialog.cancel();
                        GuideDialog.dismiss();
                        GuideDialog = null;
                    }
                }
            });

            GuideDialog = new Dialog(this);
            // requestFeature must be called before setContentView, or Android throws; this removes
            // the title bar.
            GuideDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            GuideDialog.setContentView(iv);
            // Transparent window background so only the guide image is visible over the screen.
            GuideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            GuideDialog.setCancelable(true);
            GuideDialog.setCanceledOnTouchOutside(true);
            GuideDialog.show();

            SharedPreferences .Editor editor = settings.edit();
            editor.putBoolean("FASTGUIDE_DETAIL", false);
            // commit writes synchronously, so the flag is stored before onCreate returns.
            editor.commit();
        }
	}

	/*
	 *  文字サイズの設定
	 */
	public void webZoom(){

		// Enables JavaScript again before calling it, because javascript: URLs do nothing while
		// JavaScript is disabled.
		ExhibitorWebViewLayout webViewLayout = (ExhibitorWebViewLayout) findViewById(R.id.WebViewIntroduction);
		WebView webView = webViewLayout.getWebView();
		webView.getSettings().setJavaScriptEnabled(true);

		// Calls the page's smaller(), middle() or larger() function; any scale outside 0..2 calls
		// nothing.
		switch( mTextScale ){
			case 0:			// 小さい
			webView.loadUrl("javascript:smaller();");
			break;
			case 1:			// 普通
			webView.loadUrl("javascript:middle();");
			break;
			case 2:				// 大きい
			webView.loadUrl("javascript:larger();");
			break;
		}
	}

    /*
     *  お気に入りの設定
     */
    public void changefavorite(ExhibitorInfo data){
        // Takes the current time in the Asia/Tokyo zone and formats it with StringConverter; the
        // result is stored with the bookmark as its update time.
        Locale locale = Locale.JAPAN;
        TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
        Calendar calendar = Calendar.getInstance(timezone,locale);
        calendar.setTimeZone(timezone);
        String TimeUpdate = StringConverter.convertDetailStringFromCalendar(calendar);


        if(LanguageManager.getLanguage(getApplicationContext())== 0){
            DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
            // Flips the in-memory flag before the write, so the list entry and the database agree
            // without a reload; the next updateView shows the new state.
            data.exhibitorBookmark = !data.exhibitorBookmark;
            dbManager.writeBookmarkAtNo(data.mExhibitorNo, data.exhibitorBookmark, "", TimeUpdate,  2 );

        }else{
            DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
            data.exhibitorBookmark = !data.exhibitorBookmark;
            dbManager.writeBookmarkAtNo(data.mExhibitorNo, data.exhibitorBookmark, "", TimeUpdate, 2);
        }
        // Records an activity result so the calling screen can learn which exhibitor changed.
        retIntent(data.mExhibitorNo );
    }

    // 遷移先へ値を渡す処理
    public void retIntent(int Type) {
        // The result carries the exhibitor number of the entry at mPageIndex and the return type
        // SearchExhibitorActivity.kReturnTypeDetail. setResult only stores these until the
        // activity finishes, and a later call overwrites them.
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("exhibitorNo", mExhibitorDataArray.get(mPageIndex).mExhibitorNo);
        bundle.putInt("retType", SearchExhibitorActivity.kReturnTypeDetail);
        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);
    }

	/*
	 * WebViewの生成処理
	 * "exhibitor.html"にロードさせているHTML（JavaScriptを使って実装）
	 */
    public void webviewCreate(final int detailIndex) {

		 // A resource boolean that decides whether flick paging is installed at all.
		 boolean detail_flag = getResources().getBoolean(R.bool.detail_flag);

		ExhibitorWebViewLayout webViewLayout = (ExhibitorWebViewLayout) findViewById(R.id.WebViewIntroduction);

        if(webViewLayout != null)
        {
            WebView introView = webViewLayout.getWebView();
            // WebViewの長押しによるURIへのアクセスの禁止
            introView.setOnLongClickListener(new View.OnLongClickListener() {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling never runs.
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            // フリックによるページ送り
			if(detail_flag)
			{
				introView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						// A flick is judged only on release: DOWN stores the start point, MOVE
						// keeps updating the end point, and UP compares the two.
						switch (event.getAction()) {
							// 画面に触れたとき
							case MotionEvent.ACTION_DOWN:
								x_view_OLD = event.getX();
								y_view_OLD = event.getY();

								break;

							// 画面から、離れたとき
							case MotionEvent.ACTION_UP:
								x_view_NEW = event.getX();
								y_view_NEW = event.getY();

								// X方向の移動量
								float x_move = x_view_OLD - x_view_NEW;

								// y 補正
								float y_move = Math.abs(y_view_OLD - y_view_NEW);

								// フリック処理
								if ((x_view_NEW > x_view_OLD) && x_move < -flic_move && y_move < flic_move_y ) {
									// Reached after a rightward move of more than 160 with less
									// than 100 vertical drift. For example, down at x=50 and up at
									// x=260 gives x_move = -210, which is below -160, so the
									// previous exhibitor is shown if one exists.
									if( canPrevPage() ){
											mPageIndex--;
											updateView(mPageIndex);

											// 座標の初期化
											x_view_OLD = 0;
											// y_view_OLD is not reset here, but the next
											// ACTION_DOWN overwrites it before it is read again.
											x_view_NEW = 0;
											y_view_NEW = 0;

									}
								}

								else if ((x_view_NEW < x_view_OLD) && x_move > flic_move && y_move < flic_move_y ) {
									// Leftward counterpart: for example, down at x=400 and up at
									// x=200 gives x_move = 200, which is above 160, so the next
									// exhibitor is shown if mPageIndex is below the last index.
									if( canNextPage() ){
										mPageIndex++;
										updateView(mPageIndex);

										// 座標の初期化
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

						}

						// Returning false leaves every touch event to the WebView as well, so
						// scrolling and link taps keep working alongside flick detection.
						return false;
					}
				});

			}

            // JavaScript可にしてやります
            WebSettings ws = introView.getSettings();
            if (ws != null) {
                ws.setJavaScriptEnabled(true);
            }

            // Exposes TellCall to page scripts as window.TellCall; the phone links built in
            // setExhibitorContactInfoContents call its tellLink method.
            introView.addJavascriptInterface(new TellCall(), "TellCall");
        }
    }

	public boolean canPrevPage() {
		// True unless the first entry is shown.
		if(mPageIndex > 0)
		return true;

		return false;
	}

	public boolean canNextPage() {
		// True unless the last entry is shown; for an empty list, size()-1 is -1, so this returns
		// false.
		if(mPageIndex < (mExhibitorDataArray.size() - 1))
		return true;

		return false;
	}

	/*
	 * 出展企業詳細の表示更新
	 */
	public void updateView(final int detailIndex ) {

		// The section content comes from detailIndex, while the memo lookup below reads
		// mPageIndex. Every caller in this class passes mPageIndex, so both refer to the same
		// exhibitor.
		ExhibitorInfo data = mExhibitorDataArray.get(detailIndex);

		// メモ表示
		String mStrMemo;
        if(LanguageManager.getLanguage(getApplicationContext())== 0){
    		DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
            mStrMemo = dbManager.selectExhibitorMemo( mExhibitorDataArray.get( mPageIndex ).mExhibitorNo );
        }else{
    		DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
            mStrMemo = dbManager.selectExhibitorMemo( mExhibitorDataArray.get( mPageIndex ).mExhibitorNo );
        }

		ToggleButton  tglbtnMemo = (ToggleButton)findViewById(R.id.tglBtnMemo);
		// The memo toggle is checked only when a non-empty memo is stored for this exhibitor.
		if(mStrMemo.length() > 0){
			tglbtnMemo.setChecked(true);
		}else{
		 	tglbtnMemo.setChecked(false);
		}

		ToggleButton  tglbtnBookmark = (ToggleButton)findViewById(R.id.tglBtnBookmark);
		if(data.exhibitorBookmark){
			tglbtnBookmark.setChecked(true);
			// Keeps the static favorite flag in step with the bookmark of the exhibitor on screen.
			favorite = true;
		}else{
			tglbtnBookmark.setChecked(false);
			favorite = false;
		}

		//WebViewの表示内容を更新
        ExhibitorDetailHTML html = new ExhibitorDetailHTML(this, data);
        String strHTML = "";
        // If the template cannot be read, strHTML stays empty, every replacement below finds
        // nothing, and a blank page is loaded.
        try {
        	strHTML = html.getAssetsHTMLString("webview/exhibitor.html", "UTF-8");
        } catch (IOException e) {
        	e.printStackTrace();
        }
        // Each set method swaps its own placeholder for a section, or for an empty string when the
        // data is missing. The sections themselves contain <fontsize> and <header_fontsize>, so
        // the font replacements must run after them.
        strHTML = setExhibitorLogoContents(data, strHTML);
        strHTML = setExhibitorNameContents(data, strHTML);
        // WebSite
        strHTML = setExhibitorURLContents(data, strHTML);
        // Contact Info.
        strHTML = setExhibitorContactInfoContents(data, strHTML);
        // Booth
		strHTML = setExhibitorBoothContents(data, strHTML);
        strHTML = setExhibitProfileContents(data, strHTML);
		strHTML = setExhibitDetailContents(data, strHTML);
		// Session
		strHTML = setExhibitSessionTitleContents(data, strHTML);
		// Category
		strHTML = setExhibitCategoryTitleContents(data, strHTML);

		// Font Size setting
		strHTML = strHTML.replaceAll("<fontsize>", String.format("%d", 16 + mTextScale));
		strHTML = strHTML.replaceAll("<header_fontsize>", String.format("%d", 13 + mTextScale));

		// Script setting
		switch( mTextScale ){
		case 0:			// 小さい
			// In a replaceAll replacement, $ starts a group reference, so \\$ yields a literal $
			// for the jQuery call. The zoom is 90%, 100% or 120% depending on the scale.
			strHTML = strHTML.replaceAll("##SCRIPT##", "<script>\\$(\"body\").css(\"zoom\",\"90%\");</script>");
			break;
		case 1:			// 普通
			strHTML = strHTML.replaceAll("##SCRIPT##", "<script>\\$(\"body\").css(\"zoom\",\"100%\");</script>");
			break;
		case 2:				// 大きい
			strHTML = strHTML.replaceAll("##SCRIPT##", "<script>\\$(\"body\").css(\"zoom\",\"120%\");</script>");
			break;
		}
        
		ExhibitorWebViewLayout webViewLayout = (ExhibitorWebViewLayout) findViewById(R.id.WebViewIntroduction);
		// Hands the booth name to the custom layout along with the page.
		webViewLayout.setBoothName(data.mBooth);

		WebView view = webViewLayout.getWebView();
     	// Clears the WebView cache before each load, so every page is built from the freshly
     	// generated HTML.
     	view.clearCache(true);

     	// With the asset webview folder as base URL, relative paths in the template, such as
     	// exhibitor_image/..., resolve to app assets.
     	view.loadDataWithBaseURL( "file:///android_asset/webview/", strHTML, "text/html", "utf-8", null );

		updateControl = false;
	}

	/*
	 * 出展企業名 イメージ設定
	 */
	 public String setExhibitorLogoContents( ExhibitorInfo data, String ioHtmlString ) {

 		// The logo URL is a language-specific base string resource plus the logo file name, and it
 		// is HTML-encoded before going into the src attribute.
 		String logoImgUrl = "";
        StringBuilder replaceText = new StringBuilder();
		if(data.mExhibitorLogo != null &&data.mExhibitorLogo.length() > 0){
			int lang = LanguageManager.getLanguage(getApplicationContext());
			String strUrl;
			if (lang == 0) {
				strUrl = getString(R.string.EXHIBITOR_GETDATA_URL);
			} else {
				strUrl = getString(R.string.EXHIBITOR_GETDATA_URL_EN);
			}
			logoImgUrl = strUrl + data.mExhibitorLogo;

		}
	 	String title;
	 	if(LanguageManager.getLanguage(DetailExhibitorActivity.this)== 0){
	 		title = "出展企業情報";
	 	}else{
	 		title = "Exhibitor Info.";
	 	}

		//タイトル
		replaceText.append("<table class=\"tableTOP\" border=0 cellspacing=0 cellpadding=0>");
		replaceText.append("<tr bgcolor=\"#AAAAAA\" align=left><td><p class=\"ExhibitorHeaderTitle\"><font color=#FFFFFF style=\"font-size:<header_fontsize>px\"><b>" + title + "</b></font><p></td><td></td></tr></table>");
 		// The header table is always emitted; the logo block is added only when a logo file name
 		// is present.
 		if (data.mExhibitorLogo.length() > 0){
 			// If the image fails to load, the onError handler empties the LogoImg div, so no
 			// broken-image icon is left.
 			replaceText.append("<div id=\"LogoImg\" style=\"text-align:center;padding-top:0px\"><img src=\""+TextUtils.htmlEncode(logoImgUrl)+"\" style=\"max-width:270px;max-height:100px;margin-top:3px;\" onError=\"document.getElementById('LogoImg').innerHTML='';\" /></div>");

 		}
	 	// String.replace substitutes every literal occurrence of the placeholder, with no regex
	 	// handling.
	 	return ioHtmlString.replace("<EXHIBITOR_LOGO>", replaceText.toString());
	 }

	/*
	 * 出展企業名 表示設定
	 */
	 public String setExhibitorNameContents( ExhibitorInfo data, String ioHtmlString ) {

        StringBuilder replaceText = new StringBuilder();
		// The name is HTML-encoded; with no name, the placeholder is replaced by an empty string
		// and the section disappears.
		if(data.mExhibitorName != null &&data.mExhibitorName.length() > 0){
			replaceText.append("<div style=\"display:table;width:100%%; text-align:center;\"><p class=\"exhibitorName\"><font style=\"font-size:<fontsize>px\">" + TextUtils.htmlEncode(data.mExhibitorName) + "</font></p></div>");
		}
	 	return ioHtmlString.replace("<EXHIBITOR_NAME>", replaceText.toString());
	 }

	/*
	 * ウェブサイト 表示設定
	 */
	 public String setExhibitorURLContents( ExhibitorInfo data, String ioHtmlString ) {
		String title;
		StringBuilder replaceText = new StringBuilder();
		if(data.mExhibitorURL != null &&data.mExhibitorURL.length() > 0){
			if(LanguageManager.getLanguage(DetailExhibitorActivity.this)== 0){
				title = "ウェブサイト";
			}else{
				title = "Website";
			}
			replaceText.append("<div style=\"padding:1px 0px;\">");
			replaceText.append("<table class=\"tableTOP\"  border=0 cellspacing=0 cellpadding=0>");
			replaceText.append("<tr bgcolor=\"#AAAAAA\" align=left><td><p class=\"ExhibitorHeaderTitle\"><font color=#FFFFFF style=\"font-size:<header_fontsize>px\"><b>" + title + "</b></font><p></td><td></td></tr></table>");
			// The same encoded URL serves as both the link target and the visible text.
			replaceText.append("<ul><li class=\"ExhibitorURLLinkList\"><a href=\"" + TextUtils.htmlEncode(data.mExhibitorURL) + "\"  style=\"text-decoration:none;\"><p style=\"width:90%;padding:0 0 0 10%;\"><font color=#000000 style=\"font-size:<fontsize>px\">" + TextUtils.htmlEncode(data.mExhibitorURL) + "</font></p></a></li></ul>");
		}
		return ioHtmlString.replace("<EXHIBITOR_URL>", replaceText.toString());
	 }

	/*
	 * コンタクト情報 表示設定
	 */
	public String setExhibitorContactInfoContents( ExhibitorInfo data, String ioHtmlString ) {
		StringBuilder replaceText = new StringBuilder();
		String title;

		// The contact section is emitted when at least one of phone or mail is present.
		if((data.mMailAddress != null &&data.mMailAddress.length() > 0) || (data.mPhoneNumber != null &&data.mPhoneNumber.length() > 0)){
			if(LanguageManager.getLanguage(DetailExhibitorActivity.this)== 0){
				title = "連絡先";
			}else{
				title = "Contact";
			}

			replaceText.append("<div style=\"padding:1px 0px;\">");
			replaceText.append("<table class=\"tableTOP\"  border=0 cellspacing=0 cellpadding=0>");
			replaceText.append("<tr bgcolor=\"#AAAAAA\" align=left><td><p class=\"ExhibitorHeaderTitle\"><font color=#FFFFFF style=\"font-size:<header_fontsize>px\"><b>" + title + "</b></font><p></td><td></td></tr></table>");

			if(data.mPhoneNumber != null &&data.mPhoneNumber.length() > 0){
				String sepalateLine = "";
				// A bottom border separates the phone row only when a mail row follows it.
				if(data.mMailAddress != null &&data.mMailAddress.length() > 0){
					sepalateLine = "style=\"border-bottom:1px solid #AAAAAA;\"";
				}
				// The dial intent is never started here; it only checks whether some app can
				// handle tel: URIs. If one can, the number becomes a link to TellCall.tellLink;
				// otherwise it is plain text.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", data.mPhoneNumber)));
				if(IntentCheck.checkImplicitIntent(this, intent)) {
					replaceText.append("<ul "+sepalateLine+"><li class=\"ExhibitorPhoneNumberLinkList\"><a href=\"javascript:void(0)\" onclick=\"window.TellCall.tellLink();\" style=\"text-decoration:none;\"><p style=\"width:90%;padding:0 0 0 10%;\"><font color=#000000 style=\"font-size:<fontsize>px\">" + TextUtils.htmlEncode(data.mPhoneNumber) + "</font></p></a></li></ul>");
				}else{
					replaceText.append("<ul  "+sepalateLine+"><li class=\"ExhibitorPhoneNumberList\"><p style=\"width:90%;padding:0 0 0 10%;\"><font color=#000000 style=\"font-size:<fontsize>px\">" + TextUtils.htmlEncode(data.mPhoneNumber) + "</font></p></li></ul>");
				}

			}
			if(data.mMailAddress != null &&data.mMailAddress.length() > 0){
				// The mail link's href is "mailto: " followed by the tag Mail_(address), not a
				// bare mailto URI.
				String MailLinkTag = String.format("Mail_(%s)", data.mMailAddress);
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(String.format("mailto:%s", data.mMailAddress)));
				// Same rule as the phone row: the address is a link only when some app handles
				// mailto: intents, and plain text otherwise.
				if (IntentCheck.checkImplicitIntent(this, intent)) {
					replaceText.append("<ul><li class=\"ExhibitorMailLinkList\"><a href=\"mailto: " + TextUtils.htmlEncode(MailLinkTag) + "\"  style=\"text-decoration:none;\"><p style=\"width:90%;padding:0 0 0 10%;\"><font color=#000000 style=\"font-size:<fontsize>px\">" + TextUtils.htmlEncode(data.mMailAddress) + "</font></p></a></li></ul>");
				}else{
					replaceText.append("<ul><li class=\"ExhibitorMailList\"><p style=\"width:90%%;padding:0 0 0 10%%;\"><font color=#000000 style=\"font-size:<fontsize>px\">" + TextUtils.htmlEncode(data.mMailAddress) + "</font></p></li></ul>");
				}

			}
			replaceText.append("</div>");

		}
		return ioHtmlString.replace("<EXHIBITOR_CONTACT>", replaceText.toString());
	}



	/*
	 * WebViewから呼ばれるJavaScript可能なクラスの準備.
	 */
	class TellCall{
		@JavascriptInterface
		public void tellLink(){

			// JavaScript bridge calls arrive on a WebView background thread, so the dialog is
			// built on the main looper.
			Handler handler = new Handler(Looper.getMainLooper());
	        handler.post(new Runnable(){
	            @Override
	            public void run() {
	                //ここに電話を掛ける
	    		ExhibitorInfo data = mExhibitorDataArray.get( mPageIndex );

	    			// Hyphens are stripped before the number is shown and dialed; for example,
	    			// 03-1234-5678 becomes 0312345678.
	    			final String strPhoneNumber =  data.mPhoneNumber.replaceAll("-","");

	    			// Item 0 opens the dialer with the number filled in via ACTION_DIAL; item 1
	    			// only closes the list. The dialog text is Japanese whatever the language
	    			// setting.
	    			final String[] ITEM = { "はい", "キャンセル" };
	    			// 「はい」「キャンセル」のダイアログを表示
	    			new AlertDialog.Builder(DetailExhibitorActivity.this)
	    			.setTitle("(" + strPhoneNumber + ")に電話をかけます。よろしいですか？")
	    			.setItems(ITEM, new DialogInterface.OnClickListener() {
	    				@Override
	    				public void onClick(DialogInterface dialog, int which) {
	    					switch(which){
	    					case 0:

	    						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", strPhoneNumber)));

	    						startActivity(intent);
	    						break;
	    					case 1:
	    						break;
	    					}
	    				}
	    			}).create().show();

	            }
	        });
		}
	}

    public String setExhibitorBoothContents( ExhibitorInfo data, String ioHtmlString ) {
        StringBuilder replaceText = new StringBuilder();
        String title;
        String strBoothPoint = "";
        String strFileName = "";
        String strLogo = "";
        String strName = "";
        String strBooth = "";

        // Each empty field becomes "DataOfNotting" so the link tag keeps all six slots filled. For
        // example, booth A-1, exhibitor 12 and nothing else gives
        // BoothLink_(DataOfNotting)_#DataOfNotting#_#DataOfNotting#_#DataOfNotting#_~A-1~_#12#.
        if(data.mBoothPoint.length()>0){
            strBoothPoint = data.mBoothPoint;
        }else{
            strBoothPoint = "DataOfNotting";
        }

        if(data.mBoothFileName.length()>0){
            strFileName = data.mBoothFileName;
        }else{
            strFileName = "DataOfNotting";
        }

        if(data.mExhibitorLogo.length()>0){
            strLogo = data.mExhibitorLogo;
        }else{
            strLogo = "DataOfNotting";
        }

        if(data.mExhibitorName.length()>0){
            strName = data.mExhibitorName;
        }else{
            strName = "DataOfNotting";
        }

        if(data.mBooth.length()>0){
            strBooth = data.mBooth;
        }else{
            strBooth = "DataOfNotting";
        }

        String linkTag = String.format("BoothLink_(%s)_#%s#_#%s#_#%s#_~%s~_#%d#", strBoothPoint
                , strFileName, strLogo, strName, strBooth, data.mExhibitorNo);

        // The booth section is emitted only when a booth name exists.
        if(data.mBooth != null &&data.mBooth.length() > 0){

            if(LanguageManager.getLanguage(DetailExhibitorActivity.this)== 0){
                title = "ブース";
            }else{
                title = "Booth";
            }


            replaceText.append("<div style=\"padding:1px 0px;\">");
            replaceText.append("<table class=\"tableTOP\"  border=0 cellspacing=0 cellpadding=0>");
            replaceText.append("<tr bgcolor=\"#AAAAAA\" align=left><td><p class=\"ExhibitorHeaderTitle\"><font color=#FFFFFF style=\"font-size:<header_fontsize>px\"><b>" + title + "</b></font><p></td><td></td></tr></table>");

            // The booth becomes a link carrying the tag only when a booth file name is present;
            // otherwise it is plain text.
            if(data.mBooth != null && data.mBoothFileName.length() > 0) {
                replaceText.append("<ul><li class=\"ExhibitorBoothList\"><a href=\"" + TextUtils.htmlEncode(linkTag) + "\"  style=\"text-decoration:none;\"><p style=\"width:85%;padding:0 5% 0 10%;\"><font color=#000000 style=\"font-size:<fontsize>px\">" + TextUtils.htmlEncode(data.mBooth) + "</font></p></a></li></ul>");
            }else{
                replaceText.append("<ul><li class=\"ExhibitorBooth\"><p style=\"width:90%;padding:0 0 0 10%;\"><font color=#000000 style=\"font-size:<fontsize>px\">" + TextUtils.htmlEncode(data.mBooth) + "</font></p></li></ul>");

            }
            replaceText.append("</div>");
        }
        return ioHtmlString.replace("<EXHIBITOR_BOOTH>", replaceText.toString());
    }

   /*
       * 出展社概要 表示設定
       */
    public String setExhibitProfileContents( ExhibitorInfo data, String ioHtmlString ) {
        StringBuilder replaceText = new StringBuilder();
        String title;
        if(data.mExhibitProfile != null &&data.mExhibitProfile.length() > 0){
            if(LanguageManager.getLanguage(DetailExhibitorActivity.this)== 0){
                title = "出展企業アピール";
            }else{
                title = "Information";
            }
            replaceText.append("<div style=\"padding:1px 0px;\">");
            replaceText.append("<table class=\"tableTOP\"  border=0 cellspacing=0 cellpadding=0>");
            replaceText.append("<tr bgcolor=\"#AAAAAA\" align=left><td><p class=\"ExhibitorHeaderTitle\"><font color=#FFFFFF style=\"font-size:<header_fontsize>px\"><b>" + title + "</b></font><p></td><td></td></tr></table>");

            // The profile text is inserted without HTML encoding, so any markup it contains is
            // rendered as HTML.
            replaceText.append("<div style=\"padding:2%;line-height:1;\">" + data.mExhibitProfile + "</div>");
            replaceText.append("</div>");
        }
        return ioHtmlString.replace("<EXHIBITOR_PROFILE>", replaceText.toString());
    }

	/*
	 * タイトル 表示設定
	 */
     public String setExhibitTitleContents( ExhibitorInfo data, String ioHtmlString ) {
	 	StringBuilder replaceText = new StringBuilder();
	 	String title;
	 	// Built only when the exhibit title is non-empty; its output replaces the
	 	// <EXHIBITOR_PROFILE> placeholder.
	 	if(data.mExhibitTitle != null &&data.mExhibitTitle.length() > 0){
	 		if(LanguageManager.getLanguage(DetailExhibitorActivity.this)== 0){
	 			title = "タイトル";
	 		}else{
	 			title = "Title";
	 		}
	 		replaceText.append("<div style=\"padding:1px 0px;\">");
	 		replaceText.append("<table class=\"tableTOP\"  border=0 cellspacing=0 cellpadding=0>");
	 		replaceText.append("<tr bgcolor=\"#AAAAAA\" align=left><td><p class=\"ExhibitorHeaderTitle\"><font color=#FFFFFF style=\"font-size:<header_fontsize>px\"><b>" + title + "</b></font><p></td><td></td></tr></table>");

			replaceText.append("<ul><li class=\"ExhibitorTitleList\"><p style=\"width:90%;padding:0 0 0 10%;line-height:100%;\"><font color=#000000 style=\"font-size:#fontsize#px\">" + TextUtils.htmlEncode(data.mExhibitTitle) + "</font></p>");
	 		replaceText.append("</div>");

	 	}
	 	return ioHtmlString.replace("<EXHIBITOR_PROFILE>", replaceText.toString());
     }

	/*
	 * 概要 表示設定
	 */
     public String setExhibitDetailContents( ExhibitorInfo data, String ioHtmlString ) {
	 	StringBuilder replaceText = new StringBuilder();
	 	String title;
	 	if(data.mExhibitDetail != null &&data.mExhibitDetail.length() > 0){
	 		if(LanguageManager.getLanguage(DetailExhibitorActivity.this)== 0){
	 			title = "出展内容";
	 		}else{
	 			title = "Detail";
	 		}
	 		replaceText.append("<div style=\"padding:1px 0px;\">");
	 		replaceText.append("<table class=\"tableTOP\"  border=0 cellspacing=0 cellpadding=0>");
	 		replaceText.append("<tr bgcolor=\"#AAAAAA\" align=left><td><p class=\"ExhibitorHeaderTitle\"><font color=#FFFFFF style=\"font-size:<header_fontsize>px\"><b>" + title + "</b></font><p></td><td></td></tr></table>");
	 		// Like the profile, the detail text goes in without encoding, so its markup is
	 		// rendered.
	 		replaceText.append("<div style=\"padding:2%;line-height:1;\">" + data.mExhibitDetail + "</div>");
	 		replaceText.append("</div>");

	 	}
	 	return ioHtmlString.replace("<EXHIBIT_DETAIL>", replaceText.toString());
     }

	/*
	 * セッション一覧表示設定
	 */
     public String setExhibitSessionTitleContents( ExhibitorInfo data, String ioHtmlString ) {
	 	StringBuilder replaceText = new StringBuilder();
	 	String title;
		// Percentage widths of the two table cells in each session row: the color icon and the
		// session name.
		final int thumbSize = 5;
		final int roomInfoSize = 95;
	 	final String roomClass = "RoomListLink";
	 	if(data.mSessionList != null &&data.mSessionList.size() > 0){
	 		if(LanguageManager.getLanguage(DetailExhibitorActivity.this)== 0){
	 			title = "セッション";
	 		}else{
	 			title = "Session";
	 		}
	 		replaceText.append("<div style=\"padding:1px 0px;\">");
	 		replaceText.append("<table class=\"tableTOP\"  border=0 cellspacing=0 cellpadding=0>");
	 		replaceText.append("<tr bgcolor=\"#AAAAAA\" align=left><td><p class=\"ExhibitorHeaderTitle\"><font color=#FFFFFF style=\"font-size:<header_fontsize>px\"><b>" + title + "</b></font><p></td><td></td></tr></table>");
	 		replaceText.append("<ul style='list-style-type:none;'>");
		 for(int i = 0;i<data.mSessionList.size();i++) {
			 ExhibitSession session = data.mSessionList.get(i);
			 String mSessionName;
			 if (session.mSessionName!= null) {
				 mSessionName = session.mSessionName;
			  } else {
				  mSessionName = "";
			   }
			 // The icon background is the session's color, converted to an HTML color string by
			 // SessionColor.
			 String strSessionColor = SessionColor.sessionColorHTML(session.mSessionColor, this);
			 // Each row links to SessionLink_(n), where n is the session number.
			 String LinkTag = String.format("SessionLink_(%d)", data.mSessionList.get(i).sessionNo);
			 replaceText.append("<li class=\"" + roomClass + "\" style=\"padding-top:7px;padding-bottom:7px;\">");
			 replaceText.append("<a class=\"ExhibitorSessionLink\" href=\"" + LinkTag + "\" style=\"text-decoration:none;\">");
			 // セッションアイコンイメージ
			 replaceText.append("<div style=\"display:table;width:100%\"><div style=\"display:table-cell;width:" + thumbSize + "%;vertical-align:middle;\"><img id=\"contentsIconImage\" src=\"exhibitor_image/detail_icon_session.png\" class=\"exhibitorSessionIconImage\" style=\"background-color:" + strSessionColor + ";\"/></div><div style=\"display:table-cell;width:" + roomInfoSize + "%;vertical-align:middle;\">");
			 // セッション名
			 if (mSessionName.length() > 0) {
				 replaceText.append("<p class=\"mStartDate\" style=\"width:85%\"><font style=\"font-size:<fontsize>px;color:#000000\">" + TextUtils.htmlEncode(mSessionName) + "</font></p>");
			 }
			 replaceText.append("</div></div></a></li>");
		 }
	 		replaceText.append("</ul>");
	 	}
	 	return ioHtmlString.replace("<EXHIBIT_SESSION>", replaceText.toString());
     }

	/*
	 * カテゴリ tag Link
	 */
	 public String setExhibitCategoryTitleContents( ExhibitorInfo data, String ioHtmlString ) {
	 	StringBuilder replaceText = new StringBuilder();
	 	String title;
	 	if(data.mCategoryList != null &&data.mCategoryList.size() > 0){
	 		if(LanguageManager.getLanguage(DetailExhibitorActivity.this)== 0){
	 			title = "カテゴリ";
	 		}else{
	 			title = "Category";
	 		}
	 		replaceText.append("<div style=\"padding:1px 0px;\">");
	 		replaceText.append("<table class=\"tableTOP\"  border=0 cellspacing=0 cellpadding=0>");
	 		replaceText.append("<tr bgcolor=\"#AAAAAA\" align=left><td><p class=\"ExhibitorHeaderTitle\"><font color=#FFFFFF style=\"font-size:<header_fontsize>px\"><b>" + title + "</b></font><p></td><td></td></tr></table>");


	 		replaceText.append("<ul>");
			String mCategoryName;
			String LinkTag;
	 		for(int i =0; i < data.mCategoryList.size(); i++)
			{
				// Each category links to CategoryLink_(n), where n is the category number.
				LinkTag = String.format("CategoryLink_(%d)", data.mCategoryList.get(i).categoryNo);
		    	ExhibitCategory category = data.mCategoryList.get(i);
		    	if (category.mCategoryName != null) {
		    		mCategoryName = category.mCategoryName;
				 } else {
					 mCategoryName = "";
		    	 }
				 replaceText.append("<li class=\"ExhibitorCategoryLinkList\">");
	    		 replaceText.append("<a href=\""+LinkTag+"\" style=\"text-decoration:none;\">");
	    		 // The text paragraph and the closing </a></li> are appended only for non-empty
	    		 // category names.
	    		 if (mCategoryName.length() > 0) {
					 replaceText.append("<p style=\"width:90%;padding:0 0 0 10%;\"><font style=\"font-size:<fontsize>px;color:#000000\">" + TextUtils.htmlEncode(mCategoryName) + "</font></p></a></li>");
	    		 }
	    		 }

	 		replaceText.append("</ul>");
			}
	 	return ioHtmlString.replace("<EXHIBIT_CATEGORY>", replaceText.toString());
	 }

	@Override
	public void onStart() {
		super.onStart();

		// Records this screen as the active one in a static field on TopActivity, then sends a
		// view event to analytics.
		TopActivity.mActivetiyName = "ExhibitorDetailAct";
        AnalyticsManager.sendView( "Abstract Detail View", this );
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("Onactiviey", "onActivityResult " + resultCode );
			// Only result code 10, which the memo editor returns on save, is handled; the request
			// code is not checked.
			if(resultCode == 10)
		  	{//保存ボタン押下
                // メモ表示
                String mStrMemo;
                ToggleButton  tglbtnMemo = (ToggleButton)findViewById(R.id.tglBtnMemo);
                if(LanguageManager.getLanguage(getApplicationContext())== 0){
                    DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
                    mStrMemo = dbManager.selectExhibitorMemo(mExhibitorDataArray.get(mPageIndex).mExhibitorNo);
                }else{
                    DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
                    mStrMemo = dbManager.selectExhibitorMemo(mExhibitorDataArray.get(mPageIndex).mExhibitorNo);
                }
                // Re-reads the stored memo so the toggle reflects the saved text, then sets the
                // result so the caller also learns of the change.
                if(mStrMemo.length() > 0){
                    tglbtnMemo.setChecked(true);
                }else{
                    tglbtnMemo.setChecked(false);
                }
                retIntent(mExhibitorDataArray.get(mPageIndex).mExhibitorNo );

		  	}
	}

}
