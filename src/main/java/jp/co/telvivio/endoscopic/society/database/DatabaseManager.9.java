package jp.co.telvivio.endoscopic.society.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DatabaseManager extends SQLiteOpenHelper {


	/**
	 * @brief プレゼン情報の取得(時間帯)
	 * @param dateValue
	 * @param timeValue
	 * @return プレゼン情報一覧
	 */
	public ArrayList<AbstractBasicData> selectAbstractDateTime(int dateValue, int timeValue)
	{
		// This stays null if the database could not be opened, so callers must check for null as
		// well as for an empty list.
		ArrayList<AbstractBasicData> result = null;		
		SQLiteDatabase dataBase = this.getReadableDatabase();

		if(dataBase.isOpen()){
			String startTime = "";
			String middleTime = "";
			String endTime = "";
			
			// 日付の絞り込み検索部分
			StringBuilder sqlAbstractWhere = new StringBuilder();
			// Only dateValue 0, 1 or 2 selects a day, and the break below stops the loop at the
			// match. Any other value leaves the condition empty.
			for (int i = 0; i < 3; i++) {
				if (i == dateValue) {
					if (i == 0) {
						startTime = "2012/05/17 00:00:00";
						middleTime = "2012/05/17 12:00:00";
						endTime = "2012/05/17 23:59:59";
					} else if (i == 1) {
						startTime = "2012/05/18 00:00:00";
						middleTime = "2012/05/18 12:00:00";
						endTime = "2012/05/18 23:59:59";
					} else {
						startTime = "2012/05/19 00:00:00";
						middleTime = "2012/05/19 12:00:00";
						endTime = "2012/05/19 23:59:59";
					}
					switch (timeValue) {
					case 0:	// 終日
						// For the whole day the upper bound is exclusive, so a start at exactly
						// 23:59:59 is left out.
						sqlAbstractWhere.append( String.format(" AbstractStartTime >= '%s' AND AbstractStartTime < '%s'" ,startTime,endTime) );
						break;
					case 1:	// 午前
						// For the morning, a start at exactly 12:00:00 falls outside this range.
						sqlAbstractWhere.append( String.format(" AbstractStartTime >= '%s' AND AbstractStartTime < '%s'" ,startTime,middleTime) );
						break;
					case 2:	// 午後
						// The afternoon range is tested on the end time, not the start time. A
						// presentation ending between 12:00:00 and 23:59:59 that day is included
						// even if it began in the morning.
						sqlAbstractWhere.append( String.format(" AbstractEndTime < '%s' AND AbstractEndTime >= '%s'" ,endTime,middleTime) );
						break;
					default:
						break;
					}
					break;
				}
			}
			// 有効な検索条件がない場合は処理を抜ける
			if (sqlAbstractWhere.length() == 0) {
				return new ArrayList<AbstractBasicData>();
			}
			
			
			StringBuilder sqlString = new StringBuilder();
			// When the user database is attached, the query also takes RoomID and the bookmark,
			// memo and like columns, and the start and end times come from the session. Without
			// it, those columns are absent and the times come from tblMain.
			if( attachUserInfoDataBase(dataBase) ){
				sqlString.append(
						"SELECT " +
						"tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, " +
						"Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, " +
						"tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, " +
						"tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, " +
						"tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, " +
						"tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, " +
						"tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, " +
						"tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo " +
						"FROM tblMain " +
						"LEFT OUTER JOIN " +
						"(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
						"LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo " +
						"LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
						"WHERE"
				);
			} else {
				sqlString.append(
						"SELECT " +
						"tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, " +
						"Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, " +
						"tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, " +
						"tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, " +
						"tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, " +
						"tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL " +
						"FROM tblMain " +
						"LEFT OUTER JOIN " +
						"(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
						"WHERE"
				);
			}
			
			sqlString.append(String.format("%s", sqlAbstractWhere.toString()));
			// Rows are sorted by start time first, and rows with the same start time are sorted by
			// room.
			sqlString.append(String.format(" ORDER BY AbstractStartTime ASC, tblMain.RoomID ASC"));

			Cursor cursor = dataBase.rawQuery(sqlString.toString(), null);
			
			if(cursor != null){
				// The list is sized to the row count, but rows for which createAbstractListData
				// returns null are skipped, so the final size can be smaller.
				result = new ArrayList<AbstractBasicData>(cursor.getCount());
				while(cursor.moveToNext()){
					AbstractBasicData data = createAbstractListData(cursor);
					if( data != null ) {
						result.add(data);
					}
				}

				cursor.close();
			}
			// The cursor is closed before the database, because the cursor reads from this
			// connection.
			dataBase.close();
		}
		return result;
	}
	
	
	/**
	 * @brief 番号を指定してプレゼン情報を取得する
	 * @param inNo プレゼン番号またはセッション番号
	 * @param inType 0:プレゼン番号で検索 それ以外:セッション番号で検索
	 * @return プレゼン一覧(セッション毎)
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtNo(Integer inNo, Integer inType){
		// This is null when the database is not open. Otherwise it holds whatever
		// createAbstractDatasBySession builds from the rows.
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> result = null;
		SQLiteDatabase dataBase = this.getReadableDatabase();
		if(dataBase.isOpen()){
			StringBuilder sqlString = new StringBuilder();
			
			if( attachUserInfoDataBase(dataBase) ){
				sqlString.append(
						"SELECT " +
						"tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, " +
						"Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, " +
						"tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, " +
						"tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, " +
						"tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, " +
						"tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, " +
						"tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, " +
						"tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo " +
						"FROM tblMain " +
						"LEFT OUTER JOIN " +
						"(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
						"LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo " +
						"LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
						"WHERE"
				);
			} else {
				sqlString.append(
						"SELECT " +
						"tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, " +
						"Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, " +
						"tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, " +
						"tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, " +
						"tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, " +
						"tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL " +
						"FROM tblMain " +
						"LEFT OUTER JOIN " +
						"(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
						"WHERE"
				);
			}
			
			// An inType of 0 filters on the presentation number. Any other value filters on the
			// session number.
			if( inType.intValue() == 0 ){
				sqlString.append(String.format(" tblMain.No = %d", inNo));
			} else {
				sqlString.append(String.format(" Session.SessionNo = %d", inNo));
			}
			
			Cursor cursor = dataBase.rawQuery(sqlString.toString(), null);
			if(cursor != null){
				result = createAbstractDatasBySession(cursor);
				cursor.close();
			}
			dataBase.close();
		}
		return result;
	}

	 /**
	  * @brief スケジュールに含まれる登録情報から該当するプレゼン情報を取得する
	  * @param inScheduleSessionNoList セッション番号一覧
	  * @return プレゼン一覧(SessionNo順)
	  */
	 public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtNoList(ArrayList<Integer> inScheduleSessionNoList){
	  LinkedHashMap<Integer, ArrayList<AbstractBasicData>> result = null;
	  SQLiteDatabase dataBase = this.getReadableDatabase();
	  if(dataBase.isOpen()){
	   StringBuilder sqlString = new StringBuilder();
	   
	   if( attachUserInfoDataBase(dataBase) ){
	    sqlString.append(
	     "SELECT " +
	     "tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, " +
	     "Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, " +
	     "tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, " +
	     "tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, " +
	     "tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, " +
	     "tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, " +
	     "tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, " +
	     "tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo " +
	     "FROM tblMain " +
	     "LEFT OUTER JOIN " +
	     "(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
	     "LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo " +
	     "LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
	     "WHERE");
	   } else {
	    sqlString.append(
	     "SELECT " +
	     "tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, " +
	     "Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, " +
	     "tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, " +
	     "tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, " +
	     "tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, " +
	     "tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL " +
	     "FROM tblMain " +
	     "LEFT OUTER JOIN " +
	     "(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
	     "WHERE"
	    );
	   }

	   StringBuilder sqlNoWhere = new StringBuilder();
	   for(int i = 0; i < inScheduleSessionNoList.size(); i++ ) {
	    Integer scheduleSessionNo = inScheduleSessionNoList.get(i);
	    
	    // Only positive session numbers go into the IN list. Zero, negative and duplicate entries
	    // are not reported as errors; a duplicate only repeats a value inside IN.
	    if( scheduleSessionNo > 0 ){
	     // A comma goes between values only after the first one, giving for example "3 , 7 , 12".
	     if( sqlNoWhere.length() > 0 ) sqlNoWhere.append(" , ");
	     sqlNoWhere.append(String.format("%d", scheduleSessionNo));

	    }
	   }
	   if( sqlNoWhere.length() > 0 ){
	    sqlString.append( String.format(" tblMain.SessionNo IN (%s)", sqlNoWhere));

	   }
	   Cursor cursor = dataBase.rawQuery(sqlString.toString(), null);
	   if(cursor != null){
	    result = createAbstractDatasBySession(cursor);
	    cursor.close();
	   }
	   dataBase.close();
	  }
	  return result;
	 }

	 /**
	  * @brief 指定した人物が関わるプレゼン情報を取得する
	  * @param inPersonInfos 人物情報一覧
	  * @return プレゼン一覧(No順)
	  */
	 public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtPersons(ArrayList<PersonInfo> inPersonInfos){
	  LinkedHashMap<Integer, ArrayList<AbstractBasicData>> result = null;
	  SQLiteDatabase dataBase = this.getReadableDatabase();
	  if(dataBase.isOpen()){
	   // This is decided once, so every SELECT joined by UNION has the same column list, which
	   // UNION needs.
	   boolean isAttachUserDataBase = attachUserInfoDataBase(dataBase);
	   
	   StringBuilder sqlString = new StringBuilder();
	   ArrayList<String> selectionArgs = new ArrayList<String>();
	   for( PersonInfo personInfo : inPersonInfos ){
	    if( personInfo != null ){
	     // Each non-null person adds one SELECT, and UNION merges them. A presentation that
	     // matches several of the given persons therefore yields one row, not one per person.
	     if( sqlString.length() > 0 ){ sqlString.append(" UNION "); }
	     
	     if( isAttachUserDataBase ){
	      sqlString.append(String.format(
	       "SELECT " +
	       "tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, " +
	       "Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, " +
	       "tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, " +
	       "tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, " +
	       "tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, " +
	       "tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, " +
	       "tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, " +
	       "tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo " +
	       "FROM tblMain " +
	       "LEFT OUTER JOIN " +
	       "(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
	       "LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo " +
	       "LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
	       "WHERE"
	      ));
	     } else {
	      sqlString.append(String.format(
	       "SELECT " +
	       "tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, " +
	       "Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, " +
	       "tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, " +
	       "tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, " +
	       "tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, " +
	       "tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL " +
	       "FROM tblMain " +
	       "LEFT OUTER JOIN " +
	       "(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
	       "WHERE"
	      ));
	     }
	
	     // Each role number is joined with a space and NULL becomes an empty string, so one LIKE
	     // pattern checks the host, presenter, author and commentator columns at once. A NULL role
	     // column then cannot make the whole string NULL and drop the row.
	     sqlString.append(" IFNULL(tblMain.HostNo,'') || ' ' || IFNULL(tblMain.PresenterNo,'') || ' ' || IFNULL(tblMain.AuthorNo,'') || ' ' || IFNULL(tblMain.CommentatorNo,'') LIKE ?");
	     // The pattern is a substring match, so a person number contained in a longer number also
	     // matches. One argument is added per placeholder, in the same order the SELECT blocks are
	     // joined.
	     selectionArgs.add("%" + personInfo.mPersonNo + "%");
	    }
	   }
	   
	   // This ORDER BY comes after the last SELECT, so it orders the whole UNION result, not only
	   // the last part.
	   sqlString.append( String.format(" ORDER BY tblMain.No ASC") );
	
	   // The arguments are bound in placeholder order, and there is one per non-null person.
	   Cursor cursor = dataBase.rawQuery(sqlString.toString(), selectionArgs.toArray(new String[0]));
	   if(cursor != null){
	    result = createAbstractDatasBySession( cursor );
	    cursor.close();
	   }
	   dataBase.close();
	  }
	  return result;
	 }

	 /**
	  * @brief 指定した人物が関わるプレゼン情報を取得する(タイムスケジュール用)
	  * @param inPersonInfos 人物情報一覧
	  * @param type 0:座長 1:演者 2:共同演者 3:コメンテーター
	  * @return プレゼン一覧(開始時刻順)
	  */
	 public ArrayList<AbstractBasicData> selectAbstractAtPersonSchedule(ArrayList<PersonInfo> inPersonInfos,int type){
	  // Unlike the other lookups, this starts as an empty list, so it is never null. A database
	  // that is not open gives an empty result.
	  ArrayList<AbstractBasicData> results = new ArrayList<AbstractBasicData>();
	  
	  SQLiteDatabase dataBase = this.getReadableDatabase();
	  if(dataBase.isOpen()){
	   boolean isAttachUserDataBase = attachUserInfoDataBase(dataBase);
	   
	   StringBuilder sqlString = new StringBuilder();
	   ArrayList<String> selectionArgs = new ArrayList<String>();
	   for( PersonInfo personInfo : inPersonInfos ){
	    if( personInfo != null ){
	     if( sqlString.length() > 0 ){ sqlString.append(" UNION "); }
	     
	     if( isAttachUserDataBase ){
	      sqlString.append(String.format(
	       "SELECT " +
	       "tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo, Session.RoomName1, Session.RoomName2, " +
	       "Session.RoomID, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, tblMain.Post, " +
	       "tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo, " +
	       "tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime, " +
	       "tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, tblMain.CommentatorFlag, tblMain.AsteriskCommentator, " +
	       "tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL, " +
	       "tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate, tblBookmark.IsLiked, " +
	       "tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo " +
	       "FROM tblMain " +
	       "LEFT OUTER JOIN " +
	       "(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
	       "LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo " +
	       "LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo " +
	       "WHERE"
	      ));
	     } else {
	      sqlString.append(String.format(
	       "SELECT " +
	       "tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship, tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo, " +
	       "Session.RoomName1, Session.RoomName2, Session.InvalidMap, tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor, " +
	       "tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle, tblMain.HostGreeting, tblMain.PresenterFlag, " +
	       "tblMain.PresenterNo, tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo, tblMain.AbstractTitle, " +
	       "tblMain.AbstractStartTime, tblMain.AbstractEndTime, tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor, " +
	       "tblMain.CommentatorFlag, tblMain.AsteriskCommentator, tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL " +
	       "FROM tblMain " +
	       "LEFT OUTER JOIN " +
	       "(SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session ON tblMain.SessionNo = Session.SessionNo " +
	       "WHERE"
	      ));
	     }
	
	     // Type selects the single role column to search: 0 host, 1 presenter, 2 author, 3
	     // commentator. Each branch adds exactly one placeholder and one argument, so they stay
	     // paired.
	     if( type == 0 ){
	      sqlString.append(" IFNULL(tblMain.HostNo,'') LIKE ?");
	      selectionArgs.add("%" + personInfo.mPersonNo + "%");
	     } else if( type == 1 ){
	      sqlString.append(" IFNULL(tblMain.PresenterNo,'') LIKE ?");
	      selectionArgs.add("%" + personInfo.mPersonNo + "%");
	     } else if( type == 2 ){
	      sqlString.append(" IFNULL(tblMain.AuthorNo,'') LIKE ?");
	      selectionArgs.add("%" + personInfo.mPersonNo + "%");
	     } else if( type == 3 ){
	      sqlString.append(" IFNULL(tblMain.CommentatorNo,'') LIKE ?");
	      selectionArgs.add("%" + personInfo.mPersonNo + "%");
	     }
	    }
	   }
	   
	   // The sort is on start time across the whole UNION. Rows come back as a flat list, not
	   // grouped by session.
	   sqlString.append( String.format(" ORDER BY tblMain.AbstractStartTime ASC") );
	
	   Cursor cursor = dataBase.rawQuery(sqlString.toString(), selectionArgs.toArray(new String[0]));
	   if(cursor != null){
	    // Rows for which createAbstractListData returns null are left out of the result.
	    while(cursor.moveToNext()) {
	     AbstractBasicData tmpData = createAbstractListData( cursor );
	     if( tmpData != null ) {
	      results.add(tmpData);
	     }
	    }
	    
	    cursor.close();
	   }
	   dataBase.close();
	  }
	  return results;
	 }

}
