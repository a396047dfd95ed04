/*
 * Runs a text search over person records and lists the hits; tapping a hit opens SearchSubActivity
 * with that record. The anonymous interface from createSearchListActivityInterface gives the base
 * list class the layout, list view, edit text, hint, result list and adapter. The language setting
 * (0 or any other value) picks the Japanese or English layout, strings and database manager in
 * every method. getDatabase also rewrites the title bar with the hit count and sets the no-result
 * label as side effects, so it needs the search layout's views to already be present.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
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
import jp.co.telvivio.endoscopic.society.adapter.SearchNameAdapter;
import jp.co.telvivio.endoscopic.society.base.SearchListActivityInterface;
import jp.co.telvivio.endoscopic.society.base.SectionListInterface;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.PersonInfo;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

/** 著者検索リスト表示クラス */
public class SearchAuthorActivity extends SearchListActivity<PersonInfo> {

	// タブパーヘルパー
	private TabBarHelper mTabBarHelper = null;

	/** リスト選択 */
	private AdapterView.OnItemClickListener listenerListClicked = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Reads the record through the list's own adapter, so the position maps into the array
			// that createListAdapter built from the last result list.
			PersonInfo data = (PersonInfo) parent.getAdapter().getItem(position);
			// パラメータをセットして詳細のActivityを作成する
			Intent intent = new Intent(view.getContext(), SearchSubActivity.class);
			intent.putExtra("INTENT_SEARCH_ARRAY", data);
			intent.putExtra("INTENT_SEARCH_TEXT", data.mPersonName);
			intent.putExtra("INTENT_SEARCH_NO", data.mPersonNo);
			// Search type 2 marks this as an author search; the bookmark list sends 6 under the
			// same key.
			intent.putExtra("INTENT_SEARCH_TYPE", 2);

			startActivityForResult(intent, 0);
		}

	};

	/** Activiyが生成されたときのメッソド */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// SharedPreferencesを使う（PreferenceManager.getDefaultSharedPreferences(this)ではない）
		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE",
				Activity.MODE_PRIVATE);

		// データを書き込む
		SharedPreferences.Editor editor = settings.edit();
		// Resets the shared ACTIVITY_END flag in the private preferences file; commit writes it
		// synchronously before the screen finishes setting up.
		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();

		// タイトルの設定
		TextView textTitle = (TextView)this.findViewById(R.id.title_bar);
		// Language 0 selects the Japanese title; any other value falls to the English one.
		int lang = LanguageManager.getLanguage(getBaseContext());

		if (lang == 0) {
			textTitle.setText(R.string.TITLE_AUTHORSEARCH2);
		} else {
			textTitle.setText(R.string.TITLE_AUTHORSEARCH2_EN);
		}

		// The list view comes from the interface so it matches the id in the layout chosen by
		// getLayoutID.
		ListView listView = getListActivityInterface().getListView();

        // リスト選択時のリスナー設定
        listView.setOnItemClickListener(listenerListClicked);

		// タブバーを表示する
		mTabBarHelper = new TabBarHelper(this);
	}

	/*
	 *   画面が表示された時、タブバーを表示して画面表示を送信する
	 */
	@Override
	public void onStart() {
	 super.onStart();
	 // Records this screen's name in TopActivity's static field each time the screen becomes
	 // visible.
	 TopActivity.mActivetiyName="AuthorAct";
		// タブバーを表示する
	    mTabBarHelper = new TabBarHelper(this);
	    // Sent on every start, so returning from SearchSubActivity logs another view.
	    AnalyticsManager.sendView("Name Search View", this);
	}

	@Override
	protected SectionListInterface<PersonInfo> createSectionListInterface() {
		return null;
	}


	@Override
	protected SearchListActivityInterface<PersonInfo> createSearchListActivityInterface() {

		return new SearchListActivityInterface<PersonInfo>() {

			@Override
			public ListView getListView() {
				return (ListView)SearchAuthorActivity.this.findViewById(R.id.search_listView);
			}

			@Override
			public int getLayoutID() {
				int lang = LanguageManager.getLanguage(getBaseContext());
				if (lang == 0) {
					return R.layout.search_root;
				} else {
					return R.layout.search_root_en;
				}

			}

			@Override
			public ArrayList<PersonInfo> getDatabase() {
				ArrayList<PersonInfo> listAuthor = new ArrayList<PersonInfo>();
				int lang = LanguageManager.getLanguage(getBaseContext());
				// The query is read live from the edit text on each call, not cached.
				String searchString = SearchAuthorActivity.this.getListActivityInterface().getEditText().getText().toString();
				TextView noResultView;
				ArrayList<String> searchArray = new ArrayList<String>();
				int listcount = 0;
				// テキストが設定されていないにゃらゼロを返す
				if(0 == searchString.length()){
					// Empty text returns a fresh empty list early, leaving the title and the
					// no-result label unchanged.
					return new ArrayList<PersonInfo>();
				}else if(searchString.equals("　") || searchString.equals("　")) {
					// 全角文字しか入力されていないにゃらゼロ件とする
					noResultView = (TextView)SearchAuthorActivity.this.findViewById(R.id.no_search_textView);
					if (lang == 0) {
						noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT));
					} else {
						noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT_EN));
					}
					// listAuthor is still the empty list here, so the label is always made
					// visible; control then falls through and the title shows a count of 0.
					noResultView.setVisibility((listAuthor.size() == 0) ? View.VISIBLE : View.INVISIBLE);
					listcount = 0;
				} else {
					// 語を分解する
					searchArray = StringConverter.convertStringToSearchArray(searchString, false, false);
					if(searchArray == null)
					{
						// 語を分解できなかった
						searchArray = new ArrayList<String>();
						noResultView = (TextView)SearchAuthorActivity.this.findViewById(R.id.no_search_textView);
						if (lang == 0) {
							if(listAuthor != null)
							{
								noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT));
							}else
							{
								noResultView.setText(getString(R.string.TITLE_SQL_ERR_LARGE));
							}
						} else {
							if(listAuthor != null)
							{
								noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT_EN));
							}else {
								noResultView.setText(getString(R.string.TITLE_SQL_ERR_LARGE_EN));
							}
						}
						if(listAuthor == null)
						{
							listAuthor = new ArrayList<PersonInfo>();
						}
						noResultView.setVisibility((listAuthor.size() == 0) ? View.VISIBLE : View.INVISIBLE);

						// Returns early with an empty list, so the title keeps its previous count.
						return listAuthor;
					}
					// 言語区分ごとに分岐
					if (lang == 0) {
						DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
						SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						// The filter values read from the default preferences are passed with the
						// terms, so settings changes affect the hits.
						ArrayList<Integer> _select = SettingsActivity.setting_select(sharedPreferences);
						listAuthor = dbManager.selectPersonLikeSearchText(searchArray, false, _select);
					} else {
						DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
						SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						ArrayList<Integer> _select = SettingsActivity.setting_select(sharedPreferences);
						listAuthor = dbManager.selectPersonLikeSearchText(searchArray, false, _select);
					}
					if(listAuthor != null)
					{
						// A null result from the database leaves listcount at 0.
						listcount = listAuthor.size();
					}
				}

				// 画面Viewタイトルに付与
				TextView textTitle = (TextView)SearchAuthorActivity.this.findViewById(R.id.title_bar);

				if (lang == 0) {
					if(listAuthor != null)
					{
						// The count is appended to the title, e.g. 3 hits gives the title text,
						// "(", 3, then the hit suffix string.
						textTitle.setText(getString(R.string.TITLE_AUTHORSEARCH2) + "(" + listcount + getString(R.string.SERCHI_HIT));
					}
				} else {
					if(listAuthor != null)
					{
						textTitle.setText(getString(R.string.TITLE_AUTHORSEARCH2_EN) + "(" + listcount + getString(R.string.SERCHI_HIT_EN));
					}
				}

				noResultView = (TextView)SearchAuthorActivity.this.findViewById(R.id.no_search_textView);

				if (lang == 0) {
					if(listAuthor != null)
					{
						noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT));
					}else
					{
						// A null database result shows the SQL error text instead of the no-result
						// text.
						noResultView.setText(getString(R.string.TITLE_SQL_ERR_LARGE));
					}
				} else {
					if(listAuthor != null)
					{
						noResultView.setText(getString(R.string.VIEW_SEARCH_NO_RESULT_EN));
					}else
					{
						noResultView.setText(getString(R.string.TITLE_SQL_ERR_LARGE_EN));
					}
				}
				if(listAuthor == null)
				{
					// Null is replaced by an empty list so the caller always gets a non-null list
					// and the label shows.
					listAuthor = new ArrayList<PersonInfo>();
				}
				noResultView.setVisibility((listAuthor.size() == 0) ? View.VISIBLE : View.INVISIBLE);

				return listAuthor;
			}

			@Override
			public ListAdapter createListAdapter(ArrayList<PersonInfo> listData) {
				// The adapter gets an array copy of the list, built with the PersonInfo element
				// type.
				SearchNameAdapter adapter = new SearchNameAdapter(SearchAuthorActivity.this, R.layout.info_list_item, listData.toArray(new PersonInfo[0]));
				return adapter;
			}

			/** 編集テキストを取得する
			 *
			 * @return	EdiText
			 */
			@Override
			public EditText getEditText() {
				return (EditText)findViewById(R.id.search_editText);
			}

			/** 編集テキストのヒントを返す
			 *
			 * @return	ヒントの文字列
			 */
			@Override
			public String getSearchHint() {
				int lang = LanguageManager.getLanguage(getBaseContext());
				if (lang == 0) {
					return getString(R.string.PLACEHOLDER_AUTHOR);
				} else {
					return getString(R.string.PLACEHOLDER_AUTHOR_EN);
				}
			}
		};
	}
}
