package jp.co.telvivio.endoscopic.society.database;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager extends SQLiteOpenHelper {


    // DBバージョン
    private static final int DATABASE_VERSION = 1;


    /**
     * 分野・マスタ設定関連
     */
    // 分野SQL
    public static final String dSelectFieldBasicSQL = "SELECT No, FieldName FROM tblField";
    // 分野検索SQL
    public static final String dSelectFieldWhereSQL = " FieldName LIKE '%%%s%%'";
    // 分野関連SQL
    public static final String dSelectFieldRelationBasicSQL = " SELECT FieldNo, SessionNo FROM tblFieldRelation";

    /**
     * ユニット・マスタ設定関連
     */
    // ユニットSQL
    public static final String dSelectUnitBasicSQL = "SELECT No, UnitName FROM tblUnit";
    // ユニット検索SQL
    public static final String dSelectUnitWhereSQL = " UnitName LIKE '%%%s%%'";
    // ユニット関連SQL
    public static final String dSelectUnitRelationBasicSQL = "SELECT UnitNo, SessionNo FROM tblUnitRelation";

    /**
     * カテゴリ・マスタ設定関連
     */
    // カテゴリSQL
    public static final String dSelectCategoryBasicSQL = "SELECT ItemNo, ItemName FROM tblItem WHERE";
    // カテゴリー検索SQL
    public static final String dSelectCategoryWhereSQL = " ItemName LIKE '%%%s%%'";
    // アイテム関連SQL
    public static final String dSelectItemRelationBasicSQL = "SELECT ItemNo, SessionNo FROM tblSession";

    /**
     * 出演者・マスタ設定関連
     */
    // 出演者SQL
    public static final String dSelectAttendingBasicSQL = "SELECT tblPerson.Attending FROM tblPerson WHERE";
    // 出演者検索SQL
    public static final String dSelectAttendingWhereSQL = " tblPerson.Attending LIKE '%%%s%%'";

    /**
     * 人名・マスタ設定関連
     */
    // 人名SQL
    public static final String dSelectPersonBasicSQL = "SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE";
    // 人名を含む情報SQL
    public static final String dSelectPersonWhereLikePersonInfoSQL = " IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') || ' ' || IFNULL(tblPerson.Attending,'') LIKE '%%%s%%'";
    // 人名のみ検索SQL
    public static final String dSelectPersonWhereLikeNameSQL = " IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') LIKE '%%%s%%'";
    // 人名の完全一致SQL
    public static final String dSelectPersonWhereNameSQL = " name == '%s'";
    // 人名Attending条件SQL
    public static final String dSelectPersonWhereAttendingSQL = " IFNULL(tblPerson.Attending,'') == '%s'";
    // 人名リストSQL
    public static final String dSelectPersonWhereNoListSQL = " tblPerson.PersonNo in (%s)";
    // 人名マスタから人名を抽出
    public static final String dSelectAbstractSQLLikePersonWhere = " IFNULL(tblMain.HostNo,'') || ' ' || IFNULL(tblMain.PresenterNo,'') || ' ' || IFNULL(tblMain.AuthorNo,'') || ' ' || IFNULL(tblMain.CommentatorNo,'') LIKE '%%%s%%'";

    /**
     * 抄録・マスタ設定関連
     */
    // 抄録SQL
    public static final String dSelectBasicDataSQL = "SELECT tblMain.No, tblMain.ProgramNo, " +
                                                        "tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, " +
                                                        "Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, " +
                                                        "tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, " +
                                                        "tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                                                        "tblMain.HostGreeting, tblMain.PresenterFlag, " +
                                                        "tblMain.PresenterNo, tblMain.AuthorFlag, " +
                                                        "tblMain.AuthorNo, tblMain.CommentatorNo, " +
                                                        "tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, " +
                                                        "tblMain.AsteriskHost, tblMain.AsteriskPresenter, " +
                                                        "tblMain.AsteriskAuthor, tblMain.CommentatorFlag, " +
                                                        "tblMain.AsteriskCommentator, tblMain.Abstract, " +
                                                        "tblMain.AbstractImage, tblMain.AbstractURL FROM tblMain " +
                                                        "LEFT OUTER JOIN " +
                                                        "(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                                                        "ON tblMain.SessionNo = Session.SessionNo WHERE";
    // まとめてブックマークで使うSQL
    public static final String dSelectBasicDataSQLWithBookmark = "SELECT tblMain.No, tblMain.ProgramNo, " +
                                                        "tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, " +
                                                        "Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, " +
                                                        "Session.InvalidMap, " +
                                                        "tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, " +
                                                        "tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                                                        "tblMain.HostGreeting, tblMain.PresenterFlag, " +
                                                        "tblMain.PresenterNo, tblMain.AuthorFlag, " +
                                                        "tblMain.AuthorNo, tblMain.CommentatorNo, " +
                                                        "tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, " +
                                                        "tblMain.AsteriskHost, tblMain.AsteriskPresenter, " +
                                                        "tblMain.AsteriskAuthor, tblMain.CommentatorFlag, " +
                                                        "tblMain.AsteriskCommentator, tblMain.Abstract, " +
                                                        "tblMain.AbstractImage, tblMain.AbstractURL, " +
                                                        "tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, " +
                                                        "tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, " +
                                                        "tblSessionBookmark.strMemo " +
                                                        "FROM tblMain " +
                                                        "LEFT OUTER JOIN " +
                                                        "(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                                                        "ON tblMain.SessionNo = Session.SessionNo " +
                                                        "LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo " +
                                                        "LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE";

    // まとめてブックマークで使うSQL
    public static final String dSelectDetailDataSQLWithBookmark = "SELECT tblMain.No, tblMain.Abstract " +
                                                                    "FROM tblMain " +
                                                                    "LEFT OUTER JOIN tblBookmark " +
                                                                    "ON tblMain.No = tblBookmark.AbstractNo";

    public static final String dSelectDetailDataSQL = "SELECT tblMain.No, tblMain.Abstract FROM tblMain";

    public static final String dSelectBookmarkedBasicDataSQL = "SELECT tblReference.ReferenceNo, tblReference.Title, tblReference.Operation, tblCategory.CategoryTitle, tblReference.FunctionNumbers, tblBookmark.IsBookmarked FROM tblBookmark LEFT OUTER JOIN tblReference ON tblReference.ReferenceNo = tblBookmark.ReferenceNo, tblCategory WHERE tblReference.CategoryNo = tblCategory.CategoryNo";

    // セッションからの抄録number情報を取得する。WHEREはセッション検索時のみ追記
    public static final String dSelectSessionNoWhereSQL = " WHERE tblSession.SessionNo = %d";

    // ブックマークに使う抄録数据一覧
    public static final String dSelectAbstractDataForBMAtNo = "SELECT AbstractTitle, AbstractStartTime, AbstractEndTime FROM tblMain WHERE No=%d";

    // ブックマークに使うセッション数据一覧
    public static final String dSelectSessionDataForBMAtNo = "SELECT tblSession.SessionName, tblSession.StartTime, tblSession.EndTime, tblRoom.RoomName1, tblRoom.RoomName2 FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo=tblRoom.RoomNo WHERE tblSession.SessionNo=%d";

    /**
     * ブックマーク用SQL
     */
    public static final String  dSelectBookmarkAtNo    = "SELECT * FROM tblBookmark WHERE AbstractNo=%d";
    public static final String  dSelectBookmarkAtNoCalendar    = "SELECT * FROM tblBookmark WHERE AbstractNo=%d";
    public static final String  dSelectBookmark    = "SELECT * FROM tblBookmark";
    public static final String  dSelectBookmarkCalendar    = "SELECT * FROM tblBookmark";
    public static final String  dInsertBookmarkAtNo    = "INSERT INTO tblBookmark VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
    public static final String  dInsertBookmarkAtNoCalendar    = "INSERT INTO tblBookmark VALUES(%d,%d, '%s')";
    public static final String  dInsertLikeAtNo    = "INSERT INTO tblBookmark (AbstractNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
    public static final String  dSelectBookmarkAtCalendarID    = "SELECT * FROM tblBookmark WHERE strCalendarID='%s'";
    public static final String  dSelectBookmarkAtCalendarIDCalendar    = "SELECT * FROM tblBookmark WHERE strCalendarID='%s'";
    public static final String  dSelectedAbstractNoAtCalendarID    = "SELECT AbstractNo FROM tblBookmark WHERE strCalendarID='%s'";

    public static final String  dInsertExhibitBookmarkAtNo    = "INSERT INTO tblExhibitBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
    public static final String  dInsertExhibitLikeAtNo    = "INSERT INTO tblExhibitBookmark (ExhibitNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";

    public static final String  dInsertPersonBookmarkAtNo    = "INSERT INTO tblPersonBookmark VALUES('%s', %d, '%s', '%s', %d)";
    public static final String  dSelectPersonBookmark    = "SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark";

    public static final String dInsertBrowseHistoryAtNo = "INSERT INTO tblBookmark (AbstractNo, IsBookmarked, datBrowse) VALUES(%d, 0, '%s')";
    // ブックマークに使う
    public static final String dSelectMergeBookmarkAtNo    = "SELECT IsBookmarked, strCalendarID, strMemo  FROM tblBookmark WHERE AbstractNo=%d";
    public static final String dSelectMergeBookmarkAtNoCalendar    = "SELECT IsBookmarked, strCalendarID FROM tblBookmark WHERE AbstractNo=%d";
    public static final String dSelectSessionBookmarkAtNo    = "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d";
    public static final String dSelectSessionBookmarkAtNoCalendar    = "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d";
    public static final String  dInsertSessionBookmarkAtNo    = "INSERT INTO tblSessionBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
    public static final String  dInsertSessionLikeAtNo    = "INSERT INTO tblSessionBookmark (SessionNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";
    public static final String  dInsertSessionBookmarkAtNoCalendar    = "INSERT INTO tblSessionBookmark VALUES(%d,%d, '%s')";
    public static final String  dSelectSessionBookmark    = "SELECT * FROM tblSessionBookmark";
    public static final String  dSelectSessionBookmarkCalendar    = "SELECT * FROM tblSessionBookmark";
    public static final String  dSelectSessionBookmarkAtCalendarID    = "SELECT * FROM tblSessionBookmark WHERE strCalendarID='%s'";
    public static final String  dSelectSessionBookmarkAtCalendarIDCalendar    = "SELECT * FROM tblSessionBookmark WHERE strCalendarID='%s'";
    public static final String dSelectMergeSessionBookmarkAtNo    = "SELECT IsBookmarked, strCalendarID, strMemo  FROM tblSessionBookmark WHERE SessionNo=%d";
    public static final String dSelectMergeSessionBookmarkAtNoCalendar    = "SELECT IsBookmarked, strCalendarID FROM tblSessionBookmark WHERE SessionNo=%d";
    public static final String dSelectMergePersonBookmarkAtName    = "SELECT IsBookmarked, strMemo FROM tblPersonBookmark WHERE PersonName='%s'";
    public static final String dSelectExhibitorBookmarkAtNo    = "SELECT * FROM tblExhibitBookmark WHERE ExhibitorNo=%d";

    // ノート一覧に使う
    public static final String dSelectAbstractNoteBasicSQL = "SELECT BOOK.AbstractNo, ABSTRACT.ProgramNo, ABSTRACT.AbstractTitle, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo FROM tblBookmark AS BOOK LEFT JOIN tblMain AS ABSTRACT ON BOOK.AbstractNo = ABSTRACT.No";
    public static final String dSelectSessionNoteBasicSQL = "SELECT BOOK.SessionNo, SESSION.SessionName, SESSION.SessionName2, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo, SESSION.CategoryColor FROM tblSessionBookmark AS BOOK LEFT JOIN tblSession AS SESSION ON BOOK.SessionNo = SESSION.SessionNo";
    public static final String dSelectSessionWithBookmark = "SELECT BOOK.SessionNo, SESSION.SessionName, SESSION.SessionName2, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo, SESSION.CategoryColor FROM tblSessionBookmark AS BOOK LEFT JOIN tblSession AS SESSION ON BOOK.SessionNo = SESSION.SessionNo WHERE ";

    public static final String dSelectRoomNoAtRoomID = "SELECT RoomNo, RoomName1, RoomName2, RoomId From tblRoom WHERE RoomId = '%s'";
    public static final String dSelectRoomNoAtRoomNo = "SELECT RoomNo, RoomName1, RoomName2 , RoomId From tblRoom WHERE RoomNo = %d";
    public static final String dSelectAllRoom = "SELECT IFNULL(RoomNo,''), IFNULL(RoomName1,''), IFNULL(RoomName2,'') , IFNULL(RoomId,'')FROM tblRoom ORDER BY RoomNo ASC";
    public static final String dSelectRoomPointBasicSQL = "SELECT RoomPointNo, PointAndroid, FileName, PinType, RoomNo, SubNo FROM tblRoomPoint";

    // BLE 関連
    public static final String dSelectProxyUUID = "SELECT UUID FROM tblBeacon GROUP BY UUID";
    public static final String dSelectRange = "SELECT tblBeacon.Range From tblBeacon";
    public static final String dSelectBeaconAll = "SELECT No, UUID, Major, Minor, RoomNo, Range FROM tblBeacon";
    public static final String dSelectMaxRangeBeacon = "SELECT MAX(Range) FROM tblBeacon";

    // WalkMap
    public static final String  dSelectAllWalkMapAreaDatas    = "SELECT * FROM tblErea;";
    public static final String  dSelectWalkMapSpotListDatasWithEreaNo = "SELECT No, EreaNo, SpotNo, SpotName FROM tblDetail WHERE EreaNo = %d";
    public static final String  dSelectWalkMapSpotDetailDataWithDetailNo  = "SELECT * FROM tblDetail WHERE No = %d";

    // セッション一覧に使う
    public static final String  dSelectSessionBasicSQL    = "SELECT tblSession.SessionNo, tblSession.SessionName,tblSession.SessionName2, tblSession.RoomNo, tblSession.StartTime, tblSession.EndTime FROM tblSession";
    public static final String  dSelectSessionWithRoom    = "SELECT tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.RoomNo, tblSession.StartTime, tblSession.EndTime, tblRoom.RoomName1, tblRoom.RoomName2, tblSession.CategoryColor, tblRoom.RoomID, tblSessionBookmark.IsBookmarked, (SELECT COUNT(*) FROM tblMain LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo WHERE tblMain.SessionNo = tblSession.SessionNo AND tblBookmark.IsBookmarked = 1) FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo LEFT OUTER JOIN tblSessionBookmark ON tblSession.SessionNo = tblSessionBookmark.SessionNo";
    public static final String  dSelectSessionDefaultSQL  = "SELECT ItemNo, ItemName FROM tblItem";
    public static final String  dSelectCommonListBaseicSQL = "SELECT CommonListNo, ListTitle, ListSubTitle, ImageName, ParentNo, ContentsType, Information, banner FROM tblCommonList";

    // スケジュールに使う
    public static final String  dSelectScheduleItems    = "SELECT tblRoom.RoomNo,tblRoom.RoomName1,tblRoom.RoomName2, tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.StartTime, tblSession.EndTime, tblSession.ScheduleOtherTitle||'<BR>'||IFNULL(tblSession.ScheduleOther1,'') AS ItemName, tblSession.CategoryColor, tblSession.InvalidSearch FROM tblSession LEFT JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo";
    public static final String  dSelectScheduleItemsWithBookmark    = "SELECT tblRoom.RoomNo,tblRoom.RoomName1,tblRoom.RoomName2, tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2,tblSession.StartTime, tblSession.EndTime, tblSession.ScheduleOtherTitle||'<BR>'||IFNULL(tblSession.ScheduleOther1,'') AS ItemName, tblSession.CategoryColor, tblSession.InvalidSearch, tblSessionBookmark.IsBookmarked, (SELECT COUNT(*) FROM tblMain LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo WHERE tblMain.SessionNo = tblSession.SessionNo AND tblBookmark.IsBookmarked = 1) FROM tblSession LEFT JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo LEFT OUTER JOIN tblSessionBookmark ON tblSession.SessionNo = tblSessionBookmark.SessionNo";

    // 展示・出展者に使う
    public static final String  dSelectExhibitorAll    = "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail FROM tblExhibitor AS e LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo";
    public static final String  dSelectExhibitorAllWithBookmark    = "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail, eb.IsBookmarked, eb.strMemo, e.datUpdate FROM tblExhibitor AS e LEFT JOIN tblExhibitBookmark AS eb ON e.exhibitorno = eb.exhibitorno LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo";
    public static final String  dSelectExhibitorAtCategoryNo    = "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid,  b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail FROM tblCategoryRelation AS cr LEFT JOIN tblExhibitor AS e ON cr.exhibitorno = e.exhibitorno LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo";
    public static final String  dSelectExhibitorAtCategoryNoWithBookmark    = "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail, eb.IsBookmarked, eb.strMemo, e.datUpdate FROM tblCategoryRelation AS cr LEFT JOIN tblExhibitor AS e ON cr.exhibitorno = e.exhibitorno LEFT JOIN tblExhibitBookmark AS eb ON e.exhibitorno = eb.exhibitorno LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo";
    public static final String  dSelectCategoryForExhibit    = "SELECT cr.categoryno, c.categoryname, count(cr.exhibitorno) FROM tblCategoryrelation AS cr LEFT JOIN tblCategory AS c ON cr.categoryno = c.categoryno GROUP BY cr.categoryno";
    public static final String  dSelectExhibitCategory    = "SELECT cr.categoryrelationno, tblCategory.CategoryName, tblCategory.CategoryNo FROM tblCategoryRelation AS cr LEFT JOIN tblCategory ON cr.categoryno = tblCategory.categoryno";
    public static final String  dSelectExhibitSession    = "SELECT e.sessionrelationno, tblSession.SessionName, tblSession.CategoryColor, tblSession.SessionNo FROM tblSessionRelation AS e LEFT JOIN tblSession ON e.sessionno = tblSession.SessionNo";

    // お知らせ情報に使う
    public static final String  dSelectInfomationBasicSQL    = "SELECT intInformationID, strInformationTitle, strInformation, strSenderName, strPublicDate, intRead FROM tblInformation WHERE intDelete = 0";
    public static final String  dInsertInformationData    = "INSERT INTO tblInformation VALUES(%d, '%s', '%s', '%s', '%s', 0, %d)";

    // ナビゲーション情報を取得する
    public static final String  dSelectNavigationBasicSQL    = "SELECT No, NavigationID, NavigationURL FROM tblNavigation";

    // AppSetting情報を取得する
    public static final String dSelectAppSettingInfo = "SELECT No, StartDate, EndDate, TimeTableStartTime, TimeTableEndTime, WebsiteTitle1, WebsiteURL1, WebsiteTitle2, WebsiteURL2, WebsiteTitle3, WebsiteURL3, WebsiteTitle4, WebsiteURL4, QuestionnaireURL, PresidentBtn1, PresidentCnvName1, PresidentProf1, PresidentGreeting1, PresidentBtn2, PresidentCnvName2, PresidentProf2, PresidentGreeting2, PresidentBtn3, PresidentCnvName3, PresidentProf3, PresidentGreeting3, PresidentBtn4, PresidentCnvName4, PresidentProf4, PresidentGreeting4 FROM tblSetting ORDER BY No ASC";


}
