/*
 * Shows one conference day as a zoomable timetable grid, with rooms down the side, hours across
 * the top and a colored block per schedule item, or as a plain list of the same day's items.
 * onCreate reads the first settings row for the conference date range and the day's start and end
 * hours, clamps the requested day into that range, builds the hour header first (createTimeArea
 * sets mTime) and then the grid (viewCreate). Back and next buttons, the filter screen's result
 * and the list toggle change mStrDateNow or the mode and call viewReflesh, which clears and
 * rebuilds. Pinch gestures on the main scroll view step mScale by 0.1, and setPaddingDolScroll
 * then resizes frames and rebuilds the room labels, hour header and current-time line to match.
 * The main scroll view's position is copied to the room column and hour header, whose own touches
 * are consumed.
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.adapter.ScheduleListAdapter;
import jp.co.telvivio.endoscopic.society.database.AppSettingInfo;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.Room;
import jp.co.telvivio.endoscopic.society.database.ScheduleItem;
import jp.co.telvivio.endoscopic.society.logic.DrawableManager;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;
import jp.co.telvivio.endoscopic.society.logic.StringNumParse;
import jp.co.telvivio.endoscopic.society.ui.DolScrollView;

public class CalendarLandscapeActivity extends DOLActivity {

    /**
     * Intent extra key holding the day to show; when it is absent onCreate falls back to the
     * conference start date from settings.
     */
    public static final String CALENDERDATE ="Date";
    static final int enterResult = 97;
    /**
     * Result code that makes onActivityResult rebuild the view; any other result code leaves the
     * screen as it is.
     */
    public static final int filterResult = 98;


    /**
     * Per-step change in the maximum horizontal scroll, in dp: getMainAreaMaxScrollX multiplies it
     * by density and by the number of 0.1 scale steps away from 1.0.
     */
    static final int INT_DOLSCROLL_STANDARD_WIDHT = 280;
    /**
     * Vertical counterpart of the width constant, used the same way by getMainAreaMaxScrollY.
     */
    static final int INT_DOLSCROLL_STANDARD_HEIGHT = 468;
    /**
     * Set in viewCreate to five times the room count (six rooms give 30) and scaled in
     * setPaddingDolScroll into the horizontal padding.
     */
    int ScalePaddingWidth;
    /**
     * Computed in setPaddingDolScroll; both paddings are zero at scale 1.0, negative below it and
     * positive above it.
     */
    float mFloatPaddingWidth;
    float mFloatPaddingHeight;

    DolScrollView mDolScrollView;
    ScrollView mRoomScrollView;
    HorizontalScrollView mTimeScrollView;

    /**
     * Current zoom factor of the grid; it starts at 0.9 and each pinch step adds or subtracts 0.1.
     */
    private float mScale = 0.9f;
    /**
     * Display density, used to turn dp values into pixels; at density 2, 130 dp becomes 260 px.
     */
    private float mDpi;
    private ScaleGestureDetector mGestureDetector;
    /**
     * Finger span at the last accepted scale event; reset to 1.0 when the pinch ends so the next
     * pinch's first event is always accepted.
     */
    private float mSpanPrev = 1.0f;
    /**
     * Running sum of span changes during a pinch; each time it passes plus or minus
     * INT_PINCH_COUNT one zoom step is applied and that amount is taken back out.
     */
    private float mScaleCount = 0.0f;
    /**
     * Becomes true on the first accepted onScale event, which only records the span; it is cleared
     * on ACTION_UP.
     */
    private boolean isPinchMode = false;
    ArrayList<Room> RoomListDataFinal = new ArrayList<Room>();
    /**
     * Pinch focus as a fraction of half the view size from its center, from -1 at the left or top
     * edge to 1 at the right or bottom edge, captured in onScaleBegin.
     */
    private double tempFocusX;
    private double tempFocusY;
    /**
     * Maximum scroll values at the scale in force when the pinch began; they are the denominators
     * of getScrollXPercentage and getScrollYPercentage and stay 0 until the first pinch.
     */
    private int tempScaleMaxScrollX;
    private int tempScaleMaxScrollY;
    /**
     * Scroll position and scale captured in onScaleBegin; ACTION_UP compares mOldScale with mScale
     * to see whether the pinch changed anything.
     */
    private int mOldScrollX = 0;
    private int mOldScrollY = 0;
    private float mOldScale = 0.9f;
    /**
     * Net span change in pixels needed for one 0.1 zoom step.
     */
    static final int INT_PINCH_COUNT = 40;
    boolean isScaleLarge = true;
    /**
     * Laid-out size of the grid, captured once by the first setPaddingDolScroll call while
     * isFastZoom is true and used later as the unscaled base size.
     */
    int mIntMainAreaWidth = 0;
    int mIntMainAreaHeight = 0;
    boolean isFastZoom = true;

    LinearLayout mMainArea = null;
    FrameLayout mMainFrameLaytout = null;
    LinearLayout mRoomArea = null;
    LinearLayout mRoomAreaScale = null;
    LinearLayout mTimeTableArea = null;
    LinearLayout mTimeTableScale = null;
    RelativeLayout mTimeLineBase = null;
    RelativeLayout rlScrollArea = null;
    RelativeLayout rlNowListArea = null;
    ListView lvNowSession = null;
    TextView mTextTitle = null;
    Button mBtnBack = null;
    Button mBtnNext = null;
    /**
     * True while the list is shown instead of the grid; viewReflesh uses it to decide which one to
     * rebuild.
     */
    Boolean isList = false;
    /**
     * Set whenever the day or the filters change; leaving list mode rebuilds the grid only when it
     * is set.
     */
    Boolean isDateChangeFlag = false;
    /**
     * Lets onWindowFocusChanged scroll to the current time once; it is cleared on the first
     * scroll.
     */
    boolean isScroll = true;
    /**
     * Default first and last hour columns; onCreate overwrites both from the settings row.
     */
    private int mStarTime = 8;
    private int mEndTime = 21;
    /**
     * Number of hour columns, set by createTimeArea to end minus start plus one, so 8 to 21 gives
     * 14; viewCreate needs it, so the header must be built first.
     */
    int mTime = 0;
    int mTimeHeight = 120;
    /**
     * In dp until onCreate converts it to pixels in place; at density 2 one hour column is 400 px
     * and one half-hour cell 200 px.
     */
    int mTimeWidth = 200;

    static final int INT_VENUE_TITLE_TEXT_SIZE = 14;
    static final int INT_ROOM_TITLE_TEXT_SIZE = 11;
    int timeTextSize = 16;
    /**
     * Both start in dp and are converted to pixels in onCreate; mRoomHeightScale is the unscaled
     * row height, while mRoomHeight is later overwritten by setPaddingDolScroll.
     */
    int mRoomHeight = 130;
    int mRoomHeightScale = 130;

    /**
     * Factor for the span that enlarges the first line of an item name in setTextSizeAdjustment.
     */
    float relative_textsize = 1.5f;
    int scheduleTextSize = 10;
    int dateTextSize = 13;
    /**
     * Receives the right edge of every hour cell, appended once per room per hour while the grid
     * is built.
     */
    ArrayList<Integer> arryTimeX = new ArrayList<Integer>();


    /**
     * Span, factory and spannable are shared by setTextSizeAdjustment across calls; the same span
     * object is attached to each item text.
     */
    RelativeSizeSpan relative;
    Spannable.Factory factory;
    Spannable spannable;

    private final static int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
    private final static int MP = LinearLayout.LayoutParams.MATCH_PARENT;
    private TabBarHelper mTabBarHelper = null;

    Button btnFilter = null;
    ToggleButton btnListChange = null;

    /**
     * Day being shown, as a string in the format produced by
     * convertDetailStringFromCalendarSchedule; CalenderTime and viewNowTimeLine compare it with
     * other dates by exact string equality.
     */
    private String mStrDateNow;
    /**
     * Settings rows read from the database; only the row at index 0 is used, so an empty result
     * makes onCreate fail.
     */
    ArrayList<AppSettingInfo> mArrAppSetInfo;

    /**
     * Sets up the screen in a fixed order: layout, sizes in pixels, view lookups, settings,
     * clamped day and hour range, touch and click handlers, then the hour header, the grid and the
     * filter button state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Language code 0 picks the base layout and DatabaseManager; any other value picks the _en
        // layout and DatabaseManagerEn.
        if(LanguageManager.getLanguage(getBaseContext()) == 0) {
            setContentView(R.layout.calendar_landscape);
        } else {
            setContentView(R.layout.calendar_landscape_en);
        }

        // Filter data is loaded the first time any screen needs it; later creations reuse the
        // already loaded source.
        if (LibraryManager.mScheduleFilterDataSource == null) LibraryManager.isFilterCheck(this);

        factory = Spannable.Factory.getInstance();

        // Converts the three dp sizes to pixels once; floor drops fractions, so 130 dp at density
        // 1.5 gives 195 px.
        mDpi = this.getApplicationContext().getResources().getDisplayMetrics().density;
        mTimeWidth = (int)Math.floor(mTimeWidth * mDpi);
        mRoomHeight = (int)Math.floor(mRoomHeight * mDpi);
        mRoomHeightScale = (int)Math.floor(mRoomHeightScale * mDpi);

        // ACTIVITY_END is cleared on every creation; commit writes it synchronously before the
        // rest of setup runs.
        SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("ACTIVITY_END", false);
        editor.commit();

        mDolScrollView = (DolScrollView)findViewById(R.id.scrollMain);
        mBtnBack = (Button)findViewById(R.id.scadule_back);
        mBtnNext = (Button)findViewById(R.id.scadule_next);
        mTextTitle =(TextView)findViewById(R.id.scadule_text);
        mTimeScrollView = (HorizontalScrollView)findViewById(R.id.scrollTime);
        mTimeTableArea  = (LinearLayout)findViewById(R.id.linearTime);
        mTimeTableScale  = (LinearLayout)findViewById(R.id.linearTime2);
        mRoomScrollView = (ScrollView)findViewById(R.id.scrollRoom);
        mRoomArea = (LinearLayout)findViewById(R.id.linearRoom2);
        mRoomAreaScale = (LinearLayout)findViewById(R.id.linearRoom);
        mMainArea = (LinearLayout) findViewById(R.id.calendarViewMain);
        mMainFrameLaytout = (FrameLayout)findViewById(R.id.mainFrameLayout);

        btnFilter = (Button)findViewById(R.id.btnFilter);
        btnListChange = (ToggleButton)findViewById(R.id.btnListChange);
        rlScrollArea = (RelativeLayout)findViewById(R.id.rlScrollArea);
        rlNowListArea = (RelativeLayout)findViewById(R.id.rlNowListArea);
        lvNowSession = (ListView)findViewById(R.id.lvNowSession);

        relative = new RelativeSizeSpan(relative_textsize);


        mTabBarHelper = new TabBarHelper(this);


        mStrDateNow = getIntent().getStringExtra(CALENDERDATE);

        if(LanguageManager.getLanguage(getBaseContext()) == 0) {
            DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
            mArrAppSetInfo = dbManager.selectAppSettingInfoData();
        } else {
            DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
            mArrAppSetInfo = dbManager.selectAppSettingInfoData();
        }


        // A requested day before the conference start is replaced by the start date and one after
        // the end by the end date, so the buttons in CalenderTime start from a day inside the
        // range.
        String StartDate_time = mArrAppSetInfo.get(0).mConferenceStartDate;
        String EndDate_time = mArrAppSetInfo.get(0).mConferenceEndDate;
        if (mStrDateNow== null) mStrDateNow = mArrAppSetInfo.get(0).mConferenceStartDate;
        Calendar calenNow = StringConverter.convertCalendarFromString(mStrDateNow);
        Calendar calenStart = StringConverter.convertCalendarFromString(StartDate_time);
        Calendar calenEnd = StringConverter.convertCalendarFromString(EndDate_time);

        if(calenNow.before(calenStart)) mStrDateNow = StringConverter.convertDetailStringFromCalendarSchedule(calenStart);
        else if (calenNow.after(calenEnd)) mStrDateNow = StringConverter.convertDetailStringFromCalendarSchedule(calenEnd);

        // Reads the hour from the first two characters of the setting: "08" takes only the second
        // character and gives 8, "13" takes both and gives 13; a value shorter than two characters
        // throws.
        if (mArrAppSetInfo.get(0).mStartTimeHourOfDay.substring(0, 1).equals("0")) {
            mStarTime = Integer.valueOf(mArrAppSetInfo.get(0).mStartTimeHourOfDay.substring(1, 2));
        } else {
            mStarTime = Integer.valueOf(mArrAppSetInfo.get(0).mStartTimeHourOfDay.substring(0, 2));
        }
        if (mArrAppSetInfo.get(0).mEndTimeHourOfDay.substring(0, 1).equals("0")) {
            mEndTime = Integer.valueOf(mArrAppSetInfo.get(0).mEndTimeHourOfDay.substring(1, 2));
        } else {
            mEndTime = Integer.valueOf(mArrAppSetInfo.get(0).mEndTimeHourOfDay.substring(0, 2));
        }

        // Consuming every touch keeps the room column from being scrolled by hand; it only follows
        // the main scroll view through its scroll listener.
        mRoomScrollView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Same for the hour header, whose horizontal position is driven only by the main scroll
        // view.
        mTimeScrollView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The first-use guide overlay stays visible until tapped; the tap hides it and stores
        // FASTGUIDE as false so later launches skip it.
        boolean fastGuide = settings.getBoolean("FASTGUIDE", true);
        if(fastGuide) {
            RelativeLayout dialogView = (RelativeLayout)findViewById(R.id.dialogView);
            dialogView.setVisibility(View.VISIBLE);
            dialogView.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    editor.putBoolean("FASTGUIDE", false);
                    editor.commit();
                }
            });
        }

        // Opens the filter screen with request code 0; its result code decides in onActivityResult
        // whether the grid is rebuilt.
        btnFilter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentFilter = new Intent(CalendarLandscapeActivity.this, FilterListActivity.class);
                startActivityForResult(intentFilter, 0);
            }
        });

        // Checked swaps to the list and rebuilds it at once; unchecked swaps back and rebuilds the
        // grid only if the day or filters changed while the list was showing.
        btnListChange.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @SuppressLint("UseSparseArrays")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rlScrollArea.setVisibility(View.GONE);
                    rlNowListArea.setVisibility(View.VISIBLE);
                    isList = true;
                    createListView();
                } else {
                    rlScrollArea.setVisibility(View.VISIBLE);
                    rlNowListArea.setVisibility(View.GONE);
                    isList = false;
                    if(isDateChangeFlag) {
                        viewReflesh();
                        isDateChangeFlag = false;
                    }
                }
            }
        });

        // The header is built before viewCreate because viewCreate sizes every row from mTime,
        // which createTimeArea sets.
        float txtSize = mScale;
        createTimeArea(txtSize);

        viewCreate();

        ViewFilterBtn();
    }


    /**
     * Appends one label per hour from mStarTime to mEndTime, such as "8:00" to "21:00", each as
     * wide as an hour column at the current scale; callers other than onCreate clear
     * mTimeTableArea first so labels are not doubled.
     */
    public void createTimeArea(float prog) {
        int startTime = mStarTime;
        mTime = mEndTime - mStarTime + 1;

        String[] arrStringTime = new String [mTime];

        for(int roopTime = 0; roopTime < mTime; roopTime++) {
            arrStringTime[roopTime] = (String.format("%d:00", startTime));
            startTime++;
        }

        for(int i = 0; i < arrStringTime.length ; i++) {
            RelativeLayout.LayoutParams timeView
                    = new RelativeLayout.LayoutParams(Math.round(mTimeWidth*mScale),MP);
            TextView TimeTableText = new TextView(this);
            TimeTableText.setText(arrStringTime[i]);

            // Text size stops shrinking at 0.8 of the base, so at scale 0.5 the labels are 16
            // times 0.8, 12.8 sp, while their width keeps shrinking.
            if(prog < 0.8) prog = 0.8f;
            TimeTableText.setTextSize(timeTextSize*prog);
            TimeTableText.setTextColor(Color.WHITE);

            Drawable drawDate = getResources().getDrawable(R.drawable.time_bg);
            TimeTableText.setBackgroundDrawable(drawDate);
            TimeTableText.setPadding(5, 5, 0, 0);

            mTimeTableArea.addView(TimeTableText,timeView);
        }
    }

    /**
     * Rebuilds whichever mode is shown for the current day and filters; in grid mode
     * setPaddingDolScroll reapplies the zoom sizing and also rebuilds the hour header.
     */
    public void viewReflesh() {
        mMainArea.removeAllViews();
        mRoomArea.removeAllViews();
        if(isList) createListView();
        else {
            viewCreate();
            setPaddingDolScroll();
        }
        ViewFilterBtn();
    }

    /**
     * Builds one label in the room column and one timeline row per room, in the order of the room
     * list; rows are built at full size inside mMainArea, which is then scaled as a whole by
     * mScale and translated so its top-left corner stays at the origin.
     */
    @SuppressLint({ "NewApi", "ClickableViewAccessibility" })
    public void viewCreate() {
        int roomHeight = 0;
        int roomId = 0;

        // Each call fetches rooms and the day's items again, so a changed day or filter is picked
        // up here.
        RoomListDataFinal = LibraryManager.createRoomsDatas(this);
        ArrayList<ScheduleItem> arrScheduleItem = LibraryManager.createScheduleDatas(mStrDateNow, this, false);

        ScalePaddingWidth = RoomListDataFinal.size() * 5;

        for (Room room: RoomListDataFinal) {


            // Sums the unscaled row heights; the total becomes the grid's height and the height of
            // the current-time line.
            roomHeight += mRoomHeightScale;

            TextView tvRoomNo = new TextView(this);
            tvRoomNo.setText(room.mRoomName);
            tvRoomNo.setTextColor(Color.WHITE);
            int TextSize1 = INT_VENUE_TITLE_TEXT_SIZE;
            // Below scale 0.8 the room labels use smaller fixed sizes, 12 and 9 instead of 14 and
            // 11.
            if(mScale <0.8) TextSize1 = 12;
            tvRoomNo.setTextSize(TextSize1);

            TextView tvRoomName = new TextView(this);
            tvRoomName.setText(room.mRoomName2);
            tvRoomName.setTextColor(Color.WHITE);
            int TextSize2 = INT_ROOM_TITLE_TEXT_SIZE;
            if(mScale <0.8) TextSize2 = 9;
            tvRoomName.setTextSize(TextSize2);

            LinearLayout RoomNameArea = new LinearLayout(this);
            RoomNameArea.setOrientation(LinearLayout.VERTICAL);
            RoomNameArea.addView(tvRoomNo,new LinearLayout.LayoutParams(android.widget.
                    LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
            RoomNameArea.addView(tvRoomName,new LinearLayout.LayoutParams(android.widget.
                    LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
            RoomNameArea.setGravity(Gravity.CENTER_HORIZONTAL);

            Drawable drawRoom = getResources().getDrawable(R.drawable.room_bg);
            RoomNameArea.setBackgroundDrawable(drawRoom);

            // The room column is not itself scaled, so each label's height is scaled here to line
            // up with the scaled grid row; 390 px at 0.9 gives 351.
            mRoomArea.addView(RoomNameArea,new LinearLayout.LayoutParams(MP,(int)Math.floor(mRoomHeightScale*mScale)));


            Drawable drawSquare = getResources().getDrawable(R.drawable.square);
            mTimeLineBase = new RelativeLayout(this);

            mTimeLineBase.setBackgroundDrawable(drawSquare);
            // Each row is full unscaled width, hour width times hour count, for example 400 times
            // 14 is 5600 px.
            mMainArea.addView(mTimeLineBase, new LinearLayout.LayoutParams(mTimeWidth * mTime, (int) Math.floor(mRoomHeightScale)));


            // Lays 2 times mTime half-hour cells side by side; maginText is the running right
            // edge. With 200 px halves, timeMinute gets 200, 600, ... (half-past marks) and
            // timeHour gets 400, 800, ... (the end of each hour).
            int maginText = 0;
            int[] timeMinute = new int[mTime];
            int[] timeHour = new int[mTime];
            int minuteX = 0;
            int hourX = 0;

            for(int i=0; i<mTime*2; i++){
                TextView minute30Line = new TextView(this);
                Drawable draw30Minute = getResources().getDrawable(R.drawable.square_2);
                minute30Line.setBackgroundDrawable(draw30Minute);
                minute30Line.setWidth(mTimeWidth/2);
                minute30Line.setHeight(mRoomHeightScale);

                RelativeLayout.LayoutParams paramTimeLine =
                        new RelativeLayout.LayoutParams((int)Math.floor(mTimeWidth/2),(int)Math.floor(mRoomHeightScale));
                paramTimeLine.leftMargin = maginText;
                maginText = (int)Math.ceil((mTimeWidth/2)+maginText);
                if(i%2==0){
                    timeMinute[minuteX] = maginText;
                    minuteX++;
                } else {
                    timeHour[hourX] = maginText;
                    hourX++;
                }
                mTimeLineBase.addView(minute30Line, paramTimeLine);
            }

            // A second pass draws full-hour cells over the same positions, restarting from x 0.
            maginText = 0;
            for(int i=0; i<mTime; i++){
                TextView hourLine = new TextView(this);
                Drawable drawHour = getResources().getDrawable(R.drawable.square);
                hourLine.setBackgroundDrawable(drawHour);
                hourLine.setWidth(mTimeWidth);
                hourLine.setHeight(mRoomHeightScale);

                RelativeLayout.LayoutParams paramTimeLine =
                        new RelativeLayout.LayoutParams((int)Math.floor(mTimeWidth),(int)Math.floor(mRoomHeightScale));
                paramTimeLine.leftMargin = maginText;
                maginText = maginText + mTimeWidth;
                arryTimeX.add(maginText);
                mTimeLineBase.addView(hourLine, paramTimeLine);
            }



            // Items belong to a room by position: the first room matches mRoomNo 1, the second 2,
            // and so on, so every room scans the whole item list.
            Iterator<ScheduleItem> iteratorScheduleItem = arrScheduleItem.iterator();
            roomId +=1;
            // Items already placed in this room with the same name, start and end are skipped; the
            // list is new for each room, so duplicates in different rooms are all drawn.
            ArrayList<ScheduleItem> bakScheduleItem = new ArrayList<ScheduleItem>();
            while(iteratorScheduleItem.hasNext()) {
                ScheduleItem scheItem = iteratorScheduleItem.next();
                if (scheItem.mRoomNo == roomId ) {
                    boolean isSame = false;
                    for (ScheduleItem bakItem : bakScheduleItem) {
                        if (bakItem.mItemName.equals(scheItem.mItemName) &&
                                bakItem.mStartTime.equals(scheItem.mStartTime) &&
                                bakItem.mEndTime.equals(scheItem.mEndTime)) {
                            isSame = true;
                            break;
                        }
                    }
                    if (isSame) continue;

                    bakScheduleItem.add(scheItem);

                    Drawable backColor = DrawableManager.getTagColor(this, scheItem.mCategoryColor);

                    TextView tvScheduleArea = new TextView(this);
                    tvScheduleArea.setTag(scheItem);
                    tvScheduleArea.setBackgroundDrawable(backColor);

                    TextView tvScheduleText = new TextView(this);

                    String strItemName = scheItem.mItemName;
                    // Both upper- and lower-case break tags become newline characters, which
                    // setTextSizeAdjustment treats as the end of the enlarged first line.
                    strItemName = strItemName.replaceAll("<BR>","\\\n");
                    strItemName = strItemName.replaceAll("<br>","\\\n");
                    setTextSizeAdjustment(strItemName, tvScheduleText);
                    tvScheduleText.setTextColor(Color.BLACK);
                    tvScheduleText.setTextSize(scheduleTextSize);
                    tvScheduleText.setHeight(mTimeHeight);
                    tvScheduleText.setPadding(5, 0, 0, 0);
                    tvScheduleText.setGravity(Gravity.TOP);
                    tvScheduleText.setEllipsize(TextUtils.TruncateAt.END);
                    tvScheduleText.setBackgroundColor(Color.argb(0, 255, 255, 255));

                    TextView tvScheduleDate = new TextView(this);
                    String strStrDate = StringConverter.HourMinutFormat(scheItem.mStartTime);
                    tvScheduleDate.setTextColor(Color.WHITE);
                    tvScheduleDate.setText(strStrDate);
                    tvScheduleDate.setTextSize(dateTextSize);
                    tvScheduleDate.setPadding(10,0,10,0);
                    tvScheduleDate.setBackgroundColor(getResources().getColor(R.color.DateBackGround));

                    tvScheduleArea.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ScheduleItem data = (ScheduleItem)v.getTag();
                            intentSubSerach(data);
                        }

                    });

                    // The code uses the first value as an hour of day, the second as minutes past
                    // that hour and the third as a length in minutes.
                    int startPaddingHour = StringConverter.convertDatePudding(mStrDateNow, scheItem.mStartTime);
                    int startPaddingMinute = StringConverter.convertTimePudding(mStrDateNow, scheItem.mStartTime);
                    int scheStartEndTime = StringConverter.convertTimeStartEnd(mStrDateNow, scheItem.mStartTime,
                            scheItem.mEndTime);

                    // Pixels per hour come from the first two hour edges, which needs at least two
                    // hour columns; dividing by 60 gives pixels per minute, 400 px giving about
                    // 6.67.
                    int paddingHour = timeHour[1] - timeHour[0];
                    float paddingMinut = (float) paddingHour / (float) 60;

                    // For an item later than the first hour, timeHour[h - start - 1] is the left
                    // edge of hour h. With start 8 and 400 px hours, 10:30 gives timeHour[1] = 800
                    // plus 30 times 6.67, so 1000; items in or before the first hour start at x 0
                    // plus their minutes.
                    if (startPaddingHour > mStarTime) {
                        startPaddingHour = timeHour[startPaddingHour - (mStarTime + 1)];
                        startPaddingHour = (int) (startPaddingHour + (startPaddingMinute) * paddingMinut);
                    } else {
                        startPaddingHour = 0;
                        startPaddingHour = (int) (startPaddingHour + (startPaddingMinute) * paddingMinut);
                    }

                    // Length in minutes becomes width in pixels, so 90 minutes at 6.67 px per
                    // minute gives 600 px.
                    scheStartEndTime = (int) (scheStartEndTime * paddingMinut);

                    RelativeLayout.LayoutParams paramLinkView =
                            new RelativeLayout.LayoutParams(scheStartEndTime, (int) Math.floor(mRoomHeightScale));
                    paramLinkView.leftMargin = startPaddingHour;
                    paramLinkView.height = (int) Math.floor(mRoomHeightScale);

                    // The name text is 5 px narrower than its block and starts below the
                    // start-time label, pushed down by the date text size plus 3, in dp.
                    RelativeLayout.LayoutParams paramLinkText =
                            new RelativeLayout.LayoutParams(scheStartEndTime - 5, (int) Math.floor(mRoomHeightScale));
                    paramLinkText.leftMargin = startPaddingHour;
                    paramLinkText.topMargin = (int) Math.floor(dateTextSize * mDpi + 3 * mDpi);
                    paramLinkText.height = (int) Math.floor(mRoomHeightScale);

                    RelativeLayout.LayoutParams paramDateText =
                            new RelativeLayout.LayoutParams(WC, WC);
                    paramDateText.leftMargin = startPaddingHour;
                    paramDateText.height = WC;

                    mTimeLineBase.addView(tvScheduleArea, paramLinkView);
                    mTimeLineBase.addView(tvScheduleText, paramLinkText);
                    mTimeLineBase.addView(tvScheduleDate, paramDateText);

                    // Bookmarked items get a 20 dp icon aligned to the right edge of their block.
                    if (scheItem.mSessionBookmaked) {
                        ImageView ivBookmark = new ImageView(this);
                        ivBookmark.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_bookmark_icon));
                        RelativeLayout.LayoutParams prmBMImgL = new RelativeLayout.LayoutParams(Math.round(20 * mDpi), Math.round(20 * mDpi));
                        prmBMImgL.leftMargin = startPaddingHour + scheStartEndTime - Math.round(20 * mDpi);
                        mTimeLineBase.addView(ivBookmark, prmBMImgL);
                    }
                }
            }

        }

        // The grid keeps its unscaled size, while the outer frame takes the scaled width; the
        // frame's height stays the unscaled total here and is resized in setPaddingDolScroll.
        FrameLayout.LayoutParams prmFrame = (FrameLayout.LayoutParams)mMainArea.getLayoutParams();
        prmFrame.width = mTimeWidth * mTime;
        prmFrame.height = roomHeight;
        mMainArea.setLayoutParams(prmFrame);

        FrameLayout.LayoutParams prmOutlineFrame = (FrameLayout.LayoutParams)mMainFrameLaytout.getLayoutParams();
        prmOutlineFrame.width = (int) (mTimeWidth * mTime * mScale);
        prmOutlineFrame.height = roomHeight;
        mMainFrameLaytout.setLayoutParams(prmOutlineFrame);

        // Sets the day title and back and next buttons for the day now shown.
        CalenderTime();

        // Copies the main view's scroll to the hour header (x only) and the room column (y only).
        mDolScrollView.setOnScrollChangedListener(new DolScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(DolScrollView view, int x, int y,
                                        int oldx, int oldy) {
                mTimeScrollView.scrollTo(view.getScrollX(), 0);
                mRoomScrollView.scrollTo(0, view.getScrollY());
            }
        });

        // A new detector is made on every rebuild; the touch listener feeds it only events with
        // more than one pointer, so one-finger scrolling never reaches it.
        mGestureDetector = new ScaleGestureDetector(this, onScaleGestureListener);
        mDolScrollView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean hasConsumed = true;

                final int actionCode = event.getAction() & MotionEvent.ACTION_MASK;

                if(event.getPointerCount() > 1)
                {
                    mGestureDetector.onTouchEvent(event);
                }

                // When a pinch ends with a changed scale, or at the 0.3 floor, the grid is
                // re-centred and the scroll restored from the position at the pinch start, scaled
                // by the max-scroll ratio and shifted by the focus offset; pinch state is then
                // reset.
                if (actionCode == MotionEvent.ACTION_UP) {

                    if(isPinchMode) {

                        if(mOldScale != mScale || mScale == 0.3f) {
                            Float floatPaddingWidth = mMainArea.getWidth() - (mMainArea.getWidth() * mScale);
                            Float floatPaddingHeight = mMainArea.getHeight() - (mMainArea.getHeight() * mScale);
                            mMainArea.setTranslationX(-Math.round(floatPaddingWidth) / 2);
                            mMainArea.setTranslationY(-Math.round(floatPaddingHeight) / 2);

                            mDolScrollView.scrollTo((int) Math.round(mOldScrollX * getScrollXPercentage() + getFocusScrollX()),
                                    (int) Math.round(mOldScrollY * getScrollYPercentage() + getFocusScrollY()));
                            mDolScrollView.invalidate();
                        }

                        isPinchMode = false;
                        mSpanPrev = 1.0f;
                        mScaleCount = 0;
                    }
                }
                else if (actionCode == MotionEvent.ACTION_MOVE && isPinchMode) {
                }
                else {
                    // Single-finger events that are not part of a pinch are left to the scroll
                    // view so it pans normally, while moves during a pinch are consumed.
                    hasConsumed = false;
                }

                return hasConsumed;

            }
        });

        // Scaling happens about the view's center, so half the lost size is moved back: 5600 px at
        // 0.9 loses 560 px and is translated left by 280.
        mMainArea.setScaleX(mScale);
        mMainArea.setScaleY(mScale);
        Float MoveWidth = mTimeWidth*mTime - ((mTimeWidth*mTime) * mScale);
        Float MoveHeight = roomHeight - (roomHeight * mScale);
        mMainArea.setTranslationX(-Math.round(MoveWidth) / 2);
        mMainArea.setTranslationY(-Math.round(MoveHeight) / 2);

        // Places the current-time line using the unscaled total row height.
        viewNowTimeLine(roomHeight);

    }


    /**
     * Re-reads the settings row, sets the title for mStrDateNow and shows or hides back and next
     * by exact string comparison with the start and end dates. The first day shows next only, and
     * only when start and end differ; the last day shows back only; any other day shows both. Each
     * click moves the captured calenNow by one day and calls viewReflesh, which calls this again
     * and installs new listeners.
     */
    public void CalenderTime() {
        ArrayList<AppSettingInfo> appSetInfo ;
        if(LanguageManager.getLanguage(getBaseContext()) == 0) {
            DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
            appSetInfo = dbManager.selectAppSettingInfoData();
        } else {
            DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
            appSetInfo = dbManager.selectAppSettingInfoData();
        }
        String strStartDateTime = appSetInfo.get(0).mConferenceStartDate;
        String strEndDateTime = appSetInfo.get(0).mConferenceEndDate;

        String strNowDate;
        final Calendar calenNow = StringConverter.convertCalendarFromString(mStrDateNow);
        final Calendar calenStart = StringConverter.convertCalendarFromString(strStartDateTime);
        final Calendar calenEnd = StringConverter.convertCalendarFromString(strEndDateTime);

        if (mStrDateNow.equals(strStartDateTime)) {
            if(LanguageManager.getLanguage(getBaseContext()) == 0) {
                strNowDate = StringConverter.convertClenderTitle(getBaseContext(), mStrDateNow);
            } else {
                strNowDate = StringConverter.convertClenderTitle_En(getBaseContext(), mStrDateNow);
            }
            mTextTitle.setText(strNowDate);

            if (!calenStart.equals(calenEnd)) {
                mBtnNext.setVisibility(View.VISIBLE);
                mBtnNext.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TabBarHelper.mSelectedTabNo = 0;

                        // A day on or after the conference start moves forward one day; otherwise
                        // the start date is shown.
                        if(!calenNow.before(calenStart)) {
                            calenNow.add(Calendar.DATE, 1);
                            mStrDateNow = StringConverter.convertDetailStringFromCalendarSchedule(calenNow);
                            isDateChangeFlag = true;
                            viewReflesh();
                        } else {
                            mStrDateNow = StringConverter.convertDetailStringFromCalendarSchedule(calenStart);
                            isDateChangeFlag = true;
                            viewReflesh();
                        }
                    }
                });
            }
            mBtnBack.setVisibility(View.GONE);

        } else if (mStrDateNow.equals(strEndDateTime)) {
            if(LanguageManager.getLanguage(getBaseContext()) == 0) {
                strNowDate = StringConverter.convertClenderTitle(getBaseContext(), mStrDateNow);
            } else {
                strNowDate = StringConverter.convertClenderTitle_En(getBaseContext(), mStrDateNow);
            }
            mTextTitle.setText(strNowDate);

            mBtnBack.setVisibility(View.VISIBLE);
            mBtnBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabBarHelper.mSelectedTabNo = 0;

                    // A day on or after the start moves back one day; otherwise the start date is
                    // shown.
                    if(!calenNow.before(calenStart)) {
                        calenNow.add(Calendar.DATE, -1);
                        mStrDateNow = StringConverter.convertDetailStringFromCalendarSchedule(calenNow);
                        isDateChangeFlag = true;
                        viewReflesh();
                    } else {
                        mStrDateNow = StringConverter.convertDetailStringFromCalendarSchedule(calenStart);
                        isDateChangeFlag = true;
                        viewReflesh();
                    }

                }
            });
            mBtnNext.setVisibility(View.GONE);

        } else {
            if(LanguageManager.getLanguage(getBaseContext()) == 0) {
                strNowDate = StringConverter.convertClenderTitle(getBaseContext(), mStrDateNow);
            } else {
                strNowDate = StringConverter.convertClenderTitle_En(getBaseContext(), mStrDateNow);
            }
            mTextTitle.setText(strNowDate);

            mBtnBack.setVisibility(View.VISIBLE);
            mBtnBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabBarHelper.mSelectedTabNo = 0;

                    // A day not after the conference end moves back one day; otherwise the end
                    // date is shown.
                    if(!calenNow.after(calenEnd)) {
                        calenNow.add(Calendar.DATE, -1);
                        mStrDateNow = StringConverter.convertDetailStringFromCalendarSchedule(calenNow);
                        isDateChangeFlag = true;
                        viewReflesh();
                    } else {
                        mStrDateNow = StringConverter.convertDetailStringFromCalendarSchedule(calenEnd);
                        isDateChangeFlag = true;
                        viewReflesh();
                    }
                }
            });
            mBtnNext.setVisibility(View.VISIBLE);
            mBtnNext.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabBarHelper.mSelectedTabNo = 0;

                    // A day not after the end moves forward one day; otherwise the end date is
                    // shown.
                    if(!calenNow.after(calenEnd)) {
                        calenNow.add(Calendar.DATE, 1);
                        mStrDateNow = StringConverter.convertDetailStringFromCalendarSchedule(calenNow);
                        isDateChangeFlag = true;
                        viewReflesh();
                    } else {
                        mStrDateNow = StringConverter.convertDetailStringFromCalendarSchedule(calenEnd);
                        isDateChangeFlag = true;
                        viewReflesh();
                    }
                }
            });
        }
    }


    // Enlarges the text up to the first line break of the item name.
    public void setTextSizeAdjustment (String strItemName, TextView textView) {

        // Scans the name's characters for the first newline; on finding one it sets the span from
        // 0 to that position and stops. Until then every other character resets the text with #BR#
        // turned into newlines, so a name without a newline ends unspanned, and an empty name
        // leaves the text unset.
        char[]chr = strItemName.toCharArray();

        int arr_num = chr.length;
        for(int i=0; i < arr_num; i++) {
            Character chara = chr[i];
            if(chara.equals('\n')) {

                textView.setText(strItemName);
                spannable = factory.newSpannable(textView.getText());
                // i counts the raw characters; each "#BR#" before it is one character in the text.
                int end = new String(chr, 0, i).replaceAll("#BR#","\\\n").length();

                // The span end is moved back two characters whenever the name contains #BR#
                // anywhere.
                if(strItemName.contains("#BR#")) {
                    spannable.setSpan(relative, 0, end - 2, spannable.getSpanFlags(relative));
                } else {

                    spannable.setSpan(relative, 0, end, spannable.getSpanFlags(relative));
                }
                textView.setText(spannable, TextView.BufferType.SPANNABLE);
                break;
            } else {
                strItemName = strItemName.replaceAll("#BR#","\\\n");
                textView.setText(strItemName);
            }


        }





    }

    /**
     * Opens the session detail screen only for items whose mInvalidSearch is 0; tapping any other
     * block does nothing. Room number, times, session name, search type 10 and a calendar flag are
     * passed, with request code 0.
     */
    public void intentSubSerach(ScheduleItem data) {
        if (data.mInvalidSearch == 0) {
            TabBarHelper.mSelectedTabNo = 0;
            String Title_text;
            Title_text = data.mSessionName;

            Intent intent = new Intent(this, SearchSubListExpandAnimeActivity.class);
            intent.putExtra("INTENT_SEARCH_TEXT", data.mRoomNo);
            intent.putExtra("INTENT_SEARCH_STARTTIME", data.mStartTime);
            intent.putExtra("INTENT_SEARCH_ENDTIME", data.mEndTime);
            intent.putExtra("INTENT_TITLE_TEXT", Title_text);
            intent.putExtra("INTENT_SEARCH_TYPE", 10);
            intent.putExtra("INTENT_CALENDAR", true);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Shows a one-pixel red line and an arrow at the current time, taken in the Asia/Tokyo zone,
     * only when that date equals the shown day and its hour lies within the settings' hour range;
     * otherwise both are hidden.
     */
    public void viewNowTimeLine(int roomHeight){

        Locale locale= Locale.JAPAN;
        TimeZone timezone=TimeZone.getTimeZone("Asia/Tokyo");
        Calendar calDate = Calendar.getInstance(timezone, locale);
        calDate.setTimeZone(timezone);
        String strDate = StringConverter.convertDetailStringFromCalendarSchedule(calDate);

        int intHour = calDate.get(Calendar.HOUR_OF_DAY);
        int intMinute = calDate.get(Calendar.MINUTE);

        String StartTime = mArrAppSetInfo.get(0).mStartTimeHourOfDay.substring(0,2);
        String EndTime = mArrAppSetInfo.get(0).mEndTimeHourOfDay.substring(0,2);

        // Hours since the first column come from the settings string, parsed again here rather
        // than taken from mStarTime.
        int intTimes = intHour - StringNumParse.parseInt(StartTime);



        ImageView NowLine = (ImageView)findViewById(R.id.nowTimeLine);
        ImageView NowTimeArrow = (ImageView)findViewById(R.id.nowTimeArrow);
        if (strDate.equals(mStrDateNow) && StringNumParse.parseInt( StartTime) <= intHour &&
                intHour <= StringNumParse.parseInt( EndTime) ) {
            NowLine.setVisibility(View.VISIBLE);
            NowTimeArrow.setVisibility(View.VISIBLE);

            // Position is whole hours times the column width plus a minute offset that uses
            // integer pixels per minute. With 400 px columns, start 8 and 10:45: 800 plus 200 plus
            // 6 times 15, which is 1090, and 981 at scale 0.9.
            int hourPoint = (int)Math.floor(mTimeWidth * intTimes);

            int MinutePoint = 0;
            if(intMinute == 30){
                MinutePoint =  (int)Math.floor(mTimeWidth/2);
            } else if(intMinute < 30){
                int tmpMinute = intMinute;
                MinutePoint = MinutePoint +  (int)Math.floor((mTimeWidth/60)*tmpMinute);
            } else if(intMinute > 30){
                int tmpMinute = intMinute-30;
                MinutePoint = (int)Math.floor((mTimeWidth/2));
                MinutePoint = MinutePoint + (int)Math.floor((mTimeWidth/60)*tmpMinute);
            }
            hourPoint = hourPoint +MinutePoint;



            NowLine.setBackgroundColor(Color.RED);
            FrameLayout.LayoutParams paramTimeLine =
                    new FrameLayout.LayoutParams(1, roomHeight);

            // The line sits in the unscaled frame, so its x is multiplied by mScale by hand; the
            // arrow sits 10 px to its left and 20 dp down.
            paramTimeLine.setMargins((int)Math.floor(hourPoint*mScale),0,0,0);
            NowLine.setLayoutParams(paramTimeLine);


            RelativeLayout.LayoutParams paramNowArrow =
                    new RelativeLayout.LayoutParams(WC, WC);
            paramNowArrow.setMargins((int)Math.floor(hourPoint*mScale) - 10,(int)Math.floor(20*mDpi),0,0);
            NowTimeArrow.setLayoutParams(paramNowArrow);
        } else {
            NowLine.setVisibility(View.GONE);
            NowTimeArrow.setVisibility(View.GONE);
        }
    }


    /**
     * Applies one 0.1 zoom-in step while mScale is below 1.0, re-centres the grid, restores the
     * scroll position from the pinch-start values, rebuilds the hour header and then lets
     * setPaddingDolScroll resize everything to the new scale.
     */
    public void setDolScrollScaleLarge() {
        if(mScale < 1.0f) {
            isScaleLarge = true;
            mScale += 0.1f;
            mMainArea.setScaleX(mScale);
            mMainArea.setScaleY(mScale);
            Float floatPaddingWidth = mMainArea.getWidth() - (mMainArea.getWidth() * mScale);
            Float floatPaddingHeight = mMainArea.getHeight() - (mMainArea.getHeight() * mScale);
            mMainArea.setTranslationX(-Math.round(floatPaddingWidth) / 2);
            mMainArea.setTranslationY(-Math.round(floatPaddingHeight) / 2);
            mDolScrollView.scrollTo((int) Math.round(mOldScrollX*getScrollXPercentage()+getFocusScrollX()),
                    (int) Math.round(mOldScrollY*getScrollYPercentage()+getFocusScrollY()));

            mTimeTableScale.setScaleX(mScale);
            mTimeTableArea.removeAllViews();
            mTimeTableScale.setPadding((int) mFloatPaddingWidth, 0, (int) mFloatPaddingWidth, 0);
            createTimeArea(mScale);
            setPaddingDolScroll();
        }
    }

    /**
     * Applies one 0.1 zoom-out step while mScale is above 0.3; setPaddingDolScroll rebuilds the
     * hour header and room labels afterwards.
     */
    public void setDolScrollScaleSmall() {
        if(mScale > 0.3f) {
            isScaleLarge = false;
            mScale -= 0.1f;
            mMainArea.setScaleX(mScale);
            mMainArea.setScaleY(mScale);
            Float floatPaddingWidth = mMainArea.getWidth() - (mMainArea.getWidth() * mScale);
            Float floatPaddingHeight = mMainArea.getHeight() - (mMainArea.getHeight() * mScale);
            mMainArea.setTranslationX(-Math.round(floatPaddingWidth) / 2);
            mMainArea.setTranslationY(-Math.round(floatPaddingHeight) / 2);
            mDolScrollView.scrollTo((int) Math.round(mOldScrollX*getScrollXPercentage()+getFocusScrollX()),
                    (int) Math.round(mOldScrollY*getScrollYPercentage()+getFocusScrollY()));

            setPaddingDolScroll();
        }
    }

    /**
     * Turns the stored focus fraction into pixels: a view 1920 px wide pinched at x 1440 stores
     * 0.5, giving 960.
     */
    public int getFocusScrollX() {
        int padding = (int)Math.round(mDolScrollView.getWidth() * tempFocusX);
        return padding;
    }

    public int getFocusScrollY() {
        int padding = (int)Math.round(mDolScrollView.getHeight() * tempFocusY);
        return padding;

    }

    /**
     * Must run after layout, because the first call takes the grid's measured size as its unscaled
     * base. It recomputes the paddings from mScale, enlarges the grid and frame at or above 1.0 or
     * shrinks only the frame below it, rebuilds the room labels at or below 1.0, then rebuilds the
     * hour header and repositions the current-time line.
     */
    public void setPaddingDolScroll() {

        if(isFastZoom){
            mIntMainAreaWidth = mMainArea.getWidth();
            mIntMainAreaHeight = mMainArea.getHeight();
            isFastZoom = false;
        }

        final FrameLayout.LayoutParams scrollParams = (FrameLayout.LayoutParams)mMainFrameLaytout.getLayoutParams();
        final ViewGroup.LayoutParams mainAreaParams = mMainArea.getLayoutParams();

        // Paddings grow with scale steps: six rooms at density 3 and scale 0.8 give 30 times 3
        // times about -2, about -180 px horizontally.
        mFloatPaddingWidth = ScalePaddingWidth * mDpi * ((mScale - 1) * 10);
        mRoomHeight = (int) (252 * ((mScale - 1) * 10));
        mFloatPaddingHeight = 227 * ((mScale - 1) * 10);
        if(mScale >= 1.0f) {
            mMainArea.setPadding((int)mFloatPaddingWidth, (int)mFloatPaddingHeight, 0, (int)mFloatPaddingHeight);
            mMainArea.setX(0);
            mMainArea.setY(0);
        }

        if(mScale >= 1.0f) {
            mainAreaParams.width = (int)(mIntMainAreaWidth * mScale);
            mainAreaParams.height = (int)(mIntMainAreaHeight * mScale);
            mMainArea.setLayoutParams(mainAreaParams);

            scrollParams.width = (int)(mIntMainAreaWidth * mScale);
            scrollParams.height = (int)(mIntMainAreaHeight * mScale);
            mMainFrameLaytout.setLayoutParams(scrollParams);

        } else {
            // Below 1.0 the frame takes the scaled width of all hour columns, such as 5600 times
            // 0.8, 4480 px, so the scroll range matches what is drawn.
            int intTime = mEndTime - mStarTime + 1;

            scrollParams.width = (int) ((mTimeWidth * intTime) * mScale);
            scrollParams.height = (int) (mIntMainAreaHeight * mScale);
            mMainFrameLaytout.setLayoutParams(scrollParams);
        }

        if(mScale <=1.0f) {

            mRoomArea.removeAllViews();

            for (int i = 0; RoomListDataFinal.size() > i; i++) {
                Room room = RoomListDataFinal.get(i);
                final TextView textRoomNo;
                textRoomNo = new TextView(getApplication());
                textRoomNo.setText(room.mRoomName);
                textRoomNo.setTextColor(Color.WHITE);
                int TextSize1 = INT_VENUE_TITLE_TEXT_SIZE;
                // Label sizes step down by scale: below 0.8 they are 12 and 9, below 0.5 they are
                // 10 and 7, and at exactly 0.3 they are 9 and 6.
                if (mScale < 0.8) {
                    TextSize1 = 12;
                    if (mScale < 0.5) TextSize1 = 10;
                    if (mScale == 0.3) TextSize1 = 9;
                }
                textRoomNo.setTextSize(TextSize1);
                final TextView textRoomName;
                textRoomName = new TextView(getApplication());
                textRoomName.setText(room.mRoomName2);
                textRoomName.setTextColor(Color.WHITE);
                int TextSize2 = INT_ROOM_TITLE_TEXT_SIZE;
                if (mScale < 0.8) {
                    TextSize2 = 9;
                    if (mScale < 0.5) TextSize2 = 7;
                    if (mScale == 0.3) TextSize2 = 6;
                }
                textRoomName.setTextSize(TextSize2);
                LinearLayout RoomNameArea = new LinearLayout(getApplication());
                RoomNameArea.setOrientation(LinearLayout.VERTICAL);
                RoomNameArea.addView(textRoomNo, new LinearLayout.LayoutParams(android.widget.
                        LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
                RoomNameArea.addView(textRoomName, new LinearLayout.LayoutParams(android.widget.
                        LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
                // Rounding to the nearest pixel keeps each label close to its scaled grid row: 390
                // px at 0.7 gives 273.
                mRoomArea.addView(RoomNameArea, new LinearLayout.LayoutParams(android.widget.
                        LinearLayout.LayoutParams.MATCH_PARENT, (int) Math.floor(mRoomHeightScale * mScale + 0.5)));

                // The room column's height is set to the grid's unscaled laid-out height on every
                // pass of the loop.
                ViewGroup.LayoutParams roomParams = mRoomArea.getLayoutParams();
                roomParams.height = mMainArea.getHeight();
                mRoomArea.setLayoutParams(roomParams);

                RoomNameArea.setGravity(Gravity.CENTER_HORIZONTAL);

                textRoomName.setGravity(Gravity.CENTER_HORIZONTAL);


                Drawable drawRoom = getResources().getDrawable(R.drawable.room_bg);
                RoomNameArea.setBackgroundDrawable(drawRoom);
            }


        }
        mTimeTableScale.setScaleX(mScale);
        mTimeTableArea.removeAllViews();
        mTimeTableScale.setPadding((int) mFloatPaddingWidth, 0, (int) mFloatPaddingWidth, 0);
        createTimeArea(mScale);
        viewNowTimeLine(mIntMainAreaHeight);
    }

    /**
     * Ratio of the max scroll at the current scale to the one at pinch start. Before any pinch the
     * denominator is 0, so the ratio is infinite; times a zero mOldScrollX it gives NaN, which
     * Math.round turns into 0.
     */
    public double getScrollXPercentage() {
        double persent = getMainAreaMaxScrollX() / (double)tempScaleMaxScrollX;
        return persent;
    }

    /**
     * Starts from a fixed maximum, a set value at density exactly 3 and a constant times density
     * otherwise, then adds one 280 dp step per 0.1 of scale away from 1.0. At density 2, when ceil
     * of scale times 10 is 9: 4937 minus 560, so 4377.
     */
    public int getMainAreaMaxScrollX() {
        int intMaxScaleScrollX = 0;
        if(mDpi == 3){
            intMaxScaleScrollX = 7560;

        } else {
            intMaxScaleScrollX = (int)Math.round(2468.57142857143 * mDpi);
        }
        int intScaleDiff = (int)(Math.ceil(mScale * 10) - 10);
        int intScrollX = (int)Math.floor(intMaxScaleScrollX + (intScaleDiff * INT_DOLSCROLL_STANDARD_WIDHT * mDpi));
        return intScrollX;
    }

    public double getScrollYPercentage() {
        double persent = (double)getMainAreaMaxScrollY() / (double)tempScaleMaxScrollY;
        return persent;
    }

    /**
     * Same scheme as the horizontal version with 468 dp steps: at density 2, one step below 1.0
     * gives 8321 minus 936, so 7385.
     */
    public int getMainAreaMaxScrollY() {
        int intMaxScaleScrollY = 0;
        if(mDpi == 3){
            intMaxScaleScrollY = 12759;
        } else {
            intMaxScaleScrollY = (int)Math.round(4160.57142857143 * mDpi);
        }
        int intScaleDiff = (int)(Math.ceil(mScale * 10) - 10);
        int intScrollY = (int)Math.floor(intMaxScaleScrollY + (intScaleDiff * INT_DOLSCROLL_STANDARD_HEIGHT * mDpi));
        return intScrollY;
    }

    /**
     * onScaleBegin snapshots scroll, scale, max scroll and focus. onScale ignores span changes
     * under 20 px from the last accepted span; the first accepted event only enters pinch mode,
     * and later ones add to mScaleCount. For example 300, then 325 (+25), then 350 (+25, total 50
     * > 40) triggers one zoom-in and leaves 10.
     */
    private ScaleGestureDetector.SimpleOnScaleGestureListener onScaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector)
        {
            tempScaleMaxScrollX = getMainAreaMaxScrollX();
            tempScaleMaxScrollY = getMainAreaMaxScrollY();
            mOldScrollX = mDolScrollView.getScrollX();
            mOldScrollY = mDolScrollView.getScrollY();

            mOldScale = mScale;


            // The focus is measured from the view's center and divided by half the view size, so
            // the edges map to -1 and 1.
            int intViewWidthCenterPoint = (int)(mDolScrollView.getWidth() / 2);
            int intViewHeightCenterPoint = (int)(mDolScrollView.getHeight() / 2);

            int intFocusX = Math.round(detector.getFocusX());
            int intFocusY = Math.round(detector.getFocusY());

            int pointX = intFocusX - intViewWidthCenterPoint;
            tempFocusX = (double)pointX / (double)intViewWidthCenterPoint;
            int pointY = intFocusY - intViewHeightCenterPoint;
            tempFocusY = (double)pointY / (double)intViewHeightCenterPoint;

            return super.onScaleBegin(detector);
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            boolean hasConsumed = true;

            float spanCurrent = detector.getCurrentSpan();
            // Small span changes are not accepted and mSpanPrev stays put, so slow movements add
            // up until they reach 20 px.
            if(Math.abs(spanCurrent - mSpanPrev) < 20.0f)
            {
                hasConsumed = false;
            }

            else
            {
                float spanValue = 0.0f;

                if(isPinchMode) {
                    spanValue = spanCurrent - mSpanPrev;
                    mScaleCount += spanValue;

                    if(spanValue > 0 && mScaleCount > INT_PINCH_COUNT) {
                        mScaleCount = mScaleCount - INT_PINCH_COUNT;
                        setDolScrollScaleLarge();
                    } else if(spanValue < 0 && mScaleCount < -INT_PINCH_COUNT) {
                        mScaleCount = mScaleCount + INT_PINCH_COUNT;
                        setDolScrollScaleSmall();
                    }
                }
                mSpanPrev = spanCurrent;
                isPinchMode = true;
            }

            return hasConsumed;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector)
        {
            super.onScaleEnd(detector);
        }

    };

    /**
     * The filter button shows its "on" background when a filter of type 0, 1 or 2 exists, and
     * "off" otherwise.
     */
    public void ViewFilterBtn() {
        if(LibraryManager.existFilterAtType(1) ||
                LibraryManager.existFilterAtType(0) ||
                LibraryManager.existFilterAtType(2)){

            Drawable dr = getResources().getDrawable(R.xml.btn_scadule_ref_on);
            btnFilter.setBackgroundDrawable(dr);
        } else {

            Drawable dr = getResources().getDrawable(R.xml.btn_scadule_ref_off);
            btnFilter.setBackgroundDrawable(dr);
        }
    }

    /**
     * Fills the list with the day's items, fetched with the flag set to true unlike the grid, and
     * refreshes the title and day buttons. The empty-day text is shown only when there are no
     * items and hidden, not removed, otherwise.
     */
    public void createListView(){

        ArrayList<ScheduleItem> CalendarListData = LibraryManager.createScheduleDatas(mStrDateNow, this, true);

        ScheduleListAdapter adapter = new ScheduleListAdapter(getApplicationContext(), R.layout.nowsession_list_item_icon, CalendarListData.toArray(new ScheduleItem[] {}));
        lvNowSession.setAdapter(adapter);

        CalenderTime();

        int i = CalendarListData.size() != 0 ? View.INVISIBLE : View.VISIBLE ;
        View dayTextView = findViewById(R.id.day_textView);
        dayTextView.setVisibility(i);

        lvNowSession.setOnItemClickListener(listenerListClicked);
    }

    /**
     * Opens the detail screen for a list row with the same extras as intentSubSerach, but without
     * its mInvalidSearch check or tab reset.
     */
    private AdapterView.OnItemClickListener listenerListClicked = new AdapterView.OnItemClickListener(){
        public void onItemClick(AdapterView<?> parent, View view, int position, long id){

            ScheduleItem data = (ScheduleItem) parent.getAdapter().getItem(position);



            Intent intent = new Intent(CalendarLandscapeActivity.this,SearchSubListExpandAnimeActivity.class);


            intent.putExtra("INTENT_SEARCH_TEXT", data.mRoomNo);
            intent.putExtra("INTENT_SEARCH_STARTTIME", data.mStartTime);
            intent.putExtra("INTENT_SEARCH_ENDTIME", data.mEndTime);
            intent.putExtra("INTENT_TITLE_TEXT", data.mSessionName);
            intent.putExtra("INTENT_SEARCH_TYPE", 10);
            intent.putExtra("INTENT_CALENDAR", true);
            startActivityForResult(intent, 0);
        }
    };

    /**
     * Only the filter screen's result rebuilds the view; the flag makes the grid rebuild later too
     * if the list is showing now.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode== filterResult)
        {
            isDateChangeFlag = true;
            viewReflesh();
        }
    }

    /**
     * Runs setPaddingDolScroll on every focus change, gaining and losing alike, since sizes are
     * only known after layout. The first time the shown day is today within the hour range, it
     * scrolls once using the stored scroll values.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setPaddingDolScroll();


        Locale locale= Locale.JAPAN;
        TimeZone timezone=TimeZone.getTimeZone("Asia/Tokyo");
        Calendar calDate = Calendar.getInstance(timezone, locale);
        calDate.setTimeZone(timezone);
        String strDate = StringConverter.convertDetailStringFromCalendarSchedule(calDate);

        String StartTime = mArrAppSetInfo.get(0).mStartTimeHourOfDay.substring(0,2);
        String EndTime = mArrAppSetInfo.get(0).mEndTimeHourOfDay.substring(0,2);

        int intHour = calDate.get(Calendar.HOUR_OF_DAY);

        if (strDate.equals(mStrDateNow) && StringNumParse.parseInt( StartTime) <= intHour &&
                intHour <= StringNumParse.parseInt( EndTime) && isScroll){
            isScroll = false;
            final int intNowPosition = (intHour - mStarTime);

            mDolScrollView.scrollTo((int) Math.round(mOldScrollX * getScrollXPercentage()),
                    (int) Math.round(mOldScrollY * getScrollYPercentage()));

        }
    }

    /**
     * Records this screen as the active one, makes a new tab bar helper and sends an analytics
     * screen view each time the activity becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();

        TopActivity.mActivetiyName = 	"CalenderAct";
        mTabBarHelper = new TabBarHelper(this);
        AnalyticsManager.sendView("Time Table View",this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Requests a garbage collection on every pause; the VM may ignore the request.
        System.gc();
    }

}
