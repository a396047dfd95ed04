/*
 * Posts a schedule item to the Google Calendar events endpoint as a JSON event. It reads the
 * calendar ID and token from the "PREFERENCES_FILE" preferences after CheckToken.checkRefreshToken
 * runs. addGoogleCalendar does this on the calling thread and returns the new event's id. addData
 * instead puts its arguments in static fields and starts a TaskAddEvent, which copies them as it
 * is built. The task posts in the background, stores the returned id through the language's
 * database manager, and reports the outcome to the listener on the UI thread.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import jp.co.draderel.joskas2019.R;
import jp.co.draderel.joskas2019.SocietyApplication;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.GoogleCalendarData;

import org.json.JSONObject;

public class AddGoogleCalendar {

	static private TaskAddEvent mAddTask = null;
	/**
	 * These statics pass addData's arguments to the field initializers of the next TaskAddEvent,
	 * and each addData call overwrites them.
	 */
	static private Context mContext = null;
	static private GoogleCalendarData mData;
	static private AddCalendarListener mLisner = null;
	static private int mType;

	/**
	 * Called from onPostExecute with true only if at least one id line was found in the response
	 * and stored.
	 */
	static public interface AddCalendarListener {
		abstract void onFinishSync(Boolean isSuccess);
	}


	@SuppressWarnings("deprecation")
	public static String addGoogleCalendar(Context context,
			GoogleCalendarData googleCalendarData) {
		// Runs before the preferences are read, so any token update it makes is picked up below.
		CheckToken.checkRefreshToken(context);
		SharedPreferences settings = context.getSharedPreferences(
				"PREFERENCES_FILE", Context.MODE_PRIVATE);
		String strCalendarId = settings.getString("CalendarID", "");
		String strToken = settings.getString("Token", "");
		// The token goes both in the query string and, further down, in the Authorization header.
		String strUrl = context.getString(R.string.GOOGLE_CALENDAR_API_URL) + "calendars/"
				+ strCalendarId + "/events?access_token=" + strToken;
		// Fixed character positions are used: year 0-3, month 5-6, day 8-9, hour 11-12, minute
		// 14-15. The separators are ignored, and input shorter than 16 characters throws
		// StringIndexOutOfBoundsException.
		String strStartYear = googleCalendarData.start.substring(0, 4);
		String strStartMonth = googleCalendarData.start.substring(5, 7);
		String strStartDate = googleCalendarData.start.substring(8, 10);
		String strStartHour = googleCalendarData.start.substring(11, 13);
		String strStartMinute = googleCalendarData.start.substring(14, 16);
		// Seconds are fixed at 00 and the offset at +09:00, so a start with the layout
		// yyyy?MM?dd?HH?mm becomes yyyy-MM-ddTHH:mm:00+09:00.
		String strStart = String.format("%s-%s-%sT%s:%s:00+09:00",
				strStartYear, strStartMonth, strStartDate, strStartHour,
				strStartMinute);
		String strEndYear = googleCalendarData.end.substring(0, 4);
		String strEndMonth = googleCalendarData.end.substring(5, 7);
		String strEndDate = googleCalendarData.end.substring(8, 10);
		String strEndHour = googleCalendarData.end.substring(11, 13);
		String strEndMinute = googleCalendarData.end.substring(14, 16);
		String strEnd = String.format("%s-%s-%sT%s:%s:00+09:00", strEndYear,
				strEndMonth, strEndDate, strEndHour, strEndMinute);
		StringBuilder param = new StringBuilder();
		param.append("{");
		param.append(String.format("\"start\": { \"dateTime\": \"%s\" },",
				strStart));
		param.append(String.format("\"end\": { \"dateTime\": \"%s\" },", strEnd));
		// JSONObject.quote escapes quotes and backslashes and adds the surrounding quotes, so any
		// title gives valid JSON.
		param.append(String.format("\"summary\": %s,",
				JSONObject.quote(googleCalendarData.title)));
		param.append(String.format("\"location\": %s",
				JSONObject.quote(googleCalendarData.location)));
		param.append("}");
		byte[] payload;
		try {
			// Content-Length must count bytes, not characters, because a Japanese character takes
			// three bytes in UTF-8.
			payload = param.toString().getBytes("utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return null;
		}
		try {
			URL url = new URL(strUrl);
			URLConnection conn = url.openConnection();
			// The cast requires the configured API URL to use https.
			HttpsURLConnection httpConn = (HttpsURLConnection) conn;
			httpConn.setRequestProperty("Authorization", "OAuth " + strToken);
			httpConn.setDoOutput(true);
			httpConn.setRequestMethod("POST");
			httpConn.setRequestProperty("Content-Length",
					String.valueOf(payload.length));
			httpConn.setRequestProperty("Content-Type",
					"application/json; charset=utf-8");
			httpConn.getOutputStream().write(payload);
			httpConn.getOutputStream().flush();
			// An HTTP error status shows up as an IOException from getInputStream and ends in the
			// null return below.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpConn.getInputStream()));
			String strLine = null;
			while (true) {
				strLine = reader.readLine();
				if (strLine == null) {
					break;
				}
				// The first line containing "id" is treated as the event id: the key, quotes,
				// spaces and commas are removed. For example, the line  "id": "abc123", becomes
				// abc123.
				if (strLine.matches(".*\"id\".*")) {
					strLine = strLine.replace("\"id\":", "");
					strLine = strLine.replace("\"", "");
					strLine = strLine.replace(" ", "");
					strLine = strLine.replace(",", "");
					return strLine;
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached on an encoding or IO failure, or when no line contains "id".
		return null;
	}	
	

	public static void addData(AddCalendarListener inListener,
			Context context, GoogleCalendarData data,int bookmarkType) {
		mData = data;
		mContext = context;
		mLisner = inListener;
		mType = bookmarkType;
		// Cancels any task still held in mAddTask before starting another.
		if (mAddTask != null) {
			mAddTask.cancel(true);
			mAddTask = null;
		}
		// The new task's fields copy the statics set just above, so they must be assigned before
		// this line. The "" argument is not read by doInBackground.
		new TaskAddEvent().execute("");
		
	}

	/**
	 * Cancels the task held in mAddTask, if any.
	 */
	public static void releaseData() {
		if (mAddTask != null) {
			mAddTask.cancel(true);
			mAddTask = null;
		}
	}

	public static class TaskAddEvent extends
			AsyncTask<String, Void, JSONObject> {
		/**
		 * Copied when the task is built, so a later addData call cannot change this task's inputs.
		 */
		private final Context mContext = AddGoogleCalendar.mContext;
		private final GoogleCalendarData mData = AddGoogleCalendar.mData;
		private final AddCalendarListener mLisner = AddGoogleCalendar.mLisner;
		private final int mType = AddGoogleCalendar.mType;
		/**
		 * Written on the background thread and read in onPostExecute, which runs after
		 * doInBackground returns.
		 */
		private boolean mSuccess = false;

		@Override
		protected void onPostExecute(JSONObject result) {
			// The result is always null, so mSuccess alone tells the listener the outcome.
			if (mLisner != null) {
				mLisner.onFinishSync(mSuccess);
			}
		}

		@SuppressWarnings("deprecation")
		protected JSONObject doInBackground(String... accessTokens) {
	    	CheckToken.checkRefreshToken(mContext);
			SharedPreferences settings = mContext.getSharedPreferences(
					"PREFERENCES_FILE", Context.MODE_PRIVATE);
			String calendarID = settings.getString("CalendarID", "");
			String token = settings.getString("Token", "");
	    	String strurl = mContext.getString(R.string.GOOGLE_CALENDAR_API_URL) + "calendars/"+ calendarID + "/events?access_token=" + token;
	       
	    	// Builds the same yyyy-MM-ddTHH:mm:00+09:00 form from the same character positions as
	    	// addGoogleCalendar.
	    	String StartDate=mData.start.substring(0, 4)+"-"+mData.start.substring(5, 7)+"-"+mData.start.substring(8, 10)+"T"+mData.start.substring(11, 13)+":"+mData.start.substring(14, 16)+":00+09:00";
	    	String EndDate=mData.end.substring(0, 4)+"-"+mData.end.substring(5, 7)+"-"+mData.end.substring(8, 10)+"T"+mData.end.substring(11, 13)+":"+mData.end.substring(14, 16)+":00+09:00";

	    	StringBuilder param = new StringBuilder();
	    	byte[] payload = null;
	    	param.append("{");
	    	param.append("\"start\": { \"dateTime\": \""+StartDate+"\" },");
	    	param.append("\"end\": { \"dateTime\": \""+EndDate+"\"  },");
			param.append("\"summary\": " + JSONObject.quote(mData.title) + " ,");
			param.append("\"location\": " + JSONObject.quote(mData.location));

	    	param.append("}");
            try {
				payload = param.toString().getBytes("utf-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			try {
				URL url = new URL(strurl);
				URLConnection conn = null;
				conn = url.openConnection();
				HttpsURLConnection httpConn = (HttpsURLConnection) conn;
				httpConn.setRequestProperty("Authorization", "OAuth " + token);
				httpConn.setDoOutput(true);
				httpConn.setRequestMethod("POST");
				httpConn.setRequestProperty("Content-Length",
						String.valueOf(payload.length));
				httpConn.setRequestProperty("Content-Type",
						"application/json; charset=utf-8");
				httpConn.getOutputStream().write(payload);
				httpConn.getOutputStream().flush();
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						httpConn.getInputStream()));
				String strLine = null;
				while (true) {
					strLine = reader.readLine();
					if (strLine == null) {
						break;
					}
					// The loop does not stop at a match, so each line matching the pattern is
					// cleaned, stored and sets mSuccess.
					if(strLine.matches(".*\"id\".*")){
						strLine = strLine.replace("\"id\":", "");
						strLine = strLine.replace("\"", "");
						strLine = strLine.replace(" ", "");
						strLine = strLine.replace(",", "");
						
						// Language 0 stores the record in DatabaseManager and any other value in
						// DatabaseManagerEn. SyncScheduleAdd receives the item id, the event id,
						// the bookmark type and the calendar ID.
						if( LanguageManager.getLanguage(mContext.getApplicationContext()) == 0){	
							DatabaseManager manager = ((SocietyApplication)mContext.getApplicationContext()).getDatabaseManager();
							manager.SyncScheduleAdd(mData.id, strLine,mType, calendarID);
						}else{
							DatabaseManagerEn manager = ((SocietyApplication)mContext.getApplicationContext()).getDatabaseManagerEn();
							manager.SyncScheduleAdd(mData.id, strLine,mType, calendarID);
						}
						mSuccess = true;
					}								
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
