/*
 * Lists the rooms from the database for the current language and opens
 * SearchSubListExpandAnimeActivity for the chosen room. Rows keep the order of RoomListData, so a
 * list position indexes straight into it. A click re-reads the room by its number to get the
 * title. A selection event instead reads the room's abstracts and takes the title from the first
 * one. Both paths launch the same search, with type 10, the room number as search text and empty
 * time extras.
 */
package jp.co.draderel.joskas2019;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.Room;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

public class MapListActivity extends DOLActivity {

	/**
	 * Loaded once in onCreate; both listeners index into it by list position.
	 */
	ArrayList<Room> RoomListData;
	int ListType;
	private TabBarHelper mTabBarHelper = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		int lang = LanguageManager.getLanguage(this.getBaseContext());
		if (lang == 0){
			setContentView(R.layout.map_list);
		} else {
			setContentView(R.layout.map_list_en);
		}
		
		// Preferences クラスのインスタンス化
		SharedPreferences  settings = getSharedPreferences("PREFERENCES_FILE", 0);
		// Mode 0 above is MODE_PRIVATE; ACTIVITY_END is written as false synchronously before the
		// list is built.
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.map_list_item);

		if( lang==0 ){
			DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager(); 
			RoomListData = dbManager.selectAllRooms();  
		} else {
			DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn(); 
			RoomListData = dbManager.selectAllRooms();  
		}
		
		// Every room adds one row, even when mRoomName2 is null and the row is empty, so adapter
		// positions match RoomListData. Line breaks in mRoomName2 become spaces: Room A with
		// Hall\nB shows as Room A Hall B.
		for(Room room : RoomListData){
			String RoomName = "";
			if( room.mRoomName2 != null ) {
				if(room.mRoomName2.indexOf("\n") != -1) {
					RoomName = room.mRoomName + " " + room.mRoomName2.replaceAll("\\n", " ");
				} else {
					RoomName = room.mRoomName + " " + room.mRoomName2;			
				}
			}
			adapter.add(RoomName);
		}				

		ListView listView = (ListView) findViewById(R.id.pdfList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Replaced by the database lookup below, whose mRoomName becomes the title extra.
				Room room = new Room(); 
				
				if( lang==0 ){					
					DatabaseManager dbManager = ((SocietyApplication)getApplicationContext()).getDatabaseManager(); 
					room = dbManager.selectRoomInfoAtRoomNo(RoomListData.get(position).mRoomNo);								
				} else {
					DatabaseManagerEn dbManager = ((SocietyApplication)getApplicationContext()).getDatabaseManagerEn(); 
					room = dbManager.selectRoomInfoAtRoomNo(RoomListData.get(position).mRoomNo);				
				}
				
				Intent intent = new Intent(MapListActivity.this, SearchSubListExpandAnimeActivity.class);
		        // The room number is passed as the search text, and empty strings are passed for
		        // the start and end times.
		        intent.putExtra("INTENT_SEARCH_TEXT", RoomListData.get(position).mRoomNo); 
		        intent.putExtra("INTENT_SEARCH_STARTTIME", ""); 
		        intent.putExtra("INTENT_SEARCH_ENDTIME", ""); 
		        intent.putExtra("INTENT_TITLE_TEXT", room.mRoomName);
		        intent.putExtra("INTENT_SEARCH_TYPE", 10);
		        startActivity(intent);
			}
		});
		
		/**
		* リストビューのアイテムが選択された時の処理
		*/
		listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
				
				// The returned map must hold key 0 with at least one entry, because the title
				// below is read from its first element.
				HashMap<Integer, ArrayList<AbstractBasicData>> AuthorList = new HashMap<Integer, ArrayList<AbstractBasicData>>();
				if( lang==0 ){
					DatabaseManager dbManager = ((SocietyApplication)getApplicationContext()).getDatabaseManager(); 
					AuthorList = dbManager.selectAbstractFromRoomNo(Integer.valueOf(RoomListData.get(position).mRoomNo), "", "");
				}
				else{
					DatabaseManager dbManager = ((SocietyApplication)getApplicationContext()).getDatabaseManager(); 
					AuthorList = dbManager.selectAbstractFromRoomNo(Integer.valueOf(RoomListData.get(position).mRoomNo), "", ""); 
				}
				
				String RoomName = "";
				int lineNum = -1;
				// Keeps mRoomName2 up to its first line break, e.g. Hall\nB gives Hall.
				if(AuthorList.get(0).get(0).mRoomName2 != null) {
					lineNum = AuthorList.get(0).get(0).mRoomName2.indexOf("\n");
					if(lineNum != -1) {
						RoomName = AuthorList.get(0).get(0).mRoomName2.substring(0, lineNum);
					} else {
						RoomName = AuthorList.get(0).get(0).mRoomName2;
					}
				}
				
				Intent intent = new Intent(MapListActivity.this, SearchSubListExpandAnimeActivity.class);
			    intent.putExtra("INTENT_SEARCH_TEXT", RoomListData.get(position).mRoomNo); 
			    intent.putExtra("INTENT_SEARCH_STARTTIME", ""); 
			    intent.putExtra("INTENT_SEARCH_ENDTIME", ""); 
			    // The title comes from mRoomName1 of the first abstract, not from the list row
			    // text.
			    intent.putExtra("INTENT_TITLE_TEXT", AuthorList.get(0).get(0).mRoomName1); 
			    intent.putExtra("INTENT_SEARCH_TYPE", 10);
			    startActivity(intent);
			}

			// Clearing the selection does nothing.
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Set on every start, together with a freshly built TabBarHelper.
		TopActivity.mActivetiyName = "MapListActivity"; 
		mTabBarHelper = new TabBarHelper(this);
	}
	
}
