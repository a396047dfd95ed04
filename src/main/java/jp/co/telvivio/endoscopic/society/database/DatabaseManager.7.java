package jp.co.telvivio.endoscopic.society.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import jp.co.telvivio.android.util.KanaIndexString;

public class DatabaseManager extends SQLiteOpenHelper {

    /**
     * マイスケジュールのカーソルからのインスタンス生成関数
     */
    public MyScaduleData createMyScadule(Cursor inStatement) {
		
		// The column order must be number, title, start date, end date. No null values are
		// replaced here, so the title and dates may be null.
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
     * ブックマークのカーソルからのインスタンス生成関数
     */
	public BookmarkData createBookmarkData(Cursor inStatement) {
		
		int nNo = inStatement.getInt(0);
        int nIsBookmarked = inStatement.getInt(1);
        String cStrCalendarId = inStatement.getString(2);
	    String cStrUpdate = inStatement.getString(3);
        String cStrMemo = inStatement.getString(4);
        
        // メモのみ、nullのときは空文字に置換
        if (cStrMemo == null) {
            cStrMemo = "";
        }
	
        BookmarkData data = new BookmarkData();
        data.no = nNo;
        // Only 1 means bookmarked; every other stored value reads as false.
        data.turnOn = (nIsBookmarked == 1);
        data.calendarId = cStrCalendarId;
        data.update = cStrUpdate;
        data.memo = cStrMemo;
        
		return data;
		
	}
    
    /**
     * 人物ブックマークのカーソルからのインスタンス生成関数
     */
    public PersonBookmarkData createPersonBookmarkData(Cursor inStatement) {
        
        PersonBookmarkData data = new PersonBookmarkData();
        
        String cPersonName = inStatement.getString(0);
        int nIsBookmarked = inStatement.getInt(1);
        String cStrMemo = inStatement.getString(2);
        String cStrUpdate = inStatement.getString(3);
        
        if (cPersonName == null) {
            cPersonName = "";
        }
        if (cStrUpdate == null) {
            cStrUpdate = "";
        }
        if (cStrMemo == null) {
            cStrMemo = "";
        }
        
        data.personName = cPersonName;
        // Only 1 means bookmarked; every other value reads as false.
        data.turnOn = (nIsBookmarked == 1);
        data.memo = cStrMemo;
        data.update = cStrUpdate;
        
        
        return data;
    }
	
    /**
     * お知らせのカーソルからのインスタンス生成関数
     */
    public InformationData createInfromationData(Cursor inStatement) {
		
		int nInformationID = inStatement.getInt(0);
	    String cInformationTitle = inStatement.getString(1);
        String cInformation = inStatement.getString(2);
        String cSenderName = inStatement.getString(3);
        String cPublicDate = inStatement.getString(4);
	    int nIsRead = inStatement.getInt(5);
		
        // All text fields are made non-null, so callers can use them without null checks. A NULL
        // read flag comes back as 0.
        if (cInformationTitle == null) {
            cInformationTitle = "";
        }
        if (cInformation == null) {
            cInformation = "";
        }
        if (cSenderName == null) {
            cSenderName = "";
        }
        if (cPublicDate == null) {
            cPublicDate = "";
        }
		
        InformationData data = new InformationData();
        data.nInformationID = nInformationID;
        data.cInformationTitle = cInformationTitle;
        data.cInformation = cInformation;
        data.cSenderName = cSenderName;
        data.cPublicDate = cPublicDate;
        data.nIsRead = nIsRead;
        
		return data;
		
	}
    
    /**
     * ビーコン情報のカーソルからのインスタンス生成関数
     */
    public BeaconInfo createBeaconData(Cursor inStatement) {
        
        int nNo = inStatement.getInt(0);
        String cUUID = inStatement.getString(1);
        int nMajor = inStatement.getInt(2);
        int nMinor = inStatement.getInt(3);
        int nRoomNo = inStatement.getInt(4);
        int nRange = inStatement.getInt(5);
        
        // Only the UUID is given an empty-string default. The numeric columns come back as 0 when
        // NULL, because getInt does that for a NULL column.
        if (cUUID == null) {
            cUUID = "";
        }
        
        BeaconInfo data = new BeaconInfo();
        data.beaconID = nNo;
        data.mUUID = cUUID;
        data.major = nMajor;
        data.minor = nMinor;
        data.roomNo = nRoomNo;
        data.range = nRange;
        
        return data;
    }
	
    /**
     * 展示者情報のカーソルからのインスタンス生成
     */
    public ExhibitorInfo createExhibitorData(Cursor inStatement) {
		
		// データの取り出し
		int nExhibitorNo = inStatement.getInt(0);
	    String cExhibitorName = inStatement.getString(1);
        String cExhibitorNameKana = inStatement.getString(2);
	    String cExhibitorLogo = inStatement.getString(3);
	    String cExhibitTitle = inStatement.getString(4);
	    String cExhibitDetail = inStatement.getString(5);
	    String cExhibitProfile = inStatement.getString(6);
	    String cExhibitorVenue = inStatement.getString(7);
        String cExhibitorBooth = inStatement.getString(8);
        // The columns are not read in order: index 9 is the booth point and index 10 is the file
        // name. The query must return those columns in that order.
        String cExhibitorFileName = inStatement.getString(10);
	    String cExhibitorBoothPoint = inStatement.getString(9);
        String cExhibitorURL = inStatement.getString(11);
        String cExhibitorTel = inStatement.getString(12);
        String cExhibitorMail = inStatement.getString(13);
        int nBookmark = inStatement.getInt(14);
        String cExhibitorMemo = inStatement.getString(15);
		String cExhibitorUpdate = inStatement.getString(16);
		
		// 展示者名がnullのときは、空文字に置換
		if (cExhibitorName == null) {
			cExhibitorName = "";
		}

        if (cExhibitorNameKana == null) {
			cExhibitorNameKana = "";
		}
		
		// ロゴがnullのときは、空文字に置換
		if (cExhibitorLogo == null) {
			cExhibitorLogo = "";
		}
        
        if (cExhibitTitle == null) {
            cExhibitTitle = "";
        }
		
        if (cExhibitDetail == null) {
            cExhibitDetail = "";
        }
		
		// プロフィールがnullのときは、空文字に置換
		if (cExhibitProfile == null) {
			cExhibitProfile = "";
		}
        
        if (cExhibitorBooth == null) {
            cExhibitorBooth = "";
        }
	
	    // 会場がnullのときは、空文字に置換
		if (cExhibitorVenue == null) {
			cExhibitorVenue = "";
		}
        
        // ファイル名がnullのときは、空文字に置換
		if (cExhibitorFileName == null) {
			cExhibitorFileName = "";
		}
        
        // ブースのポイント がnullのときは、空文字に置換
        if (cExhibitorBoothPoint == null) {
            cExhibitorBoothPoint = "";
        }
        
        // 会社サイトのURLがnullのときは、空文字に置換
        if (cExhibitorURL == null) {
            cExhibitorURL = "";
        }

        if (cExhibitorTel == null) {
            cExhibitorTel = "";
        }
        
        if (cExhibitorMail == null) {
            cExhibitorMail = "";
        }
        
        // メモがnullのときは、空文字に置換
        if (cExhibitorMemo == null) {
            cExhibitorMemo = "";
        }
        
        // 更新日がnullのときは、空文字に置換
        if (cExhibitorUpdate == null) {
            cExhibitorUpdate = "";
        }
	
		// 取得結果格納
        ExhibitorInfo abstractData = new ExhibitorInfo();
		abstractData.mExhibitorNo = nExhibitorNo;
        abstractData.mExhibitorName = cExhibitorName;
        abstractData.mExhibitorNameKana = cExhibitorNameKana;
        abstractData.mExhibitorLogo = cExhibitorLogo; 
        abstractData.mExhibitTitle = cExhibitTitle;
        abstractData.mExhibitDetail = cExhibitDetail;
		abstractData.mExhibitProfile = cExhibitProfile;
        // Booth and venue are joined with no separator, for example "A-12" and "Hall 1" give
        // "A-12Hall 1". Both are non-null here, so a missing part adds nothing.
        abstractData.mBooth = cExhibitorBooth + cExhibitorVenue;
        abstractData.mBoothFileName = cExhibitorFileName;
        abstractData.mBoothPoint = cExhibitorBoothPoint;
        abstractData.mExhibitorURL = cExhibitorURL;
        abstractData.mPhoneNumber = cExhibitorTel;
        abstractData.mMailAddress = cExhibitorMail;
        abstractData.exhibitorBookmark = false;
        // Only the value 1 counts as bookmarked. Any other number, including 2 or a NULL read as
        // 0, leaves it false.
        if (nBookmark == 1) {
            abstractData.exhibitorBookmark = true;
        }
        abstractData.mExhibitorMemo = cExhibitorMemo;
        abstractData.mUpdate = cExhibitorUpdate;
		
		return abstractData;
	}
    
    /**
     * 展示者情報のカーソルからの辞書インスタンス生成
     */
    public LinkedHashMap<Integer ,ArrayList<ExhibitorInfo>> createExhibitorDataDictionay(Cursor inStatement) {
        
        // データ辞書
        LinkedHashMap<Integer ,ArrayList<ExhibitorInfo>> exhibitorDatas = new LinkedHashMap<Integer ,ArrayList<ExhibitorInfo>>();
        
        ArrayList<ExhibitorInfo> totalDataArray = new ArrayList<ExhibitorInfo>();
        
        // データ格納配列
        ArrayList<ExhibitorInfo> abstractDatas = null;
        
        // 配列Index
        int keyIndex = 0;
        
        // 前のインデックス文字
        String oldIndexChar = null;
        
        // Only consecutive rows are grouped, so the cursor must already be sorted by kana name;
        // rows for the same index character that are split by another character end up in separate
        // sections.
        while(inStatement.moveToNext()) {
            
            // 展示者情報の取得
            ExhibitorInfo data = createExhibitorData(inStatement);
            
            // Each exhibitor runs two more lookups by mExhibitorNo, so building the dictionary
            // costs two queries per row on top of the cursor.
            data.mCategoryList = selectExhibitCategoryData(data.mExhibitorNo);
            data.mSessionList = selectExhibitSessionData(data.mExhibitorNo);
            
            // 配列が空の時は、新規作成
            if ((abstractDatas == null) || (oldIndexChar == null)) {
                abstractDatas = new ArrayList<ExhibitorInfo>();
                oldIndexChar = KanaIndexString.getCharactorForIndex(data.mExhibitorNameKana);
            }
            
            // totalDataArray collects every row in cursor order but is never returned.
            totalDataArray.add(data);
            
            // A change of index character closes the current section under keyIndex and starts a
            // new one. Keys are 0, 1, 2… in section order, not the index characters themselves.
            if (oldIndexChar.equals(KanaIndexString.getCharactorForIndex(data.mExhibitorNameKana))) {
                if (data != null) {
                    abstractDatas.add(data);
                }
            } else {
                // Key保存
                exhibitorDatas.put(keyIndex, abstractDatas);
                keyIndex++;
                
                // 配列に追加
                abstractDatas = new ArrayList<ExhibitorInfo>();
                abstractDatas.add(data);
                oldIndexChar = KanaIndexString.getCharactorForIndex(data.mExhibitorNameKana);
            }
        }
        
        // This stores the last open section, which the loop never flushes. An empty cursor leaves
        // abstractDatas null, so the returned map is empty.
        if ((abstractDatas != null) && (abstractDatas.size() > 0)) {
            // Key保存
            exhibitorDatas.put(keyIndex, abstractDatas);
        }
        
        // This method closes the cursor it was given, so callers must not use or close it
        // afterwards.
        inStatement.close();
        
        return exhibitorDatas;
    }
    
    public LinkedHashMap<Integer, ArrayList<PersonInfo>> createPersonDataDictionay(Cursor inStatement) {
		
		// データ辞書
        LinkedHashMap<Integer, ArrayList<PersonInfo>> exhibitorDatas = new LinkedHashMap<Integer, ArrayList<PersonInfo>>();
		
        ArrayList<PersonInfo> totalDataArray = new ArrayList<PersonInfo>();
        
        // データ格納配列
        ArrayList<PersonInfo> abstractDatas;
        abstractDatas = null;
        
        // 配列Index
        int keyIndex = 0;
        
        // 前のインデックス文字
        String oldIndexChar = null;
        
		// The grouping works the same as in the exhibitor dictionary, but uses
		// getCharactorForIndexAll and compares case-insensitively. The cursor must be ordered by
		// kana name for sections to stay whole.
		while(inStatement.moveToNext()) {
            
			// 人物情報の取得
        	PersonInfo data = createPersonInfoData(inStatement);
            
        	// 配列が空の時は、新規作成
        	if ((abstractDatas == null) || (oldIndexChar == null)) {
	    	    abstractDatas = new ArrayList<PersonInfo>();
                oldIndexChar = KanaIndexString.getCharactorForIndexAll(data.mPersonNameKana);
	    	}
            
            totalDataArray.add(data);
            
            // インデックス文字が同じ時は同じ配列に追加
			if (oldIndexChar.equalsIgnoreCase(KanaIndexString.getCharactorForIndexAll(data.mPersonNameKana))) {
                if (data != null) {
                    abstractDatas.add(data);
                }
			} else {
                
	    	   // Key保存
               exhibitorDatas.put(keyIndex, abstractDatas);
               keyIndex++;
               
               // 配列に追加
               abstractDatas = new ArrayList<PersonInfo>();
               abstractDatas.add(data);
               oldIndexChar = KanaIndexString.getCharactorForIndexAll(data.mPersonNameKana);
			}
            
		}
        
        if ((abstractDatas != null) && (abstractDatas.size() > 0)) {
            // Key保存
            if (oldIndexChar.trim().length() == 0) {
            
            }
            exhibitorDatas.put(keyIndex, abstractDatas);
        }
        
		// The passed cursor is closed here, so ownership moves to this method.
		inStatement.close();
        
		return exhibitorDatas;
	}
    
    public CommonListData createCommonListData(Cursor inStatement) {
        // データの取り出し
        int nNo = inStatement.getInt(0);
        String cTitle = inStatement.getString(1);
        String cSubTitle = inStatement.getString(2);
        String cImageName = inStatement.getString(3);
        int nParentNo = inStatement.getInt(4);
        String cContentsType = inStatement.getString(5);
        String cInformation = inStatement.getString(6);
        int nBanner = inStatement.getInt(7);
        
        // タイトルがnullのときは、空文字に置換
        if (cTitle == null) {
            cTitle = "";
        }
        
        // サブタイトルがnullのときは、空文字に置換
        if (cSubTitle == null) {
            cSubTitle = "";
        }
        
        // イメージの名前がnullのときは、空文字に置換
        if (cImageName == null) {
            cImageName = "";
        }
        
        // コンテンツタイプがnullのときは、空文字に置換
        if (cContentsType == null) {
            cContentsType = "";
        }
        
        // 情報がnullのときは、空文字に置換
        if (cInformation == null) {
            cInformation = "";
        }
        
        CommonListData commonList = new CommonListData();
        commonList.mCommonListNo = nNo;
        commonList.mListTitle = cTitle;
        commonList.mListSubTitle = cSubTitle;
        commonList.mImageName = cImageName;
        commonList.mParentNo = nParentNo;
        commonList.mContentsType = cContentsType;
        commonList.mInformation = cInformation;
        commonList.mBanner = true;
        // Any positive value turns the banner on. Zero, negatives and a NULL read as 0 turn it
        // off.
        if (nBanner <= 0) {
            commonList.mBanner = false;
        }
        
        return commonList;
	}
    
    /**
     * 演題データをセッションごとにまとめた辞書インスタンス生成
     */
    public LinkedHashMap<Integer ,ArrayList<AbstractBasicData>> createAbstractDatasBySession(Cursor inStatement) {
        
        // データ辞書
        LinkedHashMap<Integer ,ArrayList<AbstractBasicData>> sessionDatas = new LinkedHashMap<Integer ,ArrayList<AbstractBasicData>>();
        
        // データ格納配列
        ArrayList<AbstractBasicData> abstractDatas = new ArrayList<AbstractBasicData>();
        
        // 配列Index
        int keyIndex = 0;
        
        // セッションNo
        int oldSessionNo = 0;
        
        // Rows are grouped by consecutive mSessionNo, so the cursor must be ordered by session. A
        // change of session number closes the current list under the next 0-based key.
        while(inStatement.moveToNext()) {
            
            // 演題データの取得
            AbstractBasicData data = createAbstractListData(inStatement);
            
            // 配列が空の時は、新規作成
            if ((abstractDatas == null) || (oldSessionNo == 0)) {
                abstractDatas = new ArrayList<AbstractBasicData>();
                oldSessionNo = data.mSessionNo;
            }
            
            if (oldSessionNo == data.mSessionNo) {
                if (data != null) {
                    abstractDatas.add(data);
                }
            } else {
                
                // Key保存
                sessionDatas.put(keyIndex, abstractDatas);
                keyIndex++;
                
                // 配列に追加
                abstractDatas = new ArrayList<AbstractBasicData>();
                abstractDatas.add(data);
                oldSessionNo = data.mSessionNo;
            }
        }
        
        // This flushes the final session's list. With no rows the list stays empty and nothing is
        // stored, so the map comes back empty.
        if ((abstractDatas != null) && (abstractDatas.size() > 0)) {
            // Key保存
            sessionDatas.put(keyIndex, abstractDatas);
        }
        
        inStatement.close();
        
        return sessionDatas;
    }
    
	/**
	 * 参加予定者Likeリスト取得
	 */
	public ArrayList<ContentsInfo> selectAttendingLikeSearchText(ArrayList<String> inSearchTextArray, ArrayList<Integer> inSearchFor) {
    
        // 配列宣言
        ArrayList<ContentsInfo> AttendingBasicDatas = null;
    
		// データベース取得
        SQLiteDatabase database = getReadableDatabase();
	
	    // データベースが開いている時
	    if (database.isOpen()) {
        
            StringBuilder sqlMainWhere = new StringBuilder();
            // Empty search words are skipped, and every remaining word must appear in Attending,
            // because the conditions are joined with AND.
            for (String searchText : inSearchTextArray) {
                if (searchText.length() > 0) {
                    if (sqlMainWhere.length() > 0) {
                        sqlMainWhere.append(String.format(" AND"));
                    }
                    // シングルのエスケープ
                    searchText = searchText.replace("'", "''");
                    // In String.format, %% writes one %, so the word "abc" becomes LIKE '%abc%', a
                    // substring match.
                    sqlMainWhere.append(String.format(" tblPerson.Attending LIKE '%%%s%%'", searchText));
                }
            }
            
            // SQL文をつくる
            StringBuilder sqlString = new StringBuilder("SELECT tblPerson.Attending FROM tblPerson WHERE");
            sqlString.append(String.format("%s", sqlMainWhere));
            sqlString.append(String.format(" AND ("));
            
            // Society numbers are joined with OR inside the parentheses opened above, for example
            // 1 and 3 give (tblPerson.SocietyNo=1 OR tblPerson.SocietyNo=3). The closing
            // parenthesis is added only after the last number.
            for (int i = 0; i < inSearchFor.size(); i++) {
                Integer societyNoNum = inSearchFor.get(i);
                sqlString.append(String.format("tblPerson.SocietyNo=%d", societyNoNum));
                if (i == inSearchFor.size() - 1) {
                    sqlString.append(String.format(")"));
                } else {
                    sqlString.append(String.format(" OR "));
                }
            }
            
            // GROUP BY makes each Attending value appear once in the result.
            sqlString.append(String.format(" GROUP BY tblPerson.Attending"));
            
            Cursor statement = database.rawQuery(sqlString.toString(), null);
            
            if (statement != null) {
                
                // The list is sized from the row count, and it stays null if the database is not
                // open or the query returns no cursor.
                AttendingBasicDatas = new ArrayList<ContentsInfo>(statement.getCount());
                
                while (statement.moveToNext()) {
                
                    String cTitle = statement.getString(0);
                    
                    ContentsInfo data = new ContentsInfo();
                    data.mContentsName = cTitle;
                    
                    // 配列に追加
                    AttendingBasicDatas.add(data);
                }
                
                statement.close();
            }
        
            // The database is closed after every query, so each call opens it again through
            // getReadableDatabase.
            database.close();
        }
    
		// The result is null when the database could not be opened, so callers must check for null
		// as well as for an empty list.
		return AttendingBasicDatas;
	}
    
	/**
	 * 展示区分Likeリスト取得
	 */
	public ArrayList<SessionInfo> selectCategoryLikeSearchText(ArrayList<String> inSearchTextArray) {
        
        // 配列宣言
        ArrayList<SessionInfo> AttendingBasicDatas = null;
        
		// データベース取得
        SQLiteDatabase database = getReadableDatabase();
        
	    // データベースが開いている時
	    if (database.isOpen()) {
            
            StringBuilder sqlCategoryWhere = new StringBuilder();
            // Each non-empty word adds its own condition on ItemName, and all of them must match.
            for (String searchText : inSearchTextArray) {
                if (searchText.length() > 0) {
                    if (sqlCategoryWhere.length() > 0) {
                        sqlCategoryWhere.append(" AND");
                    }
                    // シングルのエスケープ
                    searchText = searchText.replace("'", "''");
                    sqlCategoryWhere.append(String.format(" ItemName LIKE '%%%s%%'", searchText));
                }
            }
            
            // sqlCategoryWhere starts with a space, so it can be appended straight after WHERE.
            String sqlString = "SELECT ItemNo, ItemName FROM tblItem WHERE" + String.format("%s", sqlCategoryWhere.toString());
            
            Cursor statement = database.rawQuery(sqlString, null);
            
            if (statement != null) {
                
                AttendingBasicDatas = new ArrayList<SessionInfo>(statement.getCount());
                
                while (statement.moveToNext()) {
                    
                    int nNo = statement.getInt(0);
                    String cTitle = statement.getString(1);
                    
                    SessionInfo data = new SessionInfo();
                    // Item numbers and names are returned as SessionInfo number and name fields.
                    data.mSessionNo = nNo;
                    data.mSessionName = cTitle;
                    
                    // 配列に追加
                    AttendingBasicDatas.add(data);
                }
                
                statement.close();
            }
            
            database.close();
            
        }
        
		// The result is null if the database was not open.
		return AttendingBasicDatas;
	}
    
	/**
	 * 展示区分全リスト取得
	 */
	public ArrayList<ContentsInfo> selectCategoryDefault() {
        
        // 配列宣言
        ArrayList<ContentsInfo> AttendingBasicDatas = null;
        
		// データベース取得
        SQLiteDatabase database = getReadableDatabase();
        
	    // データベースが開いている時
	    if (database.isOpen()) {
            
            // SQL文をつくる
            StringBuilder sqlString = new StringBuilder("SELECT ItemNo, ItemName FROM tblItem");
            
            Cursor statement = database.rawQuery(sqlString.toString(), null);
            
            if (statement != null) {
                
                // Every item is returned unchecked, and the list is null only when the database
                // could not be opened.
                AttendingBasicDatas = new ArrayList<ContentsInfo>(statement.getCount());
                
                while (statement.moveToNext()) {
                    
                    int nNo = statement.getInt(0);
                    String cTitle = statement.getString(1);
                    
                    ContentsInfo data = new ContentsInfo();
                    data.contentsNo = nNo;
                    data.mContentsName = cTitle;
                    data.isChecked = false;
                    
                    // 配列に追加
                    AttendingBasicDatas.add(data);
                }
                
                statement.close();
            }
            
            database.close();
        }
        
		return AttendingBasicDatas;
	}
}
