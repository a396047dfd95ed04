/*
 * Provides SQLite access for a conference app across files in the app's databases folder: a
 * conference file copied from bundled resources and opened here, a per-user file of bookmarks,
 * memos, likes, notices and schedules, a setting file and an exhibitor file. Setup comes first:
 * copy the conference file, then create or migrate the user file. Most reads open the conference
 * file and ATTACH the user file as userData, so bookmark columns join onto each row and the
 * create* mappers follow those select orders. Writes open a fresh user-file helper, test for an
 * existing row, then UPDATE or INSERT by stepping a raw-query cursor.
 */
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
import java.util.LinkedHashMap;
import jp.co.telvivio.android.util.KanaIndexString;
import java.util.HashMap;

/**
 * The helper's own connection is the conference file named by DATABASE_NAME. Three nested helpers
 * open the user, setting and exhibitor files, each at version 2. The public string constants are
 * format templates: each %d takes a number and each %s is spliced between quotes, so text must
 * have its single quotes doubled first. The int constants are column positions in the matching
 * selects. A select that starts with these templates and ends in WHERE needs a condition appended
 * before it can run.
 */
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

    /**
     * There is no WHERE clause here, so this selects every tblMain row with its number and
     * abstract body unless a caller appends a clause of its own.
     */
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
    /**
     * Same text as the non-calendar variant. Formatting it with 42 gives SELECT * FROM tblBookmark
     * WHERE AbstractNo=42, which returns all seven columns in table order.
     */
    public static final String  dSelectBookmarkAtNoCalendar    = "SELECT * FROM tblBookmark WHERE AbstractNo=%d";
    public static final String  dSelectBookmark    = "SELECT * FROM tblBookmark";
    public static final String  dSelectBookmarkCalendar    = "SELECT * FROM tblBookmark";
    /**
     * Supplies all seven tblBookmark columns by position, in the order createUserInfoDataBase
     * creates them: AbstractNo, IsBookmarked, strCalendarID, strUpdate, strMemo, IsLiked,
     * datBrowse. The three string slots before IsLiked and the last one sit inside quotes, so
     * callers double single quotes before formatting, as writeBookmarkAtNo does.
     */
    public static final String  dInsertBookmarkAtNo    = "INSERT INTO tblBookmark VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
    public static final String  dInsertBookmarkAtNoCalendar    = "INSERT INTO tblBookmark VALUES(%d,%d, '%s')";
    public static final String  dInsertLikeAtNo    = "INSERT INTO tblBookmark (AbstractNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
    /**
     * The calendar id sits inside a quoted literal, so a caller must double any single quote in it
     * first, as getNoAtCalendarID and existBookmarkData do; an id such as a'b then becomes a''b
     * and stays one literal.
     */
    public static final String  dSelectBookmarkAtCalendarID    = "SELECT * FROM tblBookmark WHERE strCalendarID='%s'";
    public static final String  dSelectBookmarkAtCalendarIDCalendar    = "SELECT * FROM tblBookmark WHERE strCalendarID='%s'";
    public static final String  dSelectedAbstractNoAtCalendarID    = "SELECT AbstractNo FROM tblBookmark WHERE strCalendarID='%s'";

    /**
     * Positional insert for the six-column tblExhibitBookmark, in its order: ExhibitorNo,
     * IsBookmarked, strCalendarID, strUpdate, strMemo, IsLiked.
     */
    public static final String  dInsertExhibitBookmarkAtNo    = "INSERT INTO tblExhibitBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
    public static final String  dInsertExhibitLikeAtNo    = "INSERT INTO tblExhibitBookmark (ExhibitNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";

    /**
     * Positional insert into tblPersonBookmark. The table order is PersonName, IsBookmarked,
     * strUpdate, strMemo, IsLiked, so the third value is the update time and the fourth is the
     * memo. That differs from the select just below, where the memo comes before the update.
     */
    public static final String  dInsertPersonBookmarkAtNo    = "INSERT INTO tblPersonBookmark VALUES('%s', %d, '%s', '%s', %d)";
    /**
     * Column order here is name, flag, memo, update. That is the select order the
     * kPersonBookmarkData_* indices and createPersonBookmarkData read, not the table's own order.
     */
    public static final String  dSelectPersonBookmark    = "SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark";

    /**
     * Names only three columns, so the other tblBookmark columns of a new row stay NULL. The row
     * records only a browse time, with IsBookmarked fixed at 0.
     */
    public static final String dInsertBrowseHistoryAtNo = "INSERT INTO tblBookmark (AbstractNo, IsBookmarked, datBrowse) VALUES(%d, 0, '%s')";
    // ブックマークに使う
    public static final String dSelectMergeBookmarkAtNo    = "SELECT IsBookmarked, strCalendarID, strMemo  FROM tblBookmark WHERE AbstractNo=%d";
    public static final String dSelectMergeBookmarkAtNoCalendar    = "SELECT IsBookmarked, strCalendarID FROM tblBookmark WHERE AbstractNo=%d";
    /**
     * SELECT * returns tblSessionBookmark in table order: SessionNo, IsBookmarked, strCalendarID,
     * strUpdate, strMemo, IsLiked. selectMemo relies on strMemo being at index 4.
     */
    public static final String dSelectSessionBookmarkAtNo    = "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d";
    public static final String dSelectSessionBookmarkAtNoCalendar    = "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d";
    /**
     * Six positional values for tblSessionBookmark: SessionNo, IsBookmarked, strCalendarID,
     * strUpdate, strMemo, IsLiked. That table has no datBrowse column, unlike tblBookmark.
     */
    public static final String  dInsertSessionBookmarkAtNo    = "INSERT INTO tblSessionBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
    public static final String  dInsertSessionLikeAtNo    = "INSERT INTO tblSessionBookmark (SessionNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";
    public static final String  dInsertSessionBookmarkAtNoCalendar    = "INSERT INTO tblSessionBookmark VALUES(%d,%d, '%s')";
    public static final String  dSelectSessionBookmark    = "SELECT * FROM tblSessionBookmark";
    public static final String  dSelectSessionBookmarkCalendar    = "SELECT * FROM tblSessionBookmark";
    public static final String  dSelectSessionBookmarkAtCalendarID    = "SELECT * FROM tblSessionBookmark WHERE strCalendarID='%s'";
    public static final String  dSelectSessionBookmarkAtCalendarIDCalendar    = "SELECT * FROM tblSessionBookmark WHERE strCalendarID='%s'";
    public static final String dSelectMergeSessionBookmarkAtNo    = "SELECT IsBookmarked, strCalendarID, strMemo  FROM tblSessionBookmark WHERE SessionNo=%d";
    public static final String dSelectMergeSessionBookmarkAtNoCalendar    = "SELECT IsBookmarked, strCalendarID FROM tblSessionBookmark WHERE SessionNo=%d";
    /**
     * Person bookmarks are keyed by name, not by number. The name must be quote-escaped before
     * formatting, and every row that carries the same name matches.
     */
    public static final String dSelectMergePersonBookmarkAtName    = "SELECT IsBookmarked, strMemo FROM tblPersonBookmark WHERE PersonName='%s'";
    public static final String dSelectExhibitorBookmarkAtNo    = "SELECT * FROM tblExhibitBookmark WHERE ExhibitorNo=%d";

    // ノート一覧に使う
    public static final String dSelectAbstractNoteBasicSQL = "SELECT BOOK.AbstractNo, ABSTRACT.ProgramNo, ABSTRACT.AbstractTitle, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo FROM tblBookmark AS BOOK LEFT JOIN tblMain AS ABSTRACT ON BOOK.AbstractNo = ABSTRACT.No";
    /**
     * Drives the session side of the note list. Columns 0–5 line up with the abstract note query
     * just above, so one loop in selectNoteList can read both, and column 6 adds the category
     * colour.
     */
    public static final String dSelectSessionNoteBasicSQL = "SELECT BOOK.SessionNo, SESSION.SessionName, SESSION.SessionName2, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo, SESSION.CategoryColor FROM tblSessionBookmark AS BOOK LEFT JOIN tblSession AS SESSION ON BOOK.SessionNo = SESSION.SessionNo";
    /**
     * Ends with WHERE and a space, so a condition must be appended, as selectSessionAtBookmark
     * does with a memo test or a bookmark test.
     */
    public static final String dSelectSessionWithBookmark = "SELECT BOOK.SessionNo, SESSION.SessionName, SESSION.SessionName2, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo, SESSION.CategoryColor FROM tblSessionBookmark AS BOOK LEFT JOIN tblSession AS SESSION ON BOOK.SessionNo = SESSION.SessionNo WHERE ";

    /**
     * RoomId is compared as quoted text, so callers escape the id first, as selectRoomInfoAtRoomID
     * does.
     */
    public static final String dSelectRoomNoAtRoomID = "SELECT RoomNo, RoomName1, RoomName2, RoomId From tblRoom WHERE RoomId = '%s'";
    public static final String dSelectRoomNoAtRoomNo = "SELECT RoomNo, RoomName1, RoomName2 , RoomId From tblRoom WHERE RoomNo = %d";
    /**
     * IFNULL turns every missing value into an empty string, so none of the four returned columns
     * is NULL. createRoomData then reads the room number from that column as an integer.
     */
    public static final String dSelectAllRoom = "SELECT IFNULL(RoomNo,''), IFNULL(RoomName1,''), IFNULL(RoomName2,'') , IFNULL(RoomId,'')FROM tblRoom ORDER BY RoomNo ASC";
    /**
     * Column order matches the kRoomPointInfo_* indices and the positions createRoomPointData
     * reads.
     */
    public static final String dSelectRoomPointBasicSQL = "SELECT RoomPointNo, PointAndroid, FileName, PinType, RoomNo, SubNo FROM tblRoomPoint";

    // BLE 関連
    public static final String dSelectProxyUUID = "SELECT UUID FROM tblBeacon GROUP BY UUID";
    public static final String dSelectRange = "SELECT tblBeacon.Range From tblBeacon";
    /**
     * Column order matches the kBeaconInfo_* indices and the positions createBeaconData reads.
     */
    public static final String dSelectBeaconAll = "SELECT No, UUID, Major, Minor, RoomNo, Range FROM tblBeacon";
    /**
     * An aggregate with no GROUP BY always yields exactly one row, even on an empty table, and
     * that row then holds NULL.
     */
    public static final String dSelectMaxRangeBeacon = "SELECT MAX(Range) FROM tblBeacon";

    // WalkMap
    public static final String  dSelectAllWalkMapAreaDatas    = "SELECT * FROM tblErea;";
    /**
     * Column order matches the kSelectWalkMapSpotListDatasWithEreaNoColumn_* indices.
     */
    public static final String  dSelectWalkMapSpotListDatasWithEreaNo = "SELECT No, EreaNo, SpotNo, SpotName FROM tblDetail WHERE EreaNo = %d";
    /**
     * SELECT * returns tblDetail in table order. The detail index constants, running from 0 to 29,
     * assume that order, with each link text one column before its URL.
     */
    public static final String  dSelectWalkMapSpotDetailDataWithDetailNo  = "SELECT * FROM tblDetail WHERE No = %d";

    // セッション一覧に使う
    public static final String  dSelectSessionBasicSQL    = "SELECT tblSession.SessionNo, tblSession.SessionName,tblSession.SessionName2, tblSession.RoomNo, tblSession.StartTime, tblSession.EndTime FROM tblSession";
    /**
     * The correlated subquery counts the bookmarked abstracts of each session. Columns 10 and 11
     * feed createSessionInfoData, which folds the two into one flag. This needs the user file
     * attached so the bookmark tables resolve.
     */
    public static final String  dSelectSessionWithRoom    = "SELECT tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.RoomNo, tblSession.StartTime, tblSession.EndTime, tblRoom.RoomName1, tblRoom.RoomName2, tblSession.CategoryColor, tblRoom.RoomID, tblSessionBookmark.IsBookmarked, (SELECT COUNT(*) FROM tblMain LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo WHERE tblMain.SessionNo = tblSession.SessionNo AND tblBookmark.IsBookmarked = 1) FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo LEFT OUTER JOIN tblSessionBookmark ON tblSession.SessionNo = tblSessionBookmark.SessionNo";
    public static final String  dSelectSessionDefaultSQL  = "SELECT ItemNo, ItemName FROM tblItem";
    /**
     * Column order matches the kCommonList_* indices and createCommonListData.
     */
    public static final String  dSelectCommonListBaseicSQL = "SELECT CommonListNo, ListTitle, ListSubTitle, ImageName, ParentNo, ContentsType, Information, banner FROM tblCommonList";

    // スケジュールに使う
    public static final String  dSelectScheduleItems    = "SELECT tblRoom.RoomNo,tblRoom.RoomName1,tblRoom.RoomName2, tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.StartTime, tblSession.EndTime, tblSession.ScheduleOtherTitle||'<BR>'||IFNULL(tblSession.ScheduleOther1,'') AS ItemName, tblSession.CategoryColor, tblSession.InvalidSearch FROM tblSession LEFT JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo";
    /**
     * Same as dSelectScheduleItems plus the session bookmark flag and the bookmarked-abstract
     * count. That gives the 13 columns kScheduItemData_* index, and the user file must be attached
     * for the bookmark tables to resolve.
     */
    public static final String  dSelectScheduleItemsWithBookmark    = "SELECT tblRoom.RoomNo,tblRoom.RoomName1,tblRoom.RoomName2, tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2,tblSession.StartTime, tblSession.EndTime, tblSession.ScheduleOtherTitle||'<BR>'||IFNULL(tblSession.ScheduleOther1,'') AS ItemName, tblSession.CategoryColor, tblSession.InvalidSearch, tblSessionBookmark.IsBookmarked, (SELECT COUNT(*) FROM tblMain LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo WHERE tblMain.SessionNo = tblSession.SessionNo AND tblBookmark.IsBookmarked = 1) FROM tblSession LEFT JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo LEFT OUTER JOIN tblSessionBookmark ON tblSession.SessionNo = tblSessionBookmark.SessionNo";

    // 展示・出展者に使う
    public static final String  dSelectExhibitorAll    = "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail FROM tblExhibitor AS e LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo";
    /**
     * Adds eb.IsBookmarked, eb.strMemo and e.datUpdate as columns 14–16. createExhibitorData reads
     * those positions, so only this bookmark-joined shape fills it completely.
     */
    public static final String  dSelectExhibitorAllWithBookmark    = "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail, eb.IsBookmarked, eb.strMemo, e.datUpdate FROM tblExhibitor AS e LEFT JOIN tblExhibitBookmark AS eb ON e.exhibitorno = eb.exhibitorno LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo";
    public static final String  dSelectExhibitorAtCategoryNo    = "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid,  b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail FROM tblCategoryRelation AS cr LEFT JOIN tblExhibitor AS e ON cr.exhibitorno = e.exhibitorno LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo";
    public static final String  dSelectExhibitorAtCategoryNoWithBookmark    = "SELECT e.exhibitorno, e.exhibitorname, e.exhibitornamekana, e.exhibitorlogo, e.exhibittitle, e.exhibitdetail, e.exhibitprofile, b.venuename, b.boothname, b.pointandroid, b.filename, e.exhibitorurl, e.exhibitortel, e.exhibitormail, eb.IsBookmarked, eb.strMemo, e.datUpdate FROM tblCategoryRelation AS cr LEFT JOIN tblExhibitor AS e ON cr.exhibitorno = e.exhibitorno LEFT JOIN tblExhibitBookmark AS eb ON e.exhibitorno = eb.exhibitorno LEFT JOIN tblBooth AS b ON e.BoothNo = b.BoothNo";
    /**
     * Groups relation rows by category, so count(cr.exhibitorno) is the number of exhibitor links
     * in each category.
     */
    public static final String  dSelectCategoryForExhibit    = "SELECT cr.categoryno, c.categoryname, count(cr.exhibitorno) FROM tblCategoryrelation AS cr LEFT JOIN tblCategory AS c ON cr.categoryno = c.categoryno GROUP BY cr.categoryno";
    public static final String  dSelectExhibitCategory    = "SELECT cr.categoryrelationno, tblCategory.CategoryName, tblCategory.CategoryNo FROM tblCategoryRelation AS cr LEFT JOIN tblCategory ON cr.categoryno = tblCategory.categoryno";
    public static final String  dSelectExhibitSession    = "SELECT e.sessionrelationno, tblSession.SessionName, tblSession.CategoryColor, tblSession.SessionNo FROM tblSessionRelation AS e LEFT JOIN tblSession ON e.sessionno = tblSession.SessionNo";

    // お知らせ情報に使う
    public static final String  dSelectInfomationBasicSQL    = "SELECT intInformationID, strInformationTitle, strInformation, strSenderName, strPublicDate, intRead FROM tblInformation WHERE intDelete = 0";
    /**
     * The literal 0 fills intRead, so a newly inserted notice always starts unread. The last %d is
     * intDelete.
     */
    public static final String  dInsertInformationData    = "INSERT INTO tblInformation VALUES(%d, '%s', '%s', '%s', '%s', 0, %d)";

    // ナビゲーション情報を取得する
    public static final String  dSelectNavigationBasicSQL    = "SELECT No, NavigationID, NavigationURL FROM tblNavigation";

    // AppSetting情報を取得する
    public static final String dSelectAppSettingInfo = "SELECT No, StartDate, EndDate, TimeTableStartTime, TimeTableEndTime, WebsiteTitle1, WebsiteURL1, WebsiteTitle2, WebsiteURL2, WebsiteTitle3, WebsiteURL3, WebsiteTitle4, WebsiteURL4, QuestionnaireURL, PresidentBtn1, PresidentCnvName1, PresidentProf1, PresidentGreeting1, PresidentBtn2, PresidentCnvName2, PresidentProf2, PresidentGreeting2, PresidentBtn3, PresidentCnvName3, PresidentProf3, PresidentGreeting3, PresidentBtn4, PresidentCnvName4, PresidentProf4, PresidentGreeting4 FROM tblSetting ORDER BY No ASC";


    /**
     * データベース管理.
     */

    /** データベースバージョン */
    public static final int dUserInfoDBVersion_Major = 2;
    /** データベースバージョン */
    public static final int dUserInfoDBVersion_Minor = 0;
    /** 抄録番号からカレンダーIDを取得するSQL */
    public static final String dSelectedBookmarkAtAbstract = "SELECT strCalendarID FROM tblBookmark WHERE AbstractNo=%d";
    /** カレンダーIDから抄録番号を取得するSQL */
    public static final String dSelectedAbstractNoAtCalendarIDCalendar = "SELECT AbstractNo FROM tblBookmark WHERE strCalendarID='%s'";
    /** 抄録のブックマーク情報を更新するSQL */
    public static final String dUpdateBookmarkAtNo = "UPDATE tblBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s' WHERE AbstractNo=%d";
    /** 抄録のメモを更新するSQL */
    public static final String dUpdateAbstractMemoAtNo = "UPDATE tblBookmark SET strMemo='%s', strUpdate='%s' WHERE AbstractNo=%d";
    /** 抄録のいいね情報を更新するSQL */
    public static final String dUpdateLiketNo = "UPDATE tblBookmark SET IsLiked=%d, strUpdate='%s' WHERE AbstractNo=%d";
    /** 抄録番号からカレンダーIDを取得するSQL */
    public static final String dSelectedBookmarkAtAbstractCalendar = "SELECT strCalendarID FROM tblBookmark WHERE AbstractNo=%d";
    /** 抄録のブックマーク・カレンダーIDを更新するSQL */
    public static final String dUpdateBookmarkAtNoCalendar = "UPDATE tblBookmark SET IsBookmarked=%d, strCalendarID='%s' WHERE AbstractNo=%d";
    /** 抄録のブックマーク情報とメモを更新するSQL */
    public static final String dUpdateBookmarkInfoAtNo = "UPDATE tblBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s', strMemo='%s' WHERE AbstractNo=%d";
    /** 抄録の閲覧日時を更新するSQL */
    public static final String dUpdateBrowseHistoryAtNo = "UPDATE tblBookmark SET datBrowse='%s' WHERE AbstractNo=%d";
    /** カレンダーIDからカレンダー登録情報を取得するSQL */
    public static final String dSelectedCalendarInfoAtCalendarID = "SELECT tblMain.AbstractTitle as title, Session.RoomName1 as room, Session.CategoryColor as color, tblBookmark.strCalendarID as calendarid FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo  WHERE tblBookmark.strCalendarID = '%s' "
            + "UNION "
            + "SELECT Session.SessionName as title, Session.RoomName1 as room, Session.CategoryColor as color, tblSessionBookmark.strCalendarID as calendarid FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE tblSessionBookmark.strCalendarID = '%s'";
    /** カレンダー登録済みの情報を全件取得するSQL */
    public static final String dSelectedCalendarInfoAtCalendarID2 = "SELECT tblMain.AbstractTitle as title, Session.RoomName1 as room, Session.CategoryColor as color, tblBookmark.strCalendarID as calendarid FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo  WHERE LENGTH(tblBookmark.strCalendarID) > 0 "
            + "UNION "
            + "SELECT Session.SessionName as title, Session.RoomName1 as room, Session.CategoryColor as color, tblSessionBookmark.strCalendarID as calendarid FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE LENGTH(tblSessionBookmark.strCalendarID) > 0";
    /** マイスケジュールを全件取得するSQL */
    public static final String dSelectedMyScadule = "SELECT * FROM tblMyScadule";
    /** IDからマイスケジュールを取得するSQL */
    public static final String dSelectedMyScaduleID = "SELECT * FROM tblMyScadule WHERE ID = %d";
    /** マイスケジュールを追加するSQL */
    public static final String dSelectedMyScaduleAdd = "INSERT INTO tblMyScadule(TITLE, StartDate, EndDate) VALUES('%s', '%s', '%s')";
    /** マイスケジュールを更新するSQL */
    public static final String dSelectedMyScaduleChange = "UPDATE tblMyScadule SET TITLE='%s', StartDate='%s', EndDate='%s' WHERE ID=%d";
    /** マイスケジュールを削除するSQL */
    public static final String dSelectedMyScaduleDelete = "DELETE FROM tblMyScadule WHERE ID = %d";
    /** 同期スケジュールを全件取得するSQL */
    public static final String dSyncMySchedule = "SELECT * FROM tblSyncSchedule";
    /** 同期IDからカレンダーIDを取得するSQL */
    public static final String dSyncMyScheduleFromSyncID = "SELECT CALENDARID FROM tblSyncSchedule WHERE SYNCID = '%s'";
    /** 番号とブックマーク種別から同期IDを取得するSQL */
    public static final String dSyncMyScheduleFromNo = "SELECT SYNCID FROM tblSyncSchedule WHERE NO = '%d' AND BOOKMARKTYPE = '%d'";
    /** 同期IDから同期スケジュールを取得するSQL */
    public static final String dSyncMyScheduleFromData = "SELECT * FROM tblSyncSchedule WHERE SYNCID  = '%s'";
    /** 同期スケジュールを追加するSQL */
    public static final String dSyncMyScheduleAdd = "INSERT INTO tblSyncSchedule(NO, SYNCID, BOOKMARKTYPE, CALENDARID) VALUES('%d', '%s', '%d', '%s')";
    /** 同期スケジュールを更新するSQL */
    public static final String dSyncMyScheduleChange = "UPDATE tblSyncSchedule SET TITLE='%s', StartDate='%s', EndDate='%s' WHERE  NO = %d AND BOOKMARKTYPE = %d";
    /** 同期スケジュールを削除するSQL */
    public static final String dSyncMyScheduleDelete = "DELETE FROM tblSyncSchedule WHERE NO = '%d' AND BOOKMARKTYPE = '%d'";

    /** カレンダーIDからセッション番号を取得するSQL */
    public static final String dSelectedSessionNoAtCalendarIDCalendar = "SELECT SessionNo FROM tblSessionBookmark WHERE strCalendarID='%s'";
    /** カレンダーIDからセッション番号を取得するSQL */
    public static final String dSelectedSessionNoAtCalendarID = "SELECT SessionNo FROM tblSessionBookmark WHERE strCalendarID='%s'";
    /** セッション番号からカレンダーIDを取得するSQL */
    public static final String dSelectedBookmarkAtSessionCalendar = "SELECT strCalendarID FROM tblSessionBookmark WHERE SessionNo=%d";
    /** セッション番号からカレンダーIDを取得するSQL */
    public static final String dSelectedBookmarkAtSession = "SELECT strCalendarID FROM tblSessionBookmark WHERE SessionNo=%d";
    /** セッションのブックマーク・カレンダーIDを更新するSQL */
    public static final String dUpdateSessionBookmarkAtNoCalendar = "UPDATE tblSessionBookmark SET IsBookmarked=%d, strCalendarID='%s' WHERE SessionNo=%d";
    /** セッションのブックマーク情報を更新するSQL */
    public static final String dUpdateSessionBookmarkAtNo = "UPDATE tblSessionBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s' WHERE SessionNo=%d";
    /** セッションのブックマーク情報とメモを更新するSQL */
    public static final String dUpdateSessionBookmarkInfoAtNo = "UPDATE tblSessionBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s', strMemo='%s' WHERE SessionNo=%d";
    /** 人物のメモを更新するSQL */
    public static final String dUpdatePersonMemoAtName = "UPDATE tblPersonBookmark SET strMemo='%s', strUpdate='%s' WHERE PersonName='%s'";
    /** 人物のブックマーク情報を更新するSQL */
    public static final String dUpdatePersonBookmarkAtName = "UPDATE tblPersonBookmark SET IsBookmarked=%d, strUpdate='%s' WHERE PersonName='%s'";
    /** 出展社のブックマーク情報を更新するSQL */
    public static final String dUpdateExhibitBookmarkAtNo = "UPDATE tblExhibitBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s' WHERE ExhibitorNo=%d";
    /** セッションのメモを更新するSQL */
    public static final String dUpdateSessionMemoAtNo = "UPDATE tblSessionBookmark SET strMemo='%s', strUpdate='%s' WHERE SessionNo=%d";
    /** 出展社のメモを更新するSQL */
    public static final String dUpdateExhibitorMemoAtNo = "UPDATE tblExhibitBookmark SET strMemo='%s', strUpdate='%s' WHERE ExhibitorNo=%d";
    /** 出展社のいいね情報を更新するSQL */
    public static final String dUpdateExhibitLikeAtNo = "UPDATE tblExhibitBookmark SET IsLiked=%d, strUpdate='%s' WHERE ExhibitorNo=%d";
    /** セッションのいいね情報を更新するSQL */
    public static final String dUpdateSessionLikeAtNo = "UPDATE tblSessionBookmark SET IsLiked=%d, strUpdate='%s' WHERE SessionNo=%d";
    /** お知らせIDからお知らせを取得するSQL */
    public static final String dSelectedInformationAtID = "SELECT * FROM tblInformation WHERE intInformationID=%d";
    /** お知らせ情報を更新するSQL */
    public static final String dUpdateInformationData = "UPDATE tblInformation SET strInformationTitle='%s', strInformation='%s', strSenderName='%s', strPublicDate='%s', intRead=0, intDelete=%d WHERE intInformationID=%d";
    /** 抄録情報格納用 */
    public static final int kAbstractList_NoColum = 0;
    /** 抄録情報格納用 */
    public static final int kAbstractList_ProgramNo = 1;
    /** 抄録情報格納用 */
    public static final int kAbstractList_Cosponsorship = 2;
    /** 抄録情報格納用 */
    public static final int kAbstractList_StartDate = 3;
    /** 抄録情報格納用 */
    public static final int kAbstractList_EndDate = 4;
    /** 抄録情報格納用 */
    public static final int kAbstractList_RoomNo = 5;
    /** 抄録情報格納用 */
    public static final int kAbstractList_SocietyNo = 6;
    /** 抄録情報格納用 */
    public static final int kAbstractList_RoomName1 = 7;
    /** 抄録情報格納用 */
    public static final int kAbstractList_RoomName2 = 8;
    /** 抄録情報格納用 */
    public static final int kAbstractList_RoomID = 9;
    /** 抄録情報格納用 */
    public static final int kAbstractList_RoomInvalidMap = 10;
    /** 抄録情報格納用 */
    public static final int kAbstractList_SessionNo = 11;
    /** 抄録情報格納用 */
    public static final int kAbstractList_SessionName = 12;
    /** 抄録情報格納用 */
    public static final int kAbstractList_SubSessionName = 13;
    /** 抄録情報格納用 */
    public static final int kAbstractList_CategoryColor = 14;
    /** 抄録情報格納用 */
    public static final int kAbstractList_PostName = 15;
    /** 抄録情報格納用 */
    public static final int kAbstractList_HostNo = 16;
    /** 抄録情報格納用 */
    public static final int kAbstractList_HostGreetingTitle = 17;
    /** 抄録情報格納用 */
    public static final int kAbstractList_HostGreeting = 18;
    /** 抄録情報格納用 */
    public static final int kAbstractList_PresenterFlag = 19;
    /** 抄録情報格納用 */
    public static final int kAbstractList_PresenterNo= 20;
    /** 抄録情報格納用 */
    public static final int kAbstractList_AuthorFlag = 21;
    /** 抄録情報格納用 */
    public static final int kAbstractList_AuthorNo = 22;
    /** 抄録情報格納用 */
    public static final int kAbstractList_CommentatorFlag = 30;
    /** 抄録情報格納用 */
    public static final int kAbstractList_CommentatorNo = 23;
    /** 抄録情報格納用 */
    public static final int kAbstractList_AbstractStartTime = 25;
    /** 抄録情報格納用 */
    public static final int kAbstractList_AbstractEndTime = 26;
    /** 抄録情報格納用 */
    public static final int kAbstractList_AsteriskHost = 27;
    /** 抄録情報格納用 */
    public static final int kAbstractList_AsteriskPresenter = 28;
    /** 抄録情報格納用 */
    public static final int kAbstractList_AsteriskAuthor = 29;
    /** 抄録情報格納用 */
    public static final int kAbstractList_AsteriskCommentator = 31;
    /** 抄録情報格納用 */
    public static final int kAbstractList_AbstractTitle = 24;
    /** 抄録情報格納用 */
    public static final int kAbstractList_Abstract = 32;
    /** 抄録情報格納用 */
    public static final int kAbstractList_AbstractImage = 33;
    /** 抄録情報格納用 */
    public static final int kAbstractList_AbstractURL = 34;
    /** 抄録情報格納用 */
    public static final int kAbstractList_BookBack = 35;
    /** 抄録情報格納用 */
    public static final int kAbstractList_AbstractMemo = 36;
    /** 抄録情報格納用 */
    public static final int kAbstractList_AbstractBookmarkUpdate = 37;
    /** 抄録情報格納用 */
    public static final int kAbstractList_AbstractLike = 38;
    /** 抄録情報格納用 */
    public static final int kAbstractList_SessionBookmark = 39;
    /** 抄録情報格納用 */
    public static final int kAbstractList_SessionMemo = 40;
    /** 抄録情報格納用 */
    public static final int kAbstractDataBM_AbstractTitle = 0;
    /** 抄録情報格納用 */
    public static final int kAbstractDataBM_EndTime = 0;
    /** 抄録情報格納用 */
    public static final int kAbstractDataBM_RoomName1 = 0;
    /** 抄録情報格納用 */
    public static final int kAbstractDataBM_StartTime = 0;
    /** タイムテーブル用取得データ配列の参照 */
    public static final int kScheduItemData_RoomNo = 0;
    /** タイムテーブル用取得データ配列の参照 */
    public static final int kScheduItemData_RoomName1 = 1;
    /** タイムテーブル用取得データ配列の参照 */
    public static final int kScheduItemData_RoomName2 = 2;
    /** タイムテーブル用取得データ配列の参照 */
    public static final int kScheduItemData_SessionNo = 3;
    /** タイムテーブル用取得データ配列の参照 */
    public static final int kScheduItemData_SessionName = 4;
    /** タイムテーブル用取得データ配列の参照 */
    public static final int kScheduItemData_SubSessionName = 5;
    /** タイムテーブル用取得データ配列の参照 */
    public static final int kScheduItemData_StartTime = 6;
    /** タイムテーブル用取得データ配列の参照 */
    public static final int kScheduItemData_EndTime = 7;
    /** タイムテーブル用取得データ配列の参照 */
    public static final int kScheduItemData_ItemName = 8;
    /** タイムテーブル用取得データ配列の参照 */
    public static final int kScheduItemData_CategoryColor = 9;
    /** タイムテーブル用取得データ配列の参照 */
    public static final int kScheduItemData_InvalidSearch = 10;
    /** タイムテーブル用取得データ配列の参照 */
    public static final int kScheduItemData_SessionBookmark = 11;
    /** タイムテーブル用取得データ配列の参照 */
    public static final int kScheduItemData_AbstractBookmarkCount = 12;
    /** 共通リスト情報の参照 */
    public static final int kCommonList_No = 0;
    /** 共通リスト情報の参照 */
    public static final int kCommonList_ListTitle = 1;
    /** 共通リスト情報の参照 */
    public static final int kCommonList_ListSubTitle = 2;
    /** 共通リスト情報の参照 */
    public static final int kCommonList_ImageName = 3;
    /** 共通リスト情報の参照 */
    public static final int kCommonList_ParentNo = 4;
    /** 共通リスト情報の参照 */
    public static final int kCommonList_ContentsType = 5;
    /** 共通リスト情報の参照 */
    public static final int kCommonList_Information = 6;
    /** 共通リスト情報の参照 */
    public static final int kCommonList_Banner = 7;
    /** 部屋情報の参照 */
    public static final int kRoomData_RoomNo = 0;
    /** 部屋情報の参照 */
    public static final int kRoomData_RoomName1 = 1;
    /** 部屋情報の参照 */
    public static final int kRoomData_RoomName2 = 2;
    /** 部屋情報の参照 */
    public static final int kRoomData_RoomId = 3;
    /** ブックマーク情報の参照 */
    public static final int kBookmarkData_No = 0;
    /** ブックマーク情報の参照 */
    public static final int kBookmarkData_IsBookmarked = 1;
    /** ブックマーク情報の参照 */
    public static final int kBookmarkData_StrCalendarId = 2;
    /** ブックマーク情報の参照 */
    public static final int kBookmarkData_StrUpdate = 3;
    /** ブックマーク情報の参照 */
    public static final int kBookmarkData_StrMemo = 4;
    /** 人物ブックマーク情報の参照 */
    public static final int kPersonBookmarkData_Name = 0;
    /** 人物ブックマーク情報の参照 */
    public static final int kPersonBookmarkData_IsBookmarked = 1;
    /** 人物ブックマーク情報の参照 */
    public static final int kPersonBookmarkData_StrMemo = 2;
    /** 人物ブックマーク情報の参照 */
    public static final int kPersonBookmarkData_StrUpdate = 3;
    /** 組織・人物情報の参照 */
    public static final int kPersonInfo_PersonNo = 0;
    /** 組織・人物情報の参照 */
    public static final int kPersonInfo_PersonName = 1;
    /** 組織・人物情報の参照 */
    public static final int kPersonInfo_PersonName_Comma = 2;
    /** 組織・人物情報の参照 */
    public static final int kPersonInfo_PersonName_Kana = 3;
    /** 組織・人物情報の参照 */
    public static final int kPersonInfo_PersonAttending = 4;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_No = 0;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_Name = 1;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_NameKana = 2;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_Logo = 3;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_Title = 4;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_Detail = 5;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_Profile = 6;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_VenueName = 7;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_BoothName = 8;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_PointAndroid = 9;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_FileName = 10;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_URL = 11;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_Tel = 12;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_Mail = 13;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_Bookmark = 14;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_Memo = 15;
    /** 出展社情報の参照 */
    public static final int kExhibitorInfo_Update = 16;
    /** ビーコン情報の参照 */
    public static final int kBeaconInfo_No = 0;
    /** ビーコン情報の参照 */
    public static final int kBeaconInfo_UUID = 1;
    /** ビーコン情報の参照 */
    public static final int kBeaconInfo_Major = 2;
    /** ビーコン情報の参照 */
    public static final int kBeaconInfo_Minor = 3;
    /** ビーコン情報の参照 */
    public static final int kBeaconInfo_RoomNo = 4;
    /** ビーコン情報の参照 */
    public static final int kBeaconInfo_Range = 5;
    /** ポイント情報の参照 */
    public static final int kRoomPointInfo_No = 0;
    /** ポイント情報の参照 */
    public static final int kRoomPointInfo_PointAndroid = 1;
    /** ポイント情報の参照 */
    public static final int kRoomPointInfo_FileName = 2;
    /** ポイント情報の参照 */
    public static final int kRoomPointInfo_PinType = 3;
    /** ポイント情報の参照 */
    public static final int kRoomPointInfo_RoomNo = 4;
    /** ポイント情報の参照 */
    public static final int kRoomPointInfo_SubNo = 5;
    /** ナビゲーション情報の参照 */
    public static final int kNavigationInfo_No = 0;
    /** ナビゲーション情報の参照 */
    public static final int kNavigationInfo_ID = 1;
    /** ナビゲーション情報の参照 */
    public static final int kNavigationInfo_URL = 2;
    /** お知らせ情報の参照 */
    public static final int kInformationData_InformationID = 0;
    /** お知らせ情報の参照 */
    public static final int kInformationData_InformationTitle = 1;
    /** お知らせ情報の参照 */
    public static final int kInformationData_Information = 2;
    /** お知らせ情報の参照 */
    public static final int kInformationData_SenderName = 3;
    /** お知らせ情報の参照 */
    public static final int kInformationData_PublicDate = 4;
    /** お知らせ情報の参照 */
    public static final int kInformationData_IsRead = 5;
    /** フィルターロジックタイプ */
    public static final int kFilterType_Item = 0;
    /** フィルターロジックタイプ */
    public static final int kFilterType_Field = 1;
    /** フィルターロジックタイプ */
    public static final int kFilterType_Unit = 2;
    /** 検索タイプ */
    public static final int kSearchType_None = 0;
    /** 検索タイプ */
    public static final int kSearchType_Category = 1;
    /** 検索タイプ */
    public static final int kSearchType_Author = 2;
    /** 検索タイプ */
    public static final int kSearchType_Attending = 3;
    /** 検索タイプ */
    public static final int kSearchType_Abstract = 4;
    /** 検索タイプ */
    public static final int kSearchType_BookMark = 6;
    /** 検索タイプ */
    public static final int kSearchType_NowSession = 7;
    /** 検索タイプ */
    public static final int kSearchType_Keyword = 8;
    /** 検索タイプ */
    public static final int kSearchType_Date = 9;
    /** 検索タイプ */
    public static final int kSearchType_Calendar = 10;
    /** 検索タイプ */
    public static final int kSearchType_Session = 11;
    /** 検索タイプ */
    public static final int kSearchType_Schadule = 12;
    /** セクションタイプ */
    public static final int kSectionType_Abstract = 0;
    /** セクションタイプ */
    public static final int kSectionType_Session = 1;
    /** セクションタイプ */
    public static final int kSectionType_Exhibitor = 2;
    /** セクションタイプ */
    public static final int kSectionType_Person = 3;
    /** セクションタイプ */
    public static final int kSectionType_MySchedule = 4;
    /** メモ種別 */
    public static final int kNoteType_Session = 0;
    /** メモ種別 */
    public static final int kNoteType_Abstract = 1;
    /** メモ種別 */
    public static final int kNoteType_Exhibitor = 2;
    /** メモ種別 */
    public static final int kNoteType_Person = 3;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_AppSettingInfoNo = 0;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_ConferenceStartDate = 1;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_ConferenceEndDate = 2;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_StartTimeHourOfDay = 3;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_EndTimeHourOfDay = 4;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_SocietyHomePageTitle1 = 5;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_SocietyHomePageURL1 = 6;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_SocietyHomePageTitle2 = 7;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_SocietyHomePageURL2 = 8;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_SocietyHomePageTitle3 = 9;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_SocietyHomePageURL3 = 10;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_SocietyHomePageTitle4 = 11;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_SocietyHomePageURL4 = 12;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_QuestionnaireURL = 13;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_PresidentBtnTitle1 = 14;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_PresidentCnvName1 = 15;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_PresidentProfile1 = 16;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_GreetingText1 = 17;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_PresidentBtnTitle2 = 18;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_PresidentCnvName2 = 19;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_PresidentProfile2 = 20;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_GreetingText2 = 21;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_PresidentBtnTitle3 = 22;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_PresidentCnvName3 = 23;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_PresidentProfile3 = 24;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_GreetingText3 = 25;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_PresidentBtnTitle4 = 26;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_PresidentCnvName4 = 27;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_PresidentProfile4 = 28;
    /** アプリ情報データ */
    public static final int kAppSettingInfo_GreetingText4 = 29;
    /** マイスケジュール情報データ */
    public static final int kMyScadule_No = 0;
    /** マイスケジュール情報データ */
    public static final int kMyScadule_Title = 1;
    /** マイスケジュール情報データ */
    public static final int kMyScadule_StartDate = 2;
    /** マイスケジュール情報データ */
    public static final int kMyScadule_EndDate = 3;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_DetailNo = 0;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_EreaNo = 1;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_SpotNo = 2;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_SpotName = 3;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img1 = 4;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img1Caption = 5;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img1Discription = 6;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img2 = 7;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img2Caption = 8;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img2Discription = 9;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img3 = 10;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img3Caption = 11;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img3Discription = 12;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img4 = 13;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img4Caption = 14;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img4Discription = 15;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img5 = 16;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img5Caption = 17;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Img5Discription = 18;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url1Text = 19;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url1 = 20;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url2Text = 21;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url2 = 22;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url3Text = 23;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url3 = 24;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url4Text = 25;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url4 = 26;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url5Text = 27;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_Url5 = 28;
    /** 構内図スポット詳細取得 */
    public static final int kSelectWalkMapSpotDetailDataWithDetailNoColumn_GoogleMapUrl = 29;
    /** 構内図スポット一覧取得 */
    public static final int kSelectWalkMapSpotListDatasWithEreaNoColumn_DetailNo = 0;
    /** 構内図スポット一覧取得 */
    public static final int kSelectWalkMapSpotListDatasWithEreaNoColumn_EreaNo = 1;
    /** 構内図スポット一覧取得 */
    public static final int kSelectWalkMapSpotListDatasWithEreaNoColumn_SpotNo = 2;
    /** 構内図スポット一覧取得 */
    public static final int kSelectWalkMapSpotListDatasWithEreaNoColumn_SpotName = 3;
    /** 構内図エリア一覧取得 */
    public static final int kSelectAllWalkMapAreaDatasColumn_EreaNo = 0;
    /** 構内図エリア一覧取得 */
    public static final int kSelectAllWalkMapAreaDatasColumn_EreaName = 1;
    /** 構内図エリア一覧取得 */
    public static final int kSelectAllWalkMapAreaDatasColumn_Calorie = 2;

	/**
	 * Opens the setting file at version 2. Its onCreate and onUpgrade are empty, so this helper
	 * never builds or changes the schema. The file's content comes from
	 * createSettingDatabaseIfNeeds copying it in from resources.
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
	 * Opens the exhibitor file that the exhibitor queries run against. Like the other nested
	 * helpers it leaves schema work empty. Those queries ATTACH the conference file so they can
	 * reach tblSession and other conference tables.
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
	/**
	 * Opens the per-user file. onCreate is empty, so the first open only produces a bare file. The
	 * tables come from createUserInfoDataBase, and createUserInfoDataBaseIfNeeds later relies on
	 * the tblVersion row written there.
	 */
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
	 * Column positions of the session lookup used when filling bookmark entries, in the same order
	 * as dSelectSessionDataForBMAtNo and mergeSessionDataForBookmark.
	 */
	public static final int kSessionDataBM_SessionName	= 0;
	public static final int kSessionDataBM_StartTime	= 1;
	public static final int kSessionDataBM_EndTime		= 2;
	public static final int kSessionDataBM_RoomName1	= 3;	
	public static final int kSessionDataBM_RoomName2	= 4;
	
	/**
	 * Column positions of dSelectSessionWithRoom. createSessionInfoData reads the same positions
	 * and treats anything past index 5 as optional, so the short six-column session select also
	 * fits.
	 */
	public static final int kSessionInfoData_SessionNo			= 0;	// Sessionのid
	public static final int kSessionInfoData_SessionName		= 1;	// Session名
	public static final int kSessionInfoData_SessionName2		= 2;	// Session名
	public static final int kSessionInfoData_RoomNo				= 3;	// 部屋No
	public static final int kSessionInfoData_StartTime			= 4;	// 開始時間
	public static final int kSessionInfoData_EndTime			= 5;	// 終了時間
	public static final int kSessionInfoData_RoomName1			= 6;	// 部屋名
	public static final int kSessionInfoData_RoomName2			= 7;	// 部屋英語名
	
	public static final int kSessionInfoData_CategoryColor		= 8;	//カテゴリーカラー
	public static final int kSessionInfoData_RoomID				= 9;	//部屋のID?
	/**
	 * createSessionInfoData combines indices 10 and 11 into a single mBookmarked value, which is
	 * set when either the session or any of its abstracts is bookmarked.
	 */
	public static final int kSessionInfoData_Bookmark			= 10;	//ブックマークの有無
	public static final int kSessionInfoData_AbstractBookmark	= 11;	//アブストブックマークの有無

	//---------------------------------------------------------------------
	//	ソートタイプ
	public static final int kSortType_Name		= 1;	// 名前順
	public static final int kSortType_Update	= 2;  // 更新順
	
	//---------------------------------------------------------------------
	//	データ保存タイプ
	public static final int kTwitterData_TokenKey		= 0;
	public static final int kTwitterData_TokenSecret	= 1;
	public static final int kTwitterData_ScreenName		= 2;
	
	
	/**
	 * Context used to find the app's data directory and to build the fresh user and exhibitor
	 * helpers that most methods create for each call.
	 */
	private Context mContext;

	/** 言語設定で使用するDB */
	public static String DATABASE_NAME = "ConferenceDB.";
	/**
	 * These helpers are created in the constructor and closed in close(). Most methods build a
	 * separate helper of their own instead of using these instances.
	 */
	private UserInfoOpenHelper mUserDB;
	private SettingInfoOpenHelper mSettingDB;
	private ExhibitorInfoOpenHelper mExhibitorDB;

	/** ユーザ情報DB */
	public static String dUserInfoDataBaseName 		= "JamsUserData.sql";	
	/** 設定DB */
	public static String dSettingInfoDataBaseName 	= "SettingDB.sql";
	/** 展示会場情報DB */
	public static String dExhibitorDataBaseName 	= "ExhibitorDB.sql";
	
	/**
	* DBを保存するフォルダのパスを取得(フォルダがなければ作成する)
	* @return DBが保存されたフォルダの絶対パス
	*/
	public String GetUserInfoDatabaseFolderPath(boolean inNeedsCreate  ){
		// The folder is created whenever it is missing, whatever inNeedsCreate says.
		String		retPath = mContext.getApplicationInfo().dataDir + "/databases/";
		File fm = new File( retPath );
		if( fm.exists() == false ){
			fm.mkdirs();
		}
		// Ends with a slash so callers can append a file name directly, giving the data directory
		// plus /databases/ plus JamsUserData.sql for the user file.
		return( retPath );
	}

	/**
	 * Nothing is opened yet. SQLiteOpenHelper only creates or opens its file on the first
	 * getReadableDatabase or getWritableDatabase call, so createDatabaseIfNeeds can still put the
	 * copied conference file in place first.
	 */
	public DatabaseManager(Context context) {
		// Version 1 with empty onCreate and onUpgrade means this helper never rewrites the schema
		// of the copied conference file.
		super(context, DATABASE_NAME, null, 1);
		mContext = context;
		
		mUserDB = new UserInfoOpenHelper(context);
		mSettingDB = new SettingInfoOpenHelper(context);
		mExhibitorDB = new ExhibitorInfoOpenHelper(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		return;
	}

	@Override
	public synchronized void close() {
		// Closes the three nested helpers before the conference connection. Any database objects
		// obtained from those helper instances are unusable afterwards.
		mUserDB.close();
		mSettingDB.close();
		mExhibitorDB.close();
		super.close();
	}

	/**
	 * Puts a fresh copy of the conference file in place from bundled resources. A missing file is
	 * copied, and the copy result is returned. An existing file is deleted and the method calls
	 * itself; that inner call finds no file and copies. The outer call still returns false, so
	 * false here does not mean that the copy failed.
	 */
	public boolean createDatabaseIfNeeds(){
		boolean	retCode	= false;

		String dataBasePath = GetUserInfoDatabaseFolderPath( true ) + DATABASE_NAME;
		File fm = new File( dataBasePath );
		if( fm.exists() == false ){
			retCode = ResourceUtility.copyDatabase( mContext, DATABASE_NAME );
		}
		else {
			String dataBasePath_del = GetUserInfoDatabaseFolderPath( true ) + DATABASE_NAME;
			File fm_del = new File( dataBasePath_del );
			fm_del.delete();

			createDatabaseIfNeeds();
			retCode = false;
		}
		return retCode;
	}

	/**
	 * Copies the setting file only when it is absent and keeps an existing one. It returns false
	 * both when no copy was needed and when the copy reported failure.
	 */
	public boolean createSettingDatabaseIfNeeds(){
		boolean	retCode	= false;

		String dataBasePath = GetUserInfoDatabaseFolderPath( true ) + dSettingInfoDataBaseName;
		File fm = new File( dataBasePath );
		if( fm.exists() == false ){
			retCode = ResourceUtility.copyDatabase( mContext, dSettingInfoDataBaseName );
		}
		
		return retCode;
	}

	/**
	 * Splits a comma-joined field back into strings, turning each <C> marker back into a literal
	 * comma; it is the inverse of separatedArrayToString. Empty input gives null. split with limit
	 * 0 drops trailing empty pieces, so "a,,b," yields [a, , b], while a lone comma yields no
	 * pieces and so null. A null argument throws at length().
	 */
	public ArrayList<?> separateStringToArray( String inString ){
		ArrayList<String> tmpSeparatedArray;
		ArrayList<?> retArray = null;
		
		if( inString.length() == 0 ){
			retArray = null;
		}
		else {
			String targetString = new String( inString );
			tmpSeparatedArray = new ArrayList<String>();
			
			List<String> components = Arrays.asList( targetString.split(",", 0) );
			for( String oneString : components ){
				oneString = oneString.replace( "<C>", "," );
				tmpSeparatedArray.add( oneString );
			}
			if( tmpSeparatedArray.size() == 0 ){
				retArray = null;
			}
			else {
				retArray = new ArrayList<String>( tmpSeparatedArray );
			}
		}
		
		return( retArray );
	}

	/**
	 * Joins strings with commas after replacing each comma with <C> and doubling each single quote
	 * for use inside an SQL literal. ["x,y", "it's"] gives x<C>y,it''s. A trailing comma is added
	 * after each item and then the last one is cut off. An empty list gives null, and a null
	 * element throws.
	 */
	public String separatedArrayToString( ArrayList<String> inArray ){
		StringBuilder	tmpString = new StringBuilder();
		String retString = null;
		for( String oneString : inArray ){
			oneString = oneString.replace( ",", "<C>" );
			oneString = oneString.replace( "'", "''" );
			tmpString.append( oneString );
			tmpString.append( "," );
		}
		
		if( tmpString.length() == 0 ){
			retString = null;
		}
		else {
			tmpString.delete( tmpString.length() - 1, tmpString.length() );
			retString = new String( tmpString );
		}
		
		return( retString );
	}
			
	/**
	 * Reports whether a query returns at least one row by stepping the cursor once. A null
	 * database gives false. SQL errors are not caught, so they reach the caller as exceptions.
	 */
	public boolean isExistedData( SQLiteDatabase inDatabase, String inSqlString ){
		boolean	retCode	= false;
		if( inDatabase == null ){
			retCode = false;
		}
		else {
			Cursor statement = inDatabase.rawQuery( inSqlString,null );
			boolean sqliteRet = statement.moveToNext();
			if( sqliteRet == true ){
				retCode = true;
			}
			else {
				retCode = false;
			}
			statement.close();
		}
		
		return( retCode );
	}
	
	/**
	 * Deletes the rows of a table that match the condition, or all rows when the condition is null
	 * or empty. The DELETE only runs once the cursor is stepped, which is why the loop steps until
	 * it runs out. The result is true whenever the database is non-null, whether or not any row
	 * matched.
	 */
	public boolean deleteData( SQLiteDatabase inDatabase, String inTableName, String inCondition ){
		boolean	retCode	= false;

		if( inDatabase == null ){
			retCode = false;
		}
		else {
			// The condition is spliced in as raw SQL, so callers pass finished, escaped text such
			// as AbstractNo=12, as deleteBookmarkAtReferenceNo does.
			StringBuffer sql = new StringBuffer( String.format("DELETE FROM %s", inTableName ) );
			if( inCondition != null && inCondition.length() != 0 ){
				sql.append( String.format(" WHERE %s",inCondition) );
			}
			Cursor statement = inDatabase.rawQuery( sql.toString(), null );
			boolean sqliteRet;
			do {
				sqliteRet = statement.moveToNext();
			} while( sqliteRet == true );
			statement.close();
			retCode = true;
		}
		
		return( retCode );
	}

	/**
	 * Always returns the same fixed base name that DATABASE_NAME starts with; nothing in the
	 * method depends on language.
	 */
	public String databaseAtLang(){
		StringBuffer retStr = new StringBuffer( "" );
		retStr.append( "ConferenceDB." );
		return retStr.toString();
	}
	
	/**
	 * Builds the user file's schema through a fresh helper: tblVersion holding major 2 and minor
	 * 0, four bookmark tables, notices, personal schedules, calendar sync records, and tblLogin
	 * with three rows. On SQLiteException it reports false and deletes the file at inDataBasePath,
	 * so a half-built schema is not kept. Running it on a file that already has these tables fails
	 * at the first CREATE, and that file is then deleted.
	 */
	public boolean createUserInfoDataBase(String inDataBasePath){
		
		boolean	retCode=true;
		
	    UserInfoOpenHelper userDB = null;
	    SQLiteDatabase database = null;
	    
		try
		{
		    userDB = new UserInfoOpenHelper(mContext);
		    
		    database = userDB.getWritableDatabase();
		    
			// Order matters: each INSERT follows the CREATE of its table. The bookmark column
			// orders fixed here are the ones the positional INSERT formats elsewhere depend on.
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
			ArrayList<String> sqlArray = new ArrayList<String>( Arrays.asList(tmpArrayString) );
			
			for( String sql : sqlArray ){
				database.execSQL(sql);
			}  
		}  
		catch(SQLiteException e)  
		{
			retCode = false;
		}
		finally{
			// The database and the helper are both closed even after a failure, so the file is no
			// longer held open when it is deleted below.
			if(database != null){
				database.close();
			}  
			if(userDB != null){
				userDB.close();
			}
		}
		
		if( retCode == false ){
			File fm = new File( inDataBasePath );
			if( fm.exists() ){
				fm.delete();
			}
		}		
		
		return( retCode );
	}
	

	/**
	 * Makes sure a usable user file exists. When the file is present, it reads tblVersion; a major
	 * above 0 means the schema exists, so only the IsLiked migration is checked. A major of 0,
	 * which comes from an empty tblVersion, discards the file and rebuilds it. A missing file is
	 * simply created. The result is true unless a create call reports failure, and the migration
	 * result does not affect it.
	 */
	public boolean createUserInfoDataBaseIfNeeds(){
		
		boolean	retCode = true;
		
		String dataBasePath = GetUserInfoDatabaseFolderPath( true ) + dUserInfoDataBaseName;
		File fm = new File( dataBasePath );
		
		if( fm.exists() == true ){
			
			int nMajor=0;
			int nMinor=0;					
			
			UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = userDB.getReadableDatabase();		
			Cursor cursor = database.rawQuery( "SELECT * FROM tblVersion", null );
			// The loop visits every row, so if tblVersion holds several rows the values from the
			// last one win.
			for( cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext()){
				nMajor = cursor.getInt( 0 );	// Major Version
				nMinor = cursor.getInt( 1 );  // Minor Version
			}
			cursor.close();
			database.close();
			userDB.close();
			
			if( nMajor > 0 ){
				
				boolean isCheck = checkCurrentDataBaseFormat();
				
				if(isCheck == false)
				{
					insertNewColumn();
				}
				
			}
			else
			{
				// The file is deleted before the rebuild so that createUserInfoDataBase starts
				// from an empty file instead of failing on tables that already exist.
				fm.delete();			

				retCode = createUserInfoDataBase( dataBasePath );	
			}
			
			
		}
		else {

			retCode = createUserInfoDataBase( dataBasePath );
		}		
		
		return( retCode );
	}

	public boolean checkCurrentDataBaseFormat() {
		boolean retCode = false;
		String dataBasePath = GetUserInfoDatabaseFolderPath( false ).concat( dUserInfoDataBaseName );
		File fm = new File( dataBasePath );
		if( fm.exists() == true ){
		    UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		    SQLiteDatabase database = userDB.getReadableDatabase();
		    if( database.isOpen() == true ){
				Cursor statement = database.rawQuery("PRAGMA table_info('tblBookmark');", null);
				while( statement.moveToNext() ){
					String column = statement.getString(1);
					if(column.equals("IsLiked") == true)
					{
						retCode = true;
						break;
					}
				}	
		    }
		    
		}
		return retCode;
	}
	
	/**
	 * Adds IsLiked to all four bookmark tables in one pass. If any ALTER fails, the user file is
	 * deleted instead of keeping a partly migrated schema. The last assignment then sets the
	 * result to true whenever the file existed at the start, even after that deletion; only a
	 * missing file gives false.
	 */
	public boolean insertNewColumn() {
		boolean retCode = false;
		
		String dataBasePath = GetUserInfoDatabaseFolderPath( false ).concat( dUserInfoDataBaseName );
		File fm = new File( dataBasePath );
		if( fm.exists() == true ){
		    UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		    SQLiteDatabase database = userDB.getWritableDatabase();
		    if( database.isOpen() == true ){
				
				try
				{
					StringBuilder	sqlBuilder = new StringBuilder( "SELECT PersonName, IsBookmarked, strMemo, strUpdate " );
					sqlBuilder.append( " FROM tblPersonBookmark");
					sqlBuilder.append( " WHERE PersonName = '%s'");
					// These run in order. An ALTER on a table that already has IsLiked throws and
					// stops the rest, which is why the caller checks tblBookmark first.
					String[] tmpArrayString = {
						"ALTER TABLE tblBookmark ADD COLUMN IsLiked INTEGER",
						"ALTER TABLE tblSessionBookmark ADD COLUMN IsLiked INTEGER",
						"ALTER TABLE tblExhibitBookmark ADD COLUMN IsLiked INTEGER",
						"ALTER TABLE tblPersonBookmark ADD COLUMN IsLiked INTEGER",
					};
					retCode = true;
					ArrayList<String> sqlArray = new ArrayList<String>( Arrays.asList(tmpArrayString) );
					for( String sql : sqlArray ){
						database.execSQL(sql);
					}  
				}  
				catch(SQLiteException e)  
				{
					retCode = false;
				}
				finally{
					if(database != null){
						database.close();
					}  
					if(userDB != null){
						userDB.close();
					}
				}
				
				if( retCode == false ){
					File fm1 = new File( dataBasePath );
					if( fm1.exists() ){
						fm1.delete();
					}
				}		
		    }
		    retCode = true;		    
		}
		return retCode;
	}
	
	/**
	 * Attaches the user file to the given connection under the schema name userData. Queries can
	 * then use unqualified names such as tblBookmark, which SQLite resolves to the attached file
	 * when the main file has no table of that name. Returns false when the file is missing or
	 * ATTACH throws; callers then fall back to selects without bookmark columns.
	 */
	public boolean attachUserInfoDataBase( SQLiteDatabase inDataBase ){
		boolean	retCode=false;
		
		String dataBasePath = GetUserInfoDatabaseFolderPath( false ).concat( dUserInfoDataBaseName );
		File fm = new File( dataBasePath );
		if( fm.exists() == false ){
			retCode = false;
		}
		else {
			retCode = true;
			String attachSQL = new String( String.format( "ATTACH DATABASE \"%s\" AS userData", dataBasePath ) );
			try {
				// An ATTACH lasts only for this connection, so each method attaches again after it
				// opens its own database.
				inDataBase.execSQL( attachSQL );
			}
			catch( SQLException e ) {
				retCode = false;
			}
		}
		
		return( retCode );
	}
	/**
	 * Mirror of attachUserInfoDataBase for the conference file, under the name conferenceData. It
	 * is used on exhibitor-file connections so tblSession and the other conference tables can be
	 * joined.
	 */
	public boolean attachConferenceDataBase( SQLiteDatabase inDataBase ){
		boolean	retCode=false;
		
		String dataBasePath = GetUserInfoDatabaseFolderPath( false ).concat( DATABASE_NAME );
		File fm = new File( dataBasePath );
		if( fm.exists() == false ){
			retCode = false;
		}
		else {
			retCode = true;
			String attachSQL = new String( String.format( "ATTACH DATABASE \"%s\" AS conferenceData", dataBasePath ) );
			try {
				inDataBase.execSQL( attachSQL );
			}
			catch( SQLException e ) {
				retCode = false;
			}
		}
		
		return( retCode );
	}

	/**
	 * Saves a batch of abstract bookmarks (type 0) or session bookmarks (type 1) into the user
	 * file. Only entries with isRefresh set are written. Each one updates its row if it exists,
	 * and otherwise is inserted with IsLiked 0 and an empty browse time. Returns true once at
	 * least one statement has run, and false when the file is missing or nothing needed
	 * refreshing.
	 */
	public boolean writeBookmarkAtBookmarkDatas( ArrayList<BookmarkData> inBookmarkDatas ){
		
		boolean	retCode	= false;

		String dataBasePath = GetUserInfoDatabaseFolderPath( false ).concat( dUserInfoDataBaseName );
		File fm = new File( dataBasePath );
		if( fm.exists() == false ){
			retCode = false;
		}
		else {
		    retCode = false;
		    UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		    SQLiteDatabase database = userDB.getWritableDatabase();
	    	if( database.isOpen() == true ){
				for( int i = 0; i < inBookmarkDatas.size(); i++  ){
					BookmarkData oneData;
					String sqlString = null;
					oneData = inBookmarkDatas.get( i );
					if( oneData.isRefresh == true ){	// 更新すべきDATAのみ対象にする
						if( oneData.type == 0 ){
							sqlString = String.format( "SELECT * FROM tblBookmark WHERE AbstractNo=%d", oneData.no );
						}
						else {
							sqlString = String.format( "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d", oneData.no );
						}
						
						boolean isExist = isExistedData( database, sqlString );
						sqlString = null;
						String strMemo, strCalendarId;
						// SQL文字列リテラル用に ' をエスケープする
						strMemo = oneData.memo == null ? "" : oneData.memo.replace( "'", "''" );
						strCalendarId = oneData.calendarId == null ? "" : oneData.calendarId.replace( "'", "''" );
						// String.valueOf turns a null update into the four-letter text null, and
						// that text is stored as it is.
						String strUpdate = String.valueOf( oneData.update ).replace( "'", "''" );
						if( isExist == true  ){
							if( oneData.type == 0 ){
								// The update rewrites the flag, calendar id, update time and memo,
								// but leaves IsLiked and datBrowse as they were.
								String updateFormat = "UPDATE tblBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s', strMemo='%s' WHERE AbstractNo=%d";
								sqlString = String.format( updateFormat, oneData.turnOn ? 1 : 0, strCalendarId, strUpdate, strMemo, oneData.no );
							}
							else if( oneData.type == 1 ){
								String updateFormat = "UPDATE tblSessionBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s', strMemo='%s' WHERE SessionNo=%d";
								sqlString = String.format( updateFormat, oneData.turnOn ? 1 : 0, strCalendarId, strUpdate, strMemo, oneData.no );
							}
						}
						else {
							if( oneData.type == 0 ){
								String updateFormat = "INSERT INTO tblBookmark VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
								// For example, number 12 with turnOn true, an empty calendar id
								// and memo hi becomes VALUES(12, 1, '', '<update>', 'hi', 0, ''),
								// so the new row starts unliked with an empty browse time.
								sqlString = String.format( updateFormat, oneData.no, oneData.turnOn ? 1 : 0, strCalendarId, strUpdate, strMemo, 0, "" );
							}
							else if( oneData.type == 1 ){
								String updateFormat = "INSERT INTO tblSessionBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
								sqlString = String.format( updateFormat, oneData.no, oneData.turnOn ? 1 : 0, strCalendarId, strUpdate, strMemo, 0 );
							}
						}
	
						if( sqlString.length() > 0 ){
							// Stepping the cursor is what makes SQLite run the UPDATE or INSERT;
							// the empty loop exists only to do that.
							Cursor statement = database.rawQuery( sqlString,null );
							if( statement != null ){
								while( statement.moveToNext() == true ){
								}
							}
							statement.close();
							statement = null;
							retCode = true;
						}
					}
				}
				database.close();
			}
		}

		return( retCode );
	}

	/**
	 * Sets the bookmark flag, calendar id and update time for one item, where inType 0 is an
	 * abstract, 1 a session and 2 an exhibitor. A non-positive number or a missing user file gives
	 * false. An existing row is updated in place and keeps its memo and like state; a new row gets
	 * an empty memo and IsLiked 0.
	 */
	public boolean writeBookmarkAtNo( int inNo, boolean turnOn, String inCalendarID,	String inUpdate, int inType ){
		
		boolean	retCode=false;

		String dataBasePath = GetUserInfoDatabaseFolderPath( false ).concat( dUserInfoDataBaseName );
		if( inNo <= 0 ){
			retCode = false;
		}
		else {
		    File fm = new File( dataBasePath );
		    if( fm.exists() == false ){
		    	retCode = false;
		    }
		    else {
			    retCode = false;
			    UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
			    SQLiteDatabase database = userDB.getWritableDatabase();
		    	if( database.isOpen() == true ){
					String sqlString = "";
					switch( inType  ){
					case 0:
						sqlString = String.format( "SELECT * FROM tblBookmark WHERE AbstractNo=%d", inNo );
						break;
					case 1:
						sqlString = String.format( "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d", inNo );
						break;
					case 2:
						sqlString = String.format( "SELECT * FROM tblExhibitBookmark WHERE ExhibitorNo=%d", inNo );
						break;
					}
					
					boolean isExist = isExistedData( database, sqlString );
					
					int trunOn_int=0;
					trunOn_int = turnOn == true ? 1 : 0; 

					// SQL文字列リテラル用に ' をエスケープする
					String strCalendarId = String.valueOf( inCalendarID ).replace( "'", "''" );
					String strUpdate = String.valueOf( inUpdate ).replace( "'", "''" );
		
					if( isExist == true  ){
						String updateFormat = "";
						switch( inType  ){
						case 0:
							updateFormat = "UPDATE tblBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s' WHERE AbstractNo=%d";
							break;
						case 1:
							updateFormat = "UPDATE tblSessionBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s' WHERE SessionNo=%d";
							break;
						case 2:
							updateFormat = "UPDATE tblExhibitBookmark SET IsBookmarked=%d, strCalendarID='%s', strUpdate='%s' WHERE ExhibitorNo=%d";
							break;
						}
						sqlString = String.format( updateFormat, trunOn_int, strCalendarId, strUpdate, inNo );
					}
					else {
						String updateFormat = "";
						switch( inType  ){
						case 0:
							updateFormat = "INSERT INTO tblBookmark VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
							break;
						case 1:
							updateFormat = "INSERT INTO tblSessionBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
							break;
						case 2:
							updateFormat = "INSERT INTO tblExhibitBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
							break;
						}
						// One argument list serves all three insert formats because String.format
						// ignores extra arguments. Type 0 uses all seven, giving memo '', IsLiked
						// 0 and datBrowse ''. Types 1 and 2 use six and drop the final empty
						// string.
						sqlString = String.format( updateFormat, inNo, trunOn_int, strCalendarId, strUpdate, "", 0, "" );
					}
		
					// The length test is always true here once a format was chosen. The cursor is
					// stepped so the statement actually runs.
					if( sqlString.length() > 0 ){
						Cursor statement = database.rawQuery( sqlString,null );
						if( statement != null ){
							while( statement.moveToNext() == true ){
							}
						}
						statement.close();
						statement = null;
						retCode = true;
					}
					database.close();
				}
			}
		}

		return( retCode );
	}




	/**
	 * Sets the bookmark flag and update time for a person, keyed by name in tblPersonBookmark.
	 * When no row exists, it inserts one with an empty memo and IsLiked 0. An empty name returns
	 * false before the file is touched, and a null name throws at length().
	 */
	public boolean updatePersonBookmark(String inPersonName, boolean inIsBookmarked, String inTime) {
		
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		
		if (inPersonName.length() <= 0) {
			return result;
		}
		
		File file = new File(filepath);
		if (file.exists()) {
			// ファイルが存在する場合

			int isBookmarked = 0;
			if (inIsBookmarked) {
				isBookmarked = 1;
			}
			
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				
				// 文字列はシングルクォートをエスケープして埋め込む
				StringBuffer selectSql = new StringBuffer("SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark");
				selectSql.append(" WHERE PersonName = '%s'");
				// The name is escaped the same way in the select, the update and the insert, so
				// all three refer to the same stored value.
				String sql = String.format(selectSql.toString(), inPersonName.replace("'", "''"));
				
				if (this.isExistedData(database, sql)) {
					
					String updateSql = "UPDATE tblPersonBookmark SET IsBookmarked=%d, strUpdate='%s' WHERE PersonName='%s'";
					sql = String.format(updateSql, isBookmarked, String.valueOf(inTime).replace("'", "''"),
							inPersonName.replace("'", "''"));
				} else {

					String instSql = "INSERT INTO tblPersonBookmark VALUES('%s', %d, '%s', '%s', %d)";
					// Arguments follow the table order: name, flag, strUpdate, strMemo, IsLiked.
					sql = String.format(instSql, inPersonName.replace("'", "''"), isBookmarked,
							String.valueOf(inTime).replace("'", "''"), "", 0);
				}

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {}
						
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}

	/**
	 * Same upsert as updatePersonBookmark but for the memo. An existing row keeps its flag, and a
	 * new row starts unbookmarked. String.valueOf turns a null memo or time into the text null.
	 */
	public boolean updatePersonMemo(String inPersonName, String inMemo, String inTime) {
		
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		
		if (inPersonName.length() <= 0) {
			return result;
		}
		
		if (file.exists()) {
			// ファイルが存在する場合
			
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				
				// 文字列はシングルクォートをエスケープして埋め込む
				StringBuffer selectSql = new StringBuffer("SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark");
				selectSql.append(" WHERE PersonName = '%s'");
				String sql = String.format(selectSql.toString(), inPersonName.replace("'", "''"));
				
				if (this.isExistedData(database, sql)) {
					
					String updateSql = "UPDATE tblPersonBookmark SET strMemo='%s', strUpdate='%s' WHERE PersonName='%s'";
					sql = String.format(updateSql, String.valueOf(inMemo).replace("'", "''"),
							String.valueOf(inTime).replace("'", "''"), inPersonName.replace("'", "''"));
				} else {

					String instSql = "INSERT INTO tblPersonBookmark VALUES('%s', %d, '%s', '%s', %d)";
					// Inserts name, 0, time, memo, 0, so the time lands in strUpdate and the memo
					// in strMemo, matching the table's column order.
					sql = String.format(instSql, inPersonName.replace("'", "''"), 0,
							String.valueOf(inTime).replace("'", "''"), String.valueOf(inMemo).replace("'", "''"), 0);
				}

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}

	/**
	 * Adds a personal schedule row. ID is assigned by AUTOINCREMENT and is not returned, so
	 * addMyScheduleGetId is the one to use when the new ID is needed. Returns true once the
	 * statement has run.
	 */
	public boolean AddMyScadule(String Title, String StartTime, String EndTime) {
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (file.exists()) {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String instSql = "INSERT INTO tblMyScadule(TITLE, StartDate, EndDate) VALUES('%s', '%s', '%s')";
				String sql = String.format(instSql, String.valueOf(Title).replace("'", "''"),
						String.valueOf(StartTime).replace("'", "''"), String.valueOf(EndTime).replace("'", "''"));

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							
						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}

	// 登録した行のIDを返す
	public long addMyScheduleGetId(String Title, String StartTime, String EndTime) {
		// Inserts through SQLiteDatabase.insert with ContentValues, so the values are bound and
		// need no quote escaping. Returns the new row ID, -1 when the insert fails, and 0 when the
		// file is missing or the database is not open.
		long _id = 0;
		
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (file.exists()) {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String instSql = "INSERT INTO tblMyScadule(TITLE, StartDate, EndDate) VALUES('%s', '%s', '%s')";
				String sql = String.format(instSql, Title, StartTime, EndTime);
				ContentValues val = new ContentValues();
				val.put("TITLE", Title);
				val.put("StartDate", StartTime);
				val.put("EndDate", EndTime);
				_id = database.insert("tblMyScadule", null, val);

				database.close();
			}
		}

		return _id;
	}
	
	/**
	 * Rewrites the title and both dates of the schedule row with ID No. It returns true once the
	 * statement has run, even when no row has that ID.
	 */
	public boolean UpdateMyScadule(int No, String Title, String StartTime, String EndTime) {
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (file.exists()) {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String instSql = "UPDATE tblMyScadule SET TITLE='%s', StartDate='%s', EndDate='%s' WHERE ID=%d";
				String sql = String.format(instSql, String.valueOf(Title).replace("'", "''"),
						String.valueOf(StartTime).replace("'", "''"), String.valueOf(EndTime).replace("'", "''"), No);

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {

						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}
	
	//同期用データ取得
	public SyncScheduleData SyncDetaGet(String syncID) {
		// Looks up the calendar sync record for a sync id. Returns null when the user file is
		// missing. Otherwise it returns an object that keeps its default field values when no row
		// matches, so a null check alone cannot tell "no match" apart. Only the first matching row
		// is read.
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		SyncScheduleData datas = new SyncScheduleData();
		File file = new File(filepath);
		
		if (!file.exists()) {
			datas = null;
		} else {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String instSql = "SELECT * FROM tblSyncSchedule WHERE SYNCID  = '%s'";
				String sql = String.format(instSql, String.valueOf(syncID).replace("'", "''"));

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null && cursor.moveToNext()) {
						//データ取得
						datas.ID = cursor.getInt(0);
						// Positions follow tblSyncSchedule's column order: ID, NO, SYNCID,
						// BOOKMARKTYPE, CALENDARID.
						datas.Bookmark_No = cursor.getInt(1);
						datas.SyncID = cursor.getString(2);
						datas.BookmarkType = cursor.getInt(3);
						datas.CalendarID = cursor.getInt(4);
					}
					cursor.close();
				}
				database.close();
			}
		}

		return datas;
	}
	
	//予定削除
	public boolean DeleteMyScadule(int No) {
		// Deletes the schedule row with ID No. true means the statement ran, not that a row with
		// that ID existed.
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (file.exists()) {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				
				String instSql = "DELETE FROM tblMyScadule WHERE ID = %d";
				String sql = String.format(instSql,No);

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {

						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}
	
	//同期用データ登録
	public boolean SyncScheduleAdd(int No, String SyncID, int BookmarkType, String CalendarID) {
		// Records which calendar entry belongs to a bookmark. NO and BOOKMARKTYPE are written as
		// quoted numbers; the INTEGER columns convert text such as '5' into the integer 5, so the
		// lookups elsewhere still match.
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (!file.exists()) {

		} else {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String instSql = "INSERT INTO tblSyncSchedule(NO, SYNCID, BOOKMARKTYPE, CALENDARID) VALUES('%d', '%s', '%d', '%s')";
				String sql = String.format(instSql, No, String.valueOf(SyncID).replace("'", "''"), BookmarkType,
						String.valueOf(CalendarID).replace("'", "''"));

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							
						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}
	
	//同期用データ削除
	public boolean SyncScheduleDelete(int No, int BookmarkType) {
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (!file.exists()) {

		} else {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				// Quoted numbers are compared against INTEGER columns after affinity conversion,
				// so NO = '5' matches a stored 5.
				String instSql = "DELETE FROM tblSyncSchedule WHERE NO = '%d' AND BOOKMARKTYPE = '%d'";
				String sql = String.format(instSql, No, BookmarkType);

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							
						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}

	// 指定の予定(DB)を削除
	public boolean deleteSyncScheduleAtSyncId(String syncId) {
		// Removes every sync record that carries this sync id. It is the counterpart of
		// SyncScheduleDelete, keyed by sync id instead of by bookmark number and type.
		boolean result = false;
		String path = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(path);
		if (!file.exists()) {

		} else {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String instSql = "DELETE FROM tblSyncSchedule WHERE SYNCID = '%s'";
				String sql = String.format(instSql, String.valueOf(syncId).replace("'", "''"));

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {

						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}

	// ブックマークNoから同期IDを取得
	public String getSyncIDAtBookmarkNo(int No, int BookmarkType) {
		// Returns the sync id stored for a bookmark number and type. It gives an empty string when
		// the user file is missing, null when no row matches or the database is not open, and the
		// last row's value when several rows match.
		String EventID = null;

		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (!file.exists()) {
			EventID = "";
		} else {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String EID = new String();
				String instSql = "SELECT SYNCID FROM tblSyncSchedule WHERE NO = '%d' AND BOOKMARKTYPE = '%d'";
				String sql = String.format(instSql, No, BookmarkType);

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							EventID = cursor.getString(0);
						}
					}
					cursor.close();
				}
				database.close();
			}
		}

		return EventID;
	}

	// 同期情報を全て取得
	public ArrayList<SyncScheduleData> getScheduleAll() {
		// Returns every sync record as a SyncScheduleData. The list is empty, never null, when the
		// file is missing.
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		ArrayList<SyncScheduleData> datas = null;

		datas = new ArrayList<SyncScheduleData>();
		File file = new File(filepath);
		if (!file.exists()) {

		} else {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String EID = new String();
				String instSql = "SELECT * FROM tblSyncSchedule";
				String sql = String.format(instSql);

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							// データ取得
							SyncScheduleData syncData = new SyncScheduleData();
							syncData.ID = cursor.getInt(0);
							syncData.Bookmark_No = cursor.getInt(1);
							syncData.SyncID = cursor.getString(2);
							syncData.BookmarkType = cursor.getInt(3);
							syncData.CalendarID = cursor.getInt(4);

							datas.add(syncData);
						}
					}
					cursor.close();
				}
				database.close();
			}
		}

		return datas;
	}

	//予定削除
	public boolean ChangeMyScadule(int No) {
		// Runs the same DELETE by ID as DeleteMyScadule and changes nothing else.
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (file.exists()) {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {

				String instSql = "DELETE FROM tblMyScadule WHERE ID = %d";
				String sql = String.format(instSql,No);

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {

						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}

	/**
	 * Reads all stored bookmark rows of one kind: 0 from tblBookmark, 1 from tblSessionBookmark
	 * and 3 from tblPersonBookmark. Returns null when the user file is missing. Each row goes
	 * through createBookmarkData and is then tagged with inType.
	 */
	public ArrayList<BookmarkData> bookmarkDatasWithType(int inType) {
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		ArrayList<BookmarkData> datas = null;
		
		File file = new File(filepath);
		if (!file.exists()) {
			datas = null;
		} else {
			datas = new ArrayList<BookmarkData>();
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String sql = null;

				if (inType == 0) {
					sql = "SELECT * FROM tblBookmark";
				} else if (inType == 1) {
					sql = "SELECT * FROM tblSessionBookmark";
				} else if (inType == 3) {
					// The NULL column fills the calendar id slot, so columns 0–4 keep the number,
					// flag, calendar, update, memo order that createBookmarkData reads.
					sql = "SELECT PersonName, IsBookmarked, NULL, strUpdate, strMemo FROM tblPersonBookmark";
				}
				
				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);

					if (cursor != null) {
						while (cursor.moveToNext()) {
							BookmarkData data = this.createBookmarkData(cursor);
							data.type = inType;
							datas.add(data);
						}
					}
					cursor.close();
				}
				database.close();
			}
		}

		return datas;
	}
	
	/**
	 * Reads every person bookmark through createPersonBookmarkData. Returns null when the user
	 * file is missing and an empty list when there are none.
	 */
	public ArrayList<PersonBookmarkData> bookmarkDatasPerson() {
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		ArrayList<PersonBookmarkData> datas = null;
		
		File file = new File(filepath);
		if (!file.exists()) {
			datas = null;
		} else {
			datas = new ArrayList<PersonBookmarkData>();
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String sql = null;

				sql = "SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark";
				
				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);

					if (cursor != null) {
						while (cursor.moveToNext()) {
							PersonBookmarkData data = this.createPersonBookmarkData(cursor);
							datas.add(data);
						}
					}
					cursor.close();
				}
				database.close();
			}
		}

		return datas;
	}

	/**
	 * Saves a memo and an update time for an abstract (0), a session (1) or an exhibitor (2). An
	 * existing row only gets its memo and time changed. A new row starts unbookmarked, with an
	 * empty calendar id and IsLiked 0. A non-positive number returns false.
	 */
	public boolean updateMemoAtNo(int inNo, String inMemo, String inTime, int inType) {
		
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		
		if (inNo <= 0) {
			return result;
		}
		
		File file = new File(filepath);
		if (file.exists()) {

			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				
				String selectSql = "";
				
				switch (inType) {
				case 0:
					selectSql = "SELECT * FROM tblBookmark WHERE AbstractNo=%d";
					break;
				case 1:
					selectSql = "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d";
					break;
				case 2:
					selectSql = "SELECT * FROM tblExhibitBookmark WHERE ExhibitorNo=%d";
					break;
				}
				
				String sql = String.format(selectSql, inNo);

				boolean isExist = this.isExistedData(database, sql);
				
				if (isExist) {
					
					String updateSql = "";
					
					switch (inType) {
					case 0:
						updateSql = "UPDATE tblBookmark SET strMemo='%s', strUpdate='%s' WHERE AbstractNo=%d";
						break;
					case 1:
						updateSql = "UPDATE tblSessionBookmark SET strMemo='%s', strUpdate='%s' WHERE SessionNo=%d";
						break;
					case 2:
						updateSql = "UPDATE tblExhibitBookmark SET strMemo='%s', strUpdate='%s' WHERE ExhibitorNo=%d";
						break;
					}
					
					// String.valueOf turns a null memo or time into the text null before its
					// quotes are doubled.
					sql = String.format(updateSql, String.valueOf(inMemo).replace("'", "''"),
							String.valueOf(inTime).replace("'", "''"), inNo);
				} else {

					String instSql = "";
					if (inType == 0) {
						instSql = "INSERT INTO tblBookmark VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
					}  else {
						instSql = "INSERT INTO tblSessionBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
					}
					
					switch (inType) {
					case 0:
						instSql = "INSERT INTO tblBookmark VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
						break;
					case 1:
						instSql = "INSERT INTO tblSessionBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
						break;
					case 2:
						instSql = "INSERT INTO tblExhibitBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
						break;
					}
					
					// tblBookmark は7列目があるため空文字を渡す(6列のテーブルでは使われない)
					sql = String.format(instSql, inNo, 0, "", String.valueOf(inTime).replace("'", "''"),
							String.valueOf(inMemo).replace("'", "''"), 0, "");
				}

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							
						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}

	/**
	 * Records in tblBookmark.datBrowse when an abstract was last viewed. An existing row keeps its
	 * bookmark, memo and like data; a new row is a browse-only entry with IsBookmarked 0.
	 * selectAbstractHistory later sorts by this column.
	 */
	public boolean updateAbstractBrowseHistory(int inNo, String inTime) {

		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		if (inNo <= 0)
			return result;

		File file = new File(filepath);
		if (!file.exists()) {

			
		} else {

			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {

				StringBuffer selectSql = new StringBuffer("SELECT * FROM tblBookmark WHERE AbstractNo=%d");
				String sql = String.format(selectSql.toString(), inNo);

				if (this.isExistedData(database, sql)) {

					String updateSql = "UPDATE tblBookmark SET datBrowse='%s' WHERE AbstractNo=%d";
					// The time is stored as text, and selectAbstractHistory orders by it as text,
					// so its format has to sort in chronological order.
					sql = String.format(updateSql, String.valueOf(inTime).replace("'", "''"), inNo);
				} else {

					String instSql = "INSERT INTO tblBookmark (AbstractNo, IsBookmarked, datBrowse) VALUES(%d, 0, '%s')";
					sql = String.format(instSql, inNo, String.valueOf(inTime).replace("'", "''"));
				}

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							
						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}


	/**
	 * 指定メモを取得
	 */
	public String selectMemo(int inNo, int inType){
		// Returns the memo of an abstract (type 0) or a session (type 1), or an empty string when
		// no row exists or the memo is NULL. Unlike most methods here, it does not check first
		// that the user file exists.
		String strMemo = "";

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();

		if (database.isOpen()) {
			boolean isExist = false;
			Cursor statemtne;
			StringBuilder sqlString = new StringBuilder();
			
			switch (inType) {
			case 0:
				sqlString.append("SELECT * FROM tblBookmark WHERE AbstractNo=%d");
				break;
				
			case 1:
				sqlString.append("SELECT * FROM tblSessionBookmark WHERE SessionNo=%d");
				break;
			}
			
			String datasetSql = String.format(sqlString.toString(), inNo);
			// The existence test runs the same query once; if a row exists, the query runs a
			// second time to read the value.
			isExist = isExistedData(database, datasetSql);
			
			if (isExist) {
				statemtne = database.rawQuery(datasetSql.toString(), null);
				
				if (statemtne != null) {	
					while( statemtne.moveToNext() ) {
						String cMemo = "";
						
						switch (inType) {
						case 0:
							// SELECT * is read at index 4 because strMemo is the fifth column of
							// both tblBookmark and tblSessionBookmark.
							cMemo = statemtne.getString(4);
							break;
							
						case 1:
							cMemo = statemtne.getString(4);
							break;
						}
						
						
						if( cMemo == null ){
							strMemo = "";
						}else{
							strMemo = cMemo;
						}
					}
				}	
				statemtne.close();
			}
			database.close();
		}
		return strMemo;
	}

	//ユーザアカウント.自分で登録したスケジュール
	/**
	 * My予定.全My予定情報取得
	 */
	public ArrayList<MyScaduleData> MyScaduleGet(){

		// Returns all personal schedule rows in table order through createMyScadule; null when the
		// user file is missing.
		ArrayList<MyScaduleData> MyDatas = null;
		Cursor statemtne;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		if(!fm.exists()){
			//データベースが存在しない
			return MyDatas;
		}

		MyDatas = new ArrayList<MyScaduleData>();

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();

		if (database.isOpen()) {
			StringBuilder sqlString = new StringBuilder("SELECT * FROM tblMyScadule");

			if( sqlString.length() > 0 ) {
				statemtne = database.rawQuery(sqlString.toString(), null);

				if (statemtne != null) {
					while( statemtne.moveToNext() ) {
						MyScaduleData data = createMyScadule(statemtne);
						MyDatas.add(data);
					}
				}
				statemtne.close();
			}
			database.close();
		}
		return MyDatas;
	}

	/**
	 * My予定.指定IDのMy予定情報取得
	 */
	public MyScaduleData MyScaduleGetById(int inId){

		// Returns the schedule row with ID inId, or null when the file is missing or no row
		// matches.
		MyScaduleData data = null;
		Cursor statemtne;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		if(!fm.exists()){
			//データベースが存在しない
			return data;
		}

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();

		if (database.isOpen()) {
			StringBuilder sqlString = new StringBuilder(String.format("SELECT * FROM tblMyScadule WHERE ID = %d",inId));

			if( sqlString.length() > 0 ) {
				statemtne = database.rawQuery(sqlString.toString(), null);

				if (statemtne != null && statemtne.moveToNext()) {
					data = createMyScadule(statemtne);
				}	
				statemtne.close();
			}
			database.close();
		}
		return data;
	}

	/**
	 * [更新]便利機能.ブックマーク情報を取得
	 */
	public boolean mergeBookmarkDatas( ArrayList<BookmarkData> inBookmarkDatas ){

		// Copies the stored state into each in-memory abstract or session bookmark: oldTurnOn from
		// IsBookmarked, oldMemo with NULL turned into an empty string, and calendarId taken from
		// the row. Entries with no stored row are left as they were. Returns false when the file
		// is missing, the database is not open or a cursor is null.
		Cursor statemtne = null;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		if(!fm.exists()){
			//データベースが存在しない
			return false;
		}

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		SQLiteDatabase userDatabase = userDB.getWritableDatabase();

		if (!userDatabase.isOpen()){
			return false;
		}

		for( int i = 0; i < inBookmarkDatas.size(); i++ ){
			BookmarkData data = inBookmarkDatas.get(i);
			
			statemtne = null;
			StringBuilder sqlString = new StringBuilder();
			
			if (data.type == 0) {
				sqlString.append(String.format("SELECT IsBookmarked, strCalendarID, strMemo  FROM tblBookmark WHERE AbstractNo=%d", data.no));
			}
			else {
				sqlString.append(String.format("SELECT IsBookmarked, strCalendarID, strMemo  FROM tblSessionBookmark WHERE SessionNo=%d", data.no));
			}
			

			if( sqlString.length() > 0 ) {

				statemtne = userDatabase.rawQuery(sqlString.toString(), null);

				if( statemtne != null ){
					if(statemtne.moveToNext()){
						
						int nIsBookmarked = statemtne.getInt(0);	//ON/OFF
						
						String cCalendarID = statemtne.getString(1);	//カレンダーID
							
						String cMemo = statemtne.getString(2);	//メモ

						// Only a stored flag of exactly 1 counts as on.
						data.oldTurnOn = (nIsBookmarked == 1);
						data.oldMemo = "";
						if( cMemo != null )
							data.oldMemo = cMemo;
						data.calendarId = cCalendarID;
					}
					
				}else{
					//取得エラー
					return false;
				}
				
				statemtne.close();
			}
		}
		userDatabase.close();
		return true;
	}
	
	/**
	 * [更新]便利機能.[個人名]ブックマーク情報を指定
	 */
	public boolean mergePersonBookmarkDatas( ArrayList<PersonBookmarkData> inBookmarkDatas ){

		// Same merge as mergeBookmarkDatas, but for person bookmarks keyed by the escaped name. A
		// stored NULL or empty memo leaves oldMemo as an empty string.
		Cursor statemtne = null;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		if(!fm.exists()){
			//データベースが存在しない
			return false;
		}

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		SQLiteDatabase userDatabase = userDB.getWritableDatabase();

		if (!userDatabase.isOpen()){
			return false;
		}

		int nIsBookmarked = 0;	//ON/OFF
		String cMemo = "";	//メモ

		for( int i = 0; i < inBookmarkDatas.size(); i++ ){
			PersonBookmarkData data = inBookmarkDatas.get(i);
			statemtne = null;

			//データセット(シングルクォートはエスケープ)
			StringBuilder sqlString = new StringBuilder(String.format("SELECT IsBookmarked, strMemo FROM tblPersonBookmark WHERE PersonName='%s'", String.valueOf(data.personName).replace("'", "''")));

			if( sqlString.length() > 0 ) {

				statemtne = userDatabase.rawQuery(sqlString.toString(), null);

				if( statemtne != null ){
					if(statemtne.moveToNext()){
						
						nIsBookmarked = statemtne.getInt(0);	//ON/OFF
						
						cMemo = statemtne.getString(1);	//メモ
						
						data.oldTurnOn = (nIsBookmarked == 1);
						data.oldMemo = "";
						if( cMemo != null && cMemo.length() > 0 ){
							if( cMemo != null )
								data.oldMemo = cMemo;
						}
					}
				}else{
					//取得エラー
					return false;
				}
				
				statemtne.close();
			}
		}
		userDatabase.close();
		return true;
	}

	/**
	 * [更新]便利機能.セッション情報を取得(ブックマーク用)
	 */
	public boolean mergeSessionDataForBookmark( ArrayList<BookmarkData> inBookmarkDatas ){

		// Fills each bookmark's abstractData with the session name, times and both room names from
		// the conference file, using data.no as a session number. Both mSessionNo and mAbstractNo
		// are set to that number. Null columns become empty strings, and entries with no matching
		// session keep whatever abstractData they already had.
		boolean bRet = true;
		Cursor statemtne = null;

		SQLiteDatabase database = getReadableDatabase();

		if (!database.isOpen()) {
			return false;
		}

		for( int i = 0; i < inBookmarkDatas.size(); i++ ){
			BookmarkData data = inBookmarkDatas.get(i);
			statemtne = null;
			StringBuilder sqlString = new StringBuilder();
			// The LEFT OUTER JOIN keeps sessions that have no room row. Their room names come back
			// NULL and are then turned into empty strings.
			sqlString.append(String.format("SELECT tblSession.SessionName, tblSession.StartTime, tblSession.EndTime, tblRoom.RoomName1, tblRoom.RoomName2 FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo=tblRoom.RoomNo WHERE tblSession.SessionNo=%d", data.no));

			if( sqlString.length() > 0 ) {

				statemtne = database.rawQuery(sqlString.toString(), null);

				if( statemtne != null ){
					if(statemtne.moveToNext()){

						String cSessionName = statemtne.getString(0);
						String cStartTime = statemtne.getString(1);
						String cEndTime = statemtne.getString(2);
						String cRoomName1 = statemtne.getString(3);
						String cRoomName2 = statemtne.getString(4);
						AbstractBasicData abstractData = new AbstractBasicData();
						
						abstractData.mSessionNo = data.no;
						abstractData.mAbstractNo = data.no;
						abstractData.mSessionName = "";
						if( cSessionName != null )
							abstractData.mSessionName = cSessionName;
						abstractData.mStartDate = "";
						if( cStartTime != null )
							abstractData.mStartDate = cStartTime;
						
						abstractData.mEndDate = "";
						if( cEndTime != null )
							abstractData.mEndDate = cEndTime;
						
						abstractData.mRoomName1 = "";
						if( cRoomName1 != null )
							abstractData.mRoomName1 = cRoomName1;
							
						abstractData.mRoomName2 = "";
						if( cRoomName2 != null )
							abstractData.mRoomName2 = cRoomName2;
						
						data.abstractData = abstractData;
					}
				}else{
					//取得エラー
					return false;
				}
				
				statemtne.close();
			}
		}
		database.close();
		return bRet;
	}

	/**
	 * [更新]便利機能.演題情報を取得(ブックマーク用)
	 */
	public boolean mergeAbstractDataForBookmark( ArrayList<BookmarkData> inBookmarkDatas ){

		// Like mergeSessionDataForBookmark, but looks up abstracts in tblMain by data.no and fills
		// only the title and the abstract's start and end times. On a match, a fresh
		// AbstractBasicData replaces any earlier one.
		boolean bRet = true;
		Cursor statemtne = null;

		SQLiteDatabase database = getReadableDatabase();

		if (!database.isOpen()) {
			return false;
		}

		for( int i = 0; i < inBookmarkDatas.size(); i++ ){
			BookmarkData data = inBookmarkDatas.get(i);
			statemtne = null;
			StringBuilder sqlString = new StringBuilder();
			sqlString.append(String.format("SELECT AbstractTitle, AbstractStartTime, AbstractEndTime FROM tblMain WHERE No=%d", data.no));

			if( sqlString.length() > 0 ) {

				statemtne = database.rawQuery(sqlString.toString(), null);

				if( statemtne != null ){
					if(statemtne.moveToNext()){

						String cAbstractTitle = statemtne.getString(0);
						String cStartTime = statemtne.getString(1);
						String cEndTime = statemtne.getString(2);
						AbstractBasicData abstractData = new AbstractBasicData();

						abstractData.mAbstractTitle = "";
						if( cAbstractTitle != null )
							abstractData.mAbstractTitle = cAbstractTitle;
						
						abstractData.mAbstractStartTime = "";
						if( cStartTime != null )
							abstractData.mAbstractStartTime = cStartTime;
						
						abstractData.mAbstractEndTime = "";
						if( cEndTime != null )
							abstractData.mAbstractEndTime = cEndTime;
						
						data.abstractData = abstractData;
					}
				}else{
					//取得エラー
					return false;
				}
				
				statemtne.close();
			}
		}
		database.close();
		return bRet;
	}

	/**
	 * Returns the title and the start and end times of one abstract number. The result has
	 * empty-string fields when no row matches, but is null when the database is not open or the
	 * cursor is null, so callers have to handle both cases.
	 */
	public AbstractBasicData NoAtAbstractDate(int no) {
		AbstractBasicData abstractData = new AbstractBasicData();
		
		Cursor statemtne = null;

		SQLiteDatabase database = getReadableDatabase();

		if (!database.isOpen()) {
			return null;
		}

		
		statemtne = null;
		StringBuilder sqlString = new StringBuilder();
		sqlString.append(String.format("SELECT AbstractTitle, AbstractStartTime, AbstractEndTime FROM tblMain WHERE No=%d", no));

		if( sqlString.length() > 0 ) {

			statemtne = database.rawQuery(sqlString.toString(), null);

			if( statemtne != null ){
				if(statemtne.moveToNext()){

					String cAbstractTitle = statemtne.getString(0);
					String cStartTime = statemtne.getString(1);
					String cEndTime = statemtne.getString(2);

					abstractData.mAbstractTitle = "";
					if( cAbstractTitle != null )
						abstractData.mAbstractTitle = cAbstractTitle;
					
					abstractData.mAbstractStartTime = "";
					if( cStartTime != null )
						abstractData.mAbstractStartTime = cStartTime;
					
					abstractData.mAbstractEndTime = "";
					if( cEndTime != null )
						abstractData.mAbstractEndTime = cEndTime;
				}
			}else{
				//取得エラー
				return null;
			}
			
			statemtne.close();
		}
		database.close();
		return abstractData;
	}

	/**
	 * 抄録のキーワードを取得
	 */
	public void selectAbstractKeyword(AbstractBasicData inData) {
		// Fills the three keyword fields of inData from tblMain, with the abstract number bound as
		// a parameter. NULL keywords become empty strings, and an unknown number leaves the fields
		// untouched.
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			Cursor statement = database.rawQuery("SELECT AbstractKeyword1, AbstractKeyword2, AbstractKeyword3 FROM tblMain WHERE No = ?", new String[] { String.valueOf(inData.mAbstractNo) });
			if (statement.moveToNext()) {
				inData.mAbstractKeyword1 = statement.getString(0) == null ? "" : statement.getString(0);
				inData.mAbstractKeyword2 = statement.getString(1) == null ? "" : statement.getString(1);
				inData.mAbstractKeyword3 = statement.getString(2) == null ? "" : statement.getString(2);
			}
			statement.close();
			database.close();
		}
	}


	/**
	 * カレンダーIDを取得
	 */
	public String getCalendarID(int inNo, int inType){

		// Returns the calendar id stored for an abstract (type 0) or a session (any other type),
		// read through a fresh helper on the user file. A negative number, a missing file, no row,
		// or an empty or NULL id all give null. When several rows match, the last one decides.
		String strCalendarID = null;
		Cursor statemtne = null;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);

		if(inNo < 0){
			//失敗
			return strCalendarID;
		}

		File fm = new File(strfolderpath);

		if(!fm.exists()){
			//データベースが存在しない
			return strCalendarID;
		}

		SQLiteDatabase database = new UserInfoOpenHelper(mContext).getReadableDatabase();

		if (!database.isOpen()) {
			return strCalendarID;
		}

		StringBuilder sqlString = new StringBuilder();
		if( inType == 0 ){
			sqlString.append(String.format("SELECT strCalendarID FROM tblBookmark WHERE AbstractNo=%d", inNo));
		}else{
			sqlString.append(String.format("SELECT strCalendarID FROM tblSessionBookmark WHERE SessionNo=%d", inNo));
		}

		if( sqlString.length() > 0 ) {

			statemtne = database.rawQuery(sqlString.toString(), null);

			if( statemtne != null ){
				while(statemtne.moveToNext()){
					String cCalendarID = statemtne.getString(0);

					strCalendarID = null;
					// Each row first resets the result, so an empty id on a later row overrides a
					// non-empty one read earlier.
					if( cCalendarID != null && cCalendarID.length() > 0 )
						strCalendarID = new String(cCalendarID);
				}
			}
			statemtne.close();
		}
		database.close();
		return strCalendarID;
	}

	/**
	 * カレンダーIDに対応するNoを取得
	 */
	public int getNoAtCalendarID(String inCalendarID, int inType){

		// Reverse of getCalendarID: finds the abstract number (type 0) or session number (other
		// types) whose row holds this calendar id. Returns 0 when nothing matches, so 0 never
		// refers to a real item for callers. When several rows match, the last one wins.
		int intNo = 0;
		Cursor statemtne = null;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);

		if(inCalendarID.length() < 0){
			//カレンダーIDがない
			return intNo;
		}

		File fm = new File(strfolderpath);

		if(!fm.exists()){
			//データベースが存在しない
			return intNo;
		}

		SQLiteDatabase database = new UserInfoOpenHelper(mContext).getReadableDatabase();

		if (!database.isOpen()) {
			return intNo;
		}

		String escapedCalendarID = inCalendarID.replace("'", "''");
		StringBuilder sqlString = new StringBuilder();
		if( inType == 0 ){
			sqlString.append(String.format("SELECT AbstractNo FROM tblBookmark WHERE strCalendarID='%s'", escapedCalendarID));
		}else{
			sqlString.append(String.format("SELECT SessionNo FROM tblSessionBookmark WHERE strCalendarID='%s'", escapedCalendarID));
		}

		if( sqlString.length() > 0 ) {

			statemtne = database.rawQuery(sqlString.toString(), null);

			if( statemtne != null ){
				while(statemtne.moveToNext()){
					intNo = statemtne.getInt(0);
				}
			}
			statemtne.close();
		}
		database.close();
		return intNo;
	}

	/**
	 * ブックマークデータが存在するかチェック
	 */
	public boolean existBookmarkData( String inCalendarID, int inType ){

		// Tells whether any abstract row (type 0) or session row (other types) carries this
		// calendar id. Also gives false when the file is missing or the database is not open.
		boolean bRet = false;
		StringBuilder sqlString = new StringBuilder();
		String strSQL = "";
		
		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		if(!fm.exists()){
			//データベースが存在しない
			return bRet;
		}

		SQLiteDatabase database = new UserInfoOpenHelper(mContext).getReadableDatabase();

		if (database.isOpen()) {
		if (inType == 0) {
				strSQL = "SELECT * FROM tblBookmark WHERE strCalendarID='%s'";
		} else {
				strSQL = "SELECT * FROM tblSessionBookmark WHERE strCalendarID='%s'";
		}
			sqlString.append( String.format(strSQL, String.valueOf(inCalendarID).replace("'", "''")) );

			bRet = isExistedData(database, sqlString.toString());

			database.close();
		}
		return bRet;
	}
	
		/**
		 * With inBookmarked true, lists every bookmarked person and ignores inPersonName.
		 * Otherwise it returns the rows for that exact name, bookmarked or not. NULL names and
		 * memos become empty strings. The list is empty, not null, when the file is missing.
		 */
		public ArrayList<PersonBookmarkInfo> selectPersonBookmark(String inPersonName, boolean inBookmarked){

		Cursor statemtne;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		ArrayList<PersonBookmarkInfo> PersonDatas = new ArrayList<PersonBookmarkInfo>();

		if(!fm.exists()){
			return PersonDatas;
		}

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();

		if (database.isOpen()) {
			StringBuilder sqlString = new StringBuilder("SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark");
			
			if( inBookmarked )
				sqlString.append(" WHERE IsBookmarked = 1");
			else
				sqlString.append(String.format(" WHERE PersonName = '%s'",String.valueOf(inPersonName).replace("'", "''")));

			statemtne = database.rawQuery(sqlString.toString(), null);

			if (statemtne != null) {
				while(statemtne.moveToNext()){
					String cPersonName = statemtne.getString(0);			//個人名
					
					int nBookmarked = statemtne.getInt(1);	//ON/OFF
					
					String cMemo = statemtne.getString(2);	//メモ
					
					String personName = "";
					if( cPersonName != null )
						personName = cPersonName;
			
					String memo = "";
					if( cMemo != null )
						memo = cMemo;
					PersonBookmarkInfo data = new PersonBookmarkInfo();
					data.mPersonName = personName;
					data.bookmarked = nBookmarked;
					data.mMemo = memo;
			
					PersonDatas.add(data);
				}
				statemtne.close();
			}
			database.close();
		}

		return PersonDatas;
	}
	
	/**
	　* カレンダー情報発行
	　*/
	public ArrayList<CalendarInfo> selectCalendarInfoDatas() {
		// Lists the title, room, colour and calendar id of every abstract and session that has a
		// calendar entry, with the user file attached so the bookmark tables can be read. If the
		// attach fails, the rows are not read and the list comes back empty.
		ArrayList<CalendarInfo> list = new ArrayList<CalendarInfo>();

		Cursor statemtne;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		if(!fm.exists()){
			return list;
		}
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			boolean isAttach = attachUserInfoDataBase(database);
			StringBuilder sqlString = new StringBuilder();
			sqlString.append("SELECT tblMain.AbstractTitle as title, Session.RoomName1 as room, Session.CategoryColor as color, tblBookmark.strCalendarID as calendarid FROM tblMain ");
			sqlString.append("LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ");
			sqlString.append("ON tblMain.SessionNo = Session.SessionNo ");
			sqlString.append("LEFT OUTER JOIN tblBookmark ");
			sqlString.append("ON tblMain.No = tblBookmark.AbstractNo  ");
			sqlString.append("WHERE LENGTH(tblBookmark.strCalendarID) > 0 ");

			// UNION drops duplicate rows. The session half starts from tblMain, so a session with
			// several abstracts produces identical rows that collapse into one, and a session with
			// no abstracts does not appear at all.
			sqlString.append("UNION ");

			sqlString.append("SELECT Session.SessionName as title, Session.RoomName1 as room, Session.CategoryColor as color, tblSessionBookmark.strCalendarID as calendarid FROM tblMain ");
			sqlString.append("LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ");
			sqlString.append("ON tblMain.SessionNo = Session.SessionNo ");
			sqlString.append("LEFT OUTER JOIN tblSessionBookmark ");
			sqlString.append("ON tblMain.SessionNo = tblSessionBookmark.SessionNo ");
			sqlString.append("WHERE LENGTH(tblSessionBookmark.strCalendarID) > 0");

			statemtne = database.rawQuery(sqlString.toString(), null);

			if (isAttach && statemtne != null) {
				while (statemtne.moveToNext()) {
					CalendarInfo calendarInfo = new CalendarInfo();

					calendarInfo.title = statemtne.getString(0) == null ? "" : statemtne.getString(0);
					calendarInfo.location
							= statemtne.getString(1) == null ? "" : statemtne.getString(1);
					calendarInfo.categoryColor
							= statemtne.getString(2) == null ? "" : statemtne.getString(2);
					calendarInfo.calendarId
							= statemtne.getString(3) == null ? "" : statemtne.getString(3);

					list.add(calendarInfo);
				}
				statemtne.close();
			}

			database.close();
		}
		return list;
	}

	/**
	 * Looks up display data for one calendar id across abstract and session bookmarks. An empty id
	 * or a missing file gives a blank CalendarInfo; a closed database or no match gives null. When
	 * several rows match, the values from the last row are returned.
	 */
	public CalendarInfo selectInfoAtCalendarID(String inCalendarID) {
		CalendarInfo calendarInfo = null;

		String strfolderpath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File fm = new File(strfolderpath);

		// 空指定のときは空の情報を返す
		if (inCalendarID.length() <= 0) {
			calendarInfo = new CalendarInfo();
			return calendarInfo;
		}

		if(!fm.exists()){
			calendarInfo = new CalendarInfo();
			return calendarInfo;
		}

		SQLiteDatabase database = getReadableDatabase();

		if (!database.isOpen()) {
			return calendarInfo;
		}
		Cursor statemtne = null;
		boolean isAttach = attachUserInfoDataBase(database);
		String escapedCalendarID = inCalendarID.replace("'", "''");
		// Both halves get the same escaped id; the first half matches abstract bookmarks and the
		// second matches session bookmarks.
		StringBuilder sqlString = new StringBuilder(String.format("SELECT tblMain.AbstractTitle as title, Session.RoomName1 as room, Session.CategoryColor as color, tblBookmark.strCalendarID as calendarid FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo  WHERE tblBookmark.strCalendarID = '%s' UNION SELECT Session.SessionName as title, Session.RoomName1 as room, Session.CategoryColor as color, tblSessionBookmark.strCalendarID as calendarid FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE tblSessionBookmark.strCalendarID = '%s'", escapedCalendarID, escapedCalendarID));

		statemtne = database.rawQuery(sqlString.toString(), null);

		if (isAttach && statemtne != null) {
			while (statemtne.moveToNext()) {
				calendarInfo = new CalendarInfo();

				calendarInfo.title = statemtne.getString(0) == null ? "" : statemtne.getString(0);
				calendarInfo.location
						= statemtne.getString(1) == null ? "" : statemtne.getString(1);
				calendarInfo.categoryColor
						= statemtne.getString(2) == null ? "" : statemtne.getString(2);
				calendarInfo.calendarId = statemtne.getString(3) ==
						null ? "" : statemtne.getString(3);

			}
			statemtne.close();
		}
		database.close();
		return calendarInfo;
	}


	// いいね!状態を更新する
	public boolean updateLikeAtNo(int inNo, boolean inLike, String inUpdate, int inType) {
		
		// Sets the like flag and the update time for an abstract (0), a session (1) or an
		// exhibitor (2). When no row exists, it creates an unbookmarked one with an empty calendar
		// id and memo. A non-positive number or a missing user file returns false without opening
		// anything.
		boolean isSuccess = false;
		String sUserDataBasePath = this.GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		
		if (inNo <= 0) {
			return isSuccess;
		}
		
		File fm = new File(sUserDataBasePath);
		if (fm.exists() == false) {
			return isSuccess;
		}

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();
				
		int nBookMarkState = 0; if (inLike) nBookMarkState = 1;
		if (database.isOpen()) {
			String sExecuteSQL = "";
			
			String sSelectFormat = "";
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
			
			sSaveData = String.format(sSelectFormat, inNo);
			boolean isExist = this.isExistedData(database, sSaveData);

			// Escape single quotes so the value stays inside its SQL string literal
			String sUpdateValue = String.valueOf(inUpdate).replace("'", "''");
			if (isExist) {
				String sUpdateFormat = "";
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
				
				switch (inType) {
				case 0: 
					// The insert names its columns, so it fits both the seven-column tblBookmark
					// and the six-column tables. strupdate matches strUpdate because SQLite column
					// names are case-insensitive, and datBrowse stays NULL.
					sInsertFormat = "INSERT INTO tblBookmark (AbstractNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";
					break;

				case 1:
					sInsertFormat = "INSERT INTO tblSessionBookmark (SessionNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";
					break;
					
				case 2:
					sInsertFormat = "INSERT INTO tblExhibitBookmark (ExhibitorNo, IsBookmarked, strCalendarID, strupdate, strMemo, IsLiked) VALUES(%d, %d, '%s', '%s', '%s', %d)";
					break;
				}
				
				// Arguments: number, flag 0, empty calendar id, update time, empty memo, like
				// state. Liking 5 on an abstract with no row gives VALUES(5, 0, '', '<time>', '',
				// 1).
				sExecuteSQL = String.format(sInsertFormat, inNo, 0, "", sUpdateValue, "", nBookMarkState);
			}
			
			if (sExecuteSQL.length() > 0) {
				Cursor cursor = database.rawQuery(sExecuteSQL, null);
				
				if (cursor != null) {
					while (cursor.moveToNext()) {
						
					}
				}
				cursor.close();
				
				isSuccess = true;
			}
			
			database.close();
		}
		
		return isSuccess;
	}

	// 著者名の絞り込みの件数をかえす
	public int countSelectAuthorlikeSearch(String inSQL) {
		
		// Runs SQL built by the caller on the conference file and returns column 0 of the last row
		// as an integer, so the query should produce a single count row; no rows give 0. The SQL
		// runs exactly as given, so any search text inside it must already be escaped.
		int retcount = 0;

		SQLiteDatabase database = this.getReadableDatabase();

		if (database.isOpen()) {
			
			Cursor cursor = database.rawQuery(inSQL, null);
			if (cursor != null) {
				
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
		// Maps one row of the attached abstract select to AbstractBasicData. Positions follow that
		// 41-column layout: Session.RoomID at 9 is not read, the bookmark flag, memo, update and
		// like sit at 35–38, and the session bookmark flag and memo at 39–40. NULL text columns
		// become empty strings. The cursor must already be on a row.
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
		// A session bookmark value of 0 reads as false and anything else as true, the same rule
		// used for the abstract flag just above.
		rtnData.mIsSessionBookmarked = inStatement.getInt(39) == 0  ? false : true;
		
		return rtnData;
	}
	
	// フィールドから人物情報データを作成する
	public PersonInfo createPersonInfoData(Cursor inStatement) {
		// Maps the person select: number, name as surname space given name, comma form, kana form
		// and affiliation. The last four are built with IFNULL in the select, so they come back as
		// strings even when parts are missing; the number is taken as it is.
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
		// Reads the number, both names and the id in the order of the room selects. With
		// selectAllRooms, the IFNULL wrapping makes missing names empty strings.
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
		
		// Counts the sqlite_master entries of type table with this name in the conference file.
		// The answer is true only when the count's text equals 1.
		SQLiteDatabase db = getReadableDatabase();
		// Escape single quotes so the name stays inside its SQL string literal
    	String query = String.format("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='%s';", String.valueOf(TableName).replace("'", "''"));

    	Cursor c = db.rawQuery(query, null);
    	c.moveToFirst();
    	if (c.getString(0).equals("1")) {
    	    return true;
    	}
    	
    	return false;
	}
	// フィールドから座標点データを作成する
	public RoomPosition createRoomPointData(Cursor inStatement) {
		// Maps a tblRoomPoint row in the order of the room point select. The point and the file
		// name become empty strings when NULL; the pin type, room and sub number are read as
		// integers.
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
		// Maps the number, navigation id and URL in select order; a NULL id or URL becomes an
		// empty string.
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
		// Reads the schedule select column by column, using the kScheduItemData_* order. Positions
		// 11 and 12, the session flag and the bookmarked-abstract count, come from the variant
		// built when the user file is attached. Only an IsBookmarked of exactly 1 marks the
		// session.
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
		// Maps the six base session columns. When the cursor has more than six columns, it also
		// maps the room names, colour, room id and bookmark data, so one mapper serves both the
		// short session select and the room-joined one.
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
			// Folds the session's own flag and its count of bookmarked abstracts into one value:
			// flag 0 with count 3 gives 1, and flag 0 with count 0 gives 0.
			rtnData.mBookmarked = (bookmarked == 0 && abstractBookmarked == 0) ? 0 : 1;
		}

		return rtnData;
	}
	
	// Build session bookmark data from the current cursor row
	public SessionInfo createSessionBookmarkData(Cursor inStatement) {
		// Maps the note-list session select: number, two names, update time, flag, memo and colour
		// at positions 0–6. Nothing is defaulted, so NULL names or memos stay null.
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
		// Builds AppSettingInfo from one tblSetting row in the select order of
		// selectAppSettingInfoData: dates and hours at 1–4, website title and URL pairs at 5–12,
		// the questionnaire URL at 13, then four groups of button, name, profile and greeting at
		// 14–29. Single NULL fields become empty strings.
		rtnData.mConferenceStartDate = (info == null) ? "" : info;
		// Conference end date
		info = inStatement.getString(2);
		rtnData.mConferenceEndDate = (info == null) ? "" : info;
		// Start time hour of day
		info = inStatement.getString(3);
		rtnData.mStartTimeHourOfDay = (info == null) ? "" : info;
		// End time hour of day
		info = inStatement.getString(4);
		// conferenceDayCount and elapseTimeHourOfDay are fixed values set here; they are not read
		// from tblSetting.
		rtnData.mEndTimeHourOfDay = (info == null) ? "" : info;
		// Conference day count
		rtnData.conferenceDayCount = 3;
		// Elapce time hour of day
		rtnData.elapseTimeHourOfDay = 14;

		// Society homepage titles
		rtnData.mSocietyHomePageTitles = new ArrayList<String>();

		// Society homepage title1
		String homepagetitle1  = inStatement.getString(5);
		// Empty or NULL titles and URLs are skipped separately, so list positions can drift apart.
		// Title 2 empty with URL 2 set gives titles [t1, t3] but URLs [u1, u2, u3].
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
		// President entries follow the same skip rule, in groups of four columns: the button title
		// at 14, 18, 22 and 26, the name one column after it, the profile two after and the
		// greeting three after.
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


    /**
     * マイスケジュールのカーソルからのインスタンス生成関数
     */
    public MyScaduleData createMyScadule(Cursor inStatement) {
		
		// Maps tblMyScadule's ID, TITLE, StartDate and EndDate in table order. Strings are not
		// defaulted, so NULL stays null.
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
		
		// Reads the number, flag, calendar id, update and memo at positions 0–4, the table order
		// of tblBookmark and tblSessionBookmark. Only a flag of exactly 1 sets turnOn. Callers
		// that read other tables must select their columns into this order, as
		// bookmarkDatasWithType does for persons.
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
        
        // Expects name, flag, memo, update, which is the order of the person bookmark select
        // rather than the table order. Every NULL string becomes empty.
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
        data.turnOn = (nIsBookmarked == 1);
        data.memo = cStrMemo;
        data.update = cStrUpdate;
        
        
        return data;
    }
	
    /**
     * お知らせのカーソルからのインスタンス生成関数
     */
    public InformationData createInfromationData(Cursor inStatement) {
		
		// Maps the notice select in column order. Text fields default to empty strings, and
		// intRead is copied unchanged into nIsRead.
		int nInformationID = inStatement.getInt(0);
	    String cInformationTitle = inStatement.getString(1);
        String cInformation = inStatement.getString(2);
        String cSenderName = inStatement.getString(3);
        String cPublicDate = inStatement.getString(4);
	    int nIsRead = inStatement.getInt(5);
		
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
        
        // Maps a tblBeacon row in select order. The UUID defaults to an empty string, and the row
        // number becomes beaconID.
        int nNo = inStatement.getInt(0);
        String cUUID = inStatement.getString(1);
        int nMajor = inStatement.getInt(2);
        int nMinor = inStatement.getInt(3);
        int nRoomNo = inStatement.getInt(4);
        int nRange = inStatement.getInt(5);
        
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
	    // Reads all 17 columns of the bookmark-joined exhibitor select. Positions 14–16, the
	    // bookmark flag, memo and update date, exist only in that variant. Every string is
	    // defaulted to empty when NULL.
	    String cExhibitorName = inStatement.getString(1);
        String cExhibitorNameKana = inStatement.getString(2);
	    String cExhibitorLogo = inStatement.getString(3);
	    String cExhibitTitle = inStatement.getString(4);
	    String cExhibitDetail = inStatement.getString(5);
	    String cExhibitProfile = inStatement.getString(6);
	    String cExhibitorVenue = inStatement.getString(7);
        String cExhibitorBooth = inStatement.getString(8);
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
        // Booth name and venue are joined with no separator, booth first: booth A-1 in venue Hall
        // B gives A-1Hall B.
        abstractData.mBooth = cExhibitorBooth + cExhibitorVenue;
        abstractData.mBoothFileName = cExhibitorFileName;
        abstractData.mBoothPoint = cExhibitorBoothPoint;
        abstractData.mExhibitorURL = cExhibitorURL;
        abstractData.mPhoneNumber = cExhibitorTel;
        abstractData.mMailAddress = cExhibitorMail;
        abstractData.exhibitorBookmark = false;
        // Only a stored flag of exactly 1 marks the exhibitor as bookmarked.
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
        
        // Groups consecutive exhibitor rows by the index character KanaIndexString gives for the
        // kana name. Each run is stored under keys 0, 1, 2 in the order met, so input should
        // already be sorted by kana. Index characters a, a, ka give {0: [e1, e2], 1: [e3]}, while
        // a, ka, a give three groups. The cursor is used up and closed here.
        ArrayList<ExhibitorInfo> totalDataArray = new ArrayList<ExhibitorInfo>();
        
        // データ格納配列
        ArrayList<ExhibitorInfo> abstractDatas = null;
        
        // 配列Index
        int keyIndex = 0;
        
        // 前のインデックス文字
        String oldIndexChar = null;
        
        while(inStatement.moveToNext()) {
            
            // 展示者情報の取得
            ExhibitorInfo data = createExhibitorData(inStatement);
            
            // Each exhibitor triggers two more queries on freshly opened exhibitor-file
            // connections, one for categories and one for sessions, so the cost grows with the
            // number of rows.
            data.mCategoryList = selectExhibitCategoryData(data.mExhibitorNo);
            data.mSessionList = selectExhibitSessionData(data.mExhibitorNo);
            
            // 配列が空の時は、新規作成
            if ((abstractDatas == null) || (oldIndexChar == null)) {
                abstractDatas = new ArrayList<ExhibitorInfo>();
                oldIndexChar = KanaIndexString.getCharactorForIndex(data.mExhibitorNameKana);
            }
            
            totalDataArray.add(data);
            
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
        
        // The last run is stored after the loop, because the else branch only saves a run when the
        // next one begins.
        if ((abstractDatas != null) && (abstractDatas.size() > 0)) {
            // Key保存
            exhibitorDatas.put(keyIndex, abstractDatas);
        }
        
        inStatement.close();
        
        return exhibitorDatas;
    }
    
    /**
     * Same consecutive grouping as the exhibitor version, but it uses getCharactorForIndexAll on
     * the kana name and compares index characters ignoring case. Input should come in kana order,
     * as selectPersonDictionaryLikeSearchText provides. The cursor is closed here.
     */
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
        
        // As in the exhibitor version, the final run is saved after the loop whatever its index
        // character is.
        if ((abstractDatas != null) && (abstractDatas.size() > 0)) {
            // Key保存
            if (oldIndexChar.trim().length() == 0) {
            
            }
            exhibitorDatas.put(keyIndex, abstractDatas);
        }
        
		inStatement.close();
        
		return exhibitorDatas;
	}
    
    /**
     * Maps the common-list select. Text columns default to empty strings, and mBanner is true only
     * for a value above 0.
     */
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
        
        // Groups consecutive abstract rows by session number under keys 0, 1, 2 in the order met.
        // Rows that are not adjacent are not merged: sessions 5, 5, 7 give {0: [a, b], 1: [c]},
        // while 5, 7, 5 give three groups. A current session number of 0 counts as no open group.
        // The cursor is closed here.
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
        
        // Stores the final run, which the loop itself only writes once a different session
        // follows.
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
        
            // Builds one LIKE term per non-empty search word, joined by AND, so every word must
            // appear somewhere in the affiliation: words A and B give Attending LIKE '%A%' AND
            // Attending LIKE '%B%'. Single quotes are doubled before formatting.
            StringBuilder sqlMainWhere = new StringBuilder();
            for (String searchText : inSearchTextArray) {
                if (searchText.length() > 0) {
                    if (sqlMainWhere.length() > 0) {
                        sqlMainWhere.append(String.format(" AND"));
                    }
                    // シングルのエスケープ
                    searchText = searchText.replace("'", "''");
                    sqlMainWhere.append(String.format(" tblPerson.Attending LIKE '%%%s%%'", searchText));
                }
            }
            
            // SQL文をつくる
            StringBuilder sqlString = new StringBuilder("SELECT tblPerson.Attending FROM tblPerson WHERE");
            // The society numbers then form an OR group that is closed after the last one, and
            // GROUP BY collapses identical affiliations into a single result.
            sqlString.append(String.format("%s", sqlMainWhere));
            sqlString.append(String.format(" AND ("));
            
            for (int i = 0; i < inSearchFor.size(); i++) {
                Integer societyNoNum = inSearchFor.get(i);
                sqlString.append(String.format("tblPerson.SocietyNo=%d", societyNoNum));
                if (i == inSearchFor.size() - 1) {
                    sqlString.append(String.format(")"));
                } else {
                    sqlString.append(String.format(" OR "));
                }
            }
            
            sqlString.append(String.format(" GROUP BY tblPerson.Attending"));
            
            Cursor statement = database.rawQuery(sqlString.toString(), null);
            
            if (statement != null) {
                
                // The list is sized to the row count. The method returns null only when the
                // database is not open.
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
        
            database.close();
        }
    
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
            
            // Filters tblItem names by every non-empty word, joined with AND. Each hit is returned
            // in a SessionInfo, with the item number as mSessionNo and the name as mSessionName.
            StringBuilder sqlCategoryWhere = new StringBuilder();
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
            
            String sqlString = "SELECT ItemNo, ItemName FROM tblItem WHERE" + String.format("%s", sqlCategoryWhere.toString());
            
            Cursor statement = database.rawQuery(sqlString, null);
            
            if (statement != null) {
                
                AttendingBasicDatas = new ArrayList<SessionInfo>(statement.getCount());
                
                while (statement.moveToNext()) {
                    
                    int nNo = statement.getInt(0);
                    String cTitle = statement.getString(1);
                    
                    SessionInfo data = new SessionInfo();
                    data.mSessionNo = nNo;
                    data.mSessionName = cTitle;
                    
                    // 配列に追加
                    AttendingBasicDatas.add(data);
                }
                
                statement.close();
            }
            
            database.close();
            
        }
        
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
            
            // Returns every tblItem row as an unchecked ContentsInfo; null only when the database
            // is not open.
            Cursor statement = database.rawQuery(sqlString.toString(), null);
            
            if (statement != null) {
                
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


	/**
	 * テキストによって検索、その結果を取得する。
	 * @param inSearchText : 検索ワード
	 * @param inSearchType : 検索タイプ
	 * @return 取得した結果をセッション番号でグループにした多次元配列
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractLikeSearchText(String inSearchText, int inSearchType) {

		// Runs one of several abstract searches, chosen by inSearchType, and groups the hits by
		// session through createAbstractDatasBySession. The base select includes the bookmark
		// columns when the user file attaches. The search text is bound as a parameter, so it
		// needs no quote escaping.
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = new LinkedHashMap<Integer, ArrayList<AbstractBasicData>>();
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			Cursor statement = null;
			StringBuilder sqlString = new StringBuilder((attachUserInfoDataBase(database)) ? "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE" : "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
			ArrayList<String> selectionArgs = new ArrayList<String>();
			if (0 < inSearchText.length()) {

				switch (inSearchType) {

					/** 1：アイテム番号 */
					case 1:
						sqlString.append(" Session.ItemNo = ? ORDER BY tblMain.No ASC");
						selectionArgs.add(inSearchText);
					break;

					/** 2：参加者番号 */
					case 2:
						// Type 2 matches a person number inside the joined host, author and
						// commentator number lists, so searching for 12 also finds a list that
						// holds 112.
						sqlString.append(" IFNULL(tblMain.HostNo,'') || ' ' || IFNULL(tblMain.AuthorNo,'') || ' ' || IFNULL(tblMain.CommentatorNo,'') LIKE '%' || ? || '%' ORDER BY tblMain.No ASC");
						selectionArgs.add(inSearchText);
					break;

					/** 3：所属 */
					case 3:
						// Type 3 searches affiliations: four host columns, the commentator column
						// and AuthorAttending1 to AuthorAttending20, joined with spaces into one
						// string for a single LIKE. The doubled %% survive String.format as single
						// %, giving LIKE '%' || ? || '%'.
						StringBuilder authorAttending = new StringBuilder();
						for (int index = 1; index <= 20; index++) {

							authorAttending.append(String.format(" || ' ' ||  IFNULL(tblMain.AuthorAttending%s,'')", index));
						}
						sqlString.append(String.format(" IFNULL(tblMain.HostAttending1,'') || ' ' ||  IFNULL(tblMain.HostAttending2,'') || ' ' ||  IFNULL(tblMain.HostAttending3,'') || ' ' ||  IFNULL(tblMain.HostAttending4,'') || ' ' ||  IFNULL(tblMain.CommentatorAttending,'')%s LIKE '%%' || ? || '%%' ORDER BY tblMain.No ASC", authorAttending));
						selectionArgs.add(inSearchText);
					break;

					/** 6：ブックマーク */
					case 6:
						// Type 6 binds the text, normally 1, twice. CAST makes the bound string
						// compare as a number, and either the abstract's own bookmark or its
						// session's bookmark qualifies the row.
						sqlString.append(" tblBookmark.IsBookmarked = CAST(? AS NUMERIC) OR tblSessionBookmark.IsBookmarked = CAST(? AS NUMERIC) ORDER BY Session.StartTime ASC, Session.RoomNo ASC");
						selectionArgs.add(inSearchText);
						selectionArgs.add(inSearchText);
					break;

					/** 7：時刻（「会場番号,時刻」または「時刻」） */
					case 7:
						// Type 7 accepts either room,time or just time. With 3,T it keeps
						// abstracts of sessions where StartTime <= T < EndTime in room 3. With
						// only T it tests the abstract's own start and end times instead.
						List<String> arrWhere = Arrays.asList(inSearchText.split(","));
						if (arrWhere.size() > 1) {

							sqlString.append(" Session.StartTime <= ? AND Session.EndTime > ? ");
							selectionArgs.add(arrWhere.get(1));
							selectionArgs.add(arrWhere.get(1));
							if (arrWhere.size() > 1) {

								sqlString.append(" AND Session.RoomNo=? ");
								selectionArgs.add(arrWhere.get(0));
							}
						} else {

							sqlString.append(" tblMain.AbstractStartTime <= ? AND tblMain.AbstractEndTime > ? ");
							selectionArgs.add(arrWhere.get(0));
							selectionArgs.add(arrWhere.get(0));
						}
						sqlString.append(String.format(" ORDER BY Session.RoomNo ASC, tblMain.No ASC, Session.SessionNo ASC, Session.StartTime ASC"));
					break;

					/** 11：セッション番号 */
					case 11:
						sqlString.append(" Session.SessionNo = ? ORDER BY tblMain.No ASC");
						selectionArgs.add(inSearchText);
					break;

					/** 99：演題番号 */
					case 99:
						sqlString.append(" tblMain.No = ? ORDER BY tblMain.No ASC");
						selectionArgs.add(inSearchText);
					break;

					/** その他：抄録本文 */
					default:
						// Any other type, including 0, searches the abstract body, and this branch
						// adds no ORDER BY.
						sqlString.append(" tblMain.Abstract LIKE '%' || ? || '%'");
						selectionArgs.add(inSearchText);
					break;
				}
			}
			statement = database.rawQuery(sqlString.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
			if (null != statement) {

				sessionDatas = createAbstractDatasBySession(statement);
				statement.close();
			}
			database.close();
		}
		return sessionDatas;
	}

	/**
	 * カレンダーと連動した検索、その結果を取得する。
	 * @param inTitle : カレンダー検索タイトル
	 * @param inStartDate : カレンダー検索開始日
	 * @param inEndDate : カレンダー検索終了日
	 * @param inLocation : カレンダー検索場所
	 * @return : 取得した結果をセッション番号でグループにした多次元配列
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractFromCalendar(String inTitle, String inStartDate, String inEndDate, String inLocation) {

		// Finds abstracts that match a calendar event by exact title and exact start and end
		// times, binding the values as parameters. Returns null when the database is not open.
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			Cursor statement = null;
			StringBuilder sqlString = new StringBuilder((attachUserInfoDataBase(database)) ? "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE" : "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
			String[] selectionArgs = null;
			if (0 < inTitle.length()) {

				sqlString.append(" (tblMain.SessionName=? OR tblMain.AbstractTitle=?) AND ((tblMain.AbstractStartTime = ? AND tblMain.AbstractEndTime = ?) OR (tblMain.AbstractStartTime = ? AND tblMain.AbstractEndTime = ?)) ORDER BY tblMain.No ASC");
				selectionArgs = new String[] { inTitle, inTitle, inStartDate, inEndDate, inStartDate, inEndDate };
			}
			statement = database.rawQuery(sqlString.toString(), selectionArgs);
			if (null != statement) {

				sessionDatas = createAbstractDatasBySession(statement);
				statement.close();
			}
			database.close();
		}
		return sessionDatas;
	}

	/**
	 * 会場と連動した検索、その結果を取得する。
	 * @param inRoomId : 会場ID
	 * @param inStartDate : 開始日付
	 * @param inEndDate : 終了日付
	 * @return : 取得した結果をセッション番号でグループにした多次元配列
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractFromRoomNo(int inRoomId, String inStartDate, String inEndDate) {

		// Lists abstracts of sessions in one room, optionally only those sessions that start and
		// end inside the given range, and skips sessions flagged InvalidSearch. The dates are
		// bound as parameters and compared as text.
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			Cursor statement = null;
			StringBuilder sqlString = new StringBuilder((attachUserInfoDataBase(database)) ? "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE" : "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
			sqlString.append(String.format(" Session.RoomNo = %d", inRoomId));
			String[] selectionArgs = null;
			// The range applies only when both ends are non-empty; if either is empty, every
			// session in the room qualifies.
			if (0 < inStartDate.length() && 0 < inEndDate.length()) {

				/** 開始日付 ～ 終了日付 */
				sqlString.append(" AND Session.StartTime >= ? AND Session.EndTime <= ? ");
				selectionArgs = new String[] { inStartDate, inEndDate };
			}
			sqlString.append(String.format(" AND Session.InvalidSearch = 0"));
			statement = database.rawQuery(sqlString.toString(), selectionArgs);
			if (null != statement) {

				sessionDatas = createAbstractDatasBySession(statement);
				statement.close();
			}
			database.close();
		}
		return sessionDatas;
	}

	/**
	 * 複数キーワードでの全文検索結果取得
	 * @param inSearchTextArray : 検索ワードの配列
	 * @param inType : タイトル検索なら0、それ以外は抄録本文検索
	 * @param inSearchFor : 検索すべきソサエティーの番号
	 * @return 取得した結果をセッション番号でグループにした多次元配列
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractLikeSearchTextArray(ArrayList<String> inSearchTextArray, int inType, ArrayList<Integer> inSearchFor) {

		// Multi-word search in which every word must match. Type 0 searches the program number
		// plus the title; other types search the abstract body. Results are limited to the given
		// societies and to searchable sessions, sorted by abstract number, then grouped by
		// session. A query error or running out of memory gives an empty map instead of a failure.
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			Cursor statement = null;
			StringBuilder sqlAbstractWhere = new StringBuilder();
			for (String searchText : inSearchTextArray) {

				if (0 < searchText.length()) {

					if (0 < sqlAbstractWhere.length()) {

						sqlAbstractWhere.append(" AND");
					}
					// Words are spliced into the SQL, so single quotes are doubled. A % or _ typed
					// by the user still acts as a LIKE wildcard.
					searchText = searchText.replace("'", "''");
					if (inType == 0) {

						sqlAbstractWhere.append(String.format(" IFNULL(tblMain.ProgramNo,'') || ' ' || IFNULL(tblMain.AbstractTitle,'') LIKE '%%%s%%'", searchText));
					} else {

						sqlAbstractWhere.append(String.format(" IFNULL(tblMain.Abstract,'') LIKE '%%%s%%'", searchText));
					}
				}
			}
			StringBuilder sqlString = new StringBuilder((attachUserInfoDataBase(database)) ? "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE" : "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
			/** キーワード条件とソサエティ番号の条件を追加 */
			sqlString.append(String.format("(%s AND Session.InvalidSearch = 0)", sqlAbstractWhere));
			sqlString.append(" AND (");
			for(int i = 0; i < inSearchFor.size(); i++) {
				Integer societyNoNum = inSearchFor.get(i);
				// Society numbers are joined with OR inside parentheses: [1, 3] gives AND
				// (Session.SocietyNo=1 OR Session.SocietyNo=3).
				sqlString.append(String.format("Session.SocietyNo=%d", societyNoNum));
				if(i==inSearchFor.size()-1) {
					sqlString.append(String.format(")"));
				}else {
					sqlString.append(String.format(" OR "));
				}
			}
			sqlString.append(String.format(" ORDER BY tblMain.No ASC"));
			try {
				statement = database.rawQuery(sqlString.toString(), null);
				if (null != statement) {

					sessionDatas = createAbstractDatasBySession(statement);
					statement.close();
				}
			} catch(SQLiteException e) {// クエリの実行に失敗した場合
								// sessionDatasを初期化する
				sessionDatas = new LinkedHashMap<Integer, ArrayList<AbstractBasicData>>();
			} catch(OutOfMemoryError e) {// クエリのステートメントを受け取る際にメモリが不足した場合
				// sessionDatasを初期化する
				sessionDatas = new LinkedHashMap<Integer, ArrayList<AbstractBasicData>>();
			}
			database.close();
		}
		return sessionDatas;
	}



	/**
	 * @brief プレゼン情報の取得(時間帯)
	 * @param dateValue
	 * @param timeValue
	 * @return プレゼン情報一覧
	 */
	public ArrayList<AbstractBasicData> selectAbstractDateTime(int dateValue, int timeValue)
	{
		// Lists abstracts for one of three fixed conference days: dateValue 0 to 2 picks the day
		// and timeValue picks all day, morning or afternoon. Times are compared as text. Any other
		// dateValue or timeValue leaves the condition empty and returns an empty list.
		ArrayList<AbstractBasicData> result = null;		
		SQLiteDatabase dataBase = this.getReadableDatabase();

		if(dataBase.isOpen()){
			String startTime = "";
			String middleTime = "";
			String endTime = "";
			
			// 日付の絞り込み検索部分
			StringBuilder sqlAbstractWhere = new StringBuilder();
			for (int i = 0; i < 3; i++) {
				if (i == dateValue) {
					if (i == 0) {
						startTime = "2012/05/17 00:00:00";
						middleTime = "2012/05/17 12:00:00";
						endTime = "2012/05/17 23:59:59";
					} else if (i == 1) {
						startTime = "2012/05/18 00:00:00";
						middleTime = "2012/05/18 12:00:00";
						endTime = "2012/05/18 23:59:59";
					} else {
						startTime = "2012/05/19 00:00:00";
						middleTime = "2012/05/19 12:00:00";
						endTime = "2012/05/19 23:59:59";
					}
					switch (timeValue) {
					case 0:	// 終日
						// All day keeps abstracts that start from midnight up to the day's final
						// second. Morning keeps those that start before noon. Afternoon keeps
						// those that end from noon onward.
						sqlAbstractWhere.append( String.format(" AbstractStartTime >= '%s' AND AbstractStartTime < '%s'" ,startTime,endTime) );
						break;
					case 1:	// 午前
						sqlAbstractWhere.append( String.format(" AbstractStartTime >= '%s' AND AbstractStartTime < '%s'" ,startTime,middleTime) );
						break;
					case 2:	// 午後
						sqlAbstractWhere.append( String.format(" AbstractEndTime < '%s' AND AbstractEndTime >= '%s'" ,endTime,middleTime) );
						break;
					default:
						break;
					}
					break;
				}
			}
			// 有効な検索条件がない場合は処理を抜ける
			if (sqlAbstractWhere.length() == 0) {
				return new ArrayList<AbstractBasicData>();
			}
			
			
			StringBuilder sqlString = new StringBuilder();
			if( attachUserInfoDataBase(dataBase) ){
				sqlString.append(
						"SELECT " +
						"tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, " +
						"Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, " +
						"tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, " +
						"tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, " +
						"tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, " +
						"tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, " +
						"tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, " +
						"tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo " +
						"FROM tblMain " +
						"LEFT OUTER JOIN " +
						"(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
						"LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo " +
						"LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
						"WHERE"
				);
			} else {
				sqlString.append(
						"SELECT " +
						"tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, " +
						"Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, " +
						"tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, " +
						"tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, " +
						"tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, " +
						"tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL " +
						"FROM tblMain " +
						"LEFT OUTER JOIN " +
						"(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
						"WHERE"
				);
			}
			
			sqlString.append(String.format("%s", sqlAbstractWhere.toString()));
			sqlString.append(String.format(" ORDER BY AbstractStartTime ASC, tblMain.RoomID ASC"));

			Cursor cursor = dataBase.rawQuery(sqlString.toString(), null);
			
			if(cursor != null){
				result = new ArrayList<AbstractBasicData>(cursor.getCount());
				while(cursor.moveToNext()){
					AbstractBasicData data = createAbstractListData(cursor);
					if( data != null ) {
						result.add(data);
					}
				}

				cursor.close();
			}
			dataBase.close();
		}
		return result;
	}
	
	
	/**
	 * @brief 番号を指定してプレゼン情報を取得する
	 * @param inNo プレゼン番号またはセッション番号
	 * @param inType 0:プレゼン番号で検索 それ以外:セッション番号で検索
	 * @return プレゼン一覧(セッション毎)
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtNo(Integer inNo, Integer inType){
		// Returns the abstract numbered inNo when inType is 0; otherwise it returns all abstracts
		// of session inNo, grouped by session. Numbers go in through %d, so no escaping is
		// involved. Returns null when the database is not open.
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> result = null;
		SQLiteDatabase dataBase = this.getReadableDatabase();
		if(dataBase.isOpen()){
			StringBuilder sqlString = new StringBuilder();
			
			if( attachUserInfoDataBase(dataBase) ){
				sqlString.append(
						"SELECT " +
						"tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, " +
						"Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, " +
						"tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, " +
						"tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, " +
						"tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, " +
						"tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, " +
						"tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, " +
						"tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo " +
						"FROM tblMain " +
						"LEFT OUTER JOIN " +
						"(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
						"LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo " +
						"LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
						"WHERE"
				);
			} else {
				sqlString.append(
						"SELECT " +
						"tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, " +
						"Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, " +
						"tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, " +
						"tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, " +
						"tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, " +
						"tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL " +
						"FROM tblMain " +
						"LEFT OUTER JOIN " +
						"(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
						"WHERE"
				);
			}
			
			if( inType.intValue() == 0 ){
				sqlString.append(String.format(" tblMain.No = %d", inNo));
			} else {
				sqlString.append(String.format(" Session.SessionNo = %d", inNo));
			}
			
			Cursor cursor = dataBase.rawQuery(sqlString.toString(), null);
			if(cursor != null){
				result = createAbstractDatasBySession(cursor);
				cursor.close();
			}
			dataBase.close();
		}
		return result;
	}

	 /**
	  * @brief スケジュールに含まれる登録情報から該当するプレゼン情報を取得する
	  * @param inScheduleSessionNoList セッション番号一覧
	  * @return プレゼン一覧(SessionNo順)
	  */
	 public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtNoList(ArrayList<Integer> inScheduleSessionNoList){
	  // Lists the abstracts of the given sessions, grouped by session. Non-positive numbers are
	  // skipped, so [4, 0, 9] gives tblMain.SessionNo IN (4 , 9). No ORDER BY is added, so the
	  // grouping follows the order in which SQLite returns rows.
	  LinkedHashMap<Integer, ArrayList<AbstractBasicData>> result = null;
	  SQLiteDatabase dataBase = this.getReadableDatabase();
	  if(dataBase.isOpen()){
	   StringBuilder sqlString = new StringBuilder();
	   
	   if( attachUserInfoDataBase(dataBase) ){
	    sqlString.append(
	     "SELECT " +
	     "tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, " +
	     "Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, " +
	     "tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, " +
	     "tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, " +
	     "tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, " +
	     "tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, " +
	     "tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, " +
	     "tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo " +
	     "FROM tblMain " +
	     "LEFT OUTER JOIN " +
	     "(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
	     "LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo " +
	     "LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
	     "WHERE");
	   } else {
	    sqlString.append(
	     "SELECT " +
	     "tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, " +
	     "Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, " +
	     "tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, " +
	     "tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, " +
	     "tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, " +
	     "tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL " +
	     "FROM tblMain " +
	     "LEFT OUTER JOIN " +
	     "(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
	     "WHERE"
	    );
	   }

	   StringBuilder sqlNoWhere = new StringBuilder();
	   for(int i = 0; i < inScheduleSessionNoList.size(); i++ ) {
	    Integer scheduleSessionNo = inScheduleSessionNoList.get(i);
	    
	    if( scheduleSessionNo > 0 ){
	     if( sqlNoWhere.length() > 0 ) sqlNoWhere.append(" , ");
	     sqlNoWhere.append(String.format("%d", scheduleSessionNo));

	    }
	   }
	   if( sqlNoWhere.length() > 0 ){
	    sqlString.append( String.format(" tblMain.SessionNo IN (%s)", sqlNoWhere));

	   }
	   Cursor cursor = dataBase.rawQuery(sqlString.toString(), null);
	   if(cursor != null){
	    result = createAbstractDatasBySession(cursor);
	    cursor.close();
	   }
	   dataBase.close();
	  }
	  return result;
	 }

	 /**
	  * @brief 指定した人物が関わるプレゼン情報を取得する
	  * @param inPersonInfos 人物情報一覧
	  * @return プレゼン一覧(No順)
	  */
	 public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtPersons(ArrayList<PersonInfo> inPersonInfos){
	  // Lists abstracts in which any of the given people has any role. There is one select per
	  // person, joined with UNION, which removes duplicate rows; the final ORDER BY sorts the
	  // whole union. Each number is bound as %number% against the joined role lists, so 7 also
	  // matches 17 or 70.
	  LinkedHashMap<Integer, ArrayList<AbstractBasicData>> result = null;
	  SQLiteDatabase dataBase = this.getReadableDatabase();
	  if(dataBase.isOpen()){
	   boolean isAttachUserDataBase = attachUserInfoDataBase(dataBase);
	   
	   StringBuilder sqlString = new StringBuilder();
	   ArrayList<String> selectionArgs = new ArrayList<String>();
	   for( PersonInfo personInfo : inPersonInfos ){
	    if( personInfo != null ){
	     if( sqlString.length() > 0 ){ sqlString.append(" UNION "); }
	     
	     if( isAttachUserDataBase ){
	      sqlString.append(String.format(
	       "SELECT " +
	       "tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, " +
	       "Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, " +
	       "tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, " +
	       "tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, " +
	       "tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, " +
	       "tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, " +
	       "tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, " +
	       "tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo " +
	       "FROM tblMain " +
	       "LEFT OUTER JOIN " +
	       "(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
	       "LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo " +
	       "LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
	       "WHERE"
	      ));
	     } else {
	      sqlString.append(String.format(
	       "SELECT " +
	       "tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, " +
	       "Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, " +
	       "tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, " +
	       "tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, " +
	       "tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, " +
	       "tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL " +
	       "FROM tblMain " +
	       "LEFT OUTER JOIN " +
	       "(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
	       "WHERE"
	      ));
	     }
	
	     sqlString.append(" IFNULL(tblMain.HostNo,'') || ' ' || IFNULL(tblMain.PresenterNo,'') || ' ' || IFNULL(tblMain.AuthorNo,'') || ' ' || IFNULL(tblMain.CommentatorNo,'') LIKE ?");
	     selectionArgs.add("%" + personInfo.mPersonNo + "%");
	    }
	   }
	   
	   sqlString.append( String.format(" ORDER BY tblMain.No ASC") );
	
	   Cursor cursor = dataBase.rawQuery(sqlString.toString(), selectionArgs.toArray(new String[0]));
	   if(cursor != null){
	    result = createAbstractDatasBySession( cursor );
	    cursor.close();
	   }
	   dataBase.close();
	  }
	  return result;
	 }

	 /**
	  * @brief 指定した人物が関わるプレゼン情報を取得する(タイムスケジュール用)
	  * @param inPersonInfos 人物情報一覧
	  * @param type 0:座長 1:演者 2:共同演者 3:コメンテーター
	  * @return プレゼン一覧(開始時刻順)
	  */
	 public ArrayList<AbstractBasicData> selectAbstractAtPersonSchedule(ArrayList<PersonInfo> inPersonInfos,int type){
	  // Like selectAbstractAtPersons, but matches only one role column: 0 host, 1 presenter, 2
	  // author, 3 commentator. Returns a flat list ordered by abstract start time. For a type
	  // outside 0–3, no condition is appended to any select.
	  ArrayList<AbstractBasicData> results = new ArrayList<AbstractBasicData>();
	  
	  SQLiteDatabase dataBase = this.getReadableDatabase();
	  if(dataBase.isOpen()){
	   boolean isAttachUserDataBase = attachUserInfoDataBase(dataBase);
	   
	   StringBuilder sqlString = new StringBuilder();
	   ArrayList<String> selectionArgs = new ArrayList<String>();
	   for( PersonInfo personInfo : inPersonInfos ){
	    if( personInfo != null ){
	     if( sqlString.length() > 0 ){ sqlString.append(" UNION "); }
	     
	     if( isAttachUserDataBase ){
	      sqlString.append(String.format(
	       "SELECT " +
	       "tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, " +
	       "Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, " +
	       "tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, " +
	       "tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, " +
	       "tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, " +
	       "tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, " +
	       "tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, " +
	       "tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo " +
	       "FROM tblMain " +
	       "LEFT OUTER JOIN " +
	       "(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
	       "LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo " +
	       "LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
	       "WHERE"
	      ));
	     } else {
	      sqlString.append(String.format(
	       "SELECT " +
	       "tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, " +
	       "Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, " +
	       "tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, " +
	       "tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, " +
	       "tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, " +
	       "tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL " +
	       "FROM tblMain " +
	       "LEFT OUTER JOIN " +
	       "(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
	       "WHERE"
	      ));
	     }
	
	     if( type == 0 ){
	      sqlString.append(" IFNULL(tblMain.HostNo,'') LIKE ?");
	      selectionArgs.add("%" + personInfo.mPersonNo + "%");
	     } else if( type == 1 ){
	      sqlString.append(" IFNULL(tblMain.PresenterNo,'') LIKE ?");
	      selectionArgs.add("%" + personInfo.mPersonNo + "%");
	     } else if( type == 2 ){
	      sqlString.append(" IFNULL(tblMain.AuthorNo,'') LIKE ?");
	      selectionArgs.add("%" + personInfo.mPersonNo + "%");
	     } else if( type == 3 ){
	      sqlString.append(" IFNULL(tblMain.CommentatorNo,'') LIKE ?");
	      selectionArgs.add("%" + personInfo.mPersonNo + "%");
	     }
	    }
	   }
	   
	   sqlString.append( String.format(" ORDER BY tblMain.AbstractStartTime ASC") );
	
	   Cursor cursor = dataBase.rawQuery(sqlString.toString(), selectionArgs.toArray(new String[0]));
	   if(cursor != null){
	    while(cursor.moveToNext()) {
	     AbstractBasicData tmpData = createAbstractListData( cursor );
	     if( tmpData != null ) {
	      results.add(tmpData);
	     }
	    }
	    
	    cursor.close();
	   }
	   dataBase.close();
	  }
	  return results;
	 }


	/**
	 * ブックマーク済み、またはメモ付きの演題をSessionごとに取り出す、 ソートしない
	 * @param isMemo trueならメモ付き、falseならブックマーク済み
	 * @return
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtBookmark(boolean isMemo) {
		// Lists abstracts that have a memo (isMemo true) or a bookmark flag of 1, grouped by
		// session, with no ORDER BY. Both tests read tblBookmark, which is only reachable when the
		// user file attaches.
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			
			boolean isAttach = attachUserInfoDataBase(database);
			StringBuilder sqlString = new StringBuilder();
			if (isAttach) {
				sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
			} else {
				sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
			}
			if (isMemo) {
				sqlString.append(String.format(" LENGTH(tblBookmark.strMemo) > 0"));
			} else {
				sqlString.append(String.format(" tblBookmark.IsBookmarked = 1"));
			}
			
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				sessionDatas = createAbstractDatasBySession(statement);
				statement.close();
			}
			database.close();
		}
		return sessionDatas;
	}
	
	/**
	 * 閲覧履歴のある演題を新しい順に最大100件、Sessionごとに取り出す
	 * @param inSearchFor
	 * @return
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractHistory(ArrayList<Integer> inSearchFor) {
		// Lists up to 100 abstracts that have a browse time, newest first by the datBrowse text,
		// limited to the given societies and to searchable sessions, then grouped by session.
		// Grouping only joins adjacent rows, so one session can appear in several groups when its
		// abstracts were viewed at different times.
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			
			boolean isAttach = attachUserInfoDataBase(database);
			StringBuilder sqlString = new StringBuilder();
			if (isAttach) {
				sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
			} else {
				sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
			}
			sqlString.append(" Session.InvalidSearch = 0 AND LENGTH(tblBookmark.datBrowse) > 0");
			
			sqlString.append(" AND (");
			for (int i=0;i<inSearchFor.size();i++) {
				Integer societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("Session.SocietyNo=%d", societyNoNum));
				if (i == (inSearchFor.size() - 1)) {
					sqlString.append(String.format(")"));
				} else {
					sqlString.append(String.format(" OR "));
				}
			}
			sqlString.append(" ORDER BY tblBookmark.datBrowse DESC");
			sqlString.append(" LIMIT 100");
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				sessionDatas = createAbstractDatasBySession(statement);
				statement.close();
			}
			database.close();
		}
		return sessionDatas;
	}

	/**
	 * キーワードを持つ演題をNo順にSessionごとに取り出す
	 * @param inKeyword
	 * @return
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtKeyword(String inKeyword) {
		// Lists abstracts where one of the three keyword columns equals the keyword exactly. The
		// bound value has to equal a whole keyword, so partial words do not match.
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
		
			boolean isAttach = attachUserInfoDataBase(database);
			StringBuilder sqlString = new StringBuilder();
			if (isAttach) {
				sqlString.append(String.format("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE"));
			} else {
				sqlString.append(String.format("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE"));
			}

			sqlString.append(" ? IN (tblMain.AbstractKeyword1, tblMain.AbstractKeyword2, tblMain.AbstractKeyword3)");
			sqlString.append(String.format(" ORDER BY tblMain.No ASC"));
			Cursor statement = database.rawQuery(sqlString.toString(), new String[] { inKeyword });
			
			if (statement != null) {
				sessionDatas = createAbstractDatasBySession(statement);
				statement.close();
			}
			database.close();
		}
		return sessionDatas;
	}

	public ArrayList<PersonInfo> selectPersonLikeSearchText(
			ArrayList<String> inSearchTextArray, boolean inPersonInfo, ArrayList<Integer> inSearchFor) 
	{
		// Searches people by every non-empty word across names and kana, and also the affiliation
		// when inPersonInfo is set, within the given societies, sorted by kana. Without
		// inPersonInfo, GROUP BY name keeps one row for each distinct full name. A query error
		// returns null.
		ArrayList<PersonInfo> authorListDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			StringBuilder sqlPersonWhere = new StringBuilder();
			final String searchFormat;
            if (inPersonInfo) {
                searchFormat =" IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') || ' ' || IFNULL(tblPerson.Attending,'') LIKE '%%%s%%'";
            } else {
            	searchFormat =" IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') LIKE '%%%s%%'";
            }
            
			for(String searchText : inSearchTextArray) {
				if (searchText.length() > 0) {
					if (sqlPersonWhere.length() > 0) {
						sqlPersonWhere.append(" AND");
					}
					searchText = searchText.replace("'", "''");
					sqlPersonWhere.append(String.format(searchFormat, searchText));
				}
			}

			// name is surname, space, given name. comma is given name, comma, surname, or just the
			// surname when there is no given name. name_kana falls back to the surname kana in the
			// same way.
			StringBuilder sqlString = new StringBuilder(
					"SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, " +
					"IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE");
			sqlString.append(String.format("%s", sqlPersonWhere.toString()));
			sqlString.append(" AND (");
			for (int i=0;i<inSearchFor.size();i++) {
				Integer societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblPerson.SocietyNo=%d", societyNoNum));
				if (i == (inSearchFor.size() - 1)) {
					sqlString.append(String.format(")"));
				} else {
					sqlString.append(String.format(" OR "));
				}
			}
			if (! inPersonInfo) {
				sqlString.append(String.format(" GROUP BY name"));
			}
			sqlString.append(String.format(" ORDER BY name_kana ASC"));

			try {
				Cursor statement = database.rawQuery(sqlString.toString(), null);
				if (statement != null) {
					authorListDatas = new ArrayList<PersonInfo>(statement.getCount());
					while(statement.moveToNext()) {
						PersonInfo data = createPersonInfoData(statement);
						authorListDatas.add(data);
					}
					statement.close();
				}
			    
			} catch (android.database.sqlite.SQLiteException e) {
			    authorListDatas = null;			    
			} finally {
				database.close();
			}
		}
		return authorListDatas;
	}

	/**
	 * 検索文字列に一致する人情報を頭文字ごとに取り出します
	 * 
	 * @param inSearchTextArray
	 * @return
	 */
	public LinkedHashMap<Integer, ArrayList<PersonInfo> > selectPersonDictionaryLikeSearchText(
			ArrayList<String> inSearchTextArray, boolean inPersonInfo, ArrayList<Integer> inSearchFor)
	{
		// Same search as selectPersonLikeSearchText, but it accepts an empty word list and returns
		// people grouped by kana index character through createPersonDataDictionay. A query error
		// gives an empty map.
		LinkedHashMap<Integer, ArrayList<PersonInfo> > appDatas = null;

		SQLiteDatabase database = getReadableDatabase();
		
		if (database.isOpen()) {
			StringBuilder sqlPersonWhere = new StringBuilder();
			final String searchFormat;
            if (inPersonInfo) {
                searchFormat =" IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') || ' ' || IFNULL(tblPerson.Attending,'') LIKE '%%%s%%'";
            } else {
            	searchFormat =" IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') LIKE '%%%s%%'";
            }

			for(String searchText : inSearchTextArray) {
				if (searchText.length() > 0) {
					if (sqlPersonWhere.length() > 0) {
						sqlPersonWhere.append(" AND");
					}
					searchText = searchText.replace("'", "''");
					sqlPersonWhere.append(String.format(searchFormat, searchText));
				}
			}

			/*
			 * First set up the SQL SELECT, FROM and WHERE statement
			 */
			StringBuilder sqlString = new StringBuilder(
					"SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, " +
					"IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE");
			if (sqlPersonWhere.length() > 0) {
				sqlString.append(String.format("%s", sqlPersonWhere.toString()));
			}
			// With no search words, the WHERE starts directly with the society group, for example
			// WHERE (tblPerson.SocietyNo=1 OR tblPerson.SocietyNo=2).
			if (sqlPersonWhere.length() > 0) {
				sqlString.append(" AND (");
			} else {
				sqlString.append(" (");
			}
			for (int i=0;i<inSearchFor.size();i++) {
				Integer societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblPerson.SocietyNo=%d", societyNoNum));
				if (i == (inSearchFor.size() - 1)) {
					sqlString.append(String.format(")"));
				} else {
					sqlString.append(String.format(" OR "));
				}
			}
			if (! inPersonInfo) {
				sqlString.append(String.format(" GROUP BY name"));
			}
			// name_kana is ' ' evaluates to 1 for a kana of exactly one space and to 0 otherwise,
			// so those rows sort after the rest before the kana order applies.
			sqlString.append(String.format(" ORDER BY name_kana is ' ' ASC, name_kana ASC"));

			try {
				Cursor statement = database.rawQuery(sqlString.toString(), null);
				if (statement != null) {
					appDatas = createPersonDataDictionay(statement);
					statement.close();
				}

			} catch (android.database.sqlite.SQLiteException e) {
			    appDatas = new LinkedHashMap<Integer, ArrayList<PersonInfo> >();
			} finally {
				database.close();
			}
		}
		return appDatas;
	}

	public ArrayList<PersonInfo> selectPersonAtAttending(
			String inAttending) 
	{
		// Returns everyone whose affiliation equals the text exactly, after single quotes are
		// doubled. A NULL affiliation compares as an empty string, so an empty text finds people
		// who have none.
		ArrayList<PersonInfo> authorListDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			inAttending = inAttending.replace("'", "''");

			Cursor statement = database.rawQuery(
					"SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, " +
					"IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE" + 
					String.format(" IFNULL(tblPerson.Attending,'') == '%s'", inAttending) +
					String.format(" ORDER BY name_kana ASC"), null);

			if (statement != null) {
				authorListDatas = new ArrayList<PersonInfo>(statement.getCount());
				while(statement.moveToNext()) {
					PersonInfo data = createPersonInfoData(statement);
					authorListDatas.add(data);
				}
				statement.close();
			}
			database.close();
		}
		return authorListDatas;
	}

	public ArrayList<PersonInfo> selectPersonAtPersonName(
			String inName) 
	{
		// Returns people whose full name, surname space given name, equals the text exactly.
		// SQLite lets the WHERE clause refer to the select alias name.
		ArrayList<PersonInfo> authorListDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			inName = inName.replace("'", "''");

			Cursor statement = database.rawQuery(
					"SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, " +
					"IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE" + 
					String.format(" name == '%s'", inName) +
					String.format(" ORDER BY name_kana ASC"), null);
			if (statement != null) {
				authorListDatas = new ArrayList<PersonInfo>(statement.getCount());
				while(statement.moveToNext()) {
					PersonInfo data = createPersonInfoData(statement);
					authorListDatas.add(data);
				}
				statement.close();
			}
			database.close();
		}
		return authorListDatas;
	}


	public ArrayList<SessionInfo> selectSessionAtTexts(ArrayList<String> inSearchTextArray,ArrayList<Integer> inSearchFor)
	{
		// Searches sessions whose two names contain every non-empty word, skipping InvalidSearch
		// sessions and keeping only the given societies. The select joins session bookmarks, so
		// the user file is attached first. Returns null on a query error.
		ArrayList<SessionInfo> sessionListDatas = new ArrayList<SessionInfo>();
		SessionInfo appData = new SessionInfo();
		SQLiteDatabase database = null;

		database = getReadableDatabase();
		this.attachUserInfoDataBase(database);

		if(database.isOpen())
		{
			StringBuilder sqlString = new StringBuilder("SELECT tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.RoomNo, tblSession.StartTime, tblSession.EndTime, tblRoom.RoomName1, tblRoom.RoomName2, tblSession.CategoryColor, tblRoom.RoomID, tblSessionBookmark.IsBookmarked, (SELECT COUNT(*) FROM tblMain LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo WHERE tblMain.SessionNo = tblSession.SessionNo AND tblBookmark.IsBookmarked = 1) FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo LEFT OUTER JOIN tblSessionBookmark ON tblSession.SessionNo = tblSessionBookmark.SessionNo");
			StringBuilder sqlAbstractWhere = new StringBuilder();

			//検索ワード
			for(String searchText : inSearchTextArray)
			{
				if(searchText.length()>0)
				{
					if(sqlAbstractWhere.length() > 0)
					{
						sqlAbstractWhere.append(" AND");
					}
					searchText = searchText.replace("'","''");
					sqlAbstractWhere.append(String.format(" IFNULL(tblSession.SessionName,'') || ' ' || IFNULL(tblSession.SessionName2,'') LIKE '%%%s%%'",searchText));

				}
			}
			sqlString.append(String.format(" WHERE %s",sqlAbstractWhere));
			sqlString.append(String.format(" AND tblSession.InvalidSearch = 0"));

			sqlString.append(" AND (");
			for(int i = 0;i<inSearchFor.size();i++)
			{
				Integer societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblSession.SocietyNo=%d",societyNoNum));
				if(i==inSearchFor.size()-1)
				{
					sqlString.append(String.format(")"));
				}else{
					sqlString.append(String.format(" OR "));
				}
			}


			try
			{
				Cursor statement;
				statement = database.rawQuery(sqlString.toString(),null );

				if(statement != null)
				{
					while(statement.moveToNext())
					{
						appData = createSessionInfoData(statement);
						sessionListDatas.add(appData);
					}
					statement.close();
				}
			}
			catch (SQLiteException sqle)
			{
				return null;
			}
			finally
			{
				database.close();
			}
		}
		return sessionListDatas;
	}

	public ArrayList<SessionInfo> selectSessionAtBookmark(boolean isMemo)
	{
		// Lists session note entries that have a memo (isMemo true) or a bookmark flag of 1, each
		// read through createSessionBookmarkData.
		ArrayList<SessionInfo> sessionListDatas = new ArrayList<SessionInfo>();
		SessionInfo appData = new SessionInfo();
		SQLiteDatabase database = null;
		database = getReadableDatabase();
		this.attachUserInfoDataBase(database);
		if(database.isOpen())
		{
			Cursor statement;
			StringBuilder sqlString = new StringBuilder("SELECT BOOK.SessionNo, SESSION.SessionName, SESSION.SessionName2, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo, SESSION.CategoryColor FROM tblSessionBookmark AS BOOK LEFT JOIN tblSession AS SESSION ON BOOK.SessionNo = SESSION.SessionNo WHERE ");

			if(isMemo == true)
			{
				sqlString.append("LENGTH(BOOK.strMemo) > 0");
			}
			else
			{
				sqlString.append("BOOK.IsBookmarked = 1");
			}

			statement = database.rawQuery(sqlString.toString(),null);

			if(statement != null)
			{
				while(statement.moveToNext())
				{

					appData = createSessionBookmarkData(statement);
					if(appData != null)sessionListDatas.add(appData);
				}
			}

			database.close();
		}

		return sessionListDatas;
	}

	public LinkedHashMap<Integer, ArrayList<SessionInfo>> selectSessionAtNowSession(String inNowDate,int inRoomNo,ArrayList<Integer> inSearchFor)
	{
		// Finds sessions running at inNowDate, that is StartTime <= now < EndTime compared as
		// text. InvalidSearch sessions are skipped, only the given societies are kept, and
		// consecutive rows are grouped by room. A positive inRoomNo limits the result to that room
		// and adds no ORDER BY.
		LinkedHashMap<Integer, ArrayList<SessionInfo>>  sessionListDatas = new LinkedHashMap<Integer, ArrayList<SessionInfo>>();
		SessionInfo appData = new SessionInfo();
		SQLiteDatabase database = null;
		database = getReadableDatabase();
		this.attachUserInfoDataBase(database);

		if(database.isOpen())
		{
			StringBuilder sqlString = new StringBuilder("SELECT tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.RoomNo, tblSession.StartTime, tblSession.EndTime, tblRoom.RoomName1, tblRoom.RoomName2, tblSession.CategoryColor, tblRoom.RoomID, tblSessionBookmark.IsBookmarked, (SELECT COUNT(*) FROM tblMain LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo WHERE tblMain.SessionNo = tblSession.SessionNo AND tblBookmark.IsBookmarked = 1) FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo LEFT OUTER JOIN tblSessionBookmark ON tblSession.SessionNo = tblSessionBookmark.SessionNo");
			StringBuilder sqlAbstractWhere = new StringBuilder();

			String appDate = inNowDate.replaceAll("'", "''");
			sqlAbstractWhere.append(String.format(" tblSession.StartTime <= '%s' AND tblSession.EndTime > '%s' ",appDate,appDate));
			sqlString.append(String.format(" WHERE %s",sqlAbstractWhere));
			sqlString.append(" AND tblSession.InvalidSearch = 0");
			sqlString.append(String.format(" AND ("));
			for(int i = 0;i<inSearchFor.size();i++)
			{
				Integer societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblSession.SocietyNo=%d",societyNoNum));
				if(i==inSearchFor.size()-1)
				{
					sqlString.append(String.format(")"));
				}else{
					sqlString.append(String.format(" OR "));
				}
			}
			if(inRoomNo > 0)
			{
				sqlString.append(String.format(" AND tblSession.RoomNo=%d",inRoomNo));
			}else{
				sqlString.append(" ORDER BY tblSession.RoomNo ASC");
			}

			Cursor statement;
			statement = database.rawQuery(sqlString.toString(),null );

			if(statement != null)
			{
				ArrayList<SessionInfo>tmpSessionDataSource = null;
				int KeyIndex = 0;
				int tmpRoomNo = 0;
				while(statement.moveToNext())
				{
					appData = createSessionInfoData(statement);
					if(appData != null)
					{
						if(tmpSessionDataSource == null || tmpRoomNo ==0)
						{
							tmpSessionDataSource = new ArrayList<SessionInfo>();
							tmpRoomNo = appData.mRoomNo;
						}

						if(tmpRoomNo == appData.mRoomNo)
						{
							tmpSessionDataSource.add(appData);
						}else{
							sessionListDatas.put(KeyIndex++, tmpSessionDataSource);
							tmpSessionDataSource = new ArrayList<SessionInfo>();
							tmpSessionDataSource.add(appData);
							tmpRoomNo = appData.mRoomNo;
						}
					}
					// The open group is put into the map again after every row, so the last group
					// ends up stored without a step after the loop: rooms 1, 1, 2 give {0: [a, b],
					// 1: [c]}.
					if(tmpSessionDataSource != null)
					{
						sessionListDatas.put(KeyIndex, tmpSessionDataSource);
					}
				}
				statement.close();
			}
			database.close();
		}
		return sessionListDatas;
	}

	public LinkedHashMap<Integer, ArrayList<SessionInfo>> selectSessionAtNextSession(String inNowDate,int inRoomNo,boolean inOnce,boolean inToday,ArrayList<Integer> inSearchFor)
	{
		// Finds sessions that start at or after inNowDate. With inToday set, they must also start
		// no later than 23:59 of that same day. Results are grouped by room as in
		// selectSessionAtNowSession. With inOnce, each room group keeps only its first session,
		// which is the earliest because rows are ordered by start time.
		LinkedHashMap<Integer, ArrayList<SessionInfo>>  sessionListDatas = new LinkedHashMap<Integer, ArrayList<SessionInfo>>();
		SessionInfo appData = new SessionInfo();
		SQLiteDatabase database = null;
		database = getReadableDatabase();
		this.attachUserInfoDataBase(database);

		if(database.isOpen())
		{
			StringBuilder sqlString = new StringBuilder("SELECT tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.RoomNo, tblSession.StartTime, tblSession.EndTime, tblRoom.RoomName1, tblRoom.RoomName2, tblSession.CategoryColor, tblRoom.RoomID, tblSessionBookmark.IsBookmarked, (SELECT COUNT(*) FROM tblMain LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo WHERE tblMain.SessionNo = tblSession.SessionNo AND tblBookmark.IsBookmarked = 1) FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo LEFT OUTER JOIN tblSessionBookmark ON tblSession.SessionNo = tblSessionBookmark.SessionNo");
			StringBuilder sqlAbstractWhere = new StringBuilder();

			String appDate = inNowDate.replaceAll("'", "''");
			String appDay;
			// The day is the part of inNowDate before the first space, so a value D T gives the
			// cap D 23:59.
			List<String> inTimes = Arrays.asList(inNowDate.split(" "));
			if(inTimes.size()>0)
			{
				appDay = inTimes.get(0);
			}else{
				appDay ="2100/01/01" ;
			}
			String appMidnight = String.format("%s 23:59", appDay);

			sqlAbstractWhere.append(String.format(" tblSession.StartTime >= '%s'",appDate));

			if(inToday)
			{
				sqlAbstractWhere.append(String.format(" AND tblSession.StartTime <= '%s'",appMidnight));
			}

			sqlString.append(String.format(" WHERE %s",sqlAbstractWhere));
			sqlString.append(" AND tblSession.InvalidSearch = 0");
			sqlString.append(String.format(" AND ("));
			for(int i = 0;i<inSearchFor.size();i++)
			{
				Integer societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblSession.SocietyNo=%d",societyNoNum));
				if(i==inSearchFor.size()-1)
				{
					sqlString.append(String.format(")"));
				}else{
					sqlString.append(String.format(" OR "));
				}
			}

			if(inRoomNo > 0)
			{
				sqlString.append(String.format("AND tblSession.RoomNo=%d ORDER BY tblSession.StartTime ASC",inRoomNo));
			}else{
				sqlString.append(" ORDER BY tblSession.RoomNo ASC, tblSession.StartTime ASC");
			}


			Cursor statement;

			statement = database.rawQuery(sqlString.toString(),null );
			if(statement != null)
			{
				ArrayList<SessionInfo>tmpSessionDataSource = null;
				int KeyIndex = 0;
				int tmpRoomNo = 0;
				while(statement.moveToNext())
				{
					appData = createSessionInfoData(statement);
					if(appData != null)
					{
						if(tmpSessionDataSource == null || tmpRoomNo ==0)
						{
							tmpSessionDataSource = new ArrayList<SessionInfo>();
							tmpRoomNo = appData.mRoomNo;
						}

						if(tmpRoomNo == appData.mRoomNo)
						{
							if(inOnce)
							{
								if(tmpSessionDataSource.size()==0)tmpSessionDataSource.add(appData);
							}else
							{
								tmpSessionDataSource.add(appData);
							}

						}else{
							sessionListDatas.put(KeyIndex++, tmpSessionDataSource);
							tmpSessionDataSource = new ArrayList<SessionInfo>();
							tmpSessionDataSource.add(appData);
							tmpRoomNo = appData.mRoomNo;
						}
					}
					if(tmpSessionDataSource != null)
					{
						sessionListDatas.put(KeyIndex, tmpSessionDataSource);
					}
				}
				statement.close();
			}
			database.close();
		}
		return sessionListDatas;
	}

	//詳細情報データ取得
	public ArrayList<InformationData> selectInformationData(boolean inAll)
	{
		// Lists notices not marked deleted, newest first by the strPublicDate text. With inAll
		// false, only unread notices are returned. Returns null when the user file is missing.
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		ArrayList<InformationData> appDatas = null;
		/* データベースファイル存在チェック */
		File fm = new File(dataBasePath);

		if (!fm.exists()) {
			return appDatas;
		}

		appDatas = new ArrayList<InformationData>();

		/* InformationDataから情報取得 */
		UserInfoOpenHelper userDB = new UserInfoOpenHelper(this.mContext);

		SQLiteDatabase database = null;

		database = userDB.getWritableDatabase();

		if (database.isOpen())
		{
			Cursor statement;
	        StringBuilder sqlString = new StringBuilder("SELECT intInformationID, strInformationTitle, strInformation, strSenderName, strPublicDate, intRead FROM tblInformation WHERE intDelete = 0");
	        if(!inAll)
	        {
	        	sqlString.append(String.format(" AND intRead = 0"));
	        }
	        sqlString.append(String.format(" ORDER BY strPublicDate DESC"));

	        statement = database.rawQuery(sqlString.toString(),null );

			if (statement != null)
			{
				while(statement.moveToNext())
				{
				    InformationData appData = null;
				    appData = createInfromationData(statement);
				    if(appData != null)
				    {
				    	appDatas.add(appData);
				    }
				}
				statement.close();
			}
			database.close();
		}
		return appDatas;
	}

	//詳細情報データ登録
	public boolean setInformationData(ArrayList<InformationData> inInformations)
	{
		// Upserts each notice by intInformationID. Both paths set intRead to 0, so a notice sent
		// again becomes unread again, and both copy intDelete from the input. Single quotes in
		// text fields are replaced by double-quote characters rather than escaped, so the stored
		// text differs there. Returns true once any statement has run.
		boolean bRet = false;
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		/* データベースファイル存在チェック */
		File fm = new File(dataBasePath);

		if (!fm.exists()) {
			return bRet;
		}

		/* ユーザー情報データベースを開く */
		UserInfoOpenHelper userDB = new UserInfoOpenHelper(this.mContext);

		SQLiteDatabase database = null;

		database = userDB.getWritableDatabase();

		if (database.isOpen())
		{
			for(int index = 0; index < inInformations.size(); ++index)
			{
				Cursor statement;
		        StringBuilder sqlString = new StringBuilder();
		        String appSql = null;
		        HashMap<ArrayList<InformationData>,Integer>infDic =new HashMap<ArrayList<InformationData>,Integer>();
		        infDic.put(inInformations,index);

		        appSql = String.format("SELECT * FROM tblInformation WHERE intInformationID=%d", inInformations.get(index).nInformationID);
		        boolean isExist = isExistedData(database,appSql);

		        if(isExist)
		        {
			        sqlString.append(String.format("UPDATE tblInformation SET strInformationTitle='%s', strInformation='%s', strSenderName='%s', strPublicDate='%s', intRead=0, intDelete=%d WHERE intInformationID=%d",
	        				inInformations.get(index).cInformationTitle.replaceAll("'", "\""), inInformations.get(index).cInformation.replaceAll("'", "\""), inInformations.get(index).cSenderName.replaceAll("'", "\""), inInformations.get(index).cPublicDate.replaceAll("'", "\""), inInformations.get(index).nIsDelete, inInformations.get(index).nInformationID));

		        }else
		        {
			        sqlString.append(String.format("INSERT INTO tblInformation VALUES(%d, '%s', '%s', '%s', '%s', 0, %d)",
			        		inInformations.get(index).nInformationID, inInformations.get(index).cInformationTitle.replaceAll("'", "\""), inInformations.get(index).cInformation.replaceAll("'", "\""), inInformations.get(index).cSenderName.replaceAll("'", "\""), inInformations.get(index).cPublicDate.replaceAll("'", "\""), inInformations.get(index).nIsDelete));

		        }

		        statement = database.rawQuery(sqlString.toString(),null );

				if (statement != null)
				{
			        try
			        {
						// 結果行を2行ずつ読み進める
						while(statement.moveToNext() && statement.moveToNext())
						{
						}
						bRet = true;
			        }
			        catch (SQLiteException sqle)
			        {
						statement.close();
						bRet = true;
					}
				}
			}
			database.close();
		}
		return bRet;
	}

	//詳細情報既読更新
	public boolean updateReadInformation(Integer inInformationID)
	{
		// Marks one notice as read by setting intRead to 1. The do-while steps the cursor so the
		// UPDATE actually runs. Returns true whenever the database opened.
		boolean bRet = false;
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);

		/* データベースファイル存在チェック */
		File fm = new File(dataBasePath);

		if (!fm.exists()) {
			return bRet;
		}
		/* ユーザー情報データベースを開く */
		UserInfoOpenHelper userDB = new UserInfoOpenHelper(this.mContext);

		SQLiteDatabase database = null;

		database = userDB.getWritableDatabase();

		if (database.isOpen())
		{
			Cursor statement;
	        StringBuilder sqlString = new StringBuilder();
	        sqlString.append(String.format("UPDATE tblInformation SET intRead=1 WHERE intInformationID=%d", inInformationID));

	        statement = database.rawQuery(sqlString.toString(),null );

			boolean sqliteRet = false;

			do
			{
				sqliteRet = statement.moveToNext();
			}while(sqliteRet);

			statement.close();
			bRet = true;
			database.close();
		}
		return bRet;
	}

	//出展者のセッション関連の取得
	public ArrayList<ExhibitSession> selectExhibitSessionData(int inExhibitorNo)
	{

		// Lists the sessions linked to an exhibitor. The query runs on the exhibitor file with the
		// conference file attached so tblSession can be joined. NULL session names and colours
		// become empty strings. createExhibitorDataDictionay calls this once for each exhibitor.
		ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(this.mContext);

		SQLiteDatabase database = null;

		database = exhibitorDB.getWritableDatabase();

		ArrayList<ExhibitSession> appDatas = null;
		StringBuilder sqlString = new StringBuilder("SELECT e.sessionrelationno, tblSession.SessionName, tblSession.CategoryColor, tblSession.SessionNo FROM tblSessionRelation AS e LEFT JOIN tblSession ON e.sessionno = tblSession.SessionNo");
        attachConferenceDataBase(database);
        sqlString.append(String.format(" WHERE e.exhibitorno = %d", inExhibitorNo));

		if (database.isOpen())
		{
			Cursor statement;
			statement = database.rawQuery(sqlString.toString(),null );
			if (statement != null)
			{
				appDatas = new ArrayList<ExhibitSession>(statement.getCount());

				while(statement.moveToNext())
				{
					ExhibitSession appData = null;
				    int nNo = statement.getInt(0);
				    String cSessionName = statement.getString(1);
				    String cSessionColor = statement.getString(2);
				    int nSessionNo = statement.getInt(3);

				    if(cSessionName == null)cSessionName = "";
				    if(cSessionColor == null)cSessionColor = "";

				    appData = new ExhibitSession();
				    appData.exhibitSessionNo = nNo;
				    appData.mSessionName = cSessionName;
				    appData.mSessionColor = cSessionColor;
				    appData.sessionNo = nSessionNo;
				    appDatas.add(appData);
				}
				statement.close();
			}

			database.close();
		}
		return appDatas;
	}

	//カテゴリ関連の取得
	public ArrayList<ExhibitCategory> selectExhibitCategoryData(int inExhibitorNo)
	{

		// Lists the category links of one exhibitor, or every link when inExhibitorNo is not
		// positive. NULL category names become empty strings.
		ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(this.mContext);

		SQLiteDatabase database = null;

		database = exhibitorDB.getWritableDatabase();

		ArrayList<ExhibitCategory> appDatas = null;
		StringBuilder sqlString = new StringBuilder("SELECT cr.categoryrelationno, tblCategory.CategoryName, tblCategory.CategoryNo FROM tblCategoryRelation AS cr LEFT JOIN tblCategory ON cr.categoryno = tblCategory.categoryno");

        sqlString.append(String.format(""));
        if(inExhibitorNo > 0)
        {
        	sqlString.append(String.format("  WHERE cr.exhibitorno=%d", inExhibitorNo));
        }

		if (database.isOpen())
		{
			Cursor statement;
			statement = database.rawQuery(sqlString.toString(),null );
			if (statement != null)
			{
				appDatas = new ArrayList<ExhibitCategory>(statement.getCount());

				while(statement.moveToNext())
				{
					ExhibitCategory appData = null;
				    int nNo = statement.getInt(0);
				    String cCategoryName = statement.getString(1);
				    int nCategoryNo = statement.getInt(2);

				    if(cCategoryName == null)cCategoryName = "";

				    appData = new ExhibitCategory();
				    appData.exhibitCategoryNo = nNo;
				    appData.mCategoryName = cCategoryName;
				    appData.categoryNo = nCategoryNo;
				    appDatas.add(appData);
				}
				statement.close();
			}

			database.close();
		}
		return appDatas;
	}




    //----------------------------------------------------------------------------------------------
    //
    // データベース検索

    public LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> selectExhibitorData(int inCategoryNo, List<String> inName, Boolean inBookmarked, Integer inOrder) {

        // Searches exhibitors and returns them grouped by kana index through
        // createExhibitorDataDictionay. Category 0 starts from tblExhibitor; any other category
        // starts from tblCategoryRelation filtered to that category. The bookmark filter uses the
        // eb alias, which exists only in the selects built when the user file attaches.
        ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(mContext);
        SQLiteDatabase db = exhibitorDB.getWritableDatabase();
        LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> appDatas = null;

        attachConferenceDataBase(db);

        if (!db.isOpen())
            return appDatas;

        StringBuilder sqlString = new StringBuilder();
        StringBuilder whereString = new StringBuilder();
        if (inCategoryNo == 0) {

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
        // Conditions join with AND in a fixed order. Category 4, bookmarked only and word X give
        // WHERE cr.categoryno = 4 AND eb.IsBookmarked=1 AND IFNULL(e.exhibitorname,'') ... LIKE
        // '%X%'.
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

                StringBuilder sqlNameWhere = new StringBuilder();
                for (String nameStr : inName) {
                    if (nameStr.length() > 0) {

                        if (sqlNameWhere.length() > 0) {
                            sqlNameWhere.append(" AND");
                        }
                        String escapeStr = nameStr.replace("\'", "\'\'");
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

        // GROUP BY e.exhibitorno collapses the duplicates the joins produce, such as one exhibitor
        // linked to a category twice.
        sqlString.append(" GROUP BY e.exhibitorno");

        // Order 1 sorts by kana, which the kana grouping needs so that each index forms one run.
        // Order 2 puts the newest update first. Order 0 or any other value keeps SQLite's own
        // order.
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
            appDatas = createExhibitorDataDictionay(statement);
            statement.close();
        }
        db.close();

        return appDatas;
    }

    public LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> selectExhibitorDataAtNo(int inExhibitorNo) {

        // Returns one exhibitor, or all of them when inExhibitorNo is not positive, in the same
        // grouped map shape as selectExhibitorData. Returns an empty map when the database is not
        // open.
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

        // Returns the exhibitor's memo from column 15 of the bookmark-joined select, or an empty
        // string when there is none. When several rows match, the last one wins.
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

        sqlString.append(String.format(" WHERE e.exhibitorno=%d ", inExihibitorNo));

        Cursor statement = db.rawQuery(sqlString.toString(), null);

        if (statement != null) {
            while (statement.moveToNext()) {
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

        // Returns the exhibitor categories with their exhibitor counts, always led by a pseudo
        // entry whose categoryNo 0 is the value that means no category filter in
        // selectExhibitorData.
        ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(mContext);
        SQLiteDatabase db = exhibitorDB.getWritableDatabase();
        ArrayList<ExhibitCategory> appDatas = new ArrayList<>();

        ExhibitCategory nonSelectData = new ExhibitCategory();
        nonSelectData.categoryNo = 0;
        nonSelectData.mCategoryName = "指定なし";
        appDatas.add(nonSelectData);

        if (!db.isOpen())
            return appDatas;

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

        // Resolves a comma-separated list of person numbers to PersonInfo in the given order. Each
        // number is quoted into an IN list, and the results are then matched back by number: 3,1,3
        // gives [p3, p1, p3], and numbers with no person are dropped.
        ArrayList<PersonInfo> tmpPersonList = null;
        ArrayList<PersonInfo> personList = null;

        SQLiteDatabase db = getReadableDatabase();

        if (!db.isOpen())
            return personList;

        String escapeStr2 = inList.replace("\'", "\'\'");
        StringBuilder sqlString = new StringBuilder("SELECT tblPerson.PersonNo, " +
                "IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, " +
                "CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') " +
                "ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, " +
                "CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') " +
                "ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, " +
                "IFNULL(tblPerson.Attending,'') " +
                "FROM tblPerson WHERE");

        List<String> noList = Arrays.asList(escapeStr2.split(","));
        StringBuilder list = new StringBuilder("");

        for (String number : noList) {
            if (list.length() > 0) list.append(",");
            // Numbers are compared as quoted text, so spaces around the commas are kept and ' 1'
            // does not match 1.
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

        // Lists every room in number order. The IFNULL wrapping turns missing names and ids into
        // empty strings.
        ArrayList<Room> datas = null;

        SQLiteDatabase db = getReadableDatabase();

        if (!db.isOpen())
            return datas;

        String sqlString;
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

        // Lists the timetable sessions of one day. SUBSTR takes the first 10 characters of the
        // start and end times, and both must equal inDate, so a session that crosses midnight is
        // left out. Sessions flagged InvalidTimeTable are excluded. isList orders by start time;
        // otherwise rows are ordered by room.
        ArrayList<ScheduleItem> schedulItems = null;

        SQLiteDatabase db = getReadableDatabase();

        if (!db.isOpen())
            return schedulItems;

        StringBuilder sqlString;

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

        sqlString.append(String.format(" WHERE (SUBSTR(tblSession.StartTime,1, 10) = '%s'" +
                " AND SUBSTR(tblSession.EndTime, 1, 10) = '%s') AND InvalidTimeTable = 0", inDate, inDate));

        // ヒットしなかったセッション番号は非表示
        if (inSessionNoList.size() > 0) {
            // Positive numbers form an IN list. When none is positive, no session filter is added
            // and the whole timetable for the day is returned.
            StringBuffer sqlSessionNoWhere = new StringBuffer();
            for (int index = 0; index < inSessionNoList.size(); index++) {
                int searchNo = inSessionNoList.get(index);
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
        // Deletes the abstract bookmark row for inReferenceNo, or every tblBookmark row when
        // inIsAll is true, through deleteData. Returns false when the user file is missing or the
        // database is not open.
        boolean ret = false;

        String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
        File fm = new File(dataBasePath);
        if (!fm.exists()) {
            return ret;
        }

        // データ削除
        SQLiteDatabase db = new UserInfoOpenHelper(mContext).getWritableDatabase();
        if (!db.isOpen())
            return ret;

        String strWhereCondition = null;
        if (!inIsAll) {
            strWhereCondition = String.format(" AbstractNo=%d", inReferenceNo);
        }
        ret = deleteData(db, "tblBookmark", strWhereCondition);

        db.close();

        return ret;
    }

    public SessionInfo selectSessionAtSessionNo(int inSessionNo) {

        // Returns the session with this number using the six-column select, so
        // createSessionInfoData leaves the room, colour and bookmark fields unset. Returns null
        // when no session matches.
        SessionInfo data = null;

        SQLiteDatabase db = getReadableDatabase();

        if (!db.isOpen())
            return data;

        String sqlString;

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

        // Returns one AppSettingInfo per tblSetting row in No order. The list is empty, not null,
        // when the database is not open.
        ArrayList<AppSettingInfo> appDatas = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();

        if (!db.isOpen())
            return appDatas;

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

        // Returns the room with this number, or null when there is none; if several rows share the
        // number, the last one wins.
        Room infRoom = null;

        SQLiteDatabase db = getReadableDatabase();

        if (!db.isOpen())
            return infRoom;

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

        // Returns the room whose id equals the escaped text, or null when none matches.
        // String.valueOf turns a null id into the text null.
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


	/*
	 * 
	 *  ルーム情報取得
	 * 
	 */
	public ArrayList<RoomPosition> selectRoomPointList(int inRoomNo) {
		
		// Returns the map points of one room, or of every room when inRoomNo is not positive. An
		// SQLiteException is caught and swallowed, so the caller then gets whatever was collected
		// before it.
		ArrayList<RoomPosition> RoomDatas = new ArrayList<RoomPosition>();
			
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		try {
			if(cSDatabase.isOpen()) {
				// 検索クエリ生成
				StringBuilder cSqlString = new StringBuilder(String.format("SELECT RoomPointNo, PointAndroid, FileName, PinType, RoomNo, SubNo FROM tblRoomPoint"));
				if(inRoomNo > 0) {
					cSqlString.append(String.format(" WHERE RoomNo=%d", inRoomNo));
				}
				
				// データベース読取
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
				if(cCursor != null) {
					while(cCursor.moveToNext()) {
						// データ終わりまでループ
						// データ生成
						RoomPosition cRoomData = createRoomPointData(cCursor);
						// データがあればリストに追加
						if(cRoomData != null ) {
							RoomDatas.add(cRoomData);
						}
					}
					// Cursorを閉じる
					cCursor.close();
				}
				// データベースを閉じる
				cSDatabase.close();
			}
		} catch (SQLiteException e) {
		} finally {
			if(cSDatabase != null) {
				cSDatabase.close();
			}
		}
		return RoomDatas;
	}
	
	
	/*
	 * 
	 *  ルーム間ナビゲーション情報取得
	 * 
	 */
	public ArrayList<RoomNavigation> selectRoomNavigationList(String inNavigationID, boolean inASC) {
		
		// Returns the navigation steps for one id, bound as a parameter, ordered by No ascending
		// or descending according to inASC. String.valueOf binds a null id as the text null.
		ArrayList<RoomNavigation> NavigationDatas = new ArrayList<RoomNavigation>();
			
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		try {
			if(cSDatabase.isOpen()) {
				// 検索クエリ生成
				StringBuilder cSqlString = new StringBuilder(String.format("SELECT No, NavigationID, NavigationURL FROM tblNavigation"));
				cSqlString.append(String.format(" WHERE NavigationID=? ORDER BY No %s", inASC ? "ASC" : "DESC"));
				// データベース読取
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), new String[]{String.valueOf(inNavigationID)});
				if(cCursor != null) {
					while(cCursor.moveToNext()) {
						// データ終わりまでループ
						// データ生成
						RoomNavigation cNavigationData = createNavigationData(cCursor);
						// データがあればリストに追加
						if(cNavigationData != null ) {
							NavigationDatas.add(cNavigationData);
						}
					}
					// Cursorを閉じる
					cCursor.close();
				}
				// データベースを閉じる
				cSDatabase.close();
			}
		} catch (SQLiteException e) {
		} finally {
			if(cSDatabase != null) {
				cSDatabase.close();
			}
		}
		return NavigationDatas;
	}
	
	/*
	 * 
	 *		proxy uuid取得	
	 *
	 */
	public ArrayList<String> selectProxyUUIDList(){
		// Returns each distinct beacon UUID once, via GROUP BY. A NULL UUID is added to the list
		// as null.
		ArrayList<String> uuidDatas = new ArrayList<String>();
			
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		try {
			if(cSDatabase.isOpen()) {
				// 検索クエリ生成
				StringBuilder cSqlString = new StringBuilder(String.format("SELECT UUID FROM tblBeacon GROUP BY UUID"));
				

				// データベース読取
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
				if(cCursor != null) {
					while(cCursor.moveToNext()) {
						String cUUID = cCursor.getString(0);
						if(cUUID == null){
							cUUID = null;
						}
						uuidDatas.add(cUUID);
					}
					// Cursorを閉じる
					cCursor.close();
				}
				// データベースを閉じる
				cSDatabase.close();
			}
		} catch (SQLiteException e) {
		} finally {
			if(cSDatabase != null) {
				cSDatabase.close();
			}
		}
		return uuidDatas;
	}
	
	/*
	 *
	 * 		tblBeaconのMAX取得
	 * 
	 * 
	 * */
	
	public int selectMaxRangeAtBeaconData(){
		// Returns the largest beacon range. Gives 0 when the database cannot be opened or a query
		// error is caught.
		int range = 0;
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		try {
			if(cSDatabase.isOpen()) {
				// 検索クエリ生成
				StringBuilder cSqlString = new StringBuilder(String.format("SELECT MAX(Range) FROM tblBeacon"));
				

				// データベース読取
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
				if(cCursor != null) {
					while(cCursor.moveToNext()) {
						range = cCursor.getInt(0);
					}
					// Cursorを閉じる
					cCursor.close();
				}
				// データベースを閉じる
				cSDatabase.close();
			}
		} catch (SQLiteException e) {
		} finally {
			if(cSDatabase != null) {
				cSDatabase.close();
			}
		}
		return range;
	
	}
	
	/*
	 * 
	 *  ビーコン情報取得
	 * 
	 */
	public ArrayList<BeaconInfo> selectBeaconAllData() {
		// ローカルビーコンDB読み取り
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		// Returns every beacon through createBeaconData. An SQLiteException is caught and
		// swallowed, leaving the list with the rows read so far.
		ArrayList<BeaconInfo> appDatas = new ArrayList<BeaconInfo>();
		try {
			if(cSDatabase.isOpen()) {
				// 検索クエリ生成
				StringBuilder cSqlString = new StringBuilder("SELECT No, UUID, Major, Minor, RoomNo, Range FROM tblBeacon");
				
				// データベース読取
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
				if(cCursor != null) {
					while(cCursor.moveToNext()) {
						// データ終わりまでループ
						// データ生成
						BeaconInfo cAppData = createBeaconData(cCursor);
						// データがあればリストに追加
						if(cAppData != null ) {
							appDatas.add(cAppData);
						}
					}
					// Cursorを閉じる
					cCursor.close();
				}
				// データベースを閉じる
				cSDatabase.close();
			}
		} catch (SQLiteException e) {
		} finally {
			if(cSDatabase != null) {
				cSDatabase.close();
			}
		}
		return appDatas;
	}

	/*
	 * 
	 *  分野情報取得
	 * 
	 */
	public ArrayList<ContentsInfo> selectFieldData(ArrayList<String> inSearchTextArray) {	
		
		// Lists the fields whose names contain every non-empty word. With no words, all fields are
		// returned. Entries start unchecked.
		ArrayList<ContentsInfo> appDatas = new ArrayList<ContentsInfo>();

		SQLiteDatabase cSDatabase = this.getReadableDatabase();		
		if(cSDatabase.isOpen()){
			StringBuilder cSqlFieldWhere = new StringBuilder();
		    // フィールド条件に従った問い合わせ文字列結合
			for(String cField : inSearchTextArray){
				if(cField.length() > 0){
			    	if(cSqlFieldWhere.length() > 0){
			    		cSqlFieldWhere.append(" AND");
			    	}
			        // キーワードの[']対策
					String cValue = cField.replaceAll("'", "''");
			        
					cSqlFieldWhere.append(String.format(" FieldName LIKE '%%%s%%'", cValue));
			    }
			}
			
			StringBuilder cSqlString = new StringBuilder("SELECT No, FieldName FROM tblField");
			
			if(cSqlFieldWhere.length() > 0){
				cSqlString.append(String.format(" WHERE %s", cSqlFieldWhere));
				}
			
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
				if(cCursor != null){
					while(cCursor.moveToNext()){
						int nNo = cCursor.getInt(0);
						String cFieldName = cCursor.getString(1);
						
						ContentsInfo cField = new ContentsInfo();
						cField.contentsNo = nNo;
						cField.mContentsName = cFieldName;
						cField.isChecked = false;
						
						appDatas.add(cField);
			    }
			    cCursor.close();
			}
		    cSDatabase.close();
		}

		
		
		return appDatas;
		}

	/*
	 * 
	 * 選択された分野ｎｏから講演番号取得
	 * 
	 */
	public ArrayList<Integer> selectSessionNoAtFilterNo(ArrayList<Integer> inFieldNoList, int inType){
		// Turns chosen filter numbers into session numbers. Type 0 treats them as item numbers in
		// tblSession, 1 as field numbers in tblFieldRelation, 2 as unit numbers in
		// tblUnitRelation. Only positive numbers are used; with none, every row of that table is
		// returned. A session linked to two chosen filters appears twice.
		ArrayList<Integer> appDatas = new ArrayList<Integer>();
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		if(cSDatabase.isOpen()){
			StringBuilder cSqlFieldWhere = new StringBuilder();
			
			for(int i=0; i<inFieldNoList.size(); i++){
				int searchNo = inFieldNoList.get(i);
				if(searchNo > 0){
					if(cSqlFieldWhere.length() > 0){
						cSqlFieldWhere.append(" , ");
					}

					cSqlFieldWhere.append(String.format("%d", searchNo));

				}
			}
			StringBuilder cSqlString = new StringBuilder();
			switch(inType){
				case 0:
					cSqlString = new StringBuilder("SELECT ItemNo, SessionNo FROM tblSession");
					if(cSqlFieldWhere.length() > 0){
						cSqlString.append(String.format(" WHERE ItemNo IN (%s)", cSqlFieldWhere));
					}
					break;
				case 1:
					cSqlString = new StringBuilder(" SELECT FieldNo, SessionNo FROM tblFieldRelation");
					if(cSqlFieldWhere.length() > 0){
						cSqlString.append(String.format(" WHERE FieldNo IN (%s)", cSqlFieldWhere));
					}
					break;
				case 2:
					cSqlString = new StringBuilder("SELECT UnitNo, SessionNo FROM tblUnitRelation");
					if(cSqlFieldWhere.length() > 0){
						cSqlString.append(String.format(" WHERE UnitNo IN (%s)", cSqlFieldWhere));
					}
					break;
				default:
					break;
					
			}
			
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
				if(cCursor != null){
					while(cCursor.moveToNext()){
						int nSessionNo = cCursor.getInt(1);
						appDatas.add(nSessionNo);
					}
					cCursor.close();
				}
				cSDatabase.close();
			}
		return appDatas;
	}
	
	/*
	 * 
	 *  ユニット情報取得
	 * 
	 */
	public ArrayList<ContentsInfo> selectUnitData(ArrayList<String> inSearchTextArray) {	
		
		// Lists the units whose names contain every non-empty word, or all units when there are
		// none. NULL names become empty strings and entries start unchecked.
		ArrayList<ContentsInfo> appDatas = new ArrayList<ContentsInfo>();
		
		SQLiteDatabase cSDatabase = this.getReadableDatabase();		
		if(cSDatabase.isOpen()){
			StringBuilder cSqlUnitWhere = new StringBuilder();
			// ユニット条件に従った問い合わせ文字列結合
			for(String cUnit : inSearchTextArray){
				if(cUnit.length() > 0){
					if(cSqlUnitWhere.length() > 0){
						cSqlUnitWhere.append(" AND");
					}
					
					// キーワードの[']対策
					String cValue = cUnit.replaceAll("'", "''");
					
					cSqlUnitWhere.append(String.format(" UnitName LIKE '%%%s%%'", cValue));
				}
			}
			
			StringBuilder cSqlString = new StringBuilder("SELECT No, UnitName FROM tblUnit");
			
			if(cSqlUnitWhere.length() > 0){
				cSqlString.append(String.format(" WHERE %s", cSqlUnitWhere));
			}
			
			Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
			if(cCursor != null){
				while(cCursor.moveToNext()){
					int nNo = cCursor.getInt(0);
					String cUnitName = cCursor.getString(1) == null ? "" : cCursor.getString(1);
					
					ContentsInfo cUnit = new ContentsInfo();
					cUnit.contentsNo = nNo;
					cUnit.mContentsName = cUnitName;
					cUnit.isChecked = false;
					
					appDatas.add(cUnit);
				}
				cCursor.close();
			}
			cSDatabase.close();
		}
		
		return appDatas;
	}
	
	/*
	 * 
	 *  memo/お気に入り情報取得
	 * 
	 */
	public ArrayList<BookmarkInfo> selectNoteList(int inType) {	
		
		// Lists note entries from the user file: type 0 gives sessions with their category colour,
		// and type 1 gives abstracts with the program number as title and the abstract title as
		// subtitle. Any non-zero flag counts as bookmarked here.
		ArrayList<BookmarkInfo> NoteDatas = new ArrayList<BookmarkInfo>();		
		
		SQLiteDatabase cSDatabase = this.getReadableDatabase();		
		// ユーザデータDBを接続
		attachUserInfoDataBase(cSDatabase);
		if(cSDatabase.isOpen()){
			StringBuilder cSqlString = new StringBuilder();
			switch(inType){
				case 0: //講演
					cSqlString.append("SELECT BOOK.SessionNo, SESSION.SessionName, SESSION.SessionName2, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo, SESSION.CategoryColor FROM tblSessionBookmark AS BOOK LEFT JOIN tblSession AS SESSION ON BOOK.SessionNo = SESSION.SessionNo");
					break;
				case 1: //抄録
					cSqlString.append("SELECT BOOK.AbstractNo, ABSTRACT.ProgramNo, ABSTRACT.AbstractTitle, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo FROM tblBookmark AS BOOK LEFT JOIN tblMain AS ABSTRACT ON BOOK.AbstractNo = ABSTRACT.No");
					break;
				default:
					break;
			}


		Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
		if(cCursor != null){
			while(cCursor.moveToNext()){
				int nNo = cCursor.getInt(0);
				String cTitle = cCursor.getString(1);
				String cSubTitle = cCursor.getString(2);
				String cUpdate = cCursor.getString(3);
				int nBookmarked = cCursor.getInt(4);
				String cMemo = cCursor.getString(5);
				
				BookmarkInfo mNotes = new BookmarkInfo();
				mNotes.no = nNo;
				mNotes.mTitle = cTitle;
				mNotes.mSubTitle = cSubTitle;
				mNotes.mUpdate = cUpdate;
				mNotes.bookmarked = (nBookmarked != 0);
				mNotes.mMemo = cMemo;
				if(inType == 0){
					String cColor = cCursor.getString(6);
					mNotes.mCategoryColor = cColor;
				}
			
			NoteDatas.add(mNotes);
			}
			cCursor.close();
		}
			cSDatabase.close();
		}
		return NoteDatas;
	}

	/*
	 * 
	 *  共通リスト情報取得
	 * 
	 */
	public ArrayList<CommonListData> selectCommonListAtType(int inType, boolean inParent) {
		
		// Returns the common-list rows of one category. Parents are rows whose ParentNo is NULL,
		// empty or 0, in CommonListNo order; children are rows whose ParentNo is above 0, in
		// parent order.
		ArrayList<CommonListData> commonListDatas = new ArrayList<CommonListData>();
			
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		try {
			if(cSDatabase.isOpen()) {
				// 検索クエリ生成
				StringBuilder cSqlString = new StringBuilder(String.format("SELECT CommonListNo, ListTitle, ListSubTitle, ImageName, ParentNo, ContentsType, Information, banner FROM tblCommonList"));
					cSqlString.append(String.format(" WHERE ListCategory=%d", inType));
					if(inParent){
						// 親データ
						cSqlString.append(String.format(" AND (ParentNo IS NULL OR LENGTH(ParentNo) == 0 OR ParentNo = 0) ORDER BY CommonListNo"));
					}
					else{
						// 子データ
						cSqlString.append(String.format(" AND ParentNo > 0 ORDER BY ParentNo ASC"));
					}
				// データベース読取
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
				if(cCursor != null) {
					while(cCursor.moveToNext()) {
						// データ終わりまでループ
						// データ生成
						CommonListData cCommonListData = createCommonListData(cCursor);
						// データがあればリストに追加
						if(cCommonListData != null ) {
							commonListDatas.add(cCommonListData);
						}
					}
					// Cursorを閉じる
					cCursor.close();
				}
				// データベースを閉じる
				cSDatabase.close();
			}
		} catch (SQLiteException e) {
		} finally {
			if(cSDatabase != null) {
				cSDatabase.close();
			}
		}
		return commonListDatas;
	}

	public ArrayList<Integer> selectRange(){
		// Returns every beacon range in table order, duplicates included.
		ArrayList<Integer> rangeDatas = new ArrayList<Integer>();
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		if(cSDatabase.isOpen()){
			StringBuilder cSqlString = new StringBuilder(String.format("SELECT tblBeacon.Range From tblBeacon"));
			
			Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
			if(cCursor != null){
				while(cCursor.moveToNext()){
					int range = cCursor.getInt(0);
					
					rangeDatas.add(range);
				}
				cCursor.close();
			}
			cSDatabase.close();
		}
		return rangeDatas;
	}
	
	public ArrayList<WalkMapAreaData> selectAllWalkMapAreaDatas() {
		// SELECT * is read by position, so the area number, name and calorie must be tblErea's
		// first three columns; the calorie is kept as a string.
		ArrayList<WalkMapAreaData> datas = new ArrayList<>();
		
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		if(cSDatabase.isOpen()){
			StringBuilder cSqlString = new StringBuilder("SELECT * FROM tblErea;");
			
			Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
			if(cCursor != null){
				while (cCursor.moveToNext()) {
					int ereaNo = cCursor.getInt(0);
					String cEreaName = cCursor.getString(1);
					String cCalorie = cCursor.getString(2);
					
					WalkMapAreaData tempData = new WalkMapAreaData();
					tempData.ereaNo = ereaNo;
					tempData.ereaName = cEreaName;
					tempData.calorie = cCalorie;
					
					datas.add(tempData);
					
				}
				cCursor.close();
			}
			cSDatabase.close();
		}
		
		return datas;
	}
	
	public ArrayList<WalkMapSpotListData> selectWalkMapSpotListDatasWithEreaNo(int ereaNo) {
		// Lists the spots of one area in SQLite's order. NULL spot names become empty strings.
		ArrayList<WalkMapSpotListData> datas = new ArrayList<>();
		
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		if(cSDatabase.isOpen()){
			StringBuilder cSqlString = new StringBuilder(String.format("SELECT No, EreaNo, SpotNo, SpotName FROM tblDetail WHERE EreaNo = %d", ereaNo));
			
			Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
			if(cCursor != null){
				while (cCursor.moveToNext()) {
					int detailNo = cCursor.getInt(0);
					int ereaNo_ = cCursor.getInt(1);
					int spotNo = cCursor.getInt(2);
					String cSpotName = cCursor.getString(3);
					
					WalkMapSpotListData tempData = new WalkMapSpotListData();
					tempData.detailNo = detailNo;
					tempData.ereaNo = ereaNo_;
					tempData.spotNo = spotNo;
					tempData.spotName = cSpotName != null ? cSpotName : "";
					
					datas.add(tempData);
				}
				cCursor.close();
			}
			cSDatabase.close();
		}
		
		return datas;		
	}
	
	public WalkMapSpotDetailData selectWalkMapSpotDetailDataWithDetailNo(int detailNo) {
		// Returns an empty WalkMapSpotDetailData rather than null when no row matches. Each link
		// text sits one column before its URL, for example text at 19 and URL at 20. When several
		// rows match, the last one wins.
		WalkMapSpotDetailData data = new WalkMapSpotDetailData();
		
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		if(cSDatabase.isOpen()){
			StringBuilder cSqlString = new StringBuilder(String.format("SELECT * FROM tblDetail WHERE No = %d", detailNo));
			
			Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
			if (cCursor != null) {
				while (cCursor.moveToNext()) {
					int detailNo_ = cCursor.getInt(0);
					int ereaNo = cCursor.getInt(1);
					int spotNo = cCursor.getInt(2);
					String cSpotName = cCursor.getString(3);
					String cImg1 = cCursor.getString(4);
					String cImg1Caption = cCursor.getString(5);
					String cImg1Discription = cCursor.getString(6);
					String cImg2 = cCursor.getString(7);
					String cImg2Caption = cCursor.getString(8);
					String cImg2Discription = cCursor.getString(9);
					String cImg3 = cCursor.getString(10);
					String cImg3Caption = cCursor.getString(11);
					String cImg3Discription = cCursor.getString(12);
					String cImg4 = cCursor.getString(13);
					String cImg4Caption = cCursor.getString(14);
					String cImg4Discription = cCursor.getString(15);
					String cImg5 = cCursor.getString(16);
					String cImg5Caption = cCursor.getString(17);
					String cImg5Discription = cCursor.getString(18);
					String cUrl1 = cCursor.getString(20);
					String cUrl1Text = cCursor.getString(19);
					String cUrl2 = cCursor.getString(22);
					String cUrl2Text = cCursor.getString(21);
					String cUrl3 = cCursor.getString(24);
					String cUrl3Text = cCursor.getString(23);
					String cUrl4 = cCursor.getString(26);
					String cUrl4Text = cCursor.getString(25);
					String cUrl5 = cCursor.getString(28);
					String cUrl5Text = cCursor.getString(27);
					String cGoogleMapUrl = cCursor.getString(29);
					
					WalkMapSpotDetailData tempData = new WalkMapSpotDetailData();
					tempData.detailNo = detailNo_;
					tempData.ereaNo = ereaNo;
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
				
				cCursor.close();
			}
			
			cSDatabase.close();
		}
		
		return data;
		
	}
}
