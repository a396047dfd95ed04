package jp.co.telvivio.endoscopic.society.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;

public class DatabaseManagerEn extends SQLiteOpenHelper {

	/* DataBase名 */
	public static String dUserInfoDataBaseName = "JamsUserData_en.sql";
	/* DataBase名 */
	public static String dSettingInfoDataBaseName = "SettingDB.sql";
	/* DataBase名 */
	public static String dExhibitorDataBaseName = "ExhibitorDB_en.sql";

    // <-----------------------------------------------------------------------
    // マップ
    // ------------------------------------------------------------------------

    /**
     * 指定の会場のポイント情報を全て取得する
     * @param inRoomNo 会場No
     * @return ポイント情報
     */
    public ArrayList<RoomPosition> selectRoomPointList(int inRoomNo) {

        ArrayList<RoomPosition> RoomDatas = new ArrayList<RoomPosition>();
        SQLiteDatabase database = getReadableDatabase();

        try {
            if (database.isOpen() == true) {
                StringBuilder sqlString = new StringBuilder(
                        String.format("SELECT RoomPointNo, PointAndroid, FileName, PinType, RoomNo, SubNo FROM tblRoomPoint"));

                // A room number of 0 or less means no filter, so the points of every room are
                // returned.
                if (inRoomNo > 0) {
                    sqlString.append(String.format(" WHERE RoomNo=%d", inRoomNo));
                }

                Cursor statement = database.rawQuery(sqlString.toString(), null);
                if (statement != null) {
                    while (statement.moveToNext()) {
                        RoomPosition data = createRoomPointData(statement);
                        if (data != null) {
                            RoomDatas.add(data);
                        }
                    }
                    statement.close();
                }
                // The database is closed here and again in finally. The second call runs even
                // after an SQLiteException, which is swallowed, so the caller receives whatever
                // rows were collected before the failure.
                database.close();
            }
        } catch (SQLiteException e) {
        } finally {
            if (database != null) {
                database.close();
            }
        }

        return RoomDatas;
    }

    /**
     * 指定のナビゲーションIDのナビゲーション情報を取得する．
     * @param inNavigationID ナビゲーションID
     * @param inASC trueならNoの昇順、falseなら降順
     * @return ナビゲーション情報
     */
    public ArrayList<RoomNavigation> selectRoomNavigationList(String inNavigationID, boolean inASC) {
        ArrayList<RoomNavigation> navigationDatas = new ArrayList<RoomNavigation>();
        SQLiteDatabase database = getReadableDatabase();

        try {
            if (database.isOpen() == true) {
                StringBuilder sqlString = new StringBuilder(
                        String.format("SELECT No, NavigationID, NavigationURL FROM tblNavigation"));

                // Doubling single quotes keeps a quote inside the ID from ending the SQL literal.
                // A null ID is formatted as the text "null", so the query matches
                // NavigationID='null', not rows where the column is NULL.
                String escapedNavigationID = inNavigationID != null ? inNavigationID.replace("'", "''") : null;
                sqlString.append(String.format(" WHERE NavigationID='%s' ORDER BY No %s", escapedNavigationID, inASC ? "ASC" : "DESC"));

                Cursor statement = database.rawQuery(sqlString.toString(), null);
                if (statement != null) {
                    while (statement.moveToNext()) {
                        RoomNavigation data = createNavigationData(statement);
                        if (data != null) {
                            navigationDatas.add(data);
                        }
                    }
                    statement.close();
                }
                database.close();
            }
        } catch (SQLiteException e) {
        } finally {
            if (database != null) {
                database.close();
            }
        }

        return navigationDatas;
    }

    // <-----------------------------------------------------------------------
    // iBeacon　＆　位置測位
    // ------------------------------------------------------------------------
    /**
     * iBeaconのUUID一覧を取得する
     * @return UUIDリスト
     */
    public ArrayList<String> selectProxyUUIDList() {
        ArrayList<String> uuidDatas = new ArrayList<String>();
        SQLiteDatabase database = getReadableDatabase();

        try {
            if (database.isOpen() == true) {
                StringBuilder sqlString = new StringBuilder(String.format("SELECT UUID FROM tblBeacon GROUP BY UUID"));

                Cursor statement = database.rawQuery(sqlString.toString(), null);
                if (statement != null) {
                    while (statement.moveToNext()) {
                        String cUUID = statement.getString(0);

                        // A NULL UUID is still added as a null element, because GROUP BY makes
                        // NULL its own group. Callers may see one null in the list.
                        String uuid = null;
                        if (cUUID != null) {
                            uuid = cUUID;
                        }

                        uuidDatas.add(uuid);
                    }
                    statement.close();
                }
                database.close();
            }
        } catch (SQLiteException e) {
        } finally {
            if (database != null) {
                database.close();
            }
        }

        return uuidDatas;
    }

    public int selectMaxRangeAtBeaconData() {
        int maxRange = 0;

        SQLiteDatabase database = getReadableDatabase();

        try {
            if (database.isOpen() == true) {
                StringBuilder sqlString = new StringBuilder(String.format("SELECT MAX(Range) FROM tblBeacon"));

                Cursor statement = database.rawQuery(sqlString.toString(), null);
                if (statement != null) {
                    // MAX returns one row. If tblBeacon is empty that value is NULL, and getInt is
                    // relied on to give 0, which matches the default. 0 is also the result if the
                    // query fails.
                    while (statement.moveToNext()) {
                        maxRange = statement.getInt(0);
                    }
                    statement.close();
                }
                database.close();
            }
        } catch (SQLiteException e) {
        } finally {
            if (database != null) {
                database.close();
            }
        }

        return maxRange;
    }

    /**
     * アプリデータ　iBeaconデータ
     * @return iBeaconデータ
     */
    public ArrayList<BeaconInfo> selectBeaconAllData() {
        SQLiteDatabase database = getReadableDatabase();
        ArrayList<BeaconInfo> appDatas = new ArrayList<BeaconInfo>();

        try {
            if (database.isOpen() == true) {
                StringBuilder sqlString = new StringBuilder(
                        "SELECT No, UUID, Major, Minor, RoomNo, Range FROM tblBeacon");

                Cursor statement = database.rawQuery(sqlString.toString(), null);
                if (statement != null) {
                    while (statement.moveToNext()) {
                        BeaconInfo data = createBeaconData(statement);
                        if (data != null) {
                            appDatas.add(data);
                        }
                    }
                    statement.close();
                }
                database.close();
            }
        } catch (SQLiteException e) {
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return appDatas;
    }

    // <-----------------------------------------------------------------------
    // 検索
    // ------------------------------------------------------------------------
    /**
     * 分野情報を取得する
     * @return 分野データ
     */
    public ArrayList<ContentsInfo> selectFieldData(ArrayList<String> inSearchTextArray) {

        ArrayList<ContentsInfo> appDatas = new ArrayList<ContentsInfo>();
        SQLiteDatabase database = getReadableDatabase();

        // Unlike the map and beacon queries, this method has no try/catch, so an SQLiteException
        // reaches the caller and the database is left open.
        if (database.isOpen() == true) {

            int nNo;
            String cFieldName;

            StringBuilder sqlFieldWhere = new StringBuilder();
            // Empty strings are skipped. If every term is empty, or the list is empty, no WHERE
            // clause is added and the whole tblField table is returned. A null list or a null
            // element throws NullPointerException, and this method has no try/catch.
            for (String searchText : inSearchTextArray) {
                if (searchText.length() > 0) {
                    if (sqlFieldWhere.length() > 0) {
                        sqlFieldWhere.append(" AND");
                    }

                    // Each term has single quotes doubled before it is put inside a LIKE literal.
                    // The % and _ characters in the term are not escaped, so they still act as
                    // LIKE wildcards. The terms are joined with AND, so a row must contain every
                    // non-empty term.
                    String removedSingleQuate = searchText.replaceAll("'", "''");
                    sqlFieldWhere.append(String.format(" FieldName LIKE '%%%s%%'", removedSingleQuate));
                }
            }
            StringBuilder sqlString = new StringBuilder("SELECT No, FieldName FROM tblField");
            if (sqlFieldWhere.length() > 0) {
                sqlString.append(String.format(" WHERE %s", sqlFieldWhere));
            }

            Cursor statement = database.rawQuery(sqlString.toString(), null);
            if (statement != null) {
                while (statement.moveToNext()) {
                    nNo = statement.getInt(0);
                    cFieldName = statement.getString(1);

                    ContentsInfo data = new ContentsInfo();
                    data.contentsNo = nNo;
                    data.mContentsName = cFieldName;
                    data.isChecked = false;
                    appDatas.add(data);
                }
                statement.close();
            }
            database.close();
        }

        return appDatas;
    }

    /**
     * フィルタ（分野、登録抄録、タイムテーブル）に絞ったセッションNoを取得する
     * @param inFieldNoList フィルタNo配列
     * @param inType 種類指定
     * @return セッションNo配列
     */
    public ArrayList<Integer> selectSessionNoAtFilterNo(ArrayList<Integer> inFieldNoList, int inType) {
        ArrayList<Integer> appDatas = new ArrayList<Integer>();
        SQLiteDatabase database = getReadableDatabase();

        if (database.isOpen() == true) {
            int nSessionNo;
            StringBuilder sqlFieldWhere = new StringBuilder();
            int searchNo;
            // Only positive numbers go into the IN list. If none are positive, the chosen query
            // runs without a WHERE clause and returns every session number in that table.
            for (int index = 0; index < inFieldNoList.size(); index++) {
                searchNo = inFieldNoList.get(index);
                if (searchNo > 0) {
                    if (sqlFieldWhere.length() > 0) {
                        sqlFieldWhere.append(" , ");
                    }
                    sqlFieldWhere.append(String.format("%d", searchNo));
                }
            }
            StringBuilder sqlString = new StringBuilder();
            // inType picks the source: 0 is the timetable, 1 is abstract fields, 2 is abstract
            // units. Any other value leaves the SQL empty, and rawQuery on an empty string is not
            // given a useful result here.
            switch (inType) {
                case 0:
                    // タイムテーブルから
                    sqlString = new StringBuilder("SELECT ItemNo, SessionNo FROM tblSession");
                    if (sqlFieldWhere.length() > 0) {
                        sqlString.append(String.format(" WHERE ItemNo IN (%s)", sqlFieldWhere));
                    }
                    break;
                case 1:
                    // 抄録の分野から
                    sqlString = new StringBuilder(" SELECT FieldNo, SessionNo FROM tblFieldRelation");
                    if (sqlFieldWhere.length() > 0) {
                        sqlString.append(String.format(" WHERE FieldNo IN (%s)", sqlFieldWhere));
                    }
                    break;
                case 2:
                    // 抄録の登録から
                    sqlString = new StringBuilder("SELECT UnitNo, SessionNo FROM tblUnitRelation");
                    if (sqlFieldWhere.length() > 0) {
                        sqlString.append(String.format(" WHERE UnitNo IN (%s)", sqlFieldWhere));
                    }
                    break;
                default:
                    break;
            }

            Cursor statement = database.rawQuery(sqlString.toString(), null);
            if (statement != null) {
                while (statement.moveToNext()) {

                    // Column 1 is SessionNo in all three queries. A session linked to several
                    // matching numbers is added once per link, so duplicates can appear.
                    nSessionNo = statement.getInt(1);

                    appDatas.add(nSessionNo);
                }
                statement.close();
            }
            database.close();
        }

        return appDatas;
    }

    /**
     * 登録情報を取得する
     * @return 登録データ
     */
    public ArrayList<ContentsInfo> selectUnitData(ArrayList<String> inSearchTextArray) {

        ArrayList<ContentsInfo> appDatas = new ArrayList<ContentsInfo>();
        SQLiteDatabase database = getReadableDatabase();

        if (database.isOpen() == true) {

            int nNo;
            String cFieldName;

            StringBuilder sqlUnitWhere = new StringBuilder();
            // Same rule as the field search: empty terms are skipped, and if there are no usable
            // terms every unit is returned.
            for (String searchText : inSearchTextArray) {
                if (searchText.length() > 0) {
                    if (sqlUnitWhere.length() > 0) {
                        sqlUnitWhere.append(" AND");
                    }

                    String removedSingleQuate = searchText.replaceAll("'", "''");
                    sqlUnitWhere.append(String.format(" UnitName LIKE '%%%s%%'", removedSingleQuate));
                }
            }
            StringBuilder sqlString = new StringBuilder("SELECT No, UnitName FROM tblUnit");
            if (sqlUnitWhere.length() > 0) {
                sqlString.append(String.format(" WHERE %s", sqlUnitWhere));
            }

            Cursor statement = database.rawQuery(sqlString.toString(), null);
            if (statement != null) {
                while (statement.moveToNext()) {
                    nNo = statement.getInt(0);
                    // A NULL UnitName becomes "" so callers get no null name. tblField names in
                    // selectFieldData are not given the same treatment.
                    cFieldName = (statement.getString(1) == null ? "" : statement.getString(1));

                    ContentsInfo data = new ContentsInfo();
                    data.contentsNo = nNo;
                    data.mContentsName = cFieldName;
                    data.isChecked = false;
                    appDatas.add(data);
                }
                statement.close();
            }
            database.close();
        }

        return appDatas;
    }

    // <-----------------------------------------------------------------------
    // メモ
    // ------------------------------------------------------------------------
    /**
     * メモ情報を取得する
     * @return メモデータ
     */
    public ArrayList<BookmarkInfo> selectNoteList(int inType) {
        ArrayList<BookmarkInfo> NoteDatas = new ArrayList<BookmarkInfo>();

        SQLiteDatabase database = getReadableDatabase();
        // The user database is attached before the open check, because the bookmark tables joined
        // below live there while the session and abstract tables come from this helper's database.
        attachUserInfoDataBase(database);

        if (database.isOpen() == true) {

            int nNo;
            int nBookmarked;
            String cTitle;
            String cSubTitle;
            String cUpdate;
            String cMemo;

            StringBuilder sqlString = new StringBuilder();
            // For any inType other than 0 or 1 the SQL stays empty.
            switch (inType) {
                case 0:
                    // LEFT JOIN keeps a bookmark even when its session row is gone. In that case
                    // the title, subtitle and color come back as null.
                    sqlString.append("SELECT BOOK.SessionNo, SESSION.SessionName, SESSION.SessionName2, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo, SESSION.CategoryColor FROM tblSessionBookmark AS BOOK LEFT JOIN tblSession AS SESSION ON BOOK.SessionNo = SESSION.SessionNo");
                    break;
                case 1:
                    sqlString.append("SELECT BOOK.AbstractNo, ABSTRACT.ProgramNo, ABSTRACT.AbstractTitle, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo FROM tblBookmark AS BOOK LEFT JOIN tblMain AS ABSTRACT ON BOOK.AbstractNo = ABSTRACT.No");
                    break;
                default:
                    break;
            }
            Cursor statement = database.rawQuery(sqlString.toString(), null);
            if (statement != null) {
                while (statement.moveToNext()) {
                    nNo = statement.getInt(0);
                    cTitle = statement.getString(1);
                    cSubTitle = statement.getString(2);
                    cUpdate = statement.getString(3);
                    nBookmarked = statement.getInt(4);
                    cMemo = statement.getString(5);

                    BookmarkInfo data = new BookmarkInfo();
                    data.no = nNo;
                    data.mTitle = cTitle;
                    data.mSubTitle = cSubTitle;
                    data.mUpdate = cUpdate;
                    // Any non-zero IsBookmarked counts as bookmarked.
                    data.bookmarked = nBookmarked == 0 ? false : true;
                    data.mMemo = cMemo;

                    // Only the session query selects a seventh column, CategoryColor. Reading
                    // index 6 for type 1 would go past the selected columns.
                    if (inType == 0) {
                        String cColor = statement.getString(6);
                        data.mCategoryColor = cColor;
                    }

                    NoteDatas.add(data);
                }
                statement.close();
            }
            database.close();
        }
        return NoteDatas;
    }

    // <-----------------------------------------------------------------------
    // 共通リスト
    // ------------------------------------------------------------------------
    public ArrayList<CommonListData> selectCommonListAtType(int inType, boolean inParent) {
        ArrayList<CommonListData> commonListDatas = new ArrayList<CommonListData>();

        SQLiteDatabase database = getReadableDatabase();

        try {
            if (database.isOpen() == true) {
                StringBuilder sqlString = new StringBuilder(
                        String.format("SELECT CommonListNo, ListTitle, ListSubTitle, ImageName, ParentNo, ContentsType, Information, banner FROM tblCommonList"));
                sqlString.append(String.format(" WHERE ListCategory=%d", inType));

                // A parent row is one whose ParentNo is NULL, empty or 0. Children are the rows
                // with ParentNo > 0, ordered by parent so each parent's children come together.
                if (inParent == true) {// 親ノード
                    sqlString.append(String.format(" AND (ParentNo IS NULL OR LENGTH(ParentNo) == 0 OR ParentNo = 0) ORDER BY CommonListNo"));

                } else {
                    sqlString.append(String.format(" AND ParentNo > 0 ORDER BY ParentNo ASC"));
                }

                Cursor statement = database.rawQuery(sqlString.toString(), null);
                if (statement != null) {
                    while (statement.moveToNext()) {

                        CommonListData data = createCommonListData(statement);
                        if (data != null) {
                            commonListDatas.add(data);
                        }
                    }
                    statement.close();
                }
                database.close();
            }
        } catch (SQLiteException e) {
        } finally {
            if (database != null) {
                database.close();
            }
        }

        return commonListDatas;
    }

    /*************************************************************
     * スポット通知設定画面
     **************************************************************/
    /**
     *スポット通知範囲を取得する
     * @return Range範囲リスト
     */
    public ArrayList<Integer> selectRange() {
        ArrayList<Integer> rangeDatas = new ArrayList<Integer>();
        SQLiteDatabase database = getReadableDatabase();

        // Every beacon's range is returned, one per row and duplicates included. Compare
        // selectMaxRangeAtBeaconData for the single largest value.
        if (database.isOpen() == true) {

            StringBuilder sqlString = new StringBuilder(
                    String.format("SELECT tblBeacon.Range From tblBeacon"));
            Cursor statement = database.rawQuery(sqlString.toString(), null);
            if (statement != null) {
                while (statement.moveToNext()) {
                    int range = statement.getInt(0);
                    rangeDatas.add(range);
                }
                statement.close();
            }
            database.close();
        }
        return rangeDatas;
    }

    public ArrayList<WalkMapAreaData> selectAllWalkMapAreaDatas() {
        ArrayList<WalkMapAreaData> datas = new ArrayList<WalkMapAreaData>();
        SQLiteDatabase database = getReadableDatabase();

        if (database.isOpen() == true) {

            int ereaNo;
            String cEreaName;
            String cCalorie;
            WalkMapAreaData tempData;

            // SELECT * means index 0 is taken as the area number, 1 as the name and 2 as the
            // calorie text. This holds only while tblErea keeps that column order.
            StringBuilder sqlString = new StringBuilder(
                    "SELECT * FROM tblErea;");
            Cursor statement = database.rawQuery(sqlString.toString(), null);
            if (statement != null) {
                while (statement.moveToNext()) {
                    ereaNo = statement.getInt(0);
                    cEreaName = statement.getString(1);
                    cCalorie = statement.getString(2);

                    tempData = new WalkMapAreaData();
                    tempData.ereaNo = ereaNo;
                    tempData.ereaName = cEreaName;
                    tempData.calorie = cCalorie;
                    datas.add(tempData);
                }
                statement.close();
            }
            database.close();
        }
        return datas;
    }

    public ArrayList<WalkMapSpotListData> selectWalkMapSpotListDatasWithEreaNo (int ereaNo) {
        ArrayList<WalkMapSpotListData> datas = new ArrayList<WalkMapSpotListData>();
        SQLiteDatabase database = getReadableDatabase();
        if (database.isOpen() == true) {

            int detailNo;
            int ereaNo_;
            int spotNo;
            String cSpotName;

            WalkMapSpotListData tempData;

            StringBuilder sqlString = new StringBuilder(
                    String.format("SELECT No, EreaNo, SpotNo, SpotName FROM tblDetail WHERE EreaNo = %d",ereaNo));
            Cursor statement = database.rawQuery(sqlString.toString(), null);
            if (statement != null) {
                while (statement.moveToNext()) {
                    detailNo = statement.getInt(0);
                    ereaNo_= statement.getInt(1);
                    spotNo = statement.getInt(2);
                    cSpotName = statement.getString(3);

                    tempData = new WalkMapSpotListData();
                    tempData.detailNo = detailNo;
                    tempData.ereaNo = ereaNo_;
                    tempData.spotNo = spotNo;
                    // A NULL spot name is likewise turned into "".
                    tempData.spotName = cSpotName != null ? cSpotName : "";
                    datas.add(tempData);
                }
                statement.close();
            }
            database.close();
        }
        return datas;
    }

    public WalkMapSpotDetailData selectWalkMapSpotDetailDataWithDetailNo (int detailNo) {

        WalkMapSpotDetailData data = new WalkMapSpotDetailData();

        SQLiteDatabase database = getReadableDatabase();
        if (database.isOpen() == true) {

            int detailNo_;
            int ereaNo;
            int spotNo;
            String cSpotName;
            String cImg1;
            String cImg1Caption;
            String cImg1Discription;
            String cImg2;
            String cImg2Caption;
            String cImg2Discription;
            String cImg3;
            String cImg3Caption;
            String cImg3Discription;
            String cImg4;
            String cImg4Caption;
            String cImg4Discription;
            String cImg5;
            String cImg5Caption;
            String cImg5Discription;
            String cUrl1;
            String cUrl1Text;
            String cUrl2;
            String cUrl2Text;
            String cUrl3;
            String cUrl3Text;
            String cUrl4;
            String cUrl4Text;
            String cUrl5;
            String cUrl5Text;
            String cGoogleMapUrl;

            WalkMapSpotDetailData tempData;

            StringBuilder sqlString = new StringBuilder(
                    String.format("SELECT * FROM tblDetail WHERE No = %d",detailNo));
            Cursor statement = database.rawQuery(sqlString.toString(), null);
            if (statement != null) {
                // The loop keeps only the last matching row. If no row has this No, the freshly
                // constructed WalkMapSpotDetailData from the top is returned rather than null, so
                // callers cannot tell "not found" by a null check.
                while (statement.moveToNext()) {
                    detailNo_ = statement.getInt(0);
                    ereaNo= statement.getInt(1);
                    spotNo = statement.getInt(2);
                    cSpotName = statement.getString(3);
                    cImg1 = statement.getString(4);
                    cImg1Caption = statement.getString(5);
                    cImg1Discription = statement.getString(6);

                    cImg2 = statement.getString(7);
                    cImg2Caption = statement.getString(8);
                    cImg2Discription = statement.getString(9);

                    cImg3 = statement.getString(10);
                    cImg3Caption = statement.getString(11);
                    cImg3Discription = statement.getString(12);

                    cImg4 = statement.getString(13);
                    cImg4Caption = statement.getString(14);
                    cImg4Discription = statement.getString(15);

                    cImg5 = statement.getString(16);
                    cImg5Caption = statement.getString(17);
                    cImg5Discription = statement.getString(18);

                    // Column order in tblDetail puts each link's text before its URL, so the URL
                    // is read from the even index and its text from the odd index just before it.
                    // Index 19 holds url1Text and 20 holds url1. Swapping these pairs would show
                    // URLs as link labels.
                    cUrl1 = statement.getString(20);
                    cUrl1Text = statement.getString(19);

                    cUrl2 = statement.getString(22);
                    cUrl2Text = statement.getString(21);

                    cUrl3 = statement.getString(24);
                    cUrl3Text = statement.getString(23);

                    cUrl4 = statement.getString(26);
                    cUrl4Text = statement.getString(25);

                    cUrl5 = statement.getString(28);
                    cUrl5Text = statement.getString(27);

                    cGoogleMapUrl = statement.getString(29);

                    tempData = new WalkMapSpotDetailData();
                    tempData.detailNo = detailNo_;
                    tempData.ereaNo=  ereaNo;
                    tempData.spotNo = spotNo;
                    tempData.spotName = cSpotName;
                    tempData.img1 = cImg1;
                    tempData.img1Caption = cImg1Caption;
                    tempData.img1Discription = cImg1Discription;

                    tempData.img2 = cImg2;
                    tempData.img2Caption = cImg2Caption;
                    tempData.img2Discription = cImg2Discription;

                    tempData.img3 = cImg3;
                    tempData.img3Caption = cImg3Caption;
                    tempData.img3Discription = cImg3Discription;

                    tempData.img4 = cImg4;
                    tempData.img4Caption = cImg4Caption;
                    tempData.img4Discription = cImg4Discription;

                    tempData.img5 = cImg5;
                    tempData.img5Caption = cImg5Caption;
                    tempData.img5Discription = cImg5Discription;

                    tempData.url1 = cUrl1;
                    tempData.url1Text = cUrl1Text;
                    tempData.url2 = cUrl2;
                    tempData.url2Text = cUrl2Text;
                    tempData.url3 = cUrl3;
                    tempData.url3Text = cUrl3Text;
                    tempData.url4 = cUrl4;
                    tempData.url4Text = cUrl4Text;
                    tempData.url5 = cUrl5;
                    tempData.url5Text = cUrl5Text;

                    tempData.googleMapUrl = cGoogleMapUrl;

                    data = tempData;
                }
                statement.close();
            }
            database.close();
        }
        return data;
    }

    // <-----------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------------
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

    /**
     * This helper opens the settings database at version 2, with empty create and upgrade steps.
     */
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

    /**
     * This helper opens the exhibitor database at version 2, with empty create and upgrade steps.
     */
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
}
