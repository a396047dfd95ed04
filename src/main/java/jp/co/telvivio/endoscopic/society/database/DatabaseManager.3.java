package jp.co.telvivio.endoscopic.society.database;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import jp.co.telvivio.android.util.ResourceUtility;

public class DatabaseManager extends SQLiteOpenHelper {
	public class SettingInfoOpenHelper extends SQLiteOpenHelper {
		public SettingInfoOpenHelper(Context context) {
			super(context, dSettingInfoDataBaseName, null, 2);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}	
		
	}
	public class ExhibitorInfoOpenHelper extends SQLiteOpenHelper {
		public ExhibitorInfoOpenHelper(Context context) {
			super(context, dExhibitorDataBaseName, null, 2);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}	
		
	}
	public class UserInfoOpenHelper extends SQLiteOpenHelper {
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
	
	public static final int kSessionDataBM_SessionName	= 0;
	public static final int kSessionDataBM_StartTime	= 1;
	public static final int kSessionDataBM_EndTime		= 2;
	public static final int kSessionDataBM_RoomName1	= 3;	
	public static final int kSessionDataBM_RoomName2	= 4;
	
	public static final int kSessionInfoData_SessionNo			= 0;	// Sessionのid
	public static final int kSessionInfoData_SessionName		= 1;	// Session名
	public static final int kSessionInfoData_SessionName2		= 2;	// Session名
	public static final int kSessionInfoData_RoomNo				= 3;	// 部屋No
	public static final int kSessionInfoData_StartTime			= 4;	// 開始時間
	public static final int kSessionInfoData_EndTime			= 5;	// 終了時間
	public static final int kSessionInfoData_RoomName1			= 6;	// 部屋名
	public static final int kSessionInfoData_RoomName2			= 7;	// 部屋英語名
	
	public static final int kSessionInfoData_CategoryColor		= 8;	//カテゴリーカラー
	public static final int kSessionInfoData_RoomID				= 9;	//部屋のID?
	public static final int kSessionInfoData_Bookmark			= 10;	//ブックマークの有無
	public static final int kSessionInfoData_AbstractBookmark	= 11;	//アブストブックマークの有無

	//---------------------------------------------------------------------
	//	ソートタイプ
	public static final int kSortType_Name		= 1;	// 名前順
	public static final int kSortType_Update	= 2;  // 更新順
	
	//---------------------------------------------------------------------
	//	データ保存タイプ
	public static final int kTwitterData_TokenKey		= 0;
	public static final int kTwitterData_TokenSecret	= 1;
	public static final int kTwitterData_ScreenName		= 2;
	
	
	private Context mContext;

	/** 言語設定で使用するDB */
	public static String DATABASE_NAME = "ConferenceDB.";
	private UserInfoOpenHelper mUserDB;
	private SettingInfoOpenHelper mSettingDB;
	private ExhibitorInfoOpenHelper mExhibitorDB;

	/** ユーザ情報DB */
	public static String dUserInfoDataBaseName 		= "JamsUserData.sql";	
	/** 設定DB */
	public static String dSettingInfoDataBaseName 	= "SettingDB.sql";
	/** 展示会場情報DB */
	public static String dExhibitorDataBaseName 	= "ExhibitorDB.sql";
	
	/**
	* DBを保存するフォルダのパスを取得(フォルダがなければ作成する)
	* @return DBが保存されたフォルダの絶対パス
	*/
	public String GetUserInfoDatabaseFolderPath(boolean inNeedsCreate  ){
		// The path is built from the package name instead of asking the Context, and the folder is
		// created whenever it is missing, whatever inNeedsCreate says.
		String		retPath = "/data/data/" + mContext.getPackageName() + "/databases/";
		File fm = new File( retPath );
		if( fm.exists() == false ){
			fm.mkdirs();
		}
		return( retPath );
	}

	public DatabaseManager(Context context) {
		super(context, DATABASE_NAME, null, 1);
		mContext = context;
		
		mUserDB = new UserInfoOpenHelper(context);
		mSettingDB = new SettingInfoOpenHelper(context);
		mExhibitorDB = new ExhibitorInfoOpenHelper(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		return;
	}

	/**
	 * The three helpers opened by the constructor are closed before this helper itself.
	 */
	@Override
	public synchronized void close() {
		mUserDB.close();
		mSettingDB.close();
		mExhibitorDB.close();
		super.close();
	}

	public boolean createDatabaseIfNeeds(){
		boolean	retCode	= false;

		String dataBasePath = GetUserInfoDatabaseFolderPath( true ) + DATABASE_NAME;
		File fm = new File( dataBasePath );
		if( fm.exists() == false ){
			retCode = ResourceUtility.copyDatabase( mContext, DATABASE_NAME );
		}
		else {
			String dataBasePath_del = GetUserInfoDatabaseFolderPath( true ) + DATABASE_NAME;
			File fm_del = new File( dataBasePath_del );
			fm_del.delete();

			// The existing file has just been deleted, so this call takes the copy branch and
			// replaces the conference DB with the packaged one on every run; the result of that
			// copy is not passed back and this branch reports false.
			createDatabaseIfNeeds();
			retCode = false;
		}
		return retCode;
	}

	public boolean createSettingDatabaseIfNeeds(){
		boolean	retCode	= false;

		// An existing settings file is never replaced. The method returns true only when a copy
		// was made.
		String dataBasePath = GetUserInfoDatabaseFolderPath( true ) + dSettingInfoDataBaseName;
		File fm = new File( dataBasePath );
		if( fm.exists() == false ){
			retCode = ResourceUtility.copyDatabase( mContext, dSettingInfoDataBaseName );
		}
		
		return retCode;
	}

	public ArrayList<?> separateStringToArray( String inString ){
		ArrayList<String> tmpSeparatedArray;
		ArrayList<?> retArray = null;
		
		// inString must not be null. An empty string yields null, not an empty list.
		if( inString.length() == 0 ){
			retArray = null;
		}
		else {
			String targetString = new String( inString );
			tmpSeparatedArray = new ArrayList<String>();
			
			// A limit of 0 drops trailing empty strings, so "a,b,," gives [a, b]; a literal comma
			// inside an item is stored as <C> and restored below.
			List<String> components = Arrays.asList( targetString.split(",", 0) );
			for( String oneString : components ){
				oneString = oneString.replace( "<C>", "," );
				tmpSeparatedArray.add( oneString );
			}
			if( tmpSeparatedArray.size() == 0 ){
				retArray = null;
			}
			else {
				retArray = new ArrayList<String>( tmpSeparatedArray );
			}
		}
		
		return( retArray );
	}

	public String separatedArrayToString( ArrayList<String> inArray ){
		StringBuilder	tmpString = new StringBuilder();
		String retString = null;
		// inArray must not be null; null items are not handled either.
		for( String oneString : inArray ){
			// Reverse of separateStringToArray: commas become <C> so they survive splitting, and '
			// is doubled for use inside an SQL string literal. ["x,y", "it's"] gives
			// "x<C>y,it''s".
			oneString = oneString.replace( ",", "<C>" );
			oneString = oneString.replace( "'", "''" );
			tmpString.append( oneString );
			tmpString.append( "," );
		}
		
		if( tmpString.length() == 0 ){
			retString = null;
		}
		else {
			// Removes the trailing comma added after the last item. An empty list leaves the
			// builder empty and yields null rather than "".
			tmpString.delete( tmpString.length() - 1, tmpString.length() );
			retString = new String( tmpString );
		}
		
		return( retString );
	}
			
	public boolean isExistedData( SQLiteDatabase inDatabase, String inSqlString ){
		boolean	retCode	= false;
		if( inDatabase == null ){
			retCode = false;
		}
		else {
			// Any matching row counts; only the first step is checked.
			Cursor statement = inDatabase.rawQuery( inSqlString,null );
			boolean sqliteRet = statement.moveToNext();
			if( sqliteRet == true ){
				retCode = true;
			}
			else {
				retCode = false;
			}
			statement.close();
		}
		
		return( retCode );
	}
	
	public boolean deleteData( SQLiteDatabase inDatabase, String inTableName, String inCondition ){
		boolean	retCode	= false;

		if( inDatabase == null ){
			retCode = false;
		}
		else {
			StringBuffer sql = new StringBuffer( String.format("DELETE FROM %s", inTableName ) );
			if( inCondition.length() != 0 ){
				sql.append( String.format(" WHERE %s",inCondition) );
			}
			// rawQuery only compiles the statement; stepping the cursor to the end is what makes
			// SQLite execute the DELETE, so this loop must stay.
			Cursor statement = inDatabase.rawQuery( sql.toString(), null );
			boolean sqliteRet;
			do {
				sqliteRet = statement.moveToNext();
			} while( sqliteRet == true );
			statement.close();
			retCode = true;
		}
		
		return( retCode );
	}

	public String databaseAtLang(){
		StringBuffer retStr = new StringBuffer( "" );
		retStr.append( "ConferenceDB." );
		return retStr.toString();
	}
	
	public boolean createUserInfoDataBase(String inDataBasePath){
		
		boolean	retCode=true;
		
	    UserInfoOpenHelper userDB = null;
	    SQLiteDatabase database = null;
	    
		try
		{
		    userDB = new UserInfoOpenHelper(mContext);
		    
		    database = userDB.getWritableDatabase();
		    
			// The order matters: each table is created before the rows inserted into it.
			// tblBookmark has a seventh column, datBrowse, which the other bookmark tables lack,
			// and the INSERT formats below rely on these exact column counts.
			String[] tmpArrayString = {
				"CREATE TABLE tblVersion(major INTEGER, minor INTEGER)",
				String.format("INSERT INTO tblVersion VALUES(%d,%d)", 2, 0),
				"CREATE TABLE tblBookmark(AbstractNo INTEGER, IsBookmarked INTEGER, strCalendarID TEXT, strUpdate TEXT, strMemo TEXT, IsLiked INTEGER, datBrowse TEXT )",
				"CREATE TABLE tblSessionBookmark(SessionNo INTEGER, IsBookmarked INTEGER, strCalendarID TEXT, strUpdate TEXT, strMemo TEXT, IsLiked INTEGER )",
				"CREATE TABLE tblExhibitBookmark(ExhibitorNo INTEGER, IsBookmarked INTEGER, strCalendarID TEXT, strUpdate TEXT, strMemo TEXT, IsLiked INTEGER )",
				"CREATE TABLE tblPersonBookmark(PersonName TEXT, IsBookmarked INTEGER, strUpdate TEXT, strMemo TEXT, IsLiked INTEGER)",
				"CREATE TABLE tblInformation(intInformationID INTEGER, strInformationTitle TEXT, strInformation TEXT, strSenderName TEXT, strPublicDate TEXT, intRead INTEGER, intDelete INTEGER)",
				"CREATE TABLE tblMyScadule(ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT, StartDate TEXT, EndDate TEXT)",
				"CREATE TABLE tblSyncSchedule(ID INTEGER PRIMARY KEY AUTOINCREMENT, NO INTEGER, SYNCID TEXT, BOOKMARKTYPE INTEGER,  CALENDARID TEXT)",
				"CREATE TABLE tblLogin(Type INTEGER, Login INTEGER)",
				"INSERT INTO tblLogin VALUES(1, 0)",
				"INSERT INTO tblLogin VALUES(2, 0)",
				"INSERT INTO tblLogin VALUES(3, 0)",
			};
			ArrayList<String> sqlArray = new ArrayList<String>( Arrays.asList(tmpArrayString) );
			
			for( String sql : sqlArray ){
				database.execSQL(sql);
			}  
		}  
		catch(SQLiteException e)  
		{
			retCode = false;
		}
		finally{
			if(database != null){
				database.close();
			}  
			if(userDB != null){
				userDB.close();
			}
		}
		
		// A half-built file is removed so the next start does not take it for a valid database.
		if( retCode == false ){
			File fm = new File( inDataBasePath );
			if( fm.exists() ){
				fm.delete();
			}
		}		
		
		return( retCode );
	}
	

	public boolean createUserInfoDataBaseIfNeeds(){
		
		boolean	retCode = true;
		
		String dataBasePath = GetUserInfoDatabaseFolderPath( true ) + dUserInfoDataBaseName;
		File fm = new File( dataBasePath );
		
		if( fm.exists() == true ){
			
			int nMajor=0;
			int nMinor=0;					
			
			UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = userDB.getReadableDatabase();		
			Cursor cursor = database.rawQuery( "SELECT * FROM tblVersion", null );
			// If tblVersion has several rows, the last one read wins.
			for( cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext()){
				nMajor = cursor.getInt( 0 );	// Major Version
				nMinor = cursor.getInt( 1 );  // Minor Version
			}
			cursor.close();
			database.close();
			userDB.close();
			
			// A database whose tblVersion has no row, or a major of 0, is treated as unusable: it
			// is deleted and rebuilt from scratch. With major above 0 the file is kept and only
			// upgraded in place.
			if( nMajor > 0 ){
				
				// Older files lack the IsLiked column in tblBookmark; that column marks the
				// current format.
				boolean isCheck = checkCurrentDataBaseFormat();
				
				if(isCheck == false)
				{
					insertNewColumn();
				}
				
			}
			else
			{
				fm.delete();			

				retCode = createUserInfoDataBase( dataBasePath );	
			}
			
			
		}
		else {

			retCode = createUserInfoDataBase( dataBasePath );
		}		
		
		return( retCode );
	}

	public boolean checkCurrentDataBaseFormat() {
		boolean retCode = false;
		String dataBasePath = GetUserInfoDatabaseFolderPath( false ).concat( dUserInfoDataBaseName );
		File fm = new File( dataBasePath );
		if( fm.exists() == true ){
		    UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		    SQLiteDatabase database = userDB.getReadableDatabase();
		    if( database.isOpen() == true ){
				// table_info returns one row per column, with the column name at index 1.
				Cursor statement = database.rawQuery("PRAGMA table_info('tblBookmark');", null);
				while( statement.moveToNext() ){
					String column = statement.getString(1);
					if(column.equals("IsLiked") == true)
					{
						retCode = true;
						break;
					}
				}	
		    }
		    
		}
		return retCode;
	}
	
	public boolean insertNewColumn() {
		boolean retCode = false;
		
		String dataBasePath = GetUserInfoDatabaseFolderPath( false ).concat( dUserInfoDataBaseName );
		File fm = new File( dataBasePath );
		if( fm.exists() == true ){
		    UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		    SQLiteDatabase database = userDB.getWritableDatabase();
		    if( database.isOpen() == true ){
				
				try
				{
					// This query text is built but never run.
					StringBuilder	sqlBuilder = new StringBuilder( "SELECT PersonName, IsBookmarked, strMemo, strUpdate " );
					sqlBuilder.append( " FROM tblPersonBookmark");
					sqlBuilder.append( " WHERE PersonName = '%s'");
					// Every bookmark table gains IsLiked together, so finding it in tblBookmark is
					// taken to mean all four have it.
					String[] tmpArrayString = {
						"ALTER TABLE tblBookmark ADD COLUMN IsLiked INTEGER",
						"ALTER TABLE tblSessionBookmark ADD COLUMN IsLiked INTEGER",
						"ALTER TABLE tblExhibitBookmark ADD COLUMN IsLiked INTEGER",
						"ALTER TABLE tblPersonBookmark ADD COLUMN IsLiked INTEGER",
					};
					retCode = true;
					ArrayList<String> sqlArray = new ArrayList<String>( Arrays.asList(tmpArrayString) );
					for( String sql : sqlArray ){
						database.execSQL(sql);
					}  
				}  
				catch(SQLiteException e)  
				{
					retCode = false;
				}
				finally{
					if(database != null){
						database.close();
					}  
					if(userDB != null){
						userDB.close();
					}
				}
				
				// A failed ALTER deletes the whole user file so the next
				// createUserInfoDataBaseIfNeeds recreates it.
				if( retCode == false ){
					File fm1 = new File( dataBasePath );
					if( fm1.exists() ){
						fm1.delete();
					}
				}		
		    }
		    // Whenever the file existed at the start, this overrides the result of the ALTER step,
		    // so the method reports true even when the file was deleted.
		    retCode = true;		    
		}
		return retCode;
	}
	
	public boolean attachUserInfoDataBase( SQLiteDatabase inDataBase ){
		boolean	retCode=false;
		
		String dataBasePath = GetUserInfoDatabaseFolderPath( false ).concat( dUserInfoDataBaseName );
		File fm = new File( dataBasePath );
		if( fm.exists() == false ){
			retCode = false;
		}
		else {
			retCode = true;
			// The file becomes reachable from inDataBase under the schema name userData, as in
			// userData.tblBookmark.
			String attachSQL = new String( String.format( "ATTACH DATABASE \"%s\" AS userData", dataBasePath ) );
			try {
				inDataBase.execSQL( attachSQL );
			}
			catch( SQLException e ) {
				retCode = false;
			}
		}
		
		return( retCode );
	}
	public boolean attachConferenceDataBase( SQLiteDatabase inDataBase ){
		boolean	retCode=false;
		
		String dataBasePath = GetUserInfoDatabaseFolderPath( false ).concat( DATABASE_NAME );
		File fm = new File( dataBasePath );
		if( fm.exists() == false ){
			retCode = false;
		}
		else {
			retCode = true;
			// Attached under the schema name conferenceData. Attaching the same name twice on one
			// connection throws, and that is reported as false.
			String attachSQL = new String( String.format( "ATTACH DATABASE \"%s\" AS conferenceData", dataBasePath ) );
			try {
				inDataBase.execSQL( attachSQL );
			}
			catch( SQLException e ) {
				retCode = false;
			}
		}
		
		return( retCode );
	}

	public boolean writeBookmarkAtBookmarkDatas( ArrayList<BookmarkData> inBookmarkDatas ){
		
		boolean	retCode	= false;

		String dataBasePath = GetUserInfoDatabaseFolderPath( false ).concat( dUserInfoDataBaseName );
		File fm = new File( dataBasePath );
		if( fm.exists() == false ){
			retCode = false;
		}
		else {
		    retCode = false;
		    UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		    SQLiteDatabase database = userDB.getWritableDatabase();
	    	if( database.isOpen() == true ){
				for( int i = 0; i < inBookmarkDatas.size(); i++  ){
					BookmarkData oneData;
					String sqlString = null;
					oneData = inBookmarkDatas.get( i );
					// Only items flagged isRefresh are written; the rest are skipped.
					if( oneData.isRefresh == true ){	// 更新すべきDATAのみ対象にする
						if( oneData.type == 0 ){
							sqlString = String.format( "SELECT * FROM tblBookmark WHERE AbstractNo=%d", oneData.no );
						}
						else {
							sqlString = String.format( "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d", oneData.no );
						}
						
						boolean isExist = isExistedData( database, sqlString );
						sqlString = null;
						String strMemo, strCalendarId;
						// SQL文字列リテラル用に ' をエスケープする
						strMemo = oneData.memo == null ? "" : oneData.memo.replace( "'", "''" );
						strCalendarId = oneData.calendarId == null ? "" : oneData.calendarId.replace( "'", "''" );
						String strUpdate = String.valueOf( oneData.update ).replace( "'", "''" );
						if( isExist == true  ){
							// Types other than 0 and 1 leave sqlString null.
							if( oneData.type == 0 ){
								String updateFormat = "UPDATE tblBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s', strMemo='%s' WHERE AbstractNo=%d";
								sqlString = String.format( updateFormat, oneData.turnOn ? 1 : 0, strCalendarId, strUpdate, strMemo, oneData.no );
							}
							else if( oneData.type == 1 ){
								String updateFormat = "UPDATE tblSessionBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s', strMemo='%s' WHERE SessionNo=%d";
								sqlString = String.format( updateFormat, oneData.turnOn ? 1 : 0, strCalendarId, strUpdate, strMemo, oneData.no );
							}
						}
						else {
							if( oneData.type == 0 ){
								String updateFormat = "INSERT INTO tblBookmark VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
								// A new row starts with IsLiked 0 and, for tblBookmark, an empty
								// datBrowse.
								sqlString = String.format( updateFormat, oneData.no, oneData.turnOn ? 1 : 0, strCalendarId, strUpdate, strMemo, 0, "" );
							}
							else if( oneData.type == 1 ){
								String updateFormat = "INSERT INTO tblSessionBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
								sqlString = String.format( updateFormat, oneData.no, oneData.turnOn ? 1 : 0, strCalendarId, strUpdate, strMemo, 0 );
							}
						}
	
						if( sqlString.length() > 0 ){
							// The write goes through rawQuery, so the cursor has to be stepped
							// until moveToNext returns false before the UPDATE or INSERT takes
							// effect.
							Cursor statement = database.rawQuery( sqlString,null );
							if( statement != null ){
								while( statement.moveToNext() == true ){
								}
							}
							statement.close();
							statement = null;
							retCode = true;
						}
					}
				}
				database.close();
			}
		}

		// True if at least one row was written.
		return( retCode );
	}

	public boolean writeBookmarkAtNo( int inNo, boolean turnOn, String inCalendarID,	String inUpdate, int inType ){
		
		boolean	retCode=false;

		String dataBasePath = GetUserInfoDatabaseFolderPath( false ).concat( dUserInfoDataBaseName );
		// Numbers of 0 or below are rejected before the database is opened.
		if( inNo <= 0 ){
			retCode = false;
		}
		else {
		    File fm = new File( dataBasePath );
		    if( fm.exists() == false ){
		    	retCode = false;
		    }
		    else {
			    retCode = false;
			    UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
			    SQLiteDatabase database = userDB.getWritableDatabase();
		    	if( database.isOpen() == true ){
					String sqlString = "";
					// inType: 0 abstract, 1 session, 2 exhibitor. Any other value leaves the
					// SELECT empty.
					switch( inType  ){
					case 0:
						sqlString = String.format( "SELECT * FROM tblBookmark WHERE AbstractNo=%d", inNo );
						break;
					case 1:
						sqlString = String.format( "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d", inNo );
						break;
					case 2:
						sqlString = String.format( "SELECT * FROM tblExhibitBookmark WHERE ExhibitorNo=%d", inNo );
						break;
					}
					
					boolean isExist = isExistedData( database, sqlString );
					
					int trunOn_int=0;
					trunOn_int = turnOn == true ? 1 : 0; 

					// SQL文字列リテラル用に ' をエスケープする
					String strCalendarId = String.valueOf( inCalendarID ).replace( "'", "''" );
					String strUpdate = String.valueOf( inUpdate ).replace( "'", "''" );
		
					if( isExist == true  ){
						String updateFormat = "";
						switch( inType  ){
						case 0:
							updateFormat = "UPDATE tblBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s' WHERE AbstractNo=%d";
							break;
						case 1:
							updateFormat = "UPDATE tblSessionBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s' WHERE SessionNo=%d";
							break;
						case 2:
							updateFormat = "UPDATE tblExhibitBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s' WHERE ExhibitorNo=%d";
							break;
						}
						sqlString = String.format( updateFormat, trunOn_int, strCalendarId, strUpdate, inNo );
					}
					else {
						String updateFormat = "";
						switch( inType  ){
						case 0:
							updateFormat = "INSERT INTO tblBookmark VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
							break;
						case 1:
							updateFormat = "INSERT INTO tblSessionBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
							break;
						case 2:
							updateFormat = "INSERT INTO tblExhibitBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
							break;
						}
						// A new row gets an empty memo and IsLiked 0.
						sqlString = String.format( updateFormat, inNo, trunOn_int, strCalendarId, strUpdate, "", 0 );
					}
		
					if( sqlString.length() > 0 ){
						// As above, the statement runs only while the cursor is stepped; closing
						// it without the loop would leave the row unchanged.
						Cursor statement = database.rawQuery( sqlString,null );
						if( statement != null ){
							while( statement.moveToNext() == true ){
							}
						}
						statement.close();
						statement = null;
						retCode = true;
					}
					database.close();
				}
			}
		}

		return( retCode );
	}

}
