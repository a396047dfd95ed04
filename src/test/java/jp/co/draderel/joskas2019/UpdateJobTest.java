package jp.co.draderel.joskas2019;

import android.Manifest;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateJobTest extends AppTestCase {

	@Test
	public void newerFilesShowTheNoticeAndAreDownloadedFromItAndFromSettings() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // as the download screen asked
		runSplash();
		TopActivity top = startTopWithData();
		SharedPreferences pf = app.getSharedPreferences(TopActivity.SessingName, 0);
		pf.edit().putBoolean("isFullPage", false).commit(); // as the advert (skipped above) leaves it
		File banner = new File(app.getApplicationInfo().dataDir, "databases/banner.txt");

		// nothing newer: Settings' update lists nothing
		top.findViewById(R.id.settings_button).performClick();
		SettingsActivity settings = next(SettingsActivity.class);
		tapUpdate(settings);
		waitFor(() -> app.getString(R.string.MESSAGE_No_Download).equals(ShadowToast.getTextOfLatestToast()));

		// a newer file on the server: the top menu's notice appears, and tapping it downloads the file
		StandInServer.touch("1", "banner.txt");
		String date = pf.getString("webupdate_pref_JP", "");
		long stamp = banner.lastModified();
		final TopActivity again = Robolectric.buildActivity(TopActivity.class).setup().get();
		final View notice = again.findViewById(R.id.Database_check_field);
		// Focus is given by hand, as a phone would give it on showing the screen; the notice is
		// awaited only afterwards.
		again.onWindowFocusChanged(true);
		waitFor(() -> notice.getVisibility() == View.VISIBLE);
		notice.performClick();
		final TopDownloadActivity download = next(TopDownloadActivity.class);
		waitFor(() -> download.isFinishing());
		assertTrue(banner.lastModified() > stamp);
		// The left argument is evaluated first, so the old date is compared with the new one, and
		// date keeps the new value for the Settings step.
		assertNotEquals(date, date = pf.getString("webupdate_pref_JP", ""));
		shadowOf(app).getNextStartedActivity(); // the full-page advert

		// Settings' update_sql does the same
		StandInServer.touch("1", "banner2.txt");
		again.findViewById(R.id.settings_button).performClick();
		final SettingsActivity settings2 = next(SettingsActivity.class);
		tapUpdate(settings2);
		waitFor(() -> settings2.isFinishing());
		assertNotEquals(date, pf.getString("webupdate_pref_JP", ""));
		next(SettingsActivity.class); // closeDialog reopens Settings
	}

	/** Taps the update_sql row of the Settings list. */
	private static void tapUpdate(SettingsActivity settings) {
		ListView list = settings.getListView();
		ListAdapter rows = list.getAdapter();
		Preference update = settings.findPreference("update_sql");
		for (int i = 0; i < rows.getCount(); i++) {
			// Rows are matched by identity with the update_sql Preference, so only that row is
			// clicked; its position doubles as the item id.
			if (rows.getItem(i) == update) list.performItemClick(rows.getView(i, null, list), i, i);
		}
	}
}
