/*
 * Robolectric tests that start screens directly with hand-built intents and check what each shows
 * and opens. Each test first runs the splash and top screens and writes one abstract bookmark
 * through DatabaseManager; startWithData also fills db and day0, which later steps read. The tests
 * cover the search screens, the navigation guide through its pickers to a route URL taken from
 * tblNavigation, and the password dialog. They also cover the luncheon page's link, the PDF and
 * sponsor lists, and the alarm notification leading into the older schedule screen. The helpers
 * start an activity and settle it, run a search, tap a list row by its text and collect a view
 * tree's visible text.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.ui.NavigationWebViewLayout;
import jp.co.telvivio.endoscopic.society.ui.WebViewLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens nothing in the code starts, each started as the host can start it, with the extras it reads. */
public class UnstartedScreensTest extends AppTestCase {

	private static final String ABSTRACT_1 = "上部消化管における拡大内視鏡診断の検討（1）"; // session 1, room 1, day 0, 0:00
	/**
	 * Both are set by startWithData, which each test must call first.
	 */
	private DatabaseManager db;
	private String day0;

	private void startWithData() throws Exception {
		runSplash();
		startTopWithData();
		db = ((SocietyApplication) app).getDatabaseManager();
		day0 = db.selectAppSettingInfoData().get(0).mConferenceStartDate; // the data's day 0, made when the stand-in server started
		db.writeBookmarkAtNo(1, true, "", day0 + " 00:00:00", 0); // as the bookmark button does
	}

	@Test
	public void searchScreensShowTheirHitsAndOpenThem() throws Exception {
		startWithData();
		// These search screens need no extras, so an empty intent is enough.
		SearchAbstractActivity abstracts = start(SearchAbstractActivity.class, new Intent());
		search(abstracts, "上部消化管");
		assertTrue(text(abstracts.findViewById(R.id.search_listView)).contains(ABSTRACT_1));
		assertTrue(text(abstracts.findViewById(R.id.search_listView)).contains("コメンテーター / 山田 太郎")); // the commentator line names them
		tapRow((ListView) abstracts.findViewById(R.id.search_listView), ABSTRACT_1);
		next(DetailActivity.class);

		SearchAuthorActivity authors = start(SearchAuthorActivity.class, new Intent());
		search(authors, "山田");
		tapRow((ListView) authors.findViewById(R.id.search_listView), "山田");
		SearchSubActivity talks = next(SearchSubActivity.class);
		settle();
		assertTrue(text(talks.findViewById(R.id.Sub_ListView)).contains("における拡大内視鏡診断の検討"));
		ListView list = (ListView) talks.findViewById(R.id.Sub_ListView);
		// getView with no view to reuse builds every row, so rows scrolled off screen are checked
		// as well.
		for (int i = 0; i < list.getAdapter().getCount(); i++) { // scrolling down: each header names its own session
			View row = list.getAdapter().getView(i, null, list);
			// Rows of view type 0 are headers; each must name the session of the item that follows
			// it.
			if (list.getAdapter().getItemViewType(i) == 0) assertEquals(((AbstractBasicData) list.getAdapter().getItem(i + 1)).mSessionName,
					((TextView) row.findViewById(R.id.session_sublist_title)).getText().toString());
		}

		// Its search queries nothing yet (SearchAttendingActivity.getDatabase): no hits, and it says so.
		SearchAttendingActivity attending = start(SearchAttendingActivity.class, new Intent());
		search(attending, "東都大学");
		// The title joins TITLE_ATTENDING2, "(0" and SERCHI_HIT, so a zero count appears between
		// them.
		assertEquals(app.getString(R.string.TITLE_ATTENDING2) + "(0" + app.getString(R.string.SERCHI_HIT),
				((TextView) attending.findViewById(R.id.title_bar)).getText().toString());
		assertEquals(0, ((ListView) attending.findViewById(R.id.search_listView)).getCount());
		assertEquals(View.VISIBLE, attending.findViewById(R.id.no_search_textView).getVisibility());

		SearchMapActivity areas = start(SearchMapActivity.class, new Intent());
		assertTrue(text(areas.findViewById(R.id.search_listView)).contains("駅前通り"));
		tapRow((ListView) areas.findViewById(R.id.search_listView), "会場周辺");
		// The venue-area row leads to the talk list for search number 1.
		assertEquals(1, next(SearchSubListExpandAnimeActivity.class).getIntent().getIntExtra("INTENT_SEARCH_NO", 0));

		SearchBookMarkActivity bookmarks = start(SearchBookMarkActivity.class, new Intent());
		assertTrue(text(bookmarks.findViewById(R.id.day_listView_item)).contains(ABSTRACT_1));
		tapRow((ListView) bookmarks.findViewById(R.id.day_listView_item), ABSTRACT_1);
		next(DetailActivity.class);

		// Room 1 with a window that spans all of day0, from 00:00 to 23:59:59.
		Intent room1Today = new Intent().putExtra("INTENT_SEARCH_TEXT", 1).putExtra("INTENT_TITLE_TEXT", "第1会場")
				.putExtra("INTENT_SEARCH_STARTTIME", day0 + " 00:00").putExtra("INTENT_SEARCH_ENDTIME", day0 + " 23:59:59");
		// Copied because start calls setClass on the intent it gets, and room1Today is used again
		// below.
		SearchCalenderSubActivity room = start(SearchCalenderSubActivity.class, new Intent(room1Today));
		assertTrue(text(room.findViewById(R.id.Sub_ListView)).contains(ABSTRACT_1));
		// Each session gives one header row and two talk rows: 8 × 3 = 24.
		assertEquals(8 * 3, ((ListView) room.findViewById(R.id.Sub_ListView)).getCount()); // 8 sessions, 2 talks each
		tapRow((ListView) room.findViewById(R.id.Sub_ListView), ABSTRACT_1);
		next(DetailActivity.class);

		SearchScheduleSubActivity mine = start(SearchScheduleSubActivity.class, new Intent(room1Today).putExtra("INTENT_BOOKMARK_TYPE", 1));
		assertTrue(text(mine.findViewById(R.id.day_listView_item)).contains(ABSTRACT_1));
		assertEquals(2, ((ListView) mine.findViewById(R.id.day_listView_item)).getCount()); // the bookmarked talk only
		tapRow((ListView) mine.findViewById(R.id.day_listView_item), ABSTRACT_1);
		next(DetailActivity.class);
	}

	@Test
	public void navigationGuideLeadsThroughTheRoomPickersToTheRoute() throws Exception {
		startWithData();
		// The room code "0103" sets the goal, which the picker later shows as room 3.
		NavigationGuideActivity guide = start(NavigationGuideActivity.class, new Intent().putExtra("INTENT_ROOM_NAME", "0103"));
		ViewPager pages = (ViewPager) guide.findViewById(R.id.ViewPager);
		// Jumps to page 3 without animation; settling then lays out the pages.
		pages.setCurrentItem(3, false);
		settle();
		View close = null;
		// The pager keeps neighbouring pages as children, so only a visible close button counts;
		// if several are visible, the last one wins.
		for (int i = 0; i < pages.getChildCount(); i++) {
			View b = pages.getChildAt(i).findViewById(R.id.btnClose);
			if (b.getVisibility() == View.VISIBLE) close = b;
		}
		close.performClick();
		NavigationSelectActivity select = next(NavigationSelectActivity.class);
		assertTrue(text(select.findViewById(R.id.tvGoal)).contains("第3会場"));

		// Choosing the four-digit code row opens the code input screen.
		tapRow((ListView) select.findViewById(R.id.lvLocation), "4桁");
		NavigationInputCodeActivity code = next(NavigationInputCodeActivity.class);
		((EditText) code.findViewById(R.id.etNumber)).setText("0101");
		// The matching room is shown as soon as the code is typed, before Enter is pressed.
		assertEquals("第1会場", text(code.findViewById(R.id.ttRoom1)).trim());
		code.findViewById(R.id.btnEnter).performClick();
		back(code, select);
		assertTrue(text(select.findViewById(R.id.tvLocation)).contains("第1会場"));

		// Moves the main looper's clock on by one second, so the panels' animations finish before
		// the next click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the panels' animations
		select.findViewById(R.id.btnGoalChange).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		tapRow((ListView) select.findViewById(R.id.lvGoal), "セッション");
		NavigationSessionActivity sessions = next(NavigationSessionActivity.class);
		ListView rooms = (ListView) sessions.findViewById(R.id.listRoom);
		assertTrue(text(rooms).contains("国際会議室"));
		// The second room row's select button makes room 2 the goal.
		rooms.getChildAt(1).findViewById(R.id.btnRoomSelect).performClick();
		back(sessions, select);
		assertTrue(text(select.findViewById(R.id.tvGoal)).contains("第2会場"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		select.findViewById(R.id.btnNavigation).performClick();
		NavigationActivity route = next(NavigationActivity.class);
		// The expected URL comes from the route table for the id "0101-0102", so the check follows
		// the stored data.
		android.database.Cursor c = db.getReadableDatabase().rawQuery("SELECT NavigationURL FROM tblNavigation WHERE NavigationID = ?",
				new String[] {"0101-0102"});
		c.moveToFirst();
		assertEquals(c.getString(0), shadowOf(((NavigationWebViewLayout) route.findViewById(R.id.WebViewNavigation)).getWebView()).getLastLoadedUrl());
		c.close();
	}

	@Test
	public void passwordLuncheonPdfAndSponsorScreens() throws Exception {
		startWithData();
		// The society password screen keeps asking while the password is wrong.
		ArrayList<AbstractBasicData> list = new ArrayList<AbstractBasicData>(db.selectAbstractLikeSearchText("1", 99).get(0));
		((SocietyApplication) app).pushData(list);
		start(JRCPasswordActivity.class, new Intent().putExtra("INTENT_GLOBAL_DATA", true).putExtra("INTENT_START_PAGE_INDEX", 0));
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) ask.findViewById(R.id.editText_ADD_TITLE)).setText("wrong");
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(app.getString(R.string.MSG_PASSWORD_ERROR), ShadowToast.getTextOfLatestToast());
		// A wrong password gives a toast and a new dialog. The society's login flag stays unset,
		// and no screen is opened.
		assertNotSame(ask, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(app.getSharedPreferences("PREFERENCES_FILE", 0).getBoolean("LOGINMODE_" + list.get(0).nSocietyNo, false));
		assertNull(shadowOf(app).getNextStartedActivity());

		// Luncheon: the stand-in's page, whose seminar link opens that session.
		LuncheonActivity luncheon = start(LuncheonActivity.class, new Intent());
		WebView web = ((WebViewLayout) luncheon.findViewById(R.id.WV_Luncheon)).getWebView();
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals(app.getString(R.string.URL_LUNCHEON), url);
		// Robolectric's WebView loads nothing, so the test fetches the page itself and hands its
		// first link to the page's client.
		InputStream in = new URL(url).openStream();
		String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		assertTrue(link.find());
		// A true result means the app handled the link itself; here that opens the talk list for
		// search number 4.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
		assertEquals(4, next(SearchSubListExpandAnimeActivity.class).getIntent().getIntExtra("INTENT_SEARCH_NO", 0));

		// List type 0 shows the guidance documents; each row opens a PDF in another app through an
		// ACTION_VIEW intent.
		PdfListActivity pdfs = start(PdfListActivity.class, new Intent().putExtra("LISTTYPE_INTENT", 0));
		assertTrue(text(pdfs.findViewById(R.id.pdfList)).contains("司会・座長へのお願い"));
		tapRow((ListView) pdfs.findViewById(R.id.pdfList), "ご案内");
		Intent viewer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("application/pdf", viewer.getType());
		assertTrue(viewer.getData().toString().endsWith("/a1.pdf"));
		pdfs = start(PdfListActivity.class, new Intent().putExtra("LISTTYPE_INTENT", 1)); // the venue maps
		tapRow((ListView) pdfs.findViewById(R.id.pdfList), "展示会場図");
		assertTrue(shadowOf(app).getNextStartedActivity().getData().toString().endsWith("/Exhibition.pdf"));

		// Sponsors: the hospitality page shows the downloaded picture and banner2.txt's banner.
		SponsorListActivity sponsors = start(SponsorListActivity.class, new Intent());
		tapRow((ListView) sponsors.findViewById(R.id.pdfList), "ホスピタリティ");
		AudienceActivity audience = next(AudienceActivity.class);
		assertTrue(shadowOf(((WebViewLayout) audience.findViewById(R.id.WebViewAbstructImage)).getWebView())
				.getLastLoadDataWithBaseURL().data.contains("databases/hospitality.png"));
		View banner = audience.findViewById(R.id.imageView_footer);
		assertTrue(((android.widget.ImageView) banner).getDrawable() != null);
		banner.performClick();
		// Tapping the banner opens its link in a browser through a view intent.
		assertEquals("http://localhost:18080/site/index.html", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void alarmNotificationAndTheOlderScheduleWithItsBookmarks() throws Exception {
		startWithData();
		// The device's notification sound, which the alarm plays.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(500, 0));
		// The receiver is called directly with the title and date extras the alarm carries.
		new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("Title", ABSTRACT_1).putExtra("Date", day0));
		Notification alarm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		// The intent stored in the notification's PendingIntent, checked without sending it.
		Intent open = shadowOf(alarm.contentIntent).getSavedIntent();
		assertEquals(MySchedule.class.getName(), open.getComponent().getClassName()); // myscadule_flag is set
		assertEquals(day0, open.getStringExtra("Date"));

		// The same notification with myscadule_flag off opens the older schedule screen.
		MySchedule_back schedule = start(MySchedule_back.class, new Intent(open));
		assertTrue(text(schedule.findViewById(R.id.scdull_view_main)).contains(ABSTRACT_1));
		schedule.findViewById(R.id.btn_bookmark).performClick();
		SearchBookmarkExpandActivity bookmarks = next(SearchBookmarkExpandActivity.class);
		android.widget.ExpandableListView groups = (android.widget.ExpandableListView) bookmarks.findViewById(R.id.list_person);
		// Expanding group 0 and settling lays out its children.
		groups.expandGroup(0);
		settle();
		assertTrue(text(groups).contains(ABSTRACT_1));
		// Position 0 is the expanded group's header, so position 1 is its first child.
		groups.performItemClick(groups.getChildAt(1), 1, 0);
		next(DetailActivity.class);
	}

	private <T extends Activity> T start(Class<T> cls, Intent extras) throws Exception {
		// setClass changes the caller's intent; setup creates, starts and resumes the activity,
		// and settling then lets the resulting work run.
		T a = Robolectric.buildActivity(cls, extras.setClass(app, cls)).setup().get();
		settle();
		return a;
	}

	private void search(Activity a, String words) throws Exception {
		EditText box = (EditText) a.findViewById(R.id.search_editText);
		box.setText(words);
		// Fires the box's editor action as the keyboard's search key would.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
	}

	/** Taps the first row of the list that shows the text. */
	private static void tapRow(ListView list, String shown) {
		// Only laid-out rows are searched; the adapter position is the first visible position plus
		// the child index.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i)).contains(shown)) {
				int at = list.getFirstVisiblePosition() + i;
				list.performItemClick(list.getChildAt(i), at, list.getItemIdAtPosition(at));
				return;
			}
		}
		throw new AssertionError("no row " + shown + " in " + text(list));
	}

	/** The texts a view shows, its children's included. */
	static String text(View v) {
		// Hidden or gone views add nothing, and neither do their children.
		if (v == null || v.getVisibility() != View.VISIBLE) return "";
		// Each TextView adds its text and a newline; children follow their parent, depth-first.
		StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
		}
		return b.toString();
	}
}
