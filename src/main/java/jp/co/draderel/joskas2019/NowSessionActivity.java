/*
 * Shows the sessions running now, grouped by an Integer key in a sectioned list, and opens a
 * search screen for the tapped session. The base activity drives loading through the interface
 * from createListActivityInterface. Its getDatabase fetches the groups, sets the visibility of an
 * empty-state text and returns the map. Its list-based createListAdapter and getSectionName build
 * the row adapter and header adapter for each group. The refresh button calls updateData, which
 * asks the base class to reload through requireUpdate(true).
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.adapter.NowSessionListAdapter;
import jp.co.telvivio.endoscopic.society.adapter.NowSessionSectionAdapter;
import jp.co.telvivio.endoscopic.society.base.BaseHashMapActivity;
import jp.co.telvivio.endoscopic.society.base.HashMapActivityInterface;
import jp.co.telvivio.endoscopic.society.base.MapSection;
import jp.co.telvivio.endoscopic.society.base.SectionMapInterface;
import jp.co.telvivio.endoscopic.society.database.SessionInfo;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

public class NowSessionActivity extends BaseHashMapActivity<Integer, SessionInfo> {
	
	public static final String INTENT_ROOM_ID = "INTENT_ROOM_ID";
	
	private TabBarHelper mTabBarHelper = null;
	
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, ArrayList<SessionInfo>> listAuthor = new HashMap<Integer, ArrayList<SessionInfo>>();
	ToggleButton mButtonFavorite = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ListView listView = getListActivityInterface().getListView();
		listView.setOnItemClickListener(listenerListClicked);
		
		// Writes ACTIVITY_END as false to the private preferences file on each creation; commit
		// writes synchronously.
		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE",MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();
		
		ImageButton refreshButton = (ImageButton) findViewById(R.id.imageButtonRefresh);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				updateData();
			}
		});
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Records this screen's name in a static field of TopActivity and rebuilds the tab bar
		// helper on every start.
		TopActivity.mActivetiyName = "NowSession";
		mTabBarHelper = new TabBarHelper(this);

        AnalyticsManager.sendView("Now Session View", this);
	}
	
	/**
	 * Empty override, so a focus change triggers no work on this screen.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}
	
	public void updateData()
	{
		requireUpdate(true);
	}

	private AdapterView.OnItemClickListener listenerListClicked =
			new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			
			// The item is cast to SessionInfo, so the list's adapter must return SessionInfo
			// items.
			SessionInfo data = (SessionInfo) parent.getAdapter().getItem(position);
			
				Intent intent = new Intent(view.getContext(), SearchSubListExpandAnimeActivity.class);
				
				// The room number becomes the search text, and the session's start and end times
				// bound the search.
				intent.putExtra("INTENT_SEARCH_TEXT", data.mRoomNo);
				
				intent.putExtra("INTENT_SEARCH_STARTTIME", data.mStartTime);
				intent.putExtra("INTENT_SEARCH_ENDTIME", data.mEndTime);
				intent.putExtra("INTENT_TITLE_TEXT", data.mSessionName);
				intent.putExtra("INTENT_SEARCH_TYPE", 10);		//会場からのページに飛ぶ
				intent.putExtra("INTENT_CALENDAR", true);
				startActivityForResult(intent, (int)0);
		}
	};
	
	@Override
	protected HashMapActivityInterface<Integer, SessionInfo> createListActivityInterface() {
		return new HashMapActivityInterface<Integer, SessionInfo>() {

			@Override
			public HashMap<Integer, ArrayList<SessionInfo>> getDatabase() {
				Locale locale = Locale.JAPAN;  
		         TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");  
		         Calendar calendar =  
		         Calendar.getInstance(timezone, locale);   //現在の時間を元にカレンダーを取得  
		         calendar.setTimeZone(timezone);  		     
		       StringConverter.convertDetailStringFromCalendar(calendar);         
		         
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(getBaseContext());
				
				// Hands the default shared preferences to SettingsActivity.setting_select before
				// the session query runs.
				SettingsActivity.setting_select(sharedPreferences);
				
				listAuthor = LibraryManager.getSessionNow(NowSessionActivity.this,0);
				
				// The empty-state text is visible only when no groups exist; for example, 0 keys
				// gives VISIBLE, and 1 or more gives INVISIBLE.
				int session_visible = View.INVISIBLE;
				int  session_len=listAuthor.size();
				if(session_len!=0)
					session_visible = View.INVISIBLE;
				else 
					session_visible = View.VISIBLE;
				
				//day_textViewの表示・非表示を設定します。
				View day = findViewById(R.id.day_textView);
				day.setVisibility(session_visible);
				
				count_list();
				
				return listAuthor;
			}

			@Override
			public ListAdapter createListAdapter(ArrayList<SessionInfo> listData) {
				// Builds the rows for one group using the nowsession_list_item_icon layout.
				NowSessionListAdapter adapter =  new NowSessionListAdapter(NowSessionActivity.this, R.layout.nowsession_list_item_icon, listData.toArray(new SessionInfo[0]));
				return adapter;
				
			}

			@Override
			public int getLayoutID() {
				int lang = LanguageManager.getLanguage(getBaseContext());
				if(lang==0)	
					return R.layout.now_session;
				else
					return R.layout.now_session_en;
			}

			@Override
			public ListView getListView() {
				return (ListView) findViewById(R.id.day_listView_item);
			}

			@Override
			public ListAdapter createListAdapter(HashMap<Integer, ArrayList<SessionInfo>> listData) {
				return null;
			}
			
		};
	}

	@Override
	protected SectionMapInterface<ArrayList<SessionInfo>> createSectionListInterface() {
		return new MapSection<ArrayList<SessionInfo>>() {

			@Override
			public int getSectionIndex(ArrayList<SessionInfo> data) {
				// Every group reports section index 0.
				return 0;
			}

			@Override
			public ListAdapter getSectionName(ArrayList<SessionInfo> listData) {
				// The header adapter is built from the same group's sessions as the rows.
				NowSessionSectionAdapter adapter_session =  new NowSessionSectionAdapter(NowSessionActivity.this, R.layout.nowsession_section_item, listData.toArray(new SessionInfo[0]));
				return adapter_session;
			}

		};
	}
	
	// 全セッション数を数える
	public void count_list(){

		// Walks every group and adds up the sizes of their lists; for example, lists of sizes 2, 0
		// and 3 give a count of 5.
		Iterator<Map.Entry<Integer, ArrayList<SessionInfo>>> listDatas = listAuthor.entrySet().iterator();
		int count = 0;
		while (listDatas.hasNext()) {
			Map.Entry<Integer, ArrayList<SessionInfo>> entry = listDatas.next();
			ArrayList<SessionInfo> val = entry.getValue();
			count = count + val.size();
		}
	}
}
