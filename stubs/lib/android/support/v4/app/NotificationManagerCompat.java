// Stand-in for the support library's android.support.v4.app.NotificationManagerCompat (support-v4 r7
// lacks it): the members the app calls, handed on to the platform NotificationManager.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
	private final NotificationManager mManager;

	private NotificationManagerCompat(Context context) {
		mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static NotificationManagerCompat from(Context context) {
		return new NotificationManagerCompat(context);
	}

	public void notify(int id, Notification notification) {
		mManager.notify(id, notification);
	}

	public void cancel(int id) {
		mManager.cancel(id);
	}

	public void cancelAll() {
		mManager.cancelAll();
	}
}
