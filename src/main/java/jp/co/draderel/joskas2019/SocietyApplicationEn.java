/*
 * Holds process-wide state: onCreate opens a single DatabaseManagerEn and an empty object list
 * that outlive any one Activity. Callers reach the manager through getDatabaseManagerEn and pass
 * objects between screens with pushData and popData, a last-in-first-out stack.
 */
package jp.co.draderel.joskas2019;

import android.app.Application;

import java.util.LinkedList;

import jp.co.telvivio.android.debug.DebugLog;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;

// **********************************************************
//! アプリ全体の情報を持つアプリケーションクラス
//!
//! \Detail:<br>
//!     特定のActivityがFinishしても、DBだけ生き残ること
//!     スタック用のLinkedList
// **********************************************************
public class SocietyApplicationEn extends Application {
    /**
     * Holds a DatabaseManagerEn despite the field name; getDatabaseManagerEn returns this
     * instance.
     */
    private DatabaseManagerEn mDBManager = null;
    private LinkedList<Object> mStackObjectList;
    @Override
    public void onCreate() {
        super.onCreate();
        mStackObjectList = new LinkedList<Object>();
        mDBManager = new DatabaseManagerEn(getApplicationContext());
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

    public DatabaseManagerEn getDatabaseManagerEn() {
        return mDBManager;
    }

    public void pushData(Object obj) {
        mStackObjectList.add(obj);
    }

    /**
     * Removes and returns the newest entry; on an empty stack it returns null, which a pushed null
     * would look the same as.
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
