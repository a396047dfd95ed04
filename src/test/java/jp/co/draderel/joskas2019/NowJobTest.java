/*
 * Checks the now screen against the conference database. running reads the sessions whose times
 * cover the current Tokyo time, and screen reads what the list adapter draws. Both give
 * alternating room and session texts, so the two lists compare directly. The first test also
 * renames a session and refreshes, opens a room's talks from a row, and returns through a tab. The
 * second turns one society off in the settings, then marks every session invalid for search to
 * reach the empty message.
 */
package jp.co.draderel.joskas2019;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import jp.co.telvivio.endoscopic.society.database.SessionInfo;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NowJobTest extends AppTestCase {

	@Test
	public void nowButtonListsTheSessionsRunningByRoomRefreshesAndOpensTheirTalks() throws Exception {
		runSplash();
		startTopWithData().findViewById(R.id.top_btn_NowSession).performClick();
		waitOutTheDaysEnd();
		NowSessionActivity now = next(NowSessionActivity.class);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ConferenceDB.").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		List<String> running = running(db);
		// Six strings mean three running sessions, since each adds one room text and one session
		// name.
		assertEquals(6, running.size());
		ListView list = (ListView) now.findViewById(R.id.day_listView_item);
		assertEquals(running, screen(list));

		// refresh reads the sessions again
		SessionInfo first = (SessionInfo) list.getAdapter().getItem(1);
		// The rename goes into the database the screen reads, so the next comparison passes only
		// if the refresh reads the rows again instead of keeping the first result.
		db.execSQL("UPDATE tblSession SET SessionName = ? WHERE SessionNo = ?", new Object[] { "Renamed", first.mSessionNo });
		waitOutTheDaysEnd();
		now.findViewById(R.id.imageButtonRefresh).performClick();
		assertEquals(running(db), screen(list));

		// a row opens the talks of that room in the session's time
		settle();
		// Positions 2 and 3 are the second room header and its session, so item 3 is the second
		// running session.
		SessionInfo second = (SessionInfo) list.getAdapter().getItem(3);
		shadowOf(list).performItemClick(3);
		SearchSubListExpandAnimeActivity talks = next(SearchSubListExpandAnimeActivity.class);
		// Search type 10, with the row's room number as the search text, are the extras the talks
		// screen must receive for a now-session row.
		assertEquals(10, talks.getIntent().getIntExtra("INTENT_SEARCH_TYPE", 0));
		assertEquals(second.mRoomNo, talks.getIntent().getIntExtra("INTENT_SEARCH_TEXT", 0));
		assertEquals(second.mSessionName, ((TextView) talks.findViewById(R.id.title_text)).getText().toString());
		assertEquals(1, ((ListView) talks.findViewById(R.id.Sub_ListView)).getAdapter().getCount());

		// tab 102 opens the sessions running now
		talks.findViewById(R.id.tabButton3).performClick();
		list = (ListView) next(NowSessionActivity.class).findViewById(R.id.day_listView_item);
		assertEquals(running(db), screen(list));
		db.close();
	}

	@Test
	public void nowListsOnlyTheChosenSocietiesAndSaysWhenNothingRuns() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		// Settings' search targets: the third room's sessions belong to society 2
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("setting_serch_target_1", false).commit();
		top.findViewById(R.id.top_btn_NowSession).performClick();
		waitOutTheDaysEnd();
		NowSessionActivity now = next(NowSessionActivity.class);
		ListView list = (ListView) now.findViewById(R.id.day_listView_item);
		// Four rows are two room headers with one session each, so the setting has left one of the
		// three running sessions out, and the day text stays hidden while the list has rows.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals(View.INVISIBLE, now.findViewById(R.id.day_textView).getVisibility());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ConferenceDB.").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// With every session invalid for search, the refresh finds none, so the list empties and
		// the day text, used as the empty message, becomes visible.
		db.execSQL("UPDATE tblSession SET InvalidSearch = ?", new Object[] { 1 });
		db.close();
		now.findViewById(R.id.imageButtonRefresh).performClick();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, now.findViewById(R.id.day_textView).getVisibility());
	}

	/** Room headers and session names of the sessions running now, as the list should show them (read right after the screen). */
	private List<String> running(SQLiteDatabase db) {
		// Now is formatted with the app's own converter so it compares with StartTime and EndTime
		// as strings; a session runs when it started at or before now and ends after it.
		String now = StringConverter.convertDetailStringFromCalendar(Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo")));
		// The two room names are joined with a space to match the header the list draws, and
		// ordering by RoomNo matches the list's room order.
		Cursor c = db.rawQuery("SELECT RoomName1 || ' ' || RoomName2, SessionName FROM tblSession JOIN tblRoom USING (RoomNo)"
				+ " WHERE StartTime <= ? AND EndTime > ? AND InvalidSearch = 0 ORDER BY RoomNo", new String[] { now, now });
		List<String> rows = new ArrayList<String>();
		while (c.moveToNext()) {
			rows.add(c.getString(0));
			rows.add(c.getString(1));
		}
		c.close();
		return rows;
	}

	/** The rows of the list as its adapter draws them (headers and session titles). */
	private List<String> screen(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			// Header rows are plain TextViews while session rows hold their title in
			// tvSessionTitle, so each row yields one string in list order.
			rows.add(((TextView) (v instanceof TextView ? v : v.findViewById(R.id.tvSessionTitle))).getText().toString());
		}
		return rows;
	}
}
