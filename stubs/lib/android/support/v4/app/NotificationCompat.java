// Stand-in for the support library's android.support.v4.app.NotificationCompat. It replaces the
// NotificationCompat of support-v4 r7 in the build (the project's classes come before the r7 jar).
// The Builder hands on to android.app.Notification.Builder; from Android 8 on it posts to one
// default channel, created here, since the platform drops notifications without a channel.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class NotificationCompat {

	public static class Builder {
		private static final String CHANNEL_ID = "default";
		private final Notification.Builder mBuilder;

		public Builder(Context context) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationManager nm = context.getSystemService(NotificationManager.class);
				CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
				nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
				mBuilder = new Notification.Builder(context, CHANNEL_ID);
			} else {
				mBuilder = new Notification.Builder(context);
			}
		}

		public Builder setAutoCancel(boolean autoCancel) { mBuilder.setAutoCancel(autoCancel); return this; }

		public Builder setContentTitle(CharSequence title) { mBuilder.setContentTitle(title); return this; }

		public Builder setContentText(CharSequence text) { mBuilder.setContentText(text); return this; }

		public Builder setWhen(long when) { mBuilder.setWhen(when); return this; }

		public Builder setSmallIcon(int icon) { mBuilder.setSmallIcon(icon); return this; }

		public Builder setLargeIcon(Bitmap icon) { mBuilder.setLargeIcon(icon); return this; }

		public Builder setContentIntent(PendingIntent intent) { mBuilder.setContentIntent(intent); return this; }

		public Notification build() {
			return mBuilder.build();
		}
	}
}
