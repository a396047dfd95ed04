package jp.co.telvivio.endoscopic.society.database;
import android.database.sqlite.SQLiteOpenHelper;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import jp.co.telvivio.android.util.ResourceUtility;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import java.util.LinkedHashMap;
import jp.co.telvivio.android.util.KanaIndexString;
import java.util.HashMap;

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


    // SQL statement templates and the integer column and type index constants used for the local database.


    public static final int dUserInfoDBVersion_Major = 2;
    public static final int dUserInfoDBVersion_Minor = 0;

    //■抄録データ
    public static final String dSelectedBookmarkAtAbstract = "SELECT strCalendarID FROM tblBookmark WHERE AbstractNo=%d";
    public static final String dSelectedAbstractNoAtCalendarIDCalendar = "SELECT AbstractNo FROM tblBookmark WHERE strCalendarID='%s'";
    public static final String dUpdateBookmarkAtNo = "UPDATE tblBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s' WHERE AbstractNo=%d";
    public static final String dUpdateAbstractMemoAtNo = "UPDATE tblBookmark SET strMemo='%s', strUpdate='%s' WHERE AbstractNo=%d";
    public static final String dUpdateLiketNo = "UPDATE tblBookmark SET IsLiked=%d, strUpdate='%s' WHERE AbstractNo=%d";

    //■セッションデータ
    public static final String dSelectedBookmarkAtSession = "SELECT strCalendarID FROM tblSessionBookmark WHERE SessionNo=%d";
    public static final String dSelectedSessionNoAtCalendarID = "SELECT SessionNo FROM tblSessionBookmark WHERE strCalendarID='%s'";
    public static final String dUpdateSessionBookmarkAtNo = "UPDATE tblSessionBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s' WHERE SessionNo=%d";
    public static final String dUpdateSessionMemoAtNo = "UPDATE tblSessionBookmark SET strMemo='%s', strUpdate='%s' WHERE SessionNo=%d";
    public static final String dUpdateSessionLikeAtNo = "UPDATE tblSessionBookmark SET IsLiked=%d, strUpdate='%s' WHERE SessionNo=%d";

    //■共通データ
    public static final String dSelectedCalendarInfoAtCalendarID = "SELECT tblMain.AbstractTitle as title, Session.RoomName1 as room, Session.CategoryColor as color, tblBookmark.strCalendarID as calendarid FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo  WHERE tblBookmark.strCalendarID = '%s' UNION SELECT Session.SessionName as title, Session.RoomName1 as room, Session.CategoryColor as color, tblSessionBookmark.strCalendarID as calendarid FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE tblSessionBookmark.strCalendarID = '%s'";
    public static final String dSelectedCalendarInfoAtCalendarID2 = "SELECT tblMain.AbstractTitle as title, Session.RoomName1 as room, Session.CategoryColor as color, tblBookmark.strCalendarID as calendarid FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo  WHERE LENGTH(tblBookmark.strCalendarID) > 0 UNION SELECT Session.SessionName as title, Session.RoomName1 as room, Session.CategoryColor as color, tblSessionBookmark.strCalendarID as calendarid FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE LENGTH(tblSessionBookmark.strCalendarID) > 0";
    public static final int kAbstractDataBM_StartTime = 0;
    public static final int kAbstractDataBM_EndTime = 0;
    public static final int kAbstractDataBM_RoomName1 = 0;
    public static final int kAbstractDataBM_AbstractTitle = 0;
    public static final int kSessionDataBM_EndTime = 2;

    public static final int kScheduItemData_AbstractBookmarkCount = 12;
    public static final int kScheduItemData_SessionBookmark = 11;

    public static final String dUpdateBookmarkAtNoCalendar = "UPDATE tblBookmark SET IsBookmarked=%d, strCalendarID='%s' WHERE AbstractNo=%d";
    public static final String dSelectedBookmarkAtAbstractCalendar = "SELECT strCalendarID FROM tblBookmark WHERE AbstractNo=%d";
    public static final String dSelectedBookmarkAtSessionCalendar = "SELECT strCalendarID FROM tblSessionBookmark WHERE SessionNo=%d";

    public static final String dSelectedSessionNoAtCalendarIDCalendar = "SELECT SessionNo FROM tblSessionBookmark WHERE strCalendarID='%s'";

    public static final String dUpdateSessionBookmarkAtNoCalendar = "UPDATE tblSessionBookmark SET IsBookmarked=%d, strCalendarID='%s' WHERE SessionNo=%d";

    public static final String dSelectedInformationAtID = "SELECT * FROM tblInformation WHERE intInformationID=%d";

    public static final String dUpdateInformationData = "UPDATE tblInformation SET strInformationTitle='%s', strInformation='%s', strSenderName='%s', strPublicDate='%s', intRead=0, intDelete=%d WHERE intInformationID=%d";

    public static final String dSelectedMyScadule = "SELECT * FROM tblMyScadule";
    public static final String dSelectedMyScaduleAdd = "INSERT INTO tblMyScadule(TITLE, StartDate, EndDate) VALUES('%s', '%s', '%s')";
    public static final String dSelectedMyScaduleID = "SELECT * FROM tblMyScadule WHERE ID = %d";
    public static final String dSelectedMyScaduleChange = "UPDATE tblMyScadule SET TITLE='%s', StartDate='%s', EndDate='%s' WHERE ID=%d";
    public static final String dSelectedMyScaduleDelete = "DELETE FROM tblMyScadule WHERE ID = %d";

    public static final String dUpdateBookmarkInfoAtNo = "UPDATE tblBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s', strMemo='%s' WHERE AbstractNo=%d";
    public static final String dUpdateSessionBookmarkInfoAtNo = "UPDATE tblSessionBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s', strMemo='%s' WHERE SessionNo=%d";

    public static final int kMyScadule_No = 0;
    public static final int kMyScadule_Title = 1;
    public static final int kMyScadule_StartDate = 2;
    public static final int kMyScadule_EndDate = 3;

    public static final String dSyncMySchedule = "SELECT * FROM tblSyncSchedule";
    public static final String dSyncMyScheduleFromSyncID = "SELECT CALENDARID FROM tblSyncSchedule WHERE SYNCID = '%s'";
    public static final String dSyncMyScheduleFromNo = "SELECT SYNCID FROM tblSyncSchedule WHERE NO = '%d' AND BOOKMARKTYPE = '%d'";
    public static final String dSyncMyScheduleFromData = "SELECT * FROM tblSyncSchedule WHERE SYNCID  = '%s'";
    public static final String dSyncMyScheduleAdd = "INSERT INTO tblSyncSchedule(NO, SYNCID, BOOKMARKTYPE, CALENDARID) VALUES('%d', '%s', '%d', '%s')";

    public static final String dSyncMyScheduleChange = "UPDATE tblSyncSchedule SET TITLE='%s', StartDate='%s', EndDate='%s' WHERE  NO = %d AND BOOKMARKTYPE = %d";
    public static final String dSyncMyScheduleDelete = "DELETE FROM tblSyncSchedule WHERE NO = '%d' AND BOOKMARKTYPE = '%d'";

    //■共通データ
    public static final String dUpdateBrowseHistoryAtNo = "UPDATE tblBookmark SET datBrowse='%s' WHERE AbstractNo=%d";

    //■展示データ
    public static final String dUpdateExhibitBookmarkAtNo = "UPDATE tblExhibitBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s' WHERE ExhibitorNo=%d";
    public static final String dUpdateExhibitorMemoAtNo = "UPDATE tblExhibitBookmark SET strMemo='%s', strUpdate='%s' WHERE ExhibitorNo=%d";
    public static final String dUpdateExhibitLikeAtNo = "UPDATE tblExhibitBookmark SET IsLiked=%d, strUpdate='%s' WHERE ExhibitorNo=%d";

    //■人物データ
    public static final String dUpdatePersonBookmarkAtName = "UPDATE tblPersonBookmark SET IsBookmarked=%d, strUpdate='%s' WHERE PersonName='%s'";
    public static final String dUpdatePersonMemoAtName = "UPDATE tblPersonBookmark SET strMemo='%s', strUpdate='%s' WHERE PersonName='%s'";

    /**
     * 抄録
     */
    public static final int kAbstractList_NoColum = 0;
    public static final int kAbstractList_ProgramNo = 1;
    public static final int kAbstractList_Cosponsorship = 2;
    public static final int kAbstractList_StartDate = 3;
    public static final int kAbstractList_EndDate = 4;
    public static final int kAbstractList_RoomNo = 5;
    public static final int kAbstractList_SocietyNo = 6;
    public static final int kAbstractList_RoomName1 = 7;
    public static final int kAbstractList_RoomName2 = 8;
    public static final int kAbstractList_RoomID = 9;
    public static final int kAbstractList_RoomInvalidMap = 10;
    public static final int kAbstractList_SessionNo = 11;
    public static final int kAbstractList_SessionName = 12;
    public static final int kAbstractList_SubSessionName = 13;
    public static final int kAbstractList_CategoryColor = 14;
    public static final int kAbstractList_PostName = 15;
    public static final int kAbstractList_HostNo = 16;
    public static final int kAbstractList_HostGreetingTitle = 17;
    public static final int kAbstractList_HostGreeting = 18;
    public static final int kAbstractList_PresenterFlag = 19;
    public static final int kAbstractList_PresenterNo = 20;
    public static final int kAbstractList_AuthorFlag = 21;
    public static final int kAbstractList_AuthorNo = 22;
    public static final int kAbstractList_CommentatorNo = 23;
    public static final int kAbstractList_AbstractTitle = 24;
    public static final int kAbstractList_AbstractStartTime = 25;
    public static final int kAbstractList_AbstractEndTime = 26;
    public static final int kAbstractList_AsteriskHost = 27;
    public static final int kAbstractList_AsteriskPresenter = 28;
    public static final int kAbstractList_AsteriskAuthor = 29;
    public static final int kAbstractList_CommentatorFlag = 30;
    public static final int kAbstractList_AsteriskCommentator = 31;
    public static final int kAbstractList_Abstract = 32;
    public static final int kAbstractList_AbstractImage = 33;
    public static final int kAbstractList_AbstractURL = 34;
    public static final int kAbstractList_BookBack = 35;
    public static final int kAbstractList_AbstractMemo = 36;
    public static final int kAbstractList_AbstractBookmarkUpdate = 37;
    public static final int kAbstractList_AbstractLike = 38;
    public static final int kAbstractList_SessionBookmark = 39;
    public static final int kAbstractList_SessionMemo = 40;

    /**
     * ブーマクデータ
     */
    public static final int kBookmarkData_No = 0;
    public static final int kBookmarkData_IsBookmarked = 1;
    public static final int kBookmarkData_StrCalendarId = 2;
    public static final int kBookmarkData_StrUpdate = 3;
    public static final int kBookmarkData_StrMemo = 4;

    public static final int kNoteType_Session = 0;
    public static final int kNoteType_Abstract = 1;
    public static final int kNoteType_Exhibitor = 2;
    public static final int kNoteType_Person = 3;

    /**
     * セクションタイプ
     */
    public static final int kSectionType_Abstract = 0;
    public static final int kSectionType_Session = 1;
    public static final int kSectionType_Exhibitor = 2;
    public static final int kSectionType_Person = 3;

    /**
     * 共通リスト
     */
    public static final int kCommonList_No = 0;
    public static final int kCommonList_ListTitle = 1;
    public static final int kCommonList_ListSubTitle = 2;
    public static final int kCommonList_ImageName = 3;
    public static final int kCommonList_ParentNo = 4;
    public static final int kCommonList_ContentsType = 5;
    public static final int kCommonList_Information = 6;
    public static final int kCommonList_Banner = 7;

    /**
     * 会場データ
     */
    public static final int kRoomData_RoomNo = 0;
    public static final int kRoomData_RoomName1 = 1;
    public static final int kRoomData_RoomName2 = 2;
    public static final int kRoomData_RoomId = 3;

    /**
     * 演者企業データ
     */
    public static final int kExhibitorInfo_No = 0;
    public static final int kExhibitorInfo_Name = 1;
    public static final int kExhibitorInfo_NameKana = 2;
    public static final int kExhibitorInfo_Logo = 3;
    public static final int kExhibitorInfo_Title = 4;
    public static final int kExhibitorInfo_Detail = 5;
    public static final int kExhibitorInfo_Profile = 6;
    public static final int kExhibitorInfo_VenueName = 7;
    public static final int kExhibitorInfo_BoothName = 8;
    public static final int kExhibitorInfo_PointAndroid = 9;
    public static final int kExhibitorInfo_FileName = 10;
    public static final int kExhibitorInfo_URL = 11;
    public static final int kExhibitorInfo_Tel = 12;
    public static final int kExhibitorInfo_Mail = 13;
    public static final int kExhibitorInfo_Bookmark = 14;
    public static final int kExhibitorInfo_Memo = 15;
    public static final int kExhibitorInfo_Update = 16;

    /**
     * プログラムMAPのナビゲーションデータ
     */
    public static final int kNavigationInfo_No = 0;
    public static final int kNavigationInfo_ID = 1;
    public static final int kNavigationInfo_URL = 2;

    /**
     * ビーコンデータ
     */
    public static final int kBeaconInfo_No = 0;
    public static final int kBeaconInfo_UUID = 1;
    public static final int kBeaconInfo_Major = 2;
    public static final int kBeaconInfo_Minor = 3;
    public static final int kBeaconInfo_RoomNo = 4;
    public static final int kBeaconInfo_Range = 5;

    /**
     * Mapのピンのデータ
     */
    public static final int kRoomPointInfo_No = 0;
    public static final int kRoomPointInfo_PointAndroid = 1;
    public static final int kRoomPointInfo_FileName = 2;
    public static final int kRoomPointInfo_PinType = 3;
    public static final int kRoomPointInfo_RoomNo = 4;
    public static final int kRoomPointInfo_SubNo = 5;

    /**
     * お知らせデータ
     */
    public static final int kInformationData_InformationID = 0;
    public static final int kInformationData_InformationTitle = 1;
    public static final int kInformationData_Information = 2;
    public static final int kInformationData_SenderName = 3;
    public static final int kInformationData_PublicDate = 4;
    public static final int kInformationData_IsRead = 5;

    /**
     * アプリ設定テーブル データ
     */
    //ID
    public static final int kAppSettingInfo_AppSettingInfoNo = 0;
    //期間AND時間
    public static final int kAppSettingInfo_ConferenceStartDate = 1;
    public static final int kAppSettingInfo_ConferenceEndDate = 2;
    public static final int kAppSettingInfo_StartTimeHourOfDay = 3;
    public static final int kAppSettingInfo_EndTimeHourOfDay = 4;
    //HP
    public static final int kAppSettingInfo_SocietyHomePageTitle1 = 5;
    public static final int kAppSettingInfo_SocietyHomePageURL1 = 6;
    public static final int kAppSettingInfo_SocietyHomePageTitle2 = 7;
    public static final int kAppSettingInfo_SocietyHomePageURL2 = 8;
    public static final int kAppSettingInfo_SocietyHomePageTitle3 = 9;
    public static final int kAppSettingInfo_SocietyHomePageURL3 = 10;
    public static final int kAppSettingInfo_SocietyHomePageTitle4 = 11;
    public static final int kAppSettingInfo_SocietyHomePageURL4 = 12;
    //アンケートURL
    public static final int kAppSettingInfo_PresidentBtnTitle1 = 14;
    public static final int kAppSettingInfo_QuestionnaireURL = 13;
    //挨拶
    public static final int kAppSettingInfo_GreetingText1 = 17;
    public static final int kAppSettingInfo_PresidentCnvName1 = 15;
    public static final int kAppSettingInfo_PresidentProfile1 = 16;
    public static final int kAppSettingInfo_PresidentBtnTitle2 = 18;
    public static final int kAppSettingInfo_GreetingText2 = 21;
    public static final int kAppSettingInfo_PresidentCnvName2 = 19;
    public static final int kAppSettingInfo_PresidentProfile2 = 20;
    //挨拶
    public static final int kAppSettingInfo_PresidentBtnTitle3 = 22;
    public static final int kAppSettingInfo_GreetingText3 = 25;
    public static final int kAppSettingInfo_PresidentCnvName3 = 23;
    public static final int kAppSettingInfo_PresidentProfile3 = 24;
    //挨拶
    public static final int kAppSettingInfo_PresidentBtnTitle4 = 26;
    public static final int kAppSettingInfo_GreetingText4 = 29;
    public static final int kAppSettingInfo_PresidentCnvName4 = 27;
    public static final int kAppSettingInfo_PresidentProfile4 = 28;

    /**
     * タイムテーブルのスケジュール項目データ
     */
    public static final int kScheduItemData_RoomNo = 0;
    public static final int kScheduItemData_RoomName1 = 1;
    public static final int kScheduItemData_RoomName2 = 2;
    public static final int kScheduItemData_SessionNo = 3;
    public static final int kScheduItemData_SessionName = 4;
    public static final int kScheduItemData_SubSessionName = 5;
    public static final int kScheduItemData_StartTime = 6;
    public static final int kScheduItemData_EndTime = 7;
    public static final int kScheduItemData_ItemName = 8;
    public static final int kScheduItemData_CategoryColor = 9;
    public static final int kScheduItemData_InvalidSearch = 10;


    /**
     * 絞り込み種別
     */
    public static final int kFilterType_Item = 0;
    public static final int kFilterType_Field = 1;
    public static final int kFilterType_Unit = 2;

    /**
     * 検索種別
     */
    public static final int kSearchType_None = 0;
    public static final int kSearchType_Category = 1;
    public static final int kSearchType_Author = 2;
    public static final int kSearchType_Attending = 3;
    public static final int kSearchType_Abstract = 4;
    public static final int kSearchType_BookMark = 6;
    public static final int kSearchType_NowSession = 7;
    public static final int kSearchType_Keyword = 8;
    public static final int kSearchType_Date = 9;
    //すべてのカレンダーデータ
    public static final int kSearchType_Calendar = 10;
    //セッションタイムテーブルデータ
    public static final int kSearchType_Session = 11;
    //スケジュールデータ
    public static final int kSearchType_Schadule = 12;


    /**
     * 会場ウォークラリー　エリア一覧データ
     */
    //ID
    public static final int kSelectAllWalkMapAreaDatasColumn_EreaNo = 0;
    //エリア名
    public static final int kSelectAllWalkMapAreaDatasColumn_EreaName = 1;
    //カロリー
    public static final int kSelectAllWalkMapAreaDatasColumn_Calorie = 2;

    /**
     * 会場ウォークラリー　エリア毎スポット一覧
     */
    //ID
    public static final int kSelectWalkMapSpotListDatasWithEreaNoColumn_DetailNo = 0;
    //エリアID
    public static final int kSelectWalkMapSpotListDatasWithEreaNoColumn_EreaNo = 1;
    //スポットID
    public static final int kSelectWalkMapSpotListDatasWithEreaNoColumn_SpotNo = 2;
    //スポット名
    public static final int kSelectWalkMapSpotListDatasWithEreaNoColumn_SpotName = 3;

    /**
     * 会場ウォークラリー　エリア毎スポット データ
     */
    //ID
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_DetailNo = 0;
    //エリアID
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_EreaNo = 1;
    //スポットID
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_SpotNo = 2;
    //スポット名
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_SpotName = 3;

    //画像　1
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img1 = 4;
    //キャプション
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img1Caption = 5;
    //詳細説明
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img1Discription = 6;

    //画像　2
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img2 = 7;
    //キャプション
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img2Caption = 8;
    //詳細説明
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img2Discription = 9;

    //画像　3
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img3 = 10;
    //キャプション
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img3Caption = 11;
    //詳細説明
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img3Discription = 12;

    //画像　4
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img4 = 13;
    //キャプション
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img4Caption = 14;
    //詳細説明
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img4Discription = 15;

    //画像　5
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img5 = 16;
    //キャプション
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img5Caption = 17;
    //詳細説明
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img5Discription = 18;

    //URLキャプション　1
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url1Text = 19;
    //URL　1
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url1 = 20;
    //URLキャプション　2
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url2Text = 21;
    //URL　2
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url2 = 22;
    //URLキャプション　3
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url3Text = 23;
    //URL　3
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url3 = 24;
    //URLキャプション　4
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url4Text = 25;
    //URL　4
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url4 = 26;
    //URLキャプション　5
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url5Text = 27;
    //URL　5
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url5 = 28;
    //GoogleMapURL
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_GoogleMapUrl = 29;

    /**
     * 人物データ
     */
    //ID
    public static final int kPersonInfo_PersonNo = 0;
    //名前
    public static final int kPersonInfo_PersonName = 1;
    //名前カンマ区切り
    public static final int kPersonInfo_PersonName_Comma = 2;
    //名前カナ
    public static final int kPersonInfo_PersonName_Kana = 3;
    //フラグ
    public static final int kPersonInfo_PersonAttending = 4;

    /**
     * 人物ブックマークデータ
     */
    //名前
    public static final int kPersonBookmarkData_Name = 0;
    //ブックマーク
    public static final int kPersonBookmarkData_IsBookmarked = 1;
    //メモ
    public static final int kPersonBookmarkData_StrMemo = 2;
    //アップデート
    public static final int kPersonBookmarkData_StrUpdate = 3;

	// sort type
	static public final int kSortType_Name = 1;
	static public final int kSortType_Update = 2;
	
	// タイムテーブルRoomOfSessionTimeDatasクラスのカラム
	static public final int kSessionInfoData_SessionNo = 0;
	static public final int kSessionInfoData_SessionName = 1;
	static public final int kSessionInfoData_SessionName2 = 2;
	static public final int kSessionInfoData_RoomNo = 3;
	static public final int kSessionInfoData_StartTime = 4;
	static public final int kSessionInfoData_EndTime = 5;
	static public final int kSessionInfoData_RoomName1 = 6;
	static public final int kSessionInfoData_RoomName2 = 7;
	static public final int kSessionInfoData_CategoryColor = 8;
	static public final int kSessionInfoData_RoomID = 9;
	static public final int kSessionInfoData_Bookmark = 10;
	static public final int kSessionInfoData_AbstractBookmark = 11;
	
	// セッションブックマーククラスのカラム
	static public final int kSessionDataBM_SessionName = 0;
	static public final int kSessionDataBM_StartTime = 1;
	static public final int kSessionDataBM_RoomName1 = 3;
	static public final int kSessionDataBM_RoomName2 = 4;
		
	// Twitter認証クラスのカラム
	static public final int kTwitterData_TokenKey = 0;
	static public final int kTwitterData_TokenSecret = 1;
	static public final int kTwitterData_ScreenName = 2;

	static public String DATABASE_NAME = "ConferenceDB_en.";
	static public String dUserInfoDataBaseName = "JamsUserData_en.sql";
	static public String dSettingInfoDataBaseName = "SettingDB.sql";
	static public String dExhibitorDataBaseName = "ExhibitorDB_en.sql";
	
	private Context mContext;

	private UserInfoOpenHelper mUserDB;
	private SettingInfoOpenHelper mSettingDB;
	private ExhibitorInfoOpenHelper mExhibitorDB;
	
	////////////////////////////////////////////////////////////////////////
	// memberメソッド
	////////////////////////////////////////////////////////////////////////
	/**
	 * User情報DBのpathを取得する。ディレクトリが存在しない場合は作成する。
	 * @param inNeedsCreate 未使用（ディレクトリは常に作成される）
	 * @return DB path
	 */
	public String GetUserInfoDatabaseFolderPath(boolean inNeedsCreate)
	{
		String retPath = mContext.getApplicationInfo().dataDir + "/databases/";

		File fm = new File(retPath);
		if(!fm.exists())
		{
			// if needs, make folder at /databases/
			fm.mkdirs();
		}

		return(retPath);
	}


	/**
	 * コンストラクタ。
	 * @param context コンテキスト
	 */
	public DatabaseManagerEn(Context context)
	{
		super(context, DATABASE_NAME, null, 1);
		mContext = context;
		
		mUserDB = new UserInfoOpenHelper(context);
		mSettingDB = new SettingInfoOpenHelper(context);
		mExhibitorDB = new ExhibitorInfoOpenHelper(context);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	@Override
	public synchronized void close() 
	{
		mUserDB.close();
		mSettingDB.close();
		mExhibitorDB.close();
		super.close();
	}
	
	/**
	 * assetsからDBをコピーする（既にDBがある場合は削除してコピーし直す）。
	 * @return 新規にコピーできたかどうか（既存DBを作り直した場合はfalse）
	 */
	public boolean createDatabaseIfNeeds()
	{
		String path = GetUserInfoDatabaseFolderPath(true) + DATABASE_NAME;
		File file = new File(path);
		boolean copyDatabase = false;
		if (!file.exists())
		{
			// コピー
			copyDatabase =  ResourceUtility.copyDatabase(mContext, DATABASE_NAME);
		}
		else
		{
			// 既存DBファイル削除
			String dataBasePath_del = GetUserInfoDatabaseFolderPath(true) + DATABASE_NAME;
			File fm_del = new File(dataBasePath_del);
			fm_del.delete();
			// Runs again after the delete; the file no longer exists, so the nested call copies
			// from assets and its result is discarded. The caller still receives false, even when
			// the copy succeeds.
			createDatabaseIfNeeds();
			copyDatabase = false;
		}
		return copyDatabase;
	}
	
	public class ExhibitorInfoOpenHelper  extends SQLiteOpenHelper {
		public ExhibitorInfoOpenHelper(Context context) {
			super(context, dExhibitorDataBaseName, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			
		}
	}
	
	public class UserInfoOpenHelper  extends SQLiteOpenHelper {
		public UserInfoOpenHelper(Context context) {
			super(context, dUserInfoDataBaseName, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{

		}
	}

	public class SettingInfoOpenHelper  extends SQLiteOpenHelper {
		public SettingInfoOpenHelper(Context context) {
			super(context, dSettingInfoDataBaseName, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{

		}
	}
	
	/**
	 * assetsからコピーされているDBがない場合、コピーする。
	 * @return コピーできたかどうか
	 */
	public boolean createSettingDatabaseIfNeeds()
	{
		String path = GetUserInfoDatabaseFolderPath(true) + dSettingInfoDataBaseName;
		File file = new File(path);
		boolean copyDatabase = false;
		if (!file.exists())
		{
			// コピー
			copyDatabase =  ResourceUtility.copyDatabase(mContext, dSettingInfoDataBaseName);
		}
		return copyDatabase;
	}
	////////////////////////////////////////////////////////////////////////
	// 補助メソッド(privateから)
	////////////////////////////////////////////////////////////////////////
	/**
    * 文字列をArrayListに分解する（個々の文字列は「text,」の形式であることを前提としている）
    * @param inString 元の文字列
    * @return 成功(ArrayList（分解されたText）が返る) or 失敗(null)
    */
    public ArrayList<?> separateStringToArray(String inString)
    {
    	// A null argument throws here; only the empty string is turned into null.
    	if (inString.length() == 0)
    	{
    		return null;
    	}
    	else
    	{
	    	String targetString = new String(inString);
	    	
	    	ArrayList<String> tmpSeparatedArray = new ArrayList<String>();
	    	
	    	// The string is split on raw commas first, and only then is each "<C>" turned back
	    	// into a comma. Doing it in the other order would split the escaped commas as well.
	    	// Example: "a<C>b,c" gives ["a,b", "c"]. String.split drops trailing empty pieces, so
	    	// "x,y," gives ["x", "y"].
	    	List<String> componentsSeparatedArray = Arrays.asList(targetString.split(","));
	    	for (String aPart: componentsSeparatedArray)
	    	{
	    		tmpSeparatedArray.add(aPart.replace("<C>", ","));
	        }
	    		    	
    		if (tmpSeparatedArray.size() != 0)
    		{
		    	return new ArrayList<Object>(tmpSeparatedArray);	// 暗黙の型変換
    		}
    	}
    	
    	return null;
    }
    
    /**
     * ArrayListから文字列を合成する（個々の文字列は「text,」の形式にして一つの文字列にする）
     * @param inArray 元の配列
     * @return 成功(String（合成されたText）が返る) or 失敗(null)
     */
    public String separatedArrayToString(ArrayList<String> inArray)
    {
    	StringBuilder tmpString = new StringBuilder();
    	String retString = null;
    	
    	for(String substring : inArray)
    	{
    		// Commas become "<C>" so that separateStringToArray can split on the remaining commas.
    		// Single quotes are doubled for SQL literals, but the reverse method never undoes
    		// that. Example: ["it's", "a,b"] gives "it''s,a<C>b".
    		tmpString.append(substring.replace(",", "<C>").replace("'", "''"));	
    		tmpString.append(",");
		}

    	if (tmpString.length() != 0)
    	{
        	// Removes the single trailing separator. An empty list leaves the builder empty, so
        	// the method returns null rather than "".
        	tmpString.delete(tmpString.length() - 1, tmpString.length());
        	retString = new String(tmpString);
    	}
    	
    	return retString;
    }
	
	////////////////////////////////////////////////////////////////////////
	// database操作補助
	////////////////////////////////////////////////////////////////////////
	/**
     * 指定したSQLを使用して、既にデータがあるかどうかを調べる。
     * @param inDatabase 検索したいデータベース
     * @param inSqlString 任意のSQL文
     * @return 成功（データが存在する）or 失敗
     */
    public boolean isExistedData(SQLiteDatabase inDatabase, String inSqlString)
    {
    	if (inDatabase == null)
    	{
    		return false;
    	}

    	boolean retValue = false;
    	// Any row at all counts as existing; the content of the row is never read.
    	Cursor statement = inDatabase.rawQuery(inSqlString, null);
    	if (statement.moveToNext())
    	{
    		retValue = true;	// １つでもあれば成功とする
    	}
    	statement.close();

    	return retValue;
    }

    
    /**
     * 指定したTableから、指定したWhere文で合致したデータを削除する。
     * @param inDatabase 削除したいデータベース
     * @param inTableName 削除したいデータを含むTable名
     * @param inCondition 削除対象を特定するWhere文(削除対象で用いるカラムは必須であることに注意) or 空文字（無視）
     * @return 成功 or 失敗
     */
    public boolean deleteData(SQLiteDatabase inDatabase, String inTableName, String inCondition)
    {
    	if (inDatabase == null)
    	{
    		return false;
    	}

    	StringBuffer sql = new StringBuffer(String.format("DELETE FROM %s", inTableName));
    	
    	// An empty or null condition deletes every row in the table.
    	if (inCondition != null && inCondition.length() != 0)
    	{
    		sql.append(String.format(" WHERE %s", inCondition));
    	}
    	
    	// The DELETE is run through rawQuery; stepping the cursor below is what makes the
    	// statement execute. The method returns true whenever the database is non-null.
    	Cursor statement = inDatabase.rawQuery(sql.toString(), null);
    	while (statement.moveToNext())
    	{
    		// 処理ループ
    	}
    	statement.close();

    	return true;
    }

	////////////////////////////////////////////////////////////////////////
	// 各データ取得すべてに関わる設定
	////////////////////////////////////////////////////////////////////////
	/**
	 * 使用するDB名を返す。
	 * @return 使用させるDB名
	 */
	public String databaseAtLang()
	{
		// This name differs from DATABASE_NAME ("ConferenceDB_en."). Callers get the name without
		// the "_en" part.
		return "ConferenceDB.";
	}

	/**
	 * ユーザ情報DBを新規作成する
	 * @param inDataBasePath 作るDBのpath
	 * @return 成功 or 失敗
	 */
	public boolean createUserInfoDataBase(String inDataBasePath)
	{

		boolean retValue = true;
		UserInfoOpenHelper userDB = null;
		SQLiteDatabase database = null;

		try{

			userDB = new UserInfoOpenHelper(mContext);
			database = userDB.getWritableDatabase();

			// DB初期化
			String[] tmpArrayString = {
					   "CREATE TABLE tblVersion(major INTEGER, minor INTEGER)",
				String.format("INSERT INTO tblVersion VALUES(%d,%d)", 2, 0),
					   "CREATE TABLE tblBookmark(AbstractNo INTEGER, IsBookmarked INTEGER, strCalendarID TEXT, strUpdate TEXT, strMemo TEXT, IsLiked INTEGER, datBrowse TEXT )",
				   	   "CREATE TABLE tblSessionBookmark(SessionNo INTEGER, IsBookmarked INTEGER, strCalendarID TEXT, strUpdate TEXT, strMemo TEXT, IsLiked INTEGER )",
				   	   "CREATE TABLE tblExhibitBookmark(ExhibitorNo INTEGER, IsBookmarked INTEGER, strCalendarID TEXT, strUpdate TEXT, strMemo TEXT, IsLiked INTEGER )",
				   	   "CREATE TABLE tblPersonBookmark(PersonName TEXT, IsBookmarked INTEGER, strUpdate TEXT, strMemo TEXT, IsLiked INTEGER)",
					   "CREATE TABLE tblInformation(intInformationID INTEGER, strInformationTitle TEXT, strInformation TEXT, strSenderName TEXT, strPublicDate TEXT, intRead INTEGER, intDelete INTEGER)",
					   "CREATE TABLE tblMyScadule(ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT, StartDate TEXT, EndDate TEXT)",
					   "CREATE TABLE tblSyncSchedule(ID INTEGER PRIMARY KEY AUTOINCREMENT, NO INTEGER, SYNCID TEXT, BOOKMARKTYPE INTEGER,  CALENDARID TEXT)",
				   	   "CREATE TABLE tblLogin(Type INTEGER, Login INTEGER)",
				   	   "INSERT INTO tblLogin VALUES(1, 0)",
				   	   "INSERT INTO tblLogin VALUES(2, 0)",
				       "INSERT INTO tblLogin VALUES(3, 0)",	
			};
			
			ArrayList<String> sqlArray = new ArrayList<String>(Arrays.asList(tmpArrayString));

			// 一括実行
			for (String sql: sqlArray)
			{
				database.execSQL(sql);
			}
		}
		catch(SQLiteException e){
			retValue = false;
		}
		finally
		{
			if(database != null)
				database.close();
			if (userDB != null)
			{
				userDB.close();
			}

		}
		// The file is deleted only after both the database and the helper are closed, so no open
		// handle still points at it.
		if(!retValue)
		{
			// 失敗時はデータベースファイルを作らないようにする
			File fm = new File(inDataBasePath);
			if(fm.exists())
			{
				fm.delete();
			}
		}
		return retValue;
	}


	/**
	 * ユーザ情報DBを作成する（存在しなければ新規作成する）
	 * @return 成功 or 失敗
	 */
	public boolean createUserInfoDataBaseIfNeeds()
	{
		String dataBasePath = GetUserInfoDatabaseFolderPath(true) + dUserInfoDataBaseName;

		// DB作成
		File fm = new File(dataBasePath);
		if(fm.exists()) {

			// バージョンチェック
			int nMajor = 0, nMinor = 0;
			UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = userDB.getReadableDatabase();

			// If tblVersion is missing, rawQuery throws and this method does not catch it. When
			// there are several rows, the loop keeps the values of the last one.
			Cursor cursor = database.rawQuery("SELECT * FROM tblVersion", null);
			cursor.moveToFirst();
			for(int i=0; i<cursor.getCount(); i++) {
				nMajor = cursor.getInt(0);
				nMinor = cursor.getInt(1);
				if( !cursor.moveToNext() )
					break;
			}
			cursor.close();
			database.close();
			userDB.close();

			// A file with no version row, or with major equal to 0, is deleted and rebuilt from
			// scratch. Any bookmarks stored in it are lost.
			if(nMajor > 0) {

				// Older files that lack the IsLiked column get the column added instead of being
				// rebuilt. The method returns true whatever insertNewColumn reports.
				boolean isCheck = checkCurrentDataBaseFormat();
				if(!isCheck) {
					 insertNewColumn();
				}
				return true; // すでにDBは作成されている

			}
			else
			{
				// data format version
				// 1より小さい場合にDBを再生成する
				fm.delete();
			}
		}

		return createUserInfoDataBase(dataBasePath);
	}
	
	/**
	 * 既存ユーザーDBのカラムをチェックする
	 * @return 成功 or 失敗(IsLikedカラムの有り無し)
	 */
	public boolean checkCurrentDataBaseFormat()
	{		
		boolean isCheck = false;		
		UserInfoOpenHelper userDB = null;
		SQLiteDatabase database = null;
		Cursor statement = null;
		
		// ユーザDBバージョン取得
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);		
		File fm = new File(dataBasePath);
		if(fm.exists())
		{
			userDB = new UserInfoOpenHelper(mContext);
			database = userDB.getReadableDatabase();
			
			if (database.isOpen() == true)
			{
		    	// Reads the column list of tblBookmark. Column index 1 of table_info is the column
		    	// name. Only tblBookmark is checked, and that check stands for all four bookmark
		    	// tables.
		    	String sql = "PRAGMA table_info('tblBookmark');";
		    	statement = database.rawQuery(sql, null);
            	while(statement.moveToNext())
            	{
                	String strColumn = statement.getString(1);
                	if(strColumn.equals("IsLiked"))
                	{
                		isCheck = true;
                		break;
                	}
            	}
			}
		}
		return isCheck;
	}
	
	/**
	 * 既存ユーザーDBのカラムを更新する
	 * @return DBファイルが存在すれば true（カラム追加の成否は問わない）
	 */
	public boolean insertNewColumn()
	{
		boolean retValue = false;
		UserInfoOpenHelper userDB = null;
		SQLiteDatabase database = null;		
		
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);		
		File fm = new File(dataBasePath);
		if(fm.exists())
		{
			userDB = new UserInfoOpenHelper(mContext);
			// The path is checked before opening. Without this check, getWritableDatabase would
			// create an empty file.
			database = userDB.getWritableDatabase();
			
			if (database.isOpen() == true)
			{
				boolean isAltered = false;
				try{
				
					// be corresponding bookmark column...
					isAltered = true;	// 何もしないなら成功扱いとする
					StringBuilder sql = new StringBuilder();
					sql.append("SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark")
						.append(" WHERE PersonName = '%s'");
									
					String[] tmpArrayString = {
							"ALTER TABLE tblBookmark ADD COLUMN IsLiked INTEGER",
							"ALTER TABLE tblSessionBookmark ADD COLUMN IsLiked INTEGER",
							"ALTER TABLE tblExhibitBookmark ADD COLUMN IsLiked INTEGER",
							"ALTER TABLE tblPersonBookmark ADD COLUMN IsLiked INTEGER",
						};
		
					ArrayList<String> sqlArray = new ArrayList<String>(Arrays.asList(tmpArrayString));
					
					for (String sql2: sqlArray)
					{
						// If any ALTER fails, for example because a column already exists, the
						// catch below deletes the whole user file, bookmarks included. The method
						// still returns true.
						database.execSQL(sql2);
					}
				}
				catch(SQLiteException e)
				{
					isAltered = false;
				}
				finally
				{
					if(database != null)
						database.close();
					if (userDB != null)
					{
						userDB.close();
					}
				}
				if(!isAltered)
				{
					// 失敗時はデータベースファイルを作らないようにする
					File fm_error = new File(dataBasePath);
					if(fm_error.exists())
					{
						fm_error.delete();
					}
				}								
			}
			retValue = true;
		}
		return retValue;
	}

	/**
	 * ConferenceDBにユーザ情報DBをattachする
	 * @param inDataBase 使用するデータベース
	 * @return 成功 or 失敗
	 */
	public boolean attachUserInfoDataBase(SQLiteDatabase inDataBase)
	{
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);		
		File fm = new File(dataBasePath);
		
		if (fm.exists() == false)
			return false;
		
	    boolean retValue = true;
	    // The path is quoted inside the SQL text. Attaching the same alias twice on one connection
	    // throws, and that is reported as false.
	    String attachSQL = new String(String.format("ATTACH DATABASE \"%s\" AS userData", dataBasePath));
		
	    try	
	    {
	    	inDataBase.execSQL(attachSQL);
	    }
	    catch (SQLException e)
	    {
	    	retValue = false;
	    }
	    
	    return retValue;
	}

	/**
	 * ConferenceDBにDBをattachする
	 * @param inDataBase 使用するデータベース
	 * @return 成功 or 失敗
	 */
	public boolean attachConferenceDataBase(SQLiteDatabase inDataBase)
	{
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(DATABASE_NAME);		
		File fm = new File(dataBasePath);
		
		if (fm.exists() == false)
			return false;
		
	    boolean retValue = true;
	    String attachSQL = new String(String.format("ATTACH DATABASE \"%s\" AS conferenceData", dataBasePath));
		
	    try	
	    {
	    	inDataBase.execSQL(attachSQL);
	    }
	    catch (SQLException e)
	    {
	    	retValue = false;
	    }
	    
	    return retValue;
	}

    /**
     * 配列に含まれるIDのブックマークを更新する
     * @param inBookmarkDatas ブックマークID情報の配列
     * @return 成功(true) or 失敗(false)
     */
    public boolean writeBookmarkAtBookmarkDatas(ArrayList<BookmarkData> inBookmarkDatas)
    {
    	String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
    	File fm = new File(dataBasePath);
    	if (fm.exists() == false)
    		return false;
    	
    	boolean retValue = false;
    	StringBuilder sql = new StringBuilder();
    	
    	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
    	SQLiteDatabase database = userDB.getWritableDatabase();
    	
    	if (database.isOpen() == true)
    	{
        	for (int iLoop = 0; iLoop < inBookmarkDatas.size(); iLoop++)
        	{
        		BookmarkData bmData = inBookmarkDatas.get(iLoop);

        		// Only entries marked for refresh are written. If none are marked, the method
        		// returns false even though nothing failed.
        		if (bmData.isRefresh == false)
    	    	{
    	    		continue;
    	    	}
        		
            	sql.setLength(0);
            	
            	// Any type other than 0 is looked up in tblSessionBookmark. Types other than 0 and
            	// 1 then build no write statement and are skipped.
            	if (bmData.type == 0)
            	{
                	sql.append("SELECT * FROM tblBookmark")
                	.append(" WHERE AbstractNo=%d");
            	}
            	else
            	{
                	sql.append("SELECT * FROM tblSessionBookmark")
                	.append(" WHERE SessionNo=%d");
            	}
            	
            	String selectSql = String.format(sql.toString(), bmData.no);

            	boolean isExistData = isExistedData(database, selectSql);

            	sql.setLength(0);
            	
            	String strMemo = (bmData.memo == null) ? "" : bmData.memo;
            	String strCalId = (bmData.calendarId == null) ? "" : bmData.calendarId;
            	// The same three bindings are used for UPDATE and for INSERT. The order must match
            	// the ? placeholders: calendar ID, update, memo.
            	String[] bindArgs = new String[] { strCalId, String.valueOf(bmData.update), strMemo };
        		
            	if (isExistData == true)
            	{
        			if (bmData.type == 0)
        			{
        		    	sql.append("UPDATE tblBookmark SET IsBookmarked=%d, strCalendarID=?, strUpdate=?, strMemo=?")
        		    	.append(" WHERE AbstractNo=%d");
        			}
        			else if (bmData.type == 1)
        			{
        		    	sql.append("UPDATE tblSessionBookmark SET IsBookmarked=%d, strCalendarID=?, strUpdate=?, strMemo=?")
        		    	.append(" WHERE SessionNo=%d");
        			}

            		// Argument order follows the %d placeholders: first IsBookmarked, then the
            		// number.
            		String updateSql = String.format(sql.toString(), (bmData.turnOn == true) ? 1 : 0, bmData.no);
            		sql.setLength(0);
                	sql.append(updateSql);
            	}
            	else
            	{
        			if (bmData.type == 0)
        			{
        		    	// The column order matches the CREATE TABLE: No, IsBookmarked, then the
        		    	// three bound values, IsLiked=0, and an empty datBrowse for tblBookmark
        		    	// only.
        		    	sql.append("INSERT INTO tblBookmark VALUES(%d, %d, ?, ?, ?, %d, '')");
        			}
        			else if (bmData.type == 1)
        			{
        		    	sql.append("INSERT INTO tblSessionBookmark VALUES(%d, %d, ?, ?, ?, %d)");
        			}

            		String insertSql = String.format(sql.toString(), bmData.no, (bmData.turnOn == true) ? 1 : 0, 0);
            		sql.setLength(0);
                	sql.append(insertSql);
            	}
            	
            	if (sql.length() > 0)
            	{
                	// rawQuery also carries out the UPDATE or INSERT. The empty loop steps the
                	// cursor so the statement runs.
                	Cursor statement = database.rawQuery(sql.toString(), bindArgs);
                	if (statement != null)
                	{
                    	while (statement.moveToNext())
                    	{
                    		// 変更ループ(何もしない)
                    	}
                	}
                	// If rawQuery ever returned null, this line would throw.
                	statement.close();

                	retValue = true;
            	}
        	}
        	
        	database.close();
    	}
    	
    	return retValue;
    }

    /**
     * No指定でブックマーク設定書き込みを行う
     * @param inNo アブストNo、セッションNo、ブースNoのいずれか
     * @param inIsBookmarked 変更したいブックマーク設定
     * @param inCalendarID カレンダーID
     * @param inUpdate 更新日時
     * @param inTabType 変更したいリストのタブ種別
     * @return 成功(true) or 失敗(false)
     */
    public boolean writeBookmarkAtNo(int inNo, boolean inIsBookmarked, String inCalendarID, String inUpdate, int inTabType)
    {
    	boolean retValue = false;
    	
    	String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
    	// Zero and negative numbers are rejected before the file is touched.
    	if (inNo <= 0)
    	{
    		return retValue;
    	}

    	File fm = new File(dataBasePath);
    	if (fm.exists() == false)
    		return false;
    	
    	StringBuilder sql = new StringBuilder();
    	
    	// 書き込み開始
    	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
    	SQLiteDatabase database = userDB.getWritableDatabase();
    	
    	if (database.isOpen() == true)
    	{
        	switch (inTabType)
        	{
    		case 0:	// Abstract
    	    	sql.append("SELECT * FROM tblBookmark")
    	    	.append(" WHERE AbstractNo=%d");
    	    	break;
    		case 1:	// Session
            	sql.append("SELECT * FROM tblSessionBookmark")
            	.append(" WHERE SessionNo=%d");
            	break;
    		case 2:	// Booth
            	sql.append("SELECT * FROM tblExhibitBookmark")
            	.append(" WHERE ExhibitorNo=%d");
            	break;
    		// An unknown tab type leaves the SQL empty. The format then produces "", no write
    		// happens, and false is returned.
    		default:
    			break;
        	}
        	
        	String selectSql = String.format(sql.toString(), inNo);

        	boolean isExistData = isExistedData(database, selectSql);
        	
        	sql.setLength(0);
        	int nOnOff = (inIsBookmarked == true) ? 1 : 0;
        	// String.valueOf turns a null argument into the text "null", so that text is stored,
        	// not SQL NULL.
        	String[] bindArgs = new String[] { String.valueOf(inCalendarID), String.valueOf(inUpdate) };

        	if (isExistData == true)
        	{
        		switch (inTabType)
            	{
        		case 0:
        	    	sql.append("UPDATE tblBookmark SET IsBookmarked=%d, strCalendarID=?, strUpdate=?")
        	    	.append(" WHERE AbstractNo=%d");
        	    	break;
        		case 1:
        	    	sql.append("UPDATE tblSessionBookmark SET IsBookmarked=%d, strCalendarID=?, strUpdate=?")
        	    	.append(" WHERE SessionNo=%d");
        	    	break;
        		case 2:
        	    	sql.append("UPDATE tblExhibitBookmark SET IsBookmarked=%d, strCalendarID=?, strUpdate=?")
        	    	.append(" WHERE ExhibitorNo=%d");
        	    	break;
        		default:
        			break;
            	}

        		String updateSql = String.format(sql.toString(), nOnOff, inNo);
        		sql.setLength(0);
            	sql.append(updateSql);
        	}
        	else
        	{
        		switch (inTabType)
            	{
        		case 0:
        	    	// The memo starts as '' and IsLiked starts at 0. The INSERT supplies only two
        	    	// bound values.
        	    	sql.append("INSERT INTO tblBookmark VALUES(%d, %d, ?, ?, '', %d, '')");
        	    	break;
        		case 1:
        	    	sql.append("INSERT INTO tblSessionBookmark VALUES(%d, %d, ?, ?, '', %d)");
        	    	break;
        		case 2:
        	    	sql.append("INSERT INTO tblExhibitBookmark VALUES(%d, %d, ?, ?, '', %d)");
        	    	break;
        		default:
        			break;
            	}

        		String insertSql = String.format(sql.toString(), inNo, nOnOff, 0);
        		sql.setLength(0);
            	sql.append(insertSql);
        	}
        	
        	if (sql.length() > 0)
        	{
            	Cursor statement = database.rawQuery(sql.toString(), bindArgs);
            	if (statement != null)
            	{
                	while (statement.moveToNext())
                	{
                		// 変更ループ(何もしない)
                	}
            	}
            	statement.close();

            	retValue = true;
        	}

        	database.close();
    	}
    	
    	return retValue;
    }


    /**
     * Every method opens the user database file, runs one query and closes the file again. No
     * connection is kept between calls.
     */


	
	/**
	 * 演者ブックマーク/更新
	 * ブックマークをオンオフしてもIsHistoryは変更しない
	 * @return 更新を実行できたらtrue
	 */
	public boolean updatePersonBookmark(String inPersonName, boolean turnOn, String inUpdate) {
		// If the database file is missing, the method returns before the helper runs. This keeps
		// the helper from creating an empty file that has no tables.
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        // An empty name is rejected, and a null name throws here.
        if(inPersonName.length() <= 0) return false;
        if(!fm.exists()) return false;
        
        boolean ret = false;
        int trunOn_int = 0;
		Cursor statement;
        if(turnOn) trunOn_int = 1;

    	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
       		// An existing row is updated, otherwise a new one is inserted, so each PersonName
       		// keeps at most one row through this method.
       		StringBuffer selectFormat = new StringBuffer("SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark");
       		String sqlString = "";
       		selectFormat.append(" WHERE PersonName = '%s'");
       		// Single quotes are doubled because the value goes straight into an SQL string
       		// literal. For example, O'Neil becomes 'O''Neil'. String.valueOf turns a null argument
       		// into the text "null" instead of throwing.
       		sqlString = String.format(selectFormat.toString(), String.valueOf(inPersonName).replace("'", "''")); 
       		if(isExistedData(database, sqlString)) {
       			selectFormat = new StringBuffer( "UPDATE tblPersonBookmark SET IsBookmarked=%d, strUpdate='%s' WHERE PersonName='%s'" );
           		sqlString = String.format(selectFormat.toString(), trunOn_int, String.valueOf(inUpdate).replace("'", "''"),
           				String.valueOf(inPersonName).replace("'", "''")); 
       		} else {
       			// This INSERT lists no columns, so values are placed by the table's column order.
       			// It must supply exactly as many values as tblPersonBookmark has columns.
       			sqlString = String.format("INSERT INTO tblPersonBookmark VALUES('%s', %d, '%s', '%s', %d)", 
       													String.valueOf(inPersonName).replace("'", "''"), trunOn_int,
       													String.valueOf(inUpdate).replace("'", "''"), "", 0 );
       		}
    		if( sqlString.length() > 0 ) {
    			// SQLiteDatabase.rawQuery compiles the statement but runs it only when the cursor
    			// is stepped, so this UPDATE or INSERT takes effect only through the loop below.
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		// True means the statement was issued, not that any row changed.
        		ret = true;
    		}
            database.close();
        }

		return ret;
	}    

	/**
	 * 演者メモ/更新
	 *  
	 * @return 更新を実行できたらtrue
	 */
	public boolean updatePersonMemo(	String inPersonName, 
										String inMemo, 
										String inUpdate) {

		
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(inPersonName.length() <= 0) return false;
        if(!fm.exists()) return false;
        
        boolean ret = false;
		Cursor statement;

    	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
       		StringBuffer selectFormat = new StringBuffer("SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark");
       		String sqlString = "";
       		selectFormat.append(" WHERE PersonName = '%s'");
       		sqlString = String.format(selectFormat.toString(), String.valueOf(inPersonName).replace("'", "''")); 
       		if(isExistedData(database, sqlString)) {
       			selectFormat = new StringBuffer( "UPDATE tblPersonBookmark SET strMemo='%s', strUpdate='%s' WHERE PersonName='%s'" );
           		sqlString = String.format(selectFormat.toString(), String.valueOf(inMemo).replace("'", "''"),
           				String.valueOf(inUpdate).replace("'", "''"), String.valueOf(inPersonName).replace("'", "''")); 
       		} else {
       			// For a new person the bookmark flag starts at 0, so saving a memo never bookmarks
       			// anyone.
       			sqlString = String.format("INSERT INTO tblPersonBookmark VALUES('%s', %d, '%s', '%s', %d)", 
       													String.valueOf(inPersonName).replace("'", "''"), 0,
       													String.valueOf(inUpdate).replace("'", "''"),
       													String.valueOf(inMemo).replace("'", "''"), 0 );
       		}
    		if( sqlString.length() > 0 ) {
    			// rawQuery runs a write statement only when its cursor is stepped, so the loop
    			// below is what applies the change.
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }

		return ret;
	}    

	public boolean AddMyScadule(String Title, String StartTime, String EndTime) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(!fm.exists()) return false;
        boolean ret = false;
        Cursor statement;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
        	String sqlString = String.format("INSERT INTO tblMyScadule(TITLE, StartDate, EndDate) VALUES('%s', '%s', '%s')", 
        							String.valueOf(Title).replace("'", "''"), String.valueOf(StartTime).replace("'", "''"),
        							String.valueOf(EndTime).replace("'", "''"));
    		if( sqlString.length() > 0 ) {
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }
		return ret;
	} 

	public long  addMyScheduleGetId(String Title, String StartTime, String EndTime){
		
		 String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
	        File fm = new File(dataBasePath);
	        // Returns 0 when the file is missing. SQLiteDatabase.insert returns -1 when the insert
	        // fails; otherwise it returns the new row ID.
	        if(!fm.exists()) return 0;
	        long result= 0;

	        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
	        
	        SQLiteDatabase database = userDB.getWritableDatabase();
	        if(database.isOpen()) {
	        	// This formatted string is never executed. The insert below uses ContentValues,
	        	// which binds the values, so no quote doubling is needed.
	        	String sqlString = String.format("INSERT INTO tblMyScadule(TITLE, StartDate, EndDate) VALUES('%s', '%s', '%s')", 
	        							Title, StartTime, EndTime);
	        	ContentValues values = new ContentValues();
	        	values.put("TITLE", Title);
	        	values.put("StartDate", StartTime);
	        	values.put("EndDate", EndTime);
	    		result=  database.insert("tblMyScadule", null, values);
	            database.close();
	            
	        }
	        return result;
	}
	
	public boolean UpdateMyScadule(int No,String Title, String StartTime, String EndTime) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(!fm.exists()) return false;
        boolean ret = false;
        Cursor statement;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
        	// Rows are matched by ID, so a No with no matching row updates nothing, yet the method
        	// still returns true.
        	String sqlString = String.format("UPDATE tblMyScadule SET TITLE='%s', StartDate='%s', EndDate='%s' WHERE ID=%d", 
        							String.valueOf(Title).replace("'", "''"), String.valueOf(StartTime).replace("'", "''"),
        							String.valueOf(EndTime).replace("'", "''"), No);
    		if( sqlString.length() > 0 ) {
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }
		return ret;
	} 

	public SyncScheduleData SyncDetaGet(String syncID){
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		SyncScheduleData data = new SyncScheduleData();
 		File fm = new File(dataBasePath);
		if(!fm.exists()) return null;
		Cursor statement;

 		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
 
 		SQLiteDatabase database = userDB.getWritableDatabase();
		if(database.isOpen()) {
		String sqlString = String.format("SELECT * FROM tblSyncSchedule WHERE SYNCID  = '%s'", 
						String.valueOf(syncID).replace("'", "''"));
		if( sqlString.length() > 0 ) {
			statement = database.rawQuery(sqlString, null);
			if(statement != null) {
				// Only the first matching row is read. If there is no match, the caller gets a
				// SyncScheduleData with default field values, not null. Null is returned only when
				// the file is missing.
				if(statement.moveToNext()){
					// Reading by column index relies on the column order of SELECT * on
					// tblSyncSchedule: ID, NO, SYNCID, BOOKMARKTYPE, CALENDARID.
					data.ID= statement.getInt(0);
					data.Bookmark_No= statement.getInt(1);
					data.SyncID = statement.getString(2);
					data.BookmarkType = statement.getInt(3);
					data.CalendarID = statement.getInt(4);

		    	}
			} 
  		statement.close();
		}
        database.close();
    }
	return data;
	}
	public boolean DeleteMyScadule(int No) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(!fm.exists()) return false;
        boolean ret = false;
        Cursor statement;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
        	String sqlString = String.format("DELETE FROM tblMyScadule WHERE ID = %d", 
        							No);
    		if( sqlString.length() > 0 ) {
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }
		return ret;
	} 
	public boolean SyncScheduleAdd(int No,String SyncID, int BookmarkType, String CalendarID) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(!fm.exists()) return false;
        boolean ret = false;
        Cursor statement;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
        	// NO and BOOKMARKTYPE are written as quoted text such as '5'. The lookups and deletes
        	// below compare them in the same quoted form.
        	String sqlString = String.format("INSERT INTO tblSyncSchedule(NO, SYNCID, BOOKMARKTYPE, CALENDARID) VALUES('%d', '%s', '%d', '%s')", 
						No, String.valueOf(SyncID).replace("'", "''"), BookmarkType,
						String.valueOf(CalendarID).replace("'", "''"));
    		if( sqlString.length() > 0 ) {
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }
		return ret;
	} 
	public boolean SyncScheduleDelete(int No,int BookmarkType) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(!fm.exists()) return false;
        boolean ret = false;
        Cursor statement;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
        	// Deletes every sync row for this number and bookmark type, not just one.
        	String sqlString = String.format("DELETE FROM tblSyncSchedule WHERE NO = '%d' AND BOOKMARKTYPE = '%d'", 
        							No,BookmarkType);
    		if( sqlString.length() > 0 ) {
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }
		return ret;
	}   
	public boolean deleteSyncScheduleAtSyncId(String syncId) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(!fm.exists()) return false;
        boolean ret = false;
        Cursor statement;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
        	String sqlString = String.format("DELETE FROM tblSyncSchedule WHERE SyncId = '%s'", 
        							String.valueOf(syncId).replace("'", "''"));
    		if( sqlString.length() > 0 ) {
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }
		return ret;
	}   
	
	/**
	 * Returns "" when the file is missing and null when no row matches. If several rows match, the
	 * last one read wins.
	 */
	public  String getSyncIDAtBookmarkNo(int No,int BookmarkType) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        String SyncID = null;
		File fm = new File(dataBasePath);
		if(!fm.exists()) return "";
		Cursor statement;

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
 
		SQLiteDatabase database = userDB.getWritableDatabase();
		if(database.isOpen()) {
			String sqlString = String.format("SELECT SYNCID FROM tblSyncSchedule WHERE NO = '%d' AND BOOKMARKTYPE = '%d'", 
							No,BookmarkType);
			if( sqlString.length() > 0 ) {
				statement = database.rawQuery(sqlString, null);
				if(statement != null) {
					while(statement.moveToNext()){
						SyncID = statement.getString(0);
			    	}
				} 
				statement.close();
	    	}
		     database.close();
		   }
		return SyncID;
	}
	public  ArrayList<SyncScheduleData> getScheduleAll() {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        ArrayList<SyncScheduleData> dataList = new ArrayList<SyncScheduleData>();
		SyncScheduleData  data = null;
		File fm = new File(dataBasePath);
		// A missing file gives an empty list rather than null.
		if(!fm.exists()) return dataList;
		Cursor statement;

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
 
		SQLiteDatabase database = userDB.getWritableDatabase();
		if(database.isOpen()) {
			String sqlString = String.format("SELECT * FROM tblSyncSchedule");
			if( sqlString.length() > 0 ) {
				statement = database.rawQuery(sqlString, null);
				if(statement != null) {
					while(statement.moveToNext()){
						data = new SyncScheduleData();
						// Reading by column index relies on the same column order as in
						// SyncDetaGet.
						data.ID= statement.getInt(0);
						data.Bookmark_No= statement.getInt(1);
						data.SyncID = statement.getString(2);
						data.BookmarkType = statement.getInt(3);
						data.CalendarID = statement.getInt(4);
						dataList.add(data);
			    	}
				} 
	  		statement.close();
	    	}
	     database.close();
	   }
		return dataList;
	}
	public boolean ChangeMyScadule(int No) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if(!fm.exists()) return false;
        boolean ret = false;
        Cursor statement;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
        	// This runs the same delete by ID as DeleteMyScadule.
        	String sqlString = String.format("DELETE FROM tblMyScadule WHERE ID = %d", 
        							No);
    		if( sqlString.length() > 0 ) {
    			statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }
		return ret;
	} 
	/**
	 * ブックマーク一覧取得
	 * parameter - inType - 以下のタイプが入る
	 * 							0: アブストラクト
	 * 							1: セッション
	 * 							3: 演者
	 */ 
	public ArrayList<BookmarkData> bookmarkDatasWithType(int inType) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        // Unlike getScheduleAll, this returns null when the file is missing, so callers must tell
        // null apart from an empty list.
        if(!fm.exists()) return null;
        
        Cursor statement;
        ArrayList<BookmarkData> datas = new ArrayList<BookmarkData>();

    	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
       		String sqlString = null;
            if(inType == 0) {
           		StringBuffer selectFormat = new StringBuffer("SELECT * FROM tblBookmark");
           		sqlString = selectFormat.toString(); 
           		
            } else if(inType == 1) {
           		StringBuffer selectFormat = new StringBuffer("SELECT * FROM tblSessionBookmark");
           		sqlString = selectFormat.toString(); 
            } else if(inType == 3) {
           		StringBuffer selectFormat = new StringBuffer("SELECT PersonName, IsBookmarked, NULL, strUpdate, strMemo FROM tblPersonBookmark");
           		sqlString = selectFormat.toString(); 
            }
       		if( sqlString.length() > 0 ) {
       			statement = database.rawQuery(sqlString, null);
       			if(statement != null) {
           	    	while(statement.moveToNext()){
           	    		BookmarkData data = createBookmarkData(statement);
           	    		// type is set from the request, not read from the row. The table that was
           	    		// queried decides the bookmark kind.
           	    		data.type = inType;
           	    		datas.add(data);
           	    	}
           		} 
       	  		statement.close();
       		}
            database.close();
        }

		return datas;
	}
	
	
	/**
	 * 演者栞一覧取得
	 */
	public ArrayList<PersonBookmarkData> bookmarkDatasPerson() {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        // Returns null when the file is missing, and an empty list when the table has no rows.
        if(!fm.exists()) return null;
        
        Cursor statement;
        ArrayList<PersonBookmarkData> datas = new ArrayList<PersonBookmarkData>();

    	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
       		String sqlString = "SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark";
       		if( sqlString.length() > 0 ) {
       			statement = database.rawQuery(sqlString, null);
       			if(statement != null) {
           	    	while(statement.moveToNext()){
           	    		PersonBookmarkData data = createPersonBookmarkData(statement);
           	    		datas.add(data);
           	    	}
           		} 
       	  		statement.close();
       		}
            database.close();
        }

		return datas;
	}	
    
	
	/**
	 * アブストラクト/スケジュールメモ/更新
	 *  param:	inNo 			アブストラクトナンバー/セッションNo/エキジビションNo
	 * 			inMemo			メモ
	 * 			inUpdate 		メモ修正日
	 * 			inType 			0: アブストラクト
	 * 							1: セッション
	 * 							2: エキジビション
	 * @return 更新を実行できたらtrue
	 */
	public boolean updateMemoAtNo(int inNo, String inMemo, String inUpdate, int inType) {

		
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        // Numbers of 0 or below are rejected before the database is opened.
        if(inNo <= 0) return false;
        if(!fm.exists()) return false;
        
        boolean ret = false;

    	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
       		String selectFormat = "";
       		switch (inType) {
    		case 0:
    			selectFormat = "SELECT * FROM tblBookmark WHERE AbstractNo=%d";
    			break;
    		case 1:
    			selectFormat = "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d";
    			break;
    		case 2:
    			selectFormat = "SELECT * FROM tblExhibitBookmark WHERE ExhibitorNo=%d";
    			break;
    		}
       		String sqlString = String.format(selectFormat, inNo); 
       		if(isExistedData(database, sqlString)) {
       			switch (inType) {
				case 0:
					selectFormat = "UPDATE tblBookmark SET strMemo='%s', strUpdate='%s' WHERE AbstractNo=%d";
					break;
				case 1:
					selectFormat = "UPDATE tblSessionBookmark SET strMemo='%s', strUpdate='%s' WHERE SessionNo=%d";
					break;
				case 2:
					selectFormat = "UPDATE tblExhibitBookmark SET strMemo='%s', strUpdate='%s' WHERE ExhibitorNo=%d";
					break;

				}
           		sqlString = String.format(selectFormat, String.valueOf(inMemo).replace("'", "''"),
           				String.valueOf(inUpdate).replace("'", "''"), inNo); 
       		} else {
       			if(inType == 0) {
           			// The abstract table has one more column than the session and exhibit tables,
           			// so its INSERT takes seven values and theirs take six.
           			selectFormat = "INSERT INTO tblBookmark VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
       			}else {
           			selectFormat = "INSERT INTO tblSessionBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
       			}
           		switch (inType) {
				case 0:
           			selectFormat = "INSERT INTO tblBookmark VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
					break;
				case 1:
           			selectFormat = "INSERT INTO tblSessionBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
					break;
				case 2:
           			selectFormat = "INSERT INTO tblExhibitBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
					break;

				}
           		// One argument list serves every INSERT form. String.format ignores extra
           		// arguments, so the trailing "" is used only by the seven-column tblBookmark form.
           		// The bookmark flag starts at 0.
           		sqlString = String.format(selectFormat, inNo, 0, "", String.valueOf(inUpdate).replace("'", "''"),
           				String.valueOf(inMemo).replace("'", "''"), 0, "" );
       		}
    		if( sqlString.length() > 0 ) {
    			// As above, the cursor must be stepped for this write to run.
    			Cursor statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();
        }

		return ret;
	}

	public boolean updateAbstractBrowseHistory(int inNo, String inUpdate) {
        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        boolean ret = false;
        if(inNo <= 0) return ret;
        
        File fm = new File(dataBasePath);
        if(!fm.exists()) return ret;

        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        
        SQLiteDatabase database = userDB.getWritableDatabase();
        
        if(database.isOpen()) {
       		StringBuffer selectFormat = new StringBuffer("SELECT * FROM tblBookmark");
       		String sqlString = "";
       		selectFormat.append(" WHERE AbstractNo=%d");
       		sqlString = String.format(selectFormat.toString(), inNo); 
       		if(isExistedData(database, sqlString)) {
           		// Only the browse date is touched, so an existing bookmark flag and memo are kept.
           		sqlString = String.format("UPDATE tblBookmark SET datBrowse='%s' WHERE AbstractNo=%d", 
           														String.valueOf(inUpdate).replace("'", "''"), inNo); 
       		} else {
       			// Names the columns, so any columns left out take their table defaults. The new
       			// row starts unbookmarked.
       			sqlString = String.format("INSERT INTO tblBookmark (AbstractNo, IsBookmarked, datBrowse) VALUES(%d, 0, '%s')", 
       															inNo, String.valueOf(inUpdate).replace("'", "''") );
       		}
       		
    		if( sqlString.length() > 0 ) {
    			// The cursor must be stepped for this UPDATE or INSERT to run.
    			Cursor statement = database.rawQuery(sqlString, null);
    			if(statement != null) {
            	    while(statement.moveToNext()){
            	    	// 読み進めてSQLを実行させる
            	    }
            	} 
    	  		statement.close();
        		ret = true;
    		}
            database.close();

        }
		return ret;
	}


    /**
     * Helper for the main (read-only side) database; the user data lives in a separate file opened
     * through UserInfoOpenHelper, and several queries below join the two after attaching it.
     */


	//　メモ取得
	public String selectMemo( int inNo, int inType )
	{
		String strMemo = "";
		
		// ユーザー情報データベースを開く
        UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        SQLiteDatabase database = userDB.getWritableDatabase();
        if (database.isOpen() == true)
        {
        	String whereString = "";
        	// inType 0 reads planning bookmarks by AbstractNo, 1 reads session bookmarks by
        	// SessionNo.
        	switch( inType )
        	{
        	case 0:// 企画検索
        		whereString = "SELECT * FROM tblBookmark WHERE AbstractNo=%d";
        		break;

        	case 1:	// シンポジウム検索
        		whereString = "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d";
        		break;
        	default:
        		break;
        	}
        	String sqlString = String.format(whereString,inNo);
        	// The query runs twice: once to test existence and again to read the memo.
        	boolean isExist = isExistedData(database, sqlString);
        	if( isExist){
        		//あるメモを取得
	            Cursor statement = database.rawQuery(sqlString.toString(), null);
	            if (statement != null){
	            	// 各情報を取得する
	            	while (statement.moveToNext())
	            	{
	        			String cMemo = "";
	        			switch( inType )
	        			{
	        			case 0:// 企画検索
	        				// Column 4 of SELECT * is taken as the memo in both tables, so this
	        				// depends on the column order of tblBookmark and tblSessionBookmark.
	        				cMemo = (String)statement.getString(4);
	        				break;
	        			case 1:	// シンポジウム検索
	        				cMemo = (String)statement.getString(4);
	        				break;
	        			default:
	        				break;
	        			}
	        			
	        			// A NULL memo reads as ""; with several matching rows the last one wins.
	        			if (cMemo == null){
	        				strMemo = "";
	        			} else {
	        				strMemo = new String( cMemo );
	        			}
	            	}
	            }
	            
	           	statement.close();
        	}
            // ユーザー情報のデータベースを閉じる
            database.close();
        }

        // Returns "" when nothing matches, so absence and an empty memo look the same.
        return strMemo;
	}


	/**
	 * Returns null when the user file does not exist, but an empty list when it exists with no
	 * schedule rows.
	 */
	public ArrayList<MyScaduleData> MyScaduleGet()
	{
		// ユーザ日程データベースのパス設定
        String dataBasePath = GetUserInfoDatabaseFolderPath(false);
        dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);
        
        File fm = new File(dataBasePath);

        ArrayList<MyScaduleData> datas = null;
        // Checking the file first stops getWritableDatabase from creating an empty file that has
        // no tables.
        if (fm.exists() == false)
        {
        	return datas;
        }
        else
        {
        	datas = new ArrayList<MyScaduleData>();
			// ユーザー日程データベースを開く
			UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = userDB.getWritableDatabase();
			if (database.isOpen() == true)
        	{
				String sqlString = "SELECT * FROM tblMyScadule";
	            if (sqlString.length() > 0)
	            {
	                Cursor statement = database.rawQuery(sqlString, null);
	                if (statement != null){
						while (statement.moveToNext()){
							MyScaduleData data = createMyScadule(statement);
							datas.add(data);
						}
	                }
					statement.close();
	            }
				database.close();
        	}
        }
		return datas;
	}

	//IDを指定して、一件取得
	public MyScaduleData MyScaduleGetById(int id)
	{
		// ユーザ日程データベースのパス設定
        String dataBasePath = GetUserInfoDatabaseFolderPath(false);
        dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);
        
        File fm = new File(dataBasePath);

        MyScaduleData data = null;
        if (fm.exists() == false)
        {
        	return data;
        }
        else
        {
			// ユーザ情報データベースを開く
        	UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
        	SQLiteDatabase database = userDB.getWritableDatabase();
			if (database.isOpen() == true)
        	{
				String sqlString = String.format( "SELECT * FROM tblMyScadule WHERE ID = %d", id);
				if (sqlString.length() > 0)
				{
					Cursor statement = database.rawQuery(sqlString, null);
					if (statement != null){
						while(statement.moveToNext()){
							data = createMyScadule(statement);
							break;
						}
					}
					statement.close();
				}
				database.close();
        	}
        }
		return data;
	}


	/**
	 * Fills each bookmark's old state, memo and calendar ID from the user database so a caller can
	 * compare old against new; the list items are changed in place.
	 */
	public boolean mergeBookmarkDatas(ArrayList<BookmarkData> inBookmarkDatas)
	{
		// ユーザー情報データベースのパス設定
        String dataBasePath = GetUserInfoDatabaseFolderPath(false);
        dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);
        
        File fm = new File(dataBasePath);
        if (fm.exists() == false)
        {
        	return false;
        }
        else
        {
			// ユーザー情報データベースを開く
			UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = userDB.getWritableDatabase();
			if (database.isOpen() == true)
        	{
				int nIsBookmarked;
				String cCalendarID;
				String cMemo;
				// These are declared outside the loop, but each is reassigned before use only when
				// a row is found, so items without a row keep their previous fields.
				nIsBookmarked = 0;
				cCalendarID = new String();
				for( int i = 0 ; i < inBookmarkDatas.size() ; i = i + 1 )
				{
					BookmarkData data = (BookmarkData)inBookmarkDatas.get(i);
					Cursor statement = null;
					
					String sqlString = new String();
					// Any type other than 0 is treated as a session bookmark.
					if( data.type == 0 )
					{
						sqlString = String.format("SELECT IsBookmarked, strCalendarID, strMemo  FROM tblBookmark WHERE AbstractNo=%d",data.no);
					}
					else
					{
						sqlString = String.format("SELECT IsBookmarked, strCalendarID, strMemo  FROM tblSessionBookmark WHERE SessionNo=%d",data.no);
					}
					if (sqlString.length() > 0)
		            {
		                statement = database.rawQuery(sqlString, null);
		                if (statement == null)
		                {
		                	// Returning here leaves the database open and earlier items already
		                	// updated.
		                	return false;
		                }
		                if (statement.moveToNext()){
		                	nIsBookmarked = (int)statement.getInt(0);
		        			cCalendarID = (String)statement.getString(1);
		        			cMemo = new String();
		        			cMemo = (String)statement.getString(2);
		        			
		        			// Only the value 1 counts as bookmarked; any other stored number reads
		        			// as off.
		        			data.oldTurnOn = (nIsBookmarked == 1);
		        			data.oldMemo = new String();
		        			if (cMemo == null){
		        				data.oldMemo = "";
		        			} else {
			        			data.oldMemo = cMemo;
		        			}
		        			data.calendarId = cCalendarID;
		                }
		            }
					statement.close();
				}
				database.close();
        	}
			else
			{
				return false;
			}
        }
        
		return true;
	}
	
	/**
	 * Same in-place merge as mergeBookmarkDatas, keyed by person name instead of number.
	 */
	public boolean mergePersonBookmarkDatas(ArrayList<PersonBookmarkData> inBookmarkDatas)
	{
		// ユーザー情報データベースのパス設定
        String dataBasePath = GetUserInfoDatabaseFolderPath(false);
        dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);
        
        File fm = new File(dataBasePath);
        if (fm.exists() == false)
        {
        	return false;
        }
        else
        {
			// ユーザー情報データベースを開く
			UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = userDB.getWritableDatabase();
			if (database.isOpen() == true)
        	{
				int nIsBookmarked;
				String cMemo;
				nIsBookmarked = 0;
				for( int i = 0 ; i < inBookmarkDatas.size() ; i = i + 1 )
				{
					PersonBookmarkData data = (PersonBookmarkData)inBookmarkDatas.get(i);
					Cursor statement = null;
					
					String sqlString = String.format("SELECT IsBookmarked, strMemo FROM tblPersonBookmark WHERE PersonName=%s", DatabaseUtils.sqlEscapeString(String.valueOf(data.personName)));
					if (sqlString.length() > 0)
		            {
		                statement = database.rawQuery(sqlString, null);
		                if (statement == null)
		                {
		                	return false;
		                }
		                if (statement.moveToNext()){
		                	nIsBookmarked = (int)statement.getInt(0);
		        			cMemo = (String)statement.getString(1);
		        			
		        			data.oldTurnOn = (nIsBookmarked == 1);
		        			data.oldMemo = new String();
		        			// An empty or NULL memo leaves oldMemo as the new empty string, so the
		        			// inner null test never sees null.
		        			if (cMemo != null && cMemo.length() > 0) {
		        				if (cMemo == null){
		        					data.oldMemo = "";
		        				} else {
				        			data.oldMemo = cMemo;
		        				}
		        			}
		                }
		            }
					statement.close();
				}
				database.close();
        	}
			else
			{
				return false;
			}
        }
        
		return true;
	}
	
	/**
	 * Reads session name, times and room for each bookmark from the main database; data.no is used
	 * as both session and abstract number.
	 */
	public boolean mergeSessionDataForBookmark(ArrayList<BookmarkData> inBookmarkDatas)
	{
		// 現在のセレクト
        SQLiteDatabase database = this.getReadableDatabase();
        if (database.isOpen() == true)
        {
			for( int i = 0 ; i < inBookmarkDatas.size() ; i = i + 1 )
			{
				BookmarkData data = (BookmarkData)inBookmarkDatas.get(i);
				Cursor statement = null;
				String cSessionName;
				String cStartTime;
				String cEndTime;
				String cRoomName1;
				String cRoomName2;
				AbstractBasicData abstractData;
				
				String sqlString = new String();
				// LEFT OUTER JOIN keeps sessions with no room row; those room columns come back
				// NULL and become "" below.
				sqlString = String.format("SELECT tblSession.SessionName, tblSession.StartTime, tblSession.EndTime, tblRoom.RoomName1, tblRoom.RoomName2 FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo=tblRoom.RoomNo WHERE tblSession.SessionNo=%d", data.no);
				if (sqlString.length() > 0)
	            {
	                statement = database.rawQuery(sqlString, null);
	                if (statement == null)
	                {
	                	return false;
	                }
	                // A bookmark whose number has no session row keeps its previous abstractData.
	                if (statement.moveToNext()){
		                cSessionName = (String)statement.getString(0);
	                	cStartTime = (String)statement.getString(1);
	                	cEndTime = (String)statement.getString(2);
	                	cRoomName1 = (String)statement.getString(3);
	                	cRoomName2 = (String)statement.getString(4);
		                
		                abstractData = new AbstractBasicData();
		                abstractData.mSessionNo = data.no;
		                abstractData.mAbstractNo = data.no;
		                
	                	if( cSessionName == null )
	                	{
	                		abstractData.mSessionName = "";
	                	}
	                	else
	                	{
		                	abstractData.mSessionName = cSessionName;
	                	}

	                	if( cStartTime == null )
	                	{
	                		abstractData.mStartDate = "";
	                	}
	                	else
	                	{
		                	abstractData.mStartDate = cStartTime;
	                	}

	                	if( cEndTime == null )
	                	{
	                		abstractData.mEndDate = "";
	                	}
	                	else
	                	{
		                	abstractData.mEndDate = cEndTime;
	                	}

	                	if( cRoomName1 == null )
	                	{
	                		abstractData.mRoomName1 = "";
	                	}
	                	else
	                	{
		                	abstractData.mRoomName1 = cRoomName1;
	                	}
	                	
	                	if( cRoomName2 == null )
	                	{
	                		abstractData.mRoomName2 = "";
	                	}
	                	else
	                	{
		                	abstractData.mRoomName2 = cRoomName2;
	                	}
		                
		                data.abstractData = abstractData;
	                }
	            }
				statement.close();
			}
            // データベースを閉じる
            database.close();
        }
        else
        {
        	return false;
        }

        return true;
	}
	
	/**
	 * Like mergeSessionDataForBookmark, but fills title and times from tblMain, keyed by abstract
	 * number.
	 */
	public boolean mergeAbstractDataForBookmark(ArrayList<BookmarkData> inBookmarkDatas)
	{
		// 現在のセレクト
        SQLiteDatabase database = this.getReadableDatabase();
        if (database.isOpen() == true)
        {
			for( int i = 0 ; i < inBookmarkDatas.size() ; i = i + 1 )
			{
				BookmarkData data = (BookmarkData)inBookmarkDatas.get(i);
				Cursor statement = null;
				String cAbstractTitle;
				String cStartTime;
				String cEndTime;
				AbstractBasicData abstractData;
				
				String sqlString = new String();
				sqlString = String.format("SELECT AbstractTitle, AbstractStartTime, AbstractEndTime FROM tblMain WHERE No=%d", data.no);
				if (sqlString.length() > 0)
	            {
	                statement = database.rawQuery(sqlString, null);
	                if (statement == null)
	                {
	                	return false;
	                }
	                if (statement.moveToNext()){
		                cAbstractTitle = (String)statement.getString(0);
	                	cStartTime = (String)statement.getString(1);
	                	cEndTime = (String)statement.getString(2);
		                
		                abstractData = new AbstractBasicData();
		                
	                	if( cAbstractTitle == null )
	                	{
	                		abstractData.mAbstractTitle = "";
	                	}
	                	else
	                	{
		                	abstractData.mAbstractTitle = cAbstractTitle;
	                	}

	                	if( cStartTime == null )
	                	{
	                		abstractData.mAbstractStartTime = "";
	                	}
	                	else
	                	{
		                	abstractData.mAbstractStartTime = cStartTime;
	                	}

	                	if( cEndTime == null )
	                	{
	                		abstractData.mAbstractEndTime = "";
	                	}
	                	else
	                	{
		                	abstractData.mAbstractEndTime = cEndTime;
	                	}

		                data.abstractData = abstractData;
	                }
	            }
				statement.close();
			}
            // データベースを閉じる
            database.close();
        }
        else
        {
        	return false;
        }

        return true;
	}

	/**
	 * Returns an empty AbstractBasicData when no row matches, and null only when the database is
	 * not open or the cursor is null.
	 */
	public AbstractBasicData NoAtAbstractDate(int no)
	{
        AbstractBasicData abstractData = new AbstractBasicData();
		// 現在のセレクト
        SQLiteDatabase database = this.getReadableDatabase();
        if (database.isOpen() == true)
        {
			Cursor statement = null;
			String cAbstractTitle;
			String cStartTime;
			String cEndTime;
			
			String sqlString = new String();
			sqlString = String.format("SELECT AbstractTitle, AbstractStartTime, AbstractEndTime FROM tblMain WHERE No=%d", no);
			if (sqlString.length() > 0)
            {
                statement = database.rawQuery(sqlString, null);
                if (statement == null)
                {
                	// Returning here skips closing the database.
                	return null;
                }
                if (statement.moveToNext()){
	                cAbstractTitle = (String)statement.getString(0);
	                cStartTime = (String)statement.getString(1);
	                cEndTime = (String)statement.getString(2);

	               	if( cAbstractTitle == null ){
                		abstractData.mAbstractTitle = "";
                	}else{
	                	abstractData.mAbstractTitle = cAbstractTitle;
	                }

                	if( cStartTime == null ){
                		abstractData.mAbstractStartTime = "";
                	}else{
	                	abstractData.mAbstractStartTime = cStartTime;
                	}

                	if( cEndTime == null ){
                		abstractData.mAbstractEndTime = "";
                	}else{
	                	abstractData.mAbstractEndTime = cEndTime;
                	}
                }
            }
			statement.close();
            // データベースを閉じる
            database.close();
        }else{
        	return null;
        }

        return abstractData;
	}

	// 抄録のキーワードを取得
	public void selectAbstractKeyword(AbstractBasicData inData)
	{
        SQLiteDatabase database = this.getReadableDatabase();
        if (database.isOpen() == true)
        {
            Cursor statement = database.rawQuery("SELECT AbstractKeyword1, AbstractKeyword2, AbstractKeyword3 FROM tblMain WHERE No = ?", new String[] { String.valueOf(inData.mAbstractNo) });
            if (statement.moveToNext())
            {
                inData.mAbstractKeyword1 = (statement.getString(0) == null) ? "" : statement.getString(0);
                inData.mAbstractKeyword2 = (statement.getString(1) == null) ? "" : statement.getString(1);
                inData.mAbstractKeyword3 = (statement.getString(2) == null) ? "" : statement.getString(2);
            }
            statement.close();
            database.close();
        }
	}
	
	// カレンダーIDを取得
	public String getCalendarID(int inNo, int inType)
	{
		// ユーザー情報データベースのパス設定
        String dataBasePath = GetUserInfoDatabaseFolderPath(false);
        dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);
        
        // A negative number is rejected before touching the file; zero is still looked up.
        if( inNo < 0 )
        {
        	return null;
        }
        
        File fm = new File(dataBasePath);
        if (fm.exists() == false)
        {
        	return null;
        }
        else
        {
        	String strCalendarID = null;
			// 現在のセレクト
	        SQLiteDatabase database = new UserInfoOpenHelper(mContext).getReadableDatabase();
	        if (database.isOpen() == true)
	        {
				String sqlString = new String();
				if( inType == 0 )
				{// 企画
					sqlString = String.format("SELECT strCalendarID FROM tblBookmark WHERE AbstractNo=%d", inNo);
				}
				else
				{// Session
					sqlString = String.format("SELECT strCalendarID FROM tblSessionBookmark WHERE SessionNo=%d", inNo);
				}
				if (sqlString.length() > 0)
	            {
	                Cursor statement = database.rawQuery(sqlString, null);
	                if (statement != null)
	                {
		                // 最後の行の値を採用する（空文字はnull）
		                while (statement.moveToNext())
		                {
		                	String cCalendarID = (String)statement.getString(0);
		                	String calendarID = null;
		                	if( cCalendarID.length() > 0 )
		                	{
		                		calendarID = new String( cCalendarID );
		                	}
		                	strCalendarID = calendarID;
		                }
	                }
	                statement.close();
	            }
	            // データベースを閉じる
	            database.close();
	        }
	        
	        return strCalendarID;
        }
	}
	// 保存情報からIDを取得
	public int getNoAtCalendarID(String inCalendarID, int inType)
	{
		// ユーザー情報データベースのパス設定
        String dataBasePath = GetUserInfoDatabaseFolderPath(false);
        dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);
        
        // 0 doubles as the not-found result, so callers cannot tell it apart from a real number 0.
        int intNo = 0;
        // A String length is never below zero, so this branch never runs and an empty ID is looked
        // up like any other.
        if( inCalendarID.length() < 0 )
        {
        	return intNo;
        }
        else
        {
            File fm = new File(dataBasePath);
            if (fm.exists() == false)
            {
            	return intNo;
            }
            else
            {
    			// 現在のセレクト
    	        SQLiteDatabase database = new UserInfoOpenHelper(mContext).getReadableDatabase();
    	        if (database.isOpen() == true)
    	        {
    				String sqlString = new String();
    				if( inType == 0 )
    				{// 企画
    					sqlString = String.format("SELECT AbstractNo FROM tblBookmark WHERE strCalendarID=%s", DatabaseUtils.sqlEscapeString(inCalendarID));
    				}
    				else
    				{// Session
    					sqlString = String.format("SELECT SessionNo FROM tblSessionBookmark WHERE strCalendarID=%s", DatabaseUtils.sqlEscapeString(inCalendarID));
    				}
    				if (sqlString.length() > 0)
    	            {
    	                Cursor statement = database.rawQuery(sqlString, null);
    	                if (statement != null)
    	                {
    		                // When several bookmarks share the ID, the number from the last row is
    		                // returned; 0 means not found or no user file.
    		                while (statement.moveToNext())
    		                {
    		                	intNo = (int)statement.getInt(0);
    		                }
    	                }
    	                statement.close();
    	            }
    	            // データベースを閉じる
    	            database.close();
    	        }
            }
        }
        
        return intNo;
	}

	// ブックマークデータがあるかどうか
	public boolean existBookmarkData(String inCalendarID, int inType){
		// データベースのパス設定
		String dataBasePath = GetUserInfoDatabaseFolderPath(false);
		dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);

		File fm = new File(dataBasePath);
		boolean isExist = false;
		// A missing user file simply reports false.
		if (fm.exists() == false){
		}else{
			// 現在のデータベースをセレクト
			SQLiteDatabase database = new UserInfoOpenHelper(mContext).getReadableDatabase();
			if (database.isOpen() == true){
				String sqlString = new String();
				if( inType == 0 ){// 企画
					sqlString = String.format("SELECT * FROM tblBookmark WHERE strCalendarID=%s", DatabaseUtils.sqlEscapeString(String.valueOf(inCalendarID)));
				}
				else{// Session
					sqlString = String.format("SELECT * FROM tblSessionBookmark WHERE strCalendarID=%s", DatabaseUtils.sqlEscapeString(String.valueOf(inCalendarID)));
				}
				// isExistedData decides on the full row query; the helper's own connection is used
				// and closed afterwards.
				isExist = isExistedData(database,sqlString);
				database.close();
			}
		}
		return isExist;
	}

	///　人物ブックマーク情報
	///　人物情報はjointが考えにくいので、
	///　すべて人物情報に打たないとなりません（＾－＾）
	public ArrayList<PersonBookmarkInfo> selectPersonBookmark(String inPersonName, boolean inBookmarked)
	{
		String dataBasePath = GetUserInfoDatabaseFolderPath(false);
		dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);

		ArrayList<PersonBookmarkInfo> PersonDatas = new ArrayList<PersonBookmarkInfo>();

		File fm = new File(dataBasePath);
		if (fm.exists() == false)
		{
			PersonDatas = new ArrayList<PersonBookmarkInfo>();
		}
		else
		{
			// ユーザー情報データベースを開く
			UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = userDB.getWritableDatabase();

			if (database.isOpen() == true)
			{
				StringBuilder sqlString = new StringBuilder("SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark");
				// With inBookmarked true every bookmarked person is returned and inPersonName is
				// ignored; otherwise only rows for that exact name, marked or not.
				if( inBookmarked ){
					sqlString.append(" WHERE IsBookmarked = 1" );
				}else{
					// String.valueOf turns a null name into the text "null", so a null argument
					// searches for that literal name rather than failing.
					String strWhere = String.format(" WHERE PersonName = %s", DatabaseUtils.sqlEscapeString(String.valueOf(inPersonName)));
					sqlString.append(strWhere);
				}
				Cursor statement = database.rawQuery(sqlString.toString(), null);
				if (statement != null){

					while (statement.moveToNext())
					{
						String cPersonName = statement.getString(0);
						int nBookmarked = statement.getInt(1);
						String cMemo = statement.getString(2);
						String personName = "";
						String memo	= "";

						// Null columns become empty strings so callers never see null name or
						// memo; strUpdate is selected but not read.
						if( cPersonName != null ) personName = cPersonName;
						if( cMemo != null ) memo = cMemo;

						PersonBookmarkInfo data = new PersonBookmarkInfo();
						data.mPersonName = personName;
						data.bookmarked = nBookmarked;
						data.mMemo = memo;
						PersonDatas.add(data);
					}
					statement.close();
				}
				database.close();
			}
		}

		return PersonDatas;
	}

	//全件取得
	public ArrayList<CalendarInfo> selectCalendarInfoDatas()
	{
		String dataBasePath = GetUserInfoDatabaseFolderPath(false);
		dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);

		ArrayList<CalendarInfo> list = new ArrayList<CalendarInfo>();

		File fm = new File(dataBasePath);
		if (fm.exists() == false)
		{
			list = new ArrayList<CalendarInfo>();
		}
		else
		{
			// 現在のデータベースを開く
			SQLiteDatabase database = this.getReadableDatabase();;

			if (database.isOpen() == true)
			{
				//ユーザー情報データベースをくっつける
				boolean isAttach = attachUserInfoDataBase(database);

				StringBuilder sqlString = new StringBuilder();
				sqlString.append("SELECT ");
				sqlString.append("tblMain.AbstractTitle as title, ");
				sqlString.append("Session.RoomName1 as room, ");
				sqlString.append("Session.CategoryColor as color, ");
				sqlString.append("tblBookmark.strCalendarID as calendarid ");
				sqlString.append("FROM tblMain ");
				sqlString.append("LEFT OUTER JOIN ");
				sqlString.append("(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ");
				sqlString.append("ON tblMain.SessionNo = Session.SessionNo ");
				sqlString.append("LEFT OUTER JOIN tblBookmark ");
				sqlString.append("ON tblMain.No = tblBookmark.AbstractNo ");
				// Only rows that have a non-empty calendar ID are listed; rows whose strCalendarID
				// is NULL or an empty string both fail this test.
				sqlString.append(" WHERE LENGTH(tblBookmark.strCalendarID) > 0 ");

				//セッションサイド
				sqlString.append("UNION ");
				sqlString.append("SELECT ");
				sqlString.append("Session.SessionName as title, ");
				sqlString.append("Session.RoomName1 as room, ");
				sqlString.append("Session.CategoryColor as color, ");
				sqlString.append("tblSessionBookmark.strCalendarID as calendarid ");
				sqlString.append("FROM tblMain ");
				sqlString.append("LEFT OUTER JOIN ");
				sqlString.append("(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ");
				sqlString.append("ON tblMain.SessionNo = Session.SessionNo ");
				sqlString.append("LEFT OUTER JOIN tblSessionBookmark ");
				sqlString.append("ON tblMain.SessionNo = tblSessionBookmark.SessionNo ");
				sqlString.append("WHERE LENGTH(tblSessionBookmark.strCalendarID) > 0");

				Cursor statement = database.rawQuery(sqlString.toString(), null);
				// When attaching fails, the list is returned empty and the cursor is left unread.
				if( isAttach && (statement != null)){
					while (statement.moveToNext()){
						CalendarInfo calendarInfo = new CalendarInfo();
						calendarInfo.title = statement.getString(0) == null ? "" : statement.getString(0);
						calendarInfo.location = statement.getString(1) == null ? "" : statement.getString(1);
						calendarInfo.categoryColor = statement.getString(2) == null ? "" : statement.getString(2);
						calendarInfo.calendarId = statement.getString(3) == null ? "" : statement.getString(3);
						list.add(calendarInfo);
					}
					statement.close();
				}
				database.close();
			}
		}

		return list;
	}

	//CalendarIdを与えて、メモリに
	public CalendarInfo selectInfoAtCalendarID(String inCalendarID)
	{
		String dataBasePath = GetUserInfoDatabaseFolderPath(false);
		dataBasePath = dataBasePath.concat(dUserInfoDataBaseName);

		CalendarInfo calendarInfo = null;

		File fm = new File(dataBasePath);
		// An empty calendar ID or a missing user file yields an empty CalendarInfo rather than
		// null, unlike the no-match case below.
		if( inCalendarID.length() <= 0 )
		{
			calendarInfo = new CalendarInfo();
		}else if (fm.exists() == false) {
			calendarInfo = new CalendarInfo();
		} else {
			// 現在のデータベースを開く
			SQLiteDatabase database = this.getReadableDatabase();;

			if (database.isOpen() == true) {
				//ユーザー情報データベースをくっつける
				boolean isAttach = attachUserInfoDataBase(database);

				StringBuilder sqlString = new StringBuilder();
				// The format string has no placeholder, so the calendar ID argument is ignored
				// here; the ID enters the query only through the escaped WHERE clauses below.
				sqlString.append(String.format("SELECT ", inCalendarID));
				sqlString.append("tblMain.AbstractTitle as title, ");
				sqlString.append("Session.RoomName1 as room, ");
				sqlString.append("Session.CategoryColor as color, ");
				sqlString.append("tblBookmark.strCalendarID as calendarid ");
				sqlString.append("FROM tblMain ");
				sqlString.append("LEFT OUTER JOIN ");
				sqlString.append("(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ");
				sqlString.append("ON tblMain.SessionNo = Session.SessionNo ");
				sqlString.append("LEFT OUTER JOIN tblBookmark ");
				sqlString.append("ON tblMain.No = tblBookmark.AbstractNo ");
				sqlString.append(String.format(" WHERE tblBookmark.strCalendarID = %s ", DatabaseUtils.sqlEscapeString(inCalendarID)));

				//セッションサイド
				sqlString.append("UNION ");
				sqlString.append("SELECT ");
				sqlString.append("Session.SessionName as title, ");
				sqlString.append("Session.RoomName1 as room, ");
				sqlString.append("Session.CategoryColor as color, ");
				sqlString.append("tblSessionBookmark.strCalendarID as calendarid ");
				sqlString.append("FROM tblMain ");
				sqlString.append("LEFT OUTER JOIN ");
				sqlString.append("(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ");
				sqlString.append("ON tblMain.SessionNo = Session.SessionNo ");
				sqlString.append("LEFT OUTER JOIN tblSessionBookmark ");
				sqlString.append("ON tblMain.SessionNo = tblSessionBookmark.SessionNo ");
				sqlString.append(String.format( "WHERE tblSessionBookmark.strCalendarID = %s", DatabaseUtils.sqlEscapeString(inCalendarID)));

				Cursor statement = database.rawQuery(sqlString.toString(), null);
				// Rows are read only when the user database was attached, because both halves of
				// the UNION reference tblBookmark or tblSessionBookmark from that file.
				if( isAttach && (statement != null)){
					// If several rows match, each one replaces calendarInfo, so the last row
					// returned wins; with no match the result stays null even though the database
					// exists.
					while (statement.moveToNext()){
						calendarInfo = new CalendarInfo();
						calendarInfo.title = statement.getString(0) == null ? "" : statement.getString(0);
						calendarInfo.location = statement.getString(1) == null ? "" : statement.getString(1);
						calendarInfo.categoryColor = statement.getString(2) == null ? "" : statement.getString(2);
						calendarInfo.calendarId = statement.getString(3) == null ? "" : statement.getString(3);
					}
					statement.close();
				}
				database.close();
			}
		}

		return calendarInfo;
	}


    /**
     * Reads and writes the English user database stored in the file named by dUserInfoDataBaseName,
     * and turns cursor rows into the app's data objects. Each builder reads columns by fixed position,
     * so the SELECT that feeds it must return its columns in exactly that order.
     */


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
						updateQuery = "INSERT INTO tblExhibitBookmark (ExhibitorNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";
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


    /**
     * Every search here builds one of two SELECT lists: with the user-info database attached it adds
     * bookmark, memo and like columns, and without it those columns are left out.
     * createAbstractDatasBySession must therefore accept both shapes.
     */


    /**
     * Searches abstracts by a search text, interpreted according to the search type.
     *
     * @param inSearchText Text for search.
     * @param inType       Type for search;
     *                         1: item number
     *                         2: host, author and commentator numbers (partial match)
     *                         3: attending hosts, commentator and authors (partial match)
     *                         6: bookmark flag
     *                         7: "Room No,Time" or "Time"
     *                         11: session number
     *                         99: abstract number ("No" in DB)
     *                         other: abstract text (partial match)
     * @return Abstracts grouped by session
     */
    public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractLikeSearchText(String inSearchText, int inType) {
        LinkedHashMap<Integer, ArrayList<AbstractBasicData>> result = new LinkedHashMap<>();

        SQLiteDatabase db = getReadableDatabase();
        if (!db.isOpen()) {
            return result;
        }

        StringBuilder sqlString = new StringBuilder("");
        // The attached branch takes StartTime and EndTime from the joined session and includes
        // RoomID, while the other branch takes them from tblMain and has no RoomID, so column
        // positions differ between the two result shapes.
        if (attachUserInfoDataBase(db)) {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    ", tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "LEFT OUTER JOIN tblBookmark " +
                    "ON tblMain.No = tblBookmark.AbstractNo " +
                    "LEFT OUTER JOIN tblSessionBookmark " +
                    "ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
                    "WHERE");
        } else {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "WHERE");
        }

        // Search text is passed as bound arguments, so quotes in it need no escaping. The number
        // of '?' marks appended must equal the number of arguments added.
        List<String> selectionArgs = new ArrayList<>();
        if (inSearchText.length() > 0) {
            switch (inType){
                case 0: // keyword
                    // Concatenating '%' around the bound value gives a partial match, e.g. "liver"
                    // matches any abstract containing "liver". LIKE in SQLite ignores ASCII case.
                    sqlString.append(" tblMain.Abstract LIKE '%' || ? || '%'");
                    selectionArgs.add(inSearchText);
                    break;
                case 1: // item number
                    sqlString.append(" Session.ItemNo = ? ORDER BY tblMain.No ASC");
                    selectionArgs.add(inSearchText);
                    break;
                case 2: // host, author, commentator numbers
                    // Joining the three number fields with spaces lets one LIKE test all of them
                    // at once. IFNULL keeps one NULL field from turning the whole string NULL and
                    // hiding the row.
                    sqlString.append(" IFNULL(tblMain.HostNo,'') || ' ' || IFNULL(tblMain.AuthorNo,'') || ' ' || IFNULL(tblMain.CommentatorNo,'') LIKE '%' || ? || '%' ORDER BY tblMain.No ASC");
                    selectionArgs.add(inSearchText);
                    break;
                case 3: // attending hosts, commentator and authors
                    StringBuilder author = new StringBuilder();
                    // Adds AuthorAttending1 to AuthorAttending20, each wrapped in IFNULL, to the
                    // searched string. The loop bound has to match the number of such columns in
                    // tblMain.
                    for(int i = 1 ; i <= 20 ; i++) {
                        author.append(String.format(" || ' ' ||  IFNULL(tblMain.AuthorAttending%s,'')", i));
                    }
                    // Inside String.format, '%%' produces a literal '%', so the SQL gets '%' || ?
                    // || '%'. The %s receives the author expression built above.
                    sqlString.append(String.format(" IFNULL(tblMain.HostAttending1,'') || ' ' ||  IFNULL(tblMain.HostAttending2,'') || ' ' ||  IFNULL(tblMain.HostAttending3,'') || ' ' ||  IFNULL(tblMain.HostAttending4,'') || ' ' ||  IFNULL(tblMain.CommentatorAttending,'')%s LIKE '%%' || ? || '%%' ORDER BY tblMain.No ASC", author));
                    selectionArgs.add(inSearchText);
                    break;
                case 6: // search Bookmarks
                    // The same value is bound twice, so an abstract matches when either it or its
                    // session carries that bookmark flag. These tables exist only when the
                    // user-info database is attached.
                    sqlString.append(" tblBookmark.IsBookmarked = ? OR tblSessionBookmark.IsBookmarked = ? ORDER BY Session.StartTime ASC, Session.RoomNo ASC");
                    selectionArgs.add(inSearchText);
                    selectionArgs.add(inSearchText);
                    break;
                case 7: // "Room No,Time" or "Time"
                    // For example, "3,10:00" yields room "3" and time "10:00", while "10:00" alone
                    // yields only the time. Only the first two parts are read.
                    String[] where = inSearchText.split(",");
                    List<String> arrWhere = Arrays.asList(where);
                    if (arrWhere.size() > 1) {
                        // sessions running in the room at the given time
                        sqlString.append(" Session.StartTime <= ? AND Session.EndTime > ? ");
                        selectionArgs.add(arrWhere.get(1));
                        selectionArgs.add(arrWhere.get(1));
                        if (arrWhere.size() > 1) {
                            sqlString.append(" AND Session.RoomNo=? ");
                            selectionArgs.add(arrWhere.get(0));
                        }
                    } else {
                        // abstracts running at the given time
                        sqlString.append(" tblMain.AbstractStartTime <= ? AND tblMain.AbstractEndTime > ? ");
                        // Without a comma, split returns the whole text as its single element, so
                        // index 0 holds the time.
                        selectionArgs.add(arrWhere.get(0));
                        selectionArgs.add(arrWhere.get(0));
                    }
                    sqlString.append(String.format(" ORDER BY Session.RoomNo ASC, tblMain.No ASC, Session.SessionNo ASC, Session.StartTime ASC"));
                    break;
                case 11: // session No.
                    sqlString.append(" Session.SessionNo = ? ORDER BY tblMain.No ASC");
                    selectionArgs.add(inSearchText);
                    break;
                case 99: // Abstract Number
                    sqlString.append(" tblMain.No = ? ORDER BY tblMain.No ASC");
                    selectionArgs.add(inSearchText);
                    break;
                default:
                    sqlString.append(" tblMain.Abstract LIKE '%' || ? || '%'");
                    selectionArgs.add(inSearchText);
                    break;
            }
        }

        // SQL実行
        Cursor statement = db.rawQuery(sqlString.toString(), selectionArgs.toArray(new String[0]));
        if (statement != null) {
            // Groups rows by session. The ORDER BY of the chosen case decides the order of rows
            // inside each group.
            result = createAbstractDatasBySession(statement);
            statement.close();
        }
        db.close();

        return result;
    }

    /**
     * Searches abstracts matching a calendar entry by title and time.
     *
     * @param inTitle     Session name or abstract title.
     * @param inStartDate Start time of the abstract
     * @param inEndDate   End time of the abstract
     * @param inLocation  Location (unused)
     * @return Abstracts grouped by session, or null if the database is not open
     */
    public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractFromCalendar(String inTitle, String inStartDate, String inEndDate, String inLocation) {

        // Returns null rather than an empty map when the database is not open, unlike the keyword
        // search above.
        LinkedHashMap<Integer, ArrayList<AbstractBasicData>> result = null;

        SQLiteDatabase db = getReadableDatabase();
        if (!db.isOpen()) {
            return result;
        }

        StringBuilder sqlString = new StringBuilder("");
        if (attachUserInfoDataBase(db)) {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    ", tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "LEFT OUTER JOIN tblBookmark " +
                    "ON tblMain.No = tblBookmark.AbstractNo " +
                    "LEFT OUTER JOIN tblSessionBookmark " +
                    "ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
                    "WHERE");
        } else {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "WHERE");
        }

        if (inTitle.length() > 0) {
            // values are quoted with double quotes, so double quotes are escaped
            inTitle = inTitle.replace("\"", "\"\"");
            inStartDate = inStartDate.replace("\"", "\"\"");
            inEndDate = inEndDate.replace("\"", "\"\"");
            // The two time alternatives are identical, so a row matches on its title and on an
            // exact start and end time.
            sqlString.append(String.format(" (tblMain.SessionName=\"%s\" OR tblMain.AbstractTitle=\"%s\") AND ((tblMain.AbstractStartTime = \"%s\" AND tblMain.AbstractEndTime = \"%s\") OR (tblMain.AbstractStartTime = \"%s\" AND tblMain.AbstractEndTime = \"%s\")) ORDER BY tblMain.No ASC", inTitle, inTitle, inStartDate, inEndDate, inStartDate, inEndDate));
        }

        // SQL実行
        Cursor statement = db.rawQuery(sqlString.toString(), null);
        if (statement != null) {
            result = createAbstractDatasBySession(statement);
            statement.close();
        }
        db.close();

        return result;
    }

    /**
     * Searches the searchable abstracts held in a room, optionally within a time range.
     *
     * @param inRoomId    Room number
     * @param inStartTime Start of the time range (ignored unless both times are given)
     * @param inEndTime   End of the time range (ignored unless both times are given)
     * @return Abstracts grouped by session, or null if the database is not open
     */
    public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractFromRoomNo(int inRoomId,
                                                                                                 String inStartTime, String inEndTime) {
        // Null is returned when the database is not open; otherwise the result comes from the
        // cursor.
        LinkedHashMap<Integer, ArrayList<AbstractBasicData>> result = null;

        SQLiteDatabase db = getReadableDatabase();
        if (!db.isOpen()) {
            return result;
        }

        StringBuilder sqlString = new StringBuilder("");
        if (attachUserInfoDataBase(db)) {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    ", tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "LEFT OUTER JOIN tblBookmark " +
                    "ON tblMain.No = tblBookmark.AbstractNo " +
                    "LEFT OUTER JOIN tblSessionBookmark " +
                    "ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
                    "WHERE");
        } else {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "WHERE");
        }

        // inRoomId is an int formatted with %d, so it needs no quoting.
        sqlString.append(String.format(" Session.RoomNo = %d", inRoomId));
        // The time filter applies only when both bounds are non-empty. Single quotes are doubled
        // because the values sit inside '...'.
        if (inStartTime.length() > 0 && inEndTime.length() > 0) {
            // Only sessions lying wholly inside the range match: start >= from and end <= to.
            sqlString.append(String.format(" AND Session.StartTime >= '%s' AND Session.EndTime <= '%s' ", inStartTime.replace("'", "''"), inEndTime.replace("'", "''")));
        }
        //非表示条件
        sqlString.append(String.format(" AND Session.InvalidSearch = 0"));

        // SQL実行
        Cursor statement = db.rawQuery(sqlString.toString(), null);
        if (statement != null) {
            result = createAbstractDatasBySession(statement);
            statement.close();
        }
        db.close();

        return result;
    }

    /**
     * Searches searchable abstracts that contain all given texts, limited to the given societies.
     *
     * @param inSearchTextArray   Texts for search, all of which must match.
     * @param inSearchType        0: search "ProgramNo AbstractTitle"
     *                            other: search the abstract text
     * @param inSearchTextForType Society numbers to search in.
     * @return Abstracts grouped by session; empty if the query fails, null if the database is not open
     */
    public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractLikeSearchTextArray(ArrayList<String> inSearchTextArray, int inSearchType, ArrayList<Integer> inSearchTextForType) {

        LinkedHashMap<Integer, ArrayList<AbstractBasicData>> result = null;

        SQLiteDatabase db = getReadableDatabase();
        if (!db.isOpen()) {
            return result;
        }


        StringBuilder sqlWhere = new StringBuilder();

        // keyword-search
        StringBuilder sqlAbstractWhere = new StringBuilder();
        // Empty entries are skipped. Each non-empty text adds one LIKE term joined with AND, so
        // every text must match.
        for (String searchText : inSearchTextArray) {
            if (searchText.length() > 0) {
                if (sqlAbstractWhere.length() > 0) {
                    sqlAbstractWhere.append(" AND");
                }
                // Doubling single quotes keeps a ' in the text inside the '...' literal. % and _
                // in the text still act as LIKE wildcards.
                searchText = searchText.replace("'", "''");
                if (inSearchType == 0) {
                    // With %%%s%%, a text of "A-1" gives LIKE '%A-1%'. ProgramNo and the title are
                    // joined with a space, so one text can match across both fields.
                    sqlAbstractWhere.append(String.format(" IFNULL(tblMain.ProgramNo,'') || ' ' || IFNULL(tblMain.AbstractTitle,'') LIKE '%%%s%%'", searchText));
                } else {
                    sqlAbstractWhere.append(String.format(" IFNULL(tblMain.Abstract,'') LIKE '%%%s%%'", searchText));
                }
            }
        }
        // The keyword terms and the InvalidSearch filter are wrapped in one set of parentheses, so
        // the society OR list below cannot bind to only part of them.
        sqlWhere.append(String.format("(%s" + " AND Session.InvalidSearch = 0)", sqlAbstractWhere));


        StringBuilder sqlString = new StringBuilder("");
        if (attachUserInfoDataBase(db)) {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    ", tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "LEFT OUTER JOIN tblBookmark " +
                    "ON tblMain.No = tblBookmark.AbstractNo " +
                    "LEFT OUTER JOIN tblSessionBookmark " +
                    "ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
                    "WHERE");
        } else {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "WHERE");
        }

        sqlString.append(String.format("%s", sqlWhere));

        // Adds SocietyNo=a OR SocietyNo=b ..., with the closing parenthesis written after the last
        // number. For example, [1,3] gives AND (Session.SocietyNo=1 OR Session.SocietyNo=3).
        sqlString.append(" AND (");
        for (int i = 0; i < inSearchTextForType.size(); i++) {
            sqlString.append(String.format("Session.SocietyNo=%d", inSearchTextForType.get(i)));
            if (i == inSearchTextForType.size() - 1) {
                sqlString.append(String.format(")"));
            } else {
                sqlString.append(String.format(" OR "));
            }
        }

        sqlString.append(String.format(" ORDER BY tblMain.No ASC"));

        // SQL errors and running out of memory while building the result both yield an empty map,
        // so callers can tell a failed query (empty) from an unopened database (null).
        try {
            // SQL実行
            Cursor statement = db.rawQuery(sqlString.toString(), null);
            if (statement != null) {
                result = createAbstractDatasBySession(statement);
                statement.close();
            }
        } catch (SQLiteException e) {
            result = new LinkedHashMap<>();
        } catch (OutOfMemoryError e) {
            result = new LinkedHashMap<>();
        }
        // The database is closed on both the success path and the caught-error paths, since this
        // line runs after the try/catch.
        db.close();

        return result;
    }


	
	/**
	 * 演題日時より演題一覧取得
	 * @param inDateValue (0:初日)
	 * @param inTimeValue (0:全日　1:午前　2:午後)
	 * @return 演題一覧
	 */
	public ArrayList<AbstractBasicData> selectAbstractDateTime( int inDateValue, int inTimeValue ){

		ArrayList<AbstractBasicData> list = null;
		
		SQLiteDatabase db = getReadableDatabase();
		
		if( db.isOpen() ){
			
			//抽出日時範囲取得
			StringBuilder sqlAbstractWhere = new StringBuilder();

			// Only an inDateValue of 0, 1 or 2 matches an iteration here. Any other value, or an
			// inTimeValue outside 0 to 2, leaves the condition empty, and the method returns an
			// empty list below.
			for( int loopCnt = 0; loopCnt < 3; loopCnt++ ){
				if( loopCnt == inDateValue ){
					
					String dateStartStr;
					String dateBorderStr;
					String dateEndStr;
					
					if( loopCnt == 0 ){
						dateStartStr = "2012/05/17 00:00:00";
						dateBorderStr = "2012/05/17 12:00:00";
						dateEndStr = "2012/05/17 23:59:59";

					}else if( loopCnt == 1 ){
						dateStartStr = "2012/05/18 00:00:00";
						dateBorderStr = "2012/05/18 12:00:00";
						dateEndStr = "2012/05/18 23:59:59";
						
					}else{
						dateStartStr = "2012/05/19 00:00:00";
						dateBorderStr = "2012/05/19 12:00:00";
						dateEndStr = "2012/05/19 23:59:59";
					}

					switch( inTimeValue ){
						case 0:
							// Times are compared as text. This ordering holds only while every
							// stored value keeps the same zero-padded "yyyy/MM/dd HH:mm:ss" layout
							// as these bounds. The upper bound is exclusive, so a start at exactly
							// the last second of the day is left out.
							sqlAbstractWhere.append( String.format( " AbstractStartTime >= '%s' AND AbstractStartTime < '%s'", dateStartStr, dateEndStr ) );
							break;
							
						case 1:
							// The morning range keeps abstracts that start at or after midnight
							// and strictly before the noon border.
							sqlAbstractWhere.append( String.format( " AbstractStartTime >= '%s' AND AbstractStartTime < '%s'", dateStartStr, dateBorderStr ) );
							break;
							
						case 2:
							// The afternoon range filters on AbstractEndTime, not the start time.
							// An abstract that starts in the morning and ends after the border is
							// therefore also returned here.
							sqlAbstractWhere.append( String.format( " AbstractEndTime < '%s' AND AbstractEndTime >= '%s'", dateEndStr, dateBorderStr ) );
							break;
					}

					// Stops the loop once the requested day has produced its condition, so at most
					// one range is ever appended.
					break;
				}
			}
			
			//有効な時間範囲ではない場合処理中断
			if( sqlAbstractWhere.length() == 0 ){
				// An empty list, not null, is returned for an unknown day or time code. A null
				// result means only that the database could not be opened.
				return new ArrayList<AbstractBasicData>();
			}
			
			//ユーザ情報DB連結処理
			boolean connectFlg = attachUserInfoDataBase( db );

			//クエリ発行
			StringBuilder sqlString = new StringBuilder();
			
			// The tblBookmark and tblSessionBookmark tables can be joined only when the user-info
			// database was attached. The two column lists also differ: without the attachment
			// there is no RoomID, and StartTime and EndTime come from tblMain instead of the
			// session. Code that reads these rows by position must expect both layouts.
			if( connectFlg ){
				sqlString.append( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
								" Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo," +
								" Session.RoomName1," +
								" Session.RoomName2, Session.RoomID, Session.InvalidMap," +
								" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
								" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
								" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
								" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
								" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
								" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
								" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
								" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL," +
								" tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate," +
								" tblBookmark.IsLiked," +
								" tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
								" FROM tblMain LEFT OUTER JOIN" +
								" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
								" ON tblMain.SessionNo = Session.SessionNo" +
								" LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo" +
								" LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
			}else{
				sqlString.append( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
								" tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo," +
								" Session.RoomName1," +
								" Session.RoomName2, Session.InvalidMap," +
								" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
								" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
								" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
								" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
								" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
								" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
								" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
								" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
								" FROM tblMain LEFT OUTER JOIN" +
								" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
								" ON tblMain.SessionNo = Session.SessionNo WHERE");			
			}
			// The condition already begins with a space, so it joins directly after WHERE.
			sqlString.append( String.format( "%s", sqlAbstractWhere.toString() ) );
			sqlString.append( String.format( " ORDER BY AbstractStartTime ASC, tblMain.RoomID ASC" ) );
			
			// No bind arguments are needed because the condition is built only from the fixed
			// bounds above.
			Cursor statement = db.rawQuery( sqlString.toString(), null );
			if( statement != null ){
				
				//抽出結果があれば配列に一時保存
				list = new ArrayList<AbstractBasicData>( statement.getCount() );
				
				//該当データ全件取得
				while( statement.moveToNext() ){
					//インスタンス生成
					AbstractBasicData data = createAbstractListData( statement );
					// Rows that createAbstractListData turns into null are dropped, so the list
					// can be shorter than the cursor.
					if( data != null ){
						//配列に追加
						list.add( data );
					}
				}
				statement.close();
			}
			
			// The database is closed after every call. Each query method therefore opens it afresh
			// and attaches the user-info database again.
			db.close();
		}

		// This is null when the database was not open.
		return list;
	}
	
	/**
	 * 演題情報取得
	 * @param inNo (演題No)
	 * @param inType(0：演題検索 / その他：セッション検索)
	 * @return 演題リスト (セッションNo)
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtNo( Integer inNo, Integer inType ){

		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> abstractList = null;
		
		SQLiteDatabase db = getReadableDatabase();
		
		if( db.isOpen() ){
			
			//ユーザ情報DB連結処理
			boolean connectFlg = attachUserInfoDataBase( db );
			
			//クエリ発行
			StringBuilder sqlString = new StringBuilder();
			
			if( connectFlg ){
				sqlString.append( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
								" Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo," +
								" Session.RoomName1," +
								" Session.RoomName2, Session.RoomID, Session.InvalidMap," +
								" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
								" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
								" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
								" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
								" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
								" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
								" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
								" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL," +
								" tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate," +
								" tblBookmark.IsLiked," +
								" tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
								" FROM tblMain LEFT OUTER JOIN" +
								" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
								" ON tblMain.SessionNo = Session.SessionNo" +
								" LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo" +
								" LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
			}else{
				sqlString.append( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
								" tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo," +
								" Session.RoomName1," +
								" Session.RoomName2, Session.InvalidMap," +
								" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
								" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
								" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
								" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
								" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
								" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
								" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
								" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
								" FROM tblMain LEFT OUTER JOIN" +
								" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
								" ON tblMain.SessionNo = Session.SessionNo WHERE");
			}

			// A type of 0 looks up one abstract by its number. Any other value returns every
			// abstract in the session with that number. A null inType throws here.
			if( inType.intValue() == 0 ){
				// The number is written into the SQL with %d, so only an integer ever reaches the
				// text.
				sqlString.append( String.format( " tblMain.No = %d", inNo ) );
			}else{
				sqlString.append( String.format( " Session.SessionNo = %d", inNo ) );
			}

			Cursor statement = db.rawQuery( sqlString.toString(), null );
			if( statement != null ){
				
				//抽出結果があれば配列に一時保存
				abstractList = createAbstractDatasBySession( statement );

				statement.close();
			}
			
			db.close();
		}

		return abstractList;
	}
	
	
	/**
	 * 演題情報取得
	 * @param inNoList (セッションNo)
	 * @return セッションNo, 演題リスト
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtNoList( ArrayList<Integer> inNoList ){

		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> abstractList = null;
		
		SQLiteDatabase db = getReadableDatabase();
		
		if( db.isOpen() ){

			//ユーザ情報DB連結処理
			boolean connectFlg = attachUserInfoDataBase( db );
			
			//クエリ発行
			StringBuilder sqlString = new StringBuilder();
			
			if( connectFlg ){
				sqlString.append( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
								" Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo," +
								" Session.RoomName1," +
								" Session.RoomName2, Session.RoomID, Session.InvalidMap," +
								" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
								" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
								" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
								" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
								" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
								" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
								" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
								" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL," +
								" tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate," +
								" tblBookmark.IsLiked," +
								" tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
								" FROM tblMain LEFT OUTER JOIN" +
								" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
								" ON tblMain.SessionNo = Session.SessionNo" +
								" LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo" +
								" LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
			}else{
				sqlString.append( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
								" tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo," +
								" Session.RoomName1," +
								" Session.RoomName2, Session.InvalidMap," +
								" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
								" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
								" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
								" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
								" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
								" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
								" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
								" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
								" FROM tblMain LEFT OUTER JOIN" +
								" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
								" ON tblMain.SessionNo = Session.SessionNo WHERE");
			}

			StringBuilder sqlNoWhere = new StringBuilder();
			// Only positive numbers enter the IN list. Zero and negative numbers are skipped,
			// while duplicates are kept because IN tolerates them. For the input [3, 0, 7], the
			// condition becomes "tblMain.SessionNo IN (3 , 7)".
			for( int loopCnt = 0; loopCnt < inNoList.size(); loopCnt++ ){
				int no = inNoList.get( loopCnt ).intValue();
				if( no > 0 ){
					if( sqlNoWhere.length() > 0 ){
						sqlNoWhere.append( " , " );
					}
					//No追加
					sqlNoWhere.append( String.format( "%d", no ) );
				}
			}
			
			if( sqlNoWhere.length() > 0 ){
				// The IN condition is added only when at least one positive number was found.
				sqlString.append( String.format( " tblMain.SessionNo IN (%s)", sqlNoWhere ) );
			}
			
			Cursor statement = db.rawQuery( sqlString.toString(), null );
			if( statement != null ){
				
				abstractList = createAbstractDatasBySession( statement );
				
				statement.close();
			}
			
			db.close();
		}

		return abstractList;
	}
	
	
	/**
	 * 人物検索より ～日抄録抽出
	 * @param inPersonInfos ("人物NO", "役割")
	 * @return セッションNo, 演題リスト
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtPersons( ArrayList<PersonInfo> inPersonInfos ){
		
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> abstractList = null;
		
		SQLiteDatabase db = getReadableDatabase();
		
		if( db.isOpen() ){
			
			//ユーザ情報DB連結処理
			boolean connectFlg = attachUserInfoDataBase( db );
			
			//クエリ発行
			StringBuilder sqlString = new StringBuilder();
			
			//検索条件のバインド値
			ArrayList<String> selectionArgs = new ArrayList<String>();
			
			// Each person contributes one SELECT, and the SELECTs are joined with UNION. UNION
			// drops identical rows, so an abstract that matches several people, or one person in
			// several roles, appears once. Null entries are skipped without adding a SELECT or a
			// bind value.
			for( PersonInfo personInfo : inPersonInfos ){
				if( personInfo == null ) continue;
				
				if( sqlString.length() > 0 ){
					sqlString.append( " UNION " );
				}
				
				if( connectFlg ){
					sqlString.append( String.format( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
									" Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo," +
									" Session.RoomName1," +
									" Session.RoomName2, Session.RoomID, Session.InvalidMap," +
									" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
									" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
									" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
									" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
									" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
									" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
									" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
									" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL," +
									" tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate," +
									" tblBookmark.IsLiked," +
									" tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
									" FROM tblMain LEFT OUTER JOIN" +
									" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
									" ON tblMain.SessionNo = Session.SessionNo" +
									" LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo" +
									" LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE") );
				}else{
					sqlString.append( String.format( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
									" tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo," +
									" Session.RoomName1," +
									" Session.RoomName2, Session.InvalidMap," +
									" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
									" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
									" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
									" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
									" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
									" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
									" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
									" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
									" FROM tblMain LEFT OUTER JOIN" +
									" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
									" ON tblMain.SessionNo = Session.SessionNo WHERE") );
				}
				
				// This is appended without String.format because the '%' characters would
				// otherwise be read as format specifiers. Each IFNULL keeps the concatenation from
				// becoming NULL when one role column is empty, since || with NULL yields NULL. The
				// person number is matched as a substring of the four role columns joined by
				// spaces.
				sqlString.append( " IFNULL(tblMain.HostNo,'') || ' ' || IFNULL(tblMain.PresenterNo,'') || ' ' || IFNULL(tblMain.AuthorNo,'') || ' ' || IFNULL(tblMain.CommentatorNo,'') LIKE '%' || ? || '%'" );
				// One bind value is added per placeholder, in the same order as the SELECTs, so
				// the two always line up.
				selectionArgs.add( String.valueOf( personInfo.mPersonNo ) );
			}
			
			// In a UNION query, ORDER BY applies to the combined result, not to the last SELECT
			// alone.
			sqlString.append( String.format( " ORDER BY tblMain.No ASC" ) );
			
			Cursor statement = db.rawQuery( sqlString.toString(), selectionArgs.toArray( new String[selectionArgs.size()] ) );
			if( statement != null ){
				
				abstractList = createAbstractDatasBySession( statement );
				
				statement.close();
			}
			
			db.close();
		}

		return abstractList;
	}
	
	/**
	 * 人物スケジュール抽出
	 * @param inPersonInfos ("人物NO", "役割")
	 * @param inType (0:HostNo 1:PresenterNo 2:AuthorNo 3:CommentatorNo で検索)
	 * @return 演題リスト
	 */
	public ArrayList<AbstractBasicData> selectAbstractAtPersonSchedule( ArrayList<PersonInfo> inPersonInfos, int inType ){

		// Unlike the other lookups, this one starts with an empty list. Callers therefore get an
		// empty list, never null, even when the database is not open.
		ArrayList<AbstractBasicData> abstractList = new ArrayList<AbstractBasicData>();
		
		SQLiteDatabase db = getReadableDatabase();
		
		if( db.isOpen() ){
			
			//ユーザ情報DB連結処理
			boolean connectFlg = attachUserInfoDataBase( db );
			
			//クエリ発行
			StringBuilder sqlString = new StringBuilder();
			
			//検索条件のバインド値
			ArrayList<String> selectionArgs = new ArrayList<String>();
			
			for( PersonInfo personInfo : inPersonInfos ){
				if( personInfo == null ) continue;
				
				if( sqlString.length() > 0 ){
					sqlString.append( " UNION " );
				}
				
				if( connectFlg ){
					sqlString.append( String.format( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
									" Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo," +
									" Session.RoomName1," +
									" Session.RoomName2, Session.RoomID, Session.InvalidMap," +
									" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
									" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
									" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
									" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
									" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
									" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
									" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
									" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL," +
									" tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate," +
									" tblBookmark.IsLiked," +
									" tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
									" FROM tblMain LEFT OUTER JOIN" +
									" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
									" ON tblMain.SessionNo = Session.SessionNo" +
									" LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo" +
									" LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE") );
				}else{
					sqlString.append( String.format( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
									" tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo," +
									" Session.RoomName1," +
									" Session.RoomName2, Session.InvalidMap," +
									" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
									" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
									" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
									" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
									" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
									" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
									" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
									" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
									" FROM tblMain LEFT OUTER JOIN" +
									" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
									" ON tblMain.SessionNo = Session.SessionNo WHERE") );
				}
				
				// inType chooses the single role column to search: 0 for host, 1 for presenter, 2
				// for author and 3 for commentator. A bind value is added only together with its
				// placeholder.
				if( inType == 0 ){
					sqlString.append( " IFNULL(tblMain.HostNo,'') LIKE '%' || ? || '%'" );
					selectionArgs.add( String.valueOf( personInfo.mPersonNo ) );
				}else if( inType == 1 ){
					sqlString.append( " IFNULL(tblMain.PresenterNo,'') LIKE '%' || ? || '%'" );
					selectionArgs.add( String.valueOf( personInfo.mPersonNo ) );
				}else if( inType == 2 ){
					sqlString.append( " IFNULL(tblMain.AuthorNo,'') LIKE '%' || ? || '%'" );
					selectionArgs.add( String.valueOf( personInfo.mPersonNo ) );
				}else if( inType == 3 ){
					sqlString.append( " IFNULL(tblMain.CommentatorNo,'') LIKE '%' || ? || '%'" );
					selectionArgs.add( String.valueOf( personInfo.mPersonNo ) );
				}
			}
			
			// The combined schedule is sorted by start time, so results from different people are
			// interleaved in time order.
			sqlString.append( String.format( " ORDER BY tblMain.AbstractStartTime ASC" ) );
			
			Cursor statement = db.rawQuery( sqlString.toString(), selectionArgs.toArray( new String[selectionArgs.size()] ) );
			if( statement != null ){
				
				// Rows stay in cursor order and are not grouped by session here, unlike the
				// map-returning lookups.
				while( statement.moveToNext() ){
					//インスタンス生成
					AbstractBasicData data = createAbstractListData( statement );
					if( data != null ){
						//配列に追加
						abstractList.add( data );
					}
				}

				statement.close();
			}
			
			db.close();
		}

		return abstractList;
	}


    /**
     * Read-only queries over the program data, each opening the helper's database and closing it
     * before returning.
     */


    /**
     * Returns abstracts grouped by createAbstractDatasBySession, filtered on memo or bookmark
     * state. Returns null when the database is not open or no cursor comes back.
     */
    public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtBookmark(boolean isMemo) {
        LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;

        boolean isAttach = false;
        if (db.isOpen()) {
            // The attach result picks the column list. The attached form takes StartTime and
            // EndTime from Session instead of tblMain. It also adds RoomID and the bookmark
            // columns, so the two cursors differ in column count and order.
            isAttach = attachUserInfoDataBase(db);

            StringBuilder sqlString = new StringBuilder();
            if (isAttach) {
                sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo ");

                sqlString.append("FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
            } else {
                sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL ");

                sqlString.append("FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
            }

            // The memo filter keeps rows whose memo text is non-empty. The bookmark filter keeps
            // rows with IsBookmarked equal to 1. In both cases a row without a bookmark row gives
            // NULL from the left join and fails the test.
            if (isMemo) {
                sqlString.append(String.format(" LENGTH(tblBookmark.strMemo) > 0"));
            } else {
                sqlString.append(String.format(" tblBookmark.IsBookmarked = 1"));
            }

            // The SQL is built as text and passed with no bind arguments.
            c = db.rawQuery(sqlString.toString(), null);
            if (c != null) {
                sessionDatas = createAbstractDatasBySession(c);
                c.close();
            }
            // The database is closed after every call. The next call reopens it through
            // getReadableDatabase.
            db.close();
        }
        return sessionDatas;
    }

    /**
     * Returns up to 100 browsed abstracts, newest first, limited to the given society numbers and
     * to sessions not hidden from search.
     */
    public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractHistory(ArrayList<Integer> inSearchFor) {
        LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;

        boolean isAttach = false;
        if (db.isOpen()) {
            isAttach = attachUserInfoDataBase(db);

            StringBuilder sqlString = new StringBuilder();
            if (isAttach) {
                sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo ");

                sqlString.append("FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
            } else {
                sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL ");

                sqlString.append("FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
            }

            // 非表示じゃないもの
            sqlString.append(" Session.InvalidSearch = 0 AND LENGTH(tblBookmark.datBrowse) > 0");

            sqlString.append(" AND (");
            // Builds an OR list of society numbers inside the parenthesis. For [1, 3] this gives
            // "(Session.SocietyNo=1 OR Session.SocietyNo=3)". The closing parenthesis is written
            // only with the last element.
            for (int i = 0; i < inSearchFor.size(); i++) {
                Integer societyNoNum = inSearchFor.get(i);
                sqlString.append(String.format("Session.SocietyNo=%d", societyNoNum));
                if (i == inSearchFor.size() - 1) {
                    sqlString.append(String.format(")"));
                } else {
                    sqlString.append(String.format(" OR "));
                }
            }

            // DESC puts the most recently browsed abstract first, and LIMIT caps the result at 100
            // rows.
            sqlString.append(" ORDER BY tblBookmark.datBrowse DESC LIMIT 100");

            c = db.rawQuery(sqlString.toString(), null);
            if (c != null) {
                sessionDatas = createAbstractDatasBySession(c);
                c.close();
            }
            db.close();
        }
        return sessionDatas;
    }

    public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtKeyword(String inKeyword) {
        LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;

        boolean isAttach = false;
        if (db.isOpen()) {
            isAttach = attachUserInfoDataBase(db);

            StringBuilder sqlString = new StringBuilder();
            if (isAttach) {
                sqlString.append(String.format("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo "));

                sqlString.append("FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
            } else {
                sqlString.append(String.format("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL ")
                );

                sqlString.append("FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");

            }

            sqlString.append(" ? IN (tblMain.AbstractKeyword1, tblMain.AbstractKeyword2, tblMain.AbstractKeyword3)");
            sqlString.append(String.format(" ORDER BY tblMain.No ASC"));

            c = db.rawQuery(sqlString.toString(), new String[] { inKeyword });
            if (c != null) {
                sessionDatas = createAbstractDatasBySession(c);
                c.close();
            }
            db.close();
        }
        return sessionDatas;
    }

    /**
     * Returns people whose name text contains every non-empty search term, within the given
     * societies. With inPersonInfo set, Attending is also searched and rows are not grouped by
     * name. Returns null when the database is not open or the query throws SQLiteException.
     */
    public ArrayList<PersonInfo> selectPersonLikeSearchText(ArrayList<String> inSearchTextArray, boolean inPersonInfo, ArrayList<Integer> inSearchFor) {
        ArrayList<PersonInfo> authorListDatas = null;

        SQLiteDatabase db = this.getReadableDatabase();

        if(db.isOpen()) {
            StringBuilder sqlPersonWhere = new StringBuilder();

            String searchFormat;
            if (inPersonInfo) {
                // Each %% becomes a single % after String.format, giving LIKE wildcards around the
                // term. For the term "ab" this gives LIKE '%ab%'. IFNULL turns missing parts into
                // empty strings so the concatenation never becomes NULL.
                searchFormat = " IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') || ' ' || IFNULL(tblPerson.Attending,'') LIKE '%%%s%%'";
            } else {
                searchFormat = " IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') LIKE '%%%s%%'";
            }

            for (String searchText : inSearchTextArray) {
                // Empty terms are skipped. The remaining terms are joined with AND, so each one
                // must match.
                if (searchText.length() > 0) {
                    if (sqlPersonWhere.length() > 0) {
                        sqlPersonWhere.append(" AND");
                    }
                    // Doubling single quotes keeps the term inside the SQL string literal. For
                    // example, a'b becomes 'a''b'.
                    String removedSingleQuate = searchText.replace("'", "''");
                    sqlPersonWhere.append(String.format(searchFormat, removedSingleQuate));
                }
            }

            // name is "Sei Mei". comma is "Mei, Sei", or Sei alone when Mei is empty. name_kana is
            // "Mei_kana Sei_kana", or Sei_kana alone when Mei_kana is empty. The column order here
            // is the order the cursor is read in.
            StringBuilder sqlString = new StringBuilder("SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE");
            sqlString.append(String.format("%s", sqlPersonWhere.toString()));

            sqlString.append(" AND (");
            for (int i = 0; i < inSearchFor.size(); i++) {
                Integer societyNoNum = inSearchFor.get(i);
                sqlString.append(String.format("tblPerson.SocietyNo=%d", societyNoNum));
                if (i == inSearchFor.size() - 1) {
                    sqlString.append(String.format(")"));
                } else {
                    sqlString.append(String.format(" OR "));
                }
            }

            if (!inPersonInfo) {
                // Grouping by name collapses people with the same "Sei Mei" text into one row.
                sqlString.append(String.format(" GROUP BY name"));
            }

            sqlString.append(String.format(" ORDER BY name_kana ASC"));

            try {
                Cursor c = db.rawQuery(sqlString.toString(), null);
                if (c != null) {
                    // The list is sized from the cursor row count, so it does not need to grow.
                    authorListDatas = new ArrayList<PersonInfo>(c.getCount());

                    while (c.moveToNext()) {
                        PersonInfo data = createPersonInfoData(c);
                        authorListDatas.add(data);
                    }
                    c.close();
                }
            } catch (SQLiteException e) {
                authorListDatas = null;
            } finally {
                db.close();
            }
        }

        return authorListDatas;
    }

    /**
     * This works like selectPersonLikeSearchText but returns the map built by
     * createPersonDataDictionay. When every term is empty, the term filter is left out and only
     * the society list follows WHERE. A query error gives an empty map instead of null.
     */
    public LinkedHashMap<Integer, ArrayList<PersonInfo>> selectPersonDictionaryLikeSearchText(ArrayList<String> inSearchTextArray, boolean inPersonInfo, ArrayList<Integer> inSearchFor) {
        LinkedHashMap<Integer, ArrayList<PersonInfo>> appDatas = null;

        SQLiteDatabase db = this.getReadableDatabase();

        if(db.isOpen()) {
            StringBuilder sqlPersonWhere = new StringBuilder();

            String searchFormat;
            if (inPersonInfo) {
                searchFormat = " IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') || ' ' || IFNULL(tblPerson.Attending,'') LIKE '%%%s%%'";
            } else {
                searchFormat = " IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') LIKE '%%%s%%'";
            }

            for (String searchText : inSearchTextArray) {
                if (searchText.length() > 0) {
                    if (sqlPersonWhere.length() > 0) {
                        sqlPersonWhere.append(" AND");
                    }
                    String removedSingleQuate = searchText.replace("'", "''");
                    sqlPersonWhere.append(String.format(searchFormat, removedSingleQuate));
                }
            }

            StringBuilder sqlString = new StringBuilder("SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE");
            if (sqlPersonWhere.length() > 0) {
                sqlString.append(String.format("%s", sqlPersonWhere.toString()));
            }

            // The AND is written only when a term filter precedes it, so the society list can
            // stand alone after WHERE.
            if (sqlPersonWhere.length() > 0) {
                sqlString.append(" AND (");
            } else {
                sqlString.append(" (");
            }

            for (int i = 0; i < inSearchFor.size(); i++) {
                Integer societyNoNum = inSearchFor.get(i);
                sqlString.append(String.format("tblPerson.SocietyNo=%d", societyNoNum));
                if (i == inSearchFor.size() - 1) {
                    sqlString.append(String.format(")"));
                } else {
                    sqlString.append(String.format(" OR "));
                }
            }

            if (!inPersonInfo) {
                sqlString.append(String.format(" GROUP BY name"));
            }

            // The comparison is 0 or 1, and ASC puts 0 first. Rows whose name_kana is exactly one
            // space therefore sort after all others, and name_kana orders the rest.
            sqlString.append(String.format(" ORDER BY name_kana is ' ' ASC, name_kana ASC"));

            try {
                Cursor c = db.rawQuery(sqlString.toString(), null);
                if (c != null) {

                    appDatas = createPersonDataDictionay(c);
                    c.close();
                }
            } catch (SQLiteException e) {
                appDatas = new LinkedHashMap<Integer, ArrayList<PersonInfo>>();
            } finally {
                db.close();
            }
        }

        return appDatas;
    }

    /**
     * Returns people whose Attending exactly equals the given text, ordered by name_kana. A NULL
     * Attending compares as an empty string, so an empty argument matches it.
     */
    public ArrayList<PersonInfo> selectPersonAtAttending(String inAttending) {
        ArrayList<PersonInfo> authorListDatas = null;

        SQLiteDatabase db = this.getReadableDatabase();

        if(db.isOpen()) {
            // Doubling single quotes keeps the value inside the SQL string literal.
            String removedSingleQuate = inAttending.replace("'", "''");

            String sqlString = "SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE" + String.format(" IFNULL(tblPerson.Attending,'') == '%s'", removedSingleQuate) + String.format(" ORDER BY name_kana ASC");
            Cursor c = db.rawQuery(sqlString, null);
            if (c != null) {
                authorListDatas = new ArrayList<PersonInfo>(c.getCount());

                while (c.moveToNext()) {
                    PersonInfo data = createPersonInfoData(c);
                    authorListDatas.add(data);
                }
                c.close();
            }
            db.close();
        }

        return authorListDatas;
    }

    /**
     * Returns people whose name alias, "Sei Mei", exactly equals the given text. When Mei is
     * empty, the alias ends in a trailing space, so Sei "A" matches only "A " and not "A".
     */
    public ArrayList<PersonInfo> selectPersonAtPersonName(String inName) {
        ArrayList<PersonInfo> authorListDatas = null;

        SQLiteDatabase db = this.getReadableDatabase();

        if(db.isOpen()) {
            // Doubling single quotes keeps the name inside the SQL string literal.
            String removedSingleQuate = inName.replace("'", "''");

            String sqlString = "SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE" + String.format(" name == '%s'", removedSingleQuate) + String.format(" ORDER BY name_kana ASC");
            Cursor c = db.rawQuery(sqlString, null);
            if (c != null) {
                authorListDatas = new ArrayList<PersonInfo>(c.getCount());

                while (c.moveToNext()) {
                    PersonInfo data = createPersonInfoData(c);
                    authorListDatas.add(data);
                }
                c.close();
            }
            db.close();
        }

        return authorListDatas;
    }


	/**
	 * セッション情報をレコードとして抽出します。
	 * 
	 * @param inSearchTextArray 検索文字列の配列を指定します。
	 * @param inSearchFor 学会番号の配列を指定します。
	 * 
	 * @return セッション情報を配列 (SessionInfo)、SQLエラー時はnull # データの見方は、「SessionInfo」クラスを参照下さい
	 */
	@SuppressWarnings("unused")
	public ArrayList<SessionInfo> selectSessionAtTexts(ArrayList<String> inSearchTextArray,
														ArrayList<Integer> inSearchFor) {
		SessionInfo data = new SessionInfo();
		
		ArrayList<SessionInfo> sessionListDatas = new ArrayList<SessionInfo>();
		
		SQLiteDatabase database = this.getReadableDatabase();
		attachUserInfoDataBase(database);
		
		if (database.isOpen()) {
			// SELECT文を作成
			StringBuilder sqlString = new StringBuilder();
			sqlString.append("SELECT")
			.append(" tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.RoomNo" +
					", tblSession.StartTime, tblSession.EndTime"
					+ ", tblRoom.RoomName1, tblRoom.RoomName2, tblSession.CategoryColor, tblRoom.RoomID"
					+ ", tblSessionBookmark.IsBookmarked"
					+ ", (SELECT COUNT(*)" + " FROM tblMain LEFT OUTER JOIN tblBookmark"
					+ " ON tblMain.No = tblBookmark.AbstractNo"
					+ " WHERE tblMain.SessionNo = tblSession.SessionNo"
					+ " AND tblBookmark.IsBookmarked = 1)" + " FROM tblSession" +
					" LEFT OUTER JOIN tblRoom" + " ON tblSession.RoomNo = tblRoom.RoomNo"+
					" LEFT OUTER JOIN tblSessionBookmark" + " ON tblSession.SessionNo = tblSessionBookmark.SessionNo");
			StringBuilder sqlAbstractWhere = new StringBuilder();
			for(String searchText:inSearchTextArray) {
				if(searchText.length() > 0) {
					if(sqlAbstractWhere.length() > 0) {
						sqlAbstractWhere.append(" AND");
					}
					String removedSingleQuate = searchText.replace("'","''");
					
					sqlAbstractWhere.append(String.format(" IFNULL(tblSession.SessionName,'') || ' ' || IFNULL(tblSession.SessionName2,'') LIKE '%%%s%%'",removedSingleQuate));
				}
			}
			sqlString.append(String.format(" WHERE %s", sqlAbstractWhere));
			sqlString.append(String.format(" AND tblSession.InvalidSearch = 0"));
			sqlString.append(" AND (");
			int i;
			Integer societyNoNum;
			for(i = 0; i < inSearchFor.size(); i++)
			{
				societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblSession.SocietyNo=%d", societyNoNum));

				if(i == inSearchFor.size()-1)
				{
					sqlString.append(String.format(")"));
				}
				else
				{
					sqlString.append(String.format(" OR "));
				}
			}


			try {
				// SQL文を実行
				Cursor statement = database.rawQuery(sqlString.toString(), null);
				if (statement != null) {
					while (statement.moveToNext()) {
						// データを作成
						data = createSessionInfoData(statement);
						sessionListDatas.add(data);
						data = null;
					}
					// ステートメントを解放します。
					statement.close();
					statement = null;
				}
			} catch (SQLiteException exception) {

				return null;
			} finally {
				// SQLite実行後に閉じる
				database.close();
				database = null;
			}
		}
		
		return sessionListDatas;
	}

	/**
	 * セッション情報(ブックマーク済)をレコードとして抽出します。
	 * 
	 * @param isMemo メモのあるセッションを取得する場合は、trueと指定します。
	 * 
	 * @return セッション情報を配列 # データの見方は、「SessionInfo」クラスを参照下さい
	 */
	public ArrayList<SessionInfo> selectSessionAtBookmark(boolean isMemo) {
		SessionInfo data = new SessionInfo();
		
		ArrayList<SessionInfo> sessionListDatas = new ArrayList<SessionInfo>();

		SQLiteDatabase database = this.getReadableDatabase();
		attachUserInfoDataBase(database);
		
		if (database.isOpen()) {
			// SELECT文を作成
			StringBuilder sqlString = new StringBuilder();
			sqlString.append("SELECT" + " BOOK.SessionNo, SESSION.SessionName, SESSION.SessionName2, BOOK.strUpdate," + " BOOK.IsBookmarked," + " BOOK.strMemo, SESSION.CategoryColor" + " FROM tblSessionBookmark AS BOOK" + " LEFT JOIN tblSession AS SESSION"
					+ " ON BOOK.SessionNo = SESSION.SessionNo" + " WHERE ");

			if (isMemo) {
				sqlString.append("LENGTH(BOOK.strMemo) > 0");
			} else {
				sqlString.append("BOOK.IsBookmarked = 1");
			}
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				while (statement.moveToNext()) {
					// データを作成
					data = createSessionBookmarkData(statement);
					if (data != null) {
						sessionListDatas.add(data);
					}
				}
			}
			database.close();
		}
		
		return sessionListDatas;
	}

	/**
	 * 「いま行われているセッション」データを作成
	 * 
	 * @param inNowDate						現在時間
	 * @param inRoomNo						会場ID
	 * @param inSearchFor					学会番号の配列
	 * 
	 * @return セッション情報を配列 # データの見方は、「SessionInfo」クラスを参照下さい
	 */
	@SuppressWarnings("unused")
	public LinkedHashMap<Integer,ArrayList<SessionInfo>> selectSessionAtNowSession(
					String inNowDate, int inRoomNo, ArrayList<Integer> inSearchFor) {
		SessionInfo data = new SessionInfo();

		LinkedHashMap<Integer,ArrayList<SessionInfo>> sessionListDatas = new LinkedHashMap<Integer,ArrayList<SessionInfo>>();

		SQLiteDatabase database = this.getReadableDatabase();
		attachUserInfoDataBase(database);

		if (database.isOpen()) {
			// SELECT文を作成
			StringBuilder sqlString = new StringBuilder();

			sqlString.append("SELECT tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.RoomNo" +
					", tblSession.StartTime, tblSession.EndTime"+
					", tblRoom.RoomName1, tblRoom.RoomName2, tblSession.CategoryColor, tblRoom.RoomID"
					+ ", tblSessionBookmark.IsBookmarked"
					+ ", (SELECT COUNT(*)" + " FROM tblMain LEFT OUTER JOIN tblBookmark"
					+ " ON tblMain.No = tblBookmark.AbstractNo"
					+ " WHERE tblMain.SessionNo = tblSession.SessionNo"
					+ " AND tblBookmark.IsBookmarked = 1)" + " FROM tblSession" +
					" LEFT OUTER JOIN tblRoom" + " ON tblSession.RoomNo = tblRoom.RoomNo"
					+" LEFT OUTER JOIN tblSessionBookmark" + " ON tblSession.SessionNo = tblSessionBookmark.SessionNo");

			StringBuilder sqlAbstractWhere = new StringBuilder();
			String removedSingleQuate = inNowDate.replaceAll("'", "''");

			sqlAbstractWhere.append(String.format(" tblSession.StartTime <= '%s' AND tblSession.EndTime > '%s' ", removedSingleQuate, removedSingleQuate));
			sqlString.append(String.format(" WHERE %s", sqlAbstractWhere));
			sqlString.append(" AND tblSession.InvalidSearch = 0");
			sqlString.append(String.format(" AND ("));
			int i;
			Integer societyNoNum;
			for(i = 0; i < inSearchFor.size(); i++)
			{
				societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblSession.SocietyNo=%d", societyNoNum));

				if(i == inSearchFor.size()-1)
				{
					sqlString.append(String.format(")"));
				}
				else
				{
					sqlString.append(String.format(" OR "));
				}
			}

			if(inRoomNo > 0)
			{
				sqlString.append(String.format(" AND tblSession.RoomNo=%d", inRoomNo));
			}
			else
			{
				sqlString.append(" ORDER BY tblSession.RoomNo ASC");
			}

			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				ArrayList<SessionInfo> sessionListData = null;
				int KeyIndex = 0;
				int tmpRoomNo = 0;

				while (statement.moveToNext())
				{
					// データを作成
					data = createSessionInfoData(statement);
					if (data != null)
					{
						if(sessionListData == null || tmpRoomNo == 0)
						{
							sessionListData = new ArrayList<SessionInfo>();
							tmpRoomNo = data.mRoomNo;
						}

						if(tmpRoomNo == data.mRoomNo)
						{
							sessionListData.add(data);
						}
						else
						{
							sessionListDatas.put(KeyIndex++, sessionListData);
							sessionListData = new ArrayList<SessionInfo>();
							sessionListData.add(data);
							tmpRoomNo = data.mRoomNo;
						}
					}

					// リストに追加
					if(sessionListData != null)
					{
						sessionListDatas.put(KeyIndex, sessionListData);
					}
				}

				// ステートメントを解放します。
				statement.close();
				statement = null;
			}
			// SQLite実行後に閉じる
			database.close();
		}
		return sessionListDatas;
	}

	/**
	 * 「これから行われるセッション」データを作成
	 *
	 * @param inNowDate							現在日時
	 * @param inRoomNo							会場ID
	 * @param inOnce							会場ごとに1件のみ取得する場合はtrue
	 * @param inToday							当日のセッションのみ取得する場合はtrue
	 * @param inSearchFor					    学会番号の配列
	 *
	 * @return セッション情報を配列 # データの見方は、「SessionInfo」クラスを参照下さい
	 */
	@SuppressWarnings("unused")
	public LinkedHashMap<Integer,ArrayList<SessionInfo>> selectSessionAtNextSession(
			String inNowDate, int inRoomNo, boolean inOnce, boolean inToday, ArrayList<Integer> inSearchFor) {
		SessionInfo data = new SessionInfo();

		LinkedHashMap<Integer,ArrayList<SessionInfo>> sessionListDatas = new LinkedHashMap<Integer,ArrayList<SessionInfo>>();

		SQLiteDatabase database = this.getReadableDatabase();
		attachUserInfoDataBase(database);

		if (database.isOpen()) {
			// SELECT文を作成
			StringBuilder sqlString = new StringBuilder();

			sqlString
					.append("SELECT tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.RoomNo" +
							", tblSession.StartTime, tblSession.EndTime"+
							", tblRoom.RoomName1, tblRoom.RoomName2, tblSession.CategoryColor, tblRoom.RoomID"
							+ ", tblSessionBookmark.IsBookmarked"
							+ ", (SELECT COUNT(*)" + " FROM tblMain LEFT OUTER JOIN tblBookmark"
							+ " ON tblMain.No = tblBookmark.AbstractNo"
							+ " WHERE tblMain.SessionNo = tblSession.SessionNo"
							+ " AND tblBookmark.IsBookmarked = 1)" + " FROM tblSession" +
							" LEFT OUTER JOIN tblRoom" + " ON tblSession.RoomNo = tblRoom.RoomNo"+
							" LEFT OUTER JOIN tblSessionBookmark" + " ON tblSession.SessionNo = tblSessionBookmark.SessionNo");

			StringBuilder sqlAbstractWhere = new StringBuilder();
			List<String> selectionArgs = new ArrayList<String>();

			List<String> midnightArray = Arrays.asList(inNowDate.split(" "));
			String midnightStr = "";
			if (midnightArray.size() > 0) {
				midnightStr = midnightArray.get(0);
			} else {
				midnightStr = "2100/01/01";
			}
			String midnight = String.format("%s 23:59", midnightStr);
			sqlAbstractWhere.append(" tblSession.StartTime >= ?");
			selectionArgs.add(inNowDate);
			if (inToday) {
				sqlAbstractWhere.append(" AND tblSession.StartTime <= ?");
				selectionArgs.add(midnight);
			}
			sqlString.append(String.format(" WHERE %s", sqlAbstractWhere));
			sqlString.append(" AND tblSession.InvalidSearch = 0");
			sqlString.append(String.format(" AND ("));
			int i;
			Integer societyNoNum;
			for(i = 0; i < inSearchFor.size(); i++)
			{
				societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblSession.SocietyNo=%d", societyNoNum));

				if(i == inSearchFor.size()-1)
				{
					sqlString.append(String.format(")"));
				}
				else
				{
					sqlString.append(String.format(" OR "));
				}
			}

			if(inRoomNo > 0)
			{
				sqlString.append(String.format("AND tblSession.RoomNo=%d",inRoomNo) + " ORDER BY tblSession.StartTime ASC");
			}
			else
			{
				sqlString.append(" ORDER BY tblSession.RoomNo ASC, tblSession.StartTime ASC");
			}

			Cursor statement = database.rawQuery(sqlString.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
			if (statement != null)
			{
				ArrayList<SessionInfo> sessionListData = null;
				int KeyIndex = 0;
				int tmpRoomNo = 0;

				while (statement.moveToNext())
				{
					// データを作成
					data = createSessionInfoData(statement);
					if (data != null)
					{
						if(sessionListData == null || tmpRoomNo == 0)
						{
							sessionListData = new ArrayList<SessionInfo>();
							tmpRoomNo = data.mRoomNo;
						}

						if(tmpRoomNo == data.mRoomNo)
						{
							if(inOnce)
							{
								if(sessionListData.size() == 0)
								{
									sessionListData.add(data);
								}
							}
							else
							{
								sessionListData.add(data);
							}
						}
						else {
							sessionListDatas.put(KeyIndex++, sessionListData);
							sessionListData = new ArrayList<SessionInfo>();
							sessionListData.add(data);
							tmpRoomNo = data.mRoomNo;
						}
					}
					
					// リストに追加
					if(sessionListData != null)
					{
						
						sessionListDatas.put(KeyIndex, sessionListData);
					}
				}

				// ステートメントを解放します。
				statement.close();
				statement = null;
			}
			// SQLite実行後に閉じる
			database.close();
		}
		return sessionListDatas;
	}


	/**
	 * インフォメーション情報をレコードとして抽出します。
	 *
	 * @param inAll 全件取得する場合はtrue、未読のみ取得する場合はfalseを指定します。
	 *
	 * @return インフォメーションデータを配列、データベースが無い場合はnull # データの見方は、「InformationData」クラスを参照下さい
	 */
	public ArrayList<InformationData> selectInformationData(boolean inAll) {
		InformationData data = null;

		ArrayList<InformationData> appDatas = null;

		// データベースを格納する変数の作成
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);

		File fm = new File(dataBasePath);
		if (!fm.exists()) {
			return null;
		}
		appDatas = new ArrayList<InformationData>();
		
		UserInfoOpenHelper userDB = new UserInfoOpenHelper(this.mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();

		if (database.isOpen()) {
			// SELECT文を作成
			StringBuilder sqlString = new StringBuilder();
			sqlString.append(String.format("SELECT intInformationID, strInformationTitle, strInformation, strSenderName, strPublicDate, intRead FROM tblInformation WHERE intDelete = 0"));
			if(inAll == false)
			{
				sqlString.append(String.format(" AND intRead = 0"));
			}

			sqlString.append(String.format(" ORDER BY strPublicDate DESC"));
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				while (statement.moveToNext()) {
					// データを作成
					data = createInfromationData(statement);
					if (data != null) {
						appDatas.add(data);
					}
				}
				// ステートメントを解放します。
				statement.close();
				statement = null;
			}
			// SQLite実行後に閉じる
			database.close();
		}
		
		return appDatas;
	}

	/**
	 * インフォメーション情報を追加、もしくは更新します。
	 *
	 * @param inInformations　更新情報配列 # データの見方は、「InformationData」クラスを参照下さい
	 * @return 処理の成功率
	 */
	public boolean setInformationData(ArrayList<InformationData> inInformations) {
		boolean ret = false;
		HashMap<ArrayList<InformationData>, Integer> infDic;
		int index = 0, i = 0;
		String sqlString;

		// データベースを格納する変数の作成
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);

		File fm = new File(dataBasePath);
		if (!fm.exists()) {
			return ret;
		}

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(this.mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();

		if (database.isOpen()) {
			for (index = 0; index < inInformations.size(); index++) {
				infDic = new HashMap<ArrayList<InformationData>, Integer>();
				infDic.put(inInformations, index);

				// 実行するSQL文
				StringBuilder sqlTransaction = new StringBuilder();

				// 既に存在しているかチェック
				sqlString = String.format("SELECT * FROM tblInformation WHERE intInformationID=%d", inInformations.get(index).nInformationID);
				boolean isExist = isExistedData(database, sqlString);

				// 条件でINSERTかUPDATEを切り替え
				if (isExist) { // 既に存在していたらUPDATE
					sqlTransaction.append(String.format("UPDATE tblInformation SET strInformationTitle='%s', strInformation='%s', strSenderName='%s', strPublicDate='%s', intRead=0, intDelete=%d" + " WHERE intInformationID=%d", inInformations.get(index).cInformationTitle.replaceAll("'", "\""), inInformations.get(index).cInformation.replaceAll("'", "\""), inInformations.get(index).cSenderName.replaceAll("'",
					"\""), inInformations.get(index).cPublicDate.replaceAll("'", "\""), inInformations.get(index).nIsDelete, inInformations.get(index).nInformationID));
				} else {
					// INSERT
					sqlTransaction.append(String.format("INSERT INTO tblInformation VALUES(%d, '%s', '%s', '%s', '%s', 0, %d)", inInformations.get(index).nInformationID, inInformations.get(index).cInformationTitle.replaceAll("'", "\""), inInformations.get(index).cInformation.replaceAll("'", "\""), inInformations.get(index).cSenderName.replaceAll("'", "\""), inInformations.get(index).cPublicDate.replaceAll("'", "\""), inInformations.get(index).nIsDelete));
				}
				// SQL文を実行
				Cursor statement = database.rawQuery(sqlTransaction.toString(), null);
				if (statement != null) {
					try {
						while (statement.moveToNext()) {
							// 更新対象データの数だけ次へ
							for (i = 0; i < 2; i++) {
								if (statement.moveToNext() != true) {
									break;
								}
							}
						}

						ret = true;
					} catch (SQLiteException exception) {
						// 内部エラー
						ret = true;
					} finally {
						// ステートメントを解放します。
						statement.close();
						statement = null;
					}
				}
			}
			// 全ての処理が終ったらDBを閉じます。
			database.close();
		}
		return ret;
	}

	/**
	 * インフォメーション情報を既読に更新します。
	 *
	 * @param inInformationID 既読したインフォメーションIDを指定します。
	 * @return 処理の成功率
	 */
	public boolean updateReadInformation(Integer inInformationID) {
		boolean ret = false;
		String sqlString;

		// データベースを格納する変数の作成
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);

		File fm = new File(dataBasePath);
		if (!fm.exists()) {
			return ret;
		}

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(this.mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();

		if (database.isOpen()) {
			// 既読に更新
			sqlString = String.format("UPDATE tblInformation SET intRead=1 WHERE intInformationID=%d", inInformationID);
			
			// SQL文を実行
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			// 結果を最後まで読み進めます
			while (statement.moveToNext()) {
			}
			// ステートメントを解放
			statement.close();
			statement = null;
			
			// 全ての処理が終ったらDBを閉じます。
			database.close();
			ret = true;
		}
		return ret;
	}
	
	/**
	 * ExhibitSession（セッション・エキシビター関連情報）を作成します。
	 * 
	 * @param inExhibitorNo エキシビターNoを指定します。
	 * 
	 * @return セッション、およびエキシビターに関する情報を配列 # データの見方は、「ExhibitSession」クラスを参照下さい
	 */
	public ArrayList<ExhibitSession> selectExhibitSessionData(int inExhibitorNo) {
		ExhibitSession data = null;
		ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(this.mContext);
		SQLiteDatabase database = exhibitorDB.getWritableDatabase();

		// 開催情報データベースをアタッチします。
		attachConferenceDataBase(database);
		
		ArrayList<ExhibitSession> appDatas = null;
		StringBuilder sqlString = new StringBuilder();
		// SELECT文を作成
		sqlString.append("SELECT e.sessionrelationno, tblSession.SessionName, tblSession.CategoryColor, tblSession.SessionNo" + " FROM tblSessionRelation AS e"
				+ " LEFT JOIN tblSession" + " ON e.sessionno = tblSession.SessionNo");
		sqlString.append(String.format(" WHERE e.exhibitorno = %d", inExhibitorNo));
		if (database.isOpen()) {
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				int recordCount = statement.getCount();
				appDatas = new ArrayList<ExhibitSession>(recordCount);
				while (statement.moveToNext()) {
					// データを作成した後にリストに入れます。
					int nNo = statement.getInt(0);
					String cSessionName = statement.getString(1);
					String cSessionColor = statement.getString(2);
					int sessionNo = statement.getInt(3);
					
					// nullであれば空文字に変換します
					cSessionName = (cSessionName == null) ? "" : cSessionName;
					cSessionColor = (cSessionColor == null) ? "" : cSessionColor;

					data = new ExhibitSession();
					data.exhibitSessionNo = nNo;
					data.mSessionName = cSessionName;
					data.mSessionColor = cSessionColor;
					data.sessionNo = sessionNo;

					appDatas.add(data);
				}
				// ステートメントを解放します。
				statement.close();
				statement = null;
			}
			// SQLite実行後に閉じる
			database.close();
		}
		
		return appDatas;
	}

	/**
	 * ExhibitCategory（エキシビター・カテゴリ関連情報）を作成します。
	 *
	 * @param inExhibitorNo エキシビターNoを指定します。0以下の場合は全件取得します。
	 *
	 * @return カテゴリに関する情報を配列  # データの見方は、「ExhibitCategory」クラスを参照下さい
	 */
	public ArrayList<ExhibitCategory> selectExhibitCategoryData(int inExhibitorNo)
	{
		ExhibitCategory data = null;
		ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(this.mContext);
		SQLiteDatabase database = exhibitorDB.getWritableDatabase();

		ArrayList<ExhibitCategory> appDatas = null;
		StringBuilder sqlString = new StringBuilder();

		if (database.isOpen()) {
			// SELECT文を作成
			sqlString.append("SELECT cr.categoryrelationno, tblCategory.CategoryName, tblCategory.CategoryNo" + " FROM tblCategoryRelation AS cr" + " LEFT JOIN tblCategory" + " ON cr.categoryno = tblCategory.categoryno");
			sqlString.append(String.format(""));

			if (inExhibitorNo > 0) {
				sqlString.append(String.format("  WHERE cr.exhibitorno=%d", inExhibitorNo));
			}
			
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				int recordCount = statement.getCount();
				appDatas = new ArrayList<ExhibitCategory>(recordCount);

				while (statement.moveToNext()) {
					// データを作成した後にリストに入れます。
					int nNo = statement.getInt(0);
					String cCategoryName = statement.getString(1);
					int nCategoryNo = statement.getInt(2);

					// nullであれば空文字に変換します
					cCategoryName = (cCategoryName == null) ? "" : cCategoryName;

					data = new ExhibitCategory();
					data.exhibitCategoryNo = nNo;
					data.mCategoryName = cCategoryName;
					data.categoryNo = nCategoryNo;

					appDatas.add(data);
				}
				// ステートメントを解放します。
				statement.close();
				statement = null;
			}
			// SQLite実行後に閉じる
			database.close();
		}
		return appDatas;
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

        SQLiteDatabase database = new UserInfoOpenHelper(mContext).getWritableDatabase();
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
}
