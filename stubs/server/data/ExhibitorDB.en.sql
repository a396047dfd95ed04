-- Stand-in data: English rows of the exhibitor DB (ServerSocietyID_EN 2); update times are hours before
-- the build, in Asia/Tokyo. Booth maps name booth_map.pdf, which the app shows as booth_map.png.
INSERT INTO tblBooth (BoothNo, VenueName, BoothName, PointAndroid, FileName) VALUES
  (1, 'Exhibition Hall B', 'A-01', '20,30', 'booth_map.pdf'), (2, 'Exhibition Hall B', 'B-02', '50,30', 'booth_map.pdf'),
  (3, 'Exhibition Hall B', 'C-03', '80,60', 'booth_map.pdf');
INSERT INTO tblExhibitor (ExhibitorNo, ExhibitorName, ExhibitorNameKana, ExhibitorLogo, ExhibitTitle, ExhibitDetail,
  ExhibitProfile, BoothNo, ExhibitorURL, ExhibitorTel, ExhibitorMail, datUpdate) VALUES
  (1, 'Orion Medical Devices Inc.', 'Orion Medical Devices', 'logo_1.png', 'New endoscope system', 'A high-definition endoscope system.',
   'Development and sale of endoscopes', 1, 'http://localhost:18080/site/index.html#orion', '+81-3-0000-0001', 'info@orion.example',
   strftime('%Y/%m/%d %H:%M:%S', 'now', '+9 hours', '-3 hours')),
  (2, 'Kamome Pharma Co., Ltd.', 'Kamome Pharma', 'logo_2.png', 'New drugs for the gut', 'A new bowel preparation.',
   'Manufacture and sale of drugs', 2, 'http://localhost:18080/site/index.html#kamome', '+81-3-0000-0002', 'info@kamome.example',
   strftime('%Y/%m/%d %H:%M:%S', 'now', '+9 hours', '-2 hours')),
  (3, 'Sakura Devices Co., Ltd.', 'Sakura Devices', 'logo_3.png', 'Devices for ESD', 'A new knife and haemostatic forceps.',
   'Manufacture of endoscopic devices', 3, 'http://localhost:18080/site/index.html#sakura', '+81-3-0000-0003', 'info@sakura.example',
   strftime('%Y/%m/%d %H:%M:%S', 'now', '+9 hours', '-1 hours'));
INSERT INTO tblCategory (CategoryNo, CategoryName) VALUES (1, 'Endoscopes'), (2, 'Drugs'), (3, 'Devices');
INSERT INTO tblCategoryRelation (CategoryRelationNo, CategoryNo, ExhibitorNo) VALUES (1, 1, 1), (2, 3, 1), (3, 2, 2), (4, 3, 3);
INSERT INTO tblSessionRelation (SessionRelationNo, SessionNo, ExhibitorNo) VALUES (1, 4, 1), (2, 8, 2), (3, 4, 3);
