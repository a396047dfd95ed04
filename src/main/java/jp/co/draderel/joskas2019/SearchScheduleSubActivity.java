/*
 * Shows the abstracts of one room and time window that the user has bookmarked, as a single list
 * section. The base activity is configured through two anonymous callbacks. getDatabase loads rows
 * from the Japanese or English database, depending on the language setting. It keeps only the rows
 * bookmarked in the mode given by the bookmark-type extra, then updates the empty-message and
 * title views. listAuthor is the state shared by getDatabase, count_list and the item-click
 * listener, so a click opens DetailActivity on the same filtered rows that were last loaded.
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

public class SearchScheduleSubActivity extends BaseHashMapActivity<Integer, AbstractBasicData> {

	private TabBarHelper mTabBarHelper = null;

	/**
	 * Read from the search-type extra, with 1 as the default, and passed on unchanged to
	 * DetailActivity when a row is tapped.
	 */
	private int mSearchType;
	ToggleButton mButtonFavorite = null;
	/**
	 * Holds the result of the most recent getDatabase call. After filtering it is either empty or
	 * has the single key 0, and count_list and the click listener both iterate it.
	 */
	HashMap<Integer, ArrayList<AbstractBasicData>> listAuthor = new HashMap<Integer, ArrayList<AbstractBasicData>>();

	/**
	 * Read as an int extra, with 1 as the default, and passed as the first argument of
	 * selectAbstractFromRoomNo.
	 */
	private int mSearchText;
	private String mStartTime;
	private String mEndTime;
	private String mTitle;

	/**
	 * A value of 1 keeps rows whose mIsBookmarked is set, and 2 keeps rows whose
	 * mIsSessionBookmarked is set. Any other value keeps no rows, so the empty message shows.
	 */
	private int nBookmarkType;

	public static final String INTENT_SEARCH_TYPE = "INTENT_SEARCH_TYPE";
	public static final String INTENT_SEARCH_TEXT = "INTENT_SEARCH_TEXT";
	public static final String INTENT_BOOKMARK_TYPE = "INTENT_BOOKMARK_TYPE";
	public static final String INTENT_SEARCH_STARTTIME = "INTENT_SEARCH_STARTTIME";
	public static final String INTENT_SEARCH_ENDTIME = "INTENT_SEARCH_ENDTIME";
	public static final String INTENT_TITLE_TEXT = "INTENT_TITLE_TEXT";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Every extra is copied into a field before super.onCreate, so any callback the base class
		// runs during creation already sees these values. The string extras are null when absent.
		mSearchType = intent.getIntExtra(INTENT_SEARCH_TYPE, 1);
		mSearchText = intent.getIntExtra(INTENT_SEARCH_TEXT, 1);
		nBookmarkType = intent.getIntExtra(INTENT_BOOKMARK_TYPE, 1);
		mStartTime = intent.getStringExtra(INTENT_SEARCH_STARTTIME);
		mEndTime   = intent.getStringExtra(INTENT_SEARCH_ENDTIME);
		mTitle = intent.getStringExtra(INTENT_TITLE_TEXT);
		super.onCreate(savedInstanceState);
        // findViewById finds nothing until a content view is set, so the list view is looked up
        // only after super.onCreate.
        ListView listView = (ListView)getListActivityInterface().getListView();
		listView.setOnItemClickListener(listenerListClicked);
	}

    @Override
    protected HashMapActivityInterface<Integer, AbstractBasicData> createListActivityInterface() {
        return new HashMapActivityInterface<Integer, AbstractBasicData>() {
            @Override
            public ListAdapter createListAdapter(ArrayList<AbstractBasicData> listData) {
                AttendingSelectListAdapter adapter_author = new AttendingSelectListAdapter(
                        SearchScheduleSubActivity.this,
                        R.layout.attending_list_item_yaku, listData.toArray(new AbstractBasicData[0]));

                return adapter_author;
            }


            @Override
            public HashMap<Integer, ArrayList<AbstractBasicData>> getDatabase() {
            	// A language value of 0 selects the Japanese database and layouts; any other value
            	// selects the English ones. The same test is repeated in getLayoutID and
            	// getSectionName.
            	int lang = LanguageManager.getLanguage(getBaseContext());
            	if(lang == 0)
            	{
            		DatabaseManager db = ((SocietyApplication)getApplication()).getDatabaseManager();
            		listAuthor = db.selectAbstractFromRoomNo(mSearchText, mStartTime, mEndTime);
            	}
            	else
            	{
            		DatabaseManagerEn db = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
            		listAuthor = db.selectAbstractFromRoomNo(mSearchText, mStartTime, mEndTime);
            	}

    			// Rows from every key of the query result are merged into one list, dropping their
    			// original grouping; the merged list is stored under key 0.
    			Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>>DataList = listAuthor.entrySet().iterator();
    			HashMap<Integer, ArrayList<AbstractBasicData>> temp_hash = new HashMap<Integer, ArrayList<AbstractBasicData>>();
    			ArrayList<AbstractBasicData> tmp_data = new ArrayList<AbstractBasicData>();

    			Map.Entry<Integer, ArrayList<AbstractBasicData>> entry;
    			while(DataList.hasNext())
    			{
    				entry = DataList.next();
    				ArrayList<AbstractBasicData> data = entry.getValue();
    				for(int i = 0; data.size() > i; i++){
    					// The checks are in an else-if chain, so a row is added at most once. For
    					// example, with type 2 a row that has both flags set is kept once, while
    					// with type 1 a row carrying only mIsSessionBookmarked is dropped.
    					if(data.get(i).mIsSessionBookmarked && nBookmarkType == 2){
    						tmp_data.add(data.get(i));
    					}else if(data.get(i).mIsBookmarked && nBookmarkType == 1){
    						tmp_data.add(data.get(i));
    					}
    				}
    			}
    			// Key 0 is added only when something survived the filter, so an empty map signals
    			// "no bookmarks" to the visibility check below and to the click listener.
    			if(tmp_data.size() > 0){
    				temp_hash.put(0,tmp_data);
    			}
    			listAuthor = temp_hash;

        		TextView no_text = (TextView)findViewById(R.id.title_number);
        		no_text.setVisibility(View.GONE);
    			int i = 0;
    			// The message is VISIBLE when the map is empty and INVISIBLE otherwise, so it
    			// still reserves its space in the layout.
    			if(listAuthor.size() == 0)
        		{
        			i = View.VISIBLE;
        		}else{
        			i = View.INVISIBLE;
        		}
        		TextView day = (TextView)findViewById(R.id.day_textView);
    			day.setVisibility(i);
        		// The message text is set whether or not it is visible, matching the current
        		// language.
        		if(lang == 0){

            		day.setText(R.string.VIEW_NO_BOOKMARK);
        		}else{
            		day.setText(R.string.VIEW_NO_BOOKMARK_EN);
        		}
        		// count_list runs after listAuthor has been replaced, so it sums the filtered rows
        		// and refreshes the title on each load.
        		count_list();
    			return listAuthor;
            }


            @Override
            public ListView getListView() {

                // The list view is looked up again on every call rather than cached.
                ListView listView = (ListView)SearchScheduleSubActivity.this.findViewById(R.id.day_listView_item);
                return listView;
            }


            @Override
            public int getLayoutID() {
            	int lang = LanguageManager.getLanguage(getBaseContext());
            	if(lang == 0)
            	{
            		return R.layout.bookmarklist;
            	}
            	else
            	{
            		return R.layout.bookmarklist_en;
            	}
            }


			@Override
			public ListAdapter createListAdapter(
					HashMap<Integer, ArrayList<AbstractBasicData>> listData) {
				return null;
			}
        };
    }


    @Override
    protected SectionMapInterface<ArrayList<AbstractBasicData>> createSectionListInterface() {
        return new MapSection<ArrayList<AbstractBasicData>>(){

            @Override
            public ListAdapter getSectionName(ArrayList<AbstractBasicData> listData) {
                // Builds the adapter for a section's header rows from that section's list,
                // choosing the row layout by language. It attaches a listener whose map action
                // delegates to IntentMap and whose memo action opens MemoEditActivity.
                SessionListAdapter adapter_session;
                int lang = LanguageManager.getLanguage(getBaseContext());
                if(lang == 0)
                {

                    adapter_session = new SessionListAdapter(
                            SearchScheduleSubActivity.this,R.layout.session_list_item,
                    		listData.toArray(new AbstractBasicData[0]));
                }
                else
                {
                	adapter_session = new SessionListAdapter(
                			SearchScheduleSubActivity.this,R.layout.session_list_item_en,
                			listData.toArray(new AbstractBasicData[0]));
                }
                SessionListAdapter.OnCustomListener listener = new SessionListAdapter.OnCustomListener() {

    				@Override
    				public void onClickMap(AbstractBasicData data) {
    					//マップ
    					IntentMap.MapMove(SearchScheduleSubActivity.this,SearchScheduleSubActivity.this.getApplicationContext(),data);
    				}

    				@Override
    				public void onClickBookmark(AbstractBasicData data) {
    				}

    				@Override
    				public void onClickMemo(AbstractBasicData data) {
    					//メモ
    					Intent intent = new Intent(SearchScheduleSubActivity.this, MemoEditActivity.class);
    					// Passes the tapped row's session fields as extras and starts the editor
    					// with request code 0.
    					intent.putExtra("NO", data.mSessionNo);
    					intent.putExtra("SESSIONABSTRUCT", 1);
    					intent.putExtra("ID", data.mSessionName);
    					intent.putExtra("Title", data.mSubSessionName);
    					intent.putExtra("Color", data.mCategoryColor);
    					intent.putExtra("Memo", data.mSessionMemo);
    					startActivityForResult(intent, 0);
    				}
    			};
    			adapter_session.setOnCustomListener(listener);
                return adapter_session;
            }

            @Override
            public int getSectionIndex(ArrayList<AbstractBasicData> data) {
                // Every section reports index 0.
                return 0;
            }

        };
	}

	/**
	 * Re-reads all of the intent extras into their fields, sums the sizes of the lists in
	 * listAuthor, and sets the title text. The title comes from the title extra, or from mTitle
	 * when the extra is null.
	 */
	public void count_list(){
		int lang = LanguageManager.getLanguage(getBaseContext());
		Intent intent = getIntent();
		mSearchType = intent.getIntExtra(INTENT_SEARCH_TYPE, 1);
		nBookmarkType = intent.getIntExtra(INTENT_BOOKMARK_TYPE, 1);
		mSearchText = intent.getIntExtra(INTENT_SEARCH_TEXT, 1);
		mStartTime = intent.getStringExtra(INTENT_SEARCH_STARTTIME);
		mEndTime   = intent.getStringExtra(INTENT_SEARCH_ENDTIME);
		mTitle = intent.getStringExtra(INTENT_TITLE_TEXT);
        int nCount = 0;
        Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas = listAuthor.entrySet().iterator();
        while(listDatas.hasNext())
        {
            Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();
            nCount += (entry.getValue()).size();
        }

		String strTipText = intent.getStringExtra(INTENT_TITLE_TEXT);
		TextView title = (TextView)findViewById(R.id.title_text);
		title.setText( strTipText != null ? strTipText : mTitle);
	}

	/**
	 * Overridden with an empty body, so the superclass handler is not called.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	@Override
	public void onStart(){
		super.onStart();
		// Runs on every start: it records this screen's name in a static field and creates a new
		// TabBarHelper.
		TopActivity.mActivetiyName = "MyScheduleAct";
		mTabBarHelper = new TabBarHelper(this);
	}

	private AdapterView.OnItemClickListener listenerListClicked = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Flattens listAuthor in iteration order, then finds the first row whose mAbstractNo
			// equals the tapped row's. For example, with the flattened list [A(no 5), B(no 9)],
			// tapping B sends start index 1, and the whole list is pushed to the application. If
			// nothing matches, no activity starts.
			Intent intent = new Intent(view.getContext(), DetailActivity.class);
			AbstractBasicData listdata =(AbstractBasicData) parent.getAdapter().getItem(position);
			ArrayList<AbstractBasicData> aray_data = null;
			aray_data = new ArrayList<AbstractBasicData>();
			ArrayList<AbstractBasicData> aray = null;
			for(Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>>listDatas = listAuthor.entrySet().iterator();listDatas.hasNext();)
            {
                Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();
                aray = (ArrayList<AbstractBasicData>)entry.getValue();
                for(int j = 0; j < aray.size(); j++)
		    	{
		    		aray_data.add(aray.get(j));
		    	}
            }
			for(int i = 0; aray_data.size() > i; i++){
				AbstractBasicData value = aray_data.get(i);
				if(value.mAbstractNo == listdata.mAbstractNo)
				{
					intent.putExtra(INTENT_SEARCH_TYPE, mSearchType);
					intent.putExtra("INTENT_START_PAGE_INDEX", i);
					// This flag goes together with Application.pushData, which carries the list
					// itself.
					intent.putExtra("INTENT_GLOBAL_DATA", true);
					SocietyApplication Application = (SocietyApplication)getApplication();
					Application.pushData(aray_data);
					startActivityForResult(intent, 0);
					// The loop stops at the first match, so a duplicated mAbstractNo always opens
					// at its earliest position.
					break;
				}else{
					continue;
				}
			}
		}
	};

}
