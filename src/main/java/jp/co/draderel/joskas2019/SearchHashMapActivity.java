/*
 * Adds a search box to the hash-map list activities. A subclass supplies its interface through
 * createSearchListActivityInterface, and the final createListActivityInterface passes that
 * interface to BaseHashMapActivity. After super.onCreate, the interface provides the edit box,
 * whose hint is set and editor listener attached. Submitting a search requests a list update only
 * when the text differs from mPreSearchWord, which then keeps the submitted text for
 * getPreSearchWord.
 */
package jp.co.draderel.joskas2019;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import jp.co.telvivio.endoscopic.society.base.BaseHashMapActivity;
import jp.co.telvivio.endoscopic.society.base.HashMapActivityInterface;
import jp.co.telvivio.endoscopic.society.base.SearchHashMapActivityInterface;

public abstract class SearchHashMapActivity<TKey, TValue>  extends BaseHashMapActivity<TKey, TValue> {

	private String mPreSearchWord = "";
	// 検索用エディットテキスト
	private EditText mEditTextSearch = null;

	// キーボード上の「閉じる」
	TextView.OnEditorActionListener editListener = new TextView.OnEditorActionListener() {

		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only action ids 3 and 0 are handled; for any other action, returning false leaves
			// the edit box to its default handling.
			if(actionId == 3 || actionId == 0) {

				String searchText = v.getText().toString();
				// Submitting the same text again is consumed without a new update, and the
				// keyboard stays open.
				if(mPreSearchWord.equals(searchText)) {
					return true;
				}

				requireUpdate(true);
				// ソフトキーボードを閉じる
		        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),	0);
				// 検索文字保持
		        mPreSearchWord = searchText;
				return true;
			}
			return false;
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		SearchHashMapActivityInterface<TKey, TValue> listActivityInterface = getListActivityInterface();
		// A null interface leaves mEditTextSearch null, which onPause checks before hiding the
		// keyboard.
		if(listActivityInterface != null) {
			mEditTextSearch = listActivityInterface.getEditText();

			// ヒント設定
			mEditTextSearch.setHint(listActivityInterface.getSearchHint());

			// イベント登録
			mEditTextSearch.setOnEditorActionListener(editListener);
		}
		
	}

	// オーバーライド
	// アクティビティ離脱時の処理
	@Override
	protected void onPause() {
		super.onPause();
		
		// ソフトキーボードを隠す
		if(mEditTextSearch != null) {
			InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(mEditTextSearch.getWindowToken(), 0);
		}
	}

	public String getPreSearchWord() {
		return mPreSearchWord;
	}
	
	public SearchHashMapActivityInterface<TKey, TValue> getListActivityInterface() {
		// The cast holds only if the subclass returned a SearchHashMapActivityInterface; any other
		// implementation fails here at runtime.
		return (SearchHashMapActivityInterface<TKey, TValue>)super.getListActivityInterface();
	}

	protected abstract HashMapActivityInterface<TKey, TValue> createSearchListActivityInterface();

	@Override
	protected final HashMapActivityInterface<TKey, TValue> createListActivityInterface() {
		return createSearchListActivityInterface();
	}
}
