package jp.co.telvivio.endoscopic.society.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class DatabaseManager extends SQLiteOpenHelper
{

	/** データベース名 */
	public static String dUserInfoDataBaseName = "JamsUserData.sql";

	/**
	 * コンテキスト
	 */
	private Context mContext;

	/**
	 * This helper opens the user-info file under version 2. Its onCreate and onUpgrade do nothing,
	 * so the tables must already exist in the file.
	 */
	public class UserInfoOpenHelper extends SQLiteOpenHelper
	{
		public UserInfoOpenHelper(Context context)
		{
			super(context, DatabaseManager.dUserInfoDataBaseName, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion)
		{
		}

	}

	/**
	 * This helper opens the exhibitor file the same way. Tables are never created or migrated
	 * here.
	 */
	public class ExhibitorInfoOpenHelper extends SQLiteOpenHelper
	{
		public ExhibitorInfoOpenHelper(Context context)
		{
			super(context, DatabaseManager.dExhibitorDataBaseName, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion)
		{
		}

	}

	public ArrayList<SessionInfo> selectSessionAtTexts(ArrayList<String> inSearchTextArray,ArrayList<Integer> inSearchFor)
	{
		ArrayList<SessionInfo> sessionListDatas = new ArrayList<SessionInfo>();
		SessionInfo appData = new SessionInfo();
		SQLiteDatabase database = null;

		database = getReadableDatabase();
		this.attachUserInfoDataBase(database);

		if(database.isOpen())
		{
			// The last column counts how many of the session's abstracts are bookmarked. The LEFT
			// JOIN to tblSessionBookmark leaves IsBookmarked NULL for sessions that have no
			// bookmark row.
			StringBuilder sqlString = new StringBuilder("SELECT tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.RoomNo, tblSession.StartTime, tblSession.EndTime, tblRoom.RoomName1, tblRoom.RoomName2, tblSession.CategoryColor, tblRoom.RoomID, tblSessionBookmark.IsBookmarked, (SELECT COUNT(*) FROM tblMain LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo WHERE tblMain.SessionNo = tblSession.SessionNo AND tblBookmark.IsBookmarked = 1) FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo LEFT OUTER JOIN tblSessionBookmark ON tblSession.SessionNo = tblSessionBookmark.SessionNo");
			StringBuilder sqlAbstractWhere = new StringBuilder();

			//検索ワード
			for(String searchText : inSearchTextArray)
			{
				if(searchText.length()>0)
				{
					if(sqlAbstractWhere.length() > 0)
					{
						sqlAbstractWhere.append(" AND");
					}
					// Doubling a quote is the SQL escape inside a literal. For example, it's
					// becomes it''s.
					searchText = searchText.replace("'","''");
					// "%%" in String.format gives a literal %, so a word such as abc becomes LIKE
					// '%abc%'. The words are joined with AND, so each must appear somewhere in
					// SessionName + ' ' + SessionName2. IFNULL keeps a NULL name from making the
					// whole text NULL.
					sqlAbstractWhere.append(String.format(" IFNULL(tblSession.SessionName,'') || ' ' || IFNULL(tblSession.SessionName2,'') LIKE '%%%s%%'",searchText));

				}
			}
			sqlString.append(String.format(" WHERE %s",sqlAbstractWhere));
			sqlString.append(String.format(" AND tblSession.InvalidSearch = 0"));

			sqlString.append(" AND (");
			// Each society number adds an OR term inside one pair of brackets, so a session
			// matches if it belongs to any of the listed societies.
			for(int i = 0;i<inSearchFor.size();i++)
			{
				Integer societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblSession.SocietyNo=%d",societyNoNum));
				if(i==inSearchFor.size()-1)
				{
					sqlString.append(String.format(")"));
				}else{
					sqlString.append(String.format(" OR "));
				}
			}


			try
			{
				Cursor statement;
				statement = database.rawQuery(sqlString.toString(),null );

				if(statement != null)
				{
					while(statement.moveToNext())
					{
						appData = createSessionInfoData(statement);
						sessionListDatas.add(appData);
					}
					statement.close();
				}
			}
			catch (SQLiteException sqle)
			{
				// A SQLite error returns null instead of an empty list, so callers can tell "no
				// match" apart from "query failed".
				return null;
			}
			finally
			{
				database.close();
			}
		}
		return sessionListDatas;
	}

	public ArrayList<SessionInfo> selectSessionAtBookmark(boolean isMemo)
	{
		ArrayList<SessionInfo> sessionListDatas = new ArrayList<SessionInfo>();
		SessionInfo appData = new SessionInfo();
		SQLiteDatabase database = null;
		database = getReadableDatabase();
		this.attachUserInfoDataBase(database);
		if(database.isOpen())
		{
			Cursor statement;
			// A LEFT JOIN keeps bookmark rows whose session no longer exists. In those rows the
			// session columns come back NULL.
			StringBuilder sqlString = new StringBuilder("SELECT BOOK.SessionNo, SESSION.SessionName, SESSION.SessionName2, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo, SESSION.CategoryColor FROM tblSessionBookmark AS BOOK LEFT JOIN tblSession AS SESSION ON BOOK.SessionNo = SESSION.SessionNo WHERE ");

			// Memo mode lists every row that has a non-empty memo, whether or not it is
			// bookmarked. Otherwise only bookmarked rows are listed.
			if(isMemo == true)
			{
				sqlString.append("LENGTH(BOOK.strMemo) > 0");
			}
			else
			{
				sqlString.append("BOOK.IsBookmarked = 1");
			}

			statement = database.rawQuery(sqlString.toString(),null);

			if(statement != null)
			{
				while(statement.moveToNext())
				{

					appData = createSessionBookmarkData(statement);
					if(appData != null)sessionListDatas.add(appData);
				}
			}

			database.close();
		}

		return sessionListDatas;
	}

	public LinkedHashMap<Integer, ArrayList<SessionInfo>> selectSessionAtNowSession(String inNowDate,int inRoomNo,ArrayList<Integer> inSearchFor)
	{
		LinkedHashMap<Integer, ArrayList<SessionInfo>>  sessionListDatas = new LinkedHashMap<Integer, ArrayList<SessionInfo>>();
		SessionInfo appData = new SessionInfo();
		SQLiteDatabase database = null;
		database = getReadableDatabase();
		this.attachUserInfoDataBase(database);

		if(database.isOpen())
		{
			StringBuilder sqlString = new StringBuilder("SELECT tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.RoomNo, tblSession.StartTime, tblSession.EndTime, tblRoom.RoomName1, tblRoom.RoomName2, tblSession.CategoryColor, tblRoom.RoomID, tblSessionBookmark.IsBookmarked, (SELECT COUNT(*) FROM tblMain LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo WHERE tblMain.SessionNo = tblSession.SessionNo AND tblBookmark.IsBookmarked = 1) FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo LEFT OUTER JOIN tblSessionBookmark ON tblSession.SessionNo = tblSessionBookmark.SessionNo");
			StringBuilder sqlAbstractWhere = new StringBuilder();

			String appDate = inNowDate.replaceAll("'", "''");
			// The range is half-open: a session that starts exactly now counts as current, and one
			// that ends exactly now does not.
			sqlAbstractWhere.append(String.format(" tblSession.StartTime <= '%s' AND tblSession.EndTime > '%s' ",appDate,appDate));
			sqlString.append(String.format(" WHERE %s",sqlAbstractWhere));
			sqlString.append(" AND tblSession.InvalidSearch = 0");
			sqlString.append(String.format(" AND ("));
			for(int i = 0;i<inSearchFor.size();i++)
			{
				Integer societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblSession.SocietyNo=%d",societyNoNum));
				if(i==inSearchFor.size()-1)
				{
					sqlString.append(String.format(")"));
				}else{
					sqlString.append(String.format(" OR "));
				}
			}
			// Giving a room filters to it alone. Otherwise all rooms are returned, sorted so the
			// grouping below can split them.
			if(inRoomNo > 0)
			{
				sqlString.append(String.format(" AND tblSession.RoomNo=%d",inRoomNo));
			}else{
				sqlString.append(" ORDER BY tblSession.RoomNo ASC");
			}

			Cursor statement;
			statement = database.rawQuery(sqlString.toString(),null );

			if(statement != null)
			{
				ArrayList<SessionInfo>tmpSessionDataSource = null;
				int KeyIndex = 0;
				int tmpRoomNo = 0;
				while(statement.moveToNext())
				{
					appData = createSessionInfoData(statement);
					if(appData != null)
					{
						// Rows are grouped into one list per room by watching RoomNo change, so
						// the rows must arrive sorted by RoomNo. That is why the ORDER BY is added
						// when no room is given. A tmpRoomNo of 0 also starts a new list.
						if(tmpSessionDataSource == null || tmpRoomNo ==0)
						{
							tmpSessionDataSource = new ArrayList<SessionInfo>();
							tmpRoomNo = appData.mRoomNo;
						}

						if(tmpRoomNo == appData.mRoomNo)
						{
							tmpSessionDataSource.add(appData);
						}else{
							// A finished room's list is stored under the current key before the
							// next key is used. Keys run 0, 1, 2… in room order.
							sessionListDatas.put(KeyIndex++, tmpSessionDataSource);
							tmpSessionDataSource = new ArrayList<SessionInfo>();
							tmpSessionDataSource.add(appData);
							tmpRoomNo = appData.mRoomNo;
						}
					}
					if(tmpSessionDataSource != null)
					{
						// The list being built is written under the current key on every row, so
						// the last room is already in the map when the loop ends. Writing the same
						// key again just replaces it with the same list.
						sessionListDatas.put(KeyIndex, tmpSessionDataSource);
					}
				}
				statement.close();
			}
			database.close();
		}
		return sessionListDatas;
	}

	public LinkedHashMap<Integer, ArrayList<SessionInfo>> selectSessionAtNextSession(String inNowDate,int inRoomNo,boolean inOnce,boolean inToday,ArrayList<Integer> inSearchFor)
	{
		LinkedHashMap<Integer, ArrayList<SessionInfo>>  sessionListDatas = new LinkedHashMap<Integer, ArrayList<SessionInfo>>();
		SessionInfo appData = new SessionInfo();
		SQLiteDatabase database = null;
		database = getReadableDatabase();
		this.attachUserInfoDataBase(database);

		if(database.isOpen())
		{
			StringBuilder sqlString = new StringBuilder("SELECT tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.RoomNo, tblSession.StartTime, tblSession.EndTime, tblRoom.RoomName1, tblRoom.RoomName2, tblSession.CategoryColor, tblRoom.RoomID, tblSessionBookmark.IsBookmarked, (SELECT COUNT(*) FROM tblMain LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo WHERE tblMain.SessionNo = tblSession.SessionNo AND tblBookmark.IsBookmarked = 1) FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo LEFT OUTER JOIN tblSessionBookmark ON tblSession.SessionNo = tblSessionBookmark.SessionNo");
			StringBuilder sqlAbstractWhere = new StringBuilder();

			String appDate = inNowDate.replaceAll("'", "''");
			String appDay;
			// The day is the part of inNowDate before the first space. For example, "2100/01/01
			// 10:30" gives "2100/01/01", and appMidnight becomes "2100/01/01 23:59".
			List<String> inTimes = Arrays.asList(inNowDate.split(" "));
			if(inTimes.size()>0)
			{
				appDay = inTimes.get(0);
			}else{
				appDay ="2100/01/01" ;
			}
			String appMidnight = String.format("%s 23:59", appDay);

			sqlAbstractWhere.append(String.format(" tblSession.StartTime >= '%s'",appDate));

			if(inToday)
			{
				// The times are compared as strings, so this limit only works if StartTime uses
				// the same zero-padded "day time" layout as inNowDate.
				sqlAbstractWhere.append(String.format(" AND tblSession.StartTime <= '%s'",appMidnight));
			}

			sqlString.append(String.format(" WHERE %s",sqlAbstractWhere));
			sqlString.append(" AND tblSession.InvalidSearch = 0");
			sqlString.append(String.format(" AND ("));
			for(int i = 0;i<inSearchFor.size();i++)
			{
				Integer societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblSession.SocietyNo=%d",societyNoNum));
				if(i==inSearchFor.size()-1)
				{
					sqlString.append(String.format(")"));
				}else{
					sqlString.append(String.format(" OR "));
				}
			}

			if(inRoomNo > 0)
			{
				sqlString.append(String.format("AND tblSession.RoomNo=%d ORDER BY tblSession.StartTime ASC",inRoomNo));
			}else{
				sqlString.append(" ORDER BY tblSession.RoomNo ASC, tblSession.StartTime ASC");
			}


			Cursor statement;

			statement = database.rawQuery(sqlString.toString(),null );
			if(statement != null)
			{
				ArrayList<SessionInfo>tmpSessionDataSource = null;
				int KeyIndex = 0;
				int tmpRoomNo = 0;
				while(statement.moveToNext())
				{
					appData = createSessionInfoData(statement);
					if(appData != null)
					{
						// The grouping works the same way as in selectSessionAtNowSession. With a
						// single room given, every row lands under key 0.
						if(tmpSessionDataSource == null || tmpRoomNo ==0)
						{
							tmpSessionDataSource = new ArrayList<SessionInfo>();
							tmpRoomNo = appData.mRoomNo;
						}

						if(tmpRoomNo == appData.mRoomNo)
						{
							// With inOnce, only the first row per room is kept. Because rows are
							// sorted by StartTime inside each room, that row is the room's next
							// session to start.
							if(inOnce)
							{
								if(tmpSessionDataSource.size()==0)tmpSessionDataSource.add(appData);
							}else
							{
								tmpSessionDataSource.add(appData);
							}

						}else{
							// When the room changes, the first row of the new room is added
							// directly. This branch never checks inOnce, and it does not need to,
							// because that row is the first one in its list.
							sessionListDatas.put(KeyIndex++, tmpSessionDataSource);
							tmpSessionDataSource = new ArrayList<SessionInfo>();
							tmpSessionDataSource.add(appData);
							tmpRoomNo = appData.mRoomNo;
						}
					}
					if(tmpSessionDataSource != null)
					{
						sessionListDatas.put(KeyIndex, tmpSessionDataSource);
					}
				}
				statement.close();
			}
			database.close();
		}
		return sessionListDatas;
	}

	//詳細情報データ取得
	public ArrayList<InformationData> selectInformationData(boolean inAll)
	{
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		ArrayList<InformationData> appDatas = null;
		/* データベースファイル存在チェック */
		File fm = new File(dataBasePath);

		// The file is checked first because opening through the helper would create an empty
		// database. Its onCreate adds no tables, so a later query would fail.
		if (!fm.exists()) {
			return appDatas;
		}

		appDatas = new ArrayList<InformationData>();

		/* InformationDataから情報取得 */
		UserInfoOpenHelper userDB = new UserInfoOpenHelper(this.mContext);

		SQLiteDatabase database = null;

		database = userDB.getWritableDatabase();

		if (database.isOpen())
		{
			Cursor statement;
	        StringBuilder sqlString = new StringBuilder("SELECT intInformationID, strInformationTitle, strInformation, strSenderName, strPublicDate, intRead FROM tblInformation WHERE intDelete = 0");
	        // When inAll is false, only unread items are returned. Deleted items (intDelete != 0)
	        // are always left out, and the newest come first.
	        if(!inAll)
	        {
	        	sqlString.append(String.format(" AND intRead = 0"));
	        }
	        sqlString.append(String.format(" ORDER BY strPublicDate DESC"));

	        statement = database.rawQuery(sqlString.toString(),null );

			if (statement != null)
			{
				while(statement.moveToNext())
				{
				    InformationData appData = null;
				    appData = createInfromationData(statement);
				    if(appData != null)
				    {
				    	appDatas.add(appData);
				    }
				}
				statement.close();
			}
			database.close();
		}
		return appDatas;
	}

	//詳細情報データ登録
	public boolean setInformationData(ArrayList<InformationData> inInformations)
	{
		boolean bRet = false;
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		/* データベースファイル存在チェック */
		File fm = new File(dataBasePath);

		if (!fm.exists()) {
			return bRet;
		}

		/* ユーザー情報データベースを開く */
		UserInfoOpenHelper userDB = new UserInfoOpenHelper(this.mContext);

		SQLiteDatabase database = null;

		database = userDB.getWritableDatabase();

		if (database.isOpen())
		{
			for(int index = 0; index < inInformations.size(); ++index)
			{
				Cursor statement;
		        StringBuilder sqlString = new StringBuilder();
		        String appSql = null;
		        HashMap<ArrayList<InformationData>,Integer>infDic =new HashMap<ArrayList<InformationData>,Integer>();
		        infDic.put(inInformations,index);

		        // An existing ID is updated in place; a new ID is inserted. Updating an item also
		        // resets it to unread.
		        appSql = String.format("SELECT * FROM tblInformation WHERE intInformationID=%d", inInformations.get(index).nInformationID);
		        boolean isExist = isExistedData(database,appSql);

		        if(isExist)
		        {
			        // Single quotes in the text fields are turned into double quotes, so a value
			        // cannot end the '%s' literal early. The stored text therefore shows "
			        // wherever the caller had '.
			        sqlString.append(String.format("UPDATE tblInformation SET strInformationTitle='%s', strInformation='%s', strSenderName='%s', strPublicDate='%s', intRead=0, intDelete=%d WHERE intInformationID=%d",
	        				inInformations.get(index).cInformationTitle.replaceAll("'", "\""), inInformations.get(index).cInformation.replaceAll("'", "\""), inInformations.get(index).cSenderName.replaceAll("'", "\""), inInformations.get(index).cPublicDate.replaceAll("'", "\""), inInformations.get(index).nIsDelete, inInformations.get(index).nInformationID));

		        }else
		        {
			        // The column order here must match tblInformation exactly: ID, title, body,
			        // sender, date, read flag (always 0), delete flag. A new item is always stored
			        // as unread.
			        sqlString.append(String.format("INSERT INTO tblInformation VALUES(%d, '%s', '%s', '%s', '%s', 0, %d)",
			        		inInformations.get(index).nInformationID, inInformations.get(index).cInformationTitle.replaceAll("'", "\""), inInformations.get(index).cInformation.replaceAll("'", "\""), inInformations.get(index).cSenderName.replaceAll("'", "\""), inInformations.get(index).cPublicDate.replaceAll("'", "\""), inInformations.get(index).nIsDelete));

		        }

		        statement = database.rawQuery(sqlString.toString(),null );

				if (statement != null)
				{
			        try
			        {
						// 結果行を2行ずつ読み進める
						while(statement.moveToNext() && statement.moveToNext())
						{
						}
						bRet = true;
			        }
			        catch (SQLiteException sqle)
			        {
						statement.close();
						bRet = true;
					}
				}
			}
			database.close();
		}
		return bRet;
	}

	//詳細情報既読更新
	public boolean updateReadInformation(Integer inInformationID)
	{
		boolean bRet = false;
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);

		/* データベースファイル存在チェック */
		File fm = new File(dataBasePath);

		if (!fm.exists()) {
			return bRet;
		}
		/* ユーザー情報データベースを開く */
		UserInfoOpenHelper userDB = new UserInfoOpenHelper(this.mContext);

		SQLiteDatabase database = null;

		database = userDB.getWritableDatabase();

		if (database.isOpen())
		{
			Cursor statement;
	        StringBuilder sqlString = new StringBuilder();
	        sqlString.append(String.format("UPDATE tblInformation SET intRead=1 WHERE intInformationID=%d", inInformationID));

	        statement = database.rawQuery(sqlString.toString(),null );

			boolean sqliteRet = false;

			// Stepping the cursor is what runs the UPDATE. bRet becomes true once the statement
			// has been stepped, whether or not any row had that ID.
			do
			{
				sqliteRet = statement.moveToNext();
			}while(sqliteRet);

			statement.close();
			bRet = true;
			database.close();
		}
		return bRet;
	}

	//出展者のセッション関連の取得
	public ArrayList<ExhibitSession> selectExhibitSessionData(int inExhibitorNo)
	{

		ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(this.mContext);

		SQLiteDatabase database = null;

		database = exhibitorDB.getWritableDatabase();

		ArrayList<ExhibitSession> appDatas = null;
		StringBuilder sqlString = new StringBuilder("SELECT e.sessionrelationno, tblSession.SessionName, tblSession.CategoryColor, tblSession.SessionNo FROM tblSessionRelation AS e LEFT JOIN tblSession ON e.sessionno = tblSession.SessionNo");
        // The attach has to happen before rawQuery, because the query reads tblSession, which the
        // join expects in the attached database.
        attachConferenceDataBase(database);
        sqlString.append(String.format(" WHERE e.exhibitorno = %d", inExhibitorNo));

		if (database.isOpen())
		{
			Cursor statement;
			statement = database.rawQuery(sqlString.toString(),null );
			if (statement != null)
			{
				// The list is sized from the row count up front. appDatas stays null if the
				// database is not open.
				appDatas = new ArrayList<ExhibitSession>(statement.getCount());

				while(statement.moveToNext())
				{
					ExhibitSession appData = null;
				    // These column indexes follow the SELECT order: relation no, session name,
				    // colour, session no.
				    int nNo = statement.getInt(0);
				    String cSessionName = statement.getString(1);
				    String cSessionColor = statement.getString(2);
				    int nSessionNo = statement.getInt(3);

				    // A relation with no matching session gives NULL name and colour because of
				    // the LEFT JOIN. These are replaced with "" so callers never get null strings.
				    if(cSessionName == null)cSessionName = "";
				    if(cSessionColor == null)cSessionColor = "";

				    appData = new ExhibitSession();
				    appData.exhibitSessionNo = nNo;
				    appData.mSessionName = cSessionName;
				    appData.mSessionColor = cSessionColor;
				    appData.sessionNo = nSessionNo;
				    appDatas.add(appData);
				}
				statement.close();
			}

			database.close();
		}
		return appDatas;
	}

	//カテゴリ関連の取得
	public ArrayList<ExhibitCategory> selectExhibitCategoryData(int inExhibitorNo)
	{

		ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(this.mContext);

		SQLiteDatabase database = null;

		database = exhibitorDB.getWritableDatabase();

		ArrayList<ExhibitCategory> appDatas = null;
		StringBuilder sqlString = new StringBuilder("SELECT cr.categoryrelationno, tblCategory.CategoryName, tblCategory.CategoryNo FROM tblCategoryRelation AS cr LEFT JOIN tblCategory ON cr.categoryno = tblCategory.categoryno");

        sqlString.append(String.format(""));
        // An exhibitor number of 0 or less applies no filter and returns the category relations of
        // every exhibitor.
        if(inExhibitorNo > 0)
        {
        	sqlString.append(String.format("  WHERE cr.exhibitorno=%d", inExhibitorNo));
        }

		if (database.isOpen())
		{
			Cursor statement;
			statement = database.rawQuery(sqlString.toString(),null );
			if (statement != null)
			{
				appDatas = new ArrayList<ExhibitCategory>(statement.getCount());

				while(statement.moveToNext())
				{
					ExhibitCategory appData = null;
				    int nNo = statement.getInt(0);
				    String cCategoryName = statement.getString(1);
				    int nCategoryNo = statement.getInt(2);

				    // A category missing from tblCategory gives a NULL name through the LEFT JOIN,
				    // which becomes "".
				    if(cCategoryName == null)cCategoryName = "";

				    appData = new ExhibitCategory();
				    appData.exhibitCategoryNo = nNo;
				    appData.mCategoryName = cCategoryName;
				    appData.categoryNo = nCategoryNo;
				    appDatas.add(appData);
				}
				statement.close();
			}

			database.close();
		}
		return appDatas;
	}
}
