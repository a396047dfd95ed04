/*
 * An Android screen that runs one kind of search and shows the matches as a grouped, expandable
 * list. onCreate reads the search parameters from the launching Intent. databaseSQL then picks a
 * query by mSearchType and by language and fills listAuthor. prepareListData or prepareListBack
 * turns that map into header/child items plus a flat listAll, and both are handed to a new
 * ListExpandAnimeAdapter. The scroll listener keeps track of the current scroll offset, so a
 * reload in onStart or onActivityResult can reapply it. The refresh button, the Back key and a
 * returning child activity each rebuild the data or hand it on through the application object.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimeZone;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.adapter.ListExpandAnimeAdapter;
import jp.co.telvivio.endoscopic.society.base.ListItem;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.ContentsInfo;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.HeaderBasicData;
import jp.co.telvivio.endoscopic.society.database.PersonInfo;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

public class SearchSubListExpandAnimeActivity extends Activity {

	private Intent intent;

	public static final String INTENT_SEARCH_TYPE = "INTENT_SEARCH_TYPE";

	public static final String INTENT_SEARCH_NO = "INTENT_SEARCH_NO";

	public static final String INTENT_SEARCH_TEXT = "INTENT_SEARCH_TEXT";

	public static final String INTENT_SEARCH_TMP_NO = "INTENT_SEARCH_TMP_NO";

	public static final String INTENT_SEARCH_ARRAY = "INTENT_SEARCH_ARRAY";

	public static final String INTENT_TITLE_TEXT = "INTENT_TITLE_TEXT";

	public static final String INTENT_GLOBAL_DATA = "INTENT_GLOBAL_DATA";

	public static final String INTENT_BOOKMARK_TYPE = "INTENT_BOOKMARK_TYPE";

	public static final String INTENT_SEARCH_STARTTIME = "INTENT_SEARCH_STARTTIME";

	public static final String INTENT_SEARCH_ENDTIME = "INTENT_SEARCH_ENDTIME";

	public static final String INTENT_SEARCH_ROOMNO = "INTENT_SEARCH_ROOMNO";

	public static final String INTENT_ROOM_ID = "INTENT_ROOM_ID";

	public static final String INTENT_START_PAGE_INDEX = "INTENT_START_PAGE_INDEX";

	public static final String INTENT_CALENDAR = "INTENT_CALENDAR";

	private boolean isCalendarIntent = false;

	private int mSearchType;

	private int mSessionNo;

	private String mSearchText;

	private int nBookmarkType;

	private int mSearchTextNo;

	private String mStartTime;

	private String mEndTime;

	private String mSearchRoom;

	private String mSearchTmpNo;

	private int mIndex;


	private String mTitle;

	/**
	 * Result groups keyed by an integer from the database layer; each value becomes one header
	 * with its children. databaseSQL and updateData replace it wholesale, and search types that no
	 * case handles leave it as the empty map, which gives an empty list.
	 */
	HashMap<Integer, ArrayList<AbstractBasicData>> listAuthor = new HashMap<Integer, ArrayList<AbstractBasicData>>();

	PersonInfo PersonsList = new PersonInfo();

	ContentsInfo AttendingList = new ContentsInfo();

	boolean globalData;

	/**
	 * Filled only when INTENT_GLOBAL_DATA is true, from the application's popData. On Back it is
	 * pushed back when mSearchTmpNo is set, so the detail screen gets its array again; it is
	 * separate from listAll.
	 */
	ArrayList<AbstractBasicData> ｍListAll;

	/**
	 * Every abstract of every group, flattened in group order; rebuilt together with listDataChild
	 * and passed to the adapter.
	 */
	ArrayList<AbstractBasicData> listAll;

	/**
	 * 0 selects the Japanese layout, strings and DatabaseManager; any other value selects the _en
	 * layout and DatabaseManagerEn.
	 */
	int lang;

	List<ListItem<HeaderBasicData, AbstractBasicData>> listDataChild;
	ListAdapter listAdapter;
	ListView expListView;
	private TabBarHelper mTabBarHelper = null;
	/**
	 * Static, so it outlives this instance; when true on a bookmark screen (type 6), onStart
	 * reloads the list and then clears it.
	 */
	public static boolean sessionBM = false;
	/**
	 * First visible row and the pixel top of its view, updated on every scroll and fed to
	 * setSelectionFromTop after a reload, so the user stays at the same place.
	 */
	public int position;
	public int listY;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		/** Extract data of previous activity **/
		intent = getIntent();
		// Without the extra the search type defaults to 3, the participants search.
		mSearchType = intent.getIntExtra(INTENT_SEARCH_TYPE, 3);
		mSessionNo = intent.getIntExtra(INTENT_SEARCH_NO, 3);
		mSearchText = intent.getStringExtra(INTENT_SEARCH_TEXT);
		nBookmarkType = intent.getIntExtra(INTENT_BOOKMARK_TYPE, 1);
		// Room number used by cases 10 and 12; getIntExtra gives 1 when no int is stored under
		// this key.
		mSearchTextNo = intent.getIntExtra(INTENT_SEARCH_TEXT, 1);
		mStartTime = intent.getStringExtra(INTENT_SEARCH_STARTTIME);
		mEndTime = intent.getStringExtra(INTENT_SEARCH_ENDTIME);
		mSearchRoom = intent.getStringExtra(INTENT_SEARCH_ROOMNO);
		mSearchTmpNo = intent.getStringExtra(INTENT_SEARCH_TMP_NO);
		mIndex = intent.getIntExtra(INTENT_START_PAGE_INDEX, 0);
		globalData = intent.getBooleanExtra(INTENT_GLOBAL_DATA, false);
		// popData has to run before any list is built, because the Back path later pushes this
		// same array back.
		if(globalData){

			SocietyApplication app = (SocietyApplication)this.getApplication();

			ｍListAll= (ArrayList<AbstractBasicData>) app.popData();
		}
		mTitle = intent.getStringExtra(INTENT_TITLE_TEXT);
		lang = LanguageManager.getLanguage(this.getBaseContext());
		if(lang == 0){
			setContentView( R.layout.search_sub_list);
		}
		else{
			setContentView( R.layout.search_sub_list_en);
		}
		// Defaults to true when the extra is absent; the flag is only passed through to the
		// adapter.
		isCalendarIntent = intent.getBooleanExtra(INTENT_CALENDAR, true);

		TextView titlenumber = (TextView)findViewById( R.id.title_number);
		titlenumber.setVisibility( View.GONE);

		expListView = (ListView) findViewById( R.id.Sub_ListView);



		/** Access DB to extract search data **/
		databaseSQL();

		/** Organize the data to obtain and display in ListView **/
		prepareListData();

		/** Link adapter to ListView **/
		listAdapter = new ListExpandAnimeAdapter(this,listDataChild, listAll, expListView, isCalendarIntent);
		expListView.setAdapter(listAdapter);

		expListView.setOnScrollListener(new ListView.OnScrollListener(){
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {

				position = expListView.getFirstVisiblePosition();
				// getChildAt(0) is null when no row is laid out, so listY keeps its last value
				// until a child exists.
				if(expListView.getChildCount()>0){
					listY = expListView.getChildAt(0).getTop();
				}

			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}
		});

		expListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			/** Actions when data is clicked **/
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
									int position, long id) {

			}


		});

		expListView.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected( AdapterView<?> parent, View view, int position, long id) {
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});


		ImageButton refreshButton = (ImageButton) findViewById(R.id.imageButtonRefresh);
		// Only the "now session" search (type 7) depends on the clock, so only it gets a manual
		// refresh.
		switch (mSearchType) {
			/** Now Session Activity **/
			case 7:
				refreshButton.setVisibility(View.VISIBLE);
				break;

			default:
				refreshButton.setVisibility(View.GONE);
				break;
		}

		refreshButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				expListView = (ListView) findViewById( R.id.Sub_ListView);

				//Execute below method to refresh data manually

				updateData();

				prepareListData();

				listAdapter = new ListExpandAnimeAdapter(SearchSubListExpandAnimeActivity.this,listDataChild, listAll, expListView, isCalendarIntent);
				expListView.setAdapter(listAdapter);
			}

		});


		/** Mark the activity as not ended **/

		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE",MODE_PRIVATE);
		// Writes ACTIVITY_END false synchronously with commit, so the flag is saved before
		// onCreate returns.
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();
	}

	/**Click the Back key **/

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stays false for every key but Back, and for the DetailActivity branch; true only when
		// the screen just finishes.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A non-null temp number means the screen was opened from the detail flow. The start
			// index and the popped array go back so DetailActivity can rebuild its pages. finish()
			// runs first, so the detail screen replaces this one with no transition animation.
			if(mSearchTmpNo != null){
				Intent intent = new Intent(this, DetailActivity.class);
				intent.putExtra(INTENT_START_PAGE_INDEX, mIndex);
				intent.putExtra(INTENT_GLOBAL_DATA, true);

				/**Access to store the current Activity array */
				SocietyApplication app = (SocietyApplication)getApplicationContext();
				app.pushData(ｍListAll);

				/**Close SubActivity **/
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				finish();
				startActivityForResult(intent, 0);
			} else{
				finish();
				result = true;
			}
		}
		return result;
	}

	/** Get data from DB based on type of search processing **/

	private void databaseSQL(){
		/**Get title name  from intent **/
		String titleText = intent.getStringExtra(INTENT_TITLE_TEXT);
		TextView view = (TextView)findViewById(R.id.title_text);
		// Cases 6 and 7 below overwrite this title with fixed resource strings.
		view.setText( titleText == null ? mTitle : titleText );

		TextView vNoResult = (TextView)findViewById(R.id.no_resultText);
		// Every case stores its result in listAuthor using the manager for the current language; a
		// type with no case keeps whatever listAuthor already held.
		switch (mSearchType) {

			/** Session Search **/
			case 1:
				/**Get sql from data when search **/
				AttendingList = (ContentsInfo)intent.getSerializableExtra(INTENT_SEARCH_ARRAY);
				// The session number is passed as text, e.g. mSessionNo 3 becomes "3", to the same
				// text search used by types 6, 7 and 11.
				String CategorySearchText = String.valueOf(mSessionNo);
				if(lang == 0){
					DatabaseManager dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManager();
					/**Extract 1 Session data.**/
					listAuthor = dbManager.selectAbstractLikeSearchText( CategorySearchText ,mSearchType );
				}
				else{
					DatabaseManagerEn dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManagerEn();
					/**Extract 1 Session data.**/
					listAuthor = dbManager.selectAbstractLikeSearchText( CategorySearchText ,mSearchType );
				}
				break;

			/** Keyword Search **/
			case 2:
				PersonsList = (PersonInfo)intent.getSerializableExtra(INTENT_SEARCH_ARRAY);
				if(lang == 0){
					DatabaseManager dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManager();
					// Two steps: find the persons whose name matches the text, then collect the
					// abstracts linked to those persons.
					ArrayList<PersonInfo> persons_list = dbManager.selectPersonAtPersonName(mSearchText);
					listAuthor = dbManager.selectAbstractAtPersons(persons_list);
				}
				else{
					DatabaseManagerEn dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManagerEn();
					ArrayList<PersonInfo> persons_list = dbManager.selectPersonAtPersonName(mSearchText);
					listAuthor = dbManager.selectAbstractAtPersons(persons_list);
				}
				break;
			/**Participants Search**/
			case 3:
				AttendingList = (ContentsInfo)intent.getSerializableExtra(INTENT_SEARCH_ARRAY);

				if(lang == 0){
					DatabaseManager dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManager();
					/**Extract Participant info**/
					ArrayList<PersonInfo> personArray = dbManager.selectPersonAtAttending(mSearchText);
					/**Get thesis info of participant**/
					listAuthor = dbManager.selectAbstractAtPersons(personArray);
				}
				else{
					DatabaseManagerEn dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManagerEn();
					/**Extract Participant info**/
					ArrayList<PersonInfo> personArray = dbManager.selectPersonAtAttending(mSearchText);
					/**Get thesis info of participant**/
					listAuthor = dbManager.selectAbstractAtPersons(personArray);
				}
				break;


			/** Bookmark Search **/
			case 6:
				if(lang == 0){
					DatabaseManager dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManager();
					// The bookmark query passes the constant text "1" together with type 6.
					listAuthor = dbManager.selectAbstractLikeSearchText( "1", mSearchType );
				}
				else{
					DatabaseManagerEn dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManagerEn();
					listAuthor = dbManager.selectAbstractLikeSearchText( "1", mSearchType );
				}

				/**When the bookmark is clicked,enter the up title.**/

				if(lang == 0){
					TextView viewBmLabel = (TextView)findViewById(R.id.title_text);
					viewBmLabel.setText( getString(R.string.TITLE_BOOKMARK));
				}
				else{
					TextView viewBmLabel = (TextView)findViewById(R.id.title_text);
					viewBmLabel.setText( getString(R.string.TITLE_BOOKMARK_EN));
				}

				// An empty result shows the no-bookmark message and hides the list. The else
				// branch restores both, which matters when this runs again after a reload.
				if(listAuthor.size() == 0){

					vNoResult.setVisibility(View.VISIBLE);
					if(lang == 0){
						vNoResult.setText(getString(R.string.VIEW_NO_BOOKMARK));
					}
					else{
						vNoResult.setText(getString(R.string.VIEW_NO_BOOKMARK_EN));
					}
					expListView.setVisibility(View.GONE);
				}else{
					vNoResult.setVisibility(View.GONE);
					expListView.setVisibility(View.VISIBLE);
				}

				break;

			/**Search Now Session**/
			case 7:
				/**Get current date and time**/
				Locale locale = Locale.JAPAN;
				TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
				Calendar calendar = Calendar.getInstance(timezone, locale);
				calendar.setTimeZone(timezone);

				/** Convert DateTime to string, and compare to entity DB.**/
				String searchText = StringConverter.convertDetailStringFromCalendar(calendar);

				/**If the room is chosen in advance, browse within this room.**/
				if( mSearchRoom != null ) {
					searchText = mSearchRoom + "," + searchText;
				}
				if(lang == 0){
					DatabaseManager dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManager();
					listAuthor = dbManager.selectAbstractLikeSearchText( searchText ,mSearchType );
				}
				else{
					DatabaseManagerEn dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManagerEn();
					listAuthor = dbManager.selectAbstractLikeSearchText( searchText ,mSearchType );
				}

				if(lang == 0){
					TextView viewBmLabel = (TextView)findViewById(R.id.title_text);
					viewBmLabel.setText( getString(R.string.TITLE_NOWSESSION));
				}
				else{
					TextView viewBmLabel = (TextView)findViewById(R.id.title_text);
					viewBmLabel.setText( getString(R.string.TITLE_NOWSESSION_EN));
				}

				// Same empty-result switch as the bookmark case, using the no-current-session
				// messages.
				if(listAuthor.size() == 0){

					vNoResult.setVisibility(View.VISIBLE);
					if(lang == 0){
						vNoResult.setText(getString(R.string.VIEW_NO_NOW_SESSION));
					}
					else{
						vNoResult.setText(getString(R.string.VIEW_NO_NOW_SESSION_EN));
					}


					expListView.setVisibility(View.GONE);
				}else{
					vNoResult.setVisibility(View.GONE);
					expListView.setVisibility(View.VISIBLE);
				}

				break;

			/** Search title of room No **/
			case 10:

				/** Search all theses belonging to room number within the time range **/

				if(lang == 0){
					DatabaseManager dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManager();
					// Abstracts for the room number in mSearchTextNo between the start and end
					// time strings from the Intent.
					listAuthor = dbManager.selectAbstractFromRoomNo( mSearchTextNo ,mStartTime, mEndTime );
				}
				else{
					DatabaseManagerEn dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManagerEn();
					listAuthor = dbManager.selectAbstractFromRoomNo( mSearchTextNo ,mStartTime, mEndTime );
				}
				break;

			/** Select My schedule Screen **/
			case 11:
				// Same query as the session search (case 1), keyed by the session number.
				AttendingList = (ContentsInfo)intent.getSerializableExtra(INTENT_SEARCH_ARRAY);
				String SessionSearchText = String.valueOf(mSessionNo);
				if(lang == 0){
					DatabaseManager dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManager();
					/**Extract 1 Session data.**/
					listAuthor = dbManager.selectAbstractLikeSearchText( SessionSearchText ,mSearchType );
				}
				else{
					DatabaseManagerEn dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManagerEn();
					/**Extract 1 Session data.**/
					listAuthor = dbManager.selectAbstractLikeSearchText( SessionSearchText ,mSearchType );
				}
				break;

			/**(My schedule) Screen  **/
			case 12:
				AttendingList = (ContentsInfo)intent.getSerializableExtra(INTENT_SEARCH_ARRAY);
				if(lang == 0){
					DatabaseManager dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManager();
					listAuthor = dbManager.selectAbstractFromRoomNo( mSearchTextNo ,mStartTime, mEndTime );
				}
				else{
					DatabaseManagerEn dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManagerEn();
					listAuthor = dbManager.selectAbstractFromRoomNo( mSearchTextNo ,mStartTime, mEndTime );
				}

					/** Keep only bookmarked items of the requested bookmark type (1: session, 0: paper) **/
					Set<Entry<Integer, ArrayList<AbstractBasicData>>> DataList = listAuthor.entrySet();
					Iterator<Entry<Integer, ArrayList<AbstractBasicData>>> it = DataList.iterator();
					HashMap<Integer,ArrayList<AbstractBasicData>> temp_hash = new HashMap<Integer,ArrayList<AbstractBasicData>>();
					ArrayList<AbstractBasicData> tmp_data = new ArrayList<AbstractBasicData>();
					while(it.hasNext()){
						Map.Entry<Integer,ArrayList<AbstractBasicData>> entry = it.next();
						ArrayList<AbstractBasicData> data = entry.getValue();
						for( int i = 0; data.size() > i; i++ ) {
							if( data.get(i).mIsSessionBookmarked && nBookmarkType == 1 ) {
								tmp_data.add(data.get(i));
							}else if( data.get(i).mIsBookmarked && nBookmarkType == 0 ){
								tmp_data.add(data.get(i));
							}

						}
					}
					// No match leaves temp_hash empty rather than holding an empty list, so the
					// size check below shows the no-bookmark message.
					if( tmp_data.size()> 0 ) {
						temp_hash.put(0, tmp_data);
					}
					listAuthor = temp_hash;
				if(listAuthor.size() == 0){

					vNoResult.setVisibility(View.VISIBLE);
					vNoResult.setText(getString(R.string.VIEW_NO_BOOKMARK));
					expListView.setVisibility(View.GONE);
				}else{
					vNoResult.setVisibility(View.GONE);
					expListView.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	/**
	 * Group the list data by category.
	 * This function will configure the data to be displayed **/

	private void prepareListData(){
		// Each map entry becomes one header whose mAbstract is the group's first item and whose No
		// counts 0, 1, 2… in the map's iteration order. aray.get(0) requires every group to be
		// non-empty, or it throws IndexOutOfBoundsException.
		listDataChild = new ArrayList<ListItem<HeaderBasicData, AbstractBasicData>>() ;

		Set<Entry<Integer, ArrayList<AbstractBasicData>>> listDatas = listAuthor.entrySet();
		Iterator<Entry<Integer, ArrayList<AbstractBasicData>>> it = listDatas.iterator();

		int i = 0;
		listAll = new ArrayList<AbstractBasicData>();
		while(it.hasNext()){
			Map.Entry<Integer,ArrayList<AbstractBasicData>> entry = (Map.Entry<Integer,ArrayList<AbstractBasicData>>) it.next();
			List<AbstractBasicData> aray = entry.getValue();
			HeaderBasicData headerData = new HeaderBasicData();
			headerData.mAbstract = aray.get(0);

			for(int f=0;aray.size()>f;f++){ listAll.add(aray.get(f));
			}

			headerData.No = i ;
			listDataChild.add(new ListItem<HeaderBasicData, AbstractBasicData>(headerData, aray ));
			i ++;
		}
	}

	/**
	 * Builds the same structure as prepareListData while carrying over each group's open/closed
	 * state, so a reload keeps expanded groups expanded.
	 */
	private void prepareListBack(){
		List<ListItem<HeaderBasicData, AbstractBasicData>> Temp = new ArrayList<ListItem<HeaderBasicData, AbstractBasicData>>();
		// Temp keeps the old item list: listDataChild is pointed at a new list rather than
		// cleared, so the old headers are still there to read.
		if(listDataChild != null){
			Temp = listDataChild;
		}
		listDataChild = new ArrayList<ListItem<HeaderBasicData, AbstractBasicData>>() ;

		Set<Entry<Integer, ArrayList<AbstractBasicData>>> listDatas = listAuthor.entrySet();
		Iterator<Entry<Integer, ArrayList<AbstractBasicData>>> it = listDatas.iterator();

		int i = 0;
		listAll = new ArrayList<AbstractBasicData>();

		while(it.hasNext()){
			Map.Entry<Integer,ArrayList<AbstractBasicData>> entry = (Map.Entry<Integer,ArrayList<AbstractBasicData>>) it.next();
			List<AbstractBasicData> aray = entry.getValue();
			HeaderBasicData headerData = new HeaderBasicData();
			headerData.mAbstract = aray.get(0);

			/** Restore the open state of headers with the same session **/
			for(int j=0;Temp.size()>j;j++){

				// Headers are matched by session number; when several old headers share one, the
				// last match in Temp decides isOpen, and a group with no match keeps the default.
				if(headerData.mAbstract.mSessionNo == Temp.get(j).getHeader().mAbstract.mSessionNo){
					headerData.isOpen = Temp.get(j).getHeader().isOpen;
				}
			}

			for(int f=0;aray.size()>f;f++){ listAll.add(aray.get(f));
			}

			headerData.No = i ;
			listDataChild.add(new ListItem<HeaderBasicData, AbstractBasicData>(headerData, aray ));
			i ++;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		expListView = (ListView) findViewById( R.id.Sub_ListView);
		String strAnalytics = "Batch Search View";
		// Records the screen name in TopActivity.mActivetiyName and picks the analytics label;
		// types with no case keep the default "Batch Search View".
		switch (mSearchType) {

			/** Session Search **/
			case 1:
				TopActivity.mActivetiyName = "SearchSubListExpand";
				strAnalytics = "Batch Search View";
				break;

			/** Keyword Search **/
			case 2:
				TopActivity.mActivetiyName = "SearchSubListExpand";
				strAnalytics = "Batch Search View";
				break;

			/** Participants Search **/
			case 3:
				TopActivity.mActivetiyName = "SearchSubListExpand";
				strAnalytics = "Batch Search View";
				break;
			
			/** Bookmark Search **/
			case 6:
				// Reload path for bookmarks. It re-queries, keeps the open state through
				// prepareListBack, restores the scroll offset and clears the flag, so the next
				// onStart won't reload again.
				if(sessionBM) {
					databaseSQL();
					prepareListBack();

					listAdapter = new ListExpandAnimeAdapter(this,listDataChild, listAll, expListView, isCalendarIntent);
					expListView.setAdapter(listAdapter);
					sessionBM = false;

					expListView.setSelectionFromTop(position, listY);



				}
				TopActivity.mActivetiyName = "Bookmark";
				strAnalytics = "Bookmark View";
				break;
			case 7:
				TopActivity.mActivetiyName = "NowSession";
				strAnalytics = "Now Session View";
				break;
			case 10:
				TopActivity.mActivetiyName = "CalenderAct";
				strAnalytics = "CalenderAct";
				break;
			case 12:
				TopActivity.mActivetiyName = "MyScheduleAct";
				strAnalytics = "Batch Search View";
				break;
			case 11:
				TopActivity.mActivetiyName = "SearchSubListExpand";
				strAnalytics = "Batch Search View";
				break;
			default:
				break;
		}

		// A new TabBarHelper is created on every start, not only once in onCreate.
		this.mTabBarHelper = new TabBarHelper(this);
		/**Send to AnalyticsManager**/
		AnalyticsManager.sendView(strAnalytics, this);

		((ArrayAdapter<ListItem<HeaderBasicData, AbstractBasicData>>)listAdapter).notifyDataSetChanged();

	}

	/**
	 * Repeats the type 7 query from databaseSQL with a fresh clock and updates the empty-result
	 * views, but leaves the title alone. It only refills listAuthor, so callers must rebuild the
	 * items and the adapter afterwards.
	 */
	public void updateData(){
		/**Get current date and time**/
		Locale locale = Locale.JAPAN;
		TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
		Calendar calendar = Calendar.getInstance(timezone, locale);
		calendar.setTimeZone(timezone);

	    	/**Convert date and time to string in order to search the DB.**/
			String searchText = StringConverter.convertDetailStringFromCalendar(calendar);

			/**If room is chosen in advance, browse within this room. **/

			if( mSearchRoom != null ) {
				// Same "room,time" prefix as in databaseSQL, so a refresh stays within the chosen
				// room.
				searchText = mSearchRoom + "," +searchText ;
			}

			/** Access DB and extract the current session data **/
			if(lang == 0){
				DatabaseManager dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManager();
				listAuthor = dbManager.selectAbstractLikeSearchText( searchText ,mSearchType );
			}
			else{
				DatabaseManagerEn dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManagerEn();
				listAuthor = dbManager.selectAbstractLikeSearchText( searchText ,mSearchType );
			}

		 TextView vNoResult = (TextView)findViewById(R.id.no_resultText);
			if(listAuthor.size() == 0){

				vNoResult.setVisibility(View.VISIBLE);
				if(lang == 0){
					vNoResult.setText(getString(R.string.VIEW_NO_NOW_SESSION));
				}
				else{
					vNoResult.setText(getString(R.string.VIEW_NO_NOW_SESSION_EN));
				}
				expListView.setVisibility(View.GONE);
			}else{
				vNoResult.setVisibility(View.GONE);
				expListView.setVisibility(View.VISIBLE);
			}
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

		// Reloads when this is the bookmark screen or when the returning activity reported result
		// code 10. prepareListBack keeps the open groups, and setSelectionFromTop restores the
		// saved scroll offset.
		if( mSearchType == 6 || resultCode == 10 ) {
			databaseSQL();
			prepareListBack();

			listAdapter = new ListExpandAnimeAdapter(this,listDataChild, listAll, expListView, isCalendarIntent);
			expListView.setAdapter(listAdapter);

			expListView.setSelectionFromTop(position, listY);
		}
    }
}
