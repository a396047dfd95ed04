/*
 * Adds, edits, and deletes a personal schedule entry from the schedule screen and checks the day
 * grid after each step. Entries are made on MyScheduleAdd, whose save must be refused, the screen
 * staying open, without a title or with an end before the start. Times are set through the
 * TimePickerDialog that each time button shows. Grid cells are found with BookmarkJobTest's
 * helpers, and each cell's tag holds the MyScaduleData it draws.
 */
package jp.co.draderel.joskas2019;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import jp.co.telvivio.endoscopic.society.database.MyScaduleData;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class OwnScheduleJobTest extends AppTestCase {

	@Test
	public void ownEntryIsAddedUpdatedAndDeletedOnTheDayGrid() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		top.findViewById(R.id.top_btn_NowSession).performClick();
		next(NowSessionActivity.class).findViewById(R.id.tabButton4).performClick();
		MyScheduleBookmark schedule = next(MyScheduleBookmark.class);
		View grid = schedule.findViewById(R.id.scdull_view_main);

		schedule.findViewById(R.id.saveButton).performClick();
		MyScheduleAdd add = next(MyScheduleAdd.class);
		add.findViewById(R.id.button_save).performClick();
		// Saving with an empty title must leave the screen open.
		assertFalse("saved without a title", add.isFinishing());
		((EditText) add.findViewById(R.id.editText_ADD_TITLE)).setText("Lab meeting");
		setTime(add, R.id.button_time_start_picker, 10, 0);
		// An end of 9:30 lies before the 10:00 start, so this save must be refused too.
		setTime(add, R.id.button_time_end_picker, 9, 30);
		add.findViewById(R.id.button_save).performClick();
		assertFalse("saved with the end before the start", add.isFinishing());
		setTime(add, R.id.button_time_end_picker, 11, 30);
		add.findViewById(R.id.button_save).performClick();
		back(add, schedule);
		List<View> cells = BookmarkJobTest.cells(grid);
		assertEquals(1, cells.size());
		MyScaduleData entry = (MyScaduleData) cells.get(0).getTag();
		assertEquals("Lab meeting", entry.mTitle);
		// Stored dates are MyScheduleBookmark.indate, a space and the time as HH:mm, so 10:00 and
		// 11:30 here.
		assertEquals(MyScheduleBookmark.indate + " 10:00", entry.mStatDate);
		assertEquals(MyScheduleBookmark.indate + " 11:30", entry.mEndDate);

		cells.get(0).performClick();
		// Choice 0 of the cell's dialog opens the entry for editing with its stored title; choice
		// 1 deletes it.
		BookmarkJobTest.chooseInDialog(0);
		add = next(MyScheduleAdd.class);
		assertEquals("Lab meeting", ((EditText) add.findViewById(R.id.editText_ADD_TITLE)).getText().toString());
		((EditText) add.findViewById(R.id.editText_ADD_TITLE)).setText("Lab meeting (moved)");
		setTime(add, R.id.button_time_start_picker, 13, 0);
		add.findViewById(R.id.button_save).performClick();
		back(add, schedule);
		cells = BookmarkJobTest.cells(grid);
		entry = (MyScaduleData) cells.get(0).getTag();
		// Still one cell after the edit shows the entry was changed in place and not added again.
		assertEquals(1, cells.size());
		assertEquals("Lab meeting (moved) " + MyScheduleBookmark.indate + " 13:00", entry.mTitle + " " + entry.mStatDate);

		cells.get(0).performClick();
		BookmarkJobTest.chooseInDialog(1);
		assertEquals(0, BookmarkJobTest.cells(grid).size());
	}

	/**
	 * Opens the picker with the given button, sets the hour and minute, and confirms with the
	 * positive button, as a user would.
	 */
	private static void setTime(MyScheduleAdd add, int button, int hour, int minute) {
		add.findViewById(button).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}
}
