/*
 * Robolectric tests for bookmarking a session and one of its talks, and for removing those
 * bookmarks. The first test goes from the splash and top screens through the running-sessions list
 * to a session's talk list. It bookmarks the session with the row's button and the talk through
 * the detail page's script bridge, then checks both bookmark screens and removes each entry from
 * its cell's dialog. The second test checks the dialogs: item 1 declines, item 0 adds, and a press
 * on an already bookmarked item removes it without asking. The helpers find grid cells by their
 * MyScaduleData tags and pick items in the latest AlertDialog.
 */
package jp.co.draderel.joskas2019;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.MyScaduleData;
import jp.co.telvivio.endoscopic.society.database.SessionInfo;
import jp.co.telvivio.endoscopic.society.ui.WebViewLayout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BookmarkJobTest extends AppTestCase {

	@Test
	public void bookmarkedSessionAndAbstractShowInMyScheduleUntilRemoved() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		top.findViewById(R.id.top_btn_NowSession).performClick();
		waitOutTheDaysEnd();
		NowSessionActivity now = next(NowSessionActivity.class);
		ListView running = now.getListActivityInterface().getListView();
		// The first ten characters of row 1's start time, compared later with each schedule
		// screen's static indate to decide whether to step back a day.
		String day = ((SessionInfo) running.getAdapter().getItem(1)).mStartTime.substring(0, 10);
		// Opens the same row 1 whose day was just read.
		shadowOf(running).performItemClick(1);
		SearchSubListExpandAnimeActivity talks = next(SearchSubListExpandAnimeActivity.class);
		settle();
		View row = ((ListView) talks.findViewById(R.id.Sub_ListView)).getChildAt(0);
		String commentator = ((TextView) row.findViewById(R.id.attending_list_textView_DisMember)).getText().toString();
		assertTrue(commentator, commentator.matches("コメンテーター / \\S+ \\S+")); // role label, then the name
		row.findViewById(R.id.session_sublist_bookmark).performClick();
		// Item 0 confirms the add; the second test shows item 1 declines.
		chooseInDialog(0);
		row.findViewById(R.id.imageButtonList).performClick();
		DetailActivity detail = next(DetailActivity.class);
		// the page's bookmark link calls this bridge (Robolectric's WebView runs no script)
		WebView web = ((WebViewLayout) detail.findViewById(R.id.WebViewIntroduction)).getWebView();
		((DetailActivity.GetBookmarkRegisteredJS) shadowOf(web).getJavascriptInterface("GetBookmarkRegisteredJS"))
				.BookmarkRegisteredJSIntent();
		settle();
		// The bridge call asks with its own dialog; item 0 bookmarks the talk.
		chooseInDialog(0);

		detail.findViewById(R.id.tabButton4).performClick();
		MyScheduleBookmark bookmarks = next(MyScheduleBookmark.class);
		// it opens on today: back to the session's day if midnight has passed in Tokyo since
		if (!MyScheduleBookmark.indate.equals(day)) bookmarks.findViewById(R.id.scadule_back).performClick();
		View grid = bookmarks.findViewById(R.id.scdull_view_main);
		// Cells are collected depth-first, so the talk's type 0 must be drawn before the session's
		// type 1.
		assertEquals("[0, 1]", types(grid));
		bookmarks.findViewById(R.id.btn_bookmark).performClick();
		ExpandableListAdapter list = ((ExpandableListView) bookmarks.findViewById(R.id.list_person)).getExpandableListAdapter();
		// One group per bookmark: the session and the talk.
		assertEquals(2, list.getGroupCount());
		// the abstract's cell (type 0) opens the list of its room and time
		cell(grid, 0).performClick();
		chooseInDialog(0);
		SearchSubListExpandAnimeActivity found = next(SearchSubListExpandAnimeActivity.class);
		found.onBackPressed();
		// Waits until the back press has returned to the bookmark grid, so the next cell click
		// lands on it.
		back(found, bookmarks);
		// the session's cell (type 1): its dialog's second item removes the bookmark
		cell(grid, 1).performClick();
		chooseInDialog(1);
		// Only the talk's entry is left once the session is removed.
		assertEquals("[0]", types(grid));
		list = ((ExpandableListView) bookmarks.findViewById(R.id.list_person)).getExpandableListAdapter();
		assertEquals(1, list.getGroupCount());

		// The top screen is still live, so its button opens the other schedule screen, which shows
		// the remaining bookmark.
		top.findViewById(R.id.top_btn_schedule).performClick();
		MySchedule schedule = next(MySchedule.class);
		if (!MySchedule.indate.equals(day)) schedule.findViewById(R.id.scadule_back).performClick();
		View hours = schedule.findViewById(R.id.schedule_mainlist);
		assertEquals("[0]", types(hours));
		cell(hours, 0).performClick();
		// Item 1 removes the talk's bookmark too, which leaves the grid empty.
		chooseInDialog(1);
		assertEquals("[]", types(hours));
	}

	@Test
	public void bookmarkButtonsAskBeforeAddingAndRemoveAtOnce() throws Exception {
		SearchSubListExpandAnimeActivity talks = openTalksNow();
		View row = ((ListView) talks.findViewById(R.id.Sub_ListView)).getChildAt(0);
		row.findViewById(R.id.imageButtonList).performClick();
		DetailActivity detail = next(DetailActivity.class);
		WebView web = ((WebViewLayout) detail.findViewById(R.id.WebViewIntroduction)).getWebView();
		DetailActivity.GetBookmarkRegisteredJS page =
				(DetailActivity.GetBookmarkRegisteredJS) shadowOf(web).getJavascriptInterface("GetBookmarkRegisteredJS");
		DatabaseManager db = ((SocietyApplication) app).getDatabaseManager();
		View button = row.findViewById(R.id.session_sublist_bookmark);

		button.performClick();
		chooseInDialog(1);
		page.BookmarkRegisteredJSIntent();
		settle();
		chooseInDialog(1);
		// Both dialogs were declined, so neither table holds a bookmark.
		assertEquals(0, db.selectSessionAtBookmark(false).size() + db.selectAbstractAtBookmark(false).size());
		button.performClick();
		chooseInDialog(0);
		page.BookmarkRegisteredJSIntent();
		settle();
		chooseInDialog(0);
		assertEquals(1, db.selectSessionAtBookmark(false).size());
		assertEquals(1, db.selectAbstractAtBookmark(false).size());
		// Counts the dialogs shown so far, so that later presses can be shown to open none.
		int dialogs = ShadowDialog.getShownDialogs().size();
		button.performClick();
		page.BookmarkRegisteredJSIntent();
		settle();
		// No dialog is shown for removal, and both bookmarks go at once.
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		assertEquals(0, db.selectSessionAtBookmark(false).size() + db.selectAbstractAtBookmark(false).size());
	}

	/**
	 * Lists the cells' nBookMarkType values in tree order; for example, a talk cell and then a
	 * session cell give "[0, 1]".
	 */
	private static String types(View grid) {
		List<Integer> types = new ArrayList<Integer>();
		for (View cell : cells(grid)) types.add(((MyScaduleData) cell.getTag()).nBookMarkType);
		return types.toString();
	}

	static View cell(View grid, int type) {
		// Returns the first cell of that type in tree order and fails the test if there is none.
		for (View cell : cells(grid)) if (((MyScaduleData) cell.getTag()).nBookMarkType == type) return cell;
		throw new AssertionError("no entry of type " + type);
	}

	static void chooseInDialog(int item) {
		// Clicks by item index in the most recent dialog, which must be an AlertDialog with a
		// list.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
	}

	/** The entries drawn on a My Schedule grid: the views that carry their MyScaduleData. */
	static List<View> cells(View v) {
		List<View> found = new ArrayList<View>();
		// A parent is checked before its children, so the list is in depth-first order and tagged
		// views nested in tagged views are both included.
		if (v.getTag() instanceof MyScaduleData) found.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(cells(((ViewGroup) v).getChildAt(i)));
		return found;
	}
}
