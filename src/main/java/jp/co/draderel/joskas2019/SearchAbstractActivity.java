/*
 * Runs the abstract search screen: the typed text is split into search terms, looked up in the
 * Japanese or English database depending on the language setting, and the result map is shown in
 * per-section lists. getDatabase() stores each result in listAuthor and also updates the title hit
 * count, the no-result message and the search box visibility. The click listener reads the same
 * listAuthor and flattens it into one list. It pushes that list to the application object and
 * opens DetailActivity at the clicked abstract's index within it.
 */
package jp.co.draderel.joskas2019;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.adapter.AttendingSelectListAdapter;
import jp.co.telvivio.endoscopic.society.adapter.SessionListAdapter;
import jp.co.telvivio.endoscopic.society.base.MapSection;
import jp.co.telvivio.endoscopic.society.base.SearchHashMapActivityInterface;
import jp.co.telvivio.endoscopic.society.base.SectionMapInterface;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.logic.IntentMap;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

public class SearchAbstractActivity extends SearchHashMapActivity<Integer, AbstractBasicData> {

	/**
	 * Latest search result, keyed by Integer, each key holding a list of abstracts. getDatabase()
	 * replaces it on every search and the click listener flattens it, so both must see the same
	 * map for the page index to match.
	 */
	HashMap<Integer, ArrayList<AbstractBasicData>> listAuthor = new HashMap<Integer, ArrayList<AbstractBasicData>>();

	ToggleButton mButtonFavorite = null;

	private TabBarHelper  mTabBarHelper           = null;

	// リスト選択時の処理
	private AdapterView.OnItemClickListener listenerListClicked = new AdapterView.OnItemClickListener() {
		// Opens the detail screen for the clicked abstract, using the whole current result set as
		// the pages to move through.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			int lang;
			AbstractBasicData listdata;

			// 抄録詳細画面へ
			Intent intent = new Intent(view.getContext(), DetailActivity.class);

			String searchString = getListActivityInterface().getEditText().getText().toString();
			// Re-runs the search if no result map is held, with the same terms, search type 4 and
			// settings filter that getDatabase() uses.
			if(listAuthor == null){
				// 検索文字列を配列に変換
		    	ArrayList<String> stringArray = StringConverter.convertStringToSearchArray(searchString, false, false);
		    	// A null term list from the converter is treated as no terms rather than passed on
		    	// as null.
		    	if(stringArray == null){
		    		stringArray = new ArrayList<String>();
		    	} 
		    	
				lang = LanguageManager.getLanguage(SearchAbstractActivity.this.getBaseContext());
				// Language 0 queries DatabaseManager; any other value queries DatabaseManagerEn.
				if(lang == 0){
					DatabaseManager db = ((SocietyApplication) getApplication()).getDatabaseManager();
					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SearchAbstractActivity.this.getBaseContext());
					ArrayList<Integer> result =SettingsActivity.setting_select(sharedPreferences);
		    		listAuthor = db.selectAbstractLikeSearchTextArray(stringArray, 4, result);

				}else{
					DatabaseManagerEn db = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SearchAbstractActivity.this.getBaseContext());
					ArrayList<Integer> result =SettingsActivity.setting_select(sharedPreferences);
		    		listAuthor = db.selectAbstractLikeSearchTextArray(stringArray, 4, result);
				}
			}

			// クリックされたアイテムを取得
			AbstractBasicData data = (AbstractBasicData) parent.getAdapter().getItem(position);
			listdata = data;

			// Flattens every section list into one list in entrySet order. For example, sections
			// {1: [a, b], 2: [c]} iterated in that order give [a, b, c], so clicking c yields
			// index 2.
			ArrayList<AbstractBasicData> aray_data = new ArrayList<AbstractBasicData>();
			for(Map.Entry<Integer, ArrayList<AbstractBasicData>> listDatas : listAuthor.entrySet()){
				ArrayList<AbstractBasicData> aray = listDatas.getValue();
				for(int j = 0; j < aray.size(); j++) {
					aray_data.add(aray.get(j));
				}
			}
			// 抄録を識別できたら抜ける
			// 検索データは、グローバルに持ち回す

			for(int i = 0; i < aray_data.size(); i++){
				AbstractBasicData value = aray_data.get(i);
				// Matches on mAbstractNo and stops at the first match; if no entry matches, no
				// screen is opened.
				if(value.mAbstractNo == listdata.mAbstractNo){

					intent.putExtra("INTENT_SEARCH_TYPE", 4);

					// 配列の位置
					// カレント位置
					intent.putExtra("INTENT_START_PAGE_INDEX", i);
					intent.putExtra("INTENT_GLOBAL_DATA", true);

					SocietyApplication application = (SocietyApplication)getApplication(); 
					// The flattened list is handed to the application object rather than put in
					// the intent. It is pushed before the activity starts.
					application.pushData(aray_data);
					startActivityForResult(intent, 0);
					break;
				}
			}
		}
	};

	// アクティビティが生成された時
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// アプリの終了初期化
		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", MODE_PRIVATE);
		// Resets the ACTIVITY_END flag to false in the private preferences file; commit() writes
		// it synchronously before the screen continues.
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();
		// タイトルの差し替え
        TextView textTitle = (TextView)findViewById(R.id.title_bar);
    	// 言語ファイルによるラベル切替
    	int lang = LanguageManager.getLanguage(this.getBaseContext());
    	// Title text comes from the Japanese resource for language 0 and the _EN resource
    	// otherwise; getDatabase() later adds a hit count to it.
    	if(lang == 0){
    		textTitle.setText(R.string.TITLE_ABSTRACT2);
    	}else{
    		textTitle.setText(R.string.TITLE_ABSTRACT2_EN);
    	}

		// リスト選択時の処理を実装
		ListView listView = getListActivityInterface().getListView();
		// Clicks on result rows go to listenerListClicked, which opens the detail screen.
		listView.setOnItemClickListener(listenerListClicked);
	}


	@Override
	protected SectionMapInterface<ArrayList<AbstractBasicData>> createSectionListInterface() {
		return new MapSection<ArrayList<AbstractBasicData>>() {

	
			public int getSectionIndex(ArrayList<AbstractBasicData> data) {
				int size = 0;
				return size;
			}

			// Builds the row adapter for one section's list rather than a text label. It picks the
			// Japanese or English row layout by language and wires the map and memo buttons of
			// each row.
			public ListAdapter getSectionName(ArrayList<AbstractBasicData> listData) {

				int lang = LanguageManager.getLanguage(getBaseContext());
				SessionListAdapter adapter_session;
		    	if(lang == 0){
		    		adapter_session = new SessionListAdapter(SearchAbstractActivity.this, R.layout.session_list_item, listData.toArray(new AbstractBasicData[]{}));
		    	} else{
		    		adapter_session = new SessionListAdapter(SearchAbstractActivity.this, R.layout.session_list_item_en, listData.toArray(new AbstractBasicData[]{}));
			    }
				adapter_session.setOnCustomListener(new SessionListAdapter.OnCustomListener() {

					@Override
					public void onClickMap(final AbstractBasicData data) {
						// The map button hands the row's abstract to IntentMap together with this
						// activity and the application context.
						IntentMap.MapMove(SearchAbstractActivity.this, getApplicationContext(), data);
					}


					@Override
					public void onClickBookmark(final AbstractBasicData data) {
					}

					@Override
					public void onClickMemo(final AbstractBasicData data) {
						// メモ入力画面へ遷移
						Intent intent = new Intent(SearchAbstractActivity.this, MemoEditActivity.class);
						int flg;

						// The memo editor receives the session number, name, sub-session name,
						// category color and existing memo of the row.
						intent.putExtra("NO", data.mSessionNo);
						flg = 1;
						// Flag value 1 is sent under SESSIONABSTRUCT with every memo request from
						// this screen.
						intent.putExtra("SESSIONABSTRUCT", flg);
						intent.putExtra("ID", data.mSessionName);
						intent.putExtra("Title", data.mSubSessionName);
						// color
						intent.putExtra("Color", data.mCategoryColor);
						intent.putExtra("Memo", data.mSessionMemo);

						startActivityForResult(intent, 0);			

					}

				});


				return (ListAdapter) adapter_session;
			}

		};
	}

	@Override
	protected SearchHashMapActivityInterface<Integer, AbstractBasicData> createSearchListActivityInterface() {
		return new SearchHashMapActivityInterface<Integer, AbstractBasicData>() {

			@Override
			public ListView getListView() {
				return (ListView) findViewById(R.id.search_listView);
			}

			@Override
			public String getSearchHint() {
		    	// 言語ファイルによるラベル切替
		    	int lang = LanguageManager.getLanguage(getBaseContext());
		    	if(lang == 0){
		        	return getString(R.string.PLACEHOLDER_ABSTRACT);
		    	}else{
		        	return getString(R.string.PLACEHOLDER_ABSTRACT_EN);
		    	}
			}

			@Override
			public int getLayoutID() {
				// レイアウトの切り替え（言語判定）
		    	int lang = LanguageManager.getLanguage(getBaseContext());
		    	if(lang == 0){
		        	return R.layout.abstruct_search_root;
		    	}else{
		        	return R.layout.abstruct_search_root_en;
		    	}
			}

			@Override
			public HashMap<Integer, ArrayList<AbstractBasicData>> getDatabase() {

				//  検索テキストを取得
				String searchString = getListActivityInterface().getEditText().getText().toString();
				// Accumulates the total number of hits across all sections. Empty input returns an
				// empty map first and leaves the title and no-result view untouched.
				int listcount = 0;
				ArrayList<String> stringArray;
				int lang;

		    	// 言語ファイルによるラベル切替
		    	lang = LanguageManager.getLanguage(getBaseContext());

		    	// 検索キーワードのチェック
				if(searchString.length() == 0){

					// 空文字のときは空の結果を返す
					return new HashMap<Integer, ArrayList<AbstractBasicData>>();

				} else if (searchString.equals("　") || searchString.equals("　")   ){
					// 何も表示しない
					TextView noResultView = (TextView)findViewById(R.id.no_search_textView);
							// 文字列の差し替え
			    	if(lang == 0){
			        	noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT));
			    	}else{
			        	noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT_EN));
			    	}
					// This branch does not query, so visibility depends on the previous result
					// map. The title below then shows a count of 0.
					noResultView.setVisibility((listAuthor.size() == 0) ? View.VISIBLE : View.INVISIBLE);
					// 件数表示をゼロに
					listcount = 0;
				}else {

					// 検索文字列を配列に変換
			    	stringArray = StringConverter.convertStringToSearchArray(searchString, false, false);
			    	// A null term list from the converter becomes an empty list before the query.
			    	if(stringArray == null){
			    		stringArray = new ArrayList<String>();
			    	} 
					// 配列した文字列を渡す
					if(lang == 0){
						DatabaseManager db = ((SocietyApplication) getApplication()).getDatabaseManager();
						SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						ArrayList<Integer> result =SettingsActivity.setting_select(sharedPreferences);
			    		// Search type 4 and the filter list read from the default shared
			    		// preferences by SettingsActivity.setting_select() are passed with the
			    		// terms.
			    		listAuthor = db.selectAbstractLikeSearchTextArray(stringArray, 4, result);

					}else{
						DatabaseManagerEn db = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
						SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						ArrayList<Integer> result =SettingsActivity.setting_select(sharedPreferences);
			    		listAuthor = db.selectAbstractLikeSearchTextArray(stringArray, 4, result);
					}

					// Sums the list sizes of all sections. For example, sections of 3 and 2
					// abstracts give listcount 5.
					if(listAuthor != null){
						for(Map.Entry<Integer, ArrayList<AbstractBasicData>> listDatas : listAuthor.entrySet()){
							int count = listDatas.getValue().size();
							listcount = listcount + count;
						}
					}
				}

				// 日本語、英語のバー切替
				TextView textTitle = (TextView)findViewById(R.id.title_bar);
				if(listAuthor != null){
					if(lang == 0){
						// The title becomes the base title, "(", the count and the hit suffix
						// resource. With 5 hits that is the base title followed by "(5" and the
						// suffix.
						textTitle.setText(getString(R.string.TITLE_ABSTRACT2) + "(" + listcount + getString(R.string.SERCHI_HIT));
					} else{
						textTitle.setText(getString(R.string.TITLE_ABSTRACT2_EN) + "(" + listcount + getString(R.string.SERCHI_HIT_EN));
					}

				}

				TextView noResultView = (TextView)findViewById(R.id.no_search_textView);
				//言語の判定
				if(lang == 0){
		    		// A null result is shown as a database error message. listAuthor is then
		    		// replaced by an empty map so the size checks below and the caller always get
		    		// a map.
		    		if(listAuthor != null){
						// 文字列の差し替え
						noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT));
		    		}else{
						// 文字列の差し替え
						noResultView.setText(getString(R.string.TITLE_SQL_ERR_LARGE));
						// とりあえずエラー時には空文字の抄録リストを払い出ししとく
						listAuthor = new HashMap<Integer, ArrayList<AbstractBasicData>>();
		    		}
				}else{
					// 文字列の差し替え
		    		if(listAuthor != null){
						// 文字列の差し替え
						noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT_EN));
		    		}else{
						// 文字列の差し替え
						noResultView.setText(getString(R.string.TITLE_SQL_ERR_LARGE_EN));
						// とりあえずエラー時には空文字の抄録リストを払い出ししとく
						listAuthor = new HashMap<Integer, ArrayList<AbstractBasicData>>();
		    		}
				}

				// 検索結果が0件のとき
				noResultView.setVisibility((listAuthor.size() == 0) ? View.VISIBLE : View.INVISIBLE);
				// 1件以上の場合は
				if(listAuthor.size() != 0){
					// 検索入力欄を非表示
					EditText  text = (EditText)findViewById(R.id.search_editText);
			    	// Once there is at least one hit, the search box is hidden with GONE, so it
			    	// takes no layout space.
			    	text.setVisibility(View.GONE);
				}
				return listAuthor;
			}

			@Override
			public ListAdapter createListAdapter(ArrayList<AbstractBasicData> listData) {
				// Rows within a section use AttendingSelectListAdapter with the
				// attending_list_item_yaku layout over the section's abstracts.
				AttendingSelectListAdapter adapter = new AttendingSelectListAdapter(SearchAbstractActivity.this, R.layout.attending_list_item_yaku, listData.toArray(new AbstractBasicData[]{}));

				return adapter;
			}

			@Override
			public ListAdapter createListAdapter(
					HashMap<Integer, ArrayList<AbstractBasicData>> listData) {
				return null;
			}

			@Override
			public EditText getEditText() {
				return (EditText) findViewById(R.id.search_editText);
			}
		};
	}



	@Override
	public void onStart() {
		super.onStart();
		// Records this screen's name in the static field on TopActivity each time the screen
		// becomes visible.
		TopActivity.mActivetiyName = "AbstractAct";
		mTabBarHelper     = new TabBarHelper(this);
		
		// Reports a view of this screen to the analytics helper on every onStart.
		AnalyticsManager.sendView("Abstract Search View",this);

	}

}
