-- Stand-in data: schema of the downloaded conference DB (ConferenceDB.sql, saved as ConferenceDB. / ConferenceDB_en.),
-- derived from the app's queries. No rows. Keep user_version <= 1. tblBookmark, tblSessionBookmark and
-- tblExhibitBookmark must not be here: they resolve to the attached user DB.

-- tblSetting: read only by named SELECT, row with lowest No is used.
CREATE TABLE tblSetting (
    No                  INTEGER PRIMARY KEY,
    StartDate           TEXT NOT NULL,   -- 'yyyy/MM/dd'
    EndDate             TEXT NOT NULL,   -- 'yyyy/MM/dd'
    TimeTableStartTime  TEXT NOT NULL,   -- 'HH:mm'
    TimeTableEndTime    TEXT NOT NULL,   -- 'HH:mm'
    WebsiteTitle1 TEXT, WebsiteURL1 TEXT,
    WebsiteTitle2 TEXT, WebsiteURL2 TEXT,
    WebsiteTitle3 TEXT, WebsiteURL3 TEXT,
    WebsiteTitle4 TEXT, WebsiteURL4 TEXT,
    QuestionnaireURL TEXT,
    PresidentBtn1 TEXT, PresidentCnvName1 TEXT, PresidentProf1 TEXT, PresidentGreeting1 TEXT,
    PresidentBtn2 TEXT, PresidentCnvName2 TEXT, PresidentProf2 TEXT, PresidentGreeting2 TEXT,
    PresidentBtn3 TEXT, PresidentCnvName3 TEXT, PresidentProf3 TEXT, PresidentGreeting3 TEXT,
    PresidentBtn4 TEXT, PresidentCnvName4 TEXT, PresidentProf4 TEXT, PresidentGreeting4 TEXT
);

-- tblRoom: RoomNo must be 1..N without gaps (timetable grid, CalendarLandscapeActivity.java:464-467).
CREATE TABLE tblRoom (
    RoomNo      INTEGER PRIMARY KEY,
    RoomName1   TEXT,
    RoomName2   TEXT,
    RoomID      TEXT,                         -- 4-char navigation code, e.g. '0101'
    InvalidMap  INTEGER NOT NULL DEFAULT 0    -- read as Session.InvalidMap, could live in tblSession instead
);

CREATE TABLE tblSession (
    SessionNo           INTEGER PRIMARY KEY,
    SessionName         TEXT,
    SessionName2        TEXT,
    RoomNo              INTEGER,              -- -> tblRoom.RoomNo
    StartTime           TEXT NOT NULL,        -- 'yyyy/MM/dd HH:mm' (zero padded)
    EndTime             TEXT NOT NULL,        -- 'yyyy/MM/dd HH:mm' or 'yyyy/MM/dd HH:mm:ss'
    CategoryColor       TEXT NOT NULL DEFAULT '#FFFFFF',  -- '#RRGGBB'
    SocietyNo           INTEGER NOT NULL DEFAULT 1,       -- 1..4, 1 is always searched
    ItemNo              INTEGER,              -- -> tblItem.ItemNo (one per session)
    InvalidSearch       INTEGER NOT NULL DEFAULT 0,
    InvalidTimeTable    INTEGER NOT NULL DEFAULT 0,  -- referenced unqualified, must exist in exactly one joined table
    ScheduleOtherTitle  TEXT NOT NULL DEFAULT '',    -- NULL makes timetable ItemName NULL -> NPE
    ScheduleOther1      TEXT
);

CREATE TABLE tblMain (
    No                  INTEGER PRIMARY KEY,  -- abstract number
    ProgramNo           TEXT,                 -- display id, e.g. 'O-01'
    SessionNo           INTEGER,              -- -> tblSession.SessionNo
    Cosponsorship       TEXT,                 -- '' or '<label>：<text>' (full-width colon)
    StartTime           TEXT,                 -- only read by the (crashing) non-attached query variant
    EndTime             TEXT,                 -- idem
    Post                TEXT,                 -- role labels for HostNo, comma separated
    HostNo              TEXT,                 -- PersonNo list '12,7' (no spaces)
    HostGreetingTitle   TEXT,
    HostGreeting        TEXT,
    PresenterFlag       TEXT,                 -- role labels for PresenterNo, comma separated
    PresenterNo         TEXT,                 -- PersonNo list
    AuthorFlag          TEXT,                 -- role labels for AuthorNo
    AuthorNo            TEXT,                 -- PersonNo list
    CommentatorFlag     TEXT,                 -- role labels for CommentatorNo
    CommentatorNo       TEXT,                 -- PersonNo list
    AbstractTitle       TEXT,
    AbstractStartTime   TEXT NOT NULL,        -- 'yyyy/MM/dd HH:mm'
    AbstractEndTime     TEXT,                 -- 'yyyy/MM/dd HH:mm', 'yyyy/MM/dd HH:mm:ss' or ''
    AsteriskHost        TEXT,                 -- display strings (names with marks)
    AsteriskPresenter   TEXT,
    AsteriskAuthor      TEXT,
    AsteriskCommentator TEXT,
    Abstract            TEXT,                 -- body text (HTML allowed)
    AbstractImage       TEXT,                 -- image file name in the databases folder, or ''
    AbstractURL         TEXT,                 -- pdf file name(s)/URL, comma separated, or ''
    AbstractKeyword1    TEXT,                 -- keywords, searched by exact match (selectAbstractAtKeyword)
    AbstractKeyword2    TEXT,
    AbstractKeyword3    TEXT,
    HostAttending1 TEXT, HostAttending2 TEXT, HostAttending3 TEXT, HostAttending4 TEXT,   -- only search type 3 of selectAbstractLikeSearchText (not reached from UI)
    CommentatorAttending TEXT,                                                            -- idem
    AuthorAttending1 TEXT, AuthorAttending2 TEXT, AuthorAttending3 TEXT, AuthorAttending4 TEXT, AuthorAttending5 TEXT,
    AuthorAttending6 TEXT, AuthorAttending7 TEXT, AuthorAttending8 TEXT, AuthorAttending9 TEXT, AuthorAttending10 TEXT,
    AuthorAttending11 TEXT, AuthorAttending12 TEXT, AuthorAttending13 TEXT, AuthorAttending14 TEXT, AuthorAttending15 TEXT,
    AuthorAttending16 TEXT, AuthorAttending17 TEXT, AuthorAttending18 TEXT, AuthorAttending19 TEXT, AuthorAttending20 TEXT, -- idem
    SessionName         TEXT,                 -- only in dead selectAbstractFromCalendar
    RoomID              TEXT                  -- only in dead selectAbstractDateTime (ORDER BY tblMain.RoomID)
);

CREATE TABLE tblPerson (
    PersonNo    INTEGER PRIMARY KEY,
    Sei         TEXT,      -- family name
    Mei         TEXT,      -- given name
    Sei_kana    TEXT,      -- reading (hiragana/katakana or Latin)
    Mei_kana    TEXT,
    Attending   TEXT,      -- affiliation
    SocietyNo   INTEGER NOT NULL DEFAULT 1
);

-- Optional filter tables (existence tested with checkTable, FilterListActivity.java:66-95)
CREATE TABLE tblItem          (ItemNo INTEGER PRIMARY KEY, ItemName TEXT);
CREATE TABLE tblField         (No INTEGER PRIMARY KEY, FieldName TEXT);
CREATE TABLE tblFieldRelation (FieldNo INTEGER, SessionNo INTEGER);
CREATE TABLE tblUnit          (No INTEGER PRIMARY KEY, UnitName TEXT);
CREATE TABLE tblUnitRelation  (UnitNo INTEGER, SessionNo INTEGER);

-- Optional (checkTable('tblRoomPoint'), IntentMap.java:73, PosterActivity.java:116)
CREATE TABLE tblRoomPoint (
    RoomPointNo  INTEGER PRIMARY KEY,
    PointAndroid TEXT,      -- 'x,y' (percent of the map image)
    FileName     TEXT,      -- map file, '.pdf' is replaced by '.png' (e.g. 'map_1.pdf' -> map_1.png is loaded)
    PinType      INTEGER,
    RoomNo       INTEGER,
    SubNo        INTEGER    -- compared with the SessionNo when a room has several points
);

CREATE TABLE tblNavigation (
    No            INTEGER PRIMARY KEY,
    NavigationID  TEXT,     -- '<fromRoomID>-<toRoomID>'
    NavigationURL TEXT
);

CREATE TABLE tblBeacon (
    No      INTEGER PRIMARY KEY,
    UUID    TEXT,           -- upper-case 'XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX'
    Major   INTEGER,
    Minor   INTEGER,        -- used as RoomNo
    RoomNo  INTEGER,
    Range   INTEGER
);

-- Optional (checkTable('tblCommonList'), TopActivity.java:391)
CREATE TABLE tblCommonList (
    CommonListNo  INTEGER PRIMARY KEY,
    ListCategory  INTEGER,  -- 0, 5, 6, 10 (map), 21, 24, 30
    ListTitle     TEXT,
    ListSubTitle  TEXT,
    ImageName     TEXT,
    ParentNo      INTEGER,  -- NULL/''/0 = top level
    ContentsType  TEXT,     -- 'web' | 'file'
    Information   TEXT,     -- URL or file name
    banner        INTEGER   -- >0 = banner
);

-- Walk map (read with SELECT *, COLUMN ORDER IS FIXED, names are free)
CREATE TABLE tblErea (
    EreaNo   INTEGER PRIMARY KEY,   -- col 0
    EreaName TEXT,                  -- col 1
    Calorie  TEXT                   -- col 2
);
CREATE TABLE tblDetail (            -- 30 columns, order fixed
    No INTEGER PRIMARY KEY, EreaNo INTEGER, SpotNo INTEGER, SpotName TEXT,
    Img1 TEXT, Img1Caption TEXT, Img1Discription TEXT,
    Img2 TEXT, Img2Caption TEXT, Img2Discription TEXT,
    Img3 TEXT, Img3Caption TEXT, Img3Discription TEXT,
    Img4 TEXT, Img4Caption TEXT, Img4Discription TEXT,
    Img5 TEXT, Img5Caption TEXT, Img5Discription TEXT,
    Url1Text TEXT, Url1 TEXT, Url2Text TEXT, Url2 TEXT, Url3Text TEXT, Url3 TEXT,
    Url4Text TEXT, Url4 TEXT, Url5Text TEXT, Url5 TEXT,
    GoogleMapUrl TEXT
);
