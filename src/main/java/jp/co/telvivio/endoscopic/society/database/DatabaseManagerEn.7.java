package jp.co.telvivio.endoscopic.society.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import jp.co.telvivio.android.util.KanaIndexString;

public class DatabaseManagerEn extends SQLiteOpenHelper {


	/**
	 * Maps one schedule row in column order: no, title, start, end. Nulls are kept as they are.
	 */
	public MyScaduleData createMyScadule(Cursor inStatement) {

		int nNo = inStatement.getInt(0);
		String cTitle = inStatement.getString(1);
		String cStartDate = inStatement.getString(2);
		String cEndDate = inStatement.getString(3);

		MyScaduleData data = new MyScaduleData();
		data.nNo = nNo;
		data.mTitle = cTitle;
		data.mStatDate = cStartDate;
		data.mEndDate = cEndDate;
		return data;
	}

	/**
	 * Builds a bookmark from a row in column order: no, flag, calendar id, update, memo. Only a
	 * null memo becomes "". A null calendar id or update stays null.
	 */
	public BookmarkData createBookmarkData(Cursor inStatement) {

		int nNo = inStatement.getInt(0);
		int nIsBookmarked = inStatement.getInt(1);
		String cStrCalendarId = inStatement.getString(2);
		String cStrUpdate = inStatement.getString(3);
		String cStrMemo = inStatement.getString(4);

		String strCalendarId = cStrCalendarId;
		String strUpdate = cStrUpdate;
		String strMemo = cStrMemo;
		if (cStrMemo == null) strMemo ="";

		BookmarkData data = new BookmarkData();
		data.no = nNo;
		data.turnOn = (nIsBookmarked==1);
		data.calendarId = strCalendarId;
		data.update= strUpdate;
		data.memo = strMemo;
		return data;
	}

	/**
	 * Builds a person bookmark from a row in column order: name, flag, memo, update. Null strings
	 * become "" so callers can use them without null checks.
	 */
	public PersonBookmarkData createPersonBookmarkData(Cursor inStatement){
		PersonBookmarkData inBookmarkData = new PersonBookmarkData();

		String cPersonName = inStatement.getString(0);
		int nIsBookmarked = inStatement.getInt(1);
		String cStrMemo = inStatement.getString(2);
		String cStrUpdate = inStatement.getString(3);
		
		String strPersonName = cPersonName;
		String strMemo = cStrMemo;
		String strUpdate = cStrUpdate;
		
		if (cPersonName == null) strPersonName = "";
		if (cStrUpdate == null) strUpdate = "";
		if (cStrMemo == null) strMemo ="";
		
		inBookmarkData.personName = strPersonName;
		inBookmarkData.turnOn = (nIsBookmarked==1);
		inBookmarkData.memo = strMemo;
		inBookmarkData.update = strUpdate;
		
		return inBookmarkData;
	}
	
	/**
	 * Builds an information item from a row in column order: id, title, body, sender, public date,
	 * read flag. Null strings become "", and the read flag is kept as the raw int.
	 */
	public InformationData createInfromationData(Cursor inStatement) {
		int nInformationID = inStatement.getInt(0);
		String cInformationTitle = inStatement.getString(1);
		String cInformation = inStatement.getString(2);
		String cSenderName = inStatement.getString(3);
		String cPublicDate = inStatement.getString(4);
		int nIsRead = inStatement.getInt(5);

		String strInformationTitle = cInformationTitle;
		String strInformation = cInformation;
		String strSenderName = cSenderName;
		String strPublicDate = cPublicDate;

		if (cInformationTitle == null) strInformationTitle ="";
		if (cInformation == null) strInformation ="";
		if (cSenderName == null) strSenderName ="";
		if (cPublicDate == null) strPublicDate ="";

		InformationData data = new InformationData();
		data.nInformationID = nInformationID;
		data.cInformationTitle = strInformationTitle; 
		data.cInformation = strInformation;
		data.cSenderName = strSenderName;
		data.cPublicDate = strPublicDate;
		data.nIsRead = nIsRead;

		return data;
	}

	/**
	 * Builds a beacon from a row in column order: no, UUID, major, minor, room, range. A null UUID
	 * becomes "".
	 */
	public BeaconInfo createBeaconData(Cursor inStatement) {

		int nNo = inStatement.getInt(0);
		String cUUID = inStatement.getString(1);
		int nMajor = inStatement.getInt(2);
		int nMinor = inStatement.getInt(3);
		int nRoomNo = inStatement.getInt(4);
		int nRange = inStatement.getInt(5);

		String strUUID = cUUID;

		if (cUUID == null) strUUID = "";

		BeaconInfo data = new BeaconInfo();
		data.beaconID = nNo;
		data.mUUID = strUUID;
		data.major = nMajor;
		data.minor = nMinor;
		data.roomNo = nRoomNo;
		data.range = nRange;

		return data;
	}

	/**
	 * Maps one exhibitor row by fixed column index. Every null text column becomes "".
	 */
	public ExhibitorInfo createExhibitorData(Cursor inStatement) {
		int nExhibitorNo = inStatement.getInt(0);
		String cExhibitorName = inStatement.getString(1);
		String cExhibitorNameKana = inStatement.getString(2);
		String cExhibitorLogo = inStatement.getString(3);
		String cExhibitTitle = inStatement.getString(4);
		String cExhibitDetail = inStatement.getString(5);
		String cExhibitProfile = inStatement.getString(6);
		String cExhibitorVenue = inStatement.getString(7);
		String cExhibitorBooth = inStatement.getString(8);
		// The file name is read from column 10 and the booth point from column 9, so the query's
		// column order must match these indexes rather than the order of the reads.
		String cExhibitorFileName = inStatement.getString(10);
		String cExhibitorBoothPoint = inStatement.getString(9);
		String cExhibitorURL = inStatement.getString(11);
		String cExhibitorTel = inStatement.getString(12);
		String cExhibitorMail = inStatement.getString(13);

		// A bookmark counts as on only when the column is exactly 1. Other non-zero values read as
		// off.
		int nBookmark = inStatement.getInt(14);
		String cExhibitorMemo = inStatement.getString(15);
		String cExhibitorUpdate = inStatement.getString(16);

		String strExhibitorName = cExhibitorName;
		String strExhibitorNameKana = cExhibitorNameKana;
		String strExhibitorLogo = cExhibitorLogo;
		String strExhibitTitle = cExhibitTitle;
		String strExhibitDetail = cExhibitDetail;
		String strExhibitProfile = cExhibitProfile;
		String strExhibitorBooth = cExhibitorBooth;
		String strExhibitorVenue = cExhibitorVenue;
		String strExhibitorFileName = cExhibitorFileName;
		String strExhibitorBoothPoint = cExhibitorBoothPoint;
		String strExhibitorURL = cExhibitorURL;
		String strExhibitorTel = cExhibitorTel;
		String strExhibitorMail = cExhibitorMail;
		String strExhibitorMemo = cExhibitorMemo;
		String strExhibitorUpdate = cExhibitorUpdate;

		if (cExhibitorName == null) strExhibitorName = "";
		if (cExhibitorNameKana == null) strExhibitorNameKana = "";
		if (cExhibitorLogo == null) strExhibitorLogo = "";
		if (cExhibitTitle == null) strExhibitTitle = "";
		if (cExhibitDetail == null) strExhibitDetail = "";
		if (cExhibitProfile == null) strExhibitProfile = "";
		if (cExhibitorBooth == null) strExhibitorBooth = "";
		if (cExhibitorVenue == null) strExhibitorVenue = "";
		if (cExhibitorFileName == null) strExhibitorFileName = "";
		if (cExhibitorBoothPoint == null) strExhibitorBoothPoint = "";
		if (cExhibitorURL == null) strExhibitorURL = "";
		if (cExhibitorTel == null) strExhibitorTel = "";
		if (cExhibitorMail == null) strExhibitorMail = "";
		if (cExhibitorMemo == null) strExhibitorMemo ="";
		if (cExhibitorUpdate == null) strExhibitorUpdate ="";

		ExhibitorInfo data = new ExhibitorInfo();
		data.mExhibitorNo = nExhibitorNo;
		data.mExhibitorName = strExhibitorName;
		data.mExhibitorNameKana = strExhibitorNameKana;
		data.mExhibitorLogo = strExhibitorLogo;
		data.mExhibitTitle = strExhibitTitle;
		data.mExhibitDetail = strExhibitDetail;
		data.mExhibitProfile = strExhibitProfile;
		// The booth text is booth followed directly by venue, with no separator. For example,
		// "A-1" and "Hall" give "A-1Hall".
		data.mBooth = strExhibitorBooth + strExhibitorVenue;
		data.mBoothFileName = strExhibitorFileName;
		data.mBoothPoint = strExhibitorBoothPoint;
		data.mExhibitorURL = strExhibitorURL;
		data.mPhoneNumber = strExhibitorTel;
		data.mMailAddress = strExhibitorMail;
		data.exhibitorBookmark = (nBookmark==1);
		data.mExhibitorMemo = strExhibitorMemo;
		data.mUpdate = strExhibitorUpdate;

		return data;
	}
	 /**
	  * Groups exhibitor rows into consecutive runs that share the index character returned by
	  * KanaIndexString.getCharactorForIndex for the kana name. Keys are run positions 0, 1, 2… in
	  * cursor order, not characters, so rows must already be sorted by kana for each index
	  * character to form one run. The cursor is closed before returning.
	  */
	 public LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> createExhibitorDataDictionay(Cursor inStatement) {

		LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> exhibitorDatas = new LinkedHashMap<Integer, ArrayList<ExhibitorInfo>>();
		ArrayList<ExhibitorInfo> totalDataArray = new ArrayList<ExhibitorInfo>();
		ArrayList<ExhibitorInfo> abstractDatas = null;
		String oldIndexChar = null;
		
		int keyIndex = 0;
		while (inStatement.moveToNext()) {
			ExhibitorInfo data = createExhibitorData(inStatement);
			// Each row triggers two further lookups by exhibitor number, so building the map costs
			// two extra queries per exhibitor.
			data.mCategoryList = selectExhibitCategoryData(data.mExhibitorNo);
			data.mSessionList = selectExhibitSessionData(data.mExhibitorNo);

			// Only the first row starts a group here, taking its index character as the current
			// one; later groups are started in the else branch.
			if (abstractDatas == null || oldIndexChar == null) {
				abstractDatas = new ArrayList<ExhibitorInfo>();
				oldIndexChar = KanaIndexString.getCharactorForIndex(data.mExhibitorNameKana);
			}
			totalDataArray.add(data);

			// Same index character as the previous row joins the current run. A change closes the
			// run under the next key and starts a new one with this row. For example, rows with
			// index characters A, A, K, A give keys 0=[A,A], 1=[K], 2=[A].
			if (oldIndexChar.equals(KanaIndexString.getCharactorForIndex(data.mExhibitorNameKana))) {
				if (data != null) {
					abstractDatas.add(data);
				}
			} else {
				Integer key = keyIndex++;
				exhibitorDatas.put(key, abstractDatas);
				abstractDatas = new ArrayList<ExhibitorInfo>();
				abstractDatas.add(data);
				oldIndexChar = KanaIndexString.getCharactorForIndex(data.mExhibitorNameKana);
			}
		}

		// Stores the run still open when the cursor ends. On an empty cursor nothing is stored and
		// the map stays empty.
		if (abstractDatas != null && abstractDatas.size() > 0) {
			Integer key = keyIndex++;
			exhibitorDatas.put(key, abstractDatas);
		}
		inStatement.close();

		return exhibitorDatas;
	}
	 
	 
 /**
  * Groups person rows into consecutive runs keyed 0, 1, 2… like the exhibitor version. It uses
  * getCharactorForIndexAll, and the comparison ignores case, so index characters differing only by
  * case share one run.
  */
 public LinkedHashMap<Integer, ArrayList<PersonInfo>> createPersonDataDictionay(Cursor inStatement) {

		LinkedHashMap<Integer, ArrayList<PersonInfo>> exhibitorDatas = new LinkedHashMap<Integer, ArrayList<PersonInfo>>();
		ArrayList<PersonInfo> totalDataArray = new ArrayList<PersonInfo>();
		ArrayList<PersonInfo> abstractDatas = null;
		String oldIndexChar = null;
		
		int keyIndex = 0;
		while (inStatement.moveToNext()) {
			PersonInfo data = createPersonInfoData(inStatement);

			if (abstractDatas == null || oldIndexChar == null) {
				abstractDatas = new ArrayList<PersonInfo>();
				oldIndexChar = KanaIndexString.getCharactorForIndexAll(data.mPersonNameKana);
			}
			totalDataArray.add(data);

			if (oldIndexChar.equalsIgnoreCase(KanaIndexString.getCharactorForIndexAll(data.mPersonNameKana))) {
				if (data != null) {
					abstractDatas.add(data);
				}
			} else {
				Integer key = keyIndex++;
				exhibitorDatas.put(key, abstractDatas);
				abstractDatas = new ArrayList<PersonInfo>();
				abstractDatas.add(data);
				oldIndexChar = KanaIndexString.getCharactorForIndexAll(data.mPersonNameKana);
			}
		}

		if (abstractDatas != null && abstractDatas.size() > 0) {
			Integer key = keyIndex++;
			if (oldIndexChar.trim().length() == 0) {
				
			}
			exhibitorDatas.put(key, abstractDatas);
		}
		inStatement.close();

		return exhibitorDatas;
	}
 

	/**
	 * Maps one common list row by fixed column index. Null text columns become "".
	 */
	public CommonListData createCommonListData(Cursor inStatement) {

		int nNo = inStatement.getInt(0);
		String cTitle = inStatement.getString(1);
		String cSubTitle = inStatement.getString(2);
		String cImageName = inStatement.getString(3);
		int nParentNo = inStatement.getInt(4);
		String cContentsType = inStatement.getString(5);
		String cInformation = inStatement.getString(6);
		int nBanner = inStatement.getInt(7);

		String title = cTitle;
		String subTitle = cSubTitle;
		String imageName = cImageName;
		String contentsType = cContentsType;
		String information = cInformation;

		if (cTitle == null) title = "";
		if (cSubTitle == null) subTitle = "";
		if (cImageName == null) imageName = "";
		if (cContentsType == null) contentsType = "";
		if (cInformation == null) information = "";

		CommonListData data = new CommonListData();
		data.mCommonListNo = nNo;
		data.mListTitle = title;
		data.mListSubTitle = subTitle;
		data.mImageName = imageName;
		data.mParentNo = nParentNo;
		data.mContentsType = contentsType;
		data.mInformation = information;
		// Unlike the bookmark flags, any value above 0 marks a banner.
		data.mBanner = (nBanner > 0);

		return data;
	}

	 /**
	  * Groups abstract rows into consecutive runs of equal session number, keyed 0, 1, 2… in
	  * cursor order. A session number of 0 is treated as "no current session": a row with 0 resets
	  * the run start rather than closing the previous run.
	  */
	 public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> createAbstractDatasBySession(Cursor inStatement) {

		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = new LinkedHashMap<Integer, ArrayList<AbstractBasicData>>();
		ArrayList<AbstractBasicData> abstractDatas = new ArrayList<AbstractBasicData>();
		int oldSessionNo = 0;
			
		int keyIndex = 0;
		while (inStatement.moveToNext()) {
			AbstractBasicData data = createAbstractListData(inStatement);

			// The list is created before the loop, so this test only passes when oldSessionNo is
			// 0. On the first row that is always the case.
			if (abstractDatas == null || oldSessionNo == 0) {
				abstractDatas = new ArrayList<AbstractBasicData>();
				oldSessionNo = data.mSessionNo;
			}

			if (oldSessionNo == data.mSessionNo ) {
				if (data != null) {
					abstractDatas.add(data);
				}
			} else {
				Integer key = keyIndex++;
				sessionDatas.put(key, abstractDatas);
				abstractDatas = new ArrayList<AbstractBasicData>();
				abstractDatas.add(data);
				oldSessionNo = data.mSessionNo;
			}
		}

		// Stores the last open run. An empty cursor returns an empty map.
		if (abstractDatas != null && abstractDatas.size() > 0) {
			Integer key = keyIndex++;
			sessionDatas.put(key, abstractDatas);
		}
		inStatement.close();

		return sessionDatas;
	}
	 
	 /**
	  * Returns distinct Attending values from tblPerson that contain every non-empty search text
	  * (AND) and belong to any of the given society numbers (OR). Returns null when the database
	  * is not open. The database is closed before returning.
	  */
	 public ArrayList<ContentsInfo> selectAttendingLikeSearchText(ArrayList<String> inSearchTextArray, ArrayList<Integer> searchSocietyNos) {

		 ArrayList<ContentsInfo> AttendingBasicDatas = null;
		 
		 SQLiteDatabase database = getReadableDatabase();
		 if (database.isOpen()) {
			 StringBuilder sqlMainWhere = new StringBuilder();
			 
			 // 文字列であいまい検索
			 for (String searchText : inSearchTextArray) {
				 // Empty search strings add no condition.
				 if (searchText.length() > 0) {
					 if (sqlMainWhere.length() > 0) {
						 sqlMainWhere.append(String.format(" AND"));
					 }
					 // escape single quotes for the SQL literal
					 String removedSingleQuate = searchText.replace("'", "''");
					 // %% yields a literal % in the output, so the pattern becomes LIKE '%text%',
					 // a substring match.
					 sqlMainWhere.append(String.format(" tblPerson.Attending LIKE '%%%s%%'", removedSingleQuate));
				 }
			 }
			 
			 // SocietyNo で OR 検索
			 StringBuilder sqlString = new StringBuilder(
					 "SELECT tblPerson.Attending FROM tblPerson WHERE");
			 sqlString.append(String.format("%s", sqlMainWhere));
			 // The society clause opens a parenthesis here, and the loop closes it after the last
			 // number. For example, [1, 3] gives " AND (tblPerson.SocietyNo=1 OR
			 // tblPerson.SocietyNo=3)".
			 sqlString.append(String.format(" AND ("));
			 for(int i = 0; i < searchSocietyNos.size(); i ++){
				 Integer societyNoNum = searchSocietyNos.get(i);
				 sqlString.append(String.format("tblPerson.SocietyNo=%d", societyNoNum));
				 if(i == searchSocietyNos.size() - 1){
					 sqlString.append(String.format(")"));
				 }else{
					 sqlString.append(String.format(" OR "));
				 }
			 }
			 // GROUP BY collapses identical Attending values into one row each.
			 sqlString.append(String.format(" GROUP BY tblPerson.Attending"));
			 Cursor statement = database.rawQuery(sqlString.toString(), null);
			 if (statement != null) {
				 // The list is sized to the row count so the loop adds without regrowing.
				 AttendingBasicDatas = new ArrayList<ContentsInfo>(statement.getCount());

				 while(statement.moveToNext()) {
					 String cTitle = statement.getString(0);

					 ContentsInfo data = new ContentsInfo();
					 data.mContentsName = cTitle;

					 AttendingBasicDatas.add(data);
				 }

				 statement.close();
			 }
			 database.close();
		 }
		 return AttendingBasicDatas;
	 }
	 
	 /**
	  * Returns tblItem rows whose ItemName contains every non-empty search text. They are mapped
	  * into SessionInfo with ItemNo as the session number. Returns null when the database is not
	  * open, and the database is closed before returning.
	  */
	 public ArrayList<SessionInfo> selectCategoryLikeSearchText(ArrayList<String> inSearchTextArray) {

		 ArrayList<SessionInfo> AttendingBasicDatas = null;
		 
		 SQLiteDatabase database = getReadableDatabase();
		 if (database.isOpen()) {
			 // カテゴリーを検索
			 StringBuilder sqlCategoryWhere = new StringBuilder();
			 
			 // 文字列であいまい検索
			 for (String searchText : inSearchTextArray) {
				 if (searchText.length() > 0) {
					 if (sqlCategoryWhere.length() > 0) {
						 sqlCategoryWhere.append(" AND");
					 }
					 // escape single quotes for the SQL literal
					 String removedSingleQuate = searchText.replace("'", "''");
					 sqlCategoryWhere.append(String.format(" ItemName LIKE '%%%s%%'", removedSingleQuate));
				 }
			 }
			 Cursor statement = database.rawQuery(
					 "SELECT ItemNo, ItemName FROM tblItem WHERE" +
							 String.format("%s", sqlCategoryWhere.toString()), null);
			 if (statement != null) {
				 AttendingBasicDatas = new ArrayList<SessionInfo>(statement.getCount());

				 while(statement.moveToNext()) {
					 int nNo = statement.getInt(0);
					 String cTitle = statement.getString(1);

					 SessionInfo data = new SessionInfo();
					 data.mSessionNo = nNo;
					 data.mSessionName = cTitle;

					 AttendingBasicDatas.add(data);
				 }

				 statement.close();
			 }
			 database.close();
		 }
		 return AttendingBasicDatas;
	 }
	 
	 /**
	  * Returns every tblItem row as an unchecked ContentsInfo. Returns null when the database is
	  * not open, and the database is closed before returning.
	  */
	 public ArrayList<ContentsInfo> selectCategoryDefault() {

		 ArrayList<ContentsInfo> AttendingBasicDatas = null;
		 
		 SQLiteDatabase database = getReadableDatabase();
		 if (database.isOpen()) {
			 StringBuilder sqlString = new StringBuilder(
					 "SELECT ItemNo, ItemName FROM tblItem");
			 Cursor statement = database.rawQuery(sqlString.toString(), null);
			 if (statement != null) {
				 AttendingBasicDatas = new ArrayList<ContentsInfo>(statement.getCount());

				 while(statement.moveToNext()) {
					 int nNo = statement.getInt(0);
					 String cTitle = statement.getString(1);

					 ContentsInfo data = new ContentsInfo();
					 data.contentsNo = nNo;
					 data.mContentsName = cTitle;
					 data.isChecked = false;

					 AttendingBasicDatas.add(data);
				 }

				 statement.close();
			 }
			 database.close();
		 }
		 return AttendingBasicDatas;
	 }
}
