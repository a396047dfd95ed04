-- Stand-in data: schema of the downloaded exhibitor DB (ExhibitorDB.sql / ExhibitorDB_en.sql),
-- derived from the app's queries. No rows. Keep user_version <= 2. tblSession and tblExhibitBookmark
-- must not be here: they resolve to the attached conference and user DBs.

CREATE TABLE tblExhibitor (
    ExhibitorNo        INTEGER PRIMARY KEY,
    ExhibitorName      TEXT,
    ExhibitorNameKana  TEXT,     -- reading, ORDER BY key, kana-index grouping
    ExhibitorLogo      TEXT,     -- image file name appended to a base URL
    ExhibitTitle       TEXT,
    ExhibitDetail      TEXT,
    ExhibitProfile     TEXT,
    BoothNo            INTEGER,  -- -> tblBooth.BoothNo
    ExhibitorURL       TEXT,
    ExhibitorTel       TEXT,
    ExhibitorMail      TEXT,
    datUpdate          TEXT      -- 'yyyy/MM/dd HH:mm:ss' (last 3 chars are cut for display)
);
CREATE TABLE tblBooth (
    BoothNo      INTEGER PRIMARY KEY,
    VenueName    TEXT,
    BoothName    TEXT,
    PointAndroid TEXT,           -- 'x,y'
    FileName     TEXT            -- map file name ('.pdf' -> '.png')
);
CREATE TABLE tblCategory (
    CategoryNo   INTEGER PRIMARY KEY,
    CategoryName TEXT
);
CREATE TABLE tblCategoryRelation (
    CategoryRelationNo INTEGER PRIMARY KEY,
    CategoryNo         INTEGER,
    ExhibitorNo        INTEGER
);
CREATE TABLE tblSessionRelation (
    SessionRelationNo  INTEGER PRIMARY KEY,
    SessionNo          INTEGER,  -- -> conferenceData.tblSession.SessionNo
    ExhibitorNo        INTEGER
);
