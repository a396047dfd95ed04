package jp.co.telvivio.endoscopic.society.base;

import android.widget.EditText;

/**
 * A list screen with a search box: the EditText and the hint shown in it.
 */
public interface SearchListActivityInterface<TData> extends ArrayListActivityInterface<TData> {
	EditText getEditText();

	String getSearchHint();
}
