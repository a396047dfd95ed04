package jp.co.telvivio.endoscopic.society.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;

public class DatabaseManager extends SQLiteOpenHelper{
	public static String dUserInfoDataBaseName = "JamsUserData.sql";
	public static String dSettingInfoDataBaseName = "SettingDB.sql";
	public static String dExhibitorDataBaseName = "ExhibitorDB.sql";
	public class UserInfoOpenHelper extends SQLiteOpenHelper {
		public UserInfoOpenHelper(Context inContext) {
			// All three helpers use schema version 2, and their onCreate and onUpgrade do nothing,
			// so the database files must already hold their tables.
			super(inContext, dUserInfoDataBaseName, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase inDataBase) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase inDataBase, int inOldVersion, int inNewVersion) {
		}
	}
	public class SettingInfoOpenHelper extends SQLiteOpenHelper {
		public SettingInfoOpenHelper(Context inContext) {
			super(inContext, dSettingInfoDataBaseName, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase inDataBase) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase inDataBase, int inOldVersion, int inNewVersion) {
		}
	}
	public class ExhibitorInfoOpenHelper extends SQLiteOpenHelper {
		public ExhibitorInfoOpenHelper(Context inContext) {
			super(inContext, dExhibitorDataBaseName, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase inDataBase) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase inDataBase, int inOldVersion, int inNewVersion) {
		}
	}

	/*
	 * 
	 *  ルーム情報取得
	 * 
	 */
	public ArrayList<RoomPosition> selectRoomPointList(int inRoomNo) {
		
		ArrayList<RoomPosition> RoomDatas = new ArrayList<RoomPosition>();
			
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		try {
			if(cSDatabase.isOpen()) {
				// 検索クエリ生成
				StringBuilder cSqlString = new StringBuilder(String.format("SELECT RoomPointNo, PointAndroid, FileName, PinType, RoomNo, SubNo FROM tblRoomPoint"));
				// A room number of 0 or less drops the filter and returns the points of every
				// room.
				if(inRoomNo > 0) {
					cSqlString.append(String.format(" WHERE RoomNo=%d", inRoomNo));
				}
				
				// データベース読取
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
				if(cCursor != null) {
					while(cCursor.moveToNext()) {
						// データ終わりまでループ
						// データ生成
						RoomPosition cRoomData = createRoomPointData(cCursor);
						// データがあればリストに追加
						if(cRoomData != null ) {
							RoomDatas.add(cRoomData);
						}
					}
					// Cursorを閉じる
					cCursor.close();
				}
				// データベースを閉じる
				cSDatabase.close();
			}
		} catch (SQLiteException e) {
		} finally {
			// The database is closed here again after the close inside the try, so it is also
			// closed when a SQLiteException ends the query early. That exception is swallowed, and
			// the caller gets whatever rows were read up to that point.
			if(cSDatabase != null) {
				cSDatabase.close();
			}
		}
		return RoomDatas;
	}
	
	
	/*
	 * 
	 *  ルーム間ナビゲーション情報取得
	 * 
	 */
	public ArrayList<RoomNavigation> selectRoomNavigationList(String inNavigationID, boolean inASC) {
		
		ArrayList<RoomNavigation> NavigationDatas = new ArrayList<RoomNavigation>();
			
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		try {
			if(cSDatabase.isOpen()) {
				// 検索クエリ生成
				StringBuilder cSqlString = new StringBuilder(String.format("SELECT No, NavigationID, NavigationURL FROM tblNavigation"));
				// NavigationID is bound as a parameter. Only the sort direction is written into
				// the SQL text, and it is limited to ASC or DESC.
				cSqlString.append(String.format(" WHERE NavigationID=? ORDER BY No %s", inASC ? "ASC" : "DESC"));
				// データベース読取
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), new String[]{String.valueOf(inNavigationID)});
				if(cCursor != null) {
					while(cCursor.moveToNext()) {
						// データ終わりまでループ
						// データ生成
						RoomNavigation cNavigationData = createNavigationData(cCursor);
						// データがあればリストに追加
						if(cNavigationData != null ) {
							NavigationDatas.add(cNavigationData);
						}
					}
					// Cursorを閉じる
					cCursor.close();
				}
				// データベースを閉じる
				cSDatabase.close();
			}
		} catch (SQLiteException e) {
		} finally {
			if(cSDatabase != null) {
				cSDatabase.close();
			}
		}
		return NavigationDatas;
	}
	
	/*
	 * 
	 *		proxy uuid取得	
	 *
	 */
	public ArrayList<String> selectProxyUUIDList(){
		ArrayList<String> uuidDatas = new ArrayList<String>();
			
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		try {
			if(cSDatabase.isOpen()) {
				// 検索クエリ生成
				StringBuilder cSqlString = new StringBuilder(String.format("SELECT UUID FROM tblBeacon GROUP BY UUID"));
				

				// データベース読取
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
				if(cCursor != null) {
					while(cCursor.moveToNext()) {
						String cUUID = cCursor.getString(0);
						// This assigns null to a value that is already null, so a null UUID is
						// still added to the list.
						if(cUUID == null){
							cUUID = null;
						}
						uuidDatas.add(cUUID);
					}
					// Cursorを閉じる
					cCursor.close();
				}
				// データベースを閉じる
				cSDatabase.close();
			}
		} catch (SQLiteException e) {
		} finally {
			if(cSDatabase != null) {
				cSDatabase.close();
			}
		}
		return uuidDatas;
	}
	
	/*
	 *
	 * 		tblBeaconのMAX取得
	 * 
	 * 
	 * */
	
	public int selectMaxRangeAtBeaconData(){
		int range = 0;
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		try {
			if(cSDatabase.isOpen()) {
				// 検索クエリ生成
				StringBuilder cSqlString = new StringBuilder(String.format("SELECT MAX(Range) FROM tblBeacon"));
				

				// データベース読取
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
				if(cCursor != null) {
					// MAX returns a single row; if the table is empty, MAX is NULL and getInt
					// gives 0, so 0 also means no beacons.
					while(cCursor.moveToNext()) {
						range = cCursor.getInt(0);
					}
					// Cursorを閉じる
					cCursor.close();
				}
				// データベースを閉じる
				cSDatabase.close();
			}
		} catch (SQLiteException e) {
		} finally {
			if(cSDatabase != null) {
				cSDatabase.close();
			}
		}
		return range;
	
	}
	
	/*
	 * 
	 *  ビーコン情報取得
	 * 
	 */
	public ArrayList<BeaconInfo> selectBeaconAllData() {
		// ローカルビーコンDB読み取り
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		ArrayList<BeaconInfo> appDatas = new ArrayList<BeaconInfo>();
		try {
			if(cSDatabase.isOpen()) {
				// 検索クエリ生成
				StringBuilder cSqlString = new StringBuilder("SELECT No, UUID, Major, Minor, RoomNo, Range FROM tblBeacon");
				
				// データベース読取
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
				if(cCursor != null) {
					while(cCursor.moveToNext()) {
						// データ終わりまでループ
						// データ生成
						BeaconInfo cAppData = createBeaconData(cCursor);
						// データがあればリストに追加
						if(cAppData != null ) {
							appDatas.add(cAppData);
						}
					}
					// Cursorを閉じる
					cCursor.close();
				}
				// データベースを閉じる
				cSDatabase.close();
			}
		} catch (SQLiteException e) {
		} finally {
			if(cSDatabase != null) {
				cSDatabase.close();
			}
		}
		return appDatas;
	}

	/*
	 * 
	 *  分野情報取得
	 * 
	 */
	public ArrayList<ContentsInfo> selectFieldData(ArrayList<String> inSearchTextArray) {	
		
		ArrayList<ContentsInfo> appDatas = new ArrayList<ContentsInfo>();

		SQLiteDatabase cSDatabase = this.getReadableDatabase();		
		// This method, like the others without try/finally, lets SQLiteException reach the caller
		// and then leaves the cursor and database unclosed.
		if(cSDatabase.isOpen()){
			StringBuilder cSqlFieldWhere = new StringBuilder();
		    // フィールド条件に従った問い合わせ文字列結合
			for(String cField : inSearchTextArray){
				// Empty terms are skipped. A null element would throw here, and this method has no
				// catch around it.
				if(cField.length() > 0){
			    	if(cSqlFieldWhere.length() > 0){
			    		cSqlFieldWhere.append(" AND");
			    	}
			        // キーワードの[']対策
					String cValue = cField.replaceAll("'", "''");
			        
					// Each non-empty term becomes a substring match joined with AND, so every term
					// must appear in FieldName. For example, ["a", "b"] gives " FieldName LIKE
					// '%a%' AND FieldName LIKE '%b%'". The doubled %% in the format string yields
					// a single % wildcard.
					cSqlFieldWhere.append(String.format(" FieldName LIKE '%%%s%%'", cValue));
			    }
			}
			
			StringBuilder cSqlString = new StringBuilder("SELECT No, FieldName FROM tblField");
			
			// When all terms are empty or the list is empty, no WHERE clause is added and every
			// row of tblField is returned.
			if(cSqlFieldWhere.length() > 0){
				cSqlString.append(String.format(" WHERE %s", cSqlFieldWhere));
				}
			
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
				if(cCursor != null){
					while(cCursor.moveToNext()){
						int nNo = cCursor.getInt(0);
						String cFieldName = cCursor.getString(1);
						
						ContentsInfo cField = new ContentsInfo();
						cField.contentsNo = nNo;
						cField.mContentsName = cFieldName;
						cField.isChecked = false;
						
						appDatas.add(cField);
			    }
			    cCursor.close();
			}
		    cSDatabase.close();
		}

		
		
		return appDatas;
		}

	/*
	 * 
	 * 選択された分野ｎｏから講演番号取得
	 * 
	 */
	public ArrayList<Integer> selectSessionNoAtFilterNo(ArrayList<Integer> inFieldNoList, int inType){
		ArrayList<Integer> appDatas = new ArrayList<Integer>();
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		if(cSDatabase.isOpen()){
			StringBuilder cSqlFieldWhere = new StringBuilder();
			
			for(int i=0; i<inFieldNoList.size(); i++){
				int searchNo = inFieldNoList.get(i);
				// Only positive numbers go into the IN list. If none are positive, the query has
				// no WHERE clause and returns every row of the chosen table.
				if(searchNo > 0){
					if(cSqlFieldWhere.length() > 0){
						cSqlFieldWhere.append(" , ");
					}

					cSqlFieldWhere.append(String.format("%d", searchNo));

				}
			}
			StringBuilder cSqlString = new StringBuilder();
			// inType picks the table: 0 is tblSession by ItemNo, 1 is tblFieldRelation by FieldNo,
			// 2 is tblUnitRelation by UnitNo. Any other value leaves the SQL empty before rawQuery
			// runs.
			switch(inType){
				case 0:
					cSqlString = new StringBuilder("SELECT ItemNo, SessionNo FROM tblSession");
					if(cSqlFieldWhere.length() > 0){
						cSqlString.append(String.format(" WHERE ItemNo IN (%s)", cSqlFieldWhere));
					}
					break;
				case 1:
					cSqlString = new StringBuilder(" SELECT FieldNo, SessionNo FROM tblFieldRelation");
					if(cSqlFieldWhere.length() > 0){
						cSqlString.append(String.format(" WHERE FieldNo IN (%s)", cSqlFieldWhere));
					}
					break;
				case 2:
					cSqlString = new StringBuilder("SELECT UnitNo, SessionNo FROM tblUnitRelation");
					if(cSqlFieldWhere.length() > 0){
						cSqlString.append(String.format(" WHERE UnitNo IN (%s)", cSqlFieldWhere));
					}
					break;
				default:
					break;
					
			}
			
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
				if(cCursor != null){
					while(cCursor.moveToNext()){
						// Every branch selects SessionNo as its second column, so index 1 holds
						// for all three tables. Duplicates are not removed.
						int nSessionNo = cCursor.getInt(1);
						appDatas.add(nSessionNo);
					}
					cCursor.close();
				}
				cSDatabase.close();
			}
		return appDatas;
	}
	
	/*
	 * 
	 *  ユニット情報取得
	 * 
	 */
	public ArrayList<ContentsInfo> selectUnitData(ArrayList<String> inSearchTextArray) {	
		
		ArrayList<ContentsInfo> appDatas = new ArrayList<ContentsInfo>();
		
		SQLiteDatabase cSDatabase = this.getReadableDatabase();		
		if(cSDatabase.isOpen()){
			StringBuilder cSqlUnitWhere = new StringBuilder();
			// ユニット条件に従った問い合わせ文字列結合
			for(String cUnit : inSearchTextArray){
				if(cUnit.length() > 0){
					if(cSqlUnitWhere.length() > 0){
						cSqlUnitWhere.append(" AND");
					}
					
					// キーワードの[']対策
					String cValue = cUnit.replaceAll("'", "''");
					
					// This builds the same AND-joined substring match as selectFieldData, but
					// against UnitName.
					cSqlUnitWhere.append(String.format(" UnitName LIKE '%%%s%%'", cValue));
				}
			}
			
			StringBuilder cSqlString = new StringBuilder("SELECT No, UnitName FROM tblUnit");
			
			if(cSqlUnitWhere.length() > 0){
				cSqlString.append(String.format(" WHERE %s", cSqlUnitWhere));
			}
			
			Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
			if(cCursor != null){
				while(cCursor.moveToNext()){
					int nNo = cCursor.getInt(0);
					// A null UnitName is stored as an empty string so callers always get a name.
					String cUnitName = cCursor.getString(1) == null ? "" : cCursor.getString(1);
					
					ContentsInfo cUnit = new ContentsInfo();
					cUnit.contentsNo = nNo;
					cUnit.mContentsName = cUnitName;
					cUnit.isChecked = false;
					
					appDatas.add(cUnit);
				}
				cCursor.close();
			}
			cSDatabase.close();
		}
		
		return appDatas;
	}
	
	/*
	 * 
	 *  memo/お気に入り情報取得
	 * 
	 */
	public ArrayList<BookmarkInfo> selectNoteList(int inType) {	
		
		ArrayList<BookmarkInfo> NoteDatas = new ArrayList<BookmarkInfo>();		
		
		SQLiteDatabase cSDatabase = this.getReadableDatabase();		
		// ユーザデータDBを接続
		attachUserInfoDataBase(cSDatabase);
		if(cSDatabase.isOpen()){
			StringBuilder cSqlString = new StringBuilder();
			// An inType other than 0 or 1 leaves the query text empty.
			switch(inType){
				case 0: //講演
					cSqlString.append("SELECT BOOK.SessionNo, SESSION.SessionName, SESSION.SessionName2, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo, SESSION.CategoryColor FROM tblSessionBookmark AS BOOK LEFT JOIN tblSession AS SESSION ON BOOK.SessionNo = SESSION.SessionNo");
					break;
				case 1: //抄録
					cSqlString.append("SELECT BOOK.AbstractNo, ABSTRACT.ProgramNo, ABSTRACT.AbstractTitle, BOOK.strUpdate, BOOK.IsBookmarked, BOOK.strMemo FROM tblBookmark AS BOOK LEFT JOIN tblMain AS ABSTRACT ON BOOK.AbstractNo = ABSTRACT.No");
					break;
				default:
					break;
			}


		Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
		if(cCursor != null){
			while(cCursor.moveToNext()){
				int nNo = cCursor.getInt(0);
				// Because of the LEFT JOIN, a bookmark whose session or abstract row is gone still
				// appears, with null title fields.
				String cTitle = cCursor.getString(1);
				String cSubTitle = cCursor.getString(2);
				String cUpdate = cCursor.getString(3);
				int nBookmarked = cCursor.getInt(4);
				String cMemo = cCursor.getString(5);
				
				BookmarkInfo mNotes = new BookmarkInfo();
				mNotes.no = nNo;
				mNotes.mTitle = cTitle;
				mNotes.mSubTitle = cSubTitle;
				mNotes.mUpdate = cUpdate;
				// Any nonzero stored value counts as bookmarked.
				mNotes.bookmarked = (nBookmarked != 0);
				mNotes.mMemo = cMemo;
				// Only the session query selects a seventh column, CategoryColor, so index 6 must
				// be read only for type 0.
				if(inType == 0){
					String cColor = cCursor.getString(6);
					mNotes.mCategoryColor = cColor;
				}
			
			NoteDatas.add(mNotes);
			}
			cCursor.close();
		}
			cSDatabase.close();
		}
		return NoteDatas;
	}

	/*
	 * 
	 *  共通リスト情報取得
	 * 
	 */
	public ArrayList<CommonListData> selectCommonListAtType(int inType, boolean inParent) {
		
		ArrayList<CommonListData> commonListDatas = new ArrayList<CommonListData>();
			
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		try {
			if(cSDatabase.isOpen()) {
				// 検索クエリ生成
				StringBuilder cSqlString = new StringBuilder(String.format("SELECT CommonListNo, ListTitle, ListSubTitle, ImageName, ParentNo, ContentsType, Information, banner FROM tblCommonList"));
					// inType is an int formatted with %d, so only a number can reach the SQL text
					// here.
					cSqlString.append(String.format(" WHERE ListCategory=%d", inType));
					// A parent row has a ParentNo that is null, an empty string, or 0, and these
					// rows are ordered by their own number. Children have ParentNo > 0 and are
					// ordered by parent, so the rows for each parent are grouped together.
					if(inParent){
						// 親データ
						cSqlString.append(String.format(" AND (ParentNo IS NULL OR LENGTH(ParentNo) == 0 OR ParentNo = 0) ORDER BY CommonListNo"));
					}
					else{
						// 子データ
						cSqlString.append(String.format(" AND ParentNo > 0 ORDER BY ParentNo ASC"));
					}
				// データベース読取
				Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
				if(cCursor != null) {
					while(cCursor.moveToNext()) {
						// データ終わりまでループ
						// データ生成
						CommonListData cCommonListData = createCommonListData(cCursor);
						// データがあればリストに追加
						if(cCommonListData != null ) {
							commonListDatas.add(cCommonListData);
						}
					}
					// Cursorを閉じる
					cCursor.close();
				}
				// データベースを閉じる
				cSDatabase.close();
			}
		} catch (SQLiteException e) {
		} finally {
			if(cSDatabase != null) {
				cSDatabase.close();
			}
		}
		return commonListDatas;
	}

	public ArrayList<Integer> selectRange(){
		ArrayList<Integer> rangeDatas = new ArrayList<Integer>();
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		if(cSDatabase.isOpen()){
			StringBuilder cSqlString = new StringBuilder(String.format("SELECT tblBeacon.Range From tblBeacon"));
			
			Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
			if(cCursor != null){
				while(cCursor.moveToNext()){
					int range = cCursor.getInt(0);
					
					rangeDatas.add(range);
				}
				cCursor.close();
			}
			cSDatabase.close();
		}
		return rangeDatas;
	}
	
	public ArrayList<WalkMapAreaData> selectAllWalkMapAreaDatas() {
		ArrayList<WalkMapAreaData> datas = new ArrayList<>();
		
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		if(cSDatabase.isOpen()){
			// This reads tblErea columns by position: 0 is the number, 1 the name, 2 the calorie
			// value, which is read as text.
			StringBuilder cSqlString = new StringBuilder("SELECT * FROM tblErea;");
			
			Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
			if(cCursor != null){
				while (cCursor.moveToNext()) {
					int ereaNo = cCursor.getInt(0);
					String cEreaName = cCursor.getString(1);
					String cCalorie = cCursor.getString(2);
					
					WalkMapAreaData tempData = new WalkMapAreaData();
					tempData.ereaNo = ereaNo;
					tempData.ereaName = cEreaName;
					tempData.calorie = cCalorie;
					
					datas.add(tempData);
					
				}
				cCursor.close();
			}
			cSDatabase.close();
		}
		
		return datas;
	}
	
	public ArrayList<WalkMapSpotListData> selectWalkMapSpotListDatasWithEreaNo(int ereaNo) {
		ArrayList<WalkMapSpotListData> datas = new ArrayList<>();
		
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		if(cSDatabase.isOpen()){
			StringBuilder cSqlString = new StringBuilder(String.format("SELECT No, EreaNo, SpotNo, SpotName FROM tblDetail WHERE EreaNo = %d", ereaNo));
			
			Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
			if(cCursor != null){
				while (cCursor.moveToNext()) {
					int detailNo = cCursor.getInt(0);
					int ereaNo_ = cCursor.getInt(1);
					int spotNo = cCursor.getInt(2);
					String cSpotName = cCursor.getString(3);
					
					WalkMapSpotListData tempData = new WalkMapSpotListData();
					tempData.detailNo = detailNo;
					tempData.ereaNo = ereaNo_;
					tempData.spotNo = spotNo;
					// A null spot name is stored as an empty string.
					tempData.spotName = cSpotName != null ? cSpotName : "";
					
					datas.add(tempData);
				}
				cCursor.close();
			}
			cSDatabase.close();
		}
		
		return datas;		
	}
	
	public WalkMapSpotDetailData selectWalkMapSpotDetailDataWithDetailNo(int detailNo) {
		// Callers get a non-null object even when the query finds no row or the database is not
		// open; its fields then keep their defaults.
		WalkMapSpotDetailData data = new WalkMapSpotDetailData();
		
		SQLiteDatabase cSDatabase = this.getReadableDatabase();
		if(cSDatabase.isOpen()){
			// SELECT * ties the result to the physical column order of tblDetail; the loop below
			// reads up to index 29, so the table needs at least 30 columns.
			StringBuilder cSqlString = new StringBuilder(String.format("SELECT * FROM tblDetail WHERE No = %d", detailNo));
			
			Cursor cCursor = cSDatabase.rawQuery(cSqlString.toString(), null);
			if (cCursor != null) {
				while (cCursor.moveToNext()) {
					int detailNo_ = cCursor.getInt(0);
					int ereaNo = cCursor.getInt(1);
					int spotNo = cCursor.getInt(2);
					String cSpotName = cCursor.getString(3);
					String cImg1 = cCursor.getString(4);
					String cImg1Caption = cCursor.getString(5);
					String cImg1Discription = cCursor.getString(6);
					String cImg2 = cCursor.getString(7);
					String cImg2Caption = cCursor.getString(8);
					String cImg2Discription = cCursor.getString(9);
					String cImg3 = cCursor.getString(10);
					String cImg3Caption = cCursor.getString(11);
					String cImg3Discription = cCursor.getString(12);
					String cImg4 = cCursor.getString(13);
					String cImg4Caption = cCursor.getString(14);
					String cImg4Discription = cCursor.getString(15);
					String cImg5 = cCursor.getString(16);
					String cImg5Caption = cCursor.getString(17);
					String cImg5Discription = cCursor.getString(18);
					// Columns are read by position from SELECT *, so the table's column order is
					// fixed by this code: the link text comes before its URL in each pair (19 then
					// 20, up to 27 then 28), and column 29 is the map URL. Adding or reordering
					// columns in tblDetail shifts every index here.
					String cUrl1 = cCursor.getString(20);
					String cUrl1Text = cCursor.getString(19);
					String cUrl2 = cCursor.getString(22);
					String cUrl2Text = cCursor.getString(21);
					String cUrl3 = cCursor.getString(24);
					String cUrl3Text = cCursor.getString(23);
					String cUrl4 = cCursor.getString(26);
					String cUrl4Text = cCursor.getString(25);
					String cUrl5 = cCursor.getString(28);
					String cUrl5Text = cCursor.getString(27);
					String cGoogleMapUrl = cCursor.getString(29);
					
					WalkMapSpotDetailData tempData = new WalkMapSpotDetailData();
					tempData.detailNo = detailNo_;
					tempData.ereaNo = ereaNo;
					tempData.spotNo = spotNo;
					tempData.spotName = cSpotName;
					tempData.img1 = cImg1;
					tempData.img1Caption = cImg1Caption;
					tempData.img1Discription = cImg1Discription;
					tempData.img2 = cImg2;
					tempData.img2Caption = cImg2Caption;
					tempData.img2Discription = cImg2Discription;
					tempData.img3 = cImg3;
					tempData.img3Caption = cImg3Caption;
					tempData.img3Discription = cImg3Discription;
					tempData.img4 = cImg4;
					tempData.img4Caption = cImg4Caption;
					tempData.img4Discription = cImg4Discription;
					tempData.img5 = cImg5;
					tempData.img5Caption = cImg5Caption;
					tempData.img5Discription = cImg5Discription;
					tempData.url1 = cUrl1;
					tempData.url1Text = cUrl1Text;
					tempData.url2 = cUrl2;
					tempData.url2Text = cUrl2Text;
					tempData.url3 = cUrl3;
					tempData.url3Text = cUrl3Text;
					tempData.url4 = cUrl4;
					tempData.url4Text = cUrl4Text;
					tempData.url5 = cUrl5;
					tempData.url5Text = cUrl5Text;
					tempData.googleMapUrl = cGoogleMapUrl;
					
					// If several rows matched, the last one wins; if none matched, the empty
					// object created at the start is returned, never null.
					data = tempData;
				}
				
				cCursor.close();
			}
			
			cSDatabase.close();
		}
		
		return data;
		
	}
	
	
}
