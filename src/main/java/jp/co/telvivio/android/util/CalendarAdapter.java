/*
 * Wraps the Android calendar content provider. It lists the calendars that have access level 700,
 * reads the event instances in a time range, and inserts or deletes events with a 10-minute
 * reminder, asking for a Google account sync after each write. setProvName picks the provider URIs
 * by API level and stores them in static fields shared by every instance.
 * putEventWith10minNotification reads those fields without setting them, so getMyCalendars or
 * GetCalendarData must run first in the process. Writes also need setCalenderId; until it is
 * called, the Integer.MAX_VALUE sentinel makes putEventWith10minNotification do nothing.
 */
package jp.co.telvivio.android.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import jp.co.draderel.joskas2019.SocietyApplication;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.ScheduleObject;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

public class CalendarAdapter
{
	/**
	 * Provider URIs filled by setProvName; they are null until it runs once.
	 */
	private static String calendarProveName;
	private static String eventsProveName;
	private static String reminderProveName;
	private static String whenProveName;


	/**
	 * Integer.MAX_VALUE means that no target calendar has been chosen yet.
	 */
	private int mCurrentCalenderId;
	private Context mContext;
	
	public CalendarAdapter(Context context)
	{
		mContext = context;
		mCurrentCalenderId = Integer.MAX_VALUE;
	}
	
	private void setProvName()
	{
		// Calendar provider authority changed at API level 8
		if (Build.VERSION.SDK_INT < 8)
		{
			calendarProveName = "content://calendar/calendars";
			eventsProveName = "content://calendar/events";
			reminderProveName = "content://calendar/reminders";
			whenProveName = "content://calendar/instances/when";
		} 
		else
		{
			calendarProveName = "content://com.android.calendar/calendars";
			eventsProveName = "content://com.android.calendar/events";
			reminderProveName = "content://com.android.calendar/reminders";
			whenProveName = "content://com.android.calendar/instances/when";
		}	
	}	
	/**
	 * Non-static inner class holding one calendar row: its provider _id and its display name.
	 */
	public class GoogleCalendarInfo {
		public int id;
		public String name;
	};
	
	
	public GoogleCalendarInfo[] getMyCalendars(Activity activity) { 
		GoogleCalendarInfo []info;
		String projection[];
		String selection;
		String[] selectionArgs;
		Uri calendarUri;
		Cursor managedCursor;
		
		setProvName();
		managedCursor = null;
		// API 14 and later use the calendar_displayName and calendar_access_level columns through
		// the ContentResolver. Older versions use name and access_level through managedQuery.
		if (Build.VERSION.SDK_INT >= 14)
		{
			ContentResolver cr = activity.getContentResolver();
			
			 projection = new String[]{
 					"_id",
 					"calendar_displayName",
			        };
			 
			 selection = "calendar_access_level=?";
			 selectionArgs = new String[]{"700"};
			 
			 try {
				 calendarUri = Uri.parse(calendarProveName);
				 managedCursor = cr.query(calendarUri, projection, selection, selectionArgs, null);
			 } catch(SQLiteException e) {
				 e.printStackTrace();
			 }
		}
		else
		{
 			 projection = new String[]{
 					"_id",
 					"name",
			        };
			 
			 selection = "access_level=?";
			 selectionArgs = new String[]{"700"};
			 
			 calendarUri = Uri.parse(calendarProveName);
			 managedCursor = activity.managedQuery(calendarUri , projection, selection, selectionArgs,
	                null);	             
		}  	
		
		// This stays an empty array when the cursor is null or has no rows; otherwise it is sized
		// from getCount and filled in cursor order.
		info = new GoogleCalendarInfo[0];		
        if (managedCursor != null && managedCursor.moveToFirst())
        {	            	
        	 int nameCol;
        	 int idCol;
        	 int count = managedCursor.getCount();
        	 
        	 info = new GoogleCalendarInfo[count];
        	 
        	 if (Build.VERSION.SDK_INT >= 14)
        	 {	 
	        	 idCol = managedCursor.getColumnIndex("_id");
	             nameCol = managedCursor.getColumnIndex("calendar_displayName");
        	 }
        	 else
        	 {
	        	 idCol = managedCursor.getColumnIndex("_id");
	             nameCol = managedCursor.getColumnIndex("name");    	     
        	 }    	
        	 
        	 int i = 0;
             do
             {
                 info[i] = new GoogleCalendarInfo();
                 info[i].id = managedCursor.getInt(idCol);
                 info[i].name = managedCursor.getString(nameCol);
                 i++;
             } 
             while (managedCursor.moveToNext());   
             
        }
        // Only the API 14+ cursor is closed here, because a managedQuery cursor's lifecycle is
        // handled by the activity.
        if (14 <= Build.VERSION.SDK_INT)
        {
        	if(managedCursor != null){
        		managedCursor.close();
        	}
        }
        return info;

     
	}
	
	
	public void setCalenderId(int calenderId)
	{
		mCurrentCalenderId = calenderId;
	}
	
	/**
	 * Forces a sync of the chosen Google account, queries the instances between the two
	 * millisecond bounds, and builds one ScheduleObject per instance, with one extra query each to
	 * fetch the event's _sync_id.
	 */
	@SuppressLint("InlinedApi")
	public ArrayList<ScheduleObject> GetCalendarData(long inStartTime, long inEndTime)
	{
		ArrayList<ScheduleObject> retList = new ArrayList<ScheduleObject>();
		Cursor eventCursor = null;
		ContentResolver cr;
		String[] projection;
		
		Uri uri;
		setProvName();
		uri = Uri.parse(calendarProveName);


		// ForceSynch
		Bundle args = new Bundle();    
		args.putBoolean("force", true);    	
		args.putBoolean("expedited", true);    
    
		AccountManager mAccountManager = AccountManager.get(mContext);
		Account []accounts = mAccountManager.getAccountsByType("com.google");    

		SharedPreferences settings = mContext.getSharedPreferences("PREFERENCES_FILE", 0);
		// AccountID indexes into the Google account list; -1 or any out-of-range value skips the
		// sync request entirely.
		int acID = settings.getInt("AccountID", -1);
		if (acID >= 0 && acID < accounts.length)
		{
		ContentResolver.requestSync(accounts[acID], uri.getAuthority(), args);
		// Poll the sync state a bounded number of times
		int count= 0;
		// Neither loop sleeps; each one stops after at most 31 state checks, so it limits the
		// number of calls, not the time waited.
		while (ContentResolver.isSyncPending(accounts[acID], uri.getAuthority()))
		{
			if (count == 30)
			break;
			count++;
		}
		count= 0;
		while (ContentResolver.isSyncActive(accounts[acID], uri.getAuthority()))
		{
			if (count == 30)
			break;
			count++;
		}
		}

		Uri.Builder builder = Uri.parse(whenProveName).buildUpon();   
		cr = mContext.getContentResolver(); 

		// This produces the instances/when/<start>/<end> form that the provider reads as the range
		// bounds.
		ContentUris.appendId(builder, inStartTime);
		ContentUris.appendId(builder, inEndTime);

		if (14 <= Build.VERSION.SDK_INT)
		{		
			projection = new String[]{
					"calendar_id",      	
					"_id",  		        
					"eventLocation",
					"event_id",
					"begin",
					"end",
					"allDay",
					"description",
					"title",
					"rrule",
					"rdate",
					"duration",
					"hasAlarm",
					"dtstart",
					"dtend",
			};

			
			// Instances come back ordered by start day, then by start minute within the day.
			String sortOrder = "startDay ASC, startMinute ASC";
			eventCursor = cr.query(builder.build(), projection, null,
					null, sortOrder);

		}
		else
		{
			projection = new String[]{
					"event_id",
					"_id",
					"calendar_id",
					"eventLocation",
					"title",
					"begin",
					"end",
					"allDay",
					"description",
					"rrule",
					"rdate",
					"duration",
					"hasAlarm",
					"dtstart",
					"dtend",
			};
			String sortOrder = "startDay ASC, startMinute ASC";
			eventCursor = cr.query(builder.build(), projection, null,
				null, sortOrder);

		}


		if (eventCursor != null)
		{
			int eventId = eventCursor.getColumnIndex("event_id"); 
			int id2 = eventCursor.getColumnIndex("_id");       	    			
			int cid = eventCursor.getColumnIndex("calendar_id");
			int titleIndex = eventCursor.getColumnIndex("title");
			eventCursor.getColumnIndex("eventLocation");
			int begin = eventCursor.getColumnIndex("begin");
			int end = eventCursor.getColumnIndex("end");
			int isAllDay = eventCursor.getColumnIndex("allDay");    
			eventCursor.getColumnIndex("description");
			int rrule = eventCursor.getColumnIndex("rrule");
			int rdate = eventCursor.getColumnIndex("rdate");    		
			eventCursor.getColumnIndex("duration");      
			eventCursor.getColumnIndex("hasAlarm");      
			int dtstart = eventCursor.getColumnIndex("dtstart");       
			int dtend = eventCursor.getColumnIndex("dtend");
		
			while (eventCursor.moveToNext())
			{
				ScheduleObject obj = new ScheduleObject();

				// id is the instance row id and eventId is the parent event's id; a recurring
				// event yields several objects that share one eventId.
				obj.id = eventCursor.getLong(id2);
				obj.eventId = eventCursor.getLong(eventId);
				obj.calendarId = eventCursor.getLong(cid);

				// A null title becomes "", so callers get no null title.
				obj.title = stringWithString(eventCursor.getString(titleIndex));
				obj.dtStart = calendarFromTime(eventCursor.getLong(dtstart));
				obj.dtEnd = calendarFromTime(eventCursor.getLong(dtend));
				obj.begin = calendarFromTime(eventCursor.getLong(begin));
				obj.end = calendarFromTime(eventCursor.getLong(end));

				// Any stored value other than the string "0" counts as all-day.
				obj.allDay= ! eventCursor.getString(isAllDay).equals("0");
				obj.dispAllDay = obj.allDay;
				

					eventCursor.getString(rrule);
					eventCursor.getString(rdate);

					Uri eventuri = Uri.parse(eventsProveName);

					// The events URI plus eventId addresses the parent event row, which holds the
					// sync id.
					eventuri =  ContentUris.withAppendedId(eventuri, obj.eventId);
						
					if (14 <= Build.VERSION.SDK_INT)
					{
						projection = new String[]{
								"_sync_id"
						};  	    	     			
					}
					else
					{
						projection = new String[]{
								"_sync_id"
						};  	    	     			
					}

					Cursor eventCursor2 = cr.query(eventuri, projection, null, null,
									null);
					
					int ei = eventCursor2.getColumnIndex("_sync_id");

					// If several rows come back, the last one's _sync_id wins; with no rows,
					// syncId keeps whatever ScheduleObject sets by default.
					while (eventCursor2.moveToNext())
					{										
						obj.syncId = eventCursor2.getString(ei);
					}

					eventCursor2.close();
				
				retList.add(obj);
			}

			eventCursor.close();
			
		}

		return retList;
	}
	/**
	 * Maps null to the empty string and returns any other value unchanged.
	 */
	private static String stringWithString(String inStr)
	{
		if(inStr == null){
			return "";
		}
		return inStr;
	}


	/**
	 * Turns epoch milliseconds into a GregorianCalendar in the device's default time zone.
	 */
	private static GregorianCalendar calendarFromTime(long inTime) 
	{
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTimeInMillis(inTime);

		return cal;
	}

	/**
	 * When delete is 1, removes the schedule row through the language-chosen database manager (0
	 * selects the Japanese one, anything else the English one), deletes a provider event, and asks
	 * for a sync. Any other value inserts an event with a reminder 10 minutes before it. Nothing
	 * happens until a calendar id has been set.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void putEventWith10minNotification(String title,String eventLocation, Date startDate, Date endDate,int delete,int ID ,int  SessonAbstuct)
	{		
		int lang;

		int alertTime = 10;
		boolean hasAlarm = true;
		
		lang = LanguageManager.getLanguage(mContext);

		ContentResolver contentResolver = mContext.getContentResolver();
		
		ContentValues cv;

		if(mCurrentCalenderId != Integer.MAX_VALUE)
		{
			// The API 14+ branch also sets the event time zone to Asia/Tokyo and replaces a null
			// location with "". The older branch passes the location as given.
			if (14 <= Build.VERSION.SDK_INT)
			{
				cv = new ContentValues();

				cv.put("calendar_id", mCurrentCalenderId);
				cv.put("title", title);
				cv.put("eventLocation", eventLocation != null ? eventLocation : "");
				
				Calendar startTime = Calendar.getInstance();  
				startTime.setTime(startDate); 
				cv.put("dtstart", startTime.getTimeInMillis());  
				cv.put("eventTimezone", "Asia/Tokyo");
				Calendar endTime = Calendar.getInstance();  
				endTime.setTime(endDate); 
				cv.put("dtend", endTime.getTimeInMillis());
				cv.put("hasAlarm", hasAlarm ? 1 : 0);
				try
				{					
					if(delete == 1)
					{
						Uri uri = Uri.parse(eventsProveName);

						long EventID = 0;
						if(lang == 0)
						{

							DatabaseManager dbManager =((SocietyApplication)mContext.getApplicationContext()).getDatabaseManager();
							// SyncScheduleDelete runs before the provider delete, so the local row
							// goes even if the later provider call fails.
							dbManager.SyncScheduleDelete(ID,SessonAbstuct);
						}
						else
						{
							DatabaseManagerEn dbManager =((SocietyApplication)mContext.getApplicationContext()).getDatabaseManagerEn();
							dbManager.SyncScheduleDelete(ID,SessonAbstuct);
						}
						uri =  ContentUris.withAppendedId(uri, EventID);
						
						contentResolver.delete(uri,  null, null);

						// ForceSynch
						Bundle args = new Bundle();    
						args.putBoolean("force", true);    
						args.putBoolean("expedited", true);
			    
						AccountManager mAccountManager = AccountManager.get(mContext);
						mAccountManager.getAccountsByType("com.google");
						SharedPreferences settings = mContext.getSharedPreferences("PREFERENCES_FILE", 0);
						settings.getInt("AccountID", -1);						    
						Account MyAccount = new Account("calendar.user@mail.example", "com.google");    	
 						ContentResolver.requestSync(MyAccount, uri.getAuthority(), args);    		
				
					}
					else
					{

						// insert returns the new event's URI, whose last path segment is the
						// numeric event id that the reminder row needs.
						Uri uri = contentResolver.insert(Uri.parse(eventsProveName), cv);

						if(hasAlarm)
						{

							long eventId = Long.parseLong(uri.getLastPathSegment());
							SharedPreferences settings = mContext.getSharedPreferences("PREFERENCES_FILE", 0);
							settings.getString("CalendarID", "");
							settings.getInt("AccountID", -1);

							if (lang == 0)
								((SocietyApplication)mContext.getApplicationContext()).getDatabaseManager();
							else
								((SocietyApplication)mContext.getApplicationContext()).getDatabaseManagerEn();

							// The same ContentValues object is reused, so it is cleared first;
							// otherwise the reminder insert would also carry the event columns.
							cv.clear();
							cv.put("event_id", eventId); 
							cv.put("method", 1);
							// alertTime is 10, so the reminder fires 10 minutes before dtstart,
							// and method 1 is sent as the reminder method.
							cv.put("minutes", alertTime);
							contentResolver.insert(Uri.parse(reminderProveName), cv);

							// ForceSynch
							Bundle args = new Bundle();    
							args.putBoolean("force", true);    	
							args.putBoolean("expedited", true);    			    
 							AccountManager mAccountManager = AccountManager.get(mContext);
							mAccountManager.getAccountsByType("com.google");    			    
							Account MyAccount = new Account("calendar.user@mail.example", "com.google");    
							// The sync authority is taken from the inserted event's URI, which
							// matches the provider picked by setProvName.
							ContentResolver.requestSync(MyAccount, uri.getAuthority(), args);    
						}
					}
				}
				catch (Exception e)
				{
					// Any failure in the API 14+ branch is printed and swallowed. The older branch
					// below has no catch, so its exceptions reach the caller.
					e.printStackTrace();
				}
			}

			else 
			{
				SharedPreferences settings = mContext.getSharedPreferences("PREFERENCES_FILE", 0);
				settings.getString("CalendarID", "");
				// Unlike the branch above, this branch reads AccountID and uses it to pick the
				// account to sync.
				int acID = settings.getInt("AccountID", -1);
				cv = new ContentValues();            

				cv.put("calendar_id", mCurrentCalenderId);
				cv.put("title", title);
				cv.put("eventLocation", eventLocation);

				Calendar startTime = Calendar.getInstance();  
				startTime.setTime(startDate); 
				cv.put("dtstart", startTime.getTimeInMillis());  

				Calendar endTime = Calendar.getInstance();  
				endTime.setTime(endDate); 
				cv.put("dtend", endTime.getTimeInMillis());
				cv.put("hasAlarm", hasAlarm ? 1 : 0);


				if(delete == 1)
				{
					Uri uri = Uri.parse(eventsProveName);

					long EventID = 0;
					if(lang == 0)
					{
						DatabaseManager dbManager =((SocietyApplication)mContext.getApplicationContext()).getDatabaseManager();
						dbManager.SyncScheduleDelete(ID,SessonAbstuct);
					}
					else
					{
						DatabaseManagerEn dbManager =((SocietyApplication)mContext.getApplicationContext()).getDatabaseManagerEn();
						dbManager.SyncScheduleDelete(ID,SessonAbstuct);
					}

					uri =  ContentUris.withAppendedId(uri, EventID);
					
					contentResolver.delete(uri,  null, null);
	
					Bundle args = new Bundle();    
					args.putBoolean("force", true);    
					args.putBoolean("expedited", true);
			
					AccountManager mAccountManager = AccountManager.get(mContext);
					Account []accounts = mAccountManager.getAccountsByType("com.google");    			    
					ContentResolver.requestSync(accounts[acID], uri.getAuthority(), args);    				    
				}				
				else
				{				
					Uri uri = contentResolver.insert(Uri.parse(eventsProveName), cv);
					
					if(hasAlarm)
					{

						// This id comes from the insert URI; a null URI would throw here, since
						// this branch has no catch.
						long eventId = Long.parseLong(uri.getLastPathSegment());


						if (lang == 0)
							((SocietyApplication)mContext.getApplicationContext()).getDatabaseManager();
						else
							((SocietyApplication)mContext.getApplicationContext()).getDatabaseManagerEn();

						cv.clear();
						cv.put("event_id", eventId); 
						cv.put("method", 1);
						cv.put("minutes", alertTime);
						contentResolver.insert(Uri.parse(reminderProveName), cv);

						Bundle args = new Bundle();    
						args.putBoolean("force", true);    	
						args.putBoolean("expedited", true);    	    
 						AccountManager mAccountManager = AccountManager.get(mContext);
						Account []accounts = mAccountManager.getAccountsByType("com.google");
						ContentResolver.requestSync(accounts[acID], uri.getAuthority(), args);    				    
					}
				}
			}		
		}
	}
}
