/*
 * Shows one conference day as a vertical timetable of the user's bookmarked sessions and abstracts
 * and their own schedule entries, and, behind a toggle, an expandable list of all bookmarks and
 * notes. The shown day is kept in the static indate string and clamped into the conference range
 * taken from the app settings. Each redraw runs through reflesh: view_area builds the hour grid,
 * viewupdate places the entries and then refreshes the title and day buttons through CalenderTime,
 * and setBookmarkList reloads the list. Tapping an entry opens a dialog to view, edit or delete
 * it. Every database query goes to DatabaseManager when the language setting is 0 and to
 * DatabaseManagerEn otherwise.
 */
package jp.co.draderel.joskas2019;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.android.customui.ListSessionTextView;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.AppSettingInfo;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.ExhibitorInfo;
import jp.co.telvivio.endoscopic.society.database.GoogleCalendarData;
import jp.co.telvivio.endoscopic.society.database.MyScaduleData;
import jp.co.telvivio.endoscopic.society.database.PersonBookmarkInfo;
import jp.co.telvivio.endoscopic.society.database.SearchBookmarkData;
import jp.co.telvivio.endoscopic.society.database.SessionInfo;
import jp.co.telvivio.endoscopic.society.logic.DeleteGoogleCalendar;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.PdfManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;
import jp.co.telvivio.endoscopic.society.ui.AuthorListSessionBackgroundView;
import jp.co.telvivio.endoscopic.society.ui.DolScrollView;

/**
 * The drawing methods share state through instance fields, so they are not independent. Time_Field
 * changes main_height, view_area creates linearlayout_calender_main and fills time_even and
 * time_odd for viewupdate, and setBookmarkList replaces the flattened lists that intent_list hands
 * on to other screens.
 */
public class MyScheduleBookmark extends DOLActivity {
	/**
	 * Current day. Entries are matched by comparing the first 10 characters of their start date
	 * with it. Because it is static, it is shared by every instance and read by each redraw and by
	 * the day buttons.
	 */
	public static String indate;
	DolScrollView dolscroll = null;
	/**
	 * Hour-label column. It ignores touches and is scrolled only from the main scroll view's
	 * listener, so the labels follow the grid.
	 */
	ScrollView scroll_time = null;
	/** carenderメインフレーム */
	LinearLayout carender_main = null;
    /** 時間を縦につなげるビュー */
	LinearLayout linearlayout_carender_text = null;
	/** 時間のビュー */
	RelativeLayout linearlayout_time = null;
	/** carender用ビュー */
	LinearLayout linearlayout_timetable = null;
	/** 時間テーブルのタテグラデーション */
	RelativeLayout linearlayout_calender_main = null;
    /** スケジュール表示 */
	LinearLayout calender_linear = null;
	/** はってんようテストモード */
	boolean test = false;
	/** 現在の日付表示 */
	TextView scadule_title = null;
	/** 日付を一日減らすボタン */
	Button scadule_btn_back = null;
	/** 日付を一日増やすボタン */
	Button scadule_btn_next = null;
	/** スケジュールを追加ボタン */
	Button scadule_btn_add = null;
	/** スケジュール／ブックマーク表示切替 */
	ToggleButton scadule_bookmark = null;
	RelativeLayout.LayoutParams link_view = null;
	RelativeLayout.LayoutParams time_line = null;
	LinearLayout.LayoutParams link_view_2 = null;
    /**ブックマーク抄録一覧 */
	List<AbstractBasicData> abstract_title_list;
	/**アブストラクトノート*/
	List<AbstractBasicData> abstractNoteList;
	/**
	 * Flattened exhibitor bookmarks in list order. Child positions in the exhibitor group index
	 * into this list, and intent_list pushes the whole list to the application.
	 */
	List<ExhibitorInfo> mExhibirotList;
	View.OnKeyListener keyListener;

	/** ガイドダイアログ */
	Dialog GuideDialog = null;
    /**開始時間 */
	int START_TIME = 8;
	/**終了時間 */
	int END_TIME = 21;
	/** 時間の高さ */
	int main_height = 10;
	/** 横幅 */
	int text_width = 180;
	/** トップ位置 */
	int topy = 0;
	/** 時間の高さ */
	int time_height = 326;
	/**スケジュールテキストの転移率 */
	float relative_textsize = (float) 1.3;
	/**部屋名名前のゴチック */
	int room_title1_size = 13;
	/**部屋名番号のゴチック */
	int room_title2_size = 10;
	/**一分あたりの高さの倍率 */
	float main_float = (float) 5.5;
	/**文字列の大きさ */
	float text_area_size = (float) 5.47;
	/**テキストの文字サイズ */
	int text_size = 12;
	/**下部の時間のテキストサイズ */
	int time_table_text = 15;
	/**
	 * Shared by both Time_SizeUP variants to wrap label text so a size span can be applied;
	 * spannable is overwritten on each call.
	 */
	Spannable.Factory factory = Spannable.Factory.getInstance();
	Spannable spannable;
	/**時間を格納する変数 */
	int[] time_even;
	/**時間を格納する変数（点線位置） */
	int[] time_odd;
	/**
	 * A single span built in onCreate with scale relative_textsize (1.3), reused on every label
	 * whose first line is enlarged.
	 */
	RelativeSizeSpan relative;
	/** ブックマーク一覧の種別 */
	public static final int type_session = 0;
	/**
	 * These values are stored in SearchBookmarkData.mSerachType. They select both the row layout
	 * in MyListAdapter and the target screen in intent_list, running from type_session at 0 to
	 * type_note_session at 5.
	 */
	public static final int type_abstract_title = 1;
	public static final int type_exhibitor = 2;
	public static final int type_author = 3;
	public static final int type_note_abstract = 4;
	public static final int type_note_session = 5;
	/**
	 * Intent extra key carrying the initial day, read in onCreate.
	 */
	public static final String CALENDERDATE = "CALENDERDATE";
    /**
     * WC and FC are the wrap-content and fill-parent size constants used for the timetable rows
     * and labels.
     */
    private final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
    private final int FC = LinearLayout.LayoutParams.FILL_PARENT;
    /**
     * Created in onCreate and created again on every onStart.
     */
    private TabBarHelper mTabBarHelper = null;
	/** (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 0 is Context.MODE_PRIVATE. The same editor is captured later by the guide overlay's
        // click listener to store FASTGUIDE_Schedule.
        SharedPreferences settings = this.getSharedPreferences("PREFERENCES_FILE", 0);
    	SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();
		// Language 0 selects the Japanese layout and strings; any other value selects the English
		// variants. The same split recurs in every method below.
		if( LanguageManager.getLanguage(getApplicationContext()) == 0){
	        setContentView(R.layout.my_schedule_bookmark);
		}else{
			setContentView(R.layout.my_schedule_bookmark_en);
		}


        /** レイアウト部位取得 */
		linearlayout_time = (RelativeLayout) findViewById(R.id.linearLayout_time);
		carender_main = (LinearLayout) findViewById(R.id.scdull_view_main);
		dolscroll = (DolScrollView) findViewById(R.id.scroll_main);
		scadule_btn_back = (Button) findViewById(R.id.scadule_back);
		scadule_btn_next = (Button) findViewById(R.id.scadule_next);
		scadule_btn_add = (Button) findViewById(R.id.saveButton);
		scadule_title = (TextView) findViewById(R.id.scadule_text);
        scadule_bookmark = (ToggleButton) findViewById(R.id.btn_bookmark);
		scroll_time = (ScrollView) findViewById(R.id.scroll_time );

		// Built once here so every enlarged entry title shares the same scale.
		relative = new RelativeSizeSpan(relative_textsize);
		mTabBarHelper = new TabBarHelper(this);
		// インテントから受け取るデータ
		Intent intent = this.getIntent();
		// 受け取るデータから時間を取得
		indate = intent.getStringExtra(CALENDERDATE);

		// Only the first settings row is read, so the settings table must return at least one row
		// or get(0) throws.
		ArrayList<AppSettingInfo> appSetInfo;

		if( LanguageManager.getLanguage(getApplicationContext()) == 0){
			appSetInfo = ((SocietyApplication) getApplication()).getDatabaseManager()
				.selectAppSettingInfoData();
		}else{
			appSetInfo = ((SocietyApplication) getApplication()).getDatabaseManagerEn()
				.selectAppSettingInfoData();
		}
		// 開始時間
		String StartDate_time = appSetInfo.get(0).mConferenceStartDate;
		// 終了時間
		String EndDate_time = appSetInfo.get(0).mConferenceEndDate;
		Calendar start_calen = StringConverter.convertCalendarFromString(indate);
		Calendar StartDateTime = StringConverter
				.convertCalendarFromString(StartDate_time);
		Calendar EndDateTime = StringConverter
				.convertCalendarFromString(EndDate_time);
		// A day before the conference start becomes the first day, and a day after the end becomes
		// the last day; days inside the range are kept. reflesh applies the same clamp again on
		// every redraw.
		if (start_calen.before(StartDateTime)) {
			indate = StringConverter
					.convertDetailStringFromCalendarSchedule(StartDateTime);
		} else if (start_calen.after(EndDateTime)) {
			indate = StringConverter
					.convertDetailStringFromCalendarSchedule(EndDateTime);
		}
		/** 開始時間　終了時間を取得 */
		String Starttime_temp;
		// The start hour comes from the first two characters of mStartTimeHourOfDay, with a
		// leading zero dropped, so "08" gives 8 and "13" gives 13. The string needs at least two
		// characters.
		Starttime_temp = appSetInfo.get(0).mStartTimeHourOfDay
				.substring(0, 1);
		if (Starttime_temp.equals("0")) {
			START_TIME = Integer.valueOf(appSetInfo.get(0).mStartTimeHourOfDay
					.substring(1, 2));

		} else {
			START_TIME = Integer.valueOf(appSetInfo.get(0).mStartTimeHourOfDay
					.substring(0, 2));
		}
		String ENDtime_temp;

		// The end hour is parsed the same way, for example "21" gives 21. Time_Field, called next,
		// needs both START_TIME and END_TIME already set because it writes one label per hour
		// between them.
		ENDtime_temp = appSetInfo.get(0).mEndTimeHourOfDay.substring(0, 1);
		if (ENDtime_temp.equals("0")) {
			END_TIME = Integer.valueOf(appSetInfo.get(0).mEndTimeHourOfDay
					.substring(1, 2));
		} else {
			END_TIME = Integer.valueOf(appSetInfo.get(0).mEndTimeHourOfDay
					.substring(0, 2));
		}
		/** スケジュール表示に時間の表示処理 */
		Time_Field(appSetInfo.get(0));
		/** 日付タイトル表示 */
		CalenderTime();
		int i = text_width;
        /** 時間欄は手動スクロールさせない */
		scroll_time.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so the hour column moves only through the
				// scroll listener below.
				return true;
			}
		});
		/** スクロールイベント */
		dolscroll = (DolScrollView) findViewById(R.id.scroll_main);
		// Copies the timetable's vertical offset onto the hour column so the labels stay level
		// with the grid; horizontal offset is not copied.
		dolscroll
				.setOnScrollChangedListener(new DolScrollView.OnScrollChangedListener() {
					public void onScrollChanged(DolScrollView view, int x, int y,
							int oldx, int oldy) {
						scroll_time.scrollTo(0, view.getScrollY());

					}
				});
        /** スケジュールの追加ボタン */
        scadule_btn_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// スケジュール追加画面に移動
				Intent save_intent = new Intent(MyScheduleBookmark.this,
						MyScheduleAdd.class);
				save_intent.putExtra("INTENT_DATE", indate);
				// Opens the add screen for the shown day. On return, onStart runs reflesh, so a
				// new entry is drawn without extra handling here.
				startActivityForResult(save_intent, 0);

			}
		});
        // Builds the list once during creation. onStart's reflesh builds it again, and
        // onActivityResult rebuilds it on result code 10.
        setBookmarkList();
        // Checked shows the bookmark/note list and hides the timetable and its button bar;
        // unchecked reverses this. Only visibility and the header text change, so neither panel is
        // rebuilt.
        scadule_bookmark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RelativeLayout relativeLayoutSchedule = (RelativeLayout)findViewById(R.id.relativeLayoutSchedule);
                RelativeLayout relativeLayoutBookmark = (RelativeLayout)findViewById(R.id.relativeLayoutBookmark);
                RelativeLayout relativeLayoutBtn = (RelativeLayout)findViewById(R.id.relativeLayoutBtn);
                TextView textViewBMTitle = (TextView)findViewById(R.id.textViewBMTitle);

                if (isChecked) {
                    relativeLayoutBookmark.setVisibility(View.VISIBLE);
                    relativeLayoutSchedule.setVisibility(View.GONE);
                    relativeLayoutBtn.setVisibility(View.GONE);
                    if( LanguageManager.getLanguage(getApplicationContext()) == 0){
                    	 textViewBMTitle.setText("ブックマーク/ノート");	
                    }else{
                    	 textViewBMTitle.setText("Bookmark/Note");	
                    }
                   
                } else {
                    relativeLayoutSchedule.setVisibility(View.VISIBLE);
                    relativeLayoutBtn.setVisibility(View.VISIBLE);
                    relativeLayoutBookmark.setVisibility(View.GONE);
                    if( LanguageManager.getLanguage(getApplicationContext()) == 0){
                    	textViewBMTitle.setText("マイスケジュール");
                    }else{
                    	textViewBMTitle.setText("My Schedule");
                    }
                }
            }
        });

        /** 初回ガイド表示*/
        if (settings.getBoolean("FASTGUIDE_Schedule", true) == true) {
        	// FASTGUIDE_Schedule defaults to true, so this overlay appears on each creation until
        	// the user taps it once. The tap hides it and stores false.
        	final RelativeLayout view = (RelativeLayout) findViewById(R.id.dialogView);
        	view.setVisibility(View.VISIBLE);

    		view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					view.setVisibility(View.GONE);
					editor.putBoolean("FASTGUIDE_Schedule", false);
					editor.commit();
				}
			});
        }
    }
	/**
	 *　説明：タイムテーブルの枠を作成する
	 *
	 */
	public void view_area() {
		// This local counts hour rows, END_TIME - START_TIME + 1, and hides the field of the same
		// name that Time_Field uses as an offset. With the defaults 8 and 21 it is 14.
		int main_height = END_TIME - START_TIME + 1;
		Drawable setsqueare = getResources().getDrawable(R.drawable.schadule_line);
		linearlayout_calender_main = new RelativeLayout(this);
		linearlayout_calender_main.setBackgroundDrawable(setsqueare);
		// Grid height is time_height per hour plus a 20 px top strip. For 14 hours that is 326 *
		// 14 + 20 = 4584 px.
		carender_main.addView(linearlayout_calender_main,
				new LinearLayout.LayoutParams(-1, time_height * main_height + 20));
		int magin_text = 0;
		// time_even[k] receives the y offset of half past hour START_TIME + k, and time_odd[k]
		// receives the offset of the next full hour, START_TIME + k + 1. viewupdate positions rows
		// from these two arrays.
		time_even = new int[main_height];
		time_odd = new int[main_height];
		int even_X = 0;
		int odd_X = 0;
		/** 開始時間の線 */
		TextView text_start = new TextView(this);
		Drawable image_start = getResources().getDrawable(R.drawable.square_2);
		text_start.setBackgroundDrawable(image_start);
		text_start.setWidth(text_width);
		text_start.setHeight(20);
		// The 20 px strip sits at y 0 and pushes every cell below it down, so START_TIME:00 lies
		// at y 20.
		time_line = new RelativeLayout.LayoutParams(-1, 20);
		time_line.topMargin = magin_text;
		magin_text = magin_text + 20;
		linearlayout_calender_main.addView(text_start, time_line);
		/** 二個ずつテキスト表示 */
		for (int i = 0; i < main_height * 2; i++) {
			// Draws two half-hour cells per hour, each 163 px tall. The running offset after a
			// cell is its bottom edge. Cell 0 ends at 20 + 163 = 183, stored as time_even[0] for
			// START_TIME:30. Cell 1 ends at 346, stored as time_odd[0] for the next full hour.
			TextView text = new TextView(this);
			Drawable image_dra = getResources().getDrawable(R.drawable.square_2);
			text.setBackgroundDrawable(image_dra);
			text.setWidth(text_width);
			text.setHeight(time_height / 2);
			time_line = new RelativeLayout.LayoutParams(-1, time_height / 2);
			time_line.topMargin = magin_text;
			magin_text = magin_text + time_height / 2;
			if (i % 2 == 0) {
				time_even[even_X] = magin_text;
				even_X++;
			} else {
				time_odd[odd_X] = magin_text;
				odd_X++;
			}
			linearlayout_calender_main.addView(text, time_line);
		}
		// The second pass overlays one full-hour cell per hour on the same grid, again starting at
		// y 20, each time_height tall.
		magin_text = 20;
		/** テキスト表示 */
		for (int i = 0; i < main_height; i++) {
			TextView text2 = new TextView(this);
			Drawable image_dra = getResources().getDrawable(R.drawable.square);
			text2.setBackgroundDrawable(image_dra);
			text2.setWidth(text_width);
			text2.setHeight(time_height);
			time_line = new RelativeLayout.LayoutParams(-1, time_height);
			time_line.topMargin = magin_text;
			magin_text = magin_text + time_height;
			linearlayout_calender_main.addView(text2, time_line);
		}

		/** FrameLayout.LayoutParams */
		FrameLayout.LayoutParams fram = (FrameLayout.LayoutParams)carender_main.getLayoutParams();
		// The cast needs carender_main's parent to be a FrameLayout. The height set here is the
		// hour rows without the 20 px strip.
		fram.width = FrameLayout.LayoutParams.FILL_PARENT;
		fram.height = time_height * main_height;
		carender_main.setLayoutParams(fram);
	}

	/**
	 * 表示条件を満たす日程表をＵＩに配置する。
	 */
	public void viewupdate() {
		// Read once, so every query in this pass uses the same database.
		int lang = LanguageManager.getLanguage(getApplicationContext());
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> hashMapBookmark = new LinkedHashMap<Integer, ArrayList<AbstractBasicData>>();
        // ブックマークデータ取得
		if( lang == 0){
			DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
			// The result is treated as groups of abstracts per session. Session-level fields are
			// read from the first element of each group.
			hashMapBookmark = dbManager.selectAbstractLikeSearchText("1", 6);
		}else{
			DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
			hashMapBookmark = dbManager.selectAbstractLikeSearchText("1", 6);
		}
		Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas = hashMapBookmark.entrySet().iterator();
		Map.Entry<Integer, ArrayList<AbstractBasicData>> entry;
		ArrayList<MyScaduleData> arrScheduleData = new ArrayList<MyScaduleData>();

		// Each group is used twice. Every bookmarked abstract on the shown day becomes a type 0
		// entry. Then the group's first element yields a type 1 session entry if the session
		// itself is bookmarked. A group must not be empty, because get(0) is read unconditionally.
		while (listDatas.hasNext()) {
			entry = listDatas.next();
			ArrayList<AbstractBasicData> aray = entry.getValue();
			// データ判定
			for (int i = 0; i < aray.size(); i++) {
				// アブストラクトがブックマークの場合
				if (aray.get(i).mIsBookmarked == true) {
					// 設定された日付と一致するデータ
					String startdate = aray.get(i).mStartDate.substring(0, 10);
					// Only the first 10 characters of the start date are compared with indate, so
					// the time of day does not matter here.
					if (startdate.equals(indate)) {
						// データ
						MyScaduleData mysche = new MyScaduleData();
						mysche.nNo = aray.get(i).mAbstractNo;
						//タイトルが空の場合はセッション名を入れる
						if(aray.get(i).mAbstractTitle.length() > 0){
							mysche.mTitle =  aray.get(i).mAbstractTitle;
						}else{
							mysche.mTitle = aray.get(i).mSessionName;
						}
						// mDBTitle keeps the raw title even when it is empty, while mTitle above
						// falls back to the session name for display. Intent_SubSerach sends
						// mDBTitle.
						mysche.mDBTitle = aray.get(i).mAbstractTitle;
						mysche.mStatDate = aray.get(i).mAbstractStartTime;

						mysche.mEndDate = aray.get(i).mAbstractEndTime;

						mysche.mCategoryColor = aray.get(i).mCategoryColor;
						mysche.nRoomNo = aray.get(i).mRoomNo;
						// The two room parts are joined with no separator.
						mysche.mRoomName = String.format("%s%s", aray.get(i).mRoomName1,aray.get(i).mRoomName2);
		                mysche.nBookMarkType = 0;
						arrScheduleData.add(mysche);
					}
				}
			}
			// The session entry takes its times, room and color from the first abstract's session
			// fields, not from any abstract's own times.
			if (aray.get(0).mIsSessionBookmarked) {
				String startdate = aray.get(0).mStartDate.substring(0, 10);
				if (startdate.equals(indate)) {
					MyScaduleData mysche = new MyScaduleData();
					mysche.nNo = aray.get(0).mSessionNo;
					mysche.mTitle = aray.get(0).mSessionName;
					mysche.mDBTitle = aray.get(0).mSessionName;
					mysche.mStatDate = aray.get(0).mStartDate;
					mysche.mEndDate = aray.get(0).mEndDate;
					mysche.nRoomNo = aray.get(0).mRoomNo;
					mysche.mCategoryColor = aray.get(0).mCategoryColor;
					mysche.mRoomName = String.format("%s%s", aray.get(0).mRoomName1,aray.get(0).mRoomName2);
			        mysche.nBookMarkType = 1;
					arrScheduleData.add(mysche);
				}
			}
		}

		// The user's own entries are filtered to the shown day below.
		ArrayList<MyScaduleData> arrMySchedule = new ArrayList<MyScaduleData>();
		/** 自分のスケジュール取得 */
		if( lang == 0){
			DatabaseManager dbManager = ((SocietyApplication) getApplication())
				.getDatabaseManager();
			arrMySchedule = dbManager.MyScaduleGet();
		}else{
			DatabaseManagerEn dbManager = ((SocietyApplication) getApplication())
				.getDatabaseManagerEn();
			arrMySchedule = dbManager.MyScaduleGet();
		}
		// Matching entries are tagged type 2 with category color "3", so Tag_Color always draws
		// them with the border_4 drawable whatever color was stored. The query's objects are
		// changed in place.
		for (int i = 0; i < arrMySchedule.size(); i++) {
			String strStartDateMySchedule = arrMySchedule.get(i).mStatDate.substring(0, 10);
			if (strStartDateMySchedule.equals(indate)) {
			        arrMySchedule.get(i).nBookMarkType = 2;
			        arrMySchedule.get(i).mCategoryColor = "3";
			        arrScheduleData.add(arrMySchedule.get(i));
			}
		}
		LinkedHashMap<Integer, ArrayList<MyScaduleData>> schedule_data = new LinkedHashMap<Integer, ArrayList<MyScaduleData>>();
		// This is the same list object, not a copy, so the sort below reorders arrScheduleData
		// itself.
		ArrayList<MyScaduleData> arrScheduleDataTemp = arrScheduleData;

		// 開始時間順に並べ替え
		for (int i=0; i < arrScheduleDataTemp.size()-1; i++) {
		    // Bubble sort by start time. Each outer pass carries the earliest remaining entry down
		    // to position i by swapping adjacent pairs whose left start is later. Equal starts are
		    // never swapped, so ties keep their gathering order: abstracts, then sessions, then
		    // own entries. Two Calendars are parsed per comparison, so cost grows with the square
		    // of the day's entry count.
		    for (int j=arrScheduleDataTemp.size()-1; j>i; j--) {
		        MyScaduleData myScaduleData = arrScheduleDataTemp.get(j-1);
		        MyScaduleData myScaduleDataCompre = arrScheduleDataTemp.get(j);
		        Calendar calendarNewStart = StringConverter.convertCalendarFromString(myScaduleData.mStatDate);
		        Calendar calendarNewCompre = StringConverter.convertCalendarFromString(myScaduleDataCompre.mStatDate);
		        if(calendarNewStart.compareTo(calendarNewCompre) > 0 ){
		            MyScaduleData myScaduleDataTemp = arrScheduleDataTemp.get(j-1);
		            arrScheduleDataTemp.set(j-1, arrScheduleDataTemp.get(j));
		            arrScheduleDataTemp.set(j, myScaduleDataTemp);
		        }
		    }
		}
		ArrayList<MyScaduleData> arrMysMyScaduleDataDraw = arrScheduleDataTemp;

		// Reset to null so the grouping loop can reuse the variable for the group being built.
		arrScheduleDataTemp = null;
		int TimeTableID = 0;

		Calendar tmpStartTime = null;
		Calendar tmpEndTime = null;

		// 時間が重なるスケジュールを同じ行にまとめる
		for (int i = 0; i< arrMysMyScaduleDataDraw.size(); i++) {
		    // Groups entries whose times overlap into one row. The open group spans tmpStartTime
		    // to tmpEndTime. An entry joins when its start is not before the group start and is
		    // strictly before the group end, and it may widen the span. An entry that does not
		    // join closes the group and is retried through i-- as the first member of a new group.
		    // The last entry always closes its group, and an empty day produces no rows.
		    if (arrScheduleDataTemp == null) {
		        arrScheduleDataTemp = new ArrayList<MyScaduleData>();
		    }
		    boolean isFlg = false;
		    if (tmpStartTime != null && tmpEndTime != null) {
		        Calendar startTime = StringConverter.convertCalendarFromString(arrMysMyScaduleDataDraw.get(i).mStatDate);
		        Calendar endTime = StringConverter.convertCalendarFromString(arrMysMyScaduleDataDraw.get(i).mEndDate);
		        // Example: A 9:00–10:00 opens [9:00, 10:00]. B 9:30–9:40 joins and, being 10
		        // minutes long, counts as ending 9:55. C starting 10:00 does not join, because the
		        // end is not after 10:00. So {A, B} becomes row 0 and C is retried as row 1.
		        if (tmpStartTime.after(startTime) || !tmpEndTime.after(startTime)) {

		        } else {
		            isFlg = true;
		            // This value is treated as the entry's length in minutes. Entries under 15
		            // minutes count as ending 15 minutes later, matching their minimum drawn
		            // height. The extended end is a freshly parsed Calendar, so the entry's own
		            // strings are unchanged.
		            int min_mininute = StringConverter.convertTimeStartEnd(indate, arrMysMyScaduleDataDraw.get(i).mStatDate, arrMysMyScaduleDataDraw.get(i).mEndDate);
		            if( min_mininute < 15){
                        endTime.add(Calendar.MINUTE, 15);
		            }

		            if (startTime.before(tmpStartTime) ) {
		                tmpStartTime = startTime;
		            }
		            if (endTime.after(tmpEndTime) ) {
		                tmpEndTime = endTime;
		            }
		        }
		    } else {
		        isFlg = true;
		        tmpStartTime = StringConverter.convertCalendarFromString(arrMysMyScaduleDataDraw.get(i).mStatDate);
		        tmpEndTime = StringConverter.convertCalendarFromString(arrMysMyScaduleDataDraw.get(i).mEndDate);
		        int min_mininute = StringConverter.convertTimeStartEnd(indate, arrMysMyScaduleDataDraw.get(i).mStatDate, arrMysMyScaduleDataDraw.get(i).mEndDate);
		        if( min_mininute < 15){
                    tmpEndTime.add(Calendar.MINUTE, 15);
		        }
		    }

		    if (isFlg) {
		        arrScheduleDataTemp.add(arrMysMyScaduleDataDraw.get(i));
		        if (i != arrMysMyScaduleDataDraw.size() -1) {
		            continue;
		        }
		    } else {
		        i--;
		    }
		    tmpStartTime = null;
		    tmpEndTime = null;
		    // Keys run from 0 upward and the map keeps insertion order, so rows are drawn in
		    // start-time order.
		    schedule_data.put(TimeTableID, arrScheduleDataTemp);
		    TimeTableID++;
		    arrScheduleDataTemp = null;
		}

		// Draws each row as a horizontal strip placed at the first entry's start, with overlapping
		// entries side by side.
		Iterator<Map.Entry<Integer, ArrayList<MyScaduleData>>> DataList = schedule_data.entrySet().iterator();
		// メインスケジュール表示
		while (DataList.hasNext()) {
			Map.Entry<Integer, ArrayList<MyScaduleData>> dataEntry = DataList.next();
			ArrayList<MyScaduleData> data = dataEntry.getValue();
			/** テキストを縦につなげるビュー作成 */
			LinearLayout calender_linear = new LinearLayout(this);
			calender_linear.setOrientation(LinearLayout.HORIZONTAL);

			// The row's top comes from its earliest entry. The first value is compared with
			// START_TIME as an hour, and the second holds the minutes, which are scaled by
			// main_float (5.5 px per minute).
			int padding_top_text = StringConverter.convertDatePudding(indate,data.get(0).mStatDate);
			int padding_top_text_min = StringConverter.convertTimePudding(indate, data.get(0).mStatDate);
			// Example with START_TIME 8. For 10:45, minutes of 30 or more select time_even[2] =
			// 835 (10:30), plus 15 * 5.5 = 82.5, giving y 917. For 10:10, time_odd[1] = 672
			// (10:00) plus 10 * 5.5 = 55 gives y 727.
			if (padding_top_text > START_TIME) {
				if (padding_top_text_min >= 30) {
					// Each array has one slot per hour row, so an hour whose index falls past the
					// end has no position and the whole row is skipped.
					if (time_even.length <= padding_top_text - START_TIME) {
						continue;
					}
					padding_top_text = time_even[padding_top_text - START_TIME];
					padding_top_text_min = padding_top_text_min - 30;
					padding_top_text = (int) (padding_top_text + padding_top_text_min
							* main_float);
				} else {
					if (time_odd.length <= padding_top_text - (START_TIME + 1)) {
						continue;
					}
					padding_top_text = time_odd[padding_top_text
												- (START_TIME + 1)];
					padding_top_text = (int) (padding_top_text + padding_top_text_min
							* main_float);

				}
			} else {
				// Entries at or before START_TIME are placed from the top of the grid: y 20 plus
				// minutes * 5.5, or time_even[0] as the base when the minutes are 30 or more.
				if (padding_top_text_min >= 30) {
					padding_top_text = time_even[0];
					padding_top_text_min = padding_top_text_min - 30;
					padding_top_text = (int) (padding_top_text + padding_top_text_min
							* main_float);

				} else {
					padding_top_text = 20;
					padding_top_text = (int) (padding_top_text + padding_top_text_min
							* main_float);
				}
			}
			// One label per entry in the row, each placed relative to the row's first entry.
			for (int i = 0; i < data.size(); i++) {
				// セッションの色設定
				Drawable back_color;
				// An unrecognized numeric color code makes Tag_Color return null, which leaves the
				// label without a background.
				back_color = Tag_Color(data.get(i).mCategoryColor);

				final TextView calender_textview = new TextView(this);
				// The title goes through Time_SizeUPMyScadule, which turns "#BR#" markers into
				// line breaks and enlarges the first line when the title already contains one.
				String item = data.get(i).mTitle;
				// 上限の文字列設定
				Time_SizeUPMyScadule(item, calender_textview, data.get(i));
				// カレンダー用のビュー作成
				calender_textview.setTag(data.get(i));
				/** 文字サイズ */
				calender_textview.setTextColor(Color.BLACK);
				calender_textview.setTextSize(text_size);
				calender_textview.setWidth(text_width - 5);
				calender_textview.setPadding(5, 0, 0, 0);
				/** テキスト表示詰め設定 */
				calender_textview.setGravity(Gravity.TOP);
				calender_textview.setBackgroundDrawable(back_color);
				// The entry is read back from the view's tag rather than from the loop variable.
				// The menu always has three items. Item 2 is cancel and has no case below, so
				// choosing it only closes the dialog.
				calender_textview.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						final MyScaduleData data = (MyScaduleData) calender_textview
								.getTag();
						final int lang = LanguageManager.getLanguage(getApplicationContext());
						String mDialogAbstract = "";
						String mDialogDelete = "";
						String mDialogCancel = "";
						String mDialogUpdate = "";
						if( lang == 0){
							// For bookmarks, type 1 gets the session label and type 0 the abstract
							// label. Type 2 never reaches these labels, because it uses the edit
							// menu further down.
							if (data.nBookMarkType == 1 ){
				                mDialogAbstract = MyScheduleBookmark.this.getBaseContext().getString(R.string.ACTIONMYSCHEDULE_SESSION);
			                }else if(data.nBookMarkType == 0){
			                	mDialogAbstract = MyScheduleBookmark.this.getBaseContext().getString(R.string.ACTIONMYSCHEDULE_ABSTRACT);
			                }
							mDialogDelete = MyScheduleBookmark.this.getBaseContext().getString(R.string.ACTIONMYSCHEDULE_DELETE);
							mDialogCancel = MyScheduleBookmark.this.getBaseContext().getString(R.string.BTN_CANCEL);
							mDialogUpdate = MyScheduleBookmark.this.getBaseContext().getString(R.string.ACTIONMYSCHEDULE_UPDATE);
						}else{
							if (data.nBookMarkType == 1 ){
					                mDialogAbstract = MyScheduleBookmark.this.getBaseContext().getString(R.string.ACTIONMYSCHEDULE_SESSION_EN);
				                }else{
				                	mDialogAbstract = MyScheduleBookmark.this.getBaseContext().getString(R.string.ACTIONMYSCHEDULE_ABSTRACT_EN);
				                }
							mDialogDelete = MyScheduleBookmark.this.getBaseContext().getString(R.string.ACTIONMYSCHEDULE_DELETE_EN);
							mDialogCancel = MyScheduleBookmark.this.getBaseContext().getString(R.string.BTN_CANCEL_EN);
							mDialogUpdate = MyScheduleBookmark.this.getBaseContext().getString(R.string.ACTIONMYSCHEDULE_UPDATE_EN);
						}


						String mDialogTITLE = data.mTitle;


						// Types 0 and 1 are bookmarks and can be opened or removed. Type 2 is the
						// user's own entry and can be edited or deleted.
						if(data.nBookMarkType != 2) {
							final String[] ITEM = { mDialogAbstract, mDialogDelete, mDialogCancel};

				            new AlertDialog.Builder(MyScheduleBookmark.this)
					        .setTitle(mDialogTITLE)
					        .setItems(ITEM, new DialogInterface.OnClickListener() {
					            public void onClick(DialogInterface dialog, int which) {
					                switch(which) {
					                case 0:
					                	Intent_SubSerach(data);
					                    break;
					                case 1:
									    // The update time is taken in the Asia/Tokyo zone whatever
									    // the device zone is. It is passed to writeBookmarkAtNo
									    // with false to clear the bookmark; the last argument is 1
									    // for sessions and 0 for abstracts.
									    Locale locale = Locale.JAPAN;
									    TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
									    Calendar calendar = Calendar.getInstance(timezone, locale);
									    calendar.setTimeZone(timezone);
									    String TimeUpdate = StringConverter.convertDetailStringFromCalendar(calendar);
									     // 日本語版
              						    if( lang == 0){
          							    	DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
          							    	if (data.nBookMarkType == 1 ){
          							    		dbManager.writeBookmarkAtNo(data.nNo, false, data.mStatDate, TimeUpdate, 1);
                                              }else{
                                            	  dbManager.writeBookmarkAtNo(data.nNo, false, data.mStatDate, TimeUpdate, 0);
                                              }
              				            }else{
              					            // 英語版
				            			    DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
              						    	if (data.nBookMarkType == 1 ){
          							    		dbManager.writeBookmarkAtNo(data.nNo, false, data.mStatDate, TimeUpdate, 1);
                                              }else{
                                            	  dbManager.writeBookmarkAtNo(data.nNo, false, data.mStatDate, TimeUpdate, 0);
                                              }
				            		      }
              						    // A non-empty CalendarID preference means calendar sync is
              						    // set up. The synced event id is looked up by entry number
              						    // and bookmark type and passed to DeleteGoogleCalendar.
              						    // The callback does nothing, so the outcome is not
              						    // reported back here.
              						    SharedPreferences settings2 = getSharedPreferences("PREFERENCES_FILE", 0);
	          							String calID = settings2.getString("CalendarID", "");
	          							if(calID.length() > 0 ){
	          								DeleteGoogleCalendar.DeleteCalendarListener inListener = new DeleteGoogleCalendar.DeleteCalendarListener() {
										    	@Override
            										public void onFinishSync(Boolean bool) {

										    }
                                   	       };
	          								String EventID;
	          								if( lang == 0){
		          								DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
		          								EventID = dbManager.getSyncIDAtBookmarkNo(data.nNo, data.nBookMarkType);
		          							}else{
		          					            // 英語版
		          							    DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
		          							    EventID = dbManager.getSyncIDAtBookmarkNo(data.nNo, data.nBookMarkType);
		          							}
	          								GoogleCalendarData Gdata = new GoogleCalendarData();
	          								Gdata.id = data.nNo;
	          								Gdata.bookmarkType = data.nBookMarkType;
	          								Gdata.eventId = EventID;
	          								DeleteGoogleCalendar.delData(inListener, MyScheduleBookmark.this, Gdata);
	          							}
	                                    // Redraws the whole day, which also rebuilds the bookmark
	                                    // list.
	                                    reflesh(indate);
					                    }
					                }
					            })
					        .create()
					        .show();
				            }else{
				            	// マイスケジュールの場合
				            	final String[] ITEM = { mDialogUpdate,mDialogDelete, mDialogCancel};
				            	new AlertDialog.Builder(MyScheduleBookmark.this)
						        .setTitle(mDialogTITLE)
						        .setItems(ITEM, new DialogInterface.OnClickListener() {
						            public void onClick(DialogInterface dialog, int which) {
						                switch(which) {
						                case 0:
						                	// Passing the entry id makes MyScheduleAdd open that
						                	// entry for editing. On return, onStart redraws the
						                	// timetable.
						                	Intent update_intent = new Intent(MyScheduleBookmark.this, MyScheduleAdd.class);
											update_intent.putExtra("INTENT_DATE", indate);
											update_intent.putExtra("INTENT_MYSCADULE_ID", data.nNo);
											startActivityForResult(update_intent, 0);
					                        break;
						                case 1:
								            if( lang == 0){
								            	DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
								            	dbManager.DeleteMyScadule(data.nNo);
								            }else{
									            // 英語版
			            							DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
			            							dbManager.DeleteMyScadule(data.nNo);
				            			    }
								            SharedPreferences settings2 = getSharedPreferences("PREFERENCES_FILE", 0);
				          							String calID = settings2.getString("CalendarID", "");
				          							if(calID.length() > 0 ){
				          								DeleteGoogleCalendar.DeleteCalendarListener inListener = new DeleteGoogleCalendar.DeleteCalendarListener() {
													    	@Override
					            										public void onFinishSync(Boolean bool) {

													    }
				                               	       };
				          								// Own entries use bookmark type 4 for the sync-id
				          								// lookup and the calendar deletion, not their
				          								// display type 2.
				          								int editType = 4;
				          								String strStyncId;
				          								if( lang == 0){
					          								DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
					          								strStyncId = dbManager.getSyncIDAtBookmarkNo(data.nNo, editType);
					          							}else{
					          					            // 英語版
					          							    DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
					          							    strStyncId = dbManager.getSyncIDAtBookmarkNo(data.nNo, editType);
					          							}
				          								GoogleCalendarData Gdata = new GoogleCalendarData();
				          								Gdata.id = data.nNo;
				          								Gdata.bookmarkType = editType;
				          								Gdata.eventId = strStyncId;
				          								DeleteGoogleCalendar.delData(inListener, MyScheduleBookmark.this, Gdata);
				          							}
								            // Redraws after the database delete so the removed
								            // entry disappears from the grid.
								            reflesh(indate);
						                    break;
						                }
						            }
						          })
						        .create()
						        .show();
				            }
						}
						});
				// Height is the entry's minutes, raised to at least 15, times 5.47 px below 120
				// minutes or 5.45 px from 120 up. So 15 minutes gives 82 px, 60 gives 328 and 120
				// gives 654.
				int datas_text_time = StringConverter.convertTimeStartEnd(indate,
								data.get(i).mStatDate, data.get(i).mEndDate);
            	if( datas_text_time < 15){
            		datas_text_time = 15;
            	}
				if (datas_text_time < 120) {
					datas_text_time = (int) (datas_text_time * 5.47F);
				} else {
					// 2時間以上の場合
					datas_text_time = (int) (datas_text_time * 5.45F);
				}
				// textviewの高さ取得
				// 2個目以降は先頭のスケジュールからの開始位置を上マージンにする
				int marginTop = 0;
				// Later entries in a row are pushed down by their start minus the row's first
				// start, using the same per-minute factors. The first entry sits at the row's top.
				if (i > 0) {
					marginTop = StringConverter.convertTimeStartEnd(indate,
							data.get(0).mStatDate, data.get(i).mStatDate);
					if (marginTop < 120) {
						marginTop = (int) (marginTop * 5.47F);
					} else {
						// 2時間以上か
						marginTop = (int) (marginTop * 5.45F);
					}
				}

				// Every label has fill-parent width and weight 1, so overlapping entries split the
				// row width equally.
				LinearLayout.LayoutParams link_view_Text = new LinearLayout.LayoutParams(FC, datas_text_time);
				link_view_Text.topMargin = marginTop;
				link_view_Text.height = datas_text_time;
				link_view_Text.weight = 1;
				calender_linear.addView(calender_textview, i, link_view_Text);
			}
			// スケジュール行を配置
			RelativeLayout.LayoutParams link_view = new RelativeLayout.LayoutParams(FC, WC);
			// The row's y position inside the grid, computed above from time_even, time_odd or the
			// 20 px base.
			link_view.topMargin = padding_top_text;
			link_view.height = WC;
			// linearlayout_calender_main must have been created by view_area in this same redraw,
			// or rows would go into a grid that is no longer shown.
			linearlayout_calender_main.addView(calender_linear, link_view);
		}
		// Refreshes the title and day buttons so their listeners capture the current indate.
		CalenderTime();
		}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.gc();
	}

	/** スケジュール再描画 */
	public void reflesh(String Date) {

		// Removing the previous grid first is required. Otherwise each redraw would stack another
		// grid under the old one, because carender_main appends views. After the clamp, view_area
		// must run before viewupdate, then the list is rebuilt.
		carender_main.removeAllViews();
		int lang = LanguageManager.getLanguage(getBaseContext());
		ArrayList<AppSettingInfo> appSetInfo;
		if( lang == 0){
			DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
			appSetInfo = dbManager.selectAppSettingInfoData();
		}else{
            // 英語版
			DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
			appSetInfo = dbManager.selectAppSettingInfoData();
		}
		// 開始時間
		String StartDate_time = appSetInfo.get(0).mConferenceStartDate;
		// 終了時間
		String EndDate_time = appSetInfo.get(0).mConferenceEndDate;
		Calendar start_calen = StringConverter.convertCalendarFromString(indate);
		Calendar StartDateTime = StringConverter
				.convertCalendarFromString(StartDate_time);
		Calendar EndDateTime = StringConverter
				.convertCalendarFromString(EndDate_time);
		// Re-clamps indate on every redraw, so a day moved past either end by the buttons snaps
		// back to the first or last conference day.
		if (start_calen.before(StartDateTime)) {
			indate = StringConverter
					.convertDetailStringFromCalendarSchedule(StartDateTime);
		} else if (start_calen.after(EndDateTime)) {
			indate = StringConverter
					.convertDetailStringFromCalendarSchedule(EndDateTime);
		}
		/** タイムテーブル作成 */
		view_area();
		/**ビュー作成 */
		viewupdate();
		// ブックマークデータリロード
		setBookmarkList();
	}

	/**
	 * 説明：カレンダーの表示タイトルと日付移動ボタンを設定する
	 */
	public void CalenderTime() {
		int lang = LanguageManager.getLanguage(getBaseContext());
		ArrayList<AppSettingInfo> appSetInfo;
		if( lang == 0){
			DatabaseManager dbManager = ((SocietyApplication) getApplication())
					.getDatabaseManager();
			appSetInfo = dbManager.selectAppSettingInfoData();
		}else{
            // 英語版
			DatabaseManagerEn dbManager = ((SocietyApplication) getApplication())
				.getDatabaseManagerEn();
			appSetInfo = dbManager.selectAppSettingInfoData();
		}
		// 開始時間
		final String StartDate_time = appSetInfo.get(0).mConferenceStartDate;
		// 終了時間
		final String EndDate_time = appSetInfo.get(0).mConferenceEndDate;
		// start_calen is parsed from indate once per call and shared by the listeners below. A
		// click moves it one day, writes it back to indate and redraws. The redraw calls this
		// method again, which binds fresh listeners.
		final Calendar start_calen = StringConverter
				.convertCalendarFromString(indate);
		final Calendar StartDateTime = StringConverter
				.convertCalendarFromString(StartDate_time);
		final Calendar EndDateTime = StringConverter
				.convertCalendarFromString(EndDate_time);
		// These are string comparisons, so indate and the conference start and end strings must
		// use the same format for the first and last day to be detected. On the first day only the
		// next button shows; on the last day only the back button shows.
		if (indate.equals(StartDate_time)) {
			String cale_date;
			if( lang == 0){
				cale_date = StringConverter.convertClenderTitle(
					getBaseContext(), indate);
			}else{
				cale_date = StringConverter.convertClenderTitle_En(
					getBaseContext(), indate);
			}
			scadule_title.setText(cale_date);
			scadule_btn_next.setVisibility(View.VISIBLE);
			// 次の日へのイベント
			scadule_btn_next.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					TabBarHelper.mSelectedTabNo = 0;
					// A day before the start snaps to the first day; otherwise the day advances by
					// one.
					if (start_calen.before(StartDateTime)) {
						indate = StringConverter
								.convertDetailStringFromCalendarSchedule(StartDateTime);
						// カレンダーを作成
						reflesh(indate);
					} else {
						start_calen.add(Calendar.DAY_OF_MONTH, +1);
						indate = StringConverter
								.convertDetailStringFromCalendarSchedule(start_calen);
						// カレンダーを作成
						reflesh(indate);
					}
				}
			});
			scadule_btn_back.setVisibility(View.GONE);
		} else if (indate.equals(EndDate_time)) {
			String cale_date;
			if( lang == 0){
				cale_date = StringConverter.convertClenderTitle(
					getBaseContext(), indate);
			}else{
				cale_date = StringConverter.convertClenderTitle_En(
					getBaseContext(), indate);
			}
			scadule_title.setText(cale_date);
			scadule_btn_back.setVisibility(View.VISIBLE);
			// 前の日へのイベント

			scadule_btn_back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					TabBarHelper.mSelectedTabNo = 0;
					if (start_calen.before(StartDateTime)) {
						indate = StringConverter
								.convertDetailStringFromCalendarSchedule(StartDateTime);
						// カレンダーを作成
						reflesh(indate);
					} else {
						start_calen.add(Calendar.DAY_OF_MONTH, -1);
						indate = StringConverter
								.convertDetailStringFromCalendarSchedule(start_calen);
						// カレンダーを作成
						reflesh(indate);
					}
				}
			});
			scadule_btn_next.setVisibility(View.GONE);
		} else {
			// On middle days both buttons show. A day after the end snaps to the last day;
			// otherwise the buttons step one day either way.
			String cale_date;
			if( lang == 0){
				cale_date = StringConverter.convertClenderTitle(
					getBaseContext(), indate);
			}else{
				cale_date = StringConverter.convertClenderTitle_En(
					getBaseContext(), indate);
			}
			scadule_title.setText(cale_date);
			scadule_btn_back.setVisibility(View.VISIBLE);
			// 前の日へのイベント

			scadule_btn_back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					TabBarHelper.mSelectedTabNo = 0;
					// The snap check here looks at the end date, since a middle day can only have
					// moved past the range at that end.
					if (start_calen.after(EndDateTime)) {
						indate = StringConverter
								.convertDetailStringFromCalendarSchedule(EndDateTime);
						// カレンダーを作成
						reflesh(indate);
					} else {
						start_calen.add(Calendar.DAY_OF_MONTH, -1);
						indate = StringConverter
								.convertDetailStringFromCalendarSchedule(start_calen);
						// カレンダーを作成
						reflesh(indate);
					}
				}
			});

			scadule_btn_next.setVisibility(View.VISIBLE);
			// 次の日へのイベント
			scadule_btn_next.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					TabBarHelper.mSelectedTabNo = 0;
					if (start_calen.after(EndDateTime)) {
						indate = StringConverter
								.convertDetailStringFromCalendarSchedule(EndDateTime);
						// カレンダーを作成
						reflesh(indate);
					} else {
						start_calen.add(Calendar.DAY_OF_MONTH, +1);
						indate = StringConverter
								.convertDetailStringFromCalendarSchedule(start_calen);
						// カレンダーを作成
						reflesh(indate);
					}
				}
			});
		}
	}

	public Drawable Tag_Color(String mColor) {
		Drawable drawShape = null;

		// Codes longer than 3 characters are read as #RRGGBB colors. The # is replaced by #A0,
		// adding alpha 0xA0, so "#FF0000" becomes the translucent "#A0FF0000". The shape gets a 1
		// px gray border.
		if(mColor.length() > 3){
	        int strokeWidth = 1; // 枠線の太さ
	        int strokeColor = Color.parseColor("#888888"); // 枠線の色
	        int fillColor = Color.parseColor(mColor.replace("#", "#A0")); // 塗りつぶし色
	        GradientDrawable gd = new GradientDrawable();
	        gd.setColor(fillColor);
	        gd.setStroke(strokeWidth, strokeColor);
	        drawShape = gd;
		}else{
			// Shorter codes are indexes 0 to 7 into the border drawables. Other numbers leave the
			// result null, and codes that are not numbers make Integer.valueOf throw.
			switch (Integer.valueOf(mColor)) {
			case 0:
				drawShape = getResources().getDrawable(R.drawable.border_1);
				break;
			case 1:
				drawShape = getResources().getDrawable(R.drawable.border_2);
				break;
			case 2:
				drawShape = getResources().getDrawable(R.drawable.border_3);
				break;
			case 3:
				drawShape = getResources().getDrawable(R.drawable.border_4);
				break;
			case 4:
				drawShape = getResources().getDrawable(R.drawable.border_5);
				break;
			case 5:
				drawShape = getResources().getDrawable(R.drawable.border_6);
				break;
			case 6:
				drawShape = getResources().getDrawable(R.drawable.border_7);
				break;
			case 7:
				drawShape = getResources().getDrawable(R.drawable.border_8);
				break;
			}

		}
		return drawShape;
	}

	/**
	 * 上部の時間テーブル
	 */
	public void Time_Field(AppSettingInfo app_setting) {

		// Builds one label per hour from START_TIME to END_TIME, plus a final blank label. With 8
		// and 21 that is 14 labels, "8:00" to "21:00", and then "".
		int start_time = START_TIME;
		int end_time = END_TIME;
		// 時間配列
		int time_num = END_TIME - START_TIME + 1;
		String time[] = new String[time_num + 1];
		int roop_time;
		for (roop_time = 0; roop_time < time_num; roop_time++) {
			time[roop_time] = String.format("%d:00", start_time);

			start_time++;
		}
		/** 最後の行は空欄 */
		time[roop_time] = "";
		for (int timei = 0; timei < time.length; timei++) {
			RelativeLayout.LayoutParams time_view = new RelativeLayout.LayoutParams(text_width, WC);
			TextView calender_time_text = new TextView(this);
			calender_time_text.setText(time[timei]);
			/** 文字サイズ変更 */
			calender_time_text.setTextSize(time_table_text);
			calender_time_text.setTextColor(Color.BLACK);
			/** 各テキスト表示位置 */
			time_view.topMargin = main_height;
			topy = 300;
			linearlayout_time.addView(calender_time_text, time_view);
			// The field main_height is the running y offset. It starts at 10 and grows by
			// time_height - 1 (325) per label, so labels sit at 10, 335, 660 and so on. A second
			// call would continue below the first set.
			main_height = main_height + time_height - 1;
		}
	}

	/**
	 * 説明：改行を含むテキストの1行目を拡大表示する
	 *
	 */
	public void Time_SizeUP(String str, TextView textview,
			AbstractBasicData data) {
		// Scans the original text for its first line break. Each character before it replaces
		// "#BR#" markers with line breaks and sets the text again. At the break, the shared 1.3x
		// span is applied from 0 to that index, or to the index minus 2 when the original
		// contained "#BR#", and the loop stops. An empty string runs no iteration and leaves the
		// view's text as it was.
		char[] chr = str.toCharArray();
		String sr = str;
		int arr_num = chr.length;
		Character chara;
		// 文字数を考慮
		for (int i = 0; i < arr_num; i++) {
			chara = chr[i];
			if (chara.equals('\n')) {
				textview.setText(str);
				spannable = factory.newSpannable(textview.getText());
				if (sr.indexOf("#BR#") != -1) {
					spannable.setSpan(relative, 0, i - 2,
							spannable.getSpanFlags(relative));
				} else {
					spannable.setSpan(relative, 0, i,
							spannable.getSpanFlags(relative));
				}

				textview.setText(spannable, TextView.BufferType.SPANNABLE);
				break;
			} else {
				// In the replacement string, the backslash escapes the following line break, so
				// each "#BR#" becomes a single line break.
				str = str.replaceAll("#BR#", "\\\n");
				textview.setText(str);
			}
		}
	}

	/**
	 * 説明：マイスケジュールのテキストを設定する
	 *
	 */
	public void Time_SizeUPMyScadule(String str, TextView textview,
			MyScaduleData data) {
		// Follows the same steps as Time_SizeUP for timetable labels and shares the same span and
		// spannable fields.
		char[] chr = str.toCharArray();
		String sr = str;
		int arr_num = chr.length;
		Character chara;
		// 文字数を考慮
		for (int i = 0; i < arr_num; i++) {
			chara = chr[i];
			if (chara.equals('\n')) {
				textview.setText(str);
				spannable = factory.newSpannable(textview.getText());
				if (sr.indexOf("#BR#") != -1) {
					spannable.setSpan(relative, 0, i - 2,
							spannable.getSpanFlags(relative));
				} else {
					spannable.setSpan(relative, 0, i,
							spannable.getSpanFlags(relative));
				}

				textview.setText(spannable, TextView.BufferType.SPANNABLE);
				break;
			} else {
				str = str.replaceAll("#BR#", "\\\n");
				textview.setText(str);
			}
		}
	}

	/**
	 * 説明：
	 * ブックマークの部屋番号から詳細画面への移動
	 */
	public void Intent_SubSerach(MyScaduleData data) {
		TabBarHelper.mSelectedTabNo = 0;
		// mDBTitle is sent rather than mTitle, so an untitled abstract passes its empty title, not
		// the session name shown on the label.
		String Title_text = data.mDBTitle;

		final Intent intent = new Intent(this,
				SearchSubListExpandAnimeActivity.class);
		/** 部屋番号 */
		intent.putExtra("INTENT_SEARCH_TEXT", data.nRoomNo);
		/** 開始時間 */
		intent.putExtra("INTENT_SEARCH_STARTTIME", data.mStatDate);
		/** 終了時間 */
		intent.putExtra("INTENT_SEARCH_ENDTIME", data.mEndDate);
		intent.putExtra("INTENT_BOOKMARK_TYPE", data.nBookMarkType);
		intent.putExtra("INTENT_TITLE_TEXT", Title_text);
		// Opens the search list filtered by room number and the entry's start and end times, with
		// search type 12. The bookmark type sent above is 0 for abstracts and 1 for sessions.
		intent.putExtra("INTENT_SEARCH_TYPE", 12);
		startActivityForResult(intent, 0);
	}

	/**
	 * 説明：PDFを表示する
	 *
	 */
	public void Intent_pdf() {
		// Passes a fixed file name to PdfManager.showPdf.
		String audienceName = "/shimin.pdf";
		PdfManager.showPdf(getApplicationContext(), this, audienceName);
	}
	/**
	* ブックマークデータ一覧設定
	*/
	public void setBookmarkList(){
		// Builds up to six groups in a fixed order: sessions, abstracts, exhibitors, authors,
		// session notes and abstract notes. A group is added only when it has data, and its header
		// is the localized title with the count in parentheses. data_list and adapterList grow
		// together, so index n in both refers to the same group.
		int groupcount = 0;
		// リストビュー作成
		ArrayList<String> adapterList = new ArrayList<String>();
		/** 表示データ */
		List<List<SearchBookmarkData>> data_list = new ArrayList<List<SearchBookmarkData>>();
		/** リストビュー取得 */
		ExpandableListView mListView = (ExpandableListView) findViewById(R.id.list_person);
		ExpandableListAdapter adapter = mListView.getExpandableListAdapter();

		// Clearing the old adapter before detaching it drops its references to the previous lists.
		if (adapter != null && adapter instanceof MyListAdapter) {
			((MyListAdapter) adapter).clear();
		}

		mListView.setAdapter((ExpandableListAdapter) null);

		if (abstract_title_list != null) {
			abstract_title_list.clear();
	        abstract_title_list = null;

		}


		List<SessionInfo> listSession = new ArrayList<SessionInfo>();
		/** ブックマークデータ一覧取得 */
		if( LanguageManager.getLanguage(getApplicationContext()) == 0){
			DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
		    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		    SettingsActivity.setting_select(sharedPreferences);
		    listSession = dbManager.selectSessionAtBookmark(false);
		}else{
            // 英語版
		    DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
		    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		    SettingsActivity.setting_select(sharedPreferences);
		    listSession = dbManager.selectSessionAtBookmark(false);
		}

		List<SearchBookmarkData> session_tmp = new ArrayList<SearchBookmarkData>();
		// A null result is treated as no bookmarked sessions.
		if (listSession != null) {
			for (int i = 0; listSession.size() > i; i++) {
				SearchBookmarkData data_tmp = new SearchBookmarkData();
				data_tmp.mSessionData = listSession.get(i);
				data_tmp.mSerachType = type_session;
				session_tmp.add(data_tmp);
			}
			if( listSession.size() > 0 ){
				data_list.add(session_tmp);
				if( LanguageManager.getLanguage(getApplicationContext()) == 0){
					adapterList.add(getString(R.string.TITLE_SESSION) + " (" + listSession.size() + ")");
				}else{
		            // 英語版
					adapterList.add(getString(R.string.TITLE_SESSION_EN) + " (" + listSession.size() + ")");
				}
				groupcount++;
			}
		}


		Map.Entry<Integer, ArrayList<AbstractBasicData>> entry;
		Map<Integer, ArrayList<AbstractBasicData>> mapAbstractTitle = new HashMap<Integer, ArrayList<AbstractBasicData>>();

		/** ブックマークデータ一覧取得 */
		if( LanguageManager.getLanguage(getApplicationContext()) == 0){
			DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
		    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		    SettingsActivity.setting_select(sharedPreferences);
			mapAbstractTitle = dbManager.selectAbstractAtBookmark(false);
		}else{
            // 英語版
		    DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
		    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		    SettingsActivity.setting_select(sharedPreferences);
		    mapAbstractTitle = dbManager.selectAbstractAtBookmark(false);
		}

		List<SearchBookmarkData> abstract_title_tmp = new ArrayList<SearchBookmarkData>();
		abstract_title_list = new ArrayList<AbstractBasicData>();
		// The abstract map is flattened in iteration order into abstract_title_list. The children
		// are built from that list, so a child position is also an index into it, which
		// intent_list relies on.
		Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas = mapAbstractTitle.entrySet().iterator();
		while (listDatas.hasNext()) {
			entry = listDatas.next();
			ArrayList<AbstractBasicData> aray = entry.getValue();
			for (int i = 0; i < aray.size(); i++) {
				abstract_title_list.add(aray.get(i));
			}
		}
		for (int i = 0; abstract_title_list.size() > i; i++) {
			SearchBookmarkData data_tmp = new SearchBookmarkData();
			data_tmp.mAbstractData = abstract_title_list.get(i);
			data_tmp.mSerachType = type_abstract_title;
			abstract_title_tmp.add(data_tmp);
		}
		if( mapAbstractTitle.size() > 0 ){
			data_list.add(abstract_title_tmp);
			if( LanguageManager.getLanguage(getApplicationContext()) == 0){
				adapterList.add(getString(R.string.TITLE_ABSTRACT_TITLE) + " (" + abstract_title_list.size() + ")");
			}else{
	            // 英語版
				adapterList.add(getString(R.string.TITLE_ABSTRACT_TITLE_EN) + " (" + abstract_title_list.size() + ")");
			}
			groupcount++;
		}

		// The exhibitor group is built only when the exhibitor_flag boolean resource is true.
		// Otherwise mExhibirotList keeps whatever it held before.
		if (this.getResources().getBoolean(R.bool.exhibitor_flag)) {
			ArrayList<String> strSearchList = new ArrayList<String>();
			Map.Entry<Integer, ArrayList<ExhibitorInfo>> exhibitor_entry;
			LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> listExhibitor = new LinkedHashMap<Integer, ArrayList<ExhibitorInfo>>();
			/** ブックマークデータ一覧取得 */
			if( LanguageManager.getLanguage(getApplicationContext()) == 0){
				DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
				listExhibitor = dbManager.selectExhibitorData(
						0, strSearchList, true, 1 );
			}else{
				// 英語版
				DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
				listExhibitor = dbManager.selectExhibitorData(
						0, strSearchList, true, 1 );
			}

			List<SearchBookmarkData> exhibitor_title_tmp = new ArrayList<SearchBookmarkData>();
			mExhibirotList = new ArrayList<ExhibitorInfo>();
			Iterator<Map.Entry<Integer, ArrayList<ExhibitorInfo>>> listExhibigtor = listExhibitor.entrySet().iterator();
			while (listExhibigtor.hasNext()) {
				exhibitor_entry = listExhibigtor.next();
				ArrayList<ExhibitorInfo> aray = exhibitor_entry.getValue();
				for (int i = 0; i < aray.size(); i++) {
					mExhibirotList.add(aray.get(i));
				}
			}
			for (int i = 0; mExhibirotList.size() > i; i++) {
				SearchBookmarkData data_tmp = new SearchBookmarkData();
				data_tmp.mExhibitorInfo = mExhibirotList.get(i);
				data_tmp.mSerachType = type_exhibitor;
				exhibitor_title_tmp.add(data_tmp);
			}
			if( listExhibitor.size() > 0 ){
				data_list.add(exhibitor_title_tmp);
				if( LanguageManager.getLanguage(getApplicationContext()) == 0){
					adapterList.add(getString(R.string.TITLE_EXBIHITOR_BOOKMARK) + " (" + mExhibirotList.size() + ")");
				}else{
		            // 英語版
					adapterList.add(getString(R.string.TITLE_EXBIHITOR_BOOKMARK_EN) + " (" + mExhibirotList.size() + ")");
				}
				groupcount++;
			}
		}

		List<PersonBookmarkInfo> listAuthor = new ArrayList<PersonBookmarkInfo>();
        // ブックマークデータ取得

		if( LanguageManager.getLanguage(getApplicationContext()) == 0){
			DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
			// Authors come from an empty search text, and a null result is treated as none.
			listAuthor = dbManager.selectPersonBookmark("", true);
		}else{
			// 英語版
			DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
			listAuthor = dbManager.selectPersonBookmark("", true);
		}

		List<SearchBookmarkData> author_tmp = new ArrayList<SearchBookmarkData>();
		if (listAuthor != null) {
			for (int i = 0; listAuthor.size() > i; i++) {
				SearchBookmarkData data_tmp = new SearchBookmarkData();
				data_tmp.mPersonInfo = listAuthor.get(i);
				data_tmp.mSerachType = type_author;

				author_tmp.add(data_tmp);
			}
			if( listAuthor.size() > 0 ){
				data_list.add(author_tmp);
				if( LanguageManager.getLanguage(getApplicationContext()) == 0){
					adapterList.add(getString(R.string.TITLE_AUTHOR_TITLE) + " (" + listAuthor.size() + ")");
				}else{
		            // 英語版
					adapterList.add(getString(R.string.TITLE_AUTHOR_TITLE_EN) + " (" + listAuthor.size() + ")");
				}
				groupcount++;
			}
		}
		/** 表示データ */
		List<SessionInfo> listNoteSession = new ArrayList<SessionInfo>();
        // ブックマークデータ取得
		if( LanguageManager.getLanguage(getApplicationContext()) == 0){
			DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
		    // The true flag feeds the session-note group, while the false flag above fed the
		    // session group.
		    listNoteSession = dbManager.selectSessionAtBookmark(true);
		}else{
			// 英語版
		    DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
		    listNoteSession = dbManager.selectSessionAtBookmark(true);
		}

		List<SearchBookmarkData> tmpSessionNote = new ArrayList<SearchBookmarkData>();
		if (listNoteSession != null) {
			for (int i = 0; listNoteSession.size() > i; i++) {
				SearchBookmarkData data_tmp = new SearchBookmarkData();
				data_tmp.mSessionNoteData = listNoteSession.get(i);
				data_tmp.mSerachType = type_note_session;
				tmpSessionNote.add(data_tmp);
			}
			if( listNoteSession.size() > 0 ){
				data_list.add(tmpSessionNote);
				if( LanguageManager.getLanguage(getApplicationContext()) == 0){
					adapterList.add(getString(R.string.TITLE_SESSION_NOTE) + " (" + listNoteSession.size() + ")");
				}else{
		            // 英語版
					adapterList.add(getString(R.string.TITLE_SESSION_NOTE_EN) + " (" + listNoteSession.size() + ")");
				}
				groupcount++;
			}
		}

		/** ブックマークデータ一覧取得 */
		Map.Entry<Integer, ArrayList<AbstractBasicData>> abstractNote_entry;
		Map<Integer, ArrayList<AbstractBasicData>> mapAbstractNote = new HashMap<Integer, ArrayList<AbstractBasicData>>();
		// ブックマークデータ取得
		if( LanguageManager.getLanguage(getApplicationContext()) == 0){
			DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
			mapAbstractNote = dbManager.selectAbstractAtBookmark(true);
		}else{
			// 英語版
		    DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
		    mapAbstractNote = dbManager.selectAbstractAtBookmark(true);
		}


		List<SearchBookmarkData> tmpAbstractNote = new ArrayList<SearchBookmarkData>();
		abstractNoteList = new ArrayList<AbstractBasicData>();
		// Abstract notes are flattened the same way into abstractNoteList, which is kept in a
		// field alongside the other flattened lists.
		Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listNoteDatas = mapAbstractNote.entrySet().iterator();
		while (listNoteDatas.hasNext()) {
			abstractNote_entry = listNoteDatas.next();
			ArrayList<AbstractBasicData> aray = abstractNote_entry.getValue();
			for (int i = 0; i < aray.size(); i++) {
				abstractNoteList.add(aray.get(i));
			}
		}
		for (int i = 0; abstractNoteList.size() > i; i++) {
			SearchBookmarkData data_tmp = new SearchBookmarkData();
			data_tmp.mAbstractNoteData = abstractNoteList.get(i);
			data_tmp.mSerachType = type_note_abstract;
			tmpAbstractNote.add(data_tmp);
		}
		if( abstractNoteList.size() > 0 ){
			data_list.add(tmpAbstractNote);
			if( LanguageManager.getLanguage(getApplicationContext()) == 0){
				adapterList.add(getString(R.string.TITLE_ABSTRACT_NOTE) + " (" + abstractNoteList.size() + ")");
			}else{
				// 英語版
				adapterList.add(getString(R.string.TITLE_ABSTRACT_NOTE_EN) + " (" + abstractNoteList.size() + ")");
			}
			groupcount++;
		}

		int[] rowId = new int[groupcount];

		TextView no_result_text = (TextView) findViewById(R.id.no_result);
		// The no-result text shows only when every group was empty.
		if (groupcount == 0) {
			no_result_text.setVisibility(View.VISIBLE);
		} else {
			no_result_text.setVisibility(View.GONE);
		}

		/** リストビューセット */
		MyListAdapter mAdapter = new MyListAdapter(rowId, adapterList, data_list);
		// The new adapter replaces the old one, which was cleared above.
		mListView.setAdapter(mAdapter);
		registerForContextMenu(mListView);

		/** イベント リスナ */
		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning false keeps the list's default expand and collapse on header taps.
				return false;
			}
		});

		// 小項目クリック
		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				ExpandableListAdapter adapter = parent.getExpandableListAdapter();
				SearchBookmarkData data = (SearchBookmarkData) adapter.getChild(groupPosition, childPosition);

				// The child is looked up through the adapter currently set on the list, so it
				// always matches what is on screen.
				intent_list(data, childPosition);

				return false;
			}
		});
	}
	/**
	 * 説明：
	 * 抄録の表示処理
	 */
	public void Abstruct_ListView(View view, AbstractBasicData data){
		// Fills an abstract row with the abstract number, title, a date-time-room line and the
		// session color band. Each text view is filled only when the layout provides it.
		TextView abstractID_text = (TextView)view.findViewById(R.id.attending_list_textView_session);
		TextView abstractTitle_text = (TextView)view.findViewById(R.id.attending_list_textView_title);
		TextView abstractDate_text = (TextView)view.findViewById(R.id.attending_list_textView_dateTime);
		AuthorListSessionBackgroundView session_area = (AuthorListSessionBackgroundView)view.findViewById(R.id.session_text_area);

		if (abstractID_text != null) {
			// An empty abstract ID hides the field instead of showing a blank.
			if ( data == null  || data.mAbstractID.length() == 0) {
				abstractID_text.setVisibility(View.GONE);
			} else {
				abstractID_text.setVisibility(View.VISIBLE);
				abstractID_text.setText(data.mAbstractID);
			}
		}


		if (abstractTitle_text != null) {
			if ( data.mAbstractTitle.length() > 0) {
				abstractTitle_text.setVisibility(View.VISIBLE);
				abstractTitle_text.setText(data.mAbstractTitle);
            } else {
            	abstractTitle_text.setVisibility(View.GONE);
            }
		}

		if (abstractDate_text != null) {
			if (data.mStartDate == null  || data.mStartDate.length() == 0) {
				abstractDate_text.setVisibility(View.GONE);
			} else {
				StringBuilder DateStrBuil = new StringBuilder();
				// mStartDate is read by position: characters 11 to 16 are the hh:mm time and 0 to
				// 4 the year, so the string must have at least 16 characters.
				String date_tmp = data.mStartDate.substring(0,10);
				String detail_time_tmp = data.mStartDate.substring(11,12);
				String detail_Cal_tmp;
				detail_Cal_tmp = data.mStartDate.substring(0,4);
				// A leading zero in the hour is dropped, so "09:30" shows as "9:30".
				if(detail_time_tmp.equals("0")){
					detail_time_tmp = data.mStartDate.substring(12,16);
	            }else{
	            	detail_time_tmp = data.mStartDate.substring(11,16);
	            }

        	    String detail_date_tmp;
        	    int lang = LanguageManager.getLanguage(getApplicationContext());
        	    // Language 0 prints the date, the time and a ～ separator. Other languages add ", "
        	    // and the year after the date.
        	    if( lang == 0){
        	    	detail_date_tmp = StringConverter.convertClenderString(getApplicationContext(), data.mStartDate);
				    DateStrBuil.append(detail_date_tmp + " " + detail_time_tmp + " ～ ");
        	    }else{
        	    	detail_date_tmp = StringConverter.convertClenderTitle_En(getApplicationContext(), data.mStartDate);
        	    	DateStrBuil.append(detail_date_tmp + ", " + detail_Cal_tmp + " " + detail_time_tmp + " ～ ");
        	    }



				String Enddata_tmp;
				// A missing end time leaves the line ending in the separator. Otherwise the end
				// time is added using the same leading-zero rule.
				if (data.mEndDate == null  || data.mEndDate.length() == 0) {
					// 何もしない
				} else {
					if(data.mEndDate.substring(11,12).equals("0")){
						Enddata_tmp = data.mEndDate.substring(12,16);
	                 }else{
	                	 Enddata_tmp = data.mEndDate.substring(11,16);
	                 }
					DateStrBuil.append(Enddata_tmp);

				}
				// Each room part that is not null is appended after a space.
				if (data.mRoomName1 != null)
				    DateStrBuil.append(String.format(" %s", data.mRoomName1));
				if (data.mRoomName2 != null)
				    DateStrBuil.append(String.format(" %s", data.mRoomName2));

				String DateStr = DateStrBuil.toString();

				abstractDate_text.setVisibility(View.VISIBLE);
				abstractDate_text.setText(DateStr);
            }
				// Uses the same color rule as Tag_Color, but as a solid background. Unknown
				// indexes fall back to SessionColor_0 instead of leaving no color.
				if (data.mCategoryColor.length() > 3) {
					session_area.setBackgroundColor(Color.parseColor(data.mCategoryColor));
		        }else{
					switch (Integer.valueOf(data.mCategoryColor)) {
				    case 0:
				    	session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_0)));
				    	break;
				    case 1:
				    	session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_1)));
				    	break;
				    case 2:
				    	session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_2)));
				    	break;
				    case 3:
				    	session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_3)));
				    	break;
				    case 4:
				    	session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_4)));
				    	break;
				    case 5:
				    	session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_5)));
				    	break;
				    case 6:
				    	session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_6)));
				    	break;
				    case 7:
				    	session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_7)));
				    	break;
				    default:
				    	session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_0)));
				    	break;
				    }
		        }
				// The session name is drawn by the custom view inside the colored area. invalidate
				// makes it redraw with the new string.
				ListSessionTextView myView = (ListSessionTextView)session_area.findViewById(R.id.session_text_view);
				myView.setString(data.mSessionName);
				myView.invalidate();
		}
	}
	/**
	 * Chooses the next screen by the child's type. Sessions open the search list with type 11 by
	 * name and number. Abstracts and exhibitors open their detail pagers at childPosition, with
	 * the whole flattened list pushed to the application. Authors open the author search by name,
	 * and notes open MemoEditActivity.
	 */
	public void intent_list(SearchBookmarkData data,int childPosition){
		final Intent intent = new Intent(this, SearchSubListExpandAnimeActivity.class);
		String title_text_tmp;
		switch (data.mSerachType) {
		case type_session:
			SessionInfo Session = data.mSessionData;
			intent.putExtra("INTENT_SEARCH_TEXT",
					Session.mSessionName);
			title_text_tmp = Session.mSessionName;
			intent.putExtra("INTENT_TITLE_TEXT",
					title_text_tmp);
			intent.putExtra("INTENT_SEARCH_NO",
					Session.mSessionNo);
			intent.putExtra("INTENT_SEARCH_TYPE",
					11);
			startActivityForResult(intent, 0);
			break;
		case type_abstract_title:
			Intent intent_abstruct_title = new Intent(this,
 					DetailActivity.class);
			intent_abstruct_title.putExtra("INTENT_SEARCH_TYPE",
					4);
			// childPosition is used as an index into abstract_title_list, which holds this group's
			// children in the same order.
			intent_abstruct_title.putExtra("INTENT_START_PAGE_INDEX", childPosition);
	        intent_abstruct_title.putExtra("INTENT_GLOBAL_DATA", true);
	        SocietyApplication app = (SocietyApplication) getApplication();
	        app.pushData(abstract_title_list);
			startActivityForResult(intent_abstruct_title, 0);
			break;
		case type_exhibitor:
			Intent intentExhibitor = new Intent(this, DetailExhibitorActivity.class);
            intentExhibitor.putExtra("INTENT_SEARCH_TYPE", "");
            intentExhibitor.putExtra("INTENT_START_PAGE_INDEX", childPosition);
            intentExhibitor.putExtra("INTENT_GLOBAL_DATA", true);
            SocietyApplication appExhibitor = (SocietyApplication) getApplication();
            appExhibitor.pushData(mExhibirotList);
            startActivityForResult(intentExhibitor, 0);
			break;
        case type_author:
			Intent intentAuthor = new Intent(this, SearchListAuthorActivity.class);
			intentAuthor.putExtra("AUTHORNAME", data.mPersonInfo.mPersonName);
			startActivityForResult(intentAuthor, 0);
			break;
        case type_note_abstract:
        	Intent intentNoteAbstract = new Intent(this, MemoEditActivity.class);
        	intentNoteAbstract.putExtra("NO", data.mAbstractNoteData.mAbstractNo);
        	// SESSIONABSTRUCT 0 marks an abstract note and 1 a session note. For session notes, ID
        	// carries mSessionName and Title carries mSessionName2.
        	intentNoteAbstract.putExtra("SESSIONABSTRUCT", 0);
			intentNoteAbstract.putExtra("ID", data.mAbstractNoteData.mAbstractID);
			intentNoteAbstract.putExtra("Title",data.mAbstractNoteData.mAbstractTitle);
			intentNoteAbstract.putExtra("Memo", data.mAbstractNoteData.mAbstractMemo);
        	startActivityForResult(intentNoteAbstract, 0);
			break;
        case type_note_session:
        	Intent intentNoteSession = new Intent(this, MemoEditActivity.class);
        	intentNoteSession.putExtra("NO", data.mSessionNoteData.mSessionNo);
        	intentNoteSession.putExtra("SESSIONABSTRUCT", 1);
			intentNoteSession.putExtra("ID", data.mSessionNoteData.mSessionName);
			intentNoteSession.putExtra("Title", data.mSessionNoteData.mSessionName2);
			intentNoteSession.putExtra("Color", data.mSessionNoteData.mCategoryColor);
			intentNoteSession.putExtra("Memo", data.mSessionNoteData.mMemo);
        	startActivityForResult(intentNoteSession, 0);
			break;
		}
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 10 rebuilds only the bookmark list; other codes do nothing here. The
		// timetable is redrawn by onStart when this screen becomes visible again.
		if (resultCode == 10) {
			setBookmarkList();
		}
	}

	/* （非 Javadoc）
	 * @see jp.co.telvivio.android.customui.DOLActivity#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Records this screen's name in TopActivity, redraws everything from indate and creates a
		// new TabBarHelper, replacing the one made in onCreate.
		TopActivity.mActivetiyName = "MyScheduleAct";
		reflesh(indate);
		mTabBarHelper = new TabBarHelper(this);

	    // Analytics
	    AnalyticsManager.sendView("My Schedule View", this);
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties and releases the flattened abstract list when the activity is torn down.
		if (abstract_title_list != null) {
			abstract_title_list.clear();
		    abstract_title_list = null;

		}
	}

	/**
	 * Expandable adapter over two parallel structures: groups holds the header texts and children
	 * holds each group's entries at the same index. Ids are plain positions.
	 */
	public class MyListAdapter extends BaseExpandableListAdapter {
		// データ
		private int[] rowId;
		private ArrayList<String> groups;
		private List<List<SearchBookmarkData>> children;
		public MyListAdapter(int[] rowId, ArrayList<String> groups, List<List<SearchBookmarkData>> children) {
			this.rowId = rowId;
			this.groups = groups;
			this.children = children;
		}

		public int getRowId(int groupPosition) {
			return rowId[groupPosition];
		}

		public Object getChild(int groupPosition, int childPosition) {
			return children.get(groupPosition).get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			return children.get(groupPosition).size();
		}

		/**
		 * Nulls all three references, so the adapter cannot serve data afterwards. setBookmarkList
		 * calls this only on the adapter it is about to replace.
		 */
		public void clear() {
			rowId = null;

			if (groups != null ) {
				groups.clear();
				groups = null;
			}
			if (children != null) {
				children.clear();
				children = null;
			}
		}

		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			final SearchBookmarkData Search_data = (SearchBookmarkData)getChild(groupPosition, childPosition);

			// A recycled row is reused only when its tag, the type it was inflated for, matches
			// this child's type. Otherwise the layout for that type is inflated. Session,
			// exhibitor and author rows share one layout, and both note types share another.
			if (convertView == null || ((Integer) convertView.getTag() != Search_data.mSerachType)) {
				LayoutInflater inflater = (LayoutInflater) MyScheduleBookmark.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				switch(Search_data.mSerachType){
				case type_session:
					convertView = inflater.inflate(R.layout.author_list_item, null);
					break;
				case type_abstract_title:
					convertView = inflater.inflate(R.layout.session_list_item_detail, null);
					break;
				case type_exhibitor:
					convertView = inflater.inflate(R.layout.author_list_item, null);
					break;
				case type_author:
					convertView = inflater.inflate(R.layout.author_list_item, null);
					break;
				case type_note_abstract:
					convertView = inflater.inflate(R.layout.note_list_item, null);
					break;
				case type_note_session:
					convertView = inflater.inflate(R.layout.note_list_item, null);
					break;
				}
				convertView.setTag(Search_data.mSerachType);
			}
			// 子要素
			switch(Search_data.mSerachType){
			case type_session:
				TextView text = (TextView) convertView.findViewById(R.id.author_list_textView);
				// Session rows show both name fields separated by two spaces.
				text.setText(Search_data.mSessionData.mSessionName + "  " + Search_data.mSessionData.mSessionName2);
				break;

		    case type_abstract_title:
		    	AbstractBasicData data_title = Search_data.mAbstractData;
		    	Abstruct_ListView(convertView, data_title);
				break;

		    case type_exhibitor:
				text = (TextView) convertView.findViewById(R.id.author_list_textView);
				text.setText(Search_data.mExhibitorInfo.mExhibitorName);
				break;

			case type_author:
				text = (TextView) convertView.findViewById(R.id.author_list_textView);
				text.setText(Search_data.mPersonInfo.mPersonName);
				break;
			case type_note_abstract:
				// Note rows show a title and the update text taken from the note record.
				text = (TextView) convertView.findViewById(R.id.tvNoteTitle);
				text.setText(Search_data.mAbstractNoteData.mAbstractTitle);
				TextView update;
				update = (TextView) convertView.findViewById(R.id.tvUpdate);
				update.setText(Search_data.mAbstractNoteData.mAbstractBookMarkUpdate);
			    break;
			case type_note_session:

				text = (TextView) convertView.findViewById(R.id.tvNoteTitle);
				text.setText(Search_data.mSessionNoteData.mSessionName);
				update = (TextView) convertView.findViewById(R.id.tvUpdate);
				update.setText(Search_data.mSessionNoteData.mUpdate);
				break;
		    }
			return convertView;
		}

		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		public int getGroupCount() {
			return groups.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// convertViewは使い回し
			View view = convertView;
			// All headers use one layout, so any recycled view can be reused. Only the text and
			// the open or closed arrow change.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) MyScheduleBookmark.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.listitem_view_bm, null);
			}
			TextView text = (TextView) view.findViewById(R.id.list_textView);
			// 親要素名
			String title = getGroup(groupPosition).toString();
			text.setText(title);
			// 開閉アイコン設定
			ImageView arrowImg = (ImageView) view.findViewById(R.id.imageView_arrow);
			if (isExpanded) {
				arrowImg.setImageResource(R.drawable.list_openclose_02);	// 「−」を表示
			} else {
				arrowImg.setImageResource(R.drawable.list_openclose_04);	// 「＋」を表示
			}
			return view;
		}

		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

}
