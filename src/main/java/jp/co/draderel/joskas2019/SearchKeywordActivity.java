/*
 * Shows the abstracts that match a keyword passed in the launching intent under
 * INTENT_SEARCH_TEXT, grouped as a map of lists. getDatabase queries the database for the current
 * language, stores the result in listAuthor and refreshes the title through count_list. Each group
 * is drawn by a SessionListAdapter from the section interface, and every group falls in section 0.
 * A list tap flattens listAuthor, finds the tapped abstract by its number, hands the flat list to
 * the application and opens DetailActivity at that position.
 */
package jp.co.draderel.joskas2019;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class SearchKeywordActivity extends BaseHashMapActivity<Integer, AbstractBasicData>
{
	public static final String	INTENT_SEARCH_TEXT = "INTENT_SEARCH_TEXT";

	private String				mSearchText;
	/**
	 * Written by getDatabase and read by the click listener, so a tap is always resolved against
	 * the last query result. Each query replaces the map rather than adding to it.
	 */
	HashMap<Integer, ArrayList<AbstractBasicData>>		listAuthor      = new HashMap<Integer, ArrayList<AbstractBasicData>>();

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		final Intent		intent = getIntent();
		// Clears the ACTIVITY_END flag in the private PREFERENCES_FILE store on every creation.
		// commit writes it synchronously, before the screen is built.
		SharedPreferences  settings		= getSharedPreferences("PREFERENCES_FILE", Context.MODE_PRIVATE);
		SharedPreferences.Editor	editor		= settings.edit();

		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();

		// Read before super.onCreate, so the keyword is already set if the base class loads data
		// while it is being created.
		mSearchText = intent.getStringExtra(INTENT_SEARCH_TEXT);

		super.onCreate(savedInstanceState);

		// Done after super.onCreate, once the list view can be found by id. Taps on its rows go to
		// the detail screen.
		ListView list = (ListView)getListActivityInterface().getListView();
		list.setOnItemClickListener(listenerListClicked);

	}
	private TabBarHelper				mTabBarHelper = null;
	ToggleButton   mButtonFavorite		= null;

	@Override
	protected HashMapActivityInterface< Integer, AbstractBasicData > createListActivityInterface()
	{
		return new HashMapActivityInterface< Integer, AbstractBasicData >()
		{
			@Override
			public
			ListAdapter createListAdapter( ArrayList< AbstractBasicData > listData )
			{
				// Each flat list is copied into an array for the adapter, which uses the
				// attending_list_item_yaku row layout.
				AttendingSelectListAdapter adapter = new AttendingSelectListAdapter(SearchKeywordActivity.this, R.layout.attending_list_item_yaku, listData.toArray( new AbstractBasicData[ 0 ] ));
				return adapter;
			}

                @Override
                public ListAdapter createListAdapter(HashMap<Integer, ArrayList<AbstractBasicData>> listData) {

					return null;
                }

				// Language code 0 queries DatabaseManager and any other code queries
				// DatabaseManagerEn, both with the same keyword. count_list then updates the title
				// before the new map is returned.
				public HashMap<Integer, ArrayList<AbstractBasicData>> getDatabase()
			{
				DatabaseManager				dbManager;
				DatabaseManagerEn			dbManagerEn;
				int	lang;

				lang = LanguageManager.getLanguage(getBaseContext());

				if ( lang == 0 ) {
					dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();

					listAuthor = dbManager.selectAbstractAtKeyword(mSearchText);

				} else {
					dbManagerEn = ((SocietyApplication)getApplication()).getDatabaseManagerEn();

					listAuthor = dbManagerEn.selectAbstractAtKeyword(mSearchText);
				}

				count_list();

				return listAuthor;
			}

			@Override
			public
			int getLayoutID()
			{
				return R.layout.search_sub_list;
			}

			@Override
			public
			ListView getListView()
			{
				return ( ListView )findViewById( R.id.Sub_ListView );
			}
		};
	}

	@Override
	protected SectionMapInterface< ArrayList<AbstractBasicData> > createSectionListInterface()
	{
		return new MapSection< ArrayList<AbstractBasicData> >()
		{
			// Every group maps to section 0, so all groups share a single section.
			@Override public int getSectionIndex( ArrayList< AbstractBasicData > data )
			{
				return 0;
			}

			// Builds the adapter for one group. Only the row layout depends on the language.
			@Override
			public
			ListAdapter getSectionName( ArrayList< AbstractBasicData > listData )
			{
				int					lang;
				SessionListAdapter	adapter_session;
				
				lang = LanguageManager.getLanguage(getBaseContext());

				if ( lang == 0) {
					adapter_session = new SessionListAdapter(SearchKeywordActivity.this, R.layout.session_list_item, listData.toArray( new AbstractBasicData[ 0 ] ));
				} else {
					adapter_session = new SessionListAdapter(SearchKeywordActivity.this, R.layout.session_list_item_en, listData.toArray( new AbstractBasicData[ 0 ] ));

				}

				// Map taps go to IntentMap.MapMove, and bookmark taps have no action here.
				adapter_session.setOnCustomListener(new SessionListAdapter.OnCustomListener(){
					@Override
					public void onClickMap(AbstractBasicData data)
					{
						IntentMap.MapMove(SearchKeywordActivity.this, getApplicationContext(), data);
					}
					
					@Override
					public void onClickBookmark(AbstractBasicData data)
					{
					}
					
					@Override
					public void onClickMemo(AbstractBasicData data)
					{
						// Opens the memo editor for the session with request code 0. It passes
						// SESSIONABSTRUCT as 1 together with the session number, names, color and
						// current memo.
						Intent intent = new Intent(SearchKeywordActivity.this, MemoEditActivity.class);
						intent.putExtra("NO", data.mSessionNo);
						intent.putExtra("SESSIONABSTRUCT", 1);
						intent.putExtra("ID", data.mSessionName);
						intent.putExtra("Title", data.mSubSessionName);
						intent.putExtra("Color", data.mCategoryColor);
						intent.putExtra("Memo", data.mSessionMemo);

						SearchKeywordActivity.this.startActivityForResult(intent, 0);
					}
				});

				return adapter_session;
			}
		};
	}

	/**
	 * A tapped row is found by comparing mAbstractNo with each entry of listAuthor, flattened in
	 * the map's iteration order, which for a HashMap need not follow the keys. For example, groups
	 * {1:[A,B], 2:[C]} iterated in that order flatten to [A,B,C], and tapping C gives
	 * INTENT_START_PAGE_INDEX 2. The first match wins, and if nothing matches no screen opens.
	 */
	private AdapterView.OnItemClickListener	listenerListClicked = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick( AdapterView< ? > parent, View view, int position, long id )
		{
			final Intent intent = new Intent( view.getContext(), DetailActivity.class );

			AbstractBasicData	listdata = ( AbstractBasicData )parent.getAdapter().getItem(position);

			ArrayList<AbstractBasicData>		aray;
			ArrayList<AbstractBasicData>		aray_data = new ArrayList<AbstractBasicData>();
			AbstractBasicData					value;

			Iterator< Map.Entry< Integer, ArrayList<AbstractBasicData> > > listDatas	= listAuthor.entrySet().iterator();

			while (listDatas.hasNext()) {
				final Map.Entry< Integer, ArrayList<AbstractBasicData> > entry = listDatas.next();

				aray = entry.getValue();
				for (int i = 0; i < aray.size(); i++) {
					aray_data.add(aray.get(i));
				}
			}

			for (int i = 0; i < aray_data.size(); i++) {
				value = aray_data.get(i);
				
				if ( value.mAbstractNo == listdata.mAbstractNo ) {
					intent.putExtra("INTENT_START_PAGE_INDEX", i);

					intent.putExtra("INTENT_GLOBAL_DATA", true);
					SocietyApplication app = (SocietyApplication)getApplication();
					// The flattened list is pushed to the application before DetailActivity
					// starts. It goes along with INTENT_GLOBAL_DATA set to true and the start
					// index.
					app.pushData(aray_data);

					SearchKeywordActivity.this.startActivityForResult(intent, 0);
					break;
				}
			}

		}
	};


	/**
	 * The empty body means focus changes do nothing here, and the superclass method is not called.
	 */
	@Override public void onWindowFocusChanged( boolean hasFocus ) { }

	/**
	 * Totals the entries of all groups in listAuthor. It shows the search text from the intent in
	 * title_text, or an empty string when the extra is missing, and hides title_number.
	 */
	public void count_list()
	{
		final Intent	intent = getIntent();
		Iterator< Map.Entry< Integer, ArrayList<AbstractBasicData> > > listDatas	= listAuthor.entrySet().iterator();
		ArrayList<AbstractBasicData>                      listData;
		String                          titleText;
        
		int								count;

		count = 0;
		
		// Re-reads the keyword from the intent, so mSearchText matches the extra each time the
		// list is loaded.
		mSearchText = intent.getStringExtra(INTENT_SEARCH_TEXT);

		while (listDatas.hasNext()) {
			final Map.Entry< Integer, ArrayList<AbstractBasicData> > entry = listDatas.next();

			listData = entry.getValue();
			count += listData.size();
		}

		titleText = intent.getStringExtra(INTENT_SEARCH_TEXT);
		((TextView)findViewById(R.id.title_text)).setText( (titleText == null) ? "" : titleText );

		((TextView)findViewById(R.id.title_number)).setVisibility(View.GONE);
	}


	@Override
	public void onStart()
	{
		super.onStart();

		// Stores the screen name in a static field of TopActivity and builds a new tab bar helper
		// on every start, including returns from the detail or memo screens.
		TopActivity.mActivetiyName = "CalenderSubAct";
		mTabBarHelper = new TabBarHelper(this);
	}

}
