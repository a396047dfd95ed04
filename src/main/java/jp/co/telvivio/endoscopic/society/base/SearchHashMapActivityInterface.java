package jp.co.telvivio.endoscopic.society.base;

import android.widget.EditText;

/**
 * A sectioned list screen with a search box: the EditText and the hint shown in it.
 */
public interface SearchHashMapActivityInterface<TKey, TValue> extends HashMapActivityInterface<TKey, TValue> {
	EditText getEditText();

	String getSearchHint();
}
