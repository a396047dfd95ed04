// Plain stand-in for Google Cloud Messaging's com.google.android.gcm.GCMRegistrar (a Google push
// service that is not rebuilt here). No message is ever delivered; register() only records a
// registration id for this process so that getRegistrationId() stops returning "".
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {
	private static String sRegistrationId = "";

	private GCMRegistrar() {
	}

	/**
	 * This does nothing here; the real checkDevice throws when the device lacks the Google
	 * services GCM needs.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static synchronized String getRegistrationId(Context context) {
		return sRegistrationId;
	}

	public static synchronized void register(Context context, String... senderIds) {
		sRegistrationId = "stand-in-" + context.getPackageName();
	}

	public static synchronized void unregister(Context context) {
		sRegistrationId = "";
	}
}
