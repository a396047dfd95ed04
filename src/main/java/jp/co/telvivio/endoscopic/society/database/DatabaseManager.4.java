package jp.co.telvivio.endoscopic.society.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Helper for the user-data SQLite file. Every public method first checks that the database file
 * exists at GetUserInfoDatabaseFolderPath(false) plus dUserInfoDataBaseName, and does nothing if
 * it is missing. Each call opens its own UserInfoOpenHelper and closes the database before
 * returning.
 */
public class DatabaseManager extends SQLiteOpenHelper {

	public static String dUserInfoDataBaseName = "JamsUserData.sql";
	private Context mContext = null;

	public class UserInfoOpenHelper extends SQLiteOpenHelper {

		public UserInfoOpenHelper(Context context) {
			// Version 2 with empty onCreate and onUpgrade, so this helper never creates or
			// migrates tables. Every table used below must already exist in the file.
			super(context, dUserInfoDataBaseName, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}

	public boolean updatePersonBookmark(String inPersonName, boolean inIsBookmarked, String inTime) {
		
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		
		// An empty name returns false before the file is touched. A null name throws here.
		if (inPersonName.length() <= 0) {
			return result;
		}
		
		File file = new File(filepath);
		if (file.exists()) {
			// ファイルが存在する場合

			int isBookmarked = 0;
			if (inIsBookmarked) {
				isBookmarked = 1;
			}
			
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				
				// 文字列はシングルクォートをエスケープして埋め込む
				StringBuffer selectSql = new StringBuffer("SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark");
				selectSql.append(" WHERE PersonName = '%s'");
				// Values are put into the SQL text by doubling single quotes. For example O'Neil
				// becomes 'O''Neil'. Every string put inside quotes below needs the same replace.
				String sql = String.format(selectSql.toString(), inPersonName.replace("'", "''"));
				
				if (this.isExistedData(database, sql)) {
					
					String updateSql = "UPDATE tblPersonBookmark SET IsBookmarked=%d, strUpdate='%s' WHERE PersonName='%s'";
					// String.valueOf turns a null time into the literal text "null" rather than
					// SQL NULL.
					sql = String.format(updateSql, isBookmarked, String.valueOf(inTime).replace("'", "''"),
							inPersonName.replace("'", "''"));
				} else {

					// The positional insert depends on tblPersonBookmark having exactly five
					// columns in this order. The name comes first, the time goes into the third
					// column, the memo (empty here) into the fourth, and 0 into the fifth.
					String instSql = "INSERT INTO tblPersonBookmark VALUES('%s', %d, '%s', '%s', %d)";
					sql = String.format(instSql, inPersonName.replace("'", "''"), isBookmarked,
							String.valueOf(inTime).replace("'", "''"), "", 0);
				}

				if (sql.length() > 0) {

					// rawQuery is also used for UPDATE, INSERT and DELETE. The statement runs only
					// once the cursor is stepped, so the empty moveToNext loop is what applies the
					// write. Removing it would leave the change undone.
					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {}
						
					}
					cursor.close();
					// true means the statement was issued, not that a row changed. An UPDATE that
					// matches nothing still returns true.
					result = true;
				}
				database.close();
			}
		}

		return result;
	}

	public boolean updatePersonMemo(String inPersonName, String inMemo, String inTime) {
		
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		
		if (inPersonName.length() <= 0) {
			return result;
		}
		
		if (file.exists()) {
			// ファイルが存在する場合
			
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				
				// 文字列はシングルクォートをエスケープして埋め込む
				StringBuffer selectSql = new StringBuffer("SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark");
				selectSql.append(" WHERE PersonName = '%s'");
				String sql = String.format(selectSql.toString(), inPersonName.replace("'", "''"));
				
				if (this.isExistedData(database, sql)) {
					
					String updateSql = "UPDATE tblPersonBookmark SET strMemo='%s', strUpdate='%s' WHERE PersonName='%s'";
					sql = String.format(updateSql, String.valueOf(inMemo).replace("'", "''"),
							String.valueOf(inTime).replace("'", "''"), inPersonName.replace("'", "''"));
				} else {

					String instSql = "INSERT INTO tblPersonBookmark VALUES('%s', %d, '%s', '%s', %d)";
					// The new row starts unbookmarked (0). The time goes before the memo to match
					// the column order used in updatePersonBookmark's insert.
					sql = String.format(instSql, inPersonName.replace("'", "''"), 0,
							String.valueOf(inTime).replace("'", "''"), String.valueOf(inMemo).replace("'", "''"), 0);
				}

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}

	/**
	 * Inserts one schedule row and reports only that the statement was issued. Use
	 * addMyScheduleGetId when the new row ID is needed.
	 */
	public boolean AddMyScadule(String Title, String StartTime, String EndTime) {
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (file.exists()) {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String instSql = "INSERT INTO tblMyScadule(TITLE, StartDate, EndDate) VALUES('%s', '%s', '%s')";
				String sql = String.format(instSql, String.valueOf(Title).replace("'", "''"),
						String.valueOf(StartTime).replace("'", "''"), String.valueOf(EndTime).replace("'", "''"));

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							
						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}

	// 登録した行のIDを返す
	public long addMyScheduleGetId(String Title, String StartTime, String EndTime) {
		long _id = 0;
		
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (file.exists()) {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String instSql = "INSERT INTO tblMyScadule(TITLE, StartDate, EndDate) VALUES('%s', '%s', '%s')";
				String sql = String.format(instSql, Title, StartTime, EndTime);
				ContentValues val = new ContentValues();
				val.put("TITLE", Title);
				val.put("StartDate", StartTime);
				val.put("EndDate", EndTime);
				// ContentValues binds the values, so no quote escaping is needed here. The
				// formatted sql string above is never run.
				_id = database.insert("tblMyScadule", null, val);

				database.close();
			}
		}

		return _id;
	}
	
	public boolean UpdateMyScadule(int No, String Title, String StartTime, String EndTime) {
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (file.exists()) {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				// No selects the row by ID. If no row matches, nothing changes, yet the method
				// still returns true.
				String instSql = "UPDATE tblMyScadule SET TITLE='%s', StartDate='%s', EndDate='%s' WHERE ID=%d";
				String sql = String.format(instSql, String.valueOf(Title).replace("'", "''"),
						String.valueOf(StartTime).replace("'", "''"), String.valueOf(EndTime).replace("'", "''"), No);

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {

						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}
	
	//同期用データ取得
	public SyncScheduleData SyncDetaGet(String syncID) {
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		SyncScheduleData datas = new SyncScheduleData();
		File file = new File(filepath);
		
		if (!file.exists()) {
			datas = null;
		} else {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String instSql = "SELECT * FROM tblSyncSchedule WHERE SYNCID  = '%s'";
				String sql = String.format(instSql, String.valueOf(syncID).replace("'", "''"));

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null && cursor.moveToNext()) {
						//データ取得
						datas.ID = cursor.getInt(0);
						datas.Bookmark_No = cursor.getInt(1);
						datas.SyncID = cursor.getString(2);
						datas.BookmarkType = cursor.getInt(3);
						// CALENDARID is read as an int, although SyncScheduleAdd writes it from a
						// String.
						datas.CalendarID = cursor.getInt(4);
					}
					cursor.close();
				}
				database.close();
			}
		}

		return datas;
	}
	
	//予定削除
	public boolean DeleteMyScadule(int No) {
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (file.exists()) {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				
				String instSql = "DELETE FROM tblMyScadule WHERE ID = %d";
				String sql = String.format(instSql,No);

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {

						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}
	
	//同期用データ登録
	public boolean SyncScheduleAdd(int No, String SyncID, int BookmarkType, String CalendarID) {
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (!file.exists()) {

		} else {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				// The numbers are quoted as text here. The lookups by NO and BOOKMARKTYPE below
				// quote them the same way, so both sides must stay consistent.
				String instSql = "INSERT INTO tblSyncSchedule(NO, SYNCID, BOOKMARKTYPE, CALENDARID) VALUES('%d', '%s', '%d', '%s')";
				String sql = String.format(instSql, No, String.valueOf(SyncID).replace("'", "''"), BookmarkType,
						String.valueOf(CalendarID).replace("'", "''"));

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							
						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}
	
	//同期用データ削除
	public boolean SyncScheduleDelete(int No, int BookmarkType) {
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (!file.exists()) {

		} else {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				// Removes every sync row for this bookmark number and type, which may be more than
				// one.
				String instSql = "DELETE FROM tblSyncSchedule WHERE NO = '%d' AND BOOKMARKTYPE = '%d'";
				String sql = String.format(instSql, No, BookmarkType);

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							
						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}

	// 指定の予定(DB)を削除
	public boolean deleteSyncScheduleAtSyncId(String syncId) {
		boolean result = false;
		String path = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(path);
		if (!file.exists()) {

		} else {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String instSql = "DELETE FROM tblSyncSchedule WHERE SYNCID = '%s'";
				String sql = String.format(instSql, String.valueOf(syncId).replace("'", "''"));

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {

						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}

	// ブックマークNoから同期IDを取得
	public String getSyncIDAtBookmarkNo(int No, int BookmarkType) {
		String EventID = null;

		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (!file.exists()) {
			EventID = "";
		} else {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String EID = new String();
				String instSql = "SELECT SYNCID FROM tblSyncSchedule WHERE NO = '%d' AND BOOKMARKTYPE = '%d'";
				String sql = String.format(instSql, No, BookmarkType);

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							EventID = cursor.getString(0);
						}
					}
					cursor.close();
				}
				database.close();
			}
		}

		return EventID;
	}

	// 同期情報を全て取得
	public ArrayList<SyncScheduleData> getScheduleAll() {
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		ArrayList<SyncScheduleData> datas = null;

		datas = new ArrayList<SyncScheduleData>();
		File file = new File(filepath);
		if (!file.exists()) {

		} else {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String EID = new String();
				String instSql = "SELECT * FROM tblSyncSchedule";
				String sql = String.format(instSql);

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							// データ取得
							SyncScheduleData syncData = new SyncScheduleData();
							syncData.ID = cursor.getInt(0);
							syncData.Bookmark_No = cursor.getInt(1);
							syncData.SyncID = cursor.getString(2);
							syncData.BookmarkType = cursor.getInt(3);
							syncData.CalendarID = cursor.getInt(4);

							datas.add(syncData);
						}
					}
					cursor.close();
				}
				database.close();
			}
		}

		return datas;
	}

	//予定削除
	public boolean ChangeMyScadule(int No) {
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		File file = new File(filepath);
		if (file.exists()) {
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {

				String instSql = "DELETE FROM tblMyScadule WHERE ID = %d";
				String sql = String.format(instSql,No);

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {

						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}

	/**
	 * inType 0 reads tblBookmark, 1 reads tblSessionBookmark, and 3 reads tblPersonBookmark. Any
	 * other value leaves sql null, so the length check throws. Returns null when the file is
	 * missing.
	 */
	public ArrayList<BookmarkData> bookmarkDatasWithType(int inType) {
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		ArrayList<BookmarkData> datas = null;
		
		File file = new File(filepath);
		if (!file.exists()) {
			datas = null;
		} else {
			datas = new ArrayList<BookmarkData>();
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String sql = null;

				if (inType == 0) {
					sql = "SELECT * FROM tblBookmark";
				} else if (inType == 1) {
					sql = "SELECT * FROM tblSessionBookmark";
				} else if (inType == 3) {
					sql = "SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark";
				}
				
				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);

					if (cursor != null) {
						while (cursor.moveToNext()) {
							BookmarkData data = this.createBookmarkData(cursor);
							// The row is tagged with the requested type, because
							// createBookmarkData reads the same cursor shape for every table.
							data.type = inType;
							datas.add(data);
						}
					}
					cursor.close();
				}
				database.close();
			}
		}

		return datas;
	}
	
	/**
	 * Returns null when the file is missing. Otherwise the list holds one entry per row of
	 * tblPersonBookmark, in table order.
	 */
	public ArrayList<PersonBookmarkData> bookmarkDatasPerson() {
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		ArrayList<PersonBookmarkData> datas = null;
		
		File file = new File(filepath);
		if (!file.exists()) {
			datas = null;
		} else {
			datas = new ArrayList<PersonBookmarkData>();
			// ファイルが存在する場合
			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				String sql = null;

				sql = "SELECT PersonName, IsBookmarked, strMemo, strUpdate  FROM tblPersonBookmark";
				
				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);

					if (cursor != null) {
						while (cursor.moveToNext()) {
							PersonBookmarkData data = this.createPersonBookmarkData(cursor);
							datas.add(data);
						}
					}
					cursor.close();
				}
				database.close();
			}
		}

		return datas;
	}

	/**
	 * inType selects the table: 0 is tblBookmark, 1 is tblSessionBookmark, 2 is
	 * tblExhibitBookmark. inNo must be positive, or the method returns false before opening
	 * anything.
	 */
	public boolean updateMemoAtNo(int inNo, String inMemo, String inTime, int inType) {
		
		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		
		if (inNo <= 0) {
			return result;
		}
		
		File file = new File(filepath);
		if (file.exists()) {

			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {
				
				String selectSql = "";
				
				switch (inType) {
				case 0:
					selectSql = "SELECT * FROM tblBookmark WHERE AbstractNo=%d";
					break;
				case 1:
					selectSql = "SELECT * FROM tblSessionBookmark WHERE SessionNo=%d";
					break;
				case 2:
					selectSql = "SELECT * FROM tblExhibitBookmark WHERE ExhibitorNo=%d";
					break;
				}
				
				// For an inType outside 0 to 2, selectSql stays "", and formatting it gives an
				// empty query.
				String sql = String.format(selectSql, inNo);

				boolean isExist = this.isExistedData(database, sql);
				
				if (isExist) {
					
					String updateSql = "";
					
					switch (inType) {
					case 0:
						updateSql = "UPDATE tblBookmark SET strMemo='%s', strUpdate='%s' WHERE AbstractNo=%d";
						break;
					case 1:
						updateSql = "UPDATE tblSessionBookmark SET strMemo='%s', strUpdate='%s' WHERE SessionNo=%d";
						break;
					case 2:
						updateSql = "UPDATE tblExhibitBookmark SET strMemo='%s', strUpdate='%s' WHERE ExhibitorNo=%d";
						break;
					}
					
					sql = String.format(updateSql, String.valueOf(inMemo).replace("'", "''"),
							String.valueOf(inTime).replace("'", "''"), inNo);
				} else {

					String instSql = "";
					// This default is always overwritten by the switch below for types 0 to 2. Any
					// other type keeps the session-table insert.
					if (inType == 0) {
						instSql = "INSERT INTO tblBookmark VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
					}  else {
						instSql = "INSERT INTO tblSessionBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
					}
					
					switch (inType) {
					case 0:
						instSql = "INSERT INTO tblBookmark VALUES(%d, %d, '%s', '%s', '%s', %d, '%s')";
						break;
					case 1:
						instSql = "INSERT INTO tblSessionBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
						break;
					case 2:
						instSql = "INSERT INTO tblExhibitBookmark VALUES(%d, %d, '%s', '%s', '%s', %d)";
						break;
					}
					
					// tblBookmark は7列目があるため空文字を渡す(6列のテーブルでは使われない)
					sql = String.format(instSql, inNo, 0, "", String.valueOf(inTime).replace("'", "''"),
							String.valueOf(inMemo).replace("'", "''"), 0, "");
				}

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							
						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}

	/**
	 * Records a browse time for an abstract. It updates datBrowse on an existing row, or inserts a
	 * row with IsBookmarked 0 and the other columns left at their defaults.
	 */
	public boolean updateAbstractBrowseHistory(int inNo, String inTime) {

		boolean result = false;
		String filepath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);
		// Non-positive numbers are rejected before the file check, and false is returned.
		if (inNo <= 0)
			return result;

		File file = new File(filepath);
		if (!file.exists()) {

			
		} else {

			UserInfoOpenHelper helper = new UserInfoOpenHelper(mContext);
			SQLiteDatabase database = helper.getWritableDatabase();

			if (database.isOpen()) {

				StringBuffer selectSql = new StringBuffer("SELECT * FROM tblBookmark WHERE AbstractNo=%d");
				String sql = String.format(selectSql.toString(), inNo);

				if (this.isExistedData(database, sql)) {

					String updateSql = "UPDATE tblBookmark SET datBrowse='%s' WHERE AbstractNo=%d";
					sql = String.format(updateSql, String.valueOf(inTime).replace("'", "''"), inNo);
				} else {

					// Named columns let this insert work no matter how many columns tblBookmark
					// has. The positional insert in updateMemoAtNo instead needs exactly seven.
					String instSql = "INSERT INTO tblBookmark (AbstractNo, IsBookmarked, datBrowse) VALUES(%d, 0, '%s')";
					sql = String.format(instSql, inNo, String.valueOf(inTime).replace("'", "''"));
				}

				if (sql.length() > 0) {

					Cursor cursor = database.rawQuery(sql, null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							
						}
					}
					cursor.close();
					result = true;
				}
				database.close();
			}
		}

		return result;
	}

}
