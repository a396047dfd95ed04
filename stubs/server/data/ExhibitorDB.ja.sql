-- Stand-in data: Japanese rows of the exhibitor DB (ServerSocietyID 1); update times are hours before
-- the build, in Asia/Tokyo. Booth maps name booth_map.pdf, which the app shows as booth_map.png.
INSERT INTO tblBooth (BoothNo, VenueName, BoothName, PointAndroid, FileName) VALUES
  (1, '展示ホールB', 'A-01', '20,30', 'booth_map.pdf'), (2, '展示ホールB', 'B-02', '50,30', 'booth_map.pdf'),
  (3, '展示ホールB', 'C-03', '80,60', 'booth_map.pdf');
INSERT INTO tblExhibitor (ExhibitorNo, ExhibitorName, ExhibitorNameKana, ExhibitorLogo, ExhibitTitle, ExhibitDetail,
  ExhibitProfile, BoothNo, ExhibitorURL, ExhibitorTel, ExhibitorMail, datUpdate) VALUES
  (1, 'オリオン医療機器株式会社', 'おりおんいりょうきき', 'logo_1.png', '新型内視鏡システム', '高精細画像の内視鏡システムを展示します。',
   '内視鏡機器の開発・販売', 1, 'http://localhost:18080/site/index.html#orion', '03-0000-0001', 'info@orion.example',
   strftime('%Y/%m/%d %H:%M:%S', 'now', '+9 hours', '-3 hours')),
  (2, 'かもめ製薬株式会社', 'かもめせいやく', 'logo_2.png', '消化器領域の新薬', '新しい腸管洗浄剤をご紹介します。',
   '医薬品の製造・販売', 2, 'http://localhost:18080/site/index.html#kamome', '03-0000-0002', 'info@kamome.example',
   strftime('%Y/%m/%d %H:%M:%S', 'now', '+9 hours', '-2 hours')),
  (3, 'さくら処置具株式会社', 'さくらしょちぐ', 'logo_3.png', 'ESD用処置具', '新しいナイフと止血鉗子を展示します。',
   '内視鏡処置具の製造', 3, 'http://localhost:18080/site/index.html#sakura', '03-0000-0003', 'info@sakura.example',
   strftime('%Y/%m/%d %H:%M:%S', 'now', '+9 hours', '-1 hours'));
INSERT INTO tblCategory (CategoryNo, CategoryName) VALUES (1, '内視鏡機器'), (2, '医薬品'), (3, '処置具');
INSERT INTO tblCategoryRelation (CategoryRelationNo, CategoryNo, ExhibitorNo) VALUES (1, 1, 1), (2, 3, 1), (3, 2, 2), (4, 3, 3);
INSERT INTO tblSessionRelation (SessionRelationNo, SessionNo, ExhibitorNo) VALUES (1, 4, 1), (2, 8, 2), (3, 4, 3);
