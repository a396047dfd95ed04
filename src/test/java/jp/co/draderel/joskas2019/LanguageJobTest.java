/*
 * Checks that the top menu's language button rebuilds the top screen with English titles and
 * starts a download screen that finishes, and that afterwards the category list and the English
 * exhibitor database hold English content. Each next call takes the following started activity, so
 * the advert started after the download is removed first, leaving the category button's screen as
 * the next one taken.
 */
package jp.co.draderel.joskas2019;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;

import jp.co.telvivio.endoscopic.society.database.ContentsInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LanguageJobTest extends AppTestCase {

	@Test
	public void languageButtonRebuildsTheTopInEnglishAndDownloadsTheEnglishData() throws Exception {
		runSplash();
		startTopWithData().findViewById(R.id.menu_btn_lang).performClick();
		TopActivity top = next(TopActivity.class);
		assertEquals(app.getString(R.string.TITLE_CHECK_CURRENT_FILES_EN),
				((TextView) top.findViewById(R.id.DataBase_Check_View)).getText().toString());
		final TopDownloadActivity download = next(TopDownloadActivity.class);
		waitFor(() -> download.isFinishing());
		// Taking this intent off Robolectric's started-activity queue keeps it from being the
		// screen that next(SearchCategoryActivity.class) reads.
		shadowOf(app).getNextStartedActivity(); // the full-page advert

		top.findViewById(R.id.top_btn_searchCategory).performClick();
		ListView list = (ListView) next(SearchCategoryActivity.class).findViewById(R.id.search_listView);
		assertEquals("Symposium", ((ContentsInfo) list.getAdapter().getItem(0)).mContentsName);
		// The English exhibitor database is opened read-only from the app's data directory, so the
		// check reads the downloaded file without changing it.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(app.getApplicationInfo().dataDir,
				"databases/ExhibitorDB_en.sql").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT ExhibitorName FROM tblExhibitor WHERE ExhibitorNo = 1", null);
		c.moveToFirst();
		assertEquals("Orion Medical Devices Inc.", c.getString(0));
		db.close();
	}
}
