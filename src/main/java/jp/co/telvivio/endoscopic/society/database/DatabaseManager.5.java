package jp.co.telvivio.endoscopic.society.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;

public class DatabaseManager extends SQLiteOpenHelper {

	private Context mContext		= null;

	public static String dUserInfoDataBaseName = "JamsUserData.sql";

	/**
	 * A second helper for the per-user database, kept apart from the database this class itself
	 * manages through getReadableDatabase.
	 */
	public class UserInfoOpenHelper extends SQLiteOpenHelper {
		
		public UserInfoOpenHelper(Context context) {
			// Opens the user database file under its own name at schema version 2. onCreate and
			// onUpgrade do nothing, so this helper never creates or migrates tables. That is why
			// the methods below check that the file exists before opening it.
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
	 * 指定メモを取得
	 */
	public String selectMemo(int inNo, int inType){
		String strMemo = "";

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();

		if (database.isOpen()) {
			boolean isExist = false;
			Cursor statemtne;
			StringBuilder sqlString = new StringBuilder();
			
			switch (inType) {
			case 0:
				sqlString.append("SELECT * FROM tblBookmark WHERE AbstractNo=%d");
				break;
				
			case 1:
				sqlString.append("SELECT * FROM tblSessionBookmark WHERE SessionNo=%d");
				break;
			}
			
			// The number is formatted straight into the SQL, so only the int reaches the query
			// text.
			String datasetSql = String.format(sqlString.toString(), inNo);
			// The same query runs twice: once to test for a row and again to read it.
			isExist = isExistedData(database, datasetSql);
			
			if (isExist) {
				statemtne = database.rawQuery(datasetSql.toString(), null);
				
				if (statemtne != null) {	
					// If several rows match, the memo of the last row wins. A NULL memo becomes
					// "".
					while( statemtne.moveToNext() ) {
						String cMemo = "";
						
						switch (inType) {
						case 0:
							// Column 4 is read by position from SELECT *, for both tables.
							// Reordering the table columns changes which value is returned here.
							cMemo = statemtne.getString(4);
							break;
							
						case 1:
							cMemo = statemtne.getString(4);
							break;
						}
						
						
						if( cMemo == null ){
							strMemo = "";
						}else{
							strMemo = cMemo;
						}
					}
				}	
				statemtne.close();
			}
			database.close();
		}
		return strMemo;
	}

	//ユーザアカウント.自分で登録したスケジュール
	/**
	 * My予定.全My予定情報取得
	 */
	public ArrayList<MyScaduleData> MyScaduleGet(){

		// Returns null when the user database file is missing, but an empty list when the file
		// exists and has no rows. Callers can tell the two apart.
		ArrayList<MyScaduleData> MyDatas = null;
		Cursor statemtne;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		if(!fm.exists()){
			//データベースが存在しない
			return MyDatas;
		}

		MyDatas = new ArrayList<MyScaduleData>();

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();

		if (database.isOpen()) {
			StringBuilder sqlString = new StringBuilder("SELECT * FROM tblMyScadule");

			if( sqlString.length() > 0 ) {
				statemtne = database.rawQuery(sqlString.toString(), null);

				if (statemtne != null) {
					while( statemtne.moveToNext() ) {
						MyScaduleData data = createMyScadule(statemtne);
						MyDatas.add(data);
					}
				}
				statemtne.close();
			}
			database.close();
		}
		return MyDatas;
	}

	/**
	 * My予定.指定IDのMy予定情報取得
	 */
	public MyScaduleData MyScaduleGetById(int inId){

		MyScaduleData data = null;
		Cursor statemtne;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		if(!fm.exists()){
			//データベースが存在しない
			return data;
		}

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();

		if (database.isOpen()) {
			StringBuilder sqlString = new StringBuilder(String.format("SELECT * FROM tblMyScadule WHERE ID = %d",inId));

			if( sqlString.length() > 0 ) {
				statemtne = database.rawQuery(sqlString.toString(), null);

				// Only the first matching row is used. With no match the result stays null.
				if (statemtne != null && statemtne.moveToNext()) {
					data = createMyScadule(statemtne);
				}	
				statemtne.close();
			}
			database.close();
		}
		return data;
	}

	/**
	 * [更新]便利機能.ブックマーク情報を取得
	 */
	public boolean mergeBookmarkDatas( ArrayList<BookmarkData> inBookmarkDatas ){

		Cursor statemtne = null;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		if(!fm.exists()){
			//データベースが存在しない
			return false;
		}

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		SQLiteDatabase userDatabase = userDB.getWritableDatabase();

		if (!userDatabase.isOpen()){
			return false;
		}

		// Fills the old state into each passed object in place. Items with no bookmark row keep
		// their previous oldTurnOn, oldMemo and calendarId. An empty list returns true without
		// querying.
		for( int i = 0; i < inBookmarkDatas.size(); i++ ){
			BookmarkData data = inBookmarkDatas.get(i);
			
			statemtne = null;
			StringBuilder sqlString = new StringBuilder();
			
			if (data.type == 0) {
				// Type 0 looks up abstract bookmarks. Any other type looks up session bookmarks.
				sqlString.append(String.format("SELECT IsBookmarked, strCalendarID, strMemo  FROM tblBookmark WHERE AbstractNo=%d", data.no));
			}
			else {
				sqlString.append(String.format("SELECT IsBookmarked, strCalendarID, strMemo  FROM tblSessionBookmark WHERE SessionNo=%d", data.no));
			}
			

			if( sqlString.length() > 0 ) {

				statemtne = userDatabase.rawQuery(sqlString.toString(), null);

				if( statemtne != null ){
					if(statemtne.moveToNext()){
						
						int nIsBookmarked = statemtne.getInt(0);	//ON/OFF
						
						String cCalendarID = statemtne.getString(1);	//カレンダーID
							
						String cMemo = statemtne.getString(2);	//メモ

						// Only the value 1 counts as bookmarked. Any other stored number reads as
						// off.
						data.oldTurnOn = (nIsBookmarked == 1);
						data.oldMemo = "";
						if( cMemo != null )
							data.oldMemo = cMemo;
						data.calendarId = cCalendarID;
					}
					
				}else{
					//取得エラー
					return false;
				}
				
				statemtne.close();
			}
		}
		userDatabase.close();
		return true;
	}
	
	/**
	 * [更新]便利機能.[個人名]ブックマーク情報を指定
	 */
	public boolean mergePersonBookmarkDatas( ArrayList<PersonBookmarkData> inBookmarkDatas ){

		Cursor statemtne = null;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		if(!fm.exists()){
			//データベースが存在しない
			return false;
		}

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		SQLiteDatabase userDatabase = userDB.getWritableDatabase();

		if (!userDatabase.isOpen()){
			return false;
		}

		int nIsBookmarked = 0;	//ON/OFF
		String cMemo = "";	//メモ

		// nIsBookmarked and cMemo are declared outside the loop, but each is reassigned whenever a
		// row is found.
		for( int i = 0; i < inBookmarkDatas.size(); i++ ){
			PersonBookmarkData data = inBookmarkDatas.get(i);
			statemtne = null;

			//データセット(シングルクォートはエスケープ)
			StringBuilder sqlString = new StringBuilder(String.format("SELECT IsBookmarked, strMemo FROM tblPersonBookmark WHERE PersonName='%s'", String.valueOf(data.personName).replace("'", "''")));

			if( sqlString.length() > 0 ) {

				statemtne = userDatabase.rawQuery(sqlString.toString(), null);

				if( statemtne != null ){
					if(statemtne.moveToNext()){
						
						nIsBookmarked = statemtne.getInt(0);	//ON/OFF
						
						cMemo = statemtne.getString(1);	//メモ
						
						data.oldTurnOn = (nIsBookmarked == 1);
						data.oldMemo = "";
						// An empty stored memo leaves oldMemo as "", the same as a NULL memo.
						if( cMemo != null && cMemo.length() > 0 ){
							if( cMemo != null )
								data.oldMemo = cMemo;
						}
					}
				}else{
					//取得エラー
					return false;
				}
				
				statemtne.close();
			}
		}
		userDatabase.close();
		return true;
	}

	/**
	 * [更新]便利機能.セッション情報を取得(ブックマーク用)
	 */
	public boolean mergeSessionDataForBookmark( ArrayList<BookmarkData> inBookmarkDatas ){

		boolean bRet = true;
		Cursor statemtne = null;

		// Reads session and room data from this helper's own database, not from the user database.
		SQLiteDatabase database = getReadableDatabase();

		if (!database.isOpen()) {
			return false;
		}

		for( int i = 0; i < inBookmarkDatas.size(); i++ ){
			BookmarkData data = inBookmarkDatas.get(i);
			statemtne = null;
			StringBuilder sqlString = new StringBuilder();
			// LEFT OUTER JOIN keeps a session that has no room. Its room names then come back NULL
			// and are stored as "".
			sqlString.append(String.format("SELECT tblSession.SessionName, tblSession.StartTime, tblSession.EndTime, tblRoom.RoomName1, tblRoom.RoomName2 FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo=tblRoom.RoomNo WHERE tblSession.SessionNo=%d", data.no));

			if( sqlString.length() > 0 ) {

				statemtne = database.rawQuery(sqlString.toString(), null);

				if( statemtne != null ){
					if(statemtne.moveToNext()){

						String cSessionName = statemtne.getString(0);
						String cStartTime = statemtne.getString(1);
						String cEndTime = statemtne.getString(2);
						String cRoomName1 = statemtne.getString(3);
						String cRoomName2 = statemtne.getString(4);
						AbstractBasicData abstractData = new AbstractBasicData();
						
						// The same number is written as both session and abstract number, because
						// for session bookmarks data.no is a session number.
						abstractData.mSessionNo = data.no;
						abstractData.mAbstractNo = data.no;
						abstractData.mSessionName = "";
						if( cSessionName != null )
							abstractData.mSessionName = cSessionName;
						abstractData.mStartDate = "";
						if( cStartTime != null )
							abstractData.mStartDate = cStartTime;
						
						abstractData.mEndDate = "";
						if( cEndTime != null )
							abstractData.mEndDate = cEndTime;
						
						abstractData.mRoomName1 = "";
						if( cRoomName1 != null )
							abstractData.mRoomName1 = cRoomName1;
							
						abstractData.mRoomName2 = "";
						if( cRoomName2 != null )
							abstractData.mRoomName2 = cRoomName2;
						
						data.abstractData = abstractData;
					}
				}else{
					//取得エラー
					return false;
				}
				
				statemtne.close();
			}
		}
		database.close();
		return bRet;
	}

	/**
	 * [更新]便利機能.演題情報を取得(ブックマーク用)
	 */
	public boolean mergeAbstractDataForBookmark( ArrayList<BookmarkData> inBookmarkDatas ){

		boolean bRet = true;
		Cursor statemtne = null;

		SQLiteDatabase database = getReadableDatabase();

		if (!database.isOpen()) {
			return false;
		}

		// Each item whose abstract number has no row in tblMain keeps its previous abstractData.
		for( int i = 0; i < inBookmarkDatas.size(); i++ ){
			BookmarkData data = inBookmarkDatas.get(i);
			statemtne = null;
			StringBuilder sqlString = new StringBuilder();
			sqlString.append(String.format("SELECT AbstractTitle, AbstractStartTime, AbstractEndTime FROM tblMain WHERE No=%d", data.no));

			if( sqlString.length() > 0 ) {

				statemtne = database.rawQuery(sqlString.toString(), null);

				if( statemtne != null ){
					if(statemtne.moveToNext()){

						String cAbstractTitle = statemtne.getString(0);
						String cStartTime = statemtne.getString(1);
						String cEndTime = statemtne.getString(2);
						AbstractBasicData abstractData = new AbstractBasicData();

						abstractData.mAbstractTitle = "";
						if( cAbstractTitle != null )
							abstractData.mAbstractTitle = cAbstractTitle;
						
						abstractData.mAbstractStartTime = "";
						if( cStartTime != null )
							abstractData.mAbstractStartTime = cStartTime;
						
						abstractData.mAbstractEndTime = "";
						if( cEndTime != null )
							abstractData.mAbstractEndTime = cEndTime;
						
						data.abstractData = abstractData;
					}
				}else{
					//取得エラー
					return false;
				}
				
				statemtne.close();
			}
		}
		database.close();
		return bRet;
	}

	/**
	 * Returns an object with empty fields, not null, when no row matches. Null is returned only
	 * when the database is not open or the query yields no cursor.
	 */
	public AbstractBasicData NoAtAbstractDate(int no) {
		AbstractBasicData abstractData = new AbstractBasicData();
		
		Cursor statemtne = null;

		SQLiteDatabase database = getReadableDatabase();

		if (!database.isOpen()) {
			return null;
		}

		
		statemtne = null;
		StringBuilder sqlString = new StringBuilder();
		sqlString.append(String.format("SELECT AbstractTitle, AbstractStartTime, AbstractEndTime FROM tblMain WHERE No=%d", no));

		if( sqlString.length() > 0 ) {

			statemtne = database.rawQuery(sqlString.toString(), null);

			if( statemtne != null ){
				if(statemtne.moveToNext()){

					String cAbstractTitle = statemtne.getString(0);
					String cStartTime = statemtne.getString(1);
					String cEndTime = statemtne.getString(2);

					abstractData.mAbstractTitle = "";
					if( cAbstractTitle != null )
						abstractData.mAbstractTitle = cAbstractTitle;
					
					abstractData.mAbstractStartTime = "";
					if( cStartTime != null )
						abstractData.mAbstractStartTime = cStartTime;
					
					abstractData.mAbstractEndTime = "";
					if( cEndTime != null )
						abstractData.mAbstractEndTime = cEndTime;
				}
			}else{
				//取得エラー
				return null;
			}
			
			statemtne.close();
		}
		database.close();
		return abstractData;
	}


	/**
	 * カレンダーIDを取得
	 */
	public String getCalendarID(int inNo, int inType){

		String strCalendarID = null;
		Cursor statemtne = null;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);

		// A negative number returns null without opening any database.
		if(inNo < 0){
			//失敗
			return strCalendarID;
		}

		File fm = new File(strfolderpath);

		if(!fm.exists()){
			//データベースが存在しない
			return strCalendarID;
		}

		SQLiteDatabase database = getReadableDatabase();

		if (!database.isOpen()) {
			return strCalendarID;
		}

		StringBuilder sqlString = new StringBuilder();
		if( inType == 0 ){
			sqlString.append(String.format("SELECT strCalendarID FROM tblBookmark WHERE AbstractNo=%d", inNo));
		}else{
			sqlString.append(String.format("SELECT strCalendarID FROM tblSessionBookmark WHERE SessionNo=%d", inNo));
		}

		if( sqlString.length() > 0 ) {

			statemtne = database.rawQuery(sqlString.toString(), null);

			if( statemtne != null ){
				// The last matching row wins. An empty stored ID is reported as null, the same as
				// a missing one.
				while(statemtne.moveToNext()){
					String cCalendarID = statemtne.getString(0);

					strCalendarID = null;
					if( cCalendarID != null && cCalendarID.length() > 0 )
						strCalendarID = new String(cCalendarID);
				}
			}
			statemtne.close();
		}
		database.close();
		return strCalendarID;
	}

	/**
	 * カレンダーIDに対応するNoを取得
	 */
	public int getNoAtCalendarID(String inCalendarID, int inType){

		// Returns 0 when no bookmark carries the ID, so 0 also means "not found". The last
		// matching row wins.
		int intNo = 0;
		Cursor statemtne = null;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);

		// inCalendarID must be non-null. A null value throws here.
		if(inCalendarID.length() < 0){
			//カレンダーIDがない
			return intNo;
		}

		File fm = new File(strfolderpath);

		if(!fm.exists()){
			//データベースが存在しない
			return intNo;
		}

		SQLiteDatabase database = getReadableDatabase();

		if (!database.isOpen()) {
			return intNo;
		}

		// Quotes are doubled so an ID containing ' stays inside the SQL literal.
		String escapedCalendarID = inCalendarID.replace("'", "''");
		StringBuilder sqlString = new StringBuilder();
		if( inType == 0 ){
			sqlString.append(String.format("SELECT AbstractNo FROM tblBookmark WHERE strCalendarID='%s'", escapedCalendarID));
		}else{
			sqlString.append(String.format("SELECT SessionNo FROM tblSessionBookmark WHERE strCalendarID='%s'", escapedCalendarID));
		}

		if( sqlString.length() > 0 ) {

			statemtne = database.rawQuery(sqlString.toString(), null);

			if( statemtne != null ){
				while(statemtne.moveToNext()){
					intNo = statemtne.getInt(0);
				}
			}
			statemtne.close();
		}
		database.close();
		return intNo;
	}

	/**
	 * ブックマークデータが存在するかチェック
	 */
	public boolean existBookmarkData( String inCalendarID, int inType ){

		boolean bRet = false;
		StringBuilder sqlString = new StringBuilder();
		String strSQL = "";
		
		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		if(!fm.exists()){
			//データベースが存在しない
			return bRet;
		}

		SQLiteDatabase database = getReadableDatabase();

		if (database.isOpen()) {
		if (inType == 0) {
				strSQL = "SELECT * FROM tblBookmark WHERE strCalendarID='%s'";
		} else {
				strSQL = "SELECT * FROM tblSessionBookmark WHERE strCalendarID='%s'";
		}
			// String.valueOf turns a null ID into the text "null", which then becomes the search
			// value.
			sqlString.append( String.format(strSQL, String.valueOf(inCalendarID).replace("'", "''")) );

			bRet = isExistedData(database, sqlString.toString());

			database.close();
		}
		return bRet;
	}
	
		public ArrayList<PersonBookmarkInfo> selectPersonBookmark(String inPersonName, boolean inBookmarked){

		Cursor statemtne;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		ArrayList<PersonBookmarkInfo> PersonDatas = new ArrayList<PersonBookmarkInfo>();

		if(!fm.exists()){
			return PersonDatas;
		}

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();

		if (database.isOpen()) {
			StringBuilder sqlString = new StringBuilder("SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark");
			
			// When inBookmarked is true, all bookmarked people are listed and inPersonName is
			// ignored. Otherwise only rows for that exact name are listed, whatever their bookmark
			// state.
			if( inBookmarked )
				sqlString.append(" WHERE IsBookmarked = 1");
			else
				sqlString.append(String.format(" WHERE PersonName = '%s'",String.valueOf(inPersonName).replace("'", "''")));

			statemtne = database.rawQuery(sqlString.toString(), null);

			if (statemtne != null) {
				while(statemtne.moveToNext()){
					String cPersonName = statemtne.getString(0);			//個人名
					
					int nBookmarked = statemtne.getInt(1);	//ON/OFF
					
					String cMemo = statemtne.getString(2);	//メモ
					
					String personName = "";
					if( cPersonName != null )
						personName = cPersonName;
			
					String memo = "";
					if( cMemo != null )
						memo = cMemo;
					PersonBookmarkInfo data = new PersonBookmarkInfo();
					data.mPersonName = personName;
					// The raw stored value is kept, so callers see whatever number the column
					// holds, not just 0 or 1.
					data.bookmarked = nBookmarked;
					data.mMemo = memo;
			
					PersonDatas.add(data);
				}
				statemtne.close();
			}
			database.close();
		}

		return PersonDatas;
	}
	
	/**
	　* カレンダー情報発行
	　*/
	public ArrayList<CalendarInfo> selectCalendarInfoDatas() {
		ArrayList<CalendarInfo> list = new ArrayList<CalendarInfo>();

		Cursor statemtne;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		if(!fm.exists()){
			return list;
		}
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			// The bookmark tables live in the user database. Attaching that database lets this
			// query join them with tblMain and the session tables of this database. Rows are read
			// only if attaching reported success.
			boolean isAttach = attachUserInfoDataBase(database);
			StringBuilder sqlString = new StringBuilder();
			sqlString.append("SELECT tblMain.AbstractTitle as title, Session.RoomName1 as room, Session.CategoryColor as color, tblBookmark.strCalendarID as calendarid FROM tblMain ");
			sqlString.append("LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ");
			sqlString.append("ON tblMain.SessionNo = Session.SessionNo ");
			sqlString.append("LEFT OUTER JOIN tblBookmark ");
			sqlString.append("ON tblMain.No = tblBookmark.AbstractNo  ");
			// LENGTH of NULL is NULL, so this filter drops abstracts that have no bookmark row as
			// well as bookmarks with an empty ID.
			sqlString.append("WHERE LENGTH(tblBookmark.strCalendarID) > 0 ");

			// UNION merges the abstract and session bookmark rows and drops exact duplicate rows.
			// Many abstracts in one bookmarked session collapse to one row when title, room and
			// color match.
			sqlString.append("UNION ");

			// The session half starts from tblMain as well, so a bookmarked session that has no
			// abstracts yields no row.
			sqlString.append("SELECT Session.SessionName as title, Session.RoomName1 as room, Session.CategoryColor as color, tblSessionBookmark.strCalendarID as calendarid FROM tblMain ");
			sqlString.append("LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ");
			sqlString.append("ON tblMain.SessionNo = Session.SessionNo ");
			sqlString.append("LEFT OUTER JOIN tblSessionBookmark ");
			sqlString.append("ON tblMain.SessionNo = tblSessionBookmark.SessionNo ");
			sqlString.append("WHERE LENGTH(tblSessionBookmark.strCalendarID) > 0");

			statemtne = database.rawQuery(sqlString.toString(), null);

			if (isAttach && statemtne != null) {
				while (statemtne.moveToNext()) {
					CalendarInfo calendarInfo = new CalendarInfo();

					// NULL columns from the outer joins become "" so callers never see null
					// fields.
					calendarInfo.title = statemtne.getString(0) == null ? "" : statemtne.getString(0);
					calendarInfo.location
							= statemtne.getString(1) == null ? "" : statemtne.getString(1);
					calendarInfo.categoryColor
							= statemtne.getString(2) == null ? "" : statemtne.getString(2);
					calendarInfo.calendarId
							= statemtne.getString(3) == null ? "" : statemtne.getString(3);

					list.add(calendarInfo);
				}
				statemtne.close();
			}

			database.close();
		}
		return list;
	}

	/**
	 * Returns an empty CalendarInfo for an empty ID or a missing file. Returns null when the
	 * database is not open, when attaching fails, or when no row matches. inCalendarID must be
	 * non-null.
	 */
	public CalendarInfo selectInfoAtCalendarID(String inCalendarID) {
		CalendarInfo calendarInfo = null;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		// 空指定のときは空の情報を返す
		if (inCalendarID.length() <= 0) {
			calendarInfo = new CalendarInfo();
			return calendarInfo;
		}

		if(!fm.exists()){
			calendarInfo = new CalendarInfo();
			return calendarInfo;
		}

		SQLiteDatabase database = getReadableDatabase();

		if (!database.isOpen()) {
			return calendarInfo;
		}
		Cursor statemtne = null;
		boolean isAttach = attachUserInfoDataBase(database);
		String escapedCalendarID = inCalendarID.replace("'", "''");
		// The escaped ID fills both %s slots, one in the abstract half and one in the session
		// half.
		StringBuilder sqlString = new StringBuilder(String.format("SELECT tblMain.AbstractTitle as title, Session.RoomName1 as room, Session.CategoryColor as color, tblBookmark.strCalendarID as calendarid FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo  WHERE tblBookmark.strCalendarID = '%s' UNION SELECT Session.SessionName as title, Session.RoomName1 as room, Session.CategoryColor as color, tblSessionBookmark.strCalendarID as calendarid FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE tblSessionBookmark.strCalendarID = '%s'", escapedCalendarID, escapedCalendarID));

		statemtne = database.rawQuery(sqlString.toString(), null);

		if (isAttach && statemtne != null) {
			// If both halves match, the last row read wins.
			while (statemtne.moveToNext()) {
				calendarInfo = new CalendarInfo();

				calendarInfo.title = statemtne.getString(0) == null ? "" : statemtne.getString(0);
				calendarInfo.location
						= statemtne.getString(1) == null ? "" : statemtne.getString(1);
				calendarInfo.categoryColor
						= statemtne.getString(2) == null ? "" : statemtne.getString(2);
				calendarInfo.calendarId = statemtne.getString(3) ==
						null ? "" : statemtne.getString(3);

			}
			statemtne.close();
		}
		database.close();
		return calendarInfo;
	}

}
