/*
 * Asks the Android calendar provider to sync the Google account stored in preferences, waits for
 * that sync in a background AsyncTask, and then reports to a listener. The task's poll loops run
 * on a worker thread. On the main thread, onPostExecute either runs CalendarEdit.CalendarSync and
 * reports true, or reports false when no usable account is stored or a wait runs out. The context,
 * listener and task live in static fields. syncData replaces any running task, so only the latest
 * caller's listener gets a result. releaseData cancels the task without notifying anyone.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

//カレンダー追加時同期データ
public class CopyOfSyncGoogleCalendar {
	
    // 内部クラスを使用し非同期でデータを接続する
    private static SyncTask mSyncTask = null;
    /**
     * Set by syncData before the task starts; SyncCheck and SyncCalendar both read it.
     */
    private static Context mContext = null;
    private static NewGoogleCalendarSyncListener mLisner = null;

    /**
     * 同期の終了を返すコールバック
     * (画面側の子クラスに定義)
     */
    public interface NewGoogleCalendarSyncListener{
    	public void onFinishSync(Boolean inData);
    }
    
    /*
     * 同期を開始する
     */
	public static void syncData(NewGoogleCalendarSyncListener inListener, Context context){
		mContext = context;
		mLisner = inListener;
		// A task cancelled this way does not reach onPostExecute, so the previous listener is
		// never called.
		if(mSyncTask != null){
			mSyncTask.cancel(true);
			mSyncTask = null;
		}
		mSyncTask = new SyncTask();
		// The string argument is ignored by doInBackground.
		mSyncTask.execute("");
	}

	/*
	 * 解放
	 */
	public static void releaseData(){
		if(mSyncTask!=null){
			mSyncTask.cancel(true);
			mSyncTask = null;
		}
	}

	/*
	 * カレンダーの同期を要求し、待ち回数の上限まで完了を待つ
	 */
	private static Boolean SyncCheck(){
		
		SharedPreferences settings = mContext.getSharedPreferences("PREFERENCES_FILE",mContext.MODE_PRIVATE);
		
		 int SDKVersion = Build.VERSION.SDK_INT;
		 Uri calendars;
		 // Below API level 8 the older "calendar" authority is used; only the authority part of
		 // this URI is passed to ContentResolver later.
		 if(SDKVersion<8){
			 
			 calendars = Uri.parse("content://calendar/calendars");
		 }else
		 {
			 calendars = Uri.parse("content://com.android.calendar/calendars"); // 2.2
		 }
		 
		Bundle mBundle = new Bundle();
        // These keys match ContentResolver's force and expedited sync extras, asking the framework
        // to run the sync at once.
        mBundle.putBoolean("force", true);
        mBundle.putBoolean("expedited", true);
        Account[] accounts = AccountManager.get(mContext).getAccountsByType("com.google");
        
        // Defaults to -1; with no stored account, or one beyond the current Google accounts, the
        // sync is reported as failed.
        int acID = settings.getInt("AccountID", -1);
        if(acID < 0 || acID >= accounts.length){
        	return false;
        }
        // 同期フラグ有効
        ContentResolver.requestSync(accounts[acID], calendars.getAuthority(), mBundle);

        try {
			// The pause gives the framework time to mark the sync as pending before polling
			// starts.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        
        boolean isPending = true;
        int  n0 = 0;
        // This loop polls with no delay, so 200 is a count of checks, not a time. Reaching it sets
        // isPending to false, which here marks a timeout.
        while(ContentResolver.isSyncPending(accounts[acID], calendars.getAuthority())){
        	if(n0==200){
            	isPending = false;
            	break;
            }
        	n0++;
        }
        
        int n = 0;
        while (ContentResolver.isSyncActive(accounts[acID], calendars.getAuthority())) {
            // Each check while the sync is active requests it again.
            ContentResolver.requestSync(accounts[acID], calendars.getAuthority(), mBundle);
            
            if(n==200){
            	isPending = false;
            	break;
            }
           
            n++;
        }
        
        try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        
        
        
        // Only after a timeout: waits for the pending state for up to 200 checks, then returns false
        // if it stays pending or the sync stays active for 200 more checks.
        if(!isPending){
        	int n2=0;
	        while (ContentResolver.isSyncPending(accounts[acID], calendars.getAuthority())) {
	            if(n2==200){
	            	return false;
	            }
	            n2++;
	        }
	        int n3=0;
	        // On the timeout path, one more sync is requested before waiting for the active state
	        // to end.
	        ContentResolver.requestSync(accounts[acID], calendars.getAuthority(), mBundle);
	        while (ContentResolver.isSyncActive(accounts[acID], calendars.getAuthority())) {
	            ContentResolver.requestSync(accounts[acID], calendars.getAuthority(), mBundle);
	            if(n3==200){
	            	return false;
	            }
	          
	            n3++;
	        }
        }
        // Reached when the first waits ended within 200 checks each, or when the second round did
        // after a timeout.
        return true;
	}
	
	private static void SyncCalendar(){
		SharedPreferences settings = mContext.getSharedPreferences("PREFERENCES_FILE",mContext.MODE_PRIVATE);

		// Parsed only when the ID is all digits; "12" gives 12, while any ID containing other
		// characters gives -1.
		int calID = settings.getString("CalendarID", "").matches("\\d+") ? Integer.parseInt(settings.getString("CalendarID", "")) : -1;
		CalendarEdit.CalendarSync(mContext, calID);
		// Runs on the main thread, because it is called from onPostExecute.
		mLisner.onFinishSync(true);
	}

    // 内部クラス（AsyncTask<Params, Progress, Result> ）
    public static class SyncTask extends AsyncTask<String, Void, Boolean> {
    		
        protected Boolean doInBackground(String... params) {
        
    		Boolean result = SyncCheck();
        	return result;
        }
        
        protected void onPostExecute(Boolean result) {
        	if(result){
        		SyncCalendar();
	     	}else{
	     		mLisner.onFinishSync(false);
	     	}
        }
        
    }
}
