/*
 * Connects the five tab buttons of the current screen to the app's main screens. The constructor
 * looks up the buttons, works out which tab should look selected from the shared
 * TopActivity.mActivetiyName and the local class name, and gives all five buttons one click
 * listener. A click turns the button's numeric tag into a tab number and passes it to changeTab.
 * For every tab except the top one, changeTab first checks that the language-specific conference
 * database file exists and is at least the size stored in preferences. If it passes, changeTab
 * records the ACTIVITY_END flag and starts the target activity; if not, it shows a toast.
 */
package jp.co.telvivio.android.customui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.draderel.joskas2019.CalendarLandscapeActivity;
import jp.co.draderel.joskas2019.MySchedule;
import jp.co.draderel.joskas2019.MyScheduleBookmark;
import jp.co.draderel.joskas2019.NowSessionActivity;
import jp.co.draderel.joskas2019.R;
import jp.co.draderel.joskas2019.SearchListExpandActivity;
import jp.co.draderel.joskas2019.SocietyApplication;
import jp.co.draderel.joskas2019.TopActivity;
import jp.co.telvivio.endoscopic.society.database.AppSettingInfo;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

/**
 * タブをまとめて変更処理を行うヘルパー
 */
public class TabBarHelper {
	
	/**
	 * タブ変更イベントリスナ
	 */
	public interface OnTabChangeListener {
		void onTabChange(TabBarHelper tobBarHelper);
	}
	
	
	/**
	 * The tab numbers are compared against each button's tag in the click listener, so every tag
	 * in the layout must be one of these values as a decimal string.
	 */
	public static final int TAB_TOP = 100;			// トップ
	public static final int TAB_SEARCHDAY = 101;	// カレンダー
	public static final int TAB_NOWSESSION = 102;	// ただいま開催中
	public static final int TAB_SCHEJULE = 103;		// スケジュール
	public static final int TAB_SEARCHAUTHOR = 104;	// 検索

	/**
	 * Static, so it is shared by every helper and activity; each constructor overwrites it, and 0
	 * means that no tab is highlighted.
	 */
	public static int mSelectedTabNo = 0;	// 選択しているタブ番号		

	private LinearLayout mToggleButton1 = null;	// トップ画面切り替えボタン
	private LinearLayout mToggleButton2 = null;	// 全演題タブボタン
	private LinearLayout mToggleButton3 = null;	// ただいま開催中ボタン
	private LinearLayout mToggleButton4 = null;	// 自分のスケジュールボタン
	private LinearLayout mToggleButton5 = null;	// 検索ボタン

	/**
	 * The activity is held weakly, and every later mActivity.get() call expects it to still be
	 * alive when a click or check runs.
	 */
	private WeakReference<Activity> mActivity = null;

	/**
	 * @constructor
	 */
	public TabBarHelper(Activity activity) {
		mActivity = new WeakReference<Activity>(activity);

		// ボタンインスタンス取得
		mToggleButton1 = (LinearLayout)activity.findViewById(R.id.tabButton1);
		mToggleButton2 = (LinearLayout)activity.findViewById(R.id.tabButton2);
		mToggleButton3 = (LinearLayout)activity.findViewById(R.id.tabButton3);
		mToggleButton4 = (LinearLayout)activity.findViewById(R.id.tabButton4);
		mToggleButton5 = (LinearLayout)activity.findViewById(R.id.tabButton5);

		// The local class name is used below to tell a sub-list screen apart from the screen that
		// launched it.
		String  act = activity.getLocalClassName();

		// 現在のアクティビティ名を取得
		String activty_name = TopActivity.mActivetiyName;

		// 演題検索画面にてタブを初期化
		if (activty_name.equals("SearchListExpand")) {
			// The tab to highlight is chosen from the name stored in TopActivity, for example
			// "NowSession" gives 102; any name not listed gives 0, and adjustButtonState then
			// leaves every button as it is.
			mSelectedTabNo=104;
		}else if(activty_name.equals("NowSession")) {	//ただいま開催中
			mSelectedTabNo=102;
		}
		//カレンダーから起動した場合
		else if(activty_name.equals("CalenderAct")) {
			
			mSelectedTabNo = 101;
	        // When a calendar or schedule flow is showing SearchSubListExpandAnimeActivity, no tab
	        // is highlighted, even though the flow began from a tab.
	        if(act.equals("SearchSubListExpandAnimeActivity")) {
	        	mSelectedTabNo = 0;
	        }
		//マイスケジュールから起動した場合
		}else if(activty_name.equals("MyScheduleAct")) {	

			mSelectedTabNo=103;
			if(act.equals("SearchSubListExpandAnimeActivity")) {
	        	mSelectedTabNo = 0;
	        }
		
		//それ以外の場合
		}else {
			mSelectedTabNo = 0;
		}
		
		// リスナ設定
		mToggleButton1.setOnClickListener(mClickListener);
		mToggleButton2.setOnClickListener(mClickListener);
		mToggleButton3.setOnClickListener(mClickListener);
		mToggleButton4.setOnClickListener(mClickListener);
		mToggleButton5.setOnClickListener(mClickListener);

		// ボタン状態調整
		adjustButtonState( mSelectedTabNo );
	}

	/**
	 * クリックリスナー
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The tag must be a String holding an integer such as "103"; any other tag makes
			// parseInt or the cast throw.
			int selectTabNo = Integer.parseInt( (String)v.getTag());
			// Tapping the tab that is already selected does nothing, except when the stored
			// activity name is SearchSubListExpandAnimeActivity, where a repeat tap still
			// navigates.
			if ( mSelectedTabNo != selectTabNo || TopActivity.mActivetiyName.equals("SearchSubListExpandAnimeActivity")) {
				mSelectedTabNo = selectTabNo;
				changeTab(mSelectedTabNo);
			}

		}
	};

	/**
	 * ボタン状態調整
	 * @param prevSelectedTabNo
	 */
	private void adjustButtonState(int prevSelectedTabNo) {
		// Only the five tab constants change the buttons, marking exactly one as selected; any
		// other value, such as 0, changes none of them.
		switch (prevSelectedTabNo) {
		case TAB_TOP:
			mToggleButton1.setSelected(true);
			mToggleButton2.setSelected(false);
			mToggleButton3.setSelected(false);
			mToggleButton4.setSelected(false);
			mToggleButton5.setSelected(false);
			break;

		case TAB_SEARCHDAY:
			mToggleButton1.setSelected(false);
			mToggleButton2.setSelected(true);
			mToggleButton3.setSelected(false);
			mToggleButton4.setSelected(false);
			mToggleButton5.setSelected(false);
			break;

		case TAB_NOWSESSION:
			mToggleButton1.setSelected(false);
			mToggleButton2.setSelected(false);
			mToggleButton3.setSelected(true);
			mToggleButton4.setSelected(false);
			mToggleButton5.setSelected(false);
			break;

		case TAB_SCHEJULE:
			mToggleButton1.setSelected(false);
			mToggleButton2.setSelected(false);
			mToggleButton3.setSelected(false);
			mToggleButton4.setSelected(true);
			mToggleButton5.setSelected(false);
			break;

		case TAB_SEARCHAUTHOR:
			mToggleButton1.setSelected(false);
			mToggleButton2.setSelected(false);
			mToggleButton3.setSelected(false);
			mToggleButton4.setSelected(false);
			mToggleButton5.setSelected(true);
			break;

		}
	}
	
	/**
	 * タブ変更リスナの設定(未使用)
	 * @param onTabChangeListener
	 */
	public void setOnTabChangedListener(OnTabChangeListener onTabChangeListener) {
	}
	
	/**
	 * タブ変更対応
	 */
	public void changeTab(int selectedTabNo) {
		
		//言語区分を取得
		int lang = LanguageManager.getLanguage(mActivity.get().getApplicationContext());

		//選択されたタブにより表示先を変更
		switch (selectedTabNo) {

		//トップへ移動
		case TAB_TOP:
			Intent intent = new Intent(mActivity.get(), TopActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing TopActivity in the
			// task instead of stacking a new copy on top of them.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			mActivity.get().startActivityForResult(intent, 0);
			Activity_end_true(false);
			// After navigating, the selection is reset to 0, so the next screen's constructor
			// decides again which tab to highlight.
			mSelectedTabNo = 0;
			break;

		//カレンダーを開く
		case TAB_SEARCHDAY:
			
			//SQLの存在状態取得
			boolean flg = SQLFileBool();
			//SQLの容量が正しいかを取得
			boolean sizeflg = isSQLSize();
			
			//SQLが存在し尚且つSQLの容量が正しい場合カレンダー表示
			if(flg && sizeflg){

				intent = new Intent(mActivity.get(), CalendarLandscapeActivity.class);
				
		        Locale locale = Locale.JAPAN;	//country=JP, language=jaのロケールを作成
		        TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");	//タイムゾーンを指定

			    
			    // Today's date is taken in the Tokyo time zone, and only its first 10 characters
			    // are kept for comparison with each conference day.
			    Calendar calendar = Calendar.getInstance(timezone,locale);	//ロケール指定のCalenderインスタンス取得
			    calendar.setTimeZone(timezone);  //時差調整
			    String searchText = StringConverter.convertDetailStringFromCalendar(calendar);
			    searchText = searchText.substring(0,10);
			    
			    //初期の表示日の取得
			    
			    ArrayList<AppSettingInfo> appSetInfo;

			    //日本語の場合
			    if (lang == 0) {
			    	// A language value of 0 selects the Japanese database manager; any other value
			    	// selects the English one, and both return the same setting type.
			    	DatabaseManager dbManager = ((SocietyApplication) mActivity.get().getApplication()).getDatabaseManager();
			    	appSetInfo = dbManager.selectAppSettingInfoData();
			    }
			    //英語の場合
			    else {
			    	DatabaseManagerEn dbManager = ((SocietyApplication) mActivity.get().getApplication()).getDatabaseManagerEn();
			    	appSetInfo = dbManager.selectAppSettingInfoData();
			    }

				// The settings query must return at least one row, since the start date and day
				// count come from the first entry.
				String StartDate_time = appSetInfo.get(0).mConferenceStartDate;
				
				Calendar start_calen = StringConverter.convertCalendarFromString(StartDate_time);

			    String dataintent;
			    boolean boolscadule = true;
			    // Walks through the conference days one by one, starting from the start date. For
			    // example, with a day count of 3 and today being the second day, the second pass
			    // matches, so the calendar opens on that day.
			    for(int i=0;i< appSetInfo.get(0).conferenceDayCount;i++){
			    	 dataintent = StringConverter.convertDetailStringFromCalendarSchedule(start_calen);

				   	// Matching needs today's 10-character string and the schedule-format string to
				   	// be exactly equal.
				   	if(searchText.equals(dataintent)){
				   		boolscadule = false;
				   		intent.putExtra("Date", dataintent);

				   		Activity_end_true(false);
				   		mActivity.get().startActivityForResult(intent, 0);
				   		mSelectedTabNo=0;

				   	}
				    //日付を一日ずらす
				   	start_calen.add(Calendar.DATE, 1);
			    }

			    // If today is not one of the conference days, or the day count is 0, the calendar
			    // opens on the stored conference start date.
			    if(boolscadule){
			    	intent.putExtra("Date", appSetInfo.get(0).mConferenceStartDate);

			   		Activity_end_true(false);
			   		mActivity.get().startActivityForResult(intent, 0);
			   		mSelectedTabNo=0;


			    }

			    break;

			}

			// This point is reached only when the file check or the size check failed; the message
			// resource is chosen by language.
			if (lang == 0) {
				Toast.makeText(mActivity.get()
						.getApplicationContext(),
						mActivity.get().getString(R.string.MESSAGE_SQL_NOFILE),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						mActivity.get().getApplicationContext(),
						mActivity.get().getString(
								R.string.MESSAGE_SQL_NOFILE_EN),
						Toast.LENGTH_SHORT).show();
			}
			
			break;
			
		//ただいま開催中を開く
		case TAB_NOWSESSION:
			
			//SQLの存在状態取得
			boolean nowflg = SQLFileBool();
			boolean nowsizeflg = isSQLSize();

			// Like the other tabs, this screen needs both the existence check and the size check
			// to pass.
			if(nowflg && nowsizeflg){
				mSelectedTabNo = 102;
				intent = new Intent(mActivity.get(), NowSessionActivity.class);
				
				Activity_end_true(false);
		 		mActivity.get().startActivityForResult(intent, 0);
		 		mSelectedTabNo=0;
		 		break;
		 		
			}
			//SQLが無い場合処理ループ不可
			if (lang == 0) {
				Toast.makeText(mActivity.get()
						.getApplicationContext(),
						mActivity.get().getString(R.string.MESSAGE_SQL_NOFILE),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						mActivity.get().getApplicationContext(),
						mActivity.get().getString(
								R.string.MESSAGE_SQL_NOFILE_EN),
						Toast.LENGTH_SHORT).show();
			}
			break;

		//スケジュールタブ(マイスケジュール)を表示
		case TAB_SCHEJULE:
			//SQLの存在状態取得
			boolean scheflg = SQLFileBool();
			//SQLの容量が正しいかを取得
			
			boolean schesizeflg = isSQLSize();

			//SQLが存在し尚且つSQLの容量が正しい場合マイスケジュール表示
			if(scheflg && schesizeflg){

				if(mActivity.get().getResources().getBoolean(R.bool.myscadule_flag) == true){
					intent = new Intent(mActivity.get(), MySchedule.class);
				}else{
					intent = new Intent(mActivity.get(), MyScheduleBookmark.class);
				}
				
		        Locale locale = Locale.JAPAN;	//country=JP, language=jaのロケールを作成
		        TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");	//タイムゾーンを指定

			    
			    Calendar calendar = Calendar.getInstance(timezone,locale);	//ロケール指定のCalenderインスタンス取得
			    calendar.setTimeZone(timezone);  //時差調整
			    String searchText = StringConverter.convertDetailStringFromCalendar(calendar);
			    searchText = searchText.substring(0,10);
			    
			    //初期の表示日の取得
			    
			    ArrayList<AppSettingInfo> appSetInfo;

			    //日本語の場合
			    if (lang == 0) {
			    	DatabaseManager dbManager = ((SocietyApplication) mActivity.get().getApplication()).getDatabaseManager();
			    	appSetInfo = dbManager.selectAppSettingInfoData();
			    }
			    //英語の場合
			    else {
			    	DatabaseManagerEn dbManager = ((SocietyApplication) mActivity.get().getApplication()).getDatabaseManagerEn();
			    	appSetInfo = dbManager.selectAppSettingInfoData();
			    }

				String StartDate_time = appSetInfo.get(0).mConferenceStartDate;
				
				Calendar start_calen = StringConverter.convertCalendarFromString(StartDate_time);

			    String dataintent;
			    boolean boolscadule = true;
			    // Uses the same day-matching loop as the calendar tab, but passes the date under
			    // the "CALENDERDATE" key to the bookmark schedule screen.
			    for(int i=0;i< appSetInfo.get(0).conferenceDayCount;i++){
			    	 dataintent = StringConverter.convertDetailStringFromCalendarSchedule(start_calen);

				   	if(searchText.equals(dataintent)){
				   		boolscadule = false;
				   		intent = new Intent(mActivity.get() ,MyScheduleBookmark.class);
				   		intent.putExtra("CALENDERDATE", dataintent);
				   		
						Activity_end_true(false);
						mActivity.get().startActivityForResult(intent, 0);
						mSelectedTabNo = 0;

				   	}
				    //日付を一日ずらす
				   	start_calen.add(Calendar.DATE, 1);
			    }

			    // When no conference day equals today, the stored start date is passed as the
			    // schedule date.
			    if(boolscadule){
			    	intent = new Intent(mActivity.get() ,MyScheduleBookmark.class);
			   		intent.putExtra("CALENDERDATE", appSetInfo.get(0).mConferenceStartDate);
			   		
					Activity_end_true(false);
					mActivity.get().startActivityForResult(intent, 0);
					mSelectedTabNo = 0;

			    }

			    break;

			}
			//SQLが無い場合処理ループ不可
			if (lang == 0) {
				Toast.makeText(mActivity.get()
						.getApplicationContext(),
						mActivity.get().getString(R.string.MESSAGE_SQL_NOFILE),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						mActivity.get().getApplicationContext(),
						mActivity.get().getString(
								R.string.MESSAGE_SQL_NOFILE_EN),
						Toast.LENGTH_SHORT).show();
			}
			break;

		//演題検索を開く
		case TAB_SEARCHAUTHOR:
			
			//SQLの存在状態取得	
			boolean authflg = SQLFileBool();
			//SQLの容量が正しいかを取得
			boolean authsizeflg = isSQLSize();

			//SQLが存在し尚且つSQLの容量が正しい場合演題検索表示
			if(authflg && authsizeflg){
				// The search screen needs no date; it only needs the database checks to pass.
				intent = new Intent(mActivity.get(), SearchListExpandActivity.class);

		 		Activity_end_true(false);
		 		mActivity.get().startActivityForResult(intent, 0);
		 		mSelectedTabNo=0;
		 		break;
		 		
			}
			//SQLが無い場合処理ループ不可
			if (lang == 0) {
				Toast.makeText(mActivity.get()
						.getApplicationContext(),
						mActivity.get().getString(R.string.MESSAGE_SQL_NOFILE),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						mActivity.get().getApplicationContext(),
						mActivity.get().getString(
								R.string.MESSAGE_SQL_NOFILE_EN),
						Toast.LENGTH_SHORT).show();
			}
			break;
			
		default:
			break;
		}
	}
	
	//アクティビティ終了する(true)・しない(false)かの保存
		private void Activity_end_true(boolean flag) {
			// Writes the boolean to "ACTIVITY_END" in the private "PREFERENCES_FILE" store; each
			// navigation path here stores false before it starts the next activity.
			SharedPreferences settings = mActivity.get().getSharedPreferences("PREFERENCES_FILE", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("ACTIVITY_END", flag);
			// commit writes to the store synchronously, so the value is saved before the next
			// activity starts.
			editor.commit();
		}
		
		
	 	/**
	 	 * 言語区分よりSQLのパスとファイル名が複数用意されているのでそれを取得する。
	 	 *
	 	 * @return returnフラグ true=存在　false=無し
	 	 */
	 	boolean SQLFileBool() {

	 		// Checks only that the file exists, under /data/data/<package>/databases/ with a file
	 		// name that depends on the language, and not its size.
	 		String sqlName;
	 		boolean returnflg;

	 		//言語区分を取得
	 		int lang = LanguageManager.getLanguage(mActivity.get()
	 				.getApplicationContext());
	 		if (lang == 0) {

	 			//日本語の場合
	 			sqlName = "ConferenceDB.";
	 			//パスの取得
	 			String file_path = "/data/data/"
	 					+ mActivity.get().getApplicationContext()
	 							.getPackageName() + "/databases/";

	 			// The path is built by string concatenation, so the folder string must end with a
	 			// slash, as it does here.
	 			File SQLFile = new File(file_path + sqlName);

	 			returnflg = SQLFile.exists();

	 		} else {

	 			//英語の場合
	 			sqlName = "ConferenceDB_en.";
	 			String file_path = "/data/data/"
	 					+ mActivity.get().getApplicationContext()
	 							.getPackageName() + "/databases/";

	 			File SQLFile = new File(file_path + sqlName);
	 			returnflg = SQLFile.exists();
	 		}
	 		return returnflg;
	 	}
	 	
	 	//	SQLファイルの容量が正しい物かを取得
		public boolean isSQLSize() {

			//日本語か英語化で参照先が異なるので分岐させる
			String sqlName;
			// The file size is compared with the size saved for the same language; the language
			// value picks both the file and the preference key.
			long SQLSize;
			int lang = LanguageManager.getLanguage(mActivity.get()
					.getApplicationContext());
			if (lang == 0) {

				sqlName = "ConferenceDB.";

				//パスの取得
				String file_path = ((SocietyApplication) mActivity.get().getApplication()).getDatabaseManager()
						.GetUserInfoDatabaseFolderPath(true);
				// The folder comes from the database manager rather than the fixed path used in
				// SQLFileBool; File.length() returns 0 when the file does not exist.
				File SQLFile = new File(file_path + sqlName);

				//容量の取得
				SQLSize = SQLFile.length();
			} else {
				sqlName = "ConferenceDB_en.";
				String file_path = ((SocietyApplication) mActivity.get().getApplication()).getDatabaseManagerEn()
						.GetUserInfoDatabaseFolderPath(true);
				File SQLFile = new File(file_path + sqlName);

				SQLSize = SQLFile.length();
			}

			// With no size stored, the default of 0 makes any length pass, including 0 for a
			// missing file, so existence is checked separately.
			long PrefSQLSize;
			//プリファレンスのインスタンス取得
			SharedPreferences settings = mActivity.get().getSharedPreferences(
					"PREFERENCES_FILE", Context.MODE_PRIVATE);
			if (lang == 0) {

				//プリファレンスよりSQLファイルの容量取得
				PrefSQLSize = settings.getLong("sql_Size_JP", 0);

			} else {
				PrefSQLSize = settings.getLong("sql_Size_US", 0);
			}
			//プリファレンスとファイルの容量と比較し大きいか同じならtrueを返す
			//よりSQLファイルの容量が正しいかを判別
			if (SQLSize >= PrefSQLSize) {

				// For example, with 1000 bytes stored, an 800-byte file fails and the caller shows
				// the no-file toast, while a file of 1000 bytes or more passes.
				return true;
			} else {
				return false;
			}

		}
}
