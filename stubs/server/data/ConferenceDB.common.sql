-- Stand-in data: sessions and abstracts for either language, run after ConferenceDB.<lang>.sql (temp
-- tables D = day 0, L = words). Each of the 3 rooms has a session every 3 hours of each of the 3 days
-- (the last one ends 23:59:59, the day's last second: "24:00" the app can't show, and the next day's 00:00
-- it would draw wrong in the timetable), so one runs at any time but in that second; two abstracts per
-- session, with chairs, presenter, co-authors and commentator from tblPerson (11..18).
WITH RECURSIVE n(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM n WHERE i < 71)
INSERT INTO tblSession (SessionNo, SessionName, SessionName2, RoomNo, StartTime, EndTime, CategoryColor, SocietyNo,
  ItemNo, InvalidSearch, InvalidTimeTable, ScheduleOtherTitle, ScheduleOther1)
SELECT s, printf('%s %d', ItemName, s), printf(sub, FieldName), room,
  strftime('%Y/%m/%d %H:%M', d0, '+' || day || ' days', '+' || (slot * 3) || ' hours'),
  CASE slot WHEN 7 THEN strftime('%Y/%m/%d 23:59:59', d0, '+' || day || ' days')
    ELSE strftime('%Y/%m/%d %H:%M', d0, '+' || day || ' days', '+' || (slot * 3 + 3) || ' hours') END,
  substr('#3366CC#CC6633#339966#996699', ItemNo * 7 - 6, 7), CASE room WHEN 3 THEN 2 ELSE 1 END,
  ItemNo, 0, 0, printf('%s %d', ItemName, s), printf('%s %s %s', chair, Sei, Mei)
FROM (SELECT i + 1 AS s, i / 24 AS day, i % 24 / 8 + 1 AS room, i % 8 AS slot FROM n)
  JOIN tblItem ON ItemNo = (room - 1 + slot) % 4 + 1
  JOIN tblField ON tblField.No = (s - 1) % 3 + 1
  JOIN tblPerson ON PersonNo = 11 + s % 8, D, L;

-- Luncheon seminars 3, 5 and 20, which the sponsor list opens by session number (175, 177, 192); off the
-- timetable and the searches (InvalidTimeTable, InvalidSearch), so the rooms' hours above stay as they are.
-- Their talks, fields and units are made below with the others'.
INSERT INTO tblSession (SessionNo, SessionName, SessionName2, RoomNo, StartTime, EndTime, CategoryColor, SocietyNo,
  ItemNo, InvalidSearch, InvalidTimeTable, ScheduleOtherTitle, ScheduleOther1)
SELECT s, printf('%s %d', ItemName, n), cosp, room, strftime('%Y/%m/%d 12:00', d0, '+' || day || ' days'),
  strftime('%Y/%m/%d 15:00', d0, '+' || day || ' days'), '#996699', 1, 4, 1, 1, printf('%s %d', ItemName, n), ''
FROM (SELECT 175 AS s, 3 AS n, 0 AS day, 1 AS room UNION ALL SELECT 177, 5, 0, 2 UNION ALL SELECT 192, 20, 2, 1)
  JOIN tblItem ON ItemNo = 4, D, L;

INSERT INTO tblFieldRelation (FieldNo, SessionNo) SELECT (SessionNo - 1) % 3 + 1, SessionNo FROM tblSession
  UNION ALL SELECT SessionNo % 3 + 1, SessionNo FROM tblSession WHERE SessionNo % 4 = 0;
INSERT INTO tblUnitRelation (UnitNo, SessionNo) SELECT SessionNo % 2 + 1, SessionNo FROM tblSession WHERE ItemNo <> 2;

INSERT INTO tblMain (No, ProgramNo, SessionNo, Cosponsorship, StartTime, EndTime, Post, HostNo, HostGreetingTitle,
  HostGreeting, PresenterFlag, PresenterNo, AuthorFlag, AuthorNo, CommentatorFlag, CommentatorNo, AbstractTitle,
  AbstractStartTime, AbstractEndTime, AsteriskHost, AsteriskPresenter, AsteriskAuthor, AsteriskCommentator,
  Abstract, AbstractImage, AbstractURL, AbstractKeyword1, AbstractKeyword2, SessionName, RoomID)
SELECT ano, printf('%s-%03d', substr('SOEL', ItemNo, 1), ano), s, CASE ItemNo WHEN 4 THEN cosp ELSE '' END, st, en,
  chair, printf('%d,%d', 11 + s % 8, 11 + (s + 1) % 8),
  CASE j WHEN 0 THEN greetTitle ELSE '' END, CASE j WHEN 0 THEN greet ELSE '' END,
  presenter, 11 + (s + 2 + j) % 8, author || ',' || author, printf('%d,%d', 11 + (s + 4 + j) % 8, 11 + (s + 5 + j) % 8),
  commentator, 11 + (s + 7) % 8, printf(title, FieldName, ano), st, en,
  (SELECT group_concat(Sei || ' ' || Mei, ', ') FROM tblPerson WHERE PersonNo IN (11 + s % 8, 11 + (s + 1) % 8)), '', '',
  (SELECT Sei || ' ' || Mei FROM tblPerson WHERE PersonNo = 11 + (s + 7) % 8),
  printf(body, FieldName, CASE j WHEN 0 THEN 'ESD' ELSE 'AI' END),
  CASE j WHEN 0 THEN 'abstract_fig.png' ELSE '' END,
  CASE j WHEN 0 THEN printf('https://localhost:18443/webUpdate/files/%d/abstract/abstract_1.pdf', sid) ELSE '' END,
  FieldName, CASE j WHEN 0 THEN 'ESD' ELSE 'AI' END, SessionName, RoomID
FROM (SELECT SessionNo AS s, SessionNo * 2 - 1 + j AS ano, j, ItemNo, SessionName, RoomNo,
    CASE j WHEN 0 THEN StartTime ELSE strftime('%Y/%m/%d %H:%M', replace(StartTime, '/', '-'), '+90 minutes') END AS st,
    CASE j WHEN 0 THEN strftime('%Y/%m/%d %H:%M', replace(StartTime, '/', '-'), '+90 minutes') ELSE EndTime END AS en
  FROM tblSession, (SELECT 0 AS j UNION ALL SELECT 1))
  JOIN tblRoom USING (RoomNo)
  JOIN tblField ON tblField.No = (s - 1) % 3 + 1, L;

-- Room points, navigation routes and beacons: the same in both languages.
INSERT INTO tblRoomPoint (RoomPointNo, PointAndroid, FileName, PinType, RoomNo, SubNo) VALUES
  (1, '30,40', 'map_1.pdf', 0, 1, 0), (2, '70,40', 'map_1.pdf', 0, 2, 0), (3, '50,60', 'map_2.pdf', 0, 3, 0);

INSERT INTO tblNavigation (No, NavigationID, NavigationURL) VALUES
  (1, '0101-0102', 'http://localhost:18080/site/index.html#route'), (2, '0101-0103', 'http://localhost:18080/site/index.html#route'),
  (3, '0102-0101', 'http://localhost:18080/site/index.html#route'), (4, '0102-0103', 'http://localhost:18080/site/index.html#route'),
  (5, '0103-0101', 'http://localhost:18080/site/index.html#route'), (6, '0103-0102', 'http://localhost:18080/site/index.html#route');

INSERT INTO tblBeacon (No, UUID, Major, Minor, RoomNo, Range) VALUES
  (1, '0F3C1E2A-5B6D-4E7F-8A9B-0C1D2E3F4A5B', 1, 1, 1, 3), (2, '0F3C1E2A-5B6D-4E7F-8A9B-0C1D2E3F4A5B', 1, 2, 2, 3),
  (3, '0F3C1E2A-5B6D-4E7F-8A9B-0C1D2E3F4A5B', 1, 3, 3, 3);
