/*
 * Follows the news feature from the top screen through four parts: the unread count badge, the
 * searchable news list, a news item's HTML detail, and the all-read action that hides the badge.
 * Each search check runs the keyboard search action on the list's text box and reads the adapter's
 * row count. The detail check reads the HTML loaded into the detail WebView through Robolectric's
 * shadow.
 */
package jp.co.draderel.joskas2019;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import jp.co.telvivio.endoscopic.society.ui.InformationWebViewLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsJobTest extends AppTestCase {

	@Test
	public void newsAreFetchedListedReadAndAllMarkedRead() throws Exception {
		runSplash();
		final TopActivity top = startTopWithData();
		final TextView count = (TextView) top.findViewById(R.id.textInfoCount);
		back(top); // the download screen closed
		// The badge turns visible only once the news has been fetched, so the test polls for that
		// before reading the count of two unread items.
		waitFor(new Callable<Boolean>() {
			public Boolean call() { return count.getVisibility() == View.VISIBLE; }
		});
		assertEquals("2", count.getText().toString());

		top.findViewById(R.id.top_btn_Infomation).performClick();
		SearchInformationActivity list = next(SearchInformationActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.search_listView);
		assertEquals(2, rows.getAdapter().getCount());
		EditText box = (EditText) list.findViewById(R.id.search_editText);
		box.setText("p"); // only in the bodies' markup
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// No rows for "p" shows that the search matches the items' text and not the HTML tags of
		// their bodies.
		assertEquals(0, rows.getAdapter().getCount());
		box.setText("整理券 配布"); // a word of one news item's title and one of its body
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// One row shows that words separated by a space may be found in different fields of the
		// same item.
		assertEquals(1, rows.getAdapter().getCount());
		settle();
		shadowOf(rows).performItemClick(0); // the newest
		DetailInfromationActivity detail = next(DetailInfromationActivity.class);
		WebView web = ((InformationWebViewLayout) detail.findViewById(R.id.informationWebview)).getWebView();
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		// The last condition fails if a placeholder of capitals between hash signs is left in the
		// page; (?s) lets the dot cross the HTML's line breaks.
		assertTrue(html, html.contains("ランチョンセミナー整理券のご案内") && html.contains("整理券は各日8時から受付で配布します")
				&& html.contains("大会事務局") && !html.matches("(?s).*#[A-Z]+#.*"));
		shadowOf(app).checkActivities(true); // no app on the device takes a PDF link
		// With no viewer for the PDF, the client must still report the link as handled;
		// checkActivities(false) then restores Robolectric's default for later starts.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost:18080/audience.pdf"));
		shadowOf(app).checkActivities(false);

		back(top);
		// Reading one item lowers the badge from 2 to 1.
		assertEquals("1", count.getText().toString());

		top.findViewById(R.id.top_btn_Infomation).performClick();
		list = next(SearchInformationActivity.class);
		list.findViewById(R.id.btnAllReader).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		back(top);
		assertEquals(View.INVISIBLE, count.getVisibility());
	}
}
