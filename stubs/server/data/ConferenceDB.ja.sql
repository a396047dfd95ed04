-- Stand-in data: Japanese rows of the conference DB (ServerSocietyID 1). Day 0 is the date in Asia/Tokyo
-- (the zone of the app's "today" and "now") when the server builds the data, once per run; the tests
-- read it from the data. D and L are temp tables (not saved in the file) that ConferenceDB.common.sql
-- reads to make the sessions and abstracts.
CREATE TEMP TABLE D AS SELECT date('now', '+9 hours') AS d0;
CREATE TEMP TABLE L AS SELECT 1 AS sid, '%sの最新の話題' AS sub, '座長' AS chair, '演者' AS presenter,
  '共同演者' AS author, 'コメンテーター' AS commentator, '%sにおける拡大内視鏡診断の検討（%d）' AS title,
  '【目的】%sにおける内視鏡診断の有用性を検討した。【方法】当院で経験した症例を対象とした。【結果】診断精度は向上した。【結論】拡大観察は有用である。キーワード：内視鏡、%s、拡大観察' AS body,
  '座長挨拶' AS greetTitle, '本セッションでは各施設の経験をもとに議論を深めたいと思います。' AS greet,
  '共催：オリオン医療機器株式会社' AS cosp;

INSERT INTO tblSetting (No, StartDate, EndDate, TimeTableStartTime, TimeTableEndTime,
  WebsiteTitle1, WebsiteURL1, WebsiteTitle2, WebsiteURL2, QuestionnaireURL,
  PresidentBtn1, PresidentCnvName1, PresidentProf1, PresidentGreeting1,
  PresidentBtn2, PresidentCnvName2, PresidentProf2, PresidentGreeting2)
SELECT 1, strftime('%Y/%m/%d', d0), strftime('%Y/%m/%d', d0, '+2 days'), '00:00', '23:00',
  '大会ホームページ', 'http://localhost:18080/site/index.html',
  'ランチョンセミナー', 'http://localhost:18080/luncheon/', 'http://localhost:18080/site/index.html#questionnaire',
  '会長挨拶', '第1回 消化器内視鏡学術集会', '会長 山田 太郎（東都大学 消化器内科）',
  '皆様のご参加を心より歓迎いたします。三日間、活発なご討議をお願いいたします。',
  '副会長挨拶', '第1回 消化器内視鏡学術集会', '副会長 佐藤 花子（西海医科大学 内視鏡部）',
  '多くの演題をお寄せいただき、ありがとうございました。'
FROM D;

INSERT INTO tblRoom (RoomNo, RoomName1, RoomName2, RoomID, InvalidMap) VALUES
  (1, '第1会場', 'メインホール', '0101', 0), (2, '第2会場', '国際会議室', '0102', 0), (3, '第3会場', '展示ホールB', '0103', 0);

INSERT INTO tblItem (ItemNo, ItemName) VALUES (1, 'シンポジウム'), (2, '一般演題'), (3, '教育講演'), (4, 'ランチョンセミナー');
INSERT INTO tblField (No, FieldName) VALUES (1, '上部消化管'), (2, '下部消化管'), (3, '胆膵');
INSERT INTO tblUnit (No, UnitName) VALUES (1, '専門医単位'), (2, '技師単位');

INSERT INTO tblPerson (PersonNo, Sei, Mei, Sei_kana, Mei_kana, Attending, SocietyNo) VALUES
  (11, '山田', '太郎', 'やまだ たろう', '', '東都大学 消化器内科', 1),
  (12, '佐藤', '花子', 'さとう はなこ', '', '西海医科大学 内視鏡部', 1),
  (13, '鈴木', '一郎', 'すずき いちろう', '', '北陵病院 消化器科', 1),
  (14, '高橋', '美咲', 'たかはし みさき', '', '東都大学 消化器内科', 1),
  (15, '伊藤', '健', 'いとう けん', '', '南山大学 外科', 2),
  (16, '渡辺', '由美', 'わたなべ ゆみ', '', '北陵病院 消化器科', 1),
  (17, '中村', '誠', 'なかむら まこと', '', '西海医科大学 内視鏡部', 1),
  (18, '小林', '直子', 'こばやし なおこ', '', '南山大学 外科', 2);

INSERT INTO tblCommonList (CommonListNo, ListCategory, ListTitle, ListSubTitle, ImageName, ParentNo, ContentsType, Information, banner) VALUES
  (1, 0, '参加受付のご案内', '受付時間・参加費', '', 0, 'file', 'audience.pdf', 0),
  (2, 0, '会場へのアクセス', '交通のご案内', '', 0, 'web', 'http://localhost:18080/site/index.html#access', 0),
  (3, 10, '1F 第1・第2会場', '', '', 0, 'file', 'map_all.pdf', 0),
  (4, 10, '2F 第3会場・展示', '', '', 0, 'file', 'map_all.pdf', 0),
  (5, 21, '第1会場 LIVE', '', '', 0, 'web', 'http://localhost:18080/site/index.html#live1', 0),
  (6, 21, '第2会場 LIVE', '', '', 0, 'web', 'http://localhost:18080/site/index.html#live2', 0);

INSERT INTO tblErea (EreaNo, EreaName, Calorie) VALUES (1, '会場周辺', '80kcal'), (2, '駅前通り', '120kcal');
INSERT INTO tblDetail (No, EreaNo, SpotNo, SpotName, Img1, Img1Caption, Img1Discription, Url1Text, Url1, GoogleMapUrl) VALUES
  (1, 1, 1, '中央公園', 'map_1.png', '公園入口', '会場から徒歩5分です。', '公園案内', 'http://localhost:18080/site/index.html#park', ''),
  (2, 1, 2, '美術館', 'map_2.png', '正面', '会場から徒歩10分です。', '', '', ''),
  (3, 2, 1, '駅前広場', 'map_1.png', '広場', '駅の南口です。', '', '', ''),
  (4, 2, 2, '商店街', 'map_2.png', 'アーケード', '飲食店が並びます。', '', '', '');
