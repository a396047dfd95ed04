/*
 * Follows one exhibitor through the app. A keyword search opens its detail page, the page's HTML
 * is checked, and its web-site, session, booth-map and category links are followed through the
 * WebView's client. The category's exhibitor list is then filtered, re-sorted and used to open a
 * second exhibitor. Finally, the bookmark set along the way is opened from My Schedule, where
 * phone and mail links appear once the package manager can resolve them. The static helpers read
 * the HTML a WebView was given, follow links as a WebView would and list exhibitor names.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.concurrent.Callable;

import jp.co.telvivio.endoscopic.society.database.ExhibitCategory;
import jp.co.telvivio.endoscopic.society.database.ExhibitorInfo;
import jp.co.telvivio.endoscopic.society.database.SearchBookmarkData;
import jp.co.telvivio.endoscopic.society.ui.ExhibitorWebViewLayout;
import jp.co.telvivio.endoscopic.society.ui.WebViewLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExhibitorJobTest extends AppTestCase {

	static WebView web(Activity a) {
		// The cast holds only for screens built on the exhibitor layout.
		return ((ExhibitorWebViewLayout) a.findViewById(R.id.WebViewIntroduction)).getWebView();
	}

	static String html(WebView w) {
		// The pages are loaded as data with a base URL, so their HTML is the data of the last such
		// load.
		return shadowOf(w).getLastLoadDataWithBaseURL().data;
	}

	/** Follows a link of the page as the WebView hands it to its client. */
	static void tap(WebView w, String href) {
		// An href that starts with a scheme, such as mailto: or http:, goes over unchanged. A
		// relative one is resolved against the asset web folder the pages are loaded from.
		shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, href.matches("[a-z]+:.*") ? href : "file:///android_asset/webview/" + href);
	}

	/** The link of the page that starts with the marker, as the WebView reads it. */
	static String href(String html, String marker) {
		// Takes the text from the marker up to the next double quote, so the marker must open an
		// attribute value. fromHtml turns entities back into the characters the WebView would pass
		// on. A missing marker makes indexOf return -1, and substring throws.
		int at = html.indexOf(marker);
		return android.text.Html.fromHtml(html.substring(at, html.indexOf('"', at))).toString();
	}

	/** The exhibitor names in a list, in order, without its section rows. */
	static String names(ListView l) {
		StringBuilder b = new StringBuilder();
		// Section rows are other kinds of adapter item and are skipped. Each name ends with a
		// semicolon, so an empty list gives an empty string and two names compare as "A;B;".
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			Object o = l.getAdapter().getItem(i);
			if (o instanceof ExhibitorInfo) b.append(((ExhibitorInfo) o).mExhibitorName).append(';');
		}
		return b.toString();
	}

	@Test
	public void exhibitorPageItsLinksBoothAndCategoryListAndTheMyScheduleBookmark() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		top.findViewById(R.id.top_btn_searchMain).performClick();
		SearchListExpandActivity search = next(SearchListExpandActivity.class);
		search.findViewById(R.id.dialogView).performClick();
		SearchJobTest.search(search, "オリオン");
		ExpandableListView hits = (ExpandableListView) search.findViewById(R.id.list_person);
		hits.expandGroup(0);
		// The child gets a flat list position only once its group is expanded, so the click comes
		// after expandGroup and goes through the converted packed position.
		hits.performItemClick(null, hits.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		DetailExhibitorActivity detail = next(DetailExhibitorActivity.class);
		WebView page = web(detail);
		String html = html(page);
		// Each fragment covers one part of the page: the name, the logo source, the booth, the
		// business, a product, the linked session and a category.
		for (String part : new String[]{"オリオン医療機器株式会社", "src=\"http://localhost:18080/exhibitor/logo/logo_1.png\"",
				"A-01", "内視鏡機器の開発・販売", "高精細画像の内視鏡システム", "ランチョンセミナー 4", "処置具"}) {
			assertTrue(part, html.contains(part));
		}
		// no dialler or mail app on this device: phone and mail stay plain text
		assertTrue(html.contains("03-0000-0001") && !html.contains("tellLink") && !html.contains("Mail_("));

		tap(page, href(html, "http://localhost:18080/site/"));
		assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
		tap(page, href(html, "SessionLink_"));
		// The session link passes session number 4 in INTENT_SEARCH_NO. Peeking leaves the intent
		// queued so next() can still start that activity.
		assertEquals(4, shadowOf(app).peekNextStartedActivity().getIntExtra("INTENT_SEARCH_NO", 0));
		next(SearchSubListExpandAnimeActivity.class);

		// the booth: the exhibitor hall map with the booth's pin
		tap(page, href(html, "BoothLink_"));
		PosterActivity booth = next(PosterActivity.class);
		WebView mapView = ((WebViewLayout) booth.findViewById(R.id.WebViewAbstructImage)).getWebView();
		String map = shadowOf(mapView).getLastLoadDataWithBaseURL().data;
		// The map template's placeholders must be filled: the platform flag, the booth's X
		// coordinate and the map image path all appear, and no ## or ANDROID_POINT marker is left.
		assertTrue(map.contains("var isAndroid=true;") && map.contains("PointX = 21.2;") && map.contains("databases/booth_map.png"));
		assertFalse(map.contains("##") || map.contains("ANDROID_POINT"));
		((PosterActivity.ExhibitorLink) shadowOf(mapView).getJavascriptInterface("ExhibitorLink")).ExhibitorIntent();
		// The page's JavaScript bridge call starts the exhibitor detail. settle lets the posted
		// work run before next() collects the screen.
		settle();
		next(DetailExhibitorActivity.class);

		// Sets the bookmark that the list row and My Schedule check later.
		detail.findViewById(R.id.tglBtnBookmark).performClick();

		// a category: the exhibitor list, which first fetches the newer exhibitor files
		File boothMap = new File(app.getApplicationInfo().dataDir, "databases/booth_map.png");
		// Deleting the booth map and back-dating the stored update time make the category list
		// fetch the newer exhibitor files. The map's return then proves the fetch happened.
		assertTrue(boothMap.delete());
		app.getSharedPreferences("PREFERENCES_FILE", 0).edit().putString("webupdate_pref_JP", "2000/01/01 00:00:00").commit();
		tap(page, href(html, "CategoryLink_(1)"));
		final SearchExhibitorActivity list = next(SearchExhibitorActivity.class);
		// The update time leaves the planted 2000 value once the fetch completes, so the test
		// waits on that.
		waitFor(new Callable<Boolean>() {
			public Boolean call() { return !app.getSharedPreferences("PREFERENCES_FILE", 0).getString("webupdate_pref_JP", "").startsWith("2000"); }
		});
		assertTrue(boothMap.exists());
		ListView rows = list.getListActivityInterface().getListView();
		assertEquals("オリオン医療機器株式会社;", names(rows));
		list.findViewById(R.id.btnCategory).performClick();
		SearchExhibitorCategoryActivity categories = next(SearchExhibitorCategoryActivity.class);
		ListView choices = categories.getListActivityInterface().getListView();
		settle();
		int at = 0;
		while (!((ExhibitCategory) choices.getAdapter().getItem(at)).mCategoryName.equals("処置具")) at++;
		shadowOf(choices).performItemClick(at);
		// The category screen's result is handed to the list by hand, with the result code and
		// intent the category screen set.
		shadowOf(list).receiveResult(new Intent(list, SearchExhibitorCategoryActivity.class),
				shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
		// With the category chosen, a second exhibitor joins the list.
		assertEquals("オリオン医療機器株式会社;さくら処置具株式会社;", names(rows));
		list.findViewById(R.id.btnUpdate).performClick();
		// The update-order button reverses the two exhibitors, and the name button restores the
		// first order.
		assertEquals("さくら処置具株式会社;オリオン医療機器株式会社;", names(rows));
		list.findViewById(R.id.btnName).performClick();
		assertEquals("オリオン医療機器株式会社;さくら処置具株式会社;", names(rows));
		int last = rows.getAdapter().getCount() - 1; // the rows: kana headers, オリオン, ..., さくら
		assertEquals(View.VISIBLE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.bookmark_img).getVisibility()); // bookmarked above
		// The detail button of the last row opens the second exhibitor's page.
		rows.getAdapter().getView(last, null, rows).findViewById(R.id.btnExhibitorDetail).performClick();
		assertTrue(html(web(next(DetailExhibitorActivity.class))).contains("さくら処置具株式会社"));

		// the bookmark in My Schedule, on a device with a dialler and a mail app
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		// Registering resolvers for the dial and send-to intents makes the page offer phone and
		// mail links, unlike the first visit.
		pm.addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:03-0000-0001")), new ResolveInfo());
		pm.addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:info@orion.example")), new ResolveInfo());
		search.findViewById(R.id.tabButton4).performClick();
		MyScheduleBookmark bookmarks = next(MyScheduleBookmark.class);
		bookmarks.findViewById(R.id.btn_bookmark).performClick();
		ExpandableListView saved = (ExpandableListView) bookmarks.findViewById(R.id.list_person);
		int group = 0;
		while (((SearchBookmarkData) saved.getExpandableListAdapter().getChild(group, 0)).mSerachType != MyScheduleBookmark.type_exhibitor) group++;
		saved.expandGroup(group);
		saved.performItemClick(null, saved.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
		DetailExhibitorActivity again = next(DetailExhibitorActivity.class);
		html = html(web(again));
		assertTrue(html.contains("オリオン医療機器株式会社") && ((ToggleButton) again.findViewById(R.id.tglBtnBookmark)).isChecked());
		((DetailExhibitorActivity.TellCall) shadowOf(web(again)).getJavascriptInterface("TellCall")).tellLink();
		settle();
		// The phone link opens a dialog whose first item dials. The number reaches the intent with
		// its hyphens removed.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0300000001", dial.getDataString());
		// The mailto link passes through tap unchanged because it carries a scheme.
		tap(web(again), href(html, "mailto:"));
		Intent mail = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:info@orion.example", mail.getDataString());
	}
}
