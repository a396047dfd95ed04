// Plain stand-in for Google Analytics' com.google.android.gms.analytics.Tracker: drops every hit.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
	public void setScreenName(String screenName) {
	}

	public void send(Map<String, String> hit) {
	}
}
