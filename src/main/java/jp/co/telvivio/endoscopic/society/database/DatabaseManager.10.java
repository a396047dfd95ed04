package jp.co.telvivio.endoscopic.society.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DatabaseManager extends SQLiteOpenHelper {

	/**
	 * ブックマーク済み、またはメモ付きの演題をSessionごとに取り出す、 ソートしない
	 * @param isMemo trueならメモ付き、falseならブックマーク済み
	 * @return
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtBookmark(boolean isMemo) {
		// Stays null when the database is not open or the query returns no cursor.
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			
			// The attached user-info database decides the shape of the SELECT. Only the attached
			// form joins tblBookmark and tblSessionBookmark, and it takes StartTime and EndTime
			// from the session rather than tblMain. Column order differs between the two forms, so
			// createAbstractDatasBySession reads whichever one was built.
			boolean isAttach = attachUserInfoDataBase(database);
			StringBuilder sqlString = new StringBuilder();
			if (isAttach) {
				sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
			} else {
				sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
			}
			if (isMemo) {
				// A memo counts only when its text length is above zero. A NULL memo gives a NULL
				// LENGTH, so that row is left out as well.
				sqlString.append(String.format(" LENGTH(tblBookmark.strMemo) > 0"));
			} else {
				sqlString.append(String.format(" tblBookmark.IsBookmarked = 1"));
			}
			
			// No bind arguments are passed; the whole filter is written into the SQL text.
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				sessionDatas = createAbstractDatasBySession(statement);
				statement.close();
			}
			// The helper's database is closed after every call, so each query opens it again
			// through getReadableDatabase.
			database.close();
		}
		return sessionDatas;
	}
	
	/**
	 * 閲覧履歴のある演題を新しい順に最大100件、Sessionごとに取り出す
	 * @param inSearchFor
	 * @return
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractHistory(ArrayList<Integer> inSearchFor) {
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			
			boolean isAttach = attachUserInfoDataBase(database);
			StringBuilder sqlString = new StringBuilder();
			if (isAttach) {
				sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
			} else {
				sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
			}
			// Sessions flagged InvalidSearch are left out. Only abstracts with a non-empty browse
			// date count as history.
			sqlString.append(" Session.InvalidSearch = 0 AND LENGTH(tblBookmark.datBrowse) > 0");
			
			// Each society number in inSearchFor becomes one SocietyNo test, and the tests are
			// ORed inside one bracket. For [2] the result is " AND (Session.SocietyNo=2)".
			sqlString.append(" AND (");
			for (int i=0;i<inSearchFor.size();i++) {
				Integer societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("Session.SocietyNo=%d", societyNoNum));
				if (i == (inSearchFor.size() - 1)) {
					sqlString.append(String.format(")"));
				} else {
					sqlString.append(String.format(" OR "));
				}
			}
			// The newest browse date comes first and at most 100 rows are kept, so the grouping
			// sees only the 100 most recent entries.
			sqlString.append(" ORDER BY tblBookmark.datBrowse DESC");
			sqlString.append(" LIMIT 100");
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				sessionDatas = createAbstractDatasBySession(statement);
				statement.close();
			}
			database.close();
		}
		return sessionDatas;
	}

	/**
	 * 全演題をNo順にSessionごとに取り出す
	 * @param inKeyword
	 * @return
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtKeyword(String inKeyword) {
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
		
			boolean isAttach = attachUserInfoDataBase(database);
			StringBuilder sqlString = new StringBuilder();
			if (isAttach) {
				sqlString.append(String.format("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE"));
			} else {
				sqlString.append(String.format("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE"));
			}

			// Rows are ordered by abstract number, so groups fill in No order.
			sqlString.append(String.format(" ORDER BY tblMain.No ASC"));
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			
			if (statement != null) {
				sessionDatas = createAbstractDatasBySession(statement);
				statement.close();
			}
			database.close();
		}
		return sessionDatas;
	}

	public ArrayList<PersonInfo> selectPersonLikeSearchText(
			ArrayList<String> inSearchTextArray, boolean inPersonInfo, ArrayList<Integer> inSearchFor) 
	{
		ArrayList<PersonInfo> authorListDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			StringBuilder sqlPersonWhere = new StringBuilder();
			final String searchFormat;
            if (inPersonInfo) {
                // The doubled percent signs survive String.format as single LIKE wildcards, so "
                // ab " becomes LIKE '%ab%' and matches the text anywhere in the joined fields.
                // This variant also searches the Attending column.
                searchFormat =" IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') || ' ' || IFNULL(tblPerson.Attending,'') LIKE '%%%s%%'";
            } else {
            	// Same as above, but only the four name fields are searched, so an affiliation
            	// does not produce a match.
            	searchFormat =" IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') LIKE '%%%s%%'";
            }
            
			// Empty search words are skipped. Each non-empty word adds one LIKE clause, and the
			// clauses are joined with AND, so every word has to appear somewhere in the person's
			// text.
			for(String searchText : inSearchTextArray) {
				if (searchText.length() > 0) {
					if (sqlPersonWhere.length() > 0) {
						sqlPersonWhere.append(" AND");
					}
					// Single quotes are doubled so that a name such as O'Neil stays inside the
					// quoted LIKE literal, becoming O''Neil in the SQL text.
					searchText = searchText.replace("'", "''");
					sqlPersonWhere.append(String.format(searchFormat, searchText));
				}
			}

			StringBuilder sqlString = new StringBuilder(
					"SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, " +
					"IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE");
			// The word clauses are appended as they are. Each already starts with a space, so it
			// joins WHERE cleanly.
			sqlString.append(String.format("%s", sqlPersonWhere.toString()));
			// The society filter is ANDed onto the word clauses. Each entry of inSearchFor becomes
			// one SocietyNo test, and the tests are ORed. For [1, 3] the result is " AND
			// (tblPerson.SocietyNo=1 OR tblPerson.SocietyNo=3)".
			sqlString.append(" AND (");
			for (int i=0;i<inSearchFor.size();i++) {
				Integer societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblPerson.SocietyNo=%d", societyNoNum));
				if (i == (inSearchFor.size() - 1)) {
					sqlString.append(String.format(")"));
				} else {
					sqlString.append(String.format(" OR "));
				}
			}
			// Without Attending in the search, people with the same Sei and Mei are folded into
			// one row by the name alias.
			if (! inPersonInfo) {
				sqlString.append(String.format(" GROUP BY name"));
			}
			sqlString.append(String.format(" ORDER BY name_kana ASC"));

			try {
				Cursor statement = database.rawQuery(sqlString.toString(), null);
				if (statement != null) {
					// The list is sized from the cursor's row count before the rows are read.
					authorListDatas = new ArrayList<PersonInfo>(statement.getCount());
					while(statement.moveToNext()) {
						PersonInfo data = createPersonInfoData(statement);
						authorListDatas.add(data);
					}
					statement.close();
				}
			    
			} catch (android.database.sqlite.SQLiteException e) {
			    authorListDatas = null;			    
			} finally {
				// The database is closed whether or not the query throws.
				database.close();
			}
		}
		return authorListDatas;
	}

	/**
	 * 検索文字列に一致する人情報を頭文字ごとに取り出します
	 * 
	 * @param inSearchTextArray
	 * @return
	 */
	public LinkedHashMap<Integer, ArrayList<PersonInfo> > selectPersonDictionaryLikeSearchText(
			ArrayList<String> inSearchTextArray, boolean inPersonInfo, ArrayList<Integer> inSearchFor)
	{
		LinkedHashMap<Integer, ArrayList<PersonInfo> > appDatas = null;

		SQLiteDatabase database = getReadableDatabase();
		
		if (database.isOpen()) {
			StringBuilder sqlPersonWhere = new StringBuilder();
			final String searchFormat;
            if (inPersonInfo) {
                searchFormat =" IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') || ' ' || IFNULL(tblPerson.Attending,'') LIKE '%%%s%%'";
            } else {
            	searchFormat =" IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') LIKE '%%%s%%'";
            }

			for(String searchText : inSearchTextArray) {
				if (searchText.length() > 0) {
					if (sqlPersonWhere.length() > 0) {
						sqlPersonWhere.append(" AND");
					}
					searchText = searchText.replace("'", "''");
					sqlPersonWhere.append(String.format(searchFormat, searchText));
				}
			}

			/*
			 * First set up the SQL SELECT, FROM and WHERE statement
			 */
			StringBuilder sqlString = new StringBuilder(
					"SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, " +
					"IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE");
			// When no non-empty word was given, no LIKE clause is written, and the society group
			// follows WHERE directly without a leading AND.
			if (sqlPersonWhere.length() > 0) {
				sqlString.append(String.format("%s", sqlPersonWhere.toString()));
			}
			if (sqlPersonWhere.length() > 0) {
				sqlString.append(" AND (");
			} else {
				sqlString.append(" (");
			}
			for (int i=0;i<inSearchFor.size();i++) {
				Integer societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblPerson.SocietyNo=%d", societyNoNum));
				if (i == (inSearchFor.size() - 1)) {
					sqlString.append(String.format(")"));
				} else {
					sqlString.append(String.format(" OR "));
				}
			}
			if (! inPersonInfo) {
				sqlString.append(String.format(" GROUP BY name"));
			}
			// The expression name_kana is ' ' is 1 only for a reading made of a single space, so
			// those rows sort after every row that has a reading.
			sqlString.append(String.format(" ORDER BY name_kana is ' ' ASC, name_kana ASC"));

			try {
				Cursor statement = database.rawQuery(sqlString.toString(), null);
				if (statement != null) {
					appDatas = createPersonDataDictionay(statement);
					statement.close();
				}

			} catch (android.database.sqlite.SQLiteException e) {
			    // A failed query yields an empty map rather than null, so callers can iterate over
			    // the result without a check.
			    appDatas = new LinkedHashMap<Integer, ArrayList<PersonInfo> >();
			} finally {
				database.close();
			}
		}
		return appDatas;
	}

	public ArrayList<PersonInfo> selectPersonAtAttending(
			String inAttending) 
	{
		ArrayList<PersonInfo> authorListDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			// Quotes are doubled before the value goes inside the '%s' literal. The match is
			// exact, and a NULL Attending compares as an empty string.
			inAttending = inAttending.replace("'", "''");

			Cursor statement = database.rawQuery(
					"SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, " +
					"IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE" + 
					String.format(" IFNULL(tblPerson.Attending,'') == '%s'", inAttending) +
					String.format(" ORDER BY name_kana ASC"), null);

			if (statement != null) {
				authorListDatas = new ArrayList<PersonInfo>(statement.getCount());
				while(statement.moveToNext()) {
					PersonInfo data = createPersonInfoData(statement);
					authorListDatas.add(data);
				}
				statement.close();
			}
			database.close();
		}
		return authorListDatas;
	}

	public ArrayList<PersonInfo> selectPersonAtPersonName(
			String inName) 
	{
		ArrayList<PersonInfo> authorListDatas = null;
		SQLiteDatabase database = getReadableDatabase();
		if (database.isOpen()) {
			// The name alias is Sei, a space, then Mei, so the input has to use that same form,
			// for example "Sei Mei".
			inName = inName.replace("'", "''");

			Cursor statement = database.rawQuery(
					"SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, " +
					"CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, " +
					"IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE" + 
					String.format(" name == '%s'", inName) +
					String.format(" ORDER BY name_kana ASC"), null);
			// A query with no match gives an empty list. Null is returned only when no cursor is
			// obtained or the database is not open.
			if (statement != null) {
				authorListDatas = new ArrayList<PersonInfo>(statement.getCount());
				while(statement.moveToNext()) {
					PersonInfo data = createPersonInfoData(statement);
					authorListDatas.add(data);
				}
				statement.close();
			}
			database.close();
		}
		return authorListDatas;
	}
}
