package jp.co.telvivio.endoscopic.society.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads and writes the English user database stored in the file named by dUserInfoDataBaseName,
 * and turns cursor rows into the app's data objects. Each builder reads columns by fixed position,
 * so the SELECT that feeds it must return its columns in exactly that order.
 */
public class DatabaseManagerEn extends SQLiteOpenHelper
{
	/**
	 * Context
	 */
	private Context mContext;

	/** ユーザーデータのデータベース名 */
	public static String dUserInfoDataBaseName = "JamsUserData_en.sql";

	/**
	 * ===============================================================
	 * このクラスはデータベースを保存先を作成、取得する為のクラスです<br>
	 * ===============================================================
	 */
	public class UserInfoOpenHelper extends SQLiteOpenHelper
	{
		/**
		 * Opens the existing user database file at version 2. onCreate and onUpgrade do nothing,
		 * so every table must already be present in the file. This helper never creates or
		 * migrates a table.
		 */
		public UserInfoOpenHelper(Context context)
		{
			super(context, DatabaseManagerEn.dUserInfoDataBaseName, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	}

	/**
	 * いいね状態を更新、または新規登録する
	 * 
	 * @param inNo
	 * @param inLike
	 * @param inUpdate
	 * @param inType 0: Abstract, 1: Session, 2: Exhibitor
	 * @return
	 */
	public boolean updateLikeAtNo(int inNo, boolean inLike, String inUpdate, int inType)
	{
		String userdataPath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);

		boolean result = false;
		// A number of zero or less returns false without opening the database.
		if(inNo <= 0)
			return result;
		File file = new File(userdataPath);
		// The file must exist before the helper opens it. getWritableDatabase would otherwise
		// create an empty database, and the empty onCreate would leave it with no bookmark tables.
		if (file.exists())
		{
			UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = userDB.getWritableDatabase();
			int inLike_int = 0;
			if(inLike)
				inLike_int = 1;
			// SQL文字列内で使うためシングルクォートをエスケープする
			String safeUpdate = inUpdate == null ? null : inUpdate.replace("'", "''");
			String strSql = "";
			if (database.isOpen())
			{
				// どちらにブックマークされているか……
				String countQuery = "";
				{
					// Only types 0, 1 and 2 select a table. For any other type the query strings
					// stay empty, so the length check below runs no statement and the method
					// returns false.
					switch (inType)
					{
					case 0:
						countQuery = "SELECT * FROM tblBookmark WHERE AbstractNo=%d";
						break;
					case 1:
						countQuery = "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d";
						break;
					case 2:
						countQuery = "SELECT * FROM tblExhibitBookmark WHERE ExhibitorNo=%d";
						break;
					} // switch (inType)
				}
				countQuery = String.format(countQuery, inNo);
				// An existing row only has its like flag and update text changed. Otherwise a new
				// row is inserted.
				boolean isExist = isExistedData(database, countQuery);
				String updateQuery = "";
				if (isExist)
				{
					switch (inType)
					{
					case 0:
						updateQuery = "UPDATE tblBookmark SET IsLiked=%d, strUpdate='%s' WHERE AbstractNo=%d";
						break;
					case 1:
						updateQuery = "UPDATE tblSessionBookmark SET IsLiked=%d, strUpdate='%s' WHERE SessionNo=%d";
						break;
					case 2:
						updateQuery = "UPDATE tblExhibitBookmark SET IsLiked=%d, strUpdate='%s' WHERE ExhibitorNo=%d";
						break;
					}
					updateQuery = String.format(updateQuery, inLike_int, safeUpdate, inNo);
				}
				else
				{
					// insert query
					updateQuery = "";
					switch (inType)
					{
					case 0:
						updateQuery = "INSERT INTO tblBookmark (AbstractNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";
						break;
					case 1:
						updateQuery = "INSERT INTO tblSessionBookmark (SessionNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";
						break;
					case 2:
						updateQuery = "INSERT INTO tblExhibitBookmark (ExhibitNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";
						break;
					}
					// A row inserted here holds only the like state: IsBookmarked is 0 and the
					// calendar ID and memo are empty. For example, inNo 12 with inLike true
					// inserts VALUES(12, 0, '', '<update>', '', 1).
					updateQuery = String.format(updateQuery, inNo, 0, "", safeUpdate, "", inLike_int);
				}
				strSql = updateQuery;

				if (strSql.length() > 0)
				{
					// rawQuery only compiles the UPDATE or INSERT. The statement runs when the
					// cursor is stepped, so the empty moveToNext loop is what applies the change.
					Cursor statement = database.rawQuery(strSql, null);
					if (statement != null)
					{
						while (statement.moveToNext())
						{

						}
					}
					statement.close();
					// true means a statement was issued. It does not report how many rows were
					// changed.
					result = true;
				}
				// The database is closed after every call, so each update opens its own
				// connection.
				database.close();
			}
		}

		
		
		return result;
	}
	
	/**
	 * 指定SQLの結果の先頭列から件数を取得する
	 * @param inSQL
	 */
	public int countSelectAuthorlikeSearch(String inSQL) {
		int result = 0;
		SQLiteDatabase database = getReadableDatabase();

		if (database.isOpen())
		{
			Cursor statement = database.rawQuery(inSQL, null);
			if (statement != null)
			{
				while (statement.moveToNext())
				{
					// Each row overwrites the previous value, so a query meant for counting should
					// return a single row.
					result = statement.getInt(0);
				}
				statement.close();
			}
			database.close();
		} 
		return result;
		
	}

	/**
	 * 
	 * 一覧用のデータを作成するメソッド
	 * 
	 * @param inStatement
	 * @return AbstractBasicData
	 */
	public AbstractBasicData createAbstractListData(Cursor inStatement)
	{
		// The cursor must be positioned on a row with at least 41 columns in the order read below.
		// Text columns that are NULL become empty strings. Integer columns follow Cursor.getInt,
		// which gives 0 for NULL.
		AbstractBasicData data = new AbstractBasicData();
		data.mAbstractNo = inStatement.getInt(0);
		data.mAbstractID = (inStatement.getString(1) == null) ? "" : inStatement.getString(1);
		data.mCosponsorship = (inStatement.getString(2) == null) ? "" : inStatement.getString(2);
		data.mStartDate = (inStatement.getString(3) == null) ? "" : inStatement.getString(3);
		data.mEndDate = (inStatement.getString(4) == null) ? "" : inStatement.getString(4);
		data.mRoomNo = inStatement.getInt(5);
		data.nSocietyNo = inStatement.getInt(6);
		data.mRoomName1 = (inStatement.getString(7) == null) ? "" : inStatement.getString(7);
		data.mRoomName2 = (inStatement.getString(8) == null) ? "" : inStatement.getString(8);
		data.mRoomInvalidMap = inStatement.getInt(10);
		data.mSessionNo = inStatement.getInt(11);
		data.mSessionName = (inStatement.getString(12) == null) ? "" : inStatement.getString(12);
		data.mSubSessionName = (inStatement.getString(13) == null) ? "" : inStatement.getString(13);
		data.mCategoryColor = (inStatement.getString(14) == null) ? "" : inStatement.getString(14);
		
		data.mPostName = (inStatement.getString(15) == null) ? "" : inStatement.getString(15);
		data.mHostNo = (inStatement.getString(16) == null) ? "" : inStatement.getString(16);
		data.mHostGreetingTitle = (inStatement.getString(17) == null) ? "" : inStatement.getString(17);
		data.mHostGreeting = (inStatement.getString(18) == null) ? "" : inStatement.getString(18);
		data.mPresenterFlg = (inStatement.getString(19) == null) ? "" : inStatement.getString(19);
		data.mPresenterNo = (inStatement.getString(20) == null) ? "" : inStatement.getString(20);
		data.mAuthorFlg = (inStatement.getString(21) == null) ? "" : inStatement.getString(21);
		data.mAuthorNo = (inStatement.getString(22) == null) ? "" : inStatement.getString(22);
		data.mCommentatorNo = (inStatement.getString(23) == null) ? "" : inStatement.getString(23);
		data.mAbstractTitle = (inStatement.getString(24) == null) ? "" : inStatement.getString(24);
		data.mAbstractStartTime = (inStatement.getString(25) == null) ? "" : inStatement.getString(25);
		data.mAbstractEndTime = (inStatement.getString(26) == null) ? "" : inStatement.getString(26);
		data.mAsteriskHost = (inStatement.getString(27) == null) ? "" : inStatement.getString(27);
		data.mAsteriskPresenter = (inStatement.getString(28) == null) ? "" : inStatement.getString(28);
		data.mAsteriskAuthor = (inStatement.getString(29) == null) ? "" : inStatement.getString(29);
		data.mCommentatorFlag = (inStatement.getString(30) == null) ? "" : inStatement.getString(30);
		data.mAsteriskCommentator = (inStatement.getString(31) == null) ? "" : inStatement.getString(31);
		data.mAbstract = (inStatement.getString(32) == null) ? "" : inStatement.getString(32);
		data.mAbstractImage = (inStatement.getString(33) == null) ? "" : inStatement.getString(33);
		data.mAbstractURL = (inStatement.getString(34) == null) ? "" : inStatement.getString(34);
		
		
		
		// bookmark stuff
		data.mAbstractMemo = (inStatement.getString(36) == null) ? "" : inStatement.getString(36);
		data.mAbstractBookMarkUpdate = (inStatement.getString(37) == null) ? "" : inStatement.getString(37);
		// A like or bookmark flag counts as set for any nonzero value.
		data.nIsLiked = (inStatement.getInt(38) != 0) ? true : false;
		data.mSessionMemo = (inStatement.getString(40) == null) ? "" : inStatement.getString(40);
		// Column 35 is the abstract bookmark flag and column 39 the session bookmark flag. Both
		// are read by position, just like the text columns around them.
		data.mIsBookmarked = (inStatement.getInt(35) != 0) ? true : false;
		data.mIsSessionBookmarked = (inStatement.getInt(39) != 0) ? true : false;
		return data;
	}

	/**
	 * 人物情報のデータを作成するメソッド
	 * 
	 * @param inStatement
	 * @return PersonInfo
	 */
	public PersonInfo createPersonInfoData(Cursor inStatement)
	{
		// Unlike the list builder, this keeps NULL columns as null rather than turning them into
		// empty strings.
		String cPersonNo = inStatement.getString(0);
		String cName = inStatement.getString(1);
		String cNameComma = inStatement.getString(2);
		String cNameKana = inStatement.getString(3);
		String cAttending = inStatement.getString(4);
		
		String personNo = cPersonNo;
		String name = cName;
		String nameComma = cNameComma;
		String nameKana = cNameKana;
		String attending = cAttending;
		
		PersonInfo data = new PersonInfo();
		data.mPersonNo = personNo;
		data.mPersonName = name;
		data.mPersonNameComma = nameComma;
		data.mPersonNameKana = nameKana;
		data.mPersonAttending = attending;
		return data;
	}

	/**
	 * 
	 * 部屋のデータを作成するメソッド
	 * 
	 * @param inStatement
	 * @return Room
	 */
	public Room createRoomData(Cursor inStatement)
	{
		int cRoomID = inStatement.getInt(0);
		String cNo  = inStatement.getString(1);// 部屋名
		String cName = inStatement.getString(2);// 部屋名
		String cNaviRoomID = inStatement.getString(3);// Navi部屋ID
		
		int roomID = cRoomID;
		String no = cNo;
		String name = cName;
		String naviRoomID = cNaviRoomID;
		
		Room data = new Room();
		// Column 1 goes into mRoomName, column 2 into mRoomName2, and column 3, the Navi room ID,
		// into mRoomID.
		data.mRoomNo = roomID;
		data.mRoomName = no;
		data.mRoomName2 = name;
		data.mRoomID = naviRoomID;
		return data;
	}
	/**
	 * 指定テーブルがあるかの判定 checkTable
	 *
	 * @param TableName
	 *
	 * @return
	 */

	public boolean checkTable(String TableName) {
		SQLiteDatabase db = this.getReadableDatabase();
		// The table name is placed inside a quoted literal, so a name that contains a quote
		// changes the query.
		String sql = String.format("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='%s';",TableName);
		Cursor c = db.rawQuery(sql, null);
		c.moveToFirst();
		// The count is compared as text, so only exactly one matching table gives true.
		return c.getString(0).equals("1");
		}

	/**
	 * 
	 * 部屋の位置データを作成するメソッド
	 * 
	 * @param inStatement
	 * 
	 * @return RoomPosition
	 */
	public RoomPosition createRoomPointData(Cursor inStatement)
	{
		int nRoomPointNo = inStatement.getInt(0);
		// Missing point and file name text become empty strings. The number columns follow
		// Cursor.getInt.
		String cRoomPoint = inStatement.getString(1) == null ? "" : inStatement.getString(1);
		String roomFileName = inStatement.getString(2) == null ? "" : inStatement.getString(2);
		int nPinType = inStatement.getInt(3);
		int nRoomNo = inStatement.getInt(4);
		int nSubNo = inStatement.getInt(5);

		RoomPosition data = new RoomPosition();
		data.mRoomPointNo = nRoomPointNo;
		data.mRoomPoint = cRoomPoint;
		data.mRoomFileName = roomFileName;
		data.pinType = nPinType;
		data.mRoomNo = nRoomNo;
		data.mRoomSubNo = nSubNo;
		return data;

	}
	
	/**
	 * 
	 * IDとURLをGetするメソッド
	 * 
	 * @param inStatement
	 * 
	 * @return RoomNavigation
	 */
	public RoomNavigation createNavigationData(Cursor inStatement)
	{
		int nNo = inStatement.getInt(0);
		// A NULL ID or URL becomes an empty string, so callers can use the values directly.
		String cID = inStatement.getString(1) == null ? "" : inStatement.getString(1);
		String navigationURL = inStatement.getString(2) == null ? "" : inStatement.getString(2);

		RoomNavigation data = new RoomNavigation();
		data.mNo = nNo;
		data.mNavigationID = cID;
		data.mNavigationURL = navigationURL;
		return data;

	}

	/**
	 * 
	 * スケジュール項目用のデータを作成するメソッド
	 * 
	 * @param inStatement
	 * @return ScheduleItem
	 */
	public ScheduleItem createScheduleItemData(Cursor inStatement)
	{
		int pinnNo = inStatement.getInt(0);
		String roomName1 = inStatement.getString(1);
		String roomName2 = inStatement.getString(2);
		int sessionNo = inStatement.getInt(3);
		String sessionName = inStatement.getString(4);
		String cSessionSubName = inStatement.getString(5);
		String cSessionStartTime = inStatement.getString(6);
		String cSessionEndTime = inStatement.getString(7);
		String cItemName = inStatement.getString(8);
		String cCategoryColor = inStatement.getString(9);
		int nInvalidSearch = inStatement.getInt(10);
		int sessionBookmarked = inStatement.getInt(11);
		// This is a count taken from the query, not a flag, and it is stored unchanged.
		int abstractBookmarkCount = inStatement.getInt(12);

		ScheduleItem data = new ScheduleItem();
		data.mRoomNo = pinnNo;
		data.mRoomName1 = roomName1;
		data.mRoomName2 = roomName2;
		data.mSessionNo = sessionNo;
		data.mSessionName = sessionName;
		data.mSessionSubName = cSessionSubName;
		data.mStartTime = cSessionStartTime;
		data.mEndTime = cSessionEndTime;
		data.mItemName = cItemName;
		data.mCategoryColor = cCategoryColor;
		data.mInvalidSearch = nInvalidSearch;
		// Only the value 1 counts as session bookmarked. Any other value, including 2, gives
		// false.
		data.mSessionBookmaked = sessionBookmarked == 1 ? true : false;
		data.mAbstractBookmarkCount = abstractBookmarkCount;
		return data;
	}

	/**
	 * 
	 * セッション一覧用のデータを作成するメソッド
	 * 
	 * @param inStatement
	 * @return SessionInfo
	 */
	public SessionInfo createSessionInfoData(Cursor inStatement)
	{
		int nSessionNo = inStatement.getInt(0);
		String cSessionName = inStatement.getString(1);
		String cSessionName2 = inStatement.getString(2);
		int nRoomNo = inStatement.getInt(3);
		String cStartTime = inStatement.getString(4);
		String cEndTime = inStatement.getString(5);

		int sessionNo = nSessionNo;
		String sessionName = cSessionName;
		String sessionName2 = cSessionName2;
		int roomNo = nRoomNo;
		String startTime = cStartTime;
		String endTime = cEndTime;

		SessionInfo data = new SessionInfo();
		data.mSessionNo = sessionNo;
		data.mSessionName = sessionName;
		data.mSessionName2 = sessionName2;
		data.mRoomNo = roomNo;
		data.mStartTime = startTime;
		data.mEndTime = endTime;
		// The room, color and bookmark columns are read only when the query returns more than the
		// six basic columns. With exactly six, those fields keep their defaults.
		if (inStatement.getColumnCount() > 6)
		{
			String cRoomName1 = inStatement.getString(6);
			String cRoomName2 = inStatement.getString(7);
			String cColor = inStatement.getString(8);
			String cRoomID = inStatement.getString(9);
			int nBookmark = inStatement.getInt(10);
			int nAbstractBookmark = inStatement.getInt(11);
			String roomName1 = cRoomName1;
			String roomName2 = cRoomName2;
			String color = cColor;
			String roomID = cRoomID;

			data.mRoomName1 = roomName1;
			data.mRoomName2 = roomName2;
			data.mCategoryColor = color;
			data.mRoomID = roomID;
			// A session is shown as bookmarked if the session itself or any of its abstracts is
			// bookmarked. For example, 0 and 3 give 1, and 0 and 0 give 0.
			data.mBookmarked = nBookmark  == 0 && nAbstractBookmark == 0 ? 0 : 1;
		}
		return data;
	}

	/**
	 * 
	 * ブックマーク一覧用のデータを作成するメソッド
	 * 
	 * @param inStatement
	 * @return SessionInfo
	 */
	public SessionInfo createSessionBookmarkData(Cursor inStatement)
	{
		// Expects the seven bookmark-list columns in this order. NULL text is kept as null.
		int nNo = inStatement.getInt(0);
		String cTitle = inStatement.getString(1);
		String cSubTitle = inStatement.getString(2);
		String cUpdate = inStatement.getString(3);
		int nBookmarked = inStatement.getInt(4);
		String cMemo = inStatement.getString(5);
		String cColor = inStatement.getString(6);

		int no = nNo;
		String title = cTitle;
		String subTitle = cSubTitle;
		String strUpdate = cUpdate;
		int bookmarked = nBookmarked;
		String memo = cMemo;
		String color = cColor;

		SessionInfo data = new SessionInfo();
		data.mSessionNo = no;
		data.mSessionName = title;
		data.mSessionName2 = subTitle;
		data.mUpdate = strUpdate;
		data.mBookmarked = bookmarked;
		data.mMemo = memo;
		data.mCategoryColor = color;
		return data;
	}

	/**
	 * 
	 * 学会アプリ設定用のデータを作成するメソッド
	 * 
	 * @param inStatement
	 * @return AppSettingInfo
	 */
	public AppSettingInfo createAppSettingInfoData(Cursor inStatement)
	{
		int nAppSettingInfoNo = inStatement.getInt(0);
		String cStartDate = inStatement.getString(1);
		String cEndDate = inStatement.getString(2);
		String cStartTime = inStatement.getString(3);
		String cEndTime = inStatement.getString(4);
		String cHomePageTitle1 = inStatement.getString(5);
		String cHomePageURL1 = inStatement.getString(6);
		String cHomePageTitle2 = inStatement.getString(7);
		String cHomePageURL2 = inStatement.getString(8);
		String cHomePageTitle3 = inStatement.getString(9);
		String cHomePageURL3 = inStatement.getString(10);
		String cHomePageTitle4 = inStatement.getString(11);
		String cHomePageURL4 = inStatement.getString(12);
		String cQuestionnaireURL = inStatement.getString(13);
		String cPresidentBtnTitle1 = inStatement.getString(14);
		String cPresidentCnvName1 = inStatement.getString(15);
		String cPresidentProfile1 = inStatement.getString(16);
		String cGreetingText1 = inStatement.getString(17);
		String cPresidentBtnTitle2 = inStatement.getString(18);
		String cPresidentCnvName2 = inStatement.getString(19);
		String cPresidentProfile2 = inStatement.getString(20);
		String cGreetingText2 = inStatement.getString(21);
		String cPresidentBtnTitle3 = inStatement.getString(22);
		String cPresidentCnvName3 = inStatement.getString(23);
		String cPresidentProfile3 = inStatement.getString(24);
		String cGreetingText3 = inStatement.getString(25);
		String cPresidentBtnTitle4 = inStatement.getString(26);
		String cPresidentCnvName4 = inStatement.getString(27);
		String cPresidentProfile4 = inStatement.getString(28);
		String cGreetingText4 = inStatement.getString(29);

		int appSettingInfoNo = nAppSettingInfoNo;
		String startDate = cStartDate;
		String endDate = cEndDate;
		String startTime = cStartTime;
		String endTime = cEndTime;
		// The day count and the hour value are fixed at 3 and 14 and are not read from the row.
		int conferenceDayCount = 3;
		int elapseTimeHourOfDay = 14;
		String homePageTitle1 = cHomePageTitle1;
		String homePageURL1 = cHomePageURL1;
		String homePageTitle2 = cHomePageTitle2;
		String homePageURL2 = cHomePageURL2;
		String homePageTitle3 = cHomePageTitle3;
		String homePageURL3 = cHomePageURL3;
		String homePageTitle4 = cHomePageTitle4;
		String homePageURL4 = cHomePageURL4;
		String questionnaireURL = cQuestionnaireURL;
		String presidentBtnTitle1 = cPresidentBtnTitle1;
		String presidentCnvName1 = cPresidentCnvName1;
		String presidentProfile1 = cPresidentProfile1;
		String greetingText1 = cGreetingText1;
		String presidentBtnTitle2 = cPresidentBtnTitle2;
		String presidentCnvName2 = cPresidentCnvName2;
		String presidentProfile2 = cPresidentProfile2;
		String greetingText2 = cGreetingText2;
		String presidentBtnTitle3 = cPresidentBtnTitle3;
		String presidentCnvName3 = cPresidentCnvName3;
		String presidentProfile3 = cPresidentProfile3;
		String greetingText3 = cGreetingText3;
		String presidentBtnTitle4 = cPresidentBtnTitle4;
		String presidentCnvName4 = cPresidentCnvName4;
		String presidentProfile4 = cPresidentProfile4;
		String greetingText4 = cGreetingText4;

		AppSettingInfo data = new AppSettingInfo();
		data.appSettingInfoNo = appSettingInfoNo;
		// NULL date and time columns become empty strings so later parsing always receives a
		// string.
		data.mConferenceStartDate = startDate != null ? startDate : "";
		data.mConferenceEndDate = endDate != null ? endDate : "";
		data.mStartTimeHourOfDay = startTime != null ? startTime : "";
		data.mEndTimeHourOfDay = endTime != null ? endTime : "";
		data.conferenceDayCount = conferenceDayCount;
		data.elapseTimeHourOfDay = elapseTimeHourOfDay;

		// Empty or NULL entries are dropped, so list positions do not match the slot numbers. For
		// example, if title 2 is empty, title 3 ends up at index 1. Each list is filtered on its
		// own, so titles and URLs stay aligned only when the same slots are filled in both.
		data.mSocietyHomePageTitles = new ArrayList<String>();
		if (homePageTitle1 != null && homePageTitle1.length() > 0)
			data.mSocietyHomePageTitles.add(homePageTitle1);
		if (homePageTitle2 != null && homePageTitle2.length() > 0)
			data.mSocietyHomePageTitles.add(homePageTitle2);
		if (homePageTitle3 != null && homePageTitle3.length() > 0)
			data.mSocietyHomePageTitles.add(homePageTitle3);
		if (homePageTitle4 != null && homePageTitle4.length() > 0)
			data.mSocietyHomePageTitles.add(homePageTitle4);

		data.mSocietyHomePageURLs = new ArrayList<String>();
		if (homePageURL1 != null && homePageURL1.length() > 0)
			data.mSocietyHomePageURLs.add(homePageURL1);
		if (homePageURL2 != null && homePageURL2.length() > 0)
			data.mSocietyHomePageURLs.add(homePageURL2);
		if (homePageURL3 != null && homePageURL3.length() > 0)
			data.mSocietyHomePageURLs.add(homePageURL3);
		if (homePageURL4 != null && homePageURL4.length() > 0)
			data.mSocietyHomePageURLs.add(homePageURL4);

		data.mQuestionnaireURL = questionnaireURL != null ? questionnaireURL : "";
		// The president button, name, profile and greeting lists follow the same rule. Each has up
		// to four entries, and empty slots are removed independently of the other lists.
		data.mPresidentBtnTitles = new ArrayList<String>();
		if (presidentBtnTitle1 != null && presidentBtnTitle1.length() > 0)
			data.mPresidentBtnTitles.add(presidentBtnTitle1);
		if (presidentBtnTitle2 != null && presidentBtnTitle2.length() > 0)
			data.mPresidentBtnTitles.add(presidentBtnTitle2);
		if (presidentBtnTitle3 != null && presidentBtnTitle3.length() > 0)
			data.mPresidentBtnTitles.add(presidentBtnTitle3);
		if (presidentBtnTitle4 != null && presidentBtnTitle4.length() > 0)
			data.mPresidentBtnTitles.add(presidentBtnTitle4);

		data.mPresidentCnvNames = new ArrayList<String>();
		if (presidentCnvName1 != null && presidentCnvName1.length() > 0)
			data.mPresidentCnvNames.add(presidentCnvName1);
		if (presidentCnvName2 != null && presidentCnvName2.length() > 0)
			data.mPresidentCnvNames.add(presidentCnvName2);
		if (presidentCnvName3 != null && presidentCnvName3.length() > 0)
			data.mPresidentCnvNames.add(presidentCnvName3);
		if (presidentCnvName4 != null && presidentCnvName4.length() > 0)
			data.mPresidentCnvNames.add(presidentCnvName4);

		data.mPresidentProfiles = new ArrayList<String>();
		if (presidentProfile1 != null && presidentProfile1.length() > 0)
			data.mPresidentProfiles.add(presidentProfile1);
		if (presidentProfile2 != null && presidentProfile2.length() > 0)
			data.mPresidentProfiles.add(presidentProfile2);
		if (presidentProfile3 != null && presidentProfile3.length() > 0)
			data.mPresidentProfiles.add(presidentProfile3);
		if (presidentProfile4 != null && presidentProfile4.length() > 0)
			data.mPresidentProfiles.add(presidentProfile4);

		data.mGreetingTexts = new ArrayList<String>();
		if (greetingText1 != null && greetingText1.length() > 0)
			data.mGreetingTexts.add(greetingText1);
		if (greetingText2 != null && greetingText2.length() > 0)
			data.mGreetingTexts.add(greetingText2);
		if (greetingText3 != null && greetingText3.length() > 0)
			data.mGreetingTexts.add(greetingText3);
		if (greetingText4 != null && greetingText4.length() > 0)
			data.mGreetingTexts.add(greetingText4);

		return data;
	}

}
