/*
 * Scans for Bluetooth LE beacon advertisements, turns each signal strength into a rough distance,
 * and prompts the user about a conference room once a listed beacon is close enough. onCreate
 * loads the accepted UUIDs and the beacon records from the database for the current language, and
 * fetches the Bluetooth adapter. onStartCommand starts a worker thread that switches scanning on
 * and off. The scan callback parses each advertisement, averages distances for one beacon at a
 * time and calls showNotification. showNotification sets isRangeField so that no further prompt
 * appears until the prompted beacon's averaged distance rises above its range again.
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.database.BeaconInfo;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.Room;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

@SuppressLint("Wakelock")
public class IBeaconService extends Service{
	
	private Handler mHandler = new Handler();
	/**
	 * Keeps the worker loop running; onDestroy clears it so the loop ends after its current pass.
	 */
	private boolean mThreadActive = true;
	private Thread mThread;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Whether the worker turned scanning on in the current slice, so each start is paired with one
     * stop.
     */
    private boolean mBluetoothStart = false;
    private int mKyori = 0;
    private int mMaxRange = 0;
    /**
     * Beacon records from the database; when this list is empty no adapter is fetched and the
     * worker loop never scans.
     */
    private ArrayList<BeaconInfo> mBeaconList = new ArrayList<BeaconInfo>();
	private final String mLastMainar = "Mainar";
	/**
	 * The UUID and minor of the beacon last prompted for; the "UUID" value means no prompt yet,
	 * which lets any beacon qualify. onDestroy restores both values.
	 */
	private String mTmpMainar = "MainarTmp";
	private String mTmpUUID = "UUID";
	/**
	 * Set once a prompt is shown; showNotification does nothing while it is true, and the callback
	 * clears it only when the prompted beacon moves out of range.
	 */
	private boolean isRangeField = false;

    private final int txPowor = -59;
	
	/**
	 * Package prefix joined to each activity name below to match the full class name of the top
	 * activity.
	 */
	private final String PackageName = IBeaconService.class.getPackage().getName();
	private final String ActNameTop = "TopActivity";
	private final String ActNameSubList = "SearchSubListExpandAnimeActivity";
	private final String ActNameCategory = "SearchCategoryActivity";
	private final String ActNameSearchList = "SearchListExpandActivity";
	private final String ActNameMyScheduleList = "MySchedule";
	private final String ActNameMyScheduleBack = "MySchedule_back";
	private final String ActNameMyScheduleAdd = "MyScheduleAdd";
	private final String ActNameDetail = "DetailActivity";
	private final String ActNameCalendar = "CalenderActivity";
	private final String ActNameCalendarZoom = "CalendarZoomActivity";
	private final String ActNameGreeting1 = "GreetingChairman_1";
	private final String ActNameGreeting2 = "GreetingChairman_2";
	private final String ActNameGreeting3 = "GreetingChairman_3";
	private final String ActNameGreeting4 = "GreetingChairman_4";
	private final String ActNameGreetingSelect = "GreetingChairman_Select";
	private final String ActNameMemo = "MemoEditActivity";
	private final String ActNameSetting = "SettingsActivity";
	private final String ActNameTrans = "TransparentActivity";
	private final String ActNameInfoList = "SearchInformationActivity";
	private final String ActNameInfoDetail = "DetailInfromationActivity";
    /**
     * Per-reading distances of the current run; only the three entries before the newest are read.
     */
    private ArrayList<Float> aveVal = new ArrayList<Float>();
    ArrayList<String> UUIDList;
    /**
     * Number of readings in the current run, also used as the index of the newest entry in aveVal.
     */
    int count;
    /**
     * UUID and minor of the beacon whose readings are being averaged.
     */
    String tempUUid ="";
    String tempMagar = "";
    String tempMinar = "";
    /**
     * True while no run is active; the next reading with a listed UUID starts one.
     */
    boolean aveFast = true;
    /**
     * Smoothed distance of the current run; 0 means no earlier value to blend with.
     */
    double tempRange = 0;
    int Range = 8;
    /**
     * Counts readings that did not continue the run; it is not cleared by continuing readings, and
     * reaching 20 resets the run.
     */
    int ResetCount = 0;
    AlertDialog dialog;
    /**
     * Static so the static release() can reach the lock created in showNotification.
     */
    private static PowerManager.WakeLock wakelock;

    private void showText(Context ctx,String text) {
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }

    private void showText(String text) {
        showText(this,text);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding is not supported; clients can only start the service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command creates and starts another worker thread; START_STICKY asks the
        // system to recreate the service if it is killed.
        super.onStartCommand(intent, flags, startId);
        mThread = new Thread(null, mTask, "NortifyingService");
        mThread.start();

        return START_STICKY;
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        // Language 0 reads from DatabaseManager; any other value reads from DatabaseManagerEn.
        int lang = LanguageManager.getLanguage(getApplicationContext());
        if(0 == lang){
            DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
            UUIDList = dbManager.selectProxyUUIDList();
            mMaxRange = dbManager.selectMaxRangeAtBeaconData();
            mBeaconList = dbManager.selectBeaconAllData();
        }else{
            DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
            UUIDList = dbManager.selectProxyUUIDList();
            mMaxRange = dbManager.selectMaxRangeAtBeaconData();
            mBeaconList = dbManager.selectBeaconAllData();
        }
        if(mBeaconList.size()> 0){
            final BluetoothManager bluetoothManager = (BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                mBluetoothAdapter = bluetoothManager.getAdapter();
            }
        }
        super.onCreate();

    }

    @Override
    @SuppressLint("NewApi")
    public void onDestroy() {
        // The interrupt cuts the worker's sleep short, and the cleared flag then ends its loop.
        mThread.interrupt();
        mThreadActive = false;


        // Scanning is stopped and the adapter dropped, so the worker cannot restart scanning on
        // it.
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothAdapter = null;
        }
        mTmpMainar = "MainarTmp";
        mTmpUUID = "UUID";
        // Removes any room notification still showing.
        stopNotification(this);
        super.onDestroy();
    }

    @SuppressLint("DefaultLocale")
    private String IntToHex2(int Value) {
        char Hex2[] = new char[2];
        Hex2[0] = Character.forDigit((Value >> 4) & 0x0F, 16);
        Hex2[1] = Character.forDigit(Value & 0x0F, 16);
        String Hex2Str = new String(Hex2);
        return Hex2Str.toUpperCase();
    }

    // Alternates LE scanning on and off in 1.8 second slices until the service stops
    private Runnable mTask = new Runnable() {
        @Override
        @SuppressLint("NewApi")
        public void run() {
            // Each pass turns scanning on, sleeps 1800 ms and turns it off again; an interrupt is
            // only logged, and the loop then re-checks mThreadActive.
            while (mThreadActive) {
                if (mBluetoothStart != true) {
                    if (mBluetoothAdapter != null) {
                        mBluetoothAdapter.startLeScan(mLeScanCallback);

                    }
                    mBluetoothStart = true;
                }
                try{
                    Thread.sleep(1800);

                    if (mBluetoothStart == true) {
                        if (mBluetoothAdapter != null) {
                            mBluetoothAdapter.stopLeScan(mLeScanCallback);

                        }
                        mBluetoothStart = false;
                    }
                }catch(InterruptedException e){
                    e.printStackTrace();
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    };

    /**
     * Rough distance from signal strength: rssi 0 gives -1; otherwise ratio = rssi / txPower.
     * Below 1 the ratio itself is rounded, to 0 or 1. At 1 or more a power curve is used: with
     * txPower -56 and rssi -70, ratio 1.25 gives 0.89976 * 1.25^7.7095 + 0.111 ≈ 5.14, returned as
     * 5.
     */
    protected static int calculateAccuracy(int txPower, double rssi) {
        int ret = -1;
        if (rssi == 0) {
            ret = -1;
        } else {
            double ratio = rssi * 1.0 / txPower;
            if (ratio < 1.0) {
                ret = (int) Math.round(ratio);
            } else {
                double accuracy = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
                ret = (int) Math.round(accuracy);
            }
        }
        return ret;
    }

    @SuppressLint("NewApi")
    private void showNotification(Context ctx, String UUID, String major, String minor) {
        if (isRangeField == false) {
            saveBeaconMinarTemp(UUID, minor);
            isRangeField = true;
            int lang = LanguageManager.getLanguage(getApplicationContext());

            BeaconInfo data = new BeaconInfo();
            data.mUUID = UUID;
            data.major = Integer.decode("0x" + major);
            data.minor = Integer.decode("0x" + minor);
            Room RoomData;
            if(lang == 0){
                DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
                RoomData = dbManager.selectRoomInfoAtRoomNo(data.minor);
            }else{
                DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
                RoomData = dbManager.selectRoomInfoAtRoomNo(data.minor);
            }
            String NotifiTitle;
            String NotifiMessage;
            if(0 == lang){
                NotifiTitle = getString(R.string.app_name);
                NotifiMessage = String.format("[%s %s] で行われているセッションを表示しますか？",RoomData.mRoomName,RoomData.mRoomName2);
            }else{
                NotifiTitle = getString(R.string.app_name);
                NotifiMessage = String.format("Shall I display the Ongoing Session in [%s %s]",RoomData.mRoomName,RoomData.mRoomName2);
            }
            // Sets the shared tab selection before either kind of prompt.
            TabBarHelper.mSelectedTabNo = 102;

            final ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            // Only the topmost task is asked for; the list may be empty when no task of the app is
            // open, which counts as being outside the app's screens.
            ComponentName componentInfo = taskInfo.isEmpty() ? null : taskInfo.get(0).topActivity;
            String className = componentInfo == null ? "" : componentInfo.getClassName();

            // Outside the app's own screens a notification is posted; inside, the room prompt opens directly
            if (className.equals(PackageName + "." + ActNameTop) == false
                    && className.equals(PackageName + "." + ActNameCalendar) == false
                    && className.equals(PackageName + "." + ActNameCalendarZoom) == false
                    && className.equals(PackageName + "." + ActNameDetail) == false
                    && className.equals(PackageName + "." + ActNameCategory) == false
                    && className.equals(PackageName + "." + ActNameGreeting1) == false
                    && className.equals(PackageName + "." + ActNameGreeting2) == false
                    && className.equals(PackageName + "." + ActNameGreeting3) == false
                    && className.equals(PackageName + "." + ActNameGreeting4) == false
                    && className.equals(PackageName + "." + ActNameGreetingSelect) == false
                    && className.equals(PackageName + "." + ActNameMemo) == false
                    && className.equals(PackageName + "." + ActNameMyScheduleAdd) == false
                    && className.equals(PackageName + "." + ActNameMyScheduleList) == false
                    && className.equals(PackageName + "." + ActNameMyScheduleBack) == false
                    && className.equals(PackageName + "." + ActNameSetting) == false
                    && className.equals(PackageName + "." + ActNameSearchList) == false
                    && className.equals(PackageName + "." + ActNameTrans) == false
                    && className.equals(PackageName + "." + ActNameInfoList) == false
                    && className.equals(PackageName + "." + ActNameInfoDetail) == false
                    && className.equals(PackageName + "." + ActNameSubList) == false) {
                // The notification opens the session list with search type 7 and the room number
                // as a decimal string; FLAG_CANCEL_CURRENT replaces any earlier pending intent.
                Intent intent = new Intent(ctx, SearchSubListExpandAnimeActivity.class);
                intent.putExtra("INTENT_SEARCH_TYPE", 7);
                int RoomNo = RoomData.mRoomNo;
                intent.putExtra("INTENT_SEARCH_ROOMNO", String.format("%d",RoomNo));

                PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                NotificationManager mgr = (NotificationManager) ctx.getSystemService(Service.NOTIFICATION_SERVICE);
                Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                Notification n = new Notification.Builder(ctx)
                        .setSmallIcon(R.drawable.ic_stat_notify)
                        .setLargeIcon(largeIcon)
                        .setTicker(NotifiTitle)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(NotifiTitle)
                        .setContentText(NotifiMessage)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setStyle(new Notification.BigTextStyle().bigText(NotifiMessage))
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                        .build();
                // A fixed id is used, so a newer notification replaces the older one and
                // stopNotification can cancel it.
                mgr.notify(R.layout.ibeacon_notifi, n);
                // The lock is acquired and released at once: ACQUIRE_CAUSES_WAKEUP turns the
                // screen on, and ON_AFTER_RELEASE keeps it on for a moment after release.
                wakelock = ((PowerManager)ctx.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                        PowerManager.ACQUIRE_CAUSES_WAKEUP
                                | PowerManager.ON_AFTER_RELEASE
                                | PowerManager.SCREEN_DIM_WAKE_LOCK, "disableLock");
                wakelock.acquire();
                wakelock.release();
            }else{

                // Inside the app the prompt screen gets the room number as an int and both room
                // names; FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service.
                Intent transintent =new Intent(ctx, TransparentActivity.class);
                transintent.putExtra("INTENT_SEARCH_TYPE", 7);

                transintent.putExtra("INTENT_SEARCH_ROOMID", RoomData.mRoomNo);
                transintent.putExtra("INTENT_SEARCH_ROOMNO", String.format("%s", RoomData.mRoomName));
                transintent.putExtra("INTENT_SEARCH_ROOMNAME", String.format("%s", RoomData.mRoomName2));
                transintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(transintent);
            }
        }
    }


    @SuppressLint("NewApi")
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // iBeacon advertisement: company id 0x004C, beacon type 0x02, payload length 0x15
            if ((scanRecord.length > 30) && (scanRecord[5] == (byte) 0x4c) && (scanRecord[6] == (byte) 0x00) && (scanRecord[7] == (byte) 0x02) && (scanRecord[8] == (byte) 0x15)) {
                // UUID bytes 9–24 are grouped 8-4-4-4-12 hex digits; major is bytes 25–26 and
                // minor bytes 27–28, each as four hex digits.
                String uuid = IntToHex2(scanRecord[9] & 0xff) + IntToHex2(scanRecord[10] & 0xff) + IntToHex2(scanRecord[11] & 0xff) + IntToHex2(scanRecord[12] & 0xff) + "-" + IntToHex2(scanRecord[13] & 0xff) + IntToHex2(scanRecord[14] & 0xff) + "-" + IntToHex2(scanRecord[15] & 0xff) + IntToHex2(scanRecord[16] & 0xff) + "-" + IntToHex2(scanRecord[17] & 0xff) + IntToHex2(scanRecord[18] & 0xff) + "-" + IntToHex2(scanRecord[19] & 0xff) + IntToHex2(scanRecord[20] & 0xff) + IntToHex2(scanRecord[21] & 0xff) + IntToHex2(scanRecord[22] & 0xff) + IntToHex2(scanRecord[23] & 0xff) + IntToHex2(scanRecord[24] & 0xff);
                final String major = IntToHex2(scanRecord[25] & 0xff) + IntToHex2(scanRecord[26] & 0xff);
                String minor = IntToHex2(scanRecord[27] & 0xff) + IntToHex2(scanRecord[28] & 0xff);

                // A beacon qualifies when no prompt has been shown yet, or when it has the last
                // prompted UUID but a different minor.
                boolean isMinar = false;
                if (((mTmpUUID.equals(uuid)) && (minor.equals(mTmpMainar) ==  false)) || (mTmpUUID.equals("UUID"))) {
                    isMinar = true;
                }

                boolean isUUID = false;
                for (int i=0;UUIDList.size() > i;i++) {
                    if (UUIDList.get(i).equals(uuid) == true) {
                        isUUID = true;
                    }
                }

                // Since && binds tighter than ||, this reads: a listed UUID that either continues
                // the current run's beacon or starts a new run when none is active.
                if(tempMinar.equals(minor) && tempUUid.equals(uuid) && isUUID || (aveFast == true && isUUID)){
                    aveFast = false;
                    tempUUid = uuid;
                    tempMinar = minor;
                    int avecount = 3;

                    // The distance is computed against -56, not the txPowor field.
                    float acc = calculateAccuracy(-56, rssi);


                    // The first three readings of a run are only stored.
                    if(count < avecount){
                        aveVal.add(acc);
                        count++;

                    }else if(count >= avecount){
                        aveVal.add(acc);
                        // Average of the last three readings, smoothed against the previous distance
                        float ave;
                        // On the fourth reading count is 3: the new value goes to index 3 and
                        // indexes 0–2 are averaged, so each average covers the three readings
                        // before the current one.
                        ave = aveVal.get(count-3) + aveVal.get(count-2) + aveVal.get(count-1);
                        double aveacc = ave / avecount;
                        // Blend 40% new with 60% previous: an average of 4 after 6 gives 1.6 + 3.6
                        // = 5.2.
                        if(tempRange > 0){
                            aveacc = aveacc * 0.4f + tempRange * 0.6f;
                        }


                        tempRange =  aveacc;

                        count++;

                        // Range defaults to 10 when no record has this minor; if several match,
                        // the last one wins.
                        int range = 10;
                        for(int c=0;mBeaconList.size() > c;c++){

                            if(mBeaconList.get(c).minor == Integer.decode("0x"+minor)){

                                range = mBeaconList.get(c).range;
                            }
                        }


                        boolean isMagar = true;

                        for(int c=0;mBeaconList.size() > c;c++){
                            if(mBeaconList.get(c).major == Integer.decode("0x"+ major)){
                                isMagar = true;
                            }

                        }


                        // The run stays on this beacon after every averaged reading, so readings
                        // of other beacons are not mixed into count and aveVal.
                        aveFast = false;
                        tempUUid = uuid;
                        tempMinar = minor;
                        // A prompt is asked for only within the beacon's range; showNotification
                        // still ignores it while isRangeField is set.
                        if (isMinar == true && isUUID == true && isMagar == true) {

                            if(aveacc <= range) {

                                showNotification(IBeaconService.this, uuid, major, minor);

                            }
                        }else if(mTmpUUID.equals(uuid) && (minor.equals(mTmpMainar))){
                            if(aveacc > range) {
                                isRangeField = false;
                                tempRange = 0;
                                count = 0;
                                aveVal.clear();
                            }

                        }
                    }

                }else{
                    // After 20 readings that break the run, averaging restarts from scratch; count
                    // and aveVal are cleared as well.
                    ResetCount = ResetCount + 1;


                    if(ResetCount == 20){
                        ResetCount = 0;
                        aveFast = true;
                        tempUUid ="";
                        tempMinar ="";
                        tempRange = 0;
                        count = 0;
                        aveVal.clear();

                    }
                }
            }
        }
    };

    /**
     * Cancels by the same id that showNotification uses to post.
     */
    private void stopNotification(Context ctx) {
        NotificationManager mgr = (NotificationManager) ctx.getSystemService(Service.NOTIFICATION_SERVICE);
        mgr.cancel(R.layout.ibeacon_notifi);
    }


    /**
     * Stores the values that the callback's isMinar test compares against.
     */
    private void saveBeaconMinarTemp(String UUID, String minar) {
        mTmpMainar = minar;
        mTmpUUID = UUID;
    }

    /**
     * Releases the wake lock last created by showNotification, if one exists.
     */
    public static void release() {
        if(wakelock != null){

        wakelock.release();
        }
    }

}
