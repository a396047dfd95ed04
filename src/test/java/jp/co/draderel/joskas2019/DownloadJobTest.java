/*
 * Runs the app's first start end to end under Robolectric: the splash screen, the top screen and
 * the download screen, then the full-page advert image. It checks that the category search is
 * refused before the conference and exhibitor databases arrive, and that afterwards it lists one
 * entry per item row. A second start then goes through the same screens, and the check there must
 * leave the stored conference database unchanged. Rows are counted with a read-only SQLite query
 * in the helper at the end.
 */
package jp.co.draderel.joskas2019;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadJobTest extends AppTestCase {

	@Test
	public void firstStartDownloadsTheConferenceAndExhibitorData() throws Exception {
		runSplash();
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		final TopDownloadActivity download = next(TopDownloadActivity.class);
		// The click comes while the download screen is still working, so no database exists yet.
		// The app must answer with the no-file toast and start no activity, and the next two lines
		// check both.
		top.findViewById(R.id.top_btn_searchCategory).performClick(); // no data yet: the toast, no screen
		assertEquals(app.getString(R.string.MESSAGE_SQL_NOFILE), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		waitFor(() -> download.isFinishing());

		final TopImageActivity advert = next(TopImageActivity.class); // top.png, named by fullpage.txt
		ImageView image = (ImageView) advert.findViewById(R.id.ImageViewTop);
		// 320 is the width of the decoded advert bitmap. Any other value means another image was
		// shown or the file was not decoded.
		assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		waitFor(() -> advert.isFinishing());
		File dbs = new File(app.getApplicationInfo().dataDir, "databases");
		// More than one row in each main table shows that real databases with content were stored.
		// The conference file name really does end in a dot.
		assertTrue(rows(new File(dbs, "ConferenceDB."), "tblMain") > 1);
		assertTrue(rows(new File(dbs, "ExhibitorDB.sql"), "tblExhibitor") > 1);

		top.findViewById(R.id.top_btn_searchCategory).performClick();
		ListView list = (ListView) next(SearchCategoryActivity.class).findViewById(R.id.search_listView);
		// The expected count is read from tblItem, so the list must show exactly one entry per row
		// of that table.
		assertEquals(rows(new File(dbs, "ConferenceDB."), "tblItem"), list.getAdapter().getCount());

		// the next start checks again (the splash re-arms the advert): the server lists no files
		long stamp = new File(dbs, "ConferenceDB.").lastModified();
		runSplash();
		Robolectric.buildActivity(TopActivity.class).setup();
		final TopDownloadActivity check = next(TopDownloadActivity.class);
		waitFor(() -> check.isFinishing());
		assertEquals(stamp, new File(dbs, "ConferenceDB.").lastModified());
		// The advert follows the check on this start as well, so it is collected here.
		next(TopImageActivity.class);
	}

	/**
	 * Opens the file read-only, reads COUNT(*) from the first cursor row and closes the database.
	 * The table name is concatenated into the SQL, so only fixed names are passed.
	 */
	private static long rows(File db, String table) {
		SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = d.rawQuery("SELECT COUNT(*) FROM " + table, null);
		c.moveToFirst();
		long n = c.getLong(0);
		d.close();
		return n;
	}
}
