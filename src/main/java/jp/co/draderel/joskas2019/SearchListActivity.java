/*
 * Abstract list activity that adds a search box to BaseListActivity. onCreate takes the EditText
 * from the subclass's interface, sets its hint and listens for the search action. Submitting a
 * word that differs from the last one calls requireUpdate(true), hides the keyboard and remembers
 * the word, while submitting the same word again only consumes the event. The keyboard is also
 * hidden in onPause. Subclasses provide the interface through createSearchListActivityInterface.
 */
package jp.co.draderel.joskas2019;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import jp.co.telvivio.endoscopic.society.base.ArrayListActivityInterface;
import jp.co.telvivio.endoscopic.society.base.BaseListActivity;
import jp.co.telvivio.endoscopic.society.base.SearchListActivityInterface;

public abstract class SearchListActivity< TData > extends BaseListActivity< TData >
{
	/**
	 * Starts empty, so submitting an empty box before any search matches it and triggers no
	 * reload.
	 */
	private String		mPreSearchWord = "";
	private EditText	mEditTextSearch = null;

	@Override
	public
	void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		final SearchListActivityInterface< TData > activityInterface = getListActivityInterface();

		if ( activityInterface != null ) {
			// When an interface is present, getEditText must return a view, because it is used at
			// once.
			mEditTextSearch = activityInterface.getEditText();
			
			mEditTextSearch.setHint( activityInterface.getSearchHint() );
			
			mEditTextSearch.setOnEditorActionListener( editListener );
		}
	}
	
	@Override
	protected
	void onPause()
	{
		super.onPause();

		if ( mEditTextSearch != null ) {
			final InputMethodManager	imm = ( InputMethodManager )getSystemService( Context.INPUT_METHOD_SERVICE );
			
			imm.hideSoftInputFromWindow( mEditTextSearch.getWindowToken(), 0 );
		}
	}
	
	public String getPreSearchWord()
	{
		return mPreSearchWord;
	}
	
	@Override
	public
	SearchListActivityInterface< TData > getListActivityInterface()
	{
		// Subclasses must return a SearchListActivityInterface from
		// createSearchListActivityInterface, or this cast throws ClassCastException.
		return ( SearchListActivityInterface< TData > )super.getListActivityInterface();
	}
	
	TextView.OnEditorActionListener		editListener = new TextView.OnEditorActionListener() {
		@Override
		public
		boolean onEditorAction( TextView v, int actionId, KeyEvent event )
		{
			boolean handled = false;
			
			// IME_NULL also covers an Enter key press that carries no IME action.
			if ( actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL ) {
				final String searchText = v.getText().toString();
				
				if ( mPreSearchWord.equals( searchText ) ) {
					handled = true;
				} else {
					requireUpdate( true );
					
					final InputMethodManager	imm = ( InputMethodManager )getSystemService( Context.INPUT_METHOD_SERVICE );
					
					imm.hideSoftInputFromWindow( v.getWindowToken(), 0 );
					
					mPreSearchWord = searchText;
					
					handled = true;
				}
			}
			
			return handled;
		}
	};

	/**
	 * Final, so subclasses supply their interface only through the abstract hook below.
	 */
	@Override
	protected final
	ArrayListActivityInterface< TData > createListActivityInterface()
	{
		return createSearchListActivityInterface();
	}
	
	protected abstract ArrayListActivityInterface< TData > createSearchListActivityInterface();
}
