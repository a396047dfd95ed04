-- Stand-in data: news items that GetInformation answers, per SocietyID; kept by the server (not a
-- downloaded file). Update and public times are before the server's start, in Asia/Tokyo.
CREATE TABLE info (SocietyID TEXT, informationID INTEGER, title TEXT, body TEXT, sender TEXT, updateDate TEXT,
  publicDate TEXT, del INTEGER);
INSERT INTO info VALUES
  ('1', 1, 'プログラムを公開しました', '<p>全セッションのプログラムをご覧いただけます。</p>', '大会事務局',
   strftime('%Y/%m/%d %H:%M:%S', 'now', '+9 hours', '-1 days'), strftime('%Y/%m/%d %H:%M', 'now', '+9 hours', '-1 days'), 0),
  ('1', 2, 'ランチョンセミナー整理券のご案内', '<p>整理券は各日8時から受付で配布します。</p>', '大会事務局',
   strftime('%Y/%m/%d %H:%M:%S', 'now', '+9 hours', '-1 hours'), strftime('%Y/%m/%d %H:%M', 'now', '+9 hours', '-1 hours'), 0),
  ('2', 1, 'The programme is online', '<p>The programme of all sessions is now available.</p>', 'Congress office',
   strftime('%Y/%m/%d %H:%M:%S', 'now', '+9 hours', '-1 days'), strftime('%Y/%m/%d %H:%M', 'now', '+9 hours', '-1 days'), 0),
  ('2', 2, 'Luncheon seminar tickets', '<p>Tickets are handed out at the desk from 8:00 each day.</p>', 'Congress office',
   strftime('%Y/%m/%d %H:%M:%S', 'now', '+9 hours', '-1 hours'), strftime('%Y/%m/%d %H:%M', 'now', '+9 hours', '-1 hours'), 0);
