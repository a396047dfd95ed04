package jp.co.telvivio.endoscopic.society.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class DatabaseManagerEn extends SQLiteOpenHelper {

	/**
	 * dUserInfoDataBaseName  -->  付加情報データ（変動するデータのみ）
	 */
	public static String dUserInfoDataBaseName = "JamsUserData_en.sql";

	/*
	 * 付加情報データの属性
	 */
	public class UserInfoOpenHelper extends SQLiteOpenHelper {
		public UserInfoOpenHelper(Context context) {
			super(context, dUserInfoDataBaseName, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}

	/*
	 * エキシビター情報データの属性
	 */
	public class ExhibitorInfoOpenHelper extends SQLiteOpenHelper {
		public ExhibitorInfoOpenHelper(Context context) {
			super(context, dExhibitorDataBaseName, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}

	/** mContext -->  Context(基板データ) */
	private Context mContext = null;

	/**
	 * セッション情報をレコードとして抽出します。
	 * 
	 * @param inSearchTextArray 検索文字列の配列を指定します。
	 * @param inSearchFor 学会番号の配列を指定します。
	 * 
	 * @return セッション情報を配列 (SessionInfo)、SQLエラー時はnull # データの見方は、「SessionInfo」クラスを参照下さい
	 */
	@SuppressWarnings("unused")
	public ArrayList<SessionInfo> selectSessionAtTexts(ArrayList<String> inSearchTextArray,
														ArrayList<Integer> inSearchFor) {
		SessionInfo data = new SessionInfo();
		
		ArrayList<SessionInfo> sessionListDatas = new ArrayList<SessionInfo>();
		
		SQLiteDatabase database = this.getReadableDatabase();
		attachUserInfoDataBase(database);
		
		if (database.isOpen()) {
			// SELECT文を作成
			StringBuilder sqlString = new StringBuilder();
			sqlString.append("SELECT")
			.append(" tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.RoomNo" +
					", tblSession.StartTime, tblSession.EndTime"
					+ ", tblRoom.RoomName1, tblRoom.RoomName2, tblSession.CategoryColor, tblRoom.RoomID"
					+ ", tblSessionBookmark.IsBookmarked"
					+ ", (SELECT COUNT(*)" + " FROM tblMain LEFT OUTER JOIN tblBookmark"
					+ " ON tblMain.No = tblBookmark.AbstractNo"
					+ " WHERE tblMain.SessionNo = tblSession.SessionNo"
					+ " AND tblBookmark.IsBookmarked = 1)" + " FROM tblSession" +
					" LEFT OUTER JOIN tblRoom" + " ON tblSession.RoomNo = tblRoom.RoomNo"+
					" LEFT OUTER JOIN tblSessionBookmark" + " ON tblSession.SessionNo = tblSessionBookmark.SessionNo");
			StringBuilder sqlAbstractWhere = new StringBuilder();
			for(String searchText:inSearchTextArray) {
				if(searchText.length() > 0) {
					if(sqlAbstractWhere.length() > 0) {
						sqlAbstractWhere.append(" AND");
					}
					String removedSingleQuate = searchText.replace("'","''");
					
					sqlAbstractWhere.append(String.format(" IFNULL(tblSession.SessionName,'') || ' ' || IFNULL(tblSession.SessionName2,'') LIKE '%%%s%%'",removedSingleQuate));
				}
			}
			sqlString.append(String.format(" WHERE %s", sqlAbstractWhere));
			sqlString.append(String.format(" AND tblSession.InvalidSearch = 0"));
			sqlString.append(" AND (");
			int i;
			Integer societyNoNum;
			for(i = 0; i < inSearchFor.size(); i++)
			{
				societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblSession.SocietyNo=%d", societyNoNum));

				if(i == inSearchFor.size()-1)
				{
					sqlString.append(String.format(")"));
				}
				else
				{
					sqlString.append(String.format(" OR "));
				}
			}


			try {
				// SQL文を実行
				Cursor statement = database.rawQuery(sqlString.toString(), null);
				if (statement != null) {
					while (statement.moveToNext()) {
						// データを作成
						data = createSessionInfoData(statement);
						sessionListDatas.add(data);
						data = null;
					}
					// ステートメントを解放します。
					statement.close();
					statement = null;
				}
			} catch (SQLiteException exception) {

				return null;
			} finally {
				// SQLite実行後に閉じる
				database.close();
				database = null;
			}
		}
		
		return sessionListDatas;
	}

	/**
	 * セッション情報(ブックマーク済)をレコードとして抽出します。
	 * 
	 * @param isMemo メモのあるセッションを取得する場合は、trueと指定します。
	 * 
	 * @return セッション情報を配列 # データの見方は、「SessionInfo」クラスを参照下さい
	 */
	public ArrayList<SessionInfo> selectSessionAtBookmark(boolean isMemo) {
		SessionInfo data = new SessionInfo();
		
		ArrayList<SessionInfo> sessionListDatas = new ArrayList<SessionInfo>();

		SQLiteDatabase database = this.getReadableDatabase();
		attachUserInfoDataBase(database);
		
		if (database.isOpen()) {
			// SELECT文を作成
			StringBuilder sqlString = new StringBuilder();
			sqlString.append("SELECT" + " BOOK.SessionNo, SESSION.SessionName, SESSION.SessionName2, BOOK.strUpdate," + " BOOK.IsBookmarked," + " BOOK.strMemo, SESSION.CategoryColor" + " FROM tblSessionBookmark AS BOOK" + " LEFT JOIN tblSession AS SESSION"
					+ " ON BOOK.SessionNo = SESSION.SessionNo" + " WHERE ");

			if (isMemo) {
				sqlString.append("LENGTH(BOOK.strMemo) > 0");
			} else {
				sqlString.append("BOOK.IsBookmarked = 1");
			}
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				while (statement.moveToNext()) {
					// データを作成
					data = createSessionBookmarkData(statement);
					if (data != null) {
						sessionListDatas.add(data);
					}
				}
			}
			database.close();
		}
		
		return sessionListDatas;
	}

	/**
	 * 「いま行われているセッション」データを作成
	 * 
	 * @param inNowDate						現在時間
	 * @param inRoomNo						会場ID
	 * @param inSearchFor					学会番号の配列
	 * 
	 * @return セッション情報を配列 # データの見方は、「SessionInfo」クラスを参照下さい
	 */
	@SuppressWarnings("unused")
	public LinkedHashMap<Integer,ArrayList<SessionInfo>> selectSessionAtNowSession(
					String inNowDate, int inRoomNo, ArrayList<Integer> inSearchFor) {
		SessionInfo data = new SessionInfo();

		LinkedHashMap<Integer,ArrayList<SessionInfo>> sessionListDatas = new LinkedHashMap<Integer,ArrayList<SessionInfo>>();

		SQLiteDatabase database = this.getReadableDatabase();
		attachUserInfoDataBase(database);

		if (database.isOpen()) {
			// SELECT文を作成
			StringBuilder sqlString = new StringBuilder();

			sqlString.append("SELECT tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.RoomNo" +
					", tblSession.StartTime, tblSession.EndTime"+
					", tblRoom.RoomName1, tblRoom.RoomName2, tblSession.CategoryColor, tblRoom.RoomID"
					+ ", tblSessionBookmark.IsBookmarked"
					+ ", (SELECT COUNT(*)" + " FROM tblMain LEFT OUTER JOIN tblBookmark"
					+ " ON tblMain.No = tblBookmark.AbstractNo"
					+ " WHERE tblMain.SessionNo = tblSession.SessionNo"
					+ " AND tblBookmark.IsBookmarked = 1)" + " FROM tblSession" +
					" LEFT OUTER JOIN tblRoom" + " ON tblSession.RoomNo = tblRoom.RoomNo"
					+" LEFT OUTER JOIN tblSessionBookmark" + " ON tblSession.SessionNo = tblSessionBookmark.SessionNo");

			StringBuilder sqlAbstractWhere = new StringBuilder();
			String removedSingleQuate = inNowDate.replaceAll("'", "''");

			sqlAbstractWhere.append(String.format(" tblSession.StartTime <= '%s' AND tblSession.EndTime > '%s' ", removedSingleQuate, removedSingleQuate));
			sqlString.append(String.format(" WHERE %s", sqlAbstractWhere));
			sqlString.append(" AND tblSession.InvalidSearch = 0");
			sqlString.append(String.format(" AND ("));
			int i;
			Integer societyNoNum;
			for(i = 0; i < inSearchFor.size(); i++)
			{
				societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblSession.SocietyNo=%d", societyNoNum));

				if(i == inSearchFor.size()-1)
				{
					sqlString.append(String.format(")"));
				}
				else
				{
					sqlString.append(String.format(" OR "));
				}
			}

			if(inRoomNo > 0)
			{
				sqlString.append(String.format(" AND tblSession.RoomNo=%d", inRoomNo));
			}
			else
			{
				sqlString.append(" ORDER BY tblSession.RoomNo ASC");
			}

			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				ArrayList<SessionInfo> sessionListData = null;
				int KeyIndex = 0;
				int tmpRoomNo = 0;

				while (statement.moveToNext())
				{
					// データを作成
					data = createSessionInfoData(statement);
					if (data != null)
					{
						if(sessionListData == null || tmpRoomNo == 0)
						{
							sessionListData = new ArrayList<SessionInfo>();
							tmpRoomNo = data.mRoomNo;
						}

						if(tmpRoomNo == data.mRoomNo)
						{
							sessionListData.add(data);
						}
						else
						{
							sessionListDatas.put(KeyIndex++, sessionListData);
							sessionListData = new ArrayList<SessionInfo>();
							sessionListData.add(data);
							tmpRoomNo = data.mRoomNo;
						}
					}

					// リストに追加
					if(sessionListData != null)
					{
						sessionListDatas.put(KeyIndex, sessionListData);
					}
				}

				// ステートメントを解放します。
				statement.close();
				statement = null;
			}
			// SQLite実行後に閉じる
			database.close();
		}
		return sessionListDatas;
	}

	/**
	 * 「これから行われるセッション」データを作成
	 *
	 * @param inNowDate							現在日時
	 * @param inRoomNo							会場ID
	 * @param inOnce							会場ごとに1件のみ取得する場合はtrue
	 * @param inToday							当日のセッションのみ取得する場合はtrue
	 * @param inSearchFor					    学会番号の配列
	 *
	 * @return セッション情報を配列 # データの見方は、「SessionInfo」クラスを参照下さい
	 */
	@SuppressWarnings("unused")
	public LinkedHashMap<Integer,ArrayList<SessionInfo>> selectSessionAtNextSession(
			String inNowDate, int inRoomNo, boolean inOnce, boolean inToday, ArrayList<Integer> inSearchFor) {
		SessionInfo data = new SessionInfo();

		LinkedHashMap<Integer,ArrayList<SessionInfo>> sessionListDatas = new LinkedHashMap<Integer,ArrayList<SessionInfo>>();

		SQLiteDatabase database = this.getReadableDatabase();
		attachUserInfoDataBase(database);

		if (database.isOpen()) {
			// SELECT文を作成
			StringBuilder sqlString = new StringBuilder();

			sqlString
					.append("SELECT tblSession.SessionNo, tblSession.SessionName, tblSession.SessionName2, tblSession.RoomNo" +
							", tblSession.StartTime, tblSession.EndTime"+
							", tblRoom.RoomName1, tblRoom.RoomName2, tblSession.CategoryColor, tblRoom.RoomID"
							+ ", tblSessionBookmark.IsBookmarked"
							+ ", (SELECT COUNT(*)" + " FROM tblMain LEFT OUTER JOIN tblBookmark"
							+ " ON tblMain.No = tblBookmark.AbstractNo"
							+ " WHERE tblMain.SessionNo = tblSession.SessionNo"
							+ " AND tblBookmark.IsBookmarked = 1)" + " FROM tblSession" +
							" LEFT OUTER JOIN tblRoom" + " ON tblSession.RoomNo = tblRoom.RoomNo"+
							" LEFT OUTER JOIN tblSessionBookmark" + " ON tblSession.SessionNo = tblSessionBookmark.SessionNo");

			StringBuilder sqlAbstractWhere = new StringBuilder();
			List<String> selectionArgs = new ArrayList<String>();

			List<String> midnightArray = Arrays.asList(inNowDate.split(" "));
			String midnightStr = "";
			if (midnightArray.size() > 0) {
				midnightStr = midnightArray.get(0);
			} else {
				midnightStr = "2100/01/01";
			}
			String midnight = String.format("%s 23:59", midnightStr);
			sqlAbstractWhere.append(" tblSession.StartTime >= ?");
			selectionArgs.add(inNowDate);
			if (inToday) {
				sqlAbstractWhere.append(" AND tblSession.StartTime <= ?");
				selectionArgs.add(midnight);
			}
			sqlString.append(String.format(" WHERE %s", sqlAbstractWhere));
			sqlString.append(" AND tblSession.InvalidSearch = 0");
			sqlString.append(String.format(" AND ("));
			int i;
			Integer societyNoNum;
			for(i = 0; i < inSearchFor.size(); i++)
			{
				societyNoNum = inSearchFor.get(i);
				sqlString.append(String.format("tblSession.SocietyNo=%d", societyNoNum));

				if(i == inSearchFor.size()-1)
				{
					sqlString.append(String.format(")"));
				}
				else
				{
					sqlString.append(String.format(" OR "));
				}
			}

			if(inRoomNo > 0)
			{
				sqlString.append(String.format("AND tblSession.RoomNo=%d",inRoomNo) + " ORDER BY tblSession.StartTime ASC");
			}
			else
			{
				sqlString.append(" ORDER BY tblSession.RoomNo ASC, tblSession.StartTime ASC");
			}

			Cursor statement = database.rawQuery(sqlString.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
			if (statement != null)
			{
				ArrayList<SessionInfo> sessionListData = null;
				int KeyIndex = 0;
				int tmpRoomNo = 0;

				while (statement.moveToNext())
				{
					// データを作成
					data = createSessionInfoData(statement);
					if (data != null)
					{
						if(sessionListData == null || tmpRoomNo == 0)
						{
							sessionListData = new ArrayList<SessionInfo>();
							tmpRoomNo = data.mRoomNo;
						}

						if(tmpRoomNo == data.mRoomNo)
						{
							if(inOnce)
							{
								if(sessionListData.size() == 0)
								{
									sessionListData.add(data);
								}
							}
							else
							{
								sessionListData.add(data);
							}
						}
						else {
							sessionListDatas.put(KeyIndex++, sessionListData);
							sessionListData = new ArrayList<SessionInfo>();
							sessionListData.add(data);
							tmpRoomNo = data.mRoomNo;
						}
					}
					
					// リストに追加
					if(sessionListData != null)
					{
						
						sessionListDatas.put(KeyIndex, sessionListData);
					}
				}

				// ステートメントを解放します。
				statement.close();
				statement = null;
			}
			// SQLite実行後に閉じる
			database.close();
		}
		return sessionListDatas;
	}


	/**
	 * インフォメーション情報をレコードとして抽出します。
	 *
	 * @param inAll 全件取得する場合はtrue、未読のみ取得する場合はfalseを指定します。
	 *
	 * @return インフォメーションデータを配列、データベースが無い場合はnull # データの見方は、「InformationData」クラスを参照下さい
	 */
	public ArrayList<InformationData> selectInformationData(boolean inAll) {
		InformationData data = null;

		ArrayList<InformationData> appDatas = null;

		// データベースを格納する変数の作成
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);

		File fm = new File(dataBasePath);
		if (!fm.exists()) {
			return null;
		}
		appDatas = new ArrayList<InformationData>();
		
		UserInfoOpenHelper userDB = new UserInfoOpenHelper(this.mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();

		if (database.isOpen()) {
			// SELECT文を作成
			StringBuilder sqlString = new StringBuilder();
			sqlString.append(String.format("SELECT intInformationID, strInformationTitle, strInformation, strSenderName, strPublicDate, intRead FROM tblInformation WHERE intDelete = 0"));
			if(inAll == false)
			{
				sqlString.append(String.format(" AND intRead = 0"));
			}

			sqlString.append(String.format(" ORDER BY strPublicDate DESC"));
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				while (statement.moveToNext()) {
					// データを作成
					data = createInfromationData(statement);
					if (data != null) {
						appDatas.add(data);
					}
				}
				// ステートメントを解放します。
				statement.close();
				statement = null;
			}
			// SQLite実行後に閉じる
			database.close();
		}
		
		return appDatas;
	}

	/**
	 * インフォメーション情報を追加、もしくは更新します。
	 *
	 * @param inInformations　更新情報配列 # データの見方は、「InformationData」クラスを参照下さい
	 * @return 処理の成功率
	 */
	public boolean setInformationData(ArrayList<InformationData> inInformations) {
		boolean ret = false;
		HashMap<ArrayList<InformationData>, Integer> infDic;
		int index = 0, i = 0;
		String sqlString;

		// データベースを格納する変数の作成
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);

		File fm = new File(dataBasePath);
		if (!fm.exists()) {
			return ret;
		}

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(this.mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();

		if (database.isOpen()) {
			for (index = 0; index < inInformations.size(); index++) {
				infDic = new HashMap<ArrayList<InformationData>, Integer>();
				infDic.put(inInformations, index);

				// 実行するSQL文
				StringBuilder sqlTransaction = new StringBuilder();

				// 既に存在しているかチェック
				sqlString = String.format("SELECT * FROM tblInformation WHERE intInformationID=%d", inInformations.get(index).nInformationID);
				boolean isExist = isExistedData(database, sqlString);

				// 条件でINSERTかUPDATEを切り替え
				if (isExist) { // 既に存在していたらUPDATE
					sqlTransaction.append(String.format("UPDATE tblInformation SET strInformationTitle='%s', strInformation='%s', strSenderName='%s', strPublicDate='%s', intRead=0, intDelete=%d" + " WHERE intInformationID=%d", inInformations.get(index).cInformationTitle.replaceAll("'", "\""), inInformations.get(index).cInformation.replaceAll("'", "\""), inInformations.get(index).cSenderName.replaceAll("'",
					"\""), inInformations.get(index).cPublicDate.replaceAll("'", "\""), inInformations.get(index).nIsDelete, inInformations.get(index).nInformationID));
				} else {
					// INSERT
					sqlTransaction.append(String.format("INSERT INTO tblInformation VALUES(%d, '%s', '%s', '%s', '%s', 0, %d)", inInformations.get(index).nInformationID, inInformations.get(index).cInformationTitle.replaceAll("'", "\""), inInformations.get(index).cInformation.replaceAll("'", "\""), inInformations.get(index).cSenderName.replaceAll("'", "\""), inInformations.get(index).cPublicDate.replaceAll("'", "\""), inInformations.get(index).nIsDelete));
				}
				// SQL文を実行
				Cursor statement = database.rawQuery(sqlTransaction.toString(), null);
				if (statement != null) {
					try {
						while (statement.moveToNext()) {
							// 更新対象データの数だけ次へ
							for (i = 0; i < 2; i++) {
								if (statement.moveToNext() != true) {
									break;
								}
							}
						}

						ret = true;
					} catch (SQLiteException exception) {
						// 内部エラー
						ret = true;
					} finally {
						// ステートメントを解放します。
						statement.close();
						statement = null;
					}
				}
			}
			// 全ての処理が終ったらDBを閉じます。
			database.close();
		}
		return ret;
	}

	/**
	 * インフォメーション情報を既読に更新します。
	 *
	 * @param inInformationID 既読したインフォメーションIDを指定します。
	 * @return 処理の成功率
	 */
	public boolean updateReadInformation(Integer inInformationID) {
		boolean ret = false;
		String sqlString;

		// データベースを格納する変数の作成
		String dataBasePath = GetUserInfoDatabaseFolderPath(false).concat(dUserInfoDataBaseName);

		File fm = new File(dataBasePath);
		if (!fm.exists()) {
			return ret;
		}

		UserInfoOpenHelper userDB = new UserInfoOpenHelper(this.mContext);
		SQLiteDatabase database = userDB.getWritableDatabase();

		if (database.isOpen()) {
			// 既読に更新
			sqlString = String.format("UPDATE tblInformation SET intRead=1 WHERE intInformationID=%d", inInformationID);
			
			// SQL文を実行
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			// 結果を最後まで読み進めます
			while (statement.moveToNext()) {
			}
			// ステートメントを解放
			statement.close();
			statement = null;
			
			// 全ての処理が終ったらDBを閉じます。
			database.close();
			ret = true;
		}
		return ret;
	}
	
	/**
	 * ExhibitSession（セッション・エキシビター関連情報）を作成します。
	 * 
	 * @param inExhibitorNo エキシビターNoを指定します。
	 * 
	 * @return セッション、およびエキシビターに関する情報を配列 # データの見方は、「ExhibitSession」クラスを参照下さい
	 */
	public ArrayList<ExhibitSession> selectExhibitSessionData(int inExhibitorNo) {
		ExhibitSession data = null;
		ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(this.mContext);
		SQLiteDatabase database = exhibitorDB.getWritableDatabase();

		// 開催情報データベースをアタッチします。
		attachConferenceDataBase(database);
		
		ArrayList<ExhibitSession> appDatas = null;
		StringBuilder sqlString = new StringBuilder();
		// SELECT文を作成
		sqlString.append("SELECT e.sessionrelationno, tblSession.SessionName, tblSession.CategoryColor, tblSession.SessionNo" + " FROM tblSessionRelation AS e"
				+ " LEFT JOIN tblSession" + " ON e.sessionno = tblSession.SessionNo");
		sqlString.append(String.format(" WHERE e.exhibitorno = %d", inExhibitorNo));
		if (database.isOpen()) {
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				int recordCount = statement.getCount();
				appDatas = new ArrayList<ExhibitSession>(recordCount);
				while (statement.moveToNext()) {
					// データを作成した後にリストに入れます。
					int nNo = statement.getInt(0);
					String cSessionName = statement.getString(1);
					String cSessionColor = statement.getString(2);
					int sessionNo = statement.getInt(3);
					
					// nullであれば空文字に変換します
					cSessionName = (cSessionName == null) ? "" : cSessionName;
					cSessionColor = (cSessionColor == null) ? "" : cSessionColor;

					data = new ExhibitSession();
					data.exhibitSessionNo = nNo;
					data.mSessionName = cSessionName;
					data.mSessionColor = cSessionColor;
					data.sessionNo = sessionNo;

					appDatas.add(data);
				}
				// ステートメントを解放します。
				statement.close();
				statement = null;
			}
			// SQLite実行後に閉じる
			database.close();
		}
		
		return appDatas;
	}

	/**
	 * ExhibitCategory（エキシビター・カテゴリ関連情報）を作成します。
	 *
	 * @param inExhibitorNo エキシビターNoを指定します。0以下の場合は全件取得します。
	 *
	 * @return カテゴリに関する情報を配列  # データの見方は、「ExhibitCategory」クラスを参照下さい
	 */
	public ArrayList<ExhibitCategory> selectExhibitCategoryData(int inExhibitorNo)
	{
		ExhibitCategory data = null;
		ExhibitorInfoOpenHelper exhibitorDB = new ExhibitorInfoOpenHelper(this.mContext);
		SQLiteDatabase database = exhibitorDB.getWritableDatabase();

		ArrayList<ExhibitCategory> appDatas = null;
		StringBuilder sqlString = new StringBuilder();

		if (database.isOpen()) {
			// SELECT文を作成
			sqlString.append("SELECT cr.categoryrelationno, tblCategory.CategoryName, tblCategory.CategoryNo" + " FROM tblCategoryRelation AS cr" + " LEFT JOIN tblCategory" + " ON cr.categoryno = tblCategory.categoryno");
			sqlString.append(String.format(""));

			if (inExhibitorNo > 0) {
				sqlString.append(String.format("  WHERE cr.exhibitorno=%d", inExhibitorNo));
			}
			
			Cursor statement = database.rawQuery(sqlString.toString(), null);
			if (statement != null) {
				int recordCount = statement.getCount();
				appDatas = new ArrayList<ExhibitCategory>(recordCount);

				while (statement.moveToNext()) {
					// データを作成した後にリストに入れます。
					int nNo = statement.getInt(0);
					String cCategoryName = statement.getString(1);
					int nCategoryNo = statement.getInt(2);

					// nullであれば空文字に変換します
					cCategoryName = (cCategoryName == null) ? "" : cCategoryName;

					data = new ExhibitCategory();
					data.exhibitCategoryNo = nNo;
					data.mCategoryName = cCategoryName;
					data.categoryNo = nCategoryNo;

					appDatas.add(data);
				}
				// ステートメントを解放します。
				statement.close();
				statement = null;
			}
			// SQLite実行後に閉じる
			database.close();
		}
		return appDatas;
	}
}
