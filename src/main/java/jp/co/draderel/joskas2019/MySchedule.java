/*
 * Shows one conference day of the user's schedule as a column of hour rows, with back and next
 * buttons to step between days. onCreate reads the conference settings and clamps the incoming
 * date to the conference range. It also parses the first and last hour to show. Each onStart calls
 * reflesh, which clamps the static indate again and then calls CreateViewArea and CalenderTime.
 * CreateViewArea merges bookmarked abstracts, bookmarked sessions and the user's own entries into
 * hour rows; CalenderTime sets the title and wires the navigation buttons. Every navigation or
 * edit rewrites indate and calls reflesh, so onCreate must have set the views and hours first.
 */
package jp.co.draderel.joskas2019;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.android.util.CalendarAdapter;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.AppSettingInfo;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.MyScaduleData;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.PdfManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

/**
 * Each entry on screen carries a bookmark type: 0 for a bookmarked abstract, 1 for a bookmarked
 * session, 2 for a user-made schedule entry. The tap dialog and the delete action branch on that
 * type.
 */
public class MySchedule extends DOLActivity {
    /**
     * Intent extra key under which the caller passes the date string to open.
     */
    public static final String CALENDERDATE = "Date";
    /**
     * Static, so it is shared by every instance; it holds the day being shown and is read by the
     * list builders, the title and the add and update intents.
     */
    public static String indate;
    /**
     * First and last hour rows to draw, both inclusive, parsed in onCreate from the app settings.
     */
    int START_TIME;
    int END_TIME;
    ScrollView scroll_time = null;
    LinearLayout calender_linear = null;
    boolean test = false;
    int[] time_even;
    int[] time_odd;
    TextView scadule_title = null;
    Button scadule_btn_back = null;
    Button scadule_btn_next = null;
    Button scadule_btn_add = null;
    RelativeLayout.LayoutParams link_view = null ;
    RelativeLayout.LayoutParams time_line = null;
    LinearLayout.LayoutParams link_view_2 = null;
    float relative_textsize = (float) 1.3;
    // Factoryクラスを取得
    Spannable.Factory factory = Spannable.Factory.getInstance();
    // テキストに文字サイズを設定するクラス
    RelativeSizeSpan relative;
    // 文字サイズを設定するテキスト
    Spannable spannable;
	/**
	 * Rebuilt in onStart as well as in onCreate.
	 */
	private TabBarHelper	mTabBarHelper = null;

	/**
     * アクティビティ制御：起動
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Writes ACTIVITY_END as false to the shared preferences file; commit writes it
        // synchronously before the layout is chosen.
        super.onCreate(savedInstanceState);
        // 環境設定情報の取得
        SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE",
                MODE_PRIVATE);
        // 環境設定を変更するためにEditorを取得する
        SharedPreferences.Editor editor = settings.edit();
        // 環境設定にある値を変更します
        editor.putBoolean("ACTIVITY_END", false);
        // 変更を保存
        editor.commit();
        //日英対応
		int lang = LanguageManager.getLanguage(getApplicationContext());
		// Language 0 selects the Japanese layout and database manager; any other value uses the
		// English ones, here and in every method below.
		if (lang == 0){
			// レイアウトの指定
			setContentView(R.layout.my_schedule);
		}else{
    		// レイアウトの指定
    		setContentView(R.layout.my_schedule_en);
		}


        //Buttonの取得
        scadule_btn_back=(Button)findViewById(R.id.scadule_back);
        scadule_btn_next=(Button)findViewById(R.id.scadule_next);
        scadule_btn_add=(Button)findViewById(R.id.saveButton);
        scadule_title = (TextView)findViewById(R.id.scadule_text);
        scroll_time = (ScrollView)findViewById(R.id.scroll_time);
        relative = new RelativeSizeSpan(relative_textsize);
        mTabBarHelper = new TabBarHelper(this);

        // Can be overwritten just below if it falls outside the conference range.
        indate = getIntent().getStringExtra(CALENDERDATE);


        // Only the first settings row is read, so the table must hold at least one row or get(0)
        // throws.
        ArrayList<AppSettingInfo> appSetInfo = new ArrayList<AppSettingInfo>();
		if (lang == 0){
			DatabaseManager dbManage = ((SocietyApplication) this.getApplication()).getDatabaseManager();
			appSetInfo = dbManage.selectAppSettingInfoData();
		}else{
			DatabaseManagerEn dbManage = ((SocietyApplication) this.getApplication()).getDatabaseManagerEn();
			appSetInfo = dbManage.selectAppSettingInfoData();
		}
        String StartDate_time = appSetInfo.get(0).mConferenceStartDate;
        String EndDate_time = appSetInfo.get(0).mConferenceEndDate;
        //Calendar用に取得
        Calendar start_calen = StringConverter.convertCalendarFromString(indate);
        Calendar StartDateTime = StringConverter.convertCalendarFromString(StartDate_time);
        Calendar EndDateTime = StringConverter.convertCalendarFromString(EndDate_time);
       	//開始時間より前日
        if ( start_calen.before(StartDateTime)){
            // Clamps the requested day into the conference: a day before the start becomes the
            // start day and a day after the end becomes the end day, reformatted by the schedule
            // formatter.
            indate = StringConverter.convertDetailStringFromCalendarSchedule(StartDateTime);
        }
        //後日
        else if ( start_calen.after(EndDateTime)){
            indate = StringConverter.convertDetailStringFromCalendarSchedule(EndDateTime);
        }
        //開始時間を取得しIntegerに変化させる。
        if (appSetInfo.get(0).mStartTimeHourOfDay.substring(0,1).equals("0")){
            // A leading zero is dropped by reading only the second character, so "09" gives 9;
            // otherwise the first two characters are parsed, so "18" gives 18. The string needs at
            // least two characters.
            START_TIME = Integer.valueOf(appSetInfo.get(0).mStartTimeHourOfDay.substring(1,2));
        }else{


            START_TIME = Integer.valueOf(appSetInfo.get(0).mStartTimeHourOfDay.substring(0,2));
        }

        //終了時間を取得しIntegerに変化させる。
        if (appSetInfo.get(0).mEndTimeHourOfDay.substring(0,1).equals("0")){
            // Same two-character parse as the start hour; END_TIME is included when the rows are
            // drawn.
            END_TIME = Integer.valueOf(appSetInfo.get(0).mEndTimeHourOfDay.substring(1,2));
        }else{
            END_TIME = Integer.valueOf(appSetInfo.get(0).mEndTimeHourOfDay.substring(0,2));
        }

        // Opens the add screen for the current day with request code 0; the list is rebuilt by
        // reflesh in onStart when this screen becomes visible again.
        scadule_btn_add.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Intent save_intent = new Intent(MySchedule.this,MyScheduleAdd.class);
            save_intent.putExtra("INTENT_DATE",indate);
            startActivityForResult(save_intent, 0);
        }
    });

    }


    /**
     * Clears and redraws the hour rows for indate. It gathers bookmarks through DataCreate and
     * user entries through SchaduleDataCreate, then places each entry under the row whose hour
     * matches its start.
     */
    public void CreateViewArea() {

    	LinearLayout mainViewArea = (LinearLayout) findViewById(R.id.schedule_mainlist);
        mainViewArea.removeAllViews();

        // ブックマーク済みの抄録データ
        HashMap<Integer, ArrayList<AbstractBasicData>> listAuthor = new HashMap<Integer, ArrayList<AbstractBasicData>>();
        Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas;
        //日英対応
		int lang = LanguageManager.getLanguage(getApplicationContext());
		if (lang == 0){
	        DatabaseManager dbManager = ((SocietyApplication) this.getApplication()).getDatabaseManager();
	        int mSearchType = 6;
	        // The search text "1" with search type 6 returns abstracts grouped in a map of lists;
	        // only their bookmark flags and dates are used below.
	        listAuthor = dbManager.selectAbstractLikeSearchText("1", mSearchType);
		}else{
	        DatabaseManagerEn dbManager = ((SocietyApplication) this.getApplication()).getDatabaseManagerEn();
	        int mSearchType = 6;
	        listAuthor = dbManager.selectAbstractLikeSearchText("1", mSearchType);
		}

        listDatas = listAuthor.entrySet().iterator();
        ArrayList<MyScaduleData> aray_data = new ArrayList<MyScaduleData>();
        // Bookmarked abstracts and sessions are added first and user entries after, so within one
        // hour row they appear in that order.
        aray_data = DataCreate(aray_data, listDatas);
        aray_data = SchaduleDataCreate(lang,aray_data);

        //時間
        for(int i = START_TIME; (END_TIME+1) > i; i++){

	        // One row per hour. With START_TIME 9 and END_TIME 18 the loop draws ten rows, 9
	        // through 18.
	        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        View mainListView = inflater.inflate(R.layout.my_schedule_list, null);
	        mainViewArea.addView(mainListView);

	        TextView date_timeText = (TextView)mainListView.findViewById(R.id.Schedule_Item_Date);
	        // Hour 9 is shown as "09 : 00".
	        date_timeText.setText(String.format("%02d : 00", i));
	        //開始時間があえば

	        for(int j = 0 ; aray_data.size() > j ; j++){
	        	// Every entry is tested against every hour. An entry whose computed start hour
	        	// lies outside START_TIME to END_TIME is never shown.
	        	int Start = StringConverter.convertDatePudding( indate, aray_data.get(j).mStatDate);
	        	if (i == Start){
	        		LayoutInflater inflater_item = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        		final View Schedule_Item = inflater_item.inflate(R.layout.my_schedule_item, null);
	        		LinearLayout ItemArea = (LinearLayout)mainListView.findViewById(R.id.Schedule_Item_Area);
	        		ItemArea.addView(Schedule_Item);

	    	        TextView ItemTimeText = (TextView)Schedule_Item.findViewById(R.id.Schedule_Item_Date);
	    	        // Shows the six characters at indices 10 to 15 of each date string, the part
	    	        // after the ten-character date that DataCreate compares with indate.
	    	        String StartTime = aray_data.get(j).mStatDate.substring(10, 16);
		        	String EndTime = aray_data.get(j).mEndDate.substring(10, 16);
	    	        ItemTimeText.setText(String.format("%s ～ %s", StartTime, EndTime));


	    	        TextView ItemTitleText = (TextView)Schedule_Item.findViewById(R.id.Schedule_Item_Title);
	    	        ItemTitleText.setText(aray_data.get(j).mTitle);

	    	        TextView ItemRoomText = (TextView)Schedule_Item.findViewById(R.id.Schedule_Item_Room);

	    	        // The room label is hidden as View.GONE (8) when the room name is null or
	    	        // empty, so no blank line is left in the item.
	    	        if (aray_data.get(j).mRoomName !=null){
	    		        if (aray_data.get(j).mRoomName.length() > 0){
	        				ItemRoomText.setText(aray_data.get(j).mRoomName);
	    		        }else{
	        				ItemRoomText.setVisibility(8);
	    		        }
	    	        }else{
        				ItemRoomText.setVisibility(8);
	    	        }


	    	        //データ
	    	        Schedule_Item.setTag(aray_data.get(j));
		        	// Gives touch feedback: the item turns opaque cyan on press and transparent
		        	// again on release.
		        	Schedule_Item.setOnTouchListener(new View.OnTouchListener() {

	                    @SuppressWarnings("deprecation")
						@Override
                        public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                // viewをタッチ
                                case MotionEvent.ACTION_DOWN:
                                    Schedule_Item.setBackgroundColor(Color.argb(255, 65, 244, 255));
                                    break;
                                // viewをリリース
                                case MotionEvent.ACTION_UP:
                                    Schedule_Item.setBackgroundColor(Color.argb(0, 65, 244, 255));
                                    break;
                                // set 中
                                case MotionEvent.ACTION_MOVE:
                                break;
                                }
                                // Returning false leaves the event unconsumed, so the click
                                // listener below still fires.
                                return false;
                        }
	                });
		        	Schedule_Item.setOnClickListener(new View.OnClickListener(){

	                       @Override
	                       public void onClick(View v) {
	                    	   // Reads the entry back from the view tag set above instead of the
	                    	   // loop index, which has moved on by the time of the tap.
	                    	   MyScaduleData data= (MyScaduleData)Schedule_Item.getTag();
	       					String mDialogDelete = "";
	       					String mDialogAbstract = "";
	       					String mDialogCancel = "";
	       					String mDialogTITLE = "";
	       					String mDialogUpdate ="";

	       					//日英対応
							int lang = LanguageManager.getLanguage(getApplicationContext());
							// In Japanese, a bookmark type other than 0 or 1 leaves the first
							// label empty. Type 2 uses the other dialog, so that label is not
							// shown for it.
							if (lang == 0){
				       			//日本語
								if (data.nBookMarkType == 1){
									mDialogAbstract  = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_SESSION);
								}else if (data.nBookMarkType == 0){
									mDialogAbstract  = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_ABSTRACT);
								}

								mDialogDelete = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_DELETE);
								mDialogCancel = getBaseContext().getString(R.string.BTN_CANCEL);
								mDialogUpdate = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_UPDATE);
							}else{
				       			//English
								if (data.nBookMarkType == 1){
									mDialogAbstract  = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_SESSION_EN);
								}else{
									mDialogAbstract  = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_ABSTRACT_EN);
								}
								mDialogDelete = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_DELETE_EN);
								mDialogCancel = getBaseContext().getString(R.string.BTN_CANCEL_EN);
								mDialogUpdate = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_UPDATE_EN);
							}


							mDialogTITLE = data.mTitle;
							// Bookmark entries (types 0 and 1) offer detail, remove and cancel.
							// User entries (type 2) offer edit, delete and cancel.
							if (data.nBookMarkType != 2){
		       					final String[] ITEM = new String[]{
		       							mDialogAbstract,
		       							mDialogDelete,
		       							mDialogCancel
		       						};
		       					new AlertDialog.Builder(MySchedule.this)
		       					.setTitle(mDialogTITLE)
		       					.setItems(ITEM, new DialogInterface.OnClickListener() {
		       					    @SuppressWarnings("deprecation")
												@Override
		       					    public void onClick(DialogInterface dialog, int which) {
		       					        // Choosing cancel (index 2) falls to default and does
		       					        // nothing more; the list dialog closes on any selection.
		       					        switch (which) {
		       					        case 0:
		       					        	//抄録 詳細へ
		       					        	Intent_SubSerach(data);
		       					            break;
		       					        case 1:
		       					        	//ブックマークを解除
		       								//日英対応
		       					            Locale locale = Locale.JAPAN;
		       					            // 時刻設定を行うためのCalendarクラスを生成
		       								TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
		       					            // The update time is the current time in the
		       					            // Asia/Tokyo zone, formatted and passed to
		       					            // writeBookmarkAtNo together with the entry's start
		       					            // date.
		       					            Calendar calendar = Calendar.getInstance(timezone,locale);
		       					            calendar.setTimeZone(timezone);
		       					            String TimeUpdate = StringConverter.convertDetailStringFromCalendar(calendar);

		       								// Clears the bookmark with false; the last argument is
		       								// 1 for a session and 0 otherwise, matching the
		       								// entry's bookmark type.
		       								if (lang == 0){
		       							        DatabaseManager dbManager = ((SocietyApplication) MySchedule.this.getApplication()).getDatabaseManager();
		       	    					        if (data.nBookMarkType == 1){
		       									dbManager.writeBookmarkAtNo(data.nNo, false, data.mStatDate, TimeUpdate, 1);
		       	    					        }else{
		       	    					        dbManager.writeBookmarkAtNo(data.nNo, false, data.mStatDate, TimeUpdate, 0);
		       	    					        }

		       								}else{
		       							        DatabaseManagerEn dbManager = ((SocietyApplication) MySchedule.this.getApplication()).getDatabaseManagerEn();
		       	    					        if (data.nBookMarkType == 1){
		       									dbManager.writeBookmarkAtNo(data.nNo, false, data.mStatDate, TimeUpdate, 1);
		       	    					        }else{
		       	    					        dbManager.writeBookmarkAtNo(data.nNo, false, data.mStatDate, TimeUpdate, 0);
		       	    					        }
		       								}
		       								// The deprecated Date(String) parse throws
		       								// IllegalArgumentException on text it cannot read. The
		       								// exception is swallowed, so either date can stay null
		       								// when passed on below.
		       								Date startDate = null;
		       								Date endDate = null;
		       			        			try {
		       			        				startDate = new Date(data.mStatDate);
		       			        				endDate = new Date(data.mEndDate);
		       								} catch (IllegalArgumentException ex) {
		       									// 何もしない
		       								}
		       			        			//カレンダ登録するところ
		       			        		    SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE",
		       			                        MODE_PRIVATE);
		       			        		    // The stored CalendarID is used only if it is all
		       			        		    // digits, for example "3" gives 3; an empty or
		       			        		    // non-numeric value gives -1, and then no calendar
		       			        		    // call is made.
		       			        		    int calID = settings.getString("CalendarID", "").matches("\\d+") ? Integer.parseInt(settings.getString("CalendarID", "")) : -1;
		       			        			CalendarAdapter calendarad = new CalendarAdapter(getApplicationContext());

		       			        			if ( calID >= 0 ){
		       			        				calendarad.setCalenderId(calID);
		       			        				calendarad.putEventWith10minNotification(data.mTitle, data.mRoomName,
		       			        						startDate, endDate, 1, data.nNo, data.nBookMarkType);
		       			        			}
		       					        	// Redraws the current day so the removed bookmark
		       					        	// disappears.
		       					        	reflesh(indate);
		       					            break;
		       					        default:
		       					            break;
		       					        }
		       					    }
		       					}).create().show();
							}else{
		       					final String[] ITEM = new String[]{
		       							mDialogUpdate,
		       							mDialogDelete,
		       							mDialogCancel
		       						};
		       					new AlertDialog.Builder(MySchedule.this)
		       					.setTitle(mDialogTITLE)
		       					.setItems(ITEM, new DialogInterface.OnClickListener() {
		       					    @Override
		       					    public void onClick(DialogInterface dialog, int which) {
		       					        switch (which) {
		       					        case 0:
		       					        	// Opens the add screen in edit mode by also passing
		       					        	// the entry number.
		       					        	Intent update_intent = new Intent(MySchedule.this,MyScheduleAdd.class);
		       					    		update_intent.putExtra("INTENT_DATE",indate);
		       					    		update_intent.putExtra("INTENT_MYSCADULE_ID",data.nNo);
		       					    		startActivityForResult(update_intent, 0);
											break;
		       					        case 1:

		       								// Removes the user entry from the database of the
		       								// current language.
		       								if (lang == 0){
		       							        DatabaseManager dbManager = ((SocietyApplication) MySchedule.this.getApplication()).getDatabaseManager();
		       	    					        dbManager.DeleteMyScadule(data.nNo);
		       								}else{
		       							        DatabaseManagerEn dbManager = ((SocietyApplication) MySchedule.this.getApplication()).getDatabaseManagerEn();
		       	    					        dbManager.DeleteMyScadule(data.nNo);
		       								}

											Intent intent =	new Intent(getApplicationContext(), AlarmReceiver.class);

											// The alarm intent is matched by its type, so this
											// cancel only hits an alarm whose intent was built
											// with the same start-date string, the same target
											// class and request code 0.
											intent.setType(String.valueOf(data.mStatDate));
											PendingIntent sender = PendingIntent.getBroadcast(MySchedule.this,0,intent,0);
											AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
											//アラーム通知を解除
											am.cancel(sender);


		       								// Redraws the day after the deletion.
		       								reflesh(indate);
		       					            break;
		       					        default:
		       					            break;
		       					        }
		       					    }
		       					}).create().show();
							}

	                       }

	                   });

	        	}
	        }
        }

    }
    /**
     * Appends to aray_data one entry per bookmarked abstract and one per bookmarked session whose
     * first ten date characters equal indate, and returns the same list. The session fields are
     * read from the first element of each map list, so every list must be non-empty.
     */
    public ArrayList<MyScaduleData> DataCreate(ArrayList<MyScaduleData> aray_data, Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas){
    	//データ取り出し
    	while (listDatas.hasNext()) {
            Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();
            ArrayList<AbstractBasicData> aray = entry.getValue();
            for (int i = 0; i < aray.size(); i++) {
            	// Abstracts are filtered by the date in mStartDate, but their shown times come
            	// from the abstract's own start and end fields.
            	if (aray.get(i).mIsBookmarked){
            		String startdate = aray.get(i).mStartDate.substring(0,10);
            		if (startdate.equals(indate)){
                		MyScaduleData mysche = new MyScaduleData();
                		mysche.nNo = aray.get(i).mAbstractNo;
                		mysche.mTitle = aray.get(i).mAbstractTitle;
                		mysche.mStatDate = aray.get(i).mAbstractStartTime;
                		mysche.mEndDate = aray.get(i).mAbstractEndTime;
                		mysche.nRoomNo = aray.get(i).mRoomNo;
                		mysche.mRoomName=  aray.get(i).mRoomName1+aray.get(i).mRoomName2;
                		mysche.nBookMarkType = 0;
                		aray_data.add(mysche);
            		}
            	}
            }

            // The first element stands for the whole group: its session flag, name, times and room
            // define one type 1 entry per map entry.
            if (aray.get(0).mIsSessionBookmarked){
        		String startdate = aray.get(0).mStartDate.substring(0,10);
        		if (startdate.equals(indate)){
            		MyScaduleData mysche = new MyScaduleData();
            		mysche.nNo = aray.get(0).mSessionNo;
            		mysche.mTitle = aray.get(0).mSessionName;
            		mysche.mStatDate = aray.get(0).mStartDate;
            		mysche.mEndDate = aray.get(0).mEndDate;
            		mysche.nRoomNo = aray.get(0).mRoomNo;
            		mysche.mRoomName = aray.get(0).mRoomName1+ aray.get(0).mRoomName2;
            		mysche.nBookMarkType = 1;
            		aray_data.add(mysche);
        		}
            }

		}
    	return aray_data;
    }
    /**
     * Loads every user-made schedule entry, marks those on indate as type 2 and appends them to
     * the given list, which is also returned.
     */
    public ArrayList<MyScaduleData> SchaduleDataCreate(int lang, ArrayList<MyScaduleData> aray_data){

    	ArrayList<MyScaduleData> listSchedule = new ArrayList<MyScaduleData>();
		if (lang == 0){
	        DatabaseManager dbManager = ((SocietyApplication) this.getApplication()).getDatabaseManager();
			listSchedule = dbManager.MyScaduleGet();
		}else{
	        DatabaseManagerEn dbManager = ((SocietyApplication) this.getApplication()).getDatabaseManagerEn();
			listSchedule = dbManager.MyScaduleGet();

		}
    	for (int i = 0;i < listSchedule.size(); i++){
			String startdate = listSchedule.get(i).mStatDate.substring(0,10);
			// Only the first ten characters of the start date are compared, so an entry on the
			// same day matches at any time.
			if (startdate.equals(indate)){
				listSchedule.get(i).nBookMarkType = 2;
				aray_data.add(listSchedule.get(i));
			}
		}
    	return aray_data;

    }

	@Override
	protected void onResume() {
		super.onResume();
	}
    @Override
    protected void onPause() {
            super.onPause();
            // Asks the JVM to run garbage collection whenever the screen is paused.
            System.gc();
    }


	/*
	 * ---------- 画面の再起動 ----------
	 * 		画面を表示し直す。
	 * ---------- ---------- ---------- ----------
	 */
	public void reflesh(String Date) {

	    // Works on the static indate. It clamps that date into the conference range, then rebuilds
	    // the list and the navigation header in that order.
	    ArrayList<AppSettingInfo> appSetInfo = new ArrayList<AppSettingInfo>();
		int lang = LanguageManager.getLanguage(getBaseContext());
		if (lang == 0){
	        DatabaseManager dbManager = ((SocietyApplication) this.getApplication()).getDatabaseManager();
			appSetInfo = dbManager.selectAppSettingInfoData();
		}else{
	        DatabaseManagerEn dbManager = ((SocietyApplication) this.getApplication()).getDatabaseManagerEn();
			appSetInfo = dbManager.selectAppSettingInfoData();
		}
        String StartDate_time = appSetInfo.get(0).mConferenceStartDate;
        String EndDate_time = appSetInfo.get(0).mConferenceEndDate;
        //Calendar用に取得
        Calendar start_calen = StringConverter.convertCalendarFromString(indate);
        Calendar StartDateTime = StringConverter.convertCalendarFromString(StartDate_time);
        Calendar EndDateTime = StringConverter.convertCalendarFromString(EndDate_time);

       	//開始時間より前日
        if ( start_calen.before(StartDateTime)){
        	// Same clamp as in onCreate, so a day stepped past either end is pulled back to the
        	// first or last conference day.
        	indate = StringConverter.convertDetailStringFromCalendarSchedule(StartDateTime);
        }
        //後日
        else if ( start_calen.after(EndDateTime)){
        	indate = StringConverter.convertDetailStringFromCalendarSchedule(EndDateTime);
        }

		//メインのアブスト等の表示
		CreateViewArea();
		// Runs after the list is built, because it rebinds the button listeners to the newly
		// clamped indate.
		CalenderTime();
	}
	/**
	 * Sets the day title and shows or hides the back and next buttons depending on where indate
	 * sits in the conference. Each call rebinds the listeners to a fresh Calendar for the current
	 * day.
	 */
	public void CalenderTime(){

        ArrayList<AppSettingInfo> appSetInfo = new ArrayList<AppSettingInfo>();
		int lang = LanguageManager.getLanguage(getBaseContext());
		if (lang == 0){
	        DatabaseManager dbManager = ((SocietyApplication) this.getApplication()).getDatabaseManager();
			appSetInfo = dbManager.selectAppSettingInfoData();
		}else{
	        DatabaseManagerEn dbManager = ((SocietyApplication) this.getApplication()).getDatabaseManagerEn();
			appSetInfo = dbManager.selectAppSettingInfoData();
		}
        String StartDate_time = appSetInfo.get(0).mConferenceStartDate;
        String EndDate_time = appSetInfo.get(0).mConferenceEndDate;
        //Calendar用に取得
        Calendar start_calen = StringConverter.convertCalendarFromString(indate);
        // start_calen is captured by the listeners below and moved one day by them; because each
        // click calls reflesh, which calls this method again, each binding is used for at most one
        // step.
        Calendar StartDateTime = StringConverter.convertCalendarFromString(StartDate_time);
        Calendar EndDateTime = StringConverter.convertCalendarFromString(EndDate_time);

		// The edge days are found by string equality between indate and the raw conference start
		// and end dates, so both must use the same text format. A single-day conference matches
		// the first case and shows only next.
		if (indate.equals(StartDate_time)){
			//カレンダー表示、TITLE切り替え
			//日本語か英語か
			String cale_date = "";
			if (lang == 0){
		        cale_date = StringConverter.convertClenderTitle(getBaseContext(), indate);
			}else{
		        cale_date = StringConverter.convertClenderTitle_En(getBaseContext(), indate);
			}
			scadule_title.setText(cale_date);
			//選択先
	        scadule_btn_next.setVisibility(View.VISIBLE);
	        //Btnを押したときの挙動
	        scadule_btn_next.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View v) {
		            TabBarHelper.mSelectedTabNo = 0;
	                // Stepping forward from the first day: if the current day is before the start
	                // it jumps to the start, otherwise it adds one day, for example from day 1 to
	                // day 2.
	                if ( start_calen.before(StartDateTime)){
	                    indate = StringConverter.convertDetailStringFromCalendarSchedule(StartDateTime);
	                    reflesh(indate);
	                }else{
	                    start_calen.add(Calendar.DAY_OF_MONTH, 1);
	                    indate = StringConverter.convertDetailStringFromCalendarSchedule(start_calen);
	                    reflesh(indate);
	                }
	            }
	        });
	        //戻るは表示しない
	        scadule_btn_back.setVisibility(View.GONE);
		}else if(indate.equals(EndDate_time)){
			//カレンダー表示、TITLE切り替え
			//日本語か英語か
			String cale_date = "";
			if (lang == 0){
		        cale_date = StringConverter.convertClenderTitle(getBaseContext(), indate);
			}else{
		        cale_date = StringConverter.convertClenderTitle_En(getBaseContext(), indate);
			}
			scadule_title.setText(cale_date);
			//選択先
	        scadule_btn_back.setVisibility(View.VISIBLE);
	        scadule_btn_back.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View v) {
		            TabBarHelper.mSelectedTabNo = 0;
		            CreateViewArea();
	                if ( start_calen.before(StartDateTime)){
	                    indate = StringConverter.convertDetailStringFromCalendarSchedule(StartDateTime);
	                    reflesh(indate);
	                }else{
	                    // From the last day back moves one day earlier.
	                    start_calen.add(Calendar.DAY_OF_MONTH, -1);
	                    indate = StringConverter.convertDetailStringFromCalendarSchedule(start_calen);
	                    reflesh(indate);
	                }
	            }
	        });
			//次へは表示しない
	        scadule_btn_next.setVisibility(View.GONE);
		}else{
			//カレンダー表示、TITLE切り替え
		    //日本語か英語か
			String cale_date = "";
			if (lang == 0){
		        cale_date = StringConverter.convertClenderTitle(getBaseContext(), indate);
			}else{
		        cale_date = StringConverter.convertClenderTitle_En(getBaseContext(), indate);
			}
			scadule_title.setText(cale_date);
			//選択先
	        scadule_btn_back.setVisibility(View.VISIBLE);
	        scadule_btn_back.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View v) {
		            TabBarHelper.mSelectedTabNo = 0;
	                // In the middle case a day past the end snaps to the end; otherwise back
	                // subtracts one day and reflesh re-clamps the result.
	                if ( start_calen.after(EndDateTime)){
	                    indate = StringConverter.convertDetailStringFromCalendarSchedule(EndDateTime);
	                    reflesh(indate);
	                }else{
	                    start_calen.add(Calendar.DAY_OF_MONTH, -1);
	                    indate = StringConverter.convertDetailStringFromCalendarSchedule(start_calen);
	                    reflesh(indate);
	                }
	            }
	        });
	        //選択先
	        scadule_btn_next.setVisibility(View.VISIBLE);
	        //Btnを押したときの挙動
	        scadule_btn_next.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View v) {
		            TabBarHelper.mSelectedTabNo = 0;
	                // Next adds one day; a result past the end is pulled back to the last day by
	                // reflesh.
	                if ( start_calen.after(EndDateTime)){
	                    indate = StringConverter.convertDetailStringFromCalendarSchedule(EndDateTime);
	                    reflesh(indate);
	                }else{
	                    start_calen.add(Calendar.DAY_OF_MONTH, 1);
	                    indate = StringConverter.convertDetailStringFromCalendarSchedule(start_calen);
	                    reflesh(indate);
	                }
	            }
	        });
		}
	}

    /**
     * 選択された予定の詳細を次画面に送る
     *
     * @param data
     */
    public void Intent_SubSerach(MyScaduleData data) {

        // 選択されたタブ(抄録)を設定
        TabBarHelper.mSelectedTabNo = 0;

        // Opens the search result list for the entry and sets the tab selection to 0 first. The
        // room number is sent as the search text, with the entry's start and end times, bookmark
        // type and title, and search type 12.
        String Title_text = data.mTitle;
        Intent intent = new Intent(MySchedule.this, SearchSubListExpandAnimeActivity.class);
        intent.putExtra("INTENT_SEARCH_TEXT", data.nRoomNo);
        intent.putExtra("INTENT_SEARCH_STARTTIME", data.mStatDate);
        intent.putExtra("INTENT_SEARCH_ENDTIME", data.mEndDate);
        intent.putExtra("INTENT_BOOKMARK_TYPE", data.nBookMarkType);
        intent.putExtra("INTENT_TITLE_TEXT", Title_text);
        intent.putExtra("INTENT_SEARCH_TYPE", 12);
        startActivityForResult(intent, 0);

    }
    /**
     * Opens the bundled file "/shimin.pdf" through PdfManager.
     */
    public void Intent_pdf() {
        PdfManager.showPdf(getApplicationContext(), this, "/shimin.pdf");

    }
	/**
	 * Create 直後にも必ず表示させたい
	 */
	@Override
	public void onStart() {
		// Runs after onCreate and on every return to this screen, so entries added, changed or
		// deleted on other screens show up without extra code.
		super.onStart();
		//自分のテンポラリを取得して、リフレッシュさせる
		TopActivity.mActivetiyName = "MyScheduleAct";
		// Depends on the views, hours and indate that onCreate has already set.
		reflesh(indate);
		// Builds the tab bar helper again each time the screen starts.
		mTabBarHelper = new TabBarHelper(this);

		/**------------------------------------------------ */
		/** アクセス解析の実装  */
		/**------------------------------------------------ */
		AnalyticsManager.sendView("My Schedule View", this);
	}
}
