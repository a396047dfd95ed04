/*
 * Sends events to a Google Calendar API endpoint over HTTPS, using the calendar ID and token
 * stored in the "PREFERENCES_FILE" preferences. updateGoogleCalendar creates an event with a
 * blocking POST and returns the id it parses from the response. updateSchedule stores its
 * arguments in static fields and starts a TaskUpdateGoogleCalendar, which copies those fields when
 * it is constructed and PUTs the changed event in the background. Both paths turn the data's start
 * and end strings into date-times with a fixed +09:00 offset and send the same four-field JSON
 * body.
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
import jp.co.telvivio.endoscopic.society.database.GoogleCalendarData;

import org.json.JSONObject;

/**
 * グーグルカレンダーの予定を更新するコントローラー
 */
public class GoogleCalendarUpdate {
	
	/**
	 * Set by updateSchedule; each background task keeps the data and context it was started
	 * with, so a new call does not change what a running task sends.
	 */
	private static GoogleCalendarData mData;
	private static int mType;
	/**
	 * Cancelled and cleared by updateSchedule and releaseData whenever it is non-null.
	 */
	private static TaskUpdateGoogleCalendar mUpdateTask = null;
	private static Context mContext = null;
	private static UpdateCalendarListener mLisner = null;

	/**
	 * Sends a background PUT for the event named by the copied data's eventId; the strings passed
	 * to execute are not read, and the result is always null.
	 */
	protected static class TaskUpdateGoogleCalendar extends AsyncTask<String, Void, JSONObject> {
		private final GoogleCalendarData mData = GoogleCalendarUpdate.mData;
		private final Context mContext = GoogleCalendarUpdate.mContext;

		
		@Override
		protected JSONObject doInBackground(String... accessTokens) {
			
			// トークンチェック
			CheckToken.checkRefreshToken(mContext);
			
			String strEventId = mData.eventId;
			// Mode 0 is MODE_PRIVATE; a missing key falls back to an empty string, which leaves
			// the calendar segment or the token empty in the URL.
			SharedPreferences settings = mContext.getSharedPreferences("PREFERENCES_FILE", 0);

			String calendarID = settings.getString("CalendarID", "");
			String token = settings.getString("Token", "");
			// GoogleカレンダーURL
			String strurl = mContext.getString(R.string.GOOGLE_CALENDAR_API_URL) + "calendars/" + calendarID + "/events/" + strEventId + "?access_token=" + token;

			// Characters are taken by fixed position, so start must be at least 16 characters
			// shaped like YYYY?MM?DD?hh?mm, and the characters at indexes 4, 7, 10 and 13 are
			// ignored. For example, YYYY/MM/DD hh:mm becomes YYYY-MM-DDThh:mm:00+09:00, with
			// seconds always 00 and the offset always +09:00 whatever the device time zone. A
			// shorter string throws StringIndexOutOfBoundsException.
			String StartDate = mData.start.substring(0,4) + "-" + mData.start.substring(5,7) + "-" 
					+ mData.start.substring(8,10) + "T" + mData.start.substring(11,13) + ":" + mData.start.substring(14,16) + ":00+09:00";

			String EndDate = mData.end.substring(0,4) + "-" + mData.end.substring(5,7) + "-" 
			+ mData.end.substring(8,10) + "T" + mData.end.substring(11,13) + ":" + mData.end.substring(14,16) + ":00+09:00";
			
			// JSONObject.quote escapes the title and location and wraps them in double quotes, so
			// quotes or backslashes in them cannot break the JSON.
			StringBuilder param = new StringBuilder();
			param.append("{");
			param.append("\"start\": { \"dateTime\": \"" + StartDate + "\" },");
			param.append("\"end\": { \"dateTime\": \"" + EndDate + "\"  },");
			param.append("\"summary\": " + JSONObject.quote(mData.title) + " ,");
			param.append("\"location\": " + JSONObject.quote(mData.location));
			param.append("}");

			byte[] payload = null;
			try {
				payload = param.toString().getBytes("utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			try {
				URLConnection conn = new URL(strurl).openConnection();
				HttpsURLConnection httpConn = (HttpsURLConnection)conn;
				// The same token also travels in the query string of the URL built above.
				httpConn.setRequestProperty("Authorization", "OAuth " + token );
				httpConn.setDoOutput(true);
				httpConn.setRequestMethod("PUT");
				// The length comes from the UTF-8 bytes, not the characters, because Japanese text
				// takes several bytes per character.
				httpConn.setRequestProperty("Content-Length", String.valueOf(payload.length));
				httpConn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				httpConn.getOutputStream().write(payload);
				httpConn.getOutputStream().flush();
				// Asking for the input stream sends the request and waits for the reply; an HTTP
				// error status makes it throw IOException, which is only printed.
				BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
				// レスポンスを最後まで読み込む
				String strLine ;
				while ((strLine = reader.readLine()) != null) {
					if (strLine.matches(".*\"id\".*")) {
						strLine = strLine.replace("\"id\":", "");
						strLine = strLine.replace("\"","");
						strLine = strLine.replace(" ","");
						strLine = strLine.replace(",", "");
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
	
	public interface UpdateCalendarListener {
		void onFinishSync(Boolean isSuccess);
	}
	
	/**
	 * グーグルカレンダーに予定を登録する
	 * @param context
	 * @param data
	 * @return 登録した予定のID、失敗時はnull
	 */
	public static String updateGoogleCalendar(Context context,GoogleCalendarData data) {
		// トークンチェック
		CheckToken.checkRefreshToken(context);
		
		// Everything, including the network call, runs on the calling thread. The token is read
		// only after checkRefreshToken returns.
		SharedPreferences settings = context.getSharedPreferences("PREFERENCES_FILE", 0);
		String calendarID = settings.getString("CalendarID", "");
		String token = settings.getString("Token", "");
		// POSTing to the events collection, with no event id, creates a new event.
		String strurl = context.getString(R.string.GOOGLE_CALENDAR_API_URL) + "calendars/" + calendarID + "/events?access_token=" + token;
		// Same fixed-position slicing as the background task: characters 0-4, 5-7, 8-10, 11-13 and
		// 14-16 give year, month, day, hour and minute, and start or end must be at least 16
		// characters long.
		String strStartYear = data.start.substring(0,4);
		String strStartMonth = data.start.substring(5,7);
		String strStartDate = data.start.substring(8,10);
		String strStartHour = data.start.substring(11,13);
		String strStartMinute = data.start.substring(14,16);
		String strStart = String.format("%s-%s-%sT%s:%s:00+09:00", strStartYear,strStartMonth,strStartDate,
				strStartHour, strStartMinute);
		String strEndYear = data.end.substring(0, 4);
		String strEndMonth = data.end.substring(5, 7);
		String strEndDate = data.end.substring(8, 10);
		String strEndHour = data.end.substring(11,13);
		String strEndMinute = data.end.substring(14,16);
		String strEnd = String.format("%s-%s-%sT%s:%s:00+09:00", strEndYear,strEndMonth,strEndDate,
				strEndHour, strEndMinute);

		StringBuilder param = new StringBuilder();
		param.append("{");
		param.append(String.format("\"start\": { \"dateTime\": \"%s\" },",strStart));
		param.append(String.format("\"end\": { \"dateTime\": \"%s\" },",strEnd));
		param.append(String.format("\"summary\": %s,",JSONObject.quote(data.title)));
		param.append(String.format("\"location\": %s",JSONObject.quote(data.location)));
		param.append("}");

		byte[] payload ;
		try {
			payload = param.toString().getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// Returning null here, before any request is made, looks to callers the same as a
			// failed request.
			return null;
		}

		String strLineReturn = null;
		try {
			URLConnection conn = new URL(strurl).openConnection();
			HttpsURLConnection httpConn = (HttpsURLConnection)conn;
			httpConn.setRequestProperty("Authorization", "OAuth " + token );
			httpConn.setDoOutput(true);
			httpConn.setRequestMethod("POST");
			httpConn.setRequestProperty("Content-Length", String.valueOf(payload.length));
			httpConn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			httpConn.getOutputStream().write(payload);
			httpConn.getOutputStream().flush();
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
			// "id"を含む最初の行からIDを取り出す
			String strLine ;
			// For a line such as "id": "abc123", the four replacements remove the key, the quotes,
			// the spaces and the comma, leaving abc123. The pattern needs "id" inside quotes, so
			// keys such as "iCalUID" do not match. The result stays null if no line matches or an
			// exception is caught.
			while ((strLine = reader.readLine()) != null) {
				if (strLine.matches(".*\"id\".*")) {
					strLine = strLine.replace("\"id\":", "");
					strLine = strLine.replace("\"","");
					strLine = strLine.replace(" ","");
					strLine = strLine.replace(",", "");
					strLineReturn = strLine;
					break;
				}
			}
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return strLineReturn;
	}
	
	/**
	 * カレンダー情報の更新
	 * @param inListener
	 * @param context
	 * @param data
	 */
	public static void updateSchedule(UpdateCalendarListener inListener, Context context, GoogleCalendarData data) {
		
		// These must be set before the task is constructed, because its fields copy mData and
		// mContext at construction.
		mData = data;
		mContext = context;
		mLisner = inListener;
		if (mUpdateTask != null) {
			mUpdateTask.cancel(true);
			mUpdateTask = null;
		}
		// execute must be called on the UI thread; a new task is created for every call.
		new TaskUpdateGoogleCalendar().execute(new String[]{""});
	}
	
	/**解放(キャンセル)
	 * 
	 */
	public static void releaseData() {
		// Once mUpdateTask is cleared, a second call does nothing.
		if (mUpdateTask != null) {
			mUpdateTask.cancel(true);
			mUpdateTask = null;
		}
	}
	
}
