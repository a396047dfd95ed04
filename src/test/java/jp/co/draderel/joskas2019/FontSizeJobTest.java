/*
 * Checks that the font buttons of the abstract, person and exhibitor pages share one saved size.
 * The size is stored as a string in the default preferences and runs from 0 to 2. The abstract
 * page starts in the middle, shown as 100% in its script, and each step calls larger or smaller in
 * the page. Pages reached later read the saved size: the person list grows its name text, and the
 * exhibitor page opens at the top size with its big button disabled.
 */
package jp.co.draderel.joskas2019;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import jp.co.telvivio.endoscopic.society.ui.ExhibitorWebViewLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FontSizeJobTest extends AppTestCase {

	@Test
	public void fontButtonsOfTheAbstractPersonAndExhibitorPagesSaveTheSizeThePagesUse() throws Exception {
		app.getSharedPreferences("PREFERENCES_FILE", 0).edit().putBoolean("LOGINMODE_1", true).commit();
		DetailActivity d = openAbstract();
		WebView web = DetailJobTest.web(d);
		assertTrue(DetailJobTest.page(web).contains("css(\"font-size\",\"100%\")"));
		View big = d.findViewById(R.id.btnFontBig), small = d.findViewById(R.id.btnFontSmall);
		// From the middle, one step up reaches 2, the top, and disables the big button.
		big.performClick();
		assertSize(2, big, small);
		assertEquals("javascript:larger();", shadowOf(web).getLastLoadedUrl());
		small.performClick();
		// Two steps down take the size from 2 to 0.
		small.performClick();
		assertSize(0, small, big);
		assertEquals("javascript:smaller();", shadowOf(web).getLastLoadedUrl());
		DetailJobTest.flick(web, 400, 100);
		String page = DetailJobTest.page(web);
		// The page shown after the flick is built with the saved size, which for size 0 is 90%.
		assertTrue(page.contains("css(\"font-size\",\"90%\")"));

		assertTrue(DetailJobTest.tap(web, DetailJobTest.link(page, "HostLink_")));
		SearchListAuthorActivity person = next(SearchListAuthorActivity.class);
		big = person.findViewById(R.id.btnFontBig);
		small = person.findViewById(R.id.btnFontSmall);
		// The person page opens at the saved size 0, so its small button starts disabled. Two
		// clicks take the size to 2, and the name text must grow.
		assertFalse(small.isEnabled());
		float before = nameSize(person);
		big.performClick();
		big.performClick();
		assertSize(2, big, small);
		assertTrue(nameSize(person) > before);

		person.findViewById(R.id.tabButton5).performClick();
		SearchListExpandActivity search = next(SearchListExpandActivity.class);
		search.findViewById(R.id.dialogView).performClick(); // the first-run guide
		EditText word = (EditText) search.findViewById(R.id.search_editText);
		word.setText("オリオン");
		word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ExpandableListView hits = (ExpandableListView) search.findViewById(R.id.list_person);
		int exhibitors = hits.getExpandableListAdapter().getGroupCount() - 1;
		// The exhibitor group is the last one. Its header is clicked first to expand it, then its
		// first child is opened.
		hits.performItemClick(null, hits.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(exhibitors)), 0);
		hits.performItemClick(null, hits.getFlatListPosition(ExpandableListView.getPackedPositionForChild(exhibitors, 0)), 0);
		DetailExhibitorActivity exhibitor = next(DetailExhibitorActivity.class);
		web = ((ExhibitorWebViewLayout) exhibitor.findViewById(R.id.WebViewIntroduction)).getWebView();
		// Size 2 shows as a 120% zoom on the exhibitor page.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("css(\"zoom\",\"120%\")"));
		big = exhibitor.findViewById(R.id.btnFontBig);
		small = exhibitor.findViewById(R.id.btnFontSmall);
		assertFalse(big.isEnabled());
		small.performClick();
		small.performClick();
		assertSize(0, small, big);
		assertEquals("javascript:smaller();", shadowOf(web).getLastLoadedUrl());
	}

	/** The saved size, and the button at that end of the range disabled while the other works. */
	private void assertSize(int size, View end, View other) {
		// The preference holds text, so the size is compared as a string. An empty string means
		// the size was never saved.
		assertEquals(String.valueOf(size), PreferenceManager.getDefaultSharedPreferences(app)
				.getString(app.getString(R.string.settings_fontsize), ""));
		assertFalse(end.isEnabled());
		assertTrue(other.isEnabled());
	}

	private float nameSize(SearchListAuthorActivity person) throws Exception {
		// Pending work runs first so the first row is laid out at the current size before its text
		// size is read.
		settle();
		ListView rows = (ListView) person.findViewById(R.id.search_listView);
		return ((TextView) rows.getChildAt(0).findViewById(R.id.doctor_list_textView)).getTextSize();
	}
}
