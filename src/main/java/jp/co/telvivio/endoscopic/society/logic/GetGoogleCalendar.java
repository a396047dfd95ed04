/*
 * Queries the Google Calendar API events list for one calendar over the start–end span of a
 * GoogleCalendarData record. getData stores the listener, context, record and type in static
 * fields, then starts a TaskGetEvent with the access token from the PREFERENCES_FILE preferences.
 * The background task reads the calendar ID from the same preferences, sends a GET request, reads
 * the response to the end and returns null.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.endoscopic.society.database.GoogleCalendarData;

import org.json.JSONObject;

public class GetGoogleCalendar {

	/**
	 * Static state is shared by all callers: a second getData overwrites the record and context
	 * that a running task reads.
	 */
	private static TaskGetEvent mGetTask = null;
	private static GoogleCalendarData mData;
	private static int mType;
	private static Context mContext = null;
	private static AddCalendarListener mLisner = null;

	public interface AddCalendarListener {
		/**
		 * @param result
		 *            同期の結果
		 */
		
		void onFinishSync(Boolean result);
	}

	public static void getData(AddCalendarListener inListener, Context inContext, GoogleCalendarData inData, int inType) {
		mData = inData;
		mContext = inContext;
		mLisner = inListener;
		mType = inType;
		// 前のﾀｽｸが残っていればｷｬﾝｾﾙする
		if (mGetTask != null) {
			mGetTask.cancel(true);
			mGetTask = null;
		}
		
		// A missing token becomes "", which is still sent as access_token.
		String token = mContext.getSharedPreferences("PREFERENCES_FILE", 0).getString("Token","");

		// ﾄｰｸﾝの情報を入れる
		new TaskGetEvent().execute(token);

	}

	/**
	 * Cancels the task held in mGetTask, interrupting it if it is running, and clears the
	 * reference.
	 */
	public static void releaseData() {
		if (mGetTask != null) {
			mGetTask.cancel(true);
			mGetTask = null;
		}
	}

	public static class TaskGetEvent extends AsyncTask<String, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(String... params) {

			String calendarID = mContext.getSharedPreferences("PREFERENCES_FILE", 0).getString("CalendarID","");
			// Turns "yyyy-MM-dd HH:mm" into RFC 3339 with a fixed +09:00 offset, its "+" encoded for
			// the query; start and end need at least 16 characters.
			String StartDate = mData.start.substring(0, 4) + "-" + 
					mData.start.substring(5, 7) + "-" + 
					mData.start.substring(8, 10) + "T" + 
					mData.start.substring(11, 13) + ":" + 
					mData.start.substring(14, 16) + ":00%2B09:00";
			// E.g. start "2019-04-18 09:30" becomes "2019-04-18T09:30:00%2B09:00"; the end time is
			// built the same way.
			String EndDate = mData.end.substring(0, 4) + "-" + 
					mData.end.substring(5, 7) + "-" + 
					mData.end.substring(8, 10) + "T" + 
					mData.end.substring(11, 13) + ":" + 
					mData.end.substring(14, 16) + ":00%2B09:00";
			
			// The final URL is the resource base followed by
			// calendars/<id>/events?timeMin=…&timeMax=…&access_token=<token>.
			String strurl = mContext.getString(R.string.GOOGLE_CALENDAR_API_URL) + "calendars/"+calendarID+"/events" +  
					"?timeMin=" + StartDate + "&timeMax=" + EndDate + "&access_token="+params[0];
			
			try {
				// GoogleｶﾚﾝﾀﾞｰAPIを用いる	
				URL url = new URL(strurl);
				// URLConnectionを取得
				URLConnection conn = url.openConnection();
				// The cast throws ClassCastException if the base URL is not https.
				HttpsURLConnection httpConn = (HttpsURLConnection) conn;
				// パラメータをセット
				httpConn.setRequestMethod("GET");
				
				// connect can throw an IOException, which is
				// only logged.
				httpConn.connect();
				// 応答は読み捨てる
				BufferedReader reader;
				reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
				String line;
				// Response lines are read and discarded.
				while ((line = reader.readLine()) != null) {
				}
			} catch (MalformedURLException e) {
				// Errors are only printed; the task returns null either way.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return null;
		}
		
	}


}
