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

public class DatabaseManagerEn extends SQLiteOpenHelper
{
	// sort type
	static public final int kSortType_Name = 1;
	static public final int kSortType_Update = 2;
	
	// タイムテーブルRoomOfSessionTimeDatasクラスのカラム
	static public final int kSessionInfoData_SessionNo = 0;
	static public final int kSessionInfoData_SessionName = 1;
	static public final int kSessionInfoData_SessionName2 = 2;
	static public final int kSessionInfoData_RoomNo = 3;
	static public final int kSessionInfoData_StartTime = 4;
	static public final int kSessionInfoData_EndTime = 5;
	static public final int kSessionInfoData_RoomName1 = 6;
	static public final int kSessionInfoData_RoomName2 = 7;
	static public final int kSessionInfoData_CategoryColor = 8;
	static public final int kSessionInfoData_RoomID = 9;
	static public final int kSessionInfoData_Bookmark = 10;
	static public final int kSessionInfoData_AbstractBookmark = 11;
	
	// セッションブックマーククラスのカラム
	static public final int kSessionDataBM_SessionName = 0;
	static public final int kSessionDataBM_StartTime = 1;
	static public final int kSessionDataBM_RoomName1 = 3;
	static public final int kSessionDataBM_RoomName2 = 4;
		
	// Twitter認証クラスのカラム
	static public final int kTwitterData_TokenKey = 0;
	static public final int kTwitterData_TokenSecret = 1;
	static public final int kTwitterData_ScreenName = 2;

	static public String DATABASE_NAME = "ConferenceDB_en.";
	static public String dUserInfoDataBaseName = "JamsUserData_en.sql";
	static public String dSettingInfoDataBaseName = "SettingDB.sql";
	static public String dExhibitorDataBaseName = "ExhibitorDB_en.sql";
	
	private Context mContext;

	private UserInfoOpenHelper mUserDB;
	private SettingInfoOpenHelper mSettingDB;
	private ExhibitorInfoOpenHelper mExhibitorDB;
	
	////////////////////////////////////////////////////////////////////////
	// memberメソッド
	////////////////////////////////////////////////////////////////////////
	/**
	 * User情報DBのpathを取得する。ディレクトリが存在しない場合は作成する。
	 * @param inNeedsCreate 未使用（ディレクトリは常に作成される）
	 * @return DB path
	 */
	public String GetUserInfoDatabaseFolderPath(boolean inNeedsCreate)
	{
		String retPath = "/data/data/" + mContext.getPackageName() + "/databases/";

		File fm = new File(retPath);
		if(!fm.exists())
		{
			// if needs, make folder at /databases/
			fm.mkdirs();
		}

		return(retPath);
	}


	/**
	 * コンストラクタ。
	 * @param context コンテキスト
	 */
	public DatabaseManagerEn(Context context)
	{
		super(context, DATABASE_NAME, null, 1);
		mContext = context;
		
		mUserDB = new UserInfoOpenHelper(context);
		mSettingDB = new SettingInfoOpenHelper(context);
		mExhibitorDB = new ExhibitorInfoOpenHelper(context);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	@Override
	public synchronized void close() 
	{
		mUserDB.close();
		mSettingDB.close();
		mExhibitorDB.close();
		super.close();
	}
	
	/**
	 * assetsからDBをコピーする（既にDBがある場合は削除してコピーし直す）。
	 * @return 新規にコピーできたかどうか（既存DBを作り直した場合はfalse）
	 */
	public boolean createDatabaseIfNeeds()
	{
		String path = GetUserInfoDatabaseFolderPath(true) + DATABASE_NAME;
		File file = new File(path);
		boolean copyDatabase = false;
		if (!file.exists())
		{
			// コピー
			copyDatabase =  ResourceUtility.copyDatabase(mContext, DATABASE_NAME);
		}
		else
		{
			// 既存DBファイル削除
			String dataBasePath_del = GetUserInfoDatabaseFolderPath(true) + DATABASE_NAME;
			File fm_del = new File(dataBasePath_del);
			fm_del.delete();
			// Runs again after the delete; the file no longer exists, so the nested call copies
			// from assets and its result is discarded. The caller still receives false, even when
			// the copy succeeds.
			createDatabaseIfNeeds();
			copyDatabase = false;
		}
		return copyDatabase;
	}
	
	public class ExhibitorInfoOpenHelper  extends SQLiteOpenHelper {
		public ExhibitorInfoOpenHelper(Context context) {
			super(context, dExhibitorDataBaseName, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			
		}
	}
	
	public class UserInfoOpenHelper  extends SQLiteOpenHelper {
		public UserInfoOpenHelper(Context context) {
			super(context, dUserInfoDataBaseName, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{

		}
	}

	public class SettingInfoOpenHelper  extends SQLiteOpenHelper {
		public SettingInfoOpenHelper(Context context) {
			super(context, dSettingInfoDataBaseName, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{

		}
	}
	
	/**
	 * assetsからコピーされているDBがない場合、コピーする。
	 * @return コピーできたかどうか
	 */
	public boolean createSettingDatabaseIfNeeds()
	{
		String path = GetUserInfoDatabaseFolderPath(true) + dSettingInfoDataBaseName;
		File file = new File(path);
		boolean copyDatabase = false;
		if (!file.exists())
		{
			// コピー
			copyDatabase =  ResourceUtility.copyDatabase(mContext, dSettingInfoDataBaseName);
		}
		return copyDatabase;
	}
	////////////////////////////////////////////////////////////////////////
	// 補助メソッド(privateから)
	////////////////////////////////////////////////////////////////////////
	/**
    * 文字列をArrayListに分解する（個々の文字列は「text,」の形式であることを前提としている）
    * @param inString 元の文字列
    * @return 成功(ArrayList（分解されたText）が返る) or 失敗(null)
    */
    public ArrayList<?> separateStringToArray(String inString)
    {
    	// A null argument throws here; only the empty string is turned into null.
    	if (inString.length() == 0)
    	{
    		return null;
    	}
    	else
    	{
	    	String targetString = new String(inString);
	    	
	    	ArrayList<String> tmpSeparatedArray = new ArrayList<String>();
	    	
	    	// The string is split on raw commas first, and only then is each "<C>" turned back
	    	// into a comma. Doing it in the other order would split the escaped commas as well.
	    	// Example: "a<C>b,c" gives ["a,b", "c"]. String.split drops trailing empty pieces, so
	    	// "x,y," gives ["x", "y"].
	    	List<String> componentsSeparatedArray = Arrays.asList(targetString.split(","));
	    	for (String aPart: componentsSeparatedArray)
	    	{
	    		tmpSeparatedArray.add(aPart.replace("<C>", ","));
	        }
	    		    	
    		if (tmpSeparatedArray.size() != 0)
    		{
		    	return new ArrayList<Object>(tmpSeparatedArray);	// 暗黙の型変換
    		}
    	}
    	
    	return null;
    }
    
    /**
     * ArrayListから文字列を合成する（個々の文字列は「text,」の形式にして一つの文字列にする）
     * @param inArray 元の配列
     * @return 成功(String（合成されたText）が返る) or 失敗(null)
     */
    public String separatedArrayToString(ArrayList<String> inArray)
    {
    	StringBuilder tmpString = new StringBuilder();
    	String retString = null;
    	
    	for(String substring : inArray)
    	{
    		// Commas become "<C>" so that separateStringToArray can split on the remaining commas.
    		// Single quotes are doubled for SQL literals, but the reverse method never undoes
    		// that. Example: ["it's", "a,b"] gives "it''s,a<C>b".
    		tmpString.append(substring.replace(",", "<C>").replace("'", "''"));	
    		tmpString.append(",");
		}

    	if (tmpString.length() != 0)
    	{
        	// Removes the single trailing separator. An empty list leaves the builder empty, so
        	// the method returns null rather than "".
        	tmpString.delete(tmpString.length() - 1, tmpString.length());
        	retString = new String(tmpString);
    	}
    	
    	return retString;
    }
	
	////////////////////////////////////////////////////////////////////////
	// database操作補助
	////////////////////////////////////////////////////////////////////////
	/**
     * 指定したSQLを使用して、既にデータがあるかどうかを調べる。
     * @param inDatabase 検索したいデータベース
     * @param inSqlString 任意のSQL文
     * @return 成功（データが存在する）or 失敗
     */
    public boolean isExistedData(SQLiteDatabase inDatabase, String inSqlString)
    {
    	if (inDatabase == null)
    	{
    		return false;
    	}

    	boolean retValue = false;
    	// Any row at all counts as existing; the content of the row is never read.
    	Cursor statement = inDatabase.rawQuery(inSqlString, null);
    	if (statement.moveToNext())
    	{
    		retValue = true;	// １つでもあれば成功とする
    	}
    	statement.close();

    	return retValue;
    }

    
    /**
     * 指定したTableから、指定したWhere文で合致したデータを削除する。
     * @param inDatabase 削除したいデータベース
     * @param inTableName 削除したいデータを含むTable名
     * @param inCondition 削除対象を特定するWhere文(削除対象で用いるカラムは必須であることに注意) or 空文字（無視）
     * @return 成功 or 失敗
     */
    public boolean deleteData(SQLiteDatabase inDatabase, String inTableName, String inCondition)
    {
    	if (inDatabase == null)
    	{
    		return false;
    	}

    	StringBuffer sql = new StringBuffer(String.format("DELETE FROM %s", inTableName));
    	
    	// An empty condition deletes every row in the table. A null condition throws.
    	if (inCondition.length() != 0)
    	{
    		sql.append(String.format(" WHERE %s", inCondition));
    	}
    	
    	// The DELETE is run through rawQuery; stepping the cursor below is what makes the
    	// statement execute. The method returns true whenever the database is non-null.
    	Cursor statement = inDatabase.rawQuery(sql.toString(), null);
    	while (statement.moveToNext())
    	{
    		// 処理ループ
    	}
    	statement.close();

    	return true;
    }

	////////////////////////////////////////////////////////////////////////
	// 各データ取得すべてに関わる設定
	////////////////////////////////////////////////////////////////////////
	/**
	 * 使用するDB名を返す。
	 * @return 使用させるDB名
	 */
	public String databaseAtLang()
	{
		// This name differs from DATABASE_NAME ("ConferenceDB_en."). Callers get the name without
		// the "_en" part.
		return "ConferenceDB.";
	}

	/**
	 * ユーザ情報DBを新規作成する
	 * @param inDataBasePath 作るDBのpath
	 * @return 成功 or 失敗
	 */
	public boolean createUserInfoDataBase(String inDataBasePath)
	{

		boolean retValue = true;
		UserInfoOpenHelper userDB = null;
		SQLiteDatabase database = null;

		try{

			userDB = new UserInfoOpenHelper(mContext);
			database = userDB.getWritableDatabase();

			// DB初期化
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
			
			ArrayList<String> sqlArray = new ArrayList<String>(Arrays.asList(tmpArrayString));

			// 一括実行
			for (String sql: sqlArray)
			{
				database.execSQL(sql);
			}
		}
		catch(SQLiteException e){
			retValue = false;
		}
		finally
		{
			if(database != null)
				database.close();
			if (userDB != null)
			{
				userDB.close();
			}

		}
		// The file is deleted only after both the database and the helper are closed, so no open
		// handle still points at it.
		if(!retValue)
		{
			// 失敗時はデータベースファイルを作らないようにする
			File fm = new File(inDataBasePath);
			if(fm.exists())
			{
				fm.delete();
			}
		}
		return retValue;
	}


	/**
	 * ユーザ情報DBを作成する（存在しなければ新規作成する）
	 * @return 成功 or 失敗
	 */
	public boolean createUserInfoDataBaseIfNeeds()
	{
		String dataBasePath = GetUserInfoDatabaseFolderPath(true) + dUserInfoDataBaseName;

		// DB作成
		File fm = new File(dataBasePath);
		if(fm.exists()) {

			// バージョンチェック
			int nMajor = 0, nMinor = 0;
			UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = userDB.getReadableDatabase();

			// If tblVersion is missing, rawQuery throws and this method does not catch it. When
			// there are several rows, the loop keeps the values of the last one.
			Cursor cursor = database.rawQuery("SELECT * FROM tblVersion", null);
			cursor.moveToFirst();
			for(int i=0; i<cursor.getCount(); i++) {
				nMajor = cursor.getInt(0);
				nMinor = cursor.getInt(1);
				if( !cursor.moveToNext() )
					break;
			}
			cursor.close();
			database.close();
			userDB.close();

			// A file with no version row, or with major equal to 0, is deleted and rebuilt from
			// scratch. Any bookmarks stored in it are lost.
			if(nMajor > 0) {

				// Older files that lack the IsLiked column get the column added instead of being
				// rebuilt. The method returns true whatever insertNewColumn reports.
				boolean isCheck = checkCurrentDataBaseFormat();
				if(!isCheck) {
					 insertNewColumn();
				}
				return true; // すでにDBは作成されている

			}
			else
			{
				// data format version
				// 1より小さい場合にDBを再生成する
				fm.delete();
			}
		}

		return createUserInfoDataBase(dataBasePath);
	}
	
	/**
	 * 既存ユーザーDBのカラムをチェックする
	 * @return 成功 or 失敗(IsLikedカラムの有り無し)
	 */
	public boolean checkCurrentDataBaseFormat()
	{		
		boolean isCheck = false;		
		UserInfoOpenHelper userDB = null;
		SQLiteDatabase database = null;
		Cursor statement = null;
		
		// ユーザDBバージョン取得
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);		
		File fm = new File(dataBasePath);
		if(fm.exists())
		{
			userDB = new UserInfoOpenHelper(mContext);
			database = userDB.getReadableDatabase();
			
			if (database.isOpen() == true)
			{
		    	// Reads the column list of tblBookmark. Column index 1 of table_info is the column
		    	// name. Only tblBookmark is checked, and that check stands for all four bookmark
		    	// tables.
		    	String sql = "PRAGMA table_info('tblBookmark');";
		    	statement = database.rawQuery(sql, null);
            	while(statement.moveToNext())
            	{
                	String strColumn = statement.getString(1);
                	if(strColumn.equals("IsLiked"))
                	{
                		isCheck = true;
                		break;
                	}
            	}
			}
		}
		return isCheck;
	}
	
	/**
	 * 既存ユーザーDBのカラムを更新する
	 * @return DBファイルが存在すれば true（カラム追加の成否は問わない）
	 */
	public boolean insertNewColumn()
	{
		boolean retValue = false;
		UserInfoOpenHelper userDB = null;
		SQLiteDatabase database = null;		
		
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);		
		File fm = new File(dataBasePath);
		if(fm.exists())
		{
			userDB = new UserInfoOpenHelper(mContext);
			// The path is checked before opening. Without this check, getWritableDatabase would
			// create an empty file.
			database = userDB.getWritableDatabase();
			
			if (database.isOpen() == true)
			{
				boolean isAltered = false;
				try{
				
					// be corresponding bookmark column...
					isAltered = true;	// 何もしないなら成功扱いとする
					StringBuilder sql = new StringBuilder();
					sql.append("SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark")
						.append(" WHERE PersonName = '%s'");
									
					String[] tmpArrayString = {
							"ALTER TABLE tblBookmark ADD COLUMN IsLiked INTEGER",
							"ALTER TABLE tblSessionBookmark ADD COLUMN IsLiked INTEGER",
							"ALTER TABLE tblExhibitBookmark ADD COLUMN IsLiked INTEGER",
							"ALTER TABLE tblPersonBookmark ADD COLUMN IsLiked INTEGER",
						};
		
					ArrayList<String> sqlArray = new ArrayList<String>(Arrays.asList(tmpArrayString));
					
					for (String sql2: sqlArray)
					{
						// If any ALTER fails, for example because a column already exists, the
						// catch below deletes the whole user file, bookmarks included. The method
						// still returns true.
						database.execSQL(sql2);
					}
				}
				catch(SQLiteException e)
				{
					isAltered = false;
				}
				finally
				{
					if(database != null)
						database.close();
					if (userDB != null)
					{
						userDB.close();
					}
				}
				if(!isAltered)
				{
					// 失敗時はデータベースファイルを作らないようにする
					File fm_error = new File(dataBasePath);
					if(fm_error.exists())
					{
						fm_error.delete();
					}
				}								
			}
			retValue = true;
		}
		return retValue;
	}

	/**
	 * ConferenceDBにユーザ情報DBをattachする
	 * @param inDataBase 使用するデータベース
	 * @return 成功 or 失敗
	 */
	public boolean attachUserInfoDataBase(SQLiteDatabase inDataBase)
	{
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);		
		File fm = new File(dataBasePath);
		
		if (fm.exists() == false)
			return false;
		
	    boolean retValue = true;
	    // The path is quoted inside the SQL text. Attaching the same alias twice on one connection
	    // throws, and that is reported as false.
	    String attachSQL = new String(String.format("ATTACH DATABASE \"%s\" AS userData", dataBasePath));
		
	    try	
	    {
	    	inDataBase.execSQL(attachSQL);
	    }
	    catch (SQLException e)
	    {
	    	retValue = false;
	    }
	    
	    return retValue;
	}

	/**
	 * ConferenceDBにDBをattachする
	 * @param inDataBase 使用するデータベース
	 * @return 成功 or 失敗
	 */
	public boolean attachConferenceDataBase(SQLiteDatabase inDataBase)
	{
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(DATABASE_NAME);		
		File fm = new File(dataBasePath);
		
		if (fm.exists() == false)
			return false;
		
	    boolean retValue = true;
	    String attachSQL = new String(String.format("ATTACH DATABASE \"%s\" AS conferenceData", dataBasePath));
		
	    try	
	    {
	    	inDataBase.execSQL(attachSQL);
	    }
	    catch (SQLException e)
	    {
	    	retValue = false;
	    }
	    
	    return retValue;
	}

    /**
     * 配列に含まれるIDのブックマークを更新する
     * @param inBookmarkDatas ブックマークID情報の配列
     * @return 成功(true) or 失敗(false)
     */
    public boolean writeBookmarkAtBookmarkDatas(ArrayList<BookmarkData> inBookmarkDatas)
    {
    	String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
    	File fm = new File(dataBasePath);
    	if (fm.exists() == false)
    		return false;
    	
    	boolean retValue = false;
    	StringBuilder sql = new StringBuilder();
    	
    	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
    	SQLiteDatabase database = userDB.getWritableDatabase();
    	
    	if (database.isOpen() == true)
    	{
        	for (int iLoop = 0; iLoop < inBookmarkDatas.size(); iLoop++)
        	{
        		BookmarkData bmData = inBookmarkDatas.get(iLoop);

        		// Only entries marked for refresh are written. If none are marked, the method
        		// returns false even though nothing failed.
        		if (bmData.isRefresh == false)
    	    	{
    	    		continue;
    	    	}
        		
            	sql.setLength(0);
            	
            	// Any type other than 0 is looked up in tblSessionBookmark. Types other than 0 and
            	// 1 then build no write statement and are skipped.
            	if (bmData.type == 0)
            	{
                	sql.append("SELECT * FROM tblBookmark")
                	.append(" WHERE AbstractNo=%d");
            	}
            	else
            	{
                	sql.append("SELECT * FROM tblSessionBookmark")
                	.append(" WHERE SessionNo=%d");
            	}
            	
            	String selectSql = String.format(sql.toString(), bmData.no);

            	boolean isExistData = isExistedData(database, selectSql);

            	sql.setLength(0);
            	
            	String strMemo = (bmData.memo == null) ? "" : bmData.memo;
            	String strCalId = (bmData.calendarId == null) ? "" : bmData.calendarId;
            	// The same three bindings are used for UPDATE and for INSERT. The order must match
            	// the ? placeholders: calendar ID, update, memo.
            	String[] bindArgs = new String[] { strCalId, String.valueOf(bmData.update), strMemo };
        		
            	if (isExistData == true)
            	{
        			if (bmData.type == 0)
        			{
        		    	sql.append("UPDATE tblBookmark SET IsBookmarked=%d, strCalendarID=?, strUpdate=?, strMemo=?")
        		    	.append(" WHERE AbstractNo=%d");
        			}
        			else if (bmData.type == 1)
        			{
        		    	sql.append("UPDATE tblSessionBookmark SET IsBookmarked=%d, strCalendarID=?, strUpdate=?, strMemo=?")
        		    	.append(" WHERE SessionNo=%d");
        			}

            		// Argument order follows the %d placeholders: first IsBookmarked, then the
            		// number.
            		String updateSql = String.format(sql.toString(), (bmData.turnOn == true) ? 1 : 0, bmData.no);
            		sql.setLength(0);
                	sql.append(updateSql);
            	}
            	else
            	{
        			if (bmData.type == 0)
        			{
        		    	// The column order matches the CREATE TABLE: No, IsBookmarked, then the
        		    	// three bound values, IsLiked=0, and an empty datBrowse for tblBookmark
        		    	// only.
        		    	sql.append("INSERT INTO tblBookmark VALUES(%d, %d, ?, ?, ?, %d, '')");
        			}
        			else if (bmData.type == 1)
        			{
        		    	sql.append("INSERT INTO tblSessionBookmark VALUES(%d, %d, ?, ?, ?, %d)");
        			}

            		String insertSql = String.format(sql.toString(), bmData.no, (bmData.turnOn == true) ? 1 : 0, 0);
            		sql.setLength(0);
                	sql.append(insertSql);
            	}
            	
            	if (sql.length() > 0)
            	{
                	// rawQuery also carries out the UPDATE or INSERT. The empty loop steps the
                	// cursor so the statement runs.
                	Cursor statement = database.rawQuery(sql.toString(), bindArgs);
                	if (statement != null)
                	{
                    	while (statement.moveToNext())
                    	{
                    		// 変更ループ(何もしない)
                    	}
                	}
                	// If rawQuery ever returned null, this line would throw.
                	statement.close();

                	retValue = true;
            	}
        	}
        	
        	database.close();
    	}
    	
    	return retValue;
    }

    /**
     * No指定でブックマーク設定書き込みを行う
     * @param inNo アブストNo、セッションNo、ブースNoのいずれか
     * @param inIsBookmarked 変更したいブックマーク設定
     * @param inCalendarID カレンダーID
     * @param inUpdate 更新日時
     * @param inTabType 変更したいリストのタブ種別
     * @return 成功(true) or 失敗(false)
     */
    public boolean writeBookmarkAtNo(int inNo, boolean inIsBookmarked, String inCalendarID, String inUpdate, int inTabType)
    {
    	boolean retValue = false;
    	
    	String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
    	// Zero and negative numbers are rejected before the file is touched.
    	if (inNo <= 0)
    	{
    		return retValue;
    	}

    	File fm = new File(dataBasePath);
    	if (fm.exists() == false)
    		return false;
    	
    	StringBuilder sql = new StringBuilder();
    	
    	// 書き込み開始
    	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
    	SQLiteDatabase database = userDB.getWritableDatabase();
    	
    	if (database.isOpen() == true)
    	{
        	switch (inTabType)
        	{
    		case 0:	// Abstract
    	    	sql.append("SELECT * FROM tblBookmark")
    	    	.append(" WHERE AbstractNo=%d");
    	    	break;
    		case 1:	// Session
            	sql.append("SELECT * FROM tblSessionBookmark")
            	.append(" WHERE SessionNo=%d");
            	break;
    		case 2:	// Booth
            	sql.append("SELECT * FROM tblExhibitBookmark")
            	.append(" WHERE ExhibitorNo=%d");
            	break;
    		// An unknown tab type leaves the SQL empty. The format then produces "", no write
    		// happens, and false is returned.
    		default:
    			break;
        	}
        	
        	String selectSql = String.format(sql.toString(), inNo);

        	boolean isExistData = isExistedData(database, selectSql);
        	
        	sql.setLength(0);
        	int nOnOff = (inIsBookmarked == true) ? 1 : 0;
        	// String.valueOf turns a null argument into the text "null", so that text is stored,
        	// not SQL NULL.
        	String[] bindArgs = new String[] { String.valueOf(inCalendarID), String.valueOf(inUpdate) };

        	if (isExistData == true)
        	{
        		switch (inTabType)
            	{
        		case 0:
        	    	sql.append("UPDATE tblBookmark SET IsBookmarked=%d, strCalendarID=?, strUpdate=?")
        	    	.append(" WHERE AbstractNo=%d");
        	    	break;
        		case 1:
        	    	sql.append("UPDATE tblSessionBookmark SET IsBookmarked=%d, strCalendarID=?, strUpdate=?")
        	    	.append(" WHERE SessionNo=%d");
        	    	break;
        		case 2:
        	    	sql.append("UPDATE tblExhibitBookmark SET IsBookmarked=%d, strCalendarID=?, strUpdate=?")
        	    	.append(" WHERE ExhibitorNo=%d");
        	    	break;
        		default:
        			break;
            	}

        		String updateSql = String.format(sql.toString(), nOnOff, inNo);
        		sql.setLength(0);
            	sql.append(updateSql);
        	}
        	else
        	{
        		switch (inTabType)
            	{
        		case 0:
        	    	// The memo starts as '' and IsLiked starts at 0. The INSERT supplies only two
        	    	// bound values.
        	    	sql.append("INSERT INTO tblBookmark VALUES(%d, %d, ?, ?, '', %d, '')");
        	    	break;
        		case 1:
        	    	sql.append("INSERT INTO tblSessionBookmark VALUES(%d, %d, ?, ?, '', %d)");
        	    	break;
        		case 2:
        	    	sql.append("INSERT INTO tblExhibitBookmark VALUES(%d, %d, ?, ?, '', %d)");
        	    	break;
        		default:
        			break;
            	}

        		String insertSql = String.format(sql.toString(), inNo, nOnOff, 0);
        		sql.setLength(0);
            	sql.append(insertSql);
        	}
        	
        	if (sql.length() > 0)
        	{
            	Cursor statement = database.rawQuery(sql.toString(), bindArgs);
            	if (statement != null)
            	{
                	while (statement.moveToNext())
                	{
                		// 変更ループ(何もしない)
                	}
            	}
            	statement.close();

            	retValue = true;
        	}

        	database.close();
    	}
    	
    	return retValue;
    }
}
