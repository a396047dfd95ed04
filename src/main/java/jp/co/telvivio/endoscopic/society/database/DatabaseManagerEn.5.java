package jp.co.telvivio.endoscopic.society.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Helper for the main (read-only side) database; the user data lives in a separate file opened
 * through UserInfoOpenHelper, and several queries below join the two after attaching it.
 */
public class DatabaseManagerEn extends SQLiteOpenHelper
{
	// ユーザ管理データベース
	public class UserInfoOpenHelper extends SQLiteOpenHelper
    {
        public UserInfoOpenHelper(Context context)
        {
            super(context, DatabaseManagerEn.dUserInfoDataBaseName, null, 2);
        }
        
		@Override
        public void onCreate(SQLiteDatabase db)
        {
        }
        
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
	
	private Context mContext;//コンテキスト

	public static String dUserInfoDataBaseName = "JamsUserData_en.sql";

	//　メモ取得
	public String selectMemo( int inNo, int inType )
	{
		String strMemo = "";
		
		// ユーザー情報データベースを開く
        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        SQLiteDatabase database = userDB.getWritableDatabase();
        if (database.isOpen() == true)
        {
        	String whereString = "";
        	// inType 0 reads planning bookmarks by AbstractNo, 1 reads session bookmarks by
        	// SessionNo.
        	switch( inType )
        	{
        	case 0:// 企画検索
        		whereString = "SELECT * FROM tblBookmark WHERE AbstractNo=%d";
        		break;

        	case 1:	// シンポジウム検索
        		whereString = "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d";
        		break;
        	default:
        		break;
        	}
        	String sqlString = String.format(whereString,inNo);
        	// The query runs twice: once to test existence and again to read the memo.
        	boolean isExist = isExistedData(database, sqlString);
        	if( isExist){
        		//あるメモを取得
	            Cursor statement = database.rawQuery(sqlString.toString(), null);
	            if (statement != null){
	            	// 各情報を取得する
	            	while (statement.moveToNext())
	            	{
	        			String cMemo = "";
	        			switch( inType )
	        			{
	        			case 0:// 企画検索
	        				// Column 4 of SELECT * is taken as the memo in both tables, so this
	        				// depends on the column order of tblBookmark and tblSessionBookmark.
	        				cMemo = (String)statement.getString(4);
	        				break;
	        			case 1:	// シンポジウム検索
	        				cMemo = (String)statement.getString(4);
	        				break;
	        			default:
	        				break;
	        			}
	        			
	        			// A NULL memo reads as ""; with several matching rows the last one wins.
	        			if (cMemo == null){
	        				strMemo = "";
	        			} else {
	        				strMemo = new String( cMemo );
	        			}
	            	}
	            }
	            
	           	statement.close();
        	}
            // ユーザー情報のデータベースを閉じる
            database.close();
        }

        // Returns "" when nothing matches, so absence and an empty memo look the same.
        return strMemo;
	}


	/**
	 * Returns null when the user file does not exist, but an empty list when it exists with no
	 * schedule rows.
	 */
	public ArrayList<MyScaduleData> MyScaduleGet()
	{
		// ユーザ日程データベースのパス設定
        String dataBasePath = GetUserInfoDatabaseFolderPath(false);
        dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);
        
        File fm = new File(dataBasePath);

        ArrayList<MyScaduleData> datas = null;
        // Checking the file first stops getWritableDatabase from creating an empty file that has
        // no tables.
        if (fm.exists() == false)
        {
        	return datas;
        }
        else
        {
        	datas = new ArrayList<MyScaduleData>();
			// ユーザー日程データベースを開く
			UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = userDB.getWritableDatabase();
			if (database.isOpen() == true)
        	{
				String sqlString = "SELECT * FROM tblMyScadule";
	            if (sqlString.length() > 0)
	            {
	                Cursor statement = database.rawQuery(sqlString, null);
	                if (statement != null){
						while (statement.moveToNext()){
							MyScaduleData data = createMyScadule(statement);
							datas.add(data);
						}
	                }
					statement.close();
	            }
				database.close();
        	}
        }
		return datas;
	}

	//IDを指定して、一件取得
	public MyScaduleData MyScaduleGetById(int id)
	{
		// ユーザ日程データベースのパス設定
        String dataBasePath = GetUserInfoDatabaseFolderPath(false);
        dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);
        
        File fm = new File(dataBasePath);

        MyScaduleData data = null;
        if (fm.exists() == false)
        {
        	return data;
        }
        else
        {
			// ユーザ情報データベースを開く
        	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        	SQLiteDatabase database = userDB.getWritableDatabase();
			if (database.isOpen() == true)
        	{
				String sqlString = String.format( "SELECT * FROM tblMyScadule WHERE ID = %d", id);
				if (sqlString.length() > 0)
				{
					Cursor statement = database.rawQuery(sqlString, null);
					if (statement != null){
						while(statement.moveToNext()){
							data = createMyScadule(statement);
							break;
						}
					}
					statement.close();
				}
				database.close();
        	}
        }
		return data;
	}


	/**
	 * Fills each bookmark's old state, memo and calendar ID from the user database so a caller can
	 * compare old against new; the list items are changed in place.
	 */
	public boolean mergeBookmarkDatas(ArrayList<BookmarkData> inBookmarkDatas)
	{
		// ユーザー情報データベースのパス設定
        String dataBasePath = GetUserInfoDatabaseFolderPath(false);
        dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);
        
        File fm = new File(dataBasePath);
        if (fm.exists() == false)
        {
        	return false;
        }
        else
        {
			// ユーザー情報データベースを開く
			UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = userDB.getWritableDatabase();
			if (database.isOpen() == true)
        	{
				int nIsBookmarked;
				String cCalendarID;
				String cMemo;
				// These are declared outside the loop, but each is reassigned before use only when
				// a row is found, so items without a row keep their previous fields.
				nIsBookmarked = 0;
				cCalendarID = new String();
				for( int i = 0 ; i < inBookmarkDatas.size() ; i = i + 1 )
				{
					BookmarkData data = (BookmarkData)inBookmarkDatas.get(i);
					Cursor statement = null;
					
					String sqlString = new String();
					// Any type other than 0 is treated as a session bookmark.
					if( data.type == 0 )
					{
						sqlString = String.format("SELECT IsBookmarked, strCalendarID, strMemo  FROM tblBookmark WHERE AbstractNo=%d",data.no);
					}
					else
					{
						sqlString = String.format("SELECT IsBookmarked, strCalendarID, strMemo  FROM tblSessionBookmark WHERE SessionNo=%d",data.no);
					}
					if (sqlString.length() > 0)
		            {
		                statement = database.rawQuery(sqlString, null);
		                if (statement == null)
		                {
		                	// Returning here leaves the database open and earlier items already
		                	// updated.
		                	return false;
		                }
		                if (statement.moveToNext()){
		                	nIsBookmarked = (int)statement.getInt(0);
		        			cCalendarID = (String)statement.getString(1);
		        			cMemo = new String();
		        			cMemo = (String)statement.getString(2);
		        			
		        			// Only the value 1 counts as bookmarked; any other stored number reads
		        			// as off.
		        			data.oldTurnOn = (nIsBookmarked == 1);
		        			data.oldMemo = new String();
		        			if (cMemo == null){
		        				data.oldMemo = "";
		        			} else {
			        			data.oldMemo = cMemo;
		        			}
		        			data.calendarId = cCalendarID;
		                }
		            }
					statement.close();
				}
				database.close();
        	}
			else
			{
				return false;
			}
        }
        
		return true;
	}
	
	/**
	 * Same in-place merge as mergeBookmarkDatas, keyed by person name instead of number.
	 */
	public boolean mergePersonBookmarkDatas(ArrayList<PersonBookmarkData> inBookmarkDatas)
	{
		// ユーザー情報データベースのパス設定
        String dataBasePath = GetUserInfoDatabaseFolderPath(false);
        dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);
        
        File fm = new File(dataBasePath);
        if (fm.exists() == false)
        {
        	return false;
        }
        else
        {
			// ユーザー情報データベースを開く
			UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = userDB.getWritableDatabase();
			if (database.isOpen() == true)
        	{
				int nIsBookmarked;
				String cMemo;
				nIsBookmarked = 0;
				for( int i = 0 ; i < inBookmarkDatas.size() ; i = i + 1 )
				{
					PersonBookmarkData data = (PersonBookmarkData)inBookmarkDatas.get(i);
					Cursor statement = null;
					
					String sqlString = String.format("SELECT IsBookmarked, strMemo FROM tblPersonBookmark WHERE PersonName=%s", DatabaseUtils.sqlEscapeString(String.valueOf(data.personName)));
					if (sqlString.length() > 0)
		            {
		                statement = database.rawQuery(sqlString, null);
		                if (statement == null)
		                {
		                	return false;
		                }
		                if (statement.moveToNext()){
		                	nIsBookmarked = (int)statement.getInt(0);
		        			cMemo = (String)statement.getString(1);
		        			
		        			data.oldTurnOn = (nIsBookmarked == 1);
		        			data.oldMemo = new String();
		        			// An empty or NULL memo leaves oldMemo as the new empty string, so the
		        			// inner null test never sees null.
		        			if (cMemo != null && cMemo.length() > 0) {
		        				if (cMemo == null){
		        					data.oldMemo = "";
		        				} else {
				        			data.oldMemo = cMemo;
		        				}
		        			}
		                }
		            }
					statement.close();
				}
				database.close();
        	}
			else
			{
				return false;
			}
        }
        
		return true;
	}
	
	/**
	 * Reads session name, times and room for each bookmark from the main database; data.no is used
	 * as both session and abstract number.
	 */
	public boolean mergeSessionDataForBookmark(ArrayList<BookmarkData> inBookmarkDatas)
	{
		// 現在のセレクト
        SQLiteDatabase database = this.getReadableDatabase();
        if (database.isOpen() == true)
        {
			for( int i = 0 ; i < inBookmarkDatas.size() ; i = i + 1 )
			{
				BookmarkData data = (BookmarkData)inBookmarkDatas.get(i);
				Cursor statement = null;
				String cSessionName;
				String cStartTime;
				String cEndTime;
				String cRoomName1;
				String cRoomName2;
				AbstractBasicData abstractData;
				
				String sqlString = new String();
				// LEFT OUTER JOIN keeps sessions with no room row; those room columns come back
				// NULL and become "" below.
				sqlString = String.format("SELECT tblSession.SessionName, tblSession.StartTime, tblSession.EndTime, tblRoom.RoomName1, tblRoom.RoomName2 FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo=tblRoom.RoomNo WHERE tblSession.SessionNo=%d", data.no);
				if (sqlString.length() > 0)
	            {
	                statement = database.rawQuery(sqlString, null);
	                if (statement == null)
	                {
	                	return false;
	                }
	                // A bookmark whose number has no session row keeps its previous abstractData.
	                if (statement.moveToNext()){
		                cSessionName = (String)statement.getString(0);
	                	cStartTime = (String)statement.getString(1);
	                	cEndTime = (String)statement.getString(2);
	                	cRoomName1 = (String)statement.getString(3);
	                	cRoomName2 = (String)statement.getString(4);
		                
		                abstractData = new AbstractBasicData();
		                abstractData.mSessionNo = data.no;
		                abstractData.mAbstractNo = data.no;
		                
	                	if( cSessionName == null )
	                	{
	                		abstractData.mSessionName = "";
	                	}
	                	else
	                	{
		                	abstractData.mSessionName = cSessionName;
	                	}

	                	if( cStartTime == null )
	                	{
	                		abstractData.mStartDate = "";
	                	}
	                	else
	                	{
		                	abstractData.mStartDate = cStartTime;
	                	}

	                	if( cEndTime == null )
	                	{
	                		abstractData.mEndDate = "";
	                	}
	                	else
	                	{
		                	abstractData.mEndDate = cEndTime;
	                	}

	                	if( cRoomName1 == null )
	                	{
	                		abstractData.mRoomName1 = "";
	                	}
	                	else
	                	{
		                	abstractData.mRoomName1 = cRoomName1;
	                	}
	                	
	                	if( cRoomName2 == null )
	                	{
	                		abstractData.mRoomName2 = "";
	                	}
	                	else
	                	{
		                	abstractData.mRoomName2 = cRoomName2;
	                	}
		                
		                data.abstractData = abstractData;
	                }
	            }
				statement.close();
			}
            // データベースを閉じる
            database.close();
        }
        else
        {
        	return false;
        }

        return true;
	}
	
	/**
	 * Like mergeSessionDataForBookmark, but fills title and times from tblMain, keyed by abstract
	 * number.
	 */
	public boolean mergeAbstractDataForBookmark(ArrayList<BookmarkData> inBookmarkDatas)
	{
		// 現在のセレクト
        SQLiteDatabase database = this.getReadableDatabase();
        if (database.isOpen() == true)
        {
			for( int i = 0 ; i < inBookmarkDatas.size() ; i = i + 1 )
			{
				BookmarkData data = (BookmarkData)inBookmarkDatas.get(i);
				Cursor statement = null;
				String cAbstractTitle;
				String cStartTime;
				String cEndTime;
				AbstractBasicData abstractData;
				
				String sqlString = new String();
				sqlString = String.format("SELECT AbstractTitle, AbstractStartTime, AbstractEndTime FROM tblMain WHERE No=%d", data.no);
				if (sqlString.length() > 0)
	            {
	                statement = database.rawQuery(sqlString, null);
	                if (statement == null)
	                {
	                	return false;
	                }
	                if (statement.moveToNext()){
		                cAbstractTitle = (String)statement.getString(0);
	                	cStartTime = (String)statement.getString(1);
	                	cEndTime = (String)statement.getString(2);
		                
		                abstractData = new AbstractBasicData();
		                
	                	if( cAbstractTitle == null )
	                	{
	                		abstractData.mAbstractTitle = "";
	                	}
	                	else
	                	{
		                	abstractData.mAbstractTitle = cAbstractTitle;
	                	}

	                	if( cStartTime == null )
	                	{
	                		abstractData.mAbstractStartTime = "";
	                	}
	                	else
	                	{
		                	abstractData.mAbstractStartTime = cStartTime;
	                	}

	                	if( cEndTime == null )
	                	{
	                		abstractData.mAbstractEndTime = "";
	                	}
	                	else
	                	{
		                	abstractData.mAbstractEndTime = cEndTime;
	                	}

		                data.abstractData = abstractData;
	                }
	            }
				statement.close();
			}
            // データベースを閉じる
            database.close();
        }
        else
        {
        	return false;
        }

        return true;
	}

	/**
	 * Returns an empty AbstractBasicData when no row matches, and null only when the database is
	 * not open or the cursor is null.
	 */
	public AbstractBasicData NoAtAbstractDate(int no)
	{
        AbstractBasicData abstractData = new AbstractBasicData();
		// 現在のセレクト
        SQLiteDatabase database = this.getReadableDatabase();
        if (database.isOpen() == true)
        {
			Cursor statement = null;
			String cAbstractTitle;
			String cStartTime;
			String cEndTime;
			
			String sqlString = new String();
			sqlString = String.format("SELECT AbstractTitle, AbstractStartTime, AbstractEndTime FROM tblMain WHERE No=%d", no);
			if (sqlString.length() > 0)
            {
                statement = database.rawQuery(sqlString, null);
                if (statement == null)
                {
                	// Returning here skips closing the database.
                	return null;
                }
                if (statement.moveToNext()){
	                cAbstractTitle = (String)statement.getString(0);
	                cStartTime = (String)statement.getString(1);
	                cEndTime = (String)statement.getString(2);

	               	if( cAbstractTitle == null ){
                		abstractData.mAbstractTitle = "";
                	}else{
	                	abstractData.mAbstractTitle = cAbstractTitle;
	                }

                	if( cStartTime == null ){
                		abstractData.mAbstractStartTime = "";
                	}else{
	                	abstractData.mAbstractStartTime = cStartTime;
                	}

                	if( cEndTime == null ){
                		abstractData.mAbstractEndTime = "";
                	}else{
	                	abstractData.mAbstractEndTime = cEndTime;
                	}
                }
            }
			statement.close();
            // データベースを閉じる
            database.close();
        }else{
        	return null;
        }

        return abstractData;
	}
	
	// カレンダーIDを取得
	public String getCalendarID(int inNo, int inType)
	{
		// ユーザー情報データベースのパス設定
        String dataBasePath = GetUserInfoDatabaseFolderPath(false);
        dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);
        
        // A negative number is rejected before touching the file; zero is still looked up.
        if( inNo < 0 )
        {
        	return null;
        }
        
        File fm = new File(dataBasePath);
        if (fm.exists() == false)
        {
        	return null;
        }
        else
        {
        	String strCalendarID = null;
			// 現在のセレクト
	        SQLiteDatabase database = this.getReadableDatabase();
	        if (database.isOpen() == true)
	        {
				String sqlString = new String();
				if( inType == 0 )
				{// 企画
					sqlString = String.format("SELECT strCalendarID FROM tblBookmark WHERE AbstractNo=%d", inNo);
				}
				else
				{// Session
					sqlString = String.format("SELECT strCalendarID FROM tblSessionBookmark WHERE SessionNo=%d", inNo);
				}
				if (sqlString.length() > 0)
	            {
	                Cursor statement = database.rawQuery(sqlString, null);
	                if (statement != null)
	                {
		                // 最後の行の値を採用する（空文字はnull）
		                while (statement.moveToNext())
		                {
		                	String cCalendarID = (String)statement.getString(0);
		                	String calendarID = null;
		                	if( cCalendarID.length() > 0 )
		                	{
		                		calendarID = new String( cCalendarID );
		                	}
		                	strCalendarID = calendarID;
		                }
	                }
	                statement.close();
	            }
	            // データベースを閉じる
	            database.close();
	        }
	        
	        return strCalendarID;
        }
	}
	// 保存情報からIDを取得
	public int getNoAtCalendarID(String inCalendarID, int inType)
	{
		// ユーザー情報データベースのパス設定
        String dataBasePath = GetUserInfoDatabaseFolderPath(false);
        dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);
        
        // 0 doubles as the not-found result, so callers cannot tell it apart from a real number 0.
        int intNo = 0;
        // A String length is never below zero, so this branch never runs and an empty ID is looked
        // up like any other.
        if( inCalendarID.length() < 0 )
        {
        	return intNo;
        }
        else
        {
            File fm = new File(dataBasePath);
            if (fm.exists() == false)
            {
            	return intNo;
            }
            else
            {
    			// 現在のセレクト
    	        SQLiteDatabase database = this.getReadableDatabase();
    	        if (database.isOpen() == true)
    	        {
    				String sqlString = new String();
    				if( inType == 0 )
    				{// 企画
    					sqlString = String.format("SELECT AbstractNo FROM tblBookmark WHERE strCalendarID=%s", DatabaseUtils.sqlEscapeString(inCalendarID));
    				}
    				else
    				{// Session
    					sqlString = String.format("SELECT SessionNo FROM tblSessionBookmark WHERE strCalendarID=%s", DatabaseUtils.sqlEscapeString(inCalendarID));
    				}
    				if (sqlString.length() > 0)
    	            {
    	                Cursor statement = database.rawQuery(sqlString, null);
    	                if (statement != null)
    	                {
    		                // When several bookmarks share the ID, the number from the last row is
    		                // returned; 0 means not found or no user file.
    		                while (statement.moveToNext())
    		                {
    		                	intNo = (int)statement.getInt(0);
    		                }
    	                }
    	                statement.close();
    	            }
    	            // データベースを閉じる
    	            database.close();
    	        }
            }
        }
        
        return intNo;
	}

	// ブックマークデータがあるかどうか
	public boolean existBookmarkData(String inCalendarID, int inType){
		// データベースのパス設定
		String dataBasePath = GetUserInfoDatabaseFolderPath(false);
		dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);

		File fm = new File(dataBasePath);
		boolean isExist = false;
		// A missing user file simply reports false.
		if (fm.exists() == false){
		}else{
			// 現在のデータベースをセレクト
			SQLiteDatabase database = this.getReadableDatabase();
			if (database.isOpen() == true){
				String sqlString = new String();
				if( inType == 0 ){// 企画
					sqlString = String.format("SELECT * FROM tblBookmark WHERE strCalendarID=%s", DatabaseUtils.sqlEscapeString(String.valueOf(inCalendarID)));
				}
				else{// Session
					sqlString = String.format("SELECT * FROM tblSessionBookmark WHERE strCalendarID=%s", DatabaseUtils.sqlEscapeString(String.valueOf(inCalendarID)));
				}
				// isExistedData decides on the full row query; the helper's own connection is used
				// and closed afterwards.
				isExist = isExistedData(database,sqlString);
				database.close();
			}
		}
		return isExist;
	}

	///　人物ブックマーク情報
	///　人物情報はjointが考えにくいので、
	///　すべて人物情報に打たないとなりません（＾－＾）
	public ArrayList<PersonBookmarkInfo> selectPersonBookmark(String inPersonName, boolean inBookmarked)
	{
		String dataBasePath = GetUserInfoDatabaseFolderPath(false);
		dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);

		ArrayList<PersonBookmarkInfo> PersonDatas = new ArrayList<PersonBookmarkInfo>();

		File fm = new File(dataBasePath);
		if (fm.exists() == false)
		{
			PersonDatas = new ArrayList<PersonBookmarkInfo>();
		}
		else
		{
			// ユーザー情報データベースを開く
			UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = userDB.getWritableDatabase();

			if (database.isOpen() == true)
			{
				StringBuilder sqlString = new StringBuilder("SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark");
				// With inBookmarked true every bookmarked person is returned and inPersonName is
				// ignored; otherwise only rows for that exact name, marked or not.
				if( inBookmarked ){
					sqlString.append(" WHERE IsBookmarked = 1" );
				}else{
					// String.valueOf turns a null name into the text "null", so a null argument
					// searches for that literal name rather than failing.
					String strWhere = String.format(" WHERE PersonName = %s", DatabaseUtils.sqlEscapeString(String.valueOf(inPersonName)));
					sqlString.append(strWhere);
				}
				Cursor statement = database.rawQuery(sqlString.toString(), null);
				if (statement != null){

					while (statement.moveToNext())
					{
						String cPersonName = statement.getString(0);
						int nBookmarked = statement.getInt(1);
						String cMemo = statement.getString(2);
						String personName = "";
						String memo	= "";

						// Null columns become empty strings so callers never see null name or
						// memo; strUpdate is selected but not read.
						if( cPersonName != null ) personName = cPersonName;
						if( cMemo != null ) memo = cMemo;

						PersonBookmarkInfo data = new PersonBookmarkInfo();
						data.mPersonName = personName;
						data.bookmarked = nBookmarked;
						data.mMemo = memo;
						PersonDatas.add(data);
					}
					statement.close();
				}
				database.close();
			}
		}

		return PersonDatas;
	}

	//全件取得
	public ArrayList<CalendarInfo> selectCalendarInfoDatas()
	{
		String dataBasePath = GetUserInfoDatabaseFolderPath(false);
		dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);

		ArrayList<CalendarInfo> list = new ArrayList<CalendarInfo>();

		File fm = new File(dataBasePath);
		if (fm.exists() == false)
		{
			list = new ArrayList<CalendarInfo>();
		}
		else
		{
			// 現在のデータベースを開く
			SQLiteDatabase database = this.getReadableDatabase();;

			if (database.isOpen() == true)
			{
				//ユーザー情報データベースをくっつける
				boolean isAttach = attachUserInfoDataBase(database);

				StringBuilder sqlString = new StringBuilder();
				sqlString.append("SELECT ");
				sqlString.append("tblMain.AbstractTitle as title, ");
				sqlString.append("Session.RoomName1 as room, ");
				sqlString.append("Session.CategoryColor as color, ");
				sqlString.append("tblBookmark.strCalendarID as calendarid ");
				sqlString.append("FROM tblMain ");
				sqlString.append("LEFT OUTER JOIN ");
				sqlString.append("(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ");
				sqlString.append("ON tblMain.SessionNo = Session.SessionNo ");
				sqlString.append("LEFT OUTER JOIN tblBookmark ");
				sqlString.append("ON tblMain.No = tblBookmark.AbstractNo ");
				// Only rows that have a non-empty calendar ID are listed; rows whose strCalendarID
				// is NULL or an empty string both fail this test.
				sqlString.append(" WHERE LENGTH(tblBookmark.strCalendarID) > 0 ");

				//セッションサイド
				sqlString.append("UNION ");
				sqlString.append("SELECT ");
				sqlString.append("Session.SessionName as title, ");
				sqlString.append("Session.RoomName1 as room, ");
				sqlString.append("Session.CategoryColor as color, ");
				sqlString.append("tblSessionBookmark.strCalendarID as calendarid ");
				sqlString.append("FROM tblMain ");
				sqlString.append("LEFT OUTER JOIN ");
				sqlString.append("(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ");
				sqlString.append("ON tblMain.SessionNo = Session.SessionNo ");
				sqlString.append("LEFT OUTER JOIN tblSessionBookmark ");
				sqlString.append("ON tblMain.SessionNo = tblSessionBookmark.SessionNo ");
				sqlString.append("WHERE LENGTH(tblSessionBookmark.strCalendarID) > 0");

				Cursor statement = database.rawQuery(sqlString.toString(), null);
				// When attaching fails, the list is returned empty and the cursor is left unread.
				if( isAttach && (statement != null)){
					while (statement.moveToNext()){
						CalendarInfo calendarInfo = new CalendarInfo();
						calendarInfo.title = statement.getString(0) == null ? "" : statement.getString(0);
						calendarInfo.location = statement.getString(1) == null ? "" : statement.getString(1);
						calendarInfo.categoryColor = statement.getString(2) == null ? "" : statement.getString(2);
						calendarInfo.calendarId = statement.getString(3) == null ? "" : statement.getString(3);
						list.add(calendarInfo);
					}
					statement.close();
				}
				database.close();
			}
		}

		return list;
	}

	//CalendarIdを与えて、メモリに
	public CalendarInfo selectInfoAtCalendarID(String inCalendarID)
	{
		String dataBasePath = GetUserInfoDatabaseFolderPath(false);
		dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);

		CalendarInfo calendarInfo = null;

		File fm = new File(dataBasePath);
		// An empty calendar ID or a missing user file yields an empty CalendarInfo rather than
		// null, unlike the no-match case below.
		if( inCalendarID.length() <= 0 )
		{
			calendarInfo = new CalendarInfo();
		}else if (fm.exists() == false) {
			calendarInfo = new CalendarInfo();
		} else {
			// 現在のデータベースを開く
			SQLiteDatabase database = this.getReadableDatabase();;

			if (database.isOpen() == true) {
				//ユーザー情報データベースをくっつける
				boolean isAttach = attachUserInfoDataBase(database);

				StringBuilder sqlString = new StringBuilder();
				// The format string has no placeholder, so the calendar ID argument is ignored
				// here; the ID enters the query only through the escaped WHERE clauses below.
				sqlString.append(String.format("SELECT ", inCalendarID));
				sqlString.append("tblMain.AbstractTitle as title, ");
				sqlString.append("Session.RoomName1 as room, ");
				sqlString.append("Session.CategoryColor as color, ");
				sqlString.append("tblBookmark.strCalendarID as calendarid ");
				sqlString.append("FROM tblMain ");
				sqlString.append("LEFT OUTER JOIN ");
				sqlString.append("(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ");
				sqlString.append("ON tblMain.SessionNo = Session.SessionNo ");
				sqlString.append("LEFT OUTER JOIN tblBookmark ");
				sqlString.append("ON tblMain.No = tblBookmark.AbstractNo ");
				sqlString.append(String.format(" WHERE tblBookmark.strCalendarID = %s ", DatabaseUtils.sqlEscapeString(inCalendarID)));

				//セッションサイド
				sqlString.append("UNION ");
				sqlString.append("SELECT ");
				sqlString.append("Session.SessionName as title, ");
				sqlString.append("Session.RoomName1 as room, ");
				sqlString.append("Session.CategoryColor as color, ");
				sqlString.append("tblSessionBookmark.strCalendarID as calendarid ");
				sqlString.append("FROM tblMain ");
				sqlString.append("LEFT OUTER JOIN ");
				sqlString.append("(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ");
				sqlString.append("ON tblMain.SessionNo = Session.SessionNo ");
				sqlString.append("LEFT OUTER JOIN tblSessionBookmark ");
				sqlString.append("ON tblMain.SessionNo = tblSessionBookmark.SessionNo ");
				sqlString.append(String.format( "WHERE tblSessionBookmark.strCalendarID = %s", DatabaseUtils.sqlEscapeString(inCalendarID)));

				Cursor statement = database.rawQuery(sqlString.toString(), null);
				// Rows are read only when the user database was attached, because both halves of
				// the UNION reference tblBookmark or tblSessionBookmark from that file.
				if( isAttach && (statement != null)){
					// If several rows match, each one replaces calendarInfo, so the last row
					// returned wins; with no match the result stays null even though the database
					// exists.
					while (statement.moveToNext()){
						calendarInfo = new CalendarInfo();
						calendarInfo.title = statement.getString(0) == null ? "" : statement.getString(0);
						calendarInfo.location = statement.getString(1) == null ? "" : statement.getString(1);
						calendarInfo.categoryColor = statement.getString(2) == null ? "" : statement.getString(2);
						calendarInfo.calendarId = statement.getString(3) == null ? "" : statement.getString(3);
					}
					statement.close();
				}
				database.close();
			}
		}

		return calendarInfo;
	}
}
