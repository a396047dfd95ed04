/*
 * Lists walk map areas and opens a keyword search for the tapped area. The title text and root
 * layout follow the current language. The search box starts with input type 0, so focusing it
 * shows no keyboard, and a tap enables text input and opens the keyboard 200 ms later. getDatabase
 * loads the area list from the database for the current language and shows the no-results view
 * when the list is empty. A row tap starts SearchSubListExpandAnimeActivity with the area's name
 * and number and search type 1.
 */
package jp.co.draderel.joskas2019;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.adapter.MapSelectListAdapter;
import jp.co.telvivio.endoscopic.society.base.SearchListActivityInterface;
import jp.co.telvivio.endoscopic.society.base.SectionListInterface;
import jp.co.telvivio.endoscopic.society.database.AttendingCategoryList;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.WalkMapAreaData;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

public class SearchMapActivity extends SearchListActivity<WalkMapAreaData>
{
	private TabBarHelper		mTabBarHelper	= null;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

        TextView			textTitle	= ( TextView )findViewById(R.id.title_bar);
        int					lang;
        
    	lang = LanguageManager.getLanguage(getBaseContext());

    	// Language code 0 gets the TITLE_CATEGORY2 text, and any other code gets the _EN variant.
    	if(lang == 0){                   /// 日本語
            textTitle.setText(R.string.TITLE_CATEGORY2);
        }else{   /// 英語
            textTitle.setText(R.string.TITLE_CATEGORY2_EN);
        }
		
		ListView list = (ListView)getListActivityInterface().getListView();
		list.setOnItemClickListener( listenerListClicked );

		// Input type 0 keeps the box from taking typed input until a tap sets a text type below.
		getListActivityInterface().getEditText().setInputType(0);
		EditText  editText = (EditText)findViewById(R.id.search_editText);
		// Hides the keyboard on every focus change, whether focus is gained or lost, so focusing
		// alone never leaves it open.
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			public void onFocusChange(View v, boolean hasFocus) {
				//テキストを入力するためのViewにフォーカスがあたったとき
				//キーボードを閉じる
				InputMethodManager inputMethodManager =
						(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}});

		editText.setOnClickListener(new View.OnClickListener() {
			private View mView;
			
			public void onClick(View view) {
				// Each tap posts a task to the view that enables input and opens the keyboard 200 ms
				// later, on the UI thread. mView is assigned after scheduling, so the first tap opens it only
				// because the delay usually outlasts that assignment.
				view.postDelayed(new Runnable(){
					@Override
					public void run() {
						if(mView!=null){
							//Viewに入力可能を設定する
							((EditText)mView).setInputType(InputType.TYPE_CLASS_TEXT);
							//キーボードを出す
							((InputMethodManager)  
									mView.getContext().  
									getSystemService(Context.INPUT_METHOD_SERVICE) ).  
									toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);  
						}
					}
				}, 200);
				mView = view;
			}

        });
	}

	@Override
	protected SectionListInterface< WalkMapAreaData > createSectionListInterface()
	{
		// No section grouping is supplied for this list.
		return null;
	}

    @Override
    protected SearchListActivityInterface< WalkMapAreaData > createSearchListActivityInterface()
	{
		return new SearchListActivityInterface< WalkMapAreaData >() {
			@Override
			public EditText getEditText()
			{
				return ( EditText )findViewById( R.id.search_editText );
			}
			
			@Override
			public String getSearchHint()
			{
				return getString( R.string.PLACEHOLDER_CATEGORY );
			}
			
			@Override
			public
			ListView getListView()
			{
				return ( ListView )findViewById( R.id.search_listView );
			}

			@Override
			public
			int getLayoutID()
			{
				int	lang;
		        
		    	lang = LanguageManager.getLanguage(getBaseContext());

		    	// Language code 0 uses search_category_root, and any other code uses the _en
		    	// layout.
		    	if(lang == 0){                   /// 日本語
		    		return R.layout.search_category_root;
		        }else{   /// 英語
		        	return R.layout.search_category_root_en;
		        }
			}

			@Override
			public
			ArrayList< WalkMapAreaData > getDatabase()
			{
				DatabaseManager				dbManager;
				DatabaseManagerEn			dbManagerEn;
				ArrayList<WalkMapAreaData>	listData;
				boolean						searchString = false;
				int							lang;
		        
				String	searchText = getListActivityInterface().getEditText().getText().toString();

				// searchString becomes true only when the box holds text and the converter returns
				// a non-empty list. An empty box, a null result or an empty list all leave it
				// false.
				if (searchText.length() > 0) {
					ArrayList<String> list;
		        	list = StringConverter.convertStringToSearchArray(searchText, false, false);
		        	if (list == null)
		            	searchString = false;
		        	else if (list.size() > 0) {
		        		searchString = true;
		        	} else
		            	searchString = false;
		        }

	        	lang = LanguageManager.getLanguage(getApplicationContext());
		    	
		    	// Both managers come from the application object. Which one is used depends on the
		    	// language code, read here from the application context.
		    	if ( lang == 0 ) {
					dbManager = (( SocietyApplication )getApplication()).getDatabaseManager();
					if (searchString)
						listData = dbManager.selectAllWalkMapAreaDatas();
					else
						listData = dbManager.selectAllWalkMapAreaDatas();
				} else {
					dbManagerEn = (( SocietyApplication )getApplication()).getDatabaseManagerEn();
					if (searchString)
						listData = dbManagerEn.selectAllWalkMapAreaDatas();
					else
						listData = dbManagerEn.selectAllWalkMapAreaDatas();
				}
				
				View	empty = findViewById(R.id.no_search_textView);
				
				// INVISIBLE keeps the no-results view's space in the layout. For example, 0 areas
				// shows the view and 3 areas hide it.
				empty.setVisibility( listData.size() == 0 ? View.VISIBLE : View.INVISIBLE );

				return listData;
			}
			
			@Override
			public
			ListAdapter createListAdapter( ArrayList< WalkMapAreaData > listData )
			{
				// Areas are copied into an array for the adapter, one walk_list_item row each.
				MapSelectListAdapter adapter = new MapSelectListAdapter(SearchMapActivity.this, R.layout.walk_list_item, listData.toArray( new WalkMapAreaData[ 0 ] ));
				return adapter;
			}
		};
	}

	private AdapterView.OnItemClickListener	listenerListClicked = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick( AdapterView< ? > parent, View view, int position, long id )
		{
			final WalkMapAreaData data = ( WalkMapAreaData )parent.getAdapter().getItem(position);
			final Intent                       intent;
			
			// The area name is sent both as the search text and as the title, along with the area
			// number and search type 1. The request code is 0.
			intent = new Intent(view.getContext(), SearchSubListExpandAnimeActivity.class);  /// 検索

			intent.putExtra("INTENT_SEARCH_TEXT", data.ereaName);
			intent.putExtra("INTENT_TITLE_TEXT", data.ereaName);
			intent.putExtra("INTENT_SEARCH_NO", data.ereaNo );
			
			intent.putExtra("INTENT_SEARCH_TYPE", 1);

			SearchMapActivity.this.startActivityForResult(intent, 0);
		}
	};

	

	@Override
	public void onStart()
	{
		super.onStart();

		// Records this screen's name in TopActivity's static field and builds a new tab bar helper
		// on each start.
		TopActivity.mActivetiyName = "CategoryAct";
		
		mTabBarHelper = new TabBarHelper( this );
	}
}
