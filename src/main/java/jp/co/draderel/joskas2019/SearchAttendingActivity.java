/*
 * Runs the attendee search screen: the search text is checked and turned into terms, and the title
 * hit count and no-result message are updated to match the list that getDatabase() returns.
 * Tapping a row sends that AttendingCategoryList entry, with its title and number, to
 * SearchSubListExpandAnimeActivity under search type 3. The layout, hint and title switch between
 * Japanese and English resources by the language value, where 0 selects Japanese.
 */
package jp.co.draderel.joskas2019;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.adapter.SearchAttendingAdapter;
import jp.co.telvivio.endoscopic.society.base.SearchListActivityInterface;
import jp.co.telvivio.endoscopic.society.base.SectionListInterface;
import jp.co.telvivio.endoscopic.society.database.AttendingCategoryList;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

/**
 * 参加者表示Activity
 *
 */
public class SearchAttendingActivity extends SearchListActivity<AttendingCategoryList>{
	/**
	 * Tab bar helper for this screen, created anew in each onStart.
	 */
	private TabBarHelper  mTabBarHelper           = null;

	private AdapterView.OnItemClickListener listenerListClicked = new AdapterView.OnItemClickListener() {
	  // Opens the sub-list screen for the tapped attendee category.
	  @Override
	  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
 		//参加者選択画面へ画面遷移
  	    // クリックされたアイテムを取得
  	    AttendingCategoryList	data = (AttendingCategoryList) parent.getAdapter().getItem(position);
  			
  		AttendingCategoryList listdata = (AttendingCategoryList) data;
  		Intent intent = new Intent(view.getContext(), SearchSubListExpandAnimeActivity.class);

  	    //インテントに詳細表示画面の情報を設定
  	    intent.putExtra("INTENT_SEARCH_ARRAY", listdata);
  	    // The whole item goes into the intent alongside its title and number; putExtra accepts it
  	    // only because the type is Serializable or Parcelable.
  	    intent.putExtra("INTENT_SEARCH_TEXT", listdata.mContentsTitle);
    	intent.putExtra("INTENT_SEARCH_NO", listdata.mContentsNo);
    	// Search type 3 marks the request as coming from the attendee search.
    	intent.putExtra("INTENT_SEARCH_TYPE", 3);
  	    startActivityForResult(intent, 0);	
	  }
	};
	
    //アクティビティが生成された時
    @Override
    public void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
		// アプリの終了初期化
		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", MODE_PRIVATE);
		// Resets the ACTIVITY_END flag to false in the private preferences file, written
		// synchronously by commit().
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();
		
        TextView textTitle = (TextView)findViewById(R.id.title_bar);
    	// 言語ファイルによるラベル切替
    	int lang = LanguageManager.getLanguage(this.getBaseContext());
    	// Title text is the Japanese resource for language 0 and the _EN resource otherwise;
    	// getDatabase() later appends a hit count.
    	if(lang == 0){
    		textTitle.setText(R.string.TITLE_ATTENDING2);
    	}else{
    		textTitle.setText(R.string.TITLE_ATTENDING2_EN);
    	}

  		// リスト選択時の処理を実装
  		ListView listView = getListActivityInterface().getListView();
          // Row clicks are handled by listenerListClicked, which opens the sub-list screen.
          listView.setOnItemClickListener(listenerListClicked);

    }

	@Override
	protected SectionListInterface<AttendingCategoryList> createSectionListInterface() {
		return null;
	}

	
	@Override
	public void onStart() {
	        super.onStart();
	    // Records this screen's name in the static field on TopActivity whenever it becomes
	    // visible.
	    TopActivity.mActivetiyName = "SerchAttending";
	        
	        mTabBarHelper     = new TabBarHelper(this);

	        AnalyticsManager.sendView("Attending Search View",this);
	}

	@Override
	protected SearchListActivityInterface<AttendingCategoryList> createSearchListActivityInterface() {
		return new SearchListActivityInterface<AttendingCategoryList>() {

			@Override
			public ListView getListView() {
				return (ListView) findViewById(R.id.search_listView);
			}

			@Override
			public EditText getEditText() {
				return (EditText) findViewById(R.id.search_editText);
			}

			@Override
			public String getSearchHint() {
		    	// 言語ファイルによるラベル切替
		    	int lang = LanguageManager.getLanguage(getBaseContext());
		    	if(lang == 0){
		        	return getString(R.string.PLACEHOLDER_ATTENDING);
		    	}else{
		        	return getString(R.string.PLACEHOLDER_ATTENDING_EN);
		    	}
			}

			@Override
			public ArrayList<AttendingCategoryList> getDatabase() {
				// 検索結果を初期化
				ArrayList<AttendingCategoryList> listAuthor = new ArrayList<AttendingCategoryList>();
				// 言語判定
				int lang = LanguageManager.getLanguage(getBaseContext());
				
				// 参加者検索のリストアップ
				String searchString = getListActivityInterface().getEditText().getText().toString();
				// Hit count shown in the title; it stays 0 unless the final branch sets it from
				// the list size.
				int listcount = 0;
				listAuthor = new ArrayList<AttendingCategoryList>();
				ArrayList<String> stringArray = null;

				// 検索キーワードのチェック
		    	if(searchString.length() == 0){
					//リスト初期化
					listAuthor = new ArrayList<AttendingCategoryList>();
					// Empty input returns a fresh empty list at once, leaving the title and
					// no-result view as they were.
					return listAuthor;
		    	} else if (searchString.equals("　") || searchString.equals("　")   ){
		    		// 何もかかない
					// 文字列の差し替え
		    		TextView noResultView = (TextView)findViewById(R.id.no_search_textView);
			    	if(lang == 0){
			        	noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT));
			    	}else{
			        	noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT_EN));
			    	}

					// 検索結果が0件のとき
			    	noResultView.setVisibility((listAuthor.size() == 0) ? View.VISIBLE : View.INVISIBLE);
					// The list here was just created empty, so the no-result view is made visible,
					// and the title below shows a count of 0.
					listcount = 0;
				}else {
			    	stringArray= StringConverter.convertStringToSearchArray(searchString, false, false);
					// A null term list ends the search early with zero hits. The title and
					// no-result message are set here because this path returns before the shared
					// code at the end.
					if(stringArray == null){
				    	//リスト初期化
						listAuthor = new ArrayList<AttendingCategoryList>();
						listcount = listAuthor.size();

						TextView textTitle = (TextView)findViewById(R.id.title_bar);
				    	if(lang == 0){
					        textTitle.setText(getString(R.string.TITLE_ATTENDING2) + "(" + listcount + getString(R.string.SERCHI_HIT));
				    	}else{
					        textTitle.setText(getString(R.string.TITLE_ATTENDING2_EN) + "(" + listcount + getString(R.string.SERCHI_HIT_EN));
				    	}

						//言語の判定
						TextView noResultView = (TextView)findViewById(R.id.no_search_textView);
				    	if(lang == 0){
				        	noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT));
				    	}else{
				        	noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT_EN));
				    	}

						// 検索結果が0件のとき
				    	noResultView.setVisibility((listAuthor.size() == 0) ? View.VISIBLE : View.INVISIBLE);
						return listAuthor;
						
					}
					if(lang==0){
						((SocietyApplication) getApplication()).getDatabaseManager();
						SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						SettingsActivity.setting_select(sharedPreferences);
					}else{
						((SocietyApplication) getApplication()).getDatabaseManagerEn();
						SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						SettingsActivity.setting_select(sharedPreferences);
					}
					listcount = listAuthor.size();
					
				}
				
				// 日本語のタイトルの差し替え
				TextView textTitle = (TextView)findViewById(R.id.title_bar);
		    	// The title becomes the base title, "(", the count and the hit suffix resource.
		    	// With no hits that is the base title followed by "(0" and the suffix.
		    	if(lang == 0){
			        textTitle.setText(getString(R.string.TITLE_ATTENDING2) + "(" + listcount + getString(R.string.SERCHI_HIT));
		    	}else{
			        textTitle.setText(getString(R.string.TITLE_ATTENDING2_EN) + "(" + listcount + getString(R.string.SERCHI_HIT_EN));
		    	}
				//言語の判定
				TextView noResultView = (TextView)findViewById(R.id.no_search_textView);
		    	if(lang == 0){
		        	noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT));
		    	}else{
		        	noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT_EN));
		    	}

				// 検索結果が0件のとき
		    	noResultView.setVisibility((listAuthor.size() == 0) ? View.VISIBLE : View.INVISIBLE);
				// The no-result view is visible exactly when the returned list is empty.
				return listAuthor;
			}

			@Override
			public ListAdapter createListAdapter(ArrayList<AttendingCategoryList> listData) {
				// Rows use SearchAttendingAdapter with the attending_list_item layout over the
				// returned entries.
				SearchAttendingAdapter adapter = new SearchAttendingAdapter(SearchAttendingActivity.this, R.layout.attending_list_item, listData.toArray(new AttendingCategoryList[]{}));
				return adapter;
			}

			@Override
			public int getLayoutID() {
				// レイアウトの切り替え
		    	int lang = LanguageManager.getLanguage(getBaseContext());
		    	// Layout 0 selects search_root; any other language value selects search_root_en.
		    	if(lang == 0){
		        	return R.layout.search_root;
		    	}else{
		        	return R.layout.search_root_en;
		    	}
			}
		};
	}
}
