/*
 * Shows the results of one search as a list of abstracts and opens a detail or memo screen for a
 * chosen row. onCreate reads the search type, session number and text from the launching intent.
 * The list interface's getDatabase then runs the matching query on the default or En database
 * manager, picked by LanguageManager, keeps the result in listAuthor and calls count_list to write
 * the title and hit count. The section interface builds the row adapter, whose map and memo
 * buttons start other screens. A row click flattens the list data into one list, finds the clicked
 * abstract's position in it and hands both to DetailActivity through the application's pushData.
 */
package jp.co.draderel.joskas2019;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
import jp.co.telvivio.endoscopic.society.database.AttendingCategoryList;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.PersonInfo;
import jp.co.telvivio.endoscopic.society.logic.IntentMap;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

/**
 * Binds the base class's map-of-lists model to Integer keys and AbstractBasicData rows, the shape
 * shared by getDatabase, count_list and the click listener.
 */
public class SearchSubActivity extends BaseHashMapActivity<Integer , AbstractBasicData>{

    /**
     * Intent extra keys read in onCreate and count_list; INTENT_SEARCH_TYPE picks the query, with
     * types 1, 2, 3 and 11 handled, and INTENT_SEARCH_NO is the number turned into search text for
     * types 1 and 11.
     */
    public static final String INTENT_SEARCH_TEXT = "INTENT_SEARCH_TEXT";
    /**
     * Optional title; when it is absent, count_list shows the search text instead.
     */
    public static final String INTENT_TITLE_TEXT = "INTENT_TITLE_TEXT";
    public static final String INTENT_SEARCH_TYPE = "INTENT_SEARCH_TYPE";
    public static final String INTENT_SEARCH_NO = "INTENT_SEARCH_NO";
    /**
     * Carries a serialized PersonInfo for type 2 or an AttendingCategoryList for types 1, 3 and
     * 11.
     */
    public static final String INTENT_SEARCH_ARRAY = "INTENT_SEARCH_ARRAY";


    /**
     * Latest search result, grouped in lists under Integer keys; getDatabase writes it, count_list
     * reads it, and the click listener replaces it with the base class's list data.
     */
    HashMap<Integer , ArrayList<AbstractBasicData>> listAuthor = new HashMap<Integer , ArrayList<AbstractBasicData>>();

    Button view_session_Map = null;
    Button view_session_Bookmark = null;

    /**
     * Replaced by the intent's PersonInfo for type 2; when listAuthor is null, the click listener
     * wraps it in a one-element list to query again.
     */
    PersonInfo PersonsList = new PersonInfo();

    AttendingCategoryList AttendingList = new AttendingCategoryList();
    private int mSearchType;
    private String mSearchText;
    private int mSessionNo;
    private TabBarHelper mTabBarHelper = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing type or number both default to 3, so an intent without extras runs the
        // attending-text search.
        mSearchType = intent.getIntExtra(INTENT_SEARCH_TYPE, 3);
    	mSessionNo = intent.getIntExtra(INTENT_SEARCH_NO, 3);
        mSearchText = intent.getStringExtra(INTENT_SEARCH_TEXT);

        switch (mSearchType) {
            case 1:
                AttendingList = (AttendingCategoryList) intent.getSerializableExtra(INTENT_SEARCH_ARRAY);
                break;
            case 2:
                PersonsList = (PersonInfo) intent.getSerializableExtra(INTENT_SEARCH_ARRAY);
                break;
            case 3:
                AttendingList = (AttendingCategoryList) intent.getSerializableExtra(INTENT_SEARCH_ARRAY);
                break;
            case 11:
                AttendingList = (AttendingCategoryList) intent.getSerializableExtra(INTENT_SEARCH_ARRAY);
                break;
            default:
                break;
        }
        // The search fields are set before super.onCreate, so they already hold the intent's
        // values if the base class calls into the interfaces during its own creation.
        super.onCreate(savedInstanceState);

    	ListView listView = getListActivityInterface().getListView();

        // Row clicks go to listenerListClicked, which opens the detail screen.
        listView.setOnItemClickListener(listenerListClicked);

    }

    @Override
	protected HashMapActivityInterface<Integer , AbstractBasicData> createListActivityInterface() {
		return new HashMapActivityInterface<Integer , AbstractBasicData>() {

				@Override
				public ListAdapter createListAdapter(ArrayList<AbstractBasicData> listData) {
            	// Copies the rows into an array for the adapter; each row uses the
            	// attending_list_item_yaku layout.
            	AttendingSelectListAdapter adapter = new AttendingSelectListAdapter(SearchSubActivity.this, R.layout.attending_list_item_yaku, listData.toArray(new AbstractBasicData[]{}));
        	 return adapter;
			}

				@Override
				public int getLayoutID() {

				int lang = LanguageManager.getLanguage(getBaseContext());

					// Language 0 selects the layout that goes with the Japanese hit-count text in
					// count_list; any other value gets the _en layout.
					return (lang == 0) ? R.layout.search_sub_list : R.layout.search_sub_list_en;

				}
				/**
				 * 検索条件に合うデータをDBから取得して返却する。
				 *
				 */
				@Override
				public HashMap<Integer , ArrayList<AbstractBasicData>> getDatabase() {

					// Both branches run the same four queries and differ only in the manager:
					// DatabaseManager for language 0, DatabaseManagerEn otherwise. Each case
					// stores its result in listAuthor before calling count_list, which reads that
					// field. A type outside 1, 2, 3 and 11 returns null without touching the
					// title.
					int lang = LanguageManager.getLanguage(getBaseContext());
			        if (lang == 0) {
						DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
						switch (mSearchType) {
		                case 2:
							// Type 2 is two steps: find persons whose name matches mSearchText,
							// then load the abstracts of those persons.
							ArrayList<PersonInfo> persons_list = dbManager.selectPersonAtPersonName(mSearchText);
							listAuthor = dbManager.selectAbstractAtPersons(persons_list);

							count_list();
							return listAuthor;
		                case 3:
		                	// Type 3 first looks up persons by mSearchText through
		                	// selectPersonAtAttending, then loads their abstracts the same way.
		                	ArrayList<PersonInfo> personArray = dbManager.selectPersonAtAttending(mSearchText);
		        			listAuthor = dbManager.selectAbstractAtPersons(personArray);

							count_list();
							return listAuthor;
		                case 1:
		                	// Types 1 and 11 search by the session number as text, so mSessionNo
		                	// 12 gives "12", and pass the search type along with it.
		                	String CategorySearchText = String.valueOf(mSessionNo);
		                	listAuthor = dbManager.selectAbstractLikeSearchText( CategorySearchText, mSearchType );

							count_list();
							return listAuthor;
		                case 11:
		                	String SessionSearchText = String.valueOf(mSessionNo);
		                	listAuthor = dbManager.selectAbstractLikeSearchText( SessionSearchText, mSearchType );

							count_list();
							return listAuthor;
		                default:
		                    break;
		            }
					return null;

		        } else {
						DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
						switch (mSearchType) {
		                case 2:
							ArrayList<PersonInfo> persons_list = dbManager.selectPersonAtPersonName(mSearchText);
							listAuthor = dbManager.selectAbstractAtPersons(persons_list);

							count_list();
							return listAuthor;
		                case 3:
		                	ArrayList<PersonInfo> personArray = dbManager.selectPersonAtAttending(mSearchText);
		        			listAuthor = dbManager.selectAbstractAtPersons(personArray);

							count_list();
							return listAuthor;
		                case 1:
		                	String CategorySearchText = String.valueOf(mSessionNo);
		                	listAuthor = dbManager.selectAbstractLikeSearchText( CategorySearchText, mSearchType );

							count_list();
							return listAuthor;
		                case 11:
		                	String SessionSearchText = String.valueOf(mSessionNo);
		                	listAuthor = dbManager.selectAbstractLikeSearchText( SessionSearchText, mSearchType );

							count_list();
							return listAuthor;
		                default:
		                    break;
		            }
					return null;
		        }

		        }

					@Override
					public ListView getListView() {
						return (ListView)findViewById(R.id.Sub_ListView);
					}

				@Override
				public ListAdapter createListAdapter(
						HashMap<Integer, ArrayList<AbstractBasicData>> listData) {
			    	// No adapter is made from the whole map here; getSectionName below builds one
			    	// for each list.
			    	return null;
				}
    	};

   }

	@Override
	protected SectionMapInterface<ArrayList<AbstractBasicData>> createSectionListInterface() {
		return new MapSection<ArrayList<AbstractBasicData>>() {

			@Override
			public int getSectionIndex(ArrayList<AbstractBasicData> data) {
				// Every list falls into section 0.
				return 0;
			}

			@Override
			public ListAdapter getSectionName(ArrayList<AbstractBasicData> listData) {
				int lang = LanguageManager.getLanguage(getBaseContext());
				SessionListAdapter adapter_session ;
				// The row layout follows the same language rule as getLayoutID.
				if(lang == 0){
					adapter_session = new SessionListAdapter(SearchSubActivity.this, R.layout.session_list_item, listData.toArray(new AbstractBasicData[0]));
				} else {
					adapter_session = new SessionListAdapter(SearchSubActivity.this, R.layout.session_list_item_en, listData.toArray(new AbstractBasicData[0]));
				}

				adapter_session.setOnCustomListener(new SessionListAdapter.OnCustomListener() {
					//地図ボタンを押したときのリスナー
					 @Override
					 public void onClickMap(AbstractBasicData item) {
						 // The map button hands the row's data to IntentMap together with this
						 // activity.
						 IntentMap.MapMove(SearchSubActivity.this, getApplicationContext(), item);
					 }

					//BookMarkボタンを押したときのリスナー
					 @Override
					 public void onClickBookmark(AbstractBasicData item) {
					 }

					//memoボタンを押したときのリスナー
					 @Override
					 public void onClickMemo(AbstractBasicData item) {
						 // Opens the memo editor for the row's session with its number, name,
						 // sub-session name, colour and existing memo, with SESSIONABSTRUCT fixed
						 // at 1, and starts it for a result with request code 0.
						 Intent intent = new Intent(SearchSubActivity.this, MemoEditActivity.class);
							intent.putExtra("NO", item.mSessionNo);
							intent.putExtra("SESSIONABSTRUCT", 1);
							intent.putExtra("ID", item.mSessionName);
							intent.putExtra("Title", item.mSubSessionName);
							intent.putExtra("Color", item.mCategoryColor);
							intent.putExtra("Memo", item.mSessionMemo);
					        startActivityForResult(intent, 0);
					 }
				});

				return adapter_session;
			}
		} ;
	}

/**
 * Opens DetailActivity on the clicked row, passing the whole result as one list together with the
 * row's index in that list.
 */
private AdapterView.OnItemClickListener listenerListClicked = new AdapterView.OnItemClickListener() {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    	 // 詳細画面を表示するための準備のみしてあげて、あとは動かさない
        Intent intent = new Intent(view.getContext(), DetailActivity.class);
        // クリックされたデータを取得
        AbstractBasicData listdata = (AbstractBasicData)parent.getAdapter().getItem(position);

        // When no result is kept, the query runs again by type as in getDatabase, except that type
        // 2 uses the PersonInfo from the intent instead of a name search.
        if(listAuthor == null){
            int lang = LanguageManager.getLanguage(getBaseContext());
            if (lang == 0) {
            	DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
	            switch (mSearchType) {
	                case 2:
	                	ArrayList<PersonInfo> persons_list = new ArrayList<PersonInfo>();
	                		persons_list.add(PersonsList);
							listAuthor = dbManager.selectAbstractAtPersons(persons_list);
	                    break;
	                case 3:
	                   	ArrayList<PersonInfo> personArray = dbManager.selectPersonAtAttending(mSearchText);
	        			listAuthor = dbManager.selectAbstractAtPersons(personArray);
	                    break;
	                case 1:
	                	String CategorySearchText = String.valueOf(mSessionNo);
	                	listAuthor = dbManager.selectAbstractLikeSearchText( CategorySearchText, mSearchType );
	                    break;
	                case 11:
	                	String SessionSearchText = String.valueOf(mSessionNo);
	                	listAuthor = dbManager.selectAbstractLikeSearchText( SessionSearchText, mSearchType );
	                    break;
	                default:
	                    break;
	            }
            } else {
            	DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
	            switch (mSearchType) {
	                case 2:
	                	ArrayList<PersonInfo> persons_list = new ArrayList<PersonInfo>();
	                		persons_list.add(PersonsList);
							listAuthor = dbManager.selectAbstractAtPersons(persons_list);
	                    break;
	                case 3:
	                   	ArrayList<PersonInfo> personArray = dbManager.selectPersonAtAttending(mSearchText);
	        			listAuthor = dbManager.selectAbstractAtPersons(personArray);
	                    break;
	                case 1:
	                	String CategorySearchText = String.valueOf(mSessionNo);
	                	listAuthor = dbManager.selectAbstractLikeSearchText( CategorySearchText, mSearchType );
	                    break;
	                case 11:
	                	String SessionSearchText = String.valueOf(mSessionNo);
	                	listAuthor = dbManager.selectAbstractLikeSearchText( SessionSearchText, mSearchType );
	                    break;
	                default:
	                    break;
	            }
            }

        }
    	// The base class's list data passes through the application's push and pop and becomes
    	// listAuthor, so the flattening below works on that data.
    	SocietyApplication app_list = (SocietyApplication) getApplication();
    	app_list.pushData(getListData());
        listAuthor = (HashMap<Integer, ArrayList<AbstractBasicData>>) app_list.popData();

        ArrayList<AbstractBasicData> aray_data = new ArrayList<AbstractBasicData>();

        // Joins every group in the map's iteration order. HashMap fixes no order, but the index
        // found below refers to this same list, and that list is what gets handed on.
        Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas = listAuthor.entrySet().iterator();
		while(listDatas.hasNext()){

			Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();

			ArrayList<AbstractBasicData> aray = entry.getValue();
			for(int i = 0 ; i < aray.size() ; i++){
				aray_data.add(aray.get(i));
			}
		}

		// Finds the first row whose mAbstractNo matches the clicked one. For example, if the
		// groups come as 2 rows then 3 rows and the match is the second row of the second group,
		// the index is 3. With no match nothing is started.
		for(int i = 0 ; i < aray_data.size() ; i++){
			AbstractBasicData value = aray_data.get(i);
			if(value.mAbstractNo == listdata.mAbstractNo){
		        intent.putExtra("INTENT_SEARCH_TYPE", mSearchType);
		        intent.putExtra("INTENT_START_PAGE_INDEX", i);
		    	// INTENT_GLOBAL_DATA goes with the pushData call below, which places the flattened
		    	// list on the application before the activity starts.
		    	intent.putExtra("INTENT_GLOBAL_DATA", true);

		        SocietyApplication app = (SocietyApplication) getApplication();
		        app.pushData(aray_data);
		        startActivityForResult(intent,0);

		        break;
			}
		}
    }
};
/**
 * Reads the three search extras from the intent again, then sums the sizes of all groups in
 * listAuthor, which must be non-null here, and writes the title and the hit count.
 */
public void count_list(){
    int lang = LanguageManager.getLanguage(getBaseContext());

    Intent intent = getIntent();
	mSearchType = intent.getIntExtra(INTENT_SEARCH_TYPE, 3);
	mSessionNo = intent.getIntExtra(INTENT_SEARCH_NO, 3);
    mSearchText = intent.getStringExtra(INTENT_SEARCH_TEXT);

    int count = 0;

    Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas = listAuthor.entrySet().iterator();
	while(listDatas.hasNext()){

    	Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();

		// Groups of 4 and 1 rows give a total of 5, written as "(5Hit)" for any language other
		// than 0.
		count = count + entry.getValue().size();
	}

    String titleText = intent.getStringExtra(INTENT_TITLE_TEXT);
    ((TextView) findViewById(R.id.title_text)).setText(titleText == null ? mSearchText : titleText);

    ((TextView) findViewById(R.id.title_number)).setVisibility(View.GONE);
    if (lang == 0) {
            ((TextView) findViewById(R.id.title_number)).setText("(" + String.format("%d", count) + "件の結果)");
    } else {
    	    ((TextView) findViewById(R.id.title_number)).setText("(" + String.format("%d", count) + "Hit)");
    }

}
    @Override
    public void onStart() {
        super.onStart();

        // On each start, records this screen's name in TopActivity's static field, then builds a
        // new TabBarHelper for the tab bar.
        TopActivity.mActivetiyName = "SearchSubActivity";

        //タブの生成
        mTabBarHelper = new TabBarHelper(this);
    }
}
