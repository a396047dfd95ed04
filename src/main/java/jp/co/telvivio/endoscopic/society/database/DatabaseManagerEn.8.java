package jp.co.telvivio.endoscopic.society.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Every search here builds one of two SELECT lists: with the user-info database attached it adds
 * bookmark, memo and like columns, and without it those columns are left out.
 * createAbstractDatasBySession must therefore accept both shapes.
 */
public class DatabaseManagerEn extends SQLiteOpenHelper {

    /**
     * Searches abstracts by a search text, interpreted according to the search type.
     *
     * @param inSearchText Text for search.
     * @param inType       Type for search;
     *                         1: item number
     *                         2: host, author and commentator numbers (partial match)
     *                         3: attending hosts, commentator and authors (partial match)
     *                         6: bookmark flag
     *                         7: "Room No,Time" or "Time"
     *                         11: session number
     *                         99: abstract number ("No" in DB)
     *                         other: abstract text (partial match)
     * @return Abstracts grouped by session
     */
    public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractLikeSearchText(String inSearchText, int inType) {
        LinkedHashMap<Integer, ArrayList<AbstractBasicData>> result = new LinkedHashMap<>();

        SQLiteDatabase db = getReadableDatabase();
        if (!db.isOpen()) {
            return result;
        }

        StringBuilder sqlString = new StringBuilder("");
        // The attached branch takes StartTime and EndTime from the joined session and includes
        // RoomID, while the other branch takes them from tblMain and has no RoomID, so column
        // positions differ between the two result shapes.
        if (attachUserInfoDataBase(db)) {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    ", tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "LEFT OUTER JOIN tblBookmark " +
                    "ON tblMain.No = tblBookmark.AbstractNo " +
                    "LEFT OUTER JOIN tblSessionBookmark " +
                    "ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
                    "WHERE");
        } else {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "WHERE");
        }

        // Search text is passed as bound arguments, so quotes in it need no escaping. The number
        // of '?' marks appended must equal the number of arguments added.
        List<String> selectionArgs = new ArrayList<>();
        if (inSearchText.length() > 0) {
            switch (inType){
                case 0: // keyword
                    // Concatenating '%' around the bound value gives a partial match, e.g. "liver"
                    // matches any abstract containing "liver". LIKE in SQLite ignores ASCII case.
                    sqlString.append(" tblMain.Abstract LIKE '%' || ? || '%'");
                    selectionArgs.add(inSearchText);
                    break;
                case 1: // item number
                    sqlString.append(" Session.ItemNo = ? ORDER BY tblMain.No ASC");
                    selectionArgs.add(inSearchText);
                    break;
                case 2: // host, author, commentator numbers
                    // Joining the three number fields with spaces lets one LIKE test all of them
                    // at once. IFNULL keeps one NULL field from turning the whole string NULL and
                    // hiding the row.
                    sqlString.append(" IFNULL(tblMain.HostNo,'') || ' ' || IFNULL(tblMain.AuthorNo,'') || ' ' || IFNULL(tblMain.CommentatorNo,'') LIKE '%' || ? || '%' ORDER BY tblMain.No ASC");
                    selectionArgs.add(inSearchText);
                    break;
                case 3: // attending hosts, commentator and authors
                    StringBuilder author = new StringBuilder();
                    // Adds AuthorAttending1 to AuthorAttending20, each wrapped in IFNULL, to the
                    // searched string. The loop bound has to match the number of such columns in
                    // tblMain.
                    for(int i = 1 ; i <= 20 ; i++) {
                        author.append(String.format(" || ' ' ||  IFNULL(tblMain.AuthorAttending%s,'')", i));
                    }
                    // Inside String.format, '%%' produces a literal '%', so the SQL gets '%' || ?
                    // || '%'. The %s receives the author expression built above.
                    sqlString.append(String.format(" IFNULL(tblMain.HostAttending1,'') || ' ' ||  IFNULL(tblMain.HostAttending2,'') || ' ' ||  IFNULL(tblMain.HostAttending3,'') || ' ' ||  IFNULL(tblMain.HostAttending4,'') || ' ' ||  IFNULL(tblMain.CommentatorAttending,'')%s LIKE '%%' || ? || '%%' ORDER BY tblMain.No ASC", author));
                    selectionArgs.add(inSearchText);
                    break;
                case 6: // search Bookmarks
                    // The same value is bound twice, so an abstract matches when either it or its
                    // session carries that bookmark flag. These tables exist only when the
                    // user-info database is attached.
                    sqlString.append(" tblBookmark.IsBookmarked = ? OR tblSessionBookmark.IsBookmarked = ? ORDER BY Session.StartTime ASC, Session.RoomNo ASC");
                    selectionArgs.add(inSearchText);
                    selectionArgs.add(inSearchText);
                    break;
                case 7: // "Room No,Time" or "Time"
                    // For example, "3,10:00" yields room "3" and time "10:00", while "10:00" alone
                    // yields only the time. Only the first two parts are read.
                    String[] where = inSearchText.split(",");
                    List<String> arrWhere = Arrays.asList(where);
                    if (arrWhere.size() > 1) {
                        // sessions running in the room at the given time
                        sqlString.append(" Session.StartTime <= ? AND Session.EndTime > ? ");
                        selectionArgs.add(arrWhere.get(1));
                        selectionArgs.add(arrWhere.get(1));
                        if (arrWhere.size() > 1) {
                            sqlString.append(" AND Session.RoomNo=? ");
                            selectionArgs.add(arrWhere.get(0));
                        }
                    } else {
                        // abstracts running at the given time
                        sqlString.append(" tblMain.AbstractStartTime <= ? AND tblMain.AbstractEndTime > ? ");
                        // Without a comma, split returns the whole text as its single element, so
                        // index 0 holds the time.
                        selectionArgs.add(arrWhere.get(0));
                        selectionArgs.add(arrWhere.get(0));
                    }
                    sqlString.append(String.format(" ORDER BY Session.RoomNo ASC, tblMain.No ASC, Session.SessionNo ASC, Session.StartTime ASC"));
                    break;
                case 11: // session No.
                    sqlString.append(" Session.SessionNo = ? ORDER BY tblMain.No ASC");
                    selectionArgs.add(inSearchText);
                    break;
                case 99: // Abstract Number
                    sqlString.append(" tblMain.No = ? ORDER BY tblMain.No ASC");
                    selectionArgs.add(inSearchText);
                    break;
                default:
                    sqlString.append(" tblMain.Abstract LIKE '%' || ? || '%'");
                    selectionArgs.add(inSearchText);
                    break;
            }
        }

        // SQL実行
        Cursor statement = db.rawQuery(sqlString.toString(), selectionArgs.toArray(new String[0]));
        if (statement != null) {
            // Groups rows by session. The ORDER BY of the chosen case decides the order of rows
            // inside each group.
            result = createAbstractDatasBySession(statement);
            statement.close();
        }
        db.close();

        return result;
    }

    /**
     * Searches abstracts matching a calendar entry by title and time.
     *
     * @param inTitle     Session name or abstract title.
     * @param inStartDate Start time of the abstract
     * @param inEndDate   End time of the abstract
     * @param inLocation  Location (unused)
     * @return Abstracts grouped by session, or null if the database is not open
     */
    public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractFromCalendar(String inTitle, String inStartDate, String inEndDate, String inLocation) {

        // Returns null rather than an empty map when the database is not open, unlike the keyword
        // search above.
        LinkedHashMap<Integer, ArrayList<AbstractBasicData>> result = null;

        SQLiteDatabase db = getReadableDatabase();
        if (!db.isOpen()) {
            return result;
        }

        StringBuilder sqlString = new StringBuilder("");
        if (attachUserInfoDataBase(db)) {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    ", tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "LEFT OUTER JOIN tblBookmark " +
                    "ON tblMain.No = tblBookmark.AbstractNo " +
                    "LEFT OUTER JOIN tblSessionBookmark " +
                    "ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
                    "WHERE");
        } else {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "WHERE");
        }

        if (inTitle.length() > 0) {
            // values are quoted with double quotes, so double quotes are escaped
            inTitle = inTitle.replace("\"", "\"\"");
            inStartDate = inStartDate.replace("\"", "\"\"");
            inEndDate = inEndDate.replace("\"", "\"\"");
            // The two time alternatives are identical, so a row matches on its title and on an
            // exact start and end time.
            sqlString.append(String.format(" (tblMain.SessionName=\"%s\" OR tblMain.AbstractTitle=\"%s\") AND ((tblMain.AbstractStartTime = \"%s\" AND tblMain.AbstractEndTime = \"%s\") OR (tblMain.AbstractStartTime = \"%s\" AND tblMain.AbstractEndTime = \"%s\")) ORDER BY tblMain.No ASC", inTitle, inTitle, inStartDate, inEndDate, inStartDate, inEndDate));
        }

        // SQL実行
        Cursor statement = db.rawQuery(sqlString.toString(), null);
        if (statement != null) {
            result = createAbstractDatasBySession(statement);
            statement.close();
        }
        db.close();

        return result;
    }

    /**
     * Searches the searchable abstracts held in a room, optionally within a time range.
     *
     * @param inRoomId    Room number
     * @param inStartTime Start of the time range (ignored unless both times are given)
     * @param inEndTime   End of the time range (ignored unless both times are given)
     * @return Abstracts grouped by session, or null if the database is not open
     */
    public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractFromRoomNo(int inRoomId,
                                                                                                 String inStartTime, String inEndTime) {
        // Null is returned when the database is not open; otherwise the result comes from the
        // cursor.
        LinkedHashMap<Integer, ArrayList<AbstractBasicData>> result = null;

        SQLiteDatabase db = getReadableDatabase();
        if (!db.isOpen()) {
            return result;
        }

        StringBuilder sqlString = new StringBuilder("");
        if (attachUserInfoDataBase(db)) {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    ", tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "LEFT OUTER JOIN tblBookmark " +
                    "ON tblMain.No = tblBookmark.AbstractNo " +
                    "LEFT OUTER JOIN tblSessionBookmark " +
                    "ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
                    "WHERE");
        } else {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "WHERE");
        }

        // inRoomId is an int formatted with %d, so it needs no quoting.
        sqlString.append(String.format(" Session.RoomNo = %d", inRoomId));
        // The time filter applies only when both bounds are non-empty. Single quotes are doubled
        // because the values sit inside '...'.
        if (inStartTime.length() > 0 && inEndTime.length() > 0) {
            // Only sessions lying wholly inside the range match: start >= from and end <= to.
            sqlString.append(String.format(" AND Session.StartTime >= '%s' AND Session.EndTime <= '%s' ", inStartTime.replace("'", "''"), inEndTime.replace("'", "''")));
        }
        //非表示条件
        sqlString.append(String.format(" AND Session.InvalidSearch = 0"));

        // SQL実行
        Cursor statement = db.rawQuery(sqlString.toString(), null);
        if (statement != null) {
            result = createAbstractDatasBySession(statement);
            statement.close();
        }
        db.close();

        return result;
    }

    /**
     * Searches searchable abstracts that contain all given texts, limited to the given societies.
     *
     * @param inSearchTextArray   Texts for search, all of which must match.
     * @param inSearchType        0: search "ProgramNo AbstractTitle"
     *                            other: search the abstract text
     * @param inSearchTextForType Society numbers to search in.
     * @return Abstracts grouped by session; empty if the query fails, null if the database is not open
     */
    public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractLikeSearchTextArray(ArrayList<String> inSearchTextArray, int inSearchType, ArrayList<Integer> inSearchTextForType) {

        LinkedHashMap<Integer, ArrayList<AbstractBasicData>> result = null;

        SQLiteDatabase db = getReadableDatabase();
        if (!db.isOpen()) {
            return result;
        }


        StringBuilder sqlWhere = new StringBuilder();

        // keyword-search
        StringBuilder sqlAbstractWhere = new StringBuilder();
        // Empty entries are skipped. Each non-empty text adds one LIKE term joined with AND, so
        // every text must match.
        for (String searchText : inSearchTextArray) {
            if (searchText.length() > 0) {
                if (sqlAbstractWhere.length() > 0) {
                    sqlAbstractWhere.append(" AND");
                }
                // Doubling single quotes keeps a ' in the text inside the '...' literal. % and _
                // in the text still act as LIKE wildcards.
                searchText = searchText.replace("'", "''");
                if (inSearchType == 0) {
                    // With %%%s%%, a text of "A-1" gives LIKE '%A-1%'. ProgramNo and the title are
                    // joined with a space, so one text can match across both fields.
                    sqlAbstractWhere.append(String.format(" IFNULL(tblMain.ProgramNo,'') || ' ' || IFNULL(tblMain.AbstractTitle,'') LIKE '%%%s%%'", searchText));
                } else {
                    sqlAbstractWhere.append(String.format(" IFNULL(tblMain.Abstract,'') LIKE '%%%s%%'", searchText));
                }
            }
        }
        // The keyword terms and the InvalidSearch filter are wrapped in one set of parentheses, so
        // the society OR list below cannot bind to only part of them.
        sqlWhere.append(String.format("(%s" + " AND Session.InvalidSearch = 0)", sqlAbstractWhere));


        StringBuilder sqlString = new StringBuilder("");
        if (attachUserInfoDataBase(db)) {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    ", tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "LEFT OUTER JOIN tblBookmark " +
                    "ON tblMain.No = tblBookmark.AbstractNo " +
                    "LEFT OUTER JOIN tblSessionBookmark " +
                    "ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
                    "WHERE");
        } else {
            sqlString.append("SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, " +
                    "tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
                    " FROM tblMain LEFT OUTER JOIN (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session " +
                    "ON tblMain.SessionNo = Session.SessionNo " +
                    "WHERE");
        }

        sqlString.append(String.format("%s", sqlWhere));

        // Adds SocietyNo=a OR SocietyNo=b ..., with the closing parenthesis written after the last
        // number. For example, [1,3] gives AND (Session.SocietyNo=1 OR Session.SocietyNo=3).
        sqlString.append(" AND (");
        for (int i = 0; i < inSearchTextForType.size(); i++) {
            sqlString.append(String.format("Session.SocietyNo=%d", inSearchTextForType.get(i)));
            if (i == inSearchTextForType.size() - 1) {
                sqlString.append(String.format(")"));
            } else {
                sqlString.append(String.format(" OR "));
            }
        }

        sqlString.append(String.format(" ORDER BY tblMain.No ASC"));

        // SQL errors and running out of memory while building the result both yield an empty map,
        // so callers can tell a failed query (empty) from an unopened database (null).
        try {
            // SQL実行
            Cursor statement = db.rawQuery(sqlString.toString(), null);
            if (statement != null) {
                result = createAbstractDatasBySession(statement);
                statement.close();
            }
        } catch (SQLiteException e) {
            result = new LinkedHashMap<>();
        } catch (OutOfMemoryError e) {
            result = new LinkedHashMap<>();
        }
        // The database is closed on both the success path and the caught-error paths, since this
        // line runs after the try/catch.
        db.close();

        return result;
    }


}
