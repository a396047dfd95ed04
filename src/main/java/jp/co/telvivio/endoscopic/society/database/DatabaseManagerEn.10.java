package jp.co.telvivio.endoscopic.society.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Read-only queries over the program data, each opening the helper's database and closing it
 * before returning.
 */
public class DatabaseManagerEn extends SQLiteOpenHelper {

    /**
     * Returns abstracts grouped by createAbstractDatasBySession, filtered on memo or bookmark
     * state. Returns null when the database is not open or no cursor comes back.
     */
    public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtBookmark(boolean isMemo) {
        LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;

        boolean isAttach = false;
        if (db.isOpen()) {
            // The attach result picks the column list. The attached form takes StartTime and
            // EndTime from Session instead of tblMain. It also adds RoomID and the bookmark
            // columns, so the two cursors differ in column count and order.
            isAttach = attachUserInfoDataBase(db);

            StringBuilder sqlString = new StringBuilder();
            if (isAttach) {
                sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo ");

                sqlString.append("FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
            } else {
                sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL ");

                sqlString.append("FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
            }

            // The memo filter keeps rows whose memo text is non-empty. The bookmark filter keeps
            // rows with IsBookmarked equal to 1. In both cases a row without a bookmark row gives
            // NULL from the left join and fails the test.
            if (isMemo) {
                sqlString.append(String.format(" LENGTH(tblBookmark.strMemo) > 0"));
            } else {
                sqlString.append(String.format(" tblBookmark.IsBookmarked = 1"));
            }

            // The SQL is built as text and passed with no bind arguments.
            c = db.rawQuery(sqlString.toString(), null);
            if (c != null) {
                sessionDatas = createAbstractDatasBySession(c);
                c.close();
            }
            // The database is closed after every call. The next call reopens it through
            // getReadableDatabase.
            db.close();
        }
        return sessionDatas;
    }

    /**
     * Returns up to 100 browsed abstracts, newest first, limited to the given society numbers and
     * to sessions not hidden from search.
     */
    public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractHistory(ArrayList<Integer> inSearchFor) {
        LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;

        boolean isAttach = false;
        if (db.isOpen()) {
            isAttach = attachUserInfoDataBase(db);

            StringBuilder sqlString = new StringBuilder();
            if (isAttach) {
                sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo ");

                sqlString.append("FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
            } else {
                sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL ");

                sqlString.append("FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");
            }

            // 非表示じゃないもの
            sqlString.append(" Session.InvalidSearch = 0 AND LENGTH(tblBookmark.datBrowse) > 0");

            sqlString.append(" AND (");
            // Builds an OR list of society numbers inside the parenthesis. For [1, 3] this gives
            // "(Session.SocietyNo=1 OR Session.SocietyNo=3)". The closing parenthesis is written
            // only with the last element.
            for (int i = 0; i < inSearchFor.size(); i++) {
                Integer societyNoNum = inSearchFor.get(i);
                sqlString.append(String.format("Session.SocietyNo=%d", societyNoNum));
                if (i == inSearchFor.size() - 1) {
                    sqlString.append(String.format(")"));
                } else {
                    sqlString.append(String.format(" OR "));
                }
            }

            // DESC puts the most recently browsed abstract first, and LIMIT caps the result at 100
            // rows.
            sqlString.append(" ORDER BY tblBookmark.datBrowse DESC LIMIT 100");

            c = db.rawQuery(sqlString.toString(), null);
            if (c != null) {
                sessionDatas = createAbstractDatasBySession(c);
                c.close();
            }
            db.close();
        }
        return sessionDatas;
    }

    public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtKeyword(String inKeyword) {
        LinkedHashMap<Integer, ArrayList<AbstractBasicData>> sessionDatas = null;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;

        boolean isAttach = false;
        if (db.isOpen()) {
            isAttach = attachUserInfoDataBase(db);

            StringBuilder sqlString = new StringBuilder();
            if (isAttach) {
                sqlString.append(String.format("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo "));

                sqlString.append("FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
            } else {
                sqlString.append(String.format("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL ")
                );

                sqlString.append("FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo WHERE");

            }

            sqlString.append(String.format(" ORDER BY tblMain.No ASC"));

            c = db.rawQuery(sqlString.toString(), null);
            if (c != null) {
                sessionDatas = createAbstractDatasBySession(c);
                c.close();
            }
            db.close();
        }
        return sessionDatas;
    }

    /**
     * Returns people whose name text contains every non-empty search term, within the given
     * societies. With inPersonInfo set, Attending is also searched and rows are not grouped by
     * name. Returns null when the database is not open or the query throws SQLiteException.
     */
    public ArrayList<PersonInfo> selectPersonLikeSearchText(ArrayList<String> inSearchTextArray, boolean inPersonInfo, ArrayList<Integer> inSearchFor) {
        ArrayList<PersonInfo> authorListDatas = null;

        SQLiteDatabase db = this.getReadableDatabase();

        if(db.isOpen()) {
            StringBuilder sqlPersonWhere = new StringBuilder();

            String searchFormat;
            if (inPersonInfo) {
                // Each %% becomes a single % after String.format, giving LIKE wildcards around the
                // term. For the term "ab" this gives LIKE '%ab%'. IFNULL turns missing parts into
                // empty strings so the concatenation never becomes NULL.
                searchFormat = " IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') || ' ' || IFNULL(tblPerson.Attending,'') LIKE '%%%s%%'";
            } else {
                searchFormat = " IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') LIKE '%%%s%%'";
            }

            for (String searchText : inSearchTextArray) {
                // Empty terms are skipped. The remaining terms are joined with AND, so each one
                // must match.
                if (searchText.length() > 0) {
                    if (sqlPersonWhere.length() > 0) {
                        sqlPersonWhere.append(" AND");
                    }
                    // Doubling single quotes keeps the term inside the SQL string literal. For
                    // example, a'b becomes 'a''b'.
                    String removedSingleQuate = searchText.replace("'", "''");
                    sqlPersonWhere.append(String.format(searchFormat, removedSingleQuate));
                }
            }

            // name is "Sei Mei". comma is "Mei, Sei", or Sei alone when Mei is empty. name_kana is
            // "Mei_kana Sei_kana", or Sei_kana alone when Mei_kana is empty. The column order here
            // is the order the cursor is read in.
            StringBuilder sqlString = new StringBuilder("SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE");
            sqlString.append(String.format("%s", sqlPersonWhere.toString()));

            sqlString.append(" AND (");
            for (int i = 0; i < inSearchFor.size(); i++) {
                Integer societyNoNum = inSearchFor.get(i);
                sqlString.append(String.format("tblPerson.SocietyNo=%d", societyNoNum));
                if (i == inSearchFor.size() - 1) {
                    sqlString.append(String.format(")"));
                } else {
                    sqlString.append(String.format(" OR "));
                }
            }

            if (!inPersonInfo) {
                // Grouping by name collapses people with the same "Sei Mei" text into one row.
                sqlString.append(String.format(" GROUP BY name"));
            }

            sqlString.append(String.format(" ORDER BY name_kana ASC"));

            try {
                Cursor c = db.rawQuery(sqlString.toString(), null);
                if (c != null) {
                    // The list is sized from the cursor row count, so it does not need to grow.
                    authorListDatas = new ArrayList<PersonInfo>(c.getCount());

                    while (c.moveToNext()) {
                        PersonInfo data = createPersonInfoData(c);
                        authorListDatas.add(data);
                    }
                    c.close();
                }
            } catch (SQLiteException e) {
                authorListDatas = null;
            } finally {
                db.close();
            }
        }

        return authorListDatas;
    }

    /**
     * This works like selectPersonLikeSearchText but returns the map built by
     * createPersonDataDictionay. When every term is empty, the term filter is left out and only
     * the society list follows WHERE. A query error gives an empty map instead of null.
     */
    public LinkedHashMap<Integer, ArrayList<PersonInfo>> selectPersonDictionaryLikeSearchText(ArrayList<String> inSearchTextArray, boolean inPersonInfo, ArrayList<Integer> inSearchFor) {
        LinkedHashMap<Integer, ArrayList<PersonInfo>> appDatas = null;

        SQLiteDatabase db = this.getReadableDatabase();

        if(db.isOpen()) {
            StringBuilder sqlPersonWhere = new StringBuilder();

            String searchFormat;
            if (inPersonInfo) {
                searchFormat = " IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') || ' ' || IFNULL(tblPerson.Attending,'') LIKE '%%%s%%'";
            } else {
                searchFormat = " IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') || ' ' || IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') LIKE '%%%s%%'";
            }

            for (String searchText : inSearchTextArray) {
                if (searchText.length() > 0) {
                    if (sqlPersonWhere.length() > 0) {
                        sqlPersonWhere.append(" AND");
                    }
                    String removedSingleQuate = searchText.replace("'", "''");
                    sqlPersonWhere.append(String.format(searchFormat, removedSingleQuate));
                }
            }

            StringBuilder sqlString = new StringBuilder("SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE");
            if (sqlPersonWhere.length() > 0) {
                sqlString.append(String.format("%s", sqlPersonWhere.toString()));
            }

            // The AND is written only when a term filter precedes it, so the society list can
            // stand alone after WHERE.
            if (sqlPersonWhere.length() > 0) {
                sqlString.append(" AND (");
            } else {
                sqlString.append(" (");
            }

            for (int i = 0; i < inSearchFor.size(); i++) {
                Integer societyNoNum = inSearchFor.get(i);
                sqlString.append(String.format("tblPerson.SocietyNo=%d", societyNoNum));
                if (i == inSearchFor.size() - 1) {
                    sqlString.append(String.format(")"));
                } else {
                    sqlString.append(String.format(" OR "));
                }
            }

            if (!inPersonInfo) {
                sqlString.append(String.format(" GROUP BY name"));
            }

            // The comparison is 0 or 1, and ASC puts 0 first. Rows whose name_kana is exactly one
            // space therefore sort after all others, and name_kana orders the rest.
            sqlString.append(String.format(" ORDER BY name_kana is ' ' ASC, name_kana ASC"));

            try {
                Cursor c = db.rawQuery(sqlString.toString(), null);
                if (c != null) {

                    appDatas = createPersonDataDictionay(c);
                    c.close();
                }
            } catch (SQLiteException e) {
                appDatas = new LinkedHashMap<Integer, ArrayList<PersonInfo>>();
            } finally {
                db.close();
            }
        }

        return appDatas;
    }

    /**
     * Returns people whose Attending exactly equals the given text, ordered by name_kana. A NULL
     * Attending compares as an empty string, so an empty argument matches it.
     */
    public ArrayList<PersonInfo> selectPersonAtAttending(String inAttending) {
        ArrayList<PersonInfo> authorListDatas = null;

        SQLiteDatabase db = this.getReadableDatabase();

        if(db.isOpen()) {
            // Doubling single quotes keeps the value inside the SQL string literal.
            String removedSingleQuate = inAttending.replace("'", "''");

            String sqlString = "SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE" + String.format(" IFNULL(tblPerson.Attending,'') == '%s'", removedSingleQuate) + String.format(" ORDER BY name_kana ASC");
            Cursor c = db.rawQuery(sqlString, null);
            if (c != null) {
                authorListDatas = new ArrayList<PersonInfo>(c.getCount());

                while (c.moveToNext()) {
                    PersonInfo data = createPersonInfoData(c);
                    authorListDatas.add(data);
                }
                c.close();
            }
            db.close();
        }

        return authorListDatas;
    }

    /**
     * Returns people whose name alias, "Sei Mei", exactly equals the given text. When Mei is
     * empty, the alias ends in a trailing space, so Sei "A" matches only "A " and not "A".
     */
    public ArrayList<PersonInfo> selectPersonAtPersonName(String inName) {
        ArrayList<PersonInfo> authorListDatas = null;

        SQLiteDatabase db = this.getReadableDatabase();

        if(db.isOpen()) {
            // Doubling single quotes keeps the name inside the SQL string literal.
            String removedSingleQuate = inName.replace("'", "''");

            String sqlString = "SELECT tblPerson.PersonNo, IFNULL(tblPerson.Sei,'') || ' ' || IFNULL(tblPerson.Mei,'') as name, CASE WHEN LENGTH(IFNULL(tblPerson.Mei,'')) == 0 THEN IFNULL(tblPerson.Sei,'') ELSE IFNULL(tblPerson.Mei,'') || ', ' ||  IFNULL(tblPerson.Sei,'') END comma, CASE WHEN LENGTH(IFNULL(tblPerson.Mei_kana,'')) == 0 THEN IFNULL(tblPerson.Sei_kana,'') ELSE IFNULL(tblPerson.Mei_kana,'') || ' ' || IFNULL(tblPerson.Sei_kana,'') END name_kana, IFNULL(tblPerson.Attending,'') FROM tblPerson WHERE" + String.format(" name == '%s'", removedSingleQuate) + String.format(" ORDER BY name_kana ASC");
            Cursor c = db.rawQuery(sqlString, null);
            if (c != null) {
                authorListDatas = new ArrayList<PersonInfo>(c.getCount());

                while (c.moveToNext()) {
                    PersonInfo data = createPersonInfoData(c);
                    authorListDatas.add(data);
                }
                c.close();
            }
            db.close();
        }

        return authorListDatas;
    }

}
