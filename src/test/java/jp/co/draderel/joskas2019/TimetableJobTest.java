/*
 * Exercises the timetable screen on the downloaded conference data. It covers the daily grid of
 * sessions by room, moving between the three days, list mode, filters by item, field, or unit, and
 * the day it opens on. day turns an offset into a date by adding days to the earliest session
 * start, and today finds the offset of the current Tokyo date. grid collects every ScheduleItem
 * drawn and checks that each sits in its room's row at its time slot's offset and width. The
 * @Before step clears LibraryManager's static filter source so filter choices do not carry from
 * one test to the next.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.TimeZone;

import jp.co.telvivio.endoscopic.society.database.ContentsInfo;
import jp.co.telvivio.endoscopic.society.database.ScheduleItem;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimetableJobTest extends AppTestCase {

	@Before
	public void freshFilters() {
		// a new app process starts without the timetable's filter choices
		LibraryManager.mScheduleFilterDataSource = null;
	}

	@Test
	public void dayButtonShowsTodaysGridMovesAcrossDaysAndOpensTalks() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		top.findViewById(R.id.top_btn_searchDay).performClick();
		int today = today();
		CalendarLandscapeActivity cal = next(CalendarLandscapeActivity.class);
		// the first-time guide closes on a tap
		assertEquals(View.VISIBLE, cal.findViewById(R.id.dialogView).getVisibility());
		cal.findViewById(R.id.dialogView).performClick();
		assertEquals(View.GONE, cal.findViewById(R.id.dialogView).getVisibility());
		assertToday(cal, today);
		// every room has a session every 3 hours of the day
		assertEquals(24, grid(cal).size());
		// a name broken by "#BR#" before its line break is enlarged up to that line break
		TextView name = new TextView(cal);
		cal.setTextSizeAdjustment("胃#BR#ESD\n第1会場", name);
		Spanned shown = (Spanned) name.getText();
		assertEquals("胃\nESD\n第1会場", shown.toString());
		// The span ends at 5, the length of "胃\nESD", so the enlargement stops where the line
		// break of the original text begins and "第1会場" keeps its size.
		assertEquals(5, shown.getSpanEnd(shown.getSpans(0, shown.length(), RelativeSizeSpan.class)[0]));

		// from day 0 (a run that has passed midnight in Tokyo opened day 1)
		if (today == 1) cal.findViewById(R.id.scadule_back).performClick();
		// On day 0 only the next arrow shows, on day 2 only back, on day 1 both.
		assertDay(cal, 0, View.GONE, View.VISIBLE);
		cal.findViewById(R.id.scadule_next).performClick();
		assertDay(cal, 1, View.VISIBLE, View.VISIBLE);
		cal.findViewById(R.id.scadule_next).performClick();
		assertDay(cal, 2, View.VISIBLE, View.GONE);
		cal.findViewById(R.id.scadule_back).performClick();
		assertDay(cal, 1, View.VISIBLE, View.VISIBLE);

		// the list shows the day's sessions in time order; a row opens its talks
		cal.findViewById(R.id.btnListChange).performClick();
		assertEquals(View.GONE, cal.findViewById(R.id.rlScrollArea).getVisibility());
		ListView list = (ListView) cal.findViewById(R.id.lvNowSession);
		// 24 rows are the day's sessions, as many as the grid draws; at 3-hour steps from 00:00,
		// the last row, 23, starts at 21:00 on day 1.
		assertEquals(24, list.getAdapter().getCount());
		ScheduleItem last = (ScheduleItem) list.getAdapter().getItem(23);
		assertEquals(day(1) + " 21:00", last.mStartTime);
		shadowOf(list).performItemClick(23);
		// Taking the intent off the queue without next leaves the talks screen unopened, so cal
		// stays the activity under test.
		Intent talks = shadowOf(app).getNextStartedActivity();
		assertEquals(SearchSubListExpandAnimeActivity.class.getName(), talks.getComponent().getClassName());
		assertEquals(10, talks.getIntExtra("INTENT_SEARCH_TYPE", 0));
		// The row's end time must reach the talks screen unchanged as INTENT_SEARCH_ENDTIME.
		assertEquals(last.mEndTime, talks.getStringExtra("INTENT_SEARCH_ENDTIME"));
		cal.findViewById(R.id.btnListChange).performClick();
		assertEquals(View.VISIBLE, cal.findViewById(R.id.rlScrollArea).getVisibility());
		// Back in grid mode, the grid still shows day 1, the day last chosen with the arrows.
		assertEquals(day(1), grid(cal).get(0).mStartTime.substring(0, 10));

		// tab 101 goes back to today
		cal.findViewById(R.id.tabButton2).performClick();
		// today is read again because the tab reopens the screen at the current time.
		today = today();
		cal = next(CalendarLandscapeActivity.class);
		assertToday(cal, today);

		// a session of the grid opens its talks, a talk its abstract
		View cell = cell(cal, 2, day(today) + " 09:00");
		cell.performClick();
		SearchSubListExpandAnimeActivity sub = next(SearchSubListExpandAnimeActivity.class);
		ScheduleItem item = (ScheduleItem) cell.getTag();
		assertEquals(item.mSessionName, ((TextView) sub.findViewById(R.id.title_text)).getText().toString());
		ListView rows = (ListView) sub.findViewById(R.id.Sub_ListView);
		assertEquals(1, rows.getAdapter().getCount());
		View header = rows.getChildAt(0);
		header.findViewById(R.id.relativeLayout1).performClick();
		ViewGroup talksOfSession = (ViewGroup) header.findViewById(R.id.layoutExpander);
		// The expanded header holds two talks, and the second talk's button must open
		// DetailActivity at start page index 1, its position among them.
		assertEquals(2, talksOfSession.getChildCount());
		talksOfSession.getChildAt(1).findViewById(R.id.imageButtonList).performClick();
		Intent abs = shadowOf(app).peekNextStartedActivity();
		assertEquals(1, abs.getIntExtra("INTENT_START_PAGE_INDEX", 0));
		next(DetailActivity.class);
	}

	@Test
	public void filterByItemFieldOrUnitNarrowsTheGridAndClearRestoresIt() throws Exception {
		runSplash();
		startTopWithData().findViewById(R.id.top_btn_searchDay).performClick();
		String opened = day(today());
		CalendarLandscapeActivity cal = next(CalendarLandscapeActivity.class);
		// The three queries list the sessions linked to an item, a field or a unit, in the same
		// order as filter types 0, 1 and 2 of the filter list.
		String[] sql = { "SELECT SessionNo FROM tblSession WHERE ItemNo = ?",
				"SELECT SessionNo FROM tblFieldRelation WHERE FieldNo = ?",
				"SELECT SessionNo FROM tblUnitRelation WHERE UnitNo = ?" };
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ConferenceDB.").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		for (int type = 0; type < 3; type++) {
			cal.findViewById(R.id.btnFilter).performClick();
			FilterListActivity filters = next(FilterListActivity.class);
			// Clearing first drops the previous pass's choice, so each pass filters by one type
			// alone.
			filters.findViewById(R.id.btnClear).performClick();
			shadowOf((ListView) filters.findViewById(R.id.pdfList)).performItemClick(type);
			FilterItemListActivity items = next(FilterItemListActivity.class);
			ListView choices = (ListView) items.findViewById(R.id.pdfList);
			shadowOf(choices).performItemClick(0);
			int no = ((ContentsInfo) choices.getAdapter().getItem(0)).contentsNo;
			items.findViewById(R.id.btnEnter).performClick();
			// Results go back one screen at a time, from the item list to the filter list and then
			// to the timetable.
			returnTo(items, filters);
			returnTo(filters, cal);
			Set<Integer> expected = new TreeSet<Integer>(), shown = new TreeSet<Integer>();
			// Expected sessions are those on the opened day that the timetable does not exclude
			// and that match the chosen entry; both sides are sets, so order does not matter.
			Cursor c = db.rawQuery("SELECT SessionNo FROM tblSession WHERE substr(StartTime, 1, 10) = ? AND InvalidTimeTable = 0 AND SessionNo IN ("
					+ sql[type] + ")", new String[] { opened, String.valueOf(no) });
			while (c.moveToNext()) expected.add(c.getInt(0));
			c.close();
			for (ScheduleItem item : grid(cal)) shown.add(item.mSessionNo);
			// The count must lie strictly between 0 and 24, so the filter narrowed the grid
			// without emptying it.
			assertTrue(expected.size() > 0 && expected.size() < 24);
			assertEquals(expected, shown);
		}
		db.close();
		cal.findViewById(R.id.btnFilter).performClick();
		FilterListActivity filters = next(FilterListActivity.class);
		filters.findViewById(R.id.btnClear).performClick();
		// The filter list is closed with finish so its result after the clear is delivered without
		// a selection.
		filters.finish();
		returnTo(filters, cal);
		// All 24 sessions return once the filters are cleared.
		assertEquals(24, grid(cal).size());
	}

	@Test
	public void dayOpensOnTodayWhenItIsAConferenceDayElseOnTheFirstDay() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		int today = today();
		// Starting the conference a day before today keeps today inside the three days, so the
		// screen must open on today with both arrows.
		conferenceFrom(today - 1);
		top.findViewById(R.id.top_btn_searchDay).performClick();
		CalendarLandscapeActivity cal = next(CalendarLandscapeActivity.class);
		assertDay(cal, today, View.VISIBLE, View.VISIBLE);
		// Starting the conference tomorrow leaves today outside it, so tab 101 must open on the
		// first conference day, without a back arrow.
		conferenceFrom(today + 1);
		cal.findViewById(R.id.scadule_next).performClick();
		cal.findViewById(R.id.tabButton2).performClick();
		assertDay(next(CalendarLandscapeActivity.class), today + 1, View.GONE, View.VISIBLE);
	}

	/** Moves the three conference days of the downloaded data to start on day n. */
	private void conferenceFrom(int n) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ConferenceDB.").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Only the setting row changes, to span day n through day n + 2; the sessions' own times
		// stay as downloaded.
		db.execSQL("UPDATE tblSetting SET StartDate = ?, EndDate = ?", new Object[] { day(n), day(n + 2) });
		db.close();
	}

	/** The closing screen's result reaches the screen that started it. */
	private void returnTo(Activity closing, Activity opener) {
		assertTrue(closing.isFinishing());
		// receiveResult hands the request intent, result code and data of the closing screen to
		// the opener, as the framework does when a started screen returns.
		shadowOf(opener).receiveResult(closing.getIntent(), shadowOf(closing).getResultCode(), shadowOf(closing).getResultIntent());
	}

	private void assertDay(CalendarLandscapeActivity cal, int n, int back, int next) {
		// The expected title is formatted with the app's own converter so the check follows its
		// date format.
		assertEquals(StringConverter.convertClenderTitle(app, day(n)), ((TextView) cal.findViewById(R.id.scadule_text)).getText().toString());
		assertEquals(back, cal.findViewById(R.id.scadule_back).getVisibility());
		assertEquals(next, cal.findViewById(R.id.scadule_next).getVisibility());
	}

	private View cell(CalendarLandscapeActivity cal, int room, String start) {
		// Rooms are numbered from 1, so room n is row n - 1, as grid also checks.
		ViewGroup row = (ViewGroup) ((ViewGroup) cal.findViewById(R.id.calendarViewMain)).getChildAt(room - 1);
		for (int i = 0; i < row.getChildCount(); i++) {
			Object tag = row.getChildAt(i).getTag();
			if (tag instanceof ScheduleItem && ((ScheduleItem) tag).mStartTime.equals(start)) return row.getChildAt(i);
		}
		throw new AssertionError("no session at " + start);
	}

	/** The day button and tab 101 open on today, day 0 or 1 of the three: back shows from day 1 on. */
	private void assertToday(CalendarLandscapeActivity cal, int today) {
		assertDay(cal, today, today == 0 ? View.GONE : View.VISIBLE, View.VISIBLE);
	}

	/** Day n of the downloaded sessions; day 0 is the Tokyo date on which the stand-in server made them. */
	private String day(int n) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ConferenceDB.").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// The stored dates use slashes, which SQLite's date functions do not read, so they become
		// dashes; adding n days to the earliest start and formatting back with slashes gives the
		// date n days after the first session's day.
		Cursor c = db.rawQuery("SELECT strftime('%Y/%m/%d', replace(min(StartTime), '/', '-'), ? || ' days') FROM tblSession",
				new String[] { String.valueOf(n) });
		c.moveToFirst();
		String day = c.getString(0);
		c.close();
		db.close();
		return day;
	}

	/** Which day of the sessions today is in Tokyo, read as the app reads it (day 1 once a run has passed midnight). */
	private int today() {
		// Counts offsets up from 0 until day(n) equals today's Tokyo date as the app formats it.
		String today = StringConverter.convertDetailStringFromCalendarSchedule(Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo")));
		int n = 0;
		while (!day(n).equals(today)) n++;
		return n;
	}

	private static int minutes(String time) {
		// Characters 11 to 12 and 14 to 15 of a "yyyy/MM/dd HH:mm" string are the hour and minute,
		// so a time of 21:00 gives 1260.
		return Integer.parseInt(time.substring(11, 13)) * 60 + Integer.parseInt(time.substring(14, 16));
	}

	/** The sessions drawn in the grid, each checked to lie in its room's row over its time slot. */
	private List<ScheduleItem> grid(CalendarLandscapeActivity cal) {
		ViewGroup rows = (ViewGroup) cal.findViewById(R.id.calendarViewMain);
		List<ScheduleItem> items = new ArrayList<ScheduleItem>();
		for (int r = 0; r < rows.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(r);
			for (int i = 0; i < row.getChildCount(); i++) {
				View v = row.getChildAt(i);
				if (!(v.getTag() instanceof ScheduleItem)) continue;
				ScheduleItem s = (ScheduleItem) v.getTag();
				// Rows follow room order, row r holding room r + 1.
				assertEquals(r + 1, s.mRoomNo);
				RelativeLayout.LayoutParams slot = (RelativeLayout.LayoutParams) v.getLayoutParams();
				// mTimeWidth is the width of one hour, so a 09:00 start sits 540 * mTimeWidth / 60
				// from the left and a 3-hour session is 3 * mTimeWidth wide, within one pixel of
				// rounding.
				assertEquals(minutes(s.mStartTime) * cal.mTimeWidth / 60.0, slot.leftMargin, 1.0);
				assertEquals((minutes(s.mEndTime) - minutes(s.mStartTime)) * cal.mTimeWidth / 60.0, slot.width, 1.0);
				items.add(s);
			}
		}
		return items;
	}
}
