/*
 * Sends one Google Analytics screen-view hit named by the given string, using the tracking ID from
 * the app's string resources.
 */
package jp.co.telvivio.android.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import jp.co.draderel.joskas2019.R;

public class AnalyticsManager {

	public static void sendView(String strView, Context context)
	{
		String TRACKER_ID = context.getString(R.string.ga_trackingId);
		// A new tracker is built on every call; no tracker is kept between calls.
		Tracker mTracker = GoogleAnalytics.getInstance(context).newTracker(TRACKER_ID);
		mTracker.setScreenName(strView);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());	
	}
}
