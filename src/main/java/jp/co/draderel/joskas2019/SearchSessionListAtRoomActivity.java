/*
 * Lists the sessions of one room in two sections: the ones running now and the upcoming ones.
 * onCreate takes the title and room number from the intent and attaches the row-click listener and
 * the refresh button. It also stores ACTIVITY_END as false in shared preferences. getDatabase
 * builds an ordered map with key 0 for current sessions and key 1 for the next ones, each
 * flattened by MapToArray, which inserts a placeholder row when a query returns nothing. Tapping a
 * real session opens SearchSubListExpandAnimeActivity for that room and time window, while
 * placeholder rows ignore taps.
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.adapter.NowSessionListAdapter;
import jp.co.telvivio.endoscopic.society.adapter.RoomSessionSectionAdapter;
import jp.co.telvivio.endoscopic.society.base.BaseHashMapActivity;
import jp.co.telvivio.endoscopic.society.base.HashMapActivityInterface;
import jp.co.telvivio.endoscopic.society.base.MapSection;
import jp.co.telvivio.endoscopic.society.base.SectionMapInterface;
import jp.co.telvivio.endoscopic.society.database.SessionInfo;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;

public class SearchSessionListAtRoomActivity extends BaseHashMapActivity<Integer, SessionInfo> {
	public static final String INTENT_ROOM_ID = "INTENT_ROOM_ID";
	public static final String INTENT_TITLE_TEXT = "INTENT_TITLE_TEXT";


	private TabBarHelper mTabBarHelper = null;
	/**
	 * Read from the room-id extra, with 0 as the default, and passed to both LibraryManager
	 * queries in getDatabase.
	 */
	public int mRoomNo=0;

	@SuppressLint("UseSparseArrays")
	ToggleButton mButtonFavorite = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String mTitle = intent.getStringExtra(INTENT_TITLE_TEXT);
		mRoomNo= intent.getIntExtra(INTENT_ROOM_ID, 0);
		TextView TV_Text = (TextView)findViewById(R.id.title_text);
		TV_Text.setText(mTitle);

        ListView listView = (ListView)getListActivityInterface().getListView();
		listView.setOnItemClickListener(listenerListClicked);

		// Mode 0 opens the preferences file privately, and commit writes synchronously. The flag
		// is reset to false on every creation of this activity.
		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();


		// Despite the variable name, this is the refresh image button; it reloads the list through
		// updateData.
		ImageButton btnBack = (ImageButton)findViewById(R.id.imageButtonRefresh);
		btnBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				updateData();
			}
		});
	}


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
	}

	@Override
	public void onStart(){
		super.onStart();

		TopActivity.mActivetiyName = "RoomSession";
		mTabBarHelper = new TabBarHelper(this);


		// The analytics view is sent on every start, not only on the first creation.
		AnalyticsManager.sendView("Now Session View", this);
	}

	/**
	 * データの更新を行います。
	 * 更新ボタンが押された場合に、こちらの関数を呼び出してください。
	 */
	public void updateData() {
		requireUpdate(true);
	}

    private AdapterView.OnItemClickListener listenerListClicked =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    SessionInfo data =(SessionInfo) parent.getAdapter().getItem(position);

                    // Rows with session number 0, such as the placeholders added by MapToArray,
                    // open nothing.
                    if(data.mSessionNo == 0)
                    {
                    	return;
                    }

					Intent intent = new Intent(view.getContext(), SearchSubListExpandAnimeActivity.class);

		    		// These key strings match the constants declared in SearchScheduleSubActivity
		    		// and carry the tapped session's room, start and end times, and name.
		    		intent.putExtra("INTENT_SEARCH_TEXT", data.mRoomNo);
		    		intent.putExtra("INTENT_SEARCH_STARTTIME", data.mStartTime);
		    		intent.putExtra("INTENT_SEARCH_ENDTIME", data.mEndTime);
		    		intent.putExtra("INTENT_TITLE_TEXT", data.mSessionName);
		    		intent.putExtra("INTENT_SEARCH_TYPE", 10);
		    		intent.putExtra("INTENT_CALENDAR", true);

		    		startActivityForResult(intent, 0);

                }
            };

	@Override
	protected HashMapActivityInterface<Integer, SessionInfo> createListActivityInterface() {
		return new HashMapActivityInterface<Integer, SessionInfo>() {
            @Override
            public ListAdapter createListAdapter(ArrayList<SessionInfo> listData) {
                NowSessionListAdapter adapter_session
                = new NowSessionListAdapter(SearchSessionListAtRoomActivity.this,
                        R.layout.nowsession_list_item_icon, listData.toArray(new SessionInfo[0]));

                return adapter_session;
            }

            @Override
            public HashMap<Integer, ArrayList<SessionInfo>> getDatabase() {
            	// LinkedHashMap keeps insertion order, so key 0 (now) comes before key 1 (next)
            	// when the map is iterated.
            	LinkedHashMap<Integer, ArrayList<SessionInfo>> retMap = new LinkedHashMap<Integer, ArrayList<SessionInfo>>();
            	LinkedHashMap<Integer, ArrayList<SessionInfo>> mapNowSession	= LibraryManager.getSessionNow(SearchSessionListAtRoomActivity.this, mRoomNo);

            	// Each section always has at least one row, because MapToArray adds a placeholder
            	// when the query map is empty.
            	ArrayList<SessionInfo> Array0 = MapToArray(mapNowSession, 0) ;

            	retMap.put(0, Array0);

            	LinkedHashMap<Integer, ArrayList<SessionInfo>> mapFutureSession	= LibraryManager.getSessionNext(SearchSessionListAtRoomActivity.this, mRoomNo, false, false);

            	ArrayList<SessionInfo> Array1 = MapToArray(mapFutureSession, 1) ;
            	retMap.put(1, Array1);

                return retMap;
            }

            @Override
            public int getLayoutID() {
            	int lang = LanguageManager.getLanguage(getBaseContext());
            	if(lang == 0)
            	{
            		return R.layout.now_session;

            	}
            	else
            	{
                    return R.layout.now_session_en;
            	}
            }

            @Override
            public ListView getListView() {
                return (ListView)SearchSessionListAtRoomActivity.this.findViewById(R.id.day_listView_item);
            }

			@Override
			public ListAdapter createListAdapter(
					HashMap<Integer, ArrayList<SessionInfo>> listData) {
				return null;
			}
        };
	}

	@Override
	protected SectionMapInterface<ArrayList<SessionInfo>> createSectionListInterface() {
		return new MapSection<ArrayList<SessionInfo>>() {

            @Override
            public ListAdapter getSectionName(ArrayList<SessionInfo> listData) {
            	ListAdapter adapter_session;
                adapter_session = new RoomSessionSectionAdapter(
                        SearchSessionListAtRoomActivity.this,R.layout.nowsession_section_item,
                        listData.toArray(new SessionInfo[0]), listData == getListData().get(0) ? 0 : 1);
                return adapter_session;
            }

            @Override
            public int getSectionIndex(ArrayList<SessionInfo> data) {
                // Every section reports index 0.
                return 0;
            }

        };
	}

    /**
     * Concatenates the map's value lists in iteration order; for example, {3:[a,b], 7:[c]} yields
     * [a,b,c]. inType chooses the wording of the placeholder message: 0 for sessions now, anything
     * else for upcoming ones.
     */
    public ArrayList<SessionInfo> MapToArray(LinkedHashMap<Integer, ArrayList<SessionInfo>> mapData, int inType)
    {
    	ArrayList<SessionInfo> retArray = new ArrayList<SessionInfo>();
		Iterator<Map.Entry<Integer,ArrayList<SessionInfo>>> ItMap = mapData.entrySet().iterator();

		while(ItMap.hasNext())
		{
			Map.Entry<Integer, ArrayList<SessionInfo>> entry = ItMap.next();

			for(int j=0;entry.getValue().size() > j; j++)
			{
				retArray.add(entry.getValue().get(j));
			}
		}

		// No sessions: add a placeholder row carrying the "no result" message
		if(mapData.size() == 0)
		{
			// The placeholder is added only when the map has no entries. A map whose lists are all
			// empty yields an empty result instead.
			SessionInfo sessionData = new SessionInfo();
			sessionData.mSessionNo =0;
			if(inType == 0)
			{
				// The message language follows the same 0 / non-zero language test used for the
				// layouts.
				sessionData.mSessionName = (LanguageManager.getLanguage(this) == 0) ?
		                getResources().getString(R.string.SESSION_ROOM_NOW_NORESULT) : getResources().getString(R.string.SESSION_ROOM_NOW_NORESULT_EN);
			}
			else
			{
				sessionData.mSessionName = (LanguageManager.getLanguage(this) == 0) ?
		                getResources().getString(R.string.SESSION_ROOM_FUTURE_NORESULT) : getResources().getString(R.string.SESSION_ROOM_FUTURE_NORESULT_EN);

			}

			retArray.add(sessionData);
		}

		return retArray;
    }
}
