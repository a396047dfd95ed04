/*
 * Shows the categories loaded from the Japanese or English database, chosen by app language, and
 * opens a search result screen for the tapped category. The base search activity asks the
 * interface built here for the layout, list view, text field and data. getDatabase filters
 * categories by the words in the search field and shows or hides the no-result message. The search
 * field starts with input disabled and switches to text input shortly after it is clicked.
 */
package jp.co.draderel.joskas2019;

import android.content.Intent;
import android.content.SharedPreferences;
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
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.adapter.CategorySelectListAdapter;
import jp.co.telvivio.endoscopic.society.base.SearchListActivityInterface;
import jp.co.telvivio.endoscopic.society.base.SectionListInterface;
import jp.co.telvivio.endoscopic.society.database.ContentsInfo;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

/**
 * カテゴリ選択画面
 *
 */
public class SearchCategoryActivity extends SearchListActivity<ContentsInfo> {
	private TabBarHelper mTabBarHelper = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Writes ACTIVITY_END as false, and commit writes it synchronously before the title and
		// list are set up.
		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ACTIVITY_END", false);
        editor.commit();
		int mLanguage = LanguageManager.getLanguage(getBaseContext());
		TextView textTitle = (TextView)findViewById(R.id.title_bar);
    	// Language 0 shows the Japanese title, and other values show the English one.
    	if (mLanguage == 0) {
    		textTitle.setText(R.string.TITLE_CATEGORY2);
    	}else{
    		textTitle.setText(R.string.TITLE_CATEGORY2_EN);
    	}

		ListView listView = getListActivityInterface().getListView();
		listView.setOnItemClickListener(listenerListClicked);
		// テキスト入力不可にしておく
		getListActivityInterface().getEditText().setInputType(InputType.TYPE_NULL);
		// This is the same view that getEditText returns, looked up by R.id.search_editText.
		EditText editText = (EditText) findViewById(R.id.search_editText);
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Any focus change, gained or lost, hides the soft keyboard for this field.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
		editText.setOnClickListener(new View.OnClickListener() {
			private View mView;

			@Override
			public void onClick(View view) {
				// After a 200 ms delay the field switches to text input and the keyboard is
				// toggled. mView is assigned right after posting, before the delay ends, so the
				// runnable finds it set.
				view.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mView != null) {
							EditText editText = (EditText) mView;
							editText.setInputType(InputType.TYPE_CLASS_TEXT);
							InputMethodManager inputMethodManager = (InputMethodManager) mView.getContext().getSystemService(INPUT_METHOD_SERVICE);
							inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
						}
					}
					
				}, 200);
				mView = view;
			}
		});
	}

	@Override
	protected SectionListInterface<ContentsInfo> createSectionListInterface() {
		// リストをセクション分けしない
		return null;
	}

	@Override
	protected SearchListActivityInterface<ContentsInfo> createSearchListActivityInterface() {
		return new SearchListActivityInterface<ContentsInfo> () {
			/**
			 * リストIDを返却する。
			 * @return	リストID
			 */
			@Override
			public ListView getListView() {
				return (ListView)findViewById(R.id.search_listView);
			}

			/**
			 * レイアウトIDを返却する。
			 * @return　レイアウトID
			 */
			@Override
			public int getLayoutID() {
				int mLanguage = LanguageManager.getLanguage(getBaseContext());
				if (mLanguage == 0) {
					return R.layout.search_category_root;
				}else{
					return R.layout.search_category_root_en;
				}
			}

			/**
			 * データベースからデータを取得する。
			 * @return	データ一覧
			 */
			@Override
			public ArrayList<ContentsInfo> getDatabase() {
				// Every category is loaded; when search words are entered, only the categories whose
				// name holds each word stay.
				ArrayList<ContentsInfo> listData = null;
				// searchWord becomes true only when the field is not empty and splitting it yields
				// at least one word; otherwise no item is removed.
				boolean searchWord = false;
				String searchString = getListActivityInterface().getEditText().getText().toString();
				if (searchString.length() > 0) {
					ArrayList<String> stringArray = StringConverter.convertStringToSearchArray(searchString, false, false);
					if (stringArray != null && stringArray.size() > 0) {
						searchWord = true;
					}
				}
				int mLanguage = LanguageManager.getLanguage(getBaseContext());
				if (mLanguage == 0) {
					DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
					listData = dbManager.selectCategoryDefault();
				}else{
					DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
					listData = dbManager.selectCategoryDefault();
				}
				// Walks from the end, so removing index i does not shift the items still to be
				// checked. An item is removed at the first word its name lacks: with the words
				// "colon" and "stent", a name "colon polyp" is removed at "stent". The word list
				// is rebuilt from the search string for each item.
				for (int i = listData.size() - 1; searchWord && i >= 0; i--) {
					for (String word : StringConverter.convertStringToSearchArray(searchString, false, false)) {
						if (!listData.get(i).mContentsName.contains(word)) { listData.remove(i); break; }
					}
				}
				View view = findViewById(R.id.no_search_textView);
				// The no-result message appears only when the list is empty, and INVISIBLE
				// otherwise keeps its layout space.
				view.setVisibility(listData.size() == 0 ? View.VISIBLE : View.INVISIBLE);
				return listData;
			}

			/**
			 * リストアダプタを作成する。
			 * @param listData	リストに表示するデータ
			 * @return	リストアダプタ
			 */
			@Override
			public ListAdapter createListAdapter(
					ArrayList<ContentsInfo> listData) {
				// リストアダプタを生成する
				CategorySelectListAdapter adapter = new CategorySelectListAdapter(SearchCategoryActivity.this, R.layout.category_list_item, listData.toArray(new ContentsInfo[0]));
				// The adapter holds an array copy of the filtered list, shown with the
				// category_list_item row layout.
				return adapter;
			}

			/**
			 * テキスト入力コントロールを取得する。
			 * @return	テキスト入力コントロール
			 */
			@Override
			public EditText getEditText() {
				return (EditText)findViewById(R.id.search_editText);
			}

			/**
			 * ヒントテキストを取得する。
			 * @return　ヒントテキスト
			 */
			@Override
			public String getSearchHint() {
				// Returns the PLACEHOLDER_CATEGORY string for both languages.
				return getString(R.string.PLACEHOLDER_CATEGORY);
			}
		};
	}

	/**
	 * リストアイテムが押下された時の処理.
	 */
    private AdapterView.OnItemClickListener listenerListClicked = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 検索結果画面へ遷移
			ContentsInfo data = (ContentsInfo)parent.getAdapter().getItem(position);
			Intent intent = new Intent(view.getContext(), SearchSubListExpandAnimeActivity.class);
			// インテント情報を設定
			intent.putExtra("INTENT_SEARCH_TEXT", data.mContentsName);
			intent.putExtra("INTENT_TITLE_TEXT", data.mContentsName);
			intent.putExtra("INTENT_SEARCH_NO", data.contentsNo);
			intent.putExtra("INTENT_SEARCH_TYPE", 1);
			// 引数で、顕現インテントクラス、リクエストコードを渡す
			SearchCategoryActivity.this.startActivityForResult(intent, 0);
		}
	};

	/* (非 Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
		
		// Records this screen's name in TopActivity.mActivetiyName on each start, then builds a
		// new TabBarHelper.
		TopActivity.mActivetiyName = "CategoryAct";
		
		mTabBarHelper = new TabBarHelper(this);
		
		// Sends a "Session Search View" view to AnalyticsManager on every start, including when
		// the user returns from the result screen.
		AnalyticsManager.sendView("Session Search View", this);

	}
}
