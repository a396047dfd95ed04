/*
 * Lists the abstracts returned for one search (an int key plus a start and end time from the
 * launching intent) and opens a detail screen for the row that is tapped. The base activity drives
 * the screen through two interfaces built here. The list interface loads data into the shared
 * listAuthor map and supplies the per-list adapter. The section interface builds a session adapter
 * with map and memo actions. Each load also refreshes the title and hit count, and the click
 * handler later reuses the same map to build the paging list for the detail screen.
 */
package jp.co.draderel.joskas2019;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.adapter.AttendingSelectListAdapter;
import jp.co.telvivio.endoscopic.society.adapter.SessionListAdapter;
import jp.co.telvivio.endoscopic.society.base.BaseHashMapActivity;
import jp.co.telvivio.endoscopic.society.base.HashMapActivityInterface;
import jp.co.telvivio.endoscopic.society.base.MapSection;
import jp.co.telvivio.endoscopic.society.base.SectionMapInterface;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.logic.IntentMap;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

public class SearchCalenderSubActivity extends BaseHashMapActivity<Integer, AbstractBasicData> {

	public static final String INTENT_SEARCH_STARTTIME = "INTENT_SEARCH_STARTTIME"; 
	public static final String INTENT_SEARCH_ENDTIME = "INTENT_SEARCH_ENDTIME"; 
	public static final String INTENT_TITLE_TEXT = "INTENT_TITLE_TEXT";
	public static final String INTENT_SEARCH_TYPE = "INTENT_SEARCH_TYPE";
	public static final String INTENT_SEARCH_TEXT = "INTENT_SEARCH_TEXT";
	
	
	private int mSearchType;
	/**
	 * Holds an int, read from INTENT_SEARCH_TEXT with a default of 1, and passed as the first
	 * argument of selectAbstractFromRoomNo.
	 */
	private int mSearchText;
	private String mStartTime;
	private String mEndTime;
	private String mTitle;
	
		
	/**
	 * Holds the latest query result, keyed by an int. It starts empty, so counting or flattening
	 * before the first load sees zero items, and each load replaces it rather than merging into
	 * it.
	 */
	HashMap<Integer,ArrayList<AbstractBasicData>> listAuthor = new HashMap<Integer,ArrayList<AbstractBasicData>>();
	
	private TabBarHelper mTabBarHelper = null;
	
	ToggleButton mButtonFavorite = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate, so the query fields already hold their values
		// while the base class sets up. A missing type or text extra becomes 1, and missing time
		// or title extras leave null.
		Intent intent = this.getIntent();
		mSearchType = intent.getIntExtra(INTENT_SEARCH_TYPE, 1);
		mSearchText = intent.getIntExtra(INTENT_SEARCH_TEXT, 1);
		mStartTime = intent.getStringExtra(INTENT_SEARCH_STARTTIME);
		mEndTime = intent.getStringExtra(INTENT_SEARCH_ENDTIME);
		mTitle = intent.getStringExtra(INTENT_TITLE_TEXT);
		super.onCreate(savedInstanceState);
		
		ListView listView = getListActivityInterface().getListView();
		// Tapping a row opens the detail screen through listenerListClicked.
		listView.setOnItemClickListener(listenerListClicked);
	}
	
	
	
	@Override
	protected HashMapActivityInterface<Integer, AbstractBasicData> createListActivityInterface() {
		return new HashMapActivityInterface<Integer, AbstractBasicData>() {
			@Override
			public ListView getListView() {
				return (ListView)findViewById(R.id.Sub_ListView);
			}

			@Override
			public int getLayoutID() {
				// Language 0 selects the Japanese layout, and any other value selects the English
				// one.
				int mLanguage = LanguageManager.getLanguage(getBaseContext());
				if (mLanguage == 0) {
					return R.layout.search_sub_list;
				} else {
					return R.layout.search_sub_list_en;
				}
			}

			@Override
			public HashMap<Integer, ArrayList<AbstractBasicData>> getDatabase() {
				int mLanguage = LanguageManager.getLanguage(getBaseContext());
				if (mLanguage == 0) {
					DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
					// The result replaces listAuthor, which count_list and the click handler read
					// later, so this assignment must come before the count_list call below.
					listAuthor = dbManager.selectAbstractFromRoomNo(mSearchText,mStartTime,mEndTime);
				}else{
					DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
					listAuthor = dbManager.selectAbstractFromRoomNo(mSearchText,mStartTime,mEndTime);
				}
				// タイトル件数を表示
				
				count_list();
				
				return listAuthor;
			}

			
			@Override
			public ListAdapter createListAdapter(
					ArrayList<AbstractBasicData> listData) {
				// Wraps one list of the map in an AttendingSelectListAdapter over an array copy of
				// its items.
				ListAdapter Adp = new AttendingSelectListAdapter(SearchCalenderSubActivity.this, R.layout.attending_list_item_yaku, listData.toArray(new AbstractBasicData[0]));
				return Adp;
			}
			
			
			@Override
			public ListAdapter createListAdapter(
					HashMap<Integer, ArrayList<AbstractBasicData>> listData) {
				return null;
			}


		};

	}

	/**
	 * リストアイテムが押下された時の処理.
	 */
    private AdapterView.OnItemClickListener listenerListClicked = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 詳細画面へ遷移

			Intent intent = new Intent(view.getContext(), DetailActivity.class);

			// インテント情報を設定
			AbstractBasicData listdata = (AbstractBasicData)parent.getAdapter().getItem(position);
			// Flattens every list of listAuthor, in the map's iteration order, into one list that
			// becomes the detail screen's pages.
			ArrayList<AbstractBasicData> aray_data = new ArrayList<AbstractBasicData>();
			Iterator<Map.Entry<Integer,ArrayList<AbstractBasicData>>> listDatas = listAuthor.entrySet().iterator();
			
			while(listDatas.hasNext()) {
				Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();
				ArrayList<AbstractBasicData> aray = entry.getValue();
				for(int i=0;i < aray.size();i++){
					aray_data.add(aray.get(i));
				}
			}
			
			// Finds the first flattened item whose mAbstractNo matches the tapped one, and its
			// index becomes the start page. For example, with lists of 3 and 2 items iterated in
			// that order, tapping the second item of the second list gives index 4. If nothing
			// matches, no screen is opened.
			for(int i=0;i < aray_data.size();i++){
				AbstractBasicData value = aray_data.get(i);
				if( value.mAbstractNo == listdata.mAbstractNo ){
					intent.putExtra("INTENT_SEARCH_TYPE", mSearchType);
					intent.putExtra("INTENT_START_PAGE_INDEX", i);
					intent.putExtra("INTENT_GLOBAL_DATA", true);
					SocietyApplication app = (SocietyApplication) getApplication();
					// The flattened list is handed to the application object, and the intent
					// carries INTENT_GLOBAL_DATA set to true.
					app.pushData(aray_data);

					// 引数で、顕現インテントクラス、リクエストコードを渡す
					SearchCalenderSubActivity.this.startActivityForResult(intent, 0);
					// Stops after the first match, so only one detail screen is started.
					break;
				}
			}
		}
	};
	
	@Override
	protected SectionMapInterface<ArrayList<AbstractBasicData>> createSectionListInterface() {
        return new MapSection<ArrayList<AbstractBasicData>>() {
			@Override
			public int getSectionIndex(
					ArrayList<AbstractBasicData> data) {
				// Every list reports section index 0.
				return 0;
			}

			@Override
			public ListAdapter getSectionName(
					ArrayList<AbstractBasicData> listData) {
				ListAdapter adapter2;
				int mLanguage = LanguageManager.getLanguage(getBaseContext());
				// Language 0 uses the Japanese row layout, and other values use the English one.
				if (mLanguage == 0) {
					adapter2 = new SessionListAdapter(SearchCalenderSubActivity.this, R.layout.session_list_item, listData.toArray(new AbstractBasicData[0]));
				}else{
					adapter2 = new SessionListAdapter(SearchCalenderSubActivity.this, R.layout.session_list_item_en, listData.toArray(new AbstractBasicData[0]));
				}
				
				
				SessionListAdapter  adapter = (SessionListAdapter)adapter2;
				// Map icon taps pass the row's data to IntentMap.MapMove, bookmark taps do nothing
				// here, and memo taps open MemoEditActivity.
				adapter.setOnCustomListener(new SessionListAdapter.OnCustomListener() {
					
					// マップアイコンクリックリスナ用インターフェース
					@Override
		            public void onClickMap(AbstractBasicData data) {
		            	IntentMap.MapMove(SearchCalenderSubActivity.this,getApplicationContext() ,data);
		            }	
					
					@Override
					public void onClickBookmark(AbstractBasicData data) {
					}
		            
					// メモアイコンクリックリスナ用インターフェース
					@Override
		            public void onClickMemo(AbstractBasicData data) {
					
						// メモ編集画面を表示
						Intent intent = new Intent(SearchCalenderSubActivity.this, MemoEditActivity.class);
						// インテント情報を設定
						intent.putExtra("NO", data.mSessionNo);
						// The memo editor receives the session's number, name, sub-name, color and
						// current memo, with SESSIONABSTRUCT fixed at 1.
						intent.putExtra("SESSIONABSTRUCT", 1);
						intent.putExtra("ID", data.mSessionName);
						intent.putExtra("Title", data.mSubSessionName);
						intent.putExtra("Color", data.mCategoryColor);
						intent.putExtra("Memo", data.mSessionMemo);
						
						// 引数で、顕現インテントクラス、リクエストコードを渡す
						SearchCalenderSubActivity.this.startActivityForResult(intent, 0);
						
					}                
				});
				
				return adapter2;
				
			}
        };
	}
	public void count_list(){
		int mLanguage = LanguageManager.getLanguage(getBaseContext());
		Intent intent = this.getIntent();
		// Reloads the search fields from the intent, with the same values and defaults as
		// onCreate.
		mSearchType = intent.getIntExtra(INTENT_SEARCH_TYPE, 1);
		mSearchText = intent.getIntExtra(INTENT_SEARCH_TEXT, 1);
		mStartTime = intent.getStringExtra(INTENT_SEARCH_STARTTIME);
		mEndTime = intent.getStringExtra(INTENT_SEARCH_ENDTIME);
		mTitle = intent.getStringExtra(INTENT_TITLE_TEXT);
		
		int count = 0;
		// Total hits are the sum of all list sizes; for lists of 4 and 3 items, count is 7.
		Iterator<Map.Entry<Integer,ArrayList<AbstractBasicData>>> listDatas = listAuthor.entrySet().iterator();
		
		while(listDatas.hasNext()) {
			Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();
			ArrayList<AbstractBasicData> aray = entry.getValue();
			count = count + aray.size();	
		}
		// タイトル表示
		String titleText = intent.getStringExtra(INTENT_TITLE_TEXT);
		TextView view = (TextView) findViewById(R.id.title_text);
		// Uses the title extra, and falls back to mTitle when the extra is null.
		view.setText(titleText == null ? mTitle : titleText);
		
		view = (TextView)findViewById(R.id.title_number);
		// The count view is set to GONE and nothing in this file makes it visible again, so its
		// text, "(7件の結果)" in Japanese mode or "(7Hit)" otherwise for a count of 7, is set but not
		// shown.
		view.setVisibility(View.GONE);
		if (mLanguage == 0) {
			view = (TextView)findViewById(R.id.title_number);
			view.setText("(" + String.format("%d", count) + "件の結果" + ")");
		}else{
			view = (TextView)findViewById(R.id.title_number);
			view.setText("(" + String.format("%d", count) + "Hit" + ")");
		}
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
		
		// Records this screen's name in the shared static TopActivity.mActivetiyName on every
		// start.
		TopActivity.mActivetiyName = "CalenderAct";
		
		// Each start builds a new TabBarHelper, which replaces the previous one.
		mTabBarHelper = new TabBarHelper(this);
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

}
