/*
 * Writes a memo on four kinds of entry: a session row in a talks list, an abstract, a person, and
 * an exhibitor found by search. It then checks the note groups of the schedule screen. memo opens
 * the editor with a button, types the text, and closes it, then reopens it to confirm the text was
 * kept. leave presses back on a screen and returns to the screen under it. Each step needs the
 * previous screen to be on top, so the calls follow the app's navigation order.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;

import java.util.function.Supplier;

import jp.co.telvivio.endoscopic.society.database.SearchBookmarkData;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MemoJobTest extends AppTestCase {

	@Test
	public void memosOfSessionAbstractPersonAndExhibitorAreKeptAndListedAsNotes() throws Exception {
		SearchSubListExpandAnimeActivity talks = openTalksNow();
		ListView rows = (ListView) talks.findViewById(R.id.Sub_ListView);
		// The button is passed as a Supplier so the view is looked up again on each click, after
		// the editor has opened and closed, rather than once beforehand.
		memo(talks, () -> rows.getChildAt(0).findViewById(R.id.session_sublist_memo), "session note");

		rows.getChildAt(0).findViewById(R.id.imageButtonList).performClick();
		DetailActivity detail = next(DetailActivity.class);
		memo(detail, () -> detail.findViewById(R.id.tglBtnMemo), "abstract note");

		leave(detail, talks);
		rows.getChildAt(0).findViewById(R.id.buttonSwitchHost).performClick();
		rows.getChildAt(0).findViewById(R.id.imageButtonHost).performClick();
		SearchListAuthorActivity person = next(SearchListAuthorActivity.class);
		memo(person, () -> person.findViewById(R.id.tglBtnMemo), "person note");

		leave(person, talks);
		talks.findViewById(R.id.tabButton5).performClick();
		SearchListExpandActivity search = next(SearchListExpandActivity.class);
		search.findViewById(R.id.dialogView).performClick();
		EditText box = (EditText) search.findViewById(R.id.search_editText);
		// The word is entered and submitted as the keyboard's search key would do it; group 0 is
		// then expanded so its children get flat positions, and flat position 1 is the first child
		// under the group header.
		box.setText("オリオン");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ExpandableListView results = (ExpandableListView) search.findViewById(R.id.list_person);
		results.expandGroup(0);
		shadowOf(results).performItemClick(1);
		DetailExhibitorActivity exhibitor = next(DetailExhibitorActivity.class);
		memo(exhibitor, () -> exhibitor.findViewById(R.id.tglBtnMemo), "exhibitor note");

		leave(exhibitor, search);
		search.findViewById(R.id.tabButton4).performClick();
		MyScheduleBookmark schedule = next(MyScheduleBookmark.class);
		schedule.findViewById(R.id.btn_bookmark).performClick();
		ExpandableListAdapter notes = ((ExpandableListView) schedule.findViewById(R.id.list_person)).getExpandableListAdapter();
		// Two groups are expected: child 0 of group 0 must carry the session memo and child 0 of
		// group 1 the abstract memo.
		assertEquals(2, notes.getGroupCount());
		assertEquals("session note", ((SearchBookmarkData) notes.getChild(0, 0)).mSessionNoteData.mMemo);
		assertEquals("abstract note", ((SearchBookmarkData) notes.getChild(1, 0)).mAbstractNoteData.mAbstractMemo);
	}

	private void leave(Activity page, Activity under) throws Exception {
		page.onBackPressed();
		back(page, under);
	}

	/** Opens the memo with its button, writes it and closes it; the same button then shows it again. */
	private void memo(Activity page, Supplier<View> button, String text) throws Exception {
		button.get().performClick();
		MemoEditActivity edit = next(MemoEditActivity.class);
		((EditText) edit.findViewById(R.id.editMemo)).setText(text);
		edit.findViewById(R.id.detail_button_close).performClick();
		// Returning to the page before the second click makes the reopened editor a newly started
		// activity, so the text it shows must come from the saved memo and not from the first
		// editor's view.
		back(edit, page);
		button.get().performClick();
		edit = next(MemoEditActivity.class);
		assertEquals(text, ((EditText) edit.findViewById(R.id.editMemo)).getText().toString());
		edit.findViewById(R.id.detail_button_close).performClick();
		back(edit, page);
	}
}
