/*
 * Lists the information messages, filters them by the words in the search box, and opens a tapped
 * message in DetailInfromationActivity after marking it read. getDatabase loads the rows from the
 * database chosen by language (0 for DatabaseManager, any other value for DatabaseManagerEn),
 * removes rows that miss a search word and sets the no-data text; createListAdapter turns the
 * result into the list's adapter. onStart sets up the all-read button, which is active only when
 * selectInformationData(false) returns rows, and whose confirm step marks the rows read and calls
 * requireUpdate. dialog_pass builds a password prompt kept in the dialog field so that only one is
 * shown at a time.
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.adapter.InfomationSelectListAdapter;
import jp.co.telvivio.endoscopic.society.base.SearchListActivityInterface;
import jp.co.telvivio.endoscopic.society.base.SectionListInterface;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.InformationData;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

//Infomationの絞りこみ
public class SearchInformationActivity extends SearchListActivity<InformationData> {
	/**
	 * Replaced with a new helper on every onStart.
	 */
	private TabBarHelper mTabBarHelper = null;

	// 一覧項目クリック時の処理
	private AdapterView.OnItemClickListener listenerListClicked = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		
        		InformationData data = (InformationData)parent.getAdapter().getItem(position);
        		
        		Intent intent = new Intent(view.getContext(), DetailInfromationActivity.class);
        		
				//既読処理
                int Lang = LanguageManager.getLanguage(SearchInformationActivity.this.getBaseContext());
				// The read mark goes to the database for the current language, keyed by
				// nInformationID, before the detail screen starts.
				if (Lang == 0) {
					DatabaseManager db = ((SocietyApplication) getApplication()).getDatabaseManager();
					db.updateReadInformation(data.nInformationID);
				}
				else
				{
					DatabaseManagerEn db = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
					db.updateReadInformation(data.nInformationID);
				}
        		// The detail screen receives the message's fields as separate string extras under
        		// these keys, not the InformationData object.
        		intent.putExtra("INTENT_INFO_TITLE", data.cInformationTitle);
        		intent.putExtra("INTENT_INFO_PUBLICDATE", data.cPublicDate);
        		intent.putExtra("INTENT_INFO_SENDERNAME", data.cSenderName);
        		intent.putExtra("INTENT_INFO_INFOMATION", data.cInformation);
        		
        		startActivityForResult(intent,0 );
		}
	};

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// アクティビティを閉じるフラグをFALSEに戻す
		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();

		//Title変更
		TextView textTitle = (TextView) findViewById(R.id.title_bar);
        int Lang = LanguageManager.getLanguage(this.getBaseContext());
		if (Lang == 0) {
			textTitle.setText(R.string.TITLE_INFORMATION);
		}
		else
		{
			// Non-zero languages get a literal English title instead of a string resource.
			textTitle.setText("Messages");
		}
		// イベント登録
		ListView listView = this.getListActivityInterface().getListView();
		listView.setOnItemClickListener(listenerListClicked);

		// ソフトキーボードだけさせない
		this.getListActivityInterface().getEditText().setInputType(InputType.TYPE_NULL);

		EditText editText = (EditText)findViewById(R.id.search_editText);
		// Focus changes always hide the keyboard; only a tap, through the delayed task below,
		// switches the box to text input and toggles the keyboard.
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //キーボードを隠す
			}
		});
		editText.setOnClickListener(new View.OnClickListener() {
			private View mView;
			@Override
			public void onClick(View view) {
				view.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mView != null){
							((EditText) mView).setInputType(InputType.TYPE_CLASS_TEXT);
							//エディットテキストを使えるようにする
							InputMethodManager imm = (InputMethodManager)mView.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
							imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
						}
					}
				}, 200);
				// Set right after posting, so the 200 ms task sees the tapped view even on the
				// first tap.
				mView = view;
			}
		});



	}

	/**
	 * Holds the password dialog from the latest dialog_pass call, so the next call can dismiss it.
	 */
	AlertDialog dialog ;
	@SuppressLint("InflateParams")
	public void dialog_pass(){
		// layoutフォルダのdialog_pass.xmlをインフレート
		View add_title = LayoutInflater.from(SearchInformationActivity.this).inflate(
				R.layout.dialog_pass, null);
		String password_title;
		String Login;
		String Cancel;
		

				// The language is read from the application context here, and the same value picks
				// the hint below.
				int Lang = LanguageManager.getLanguage(getApplicationContext());
				if (Lang == 0) {
					password_title = "パスワード入力" ;
					Login = "ログイン";
					Cancel = "キャンセル";
					
				}
				else
				{
					password_title = "Password" ;
					Login = "Login";
					Cancel = "Cancel";
				}
		

		// インフレートしたUIコンポーネントの処理
		EditText e = (EditText)add_title.findViewById(R.id.editText_ADD_TITLE);
		
		// システム言語の切替
		if (Lang == 0) {
			e.setHint(R.string.PLACEHOLDER_PASSWORD);
		}
		else
		{
			e.setHint(R.string.PLACEHOLDER_PASSWORD_EN);
		}
		// Lets the inflated password field take focus from a touch inside the dialog.
		e.setFocusableInTouchMode(true);
		
		// A dialog left from an earlier call is dismissed first, so only one password prompt is on
		// screen.
		if( dialog != null ){
			dialog.dismiss();
			dialog = null;
		}
		// Because the dialog is not cancelable, the back key and outside taps don't close it;
		// Cancel finishes the whole activity.
		dialog = new AlertDialog.Builder(SearchInformationActivity.this)
				.setTitle(password_title)
				.setView(add_title)
				.setCancelable(false)
				.setPositiveButton(Login, new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                    	
                    }
                })
                .setNegativeButton(Cancel, new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                    	SearchInformationActivity.this.finish();
                    }
                })
				.create();

		dialog.show();

	}

	@Override
	protected SectionListInterface<InformationData> createSectionListInterface() {
		return null;
	}

	@Override
	protected SearchListActivityInterface<InformationData> createSearchListActivityInterface() {
		return new SearchListActivityInterface<InformationData>() {


			@Override
			public ListView getListView() {
				// リストビューを返す

				return (ListView)findViewById(R.id.search_listView);
			}

			@Override
			public int getLayoutID() {
                int Lang = LanguageManager.getLanguage(SearchInformationActivity.this.getBaseContext());
				if (Lang == 0) {
					return R.layout.search_information;
				}
				else
				{
					return R.layout.search_information_en;
				}
			}

			@Override
			public ArrayList<InformationData> getDatabase() {
				
				// isHit becomes true only for non-empty text whose word list is non-null with at
				// least one word; otherwise no row is removed.
				boolean isHit = false;
				// Every message is loaded; when search words are entered, only the messages whose
				// title or body holds each word stay.
				ArrayList<InformationData> listData = null;

				// データベース取得
				String searchText = getListActivityInterface().getEditText().getText().toString();
				if(searchText.length() > 0) {
					ArrayList<String> searchList = StringConverter.convertStringToSearchArray(searchText, false, false);
					if(searchList != null) {
						if(searchList.size() > 0) {
							isHit = true;
						}
					}
				}

                int Lang = LanguageManager.getLanguage(SearchInformationActivity.this.getBaseContext());
				if (Lang == 0) {
					DatabaseManager db = ((SocietyApplication) getApplication()).getDatabaseManager();
					listData = db.selectInformationData(true);
				}
				else
				{
					DatabaseManagerEn db = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
					listData = db.selectInformationData(true);
				}
				// Walks from the end so removing row i doesn't shift rows not yet checked, and
				// isHit in the condition skips the loop when there is nothing to match. Example:
				// the words "A" and "B" keep a row titled "A" whose body holds "B", but drop a row
				// holding only "A" when the "B" check fails.
				for (int i = listData.size() - 1; isHit && i >= 0; i--) {
					// The body is HTML: its words are matched without the tags.
					String text = Html.fromHtml(listData.get(i).cInformation).toString();
					for (String word : StringConverter.convertStringToSearchArray(searchText, false, false)) {
						// A word counts when it appears in the title or in the tag-free body;
						// contains is case-sensitive, and the first missing word removes the row.
						if (!listData.get(i).cInformationTitle.contains(word) && !text.contains(word)) {
							listData.remove(i);
							break;
						}
					}
				}

				// データがない場合の処理
				TextView noSearch = (TextView)findViewById(R.id.no_search_textView);
				// The no-data text is set to the current language's string either way, but it is
				// visible only for zero rows; INVISIBLE keeps its space otherwise.
				noSearch.setVisibility(listData.size() == 0 ? View.VISIBLE : View.INVISIBLE);				
                if (Lang == 0) {
                	noSearch.setText(getString(R.string.VIEW_NO_INFORMATION));
                }
                else
                {
					noSearch.setText(getString(R.string.VIEW_NO_INFORMATION_EN));
				}
				return listData;
			}

			@Override
			public ListAdapter createListAdapter(ArrayList<InformationData> listData) {
				// The adapter receives an array built from the filtered list.
				return new InfomationSelectListAdapter(SearchInformationActivity.this, R.layout.info_list_item, listData.toArray(new InformationData[0]));
			}

			@Override
			public EditText getEditText() {
				return (EditText)findViewById(R.id.search_editText);
			}

			@Override
			public String getSearchHint() {
				// Uses the same placeholder string resource as the exhibitor category search.
				return getString(R.string.PLACEHOLDER_CATEGORY);
			}
		};
	}

	public void onStart() {
		super.onStart();
		
		//アクティビティー名の登録
		TopActivity.mActivetiyName = "InformationListAct";
		// A new TabBarHelper is created on every start.
		mTabBarHelper = new TabBarHelper(this);	
		
		//解析
		AnalyticsManager.sendView("Information List View", this);
		
		
		// The all-read button is set up again on every start from a fresh query, so it is enabled
		// or greyed to match the data at that time.
		TextView txtAllRead = (TextView)findViewById(R.id.btnAllReader);
		ArrayList<InformationData> listData = null;

        int Lang = LanguageManager.getLanguage(SearchInformationActivity.this.getBaseContext());
		if (Lang == 0) {
			DatabaseManager db = ((SocietyApplication) getApplication()).getDatabaseManager();
			listData = db.selectInformationData(false);
		}
		else
		{
			DatabaseManagerEn db = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
			listData = db.selectInformationData(false);
		}
		// Rows from selectInformationData(false) decide the button's state: any rows attach the
		// confirm listener, and none greys the text to rgb 136,136,136 and removes the listener.
		if(listData.size() > 0) {
			txtAllRead.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String Title;
					String Message;
					String strOK = "OK";
					String strCancel;
					// The dialog texts are literal strings chosen by language, not resources.
					int langId = LanguageManager.getLanguage(getApplicationContext());
					if(langId == 0) {
						Title = "全て既読";
						Message = "お知らせを全て既読にしてもよろしいですか？";
						strCancel = "キャンセル";
					}
					else
					{
						Title = "AllRead";
						Message = "All message are you sure you want to to read?";
						strCancel = "Cancel";
					}
					new AlertDialog.Builder(SearchInformationActivity.this)
							.setTitle(Title)
							.setMessage(Message)
							.setPositiveButton(strOK, new DialogInterface.OnClickListener(){
								public void onClick(DialogInterface dialog, int which) {
									// Confirming reads the rows from selectInformationData(true)
									// and marks each one read by id in the database for the
									// current language.
									ArrayList<InformationData> listData = null;
									int Lang = LanguageManager.getLanguage(SearchInformationActivity.this.getBaseContext());
									if (Lang == 0) {
										DatabaseManager db = ((SocietyApplication) getApplication()).getDatabaseManager();
										listData = db.selectInformationData(true);
									}
									else
									{
										DatabaseManagerEn db = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
										listData = db.selectInformationData(true);
									}

									for(int i=0; listData.size() > i ; i++){

										int Lang2 = LanguageManager.getLanguage(SearchInformationActivity.this.getBaseContext());
										if (Lang2 == 0) {
											DatabaseManager db = ((SocietyApplication) getApplication()).getDatabaseManager();
											db.updateReadInformation(listData.get(i).nInformationID);
										}
										else
										{
											DatabaseManagerEn db = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
											db.updateReadInformation(listData.get(i).nInformationID);
										}
									}
									// requireUpdate asks for the list to reload; the button is
									// then greyed and unhooked as in the no-rows case, until the
									// next onStart checks again.
									requireUpdate(true);
									txtAllRead.setTextColor(Color.rgb(136, 136, 136));
									txtAllRead.setOnClickListener(null);
								}
							})
							.setNegativeButton(strCancel, null)
							.show();
				}
			});
		}
		else
		{
			// Clearing the listener also drops one attached on an earlier start when the query now
			// returns no rows.
			txtAllRead.setOnClickListener(null);
			txtAllRead.setTextColor(Color.rgb(136, 136, 136));
		}
	}
	
}
