/*
 * Adds a search box to the hash-map list activity. After the parent's onCreate has built the list
 * interface, onCreate takes the EditText and hint from it and attaches an editor listener. When
 * the search or Enter action fires with text that differs from the last search, the listener calls
 * requireUpdate(true), hides the keyboard and records the new word; onPause also hides the
 * keyboard. Subclasses provide the interface through createSearchListActivityInterface, which
 * serves as the parent's createListActivityInterface, and getListActivityInterface casts it back.
 */
package jp.co.telvivio.endoscopic.society.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * リストビューと検索用のテキストボックスがついているもののベースクラス
 */
public abstract class SearchExhibitorBaseActivity<TKey, TValue> extends BaseHashMapActivity<TKey, TValue>{
	
	/**
	 * 前回の検索ワード
	 */
	private String mPreSearchWord = "";
	
	/**
	 * 検索用
	 */
	private EditText mEditTextSearch = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The parent's onCreate must run first, because it creates the interface that
        // getListActivityInterface returns below.
        super.onCreate(savedInstanceState);
		
        SearchHashMapActivityInterface<TKey, TValue> adp = getListActivityInterface();
        if (adp != null){
	        mEditTextSearch = adp.getEditText();
	        // When an interface is present, its getEditText must not return null here.
	        mEditTextSearch.setHint(adp.getSearchHint());
	         // 検索実行
	         mEditTextSearch.setOnEditorActionListener(editListener);
        }
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		// キーボードを閉じる
		if (mEditTextSearch != null)
		{
			 InputMethodManager inputMethodManager = 
		                (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		     inputMethodManager.hideSoftInputFromWindow(mEditTextSearch.getWindowToken(),0);
		}
	}
	
    public String getPreSearchWord(){
    	return mPreSearchWord;
    }
    
    @Override
    public SearchHashMapActivityInterface<TKey, TValue> getListActivityInterface(){
    	// This cast holds because createListActivityInterface below always returns the subclass's
    	// search interface.
    	return (SearchHashMapActivityInterface<TKey, TValue>)super.getListActivityInterface();
    }
    
	@Override
    protected SearchHashMapActivityInterface<TKey, TValue> createListActivityInterface(){
    	return createSearchListActivityInterface();
    }
    
    protected abstract SearchHashMapActivityInterface<TKey, TValue> createSearchListActivityInterface();	
	
	
	 /**
	  * エンターキーで検索を初めるアクションを定義
	  */
	 TextView.OnEditorActionListener editListener = new TextView.OnEditorActionListener() {

		 @Override
		 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	     
		 boolean result = false;
		 // IME_NULL is the action id an Enter key press delivers; for any other action the method
		 // returns false and the event is not consumed.
		 if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL ){
		 // EditViewから文字列を取得
		 String searchWord = v.getText().toString();
	     
		 // 検索文字列が変化しているとき以外は何もしない
		 if (mPreSearchWord.equals(searchWord)){
			 // An unchanged word consumes the event without reloading; since the previous word
			 // starts as "", pressing search with an empty box first does nothing.
			 result = true;
		 }else{
			 // データの更新
			 requireUpdate(true);
			 
			 // requireUpdate has already run at this point while mPreSearchWord still holds the
			 // old word, so getPreSearchWord during that reload returns the previous search.
			 InputMethodManager inputMethodManager = 
			 					(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			 inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),0);
			 // 検索ワードを変更
			 mPreSearchWord = searchWord;
			 result = true;
		 }
		 }
		 return result;
	 }
	};
}
