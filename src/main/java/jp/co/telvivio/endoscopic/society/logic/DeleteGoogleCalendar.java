/*
 * Deletes a Google Calendar event by its event ID with an HTTPS DELETE request, after first
 * letting CheckToken refresh the stored access token. deleteGoogleCalendar does this on the
 * calling thread. delData runs it in a background task, which then removes the matching schedule
 * from the Japanese or English local database and reports to the listener on the main thread.
 * delData passes its arguments through static fields, which each task copies when it is created,
 * and it cancels any task still running.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.IOException;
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

public class DeleteGoogleCalendar {
	private static int mType;
	/**
	 * Set by delData and copied into each new TaskDeleteEvent.
	 */
	private static GoogleCalendarData mData;
	// 内部クラスを使用し非同期でデータを接続する
	private static TaskDeleteEvent mDeleteTask = null;
	private static Context mContext = null;
	private static DeleteCalendarListener mLisner = null;
	    /**
	     * 同期の終了を返すコールバック
	     * (画面側の子クラスに定義)
	     */
	    public interface DeleteCalendarListener{
	    	public void onFinishSync(Boolean inData);
	    }
	
	
	
	
	/*
	 * googleカレンダーのイベントIDで削除するメソッド
	 */
	public static void deleteGoogleCalendar(Context context,GoogleCalendarData googleCalendarData){
		// アクセストークンチェック
		CheckToken.checkRefreshToken(context);

		String strDeleteId = googleCalendarData.eventId;
		
		SharedPreferences settings = context.getSharedPreferences("PREFERENCES_FILE",context.MODE_PRIVATE);
		String strCalendarId = settings.getString("CalendarID", "");
		// Read after checkRefreshToken, so a token refreshed by that call is the one sent.
		String strToken = settings.getString("Token", "");
		
		String strurl = context.getString(R.string.GOOGLE_CALENDAR_API_URL) + "calendars/"+strCalendarId+"/events/"+strDeleteId+"?access_token="+strToken;

		try {
			URL url = new URL(strurl);

			// Connectionを返す
			URLConnection conn = url.openConnection();

			// HttpsURLConnectionを取得
			HttpsURLConnection httpConn = (HttpsURLConnection) conn;

			// DELETEリクエストを行う
			httpConn.setRequestMethod("DELETE");

			// 接続
			httpConn.connect();

			// レスポンスコードを出力
			System.out.println(httpConn.getResponseCode());

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
    /**
     * Cancels any running delete before starting a new one; the listener is called when the task
     * finishes.
     */
    public static void delData(DeleteCalendarListener inListener,Context context, GoogleCalendarData data){
    	// These must be stored before the task is constructed, because its field initializers copy
    	// them.
    	mData = data;
    	mContext = context;
    	mLisner = inListener;
		// The cancelled task does not reach onPostExecute, so its listener is not called.
		if(mDeleteTask!=null){
			mDeleteTask.cancel(true);
			mDeleteTask = null;
		}
		mDeleteTask = new TaskDeleteEvent();
		
		mDeleteTask.execute("");
    	
    }
    
	/*
	 * 解放
	 */
	public static void releaseData(){
		if(mDeleteTask!=null){
			mDeleteTask.cancel(true);
			mDeleteTask = null;
		}
	}
	
    /**
     * Result is always null; onPostExecute reports completion to the listener.
     */
    protected static class TaskDeleteEvent extends AsyncTask<String, Void, JSONObject> {
		/**
		 * The initializers capture the static values when the task is created, so a later delData
		 * call does not change what a running task uses.
		 */
		private final Context mContext = DeleteGoogleCalendar.mContext;
		private final GoogleCalendarData mData = DeleteGoogleCalendar.mData;
		private final DeleteCalendarListener mLisner = DeleteGoogleCalendar.mLisner;

		@Override
		protected JSONObject doInBackground(String... accessTokens) {
			
			// アクセストークンチェック
			CheckToken.checkRefreshToken(mContext);

			// The same data supplies the remote event ID here and the local id and bookmarkType
			// below.
			String DelID = mData.eventId;

			
			SharedPreferences settings = mContext.getSharedPreferences("PREFERENCES_FILE",mContext.MODE_PRIVATE);
			String calendarID = settings.getString("CalendarID", "");
			String token = settings.getString("Token", "");
			
			String strurl = mContext.getString(R.string.GOOGLE_CALENDAR_API_URL) + "calendars/"+calendarID+"/events/"+DelID+"?access_token="+token;

			try {
				URL url = new URL(strurl);

				// Connectionを返す
				URLConnection conn = url.openConnection();

				// HttpsURLConnectionを取得
				HttpsURLConnection httpConn = (HttpsURLConnection) conn;

				// DELETEリクエストを行う
				httpConn.setRequestMethod("DELETE");

				// 接続
				httpConn.connect();

				// レスポンスコードを出力
				System.out.println(httpConn.getResponseCode());

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// 日本語か英語で切り替え
			int lang = LanguageManager.getLanguage(mContext.getApplicationContext());
			// A value of 0 selects the Japanese database; any other value selects the English one.
			if(lang==0){
				// データベース取得
				DatabaseManager dbManager = ((SocietyApplication)mContext.getApplicationContext()).getDatabaseManager();
				// The local row is deleted even when the remote request threw, because those
				// exceptions are only logged above.
				dbManager.SyncScheduleDelete(mData.id, mData.bookmarkType);
			}else{
				// データベース取得(英語)
				DatabaseManagerEn dbManager = ((SocietyApplication)mContext.getApplicationContext()).getDatabaseManagerEn();
				dbManager.SyncScheduleDelete(mData.id, mData.bookmarkType);
			}

			return null;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			// When a listener is set, it is always called with true, whatever the remote and local
			// outcomes were.
			if(mLisner!=null){
				mLisner.onFinishSync(true);
			}
		}
	}
}
