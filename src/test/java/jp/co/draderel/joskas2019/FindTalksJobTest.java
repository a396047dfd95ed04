/*
 * Walks four ways from the top screen to lists of talks: the category list with its search box, a
 * chair's page reached from the kana-indexed person list, the keyword link of an abstract page,
 * and the room list under the map. The talks helper checks the search type the screen put in the
 * intent it started and that the sub-list it opens is not empty. The keyword step compares the
 * listed talks with a direct query of the conference database. It also checks that a session memo
 * written to the database reaches the memo editor.
 */
package jp.co.draderel.joskas2019;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.ContentsInfo;
import jp.co.telvivio.endoscopic.society.database.PersonInfo;
import jp.co.telvivio.endoscopic.society.database.SearchAuthorData;
import jp.co.telvivio.endoscopic.society.database.SearchBasicData;
import jp.co.telvivio.endoscopic.society.ui.WebViewLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindTalksJobTest extends AppTestCase {

	/** Follows the talk list a screen opened; checks its type and that it lists talks. */
	void talks(int type) throws Exception {
		// Peeking leaves the intent queued so next() can still start the sub-list. The calls below
		// pass 1 after a category, 11 after a hosted session and 10 after a room.
		assertEquals(type, shadowOf(app).peekNextStartedActivity().getIntExtra("INTENT_SEARCH_TYPE", 0));
		SearchSubListExpandAnimeActivity sub = next(SearchSubListExpandAnimeActivity.class);
		// Pending work is run before the rows are counted.
		settle();
		assertTrue(((ListView) sub.findViewById(R.id.Sub_ListView)).getAdapter().getCount() > 0);
	}

	@Test
	public void categoriesChairsKeywordsAndRoomsLeadToTheirTalks() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();

		// By category, with the search box filtering the list
		top.findViewById(R.id.top_btn_searchCategory).performClick();
		SearchCategoryActivity category = next(SearchCategoryActivity.class);
		ListView categories = category.getListActivityInterface().getListView();
		// The test data has four categories. A word with no match empties the list and shows the
		// no-result text, and a partial word narrows it to the one category containing it.
		assertEquals(4, categories.getAdapter().getCount());
		EditText box = category.getListActivityInterface().getEditText();
		box.performClick();
		box.setText("該当なし");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(0, categories.getAdapter().getCount());
		assertEquals(View.VISIBLE, category.findViewById(R.id.no_search_textView).getVisibility());
		box.setText("シンポ");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(1, categories.getAdapter().getCount());
		assertEquals("シンポジウム", ((ContentsInfo) categories.getAdapter().getItem(0)).mContentsName);
		settle();
		shadowOf(categories).performItemClick(0);
		talks(1);

		// By chair: the kana index, then a person's page with roles and bookmark
		top.findViewById(R.id.top_btn_chair).performClick();
		SearchDoctorActivity doctors = next(SearchDoctorActivity.class);
		assertEquals(View.VISIBLE, doctors.findViewById(R.id.listViewIndex).getVisibility());
		ListView people = doctors.getListActivityInterface().getListView();
		String name = ((PersonInfo) people.getAdapter().getItem(1)).mPersonName;
		shadowOf(people).performItemClick(1);
		SearchListAuthorActivity person = next(SearchListAuthorActivity.class);
		ListView roles = (ListView) person.findViewById(R.id.search_listView);
		Set<Integer> kinds = new HashSet<Integer>();
		int host = -1, presenter = -1;
		// Collects every role kind on the page and remembers the first row of the host kind and of
		// the presenter kind. A missing kind leaves -1, and the click on that row then fails.
		for (int i = 0; i < roles.getAdapter().getCount(); i++) {
			int kind = ((SearchAuthorData) roles.getAdapter().getItem(i)).mSerachType;
			kinds.add(kind);
			if (kind == SearchListAuthorActivity.type_host && host < 0) host = i;
			if (kind == SearchListAuthorActivity.type_presenter && presenter < 0) presenter = i;
		}
		// Kinds 0 to 3 must all appear, so the chosen person holds every role.
		assertTrue(kinds.containsAll(Arrays.asList(0, 1, 2, 3)));
		shadowOf(roles).performItemClick(host);
		talks(11);
		shadowOf(roles).performItemClick(presenter);
		next(DetailActivity.class);
		person.findViewById(R.id.tglBtnBookmark).performClick();
		// Each click toggles the stored flag, read back through the database manager: 1 after the
		// first click, 0 after the second.
		assertEquals(1, ((SocietyApplication) app).getDatabaseManager().selectPersonBookmark(name, false).get(0).bookmarked);
		person.findViewById(R.id.tglBtnBookmark).performClick(); // and off again
		assertEquals(0, ((SocietyApplication) app).getDatabaseManager().selectPersonBookmark(name, false).get(0).bookmarked);

		// By keyword: the abstract page's keyword link lists the talks with that keyword
		top.findViewById(R.id.top_btn_searchMain).performClick();
		SearchListExpandActivity search = next(SearchListExpandActivity.class);
		search.findViewById(R.id.dialogView).performClick();
		SearchJobTest.search(search, "内視鏡");
		ExpandableListView hits = (ExpandableListView) search.findViewById(R.id.list_person);
		// The talk is read from group 1 of the adapter, the abstracts found for the keyword,
		// before that group is expanded and its first child opened.
		AbstractBasicData talk = ((SearchBasicData) hits.getExpandableListAdapter().getChild(1, 0)).mAbstractData;
		hits.expandGroup(1);
		hits.performItemClick(null, hits.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
		WebView page = ((WebViewLayout) next(DetailActivity.class).findViewById(R.id.WebViewIntroduction)).getWebView();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ConferenceDB.").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// The talk's first keyword, and then every talk that has it in any of its three keyword
		// columns, together give the set the keyword list must show.
		Cursor c = db.rawQuery("SELECT AbstractKeyword1 FROM tblMain WHERE No = ?", new String[] { String.valueOf(talk.mAbstractNo) });
		c.moveToNext();
		String keyword = c.getString(0);
		Set<Integer> withKeyword = new HashSet<Integer>();
		c = db.rawQuery("SELECT No FROM tblMain WHERE ? IN (AbstractKeyword1, AbstractKeyword2, AbstractKeyword3)", new String[] { keyword });
		while (c.moveToNext()) withKeyword.add(c.getInt(0));
		db.close();
		// The page links the keyword to the JavaScript function KeyWord_1, and the test then calls
		// it through the bridge as the page would.
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("KeyWord_1();\">" + keyword + "</a>"));
		((DetailActivity.KeyWordLink1) shadowOf(page).getJavascriptInterface("keyword1_link_js")).KeyWord_1();
		settle();
		// the talk's session has a memo: a row's memo button opens the editor with it
		((SocietyApplication) app).getDatabaseManager().updateMemoAtNo(talk.mSessionNo, "session note", "2019/06/01 10:00:00", 1);
		ListView list = (ListView) next(SearchKeywordActivity.class).findViewById(R.id.Sub_ListView);
		Set<Integer> listed = new HashSet<Integer>();
		// header keeps the index of the latest session row, so each talk's memo button is that of
		// the session above it. Only the chosen talk's session is clicked.
		for (int i = 0, header = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			if (!(row instanceof AbstractBasicData)) { // a session's header row, with its memo button
				header = i;
				continue;
			}
			listed.add(((AbstractBasicData) row).mAbstractNo);
			if (((AbstractBasicData) row).mAbstractNo == talk.mAbstractNo)
				list.getAdapter().getView(header, null, list).findViewById(R.id.session_sublist_memo).performClick();
		}
		// The list must hold exactly the talks from the query, no more and no fewer.
		assertEquals(withKeyword, listed);
		MemoEditActivity memo = next(MemoEditActivity.class);
		assertEquals("session note", ((EditText) memo.findViewById(R.id.editMemo)).getText().toString());

		// By room: the map's room list
		top.findViewById(R.id.top_btn_map).performClick();
		next(MapActivity.class).findViewById(R.id.btn_google_map).performClick();
		ListView rooms = (ListView) next(MapListActivity.class).findViewById(R.id.pdfList);
		// Row 1 is the second room, and clicking it passes the room number 2 as
		// INTENT_SEARCH_TEXT.
		assertEquals("第2会場 国際会議室", rooms.getAdapter().getItem(1));
		shadowOf(rooms).performItemClick(1);
		assertEquals(2, shadowOf(app).peekNextStartedActivity().getIntExtra("INTENT_SEARCH_TEXT", 0));
		talks(10);
	}
}
