/*
 * Drives the keyword search screen. search types a word, submits it, and returns each result
 * group's title after checking that it ends with its row count. tapFirst expands a group, clicks
 * its first row, and returns the intent that click started without removing it, so next then takes
 * that screen. The test checks several things in turn. These are the groups found for several
 * words, the screen and extras each group's rows lead to, the empty-result message, and the
 * history of abstracts read.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.SearchBasicData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchJobTest extends AppTestCase {

	/** Runs the search for a word as the keyboard's search key does; returns the group titles. */
	static List<String> search(SearchListExpandActivity s, String word) {
		EditText box = (EditText) s.findViewById(R.id.search_editText);
		box.setText(word);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ExpandableListAdapter a = ((ExpandableListView) s.findViewById(R.id.list_person)).getExpandableListAdapter();
		List<String> titles = new ArrayList<String>();
		for (int g = 0; g < a.getGroupCount(); g++) {
			String t = (String) a.getGroup(g);
			// A group title is its name, a space and its row count in brackets, so a group of 3
			// rows reads "name (3)"; the check fails if the shown count differs from the group's
			// children.
			assertEquals(t, " (" + a.getChildrenCount(g) + ")", t.substring(t.indexOf(" (")));
			titles.add(t.substring(0, t.indexOf(" (")));
		}
		return titles;
	}

	/** Taps the first row of a group; returns the intent of the screen it started. */
	Intent tapFirst(SearchListExpandActivity s, int group) {
		ExpandableListView list = (ExpandableListView) s.findViewById(R.id.list_person);
		list.expandGroup(group);
		// The child's packed position is turned into a flat list position, which counts group
		// headers and expanded children, as performItemClick needs.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
		// Peeking leaves the intent queued, so the caller's next call can still take the started
		// screen.
		Intent i = shadowOf(app).peekNextStartedActivity();
		assertTrue(i != null);
		return i;
	}

	@Test
	public void searchListsHitsByGroupAndRowsOpenTheirScreensAndHistory() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		top.findViewById(R.id.top_btn_searchMain).performClick();
		SearchListExpandActivity s = next(SearchListExpandActivity.class);
		s.findViewById(R.id.dialogView).performClick(); // the first-run guide
		s.findViewById(R.id.btn_History).performClick(); // nothing read yet
		assertEquals(View.VISIBLE, s.findViewById(R.id.no_result).getVisibility());
		s.findViewById(R.id.btn_Search).performClick();

		assertEquals(Arrays.asList("演者"), search(s, "山田"));
		tapFirst(s, 0);
		Activity person = next(SearchListAuthorActivity.class);
		assertEquals("山田 太郎", person.getIntent().getStringExtra("AUTHORNAME"));
		person.findViewById(R.id.tabButton5).performClick(); // tab 104
		next(SearchListExpandActivity.class);

		assertEquals(Arrays.asList("セッション", "カテゴリー"), search(s, "シンポジウム"));
		Intent session = tapFirst(s, 0);
		// Session rows open the talks list with search type 11, category rows with type 1 and the
		// category name as search text, and affiliation rows with type 3.
		assertEquals(11, session.getIntExtra("INTENT_SEARCH_TYPE", 0));
		next(SearchSubListExpandAnimeActivity.class);
		Intent category = tapFirst(s, 1);
		assertEquals(1, category.getIntExtra("INTENT_SEARCH_TYPE", 0));
		assertEquals("シンポジウム", category.getStringExtra("INTENT_SEARCH_TEXT"));
		next(SearchSubListExpandAnimeActivity.class);

		assertEquals(Arrays.asList("所属", "演題", "抄録本文", "展示企業"), search(s, "内視鏡"));
		Intent affiliation = tapFirst(s, 0);
		assertEquals(3, affiliation.getIntExtra("INTENT_SEARCH_TYPE", 0));
		next(SearchSubListExpandAnimeActivity.class);
		tapFirst(s, 3);
		next(DetailExhibitorActivity.class);
		tapFirst(s, 2);
		next(DetailActivity.class);
		// Child 0 of group 1, the 演題 group, is kept to compare with the history entry later.
		AbstractBasicData read = ((SearchBasicData) ((ExpandableListView) s.findViewById(R.id.list_person))
				.getExpandableListAdapter().getChild(1, 0)).mAbstractData;
		tapFirst(s, 1);
		next(DetailActivity.class);

		// A word with no hits gives no groups and shows the no_result view.
		assertEquals(new ArrayList<String>(), search(s, "該当なしの語"));
		assertEquals(View.VISIBLE, s.findViewById(R.id.no_result).getVisibility());

		s.findViewById(R.id.btn_History).performClick();
		ListView history = (ListView) s.findViewById(R.id.list_history);
		// Switching to history hides no_result because an abstract has been read by now.
		assertEquals(View.GONE, s.findViewById(R.id.no_result).getVisibility());
		assertEquals(1, history.getAdapter().getCount()); // both rows were the same abstract
		assertEquals(read.mAbstractNo, ((AbstractBasicData) history.getAdapter().getItem(0)).mAbstractNo);
		shadowOf(history).performItemClick(0);
		next(DetailActivity.class);
	}
}
