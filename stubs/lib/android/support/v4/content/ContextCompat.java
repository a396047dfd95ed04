// Stand-in for the support library's android.support.v4.content.ContextCompat (support-v4 r7 lacks it):
// the members the app calls, handed on to the platform.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
	}

	public static int getColor(Context context, int id) {
		return context.getColor(id);
	}
}
