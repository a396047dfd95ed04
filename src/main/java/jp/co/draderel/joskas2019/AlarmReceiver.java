/*
 * Handles an alarm broadcast by waking the screen, vibrating, playing a sound and posting a
 * notification that opens a schedule screen. onReceive takes the "Title" and "Date" extras: the
 * title becomes the notification text, and the date is passed on to whichever schedule activity
 * the myscadule_flag resource selects. A wake lock held in a static field is acquired at the start
 * of onReceive and released at its end. The static release() lets other code release the most
 * recently created lock.
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

@SuppressLint("Wakelock")
/**
 * アラームに合わせて通知を行う。
 */
public class AlarmReceiver extends BroadcastReceiver {
	/**
	 * Static so that release() can reach the lock made by the latest onReceive; each broadcast
	 * replaces it with a new lock.
	 */
	private static PowerManager.WakeLock wakelock;
	Ringtone mRingtone;

	@Override
	public void onReceive(Context context, Intent intent) {
		String title = intent.getStringExtra("Title");
		String date = intent.getStringExtra("Date");
		PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		// A dim-screen lock that also turns the screen on (ACQUIRE_CAUSES_WAKEUP) and keeps it lit
		// briefly after release (ON_AFTER_RELEASE).
		wakelock = pm.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE
				, "disableLock");
		wakelock.acquire();

		Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(2000);
		Intent intentMySchedule;
		if (context.getResources().getBoolean(R.bool.myscadule_flag)) {
			intentMySchedule = new Intent(context, MySchedule.class);
		} else {
			intentMySchedule = new Intent(context, MySchedule_back.class);
		}
		intentMySchedule.putExtra("Date", date);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
		// extras, so tapping the notification opens the schedule with the most recent Date.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intentMySchedule, PendingIntent.FLAG_UPDATE_CURRENT);

		//アラーム音を鳴らす
		Uri alarmUri = getAlarmUri();
		mRingtone = RingtoneManager.getRingtone(context, alarmUri);
		mRingtone.play();

		//Notification を使用するための Builder クラスのインスタンスを生成
		NotificationManagerCompat manager = NotificationManagerCompat.from(context);
		Notification notification = new NotificationCompat.Builder(context.getApplicationContext())
		.setAutoCancel(true)
		.setContentTitle(context.getString(R.string.app_name))									//Notification に設定する Title の設定
		.setContentText(title)																	//Notification に設定する Content text の設定
		.setWhen(System.currentTimeMillis())													//Notification の "Whenに表示される時間" に現在時刻を設定する
		.setSmallIcon(R.drawable.ic_stat_notify)												//ステータスバーに表示されるアイコンの設定
		.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.icon))		//NofiticationBar に表示されるアイコンの設定
		.setContentIntent(contentIntent)														//Notification が実行された時に起動される Activity のインスタンス
		.build();

		//既存の通知を消してから Notification を表示する
		manager.cancelAll();
		manager.notify(R.string.app_name, notification);

		//Notification をNotificationBar から削除する。
		manager.cancel(0);
		wakelock.release();
	}

	public static void release() {
		if (wakelock != null)
				wakelock.release();
	}

	/**
	 * Picks the default notification sound, falling back to the alarm sound and then the ringtone
	 * when a default is unset; returns null when all three are unset.
	 */
	private Uri getAlarmUri() {
	    Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
	    if (alert == null) {
	        alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
	        if (alert == null) {
	            alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
	        }
	    }
	    return alert;
	}

}
