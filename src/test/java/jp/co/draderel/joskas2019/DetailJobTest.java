/*
 * Drives the abstract detail screen through its WebView, as the page would. The HTML is read back
 * from the shadow's last loadDataWithBaseURL, links are pulled out by regex and passed to the
 * WebViewClient's shouldOverrideUrlLoading, and bridge methods are called on the registered
 * objects. Swipes are sent as touch down/up pairs. unlock() sets LOGINMODE_1 before the screen
 * opens; without it the password dialog shows and the text stays hidden. Other tests can use the
 * static helpers.
 */
package jp.co.draderel.joskas2019;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.Html;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.telvivio.endoscopic.society.ui.WebViewLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class DetailJobTest extends AppTestCase {

	/**
	 * This heading in the abstract text shows the body is displayed; its absence means the body is
	 * hidden.
	 */
	static final String TEXT = "【目的】";

	@Test
	public void abstractPageShowsTheAbstractMovesBetweenAbstractsAndRoutesItsLinks() throws Exception {
		unlock();
		DetailActivity d = openAbstract();
		WebView web = web(d);
		String page = page(web);
		Dialog asked = ShadowDialog.getLatestDialog();
		// When unlocked, no password dialog is shown, or none is open.
		assertTrue(asked == null || !asked.isShowing());
		for (String s : new String[]{TEXT, "拡大内視鏡診断の検討", "第1会場", "座長挨拶", "演者", "コメンテーター", "abstract_fig.png",
				"PDF_LINK(https://localhost:18443/"}) assertTrue(s, page.contains(s));
		String id = ((TextView) d.findViewById(R.id.title_text)).getText().toString();

		d.findViewById(R.id.btnMap).performClick();
		String map = page(((WebViewLayout) next(PosterActivity.class).findViewById(R.id.WebViewAbstructImage)).getWebView());
		// The map page shows the room image without the ANDROID_POINT marker.
		assertTrue(map, map.contains("map_1.png") && !map.contains("ANDROID_POINT"));

		((DetailActivity.Abstruct_Image) shadowOf(web).getJavascriptInterface("Abstruct_image_js")).pushLink();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page(((WebViewLayout) next(DetailAbstructImage.class).findViewById(R.id.WebViewAbstructImage)).getWebView())
				.contains("abstract_fig.png"));
		((DetailActivity.KeyWordLink1) shadowOf(web).getJavascriptInterface("keyword1_link_js")).KeyWord_1();
		shadowOf(Looper.getMainLooper()).idle();
		next(SearchKeywordActivity.class);
		for (String person : new String[]{"HostLink_", "AuthorLink_", "CommentatorLink_"}) {
			// Each person link must start an author search whose AUTHORNAME is a name shown as
			// link text in the page.
			assertTrue(tap(web, link(page, person)));
			String name = next(SearchListAuthorActivity.class).getIntent().getStringExtra("AUTHORNAME");
			assertTrue(person + name, name.length() > 0 && page.contains(">" + name + "<"));
		}

		// A flick from x=400 to x=100 moves to another abstract, with a new title and no figure;
		// the reverse flick restores the first page's exact HTML.
		flick(web, 400, 100);
		String second = page(web);
		assertTrue(second.contains("内視鏡、AI、") && !second.contains("abstract_fig.png"));
		assertFalse(id.equals(((TextView) d.findViewById(R.id.title_text)).getText().toString()));
		flick(web, 100, 400);
		assertEquals(page, page(web));

		assertTrue(tap(web, link(page, "RoomLink_")));
		next(SearchSubListExpandAnimeActivity.class);
		// The room link both opens the sessions list and finishes the detail screen.
		assertTrue(d.isFinishing());
	}

	@Test
	public void aLockedSocietysAbstractAsksThePasswordAndAWrongOneKeepsTheTextHidden() throws Exception {
		DetailActivity d = openAbstract();
		// Without unlock, the dialog is already showing when the screen opens.
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		((EditText) ask.findViewById(R.id.editText_ADD_TITLE)).setText("wrong");
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.MSG_PASSWORD_ERROR), ShadowToast.getTextOfLatestToast());
		// A new, showing dialog asks again, and the unlock flag stays false.
		assertTrue(ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
		assertFalse(page(web(d)).contains(TEXT));
		assertFalse(app.getSharedPreferences("PREFERENCES_FILE", 0).getBoolean("LOGINMODE_1", false));
	}

	@Test
	public void anAbstractWithoutAStartTimeStillOpens() throws Exception {
		unlock();
		runSplash();
		TopActivity top = startTopWithData();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ConferenceDB.").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Every abstract's start time is blanked before the screen is reached.
		db.execSQL("UPDATE tblMain SET AbstractStartTime = ''");
		db.close();
		top.findViewById(R.id.top_btn_NowSession).performClick();
		waitOutTheDaysEnd();
		shadowOf(next(NowSessionActivity.class).getListActivityInterface().getListView()).performItemClick(1);
		ListView rows = (ListView) next(SearchSubListExpandAnimeActivity.class).findViewById(R.id.Sub_ListView);
		settle();
		rows.getChildAt(0).findViewById(R.id.imageButtonList).performClick();
		assertTrue(page(web(next(DetailActivity.class))).contains(TEXT));
	}

	@Test
	public void hostGreetingLinkOpensTheGreetingPage() throws Exception {
		unlock();
		DetailActivity d = openAbstract();
		assertTrue(tap(web(d), link(page(web(d)), "SHOW_HOSTGREETING")));
		HostGreetingActivity g = next(HostGreetingActivity.class);
		assertEquals("座長挨拶", ((TextView) g.findViewById(R.id.title_bar)).getText().toString());
		String text = Html.fromHtml(page(((WebViewLayout) g.findViewById(R.id.WebViewDetail)).getWebView())).toString();
		// The plain text must hold the chair line with two names, then the greeting.
		assertTrue(text, text.matches("(?s)\\s*座長：\\S+ \\S+, \\S+ \\S+\\s+本セッションでは各施設の経験.*"));
	}

	@Test
	public void likeAndBookmarkCountsComeFromTheStandInAndLikingMovesTheCount() throws Exception {
		unlock();
		SearchSubListExpandAnimeActivity talks = openTalksNow();
		ListView rows = (ListView) talks.findViewById(R.id.Sub_ListView);
		final TextView count = (TextView) rows.getChildAt(0).findViewById(R.id.session_bookmark_count);
		rows.getChildAt(0).findViewById(R.id.session_sublist_bookmark).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		// The bookmark count must read as a number of one or more followed by 人 after the first
		// dialog item is picked.
		waitFor(() -> count.getText().toString().matches("[1-9]\\d*人"));

		rows.getChildAt(0).findViewById(R.id.imageButtonList).performClick();
		DetailActivity d = next(DetailActivity.class);
		WebView web = web(d);
		// Nothing loads in the shadow WebView, so the test reports the end of the load itself.
		shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/webview/"); // the page has loaded
		// Both counts must be given as scripts; the like count is then parsed.
		String scripts = scripts(web, "setLikeCount\\((\\d+)\\)", "setBookmarkRegisteredCount\\((\\d+)\\)");
		int likes = Integer.parseInt(find(scripts, "setLikeCount\\((\\d+)\\)"));
		((DetailActivity.PostLikeCountJS) shadowOf(web).getJavascriptInterface("PostLikeCountJS")).PostLikeCountJSIntent();
		// After the like, a script with the count plus one must follow.
		scripts(web, "setLikeCount\\(" + (likes + 1) + "\\)");
		assertEquals(app.getString(R.string.MSG_ADDED_LIKE), ShadowToast.getTextOfLatestToast());
	}

	void unlock() {
		app.getSharedPreferences("PREFERENCES_FILE", 0).edit().putBoolean("LOGINMODE_1", true).commit();
	}

	static WebView web(DetailActivity d) {
		return ((WebViewLayout) d.findViewById(R.id.WebViewIntroduction)).getWebView();
	}

	/** The HTML the screen handed its WebView. */
	static String page(WebView web) {
		// The page throws a NullPointerException if loadDataWithBaseURL was never called.
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		return html;
	}

	static String find(String text, String regex) {
		Matcher m = Pattern.compile(regex).matcher(text);
		// Only the first match is used, and its group 1 is returned.
		assertTrue(regex + " in " + text, m.find());
		return m.group(1);
	}

	static String link(String page, String prefix) {
		// This returns the whole href value that starts with the prefix.
		return find(page, "href=\"(" + prefix + "[^\"]*)\"");
	}

	/** A tap on a link of the page: the WebView hands its URL, resolved against the page's base, to its client. */
	static boolean tap(WebView web, String href) {
		return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/webview/" + href);
	}

	static void flick(WebView web, float fromX, float toX) {
		// The down and up are 100 ms apart at y=300, with no move events between them.
		long t = SystemClock.uptimeMillis();
		web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		web.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	/** Runs the main looper a task at a time, noting each script the app gives the page, until each pattern has matched. */
	static String scripts(WebView web, String... patterns) throws Exception {
		StringBuilder seen = new StringBuilder();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		String last = null;
		// Running one task at a time lets each script load be recorded, since the shadow keeps
		// only the last URL. The loop fails after 20 seconds.
		for (long end = System.currentTimeMillis() + 20000; ; ) {
			boolean all = true;
			for (String p : patterns) all &= Pattern.compile(p).matcher(seen).find();
			if (all) return seen.toString();
			if (System.currentTimeMillis() > end) fail("timed out: " + seen);
			if (looper.isIdle()) Thread.sleep(20);
			else looper.runOneTask();
			String url = shadowOf(web).getLastLoadedUrl();
			// This is an identity check: the same String is not recorded twice while nothing new
			// loads, but a new load of equal text is.
			if (url != null && url != last) seen.append(last = url).append('\n');
		}
	}
}
