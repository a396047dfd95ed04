/*
 * Checks two top-menu list screens filled from tblCommonList. The participants' list sends web
 * rows to a VIEW intent and file rows to a PDF downloaded to external storage. The second test
 * deletes rows from the conference database so that the live list has one entry and the
 * participants' list none. It then expects each button to skip its list: a WebActivity for the one
 * live room, and the PDF itself for participants.
 */
package jp.co.draderel.joskas2019;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommonListJobTest extends AppTestCase {

	@Test
	public void participantsListOpensWebRowsInTheBrowserAndFileRowsAsPdf() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		top.findViewById(R.id.top_btn_Audience).performClick();
		CommonListActivity list = next(CommonListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.search_listView);
		// The sample data gives this list two rows.
		assertEquals(2, rows.getAdapter().getCount());

		shadowOf(rows).performItemClick(1); // 会場へのアクセス: web
		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://localhost:18080/site/index.html#access", web.getDataString());

		shadowOf(rows).performItemClick(0); // 参加受付のご案内: file audience.pdf, downloaded to the PDF folder
		Intent pdf = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, pdf.getAction());
		assertEquals("application/pdf", pdf.getType());
		assertTrue(pdf.getDataString(), pdf.getDataString().endsWith("/audience.pdf"));
		// The PDF is saved in the hidden .ConferenceProgram folder of external storage before the
		// VIEW intent names it.
		assertTrue(new File(Environment.getExternalStorageDirectory(), ".ConferenceProgram/audience.pdf").isFile());
	}

	@Test
	public void liveViewListsItsItemsAndShortListsOpenTheirOnlyItemDirectly() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		top.findViewById(R.id.top_btn_liveview).performClick();
		CommonListActivity list = next(CommonListActivity.class);
		assertEquals(2, ((ListView) list.findViewById(R.id.search_listView)).getAdapter().getCount());

		// A conference with one live room and no participants' list: sample rows taken out.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(app.getApplicationInfo().dataDir,
				"databases/ConferenceDB.").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Deleting room 2's row leaves one category 21 row, and every category 0 row goes.
		db.delete("tblCommonList", "ListCategory = ? AND ListTitle = ?", new String[] {"21", "第2会場 LIVE"});
		db.delete("tblCommonList", "ListCategory = ?", new String[] {"0"});
		db.close();
		// The list is read again on this tap, after the deletes.
		top.findViewById(R.id.top_btn_liveview).performClick();
		WebActivity page = next(WebActivity.class);
		assertEquals("第1会場 LIVE", ((TextView) page.findViewById(R.id.title_bar)).getText().toString());
		assertEquals("http://localhost:18080/site/index.html#live1",
				shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

		top.findViewById(R.id.top_btn_Audience).performClick(); // no participants' list: the PDF itself
		Intent pdf = shadowOf(app).getNextStartedActivity();
		assertEquals("application/pdf", pdf.getType());
		assertTrue(pdf.getDataString(), pdf.getDataString().endsWith("/audience.pdf"));
	}
}
