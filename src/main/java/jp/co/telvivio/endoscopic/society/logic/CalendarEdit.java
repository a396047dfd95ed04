/*
 * Brings one device calendar in line with the app's bookmarks for the conference period, all on
 * the calling thread. It reads sync records and conference settings from the database for the
 * current language. It then fetches the calendar's events in that period and gathers bookmarked
 * abstracts (type 0), bookmarked sessions (type 1) and my-schedule entries (type 2). Entries that
 * already have a sync record are dropped, and the rest are written through
 * CalendarAdapter.putEventWith10minNotification. Events in the period with no matching sync record
 * are deleted, and a sync is requested for the Google account whose index is stored in
 * preferences.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.draderel.joskas2019.SocietyApplication;
import jp.co.telvivio.android.util.CalendarAdapter;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.AppSettingInfo;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.MyScaduleData;
import jp.co.telvivio.endoscopic.society.database.ScheduleObject;
import jp.co.telvivio.endoscopic.society.database.SyncScheduleData;

public class CalendarEdit {

	/**
	 * Requires at least one settings row. Its dates are read by position as yyyy?MM?dd and its
	 * times as HH?mm.
	 */
	public static void CalendarSync(Context context, int calID) {
		ArrayList<SyncScheduleData> synclist = new ArrayList<SyncScheduleData>();
		ArrayList<AppSettingInfo> appSetInfo = new ArrayList<AppSettingInfo>();
		ArrayList<ScheduleObject> CalendarDataList = new ArrayList<ScheduleObject>();
		int lang = LanguageManager.getLanguage(context);
		   //日本語のデータベースからデータを取得
		if(lang == 0){
			DatabaseManager manager = ((SocietyApplication) context.getApplicationContext()).getDatabaseManager();
			synclist = manager.getScheduleAll();
			appSetInfo = manager.selectAppSettingInfoData();
		  //英語のデータベースからデータを取得
		}else{
			DatabaseManagerEn manager = ((SocietyApplication) context.getApplicationContext()).getDatabaseManagerEn();
			synclist = manager.getScheduleAll();
			appSetInfo = manager.selectAppSettingInfoData();
		}
			// 学会の開催期間を取得
            int StartYear = Integer.valueOf(appSetInfo.get(0).mConferenceStartDate.substring(0,4));
    	    int StartMonth = Integer.valueOf(appSetInfo.get(0).mConferenceStartDate.substring(5,7));
    	    int StartDay = Integer.valueOf(appSetInfo.get(0).mConferenceStartDate.substring(8,10));
    	    // The hour and minute come from characters 0-1 and 3-4; for example, "09:30" gives 9
    	    // and 30.
    	    int StartHour = Integer.valueOf(appSetInfo.get(0).mStartTimeHourOfDay.substring(0,2));
    	    int StartMinute = Integer.valueOf(appSetInfo.get(0).mStartTimeHourOfDay.substring(3,5));
    	                    
    	    int EndYear = Integer.valueOf(appSetInfo.get(0).mConferenceEndDate.substring(0,4));
            int EndMonth = Integer.valueOf(appSetInfo.get(0).mConferenceEndDate.substring(5,7));
            int EndDay = Integer.valueOf(appSetInfo.get(0).mConferenceEndDate.substring(8,10));
            int EndHour = Integer.valueOf(appSetInfo.get(0).mEndTimeHourOfDay.substring(0,2));
            int EndMinute = Integer.valueOf(appSetInfo.get(0).mEndTimeHourOfDay.substring(3,5));

    	    // GregorianCalendar months start at zero, so month "04" becomes 3. The window runs in
    	    // the default time zone from the start date and time to the end date and time.
    	    GregorianCalendar startCal = new GregorianCalendar(StartYear, StartMonth - 1, StartDay,StartHour,StartMinute);
    	    GregorianCalendar endCal = new GregorianCalendar(EndYear, EndMonth - 1, EndDay,EndHour,EndMinute);
		
		//カレンダーのデータベースにアクセス
		CalendarAdapter calendar = new CalendarAdapter(context.getApplicationContext());
        // Existing events are fetched before any are added, so events added below are never
        // candidates for deletion.
        calendar.setCalenderId(calID);
        //カレンダーの中から登録済みのスケジュールを取得してくる
        CalendarDataList = calendar.GetCalendarData(startCal.getTimeInMillis(), endCal.getTimeInMillis());


		//ブックマークされたスケジュールを取得してくる		
		int mSearchType =	6;
		// Each value list groups abstracts, and its first element also carries the session fields
		// used below.
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> mAbstractList = new LinkedHashMap<Integer, ArrayList<AbstractBasicData>>();
		//日本語のデータベースからデータを取得
		if(lang == 0){
			DatabaseManager manager = ((SocietyApplication) context.getApplicationContext()).getDatabaseManager();
			mAbstractList = manager.selectAbstractLikeSearchText("1", mSearchType);
			//英語のデータベースからデータを取得
		}else{
			DatabaseManagerEn manager = ((SocietyApplication) context.getApplicationContext()).getDatabaseManagerEn();
			mAbstractList = manager.selectAbstractLikeSearchText("1", mSearchType);
		}
		
		// ブックマークとセッションを合わせるようにする。
		// ブックマークのデータ取得する		
		Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas = mAbstractList.entrySet().iterator();
		ArrayList<MyScaduleData> aray_data = new ArrayList<MyScaduleData>();
        int i,j;
        // ブックマークを管理しやすいデータに入れ替え
        while (listDatas.hasNext()) {
        ArrayList<AbstractBasicData> aray = listDatas.next().getValue();
		        // 演題を登録
		        for (i=0;i<aray.size();i++){
		            // An abstract bookmark uses the abstract's own number, title and times with
		            // type 0.
		            if(aray.get(i).mIsBookmarked == true){
		            	MyScaduleData mysche = new MyScaduleData();
		            	mysche.nNo = aray.get(i).mAbstractNo;
		            	mysche.mTitle = aray.get(i).mAbstractTitle;
		            	mysche.mStatDate = aray.get(i).mAbstractStartTime;
		            	mysche.mEndDate = aray.get(i).mAbstractEndTime;
		            	mysche.nRoomNo = aray.get(i).mRoomNo; 
		            	mysche.mRoomName = aray.get(i).mRoomName1 + aray.get(i).mRoomName2;
		            	mysche.nBookMarkType = 0;
		            	aray_data.add(mysche);
		            }
		        }
		        // Session fields come from the first element only, so each group yields at most
		        // one type-1 entry. This requires every group list to be non-empty.
		        if(aray.get(0).mIsSessionBookmarked == true){
	            	MyScaduleData mysche = new MyScaduleData();
	            	mysche.nNo = aray.get(0).mSessionNo;
	            	mysche.mTitle = aray.get(0).mSessionName;
	            	mysche.mStatDate = aray.get(0).mStartDate;
	            	mysche.mEndDate = aray.get(0).mEndDate;
	            	mysche.nRoomNo = aray.get(0).mRoomNo; 
	            	mysche.mRoomName = aray.get(0).mRoomName1 + aray.get(0).mRoomName2;
	            	mysche.nBookMarkType = 1;
	            	aray_data.add(mysche);
		        }
        }
        
        //マイスケジュールを取得してくる		
		ArrayList<MyScaduleData> listSchedule = new ArrayList<MyScaduleData>();
		//日本語のデータベースからデータを取得
		if(lang == 0){
			DatabaseManager manager = ((SocietyApplication) context.getApplicationContext()).getDatabaseManager();
			listSchedule = manager.MyScaduleGet();
			//英語のデータベースからデータを取得
		}else{
			DatabaseManagerEn manager = ((SocietyApplication) context.getApplicationContext()).getDatabaseManagerEn();
			listSchedule = manager.MyScaduleGet();
		}	
		// マイスケジュールのブックマークを登録
	    for(i=0;i<listSchedule.size();i++){
	    	// Sets type 2 on the objects MyScaduleGet returned before adding them.
	    	listSchedule.get(i).nBookMarkType = 2;
	    	aray_data.add(listSchedule.get(i));
	    }

	    // 登録済みのブックマークを削除させるリストを作ります。
	    ArrayList<SyncScheduleData> synclistUp = new ArrayList<>(synclist); // リストのコピー
		
	    // 同期済みのデータを追加対象から除外
	    for(i=0;i<synclistUp.size();i++){
	    	// A match needs both the number and the type, so an abstract and a session with the
	    	// same number stay distinct. The j-- after a removal rechecks the element that shifted
	    	// into slot j.
	    	for(j=0;j<aray_data.size();j++){		    	
	    		if( (aray_data.get(j).nNo == synclist.get(i).Bookmark_No) && ( aray_data.get(j).nBookMarkType==synclist.get(i).BookmarkType)) {
				    aray_data.remove(j--);
			   }
	    }
	 }
	        
	 // 同期データを追加 新しく保存しなければならないデータを入れる
	 for(i=0;i<aray_data.size();i++){
		Date startDate;
		Date endDate;
		try{
			// Date(String) throws IllegalArgumentException on text it cannot parse, and the break
			// then skips this entry and every later one.
			startDate=new Date(aray_data.get(i).mStatDate);
		    endDate=new Date(aray_data.get(i).mEndDate);
		}catch(IllegalArgumentException e){
		    break;
		}
	    // The calendar id is set again before each insert, together with the entry's number and
	    // bookmark type.
	    calendar.setCalenderId(calID);
        calendar.putEventWith10minNotification(aray_data.get(i).mTitle,aray_data.get(i).mRoomName, startDate, endDate, 0,aray_data.get(i).nNo,aray_data.get(i).nBookMarkType);	
	}

	                
	 // 同期データとカレンダーデータのコピー
	 ArrayList<SyncScheduleData> tmpSyncList = new ArrayList<>(synclist);
	 // The copy lets events be removed from the deletion list without changing CalendarDataList.
	 ArrayList<ScheduleObject> tmpCalendarDataList = new ArrayList<>(CalendarDataList);
	        
	 // 同期済みのイベントは削除対象から除外
	 for(i=0;tmpSyncList.size()>i;i++){
		for(j=0;tmpCalendarDataList.size()>j;j++){
			// An event is kept when its syncId equals some record's SyncID. What remains are
			// events in the period that no sync record refers to.
			if(tmpSyncList.get(i).SyncID.equals(tmpCalendarDataList.get(j).syncId)){
				tmpCalendarDataList.remove(j--);
			}
	    }
	 }	        
	        
	// カレンダーから取得したイベントを削除する
	 if(tmpCalendarDataList.size()>0){
		 for(i=0;tmpCalendarDataList.size()>i;i++){
        	String uri;
        	// SDK versions below 8 use the older calendar content authority.
        	if (android.os.Build.VERSION.SDK_INT < 8) { // Android 2.2未満なら
                uri = "content://calendar/events";
              } else {
               uri = "content://com.android.calendar/events";
              }
        
			ContentResolver contentResolver = context.getContentResolver();
			long deleteEventId = tmpCalendarDataList.get(i).eventId;
			// The event's id is appended to the events URI to delete that single row.
			Uri eventUri = ContentUris.withAppendedId(Uri.parse(uri), deleteEventId);
			contentResolver.delete(eventUri, null, null);
			Bundle args = new Bundle();
			args.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
			args.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            AccountManager mAccountManager = AccountManager.get(context);
            Account[] accs = mAccountManager.getAccountsByType("com.google"); // Googleアカウント固定
            SharedPreferences settings = context.getSharedPreferences( "PREFERENCES_FILE", Context.MODE_PRIVATE );
            // A missing AccountID (-1) or an index outside the Google account list skips the sync
            // request. When valid, a manual expedited sync is requested once per deleted event.
            int acID = settings.getInt("AccountID",-1);
          	if (acID >= 0 && acID < accs.length) {
          		ContentResolver.requestSync(accs[acID], eventUri.getAuthority(), args);
          	}
		 }
	 }

  }



	
	 
}
