package jp.co.telvivio.endoscopic.society.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DatabaseManagerEn extends SQLiteOpenHelper{

	
	/**
	 * 演題日時より演題一覧取得
	 * @param inDateValue (0:初日)
	 * @param inTimeValue (0:全日　1:午前　2:午後)
	 * @return 演題一覧
	 */
	public ArrayList<AbstractBasicData> selectAbstractDateTime( int inDateValue, int inTimeValue ){

		ArrayList<AbstractBasicData> list = null;
		
		SQLiteDatabase db = getReadableDatabase();
		
		if( db.isOpen() ){
			
			//抽出日時範囲取得
			StringBuilder sqlAbstractWhere = new StringBuilder();

			// Only an inDateValue of 0, 1 or 2 matches an iteration here. Any other value, or an
			// inTimeValue outside 0 to 2, leaves the condition empty, and the method returns an
			// empty list below.
			for( int loopCnt = 0; loopCnt < 3; loopCnt++ ){
				if( loopCnt == inDateValue ){
					
					String dateStartStr;
					String dateBorderStr;
					String dateEndStr;
					
					if( loopCnt == 0 ){
						dateStartStr = "2012/05/17 00:00:00";
						dateBorderStr = "2012/05/17 12:00:00";
						dateEndStr = "2012/05/17 23:59:59";

					}else if( loopCnt == 1 ){
						dateStartStr = "2012/05/18 00:00:00";
						dateBorderStr = "2012/05/18 12:00:00";
						dateEndStr = "2012/05/18 23:59:59";
						
					}else{
						dateStartStr = "2012/05/19 00:00:00";
						dateBorderStr = "2012/05/19 12:00:00";
						dateEndStr = "2012/05/19 23:59:59";
					}

					switch( inTimeValue ){
						case 0:
							// Times are compared as text. This ordering holds only while every
							// stored value keeps the same zero-padded "yyyy/MM/dd HH:mm:ss" layout
							// as these bounds. The upper bound is exclusive, so a start at exactly
							// the last second of the day is left out.
							sqlAbstractWhere.append( String.format( " AbstractStartTime >= '%s' AND AbstractStartTime < '%s'", dateStartStr, dateEndStr ) );
							break;
							
						case 1:
							// The morning range keeps abstracts that start at or after midnight
							// and strictly before the noon border.
							sqlAbstractWhere.append( String.format( " AbstractStartTime >= '%s' AND AbstractStartTime < '%s'", dateStartStr, dateBorderStr ) );
							break;
							
						case 2:
							// The afternoon range filters on AbstractEndTime, not the start time.
							// An abstract that starts in the morning and ends after the border is
							// therefore also returned here.
							sqlAbstractWhere.append( String.format( " AbstractEndTime < '%s' AND AbstractEndTime >= '%s'", dateEndStr, dateBorderStr ) );
							break;
					}

					// Stops the loop once the requested day has produced its condition, so at most
					// one range is ever appended.
					break;
				}
			}
			
			//有効な時間範囲ではない場合処理中断
			if( sqlAbstractWhere.length() == 0 ){
				// An empty list, not null, is returned for an unknown day or time code. A null
				// result means only that the database could not be opened.
				return new ArrayList<AbstractBasicData>();
			}
			
			//ユーザ情報DB連結処理
			boolean connectFlg = attachUserInfoDataBase( db );

			//クエリ発行
			StringBuilder sqlString = new StringBuilder();
			
			// The tblBookmark and tblSessionBookmark tables can be joined only when the user-info
			// database was attached. The two column lists also differ: without the attachment
			// there is no RoomID, and StartTime and EndTime come from tblMain instead of the
			// session. Code that reads these rows by position must expect both layouts.
			if( connectFlg ){
				sqlString.append( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
								" Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo," +
								" Session.RoomName1," +
								" Session.RoomName2, Session.RoomID, Session.InvalidMap," +
								" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
								" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
								" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
								" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
								" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
								" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
								" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
								" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL," +
								" tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate," +
								" tblBookmark.IsLiked," +
								" tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
								" FROM tblMain LEFT OUTER JOIN" +
								" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
								" ON tblMain.SessionNo = Session.SessionNo" +
								" LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo" +
								" LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
			}else{
				sqlString.append( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
								" tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo," +
								" Session.RoomName1," +
								" Session.RoomName2, Session.InvalidMap," +
								" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
								" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
								" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
								" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
								" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
								" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
								" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
								" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
								" FROM tblMain LEFT OUTER JOIN" +
								" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
								" ON tblMain.SessionNo = Session.SessionNo WHERE");			
			}
			// The condition already begins with a space, so it joins directly after WHERE.
			sqlString.append( String.format( "%s", sqlAbstractWhere.toString() ) );
			sqlString.append( String.format( " ORDER BY AbstractStartTime ASC, tblMain.RoomID ASC" ) );
			
			// No bind arguments are needed because the condition is built only from the fixed
			// bounds above.
			Cursor statement = db.rawQuery( sqlString.toString(), null );
			if( statement != null ){
				
				//抽出結果があれば配列に一時保存
				list = new ArrayList<AbstractBasicData>( statement.getCount() );
				
				//該当データ全件取得
				while( statement.moveToNext() ){
					//インスタンス生成
					AbstractBasicData data = createAbstractListData( statement );
					// Rows that createAbstractListData turns into null are dropped, so the list
					// can be shorter than the cursor.
					if( data != null ){
						//配列に追加
						list.add( data );
					}
				}
				statement.close();
			}
			
			// The database is closed after every call. Each query method therefore opens it afresh
			// and attaches the user-info database again.
			db.close();
		}

		// This is null when the database was not open.
		return list;
	}
	
	/**
	 * 演題情報取得
	 * @param inNo (演題No)
	 * @param inType(0：演題検索 / その他：セッション検索)
	 * @return 演題リスト (セッションNo)
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtNo( Integer inNo, Integer inType ){

		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> abstractList = null;
		
		SQLiteDatabase db = getReadableDatabase();
		
		if( db.isOpen() ){
			
			//ユーザ情報DB連結処理
			boolean connectFlg = attachUserInfoDataBase( db );
			
			//クエリ発行
			StringBuilder sqlString = new StringBuilder();
			
			if( connectFlg ){
				sqlString.append( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
								" Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo," +
								" Session.RoomName1," +
								" Session.RoomName2, Session.RoomID, Session.InvalidMap," +
								" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
								" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
								" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
								" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
								" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
								" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
								" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
								" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL," +
								" tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate," +
								" tblBookmark.IsLiked," +
								" tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
								" FROM tblMain LEFT OUTER JOIN" +
								" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
								" ON tblMain.SessionNo = Session.SessionNo" +
								" LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo" +
								" LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
			}else{
				sqlString.append( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
								" tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo," +
								" Session.RoomName1," +
								" Session.RoomName2, Session.InvalidMap," +
								" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
								" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
								" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
								" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
								" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
								" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
								" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
								" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
								" FROM tblMain LEFT OUTER JOIN" +
								" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
								" ON tblMain.SessionNo = Session.SessionNo WHERE");
			}

			// A type of 0 looks up one abstract by its number. Any other value returns every
			// abstract in the session with that number. A null inType throws here.
			if( inType.intValue() == 0 ){
				// The number is written into the SQL with %d, so only an integer ever reaches the
				// text.
				sqlString.append( String.format( " tblMain.No = %d", inNo ) );
			}else{
				sqlString.append( String.format( " Session.SessionNo = %d", inNo ) );
			}

			Cursor statement = db.rawQuery( sqlString.toString(), null );
			if( statement != null ){
				
				//抽出結果があれば配列に一時保存
				abstractList = createAbstractDatasBySession( statement );

				statement.close();
			}
			
			db.close();
		}

		return abstractList;
	}
	
	
	/**
	 * 演題情報取得
	 * @param inNoList (セッションNo)
	 * @return セッションNo, 演題リスト
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtNoList( ArrayList<Integer> inNoList ){

		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> abstractList = null;
		
		SQLiteDatabase db = getReadableDatabase();
		
		if( db.isOpen() ){

			//ユーザ情報DB連結処理
			boolean connectFlg = attachUserInfoDataBase( db );
			
			//クエリ発行
			StringBuilder sqlString = new StringBuilder();
			
			if( connectFlg ){
				sqlString.append( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
								" Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo," +
								" Session.RoomName1," +
								" Session.RoomName2, Session.RoomID, Session.InvalidMap," +
								" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
								" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
								" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
								" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
								" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
								" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
								" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
								" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL," +
								" tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate," +
								" tblBookmark.IsLiked," +
								" tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
								" FROM tblMain LEFT OUTER JOIN" +
								" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
								" ON tblMain.SessionNo = Session.SessionNo" +
								" LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo" +
								" LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE");
			}else{
				sqlString.append( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
								" tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo," +
								" Session.RoomName1," +
								" Session.RoomName2, Session.InvalidMap," +
								" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
								" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
								" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
								" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
								" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
								" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
								" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
								" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
								" FROM tblMain LEFT OUTER JOIN" +
								" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
								" ON tblMain.SessionNo = Session.SessionNo WHERE");
			}

			StringBuilder sqlNoWhere = new StringBuilder();
			// Only positive numbers enter the IN list. Zero and negative numbers are skipped,
			// while duplicates are kept because IN tolerates them. For the input [3, 0, 7], the
			// condition becomes "tblMain.SessionNo IN (3 , 7)".
			for( int loopCnt = 0; loopCnt < inNoList.size(); loopCnt++ ){
				int no = inNoList.get( loopCnt ).intValue();
				if( no > 0 ){
					if( sqlNoWhere.length() > 0 ){
						sqlNoWhere.append( " , " );
					}
					//No追加
					sqlNoWhere.append( String.format( "%d", no ) );
				}
			}
			
			if( sqlNoWhere.length() > 0 ){
				// The IN condition is added only when at least one positive number was found.
				sqlString.append( String.format( " tblMain.SessionNo IN (%s)", sqlNoWhere ) );
			}
			
			Cursor statement = db.rawQuery( sqlString.toString(), null );
			if( statement != null ){
				
				abstractList = createAbstractDatasBySession( statement );
				
				statement.close();
			}
			
			db.close();
		}

		return abstractList;
	}
	
	
	/**
	 * 人物検索より ～日抄録抽出
	 * @param inPersonInfos ("人物NO", "役割")
	 * @return セッションNo, 演題リスト
	 */
	public LinkedHashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractAtPersons( ArrayList<PersonInfo> inPersonInfos ){
		
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> abstractList = null;
		
		SQLiteDatabase db = getReadableDatabase();
		
		if( db.isOpen() ){
			
			//ユーザ情報DB連結処理
			boolean connectFlg = attachUserInfoDataBase( db );
			
			//クエリ発行
			StringBuilder sqlString = new StringBuilder();
			
			//検索条件のバインド値
			ArrayList<String> selectionArgs = new ArrayList<String>();
			
			// Each person contributes one SELECT, and the SELECTs are joined with UNION. UNION
			// drops identical rows, so an abstract that matches several people, or one person in
			// several roles, appears once. Null entries are skipped without adding a SELECT or a
			// bind value.
			for( PersonInfo personInfo : inPersonInfos ){
				if( personInfo == null ) continue;
				
				if( sqlString.length() > 0 ){
					sqlString.append( " UNION " );
				}
				
				if( connectFlg ){
					sqlString.append( String.format( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
									" Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo," +
									" Session.RoomName1," +
									" Session.RoomName2, Session.RoomID, Session.InvalidMap," +
									" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
									" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
									" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
									" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
									" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
									" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
									" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
									" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL," +
									" tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate," +
									" tblBookmark.IsLiked," +
									" tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
									" FROM tblMain LEFT OUTER JOIN" +
									" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
									" ON tblMain.SessionNo = Session.SessionNo" +
									" LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo" +
									" LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE") );
				}else{
					sqlString.append( String.format( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
									" tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo," +
									" Session.RoomName1," +
									" Session.RoomName2, Session.InvalidMap," +
									" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
									" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
									" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
									" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
									" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
									" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
									" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
									" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
									" FROM tblMain LEFT OUTER JOIN" +
									" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
									" ON tblMain.SessionNo = Session.SessionNo WHERE") );
				}
				
				// This is appended without String.format because the '%' characters would
				// otherwise be read as format specifiers. Each IFNULL keeps the concatenation from
				// becoming NULL when one role column is empty, since || with NULL yields NULL. The
				// person number is matched as a substring of the four role columns joined by
				// spaces.
				sqlString.append( " IFNULL(tblMain.HostNo,'') || ' ' || IFNULL(tblMain.PresenterNo,'') || ' ' || IFNULL(tblMain.AuthorNo,'') || ' ' || IFNULL(tblMain.CommentatorNo,'') LIKE '%' || ? || '%'" );
				// One bind value is added per placeholder, in the same order as the SELECTs, so
				// the two always line up.
				selectionArgs.add( String.valueOf( personInfo.mPersonNo ) );
			}
			
			// In a UNION query, ORDER BY applies to the combined result, not to the last SELECT
			// alone.
			sqlString.append( String.format( " ORDER BY tblMain.No ASC" ) );
			
			Cursor statement = db.rawQuery( sqlString.toString(), selectionArgs.toArray( new String[selectionArgs.size()] ) );
			if( statement != null ){
				
				abstractList = createAbstractDatasBySession( statement );
				
				statement.close();
			}
			
			db.close();
		}

		return abstractList;
	}
	
	/**
	 * 人物スケジュール抽出
	 * @param inPersonInfos ("人物NO", "役割")
	 * @param inType (0:HostNo 1:PresenterNo 2:AuthorNo 3:CommentatorNo で検索)
	 * @return 演題リスト
	 */
	public ArrayList<AbstractBasicData> selectAbstractAtPersonSchedule( ArrayList<PersonInfo> inPersonInfos, int inType ){

		// Unlike the other lookups, this one starts with an empty list. Callers therefore get an
		// empty list, never null, even when the database is not open.
		ArrayList<AbstractBasicData> abstractList = new ArrayList<AbstractBasicData>();
		
		SQLiteDatabase db = getReadableDatabase();
		
		if( db.isOpen() ){
			
			//ユーザ情報DB連結処理
			boolean connectFlg = attachUserInfoDataBase( db );
			
			//クエリ発行
			StringBuilder sqlString = new StringBuilder();
			
			//検索条件のバインド値
			ArrayList<String> selectionArgs = new ArrayList<String>();
			
			for( PersonInfo personInfo : inPersonInfos ){
				if( personInfo == null ) continue;
				
				if( sqlString.length() > 0 ){
					sqlString.append( " UNION " );
				}
				
				if( connectFlg ){
					sqlString.append( String.format( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
									" Session.StartTime, Session.EndTime, Session.RoomNo, Session.SocietyNo," +
									" Session.RoomName1," +
									" Session.RoomName2, Session.RoomID, Session.InvalidMap," +
									" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
									" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
									" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
									" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
									" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
									" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
									" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
									" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL," +
									" tblBookmark.IsBookmarked, tblBookmark.strMemo, tblBookmark.strUpdate," +
									" tblBookmark.IsLiked," +
									" tblSessionBookmark.IsBookmarked, tblSessionBookmark.strMemo" +
									" FROM tblMain LEFT OUTER JOIN" +
									" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
									" ON tblMain.SessionNo = Session.SessionNo" +
									" LEFT OUTER JOIN tblBookmark ON tblMain.No = tblBookmark.AbstractNo" +
									" LEFT OUTER JOIN tblSessionBookmark ON tblMain.SessionNo = tblSessionBookmark.SessionNo WHERE") );
				}else{
					sqlString.append( String.format( "SELECT tblMain.No, tblMain.ProgramNo, tblMain.Cosponsorship," +
									" tblMain.StartTime, tblMain.EndTime, Session.RoomNo, Session.SocietyNo," +
									" Session.RoomName1," +
									" Session.RoomName2, Session.InvalidMap," +
									" tblMain.SessionNo, Session.SessionName,Session.SessionName2, Session.CategoryColor," +
									" tblMain.Post, tblMain.HostNo, tblMain.HostGreetingTitle," +
									" tblMain.HostGreeting, tblMain.PresenterFlag, tblMain.PresenterNo," +
									" tblMain.AuthorFlag, tblMain.AuthorNo, tblMain.CommentatorNo," +
									" tblMain.AbstractTitle, tblMain.AbstractStartTime, tblMain.AbstractEndTime," +
									" tblMain.AsteriskHost, tblMain.AsteriskPresenter, tblMain.AsteriskAuthor," +
									" tblMain.CommentatorFlag, tblMain.AsteriskCommentator," +
									" tblMain.Abstract, tblMain.AbstractImage, tblMain.AbstractURL" +
									" FROM tblMain LEFT OUTER JOIN" +
									" (SELECT * FROM tblSession LEFT OUTER JOIN tblRoom ON tblSession.RoomNo = tblRoom.RoomNo) AS Session" +
									" ON tblMain.SessionNo = Session.SessionNo WHERE") );
				}
				
				// inType chooses the single role column to search: 0 for host, 1 for presenter, 2
				// for author and 3 for commentator. A bind value is added only together with its
				// placeholder.
				if( inType == 0 ){
					sqlString.append( " IFNULL(tblMain.HostNo,'') LIKE '%' || ? || '%'" );
					selectionArgs.add( String.valueOf( personInfo.mPersonNo ) );
				}else if( inType == 1 ){
					sqlString.append( " IFNULL(tblMain.PresenterNo,'') LIKE '%' || ? || '%'" );
					selectionArgs.add( String.valueOf( personInfo.mPersonNo ) );
				}else if( inType == 2 ){
					sqlString.append( " IFNULL(tblMain.AuthorNo,'') LIKE '%' || ? || '%'" );
					selectionArgs.add( String.valueOf( personInfo.mPersonNo ) );
				}else if( inType == 3 ){
					sqlString.append( " IFNULL(tblMain.CommentatorNo,'') LIKE '%' || ? || '%'" );
					selectionArgs.add( String.valueOf( personInfo.mPersonNo ) );
				}
			}
			
			// The combined schedule is sorted by start time, so results from different people are
			// interleaved in time order.
			sqlString.append( String.format( " ORDER BY tblMain.AbstractStartTime ASC" ) );
			
			Cursor statement = db.rawQuery( sqlString.toString(), selectionArgs.toArray( new String[selectionArgs.size()] ) );
			if( statement != null ){
				
				// Rows stay in cursor order and are not grouped by session here, unlike the
				// map-returning lookups.
				while( statement.moveToNext() ){
					//インスタンス生成
					AbstractBasicData data = createAbstractListData( statement );
					if( data != null ){
						//配列に追加
						abstractList.add( data );
					}
				}

				statement.close();
			}
			
			db.close();
		}

		return abstractList;
	}
	
}
