package jp.co.telvivio.endoscopic.society.database;

import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManagerEn extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;


    /****************************************************************
     * Insert文を読み込む定数
     ****************************************************************/
    public static final String dInsertInformationData = "INSERT INTO tblInformation VALUES(%d, '%s', '%s', '%s', '%s', 0, %d)";

    public static final String dInsertBrowseHistoryAtNo = "INSERT INTO tblBookmark (AbstractNo, IsBookmarked, datBrowse) VALUES(%d, 0, '%s')";

    public static final String dInsertLikeAtNo = "INSERT INTO tblBookmark (AbstractNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";

    public static final String dInsertSessionLikeAtNo = "INSERT INTO tblSessionBookmark (SessionNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";

    public static final String dInsertBookmarkAtNo = "INSERT INTO tblBookmark VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";

    public static final String dInsertBookmarkAtNoCalendar = "INSERT INTO tblBookmark VALUES(%d,%d, '%s')";

    public static final String dInsertSessionBookmarkAtNo = "INSERT INTO tblSessionBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";

    public static final String dInsertSessionBookmarkAtNoCalendar = "INSERT INTO tblSessionBookmark VALUES(%d,%d, '%s')";

    public static final String dInsertExhibitLikeAtNo = "INSERT INTO tblExhibitBookmark (ExhibitNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";

    public static final String dInsertExhibitBookmarkAtNo = "INSERT INTO tblExhibitBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";

    public static final String dInsertPersonBookmarkAtNo = "INSERT INTO tblPersonBookmark VALUES('%s', %d, '%s', '%s', %d)";


    /****************************************************************
     * Select文を読み込む定数
     ****************************************************************/


    /*
     * 全アプリの設定情報を取得するためのSELECT(tblSetting)
     */
    public static final String dSelectAppSettingInfo
            = "SELECT No, " +
            "StartDate, EndDate, TimeTableStartTime, TimeTableEndTime, " +
            "WebsiteTitle1, WebsiteURL1, WebsiteTitle2, WebsiteURL2, WebsiteTitle3, WebsiteURL3, WebsiteTitle4, WebsiteURL4, " +
            "QuestionnaireURL, " +
            "PresidentBtn1, PresidentCnvName1, PresidentProf1, PresidentGreeting1, " +
            "PresidentBtn2, PresidentCnvName2, PresidentProf2, PresidentGreeting2, " +
            "PresidentBtn3, PresidentCnvName3, PresidentProf3, PresidentGreeting3, " +
            "PresidentBtn4, PresidentCnvName4, PresidentProf4, PresidentGreeting4 " +
            "FROM tblSetting ORDER BY No ASC";

    /*
     * 全属性取得のSQLに対して検索時に加える特殊文字以外パターン(tblPerson)
     */
    //属性による検索
    public static final String dSelectPersonBasicSQL
            = "SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, IFNULL(tblPerson.Attending,'')"
            + " FROM tblPerson WHERE";

    public static final String dSelectPersonWhereLikePersonInfoSQL
            = " IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') || ' ' || IFNULL(tblPerson.Attending,'') LIKE '%%%s%%'";

    public static final String dSelectPersonWhereAttendingSQL
            = " IFNULL(tblPerson.Attending,'') == '%s'";

    public static final String dSelectPersonWhereNoListSQL
            = " tblPerson.PersonNo in (%s)";


    /*
     * ブックマークの全取得SELECT(tblBookmark)
     */
    public static final String dSelectBookmark
            = "SELECT * FROM tblBookmark";

    /*
     * ブックマークのカレンダーIDで取得SELECT(tblBookmark)
     */
    public static final String dSelectBookmarkAtCalendarID
            = "SELECT * FROM tblBookmark WHERE strCalendarID='%s'";

    /*
     * ブックマーク機能の検索(tblMain)
     */
    public static final String dSelectAbstractDataForBMAtNo
            = "SELECT AbstractTitle, AbstractStartTime, AbstractEndTime FROM tblMain WHERE No=%d";

    //カレンダーID専用
    public static final String dSelectedAbstractNoAtCalendarID
            = "SELECT AbstractNo FROM tblBookmark WHERE strCalendarID='%s'";
    /*
     * ブックマークのNoで取得SELECT(tblBookmark)
     */
    public static final String dSelectBookmarkAtNo
            = "SELECT * FROM tblBookmark WHERE AbstractNo=%d";

    //カレンダーID専用
    public static final String dSelectMergeBookmarkAtNoCalendar
            = "SELECT IsBookmarked, strCalendarID FROM tblBookmark WHERE AbstractNo=%d";


    public static final String dSelectBookmarkAtNoCalendar
            = "SELECT * FROM tblBookmark WHERE AbstractNo=%d";

    //カレンダーID専用
    public static final String dSelectBookmarkAtCalendarIDCalendar
            = "SELECT * FROM tblBookmark WHERE strCalendarID='%s'";

    //カレンダーID専用
    public static final String dSelectBookmarkCalendar
            = "SELECT * FROM tblBookmark";

    /*
     * 口演のブックマークレコードのNoで取得SELECT(tblBookmark)
     */
    public static final String dSelectMergeBookmarkAtNo
            = "SELECT IsBookmarked, strCalendarID, strMemo  FROM tblBookmark WHERE AbstractNo=%d";


    /*
     * セッションブックマーク機能の検索(tblSession)
     */
    public static final String dSelectSessionDataForBMAtNo
            = "SELECT tblSession.SessionName, tblSession.StartTime, tblSession.EndTime, tblRoom.RoomName1, tblRoom.RoomName2 FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo=tblRoom.RoomNo WHERE tblSession.SessionNo=%d";

    /*
     * セッションブックマークの全取得SELECT(tblSessionBookmark)
     */
    public static final String dSelectSessionBookmark
            = "SELECT * FROM tblSessionBookmark";

    /*
     * ブックマークのNoで取得SELECT(tblSessionBookmark)
     */
    public static final String dSelectSessionBookmarkAtNo
            = "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d";

    //カレンダーID専用
    public static final String dSelectMergeSessionBookmarkAtNoCalendar
            = "SELECT IsBookmarked, strCalendarID FROM tblSessionBookmark WHERE SessionNo=%d";

    public static final String dSelectSessionBookmarkAtNoCalendar
            = "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d";

    //カレンダーID専用
    public static final String dSelectSessionBookmarkAtCalendarIDCalendar
            = "SELECT * FROM tblSessionBookmark WHERE strCalendarID='%s'";

    //カレンダーID専用
    public static final String dSelectSessionBookmarkCalendar
            = "SELECT * FROM tblSessionBookmark";

    /*
     * ブックマークのカレンダーIDで取得SELECT(tblSessionBookmark)
     */
    public static final String dSelectSessionBookmarkAtCalendarID
            = "SELECT * FROM tblSessionBookmark WHERE strCalendarID='%s'";

    /*
     * セッションのブックマークレコードのNoで取得SELECT(tblSessionBookmark)
     */
    public static final String dSelectMergeSessionBookmarkAtNo
            = "SELECT IsBookmarked, strCalendarID, strMemo  FROM tblSessionBookmark WHERE SessionNo=%d";


    /*
     * 全件取得SELECT(tblBookmark,tblReference)
     */
    public static final String dSelectBookmarkedBasicDataSQL
            = "SELECT tblReference.ReferenceNo, tblReference.Title, tblReference.Operation, tblCategory.CategoryTitle, tblReference.FunctionNumbers, tblBookmark.IsBookmarked FROM tblBookmark LEFT OUTER JOIN tblReference ON tblReference.ReferenceNo = tblBookmark.ReferenceNo, tblCategory WHERE tblReference.CategoryNo = tblCategory.CategoryNo";


    /*
     * 基本SQL(tblMainとtblSessionとtblRoom)
     */
    public static final String dSelectBasicDataSQL
            = "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL"
            + " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo"
            + " WHERE";

    /*
     * ブックマーク付きの基本SQL(tblMainとtblBookmarkとtblSession)
     */
    public static final String dSelectBasicDataSQLWithBookmark
            = "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo"
            + " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo"
            + " WHERE";

    /*
     * 抄録本文の取得(tblMain)
     */
    public static final String dSelectDetailDataSQL
            = "SELECT tblMain.No, tblMain.Abstract FROM tblMain";

    public static final String dSelectDetailDataSQLWithBookmark
            = "SELECT tblMain.No, tblMain.Abstract FROM tblMain LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo";

    // AbstractSQLのWHERE句(tblMain)
    public static final String dSelectAbstractSQLLikePersonWhere
            = " IFNULL(tblMain.HostNo,'') || ' ' || IFNULL(tblMain.PresenterNo,'') || ' ' || IFNULL(tblMain.AuthorNo,'') || ' ' || IFNULL(tblMain.CommentatorNo,'') LIKE '%%%s%%'";

    // SessionSQLのWHERE句(tblSession)
    public static final String dSelectSessionNoWhereSQL
            = " WHERE tblSession.SessionNo = %d";

    // 属性を指定しないSQL(tblItem)
    public static final String dSelectSessionDefaultSQL
            = "SELECT ItemNo, ItemName FROM tblItem";


    /*
     * お知らせSQL(tblInformation)
     */
    public static final String dSelectInfomationBasicSQL
            = "SELECT intInformationID, strInformationTitle, strInformation, strSenderName, strPublicDate, intRead FROM tblInformation WHERE intDelete = 0";


    /*
     * 部屋取得SQL(tblRoom)
     */
    public static final String dSelectRoomNoAtRoomNo
            = "SELECT RoomNo, RoomName1, RoomName2 , RoomId From tblRoom WHERE RoomNo = %d";

    /*
     * 部屋取得SQL(tblRoom)
     */
    public static final String dSelectRoomNoAtRoomID
            = "SELECT RoomNo, RoomName1, RoomName2, RoomId From tblRoom WHERE RoomId = '%s'";

    /*
     * 座標系SQL(tblRoomPoint)
     */
    public static final String dSelectRoomPointBasicSQL
            = "SELECT RoomPointNo, PointAndroid, FileName, PinType, RoomNo, SubNo FROM tblRoomPoint";

    /*
     * セッション取得SQL(tblSession+tblRoom)
     */
    public static final String dSelectSessionWithRoom
            = "SELECT tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.RoomNo, tblSession.StartTime, tblSession.EndTime, tblRoom.RoomName1, tblRoom.RoomName2, tblSession.CategoryColor, tblRoom.RoomID, tblSessionBookmark.IsBookmarked, (SELECT COUNT(*) FROM tblMain LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo WHERE tblMain.SessionNo = tblSession.SessionNo AND tblBookmark.IsBookmarked = 1)"
            + " FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo LEFT OUTER JOIN tblSessionBookmark ON tblSession.SessionNo = tblSessionBookmark.SessionNo";

    /*
     * セッション取得SQL(tblSession)
     */
    public static final String dSelectSessionBasicSQL
            = "SELECT tblSession.SessionNo, tblSession.SessionName,tblSession.SessionName2, tblSession.RoomNo, tblSession.StartTime, tblSession.EndTime FROM tblSession";



    /*
     * 全ビーコンを取得するSELECT(tblBeacon)
     */
    public static final String dSelectBeaconAll
            = "SELECT No, UUID, Major, Minor, RoomNo, Range FROM tblBeacon";


    /*
     * ビーコンの最大Rangeの取得SELECT(tblBeacon)
     */
    public static final String dSelectMaxRangeBeacon
            = "SELECT MAX(Range) FROM tblBeacon";


    /*
     * ビーコンのUUID一覧の取得SELECT(tblBeacon)
     */
    public static final String dSelectProxyUUID
            = "SELECT UUID FROM tblBeacon GROUP BY UUID";


    /*
     * ビーコンのRange取得SELECT(tblBeacon)
     */
    public static final String dSelectRange
            = "SELECT tblBeacon.Range From tblBeacon";

    /* ナビゲーション取得SQL(tblNavigation) */
    public static final String dSelectNavigationBasicSQL
            = "SELECT No, NavigationID, NavigationURL FROM tblNavigation";

    /********************************************************************************
     * 汎用リストデータ
     ********************************************************************************/
    /*
     * 汎用リストテーブル
     */
    public static final String dSelectCommonListBaseicSQL
            = "SELECT CommonListNo, ListTitle, ListSubTitle, ImageName, ParentNo, ContentsType, Information, banner FROM tblCommonList";


    /********************************************************************************
     * 口演テーブル取得系のSQL
     ********************************************************************************/

    //スケジュール項目の取得
    public static final String dSelectScheduleItems
            = "SELECT tblRoom.RoomNo,tblRoom.RoomName1,tblRoom.RoomName2, tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.StartTime, tblSession.EndTime, tblSession.ScheduleOtherTitle||'<BR>'||IFNULL(tblSession.ScheduleOther1,'') AS ItemName, tblSession.CategoryColor, tblSession.InvalidSearch FROM tblSession " +
            "LEFT JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo";
    public static final String dSelectScheduleItemsWithBookmark
            = "SELECT tblRoom.RoomNo,tblRoom.RoomName1,tblRoom.RoomName2, tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2,tblSession.StartTime, tblSession.EndTime, tblSession.ScheduleOtherTitle||'<BR>'||IFNULL(tblSession.ScheduleOther1,'') AS ItemName, tblSession.CategoryColor, tblSession.InvalidSearch, tblSessionBookmark.IsBookmarked, (SELECT COUNT(*) FROM tblMain LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo WHERE tblMain.SessionNo = tblSession.SessionNo AND tblBookmark.IsBookmarked = 1) FROM tblSession " +
            "LEFT JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo LEFT OUTER JOIN tblSessionBookmark ON tblSession.SessionNo = tblSessionBookmark.SessionNo";


    /********************************************************************************
     * 参加者情報
     ********************************************************************************/
    public static final String dSelectPersonBookmark
            = "SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark";

    // 参加者ブックマーク(PersonName検索)
    public static final String dSelectMergePersonBookmarkAtName
            = "SELECT IsBookmarked, strMemo FROM tblPersonBookmark WHERE PersonName='%s'";

    /********************************************************************************
     * 展示テーブル取得系のSQL
     ********************************************************************************/
    //カテゴリーリレーションとカテゴリーを結合
    public static final String dSelectExhibitCategory
            = "SELECT cr.categoryrelationno, tblCategory.CategoryName, tblCategory.CategoryNo FROM tblCategoryRelation AS cr "
            + "LEFT JOIN tblCategory ON cr.categoryno = tblCategory.categoryno";

    //セッションリレーションとセッションを紐付け
    public static final String dSelectExhibitSession
            = "SELECT e.sessionrelationno, tblSession.SessionName, tblSession.CategoryColor, tblSession.SessionNo FROM tblSessionRelation AS e "
            + "LEFT JOIN tblSession ON e.sessionno = tblSession.SessionNo";


    //全展示会社の取得
    public static final String dSelectExhibitorAll
            = "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail "
            + "FROM tblExhibitor AS e "
            + "LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo";

    //全展示会社の取得
    public static final String dSelectExhibitorAllWithBookmark
            = "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail, eb.IsBookmarked, eb.strMemo, e.datUpdate "
            + "FROM tblExhibitor AS e "
            + "LEFT JOIN tblExhibitBookmark AS eb ON e.exhibitorno = eb.exhibitorno "
            + "LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo";
    //展示会社地図情報の付加
    public static final String dSelectExhibitorAtCategoryNo
            = "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid,  b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail "
            + "FROM tblCategoryRelation AS cr "
            + "LEFT JOIN tblExhibitor AS e ON cr.exhibitorno = e.exhibitorno "
            + "LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo";   //カテゴリーリレーションから展示会社を結合（カテゴリーに沿った展示会社）

    public static final String dSelectExhibitorAtCategoryNoWithBookmark
            = "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail, eb.IsBookmarked, eb.strMemo, e.datUpdate "
            + "FROM tblCategoryRelation AS cr "
            + "LEFT JOIN tblExhibitor AS e ON cr.exhibitorno = e.exhibitorno "
            + "LEFT JOIN tblExhibitBookmark AS eb ON e.exhibitorno = eb.exhibitorno "
            + "LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo";


    //展示会社ブックマーク(ExhibitorNo検索)
    public static final String dSelectExhibitorBookmarkAtNo
            = "SELECT * FROM tblExhibitBookmark WHERE ExhibitorNo=%d";

    /********************************************************************************
     * 登壇者テーブル取得系のSQL
     ********************************************************************************/
    /*
     * 登壇者の名前検索WHERE句(tblPerson)
     */
    public static final String dSelectPersonWhereLikeNameSQL
            = " IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') LIKE '%%%s%%'";

    public static final String dSelectPersonWhereNameSQL
            = " name == '%s'";


    /********************************************************************************
     * フィルターテーブル取得系のSQL
     ********************************************************************************/
    // カラムNo,Nameを取得SQL
    public static final String dSelectFieldBasicSQL
            = "SELECT No, FieldName FROM tblField";

    // WHERE文(tblField)
    public static final String dSelectFieldWhereSQL
            = " FieldName LIKE '%%%s%%'";


    // FieldRelationの全取得
    public static final String dSelectFieldRelationBasicSQL
            = " SELECT FieldNo, SessionNo FROM tblFieldRelation";

    // カラムNo,Nameを取得SQL
    public static final String dSelectUnitBasicSQL
            = "SELECT No, UnitName FROM tblUnit";

    // WHERE文(tblUnit)
    public static final String dSelectUnitWhereSQL
            = " UnitName LIKE '%%%s%%'";

    // UnitRelationの全取得
    public static final String dSelectUnitRelationBasicSQL
            = "SELECT UnitNo, SessionNo FROM tblUnitRelation";

    // カラムItemNo,SessionNoを取得SQL(tblSession)
    public static final String dSelectItemRelationBasicSQL
            = "SELECT ItemNo, SessionNo FROM tblSession";

    // カラムItemNo,Nameを取得SQL
    public static final String dSelectCategoryBasicSQL
            = "SELECT ItemNo, ItemName FROM tblItem WHERE";

    // WHERE文(tblItem)
    public static final String dSelectCategoryWhereSQL
            = " ItemName LIKE '%%%s%%'";

    // カラムAttendingを取得SQL(tblPerson)
    public static final String dSelectAttendingBasicSQL
            = "SELECT tblPerson.Attending FROM tblPerson WHERE";

    // WHERE文(tblPerson)
    public static final String dSelectAttendingWhereSQL
            = " tblPerson.Attending LIKE '%%%s%%'";

    // カテゴリー画面
    public static final String dSelectCategoryForExhibit
            = "SELECT cr.categoryno, c.categoryname, count(cr.exhibitorno) FROM tblCategoryrelation AS cr "
            + "LEFT JOIN tblCategory AS c ON cr.categoryno = c.categoryno GROUP BY cr.categoryno";

    /********************************************************************************
     * 地図
     ********************************************************************************/
    // 全てのエリアデータを取得SQL
    public static final String dSelectAllWalkMapAreaDatas
            = "SELECT * FROM tblErea;";

    /********************************************************************************
     * エリア内のスポット一覧を取得SQL
     ********************************************************************************/
    public static final String dSelectWalkMapSpotListDatasWithEreaNo
            = "SELECT No, EreaNo, SpotNo, SpotName FROM tblDetail WHERE EreaNo = %d";


    /********************************************************************************
     * スポット詳細を取得SQL
     ********************************************************************************/
    public static final String dSelectWalkMapSpotDetailDataWithDetailNo
            = "SELECT * FROM tblDetail WHERE No = %d";


    /********************************************************************************
     * すべての部屋情報を取得SQL
     ********************************************************************************/
    public static final String dSelectAllRoom
            = "SELECT IFNULL(RoomNo,''), IFNULL(RoomName1,''), IFNULL(RoomName2,'') , IFNULL(RoomId,'')"
            + "FROM tblRoom ORDER BY RoomNo ASC";

    /*************************
     * ノート詳細 *
     *************************/
    public static final String dSelectAbstractNoteBasicSQL
            = "SELECT BOOK.AbstractNo, ABSTRACT.ProgramNo, ABSTRACT.AbstractTitle, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo FROM tblBookmark AS BOOK "
            + "LEFT JOIN tblMain AS ABSTRACT ON BOOK.AbstractNo = ABSTRACT.No";

    //基本はセッション単位でのノートを取得
    public static final String dSelectSessionNoteBasicSQL
            = "SELECT BOOK.SessionNo, SESSION.SessionName, SESSION.SessionName2, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo, SESSION.CategoryColor FROM tblSessionBookmark AS BOOK "
            + "LEFT JOIN tblSession AS SESSION ON BOOK.SessionNo = SESSION.SessionNo";

    public static final String dSelectSessionWithBookmark
            = "SELECT BOOK.SessionNo, SESSION.SessionName, SESSION.SessionName2, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo, SESSION.CategoryColor FROM tblSessionBookmark AS BOOK "
            + "LEFT JOIN tblSession AS SESSION ON BOOK.SessionNo = SESSION.SessionNo WHERE ";


}
