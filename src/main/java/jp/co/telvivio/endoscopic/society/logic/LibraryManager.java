/*
 * Routes data requests through one of two database managers held by SocietyApplication. When
 * LanguageManager.getLanguage returns 0 the code uses DatabaseManager, and for any other value it
 * uses DatabaseManagerEn; in both cases it calls the method of the same name with the same
 * arguments. Many lookups also read a date list from the default SharedPreferences through
 * SettingsActivity.setting_select and pass it along as a filter. The now/next session queries and
 * the like and browse-history updates format the current Asia/Tokyo time as a string. The only
 * state is the static mScheduleFilterDataSource map, which createScheduleDatas reads through
 * createSessionNoAtFilterType to build its session-number filter.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.draderel.joskas2019.SettingsActivity;
import jp.co.draderel.joskas2019.SocietyApplication;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.BookmarkData;
import jp.co.telvivio.endoscopic.society.database.CommonListData;
import jp.co.telvivio.endoscopic.society.database.ContentsInfo;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.ExhibitorInfo;
import jp.co.telvivio.endoscopic.society.database.PersonBookmarkData;
import jp.co.telvivio.endoscopic.society.database.PersonInfo;
import jp.co.telvivio.endoscopic.society.database.Room;
import jp.co.telvivio.endoscopic.society.database.RoomNavigation;
import jp.co.telvivio.endoscopic.society.database.RoomPosition;
import jp.co.telvivio.endoscopic.society.database.ScheduleItem;
import jp.co.telvivio.endoscopic.society.database.SessionInfo;

/**
 * Every member is static, so callers never need an instance, and all callers share the one filter
 * map declared below.
 */
public class LibraryManager {

	/**
	 * Table-name strings exposed for callers. This class itself only forwards whatever table name
	 * it receives to the managers' checkTable.
	 */
	public static final String kTableName_Field = "tblField";
	public static final String kTableName_Unit = "tblUnit";
	public static final String kTableName_Item = "tblItem";
	public static final String kTableName_Navigation = "tblNavigation";
	public static final String kTableName_RoomPoint = "tblRoomPoint";
	public static final String kTableName_CommonList = "tblCommonList";

	/**
	 * Holds the schedule filter lists, keyed by filter type: 0 is the category list from
	 * selectCategoryDefault, 1 is the field list and 2 is the unit list. Each ContentsInfo carries
	 * an isChecked flag, set outside this class, and a contentsNo used as the filter number. The
	 * map starts as null, so isFilterCheck or scheduleFilterDataSourceClear must run before any
	 * method here that reads from it or puts into it.
	 */
	public static LinkedHashMap<Integer, ArrayList<ContentsInfo>> mScheduleFilterDataSource = null;

	  /**
	   * checkTable
	   *
	   * @param  TableName 				TBLネーム
	   * @return boolean					テーブル存在
	   */
	public static boolean checkTable (Context context, String TableName){

    	// The initial true is only a placeholder. The value returned is always the one the chosen
    	// manager reports for TableName.
    	boolean resultBoolean = true;

    	// Language 0 routes to DatabaseManager and any other value routes to DatabaseManagerEn.
    	// The same two-way split repeats in every database method of this class.
    	if (LanguageManager.getLanguage(context) == 0) {
    		// The manager is taken from getApplicationContext(), so an Activity or any other
    		// Context may be passed here. The create*AllData methods further down do not do this.
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		resultBoolean = databaseManager.checkTable(TableName);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		resultBoolean = databaseManagerEn.checkTable(TableName);
    	}


		return resultBoolean;
	}

	  /**
	   * selectAbstractLikeSearchText
	   *
	   * @param  inSearchText 		  検索テキスト
	   * @param  inSearchType 		  検索タイプ
	   * @return LinkedHashMap		  検索結果
	   */
	public static LinkedHashMap<Integer , ArrayList<AbstractBasicData>> selectAbstractLikeSearchText(Context context, String inSearchText , int inSearchType){

		// Unlike most searches below, this one reads no date list from settings. Only the text and
		// the search type reach the manager.
		LinkedHashMap<Integer , ArrayList<AbstractBasicData>> resultLinkedHashMap = new LinkedHashMap<Integer , ArrayList<AbstractBasicData>>();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		resultLinkedHashMap = databaseManager.selectAbstractLikeSearchText(inSearchText , inSearchType);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		resultLinkedHashMap = databaseManagerEn.selectAbstractLikeSearchText(inSearchText , inSearchType);
    	}


		return resultLinkedHashMap;
	}

	  /**
	   * selectPersonLikeSearchText
	   *
	   * @param  stringArray 		  検索テキスト配列
	   * @return List		          检索结果
	   */
	public static List<PersonInfo> selectPersonLikeSearchText(Context context, ArrayList<String> stringArray){

		List<PersonInfo> resultArrayList = new ArrayList<PersonInfo>();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		// setting_select turns the stored preferences into a list of integers, which each
    		// manager query takes as its date argument. It is read again on every call, so a
    		// change in settings takes effect on the next search with no cache to reset.
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    		ArrayList<Integer> date = SettingsActivity.setting_select(prefs);
    		// The second argument is fixed at false for every caller; only the search texts and
    		// the date list vary.
    		resultArrayList = databaseManager.selectPersonLikeSearchText(stringArray , false , date);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    		ArrayList<Integer> date = SettingsActivity.setting_select(prefs);
    		resultArrayList = databaseManagerEn.selectPersonLikeSearchText(stringArray , false , date);
    	}


		return resultArrayList;
	}

	  /**
	   * selectAttendingLikeSearchText
	   *
	   * @param  stringArray 		  検索テキスト配列
	   * @return List		          检索结果
	   */
	public static List<ContentsInfo> selectAttendingLikeSearchText(Context context, ArrayList<String> stringArray){

		List<ContentsInfo> resultArrayList = new ArrayList<ContentsInfo>();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    		ArrayList<Integer> date = SettingsActivity.setting_select(prefs);
    		// Uses the same settings-derived date list as the person search, but passes no extra
    		// flag.
    		resultArrayList = databaseManager.selectAttendingLikeSearchText(stringArray, date);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    		ArrayList<Integer> date = SettingsActivity.setting_select(prefs);
    		resultArrayList = databaseManagerEn.selectAttendingLikeSearchText(stringArray, date);
    	}


		return resultArrayList;
	}

	  /**
	   * selectAbstractLikeSearchTextArray
	   *
	   * @param  stringArray 		  検索テキスト配列
	   * @return HashMap			  検索結果
	   */
	public static HashMap<Integer , ArrayList<AbstractBasicData>> selectAbstractLikeSearchTextArray(Context context, ArrayList<String> stringArray){

		// The map is declared as a plain HashMap, so callers should not rely on the order of the
		// result groups through this type.
		HashMap<Integer , ArrayList<AbstractBasicData>> resultLinkedHashMap = new HashMap<Integer , ArrayList<AbstractBasicData>>();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    		ArrayList<Integer> date = SettingsActivity.setting_select(prefs);
    		// Passes mode 0. selectAbstractDetailLikeSearchTextArray makes the identical call with
    		// mode 1, and that mode is the only difference between the two methods.
    		resultLinkedHashMap = databaseManager.selectAbstractLikeSearchTextArray(stringArray , 0 , date);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    		ArrayList<Integer> date = SettingsActivity.setting_select(prefs);
    		resultLinkedHashMap = databaseManagerEn.selectAbstractLikeSearchTextArray(stringArray , 0 , date);
    	}


		return resultLinkedHashMap;
	}

	  /**
	   * selectAbstractDetailLikeSearchTextArray
	   *
	   * @param  stringArray 		  検索テキスト配列
	   * @return HashMap			  検索結果
	   */
	public static HashMap<Integer , ArrayList<AbstractBasicData>> selectAbstractDetailLikeSearchTextArray(Context context, ArrayList<String> stringArray){

		HashMap<Integer , ArrayList<AbstractBasicData>> resultLinkedHashMap = new HashMap<Integer , ArrayList<AbstractBasicData>>();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    		ArrayList<Integer> date = SettingsActivity.setting_select(prefs);
    		// Mode 1 is the only change from selectAbstractLikeSearchTextArray; both use the same
    		// manager method, search texts and date list.
    		resultLinkedHashMap = databaseManager.selectAbstractLikeSearchTextArray(stringArray , 1 , date);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    		ArrayList<Integer> date = SettingsActivity.setting_select(prefs);
    		resultLinkedHashMap = databaseManagerEn.selectAbstractLikeSearchTextArray(stringArray , 1 , date);
    	}


		return resultLinkedHashMap;
	}


  /**
   * selectSessionAtTexts
   *
   * @param  stringArray 		  检索テキスト配列
   * @return LIst			      検索結果
   */
	public static List<SessionInfo> selectSessionAtTexts(Context context, ArrayList<String> stringArray){

		List<SessionInfo> resultArrayList = new ArrayList<SessionInfo>();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    		ArrayList<Integer> date = SettingsActivity.setting_select(prefs);
    		// Passes the search texts and the settings date list through unchanged; the matching
    		// itself is done by the manager.
    		resultArrayList = databaseManager.selectSessionAtTexts(stringArray, date);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    		ArrayList<Integer> date = SettingsActivity.setting_select(prefs);
    		resultArrayList = databaseManagerEn.selectSessionAtTexts(stringArray, date);
    	}


		return resultArrayList;
	}

	  /**
	   * selectCategoryLikeSearchText
	   *
	   * @param  stringArray 		  检索テキスト配列
	   * @return LIst			      検索結果
	   */
		public static List<SessionInfo> selectCategoryLikeSearchText(Context context, ArrayList<String> stringArray){

			List<SessionInfo> resultArrayList = new ArrayList<SessionInfo>();

	    	if (LanguageManager.getLanguage(context) == 0) {
	    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
	    		// Unlike selectSessionAtTexts, no settings date list is read or passed here, so
	    		// the category search is never given the selected dates.
	    		resultArrayList = databaseManager.selectCategoryLikeSearchText(stringArray);
	    	} else {
	    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
	    		resultArrayList = databaseManagerEn.selectCategoryLikeSearchText(stringArray);
	    	}


			return resultArrayList;
		}

	  /**
	   * selectExhibitorData
	   *
	   * @param  stringArray 		  検索テキスト配列
	   * @return LinkedHashMap		  検索結果
	   */
	public static LinkedHashMap<Integer , ArrayList<ExhibitorInfo>> selectExhibitorData(Context context, ArrayList<String> stringArray){

		LinkedHashMap<Integer , ArrayList<ExhibitorInfo>> resultArrayList = new LinkedHashMap<Integer , ArrayList<ExhibitorInfo>>();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		// The first, third and fourth arguments are fixed at 0, false and 1 for every caller;
    		// only the search texts vary.
    		resultArrayList = databaseManager.selectExhibitorData(0 , stringArray , false , 1);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		resultArrayList = databaseManagerEn.selectExhibitorData(0 , stringArray , false , 1);
    	}


		return resultArrayList;
	}

	  /**
	   * createFieldAllData
	   *
	   * @param  inSearchTextArray 検索テキスト配列
	   */
	public static void createFieldAllData(Context context, ArrayList<String> inSearchTextArray){

		 // Two preconditions apply. mScheduleFilterDataSource must be non-null, and context must
		 // be the SocietyApplication object itself. The cast below is applied to context directly
		 // rather than to getApplicationContext(), so passing an Activity here fails the cast.
		 ArrayList<ContentsInfo> arrContents = new ArrayList<ContentsInfo>();

	    	if (LanguageManager.getLanguage(context) == 0) {
	    		DatabaseManager databaseManager =  ((SocietyApplication)context).getDatabaseManager();
	    		arrContents = databaseManager.selectFieldData(inSearchTextArray);
	    	} else {
	    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context).getDatabaseManagerEn();
	    		arrContents = databaseManagerEn.selectFieldData(inSearchTextArray);
	    	}

	    // Stores the field list under key 1. This replaces any earlier list, and with it the
	    // isChecked choices that list held.
	    mScheduleFilterDataSource.put(1, arrContents);
	}

	  /**
	   * createUnitAllData
	   *
	   * @param  inSearchTextArray 検索テキスト配列
	   */
	public static void createUnitAllData(Context context, ArrayList<String> inSearchTextArray){

		 // Same preconditions as createFieldAllData: the map must exist and context must be the
		 // application object.
		 ArrayList<ContentsInfo> arrContents = new ArrayList<ContentsInfo>();

	    	if (LanguageManager.getLanguage(context) == 0) {
	    		DatabaseManager databaseManager =  ((SocietyApplication)context).getDatabaseManager();
	    		arrContents = databaseManager.selectUnitData(inSearchTextArray);
	    	} else {
	    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context).getDatabaseManagerEn();
	    		arrContents = databaseManagerEn.selectUnitData(inSearchTextArray);
	    	}

	    // Stores the unit list under key 2, dropping the earlier list and its checked entries.
	    mScheduleFilterDataSource.put(2, arrContents);
	}

	  /**
	   * createItemAllData
	   */
	public static void createItemAllData(Context context){

		 // Takes no search text; the category list always comes from selectCategoryDefault.
		 ArrayList<ContentsInfo> arrContents = new ArrayList<ContentsInfo>();

	    	if (LanguageManager.getLanguage(context) == 0) {
	    		DatabaseManager databaseManager =  ((SocietyApplication)context).getDatabaseManager();
	    		arrContents = databaseManager.selectCategoryDefault();
	    	} else {
	    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context).getDatabaseManagerEn();
	    		arrContents = databaseManagerEn.selectCategoryDefault();
	    	}

	    // Stores the category list under key 0, which is the first type whose checked entries
	    // createScheduleDatas collects.
	    mScheduleFilterDataSource.put(0, arrContents);

	}

	  /**
	   * createSessionNoAtFilterType
	   *
	   * @param  inType			        类型
	   */
	public static ArrayList<Integer> createSessionNoAtFilterType (Context context, int inType){
		 // The map itself must already exist, since get is called on it directly. A key that was
		 // never stored only yields null, which the check below handles.
		 ArrayList<ContentsInfo> fieldList = mScheduleFilterDataSource.get(inType);
		 ArrayList<Integer> filterNoList = new ArrayList<Integer>();

		// Collects the contentsNo of every checked entry, in list order. Example: entries 3
		// (checked), 5 (unchecked) and 7 (checked) give filterNoList [3, 7], which is sent to the
		// manager together with inType.
		if (fieldList != null) {
			for (ContentsInfo fieldItem : fieldList) {
				if (fieldItem.isChecked == true) {
					filterNoList.add(fieldItem.contentsNo);
				}
			}
		}

		 //filterNoListを使用して、SessionNo取得
		ArrayList<Integer> sessionNoList = new ArrayList<Integer>();
		// If nothing is checked, the database is not queried and an empty list is returned, so
		// that filter type adds no session numbers in createScheduleDatas.
		if (filterNoList.size() > 0) {
	    	if (LanguageManager.getLanguage(context) == 0) {
	    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
	    		sessionNoList = databaseManager.selectSessionNoAtFilterNo(filterNoList , inType);
	    	} else {
	    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
	    		sessionNoList = databaseManagerEn.selectSessionNoAtFilterNo(filterNoList , inType);
	    	}
		}

		return sessionNoList;
	}
	  /**
	   * createScheduleDatas
	   *
	   * @param  inDate			        日付
	   * @return ArrayList		    日程
	   */
	public static ArrayList<ScheduleItem> createScheduleDatas(String inDate , Context context, boolean islist){

		ArrayList<Integer> sessionNoList = new ArrayList<Integer>();
		// Appends the session numbers for types 0, 1 and 2 in that order, without removing
		// duplicates. A session matched by both a checked category and a checked field therefore
		// appears twice. If no type has a checked entry, the list stays empty and is still passed
		// to the manager.
		sessionNoList.addAll(createSessionNoAtFilterType(context, 0));
		sessionNoList.addAll(createSessionNoAtFilterType(context , 1));
		sessionNoList.addAll(createSessionNoAtFilterType(context , 2));

		 ArrayList<ScheduleItem> resultScheduleItemList = new ArrayList<ScheduleItem>();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		// The date string, the combined session numbers and islist all reach
    		// selectScheduleAtDate unchanged.
    		resultScheduleItemList = databaseManager.selectScheduleAtDate(inDate , sessionNoList , islist);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		resultScheduleItemList = databaseManagerEn.selectScheduleAtDate(inDate , sessionNoList , islist);
    	}

		return resultScheduleItemList;
	}

	  /**
	   * createRoomsDatas
	   *
	   * @return Rooms                会场
	   */
	public static ArrayList<Room> createRoomsDatas (Context context){
		 // Returns the manager's full room list; no settings filter is applied.
		 ArrayList<Room> resultRoomDatas = new ArrayList<Room>();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		resultRoomDatas = databaseManager.selectAllRooms();
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		resultRoomDatas = databaseManagerEn.selectAllRooms();
    	}

		return resultRoomDatas;
	}

	  /**
	   * existFilterAtType
	   *
	   * @param  inType 				     類型
	   * @return boolean					     チェック済みの項目があるか
	   */
	public static boolean existFilterAtType (int inType){
		 // get returns null for a type that was never stored, and the loop below iterates over the
		 // result directly. Call this only with 0, 1 or 2, and only after the map has been filled.
		 ArrayList<ContentsInfo> datas = mScheduleFilterDataSource.get(inType);

		 boolean flag = false;
		 // Returns true as soon as the first checked entry is found; an empty list gives false.
		 for (ContentsInfo data:datas){
			 if (data.isChecked == true){
				 flag = true;
				 break;
			 }

		}

		 return flag;
	}


	  /**
	   * scheduleFilterDataSourceClear
	   *
	   *
	   * @return 				     なし
	   */
	public static void scheduleFilterDataSourceClear (Context context){

		// Replacing the map discards every list, and every isChecked choice, in one step before
		// the lists are reloaded.
		mScheduleFilterDataSource = null;
		// The new map is filled in key order 1, 2, 0, so iteration sees field, unit, category;
		// isFilterCheck fills 1, 0, 2 instead. The create methods cast this context directly, so
		// it must be the application object.
		mScheduleFilterDataSource = new LinkedHashMap<Integer, ArrayList<ContentsInfo>>();

		//Field
		createFieldAllData(context , new ArrayList<String>());

		//会場
		createUnitAllData (context , new ArrayList<String>());

		//カテゴリ
		createItemAllData (context);
	}

	  /**
	   * FilterDataSourceClear
	   *
	   *
	   * @param  inType 				     類型
	   * @return 				     なし
	   */
	public static void FilterDataSourceClear (Context context , int inType){

		// Resets one filter type. The key is first set to an empty list and then overwritten by
		// the fresh result of the matching create method, so only that type's checked choices are
		// lost. Any inType other than 0, 1 or 2 matches no case and leaves the map unchanged. As
		// with the create methods, the map must already exist and context must be the application
		// object.
		switch (inType){
		case 0 :
			mScheduleFilterDataSource.put(0, new ArrayList<ContentsInfo>());
			createItemAllData(context);
			break;
		case 1 :
			mScheduleFilterDataSource.put(1, new ArrayList<ContentsInfo>());
			//Field
			createFieldAllData(context , new ArrayList<String>());
			break;
		case 2 :
			mScheduleFilterDataSource.put(2, new ArrayList<ContentsInfo>());
			//会場
			createUnitAllData (context , new ArrayList<String>());
			break;
		}
	}


	  /**
	   * isFilterCheck
	   *
	   *
	   * @return 				     bool値
	   */
	public static boolean isFilterCheck(Context context){

		// Starts as true and is set to false only when the database file is missing or is smaller
		// than the size recorded in preferences.
		boolean isFilterCheck = true;

		// 読み込みデータベースのファイルサイズを取得
	    SharedPreferences settings = context.getSharedPreferences("PREFERENCES_FILE", 0);

	        // データベースのファイルが存在しないか、ファイルサイズが小さすぎる場合は false とする

	    	String sqlName = "ConferenceDB.";
	    	// The expected size defaults to 0 when no size has been saved, and in that case any
	    	// existing file passes the size check.
	    	long PrefSQLSize = 0;
	    	String file_path = "";

	    	// Language 0 keeps the file name ConferenceDB. and the key sql_Size_JP. Any other
	    	// language switches to ConferenceDB_en. and sql_Size_US, each with its own manager's
	    	// folder path.
	    	if (LanguageManager.getLanguage(context) == 0) {
	    		PrefSQLSize = settings.getLong("sql_Size_JP" , 0);
	    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
	    		file_path= databaseManager.GetUserInfoDatabaseFolderPath(true);

	    	} else {
	    		sqlName = "ConferenceDB_en.";
	    		PrefSQLSize = settings.getLong("sql_Size_US" , 0);
	    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
	    		file_path= databaseManagerEn.GetUserInfoDatabaseFolderPath(true);
	    	}

	    	// The folder path and the file name are joined with no separator added here, so the
	    	// result names the intended file only if the folder path already ends in one.
	    	File SQLFile = new File(file_path + sqlName);

	    	// File.length returns 0 for a missing file, so it is the exists check below, not the
	    	// size, that tells a missing file apart from an empty one.
	    	long SQLSize = SQLFile.length();

	        // Example: with a stored size of 5,000,000 and a file of 4,800,000 bytes, the method
	        // returns false and leaves mScheduleFilterDataSource as it was, possibly still null. A
	        // file of 5,000,000 bytes or more rebuilds the map.
	        if (!SQLFile.exists()) {
	            // DataBase ファイルが存在しない。
	        	isFilterCheck = false;
	        } else if (SQLSize < PrefSQLSize) {
	            // DataBase サイズが小さすぎる。
	        	isFilterCheck = false;
	        } else{
	           	/**************************************************
	           	*filterデータ取得
	           	**************************************************/

	           	//初期化
	           	mScheduleFilterDataSource = new LinkedHashMap<Integer , ArrayList<ContentsInfo>>();

	           	//Field
	           	createFieldAllData(context.getApplicationContext() , new ArrayList<String>());

	           	//カテゴリ
	           	createItemAllData (context.getApplicationContext());

	           	//会場
	           	createUnitAllData (context.getApplicationContext() , new ArrayList<String>());
	        }

		// A true result also means the filter map was just replaced. Its create calls receive
		// getApplicationContext(), so any Context may be passed to this method, unlike
		// scheduleFilterDataSourceClear.
		return isFilterCheck;
	}

	  /**
	   * getRoomPointList
	   *
	   *
	   * @param  inRoomNo			    部屋No
	   * @return point			        部屋位置
	   */
	public static ArrayList<RoomPosition> getRoomPointList (Context context , int inRoomNo){

		ArrayList<RoomPosition> arrPosition = new ArrayList<RoomPosition>();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		// The room number goes straight to the manager, with no settings filter.
    		arrPosition = databaseManager.selectRoomPointList(inRoomNo);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		arrPosition = databaseManagerEn.selectRoomPointList(inRoomNo);
    	}

		return arrPosition;
	}


	  /**
	   * getNavigationList
	   *
	   *
	   * @param  inNavigationID		  ナビゲーションID
	   * @param  inSequence			      sequence
	   * @return point			          道順
	   */
	public static ArrayList<RoomNavigation> getNavigationList (Context context , String inNavigationID , boolean inSequence){

		ArrayList<RoomNavigation> arrNavigation = new ArrayList<RoomNavigation>();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		// The navigation ID and inSequence both pass unchanged to selectRoomNavigationList.
    		arrNavigation = databaseManager.selectRoomNavigationList(inNavigationID , inSequence);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		arrNavigation = databaseManagerEn.selectRoomNavigationList(inNavigationID , inSequence);
    	}


		return arrNavigation;
	}

	  /**
	   * getRoomInfoRoomNo
	   *
	   *
	   * @param  inRoomNo			      部屋No
	   * @return Room			          部屋Data
	   */
	public static Room getRoomInfoRoomNo (Context context , int inRoomNo){

		// This placeholder Room is always overwritten by the manager's result. A lookup that finds
		// nothing therefore returns whatever the manager returns, not this empty Room.
		Room infoRoom = new Room();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		infoRoom = databaseManager.selectRoomInfoAtRoomNo(inRoomNo);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		infoRoom = databaseManagerEn.selectRoomInfoAtRoomNo(inRoomNo);
    	}


		return infoRoom;
	}

	  /**
	   * getRoomInfoRoomId
	   *
	   *
	   * @param  strRoomId 			      部屋ID
	   * @return Room			          部屋Data
	   */
	public static Room getRoomInfoRoomId (Context context , String strRoomId){

		Room infoRoom = new Room();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		// Same pattern as getRoomInfoRoomNo, but keyed by the string room ID.
    		infoRoom = databaseManager.selectRoomInfoAtRoomID(strRoomId);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		infoRoom = databaseManagerEn.selectRoomInfoAtRoomID(strRoomId);
    	}


		return infoRoom;
	}


	  /**
	   * getAbstractAtNo
	   *
	   *
	   * @param  inNo 				      No
	   * @return LinkedHashMap			  抄録Data
	   */
	public static LinkedHashMap<Integer , ArrayList<AbstractBasicData>> getAbstractAtNo (Context context , Integer inNo , Integer inType){

		LinkedHashMap<Integer , ArrayList<AbstractBasicData>> infodata = new LinkedHashMap<Integer , ArrayList<AbstractBasicData>>();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		// inNo and inType are boxed Integers and are passed as they are; a null from the
    		// caller is not checked here.
    		infodata = databaseManager.selectAbstractAtNo(inNo, inType);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		infodata = databaseManagerEn.selectAbstractAtNo(inNo, inType);
    	}


		return infodata;
	}

	  /**
	   * getSessionNow
	   *
	   *
	   * @param  inRoomNo 				      会場No
	   * @return LinkedHashMap			  セッションData
	   */
	public static LinkedHashMap<Integer , ArrayList<SessionInfo>> getSessionNow (Context context, int inRoomNo ){

		//設定情報取得
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// This date list goes to the manager as the last argument, together with the room number
		// and the time string.
		ArrayList<Integer> date = SettingsActivity.setting_select(prefs);

		//現在時刻を作成する
	    Locale localeDefault = Locale.JAPAN;
	      //現地時刻を使用し時刻を取得
	      //カレンダーを取得
	    java.util.TimeZone tokyoZone = TimeZone.getTimeZone("Asia/Tokyo");
	    // Builds the current time in the Asia/Tokyo zone whatever the device's own zone is, so
	    // "now" is Japan time on every device.
	    Calendar calendar = Calendar.getInstance(tokyoZone,localeDefault);
	    calendar.setTimeZone(tokyoZone);
	    // StringConverter reduces the calendar to a string, and that string, not the Calendar, is
	    // what the manager receives.
	    String resultStr = StringConverter.convertDetailStringFromCalendar(calendar);;

		LinkedHashMap<Integer , ArrayList<SessionInfo>> data = new LinkedHashMap<Integer , ArrayList<SessionInfo>>();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		data = databaseManager.selectSessionAtNowSession(resultStr, inRoomNo, date);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		data = databaseManagerEn.selectSessionAtNowSession(resultStr, inRoomNo, date);
    	}


		return data;
	}

	  /**
	   * getSessionNext
	   *
	   *
	   * @param  inRoomNo 			      会場No
	   * @param  inOnce                 一番近のセッション
	   * @param  inToday                今日
	   * @return LinkedHashMap			  セッションData
	   */
	public static LinkedHashMap<Integer , ArrayList<SessionInfo>> getSessionNext (Context context, int inRoomNo , boolean inOnce , boolean inToday){

		//設定情報取得
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Reads the settings and builds the Tokyo-time string in the same way as getSessionNow.
		ArrayList<Integer> date = SettingsActivity.setting_select(prefs);

		//現在時刻を作成する
	    Locale localeDefault = Locale.JAPAN;
	      //現地時刻を使用し時刻を取得
	      //カレンダーを取得
	    java.util.TimeZone tokyoZone = TimeZone.getTimeZone("Asia/Tokyo");
	    Calendar calendar = Calendar.getInstance(tokyoZone,localeDefault);
	    calendar.setTimeZone(tokyoZone);
	    String resultStr = StringConverter.convertDetailStringFromCalendar(calendar);;

		LinkedHashMap<Integer , ArrayList<SessionInfo>> data = new LinkedHashMap<Integer , ArrayList<SessionInfo>>();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		// inOnce and inToday pass through unchanged, alongside the room number, the time
    		// string and the date list.
    		data = databaseManager.selectSessionAtNextSession(resultStr, inRoomNo, inOnce, inToday , date);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		data = databaseManagerEn.selectSessionAtNextSession(resultStr, inRoomNo, inOnce, inToday , date);
    	}


		return data;
	}

	  /**
	   * getSessionDataAtSessionNo
	   *
	   *
	   * @param   sessionNo 			    セッションNo
	   * @return SessionInfo	            sessionData
	   */
	public static SessionInfo getSessionDataAtSessionNo (Context context ,int sessionNo){

		SessionInfo data = new SessionInfo();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		// The placeholder SessionInfo is always replaced by the manager's result for
    		// sessionNo.
    		data = databaseManager.selectSessionAtSessionNo(sessionNo);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		data = databaseManagerEn.selectSessionAtSessionNo(sessionNo);
    	}

		return data;
	}

	  /**
	   * selectCommonListAtType
	   *
	   *
	   * @param  commonType 			  タイプ
	   * @return CommonList             リスト
	   */
	public static ArrayList<CommonListData> selectCommonListAtType (Context context , int commonType , boolean inFlag){

		ArrayList<CommonListData> data = new ArrayList<CommonListData>();

    	if (LanguageManager.getLanguage(context) == 0) {
    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
    		// commonType and inFlag pass through unchanged to the chosen manager.
    		data = databaseManager.selectCommonListAtType(commonType , inFlag);
    	} else {
    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		data = databaseManagerEn.selectCommonListAtType(commonType, inFlag);
    	}


		return data;
	}


	  /**
	   * bookmarkSyncViewDidShow
	   *
	   *
	   * @param  inType 				抄録type
	   * @return ArrayList				  ブックマーク
	   */
	  public static ArrayList<BookmarkData> bookmarkSyncViewDidShow (Context context,int inType){

		  ArrayList<BookmarkData> bookmarkDatas = new ArrayList<BookmarkData>();

		  if (LanguageManager.getLanguage(context) == 0) {
	    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
	    		// Returns the bookmarks of type inType from the current language's manager only;
	    		// no settings filter is applied.
	    		bookmarkDatas = databaseManager.bookmarkDatasWithType(inType);
	    	} else {
	    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
	    		bookmarkDatas = databaseManagerEn.bookmarkDatasWithType(inType);
	    	}

		  return bookmarkDatas;

	  }

	  public static ArrayList<PersonBookmarkData> bookmarkDatasPerson (Context context){

		  ArrayList<PersonBookmarkData> bookmarkDatas = new ArrayList<PersonBookmarkData>();

		  if (LanguageManager.getLanguage(context) == 0) {
	    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
	    		// Reads person bookmarks from the current language's database only.
	    		bookmarkDatas = databaseManager.bookmarkDatasPerson();
	    	} else {
	    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
	    		bookmarkDatas = databaseManagerEn.bookmarkDatasPerson();
	    	}

		  return bookmarkDatas;

	  }

	  public static boolean mergePersonBookmarkDatas(Context context, ArrayList<PersonBookmarkData> arrPersonBM){
			boolean resultBoolean = false;

			if (LanguageManager.getLanguage(context) == 0) {
	    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
	    		// Only the database for the current language receives the list; the other manager
	    		// is not called.
	    		resultBoolean = databaseManager.mergePersonBookmarkDatas(arrPersonBM);
	    	} else {
	    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
	    		resultBoolean = databaseManagerEn.mergePersonBookmarkDatas(arrPersonBM);
	    	}


			return resultBoolean;
		}


	  /**
	   * updatePersonBookmark
	   *
	   *
	   * @param  inPersonName 				人名
	   * @return                   bool
	   */
	  public static boolean updatePersonBookmark(Context context, String inPersonName , boolean turnOn , String inUpdate) {

		  boolean resultBoolean = false;

		  if (LanguageManager.getLanguage(context) == 0) {
	    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
	    		// inUpdate comes from the caller and is passed along with turnOn. By contrast,
	    		// LikeChange and updateAbstractBrowseHistory build their own timestamps.
	    		resultBoolean = databaseManager.updatePersonBookmark(inPersonName, turnOn , inUpdate);
	    	} else {
	    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
	    		resultBoolean = databaseManagerEn.updatePersonBookmark(inPersonName, turnOn , inUpdate);
	    	}

		  return resultBoolean;
	  }



	  /**
	   * LikeChange
	   *
	   *
	   * @param  inNo 				No
	   * @return                   常に false
	   */
	  public static boolean LikeChange(Context context,  int inNo , boolean inLike , int inType) {

		  boolean resultBoolean = false;

			//更新時間を作成する
			Locale localeDefault = Locale.JAPAN;
			  //現地時刻を使用し時刻を取得
			  //カレンダーを取得
			java.util.TimeZone tokyoZone = TimeZone.getTimeZone("Asia/Tokyo");
			Calendar calendar = Calendar.getInstance(tokyoZone,localeDefault);
			calendar.setTimeZone(tokyoZone);
			// The update timestamp is built from the current Asia/Tokyo time through
			// StringConverter, in the same way as the session time in getSessionNow.
			String updateStr = StringConverter.convertDetailStringFromCalendar(calendar);

			if (LanguageManager.getLanguage(context) == 0) {
	    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
	    		// The number, the like flag, the timestamp and inType go to updateLikeAtNo.
	    		// Whatever that call reports does not reach the caller of this method.
	    		databaseManager.updateLikeAtNo(inNo , inLike , updateStr , inType);
	    	} else {
	    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
	    		databaseManagerEn.updateLikeAtNo(inNo , inLike , updateStr , inType);
	    	}

		  return resultBoolean;

	  }

	  /**
	   * updateAbstractBrowseHistory
	   *
	   *
	   * @param  inNo 				No
	   * @return                       常に false
	   */
	  public static boolean updateAbstractBrowseHistory(Context context,  int inNo) {

		  boolean resultBoolean = false;

			//更新時間を作成する
			Locale localeDefault = Locale.JAPAN;
			  //現地時刻を使用し時刻を取得
			  //カレンダーを取得
			java.util.TimeZone tokyoZone = TimeZone.getTimeZone("Asia/Tokyo");
			Calendar calendar = Calendar.getInstance(tokyoZone,localeDefault);
			calendar.setTimeZone(tokyoZone);
			// Stamps the browse with the current Asia/Tokyo time string. As in LikeChange, the
			// manager's outcome is not passed back.
			String updateStr = StringConverter.convertDetailStringFromCalendar(calendar);

			if (LanguageManager.getLanguage(context) == 0) {
	    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
	    		databaseManager.updateAbstractBrowseHistory(inNo , updateStr);
	    	} else {
	    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
	    		databaseManagerEn.updateAbstractBrowseHistory(inNo , updateStr);
	    	}

		   return resultBoolean;
	  }

	  /**
	   * selectAbstractHistory
	   *
	   *
	   * @return                       LinkedHashMap
	   */
		public static LinkedHashMap<Integer , ArrayList<AbstractBasicData>> selectAbstractHistory(Context context){

			LinkedHashMap<Integer , ArrayList<AbstractBasicData>> resultLinkedHashMap = new LinkedHashMap<Integer , ArrayList<AbstractBasicData>>();

			if (LanguageManager.getLanguage(context) == 0) {
	    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
	    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	    		// The history query is narrowed by the settings date list, which is read inside
	    		// each branch.
	    		ArrayList<Integer> inSearchFor = SettingsActivity.setting_select(prefs);

	    		resultLinkedHashMap = databaseManager.selectAbstractHistory(inSearchFor);
	    	} else {
	    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
	    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	    		ArrayList<Integer> inSearchFor = SettingsActivity.setting_select(prefs);

	    		resultLinkedHashMap = databaseManagerEn.selectAbstractHistory(inSearchFor);
	    	}


			return resultLinkedHashMap;
		}


		public static List<PersonInfo> selectPersonAtPersonNoList(Context context ,String strHostNoComma){

			ArrayList<PersonInfo> resultArrayList = new ArrayList<PersonInfo>();

			// A null or empty string skips the database and returns an empty list; any other
			// string is passed to the manager unchanged.
			if (strHostNoComma != null && strHostNoComma.length() != 0) {
		    	if (LanguageManager.getLanguage(context) == 0) {
		    		DatabaseManager databaseManager =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
		    		resultArrayList = databaseManager.selectPersonAtPersonNoList(strHostNoComma);
		    	} else {
		    		DatabaseManagerEn databaseManagerEn =  ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
		    		resultArrayList = databaseManagerEn.selectPersonAtPersonNoList(strHostNoComma);
		    	}
			}


			return resultArrayList;
		}
}
