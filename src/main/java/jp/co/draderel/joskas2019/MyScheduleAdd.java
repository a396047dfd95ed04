/*
 * Lets the user create or edit one personal schedule entry that falls on a day of the conference
 * and inside the configured daily hours. onCreate reads the first settings row and, if the
 * intent's id matches a stored entry, that entry, from the Japanese or English database depending
 * on the language setting. It fills a date spinner with every conference day, shows start and end
 * times on buttons that open time pickers, and greys the save button. The set_* and App* fields
 * are shared state: the picker listeners and the title watcher write or read them and restyle the
 * save button. Saving re-checks the same rules, writes to the database, optionally pushes the
 * entry to Google Calendar, sets MySchedule.indate and finishes.
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import jp.co.telvivio.endoscopic.society.database.AppSettingInfo;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.GoogleCalendarData;
import jp.co.telvivio.endoscopic.society.database.MyScaduleData;
import jp.co.telvivio.endoscopic.society.logic.AddGoogleCalendar;
import jp.co.telvivio.endoscopic.society.logic.GoogleCalendarUpdate;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

/**
 * マイスケジュールの追加
 *
 */
public class MyScheduleAdd extends Activity {

	/**
	 * Zero selects the insert path on save and a value above zero the update path; onCreate resets
	 * it to 0 when no stored entry matches the id, so an unknown id behaves like a new entry.
	 */
	int set_id;					// スケジュール設定のID　０の時は新規
	/**
	 * set_year, set_month and set_day are always taken from the conference start date, not from
	 * the entry being edited; set_month is 1-based, and they only seed the Calendar that builds
	 * the spinner list.
	 */
	int set_year;				// 日付 -> 年
	int set_month;				// 日付 -> 月
	int set_day;				// 日付 -> 日
	/**
	 * The four time fields hold the current picker values and are read by time_hikaku,
	 * time_hikaku_end, both picker listeners, the text watcher and the save handler, so they must
	 * be updated before any of those checks run.
	 */
	int set_start_hour;			// 開始時刻　-> 時
	int set_start_minute;		// 開始時刻 -> 分
	int set_end_hour;			// 終了時刻　-> 時
	int set_end_minute;			// 終了時刻　-> 分

	/**
	 * Only the two-digit hour of each setting time is kept, so setting minutes never affect the
	 * range checks; the end bound also admits AppEndTime + 1 exactly on the hour.
	 */
	int AppStartTime;			// アプリの開始時刻
	int AppEndTime;				// アプリの終了時刻

	private EditText titleEdit;		// タイトルEDIT
	Button button_save;				// 保存ボタン
	Button button_start_time;		// 開始時刻入力ボタン
	Button button_end_time;			// 終了時刻入力ボタン
	/**
	 * Shown or hidden by the picker listeners only; typing a title never changes it.
	 */
	TextView time_error;			// エラーメッセージ

	/**
	 * Intent key for the entry id; a missing extra reads as 0, which means a new entry.
	 */
	public static final String INTENT_MYSCADULE_ID = "INTENT_MYSCADULE_ID";	// スケジュールＩＤ
	/**
	 * Intent key for the day to preselect, compared as a string against the spinner entries.
	 */
	public static final String INTENT_DATE = "INTENT_DATE";						// 基準日
	public static final String Date = "Date";									// 日付

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Language 0 picks the Japanese layout, database and strings, and any other value picks
		// the English ones; the same test is repeated wherever a database or text is needed.
		final int lang = LanguageManager.getLanguage(getApplicationContext());
    	String START_TIME;
    	String END_TIME;
    	String Init_Date;
    	String Start_Date;
    	String END_Date;
    	ArrayList<AppSettingInfo> appSetInfo;
    	
		if(lang == 0){
    		setContentView(R.layout.my_scadule_add);
    		DatabaseManager databaseManager
    			= ((SocietyApplication)getApplication()).getDatabaseManager();
    		
    		appSetInfo = databaseManager.selectAppSettingInfoData();
    	}else{
    		setContentView(R.layout.my_scadule_add_en);
    		DatabaseManagerEn databaseManager
    			= ((SocietyApplication)getApplication()).getDatabaseManagerEn();
    		
    		appSetInfo = databaseManager.selectAppSettingInfoData();
    	}

    	// Only the first settings row is used; an empty settings list makes get(0) throw, so at
    	// least one row must exist before this screen opens.
    	Start_Date = appSetInfo.get(0).mConferenceStartDate;
    	START_TIME = appSetInfo.get(0).mStartTimeHourOfDay;
    	END_Date = appSetInfo.get(0).mConferenceEndDate;
    	END_TIME = appSetInfo.get(0).mEndTimeHourOfDay;
    	
    	button_save = (Button)findViewById(R.id.button_save);
    	button_start_time = (Button)findViewById(R.id.button_time_start_picker);
    	button_end_time = (Button)findViewById(R.id.button_time_end_picker);
    	titleEdit = (EditText)findViewById(R.id.editText_ADD_TITLE);
    	time_error = (TextView)findViewById(R.id.textView_time);
    	
    	// 保存ボタンをグレーアウト
    	button_save.setBackgroundResource(R.xml.btn_dis);
    	button_save.setTextColor( Color.parseColor( "#888888" ) );
    	// タイトルエディットにリスナーをセット
    	titleEdit.addTextChangedListener(new UITextWatcher());

    	// 初期値
    	Init_Date = Start_Date;
		set_id = 0;
		

		// 引数判断（新規・編集・基準日）
    	if (getIntent() != null) {
    		// Default 0 means new; a positive id is still looked up below and only counts as an
    		// edit when the row exists.
    		set_id = getIntent().getIntExtra(INTENT_MYSCADULE_ID, 0);
    		String tmpDate = getIntent().getStringExtra(INTENT_DATE);
    		// A null or empty date extra leaves the conference start date as the preselected day.
    		if (tmpDate != null && tmpDate.length() != 0){
    			Init_Date = tmpDate;
    		}

    		// スケジュール設定のID取得
        	MyScaduleData tmpSCa = new MyScaduleData();
        	
    		if(lang == 0){
    			DatabaseManager databaseManager
    				= ((SocietyApplication)getApplication()).getDatabaseManager();
    			tmpSCa = databaseManager.MyScaduleGetById(set_id);

    		}else{
    			DatabaseManagerEn databaseManager
    				= ((SocietyApplication)getApplication()).getDatabaseManagerEn();
    			tmpSCa = databaseManager.MyScaduleGetById(set_id);

    		}

        	if(tmpSCa != null){
    			// The stored start string is read by position: characters 0–10 are the date and
    			// 11–16 the HH:mm time, the same shape the save handler writes (date, one space,
    			// HH:mm), so the end date part is ignored and an entry stays on one day.
    			Init_Date = tmpSCa.mStatDate.substring(0, 10);
    			START_TIME = tmpSCa.mStatDate.substring(11,16);
            	END_TIME = tmpSCa.mEndDate.substring(11,16);
            	titleEdit.setText(tmpSCa.mTitle);

        		if(lang == 0){
        			TextView title = (TextView)findViewById(R.id.textView_bar_myscadule);
        			title.setText(R.string.SCADULE_ADD_EDIT);
        		}else{
        			TextView title = (TextView)findViewById(R.id.textView_bar_myscadule);
        			title.setText(R.string.SCADULE_ADD_EDIT_EN);
        		}

            }else{
            	// No matching row, so the entry is treated as new and the title bar shows the add
            	// caption instead of the edit caption.
            	set_id = 0;

        		if(lang == 0){
        			TextView title = (TextView)findViewById(R.id.textView_bar_myscadule);
        			title.setText(R.string.SCADULE_ADD_BAR);
        		}else{
        			TextView title = (TextView)findViewById(R.id.textView_bar_myscadule);
        			title.setText(R.string.SCADULE_ADD_BAR_EN);
        		}

            }
    	}

    	
    	// The conference start date is cut at fixed positions (yyyy, MM, dd); the month is made
    	// zero-based here and given back its 1 when stored in set_month, so set_month ends up
    	// 1-based.
    	String START_Date_Year = Start_Date.substring(0, 4);
    	String START_Date_Month = Start_Date.substring(5, 7);
    	String START_Date_Day = Start_Date.substring(8, 10);
    	int start_year = Integer.valueOf(START_Date_Year);
    	int start_month = Integer.valueOf(START_Date_Month); start_month--;
    	int start_day = Integer.valueOf(START_Date_Day);

    	// START_TIME and END_TIME hold the settings times for a new entry or the loaded entry's
    	// times for an edit; both must start with "HH:mm".
    	String START_Time_Hour = START_TIME.substring(0, 2);
    	String START_Time_Minute = START_TIME.substring(3, 5);
    	int Start_hour = Integer.valueOf(START_Time_Hour);
    	int Start_minute = Integer.valueOf(START_Time_Minute);

    	String END_Date_Hour = END_TIME.substring(0, 2);
    	String END_Date_Minute = END_TIME.substring(3, 5);
    	int End_hour = Integer.valueOf(END_Date_Hour);
    	int End_minute = Integer.valueOf(END_Date_Minute);

    	
	    AppStartTime = Integer.valueOf(appSetInfo.get(0).mStartTimeHourOfDay.substring(0, 2));
	    AppEndTime = Integer.valueOf(appSetInfo.get(0).mEndTimeHourOfDay.substring(0, 2));

    	
    	set_year = start_year;
    	set_month = start_month + 1;
    	set_day = start_day;
    	set_start_hour = Start_hour;
    	set_start_minute = Start_minute;
    	// For an edit the loaded end time is kept; for a new entry the end is one hour after the
    	// start with the same minute, e.g. 09:30 gives 10:30, and no wrap is applied, so a start
    	// hour of 23 gives 24.
    	if (set_id > 0) {
	    	set_end_hour = End_hour;
	    	set_end_minute = End_minute;
    	} else {
    		// 初期終了時刻は開始の一時間後
    		set_end_hour = Start_hour + 1;
    		set_end_minute = Start_minute;
    	}

    	// 日付リストを作成
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
    			android.R.layout.simple_spinner_item);
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	int startIndex = 0;

    	// Both dates go through the deprecated Date(String) parser; diff is the whole-day gap, and
    	// the loop below adds diff + 1 days, so start and end two days apart give three spinner
    	// entries, while a negative gap leaves the spinner empty.
    	Date startday = new Date(Start_Date);
    	Date endday = new Date(END_Date);
        int diff =  MyScheduleAdd.differenceDays(endday,startday);

        // 開始 : 学会開始日
        Calendar start_calen = StringConverter.convertCalendarFromString((String.format("%04d/%02d/%02d",set_year, set_month, set_day)));

        for(int cnt = 0; cnt <= diff; cnt++){

        	// Each entry is formatted by StringConverter and compared with Init_Date, so the
        	// preselected day is found only when both strings have exactly the same format; with
        	// no match the first day stays selected.
        	String days = StringConverter.convertDetailStringFromCalendarSchedule(start_calen);
    		adapter.add(days);
    		// 一日進める
    		start_calen.add(Calendar.DAY_OF_MONTH, 1);

    		// 基準日のリスト位置
            if( Init_Date.equals(days) ) {
            	startIndex = cnt;
            }

    	}

    	Spinner spinner = (Spinner)findViewById(R.id.spinner_date);
        spinner.setAdapter(adapter);
        spinner.setSelection(startIndex);
        // Selection changes are ignored; the save handler reads the selected item directly when
        // the button is tapped.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                    View view, int position, long id) {
            	

            }
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        
        button_start_time.setText(String.format("%02d:%02d", set_start_hour, set_start_minute ));
		// Keeps the activity reference for the dialogs, because inside the anonymous listener
		// "this" would be the listener.
		final Activity add = this;
		button_start_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new 24-hour picker is created on each tap, seeded with the current start time
				// so reopening shows the last choice.
				timePickerDialog = new TimePickerDialog(add, onStartSetListener, set_start_hour, set_start_minute, true);
				timePickerDialog.show();
		    }
		});
        
        button_end_time.setText(String.format("%02d:%02d", set_end_hour, set_end_minute ));
		button_end_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Seeded with the current end time, which the start listener may have moved.
				timeEndPickerDialog = new TimePickerDialog(add, onEndSetListener, set_end_hour, set_end_minute, true);
				timeEndPickerDialog.show();
		    }
		});
    	
        // Final copy so the anonymous click listener can read the spinner.
        final Spinner final_Spinner = spinner;
        
        // 保存ボタン
      	button_save.setOnClickListener( new View.OnClickListener() {
      		// Saving goes ahead only when the title is non-empty, end is not before start, the
      		// start hour is at least AppStartTime and the end hour is at most AppEndTime, or
      		// AppEndTime + 1 with minute 0; with AppEndTime 17, an end of 18:00 passes and 18:15
      		// is ignored.
      		@Override
      		public void onClick( final View v ) {
      			// 入力ＴＥＸＴ
      			String title = titleEdit.getText().toString();

      			// 整合性
      			if( title.length() > 0 && time_hikaku_end()

					  && set_start_hour >= AppStartTime

					  && ( set_end_hour <= AppEndTime ||
							  ( set_end_hour == AppEndTime + 1 && set_end_minute == 0 )
				)
				){
                    
                	// 年・月・日
                	String START_DATE = (String)final_Spinner.getSelectedItem();
                	int sel_year = Integer.valueOf(START_DATE.substring(0 , 4));
                	int sel_month = Integer.valueOf(START_DATE.substring(5 , 7));
                	int sel_day = Integer.valueOf(START_DATE.substring(8 , 10));
                	
                	
                	// 時刻
                	int start_time = set_start_hour;
                	int start_minite = set_start_minute;
                	// Both times are zero-padded to HH:mm and joined to the same selected date,
                	// which is the layout onCreate reads back when editing.
                	String START_TIME = String.format("%02d:%02d", start_time, start_minite );

                	int end_time= set_end_hour;
                	int end_minite = set_end_minute;
                	String END_TIME = String.format("%02d:%02d", end_time, end_minite );

            		// Writes to the database for the current language: update the row set_id when
            		// editing, otherwise insert a new row.
            		if(lang == 0){
            			DatabaseManager databaseManager
            				= ((SocietyApplication)getApplication()).getDatabaseManager();
                    	if (set_id > 0) {
                    		databaseManager.UpdateMyScadule(set_id, title, START_DATE + " " + START_TIME, START_DATE + " " + END_TIME);
                    	} else {
                    		databaseManager.AddMyScadule(title, START_DATE + " " + START_TIME, START_DATE + " " + END_TIME);
                    	}

            		}else{
            			DatabaseManagerEn databaseManager
            				= ((SocietyApplication)getApplication()).getDatabaseManagerEn();
                    	if (set_id > 0) {
                    		databaseManager.UpdateMyScadule(set_id, title, START_DATE + " " + START_TIME, START_DATE + " " + END_TIME);
                    	} else {
                    		databaseManager.AddMyScadule(title, START_DATE + " " + START_TIME, START_DATE + " " + END_TIME);
                    	}

            		}
                	
                	
                    //GoogleカレンダーにID記憶されている
                    SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", Context.MODE_PRIVATE);
                    // Calendar sync runs only when a non-empty "CalendarID" is stored in the
                    // private preferences file.
                    String calID = settings.getString("CalendarID", "");
                    if(calID.length()>0){
                    	ArrayList<MyScaduleData> listSchedule = new ArrayList();

                    	int lang1 = LanguageManager.getLanguage(getApplicationContext());
                		if(lang1 == 0){
                			DatabaseManager databaseManager
                				= ((SocietyApplication)getApplication()).getDatabaseManager();
                			listSchedule = databaseManager.MyScaduleGet();
                		}else{
                			DatabaseManagerEn databaseManager
                				= ((SocietyApplication)getApplication()).getDatabaseManagerEn();
                			listSchedule = databaseManager.MyScaduleGet();
                		}

    					// Takes nNo of the last entry in the reloaded list as the id of the row
    					// just inserted, so the add path relies on a new row coming last; the
    					// update path uses set_id instead.
    					int no = listSchedule.get(listSchedule.size()-1).nNo;
                    	
    					//更新
                    	if (set_id > 0) {
    						//同期ON
                			GoogleCalendarUpdate.UpdateCalendarListener listener = new GoogleCalendarUpdate.UpdateCalendarListener(){
                				// The sync result is ignored, and the screen finishes right after
                				// starting the sync without waiting for it.
                				public void onFinishSync(Boolean bool){

                				}
                        	};

    						String strEventId = "";
    						if(lang1 == 0){
    	                    	DatabaseManager databaseManager
    	            				= ((SocietyApplication)getApplication()).getDatabaseManager();
    	                    	// Looks up the stored calendar event id for this entry with
    	                    	// bookmark type 4, so the update targets the event created when it
    	                    	// was added.
    	                    	strEventId = databaseManager.getSyncIDAtBookmarkNo(set_id, 4);
    						}else{
    							DatabaseManagerEn databaseManager
    	            				= ((SocietyApplication)getApplication()).getDatabaseManagerEn();
    	                    	strEventId = databaseManager.getSyncIDAtBookmarkNo(set_id, 4);
    						}
            				

    				    	// Update payload: same id, type 4, the new title and times, and an
    				    	// empty location.
    				    	GoogleCalendarData googleCalendarData = new GoogleCalendarData();

    						googleCalendarData.id = set_id;
    		            	googleCalendarData.bookmarkType = 4;
    						googleCalendarData.title = title;
    						googleCalendarData.start = START_DATE + " " + START_TIME;
    						googleCalendarData.end = START_DATE + " " + END_TIME;
    						googleCalendarData.location = "";
    						googleCalendarData.eventId = strEventId;
    			    		
    						GoogleCalendarUpdate.updateSchedule(listener, MyScheduleAdd.this, googleCalendarData);
                		}
                
                		//追加
                		else{
                			//同期ON
                			AddGoogleCalendar.AddCalendarListener inlistener = new AddGoogleCalendar.AddCalendarListener(){
                				public void onFinishSync(Boolean bool){
                					
                				}
                        	};

                        	// Add payload keyed by the new row number; the bookmark type 4 is
                        	// passed as a separate argument rather than set on the data.
                        	GoogleCalendarData Gdata = new GoogleCalendarData();

                        	Gdata.id = no;
                        	Gdata.title = title;
                        	Gdata.start = START_DATE + " " + START_TIME;
                        	Gdata.end = START_DATE + " " + END_TIME;
                        	Gdata.location = "";

                        	AddGoogleCalendar.addData(inlistener, MyScheduleAdd.this, Gdata, 4);
                
                		}
                    }
                    
                    
                    // 画面に反映
                    MySchedule.indate = (String)final_Spinner.getSelectedItem();
                    

                	// 前画面に戻る
                	MyScheduleAdd.this.finish();
                }
            }
        });
    	

	}
	
	/**
	 * 日数の差を計算する.
	 * @param EndDate
	 * @param StartDate
	 * @return
	 */
    public static int differenceDays(Date EndDate, Date StartDate){

    	// getTime()経過時間
    	long datetime_End = EndDate.getTime();
    	// Both dates become epoch milliseconds, and the difference is counted from StartDate to
    	// EndDate.
    	long datetime_START = StartDate.getTime();

    	// 日数差(end-start)
    	long one_date_time = 1000* 60* 60 * 24;
    	// Integer division by 86,400,000 ms truncates toward zero, e.g. a 2.5-day gap gives 2 and
    	// an end before the start gives a negative count.
    	long diffDays = (datetime_End - datetime_START) / one_date_time;

    	return (int)diffDays;
    }
    
	/**
	 * Holds the most recently created start picker; each tap replaces it.
	 */
	TimePickerDialog timePickerDialog;
	TimePickerDialog.OnTimeSetListener onStartSetListener = new TimePickerDialog.OnTimeSetListener() {

		// 時刻設定を検知
		@SuppressLint("DefaultLocale")
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

			
			// The new start is stored first so that time_hikaku and the checks below see it.
			set_start_hour = hourOfDay;
			set_start_minute = minute;
			
			int lang = LanguageManager.getLanguage(getApplicationContext());
			
			// 表示
			button_start_time.setText(String.format("%02d:%02d", set_start_hour, set_start_minute ));
			
			// 終了時刻が開始時刻より後でない場合、終了時刻（時）を開始の一時間後に変更
			if (!time_hikaku()) {
				// Only the end hour is moved, keeping the end minute: start 10:45 with end 10:30
				// becomes end 11:30, and a start hour of 23 gives 24.
				set_end_hour = set_start_hour + 1;
	        	button_end_time.setText( String.format("%02d:%02d", set_end_hour, set_end_minute ) );
	    	}
			

			
			// 開始時刻・終了時刻が設定可能な時間帯に収まっていない場合はエラー表示
			if (	!	( set_start_hour >= AppStartTime )
				||  ! 	(
							set_start_hour <= AppEndTime &&

							!(set_start_hour == AppEndTime + 1 && set_start_minute > 0 )
						)

				||  ! 	(	! ( set_end_hour == AppEndTime + 1 && set_end_minute > 0 )  )

					||  !  ( set_end_hour <= AppEndTime + 1  )


				) {
				// The error shows when the start hour is before AppStartTime or after AppEndTime,
				// or the end passes AppEndTime + 1:00 (hour AppEndTime + 1 with minutes, or a
				// later hour); the Japanese text names AppEndTime + 1 as the limit and the English
				// text names AppEndTime.
				time_error.setVisibility(View.VISIBLE);
				if(lang == 0){
					time_error.setText( String.format("設定可能な時間帯は%d時から%d時の間です。",
						AppStartTime,
						AppEndTime + 1) );
				} else {
					time_error.setText(String.format("Configurable period of time is from %d:00 to %d:00.",
						AppStartTime,
						AppEndTime) );
				}
			} else {
				time_error.setVisibility(View.INVISIBLE);
			}
			
			// 全項目入力完了の場合
			// 保存ボタンの背景色を変更
			if (titleEdit.getText().length() == 0 ||
					! time_hikaku_end() ||

					!(set_start_hour >= AppStartTime &&
							(
									set_start_hour <= AppEndTime
											&&
											!(set_start_hour == AppEndTime + 1 && set_start_minute > 0 )
							)
					)

			||
					!(
							!(set_end_hour == AppEndTime + 1 && set_end_minute > 0)
					)
			||
					! (set_end_hour <= AppEndTime+1 )

					) {
	        	// Greyed unless the title is non-empty, end is not before start, the start hour is
	        	// within AppStartTime..AppEndTime and the end is no later than AppEndTime + 1:00;
	        	// with hours 9 and 17, start 08:30 greys it and end 18:00 does not.
	        	button_save.setBackgroundResource(R.xml.btn_dis);
	        	button_save.setTextColor(Color.parseColor("#888888"));
	        	} else {
				button_save.setBackgroundResource(R.xml.btn_base);
	        	button_save.setTextColor(Color.parseColor("#FFFFFF"));
	        	}
			
		}
	};
	
	// 終了時刻が開始時刻より大きいか
	public  boolean time_hikaku() {
		
		// Strict check: the end must be later than the start, so equal times give false; hours
		// decide first, and minutes are compared only when hours are equal, e.g. 10:30 vs 10:31 is
		// true.
		boolean time_flg = false;

		if (set_end_hour > set_start_hour){
    		time_flg = true;
    	}else if (set_end_hour < set_start_hour){
    		time_flg = false;
    	} else if (set_end_hour >= set_start_hour) {
    		if (set_end_minute <= set_start_minute) {
        		time_flg = false;
    		} else {
    			time_flg = true;
    		}
    	}
		
		return time_flg;
	}
	
	@SuppressLint("DefaultLocale")
	TimePickerDialog timeEndPickerDialog;
	/**
	 * Unlike the start listener, choosing an end never moves the start; an end before the start
	 * only greys the save button.
	 */
	TimePickerDialog.OnTimeSetListener onEndSetListener = new TimePickerDialog.OnTimeSetListener() {
		
		// 時刻設定を検知
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			
			
			// Stored before validation so the checks use the new end.
			set_end_hour = hourOfDay;
			set_end_minute = minute;
			
    		int lang = LanguageManager.getLanguage(getApplicationContext());
			
			// 表示
			button_end_time.setText(String.format("%02d:%02d", set_end_hour, set_end_minute ));
			
			// 開始時刻・終了時刻が設定可能な時間帯に収まっていない場合はエラー表示
			if (	!	( set_start_hour >= AppStartTime )
					||  ! 	(
					set_start_hour <= AppEndTime &&

							!(set_start_hour == AppEndTime + 1 && set_start_minute > 0 )
			)

					||  ! 	(	! ( set_end_hour == AppEndTime + 1 && set_end_minute > 0 )  )

					||  !  ( set_end_hour <= AppEndTime + 1  )



			) {
				// Same range rule and messages as the start listener.
				time_error.setVisibility(View.VISIBLE);
				if(lang == 0){
					time_error.setText( String.format("設定可能な時間帯は%d時から%d時の間です。",
							AppStartTime,
							AppEndTime + 1) );
				} else {
					time_error.setText(String.format("Configurable period of time is from %d:00 to %d:00.",
							AppStartTime,
							AppEndTime) );
				}
			} else {
				time_error.setVisibility(View.INVISIBLE);
			}
			
			// 全項目入力完了の場合
			// 保存ボタンの背景色を変更
			if (titleEdit.getText().length() == 0 ||
					! time_hikaku_end() ||

					!(set_start_hour >= AppStartTime &&
							(
									set_start_hour <= AppEndTime
											&&
											!(set_start_hour == AppEndTime + 1 && set_start_minute > 0 )
							)
					)

					|| (

									set_end_hour == AppEndTime + 1 && set_end_minute > 0
							)
					|| (
							! (set_end_hour <= AppEndTime+1)
			)


			) {
				// Same greying rule as the start listener and the title watcher, so all three keep
				// the button style in step.
				button_save.setBackgroundResource(R.xml.btn_dis);
				button_save.setTextColor(Color.parseColor("#888888"));
			} else {
				button_save.setBackgroundResource(R.xml.btn_base);
				button_save.setTextColor(Color.parseColor("#FFFFFF"));
			}
			
		}
	};
	
	// 終了時刻が開始時刻以上か
	public boolean time_hikaku_end() {
		// Non-strict check used for saving: equal times give true, so a zero-length entry such as
		// 10:30–10:30 can be saved, while 10:30–10:29 cannot.
		boolean time_flg = false;
		if (set_end_hour > set_start_hour){
			time_flg = true;
		}else if (set_end_hour < set_start_hour){
			time_flg = false;
		} else if (set_end_hour >= set_start_hour) {
			if (set_end_minute < set_start_minute) {
				time_flg = false;
			} else {
				time_flg = true;
			}
		}
		return time_flg;
	}
	
	DatePickerDialog datePickerDialog;


	// タイトルEDITDをチェックする
    public class UITextWatcher implements TextWatcher {
		/**
		 * Runs after every title edit and restyles the save button with the same rule as the
		 * picker listeners, so clearing the title greys it right away; the error text is left as
		 * it was.
		 */
		@Override
		public void afterTextChanged(Editable arg0) {
			
			// 全項目入力完了の場合
			// 保存ボタンの背景色を変更するため
			if (titleEdit.getText().length() == 0 ||
					! time_hikaku_end() ||
					! (set_start_hour >= AppStartTime &&
						(
							set_start_hour <= AppEndTime
							&&
							!( set_start_hour == AppEndTime + 1 && set_start_minute > 0 )
						)
					)

			|| (

							set_end_hour == AppEndTime + 1 && set_end_minute > 0
					)
				|| (
					! (set_end_hour <= AppEndTime+1)
					)

				) {
	        	button_save.setBackgroundResource(R.xml.btn_dis);
	        	button_save.setTextColor(Color.parseColor("#888888"));
	        } else {
				button_save.setBackgroundResource(R.xml.btn_base);
	        	button_save.setTextColor(Color.parseColor("#FFFFFF"));
	        }

		}

		/**
		 * Not needed; only afterTextChanged reacts.
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		/**
		 * Not needed; only afterTextChanged reacts.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
    }
}
