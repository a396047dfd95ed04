package jp.co.draderel.joskas2019;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

import static org.junit.Assert.assertEquals;

public class BookmarkSyncJobTest extends AppTestCase {

	@Test
	public void syncSendsBookmarksAndMemosAndAFreshDeviceWithTheSameIdGetsThemOnResume() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		// What the bookmark and memo buttons write on this device.
		String now = StringConverter.convertDetailStringFromCalendar(Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN));
		DatabaseManager db = ((SocietyApplication) app).getDatabaseManager();
		// The last argument picks the kind of item: 1 goes with the session memo and 0 with the
		// abstract memo.
		db.writeBookmarkAtNo(3, true, "", now, 1);
		db.updateMemoAtNo(3, "session memo", now, 1);
		db.writeBookmarkAtNo(5, true, "", now, 0);
		db.updateMemoAtNo(5, "abstract memo", now, 0);
		db.updatePersonBookmark("山田 太郎", true, now);
		// This snapshot of three lines, one for each table, is the dump the restored device must
		// reproduce.
		String mine = userData();

		syncInSettings(top, "user2019");
		waitForToast(R.string.MSG_SUCCESS_BOOKMARKSYNC);

		// Another device (no bookmarks yet) with the same ID: Top syncs when the user comes back to it.
		SQLiteDatabase user = SQLiteDatabase.openDatabase(userDb().getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Only the rows are deleted; the bookmark ID entered in settings is left as it was.
		for (String t : new String[] {"tblBookmark", "tblSessionBookmark", "tblPersonBookmark"}) user.delete(t, null, null);
		user.close();
		assertEquals("", userData());
		// The user-leave comes before back(top), so Top goes through leaving and resuming, as when
		// the user switches away and returns.
		ShadowInstrumentation.getInstrumentation().callActivityOnUserLeaving(top);
		back(top);
		waitFor(new Callable<Boolean>() {
			// Three lines is the line count of the snapshot in mine.
			public Boolean call() { return userData().split("\n").length == 3; }
		});
		assertEquals(mine, userData());
	}

	@Test
	public void wrongIdGivesTheErrorAndChangesNothing() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		// This ID contains a space and "!".
		syncInSettings(top, "my id!");
		waitForToast(R.string.MSG_ERR_BOOKMARKSYNC_INCORRECT);
		assertEquals("", userData());
	}

	/** Settings: enters the bookmark ID in its dialog and taps "sync". */
	private void syncInSettings(TopActivity top, String id) throws Exception {
		top.findViewById(R.id.settings_button).performClick();
		SettingsActivity settings = next(SettingsActivity.class);
		BeaconJobTest.tapPreference(settings, "bookmark_id");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(android.R.id.edit)).setText(id);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Settling lets the dialog close and the ID be stored before the sync row is tapped.
		settle();
		BeaconJobTest.tapPreference(settings, "bookmark_sync");
	}

	private void waitForToast(final int message) throws Exception {
		waitFor(new Callable<Boolean>() {
			// Only the latest toast counts, so an earlier message does not end the wait early.
			public Boolean call() { return app.getString(message).equals(ShadowToast.getTextOfLatestToast()); }
		});
	}

	private File userDb() {
		return new File(app.getApplicationInfo().dataDir, "databases/JamsUserData.sql");
	}

	/** The bookmarked and noted rows of the user database, one a line. */
	private String userData() {
		SQLiteDatabase user = SQLiteDatabase.openDatabase(userDb().getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// Each table is mapped to the same four columns: a letter tag, its key, the flag and the
		// memo (empty for persons).
		Cursor c = user.rawQuery("SELECT 'a', AbstractNo, IsBookmarked, strMemo FROM tblBookmark UNION ALL SELECT 's', SessionNo,"
				+ " IsBookmarked, strMemo FROM tblSessionBookmark UNION ALL SELECT 'p', PersonName, IsBookmarked, '' FROM tblPersonBookmark", null);
		StringBuilder b = new StringBuilder();
		while (c.moveToNext()) b.append(c.getString(0)).append(c.getString(1)).append(c.getString(2)).append(c.getString(3)).append('\n');
		c.close();
		user.close();
		return b.toString();
	}
}
