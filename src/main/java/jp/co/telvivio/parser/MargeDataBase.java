/*
 * Applies bookmark lists received from a server to the local store, then mirrors bookmark on/off
 * changes into a Google calendar. perse is the entry point: it picks the Japanese or English
 * database by language code and the abstract or session path by its flag. It then runs bookmark
 * merge, refresh marking, session merge and write, in that order, and walks the list again to add
 * or delete calendar events. inRefesh_Add only clears isRefresh on incoming items, and perse reads
 * that flag to skip items whose local copy is as new or newer. Person bookmarks take a separate
 * path through LibraryManager.
 */
package jp.co.telvivio.parser;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;

import jp.co.draderel.joskas2019.SocietyApplication;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.BookmarkData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.GoogleCalendarData;
import jp.co.telvivio.endoscopic.society.database.PersonBookmarkData;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.logic.SyncBookmarkGoogleCalendar;

public class MargeDataBase {
	
	/**
	 * Type 0 makes the refresh check compare against abstract bookmarks. The check reads the
	 * database rows as they stand after mergeBookmarkDatas, and it clears flags on the same list
	 * objects that the session merge and write then receive.
	 */
	public static void MargeDatabaseAbstract(DatabaseManager database, ArrayList<BookmarkData> inUserID){

		database.mergeBookmarkDatas(inUserID);
        inRefesh_Add(inUserID, 0, database);
		
		database.mergeSessionDataForBookmark(inUserID);
		
		database.writeBookmarkAtBookmarkDatas(inUserID);
	}
	/**
	 * Same step order as the abstract merge, with type 1 so the refresh check compares against
	 * session bookmarks.
	 */
	public static void MargeDatabaseSession(DatabaseManager database, ArrayList<BookmarkData> inUserID){
		
		database.mergeBookmarkDatas(inUserID);
        inRefesh_Add(inUserID, 1, database);		
		database.mergeSessionDataForBookmark(inUserID);
		
		database.writeBookmarkAtBookmarkDatas(inUserID);
	}
	/**
	 * Per-person updates run only when mergePersonBookmarkDatas returns true; on false nothing
	 * more is written. Entries are applied in list order with no refresh check.
	 */
	public static void MargeDatabasePerson(Context context,ArrayList<PersonBookmarkData> arrListPersonBM){
		if(LibraryManager.mergePersonBookmarkDatas(context, arrListPersonBM)){
			for(int i=0;i<arrListPersonBM.size();i++){
				PersonBookmarkData PersonBMData = arrListPersonBM.get(i);
				LibraryManager.updatePersonBookmark(context, PersonBMData.personName, PersonBMData.turnOn, PersonBMData.update);
			}
		}
	}
	
	/**
	 * English-database counterpart of the abstract merge, with the same step order and type 0.
	 */
	public static void MargeDatabaseAbstractEn(DatabaseManagerEn database, ArrayList<BookmarkData> inUserID){

		database.mergeBookmarkDatas(inUserID);
        inRefesh_Add(inUserID, 0, database);		
		database.mergeSessionDataForBookmark(inUserID);
		
		database.writeBookmarkAtBookmarkDatas(inUserID);
	}
	/**
	 * English-database counterpart of the session merge, with type 1.
	 */
	public static void MargeDatabaseSessionEn(DatabaseManagerEn database, ArrayList<BookmarkData> inUserID){
		
		database.mergeBookmarkDatas(inUserID);
        inRefesh_Add(inUserID, 1, database);
		
		database.mergeSessionDataForBookmark(inUserID);
		
		database.writeBookmarkAtBookmarkDatas(inUserID);
	}
	
    /**
     * Compares each incoming bookmark with every local row of the given type that has the same no.
     * An identical non-null update string clears isRefresh without parsing. When both stamps are
     * present but differ, they are parsed as dates, and an incoming stamp earlier than the local
     * one clears the flag. The flag is never set here, so an item keeps its prior isRefresh when
     * it has no match, either stamp is null, or it is later.
     */
    public static void inRefesh_Add(ArrayList<BookmarkData> inUserID, int type, DatabaseManager database){
    	
        int Count_UserID = 0;
        int Count_BookmarkData = 0;
        ArrayList<BookmarkData> local_data = database.bookmarkDatasWithType(type);
        
        for(Count_UserID = 0; inUserID.size() > Count_UserID; Count_UserID++){
        	
        	for(Count_BookmarkData = 0; local_data.size() > Count_BookmarkData; Count_BookmarkData++){
        		
        		if(inUserID.get(Count_UserID).no == local_data.get(Count_BookmarkData).no) {
	        		
	        		if(inUserID.get(Count_UserID).update != null && inUserID.get(Count_UserID).update.equals(local_data.get(Count_BookmarkData).update)){
	        			inUserID.get(Count_UserID).isRefresh = false;
	        			// Once cleared, the flag cannot change back, so the scan of local rows
	        			// ends here; a later incoming stamp keeps scanning.
	        			break;
	        		}

	        		if (inUserID.get(Count_UserID).update != null && local_data.get(Count_BookmarkData).update != null){
	        			// The Date(String) constructor throws IllegalArgumentException for text it
	        			// cannot parse, and nothing here catches it.
	        			Date NewDate = new Date(inUserID.get(Count_UserID).update);
	        			Date OldDate = new Date(local_data.get(Count_BookmarkData).update);
		            	if(NewDate.before(OldDate)){
		            		//ローカルの方が新しいときは更新しない
		            		inUserID.get(Count_UserID).isRefresh = false;
			                break;
		            	}
	        		}
	        		
	        	}
        	}
        }
        
    }
    
    /**
     * Same comparison as the overload above, but against the English database's rows; a rule
     * change has to be made in both.
     */
    public static void inRefesh_Add(ArrayList<BookmarkData> inUserID, int type, DatabaseManagerEn database){
    	
        int Count_UserID = 0;
        int Count_BookmarkData = 0;
        ArrayList<BookmarkData> local_data = database.bookmarkDatasWithType(type);
        
        for(Count_UserID = 0; inUserID.size() > Count_UserID; Count_UserID++){
        	
        	for(Count_BookmarkData = 0; local_data.size() > Count_BookmarkData; Count_BookmarkData++){
        		
        		if(inUserID.get(Count_UserID).no == local_data.get(Count_BookmarkData).no) {
	        		
	        		if(inUserID.get(Count_UserID).update != null && inUserID.get(Count_UserID).update.equals(local_data.get(Count_BookmarkData).update)){
	        			inUserID.get(Count_UserID).isRefresh = false;
	        			break;
	        		}

	        		if (inUserID.get(Count_UserID).update != null && local_data.get(Count_BookmarkData).update != null){
	        			Date NewDate = new Date(inUserID.get(Count_UserID).update);
	        			Date OldDate = new Date(local_data.get(Count_BookmarkData).update);
		            	if(NewDate.before(OldDate)){
		            		//ローカルの方が新しいときは更新しない
		            		inUserID.get(Count_UserID).isRefresh = false;
			                break;
		            	}
	        		}
	        		
	        	}
        	}
        }
        
    }
    
	/**
	 * SessionAbstruct 0 selects abstracts and any other value selects sessions; lang 0 selects
	 * DatabaseManager and any other value DatabaseManagerEn. The merge must run first, because the
	 * calendar loop below depends on the isRefresh flags it leaves.
	 */
	public static void perse(ArrayList<BookmarkData> inUserID, Context context, int SessionAbstruct){
		
		int lang = LanguageManager.getLanguage(context);
		if ( SessionAbstruct == 0 ) {
			if ( lang == 0 ) {
				DatabaseManager	database = ((SocietyApplication) context.getApplicationContext()).getDatabaseManager();
				MargeDatabaseAbstract(database,inUserID);
			} else {
				DatabaseManagerEn	database = ((SocietyApplication) context.getApplicationContext()).getDatabaseManagerEn();
				MargeDatabaseAbstractEn(database,inUserID);
			}
        } else {
			if ( lang == 0 ) {
				DatabaseManager	database = ((SocietyApplication) context.getApplicationContext()).getDatabaseManager();
				MargeDatabaseSession(database,inUserID);
			} else {
				DatabaseManagerEn	database = ((SocietyApplication) context.getApplicationContext()).getDatabaseManagerEn();
				MargeDatabaseSessionEn(database,inUserID);
			}
        }
		
		// An empty or missing CalendarID gives an empty calID, which blocks both the add and the
		// delete branch below; the database merge above has already happened.
		SharedPreferences preferences = context.getSharedPreferences("PREFERENCES_FILE",Context.MODE_PRIVATE);
		String calID = preferences.getString("CalendarID", "");
        for (int i = 0; inUserID.size() > i; i++  ) {
        	// Only items that carry abstractData and still have isRefresh set are synced; for
        	// sessions that same object supplies number, name, times and rooms.
        	if (inUserID.get(i).abstractData != null && inUserID.get(i).isRefresh == true) {
				AbstractBasicData data = inUserID.get(i).abstractData;
				// For abstracts this is read from the abstract's row in the language's database
				// (title, start and end) for the calendar add below.
				AbstractBasicData data2 = new AbstractBasicData();
				if ( SessionAbstruct == 0 ) {
					if ( lang == 0 ) {
						DatabaseManager	database = ((SocietyApplication) context.getApplicationContext()).getDatabaseManager();
						// Looks the abstract up by its no in the language's database, for its
						// title and times.
						data2 = database.NoAtAbstractDate(inUserID.get(i).no);
					} else {
						DatabaseManagerEn	database = ((SocietyApplication) context.getApplicationContext()).getDatabaseManagerEn();
						data2 = database.NoAtAbstractDate(inUserID.get(i).no);
					}
	        		if ( data == null ) {
	        			//DB落ち
	        			return;
	        		}
	        		// An abstract missing from the database has no title or times, and the calendar
	        		// add below, which reads data2, is skipped for it.
	        		if ( data2 == null || data2.mAbstractTitle == null ) {
	        			data2 = null;
	        		}
				}
				        			
				// Only a change of turnOn triggers calendar work: false to true adds an event,
				// true to false deletes one, and an unchanged state does nothing. An abstract
				// whose lookup gave null is not added.
				if (inUserID.get(i).turnOn == true && inUserID.get(i).oldTurnOn == false){
		    		if (calID.length() > 0 && (SessionAbstruct != 0 || data2 != null)) {
		    			GoogleCalendarData Gdata = new GoogleCalendarData();
		    			if ( SessionAbstruct == 0 ) {
		    				Gdata.id = inUserID.get(i).no;
		    				// The regex is a backslash followed by a newline character, which
		    				// matches a newline, so line breaks are removed from titles and
		    				// locations.
		    				Gdata.title = data2.mAbstractTitle.replaceAll("\\\n", "");
		    				Gdata.start = data2.mAbstractStartTime;
		    				Gdata.end = data2.mAbstractEndTime;
		    				Gdata.location =  (data.mRoomName1 + " " + data.mRoomName2).replaceAll("\\\n", "");
		    			} else {
		    				// Session events are keyed by the session number, not by the
		    				// bookmark's no.
		    				Gdata.id = data.mSessionNo;
		    				Gdata.title = data.mSessionName.replaceAll("\\\n", "");
		    				Gdata.start = data.mStartDate;
		    				Gdata.end =  data.mEndDate;
		    				Gdata.location =  (data.mRoomName1 + " " + data.mRoomName2).replaceAll("\\\n", "");
		    			}
		    			SyncBookmarkGoogleCalendar.addSyncBookmarkData(Gdata, context, SessionAbstruct);
		    		}
				} else if ( inUserID.get(i).turnOn == false && inUserID.get(i).oldTurnOn == true ) {
		    		// The event to delete is found by the sync ID the database stores: for
		    		// abstracts it is looked up by no with type 0, and for sessions by session
		    		// number with type 1.
		    		if (calID.length() > 0) {
		    			GoogleCalendarData Gdata = new GoogleCalendarData();
		    			String EventID;
		    			if ( SessionAbstruct == 0 ) {
		    				if ( lang == 0 ) {
		    					DatabaseManager	database = ((SocietyApplication) context.getApplicationContext()).getDatabaseManager();
		    					EventID = database.getSyncIDAtBookmarkNo(inUserID.get(i).no, 0);
		    				} else {
		    					DatabaseManagerEn	database = ((SocietyApplication) context.getApplicationContext()).getDatabaseManagerEn();
		    					EventID = database.getSyncIDAtBookmarkNo(inUserID.get(i).no, 0);
		    				}
		    				Gdata.id = inUserID.get(i).no;
		    				Gdata.bookmarkType = 0;
		    				Gdata.eventId = EventID;
		    			} else {
		    				if ( lang == 0 ) {
		    					DatabaseManager	database = ((SocietyApplication) context.getApplicationContext()).getDatabaseManager();
		    					EventID = database.getSyncIDAtBookmarkNo(data.mSessionNo, 1);
		    				} else {
		    					DatabaseManagerEn	database = ((SocietyApplication) context.getApplicationContext()).getDatabaseManagerEn();
		    					EventID = database.getSyncIDAtBookmarkNo(data.mSessionNo, 1);
		    				}
		    				Gdata.id = data.mSessionNo;
		    				Gdata.bookmarkType = 1;
		    				Gdata.eventId = EventID;
		    			}
		    			SyncBookmarkGoogleCalendar.delSyncBookmarkData(Gdata, context, SessionAbstruct);
		    		}
				}
        	}
        }
	}
}
