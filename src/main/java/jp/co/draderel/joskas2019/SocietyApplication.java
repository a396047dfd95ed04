/*
 * Holds process-wide state for the app. onCreate opens one DatabaseManager, one DatabaseManagerEn
 * and an empty object list, so they last as long as the process rather than any single Activity.
 * Activities get the managers through the getters. They hand objects to each other through
 * pushData and popData, which treat the list as a last-in-first-out stack.
 */
package jp.co.draderel.joskas2019;

import android.app.Application;

import java.util.LinkedList;

import jp.co.telvivio.android.debug.DebugLog;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;

// **********************************************************
//! アプリ全体の情報を持つアプリケーションクラス
//!
//! \Detail:<br>
//!     特定のActivityがFinishしても、DBだけ生き残ること
//!     スタック用のLinkedList
// **********************************************************
public class SocietyApplication extends Application {
    private DatabaseManagerEn mDBManagerEn = null;
    private DatabaseManager mDBManager = null;
    /**
     * Created in onCreate, not at declaration, so pushData and popData depend on onCreate having
     * run first.
     */
    private LinkedList<Object> mStackObjectList;
    @Override
    public void onCreate() {
        super.onCreate();
        mStackObjectList = new LinkedList<Object>();
        // Both managers get the application context, so they do not hold a reference to any
        // Activity that may later finish.
        mDBManager = new DatabaseManager(getApplicationContext());
        mDBManagerEn = new DatabaseManagerEn(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        if (mDBManager != null) {
            // データベースから切断
            mDBManager.close();
        }
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        DebugLog.v("Low Memory!");
    }

    public DatabaseManager getDatabaseManager() {
        return mDBManager;
    }
    public DatabaseManagerEn getDatabaseManagerEn() {
        return mDBManagerEn;
    }

    /**
     * Appends to the tail; popData takes from the same tail, so the last object pushed is the
     * first returned.
     */
    public void pushData(Object obj) {
        mStackObjectList.add(obj);
    }

    /**
     * Returns and removes the newest object, or null when the stack is empty. A pushed null
     * therefore cannot be told apart from an empty stack.
     */
    public Object popData() {
        if(mStackObjectList.size() > 0) {
            return mStackObjectList.removeLast();
        }
        else {
            return null;
        }
    }
}
