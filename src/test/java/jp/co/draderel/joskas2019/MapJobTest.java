/*
 * Drives the top menu's map button in two cases. With the map rows present, it shows a WebView
 * menu page whose links lead to a floor map and then to a room's session list. With those rows
 * deleted, it hands a downloaded PDF to an external viewer. The private helpers read the HTML last
 * loaded into the screen's WebView through Robolectric's shadow. They imitate a link tap by
 * passing the link's URL, joined to the page's base URL, to the page's WebViewClient.
 */
package jp.co.draderel.joskas2019;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.telvivio.endoscopic.society.database.SessionInfo;
import jp.co.telvivio.endoscopic.society.ui.WebViewLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapJobTest extends AppTestCase {

	@Test
	public void mapButtonShowsTheMapMenuWhoseLinksOpenFloorMapsAndRoomSessions() throws Exception {
		runSplash();
		startTopWithData().findViewById(R.id.top_btn_map).performClick();
		MapActivity map = next(MapActivity.class);
		// The database path of any name lies in the databases directory, so its parent plus a
		// slash is the prefix the pages must use for images stored there.
		String dbs = app.getDatabasePath("x").getParent() + "/";
		String page = page(map);
		assertTrue(page.contains(">1F 第1・第2会場<") && page.contains(">2F 第3会場・展示<"));
		// The image URL carries a query after ?V=, so only its start is matched; the file check
		// proves the image was actually written beside the databases.
		assertTrue(page.contains("src=\"" + dbs + "map_menu.gif?V=") && new File(dbs, "map_menu.gif").exists());

		// a menu link opens its floor map, whose room link opens the room's sessions
		follow(map, "1F 第1・第2会場");
		MapDetailActivity floor = next(MapDetailActivity.class);
		assertTrue(page(floor).contains("src=\"" + dbs + "map_1.png\"") && new File(dbs, "map_1.png").exists());
		follow(floor, "第2会場");
		waitOutTheDaysEnd();
		SearchSessionListAtRoomActivity room = next(SearchSessionListAtRoomActivity.class);
		assertEquals("第2会場", ((TextView) room.findViewById(R.id.title_text)).getText().toString());
		ListView sessions = (ListView) room.findViewById(R.id.day_listView_item);
		// Item 0 is the first section's header, so item 1 is the first session listed for the
		// room, and it must belong to room 2.
		SessionInfo now = (SessionInfo) sessions.getAdapter().getItem(1);
		assertEquals(2, now.mRoomNo);
		// Starting at 2, the loop walks forward until the adapter reports view type 0, the type of
		// section headers here; the index it stops at is the second section's header.
		int upcoming = 2; // the second section's header
		while (sessions.getAdapter().getItemViewType(upcoming) != 0) upcoming++;
		assertEquals(app.getString(R.string.SESSION_ROOM_FUTURE_TITLE), ((TextView) sessions.getAdapter()
				.getView(upcoming, null, sessions).findViewById(R.id.tvNowSessionSection)).getText().toString());
	}

	@Test
	public void withoutMapRowsTheMapOpensAsTheDownloadedPdf() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		// The file name is used exactly as it stands, trailing dot included; deleting every
		// tblCommonList row of category 10 removes the map entries, so the map button must take
		// its PDF path.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ConferenceDB.").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("DELETE FROM tblCommonList WHERE ListCategory = ?", new Object[] { 10 });
		db.close();
		top.findViewById(R.id.top_btn_map).performClick();
		Intent pdf = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, pdf.getAction());
		assertEquals("application/pdf", pdf.getType());
		assertTrue(pdf.getData().toString().endsWith("/map_all.pdf"));
		// Besides the viewer intent, the PDF file itself must exist in the hidden
		// .ConferenceProgram folder of external storage.
		assertTrue(new File(Environment.getExternalStorageDirectory(), ".ConferenceProgram/map_all.pdf").exists());
	}

	/**
	 * Returns the HTML most recently given to loadDataWithBaseURL on the screen's map WebView; if
	 * the screen never called it, the shadow returns null and reading data throws.
	 */
	private static String page(android.app.Activity a) {
		return shadowOf(web(a)).getLastLoadDataWithBaseURL().data;
	}

	private static WebView web(android.app.Activity a) {
		return ((WebViewLayout) a.findViewById(R.id.WebViewMap)).getWebView();
	}

	/** Taps the page's link with this text: the WebView hands its URL to the app's router. */
	private static void follow(android.app.Activity a, String text) {
		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(web(a)).getLastLoadDataWithBaseURL();
		// The pattern matches an anchor whose text is exactly the label, quoted so its characters
		// are taken literally, and captures the href; that href is relative, so it is joined to
		// the base URL below.
		Matcher m = Pattern.compile("href=\"([^\"]*)\">" + Pattern.quote(text) + "<").matcher(loaded.data);
		assertTrue(m.find());
		String url = loaded.baseUrl + m.group(1);
		// A true result from shouldOverrideUrlLoading means the app handled the URL itself, here
		// by starting the next screen, instead of letting the WebView load it.
		assertTrue(shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), url));
	}
}
