package jp.co.telvivio.endoscopic.society.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Every method opens the user database file, runs one query and closes the file again. No
 * connection is kept between calls.
 */
public class DatabaseManagerEn extends SQLiteOpenHelper {
    /**
     * This file name is joined to GetUserInfoDatabaseFolderPath(false) by every method here. It is
     * a public mutable static, so changing it moves all reads and writes to a different file.
     */
    public static String dUserInfoDataBaseName = "JamsUserData_en.sql"; // ユーザの設定した情報格納DB名

    private Context mContext;
    // サブクラス
    public class UserInfoOpenHelper extends SQLiteOpenHelper {
        /**
         * Opening through this helper never creates or migrates the schema, because onCreate and
         * onUpgrade are empty. The tables must already exist in the file at version 2.
         */
        public UserInfoOpenHelper(Context context) {
            super(context, dUserInfoDataBaseName, null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

    }

	
	/**
	 * 演者ブックマーク/更新
	 * ブックマークをオンオフしてもIsHistoryは変更しない
	 * @return 更新を実行できたらtrue
	 */
	public boolean updatePersonBookmark(String inPersonName, boolean turnOn, String inUpdate) {
		// If the database file is missing, the method returns before the helper runs. This keeps
		// the helper from creating an empty file that has no tables.
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        // An empty name is rejected, and a null name throws here.
        if(inPersonName.length() <= 0) return false;
        if(!fm.exists()) return false;
        
        boolean ret = false;
        int trunOn_int = 0;
		Cursor statement;
        if(turnOn) trunOn_int = 1;

    	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
       		// An existing row is updated, otherwise a new one is inserted, so each PersonName
       		// keeps at most one row through this method.
       		StringBuffer selectFormat = new StringBuffer("SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark");
       		String sqlString = "";
       		selectFormat.append(" WHERE PersonName = '%s'");
       		// Single quotes are doubled because the value goes straight into an SQL string
       		// literal. For example, O'Neil becomes 'O''Neil'. String.valueOf turns a null argument
       		// into the text "null" instead of throwing.
       		sqlString = String.format(selectFormat.toString(), String.valueOf(inPersonName).replace("'", "''")); 
       		if(isExistedData(database, sqlString)) {
       			selectFormat = new StringBuffer( "UPDATE tblPersonBookmark SET IsBookmarked=%d, strUpdate='%s' WHERE PersonName='%s'" );
           		sqlString = String.format(selectFormat.toString(), trunOn_int, String.valueOf(inUpdate).replace("'", "''"),
           				String.valueOf(inPersonName).replace("'", "''")); 
       		} else {
       			// This INSERT lists no columns, so values are placed by the table's column order.
       			// It must supply exactly as many values as tblPersonBookmark has columns.
       			sqlString = String.format("INSERT INTO tblPersonBookmark VALUES('%s', %d, '%s', '%s', %d)", 
       													String.valueOf(inPersonName).replace("'", "''"), trunOn_int,
       													String.valueOf(inUpdate).replace("'", "''"), "", 0 );
       		}
    		if( sqlString.length() > 0 ) {
    			// SQLiteDatabase.rawQuery compiles the statement but runs it only when the cursor
    			// is stepped, so this UPDATE or INSERT takes effect only through the loop below.
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		// True means the statement was issued, not that any row changed.
        		ret = true;
    		}
            database.close();
        }

		return ret;
	}    

	/**
	 * 演者メモ/更新
	 *  
	 * @return 更新を実行できたらtrue
	 */
	public boolean updatePersonMemo(	String inPersonName, 
										String inMemo, 
										String inUpdate) {

		
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(inPersonName.length() <= 0) return false;
        if(!fm.exists()) return false;
        
        boolean ret = false;
		Cursor statement;

    	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
       		StringBuffer selectFormat = new StringBuffer("SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark");
       		String sqlString = "";
       		selectFormat.append(" WHERE PersonName = '%s'");
       		sqlString = String.format(selectFormat.toString(), String.valueOf(inPersonName).replace("'", "''")); 
       		if(isExistedData(database, sqlString)) {
       			selectFormat = new StringBuffer( "UPDATE tblPersonBookmark SET strMemo='%s', strUpdate='%s' WHERE PersonName='%s'" );
           		sqlString = String.format(selectFormat.toString(), String.valueOf(inMemo).replace("'", "''"),
           				String.valueOf(inUpdate).replace("'", "''"), String.valueOf(inPersonName).replace("'", "''")); 
       		} else {
       			// For a new person the bookmark flag starts at 0, so saving a memo never bookmarks
       			// anyone.
       			sqlString = String.format("INSERT INTO tblPersonBookmark VALUES('%s', %d, '%s', '%s', %d)", 
       													String.valueOf(inPersonName).replace("'", "''"), 0,
       													String.valueOf(inUpdate).replace("'", "''"),
       													String.valueOf(inMemo).replace("'", "''"), 0 );
       		}
    		if( sqlString.length() > 0 ) {
    			// rawQuery runs a write statement only when its cursor is stepped, so the loop
    			// below is what applies the change.
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }

		return ret;
	}    

	public boolean AddMyScadule(String Title, String StartTime, String EndTime) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(!fm.exists()) return false;
        boolean ret = false;
        Cursor statement;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
        	String sqlString = String.format("INSERT INTO tblMyScadule(TITLE, StartDate, EndDate) VALUES('%s', '%s', '%s')", 
        							String.valueOf(Title).replace("'", "''"), String.valueOf(StartTime).replace("'", "''"),
        							String.valueOf(EndTime).replace("'", "''"));
    		if( sqlString.length() > 0 ) {
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }
		return ret;
	} 

	public long  addMyScheduleGetId(String Title, String StartTime, String EndTime){
		
		 String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
	        File fm = new File(dataBasePath);
	        // Returns 0 when the file is missing. SQLiteDatabase.insert returns -1 when the insert
	        // fails; otherwise it returns the new row ID.
	        if(!fm.exists()) return 0;
	        long result= 0;

	        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
	        
	        SQLiteDatabase database = userDB.getWritableDatabase();
	        if(database.isOpen()) {
	        	// This formatted string is never executed. The insert below uses ContentValues,
	        	// which binds the values, so no quote doubling is needed.
	        	String sqlString = String.format("INSERT INTO tblMyScadule(TITLE, StartDate, EndDate) VALUES('%s', '%s', '%s')", 
	        							Title, StartTime, EndTime);
	        	ContentValues values = new ContentValues();
	        	values.put("TITLE", Title);
	        	values.put("StartDate", StartTime);
	        	values.put("EndDate", EndTime);
	    		result=  database.insert("tblMyScadule", null, values);
	            database.close();
	            
	        }
	        return result;
	}
	
	public boolean UpdateMyScadule(int No,String Title, String StartTime, String EndTime) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(!fm.exists()) return false;
        boolean ret = false;
        Cursor statement;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
        	// Rows are matched by ID, so a No with no matching row updates nothing, yet the method
        	// still returns true.
        	String sqlString = String.format("UPDATE tblMyScadule SET TITLE='%s', StartDate='%s', EndDate='%s' WHERE ID=%d", 
        							String.valueOf(Title).replace("'", "''"), String.valueOf(StartTime).replace("'", "''"),
        							String.valueOf(EndTime).replace("'", "''"), No);
    		if( sqlString.length() > 0 ) {
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }
		return ret;
	} 

	public SyncScheduleData SyncDetaGet(String syncID){
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		SyncScheduleData data = new SyncScheduleData();
 		File fm = new File(dataBasePath);
		if(!fm.exists()) return null;
		Cursor statement;

 		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
 
 		SQLiteDatabase database = userDB.getWritableDatabase();
		if(database.isOpen()) {
		String sqlString = String.format("SELECT * FROM tblSyncSchedule WHERE SYNCID  = '%s'", 
						String.valueOf(syncID).replace("'", "''"));
		if( sqlString.length() > 0 ) {
			statement = database.rawQuery(sqlString, null);
			if(statement != null) {
				// Only the first matching row is read. If there is no match, the caller gets a
				// SyncScheduleData with default field values, not null. Null is returned only when
				// the file is missing.
				if(statement.moveToNext()){
					// Reading by column index relies on the column order of SELECT * on
					// tblSyncSchedule: ID, NO, SYNCID, BOOKMARKTYPE, CALENDARID.
					data.ID= statement.getInt(0);
					data.Bookmark_No= statement.getInt(1);
					data.SyncID = statement.getString(2);
					data.BookmarkType = statement.getInt(3);
					data.CalendarID = statement.getInt(4);

		    	}
			} 
  		statement.close();
		}
        database.close();
    }
	return data;
	}
	public boolean DeleteMyScadule(int No) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(!fm.exists()) return false;
        boolean ret = false;
        Cursor statement;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
        	String sqlString = String.format("DELETE FROM tblMyScadule WHERE ID = %d", 
        							No);
    		if( sqlString.length() > 0 ) {
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }
		return ret;
	} 
	public boolean SyncScheduleAdd(int No,String SyncID, int BookmarkType, String CalendarID) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(!fm.exists()) return false;
        boolean ret = false;
        Cursor statement;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
        	// NO and BOOKMARKTYPE are written as quoted text such as '5'. The lookups and deletes
        	// below compare them in the same quoted form.
        	String sqlString = String.format("INSERT INTO tblSyncSchedule(NO, SYNCID, BOOKMARKTYPE, CALENDARID) VALUES('%d', '%s', '%d', '%s')", 
						No, String.valueOf(SyncID).replace("'", "''"), BookmarkType,
						String.valueOf(CalendarID).replace("'", "''"));
    		if( sqlString.length() > 0 ) {
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }
		return ret;
	} 
	public boolean SyncScheduleDelete(int No,int BookmarkType) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(!fm.exists()) return false;
        boolean ret = false;
        Cursor statement;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
        	// Deletes every sync row for this number and bookmark type, not just one.
        	String sqlString = String.format("DELETE FROM tblSyncSchedule WHERE NO = '%d' AND BOOKMARKTYPE = '%d'", 
        							No,BookmarkType);
    		if( sqlString.length() > 0 ) {
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }
		return ret;
	}   
	public boolean deleteSyncScheduleAtSyncId(String syncId) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(!fm.exists()) return false;
        boolean ret = false;
        Cursor statement;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
        	String sqlString = String.format("DELETE FROM tblSyncSchedule WHERE SyncId = '%s'", 
        							String.valueOf(syncId).replace("'", "''"));
    		if( sqlString.length() > 0 ) {
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }
		return ret;
	}   
	
	/**
	 * Returns "" when the file is missing and null when no row matches. If several rows match, the
	 * last one read wins.
	 */
	public  String getSyncIDAtBookmarkNo(int No,int BookmarkType) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        String SyncID = null;
		File fm = new File(dataBasePath);
		if(!fm.exists()) return "";
		Cursor statement;

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
 
		SQLiteDatabase database = userDB.getWritableDatabase();
		if(database.isOpen()) {
			String sqlString = String.format("SELECT SYNCID FROM tblSyncSchedule WHERE NO = '%d' AND BOOKMARKTYPE = '%d'", 
							No,BookmarkType);
			if( sqlString.length() > 0 ) {
				statement = database.rawQuery(sqlString, null);
				if(statement != null) {
					while(statement.moveToNext()){
						SyncID = statement.getString(0);
			    	}
				} 
				statement.close();
	    	}
		     database.close();
		   }
		return SyncID;
	}
	public  ArrayList<SyncScheduleData> getScheduleAll() {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        ArrayList<SyncScheduleData> dataList = new ArrayList<SyncScheduleData>();
		SyncScheduleData  data = null;
		File fm = new File(dataBasePath);
		// A missing file gives an empty list rather than null.
		if(!fm.exists()) return dataList;
		Cursor statement;

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
 
		SQLiteDatabase database = userDB.getWritableDatabase();
		if(database.isOpen()) {
			String sqlString = String.format("SELECT * FROM tblSyncSchedule");
			if( sqlString.length() > 0 ) {
				statement = database.rawQuery(sqlString, null);
				if(statement != null) {
					while(statement.moveToNext()){
						data = new SyncScheduleData();
						// Reading by column index relies on the same column order as in
						// SyncDetaGet.
						data.ID= statement.getInt(0);
						data.Bookmark_No= statement.getInt(1);
						data.SyncID = statement.getString(2);
						data.BookmarkType = statement.getInt(3);
						data.CalendarID = statement.getInt(4);
						dataList.add(data);
			    	}
				} 
	  		statement.close();
	    	}
	     database.close();
	   }
		return dataList;
	}
	public boolean ChangeMyScadule(int No) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(!fm.exists()) return false;
        boolean ret = false;
        Cursor statement;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
        	// This runs the same delete by ID as DeleteMyScadule.
        	String sqlString = String.format("DELETE FROM tblMyScadule WHERE ID = %d", 
        							No);
    		if( sqlString.length() > 0 ) {
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }
		return ret;
	} 
	/**
	 * ブックマーク一覧取得
	 * parameter - inType - 以下のタイプが入る
	 * 							0: アブストラクト
	 * 							1: セッション
	 * 							3: 演者
	 */ 
	public ArrayList<BookmarkData> bookmarkDatasWithType(int inType) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        // Unlike getScheduleAll, this returns null when the file is missing, so callers must tell
        // null apart from an empty list.
        if(!fm.exists()) return null;
        
        Cursor statement;
        ArrayList<BookmarkData> datas = new ArrayList<BookmarkData>();

    	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
       		String sqlString = null;
            if(inType == 0) {
           		StringBuffer selectFormat = new StringBuffer("SELECT * FROM tblBookmark");
           		sqlString = selectFormat.toString(); 
           		
            } else if(inType == 1) {
           		StringBuffer selectFormat = new StringBuffer("SELECT * FROM tblSessionBookmark");
           		sqlString = selectFormat.toString(); 
            } else if(inType == 3) {
           		StringBuffer selectFormat = new StringBuffer("SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark");
           		sqlString = selectFormat.toString(); 
            }
       		if( sqlString.length() > 0 ) {
       			statement = database.rawQuery(sqlString, null);
       			if(statement != null) {
           	    	while(statement.moveToNext()){
           	    		BookmarkData data = createBookmarkData(statement);
           	    		// type is set from the request, not read from the row. The table that was
           	    		// queried decides the bookmark kind.
           	    		data.type = inType;
           	    		datas.add(data);
           	    	}
           		} 
       	  		statement.close();
       		}
            database.close();
        }

		return datas;
	}
	
	
	/**
	 * 演者栞一覧取得
	 */
	public ArrayList<PersonBookmarkData> bookmarkDatasPerson() {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        // Returns null when the file is missing, and an empty list when the table has no rows.
        if(!fm.exists()) return null;
        
        Cursor statement;
        ArrayList<PersonBookmarkData> datas = new ArrayList<PersonBookmarkData>();

    	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
       		String sqlString = "SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark";
       		if( sqlString.length() > 0 ) {
       			statement = database.rawQuery(sqlString, null);
       			if(statement != null) {
           	    	while(statement.moveToNext()){
           	    		PersonBookmarkData data = createPersonBookmarkData(statement);
           	    		datas.add(data);
           	    	}
           		} 
       	  		statement.close();
       		}
            database.close();
        }

		return datas;
	}	
    
	
	/**
	 * アブストラクト/スケジュールメモ/更新
	 *  param:	inNo 			アブストラクトナンバー/セッションNo/エキジビションNo
	 * 			inMemo			メモ
	 * 			inUpdate 		メモ修正日
	 * 			inType 			0: アブストラクト
	 * 							1: セッション
	 * 							2: エキジビション
	 * @return 更新を実行できたらtrue
	 */
	public boolean updateMemoAtNo(int inNo, String inMemo, String inUpdate, int inType) {

		
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        // Numbers of 0 or below are rejected before the database is opened.
        if(inNo <= 0) return false;
        if(!fm.exists()) return false;
        
        boolean ret = false;

    	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
       		String selectFormat = "";
       		switch (inType) {
    		case 0:
    			selectFormat = "SELECT * FROM tblBookmark WHERE AbstractNo=%d";
    			break;
    		case 1:
    			selectFormat = "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d";
    			break;
    		case 2:
    			selectFormat = "SELECT * FROM tblExhibitBookmark WHERE ExhibitorNo=%d";
    			break;
    		}
       		String sqlString = String.format(selectFormat, inNo); 
       		if(isExistedData(database, sqlString)) {
       			switch (inType) {
				case 0:
					selectFormat = "UPDATE tblBookmark SET strMemo='%s', strUpdate='%s' WHERE AbstractNo=%d";
					break;
				case 1:
					selectFormat = "UPDATE tblSessionBookmark SET strMemo='%s', strUpdate='%s' WHERE SessionNo=%d";
					break;
				case 2:
					selectFormat = "UPDATE tblExhibitBookmark SET strMemo='%s', strUpdate='%s' WHERE ExhibitorNo=%d";
					break;

				}
           		sqlString = String.format(selectFormat, String.valueOf(inMemo).replace("'", "''"),
           				String.valueOf(inUpdate).replace("'", "''"), inNo); 
       		} else {
       			if(inType == 0) {
           			// The abstract table has one more column than the session and exhibit tables,
           			// so its INSERT takes seven values and theirs take six.
           			selectFormat = "INSERT INTO tblBookmark VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
       			}else {
           			selectFormat = "INSERT INTO tblSessionBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
       			}
           		switch (inType) {
				case 0:
           			selectFormat = "INSERT INTO tblBookmark VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
					break;
				case 1:
           			selectFormat = "INSERT INTO tblSessionBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
					break;
				case 2:
           			selectFormat = "INSERT INTO tblExhibitBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
					break;

				}
           		// One argument list serves every INSERT form. String.format ignores extra
           		// arguments, so the trailing "" is used only by the seven-column tblBookmark form.
           		// The bookmark flag starts at 0.
           		sqlString = String.format(selectFormat, inNo, 0, "", String.valueOf(inUpdate).replace("'", "''"),
           				String.valueOf(inMemo).replace("'", "''"), 0, "" );
       		}
    		if( sqlString.length() > 0 ) {
    			// As above, the cursor must be stepped for this write to run.
    			Cursor statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }

		return ret;
	}

	public boolean updateAbstractBrowseHistory(int inNo, String inUpdate) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        boolean ret = false;
        if(inNo <= 0) return ret;
        
        File fm = new File(dataBasePath);
        if(!fm.exists()) return ret;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
       		StringBuffer selectFormat = new StringBuffer("SELECT * FROM tblBookmark");
       		String sqlString = "";
       		selectFormat.append(" WHERE AbstractNo=%d");
       		sqlString = String.format(selectFormat.toString(), inNo); 
       		if(isExistedData(database, sqlString)) {
           		// Only the browse date is touched, so an existing bookmark flag and memo are kept.
           		sqlString = String.format("UPDATE tblBookmark SET datBrowse='%s' WHERE AbstractNo=%d", 
           														String.valueOf(inUpdate).replace("'", "''"), inNo); 
       		} else {
       			// Names the columns, so any columns left out take their table defaults. The new
       			// row starts unbookmarked.
       			sqlString = String.format("INSERT INTO tblBookmark (AbstractNo, IsBookmarked, datBrowse) VALUES(%d, 0, '%s')", 
       															inNo, String.valueOf(inUpdate).replace("'", "''") );
       		}
       		
    		if( sqlString.length() > 0 ) {
    			// The cursor must be stepped for this UPDATE or INSERT to run.
    			Cursor statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();

        }
		return ret;
	}

}
