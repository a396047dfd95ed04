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

/**
 * Opens the conference data through this helper and the exhibitor data through
 * ExhibitorInfoOpenHelper. Each query method opens its own connection and closes it before
 * returning.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    // データベースファイル名
    public static String dUserInfoDataBaseName = "JamsUserData.sql";

    private Context mContext = null;

    // 展示情報データベース接続用クラス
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

    //----------------------------------------------------------------------------------------------
    //
    // データベース検索

    public LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> selectExhibitorData(int inCategoryNo, List<String> inName, Boolean inBookmarked, Integer inOrder) {

        ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(mContext);
        SQLiteDatabase db = exhibitorDB.getWritableDatabase();
        LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> appDatas = null;

        // The conference database is attached before the isOpen check and before any query. The
        // queries below join across the attached schemas by bare table name.
        attachConferenceDataBase(db);

        if (!db.isOpen())
            return appDatas;

        StringBuilder sqlString = new StringBuilder();
        StringBuilder whereString = new StringBuilder();
        // Category 0 means "all exhibitors", so the query starts from tblExhibitor. Any other
        // category starts from tblCategoryRelation, so the alias cr exists for the category filter
        // below.
        if (inCategoryNo == 0) {

            // The bookmark columns (IsBookmarked, strMemo, datUpdate) are selected only when the
            // user database attaches. This gives 17 columns instead of 14, and the row reader must
            // cope with both shapes.
            if (attachUserInfoDataBase(db)) {
                sqlString = new StringBuilder("SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, " +
                        "e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, " +
                        "e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, " +
                        "e.exhibitortel, e.exhibitormail, eb.IsBookmarked, eb.strMemo, e.datUpdate " +
                        "FROM tblExhibitor AS e " +
                        "LEFT JOIN tblExhibitBookmark AS eb ON e.exhibitorno = eb.exhibitorno " +
                        "LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo");
            } else {
                sqlString = new StringBuilder("SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, " +
                        "e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, " +
                        "e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, " +
                        "e.exhibitortel, e.exhibitormail " +
                        "FROM tblExhibitor AS e " +
                        "LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo");
            }
        } else {
            if (attachUserInfoDataBase(db)) {
                sqlString = new StringBuilder("SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, " +
                        "e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, " +
                        "e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, " +
                        "e.exhibitortel, e.exhibitormail, eb.IsBookmarked, eb.strMemo, e.datUpdate " +
                        "FROM tblCategoryRelation AS cr " +
                        "LEFT JOIN tblExhibitor AS e ON cr.exhibitorno = e.exhibitorno " +
                        "LEFT JOIN tblExhibitBookmark AS eb ON e.exhibitorno = eb.exhibitorno " +
                        "LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo");
            } else {
                sqlString = new StringBuilder("SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, " +
                        "e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, " +
                        "e.exhibitprofile, b.venuename, b.boothname, b.pointandroid,  b.filename, e.exhibitorurl, " +
                        "e.exhibitortel, e.exhibitormail " +
                        "FROM tblCategoryRelation AS cr " +
                        "LEFT JOIN tblExhibitor AS e ON cr.exhibitorno = e.exhibitorno " +
                        "LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo");
            }
        }
        // inBookmarked and inName are unboxed or dereferenced here, so neither may be null. Each
        // clause after the first is joined with AND.
        if (inCategoryNo > 0 || inBookmarked || inName.size() > 0) {
            whereString.append(" WHERE");
            if (inCategoryNo > 0) {
                whereString.append(String.format(" cr.categoryno = %d", inCategoryNo));
            }
            if (inBookmarked) {
                if (inCategoryNo > 0) {
                    whereString.append(" AND");
                }
                whereString.append(String.format(" eb.IsBookmarked=1"));
            }
            if (inName.size() > 0) {
                if (inCategoryNo > 0 || inBookmarked) {
                    whereString.append(" AND");
                }

                // Every non-empty search word must match, since the words are joined with AND.
                // Empty strings in inName are skipped.
                StringBuilder sqlNameWhere = new StringBuilder();
                for (String nameStr : inName) {
                    if (nameStr.length() > 0) {

                        if (sqlNameWhere.length() > 0) {
                            sqlNameWhere.append(" AND");
                        }
                        // Single quotes are doubled so a word stays inside the SQL literal. For
                        // example, O'Neil becomes 'O''Neil'.
                        String escapeStr = nameStr.replace("\'", "\'\'");
                        // %% in the format string gives a literal %, so the word "abc" becomes
                        // LIKE '%abc%'. Each column is passed through IFNULL so that one null
                        // column does not make the whole concatenated text null and drop the row.
                        sqlNameWhere.append(String.format(" IFNULL(e.exhibitorname,'') " +
                                        "|| ' ' ||  IFNULL(e.exhibitornamekana,'') " +
                                        "|| ' ' || IFNULL(e.exhibitdetail,'') " +
                                        "|| ' ' || IFNULL(e.exhibitprofile,'') " +
                                        "LIKE '%%%s%%'",
                                escapeStr));
                    }
                }
                if (sqlNameWhere.length() > 0) {
                    whereString.append(sqlNameWhere.toString());
                }
            }
            sqlString.append(whereString.toString());
        }

        // The joins to category relations and bookmarks can repeat an exhibitor. GROUP BY keeps
        // one row per exhibitor number.
        sqlString.append(" GROUP BY e.exhibitorno");

        // inOrder is unboxed, so it must not be null. 1 sorts by kana name, 2 sorts newest update
        // first, and 0 or any other value adds no ORDER BY.
        switch (inOrder) {
            case 1:
                sqlString.append(" ORDER BY e.exhibitornamekana ASC");
                break;
            case 2:
                sqlString.append(" ORDER BY e.datupdate DESC");
                break;
            case 0:
            default:
                break;
        }

        Cursor statement = db.rawQuery(sqlString.toString(), null);

        if (statement != null) {
            // The rows are grouped into a map keyed by an Integer. The LinkedHashMap keeps the
            // keys in the order the query returned them.
            appDatas = createExhibitorDataDictionay(statement);
            statement.close();
        }
        db.close();

        return appDatas;
    }

    public LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> selectExhibitorDataAtNo(int inExhibitorNo) {

        ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(mContext);
        SQLiteDatabase db = exhibitorDB.getWritableDatabase();
        LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> appDatas = new LinkedHashMap<>();

        attachConferenceDataBase(db);

        if (!db.isOpen())
            return appDatas;

        StringBuilder sqlString = new StringBuilder();
        StringBuilder whereString = new StringBuilder();

        if (attachUserInfoDataBase(db)) {
            sqlString = new StringBuilder("SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, " +
                    "e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, " +
                    "e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, " +
                    "e.exhibitortel, e.exhibitormail, eb.IsBookmarked, eb.strMemo, e.datUpdate " +
                    "FROM tblExhibitor AS e " +
                    "LEFT JOIN tblExhibitBookmark AS eb ON e.exhibitorno = eb.exhibitorno " +
                    "LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo");
        } else {
            sqlString = new StringBuilder("SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, " +
                    "e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, " +
                    "e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, " +
                    "e.exhibitortel, e.exhibitormail " +
                    "FROM tblExhibitor AS e " +
                    "LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo");
        }

        // A number of 0 or less adds no WHERE, so every exhibitor is returned.
        if (inExhibitorNo > 0) {
            whereString.append(" WHERE");
            whereString.append(String.format(" e.exhibitorno = %d", inExhibitorNo));
            sqlString.append(whereString);
        }

        sqlString.append(" GROUP BY e.exhibitorno");

        Cursor statement = db.rawQuery(sqlString.toString(), null);

        if (statement != null) {
            appDatas = createExhibitorDataDictionay(statement);
            statement.close();
        }
        db.close();

        return appDatas;
    }

    public String selectExhibitorMemo(int inExihibitorNo) {

        String strMemo = "";

        ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(mContext);
        SQLiteDatabase db = exhibitorDB.getWritableDatabase();

        attachConferenceDataBase(db);

        if (!db.isOpen())
            return strMemo;

        StringBuilder sqlString = new StringBuilder();
        StringBuilder whereString = new StringBuilder();

        if (attachUserInfoDataBase(db)) {
            sqlString = new StringBuilder("SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, " +
                    "e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, " +
                    "e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, " +
                    "e.exhibitortel, e.exhibitormail, eb.IsBookmarked, eb.strMemo, e.datUpdate " +
                    "FROM tblExhibitor AS e " +
                    "LEFT JOIN tblExhibitBookmark AS eb ON e.exhibitorno = eb.exhibitorno " +
                    "LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo");
        } else {
            sqlString = new StringBuilder("SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, " +
                    "e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, " +
                    "e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, " +
                    "e.exhibitortel, e.exhibitormail " +
                    "FROM tblExhibitor AS e " +
                    "LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo");
        }

        // Only one exhibitor is selected, so no GROUP BY is added. If several rows still match,
        // the memo from the last row wins.
        sqlString.append(String.format(" WHERE e.exhibitorno=%d ", inExihibitorNo));

        Cursor statement = db.rawQuery(sqlString.toString(), null);

        if (statement != null) {
            while (statement.moveToNext()) {
                // Column 15 is eb.strMemo, which exists only in the 17-column query. A null memo
                // is returned as an empty string.
                String cExhibitorMemo = statement.getString(15);
                if (cExhibitorMemo == null) {
                    cExhibitorMemo = "";
                }
                strMemo = cExhibitorMemo;
            }
        }
        statement.close();
        db.close();

        return strMemo;
    }

    public ArrayList<ExhibitCategory> selectCategoryData() {

        ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(mContext);
        SQLiteDatabase db = exhibitorDB.getWritableDatabase();
        ArrayList<ExhibitCategory> appDatas = new ArrayList<>();

        // A placeholder category with number 0 always comes first. This matches
        // selectExhibitorData, where 0 means no category filter.
        ExhibitCategory nonSelectData = new ExhibitCategory();
        nonSelectData.categoryNo = 0;
        nonSelectData.mCategoryName = "指定なし";
        appDatas.add(nonSelectData);

        if (!db.isOpen())
            return appDatas;

        // Each category row carries the number of exhibitor relations under it. A category missing
        // from tblCategory still appears, with an empty name.
        StringBuilder sqlString = new StringBuilder("SELECT cr.categoryno, c.categoryname, " +
                "count(cr.exhibitorno) " +
                "FROM tblCategoryrelation AS cr " +
                "LEFT JOIN tblCategory AS c ON cr.categoryno = c.categoryno " +
                "GROUP BY cr.categoryno");

        sqlString.append(String.format(""));

        Cursor statement = db.rawQuery(sqlString.toString(), null);

        if (statement != null) {
            while (statement.moveToNext()) {
                int nCategoryNo = statement.getInt(0);
                String cCategoryName = statement.getString(1);
                int nExhibitorCount = statement.getInt(2);
                if (cCategoryName == null) {
                    cCategoryName = "";
                }
                ExhibitCategory data = new ExhibitCategory();
                data.categoryNo = nCategoryNo;
                data.mCategoryName = cCategoryName;
                data.exhibitorCount = nExhibitorCount;
                appDatas.add(data);
            }
            statement.close();
        }
        db.close();

        return appDatas;
    }

    public ArrayList<PersonInfo> selectPersonAtPersonNoList(String inList) {

        ArrayList<PersonInfo> tmpPersonList = null;
        ArrayList<PersonInfo> personList = null;

        SQLiteDatabase db = getReadableDatabase();

        if (!db.isOpen())
            return personList;

        // inList is a comma-separated list of person numbers. Quotes are doubled before splitting,
        // so each number can be wrapped as a string literal.
        String escapeStr2 = inList.replace("\'", "\'\'");
        StringBuilder sqlString = new StringBuilder("SELECT tblPerson.PersonNo, " +
                "IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, " +
                "CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') " +
                "ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, " +
                "CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') " +
                "ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, " +
                "IFNULL(tblPerson.Attending,'') " +
                "FROM tblPerson WHERE");

        // The split keeps the caller's order. For "12,7" the IN list becomes '12','7'.
        List<String> noList = Arrays.asList(escapeStr2.split(","));
        StringBuilder list = new StringBuilder("");

        for (String number : noList) {
            if (list.length() > 0) list.append(",");
            list.append(String.format("'%s'", number));
        }

        sqlString.append(String.format(" tblPerson.PersonNo in (%s)", list));

        Cursor statement = db.rawQuery(sqlString.toString(), null);
        if (statement != null) {
            // データを検索
            ArrayList<PersonInfo> tmpAbstractDataSource = new ArrayList<>();
            while (statement.moveToNext()) {
                PersonInfo data = createPersonInfoData(statement);
                tmpAbstractDataSource.add(data);
            }
            statement.close();

            tmpPersonList = tmpAbstractDataSource;
        }
        personList = new ArrayList<>();
        // The results are rebuilt in the order of inList, not the order the query returned them. A
        // number listed twice is added twice, and a number with no matching person is left out.
        for (String no : noList) {
            for (PersonInfo info : tmpPersonList) {
                if (info.mPersonNo.equals(no)) {
                    personList.add(info);
                    break;
                }
            }
        }
        return personList;
    }

    public ArrayList<Room> selectAllRooms() {

        ArrayList<Room> datas = null;

        SQLiteDatabase db = getReadableDatabase();

        if (!db.isOpen())
            return datas;

        String sqlString;
        // Null columns are read as empty strings, so createRoomData never sees null from this
        // query.
        sqlString = String.format("SELECT IFNULL(RoomNo,''), IFNULL(RoomName1,''), IFNULL(RoomName2,'') , IFNULL(RoomId,'')" +
                "FROM tblRoom ORDER BY RoomNo ASC");

        Cursor statement = db.rawQuery(sqlString.toString(), null);

        if (statement != null) {
            // データを検索
            datas = new ArrayList<Room>(statement.getCount());
            while (statement.moveToNext()) {
                Room data = createRoomData(statement);
                datas.add(data);
            }
            statement.close();
        }
        db.close();

        return datas;
    }

    public ArrayList<ScheduleItem> selectScheduleAtDate(String inDate, ArrayList<Integer> inSessionNoList, boolean isList) {

        ArrayList<ScheduleItem> schedulItems = null;

        SQLiteDatabase db = getReadableDatabase();

        if (!db.isOpen())
            return schedulItems;

        StringBuilder sqlString;

        // The session bookmark flag and the count of bookmarked abstracts in each session are
        // selected only when the user database attaches.
        if (attachUserInfoDataBase(db)) {
            sqlString = new StringBuilder("SELECT " +
                    "tblRoom.RoomNo,tblRoom.RoomName1,tblRoom.RoomName2, " +
                    "tblSession.SessionNo, " +
                    "tblSession.SessionName, tblSession.SessionName2,tblSession.StartTime, tblSession.EndTime, " +
                    "tblSession.ScheduleOtherTitle||'<BR>'||IFNULL(tblSession.ScheduleOther1,'') AS ItemName, " +
                    "tblSession.CategoryColor, tblSession.InvalidSearch, " +
                    "tblSessionBookmark.IsBookmarked, " +
                    "(SELECT COUNT(*) " +
                    "FROM tblMain " +
                    "LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo " +
                    "WHERE tblMain.SessionNo = tblSession.SessionNo AND tblBookmark.IsBookmarked = 1) " +
                    "FROM tblSession " +
                    "LEFT JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo " +
                    "LEFT OUTER JOIN tblSessionBookmark ON tblSession.SessionNo = tblSessionBookmark.SessionNo");
        } else {
            sqlString = new StringBuilder("SELECT " +
                    "tblRoom.RoomNo,tblRoom.RoomName1,tblRoom.RoomName2, " +
                    "tblSession.SessionNo, " +
                    "tblSession.SessionName, tblSession.SessionName2, tblSession.StartTime, tblSession.EndTime, " +
                    "tblSession.ScheduleOtherTitle||'<BR>'||IFNULL(tblSession.ScheduleOther1,'') AS ItemName, " +
                    "tblSession.CategoryColor, tblSession.InvalidSearch " +
                    "FROM tblSession " +
                    "LEFT JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo");
        }

        // A session is kept only when both its start and end fall on inDate. Only the first 10
        // characters of each time are compared, so inDate must use the same text format. Sessions
        // that cross into another day are excluded, and so are rows marked with InvalidTimeTable.
        sqlString.append(String.format(" WHERE (SUBSTR(tblSession.StartTime,1, 10) = '%s'" +
                " AND SUBSTR(tblSession.EndTime, 1, 10) = '%s') AND InvalidTimeTable = 0", inDate, inDate));

        // ヒットしなかったセッション番号は非表示
        if (inSessionNoList.size() > 0) {
            StringBuffer sqlSessionNoWhere = new StringBuffer();
            for (int index = 0; index < inSessionNoList.size(); index++) {
                int searchNo = inSessionNoList.get(index);
                // Session numbers of 0 or less are ignored. If none remain, no IN filter is added
                // and every session on that date is shown.
                if (searchNo > 0) {
                    if (sqlSessionNoWhere.length() > 0) {
                        sqlSessionNoWhere.append(" , ");
                    }
                    sqlSessionNoWhere.append(String.format("%d", searchNo));
                }
            }
            if (sqlSessionNoWhere.length() > 0) {
                sqlString.append(String.format(" AND tblSession.SessionNo IN (%s)", sqlSessionNoWhere));
            }
        }
        // The list view sorts by start time. Otherwise sessions are sorted by room for the grid
        // view.
        if (isList) {
            sqlString.append(" ORDER BY tblSession.StartTime ASC");
        } else {
            sqlString.append(" ORDER BY tblSession.RoomNo ASC");
        }

        Cursor statement = db.rawQuery(sqlString.toString(), null);

        if (statement != null) {
            // データを検索
            schedulItems = new ArrayList<ScheduleItem>(statement.getCount());
            while (statement.moveToNext()) {
                ScheduleItem data = createScheduleItemData(statement);
                schedulItems.add(data);
            }
            statement.close();
        }
        db.close();

        return schedulItems;
    }

    public boolean deleteBookmarkAtReferenceNo(int inReferenceNo, boolean inIsAll) {
        boolean ret = false;

        // If the user data file does not exist, the method returns false without opening anything.
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if (!fm.exists()) {
            return ret;
        }

        // データ削除
        SQLiteDatabase db = getReadableDatabase();
        if (!db.isOpen())
            return ret;

        String strWhereCondition = null;
        // A null condition is passed when inIsAll is true, which deletes every bookmark row.
        if (!inIsAll) {
            strWhereCondition = String.format(" AbstractNo=%d", inReferenceNo);
        }
        ret = deleteData(db, "tblBookmark", strWhereCondition);

        db.close();

        return ret;
    }

    public SessionInfo selectSessionAtSessionNo(int inSessionNo) {

        SessionInfo data = null;

        SQLiteDatabase db = getReadableDatabase();

        if (!db.isOpen())
            return data;

        String sqlString;

        // The result is used by createSessionInfoData, which depends on this column order.
        sqlString = "SELECT tblSession.SessionNo, tblSession.SessionName,tblSession.SessionName2, tblSession.RoomNo, " +
                "tblSession.StartTime, tblSession.EndTime " +
                "FROM tblSession";

        sqlString += String.format(" WHERE tblSession.SessionNo = %d", inSessionNo);

        Cursor statement = db.rawQuery(sqlString.toString(), null);

        if (statement != null) {
            // データを検索
            while (statement.moveToNext()) {
                data = createSessionInfoData(statement);
            }
            statement.close();
        }
        db.close();

        return data;
    }

    public ArrayList<AppSettingInfo> selectAppSettingInfoData() {

        ArrayList<AppSettingInfo> appDatas = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();

        if (!db.isOpen())
            return appDatas;

        // The column order here is the order createAppSettingInfoData reads them. Add or move
        // columns in both places together.
        StringBuilder sqlString = new StringBuilder("SELECT No, StartDate, EndDate, " +
                "TimeTableStartTime, TimeTableEndTime, " +
                "WebsiteTitle1, WebsiteURL1, " +
                "WebsiteTitle2, WebsiteURL2, " +
                "WebsiteTitle3, WebsiteURL3, " +
                "WebsiteTitle4, WebsiteURL4, " +
                "QuestionnaireURL, " +
                "PresidentBtn1, PresidentCnvName1, PresidentProf1, PresidentGreeting1, " +
                "PresidentBtn2, PresidentCnvName2, PresidentProf2, PresidentGreeting2, " +
                "PresidentBtn3, PresidentCnvName3, PresidentProf3, PresidentGreeting3, " +
                "PresidentBtn4, PresidentCnvName4, PresidentProf4, PresidentGreeting4 " +
                "FROM tblSetting" +
                " ORDER BY No ASC");

        Cursor statement = db.rawQuery(sqlString.toString(), null);

        if (statement != null) {
            // データを検索
            while (statement.moveToNext()) {

                AppSettingInfo data = createAppSettingInfoData(statement);
                // Rows the reader cannot build are returned as null and left out of the list.
                if (data != null) {
                    appDatas.add(data);
                }
            }
            statement.close();
        }
        db.close();

        return appDatas;
    }

    public Room selectRoomInfoAtRoomNo(Integer inRoomNo) {

        Room infRoom = null;

        SQLiteDatabase db = getReadableDatabase();

        if (!db.isOpen())
            return infRoom;

        // Room names and RoomId are read as they are and may be null, unlike in selectAllRooms. If
        // no room matches, null is returned.
        StringBuilder sqlString = new StringBuilder(String.format("SELECT RoomNo, RoomName1, RoomName2 , RoomId " +
                "From tblRoom " +
                "WHERE RoomNo = %d", inRoomNo));

        Cursor statement = db.rawQuery(sqlString.toString(), null);

        if (statement != null) {
            while (statement.moveToNext()) {
                infRoom = new Room();
                infRoom.mRoomNo = statement.getInt(0);
                String cRoomName1 = statement.getString(1);
                String cRoomName2 = statement.getString(2);
                String cRoomId = statement.getString(3);
                infRoom.mRoomName = cRoomName1;
                infRoom.mRoomName2 = cRoomName2;
                infRoom.mRoomID = cRoomId;
            }
            statement.close();
        }
        db.close();

        return infRoom;
    }

    public Room selectRoomInfoAtRoomID(String inRoomID) {

        Room infRoom = null;

        SQLiteDatabase db = getReadableDatabase();

        if (!db.isOpen())
            return infRoom;

        // シングルクォートをエスケープして埋め込む
        StringBuilder sqlString = new StringBuilder(String.format("SELECT RoomNo, RoomName1, RoomName2, RoomId " +
                "From tblRoom " +
                "WHERE RoomId = '%s'", String.valueOf(inRoomID).replace("\'", "\'\'")));

        Cursor statement = db.rawQuery(sqlString.toString(), null);

        if (statement != null) {
            while (statement.moveToNext()) {
                infRoom = new Room();
                infRoom.mRoomNo = statement.getInt(0);
                String cRoomName1 = statement.getString(1);
                String cRoomName2 = statement.getString(2);
                String cRoomId = statement.getString(3);
                infRoom.mRoomName = cRoomName1;
                infRoom.mRoomName2 = cRoomName2;
                infRoom.mRoomID = cRoomId;
            }
            statement.close();
        }
        db.close();

        return infRoom;
    }

}
