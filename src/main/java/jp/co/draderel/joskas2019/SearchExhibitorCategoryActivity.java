/*
 * Shows the exhibitor categories as a list so the user can pick one as a filter, and returns that
 * choice to the activity that started this one. The interface built in
 * createSearchListActivityInterface supplies the layout, list view, edit box, data and adapter,
 * and onCreate reads the list view and edit box through it after super.onCreate. The language
 * value from LanguageManager decides each choice: 0 selects the Japanese resources and
 * DatabaseManager, and any other value selects the English ones and DatabaseManagerEn. Tapping a
 * row puts its category number into the result and closes the screen.
 */
package jp.co.draderel.joskas2019;

import android.content.Context;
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
import java.util.List;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.adapter.ExhibitorCategoryListAdapter;
import jp.co.telvivio.endoscopic.society.base.SearchListActivityInterface;
import jp.co.telvivio.endoscopic.society.base.SectionListInterface;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.ExhibitCategory;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

//展示会出の絞りこみ
public class SearchExhibitorCategoryActivity extends SearchListActivity<ExhibitCategory> {
	
	List<ExhibitCategory> listExhibitorCategory;

	/**
	 * Replaced with a new helper each time onStart runs.
	 */
	private TabBarHelper mTabBarHelper = null;

	// 一覧項目クリック時の処理
	private AdapterView.OnItemClickListener listenerListClicked = new AdapterView.OnItemClickListener() {
	    
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			ExhibitCategory data = (ExhibitCategory)parent.getAdapter().getItem(position);
			Intent intdata = new Intent();
			Bundle bundle = new Bundle();
			// The caller reads categoryNo, and retType tells it that this result is a category
			// filter rather than another kind of return.
			bundle.putInt("categoryNo", data.categoryNo);
			bundle.putInt("retType", SearchExhibitorActivity.kReturnTypeCategory);
			intdata.putExtras(bundle);
			// 結果をセットして終了
			setResult(RESULT_OK, intdata);
			// finish comes after setResult, so RESULT_OK and the extras reach the caller when it
			// resumes.
			finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// アクティビティを閉じるフラグをFALSEに戻す
		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();

		TextView textTitle = (TextView)findViewById(R.id.title_bar);
		int lang = LanguageManager.getLanguage(this.getBaseContext());
		// Only a language value of 0 gets the Japanese title, and every other value gets the
		// English one.
		if (lang == 0)
		{
			textTitle.setText(R.string.TITLE_EXBIHITOR_CATEGORY);
		}
		else
		{
			textTitle.setText(R.string.TITLE_EXBIHITOR_CATEGORY_EN);
		}

		// イベント登録
		ListView listView = this.getListActivityInterface().getListView();
		listView.setOnItemClickListener(listenerListClicked);

		// タップされるまでソフトキーボードを出さない
		this.getListActivityInterface().getEditText().setInputType(InputType.TYPE_NULL);

		
		//Editviewのアクセサ
		EditText editText = (EditText)findViewById(R.id.search_editText);
		//foucusを変更した際に
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The keyboard is hidden whenever the edit box gains or loses focus, so focus
				// alone never opens it.
				InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //キーボードを隠す
			}
		});
		// A tap is the only path that turns the box into a text field and brings up the keyboard.
		editText.setOnClickListener(new View.OnClickListener() {
			private View mView;
			@Override
			public void onClick(View view) {
				// Each tap posts a task to the tapped view; it runs on the UI thread.
				view.postDelayed(new Runnable() {
					@Override
					public void run() {
						// mView is assigned right after postDelayed returns and before the task
						// can run 200 ms later, so even on the first tap it already holds the
						// tapped view.
						if (mView != null){
							((EditText) mView).setInputType(InputType.TYPE_CLASS_TEXT);
							InputMethodManager imm = (InputMethodManager)mView.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);   //エディットテキストを使えるようにする
							// The input type switches to text before the keyboard is toggled,
							// because TYPE_NULL set in onCreate would block typing;
							// toggleSoftInput flips the keyboard's current state rather than
							// forcing it open.
							imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
						}
					}
				}, 200);
				mView = view;
			}
		});

	}


	@Override
	protected SectionListInterface<ExhibitCategory> createSectionListInterface() {
		return null;
	}

	@Override
	protected SearchListActivityInterface<ExhibitCategory> createSearchListActivityInterface() {

		return new SearchListActivityInterface<ExhibitCategory>() {

			@Override
			public ListView getListView() {
				// リストビューを返す
				return (ListView)findViewById(R.id.search_listView);
			}

			@Override
			public int getLayoutID() {
				int Lang = LanguageManager.getLanguage(SearchExhibitorCategoryActivity.this.getBaseContext());
				// The layout follows the same language rule as the title: 0 gives the Japanese
				// layout, anything else the English one.
				if (Lang == 0)
				{
					return R.layout.search_category_root;
				}
				else
				{
					return R.layout.search_category_root_en;
				}
			}

			@Override
			public ArrayList<ExhibitCategory> getDatabase() {
				// The selected database's result replaces this list, so the empty list here is
				// only an initial value.
				ArrayList<ExhibitCategory> listData = new ArrayList<ExhibitCategory>();
                int Lang = LanguageManager.getLanguage(SearchExhibitorCategoryActivity.this.getBaseContext());
				if (Lang == 0) {
					DatabaseManager db = ((SocietyApplication) getApplication()).getDatabaseManager();
					listData = db.selectCategoryData();
				}
				else{
					DatabaseManagerEn db = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
					listData = db.selectCategoryData();
				}
				// データがない場合の処理
				View noSearchView = (View)findViewById(R.id.no_search_textView);
				// The no-data text shows only when the query returned zero rows; INVISIBLE keeps
				// its space in the layout otherwise.
				noSearchView.setVisibility(listData.size() == 0 ? View.VISIBLE : View.INVISIBLE);				
				return listData;
			}

			@Override
			public ListAdapter createListAdapter(ArrayList<ExhibitCategory> listData) {
				// The adapter gets an array built from the list, so later additions or removals on
				// listData don't reach it.
				ExhibitorCategoryListAdapter exhibitorAdapter = new ExhibitorCategoryListAdapter(SearchExhibitorCategoryActivity.this, R.layout.categoryexhibitor_list_item, listData.toArray(new ExhibitCategory[0]));
				return exhibitorAdapter;
			}

			@Override
			public EditText getEditText() {
				return (EditText)findViewById(R.id.search_editText);
			}

			@Override
			public String getSearchHint() {
				return getString(R.string.PLACEHOLDER_CATEGORY);
			}
		};
	}

	public void onStart() {
		super.onStart();
		
		//アクティビティー名の登録
		TopActivity.mActivetiyName = "CategoryExhibitorAct";
		// A new TabBarHelper is made on every start, replacing the one from the previous start.
		mTabBarHelper = new TabBarHelper(this);	
	}
}
