/*
 * Drives the calendar link and sync from Settings. link goes through the sign-in page, sync
 * presses the sync preference and waits for the success toast, and events reads the calendar's
 * events with the stored calendar ID and token. The first test syncs two bookmarks, deletes one
 * event on the calendar side and spoils the token, then removes the other entry in My Schedule,
 * checking bookmarks and events after each sync. The second test runs in English: it pulls
 * bookmarks stored under another device's ID and waits for their talk titles to arrive as event
 * summaries.
 */
package jp.co.draderel.joskas2019;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.telvivio.endoscopic.society.database.BookmarkData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.MyScaduleData;
import jp.co.telvivio.endoscopic.society.database.SyncScheduleData;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GoogleCalendarSyncTest extends AppTestCase {

	@Test
	public void linkedCalendarGetsTheBookmarksAndGivesBackItsDeletions() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		SettingsActivity settings = link(top);

		DatabaseManager db = ((SocietyApplication) app).getDatabaseManager();
		// Bookmark 1 is written with type 0 and bookmark 2 with type 1, which gives the "0:1" and
		// "1:2" pairs expected below.
		assertTrue(db.writeBookmarkAtNo(1, true, "", "2019/05/01 10:00:00", 0));
		assertTrue(db.writeBookmarkAtNo(2, true, "", "2019/05/01 10:00:00", 1));
		sync(settings);
		JSONArray items = events();
		Set<String> ids = new HashSet<String>(), synced = new HashSet<String>(), linked = new HashSet<String>();
		for (int i = 0; i < items.length(); i++) ids.add(items.getJSONObject(i).getString("id"));
		for (SyncScheduleData s : db.getScheduleAll()) {
			synced.add(s.SyncID);
			linked.add(s.BookmarkType + ":" + s.Bookmark_No);
		}
		// Each bookmark becomes one event, and the stored sync IDs are exactly the event IDs.
		assertEquals(2, ids.size());
		assertEquals(ids, synced);
		assertEquals(Set.of("0:1", "1:2"), linked);

		// The abstract's event is deleted in the calendar; the stored token no longer works, so CheckToken refreshes it.
		SharedPreferences prefs = app.getSharedPreferences("PREFERENCES_FILE", 0);
		// The event is deleted directly over the calendar API while the stored token still works,
		// before that token is overwritten.
		http("DELETE", app.getString(R.string.GOOGLE_CALENDAR_API_URL) + "calendars/" + prefs.getString("CalendarID", "")
				+ "/events/" + db.getSyncIDAtBookmarkNo(1, 0) + "?access_token=" + prefs.getString("Token", ""));
		prefs.edit().putString("Token", "expired").commit();
		sync(settings);
		// The deletion flows back to the app: the abstract bookmark is off, the session bookmark
		// stays, and one event remains.
		assertFalse(bookmarked(db, 0, 1));
		assertTrue(bookmarked(db, 1, 2));
		assertEquals(1, events().length());

		// Removing the session in My Schedule, with the calendar linked, takes its event away at the next sync.
		top.findViewById(R.id.top_btn_schedule).performClick();
		MySchedule schedule = next(MySchedule.class);
		// it opens on today: back to day 0, the session's day, once midnight has passed in Tokyo in this run
		if (!MySchedule.indate.equals(db.selectAppSettingInfoData().get(0).mConferenceStartDate))
			schedule.findViewById(R.id.scadule_back).performClick();
		// Opens the first schedule block found, and item 1 of its dialog removes the entry.
		item(schedule.findViewById(R.id.schedule_mainlist)).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		sync(settings);
		// After this sync the session bookmark is off and the calendar is empty.
		assertFalse(bookmarked(db, 1, 2));
		assertEquals(0, events().length());
	}

	@Test
	public void inEnglishTheTalksABookmarkSyncBringsReachTheLinkedCalendar() throws Exception {
		setLanguage(1);
		runSplash();
		SettingsActivity settings = link(startTopWithData());
		// Another device with this ID has bookmarked the first two talks.
		http("GET", "http://localhost:18080/webUpdate/Society/syncAbstractBookmark?strUserID=english2019&intBookmarkCount=2&intAbstractNo1=1"
				+ "&intBookmarked1=1&datUpdate1=2019/05/01%2010:00:00&intAbstractNo2=2&intBookmarked2=1&datUpdate2=2019/05/01%2010:00:00");
		// Opens the ID dialog, where the ID entered is the one the two bookmarks were sent under.
		BeaconJobTest.tapPreference(settings, "bookmark_id_en");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(android.R.id.edit)).setText("english2019");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		BeaconJobTest.tapPreference(settings, "bookmark_sync");
		DatabaseManagerEn db = ((SocietyApplication) app).getDatabaseManagerEn();
		// The expected summaries are the English titles of abstracts 1 and 2. titles grows across
		// polls, so a stray summary seen once keeps the two sets unequal.
		Set<String> talks = Set.of(db.NoAtAbstractDate(1).mAbstractTitle, db.NoAtAbstractDate(2).mAbstractTitle), titles = new HashSet<String>();
		waitFor(() -> {
			JSONArray items = events();
			for (int i = 0; i < items.length(); i++) titles.add(items.getJSONObject(i).getString("summary"));
			return titles.equals(talks);
		});
	}

	/** Settings, the calendar link ticked and Google's sign-in through: the calendar is linked. */
	private SettingsActivity link(TopActivity top) throws Exception {
		top.findViewById(R.id.settings_button).performClick();
		SettingsActivity settings = next(SettingsActivity.class);
		final CheckBoxPreference link = (CheckBoxPreference) settings.findPreference("setting_google_calendar");
		// Clicking the preference opens the sign-in activity. The box counts as ticked only after
		// the sign-in result comes back.
		link.performClick(settings.getPreferenceScreen());
		final OAuth2GoogleActivity auth = next(OAuth2GoogleActivity.class);
		// Robolectric's WebView loads nothing: the page is fetched and its title handed over as the WebView would.
		WebView web = (WebView) ((ViewGroup) auth.findViewById(android.R.id.content)).getChildAt(0);
		Matcher title = Pattern.compile("<title>(.*)</title>").matcher(http("GET", shadowOf(web).getLastLoadedUrl()));
		// Fails the test if the fetched page has no title.
		assertTrue(title.find());
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, title.group(1));
		waitFor(auth::isFinishing);
		// The sign-in result is handed to Settings by hand, with the code and intent the sign-in
		// activity set.
		shadowOf(settings).receiveResult(auth.getIntent(), shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
		waitFor(link::isChecked);
		return settings;
	}

	private void sync(SettingsActivity settings) throws Exception {
		// Clearing the toasts first stops the success toast of an earlier sync from ending the
		// wait early.
		ShadowToast.reset();
		settings.findPreference("google_calendar_sync").performClick(settings.getPreferenceScreen());
		final String done = app.getString(R.string.MSG_SUCCESS_GOOGLE_CALENDAR_SYNC);
		waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
	}

	private JSONArray events() throws Exception {
		SharedPreferences prefs = app.getSharedPreferences("PREFERENCES_FILE", 0);
		return new JSONObject(http("GET", app.getString(R.string.GOOGLE_CALENDAR_API_URL) + "calendars/"
				+ prefs.getString("CalendarID", "") + "/events?access_token=" + prefs.getString("Token", ""))).getJSONArray("items");
	}

	private static boolean bookmarked(DatabaseManager db, int type, int no) {
		// A bookmark that is not found counts as off.
		for (BookmarkData b : db.bookmarkDatasWithType(type)) if (b.no == no) return b.turnOn;
		return false;
	}

	/** The schedule block of the first entry shown (the day's view holds the one left). */
	private static View item(View v) {
		// Depth-first search for the first view tagged with schedule data. It returns null if
		// there is none.
		if (v.getTag() instanceof MyScaduleData) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = item(((ViewGroup) v).getChildAt(i));
			if (found != null) return found;
		}
		return null;
	}

	private static String http(String method, String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod(method);
		// The body is decoded as UTF-8. An error status makes getInputStream throw, which fails
		// the test.
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}
}
