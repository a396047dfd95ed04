/*
 * Runs the top menu screen of a conference app in two language modes, choosing the default or the
 * English (en_ and _EN) databases, files and strings from the lang value. onCreate decides whether
 * to open the download screen, registers for push messages with GCMRegistrar, wires the menu
 * buttons, and resets the stored update timestamp when the local conference database file is
 * missing or smaller than the size recorded in preferences. onWindowFocusChanged then starts the
 * information fetch and a one-time server update check, whose callback slides in a notice bar.
 * onResume runs bookmark and calendar sync only after the screen was left through the home or back
 * key. A footer WebView rotates banners read from a text file, using a persisted index and a
 * Handler timer, with most flags and timestamps kept in the PREFERENCES_FILE shared preferences.
 */
package jp.co.draderel.joskas2019;

import android.webkit.JavascriptInterface;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.net.util.DownloadTaskArray;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.android.util.ResourceUtility;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.AppSettingInfo;
import jp.co.telvivio.endoscopic.society.database.BookmarkData;
import jp.co.telvivio.endoscopic.society.database.CommonListData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.InformationData;
import jp.co.telvivio.endoscopic.society.database.PersonBookmarkData;
import jp.co.telvivio.endoscopic.society.database.SQLUpdateData;
import jp.co.telvivio.endoscopic.society.logic.GetReadFileText;
import jp.co.telvivio.endoscopic.society.logic.IntentMap;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.logic.PdfManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;
import jp.co.telvivio.endoscopic.society.logic.SyncGoogleCalendar;
import jp.co.telvivio.endoscopic.society.ui.BannerWebView;
import jp.co.telvivio.parser.AbstractUserIDParser;
import jp.co.telvivio.parser.GetInfomationParser;
import jp.co.telvivio.parser.MargeDataBase;
import jp.co.telvivio.parser.PersonUserIDParser;
import jp.co.telvivio.parser.SQLParser;
import jp.co.telvivio.parser.SessionUserIDParser;

public class TopActivity extends Activity {
	/**
	 * Name of the private preferences file that holds the flags, timestamps, sizes and banner
	 * index used throughout this class; it is public and static, so code outside this class can
	 * open the same store by name.
	 */
	public static final String SessingName = "PREFERENCES_FILE";
	// 更新チェックを行うかどうかの保存キー
	private static final String SAVE_TOP_UPDATE_CHECK = "SAVE_TOP_UPDATE_CHECK";
	static double total_size;
	static String banner_url = null;
	static int filesize_all = 0;
	/**
	 * Preference keys for the last information timestamp per language; the information listener
	 * stores a cUpDate value here and onWindowFocusChanged passes it back to GetInfomationParser
	 * as the starting point of the next fetch.
	 */
	public static final String settingGetInfo_JP = "getInfo_pref_JP";
	public static final String settingGetInfo_US = "getInfo_pref_US";
	/**
	 * Preference keys for the per-language flag that enables the information fetch in
	 * onWindowFocusChanged; this class only reads them, with false as the default.
	 */
	public static final String settingFlgInfo_JP = "isInfo_JP";
	public static final String settingFlgInfo_US = "isInfo_US";

	public static String mActivetiyName = "Top";

	ImageView bannarimg;
	BannerWebView imageViewFooterAnime;

	private SessionUserIDParser.NewUserIDParserListener mUserIDParserListener = null; // セッションのブックマーク同期
	// ブックマーク同期
	private AbstractUserIDParser.NewUserIDParserListenerAbstract mAbstractListner = null;
	// ブックマーク同期
	private PersonUserIDParser.NewUserIDParserListenerPerson mPersonListner = null;
	private GetInfomationParser.NewUserIDParserListenerGetInfo mGetInfomation = null; // 情報取得
	private SyncGoogleCalendar.NewGoogleCalendarSyncListener mSyncLisner = null;
	/**
	 * Completion, success and error flags for the three bookmark syncs; each parser callback sets
	 * its own flags and then calls finish_message, error_message or error_message_login, which act
	 * only when the session and abstract sides agree.
	 */
	boolean Finish_flg_abstract = false;
	boolean Finish_flg_session = false;
	boolean Finish_flg_person = false;
	boolean Message_OK_abstract = false;
	boolean Message_OK_session = false;
	boolean Message_OK_person = false;
	boolean Error_flg_abstract = false;
	boolean Error_flg_session = false;
	boolean Error_flg_abstract_login = false;
	boolean Error_flg_session_login = false;
	DownloadTaskArray mTaskDownload = null;
	/**
	 * Language mode read once in onCreate: 0 selects the default files and strings, any other
	 * value the en_ files and _EN strings. Several handlers read the language again from
	 * LanguageManager instead of using this field.
	 */
	private int lang;
	/**
	 * Link of the banner on screen, set by onCreateBannerTimer; Web1 opens it when the banner is
	 * tapped and the touch listener uses it to decide whether taps reach the WebView.
	 */
	Uri mUuri;

	/**
	 * True until the server update check has started for this screen; it is saved across
	 * recreation under SAVE_TOP_UPDATE_CHECK, so a rotation does not run the check a second time.
	 */
	private boolean mIsUpdateCheck = true;
	/**
	 * Height in pixels of the update notice bar, measured once in onWindowFocusChanged because
	 * views have no size yet in onResume; the slide-in animation starts this far above the bar's
	 * final position.
	 */
	private int mCheckDownLoadH = 0;
	/**
	 * Name of the language's text file whose presence allows the full-page download screen to open
	 * at startup.
	 */
	String strFullpage = "";

	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences settings = getSharedPreferences(SessingName,
				Context.MODE_PRIVATE);

		// fullpage.txtからフルページ表示を取得
		lang = LanguageManager.getLanguage(getApplicationContext());
		strFullpage = (lang == 0) ? "fullpage.txt" : "en_fullpage.txt";
		// The download screen opens at start only when both hold: the language's full-page text
		// file exists and the isFullPage preference is true.
		if (GetReadFileText.isFileExists(strFullpage, getApplicationContext())) {
			boolean isFullpage = settings.getBoolean("isFullPage", false);
			if (isFullpage) {
				Intent intent = new Intent(this, TopDownloadActivity.class);
				startActivityForResult(intent, 0);
			}
		}

		// A fresh start always allows the update check, while a recreated screen keeps the saved
		// value so the check runs at most once per screen. On a fresh start NEED_UPDATE is also
		// cleared, so the notice bar stays hidden until a new check reports an update.
		mIsUpdateCheck = true;
		if (savedInstanceState != null) {
			mIsUpdateCheck = savedInstanceState.getBoolean(
					SAVE_TOP_UPDATE_CHECK, true);
		} else {
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("NEED_UPDATE", false);
			editor.commit();
		}

		// サービスを開始する（iBeacon信号をキャッチする）
		boolean beacon_flag = getResources().getBoolean(R.bool.beacon_flag);
		// The beacon service is considered only when the beacon_flag resource is true; beeconInit
		// then checks the platform version, data and Bluetooth hardware.
		if (beacon_flag) {
			beeconInit();
		}

		// 言語を強制的に変更
		boolean chLanguage = settings.getBoolean("ChageLanguage", false);
		// ChageLanguage is set by the language button just before the screen restarts; here it
		// starts a fresh download for the new language when online and is then cleared so it acts
		// only once.
		if (chLanguage) {

			if (isConnected(getApplicationContext())) {
				intentDownloadProgress();
			}

			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("ChageLanguage", false);
			editor.commit();

		}

		// プッシュ通知の処理
		try {
			// checkNotNull throws if the sender id resource resolves to null; the catch below
			// turns that, and any failure of the device or manifest checks, into a printed stack
			// trace so the rest of onCreate still runs.
			checkNotNull(getString(R.string.SENDER_ID), "SENDER_ID");
			checkNotNull("https://push.example/webUpdate/Society/PutToken", "SERVER_URL");

			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);

			// An empty registration id means this device has no stored registration yet, so
			// registration is requested with the sender id; a stored id skips the request.
			String regId = GCMRegistrar.getRegistrationId(this);
			if (regId.equals("")) {
				GCMRegistrar.register(this, getString(R.string.SENDER_ID));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			registerReceiver(mHandleMessageReceiver, new IntentFilter(
					"jp.co.draderel.joskas2019.DISPLAY_MESSAGE"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sets the language's layout and wires every button; onResume, onWindowFocusChanged and
		// the banner code later look up views in this layout, so it must run here before those
		// callbacks.
		menuCreateView();

		// FASTLOGIN defaults to true, so the first start downloads data when online, or shows the
		// network error toast while FastNetErr is still at its default true.
		boolean isFastLogin = settings.getBoolean("FASTLOGIN", true);
		if (isFastLogin) {

			if (isConnected(getApplicationContext())) {
				intentDownloadProgress();

			} else {
				String strNotConnection;
				if (lang == 0) {
					strNotConnection = this.getString(R.string.NETWORK_ERR);

				} else {
					strNotConnection = this.getString(R.string.NETWORK_ERR_EN);
				}

				boolean FastNetErr = settings.getBoolean("FastNetErr", true);
				if (FastNetErr) {

					Toast.makeText(getApplicationContext(), strNotConnection,
							Toast.LENGTH_SHORT).show();

				} else {
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("FastNetErr", false);
					editor.commit();
				}
			}

		}

		// FASTLOGIN is cleared on every onCreate, so only the very first start takes the branch
		// above; by the time onWindowFocusChanged reads it, it is already false.
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("FASTLOGIN", false);
		editor.commit();

		DatabaseManager dbManager = null;
		DatabaseManagerEn dbManagerEn = null;
		String file_path = null;
		String sqlName;
		// The database folder comes from the language's DatabaseManager, and the file name ends in
		// a dot as written; the same name is rebuilt in isSqlDownload, isSQLSize, SQLFileDelete
		// and finish_message.
		if (lang == 0) {
			sqlName = "ConferenceDB.";
			dbManager = ((SocietyApplication) this.getApplication())
					.getDatabaseManager();
			file_path = dbManager.GetUserInfoDatabaseFolderPath(true);
		} else {
			sqlName = "ConferenceDB_en.";
			dbManagerEn = ((SocietyApplication) this.getApplication())
					.getDatabaseManagerEn();
			file_path = dbManagerEn.GetUserInfoDatabaseFolderPath(true);
		}

		File SQLFile = new File(file_path + sqlName);
		// A missing file, or one shorter than the size recorded in preferences, is treated as an
		// incomplete download: the file is deleted and the language's web update timestamp is
		// reset to the same default its readers use, so the next SQLParser check starts from it.
		// The editor from above is reused, so this commit writes that key too.
		if (!(SQLFile.exists()) || !(isSQLSize())) {

			SQLFileDelete(getApplicationContext());
			editor.putString((lang == 0) ? "webupdate_pref_JP"
					: "webupdate_pref_US", "1900/01/01 00:00:00");
			editor.commit();
		}

	}

	/**
	 * Inflates the language's layout and attaches a click handler to each menu button. Most
	 * handlers first call isSQLErrorMessage(true), which shows a toast and stops navigation while
	 * the database file is absent or too small. Buttons looked up with a null check exist only in
	 * some layouts; the others are used directly and must be present in both layouts.
	 */
	void menuCreateView() {

		if (lang == 0) {
			setContentView(R.layout.main);
		} else {
			setContentView(R.layout.main_en);
		}

		ImageView buttonsettings = (ImageView) findViewById(R.id.settings_button);
		buttonsettings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(TopActivity.this,
						SettingsActivity.class);

				startActivityForResult(intent, 0);
			}

		});

		ImageView button_now_session = (ImageView) findViewById(R.id.top_btn_NowSession);
		button_now_session.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (isSQLErrorMessage(true) == false) {
					return;
				}

				// 現在進行中のセッション
				TabBarHelper.mSelectedTabNo = 102;
				Intent intent = new Intent(TopActivity.this,
						NowSessionActivity.class);
				startActivityForResult(intent, 0);
			}
		});

		// マイスケジュール
		ImageView button_schedule = (ImageView) findViewById(R.id.top_btn_schedule);
		button_schedule.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (isSQLErrorMessage(true) == false) {
					return;
				}

				// マイスケジュールの表示
				int lang = LanguageManager
						.getLanguage(getApplicationContext());
				// Today is formatted in the Asia/Tokyo zone with the same converter used for each
				// conference day, so the match below is plain string equality on the formatted
				// day.
				Locale locale = Locale.JAPAN;
				TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo"); // タイムゾーン
				Calendar calendar = Calendar.getInstance(timezone, locale);
				calendar.setTimeZone(timezone);
				String searchText = StringConverter
						.convertDetailStringFromCalendarSchedule(calendar);
				ArrayList<AppSettingInfo> appSetInfo = null;

				if (lang == 0) {
					DatabaseManager dbManager = ((SocietyApplication) getApplication())
							.getDatabaseManager();
					appSetInfo = dbManager.selectAppSettingInfoData();
				} else {
					DatabaseManagerEn dbManager = ((SocietyApplication) getApplication())
							.getDatabaseManagerEn();
					appSetInfo = dbManager.selectAppSettingInfoData();
				}
				String StartDate_time = appSetInfo.get(0).mConferenceStartDate;
				Intent intent;
				boolean boolsche = true;
				Calendar start_calen = StringConverter
						.convertCalendarFromString(StartDate_time);
				String dataintent;
				// Walks the conference days from the start date, advancing one day per pass; a day
				// equal to today opens the schedule on that day. Example: with conferenceDayCount
				// 3 and today being the second day, pass 1 matches and boolsche becomes false.
				// appSetInfo must hold at least one row, since get(0) is read directly.
				for (int i = 0; i < appSetInfo.get(0).conferenceDayCount; i++) {
					dataintent = StringConverter
							.convertDetailStringFromCalendarSchedule(start_calen);
					if (searchText.equals(dataintent)) {

						// myscadule_flag picks both the screen and its extra key: MySchedule
						// receives the day under Date, MyScheduleBookmark under CALENDERDATE.
						if (getResources().getBoolean(
								R.bool.myscadule_flag) == true) {
							intent = new Intent(TopActivity.this,
									MySchedule.class);// スケジュール
							intent.putExtra("Date", dataintent);
						} else {
							intent = new Intent(TopActivity.this,
									MyScheduleBookmark.class);// マイスケジュール
							intent.putExtra("CALENDERDATE", dataintent);
						}
						boolsche = false;
						startActivityForResult(intent, 0);
					}
					start_calen.add(Calendar.DATE, 1);
				}
				// スケジュールがない場合
				if (boolsche == true) {
					// When today is outside the conference days the schedule opens on the raw
					// mConferenceStartDate string instead of a converted day string.
					if (getResources().getBoolean(R.bool.myscadule_flag) == true) {
						intent = new Intent(TopActivity.this,
								MySchedule.class);// スケジュール
						intent.putExtra("Date",
								appSetInfo.get(0).mConferenceStartDate);
					} else {
						intent = new Intent(TopActivity.this,
								MyScheduleBookmark.class);// マイスケジュール
						intent.putExtra("CALENDERDATE",
								appSetInfo.get(0).mConferenceStartDate);
					}
					startActivityForResult(intent, 0);
				}

			}

		});

		// マップ
		ImageView button_map = (ImageView) findViewById(R.id.top_btn_map);
		button_map.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isSQLErrorMessage(true) == false) {
					return;
				}

				// Common list type 10 holds map entries; when tblCommonList exists and has at
				// least one such row the map list screen opens, otherwise IntentMap.MapMove is
				// called with null data.
				int intCommonListType = 10; // マップ

				AnalyticsManager.sendView("Map View", TopActivity.this);

				// マップメニュー
				boolean isMapList = false;
				if (LibraryManager.checkTable(TopActivity.this,
						"tblCommonList")) {

					ArrayList<CommonListData> arrMapList = LibraryManager
							.selectCommonListAtType(TopActivity.this,
									intCommonListType, true);
					if (arrMapList.size() > 0) {
						isMapList = true;
					}

				}

				// マップ
				if (isMapList) {
					// Map画面
					Intent intent = new Intent(TopActivity.this,
							MapActivity.class);
					startActivityForResult(intent, 0);
				} else {
					AbstractBasicData data = null;
					IntentMap.MapMove(TopActivity.this,
							getApplicationContext(), data);
				}

			}
		});

		// 演者
		ImageView button_search_human = (ImageView) findViewById(R.id.top_btn_searchMain);
		button_search_human.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (isSQLErrorMessage(true) == false) {
					return;
				}

				// 演者
				TabBarHelper.mSelectedTabNo = 104;
				Intent intent = new Intent(TopActivity.this,
						SearchListExpandActivity.class);
				startActivityForResult(intent, 0);
			}
		});

		// カレンダー
		ImageView button_search_day = (ImageView) findViewById(R.id.top_btn_searchDay);
		button_search_day.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (isSQLErrorMessage(true) == false) {
					return;
				}

				// Same day matching as the schedule button: today in Asia/Tokyo is compared with
				// each conference day, and the landscape calendar opens on the matching day or,
				// with no match, on the start date.
				int lang = LanguageManager
						.getLanguage(getApplicationContext());
				Locale locale = Locale.JAPAN;
				TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo"); // タイムゾーン
				Calendar calendar = Calendar.getInstance(timezone, locale);
				calendar.setTimeZone(timezone);
				String searchText = StringConverter
						.convertDetailStringFromCalendarSchedule(calendar);
				ArrayList<AppSettingInfo> appSetInfo = null;

				if (lang == 0) {
					DatabaseManager dbManager = ((SocietyApplication) getApplication())
							.getDatabaseManager();
					appSetInfo = dbManager.selectAppSettingInfoData();
				} else {
					DatabaseManagerEn dbManager = ((SocietyApplication) getApplication())
							.getDatabaseManagerEn();
					appSetInfo = dbManager.selectAppSettingInfoData();
				}

				String strStarttime = appSetInfo.get(0).mConferenceStartDate;

				Calendar calStart = StringConverter
						.convertCalendarFromString(strStarttime);
				boolean boolSchedule = true;
				for (int i = 0; i < appSetInfo.get(0).conferenceDayCount; i++) {

					String dataIntent = StringConverter
							.convertDetailStringFromCalendarSchedule(calStart);

					if (searchText.equals(dataIntent)) {
						boolSchedule = false; // 一致したのでフラグを無効にする
						Intent intent = new Intent(TopActivity.this,
								CalendarLandscapeActivity.class);
						intent.putExtra("Date", dataIntent);
						startActivityForResult(intent, 0);
					}

					calStart.add(Calendar.DATE, 1);
				}

				if (boolSchedule == true) {
					Intent intent = new Intent(TopActivity.this,
							CalendarLandscapeActivity.class);
					intent.putExtra("Date",
							appSetInfo.get(0).mConferenceStartDate);
					startActivityForResult(intent, 0);
				}

			}
		});

		// 発表形式
		ImageView button_search_category = (ImageView) findViewById(R.id.top_btn_searchCategory);
		button_search_category.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isSQLErrorMessage(true) == false) {
					return;
				}

				// Stores 0 in the static TabBarHelper.mSelectedTabNo before opening its screen;
				// the current-session and speaker buttons store 102 and 104 instead.
				TabBarHelper.mSelectedTabNo = 0;
				Intent intent = new Intent(TopActivity.this,
						SearchCategoryActivity.class);
				startActivityForResult(intent, 0);
			}
		});

		// 参加者の方へ
		ImageView button_audience = (ImageView) findViewById(R.id.top_btn_Audience);
		button_audience.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (isSQLErrorMessage(true) == false) {
					return;
				}

				// Type 0 rows in tblCommonList decide between the list screen and the bundled PDF;
				// the PDF path starts with a slash and carries the en_ prefix in English mode.
				int intCommonType = 0; // 参加者の方へ

				AnalyticsManager.sendView(
						"Information for Participants Search View",
						TopActivity.this);

				// 参加者のリストメニュー
				boolean isCommon = false;
				if (LibraryManager.checkTable(TopActivity.this,
						"tblCommonList")) {

					ArrayList<CommonListData> listData = LibraryManager
							.selectCommonListAtType(TopActivity.this,
									intCommonType, true);
					if (listData.size() > 0) {
						isCommon = true;
					}

				}

				if (isCommon) {
					Intent intent = new Intent(TopActivity.this,
							CommonListActivity.class);
					intent.putExtra("LISTTYPE", intCommonType);
					startActivityForResult(intent, 0);
				} else {

					String s = (lang == 0) ? "/audience.pdf"
							: "/en_audience.pdf";
					PdfManager.showPdf(getApplicationContext(),
							TopActivity.this, s);
				}

			}
		});

		// 情報
		ImageView button_info = (ImageView) findViewById(R.id.top_btn_Infomation);
		// Unlike the other menu buttons, the information screen opens without the database check.
		button_info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 情報
				TabBarHelper.mSelectedTabNo = 0;
				Intent intent = new Intent(TopActivity.this,
						SearchInformationActivity.class);
				startActivityForResult(intent, 0);
			}
		});

		// 代表挨拶
		ImageView btnGreeting = (ImageView) findViewById(R.id.btnGreeting);
		if (btnGreeting != null) {
			btnGreeting.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (isSQLErrorMessage(true) == false) {
						return;
					}

					ArrayList<AppSettingInfo> appSetInfo = null;

					if (lang == 0) {
						DatabaseManager dbManager = ((SocietyApplication) getApplication())
								.getDatabaseManager();
						appSetInfo = dbManager.selectAppSettingInfoData();
					} else {
						DatabaseManagerEn dbManager = ((SocietyApplication) getApplication())
								.getDatabaseManagerEn();
						appSetInfo = dbManager.selectAppSettingInfoData();
					}

					// Exactly one president name opens the single greeting screen; zero or several
					// names open the selection screen.
					if (appSetInfo.get(0).mPresidentCnvNames.size() == 1) {
						// 挨拶文１人の場合
						TabBarHelper.mSelectedTabNo = 0;
						Intent intent = new Intent(TopActivity.this,
								GreetingChairman_1.class);
						startActivityForResult(intent, 0);
					} else {
						// 挨拶文複数人の場合
						TabBarHelper.mSelectedTabNo = 0;
						Intent intent = new Intent(TopActivity.this,
								GreetingChairman_Select.class);
						startActivityForResult(intent, 0);
					}

				}
			});
		}

		// The language button is wired only when langage_flag is true; its view is not
		// null-checked, so the layout must contain it in that case.
		boolean flagLangage = getResources()
				.getBoolean(R.bool.langage_flag);
		if (flagLangage) {
			ImageView buttonlang = (ImageView) findViewById(R.id.menu_btn_lang);
			buttonlang.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Toggles the stored language between 0 and 1, then sets ChageLanguage so the
					// next onCreate downloads data for the new language.
					String s = "1";
					if (lang == 0) {
						s = "1";
					} else {
						s = "0";
					}
					LanguageManager.setLanguageString(
							getApplicationContext(), s);

					SharedPreferences settings = getSharedPreferences(
							SessingName, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("ChageLanguage", true);
					editor.commit();
					// Result 1 is the same code onActivityResult here treats as a restart request,
					// so a caller that opened this screen for a result receives it.
					setResult(1);
					// これで終了
					Intent intent = new Intent(TopActivity.this,
							TopActivity.class);
					// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing TopActivity
					// in the task; under the standard launch mode it also recreates TopActivity,
					// so onCreate runs again with the new language.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					startActivity(intent);

				}
			});
		}

		// 座長の先生の方へ
		ImageView button_search_chair = (ImageView) findViewById(R.id.top_btn_chair);
		if (button_search_chair != null) {
			button_search_chair.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (isSQLErrorMessage(true) == false) {
						return;
					}

					TabBarHelper.mSelectedTabNo = 0;
					Intent intent = new Intent(TopActivity.this,
							SearchDoctorActivity.class);
					startActivityForResult(intent, 0);
				}
			});
		}

		ImageView buttonLiveView = (ImageView) findViewById(R.id.top_btn_liveview);
		if (buttonLiveView != null) {
			buttonLiveView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if (isSQLErrorMessage(true) == false) {
						return;
					}

					TabBarHelper.mSelectedTabNo = 0;

					// List type 21 goes through voidCommonList with isOutBrowsed false, so a
					// single web entry opens in WebActivity rather than in an external browser.
					int intCommonType = 21; // LIVEビュー
					String strTitle = "";
					if (lang == 0) {
						strTitle = getString(R.string.TITLE_LIVE_VIEW);
					} else {
						strTitle = getString(R.string.TITLE_LIVE_VIEW_EN);
					}
					voidCommonList(intCommonType, false, strTitle);
				}
			});
		}

		// Tapping the update notice bar hides it and opens the download screen when online;
		// offline it shows the network toast while FastNetErr is true.
		final RelativeLayout checkDownLoad = (RelativeLayout) findViewById(R.id.Database_check_field);
		// タッチでパーツを閉じる
		checkDownLoad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The animation is cleared first because the slide-in set uses fillAfter, so its
				// end state would otherwise stay attached to the hidden bar.
				checkDownLoad.setAnimation(null);
				checkDownLoad.setVisibility(View.INVISIBLE);
				SharedPreferences settings = getSharedPreferences(
						SessingName, Context.MODE_PRIVATE);

				if (TopActivity.isConnected(getApplicationContext())) {
					intentDownloadProgress();
				} else {

					boolean FastNetErr = settings.getBoolean("FastNetErr",
							true);
					if (FastNetErr) {
						String strNotConnection;
						if (lang == 0) {
							strNotConnection = TopActivity.this
									.getString(R.string.NETWORK_ERR);

						} else {
							strNotConnection = TopActivity.this
									.getString(R.string.NETWORK_ERR_EN);
						}

						Toast.makeText(getApplicationContext(),
								strNotConnection, Toast.LENGTH_SHORT).show();
					} else {
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean("FastNetErr", false);
						editor.commit();
					}

				}

			}
		});

		TextView DataBase_Check_View = (TextView) findViewById(R.id.DataBase_Check_View);
		DataBase_Check_View
				.setText((lang == 0) ? getString(R.string.TITLE_CHECK_CURRENT_FILES)
						: getString(R.string.TITLE_CHECK_CURRENT_FILES_EN));

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Persists mIsUpdateCheck so onCreate can restore it after the screen is recreated,
		// keeping the update check to one run.
		super.onSaveInstanceState(outState);
		outState.putBoolean(SAVE_TOP_UPDATE_CHECK, mIsUpdateCheck);
	}

	/**
	 * Opens the download screen for a result; any result code 1 coming back makes onActivityResult
	 * restart this screen.
	 */
	public void intentDownloadProgress() {
		// プログレスダイアログ呼び出し
		Intent intent = new Intent(TopActivity.this,
				TopDownloadActivity.class);
		startActivityForResult(intent, 0);
	}

	// SQLがあるかないかのチェック
	boolean isSqlDownload() {
		// Checks only that the language's file exists in the databases directory under the
		// package's data path; whether it is complete is checked separately by isSQLSize.
		boolean isDownLoad = false;

		String file_path = null;
		String sqlName;

		if (lang == 0) {
			sqlName = "ConferenceDB.";
			file_path = ("/data/data/" + this.getApplicationContext()
					.getPackageName() + "/databases/");
			File SQLFile = new File(file_path + sqlName);
			isDownLoad = SQLFile.exists();
		} else {
			sqlName = "ConferenceDB_en.";
			file_path = ("/data/data/" + this.getApplicationContext()
					.getPackageName() + "/databases/");
			File SQLFile = new File(file_path + sqlName);
			isDownLoad = SQLFile.exists();
		}

		return isDownLoad;
	}

	// 最新のSQLサイズかを確認する
	public boolean isSQLSize() {
		// Compares the file length with the size stored under sql_Size_JP or sql_Size_US and
		// passes when the file is at least that large. File.length gives 0 for a missing file and
		// the stored default is 0, so with nothing recorded even an absent file passes, which is
		// why callers pair it with an existence check. Example: stored 5000000 and a 4800000-byte
		// file give false.
		boolean isSQLOK = false;

		long SQLSize = 0;

		String file_path = null;
		String sqlName;

		if (lang == 0) {
			sqlName = "ConferenceDB.";
			DatabaseManager dbManager = ((SocietyApplication) getApplication())
					.getDatabaseManager();
			file_path = dbManager.GetUserInfoDatabaseFolderPath(true);
			File SQLFile = new File(file_path + sqlName);
			SQLSize = SQLFile.length();
		} else {
			sqlName = "ConferenceDB_en.";
			DatabaseManagerEn dbManager = ((SocietyApplication) getApplication())
					.getDatabaseManagerEn();
			file_path = dbManager.GetUserInfoDatabaseFolderPath(true);
			File SQLFile = new File(file_path + sqlName);
			SQLSize = SQLFile.length();
		}

		SharedPreferences settings = getSharedPreferences(SessingName,
				Context.MODE_PRIVATE);

		long longPrefSQLSize = 0;
		if (lang == 0) {
			longPrefSQLSize = settings.getLong("sql_Size_JP", 0);
		} else {
			longPrefSQLSize = settings.getLong("sql_Size_US", 0);
		}

		if (SQLSize >= longPrefSQLSize) {
			isSQLOK = true;
		}

		return isSQLOK;
	}

	/**
	 * Static so it works from any Context; it reads the language from that Context and deletes
	 * only that language's file under the package's databases directory, ignoring whether the
	 * delete succeeded.
	 */
	public static void SQLFileDelete(Context context) {

		int lang = LanguageManager.getLanguage(context);
		String file_path = null;
		String sqlName;

		if (lang == 0) {
			sqlName = "ConferenceDB.";
			file_path = ("/data/data/" + context.getPackageName() + "/databases/");
			File SQLFile = new File(file_path + sqlName);
			SQLFile.delete();
		} else {
			sqlName = "ConferenceDB_en.";
			file_path = ("/data/data/" + context.getPackageName() + "/databases/");
			File SQLFile = new File(file_path + sqlName);
			SQLFile.delete();
		}

	}

	// ネットワーク接続確認
	public static boolean isConnected(Context context) {
		// Returns true only when an active network exists and reports itself connected; with no
		// active network the result is false.
		boolean isConnectivity = false;

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null) {

			isConnectivity = cm.getActiveNetworkInfo().isConnected();
			// 接続中
		}
		return isConnectivity;
	}

	@Override
	protected void onResume() {

		super.onResume();

		SharedPreferences settings = getSharedPreferences(SessingName,
				Context.MODE_PRIVATE);

		// Once the update check has started, the bar follows NEED_UPDATE, which the SQL listener
		// sets; before that the bar keeps its state from the layout.
		if (!(mIsUpdateCheck)) {
			boolean needUpdate = settings.getBoolean("NEED_UPDATE", false);
			final RelativeLayout checkDownLoad = (RelativeLayout) findViewById(R.id.Database_check_field);

			if (needUpdate == true) {
				checkDownLoad.setVisibility(View.VISIBLE);
			} else {
				checkDownLoad.setAnimation(null);
				checkDownLoad.setVisibility(View.INVISIBLE);
			}
		}

		boolean flgbkmarge = getResources().getBoolean(
				R.bool.bookmark_marge_flag);
		// Bookmark sync runs only when ACTIVITY_END was set by the back key or onUserLeaveHint,
		// the database file exists and passes the size check, and bookmark_marge_flag is true.
		if (getActivityEnd() && isSqlDownload() && isSQLSize() && flgbkmarge) {

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);

			String strPrefBookID = null;
			if (lang == 0) {
				strPrefBookID = "bookmark_id";
			} else {
				strPrefBookID = "bookmark_id_en";
			}
			// The bookmark id comes from the default shared preferences, while the calendar id
			// comes from PREFERENCES_FILE.
			String edit_string = sharedPreferences
					.getString(strPrefBookID, "");

			String chCal = settings.getString("CalendarID", "");

			// With no bookmark id only calendar sync can run, and only when a calendar id is
			// stored.
			if (edit_string.length() == 0) {

				if (chCal.length() > 0) {

					String strSyncMessage;
					if (lang == 0) {
						strSyncMessage = this
								.getString(R.string.TITLE_BOOKMARKDURINGSYNC);
					} else {
						strSyncMessage = this
								.getString(R.string.TITLE_BOOKMARKDURINGSYNC_EN);
					}
					Toast.makeText(getApplicationContext(), strSyncMessage,
							Toast.LENGTH_SHORT).show();

					mSyncLisner = new SyncGoogleCalendar.NewGoogleCalendarSyncListener() {

						@Override
						public void onFinishSync(Boolean bool) {

						}
					};
					SyncGoogleCalendar.syncData(mSyncLisner, this);
				}

			} else {

				if (isConnected(this)) {

					// Session and abstract completion flags are reset before the parsers start, so
					// finish_message waits for both new results; the person flag takes no part in
					// that check.
					Finish_flg_abstract = false;
					Finish_flg_session = false;
					String s;
					if (lang == 0) {
						s = this
								.getString(R.string.TITLE_BOOKMARKDURINGSYNC);
					} else {
						s = this
								.getString(R.string.TITLE_BOOKMARKDURINGSYNC_EN);
					}
					Toast.makeText(getApplicationContext(), s,
							Toast.LENGTH_SHORT).show();

					// ---セッション
					ArrayList<BookmarkData> data = bookmarkSyncViewDidShow(1);

					// Bookmark type 1 is sent to the session parser and type 0 to the abstract
					// parser, the same numbers the listeners pass to MargeDataBase.perse. Each
					// listener is created once and reused by later syncs.
					createUserIDParserListener();
					SessionUserIDParser.getData(mUserIDParserListener,
							edit_string, data, getApplicationContext());
					// ---抄録
					data = bookmarkSyncViewDidShow(0);
					createAbstractIDParserListener();
					AbstractUserIDParser.getData(mAbstractListner,
							edit_string, data, getApplicationContext());

					// 人物の同期
					ArrayList<PersonBookmarkData> bkPersonList = LibraryManager
							.bookmarkDatasPerson(this);
					createUserIDPersonListener();
					PersonUserIDParser.getData(mPersonListner, edit_string,
							bkPersonList, getApplicationContext());

					mSyncLisner = new SyncGoogleCalendar.NewGoogleCalendarSyncListener() {

						@Override
						public void onFinishSync(Boolean bool) {

						}
					};
					if (chCal.length() != -1) {
						SyncGoogleCalendar.syncData(mSyncLisner, this);
					}

				} else {

					String s;

					if (lang == 0) {
						s = this
								.getString(R.string.MSG_ERR_BOOKMARKSYNC_NETWORK);

					} else {
						s = this
								.getString(R.string.MSG_ERR_BOOKMARKSYNC_NETWORK_EN);
					}

					Toast.makeText(getApplicationContext(), s,
							Toast.LENGTH_SHORT).show();
				}

			}

			// Cleared whether or not a sync started, so coming back again without leaving through
			// home or back skips the sync.
			saveActivityEnd(false);
		}

	}

	/**
	 * Windowが生成された時（表示された時）に呼び出されます。
	 * ここではonResume時点ではまだ取得できない矩形情報を取得します。
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Uses focus rather than onResume because the notice bar's height is only known once the
		// window is laid out; the information fetch and update check start here too.
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {

			int lang = LanguageManager.getLanguage(getBaseContext());

			// Measured only while still 0, so the first focus after layout stores the bar height
			// and later focus changes keep it.
			if (mCheckDownLoadH == 0) {
				RelativeLayout checkDownLoad = (RelativeLayout) findViewById(R.id.Database_check_field);
				mCheckDownLoadH = checkDownLoad.getHeight();
			}

			SharedPreferences settings = getSharedPreferences(SessingName,
					Context.MODE_PRIVATE);
			// Both dates fall back to the same default when missing; onCreate also resets the web
			// update key to it after an incomplete download.
			boolean isFastLogin = settings.getBoolean("FASTLOGIN", true);

			String localdate = "1900/01/01 00:00:00";
			String getinfodate = "1900/01/01 00:00:00";
			if (lang == 0) {
				localdate = settings.getString("webupdate_pref_JP",
						"1900/01/01 00:00:00");
				getinfodate = settings.getString(settingGetInfo_JP,
						"1900/01/01 00:00:00");
			} else {
				localdate = settings.getString("webupdate_pref_US",
						"1900/01/01 00:00:00");
				getinfodate = settings.getString(settingGetInfo_US,
						"1900/01/01 00:00:00");
			}

			boolean isInfo;

			if (lang == 0) {
				isInfo = settings.getBoolean(settingFlgInfo_JP, false);
			} else {
				isInfo = settings.getBoolean(settingFlgInfo_US, false);
			}

			boolean infomation_flag = isInfo;

			// The information fetch runs on every focus gain while the language's isInfo flag is
			// true, starting from the stored timestamp.
			if (infomation_flag) {

				// 情報取得
				createGetInformationParserListener();
				GetInfomationParser.getData(mGetInfomation,
						getApplicationContext(), getinfodate);

			}

			// Because onCreate clears FASTLOGIN before the window can gain focus, this guard
			// passes; the check itself runs once per screen since mIsUpdateCheck is cleared before
			// it starts, and only when online.
			if (isFastLogin == false) {

				if (mIsUpdateCheck && isConnected(getApplicationContext())) {
					mIsUpdateCheck = false;

					// The listener field is set to null once it reports an update, after which
					// this branch skips the check.
					if (updateCheckListenerSQL != null) {
						SQLParser.getData(updateCheckListenerSQL,
								getApplicationContext(), localdate);
					}
				}

			}
		}
	}

	/**
	 * Handles the update check result: result 0 with a non-null list means updates exist, so
	 * NEED_UPDATE is stored, the notice bar is shown and slid down over 500 ms with deceleration,
	 * and the listener field is cleared. Any other result, or a null list, changes nothing.
	 */
	private SQLParser.NewUserIDParserListenerSQL updateCheckListenerSQL = new SQLParser.NewUserIDParserListenerSQL() {
		@Override
		public void onFinishParse(ArrayList<SQLUpdateData> webUpFile, int result) {

			if (result == 0) {

				if (webUpFile != null) {

					SharedPreferences settings = getSharedPreferences(
							SessingName, Context.MODE_PRIVATE);

					SharedPreferences.Editor editor = settings.edit();
					// NEED_UPDATE outlives the screen instance; onResume reads it after the check
					// has run to keep the bar shown or hidden.
					editor.putBoolean("NEED_UPDATE", true);
					editor.commit();

					AnimationSet set = new AnimationSet(false);
					set.setFillEnabled(true);
					set.setFillAfter(true);
					set.setDuration(500);
					set.setInterpolator(new DecelerateInterpolator());

					final RelativeLayout checkDownLoad = (RelativeLayout) findViewById(R.id.Database_check_field);
					checkDownLoad.setVisibility(View.VISIBLE);

					// The bar moves vertically from minus mCheckDownLoadH to 0. Example: with a
					// measured height of 120 pixels it starts 120 pixels above its place and
					// fillAfter keeps it at the end position.
					TranslateAnimation ta = new TranslateAnimation(
							0.0f, 0.0f, -mCheckDownLoadH, 0.0f);
					set.addAnimation(ta);
					checkDownLoad.startAnimation(set);

					updateCheckListenerSQL = null;

				}

			}
		}
	};

	// 情報取得
	private void createGetInformationParserListener() {
		// Builds the information callback only once; later calls keep the existing object.
		if (null != mGetInfomation)
			return;

		mGetInfomation = new GetInfomationParser.NewUserIDParserListenerGetInfo() {

			@Override
			public void onFinishParse(ArrayList<InformationData> inUserID,
					int result) {

				TextView textInfoCount = (TextView) findViewById(R.id.textInfoCount);

				int lang = LanguageManager
						.getLanguage(getApplicationContext());
				SharedPreferences settings = getSharedPreferences(SessingName,
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();

				// A non-null list is written to the language's database; when that succeeds, the
				// cUpDate of the list's last element is saved as the start of the next fetch. A
				// null list hides the count badge.
				if (inUserID != null) {

					// 情報が存在するので更新日を保存

					if (lang == 0) {
						// 情報
						DatabaseManager dbManager = ((SocietyApplication) getApplication())
								.getDatabaseManager();

						boolean infobool = dbManager
								.setInformationData(inUserID);

						if (infobool) {

							String Update = inUserID.get(inUserID.size() - 1).cUpDate;

							editor.putString(settingGetInfo_JP, Update);
							editor.commit();
						}

					} else {
						// 情報
						DatabaseManagerEn dbManager = ((SocietyApplication) getApplication())
								.getDatabaseManagerEn();

						boolean infobool = dbManager
								.setInformationData(inUserID);

						if (infobool) {

							String Update = inUserID.get(inUserID.size() - 1).cUpDate;

							editor.putString(settingGetInfo_US, Update);
							editor.commit();
						}
					}

				} else {
					// 情報が無いので件数を非表示にする

					textInfoCount.setVisibility(View.INVISIBLE);

				}

				// The count comes from the database rather than the fetched list, so stored rows
				// still show a count even when the fetch returned null; zero hides the badge, and
				// a positive count is also saved per language.
				ArrayList<InformationData> array = new ArrayList<InformationData>();
				if (lang == 0) {
					// 情報
					DatabaseManager dbManager = ((SocietyApplication) getApplication())
							.getDatabaseManager();
					array = dbManager.selectInformationData(false);
				} else {
					// 情報
					DatabaseManagerEn dbManager = ((SocietyApplication) getApplication())
							.getDatabaseManagerEn();
					array = dbManager.selectInformationData(false);
				}


				// 件数を表示させる
				if (array.size() == 0) {
					textInfoCount.setVisibility(View.INVISIBLE);
				} else {
					textInfoCount.setVisibility(View.VISIBLE);
					String count = String.format("%d", array.size());

					textInfoCount.setText(count);

					if (lang == 0) {
						editor.putInt("getInfo_count_JP", array.size());
						editor.commit();
					} else {
						editor.putInt("getInfo_count_US", array.size());
						editor.commit();
					}
				}

			}

		};

	}

	/**
	 * Throws NullPointerException if the given reference is null.
	 *
	 * @param reference
	 * @param name
	 *            the name to be included in the exception message.
	 */
	private void checkNotNull(Object reference, String name) {
		// The message is built from the error_config string with the given name filled in; in
		// onCreate the exception is caught and only printed.
		if (reference == null) {
			throw new NullPointerException(getString(R.string.error_config,
					name));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("Onactiviey", "onActivityResult " + resultCode);
		// Any child returning result 1 restarts this screen by starting a new TopActivity and
		// finishing this one, which reloads the language and layout; request codes are not
		// examined.
		if (resultCode == 1) {
			Intent intent = new Intent(TopActivity.this, TopActivity.class);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Returns the language database's bookmarks of the given type; the empty list created first is
	 * replaced by the manager's result.
	 */
	public ArrayList<BookmarkData> bookmarkSyncViewDidShow(int inType) {

		ArrayList<BookmarkData> bookmarkDatas;

		bookmarkDatas = new ArrayList<BookmarkData>();

		if (lang == 0) {

			DatabaseManager dbManager = ((SocietyApplication) getApplication())
					.getDatabaseManager();

			bookmarkDatas = dbManager.bookmarkDatasWithType(inType);
		} else {

			DatabaseManagerEn dbManager = ((SocietyApplication) getApplication())
					.getDatabaseManagerEn();

			bookmarkDatas = dbManager.bookmarkDatasWithType(inType);

		}

		return bookmarkDatas;

	}

	// 抄録同期
	private void createAbstractIDParserListener() {
		// Result 0 marks the abstract sync finished and successful, merging returned bookmarks
		// with type 0 when the list is non-null; results 1, 103 and 104 count as login errors and
		// any other value as a general error. Each outcome calls the matching message method,
		// which only acts when the session side agrees.
		if (this.mAbstractListner == null)
			this.mAbstractListner = new AbstractUserIDParser.NewUserIDParserListenerAbstract() {
				@Override
				public void onFinishParse(
						ArrayList<BookmarkData> inUserID,
						int result_id) {

					if (result_id == 0) {
						if (inUserID != null) {
							MargeDataBase.perse(inUserID,
									TopActivity.this, 0);
							Finish_flg_abstract = true;
							Message_OK_abstract = true;
							finish_message();
						} else {

							Finish_flg_abstract = true;
							Message_OK_abstract = true;
							finish_message();
						}
					} else if (result_id == 1) {
						Error_flg_abstract_login = true;
						error_message_login();
					} else if (result_id == 104 || result_id == 103) {
						Error_flg_abstract_login = true;
						error_message_login();
					} else {
						Error_flg_abstract = true;
						error_message();
					}

				}
			};
	}

	// セッション同期
	private void createUserIDParserListener() {
		// Same result mapping as the abstract listener, but merges with type 1 and sets the
		// session flags.
		if (this.mUserIDParserListener == null)
			this.mUserIDParserListener = new SessionUserIDParser.NewUserIDParserListener() {

				@Override
				public void onFinishParse(
						ArrayList<BookmarkData> inUserID, int result_id) {

					if (result_id == 0) {
						if (inUserID != null) {

							MargeDataBase.perse(inUserID,
									TopActivity.this, 1);
							Finish_flg_session = true;
							Message_OK_session = true;
							finish_message();
						} else {

							Finish_flg_session = true;
							Message_OK_session = true;
							finish_message();
						}

					} else if (result_id == 1) {
						Error_flg_session_login = true;
						error_message_login();
					} else if (result_id == 104 || result_id == 103) {
						Error_flg_session_login = true;
						error_message_login();
					} else {
						Error_flg_session = true;
						error_message();
					}

				}
			};
	}

	// 人物同期
	private void createUserIDPersonListener() {
		// Success merges person bookmarks and sets the person flags; failures set the session
		// error flags, so a person failure can satisfy the session side of the paired error
		// messages.
		if (this.mPersonListner == null)
			this.mPersonListner = new PersonUserIDParser.NewUserIDParserListenerPerson() {
				@Override
				public void onFinishParse(
						ArrayList<PersonBookmarkData> arrPersonBM,
						int result_id) {

					if (result_id == 0) {
						if (arrPersonBM != null) {
							MargeDataBase.MargeDatabasePerson(
									TopActivity.this, arrPersonBM);
							Finish_flg_person = true;
							Message_OK_person = true;
							finish_message();
						} else {

							Finish_flg_person = true;
							Message_OK_person = true;
							finish_message();
						}
					} else if (result_id == 1) {
						Error_flg_session_login = true;
						error_message_login();
					} else if (result_id == 104 || result_id == 103) {
						Error_flg_session_login = true;
						error_message_login();
					} else {
						Error_flg_session = true;
						error_message();
					}

				}
			};
	}

	public void finish_message() {

		// Calendar sync starts only after both session and abstract have finished with success,
		// and then only if the database file exists, passes isSQLSize and a calendar id is stored;
		// it reuses the listener assigned in onResume.
		if (Finish_flg_session && Finish_flg_abstract
				&& (Message_OK_abstract || Message_OK_session)) {
			SharedPreferences settings = getSharedPreferences(SessingName,
					Context.MODE_PRIVATE);
			String chCal = settings.getString("CalendarID", "");

			String file_path = null;
			String sqlName;
			if (lang == 0) {
				sqlName = "ConferenceDB.";
				DatabaseManager dbManager = ((SocietyApplication) this
						.getApplication()).getDatabaseManager();
				file_path = dbManager.GetUserInfoDatabaseFolderPath(true);
			} else {
				sqlName = "ConferenceDB_en.";
				DatabaseManagerEn dbManager = ((SocietyApplication) this
						.getApplication()).getDatabaseManagerEn();
				file_path = dbManager.GetUserInfoDatabaseFolderPath(true);
			}

			File SQLFile = new File(file_path + sqlName);

			if (SQLFile.exists() && isSQLSize() && chCal.length() > 0) {
				SyncGoogleCalendar.syncData(mSyncLisner, this);

			}

		}
	}

	public void error_message_login() {
		// Shows the wrong-login toast only once both session and abstract login flags are set, so
		// a single failing side shows nothing.
		if (Error_flg_session_login && Error_flg_abstract_login) {

			int lang = LanguageManager
					.getLanguage(getApplicationContext());

			String s;
			if (lang == 0) {
				s = this
						.getString(R.string.MSG_ERR_BOOKMARKSYNC_INCORRECT);

			} else {
				s = this
						.getString(R.string.MSG_ERR_BOOKMARKSYNC_INCORRECT_EN);
			}

			Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT)
					.show();
		}

	}

	public void error_message() {
		// Shows the general sync error toast only when both session and abstract error flags are
		// set.
		if (Error_flg_session && Error_flg_abstract) {

			int lang = LanguageManager
					.getLanguage(getApplicationContext());

			String s;
			if (lang == 0) {
				s = this.getString(R.string.MSG_ERR_BOOKMARKSYNC);

			} else {
				s = this.getString(R.string.MSG_ERR_BOOKMARKSYNC_EN);
			}

			Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT)
					.show();
		}

	}

	// 終了したときに保存用
	private void saveActivityEnd(boolean flag) {
		// ACTIVITY_END marks that the user left the screen; onResume reads it to decide on
		// bookmark sync and writes false afterwards.
		SharedPreferences settings = getSharedPreferences(SessingName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ACTIVITY_END", flag);
		editor.commit();

	}

	// Activity終了フラグ
	private boolean getActivityEnd() {
		// Reads ACTIVITY_END, false when never written, so a first start does not trigger bookmark
		// sync.
		boolean isFlag = false;
		SharedPreferences settings = getSharedPreferences(SessingName,
				Context.MODE_PRIVATE);
		isFlag = settings.getBoolean("ACTIVITY_END", false);
		return isFlag;
	}

	// iBeacon
	private void beeconInit() {

		// Starts IBeaconService only when every condition holds: API level 18 or higher, a present
		// and complete database, a Bluetooth adapter that is enabled, the BLE system feature, and
		// the setting_beacon default preference, which counts as on when never set.
		boolean isBTSupport = false;
		// Bluetooth対応端末かどうかの確認
		BluetoothAdapter mbta = BluetoothAdapter.getDefaultAdapter();
		if (mbta != null) {
			isBTSupport = true;
		}

		boolean isBTEnabled = mbta != null && mbta.isEnabled();

		boolean isBTLSup = false;
		// BLEに対応かどうかの確認
		if (getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			isBTLSup = true;
		}

		// SQLが入っているか
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2
				&& isSqlDownload() && isSQLSize() && isBTSupport && isBTLSup
				&& isBTEnabled) {

			// iBeaconのサービスが登録されてるかをチェック
			boolean isSetPref = false;
			SharedPreferences prefDefault = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext());
			isSetPref = prefDefault.getBoolean("setting_beacon", true);

			if (isSetPref) {
				// サービス開始
				Intent mIntent = new Intent(TopActivity.this,
						IBeaconService.class);
				// 開始
				startService(mIntent);
			}

		}

	}

	@Override
	public void onUserLeaveHint() {

		// Marks the end when the user leaves through home or a similar action, so the next
		// onResume syncs bookmarks.
		saveActivityEnd(true);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back marks the end, finishes and returns true; every other key returns false without
		// calling the superclass.
		boolean ret = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			saveActivityEnd(true);
			finish();
			break;
		default:
			ret = false;
		}
		return ret;
	}

	@Override
	public void onStart() {
		super.onStart();

		AnalyticsManager.sendView("Top Menu View", TopActivity.this);

		String strBannerName;
		// Banner rotation starts only when the language's banner text file exists; the Runnable
		// calls onCreateBannerTimer, which posts it again, forming a loop paced by each banner's
		// seconds.
		if (LanguageManager.getLanguage(TopActivity.this) == 0) {
			strBannerName = "banner.txt";
		} else {
			strBannerName = "en_banner.txt";
		}

		if (GetReadFileText.isFileExists(strBannerName,
				getApplicationContext())) {

			changeBannerImage = new Runnable() {
				public void run() {
					onCreateBannerTimer();
				}
			};

			onCreateBannerTimer();
		}

		// On one specific device model string the button area's top margin is set to 10 pixels,
		// keeping the other margins.
		if (android.os.Build.MODEL.equals("Nexus 9")) {

			// ボタン領域の上マージンを変える
		    LinearLayout RelativeButton = (LinearLayout)findViewById(R.id.RelativeButton);
		    ViewGroup.LayoutParams lp = RelativeButton.getLayoutParams();
		    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
		    mlp.setMargins(mlp.leftMargin, 10, mlp.rightMargin, mlp.bottomMargin);
		    //これを使ってlParam代入
		    RelativeButton.setLayoutParams(mlp);
		}

	}

	/**
	 * Shows the banner at the stored bannar_no index, schedules the next change and saves the
	 * following index. Example: with three banners and a stored index of 2, the third banner is
	 * shown and 0 is saved.
	 */
	public void onCreateBannerTimer() {

		SharedPreferences settings = getSharedPreferences(SessingName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		int bannarCount = settings.getInt("bannar_no", 0);
		String strBannerName;
		if (LanguageManager.getLanguage(this) == 0) {
			strBannerName = "banner.txt";
		} else {
			strBannerName = "en_banner.txt";
		}

		if (GetReadFileText.isFileExists(strBannerName,
				getApplicationContext())) {

			ArrayList<String> arrStrBannerInfo = (ArrayList<String>) ResourceUtility
					.fileRead(strBannerName, getApplicationContext());

			ArrayList<String> arrStrFileName = new ArrayList<String>();
			ArrayList<String> arrStrUrl = new ArrayList<String>();
			ArrayList<String> arrStrTimer = new ArrayList<String>();

			int i = 0;
			int j = 0;
			String strBannar;
			String[] strArrBannar;
			// Lines with exactly three comma fields are image, URL and seconds. The first line
			// with any other field count is read as image,URL pairs and ends parsing. Example:
			// a.png,u1,b.png,u2 gives two images and two URLs but no timers, so no change is
			// scheduled.
			while (i < arrStrBannerInfo.size()) {

				strBannar = arrStrBannerInfo.get(i);

				strArrBannar = strBannar.split(",");

				// 画像,URL,表示秒数 の3列形式
				if (strArrBannar.length == 3) {

					arrStrFileName.add(strArrBannar[0]);
					arrStrUrl.add(strArrBannar[1]);
					arrStrTimer.add(strArrBannar[2]);
					i++;
				} else {
					// 画像,URL の組が1行に並ぶ旧形式
					while (j + 1 < strArrBannar.length) {

						arrStrFileName.add(strArrBannar[j]);
						j++;
						arrStrUrl.add(strArrBannar[j]);
						j++;

					}
					break;
				}

			}

			SocietyApplication app = ((SocietyApplication) TopActivity.this
					.getApplication());
			String ImagePath = "";
			if (LanguageManager.getLanguage(TopActivity.this) == 0) {
				DatabaseManager dbManager = app.getDatabaseManager();
				ImagePath = dbManager.GetUserInfoDatabaseFolderPath(true);
			} else {
				DatabaseManagerEn dbManager = app.getDatabaseManagerEn();
				ImagePath = dbManager.GetUserInfoDatabaseFolderPath(true);
			}

			if (arrStrFileName.isEmpty()) {
				return;
			}

			// The stored index can exceed the list when the banner file has fewer entries than
			// before, so it wraps to 0.
			if (bannarCount >= arrStrFileName.size()) {
				bannarCount = 0;
			}
			// A high-density variant is used when its file exists: replaceAll swaps every dot for
			// ___2x., so a.png looks for a___2x.png in the database folder, with en_ in front in
			// English mode.
			File chFileHighDpi;
			if (LanguageManager.getLanguage(TopActivity.this) == 0) {
				chFileHighDpi = new File(ImagePath
						+ arrStrFileName.get(bannarCount).replaceAll("\\."
								, "___2x\\."));
			} else {
				chFileHighDpi = new File(ImagePath
						+ "en_"
						+ arrStrFileName.get(bannarCount).replaceAll("\\."
								, "___2x\\."));
			}
			if(chFileHighDpi.exists()){
				arrStrFileName.set(bannarCount, arrStrFileName.get(bannarCount).replaceAll("\\."
						, "___2x\\."));
			}


			bannarimg = (ImageView) findViewById(R.id.imageView_footer);
			String strHTML = GifBannerHTML();
			if(LanguageManager.getLanguage(TopActivity.this) == 0) {
				// The image path replaces the placeholder in the HTML; the en_ prefix is added at
				// this step and is not stored in the list.
				strHTML = strHTML.replaceAll("#BannerImage#", ImagePath + arrStrFileName.get(bannarCount));
			} else {
				strHTML = strHTML.replaceAll("#BannerImage#", ImagePath + "en_" + arrStrFileName.get(bannarCount));
			}

			// Guards the URL list, which can be shorter than the image list in the pair format.
			if (bannarCount >= arrStrUrl.size()) {
				bannarCount = 0;
			}


			imageViewFooterAnime = (BannerWebView) findViewById(R.id.imageViewFooterAnime);
			// The image view is hidden and the WebView shown, so every banner, animated or not, is
			// drawn as HTML.
			imageViewFooterAnime.setVisibility(View.VISIBLE);
			bannarimg.setVisibility(View.GONE);

			// Uri.parse accepts any string, so an empty URL column still yields a non-null Uri
			// with empty text; later checks look at the text, not only at null.
			mUuri = Uri.parse(arrStrUrl.get(bannarCount));

			// JavaScript must be on for the anchor's onclick to reach the web1 interface
			// registered below.
			imageViewFooterAnime.getSettings().setJavaScriptEnabled(true);

			// スクロールバーの出力を禁止
			imageViewFooterAnime.setVerticalScrollbarOverlay(false);
			imageViewFooterAnime.setVerticalScrollBarEnabled(false);
			imageViewFooterAnime.setHorizontalScrollbarOverlay(false);
			imageViewFooterAnime.setHorizontalScrollBarEnabled(false);

			// The touch listener is attached only when the URL text is non-empty.
			if (mUuri != null
					&& arrStrUrl.get(bannarCount).length() > 0) {
				imageViewFooterAnime.setOnTouchListener(onTouchListener);
			}

			imageViewFooterAnime.addJavascriptInterface(new Web1(), "web1"); // WebViewにJavaScriptのインターフェースを提供する。
			// The asset webview folder is the base URL, which lets the small layout's relative
			// stylesheet path resolve; the image uses an absolute file path.
			imageViewFooterAnime.loadDataWithBaseURL("file:///android_asset/webview/", strHTML, "text/html", "utf-8", null);

			// The timer column must hold a decimal integer; a positive value reposts
			// changeBannerImage after that many seconds, removing a pending post of it first.
			// Example: 5 gives a delay of 5000 ms.
			if (arrStrTimer.size() > 0
					&& Integer.parseInt(arrStrTimer.get(bannarCount)) > 0) {

				int timer = Integer.parseInt(arrStrTimer.get(bannarCount));
				if (mHandlerBanner != null) {

					mHandlerBanner.removeCallbacks(changeBannerImage);

					mHandlerBanner.postDelayed(changeBannerImage, timer * 1000);
				}

			}

			// Advances and wraps the index before saving, so the next call, from the timer or the
			// next onStart, shows the following banner.
			bannarCount++;

			if (bannarCount >= arrStrFileName.size()) {
				bannarCount = 0;
			}
			editor.putInt("bannar_no", bannarCount);
			editor.commit();

		}

	}

	/**
	 * Created while the activity is constructed on the main thread, so the banner runnable also
	 * runs on the main thread.
	 */
	private Handler mHandlerBanner = new Handler();
	private Runnable changeBannerImage;

	/**
	 * Builds the banner page with a #BannerImage# placeholder; screens over 7 inches diagonal get
	 * a plain full-width layout, smaller ones a fixed-scale layout styled by css/gifbannar.css.
	 * Example: 1080 by 1920 pixels at 420 dpi is about 2.57 by 4.57 inches, a 5.24-inch diagonal,
	 * so the smaller layout is used.
	 */
	@SuppressWarnings("deprecation")
	public String GifBannerHTML() {

		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int widthPx = metrics.widthPixels;
		int heightPx = metrics.heightPixels;

		float w_magnification = (float) (widthPx) / (float) (1080);
		float xdpi = metrics.xdpi;
		float ydpi = metrics.ydpi;
		float widthIn = (float) (widthPx / xdpi);
		float heightIn = (float) (heightPx / ydpi);
		// 画面の対角インチ数
		double Size = Math.sqrt((widthIn * widthIn) + (heightIn * heightIn));
		String html;
		if (7 < Size) {
			html = "<!DOCTYPE html>\n"
					+ "<html>\n" + "<head>\n"
					+ "<meta name=\"viewport\" content=\"width=device-width\"/>\n"
					+ "</head>\n"
					+ "<body style=\"margin:0;height:100%;overflow:hidden;\">\n"
					+ "<div style=\"width:100%;text-align:center;\">\n"
					+ "<a href=\"javascript:void(0)\" onclick=\"window.web1.web_1();\"><img src=\"#BannerImage#\" style=\"width:100%\"></a>\n"
					+ "</div>\n" + "</body>\n" + "</html>\n";
		} else {
			html = "<!DOCTYPE html>\n"

					+ "<html>\n"

					+ "<head>\n"

					+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\" />\n"

					+ "<meta http-equiv=\"Content-Style-Type\" content=\"text/css\" />\n"

					+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"css/gifbannar.css\" />\n"

					+ "</head>\n"
					+ "<body id=\"body\">\n"

					+ "<a href=\"javascript:void(0)\" onclick=\"window.web1.web_1();\">\n"

					+ "<div style=\"width:100%;text-align:center;\">\n"

					+ "<img src=\"#BannerImage#\" style=\"width:100%;\">\n"

					+ "</div>\n"

					+ "</a>\n"
					+ "</body>\n"

					+ "</html>\n";

		}

		return html;
	}

	// ファイル・ディレクトリの削除
	public static boolean deleteFile(File dirOrFile) {
		// Deletes children depth first and stops at the first failure, returning false with the
		// rest left in place; otherwise it returns the result of deleting the entry itself.
		if (dirOrFile.isDirectory()) {
			String[] children = dirOrFile.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteFile(new File(dirOrFile, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dirOrFile.delete();
	}

	/**
	 * Bridge exposed to the banner page as window.web1; the anchor's onclick calls web_1.
	 */
	class Web1 {
		// バナーがタップされたときにJavaScriptから呼ばれる
		@JavascriptInterface
		public void web_1() {
			// この処理をWebView内部で行っているときに、WebViewのナビゲーション処理を行うとアプリが落ちるため、ハンドラ経由で処理を行う
			Handler handler_2 = new Handler(Looper.getMainLooper());
			// The post moves the work to the main looper; the chooser then offers apps for an
			// ACTION_VIEW of mUuri, and nothing happens when it is null or empty.
			handler_2.post(new Runnable() {
				public void run() {

					if (mUuri != null
							&& !mUuri.toString().equals("")) {

						// ステートレスなインテントを作成
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(mUuri);

						startActivity(Intent
								.createChooser(i, "起動アプリ選択"));

					}

				}
			});
		}

	}

	@Override
	protected void onDestroy() {
		// Releases data held by four of the parser classes this screen uses.
		super.onDestroy();

		// パーサーの解放
		SQLParser.releaseData();
		SessionUserIDParser.releaseData();
		AbstractUserIDParser.releaseData();
		GetInfomationParser.releaseData();


	}

	View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Touches on the banner WebView are consumed when no link is set, so the page's own
			// tap handler never fires; with a link, process_1 decides.
			switch (view.getId()) {
			case R.id.imageViewFooterAnime:
				return (mUuri != null && !mUuri.toString()
						.equals("")) ? process_1(view, event) : true;
			default:
			}
			return false;
		}

		// タッチ中はバナーを半透明にする
		private boolean process_1(View view, MotionEvent event) {
			// Press dims the banner to 0.5 alpha and release restores it on API levels above 11.
			// Down and up return false so the WebView still receives them and fires the page's
			// click, while move returns true and stays with this listener.
			boolean ret = false;

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				boolean hc = Build.VERSION.SDK_INT > 11 ? true : false;// Honeycomb以上であるか
				if (hc == true) {
					imageViewFooterAnime.setAlpha(0.5f);
				}

				break;
			case MotionEvent.ACTION_MOVE:
				ret = true;
				break;
			case MotionEvent.ACTION_UP:

				boolean hc2 = Build.VERSION.SDK_INT > 11 ? true : false;// Honeycomb以上であるか
				if (hc2 == true) {
					imageViewFooterAnime.setAlpha(1f);
				}

				break;

			}


			return ret;
		}
	};

	/**
	 * SQLデータの有無を確認し、無ければメッセージを表示する
	 * @param isSQL	SQLデータが必須かどうか
	 * @return データが利用できればtrue
	 */
	public boolean isSQLErrorMessage(boolean isSQL){

		// With isSQL true, both file existence and the size check must pass; with false only
		// tblCommonList must exist. On failure the no-file toast is shown and false tells the
		// caller to stop.
		boolean isBoo = false;
		if (isSQL) {
			isBoo = (isSqlDownload() && isSQLSize());
		} else {
			isBoo = LibraryManager.checkTable(this, "tblCommonList");
		}

		if (isBoo == false) {
			String s;
			if (lang == 0) {
				s = getString(R.string.MESSAGE_SQL_NOFILE);
			} else {
				s = getString(R.string.MESSAGE_SQL_NOFILE_EN);
			}
			Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
		}

		return isBoo;
	}

	/**
	 * Opens common list entries of one type: exactly one entry opens its content directly, while
	 * zero or several open CommonListActivity with the title and type. Needs the database file
	 * present and complete and tblCommonList to exist, otherwise shows the no-file toast.
	 */
	public void voidCommonList(int intListCategory, boolean isOutBrowsed, String title){

		if (isSqlDownload()&& isSQLSize()) {

			if (LibraryManager.checkTable(this, "tblCommonList")) {

				ArrayList<CommonListData> arrMapList = LibraryManager.selectCommonListAtType(this, intListCategory, true);

				if (arrMapList.size() == 1) {
					// リスト表示 ----
					CommonListData commonListData = arrMapList.get(0);

					// A single entry with empty information does nothing; type web opens in an
					// external browser or WebActivity by isOutBrowsed, and type file opens a PDF
					// with _en appended in English mode. Content type matching ignores case.
					if ((commonListData.mInformation == null) || (commonListData.mInformation.length() == 0)) {
						// 情報が無い場合
					} else {

						if (commonListData.mContentsType.toLowerCase().equals("web")) {
							// Web表示
							if (isOutBrowsed) {
								// 外部ブラウザ
								Uri mUuri = Uri.parse(commonListData.mInformation);
								// ステートレスなインテントを作成
								Intent i = new Intent(Intent.ACTION_VIEW, mUuri);
								startActivity(i);
							} else {
								// アプリ内表示
								Intent intent = new Intent(this, WebActivity.class);
								intent.putExtra("TITLE", commonListData.mListTitle);
								intent.putExtra("URL", commonListData.mInformation);
								startActivityForResult(intent, 0);
							}

						} else if (commonListData.mContentsType.toLowerCase().equals("file")) {
							// PDF表示
							String s = "";
							if (lang == 0) {
								s = commonListData.mInformation;
							} else {
								s = commonListData.mInformation + "_en";
							}
							PdfManager.showPdf(getApplicationContext(), this, s);
						}
					}

				} else {

					Intent intent = new Intent(this, CommonListActivity.class);
					intent.putExtra("TITLE", title);
					intent.putExtra("LISTTYPE", intListCategory);
					startActivityForResult(intent, 0);

				}

			} else {

				// Both failure branches show the same no-file toast, whether the table or the
				// database file is missing.
				String s;
				if (lang == 0) {
					s = getString(R.string.MESSAGE_SQL_NOFILE);
				} else {
					s = getString(R.string.MESSAGE_SQL_NOFILE_EN);
				}
				Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();

			}

		} else {

			String s;
			if (lang == 0) {
				s = getString(R.string.MESSAGE_SQL_NOFILE);
			} else {
				s = getString(R.string.MESSAGE_SQL_NOFILE_EN);
			}
			Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();

		}


	}

}
