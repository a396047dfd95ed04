/*
 * Shows one conference day as a scrollable timetable. The static indate holds the day, and the
 * timetable places that day's bookmarked abstracts, bookmarked sessions and the user's own entries
 * as blocks over hourly rows, from the configured start hour to the configured end hour. onCreate
 * reads the app settings, clamps indate to the conference range, builds the hour-label column and
 * wires the buttons. Each onStart and every day change then calls reflesh, which clears the grid
 * and runs view_area and then viewupdate. view_area must run first, because viewupdate reads the
 * row offsets in time_even and time_odd and adds its blocks to the container that view_area
 * creates. Tapping a block opens a dialog that can show details, delete the entry or edit it, and
 * each delete ends in reflesh again.
 */
package jp.co.draderel.joskas2019;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.AppSettingInfo;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.GoogleCalendarData;
import jp.co.telvivio.endoscopic.society.database.MyScaduleData;
import jp.co.telvivio.endoscopic.society.logic.DeleteGoogleCalendar;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.PdfManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;
import jp.co.telvivio.endoscopic.society.ui.DolScrollView;

public class MySchedule_back extends DOLActivity {
    // 日付時
    public static final String CALENDERDATE = "Date";
    /**
     * Main timetable scroller. Its vertical offset is copied into scroll_time so the hour labels
     * stay aligned with the grid.
     */
    DolScrollView dolscroll = null;
    /**
     * The day being shown. It is static, so every instance shares it. It is compared by equals
     * against the first 10 characters of each entry's start string, so it must use that same
     * 10-character date form.
     */
    public static String indate;
    /**
     * Hour-label column. Its touches are consumed in onCreate, so it moves only when the main
     * scroller moves.
     */
    ScrollView scroll_time = null;
    LinearLayout carender_main = null;
    LinearLayout linearlayout_carender_text = null;
    RelativeLayout linearlayout_time = null;
    LinearLayout linearlayout_timetable = null;
    /**
     * Grid container that holds the background rows and the event blocks. view_area creates a new
     * one on every refresh and adds it to carender_main.
     */
    RelativeLayout linearlayout_calender_main = null;
    LinearLayout calender_linear = null;
    boolean test = false;
    TextView scadule_title = null;
    Button scadule_btn_back = null;
    Button scadule_btn_next = null;
    Button scadule_btn_add = null;
    Button scadule_bookmark = null;
    RelativeLayout.LayoutParams link_view = null;
    RelativeLayout.LayoutParams time_line = null;
    LinearLayout.LayoutParams link_view_2 = null;
    Dialog GuideDialog = null;
    /**
     * Top offsets in pixels of the row boundaries. view_area fills these arrays and viewupdate
     * uses them to position the blocks.
     */
    int[] time_odd;
    int[] time_even;
    /**
     * Default hour range. onCreate overwrites both values from the settings row before any layout
     * is built.
     */
    int START_TIME = 8;
    int END_TIME = 21;
    /**
     * Running top margin for the hour labels in Time_Field, which grows by one row per label.
     * view_area declares a local variable of the same name, which hides this field inside that
     * method.
     */
    int main_height = 10;
    int text_width = 180;
    int topy = 0;
    /**
     * Pixel height of one hour row. Each half-hour row is 163 pixels.
     */
    int time_height = 326;
    float relative_textsize = 1.3f;
    RelativeSizeSpan relative;
    int room_title1_size = 13;
    int room_title2_size = 10;
    /**
     * Pixels per minute used to offset a group's top from the half-hour line. For example, 15
     * minutes past the line adds 15 × 5.5 = 82.5, which is stored as 82 after the int conversion.
     */
    float main_float = (float) 5.50;
    /**
     * Pixels per minute used for block heights and for the offsets inside a group.
     */
    float text_area_size = (float) 5.47;
    int text_size = 12;
    int time_table_text = 15;
    Spannable spannable;
    /**
     * Wraps a TextView's text into a Spannable, so the size span can be applied in Time_SizeUP and
     * Time_SizeUPMyScadule.
     */
    Spannable.Factory factory = Spannable.Factory.getInstance();


    private final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
    private final int FC = ViewGroup.LayoutParams.FILL_PARENT;
    private TabBarHelper mTabBarHelper = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the ACTIVITY_END flag in the shared preferences file each time this screen is
        // created.
        SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("ACTIVITY_END",false);
        editor.commit();

        // A language value of 0 selects my_schedule_back and DatabaseManager. Any other value
        // selects the En layout and DatabaseManagerEn, and the same split recurs throughout the
        // class.
        int lang = LanguageManager.getLanguage(getApplicationContext());
        if (lang == 0) {
            setContentView(R.layout.my_schedule_back);
        } else {
            setContentView(R.layout.my_schedule_en_back);
        }
        linearlayout_time = (RelativeLayout) findViewById(R.id.linearLayout_time); //時間の描画領域
        carender_main = (LinearLayout) findViewById(R.id.scdull_view_main);
        dolscroll = (DolScrollView) findViewById(R.id.scroll_main);
        scadule_btn_back = (Button) findViewById(R.id.scadule_back);
        scadule_btn_next = (Button) findViewById(R.id.scadule_next);
        scadule_btn_add = (Button) findViewById(R.id.saveButton);
        scadule_title = (TextView) findViewById(R.id.scadule_text);
        scadule_bookmark = (Button)findViewById(R.id.btn_bookmark);
        scroll_time = (ScrollView) findViewById(R.id.scroll_time);

        relative = new RelativeSizeSpan(relative_textsize);
        mTabBarHelper = new TabBarHelper(this);

        Intent intent = getIntent();
        indate = intent.getStringExtra(CALENDERDATE);
        ArrayList<AppSettingInfo> appSetInfo = null;
        if (lang == 0) {
            appSetInfo = ((SocietyApplication) getApplication()).getDatabaseManager().selectAppSettingInfoData();
        } else {
            appSetInfo = ((SocietyApplication) getApplication()).getDatabaseManagerEn().selectAppSettingInfoData();
        }

        // Only the first settings row is used, so an empty settings list would throw here.
        String StartDate_time = appSetInfo.get(0).mConferenceStartDate;
        String EndDate_time = appSetInfo.get(0).mConferenceEndDate;
        //学会の開始日時変換
        Calendar start_calen = StringConverter.convertCalendarFromString(indate);
        Calendar StartDateTime = StringConverter.convertCalendarFromString(StartDate_time);
        Calendar EndDateTime = StringConverter.convertCalendarFromString(EndDate_time);
        // Clamps the requested day into the conference range. A day before the start becomes the
        // start date, a day after the end becomes the end date, and a day inside the range is kept
        // unchanged.
        if (start_calen.before(StartDateTime)) {
            //学会の開始日より前
            indate = StringConverter.convertDetailStringFromCalendarSchedule(StartDateTime);
        } else {
            if (start_calen.after(EndDateTime)) {
                indate = StringConverter.convertDetailStringFromCalendarSchedule(EndDateTime);
            }
        }

        // Parses a two-digit hour from the first two characters. "08" has a leading '0', so only
        // "8" is read, while "21" is read as 21. The setting must be at least two characters long.
        String Starttime_temp = appSetInfo.get(0).mStartTimeHourOfDay.substring(0, 1);
        if (Starttime_temp.equals("0")) {
            START_TIME = Integer.valueOf(appSetInfo.get(0).mStartTimeHourOfDay.substring(1, 2));
        } else {
            START_TIME = Integer.valueOf(appSetInfo.get(0).mStartTimeHourOfDay.substring(0, 2)); //学会の開始時間
        }
        String ENDtime_temp = appSetInfo.get(0).mEndTimeHourOfDay.substring(0, 1);
        if (ENDtime_temp.equals("0")) {
            END_TIME = Integer.valueOf(appSetInfo.get(0).mEndTimeHourOfDay.substring(1, 2));
        } else {
            END_TIME = Integer.valueOf(appSetInfo.get(0).mEndTimeHourOfDay.substring(0, 2)); //学会の終了時間
        }
        // Builds the hour labels from START_TIME and END_TIME, so it has to follow the parsing
        // above.
        Time_Field(appSetInfo.get(0));
        // Sets the title and the previous/next buttons before onStart first calls reflesh.
        CalenderTime();
        // Returning true consumes every touch on the label column, so the user cannot scroll it
        // directly.
        scroll_time.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        dolscroll = (DolScrollView) findViewById(R.id.scroll_main);
        // Mirrors the timetable's vertical scroll onto the label column, so each label stays level
        // with its hour row.
        dolscroll.setOnScrollChangedListener(new DolScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(DolScrollView view, int x, int y, int oldx, int oldy) {
                scroll_time.scrollTo(0, view.getScrollY());
            }
        });


        // Opens the add screen for the current day. When the user comes back, onStart calls
        // reflesh again, which redraws the day.
        scadule_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent save_intent = new Intent(MySchedule_back.this, MyScheduleAdd.class);
                save_intent.putExtra("INTENT_DATE", indate);
                startActivityForResult(save_intent, 0);
            }
        });
        scadule_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the tab selection before leaving, as every navigation handler in this
                // class does.
                TabBarHelper.mSelectedTabNo = 0;
                Intent intent=new Intent(MySchedule_back.this, SearchBookmarkExpandActivity.class);
                startActivityForResult(intent,0);
            }
        });
        // Shows the guide image only while FASTGUIDE_Schedule is absent or true. Writing false
        // after showing it means the guide appears only once.
        if(settings.getBoolean( "FASTGUIDE_Schedule" , true )){
            Resources r = this.getResources();

            Bitmap guideimage;
            if(lang == 0){
                guideimage =  BitmapFactory.decodeResource(r, R.drawable.guide2);
            }else{
                guideimage =  BitmapFactory.decodeResource(r, R.drawable.guide2);
            }
            // ImageViewを用意して画像を設定する
            ImageView iv = new ImageView(this);
            iv.setImageBitmap(guideimage);
            iv.setScaleType(ImageView.ScaleType.FIT_XY); //画像に合ったスケーリング
            iv.setAdjustViewBounds(true);
            // A tap on the image closes the dialog and clears GuideDialog, so the null check makes
            // a second tap do nothing.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(GuideDialog != null){
                        GuideDialog.cancel();
                        GuideDialog.dismiss();
                        GuideDialog = null;
                    }

                }

            });

            GuideDialog = new Dialog( this );
            // Android requires requestFeature to be called before any content is set on the
            // window, so this line has to come before setContentView.
            GuideDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            GuideDialog.setContentView(iv);
            GuideDialog.setCancelable( true );
            GuideDialog.setCanceledOnTouchOutside( true );
            GuideDialog.show();

            editor.putBoolean( "FASTGUIDE_Schedule", false );
            editor.commit();

        }

    }

    /**
     * Builds the background grid for one day. It adds a 20-pixel top strip, then two half-hour
     * rows per hour, then one full-hour rectangle per hour drawn over them. For START_TIME 8 and
     * END_TIME 21 there are 14 hours, so the container is 326 × 14 + 20 = 4584 pixels tall.
     */
    public void view_area() {
        //本体配置
        int main_height = END_TIME - START_TIME + 1;

        Drawable setsqueare = getResources().getDrawable(R.drawable.schadule_line);
        linearlayout_calender_main = new RelativeLayout(this);
        linearlayout_calender_main.setBackgroundDrawable(setsqueare);
        carender_main.addView(linearlayout_calender_main, new LinearLayout.LayoutParams(FC, time_height * main_height + 20));

        int magin_text = 0;
        //間隔を取得
        time_even = new int[main_height];
        time_odd = new int[main_height];

        int even_X = 0;
        int odd_X = 0;
        //width/heightを指定する場所

        TextView text_start = new TextView(this);
        Drawable image_start = getResources().getDrawable(R.drawable.square_2);
        text_start.setBackgroundDrawable(image_start);
        text_start.setWidth(text_width);
        text_start.setHeight(20);
        time_line = new RelativeLayout.LayoutParams(FC, 20);
        time_line.topMargin = magin_text;
        magin_text += 20;
        linearlayout_calender_main.addView(text_start, time_line);

        // 半分の下地を時間数の2倍配置する
        for (int i = 0; i < main_height * 2; i++) {
            TextView text = new TextView(this);
            Drawable image_dra = getResources().getDrawable(R.drawable.square_2);
            text.setBackgroundDrawable(image_dra);
            text.setWidth(text_width);
            text.setHeight(time_height / 2);
            time_line = new RelativeLayout.LayoutParams(FC, time_height / 2);
            time_line.topMargin = magin_text;
            magin_text += time_height / 2;
            if (i % 2 == 0) {
                time_even[even_X] = magin_text;
                even_X++;
            } else {
                time_odd[odd_X] = magin_text;
                odd_X++;
            }
            linearlayout_calender_main.addView(text, time_line);
        }

        //もう一度20マージンを付与する。
        magin_text = 20;

        // 長方形を時間数だけ配置する
        for (int i = 0; i < main_height; i++) {
            TextView text2 = new TextView(this);
            Drawable image_dra = getResources().getDrawable(R.drawable.square);
            text2.setBackgroundDrawable(image_dra);
            text2.setWidth(text_width);
            text2.setHeight(time_height);
            time_line = new RelativeLayout.LayoutParams(FC, time_height);
            time_line.topMargin = magin_text;
            magin_text += time_height;
            linearlayout_calender_main.addView(text2, time_line);
        }

        // The cast requires carender_main's parent to be a FrameLayout, or it throws
        // ClassCastException. This height leaves out the 20-pixel strip that is included in the
        // inner container.
        FrameLayout.LayoutParams fram = (FrameLayout.LayoutParams) carender_main.getLayoutParams();
        fram.width = FC;
        fram.height = time_height * main_height;
        carender_main.setLayoutParams(fram);

    }

    /**
     * Collects the entries for indate, sorts them by start time, groups entries whose times
     * overlap, and adds each group as a row of equal-width blocks over the grid. It relies on
     * view_area having already run for the same day.
     */
    public void viewupdate() {

        int lang = LanguageManager.getLanguage(getApplicationContext());
        // A LinkedHashMap keeps the groups in the order the database query returns them.
        Map<Integer, ArrayList<AbstractBasicData>> listAuthor = new LinkedHashMap<Integer, ArrayList<AbstractBasicData>>();
        if (lang == 0) {
            DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
            int mSearchType = 6;
            // The query with search text "1" and type 6 returns abstracts grouped under integer
            // keys. Each group's first element also supplies the session fields that are checked
            // below.
            listAuthor = dbManager.selectAbstractLikeSearchText("1", mSearchType);
        } else {
            DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
            int mSearchType = 6;
            listAuthor = dbManager.selectAbstractLikeSearchText("1", mSearchType);
        }

        Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas = listAuthor.entrySet().iterator();

        ArrayList<MyScaduleData> aray_data = new ArrayList<MyScaduleData>();

        while (listDatas.hasNext()) {
            Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();
            ArrayList<AbstractBasicData> aray = entry.getValue();

            for (int i = 0; i < aray.size(); i++) {

                // Only bookmarked abstracts whose start date matches indate become entries, and
                // they are marked with type 0.
                if (aray.get(i).mIsBookmarked) {
                    //ブックマークあったらの処理
                    String startdate = aray.get(i).mStartDate.substring(0, 10);

                    if (startdate.equals(indate)) {
                        MyScaduleData mysche = new MyScaduleData();
                        mysche.nNo = aray.get(i).mAbstractNo;

                        //発表タイトルの長さが0だったらセッション名をセットする
                        if (aray.get(i).mAbstractTitle.length() > 0) {
                            mysche.mTitle = aray.get(i).mAbstractTitle;
                        } else {
                            mysche.mTitle = aray.get(i).mSessionName;
                        }
                        mysche.mDBTitle = aray.get(i).mAbstractTitle;
                        mysche.mStatDate = aray.get(i).mAbstractStartTime;
                        mysche.mEndDate = aray.get(i).mAbstractEndTime;
                        mysche.nRoomNo = aray.get(i).mRoomNo;
                        mysche.mRoomName = aray.get(i).mRoomName1 + "" + aray.get(i).mRoomName2;
                        //FLG 【演題】ブックマーク0　【セッション】ブックマーク1　【自分】ブックマーク2
                        mysche.nBookMarkType = 0;
                        aray_data.add(mysche);
                    }
                }
            }

            //セッション見る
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
                    mysche.mRoomName = aray.get(0).mRoomName1 + "" + aray.get(0).mRoomName2;
                    mysche.nBookMarkType = 1;
                    //FLG 【演題】ブックマーク0　【セッション】ブックマーク1　【自分】ブックマーク2
                    aray_data.add(mysche);
                }
            }

        }
        //自分の予定
        ArrayList<MyScaduleData> listSchedule = new ArrayList<MyScaduleData>();
        if (lang == 0) {
            DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
            listSchedule = dbManager.MyScaduleGet();
        } else {
            DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
            listSchedule = dbManager.MyScaduleGet();
        }

        // The user's own entries for this day are marked as type 2 directly on the returned
        // objects, then added to the same list.
        for (int i = 0; i < listSchedule.size(); i++) {
            String startdate = listSchedule.get(i).mStatDate.substring(0, 10);
            if (startdate.equals(indate)) {
                listSchedule.get(i).nBookMarkType = 2;
                aray_data.add(listSchedule.get(i));
            }
        }
        Map<Integer, ArrayList<MyScaduleData>> schedule_data = new LinkedHashMap<Integer, ArrayList<MyScaduleData>>();

        ArrayList<MyScaduleData> new_list = new ArrayList<MyScaduleData>();
        // tmp_list is the same list object as aray_data, not a copy. Each pass scans the remaining
        // items, picks the earliest start (the first one wins on a tie, because before is strict),
        // moves it to new_list and removes it. The loop ends with aray_data empty and new_list in
        // start order.
        ArrayList<MyScaduleData> tmp_list = aray_data;

        Calendar compreTime = null;
        //最小日時の検索
        while (tmp_list.size() != 0) {
            int miniIndex = 0;
            compreTime = null;
            for (int j = 0; j < aray_data.size(); j++) {
                Calendar nextstartTime = StringConverter.convertCalendarFromString(aray_data.get(j).mStatDate);
                if (compreTime == null) {
                    compreTime = nextstartTime;
                } else {
                    if (nextstartTime.before(compreTime)) {
                        miniIndex = j;
                        compreTime = nextstartTime;
                    }
                }
            }
            new_list.add(aray_data.get(miniIndex));
            tmp_list.remove(miniIndex);
        }

        // tmpStartTime and tmpEndTime hold the time span of the group being built. An entry joins
        // the group when its start is at or after the span's start and before the span's end, and
        // joining can extend the end. When an entry does not overlap, the group is closed and
        // stored, and the same entry is processed again as the start of a new group.
        int TimeTableID = 0;
        Calendar tmpStartTime = null;
        Calendar tmpEndTime = null;
        boolean isFlg = false;

        for (int i = 0; i < new_list.size(); i++) {
            // On the first pass tmp_list is the emptied sort list rather than null, so the first
            // group reuses that object. Later groups get a new list after the previous one is
            // stored and the variable is set to null.
            if (tmp_list == null) {
                tmp_list = new ArrayList<MyScaduleData>();
            }
            if (tmpStartTime != null && tmpEndTime != null) {
                Calendar startTime = StringConverter.convertCalendarFromString(new_list.get(i).mStatDate);
                Calendar endTime = StringConverter.convertCalendarFromString(new_list.get(i).mEndDate);
                //仮天地より早い
                if (tmpStartTime.after(startTime) || !tmpEndTime.after(startTime)) {
                    isFlg = false;
                } else {
                    //15分以下
                    int min_mininute = StringConverter.convertTimeStartEnd(indate, new_list.get(i).mStatDate, new_list.get(i).mEndDate);

                    // When convertTimeStartEnd returns less than 15 for the entry, its end is
                    // moved 15 minutes later for the overlap test only, so very short entries
                    // still claim a visible slot. For example, take A at 9:00–10:00 and B at
                    // 9:30–9:40. B gets an end of 9:55, joins A's group, and the group span stays
                    // 9:00–10:00.
                    if (min_mininute < 15) {
                        endTime.add(Calendar.MINUTE, 15);
                    }

                    if (startTime.before(tmpStartTime)) {
                        tmpStartTime = startTime;
                    }
                    if (endTime.after(tmpEndTime)) {
                        tmpEndTime = endTime;
                    }
                    isFlg = true;
                }
            } else {
                tmpStartTime = StringConverter.convertCalendarFromString(new_list.get(i).mStatDate);
                tmpEndTime = StringConverter.convertCalendarFromString(new_list.get(i).mEndDate);

                int min_mininute = StringConverter.convertTimeStartEnd(indate, new_list.get(i).mStatDate, new_list.get(i).mEndDate);
                if (min_mininute < 15) {
                    tmpEndTime.add(Calendar.MINUTE, 15);
                }
                isFlg = true;
            }

            if (isFlg) {
                tmp_list.add(new_list.get(i));
                // The last entry in the list closes its group and falls through to store it. Every
                // other entry that joins a group continues without storing.
                if (i == new_list.size() - 1) {
                    tmpStartTime = null;
                    tmpEndTime = null;
                } else {
                    continue;
                }

            } else {
                // A non-overlapping entry closes the current group. For example, C at 10:00–11:00
                // after a group ending at 10:00 does not overlap, because the end is not after C's
                // start. Stepping i back makes C the first entry of the next group.
                i--;//カウンターを戻す
                tmpStartTime = null;
                tmpEndTime = null;
            }
            schedule_data.put(TimeTableID, tmp_list);
            TimeTableID++;
            tmp_list = null;
        }

        //スケジュール作成にデータを突っ込んでいく
        Iterator<Map.Entry<Integer, ArrayList<MyScaduleData>>> DataList = schedule_data.entrySet().iterator();
        
        // Each group becomes one horizontal row. Every block in it gets weight 1, so overlapping
        // entries share the width equally.
        while(DataList.hasNext()){
            Map.Entry<Integer, ArrayList<MyScaduleData>> entry = DataList.next();
            ArrayList<MyScaduleData> data = entry.getValue();
            //ここでセッションごとにリニアで囲む
            LinearLayout calender_linear = new LinearLayout(this);
            calender_linear.setOrientation(LinearLayout.HORIZONTAL);
            // 配置するセッションの高さを算出
            int padding_top_text = StringConverter.convertDatePudding(indate, data.get(0).mStatDate);
            int padding_top_text_min = StringConverter.convertTimePudding(indate, data.get(0).mStatDate);
            // Places the group's top from its first entry's hour and minute. With START_TIME 8, a
            // start at 10:40 uses time_even[2] = 835 and adds 10 × 5.5, giving 890. A start at
            // 10:15 uses time_odd[1] = 672 and adds 82.5, giving 754. A start at or before 8
            // o'clock, such as 8:20, gives 20 + 110 = 130.
            if (padding_top_text > START_TIME) {
                if (padding_top_text_min >= 30) {
                    padding_top_text = time_even[padding_top_text - START_TIME];
                    padding_top_text_min -= 30;
                    padding_top_text += padding_top_text_min * main_float;
                } else {
                    padding_top_text = time_odd[padding_top_text - (START_TIME + 1)];
                    padding_top_text += padding_top_text_min * main_float;
                }
            } else {
                if (padding_top_text_min >= 30) {
                    padding_top_text = time_even[0];
                    padding_top_text_min -= 30;
                    padding_top_text += (padding_top_text_min * main_float);
                } else {
                    padding_top_text = 20;
                    padding_top_text += (padding_top_text_min * main_float);
                }
            }
            // 高さの処理が終わり
            for (int i = 0; i < data.size(); i++) {
                //背景色設定
                Drawable back_color = Tag_Color(1);
                TextView calender_textview = new TextView(this);
                String item;
                item = data.get(i).mTitle;
                Time_SizeUPMyScadule(item, calender_textview, data.get(i));

                // The entry is stored as the view's tag, and the click handler reads it from
                // there.
                calender_textview.setTag(data.get(i));
                calender_textview.setTextColor(Color.BLACK);
                calender_textview.setTextSize(text_size);
                calender_textview.setWidth(text_width - 5);
                calender_textview.setPadding(5, 0, 0, 0);
                calender_textview.setGravity(Gravity.TOP);
                calender_textview.setBackgroundDrawable(back_color);
                calender_textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entries of types 0 and 1 get a menu of detail, delete and cancel, while
                        // type 2 entries get update, delete and cancel. Item 2 (cancel) falls into
                        // the default case, which only closes the menu.
                        final MyScaduleData data = (MyScaduleData) calender_textview.getTag();

                        int lang = LanguageManager.getLanguage(getApplicationContext());
                        String mDialogAbstract = "";
                        String mDialogDelete = "";
                        String mDialogCancel = "";
                        String mDialogUpdate = "";

                        if (lang == 0) {
                            if (data.nBookMarkType == 1) {
                                mDialogAbstract = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_SESSION);
                            } else if (data.nBookMarkType == 0) {
                                mDialogAbstract = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_ABSTRACT);
                            }
                            mDialogDelete = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_DELETE);
                            mDialogCancel = getBaseContext().getString(R.string.BTN_CANCEL);
                            mDialogUpdate = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_UPDATE);
                        } else {
                            if (data.nBookMarkType == 1) {
                                mDialogAbstract = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_SESSION_EN);
                            } else {
                                mDialogAbstract = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_ABSTRACT_EN);
                            }
                            mDialogDelete = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_DELETE_EN);
                            mDialogCancel = getBaseContext().getString(R.string.BTN_CANCEL_EN);
                            mDialogUpdate = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_UPDATE_EN);
                        }
                        String mDialogTITLE = data.mTitle;

                        //マイスケジュールじゃないやつだったらの処理
                        if (data.nBookMarkType != 2) {
                            String[] ITEM = {mDialogAbstract, mDialogDelete, mDialogCancel};

                            new AlertDialog.Builder(MySchedule_back.this)
                                    .setTitle(mDialogTITLE)
                                    .setItems(ITEM, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case 0:
                                                    //詳細表示
                                                    Intent_SubSerach(data);
                                                    break;
                                                case 1:
                                                    //ブックマークの削除
                                                    boolean deletetime = false;
                                                    //ブックマークデリート
                                                    Locale locale = Locale.JAPAN;
                                                    TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
                                                    Calendar calendar = Calendar.getInstance(timezone, locale);
                                                    calendar.setTimeZone(timezone);

                                                    String TimeUpdate = StringConverter.convertDetailStringFromCalendar(calendar);

                                                    if (lang == 0) {
                                                        DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
                                                        if (data.nBookMarkType == 1) {
                                                            //セッションブックマークの場合
                                                            dbManager.writeBookmarkAtNo(data.nNo, deletetime, data.mStatDate, TimeUpdate, 1);
                                                        } else {
                                                            dbManager.writeBookmarkAtNo(data.nNo, deletetime, data.mStatDate, TimeUpdate, 0);
                                                        }

                                                    } else {
                                                        DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
                                                        if (data.nBookMarkType == 1) {
                                                            dbManager.writeBookmarkAtNo(data.nNo, deletetime, data.mStatDate, TimeUpdate, 1);
                                                        } else {
                                                            dbManager.writeBookmarkAtNo(data.nNo, deletetime, data.mStatDate, TimeUpdate, 0);
                                                        }
                                                    }

                                                    SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE",
                                                            Context.MODE_PRIVATE);
                                                    String calID = settings.getString(
                                                            "CalendarID",
                                                            "");
                                                    // When a CalendarID is stored in the preferences,
                                                    // the calendar event for this entry is also deleted.
                                                    // The event ID is looked up by number and type
                                                    // before the bookmark data is passed to delData,
                                                    // with a listener that does nothing when the sync
                                                    // finishes.
                                                    if (calID.length() > 0) {


                                                        DeleteGoogleCalendar.DeleteCalendarListener inListener = new DeleteGoogleCalendar.DeleteCalendarListener() {
                                                            @Override
                                                            public void onFinishSync(Boolean alert) {

                                                            }

                                                        };

                                                        String EventID = "";
                                                        if (lang == 0) {
                                                            DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
                                                            EventID = dbManager.getSyncIDAtBookmarkNo(data.nNo, data.nBookMarkType);

                                                        } else {
                                                            DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
                                                            EventID = dbManager.getSyncIDAtBookmarkNo(data.nNo, data.nBookMarkType);

                                                        }
                                                        GoogleCalendarData Gdata = new GoogleCalendarData();
                                                        Gdata.id = data.nNo;
                                                        Gdata.bookmarkType = data.nBookMarkType;
                                                        Gdata.eventId = EventID;

                                                        DeleteGoogleCalendar.delData(inListener, MySchedule_back.this, Gdata);

                                                    }

                                                    // Redraws right away and does not wait for the
                                                    // calendar deletion to report back.
                                                    reflesh(indate);//削除したら再描画

                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }).create().show();
                        } else {
                            String[] ITEM = {mDialogUpdate, mDialogDelete, mDialogCancel};

                            new AlertDialog.Builder(MySchedule_back.this)
                                    .setTitle(mDialogTITLE)
                                    .setItems(ITEM, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case 0:
                                                    //アップデート処理
                                                    Intent update_intent = new Intent(MySchedule_back.this, MyScheduleAdd.class);
                                                    update_intent.putExtra("INTENT_DATE", indate);
                                                    // Passing the entry's number opens the add screen in
                                                    // edit mode for that entry.
                                                    update_intent.putExtra("INTENT_MYSCADULE_ID", data.nNo);
                                                    startActivityForResult(update_intent, 0);
                                                    break;
                                                case 1:
                                                    if (lang == 0) {
                                                        DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
                                                        // Deletes the user's own entry from the database,
                                                        // then removes its calendar event in the same way as
                                                        // a bookmark delete.
                                                        dbManager.DeleteMyScadule(data.nNo);
                                                    } else {
                                                        DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
                                                        dbManager.DeleteMyScadule(data.nNo);
                                                    }

                                                    SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE",
                                                            Context.MODE_PRIVATE);
                                                    String calID = settings.getString(
                                                            "CalendarID",
                                                            "");
                                                    if (calID.length() > 0) {


                                                        DeleteGoogleCalendar.DeleteCalendarListener inListener = new DeleteGoogleCalendar.DeleteCalendarListener() {
                                                            @Override
                                                            public void onFinishSync(Boolean alert) {

                                                            }

                                                        };

                                                        String EventID = "";
                                                        if (lang == 0) {
                                                            DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
                                                            EventID = dbManager.getSyncIDAtBookmarkNo(data.nNo, data.nBookMarkType);

                                                        } else {
                                                            DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
                                                            EventID = dbManager.getSyncIDAtBookmarkNo(data.nNo, data.nBookMarkType);

                                                        }
                                                        GoogleCalendarData Gdata = new GoogleCalendarData();
                                                        Gdata.id = data.nNo;
                                                        Gdata.bookmarkType = data.nBookMarkType;
                                                        Gdata.eventId = EventID;

                                                        DeleteGoogleCalendar.delData(inListener, MySchedule_back.this, Gdata);

                                                    }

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
                // 背景色終わり 配置するセッションごとの縦幅を算出する
                int datas_text_time = StringConverter.convertTimeStartEnd(indate, data.get(i).mStatDate, data.get(i).mEndDate);
                if (datas_text_time < 15) {
                    datas_text_time = 15;
                }
                if (datas_text_time < 120) {
                    datas_text_time = (int) (datas_text_time * text_area_size);
                } else {
                    //2時間以上あと5だと5分足りなくなる
                    datas_text_time = (int) (datas_text_time * (float) (text_area_size - 0.02));
                }

                int marginTop = 0;
                // Later blocks in a group are pushed down by their start time's distance from the
                // first entry's start, using the same scale. For example, a first entry at 9:00
                // and this one at 9:30 give 30 × 5.47 = 164.
                if (i > 0) {
                    marginTop = StringConverter.convertTimeStartEnd(indate, data.get(0).mStatDate, data.get(i).mStatDate);
                    if (marginTop < 120) {
                        marginTop = (int) (marginTop * text_area_size);
                    } else {
                        //2時間以上あと5だと5分足りなくなる0.02分ずつ引く。
                        marginTop = (int) (marginTop * (float) (text_area_size - 0.02));
                    }
                }
                LinearLayout.LayoutParams link_view_Text = new LinearLayout.LayoutParams(FC, datas_text_time);
                link_view_Text.topMargin = marginTop;
                link_view_Text.height = datas_text_time;
                link_view_Text.weight = 1;
                calender_linear.addView(calender_textview, i, link_view_Text);
            }

            //配置処理
            RelativeLayout.LayoutParams link_view = new RelativeLayout.LayoutParams(FC, WC);
            link_view.topMargin = padding_top_text;
            link_view.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            //カレンダー配置
            linearlayout_calender_main.addView(calender_linear, link_view);

        }
        // Binds the title and the day buttons again for the current indate after the day is drawn.
        CalenderTime(); //カレンダーの日付関連の処理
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

    /**
     * Clears the timetable, clamps indate to the conference range again using fresh settings, and
     * then rebuilds the grid and the blocks, in that order. It reads the static indate field,
     * which every caller sets before calling.
     */
    public void reflesh(String Date) {
        carender_main.removeAllViews();

        int lang = LanguageManager.getLanguage(getBaseContext());
        ArrayList<AppSettingInfo> appSetInfo = null;
        if (lang == 0) {
            DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
            appSetInfo = dbManager.selectAppSettingInfoData();
        } else {
            DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
            appSetInfo = dbManager.selectAppSettingInfoData();
        }

        String StartDate_time = appSetInfo.get(0).mConferenceStartDate;
        String EndDate_time = appSetInfo.get(0).mConferenceEndDate;
        //学会の開始日時変換
        Calendar start_calen = StringConverter.convertCalendarFromString(indate);
        Calendar StartDateTime = StringConverter.convertCalendarFromString(StartDate_time);
        Calendar EndDateTime = StringConverter.convertCalendarFromString(EndDate_time);
        if (start_calen.before(StartDateTime)) {
            //学会の開始日より前
            indate = StringConverter.convertDetailStringFromCalendarSchedule(StartDateTime);
        } else {
            if (start_calen.after(EndDateTime)) {
                indate = StringConverter.convertDetailStringFromCalendarSchedule(EndDateTime);
            }
        }
        view_area();
        viewupdate();
    }

    //カレンダー関連の処理
    public void CalenderTime() {
        int lang = LanguageManager.getLanguage(getBaseContext());
        ArrayList<AppSettingInfo> appSetInfo = null;
        if (lang == 0) {
            DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
            appSetInfo = dbManager.selectAppSettingInfoData();
        } else {
            DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
            appSetInfo = dbManager.selectAppSettingInfoData();
        }
        final String StartDate_time = appSetInfo.get(0).mConferenceStartDate;
        final String EndDate_time = appSetInfo.get(0).mConferenceEndDate;
        //学会の開始日時変換
        final Calendar start_calen = StringConverter.convertCalendarFromString(indate);
        final Calendar StartDateTime = StringConverter.convertCalendarFromString(StartDate_time);
        final Calendar EndDateTime = StringConverter.convertCalendarFromString(EndDate_time);

        if (indate.equals(StartDate_time)) {

            //その日付をTITLEに設定
            String cale_date;
            if(lang == 0){
                cale_date = StringConverter.convertClenderTitle(getBaseContext(), indate);
            }else{
                cale_date = StringConverter.convertClenderTitle_En(getBaseContext(), indate);
            }
            scadule_title.setText(cale_date);
            scadule_btn_next.setVisibility(Button.VISIBLE);
            scadule_btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabBarHelper.mSelectedTabNo = 0;
                    // From the start date, next moves forward one day. If the date is somehow
                    // before the start, it jumps to the start date instead.
                    if (!start_calen.before(StartDateTime)) {
                        start_calen.add(Calendar.DAY_OF_MONTH, 1);
                        indate = StringConverter.convertDetailStringFromCalendarSchedule(start_calen);
                        reflesh(indate);
                    } else {
                        indate = StringConverter.convertDetailStringFromCalendarSchedule(StartDateTime);
                        reflesh(indate);
                    }
                }
            });
            scadule_btn_back.setVisibility(Button.GONE);
        } else if (indate.equals(EndDate_time)) {
            String cale_date;
            if(lang == 0){
                cale_date = StringConverter.convertClenderTitle(getBaseContext(), indate);
            }else{
                cale_date = StringConverter.convertClenderTitle_En(getBaseContext(), indate);
            }
            scadule_title.setText(cale_date);
            scadule_btn_back.setVisibility(Button.VISIBLE);
            scadule_btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabBarHelper.mSelectedTabNo = 0;
                    if (!start_calen.before(StartDateTime)) {
                        start_calen.add(Calendar.DAY_OF_MONTH, -1);
                        indate = StringConverter.convertDetailStringFromCalendarSchedule(start_calen);
                        reflesh(indate);
                    } else {
                        indate = StringConverter.convertDetailStringFromCalendarSchedule(StartDateTime);
                        reflesh(indate);
                    }
                }
            });
            scadule_btn_next.setVisibility(Button.GONE);
        } else {
            //その日付をTITLEに設定
            String cale_date;
            if(lang == 0){
                cale_date = StringConverter.convertClenderTitle(getBaseContext(), indate);
            }else{
                cale_date = StringConverter.convertClenderTitle_En(getBaseContext(), indate);
            }
            scadule_title.setText(cale_date);
            scadule_btn_back.setVisibility(Button.VISIBLE);
            scadule_btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabBarHelper.mSelectedTabNo = 0;
                    // On a middle day, each button moves one day when the date is not past the
                    // end, and otherwise jumps to the end date.
                    if (!start_calen.after(EndDateTime)) {
                        start_calen.add(Calendar.DAY_OF_MONTH, -1);
                        indate = StringConverter.convertDetailStringFromCalendarSchedule(start_calen);
                        reflesh(indate);
                    } else {
                        indate = StringConverter.convertDetailStringFromCalendarSchedule(EndDateTime);
                        reflesh(indate);
                    }
                }
            });
            scadule_btn_next.setVisibility(Button.VISIBLE);
            scadule_btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabBarHelper.mSelectedTabNo = 0;
                    if (!start_calen.after(EndDateTime)) {
                        start_calen.add(Calendar.DAY_OF_MONTH, 1);
                        indate = StringConverter.convertDetailStringFromCalendarSchedule(start_calen);
                        reflesh(indate);
                    } else {
                        indate = StringConverter.convertDetailStringFromCalendarSchedule(EndDateTime);
                        reflesh(indate);
                    }
                }
            });
        }
    }

    /**
     * Maps indexes 0 to 7 to the border drawables border_1 to border_8. Any other index returns
     * null, which leaves a view without a background.
     */
    public Drawable Tag_Color(int mColor) {
        Drawable text_shape = null;
        switch (mColor) {
            case 0:
                text_shape = getResources().getDrawable(R.drawable.border_1);
                break;
            case 1:
                text_shape = getResources().getDrawable(R.drawable.border_2);
                break;
            case 2:
                text_shape = getResources().getDrawable(R.drawable.border_3);
                break;
            case 3:
                text_shape = getResources().getDrawable(R.drawable.border_4);
                break;
            case 4:
                text_shape = getResources().getDrawable(R.drawable.border_5);
                break;
            case 5:
                text_shape = getResources().getDrawable(R.drawable.border_6);
                break;
            case 6:
                text_shape = getResources().getDrawable(R.drawable.border_7);
                break;
            case 7:
                text_shape = getResources().getDrawable(R.drawable.border_8);
                break;
            default:
                break;
        }
        return text_shape;
    }

    /**
     * Adds one label per hour from START_TIME to END_TIME, plus a final blank label. For 8 to 21
     * that is "8:00" through "21:00" and then "", which makes 15 views. Each label sits 325 pixels
     * below the previous one, starting at 10, and advances the main_height field as it goes.
     */
    public void Time_Field(AppSettingInfo app_setting) {
        int num = 0;
        int start_time = START_TIME;
        int end_time = END_TIME;
        int time_num = (end_time - start_time) + 1; //６０分単位の配列を作成する

        // The array has one extra slot, and it holds the blank label after the last hour.
        String[] time = new String[time_num + 1];
        int roop_time = 0;
        for (int timei = 0; timei < time_num; timei++) {
            time[timei] = String.format("%d:00", start_time);
            roop_time++;
            start_time++;
        }
        time[roop_time] = "";
        for (int timei = 0; timei < time.length; timei++) {
            RelativeLayout.LayoutParams time_view = new RelativeLayout.LayoutParams(text_width, WC);
            TextView calender_time_text = new TextView(this);
            calender_time_text.setText(time[num]);
            calender_time_text.setTextSize(time_table_text);
            calender_time_text.setTextColor(Color.BLACK);
            time_view.topMargin = main_height;
            topy = 300;
            linearlayout_time.addView(calender_time_text, time_view);
            num++;
            main_height += time_height - 1;
        }
    }

    /**
     * Puts the text into the view with every "#BR#" marker turned into a line break. The
     * replacement "\\\n" is a backslash followed by a newline, and replaceAll treats the backslash
     * as an escape, so each marker becomes a single newline.
     */
    public void Time_SizeUP(String str, TextView textview, AbstractBasicData data) {
        char[] chr = str.toCharArray();
        String sr = str;
        int arr_num = chr.length;
        for (int i = 0; i < arr_num; i++) {

            Character chara = new Character(chr[i]);
            // The scan runs over the original characters. If the original text has a real newline,
            // the text before it is enlarged 1.3× with the shared size span. The span ends at that
            // index, or two characters earlier when the original also contains "#BR#", and the
            // scan stops there. Without a real newline, only the marker replacement is applied.
            if (!chara.equals('\n')) {
                str = str.replaceAll("#BR#", "\\\n");
                textview.setText(str);
            } else {
                textview.setText(str);
                spannable = factory.newSpannable(textview.getText());
                if (sr.indexOf("#BR#") != -1) {
                    spannable.setSpan(relative, 0, i - 2, spannable.getSpanFlags(relative));
                } else {
                    spannable.setSpan(relative, 0, i, spannable.getSpanFlags(relative));
                }

                textview.setText(spannable, TextView.BufferType.SPANNABLE);
                break;
            }
        }
    }

    /**
     * Uses the same logic as Time_SizeUP, applied to an entry title for each timetable block.
     */
    public void Time_SizeUPMyScadule(String str, TextView textview, MyScaduleData data) {
        char[] chr = str.toCharArray();
        String sr = str;
        int arr_num = chr.length;
        for (int i = 0; i < arr_num; i++) {

            Character chara = new Character(chr[i]);
            if (!chara.equals('\n')) {
                str = str.replaceAll("#BR#", "\\\n");
                textview.setText(str);
            } else {
                textview.setText(str);
                spannable = factory.newSpannable(textview.getText());
                if (sr.indexOf("#BR#") != -1) {
                    spannable.setSpan(relative, 0, i - 2, spannable.getSpanFlags(relative));
                } else {
                    spannable.setSpan(relative, 0, i, spannable.getSpanFlags(relative));
                }

                textview.setText(spannable, TextView.BufferType.SPANNABLE);
                break;
            }
        }

    }

    /**
     * Opens the search list for the entry's room number, start and end times, bookmark type and
     * raw database title, with search type 12. For an abstract that fell back to its session name,
     * that raw title may be empty.
     */
    public void Intent_SubSerach(MyScaduleData data) {
        TabBarHelper.mSelectedTabNo = 0;
        String Title_text = data.mDBTitle;


        Intent intent = new Intent(MySchedule_back.this, SearchSubListExpandAnimeActivity.class);
        intent.putExtra("INTENT_SEARCH_TEXT", data.nRoomNo);
        intent.putExtra("INTENT_SEARCH_STARTTIME", data.mStatDate);
        intent.putExtra("INTENT_SEARCH_ENDTIME", data.mEndDate);
        intent.putExtra("INTENT_BOOKMARK_TYPE", data.nBookMarkType);
        intent.putExtra("INTENT_TITLE_TEXT", Title_text);
        intent.putExtra("INTENT_SEARCH_TYPE", 12);
        startActivityForResult(intent, 0);
    }

    public void Intent_pdf(){
        // Opens the named PDF through PdfManager.
        String pdfName = "/shimin.pdf";
        PdfManager.showPdf(getApplicationContext(), MySchedule_back.this, pdfName);
    }

    /**
     * Runs every time the screen becomes visible, so returning from the add, edit, detail or
     * bookmark screens rebuilds the day through reflesh. It also records this screen's name,
     * creates a new tab-bar helper and sends a screen view to analytics.
     */
    @Override
    public void onStart() {
        super.onStart();
        TopActivity.mActivetiyName = "MyScheduleAct";
        reflesh(indate);
        mTabBarHelper = new TabBarHelper(this);
        AnalyticsManager.sendView("My Schedule View", this);
    }
}
