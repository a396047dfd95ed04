package jp.co.telvivio.endoscopic.society.database;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * データベース管理.
 */
public class DatabaseManager extends SQLiteOpenHelper {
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
}
