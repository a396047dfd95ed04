package jp.co.telvivio.endoscopic.society.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class DatabaseManager extends SQLiteOpenHelper {

	/**
	 * テキストによって検索、その結果を取得する。
	 * @param inSearchText : 検索ワード
	 * @param inSearchType : 検索タイプ
	 * @return 取得した結果をセッション番号でグループにした多次元配列
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractLikeSearchText(String inSearchText, int inSearchType) {

		// This starts as an empty map, so if the database is not open the caller gets an empty
		// map, not null.
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = new LinkedHashMap<Integer, ArrayList<AbstractBasicData>>();
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			Cursor statement = null;
			// When attachUserInfoDataBase returns true, the query joins tblBookmark and
			// tblSessionBookmark and reads start and end times from Session; otherwise it reads
			// them from tblMain and has no bookmark columns. The two column lists differ in length
			// and order, so createAbstractDatasBySession receives a cursor whose layout depends on
			// this branch.
			StringBuilder sqlString = new StringBuilder((attachUserInfoDataBase(database)) ? "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE" : "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
			ArrayList<String> selectionArgs = new ArrayList<String>();
			// An empty search text adds nothing after WHERE, so the final SQL ends in a bare WHERE
			// and rawQuery fails; a null text throws here before any query runs.
			if (0 < inSearchText.length()) {

				switch (inSearchType) {

					/** 1：アイテム番号 */
					case 1:
						sqlString.append(" Session.ItemNo = ? ORDER BY tblMain.No ASC");
						selectionArgs.add(inSearchText);
					break;

					/** 2：参加者番号 */
					case 2:
						// Joining the three number columns with spaces lets a single LIKE match
						// any of them; IFNULL keeps one null column from nulling the whole string.
						sqlString.append(" IFNULL(tblMain.HostNo,'') || ' ' || IFNULL(tblMain.AuthorNo,'') || ' ' || IFNULL(tblMain.CommentatorNo,'') LIKE '%' || ? || '%' ORDER BY tblMain.No ASC");
						selectionArgs.add(inSearchText);
					break;

					/** 3：所属 */
					case 3:
						StringBuilder authorAttending = new StringBuilder();
						// This appends AuthorAttending1 through AuthorAttending20, each with a
						// space separator and IFNULL so that one null column does not make the
						// whole concatenation null.
						for (int index = 1; index <= 20; index++) {

							authorAttending.append(String.format(" || ' ' ||  IFNULL(tblMain.AuthorAttending%s,'')", index));
						}
						// The doubled %% is needed because the string passes through
						// String.format; each pair becomes one literal % in the LIKE pattern.
						sqlString.append(String.format(" IFNULL(tblMain.HostAttending1,'') || ' ' ||  IFNULL(tblMain.HostAttending2,'') || ' ' ||  IFNULL(tblMain.HostAttending3,'') || ' ' ||  IFNULL(tblMain.HostAttending4,'') || ' ' ||  IFNULL(tblMain.CommentatorAttending,'')%s LIKE '%%' || ? || '%%' ORDER BY tblMain.No ASC", authorAttending));
						selectionArgs.add(inSearchText);
					break;

					/** 6：ブックマーク */
					case 6:
						// The same text is bound to both placeholders, so one value such as "1"
						// matches either an abstract bookmark or a bookmark on its session. These
						// columns exist only in the attached layout.
						sqlString.append(" tblBookmark.IsBookmarked = CAST(? AS NUMERIC) OR tblSessionBookmark.IsBookmarked = CAST(? AS NUMERIC) ORDER BY Session.StartTime ASC, Session.RoomNo ASC");
						selectionArgs.add(inSearchText);
						selectionArgs.add(inSearchText);
					break;

					/** 7：時刻（「会場番号,時刻」または「時刻」） */
					case 7:
						// Only the split input is read from here on: "3,10:00" gives room "3" and
						// time "10:00", while "10:00" gives a single element and takes the else
						// branch.
						List<String> arrWhere = Arrays.asList(inSearchText.split(","));
						// With two or more parts, the query matches sessions that are running at
						// the given time, with the start inclusive and the end exclusive; the room
						// number is the first part.
						if (arrWhere.size() > 1) {

							sqlString.append(" Session.StartTime <= ? AND Session.EndTime > ? ");
							selectionArgs.add(arrWhere.get(1));
							selectionArgs.add(arrWhere.get(1));
							// This test repeats the outer one, so it always holds inside this
							// block, and the room condition is always added when there are two or
							// more parts.
							if (arrWhere.size() > 1) {

								sqlString.append(" AND Session.RoomNo=? ");
								selectionArgs.add(arrWhere.get(0));
							}
						} else {

							// With a single part, matching uses each abstract's own time range
							// instead of the session's range.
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
						// This branch has no ORDER BY, so the row order is whatever SQLite
						// returns.
						sqlString.append(" tblMain.Abstract LIKE '%' || ? || '%'");
						selectionArgs.add(inSearchText);
					break;
				}
			}
			// The number of placeholders in the SQL must equal the size of selectionArgs; case 6
			// and case 7 bind the same value more than once.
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

		// This stays null when the database is not open, unlike the text search, so callers must
		// check for null.
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			Cursor statement = null;
			StringBuilder sqlString = new StringBuilder((attachUserInfoDataBase(database)) ? "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE" : "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
			String[] selectionArgs = null;
			// Only a non-empty title adds a condition; an empty title leaves a bare WHERE and no
			// arguments. The two OR branches are the same, so the start and end must both match
			// exactly.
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

		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			Cursor statement = null;
			StringBuilder sqlString = new StringBuilder((attachUserInfoDataBase(database)) ? "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE" : "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
			// The room number is an int, so formatting it into the SQL cannot add quotes or other
			// syntax.
			sqlString.append(String.format(" Session.RoomNo = %d", inRoomId));
			String[] selectionArgs = null;
			// The date range is applied only when both dates are non-empty; otherwise the query
			// filters by room and InvalidSearch alone.
			if (0 < inStartDate.length() && 0 < inEndDate.length()) {

				/** 開始日付 ～ 終了日付 */
				sqlString.append(" AND Session.StartTime >= ? AND Session.EndTime <= ? ");
				selectionArgs = new String[] { inStartDate, inEndDate };
			}
			// This condition always joins with AND, which relies on the room condition always
			// coming first.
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

		// This is null if the database is not open, and an empty map if the query fails or runs
		// out of memory.
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			Cursor statement = null;
			StringBuilder sqlAbstractWhere = new StringBuilder();
			for (String searchText : inSearchTextArray) {

				if (0 < searchText.length()) {

					if (0 < sqlAbstractWhere.length()) {

						// Keywords are joined with AND, so every word must appear. Empty words are
						// skipped, and if every word is empty the condition becomes "( AND ...)",
						// which is a syntax error caught below.
						sqlAbstractWhere.append(" AND");
					}
					// Quotes are doubled because the words are formatted into the SQL as text
					// literals and are not bound. Percent and underscore are still LIKE wildcards
					// inside the words.
					searchText = searchText.replace("'", "''");
					if (inType == 0) {

						// Title search matches against ProgramNo and AbstractTitle joined by a
						// space, so a word can match either one.
						sqlAbstractWhere.append(String.format(" IFNULL(tblMain.ProgramNo,'') || ' ' || IFNULL(tblMain.AbstractTitle,'') LIKE '%%%s%%'", searchText));
					} else {

						sqlAbstractWhere.append(String.format(" IFNULL(tblMain.Abstract,'') LIKE '%%%s%%'", searchText));
					}
				}
			}
			StringBuilder sqlString = new StringBuilder((attachUserInfoDataBase(database)) ? "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE" : "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
			/** キーワード条件とソサエティ番号の条件を追加 */
			sqlString.append(String.format("(%s AND Session.InvalidSearch = 0)", sqlAbstractWhere));
			// An empty inSearchFor leaves " AND (" unclosed because only the last item adds ")".
			// The resulting SQLiteException is caught and yields an empty map.
			sqlString.append(" AND (");
			for(int i = 0; i < inSearchFor.size(); i++) {
				Integer societyNoNum = inSearchFor.get(i);
				// Society numbers are Integer values formatted with %d, so a null element makes
				// String.format throw outside the try block.
				sqlString.append(String.format("Session.SocietyNo=%d", societyNoNum));
				if(i==inSearchFor.size()-1) {
					sqlString.append(String.format(")"));
				}else {
					sqlString.append(String.format(" OR "));
				}
			}
			sqlString.append(String.format(" ORDER BY tblMain.No ASC"));
			// Only the query and cursor reading are guarded; failures while building the SQL above
			// still propagate to the caller.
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
			// The database is closed on the failure paths too, because both catches fall through
			// to here. On those paths the cursor is left unclosed.
			database.close();
		}
		return sessionDatas;
	}

}
