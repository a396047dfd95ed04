package jp.co.draderel.joskas2019;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertTrue;

public class DownloadJobTest extends AppTestCase {

	@Test
	public void firstStartDownloadsTheConferenceAndExhibitorData() throws Exception {
		startTopWithData();
		File dbs = new File(app.getApplicationInfo().dataDir, "databases");
		assertTrue(rows(new File(dbs, "ConferenceDB."), "tblMain") > 1);
		assertTrue(rows(new File(dbs, "ExhibitorDB.sql"), "tblExhibitor") > 1);
	}

	private static long rows(File db, String table) {
		SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = d.rawQuery("SELECT COUNT(*) FROM " + table, null);
		c.moveToFirst();
		long n = c.getLong(0);
		d.close();
		return n;
	}
}
