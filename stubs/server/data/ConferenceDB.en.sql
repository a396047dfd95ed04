-- Stand-in data: English rows of the conference DB (ServerSocietyID_EN 2). Day 0 is the date in Asia/Tokyo
-- (the zone of the app's "today" and "now") when the server builds the data, once per run; the tests
-- read it from the data. D and L are temp tables (not saved in the file) that ConferenceDB.common.sql
-- reads to make the sessions and abstracts.
CREATE TEMP TABLE D AS SELECT date('now', '+9 hours') AS d0;
CREATE TEMP TABLE L AS SELECT 2 AS sid, 'Update on %s' AS sub, 'Chair' AS chair, 'Presenter' AS presenter,
  'Co-author' AS author, 'Commentator' AS commentator, 'Magnifying endoscopy in %s (%d)' AS title,
  'Aim: to assess endoscopic diagnosis in %s. Methods: cases seen at our hospital. Results: accuracy improved. Conclusion: magnifying observation is useful. Keywords: endoscopy, %s, magnification' AS body,
  'Message from the chairs' AS greetTitle, 'This session discusses the experience of each centre.' AS greet,
  'Co-sponsored by: Orion Medical Devices Inc.' AS cosp;

INSERT INTO tblSetting (No, StartDate, EndDate, TimeTableStartTime, TimeTableEndTime,
  WebsiteTitle1, WebsiteURL1, WebsiteTitle2, WebsiteURL2, QuestionnaireURL,
  PresidentBtn1, PresidentCnvName1, PresidentProf1, PresidentGreeting1,
  PresidentBtn2, PresidentCnvName2, PresidentProf2, PresidentGreeting2)
SELECT 1, strftime('%Y/%m/%d', d0), strftime('%Y/%m/%d', d0, '+2 days'), '00:00', '23:00',
  'Congress website', 'http://localhost:18080/site/index.html',
  'Luncheon seminars', 'http://localhost:18080/luncheon/', 'http://localhost:18080/site/index.html#questionnaire',
  'President', '1st Congress of Digestive Endoscopy', 'President Taro Yamada (Toto University)',
  'Welcome to the congress. We look forward to three days of lively discussion.',
  'Vice-president', '1st Congress of Digestive Endoscopy', 'Vice-president Hanako Sato (Saikai Medical University)',
  'Thank you for the many abstracts you sent us.'
FROM D;

INSERT INTO tblRoom (RoomNo, RoomName1, RoomName2, RoomID, InvalidMap) VALUES
  (1, 'Room 1', 'Main Hall', '0101', 0), (2, 'Room 2', 'Conference Room', '0102', 0), (3, 'Room 3', 'Exhibition Hall B', '0103', 0);

INSERT INTO tblItem (ItemNo, ItemName) VALUES (1, 'Symposium'), (2, 'Oral Session'), (3, 'Educational Lecture'), (4, 'Luncheon Seminar');
INSERT INTO tblField (No, FieldName) VALUES (1, 'Upper GI'), (2, 'Lower GI'), (3, 'Pancreatobiliary');
INSERT INTO tblUnit (No, UnitName) VALUES (1, 'Board credit'), (2, 'Technologist credit');

INSERT INTO tblPerson (PersonNo, Sei, Mei, Sei_kana, Mei_kana, Attending, SocietyNo) VALUES
  (11, 'Yamada', 'Taro', 'Yamada Taro', '', 'Toto University', 1),
  (12, 'Sato', 'Hanako', 'Sato Hanako', '', 'Saikai Medical University', 1),
  (13, 'Suzuki', 'Ichiro', 'Suzuki Ichiro', '', 'Hokuryo Hospital', 1),
  (14, 'Takahashi', 'Misaki', 'Takahashi Misaki', '', 'Toto University', 1),
  (15, 'Ito', 'Ken', 'Ito Ken', '', 'Nanzan University', 2),
  (16, 'Watanabe', 'Yumi', 'Watanabe Yumi', '', 'Hokuryo Hospital', 1),
  (17, 'Nakamura', 'Makoto', 'Nakamura Makoto', '', 'Saikai Medical University', 1),
  (18, 'Kobayashi', 'Naoko', 'Kobayashi Naoko', '', 'Nanzan University', 2);

INSERT INTO tblCommonList (CommonListNo, ListCategory, ListTitle, ListSubTitle, ImageName, ParentNo, ContentsType, Information, banner) VALUES
  (1, 0, 'Registration', 'Hours and fees', '', 0, 'file', 'audience.pdf', 0),
  (2, 0, 'Access', 'How to get here', '', 0, 'web', 'http://localhost:18080/site/index.html#access', 0),
  (3, 10, '1F Rooms 1 and 2', '', '', 0, 'file', 'map_all.pdf', 0),
  (4, 10, '2F Room 3 and exhibition', '', '', 0, 'file', 'map_all.pdf', 0),
  (5, 21, 'Room 1 LIVE', '', '', 0, 'web', 'http://localhost:18080/site/index.html#live1', 0),
  (6, 21, 'Room 2 LIVE', '', '', 0, 'web', 'http://localhost:18080/site/index.html#live2', 0);

INSERT INTO tblErea (EreaNo, EreaName, Calorie) VALUES (1, 'Around the venue', '80kcal'), (2, 'Station street', '120kcal');
INSERT INTO tblDetail (No, EreaNo, SpotNo, SpotName, Img1, Img1Caption, Img1Discription, Url1Text, Url1, GoogleMapUrl) VALUES
  (1, 1, 1, 'Central Park', 'map_1.png', 'Park gate', 'Five minutes on foot from the venue.', 'Park guide', 'http://localhost:18080/site/index.html#park', ''),
  (2, 1, 2, 'Art Museum', 'map_2.png', 'Front', 'Ten minutes on foot from the venue.', '', '', ''),
  (3, 2, 1, 'Station Square', 'map_1.png', 'Square', 'South exit of the station.', '', '', ''),
  (4, 2, 2, 'Shopping Street', 'map_2.png', 'Arcade', 'Many restaurants.', '', '', '');
