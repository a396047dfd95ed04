// Stand-in for the support library's android.support.v4.app.ActivityCompat. It replaces the
// ActivityCompat of support-v4 r7 in the build (r7's has none of the permission calls): the
// project's classes come before the r7 jar. The calls are handed on to the platform.
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
