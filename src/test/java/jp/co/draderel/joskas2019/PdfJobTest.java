/*
 * Taps an abstract's PDF link that points to an https address. It checks that the downloaded file
 * is offered to a viewer through the app's FileProvider with read permission. It also checks that,
 * with no viewer installed, a dialog shows the no-PDF message. DetailJobTest's helpers open the
 * abstract's WebView, find the link and tap it.
 */
package jp.co.draderel.joskas2019;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PdfJobTest extends AppTestCase {

	@Test
	public void pdfLinkDownloadsOverHttpsAndOpensAViewerOrSaysThereIsNone() throws Exception {
		app.getSharedPreferences("PREFERENCES_FILE", 0).edit().putBoolean("LOGINMODE_1", true).commit();
		WebView web = DetailJobTest.web(openAbstract());
		String link = DetailJobTest.link(DetailJobTest.page(web), "PDF_LINK\\(https://");
		assertTrue(DetailJobTest.tap(web, link));
		// The download finishes after the tap returns, so the test polls until an activity has
		// been started.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals("jp.co.draderel.joskas2019.fileprovider", view.getData().getAuthority());
		assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (InputStream in = app.getContentResolver().openInputStream(view.getData())) {
			// ISO-8859-1 maps each byte to one character, so the binary file can be searched as
			// text for its %PDF header and the (Abstract) string.
			String pdf = new String(in.readAllBytes(), "ISO-8859-1");
			assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("(Abstract)"));
		}

		shadowOf(app).checkActivities(true); // no app on the device takes the PDF
		assertTrue(DetailJobTest.tap(web, link));
		AlertDialog none = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(none.isShowing());
		assertEquals(app.getString(R.string.MASSAGE_NO_PDF), shadowOf(none).getMessage().toString());
	}
}
