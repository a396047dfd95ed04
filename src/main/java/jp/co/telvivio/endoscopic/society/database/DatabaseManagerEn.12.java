package jp.co.telvivio.endoscopic.society.database;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class DatabaseManagerEn extends SQLiteOpenHelper {

    /**
     * File name of the user-data database. deleteBookmarkAtReferenceNo checks that this file
     * exists before it deletes anything.
     */
    public static String dUserInfoDataBaseName = "JamsUserData_en.sql";


	private Context mContext;

    //--------------------------------------------------------------------------------------
	public class ExhibitorInfoOpenHelper extends SQLiteOpenHelper {
		/**
		 * Opens the exhibitor database at schema version 2. onCreate and onUpgrade do nothing, so
		 * the file's tables must already exist when it is opened.
		 */
		public ExhibitorInfoOpenHelper(Context context) {
			super(context, dExhibitorDataBaseName, null, 2);
		}

        public void onCreate(SQLiteDatabase db) {
        }

        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
    //--------------------------------------------------------------------------------------

    /**
     * @brief ExhibitorInfoの選択する
     * @param inCategoryNo カテゴリーNo
     * @param inName 名称の検索ワード（各ワード毎に一要素とする）
     * @param inBookmarked ブックマークされているものか
     * @param inOrder ソート１＞あいうえお順で並べる、２＞更新日順＞その他is表示順
     * @return アノテーション情報
     */
	public LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> selectExhibitorData(int inCategoryNo, List<String> inName, Boolean inBookmarked, Integer inOrder) {
		// Each call opens its own helper on the exhibitor database, then attaches the conference
		// database to it, so one query can join tables from both.
		ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(this.mContext);
		SQLiteDatabase database = exhibitorDB.getWritableDatabase();

		LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> dictionary = null;
		attachConferenceDataBase(database);
		
		boolean bAttach = false;
		if (database.isOpen()) {
			StringBuilder sqlString = new StringBuilder();
			StringBuilder whereString = new StringBuilder();
			if (inCategoryNo == 0) {
				// The user-data attach decides the column list. Only when it succeeds does the
				// query carry IsBookmarked, strMemo and datUpdate, at indexes 14 to 16; otherwise
				// it stops at exhibitormail, index 13.
				bAttach = attachUserInfoDataBase(database);
				sqlString = new StringBuilder(bAttach ? "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail, eb.IsBookmarked, eb.strMemo, e.datUpdate FROM tblExhibitor AS e LEFT JOIN tblExhibitBookmark AS eb ON e.exhibitorno = eb.exhibitorno LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo" : "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail FROM tblExhibitor AS e LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo");
			} else {
				bAttach = attachUserInfoDataBase(database);
				// With a category, rows start from tblCategoryRelation, so the filter "
				// cr.categoryno = N" has a table to refer to. Category 0 is the "None specified"
				// entry from selectCategoryData and reads tblExhibitor directly.
				sqlString = new StringBuilder(bAttach ? "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail, eb.IsBookmarked, eb.strMemo, e.datUpdate FROM tblCategoryRelation AS cr LEFT JOIN tblExhibitor AS e ON cr.exhibitorno = e.exhibitorno LEFT JOIN tblExhibitBookmark AS eb ON e.exhibitorno = eb.exhibitorno LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo":"SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid,  b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail FROM tblCategoryRelation AS cr LEFT JOIN tblExhibitor AS e ON cr.exhibitorno = e.exhibitorno LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo");
			}

			// 絞り込み
			if (inCategoryNo > 0 || inBookmarked == true || inName.size() > 0) {
				whereString.append(" WHERE");
				if (inCategoryNo > 0) whereString.append(String.format(" cr.categoryno = %d", inCategoryNo));

				if (inBookmarked == true) {
					// " AND" goes in only when an earlier condition was written, so the clauses
					// join as "WHERE a AND b AND c".
					if (inCategoryNo > 0) whereString.append(" AND");
					whereString.append(String.format(" eb.IsBookmarked=1"));
				}

				if (inName.size() > 0) {
					// Same joining rule for the name condition: " AND" only if a category or
					// bookmark condition came before it.
					if (inCategoryNo > 0 || inBookmarked == true) whereString.append(" AND");
                    StringBuilder sqlNameWhere = new StringBuilder();
                    for (String searchText : inName) {
                        // Empty search words are skipped. Each non-empty word adds its own LIKE,
                        // and the LIKEs are ANDed, so every word must appear.
                        if(searchText.length() > 0) {
                            if (sqlNameWhere.length() > 0) sqlNameWhere.append(" AND");
                            // Doubling the quote keeps the word inside the SQL string literal. For
                            // example, O'Neil becomes O''Neil.
                            String removedSingleQuate = searchText.replace("'","''");	// single quoteをエスケープする
                            // Name, kana, detail and profile are joined with spaces, with nulls
                            // turned into '' so that one null field does not make the whole text
                            // null. "%%" in the format gives a literal "%". For example, "abc"
                            // becomes LIKE '%abc%', a substring match.
                            sqlNameWhere.append(String.format(" IFNULL(e.exhibitorname,'') || ' ' ||  IFNULL(e.exhibitornamekana,'') || ' ' || IFNULL(e.exhibitdetail,'') || ' ' || IFNULL(e.exhibitprofile,'') LIKE '%%%s%%'", removedSingleQuate));
                        }
                    }
					if (sqlNameWhere.length() > 0) whereString.append(sqlNameWhere.toString());
				}
				sqlString.append(whereString.toString());
			}
			
			// GROUP BY
			sqlString.append(" GROUP BY e.exhibitorno");

			// ソート
			switch (inOrder) {
			case 1:
				sqlString.append(" ORDER BY e.exhibitornamekana ASC");
                break;

			case 2:
				sqlString.append(" ORDER BY e.datupdate DESC");
				break;
			}


			
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				// The dictionary stays null when the database did not open, so callers must handle
				// a null result.
				dictionary = createExhibitorDataDictionay(statement);
				// Cleanup
				statement.close();
			}
			database.close();
		}
		return dictionary;
	}

    /**
     * @brief ExhibitInfoの選択する
     * @param inExhibitorNo　出展企業No
     * @return アノテーション情報
     */
    public LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> selectExhibitorDataAtNo(int inExhibitorNo) {
		ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(this.mContext);
		SQLiteDatabase database = exhibitorDB.getWritableDatabase();
		
		// Starts as an empty map, so a database that failed to open gives an empty result rather
		// than null.
		LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> dictionary = new LinkedHashMap<Integer, ArrayList<ExhibitorInfo>>();
		attachConferenceDataBase(database);
		
		boolean bAttach = false;
		if (database.isOpen()) {
			StringBuilder sqlString = new StringBuilder();
			StringBuilder whereString = new StringBuilder();
			bAttach = attachUserInfoDataBase(database);
			sqlString = new StringBuilder(bAttach ? "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail, eb.IsBookmarked, eb.strMemo, e.datUpdate FROM tblExhibitor AS e LEFT JOIN tblExhibitBookmark AS eb ON e.exhibitorno = eb.exhibitorno LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo" : "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail FROM tblExhibitor AS e LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo");

			
			// 絞り込み
			if (inExhibitorNo > 0) {
				whereString.append(" WHERE");
				whereString.append(String.format(" e.exhibitorno = %d", inExhibitorNo));
				sqlString.append(whereString);
			}
			
			// GROUP BY
			sqlString.append(" GROUP BY e.exhibitorno");

			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				dictionary = createExhibitorDataDictionay(statement);
				// Cleanup
				statement.close();
			}
			database.close();
		}
		return dictionary;
	}

    //--------------------------------------------------------------------------------------
    /**
     * @brief Exihibitorが持っているメモ単体を取得する
     * @param inExihibitorNo 出展企業No
     * @return メモ(なければ空文字)
     */
	public String selectExhibitorMemo(int inExihibitorNo) {
		// Returns only the memo of the exhibitor with that number, or "" when there is no row or
		// the memo is null.
		ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(this.mContext);
		SQLiteDatabase database = exhibitorDB.getWritableDatabase();
		String inMemo = "";
		attachConferenceDataBase(database);
		
		boolean bAttach = false;
		if (database.isOpen()) {
			StringBuilder sqlString = new StringBuilder();
			StringBuilder whereString = new StringBuilder();
			bAttach = attachUserInfoDataBase(database);
			sqlString = new StringBuilder(bAttach ? "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail, eb.IsBookmarked, eb.strMemo, e.datUpdate FROM tblExhibitor AS e LEFT JOIN tblExhibitBookmark AS eb ON e.exhibitorno = eb.exhibitorno LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo" : "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail FROM tblExhibitor AS e LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo");
			
			// 絞り込み
			whereString.append(String.format(" WHERE e.exhibitorno=%d ",inExihibitorNo));
			sqlString.append(whereString);
			
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				while (statement.moveToNext()) {
					// Index 15 is strMemo. It exists only in the attached form of the query, where
					// e.datUpdate is 16.
					String cExhibitorMemo = statement.getString(15);
					if (cExhibitorMemo == null) {
						inMemo = "";
					} else {
						inMemo = cExhibitorMemo;
					}
				}
			}
			// Cleanup
			statement.close();
			
			database.close();
		}
		return inMemo;
	}

    /**
     * @brief ExhibitCategoryDataの選択する
     * @return カテゴリー情報
     */
    public ArrayList<ExhibitCategory> selectCategoryData(){
    	ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(this.mContext);
    	SQLiteDatabase database = exhibitorDB.getWritableDatabase();

    	// カテゴリ指定なしを表す疑似カテゴリ（カテゴリNo=0）情報を作成
    	ExhibitCategory nonSelectData = new ExhibitCategory();
    	// Pseudo category 0 is always first in the list. selectExhibitorData treats 0 as "no
    	// category filter".
    	nonSelectData.categoryNo = 0;
    	nonSelectData.mCategoryName = "None specified";

    	ArrayList<ExhibitCategory> appDatas = new ArrayList<ExhibitCategory>();
        appDatas.add(nonSelectData);

    	if (database.isOpen()) {
            // Counts exhibitors per category from the relation table. A category with no relation
            // rows does not appear, and a missing category name becomes "".
            StringBuilder sqlString = new StringBuilder("SELECT cr.categoryno, c.categoryname, count(cr.exhibitorno) FROM tblCategoryrelation AS cr LEFT JOIN tblCategory AS c ON cr.categoryno = c.categoryno GROUP BY cr.categoryno");

            // GROUP BY / ORDER BY
            sqlString.append(String.format(""));

            Cursor statement = database.rawQuery(sqlString.toString(), null);
            if (statement != null) {
                while (statement.moveToNext()) {

                    int nCategoryNo = statement.getInt(0);
                    String cCategoryName = statement.getString(1);
                    int nExhibitorCount = statement.getInt(2);

                    if (cCategoryName == null) cCategoryName = "";

                    // カテゴリー情報生成
                    ExhibitCategory data = new ExhibitCategory();
                    data.categoryNo = nCategoryNo;
                    data.mCategoryName = cCategoryName;
                    data.exhibitorCount = nExhibitorCount;

                    // リストへ追加
                    appDatas.add(data);
                }
                // Cleanup
                statement.close();
            }
    		database.close();
    	}
        return appDatas;
    }

    //--------------------------------------------------------------------------------------

    /**
     * @brief 担当者Noのリストでの選択する
     * @param inList 人物のリスト
     * @return 人物情報
     */
    public ArrayList<PersonInfo> selectPersonAtPersonNoList(String inList) {
        // リストの順番に並べる。Join時には順番が保証されないので、探して、取得する
        ArrayList<PersonInfo> personList = null;     // 戻り値
        // The join does not keep the requested order, so rows are gathered here first and
        // reordered below.
        ArrayList<PersonInfo> tmpPersonList = null;  // 一旦登録しておく

        SQLiteDatabase database = getReadableDatabase();

        if (database.isOpen()) {

            // Quotes are doubled before splitting, so each number can be put inside '...' as a
            // string literal.
            String removedSingleQuate = inList.replace("'","''");	// single quoteをエスケープする

            StringBuilder sqlString = new StringBuilder("SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE");
            // 出演者番号リスト
            List<String> noList = Arrays.asList(removedSingleQuate.split(","));	// , 区切の文字列から配列に変換。

            StringBuilder list = new StringBuilder("");
            for (String no : noList) {
                if (list.length() > 0) list.append(",");
                list.append(String.format("'%s'", no));
            }
            // PersonNo is compared as text against the quoted list.
            sqlString.append(String.format(" tblPerson.PersonNo in (%s)",list));

            Cursor statement = database.rawQuery(sqlString.toString(), null);
            if (statement != null) {
                tmpPersonList = new ArrayList<PersonInfo>();
                while (statement.moveToNext()) {
                    PersonInfo data = createPersonInfoData(statement);
                    tmpPersonList.add(data);
                }
                statement.close();
            }

            // リスト順に整理
            personList = new ArrayList<PersonInfo>();
            // Output follows the order of inList. A number listed twice appears twice, and a
            // number with no row is dropped. The comparison uses the escaped text, so a number
            // containing a quote will not match its row.
            for (String no : noList) {
                for (PersonInfo person : tmpPersonList) {
                    if (person.mPersonNo.equals(no)) {
                        personList.add(person);
                        break;
                    }
                }
            }
        }
        return personList;
    }
    //--------------------------------------------------------------------------------------
    /**
     * @brief 全会場情報を取得する
     * @return 会場情報
     */
    public ArrayList<Room> selectAllRooms() {
    	ArrayList<Room> datas = null;
    	
    	SQLiteDatabase database = getReadableDatabase();
    	if (database.isOpen()) {
            String sqlString;
            // IFNULL turns missing room fields into '', so createRoomData gets no nulls.
            sqlString = String.format("SELECT IFNULL(RoomNo,''), IFNULL(RoomName1,''), IFNULL(RoomName2,'') , IFNULL(RoomId,'')FROM tblRoom ORDER BY RoomNo ASC");

    		Cursor statement = database.rawQuery(sqlString.toString(), null);
    		if (statement != null) {
    			// Sized from the row count so the loop does not grow the list.
    			datas = new ArrayList<Room>(statement.getCount());
	    		while (statement.moveToNext()) {
	        		Room data = createRoomData(statement);
	    			datas.add(data);
	    		}
	    		// Cleanup
	     		statement.close();
    		}
    		database.close();
    	}
    	
    	return datas;
    }

    /**
     * @brief 指定日の予定日を取得する
     * @param inDate 日付
     * @param inSessionNoList セッションNoの配列（空配列または非空配列）
     * @param isList true  時系列順
     *               false 会場順
     * @return スケジュール
     */
    public ArrayList<ScheduleItem> selectScheduleAtDate(String inDate, ArrayList<Integer> inSessionNoList, boolean isList) {
    	ArrayList<ScheduleItem> schedulItems = null;
    	
    	SQLiteDatabase database = getReadableDatabase();
    	if (database.isOpen()) {
			// When the user data attaches, the query also returns the session bookmark flag and
			// the number of bookmarked abstracts in the session, as columns 11 and 12.
			StringBuilder sqlString = new StringBuilder(attachUserInfoDataBase(database) ? "SELECT tblRoom.RoomNo,tblRoom.RoomName1,tblRoom.RoomName2, tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2,tblSession.StartTime, tblSession.EndTime, tblSession.ScheduleOtherTitle||'<BR>'||IFNULL(tblSession.ScheduleOther1,'') AS ItemName, tblSession.CategoryColor, tblSession.InvalidSearch, tblSessionBookmark.IsBookmarked, (SELECT COUNT(*) FROM tblMain LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo WHERE tblMain.SessionNo = tblSession.SessionNo AND tblBookmark.IsBookmarked = 1) FROM tblSession LEFT JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo LEFT OUTER JOIN tblSessionBookmark ON tblSession.SessionNo = tblSessionBookmark.SessionNo" : "SELECT tblRoom.RoomNo,tblRoom.RoomName1,tblRoom.RoomName2, tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.StartTime, tblSession.EndTime, tblSession.ScheduleOtherTitle||'<BR>'||IFNULL(tblSession.ScheduleOther1,'') AS ItemName, tblSession.CategoryColor, tblSession.InvalidSearch FROM tblSession LEFT JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo");
			// single quoteをエスケープする
			String dateStr = String.valueOf(inDate).replace("'", "''");
    		// A session is included only when both StartTime and EndTime begin with exactly inDate
    		// in their first 10 characters, so a session that runs past midnight is left out.
    		// Sessions marked InvalidTimeTable are also excluded.
    		sqlString.append(String.format(" WHERE (SUBSTR(tblSession.StartTime,1, 10) = '%s' AND SUBSTR(tblSession.EndTime, 1, 10) = '%s') AND InvalidTimeTable = 0",dateStr,dateStr));

    		// セッションNoの指定があれば
    		if (inSessionNoList.size() > 0) {
       			StringBuffer sqlSessionNoWhere = new StringBuffer();

       			for (int index = 0; index < inSessionNoList.size(); index++) {
    				int searchNo = inSessionNoList.get(index);
    				// Numbers of 0 or less are ignored. If none remain, no SessionNo filter is
    				// added and every session of that date is returned.
    				if (searchNo > 0) {
        				if (sqlSessionNoWhere.length() > 0) sqlSessionNoWhere.append(" , ");
            			// For example, [3, 0, 7] gives "3 , 7".
            			sqlSessionNoWhere.append(String.format("%d",searchNo));
    				}
    			}

    			if (sqlSessionNoWhere.length() > 0) {
    				sqlString.append(String.format(" AND tblSession.SessionNo IN (%s)", sqlSessionNoWhere));
    			}
        	}


    		// ORDER BY ...
    		if (isList) {
    			sqlString.append(" ORDER BY tblSession.StartTime ASC");				// 時系列
    		} else {
    			sqlString.append(" ORDER BY tblSession.RoomNo ASC");					// 会場順
    		}
    		
    		Cursor statement = database.rawQuery(sqlString.toString(), null);
    		if (statement != null) {
    			schedulItems = new ArrayList<ScheduleItem>(statement.getCount());

	    		while (statement.moveToNext()) {
	        		ScheduleItem data = createScheduleItemData(statement);
	    			// リストへ
	    			schedulItems.add(data);
	    		}
	    		// Cleanup
	     		statement.close();
    		}
    		database.close();
    	}
    	
    	return schedulItems;
    }

    /**
     * @brief referenceNoに対するアノテーションのbookmarkを削除する
     * @param inReferenceNo 対象のbookmark、または全ブックマーク
     * @param inIsAll true  全削除
     * false inReferenceNo指定
     * @return 削除成功
     */
    public boolean deleteBookmarkAtReferenceNo( int inReferenceNo, boolean inIsAll ) {
        boolean ret = false;
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);

    	// ファイルが存在しないなら実行不可
		File fm = new File(dataBasePath);
    	// With no user-data file there are no bookmarks to delete, and false is returned without
    	// opening the database.
    	if (!fm.exists()) {
			return ret;
    	}

        SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			String condition = null;
			// A null condition is passed for "delete all". A given number removes only the rows
			// with that AbstractNo.
			if (!inIsAll) {
				condition = String.format(" AbstractNo=%d",inReferenceNo);
			}
			
			ret = deleteData(database, "tblBookmark", condition);
			
			database.close();
		}

		return ret;
	}

	/**
	 * @brief セッションNo情報を取得する
	 * @param inSessionNo セッションNo
	 * @return セッションNo情報
	 */
	public SessionInfo selectSessionAtSessionNo(int inSessionNo) {
		SessionInfo data = null;

		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			StringBuilder sqlString = new StringBuilder("SELECT tblSession.SessionNo, tblSession.SessionName,tblSession.SessionName2, tblSession.RoomNo, tblSession.StartTime, tblSession.EndTime FROM tblSession");
			sqlString.append(String.format(" WHERE tblSession.SessionNo = %d",inSessionNo));

			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				// SessionNo is expected to be unique. If several rows match, the last one read
				// wins, and null is returned when none match.
				while (statement.moveToNext()) {
					data = createSessionInfoData(statement);
				}
				// Cleanup
				statement.close();
			}
			database.close();
		}
		return data;
	}

    /**
     * @brief 設定情報を取得する
     * @return 設定情報
     */
    public ArrayList<AppSettingInfo> selectAppSettingInfoData(){
        ArrayList<AppSettingInfo> appDatas = new ArrayList<AppSettingInfo>();
        SQLiteDatabase database = getReadableDatabase();

        if (database.isOpen()) {
            // Columns are read by position in createAppSettingInfoData, so this list order must
            // match it. Rows for which null is returned are skipped.
            StringBuilder sqlString = new StringBuilder("SELECT No, StartDate, EndDate, TimeTableStartTime, TimeTableEndTime, WebsiteTitle1, WebsiteURL1, WebsiteTitle2, WebsiteURL2, WebsiteTitle3, WebsiteURL3, WebsiteTitle4, WebsiteURL4, QuestionnaireURL, PresidentBtn1, PresidentCnvName1, PresidentProf1, PresidentGreeting1, PresidentBtn2, PresidentCnvName2, PresidentProf2, PresidentGreeting2, PresidentBtn3, PresidentCnvName3, PresidentProf3, PresidentGreeting3, PresidentBtn4, PresidentCnvName4, PresidentProf4, PresidentGreeting4 FROM tblSetting ORDER BY No ASC");

            Cursor statement = database.rawQuery(sqlString.toString(), null);
            if (statement != null) {
                while (statement.moveToNext()) {
                    // 設定情報作成
                    AppSettingInfo data = createAppSettingInfoData(statement);
                    // リストへ追加
                    if(data!=null) appDatas.add(data);
                }
                // Cleanup
                statement.close();
            }
            database.close();
        }

        return appDatas;
    }

    /**
     * @brief 会場情報を取得する
     * @param inRoomNo 会場No
     * @return 会場情報
     */
    public Room selectRoomInfoAtRoomNo(Integer inRoomNo) {
        Room infRoom = null;

        SQLiteDatabase database = getReadableDatabase();

        if (database.isOpen()) {
            // inRoomNo is unboxed by %d, so it must not be null. When several rows match, the last
            // one is kept.
            StringBuilder sqlString = new StringBuilder(String.format("SELECT RoomNo, RoomName1, RoomName2 , RoomId From tblRoom WHERE RoomNo = %d", inRoomNo));

            Cursor statement = database.rawQuery(sqlString.toString(), null);
            if (statement != null) {
                while (statement.moveToNext()) {
                    // 会場情報作成
                    infRoom = new Room();
                    infRoom.mRoomNo = statement.getInt(0);
                    String cRoomName1 = statement.getString(1);
                    String cRoomName2 = statement.getString(2);
                    String cRoomId = statement.getString(3);
                    // 登録
                    infRoom.mRoomName = cRoomName1;
                    infRoom.mRoomName2 = cRoomName2;
                    infRoom.mRoomID = cRoomId;
                }
                // Cleanup
                statement.close();
            }
            database.close();
        }
        return infRoom;
    }

    /**
     * @brief 会場情報を取得する
     * @param inRoomID 会場のID
     * @return 会場情報
     */
    public Room selectRoomInfoAtRoomID(String inRoomID) {
        Room infRoom = null;

        SQLiteDatabase database = getReadableDatabase();

        if (database.isOpen()) {
            // single quoteをエスケープする
            String escapedRoomID = String.valueOf(inRoomID).replace("'", "''");
            StringBuilder sqlString = new StringBuilder(String.format("SELECT RoomNo, RoomName1, RoomName2, RoomId From tblRoom WHERE RoomId = '%s'", escapedRoomID));

            Cursor statement = database.rawQuery(sqlString.toString(), null);
            if (statement != null) {
                while (statement.moveToNext()) {
                    // 会場情報作成
                    infRoom = new Room();
                    infRoom.mRoomNo = statement.getInt(0);
                    String cRoomName1 = statement.getString(1);
                    String cRoomName2 = statement.getString(2);
                    String cRoomId = statement.getString(3);
                    // 登録
                    infRoom.mRoomName = cRoomName1;
                    infRoom.mRoomName2 = cRoomName2;
                    infRoom.mRoomID = cRoomId;
                }
                // Cleanup
                statement.close();
            }
            database.close();
        }
        return infRoom;
    }

}
