// Plain stand-in for Google Analytics' com.google.android.gms.analytics.GoogleAnalytics (an analytics
// service that is not rebuilt here): hands out Trackers that send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private static final GoogleAnalytics sInstance = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return sInstance;
	}

	/**
	 * trackingId is ignored; the real Tracker sends hits to the property it names.
	 */
	public Tracker newTracker(String trackingId) {
		return new Tracker();
	}
}
