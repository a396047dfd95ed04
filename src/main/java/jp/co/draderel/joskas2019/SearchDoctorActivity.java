/*
 * Lists the people whose names match the search box text, filtered by the categories selected in
 * settings and grouped into sections, and opens an author list for the person tapped. The base
 * activity drives the search through the interface built in createSearchListActivityInterface:
 * getDatabase queries the Japanese or English database depending on LanguageManager and stores
 * both the result map and the search terms in fields that the click listener reuses. On a tap,
 * every section's entries are flattened in map order into one list, which is pushed to the
 * application before SearchListAuthorActivity is started with the person's name. The search box
 * starts with text input switched off and only turns it on after a short delay once it is tapped.
 */
package jp.co.draderel.joskas2019;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.adapter.DoctorSectionAdapter;
import jp.co.telvivio.endoscopic.society.adapter.SearchNameAdapter;
import jp.co.telvivio.endoscopic.society.base.MapSection;
import jp.co.telvivio.endoscopic.society.base.SearchDoctorBaseActivity;
import jp.co.telvivio.endoscopic.society.base.SearchHashMapActivityInterface;
import jp.co.telvivio.endoscopic.society.base.SectionMapInterface;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.PersonInfo;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

public class SearchDoctorActivity extends SearchDoctorBaseActivity<Integer, PersonInfo> {
	
    private TabBarHelper mTabBarHelper = null;
	
    /**
     * Section key to the people in that section, as last returned by getDatabase; LinkedHashMap
     * keeps insertion order, so the flattened list in the click listener follows the order the
     * database produced.
     */
    LinkedHashMap<Integer, ArrayList<PersonInfo>> listPerson = new LinkedHashMap <Integer, ArrayList<PersonInfo>>();
    /**
     * Search terms from the most recent getDatabase call, kept so the click listener can repeat
     * the same query; empty until the first search.
     */
    private ArrayList<String> stringArray = new ArrayList<String>();
    
	/**
	 * Runs in this order: read the selected categories, make sure a result map exists, build one
	 * flat list of all people, then push it and open the author list.
	 */
	private OnItemClickListener listenerListClicked = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			
			/* カテゴリを選択 */
	    	ArrayList<Integer> result = SettingsActivity.setting_select(sharedPreferences);
			
			Intent intent = new Intent(view.getContext(), SearchListAuthorActivity.class);
	    	
			PersonInfo personData = (PersonInfo)parent.getAdapter().getItem(position);
        
	    	// If no map is held, the query is rerun with the stored terms and current categories,
	    	// using the same language choice as getDatabase.
	    	if (listPerson == null) {
		    	if (LanguageManager.getLanguage(getBaseContext()) == 0) {
		    		DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
		    		listPerson = dbManager.selectPersonDictionaryLikeSearchText(stringArray, false, result);
		    	}
		    	else {
		    		DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
		    		listPerson = dbManager.selectPersonDictionaryLikeSearchText(stringArray, false, result);		
		    	}
	    	}
			
			// The base class's current list data is pushed to the application and popped straight
			// back, and that popped value, cast without a check, becomes the map that is flattened
			// below.
			SocietyApplication app_list = (SocietyApplication)getApplication();
			app_list.pushData(getListData());
			listPerson = (LinkedHashMap<Integer, ArrayList<PersonInfo>>)app_list.popData();
			
			ArrayList<PersonInfo> aray_data = new ArrayList<PersonInfo>();
			// Flattening walks the sections in map order, so two sections holding 2 and 3 people
			// give a five-entry list with the first section's people at indices 0 and 1.
			for (Iterator<Entry<Integer, ArrayList<PersonInfo>>> listDatas = listPerson.entrySet().iterator(); listDatas.hasNext();) {
				Entry<Integer, ArrayList<PersonInfo>> entry = listDatas.next();
				ArrayList<PersonInfo> aray = entry.getValue();
				for (int i=0; i<aray.size(); i++)
					aray_data.add(aray.get(i));
			}
			
			int search_data_position = aray_data.indexOf(personData);
			intent.putExtra("AUTHORNAME", personData.mPersonName);
			
			SocietyApplication app = (SocietyApplication)getApplication();
			// The flat list is pushed to the application just before the author list is started
			// with request code 0.
			app.pushData(aray_data);
			
			startActivityForResult(intent,0);
		}
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		final String PREFERENCES_FILE = "PREFERENCES_FILE";
		final String ACTIVITY_END = "ACTIVITY_END";

		// ACTIVITY_END is reset to false in the private preferences file on every create, before
		// the base class runs its own setup.
		SharedPreferences settings = getSharedPreferences(PREFERENCES_FILE,MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean(ACTIVITY_END, false);
		editor.commit();
		super.onCreate(savedInstanceState);
	       ListView listView;

		// Views are looked up only after super.onCreate, so the base class's setup has already run
		// when the list view and search box are fetched.
		listView = getListActivityInterface().getListView();
		listView.setOnItemClickListener(listenerListClicked);

		// 検索窓のソフトキーボード表示非表示のセット。
		// viewにはEditText(xml上にあったandroid:id="@+id/editTextSearch"を指定)
		getListActivityInterface().getEditText().setInputType(InputType.TYPE_NULL);
		EditText editText = (EditText)findViewById(R.id.editTextSearch);
	    //検索窓のフォーカスが変わった場合はソフトキーボードを非表示に
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {
		    	// Losing or gaining focus always hides the soft keyboard for the search box's
		    	// window.
		    	InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    	imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		    }
		});

		//検索窓がクリックされた場合、少し待ってからソフトキーボードを表示
		editText.setOnClickListener(new OnClickListener() {
		    private View mView;

		    // The task reads mView, which is assigned only after scheduling, so the first tap only
		    // stores the view and later taps act on it. The task is posted to the tapped view, so
		    // it runs on the UI thread.
		    public void onClick(View v) {
		        v.postDelayed(new Runnable() {

		            @Override
		            public void run() {
		                if (mView != null) {
		                	((EditText) mView).setInputType(InputType.TYPE_CLASS_TEXT);
		                	InputMethodManager imm = (InputMethodManager)mView.getContext().getSystemService(INPUT_METHOD_SERVICE);
		                	// toggleSoftInput flips the keyboard's current state rather than
		                	// forcing it open, so it shows only if it was hidden.
		                	imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
		                }
		            }
		        }, 200);
		        mView = v;
		    }
		});

	}
	
	@Override
	protected SearchHashMapActivityInterface<Integer, PersonInfo> createSearchListActivityInterface() {
		return new SearchHashMapActivityInterface<Integer, PersonInfo>() {
			@Override
			public int getLayoutID() {
		    	// Language 0 selects the Japanese layout; any other value selects the English one.
		    	// getSearchHint uses the same rule.
		    	if (LanguageManager.getLanguage(getBaseContext()) == 0)
		    		return R.layout.doctor_search_list;
		    	else
		    		return R.layout.doctor_search_list_en;
			}

			@Override
			public ListView getListView() {
				return (ListView)findViewById(R.id.search_listView);
			}

			@Override
			public EditText getEditText() {
				return (EditText)findViewById(R.id.editTextSearch);
			}

			@Override
			public String getSearchHint() {
		    	if (LanguageManager.getLanguage(getBaseContext()) == 0)
		    		return getString(R.string.TITLE_DOCTOR_LIST_SEARCH);
		    	else 
		    		return getString(R.string.TITLE_DOCTOR_LIST_SEARCH_EN);
			}

			@Override
			public ListAdapter createListAdapter(ArrayList<PersonInfo> listData) {
				// The list is copied into an array for SearchNameAdapter, which renders each
				// person with author_list_item.
				ListAdapter adapter = new SearchNameAdapter(SearchDoctorActivity.this, 
						R.layout.author_list_item, listData.toArray(new PersonInfo[0]));
	            return adapter;
			}

			@Override
			public HashMap<Integer, ArrayList<PersonInfo>> getDatabase() {
				// Reads the categories and the search box text each time the base class asks for
				// data, so changes in settings apply on the next search.
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				/* カテゴリを選択 */
		    	ArrayList<Integer> result = SettingsActivity.setting_select(sharedPreferences);
		    	String searchString = getListActivityInterface().getEditText().getText().toString();
		    	
		    	// 全角スペースのみの場合は空文字として扱う
		    	if(searchString.equals("　")  || searchString.equals("　")){
		    		searchString = "";
		    	}	    	
		    	
				// The converted terms are stored in the field, not just used locally, so a later
				// tap can repeat this exact query.
				stringArray = StringConverter.convertStringToSearchArray(searchString, false, false);
	      
		    	if (LanguageManager.getLanguage(getBaseContext()) == 0) {
		    		DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
		    		listPerson = dbManager.selectPersonDictionaryLikeSearchText(stringArray, false, result);
		    		return listPerson;
		    	}
		    	else {
		    		DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
		    		listPerson = dbManager.selectPersonDictionaryLikeSearchText(stringArray, false, result);
		    		return listPerson;		    		
		    	}
			}

			@Override
			public ListAdapter createListAdapter(
					HashMap<Integer, ArrayList<PersonInfo>> listData) {
				// The map-based adapter variant returns null; rows are built by the ArrayList
				// variant and the section adapter.
				return null;
			}

		};
	}

	@Override
	protected SectionMapInterface<ArrayList<PersonInfo>> createSectionListInterface() {
		// Every section gets index 0, and each section's rows are shown through a
		// DoctorSectionAdapter built from that section's people.
		return new MapSection<ArrayList<PersonInfo>>() {

			@Override
			public int getSectionIndex(ArrayList<PersonInfo> data) {
				return 0;
			}

			@Override
			public ListAdapter getSectionName(ArrayList<PersonInfo> data) {
				DoctorSectionAdapter  adapter_session = new DoctorSectionAdapter(SearchDoctorActivity.this, 
						R.layout.doctor_section_item, data.toArray(new PersonInfo[0]));
				return adapter_session;
			}
				
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Results from the author list are passed to the base class unchanged; this activity adds
    	// no handling of its own.
    	super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Records this screen as the active one and sends the name search view to analytics on
		// every start, creating a fresh TabBarHelper each time.
		TopActivity.mActivetiyName = "DoctorSearch";
		mTabBarHelper = new TabBarHelper(this);
		AnalyticsManager.sendView( "Name Search View", this );
	}

	@Override
	protected void onDestroy() {
		// Cleanup is left entirely to the base class.
		super.onDestroy();
	}

}
