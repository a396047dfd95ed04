package jp.co.telvivio.endoscopic.society.database;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;

public class DatabaseManager extends SQLiteOpenHelper {

	private Context mContext;
	
	// ユーザーデータベース名
    public static String dUserInfoDataBaseName = "JamsUserData.sql";
	
	// ユーザーデータベースを開く時のヘルパー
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

	// いいね!状態を更新する
	public boolean updateLikeAtNo(int inNo, boolean inLike, String inUpdate, int inType) {
		
		boolean isSuccess = false;
		// The path comes from GetUserInfoDatabaseFolderPath(false) plus the file name; if no file
		// is there, the method returns false and does not create a database.
		String sUserDataBasePath = this.GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		
		// Numbers of zero or below are refused before any file or database access, so the result
		// is false.
		if (inNo <= 0) {
			return isSuccess;
		}
		
		File fm = new File(sUserDataBasePath);
		if (fm.exists() == false) {
			return isSuccess;
		}

		// This writes through the separate user-data helper (JamsUserData.sql, version 2), not
		// through this helper's own database. Its onCreate and onUpgrade do nothing, so the tables
		// must already exist in the file.
		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();
				
		// IsLiked is stored as 1 for liked and 0 otherwise.
		int nBookMarkState = 0; if (inLike) nBookMarkState = 1;
		if (database.isOpen()) {
			String sExecuteSQL = "";
			
			String sSelectFormat = "";
			// Only types 0, 1 and 2 pick a table. Any other type leaves the format empty, so the
			// existence check runs an empty statement.
			switch (inType) {
			case 0: 
				sSelectFormat = "SELECT * FROM tblBookmark WHERE AbstractNo=%d"; 
				break;
				
			case 1: 
				sSelectFormat = "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d"; 
				break;
				
			case 2: 
				sSelectFormat = "SELECT * FROM tblExhibitBookmark WHERE ExhibitorNo=%d"; 
				break;
			}
			
			String sSaveData;
			
			// The key is formatted with %d, so it goes into the SQL as a plain integer and needs
			// no quoting.
			sSaveData = String.format(sSelectFormat, inNo);
			boolean isExist = this.isExistedData(database, sSaveData);

			// Escape single quotes so the value stays inside its SQL string literal
			String sUpdateValue = String.valueOf(inUpdate).replace("'", "''");
			// An existing row only has IsLiked and strUpdate changed, which keeps its bookmark,
			// calendar id and memo.
			if (isExist) {
				String sUpdateFormat = "";
				// For a type outside 0 to 2 the format stays empty, sExecuteSQL becomes an empty
				// string, and nothing is run.
				switch (inType) {
				case 0: 
					sUpdateFormat = "UPDATE tblBookmark SET IsLiked=%d, strUpdate='%s' WHERE AbstractNo=%d";
					break;

				case 1:
					sUpdateFormat = "UPDATE tblSessionBookmark SET IsLiked=%d, strUpdate='%s' WHERE SessionNo=%d";
					break;

				case 2:
					sUpdateFormat = "UPDATE tblExhibitBookmark SET IsLiked=%d, strUpdate='%s' WHERE ExhibitorNo=%d";
					break;
				}
				
				sExecuteSQL = String.format(sUpdateFormat, nBookMarkState, sUpdateValue, inNo);

			}
			else {
				String sInsertFormat = "";
				
				// A new row starts with IsBookmarked 0 and an empty calendar id and memo, so only
				// the like state and update text are set.
				switch (inType) {
				case 0: 
					sInsertFormat = "INSERT INTO tblBookmark (AbstractNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";
					break;

				case 1:
					sInsertFormat = "INSERT INTO tblSessionBookmark (SessionNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";
					break;
					
				case 2:
					// In the exhibit table the insert uses the column ExhibitNo, while the select
					// and update use ExhibitorNo.
					sInsertFormat = "INSERT INTO tblExhibitBookmark (ExhibitNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";
					break;
				}
				
				// Arguments follow the placeholders in order: key, bookmark flag 0, calendar id,
				// update text, memo, like state. For example, inNo=12 and inLike=true insert (12,
				// 0, '', text, '', 1).
				sExecuteSQL = String.format(sInsertFormat, inNo, 0, "", sUpdateValue, "", nBookMarkState);
			}
			
			// An empty statement means the type was not recognised, so false is returned and the
			// database stays open.
			if (sExecuteSQL.length() > 0) {
				// rawQuery compiles the UPDATE or INSERT lazily. The statement only runs when the
				// cursor is stepped, which is why the loop follows.
				Cursor cursor = database.rawQuery(sExecuteSQL, null);
				
				if (cursor != null) {
					// The loop body is empty on purpose. Stepping the cursor is what makes the
					// write happen.
					while (cursor.moveToNext()) {
						
					}
				}
				cursor.close();
				
				// Success only means a statement was built and stepped. It does not report how
				// many rows changed.
				isSuccess = true;
			}
			
			database.close();
		}
		
		return isSuccess;
	}

	// 著者名の絞り込みの件数をかえす
	public int countSelectAuthorlikeSearch(String inSQL) {
		
		int retcount = 0;

		SQLiteDatabase database = this.getReadableDatabase();

		if (database.isOpen()) {
			
			Cursor cursor = database.rawQuery(inSQL, null);
			if (cursor != null) {
				
				// If several rows come back, the last row's first column wins. With no rows the
				// result is 0.
				while (cursor.moveToNext()) {
					retcount = cursor.getInt(0);
				}
				cursor.close();
			}
			database.close();

		}

		return retcount;
	}

	// フィールドから抄録リストデータを作成する
	public AbstractBasicData createAbstractListData(Cursor inStatement) {
		AbstractBasicData rtnData = new AbstractBasicData();
		
		// 演題No
		rtnData.mAbstractNo = inStatement.getInt(0);
		// 演題ID
		rtnData.mAbstractID = inStatement.getString(1) == null ? "" : inStatement.getString(1);
		// コスポンサーシップ
		rtnData.mCosponsorship = inStatement.getString(2) == null ? "" : inStatement.getString(2);
		// 開始日時
		rtnData.mStartDate = inStatement.getString(3) == null ? "" : inStatement.getString(3);
		// 終了日時
		rtnData.mEndDate = inStatement.getString(4) == null ? "" : inStatement.getString(4);
		// ROOMNO
		rtnData.mRoomNo = inStatement.getInt(5);
		// 学会No
		rtnData.nSocietyNo = inStatement.getInt(6);
		// ROOM_NAME1
		rtnData.mRoomName1 = inStatement.getString(7) == null ? "" : inStatement.getString(7);
		// ROOM_NAME2
		rtnData.mRoomName2 = inStatement.getString(8) == null ? "" : inStatement.getString(8);
		// Room invalid map
		rtnData.mRoomInvalidMap = inStatement.getInt(10);
		// セッションNo
		rtnData.mSessionNo = inStatement.getInt(11);
		// セッションタイトル
		rtnData.mSessionName = inStatement.getString(12) == null ? "" : inStatement.getString(12);
		// サブセッションタイトル
		rtnData.mSubSessionName = inStatement.getString(13) == null ? "" : inStatement.getString(13);
		// カテゴリカラー
		rtnData.mCategoryColor = inStatement.getString(14) == null ? "" : inStatement.getString(14);
		// ポスト名
		rtnData.mPostName = inStatement.getString(15) == null ? "" : inStatement.getString(15);
		// HOST
		rtnData.mHostNo = inStatement.getString(16) == null ? "" : inStatement.getString(16);
		// Host greeting title
		rtnData.mHostGreetingTitle = inStatement.getString(17) == null ? "" : inStatement.getString(17);
		// Host greeting
		rtnData.mHostGreeting = inStatement.getString(18) == null ? "" : inStatement.getString(18);
		// Presenter flag
		rtnData.mPresenterFlg = inStatement.getString(19) == null ? "" : inStatement.getString(19);
		// Presenter no
		rtnData.mPresenterNo = inStatement.getString(20) == null ? "" : inStatement.getString(20);
		// Author flag
		rtnData.mAuthorFlg = inStatement.getString(21) == null ? "" : inStatement.getString(21);
		// Author no
		rtnData.mAuthorNo = inStatement.getString(22) == null ? "" : inStatement.getString(22);
		// Commentator no
		rtnData.mCommentatorNo = inStatement.getString(23) == null ? "" : inStatement.getString(23);
		// 演題名
		rtnData.mAbstractTitle = inStatement.getString(24) == null ? "" : inStatement.getString(24);
		// Abstract start time
		rtnData.mAbstractStartTime = inStatement.getString(25) == null ? "" : inStatement.getString(25);
		// Abstract end time
		rtnData.mAbstractEndTime = inStatement.getString(26) == null ? "" : inStatement.getString(26);
		// Asterisk host
		rtnData.mAsteriskHost = inStatement.getString(27) == null ? "" : inStatement.getString(27);
		// Asterisk presenter
		rtnData.mAsteriskPresenter = inStatement.getString(28) == null ? "" : inStatement.getString(28);
		// Asterisk author
		rtnData.mAsteriskAuthor = inStatement.getString(29) == null ? "" : inStatement.getString(29);
		// Commentator flag
		rtnData.mCommentatorFlag = inStatement.getString(30) == null ? "" : inStatement.getString(30);
		// Asterisk commentator
		rtnData.mAsteriskCommentator = inStatement.getString(31) == null ? "" : inStatement.getString(31);
		// 抄録
		rtnData.mAbstract = inStatement.getString(32) == null ? "" : inStatement.getString(32);
		// 抄録画像
		rtnData.mAbstractImage = inStatement.getString(33) == null ? "" : inStatement.getString(33);
		// 抄録URL
		rtnData.mAbstractURL = inStatement.getString(34) == null ? "" : inStatement.getString(34);
		// 抄録Memo
		rtnData.mAbstractMemo = inStatement.getString(36) == null ? "" : inStatement.getString(36);
		// 抄録like update
		rtnData.mAbstractBookMarkUpdate = inStatement.getString(37) == null ? ""  : inStatement.getString(37);
		// 抄録like
		rtnData.nIsLiked = inStatement.getInt(38) == 0  ? false : true;
		// セッションメモ
		rtnData.mSessionMemo = inStatement.getString(40) == null ? "" : inStatement.getString(40);
		// スケジュールに入れる
		rtnData.mIsBookmarked = inStatement.getInt(35) == 0  ? false : true;
		rtnData.mIsSessionBookmarked = inStatement.getInt(39) == 0  ? false : true;
		
		return rtnData;
	}
	
	// フィールドから人物情報データを作成する
	public PersonInfo createPersonInfoData(Cursor inStatement) {
		PersonInfo rtnData = new PersonInfo();
		
		// 人物No
		rtnData.mPersonNo = inStatement.getString(0);
		// Person name
		rtnData.mPersonName = inStatement.getString(1);
		// Person name comma
		rtnData.mPersonNameComma = inStatement.getString(2);
		// Person name kana
		rtnData.mPersonNameKana  = inStatement.getString(3);
		// Person attending
		rtnData.mPersonAttending = inStatement.getString(4);
		
		return rtnData;
	}
	
	// Build a Room object from the current cursor row
	public Room createRoomData(Cursor inStatement) {
		Room rtnData = new Room();
		
		// room no
		rtnData.mRoomNo = inStatement.getInt(0);
		// Room name
		rtnData.mRoomName = inStatement.getString(1);
		// Room name 2
		rtnData.mRoomName2 = inStatement.getString(2);
		// Room id
		rtnData.mRoomID = inStatement.getString(3);
		
		return rtnData;
	}

	// Check whether the target table exists in the current database
	public boolean checkTable(String TableName) {
		
		SQLiteDatabase db = getReadableDatabase();
		// Escape single quotes so the name stays inside its SQL string literal
    	String query = String.format("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='%s';", String.valueOf(TableName).replace("'", "''"));

    	Cursor c = db.rawQuery(query, null);
    	c.moveToFirst();
    	// COUNT(*) always yields one row. "1" means the table exists and "0" means it does not.
    	if (c.getString(0).equals("1")) {
    	    return true;
    	}
    	
    	return false;
	}
	// フィールドから座標点データを作成する
	public RoomPosition createRoomPointData(Cursor inStatement) {
		RoomPosition rtnData = new RoomPosition();
		
		// Room point no
		rtnData.mRoomPointNo = inStatement.getInt(0);
		// Room point
		rtnData.mRoomPoint = "";
		if (inStatement.getString(1) != null) rtnData.mRoomPoint = inStatement.getString(1);
		// Room file name
		rtnData.mRoomFileName = inStatement.getString(2) == null ? "" : inStatement.getString(2);
		// Pin type
		rtnData.pinType = inStatement.getInt(3);
		// Room No
		rtnData.mRoomNo = inStatement.getInt(4);
		// Room sub no
		rtnData.mRoomSubNo = inStatement.getInt(5);
		
		return rtnData;
	}
	
	// Build a navigation data object from the current cursor row
	public RoomNavigation createNavigationData(Cursor inStatement) {
		RoomNavigation rtnData = new RoomNavigation();
		
		// No
		rtnData.mNo = inStatement.getInt(0);
		// Navigation id
		rtnData.mNavigationID = "";
		if (inStatement.getString(1) != null) rtnData.mNavigationID = inStatement.getString(1);
		// navigation url
		rtnData.mNavigationURL = inStatement.getString(2) == null ? "" : inStatement.getString(2);
		
		return rtnData;
	}
	
	// Build a schedule item object from the current cursor row
	public ScheduleItem createScheduleItemData(Cursor inStatement) {
		ScheduleItem rtnData = new ScheduleItem();
		
		// room no
		rtnData.mRoomNo = inStatement.getInt(0);
		// room name1
		rtnData.mRoomName1 = inStatement.getString(1);
		// room name2
		rtnData.mRoomName2 = inStatement.getString(2);
		// session no
		rtnData.mSessionNo = inStatement.getInt(3);
		// session name
		rtnData.mSessionName = inStatement.getString(4);
		// session sub name
		rtnData.mSessionSubName = inStatement.getString(5);
		// start time
		rtnData.mStartTime = inStatement.getString(6);
		// end time
		rtnData.mEndTime = inStatement.getString(7);
		// item name
		rtnData.mItemName = inStatement.getString(8);
		// category color
		rtnData.mCategoryColor = inStatement.getString(9);
		// invalid search presence
		rtnData.mInvalidSearch = inStatement.getInt(10);
		// bookmarked
		rtnData.mSessionBookmaked = inStatement.getInt(11) == 1;
		// abstractcount
		rtnData.mAbstractBookmarkCount = inStatement.getInt(12);
		
		return rtnData;
	}
	
	// Build a session info object from the current cursor row
	public SessionInfo createSessionInfoData(Cursor inStatement) {
		SessionInfo rtnData = new SessionInfo();
		
		// session no
		rtnData.mSessionNo = inStatement.getInt(0);
		// session name
		rtnData.mSessionName = inStatement.getString(1);
		// session name2
		rtnData.mSessionName2 = inStatement.getString(2);
		// room no
		rtnData.mRoomNo = inStatement.getInt(3);
		// start time
		rtnData.mStartTime = inStatement.getString(4);
		// end time
		rtnData.mEndTime = inStatement.getString(5);

		// Rows with six columns or fewer carry only the basic session fields, and the room, colour
		// and bookmark fields keep their defaults. Rows with more must have at least 12 columns.
		if (inStatement.getColumnCount() > 6) {
			// room name1
			rtnData.mRoomName1 = inStatement.getString(6);
			// room name2
			rtnData.mRoomName2 = inStatement.getString(7);
			// category color
			rtnData.mCategoryColor = inStatement.getString(8);
			// room ID
			rtnData.mRoomID = inStatement.getString(9);
			int bookmarked = inStatement.getInt(10);
			int abstractBookmarked = inStatement.getInt(11);
			// The session shows as bookmarked (1) if the session itself or any abstract flag is
			// non-zero. For example, 0 and 3 give 1, and 0 and 0 give 0.
			rtnData.mBookmarked = (bookmarked == 0 && abstractBookmarked == 0) ? 0 : 1;
		}

		return rtnData;
	}
	
	// Build session bookmark data from the current cursor row
	public SessionInfo createSessionBookmarkData(Cursor inStatement) {
		SessionInfo rtnData = new SessionInfo();
		
		// セッションNo
		rtnData.mSessionNo = inStatement.getInt(0);
		// セッションタイトル１
		String sessionname = inStatement.getString(1);
		rtnData.mSessionName = sessionname;
		// セッションタイトル２
		String sesstitle = inStatement.getString(2);
		rtnData.mSessionName2 = sesstitle;
		// 更新情報
		rtnData.mUpdate = inStatement.getString(3);
		// Bookmarked
		rtnData.mBookmarked = inStatement.getInt(4);
		// Memo
		rtnData.mMemo = inStatement.getString(5);
		// Category color
		rtnData.mCategoryColor = inStatement.getString(6);
		
		return rtnData;
	}
	
	// DBのデータから学会設定情報データを作成する
	public AppSettingInfo createAppSettingInfoData(Cursor inStatement) {

		// 学会設定情報
		AppSettingInfo rtnData = new AppSettingInfo();

		// No
		rtnData.appSettingInfoNo = inStatement.getInt(0);

		// Conference start date
		String info = inStatement.getString(1);
		rtnData.mConferenceStartDate = (info == null) ? "" : info;
		// Conference end date
		info = inStatement.getString(2);
		rtnData.mConferenceEndDate = (info == null) ? "" : info;
		// Start time hour of day
		info = inStatement.getString(3);
		rtnData.mStartTimeHourOfDay = (info == null) ? "" : info;
		// End time hour of day
		info = inStatement.getString(4);
		rtnData.mEndTimeHourOfDay = (info == null) ? "" : info;
		// Conference day count
		rtnData.conferenceDayCount = 3;
		// Elapce time hour of day
		rtnData.elapseTimeHourOfDay = 14;

		// Society homepage titles
		rtnData.mSocietyHomePageTitles = new ArrayList<String>();

		// Society homepage title1
		String homepagetitle1  = inStatement.getString(5);
		// Empty or null entries are skipped, so each list holds 0 to 4 items. A title and URL at
		// the same list index may come from different column pairs when gaps occur.
		if (homepagetitle1 != null && homepagetitle1.length() > 0) rtnData.mSocietyHomePageTitles.add(homepagetitle1 );
		// Society homepage title2
		String homepagetitle2  = inStatement.getString(7);
		if (homepagetitle2 != null && homepagetitle2.length() > 0) rtnData.mSocietyHomePageTitles.add(homepagetitle2 );
		// Society homepage title3
		String homepagetitle3  = inStatement.getString(9);
		if (homepagetitle3 != null && homepagetitle3.length() > 0) rtnData.mSocietyHomePageTitles.add(homepagetitle3 );
		// Society homepage title4
		String homepagetitle4  = inStatement.getString(11);
		if (homepagetitle4 != null && homepagetitle4.length() > 0) rtnData.mSocietyHomePageTitles.add(homepagetitle4 );

		// Society homepage URL
		rtnData.mSocietyHomePageURLs = new ArrayList<String>();

		// Society homepage URL1
		String homepageurl1  = inStatement.getString(6);
		if (homepageurl1 != null && homepageurl1.length() > 0) rtnData.mSocietyHomePageURLs.add(homepageurl1 );
		// Society homepage URL2
		String homepageurl2  = inStatement.getString(8);
		if (homepageurl2 != null && homepageurl2.length() > 0) rtnData.mSocietyHomePageURLs.add(homepageurl2 );
		// Society homepage URL3
		String homepageurl3  = inStatement.getString(10);
		if (homepageurl3 != null && homepageurl3.length() > 0) rtnData.mSocietyHomePageURLs.add(homepageurl3 );
		// Society homepage URL4
		String homepageurl4  = inStatement.getString(12);
		if (homepageurl4 != null && homepageurl4.length() > 0) rtnData.mSocietyHomePageURLs.add(homepageurl4 );

		// Questionnaire URL
		info = inStatement.getString(13);
		rtnData.mQuestionnaireURL = (info == null) ? "" : info;

		// President button titles
		rtnData.mPresidentBtnTitles = new ArrayList<String>();

		// President button title 1
		String presidentbtntitle1  = inStatement.getString(14);
		// The president lists are filtered separately too, so index i in one list only lines up
		// with index i in the others when no slot before it is blank.
		if (presidentbtntitle1 != null && presidentbtntitle1.length() > 0) rtnData.mPresidentBtnTitles.add(presidentbtntitle1);
		// President button title 2
		String presidentbtntitle2  = inStatement.getString(18);
		if (presidentbtntitle2 != null && presidentbtntitle2.length() > 0) rtnData.mPresidentBtnTitles.add(presidentbtntitle2);
		// President button title 3
		String presidentbtntitle3  = inStatement.getString(22);
		if (presidentbtntitle3 != null && presidentbtntitle3.length() > 0) rtnData.mPresidentBtnTitles.add(presidentbtntitle3);
		// President button title 4
		String presidentbtntitle4  = inStatement.getString(26);
		if (presidentbtntitle4 != null && presidentbtntitle4.length() > 0) rtnData.mPresidentBtnTitles.add(presidentbtntitle4);

		// President cnv names
		rtnData.mPresidentCnvNames = new ArrayList<String>();

		// President cnv names 1
		String presidentcnvname1  = inStatement.getString(15);
		if (presidentcnvname1 != null && presidentcnvname1.length() > 0) rtnData.mPresidentCnvNames.add(presidentcnvname1);
		// President cnv names 2
		String presidentcnvname2  = inStatement.getString(19);
		if (presidentcnvname2 != null && presidentcnvname2.length() > 0) rtnData.mPresidentCnvNames.add(presidentcnvname2);
		// President cnv names 3
		String presidentcnvname3  = inStatement.getString(23);
		if (presidentcnvname3 != null && presidentcnvname3.length() > 0) rtnData.mPresidentCnvNames.add(presidentcnvname3);
		// President cnv names 4
		String presidentcnvname4  = inStatement.getString(27);
		if (presidentcnvname4 != null && presidentcnvname4.length() > 0) rtnData.mPresidentCnvNames.add(presidentcnvname4);

		// President profiles
		rtnData.mPresidentProfiles = new ArrayList<String>();

		// President profile 1
		String presidentprofile1  = inStatement.getString(16);
		if (presidentprofile1 != null && presidentprofile1.length() > 0) rtnData.mPresidentProfiles.add(presidentprofile1);
		// President profile 2
		String presidentprofile2  = inStatement.getString(20);
		if (presidentprofile2 != null && presidentprofile2.length() > 0) rtnData.mPresidentProfiles.add(presidentprofile2);
		// President profile 3
		String presidentprofile3  = inStatement.getString(24);
		if (presidentprofile3 != null && presidentprofile3.length() > 0) rtnData.mPresidentProfiles.add(presidentprofile3);
		// President profile 4
		String presidentprofile4  = inStatement.getString(28);
		if (presidentprofile4 != null && presidentprofile4.length() > 0) rtnData.mPresidentProfiles.add(presidentprofile4);

		// Greeting texts
		rtnData.mGreetingTexts = new ArrayList<String>();

		// Greeting text 1
		String greetingtext1  = inStatement.getString(17);
		if (greetingtext1 != null && greetingtext1.length() > 0) rtnData.mGreetingTexts.add(greetingtext1);
		// Greeting text 2
		String greetingtext2  = inStatement.getString(21);
		if (greetingtext2 != null && greetingtext2.length() > 0) rtnData.mGreetingTexts.add(greetingtext2);
		// Greeting text 3
		String greetingtext3  = inStatement.getString(25);
		if (greetingtext3 != null && greetingtext3.length() > 0) rtnData.mGreetingTexts.add(greetingtext3);
		// Greeting text 4
		String greetingtext4  = inStatement.getString(29);
		if (greetingtext4 != null && greetingtext4.length() > 0) rtnData.mGreetingTexts.add(greetingtext4);

		return rtnData;
	}
}
