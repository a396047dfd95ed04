/*
 * Runs a two-way sync between the app's bookmarks and a Google Calendar on a background AsyncTask,
 * then reports the result to a listener. The task gathers bookmarked abstracts, bookmarked
 * sessions and my-schedule entries from the language-specific database. It pushes new ones to the
 * calendar and deletes calendar events whose bookmark is gone. It then fetches the calendar's
 * events for the conference period, clears local bookmarks whose event has vanished, and imports
 * or updates calendar events as my-schedule entries. A local sync table, re-read between steps,
 * links each bookmark number and type to a calendar event ID.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import jp.co.draderel.joskas2019.R;
import jp.co.draderel.joskas2019.SocietyApplication;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.AppSettingInfo;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.GoogleCalendarData;
import jp.co.telvivio.endoscopic.society.database.MyScaduleData;
import jp.co.telvivio.endoscopic.society.database.SyncScheduleData;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Googleカレンダーの同期クラス
 *
 */
public class SyncGoogleCalendar {

	/**
	 * 同期完了リスナー
	 *
	 */
	public interface NewGoogleCalendarSyncListener{
		/**
		 * 同期完了を通知する
		 * @param isSuccess
		 */
		public void onFinishSync(Boolean isSuccess);
	}


	/**
	 * Static, so at most one task is tracked across all callers; a new syncData call cancels the
	 * earlier one through this field.
	 */
	private static SyncTask mSyncTask = null;
	/**
	 * Shared with the running task, which reads both from its worker thread and from
	 * onPostExecute; a later syncData call replaces them even for a task still in flight.
	 */
	private static Context mContext = null;
	private static NewGoogleCalendarSyncListener mLisner = null;

	/**
	 * Googleカレンダーの同期を行う
	 * @param inListener
	 * @param context
	 */
	public static void syncData(NewGoogleCalendarSyncListener inListener, Context context){
		// The context and listener are stored before the task starts, because SyncTask reads them
		// through these static fields rather than taking them as arguments.
		mContext = context;
		mLisner = inListener;
		// cancel(true) may interrupt the old task's thread, and AsyncTask then calls onCancelled
		// instead of onPostExecute, so only the newest task notifies the listener.
		if(mSyncTask != null){
			mSyncTask.cancel(true);
			mSyncTask = null;
		}
		mSyncTask = new SyncTask();
		mSyncTask.execute("");
		
	}


	/**
	 * Cancels any running sync without notifying the listener; the stored context and listener are
	 * kept.
	 */
	public static void releaseData(){
		if(mSyncTask != null){
			mSyncTask.cancel(true);
			mSyncTask = null;
		}
	}
	/**
	 * 同期用タスク
	 *
	 */
	public static class SyncTask extends AsyncTask<String, Void, Boolean> {

		/**
		 * Steps run in a fixed order, and each later step depends on the sync-table rows that the
		 * earlier ones wrote or removed. The string argument is not read.
		 */
		@Override
		protected Boolean doInBackground(String... accessTokens) {

			// Language 0 selects DatabaseManager and any other value selects DatabaseManagerEn;
			// the same test picks the database in every method below.
			int nLanguage = LanguageManager.getLanguage(mContext);
			
			// トークンチェック,更新
			CheckToken.checkRefreshToken(mContext);
	        // The token is refreshed first, so the value read here is the one saved by that check.
	        // Both keys default to an empty string when unset.
	        SharedPreferences settings = mContext.getSharedPreferences("PREFERENCES_FILE", 0);
	        String strCalendarId = settings.getString("CalendarID", "");
	        String strToken = settings.getString("Token", "");

			// アプリ設定を取得
			ArrayList<AppSettingInfo> appSetInfo = null;
			if(nLanguage == 0){
				DatabaseManager dbManager = ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManager();
				appSetInfo = dbManager.selectAppSettingInfoData();	
			}else{
				DatabaseManagerEn dbManager = ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManagerEn();
				appSetInfo = dbManager.selectAppSettingInfoData();			
			}

			// ブックマーク情報取得
			ArrayList<MyScaduleData> arrMySchedule = new ArrayList<MyScaduleData>();
			if(nLanguage == 0){
				DatabaseManager dbManager = ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManager();
				arrMySchedule = dbManager.MyScaduleGet();
			}else{
				DatabaseManagerEn dbManager = ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManagerEn();
				arrMySchedule = dbManager.MyScaduleGet();
			}
			// ブックマークのあるデータを取得
			LinkedHashMap<Integer, ArrayList<AbstractBasicData>> hashMapBookmark = new LinkedHashMap<Integer, ArrayList<AbstractBasicData>>();
			int nBookmarMode = 6;
			if(LanguageManager.getLanguage(mContext) == 0){
				DatabaseManager dbManager = ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManager();
				hashMapBookmark = dbManager.selectAbstractLikeSearchText("1", nBookmarMode);
			}else{
				DatabaseManagerEn dbManager = ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManagerEn();
				hashMapBookmark = dbManager.selectAbstractLikeSearchText("1", nBookmarMode);
			}
			// Builds one list of every item that should exist on the calendar, each tagged with a
			// bookmark type so that equal numbers from different sources stay distinct.
			ArrayList<MyScaduleData> arrScheduleData = new ArrayList<MyScaduleData>();
			Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas = hashMapBookmark.entrySet().iterator();
			int i;
			while (listDatas.hasNext()) {

				Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();
				ArrayList<AbstractBasicData> aray = entry.getValue();

				// Bookmarked abstracts in a group become entries of type 0, keyed by abstract
				// number, with the two room-name parts joined.
				for(i=0; i < aray.size(); i++){
					if(aray.get(i).mIsBookmarked == true){
						MyScaduleData mysche = new MyScaduleData();
						mysche.nNo 		= aray.get(i).mAbstractNo;
						mysche.mTitle 	= aray.get(i).mAbstractTitle;	
						mysche.mStatDate = aray.get(i).mAbstractStartTime;	
						mysche.mEndDate = aray.get(i).mAbstractEndTime;
						mysche.nRoomNo 	= aray.get(i).mRoomNo;
						mysche.mRoomName 	= aray.get(i).mRoomName1+""+aray.get(i).mRoomName2;
						mysche.nBookMarkType = 0;
						arrScheduleData.add(mysche);
					}
				}

				// Session fields are read from the first element of each group, so a bookmarked
				// session yields one type-1 entry per group, keyed by session number.
				if(aray.get(0).mIsSessionBookmarked == true){
					MyScaduleData mysche = new MyScaduleData();
					mysche.nNo 		= aray.get(0).mSessionNo;
					mysche.mTitle 		= aray.get(0).mSessionName;	
					mysche.mStatDate 	= aray.get(0).mStartDate;	
					mysche.mEndDate 	= aray.get(0).mEndDate;
					mysche.nRoomNo 		= aray.get(0).mRoomNo;
					mysche.mRoomName 	= aray.get(0).mRoomName1+""+aray.get(0).mRoomName2;
					mysche.nBookMarkType 	= 1;
					arrScheduleData.add(mysche);
				}
			}

			// Entries from MyScaduleGet are tagged type 4; that same type marks my-schedule rows
			// in the delete and import steps below.
			for(i=0; i < arrMySchedule.size(); i++){
				arrMySchedule.get(i).nBookMarkType = 4;
				arrScheduleData.add(arrMySchedule.get(i));
			}

			// 新規追加通知
			ArrayList<SyncScheduleData> arrSyncScheduleData = this.getSyncScheduleListOnDatabase();
			// Pushes items that have no sync row yet. The table is read again before the delete
			// step so that the delete step sees the rows just added.
			this.sendGoogleCalendar(strCalendarId, arrSyncScheduleData, arrScheduleData);

			// 既存削除通知
			arrSyncScheduleData = this.getSyncScheduleListOnDatabase();
			// Removes calendar events for sync rows that no longer match any item in
			// arrScheduleData.
			this.deleteGoogleCalendar(arrSyncScheduleData, arrScheduleData);

			// 同期先ブックマーク一覧取得
			ArrayList<GoogleCalendarData> arrGoogleCalendarData = this.getGooleGoogleCalendarDataList(strCalendarId, strToken, appSetInfo);

			// 同期先ブックマーク削除
			arrSyncScheduleData = this.getSyncScheduleListOnDatabase();
			// The sync table is re-read because deleteGoogleCalendar has just removed rows.
			this.deleteBookmarkAtGoogleCalendar(arrSyncScheduleData, arrGoogleCalendarData);

			// 同期先新規アイテムをブックマークへ登録
			this.setBookmarkAtGoogleCalendar(strCalendarId, arrGoogleCalendarData);

			// Returns true whatever the individual steps did, so the listener's flag does not
			// reflect network or database failures.
			return true;
		}
		/**
		 * SyncTabelのリストを取得する
		 * @return
		 */
		private ArrayList<SyncScheduleData> getSyncScheduleListOnDatabase(){
			// Returns every sync-table row from the database for the current language; callers use
			// it as a snapshot and do not write back through it.
			ArrayList<SyncScheduleData> arrSyncScheduleData = new ArrayList<SyncScheduleData>();
			if(LanguageManager.getLanguage(mContext.getApplicationContext()) == 0){
				DatabaseManager dbManager = ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManager();
				arrSyncScheduleData = dbManager.getScheduleAll();
			}else{
				DatabaseManagerEn dbManager = ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManagerEn();
				arrSyncScheduleData = dbManager.getScheduleAll();	
			}
			return arrSyncScheduleData;
		}



		/**
		 * Copies the wanted items and drops each one whose number and bookmark type already appear
		 * in a sync row. Each remaining item is added as a calendar event.
		 */
		private void sendGoogleCalendar(String strCalendarId, ArrayList<SyncScheduleData> arraSynced,  ArrayList<MyScaduleData> arrScheduleData){
			// 新規追加通知
			
			ArrayList<MyScaduleData> arrSendScheduleData = new ArrayList<MyScaduleData>(arrScheduleData);
			int i, j;
			for (i=0; i<arraSynced.size(); i++) {
				SyncScheduleData syncScheduleData = arraSynced.get(i);
				for (j=0; j<arrSendScheduleData.size(); j++) {
					MyScaduleData myScaduleData = arrSendScheduleData.get(j);
					// Matching needs both fields, so abstract 5 (type 0) and session 5 (type 1)
					// count as different items.
					if(myScaduleData.nNo == syncScheduleData.Bookmark_No && myScaduleData.nBookMarkType == syncScheduleData.BookmarkType){
						arrSendScheduleData.remove(j);
					}
				}
			}
			
			for(i=0; arrSendScheduleData.size() > i; i++){
				MyScaduleData myScaduleData = arrSendScheduleData.get(i);
				GoogleCalendarData googleCalendarData = new GoogleCalendarData();
				googleCalendarData.id 			= myScaduleData.nNo;
				// The pattern is a backslash followed by a newline, which as a regex matches a
				// line break, so multi-line titles and room names become single lines.
				googleCalendarData.title 		= myScaduleData.mTitle.replaceAll("\\\n", "");
				googleCalendarData.start  		= myScaduleData.mStatDate;
				googleCalendarData.end 			= myScaduleData.mEndDate;
				googleCalendarData.location 	= myScaduleData.mRoomName==null?"":myScaduleData.mRoomName.replaceAll("\\\n", "");
				int intType 	= myScaduleData.nBookMarkType;
				String strId =  AddGoogleCalendar.addGoogleCalendar(mContext, googleCalendarData);
				// A sync row is written only when the add call returns an event ID; an item with
				// no returned ID stays unsynced and is offered again on the next run.
				if(strId != null){
					if(LanguageManager.getLanguage(mContext.getApplicationContext()) == 0){
						DatabaseManager dbManager = ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManager();
						dbManager.SyncScheduleAdd(arrSendScheduleData.get(i).nNo, strId, intType, strCalendarId);
					}else{
						DatabaseManagerEn dbManager = ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManagerEn();
						dbManager.SyncScheduleAdd(arrSendScheduleData.get(i).nNo, strId, intType, strCalendarId);			
					}
				}
			}
		}


		/**
		 * Deletes calendar events whose bookmark disappeared: sync rows matched by number and type
		 * against arrScheduleData are dropped from a copy, and the rest are removed from the
		 * calendar and the table.
		 */
		private void deleteGoogleCalendar(ArrayList<SyncScheduleData> arraSynced,  ArrayList<MyScaduleData> arrScheduleData){
			//　用意されたschedule配列内にあるものとSyncSchedule配列内にあるデータで一致するデータをSyncSchedule配列から取り除く
			//　残ったSyncSchedule配列はGoogleカレンダーから削除し、データベースからも消す
			ArrayList<SyncScheduleData> arrSyncScheduleData = new ArrayList<SyncScheduleData>(arraSynced);
			int i,j;
			for (i=0; i<arrScheduleData.size(); i++) {
				MyScaduleData myScaduleData = arrScheduleData.get(i);
				for (j=0; j<arrSyncScheduleData.size(); j++) {
					SyncScheduleData myncSyncScheduleData = arrSyncScheduleData.get(j);
					if(myScaduleData.nNo == myncSyncScheduleData.Bookmark_No && myScaduleData.nBookMarkType == myncSyncScheduleData.BookmarkType){
						arrSyncScheduleData.remove(j);
					}
				}
			}

			for(i=0; arrSyncScheduleData.size() > i; i++){
				SyncScheduleData syncScheduleData = arrSyncScheduleData.get(i);
				GoogleCalendarData googleCalendarData = new GoogleCalendarData();
				// The sync row's SyncID holds the calendar event ID that the add call returned, so
				// it alone identifies the event to delete.
				googleCalendarData.eventId 	= syncScheduleData.SyncID;
				DeleteGoogleCalendar.deleteGoogleCalendar(mContext, googleCalendarData);
				//	データベースから同期先の情報を削除
				if(LanguageManager.getLanguage(mContext.getApplicationContext()) == 0){
					DatabaseManager dbManager = ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManager();
					dbManager.deleteSyncScheduleAtSyncId(syncScheduleData.SyncID);
				}else{
					DatabaseManagerEn dbManager = ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManagerEn();
					dbManager.deleteSyncScheduleAtSyncId(syncScheduleData.SyncID);
				}
			}
		}

		/**
		 * 同期先のブックマーククイテム一覧を取得する
		 * @return
		 */
		private ArrayList<GoogleCalendarData> getGooleGoogleCalendarDataList(String strCalendarId, String strToken, ArrayList<AppSettingInfo> arrAppSetInfo){

			// With no app settings there is no date range to query, so null is returned; both
			// later steps skip their work on null.
			if (arrAppSetInfo.size() == 0)
				return null;

			// 取得する期間を取得
			int nStartHour, nStartMinute;
			int nEndHour, nEndMinute;
			int nStartYear, nStartMonth, nStartDay;
			int nEndYear, nEndMonth, nEndDay;
			AppSettingInfo appSetInfo = arrAppSetInfo.get(0);
			// Dates are read by position as four-digit year, two-digit month and two-digit day
			// with one-character separators. Times are read as two-digit hour and minute, so
			// "09:30" gives hour 9, minute 30.
			nStartYear 	= Integer.valueOf(appSetInfo.mConferenceStartDate.substring(0, 4));
			nStartMonth = Integer.valueOf(appSetInfo.mConferenceStartDate.substring(5, 7));
			nStartDay 	= Integer.valueOf(appSetInfo.mConferenceStartDate.substring(8, 10));
			nStartHour 		= Integer.valueOf(appSetInfo.mStartTimeHourOfDay.substring(0, 2));
			nStartMinute 	= Integer.valueOf(appSetInfo.mStartTimeHourOfDay.substring(3, 5));

			nEndYear 	= Integer.valueOf(appSetInfo.mConferenceEndDate.substring(0, 4));
			nEndMonth = Integer.valueOf(appSetInfo.mConferenceEndDate.substring(5, 7));
			nEndDay 	= Integer.valueOf(appSetInfo.mConferenceEndDate.substring(8, 10));
			nEndHour 		= Integer.valueOf(appSetInfo.mEndTimeHourOfDay.substring(0, 2));
			nEndMinute 		= Integer.valueOf(appSetInfo.mEndTimeHourOfDay.substring(3, 5));

			// RFC3339形式(+09:00)をURLエンコードした日時文字列
			String strStartDate =  String.format(Locale.US, "%04d-%02d-%02dT%02d%%3a%02d%%3a00%%2b09%%3a00",
									nStartYear, nStartMonth, nStartDay, nStartHour, nStartMinute);

			// For hour 18, minute 0 the time part becomes "T18%3a00%3a00%2b09%3a00", the
			// URL-encoded form of 18:00:00+09:00, because %% in the format emits a literal percent
			// sign.
			String EndDate =  String.format(Locale.US, "%04d-%02d-%02dT%02d%%3a%02d%%3a00%%2b09%%3a00",
									nEndYear, nEndMonth, nEndDay, nEndHour, nEndMinute);


			// 指定期間のGoogleカレンダーを取得
			String strGooglCalendarUrl = mContext.getString(R.string.GOOGLE_CALENDAR_API_URL) + "calendars/"+
					strCalendarId + 
					"/events?timeMax="+EndDate+"&timeMin="+strStartDate+
					"&access_token=" + strToken;
			// The access token travels as a query parameter; timeMin and timeMax limit results to
			// the conference period from the app settings.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			JSONObject userInfo = null;
			try {
				HttpGet httpPost = new HttpGet(strGooglCalendarUrl);
				HttpResponse response = httpClient.execute(httpPost);

				HttpEntity entity = response.getEntity();
				String result = EntityUtils.toString(entity);

				userInfo = new JSONObject(result);

				// Later result pages are fetched and their items appended to the first page.
				JSONObject page = userInfo;
				// While a response carries nextPageToken, the same URL is requested again with
				// that token, URL-encoded, and each page's items are appended to the first page's
				// items array. Later code then reads one combined list.
				while(page.has("nextPageToken")){
					HttpGet httpNext = new HttpGet(strGooglCalendarUrl + "&pageToken=" + URLEncoder.encode(page.getString("nextPageToken"), "UTF-8"));
					HttpResponse nextResponse = httpClient.execute(httpNext);
					page = new JSONObject(EntityUtils.toString(nextResponse.getEntity()));
					JSONArray pageItems = page.getJSONArray("items");
					JSONArray allItems = userInfo.getJSONArray("items");
					for (int k = 0; k < pageItems.length(); k++) {
						allItems.put(pageItems.get(k));
					}
				}

			} catch (MalformedURLException e1) {
				// Any network or parse failure returns null, so the later steps skip their work
				// instead of treating every synced event as deleted.
				e1.printStackTrace();
				return null;
			} catch (IOException e2) {
				e2.printStackTrace();
				return null;
			} catch (JSONException e3) {
				e3.printStackTrace();
				return null;
			}



			ArrayList<GoogleCalendarData> arrGoogleCalendarData = new ArrayList<GoogleCalendarData>();
			if(userInfo != null){
				JSONArray jsonArray = new JSONArray();
				try {
					jsonArray = userInfo.getJSONArray("items");
					int i;
					for (i = 0; jsonArray.length() > i; i++) {

						JSONObject object;

						object = jsonArray.getJSONObject(i);
						GoogleCalendarData googleCalendarData 	= new GoogleCalendarData();

						// Events without an id or summary are skipped, since both are needed to
						// match sync rows and to title an imported entry.
						if(object.has("id")){
							googleCalendarData.eventId 	= (String) object.get("id");
						}else{
							continue;
						}
						if(object.has("summary")){	
							googleCalendarData.title 	= (String) object.get("summary");

						}else{
							continue;
						}

						JSONObject startObj = (JSONObject)object.get("start");
						if(startObj.has("dateTime")){	
							String strCalenStart = startObj.getString("dateTime");
							googleCalendarData.start 	= StringConverter.RFC3339ToDate(mContext, strCalenStart);
						}else if(startObj.has("date")){	
							// All-day events, whose start has only a date, are not imported.
							continue;
						}
						JSONObject endObj = (JSONObject)object.get("end");
						if(endObj.has("dateTime")){	
							String strCalenStart = endObj.getString("dateTime");
							googleCalendarData.end		= StringConverter.RFC3339ToDate(mContext, strCalenStart);
						}else if(endObj.has("date")){	
							// An all-day end date "YYYY-MM-DD" becomes "YYYY/MM/DD HH:MM", using
							// the conference end time from the settings as the hour and minute.
							String strDate 	= endObj.getString("date");
							String strYear 	= strDate.substring(0, 4);
							String strMonth 	= strDate.substring(5, 7);
							String strDay 	= strDate.substring(8, 10);
							googleCalendarData.end = String.format("%s/%s/%s %02d:%02d", strYear, strMonth, strDay, nEndHour, nEndMinute);
						}
						arrGoogleCalendarData.add(googleCalendarData);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					return null;
				}	

			}    
			return arrGoogleCalendarData;
		}



		/**
		 * Removes local bookmarks whose synced calendar event no longer appears in the fetched
		 * list. Sync rows whose SyncID matches a fetched event ID are dropped from a copy; each
		 * remaining row clears its bookmark and is deleted from the sync table.
		 */
		private void deleteBookmarkAtGoogleCalendar(ArrayList<SyncScheduleData> arrSyncScheduleData, ArrayList<GoogleCalendarData> arrGoogleCalendarData){


			// A null list means the fetch failed or had no settings, so no bookmark is touched.
			if(arrGoogleCalendarData != null){
				//　用意されたGoogle Calendar配列内にあるものとSyncSchedule配列内にあるデータでIDが一致するSyncSchedule配列からデータ削除
				//　残ったSyncSchedule配列は学会アプリ側のDB側とカレンダー側でIDが一致しないので、ブックマーク削除

				ArrayList<SyncScheduleData> aarrSyncScheduleData = new ArrayList<SyncScheduleData>(arrSyncScheduleData);
				int i,j;
				for (i=0; i<arrGoogleCalendarData.size(); i++) {
					GoogleCalendarData googleCalendarData = arrGoogleCalendarData.get(i);
					for (j=0; j<aarrSyncScheduleData.size(); j++) {
						SyncScheduleData myncSyncScheduleData = aarrSyncScheduleData.get(j);
						// Only the event ID is compared here, because fetched events carry no
						// bookmark number or type.
						if(googleCalendarData.eventId.equals(myncSyncScheduleData.SyncID)){
							aarrSyncScheduleData.remove(j);
						}
					}
				}

				// 日本時間
				Locale locale = Locale.JAPAN;
				// Current time in Asia/Tokyo, formatted once and passed as the update time for
				// every bookmark cleared below.
				TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
				Calendar calender = Calendar.getInstance(timezone, locale);
				calender.setTimeZone(timezone);
				String strTimeUpdate =  StringConverter.convertDetailStringFromCalendar(calender);

				for(j=0; aarrSyncScheduleData.size() > j; j++){
					SyncScheduleData syncScheduleData = aarrSyncScheduleData.get(j);
					if(LanguageManager.getLanguage(mContext.getApplicationContext()) == 0){
						DatabaseManager dbManager 	= ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManager();
						// Type-4 rows point at my-schedule entries, which are deleted outright;
						// other types are abstract or session bookmarks, which are set to not
						// bookmarked under their own type.
						if(syncScheduleData.BookmarkType == 4){
							dbManager.DeleteMyScadule(syncScheduleData.Bookmark_No);
						}else{
							dbManager.writeBookmarkAtNo(syncScheduleData.Bookmark_No, false, "", strTimeUpdate, syncScheduleData.BookmarkType);
						}
						// データベースから同期先の情報を削除
						dbManager.deleteSyncScheduleAtSyncId(syncScheduleData.SyncID);
					}else{
						DatabaseManagerEn dbManager = ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManagerEn();
						if(syncScheduleData.BookmarkType == 4){
							dbManager.DeleteMyScadule(syncScheduleData.Bookmark_No);	
						}else{
							dbManager.writeBookmarkAtNo(syncScheduleData.Bookmark_No, false, "", strTimeUpdate, syncScheduleData.BookmarkType);	
						}
						dbManager.deleteSyncScheduleAtSyncId(syncScheduleData.SyncID);
					}
				}
			}
		}




		/**
		 * Imports fetched calendar events into the app. An event with no sync row becomes a new
		 * my-schedule entry linked by a type-4 sync row. An event already linked to a type-4 row
		 * has its title and times refreshed.
		 */
		private void setBookmarkAtGoogleCalendar(String strCalendarId, ArrayList<GoogleCalendarData> arrGoogleCalendarData){
			if(arrGoogleCalendarData != null){
				int i;
				for(i=0; arrGoogleCalendarData.size() > i; i++){
					GoogleCalendarData googleCalendarData = arrGoogleCalendarData.get(i);

					if(LanguageManager.getLanguage(mContext.getApplicationContext()) == 0){
						DatabaseManager dbManager = ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManager();
						SyncScheduleData syncScheduleData = dbManager.SyncDetaGet(googleCalendarData.eventId);
						// An ID of 0 is taken as no sync row for this event ID. The new
						// my-schedule row's long ID is cast to int to store it as the bookmark
						// number.
						if(syncScheduleData.ID == 0){
							long id = dbManager.addMyScheduleGetId(googleCalendarData.title, googleCalendarData.start, googleCalendarData.end);
							dbManager.SyncScheduleAdd((int)id, googleCalendarData.eventId, 4, strCalendarId);
						}else if(syncScheduleData.ID > 0 && syncScheduleData.BookmarkType == 4){
							dbManager.UpdateMyScadule(syncScheduleData.Bookmark_No, googleCalendarData.title, googleCalendarData.start, googleCalendarData.end);
						}
					}else{
						DatabaseManagerEn dbManager = ((SocietyApplication) mContext.getApplicationContext()).getDatabaseManagerEn();
						SyncScheduleData syncScheduleData = dbManager.SyncDetaGet(googleCalendarData.eventId);
						if(syncScheduleData.ID == 0){
							long id = dbManager.addMyScheduleGetId(googleCalendarData.title, googleCalendarData.start, googleCalendarData.end);
							dbManager.SyncScheduleAdd((int)id, googleCalendarData.eventId, 4,strCalendarId);
						}else if(syncScheduleData.ID > 0 && syncScheduleData.BookmarkType == 4){
							dbManager.UpdateMyScadule(syncScheduleData.Bookmark_No, googleCalendarData.title, googleCalendarData.start, googleCalendarData.end);
						}
					}
				}
			}
		}

		@Override
		protected void onPostExecute(Boolean param) {
			// Runs on the main thread after doInBackground and passes its result to whichever
			// listener syncData stored last.
			mLisner.onFinishSync(param);
		}
	}

}
