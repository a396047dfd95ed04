/*
 * Lists bookmarked abstracts grouped by an integer key, read from the database with the query "1"
 * and search type 6. The listAuthor field holds the last loaded map; getDatabase replaces it, and
 * both the tap listener and count_list read it. Each group is shown through a SessionListAdapter
 * whose callbacks open the memo editor or the map. A tap flattens every group into one list, finds
 * the tapped abstract in it and opens DetailActivity at that index, with the whole list pushed
 * onto the application object.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.adapter.AttendingSelectListAdapter;
import jp.co.telvivio.endoscopic.society.adapter.SessionListAdapter;
import jp.co.telvivio.endoscopic.society.base.BaseHashMapActivity;
import jp.co.telvivio.endoscopic.society.base.HashMapActivityInterface;
import jp.co.telvivio.endoscopic.society.base.MapSection;
import jp.co.telvivio.endoscopic.society.base.SectionMapInterface;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.logic.IntentMap;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

/** ブックマーク一覧クラス */
public class SearchBookMarkActivity extends BaseHashMapActivity<Integer, AbstractBasicData> {

	/**
	 * Search type 6 is used both for the bookmark query and as the caller type sent to
	 * DetailActivity.
	 */
	private int mSearchType = 6;
	// タブパーヘルパー
	private TabBarHelper mTabBarHelper = null;
	/**
	 * Group key to abstracts, replaced on each getDatabase call; count_list and the tap listener
	 * read it.
	 */
	HashMap<Integer, ArrayList<AbstractBasicData>> listAuthor = new HashMap<Integer, ArrayList<AbstractBasicData>>();
	public static final String INTENT_ROOM_ID = "INTENT_ROOM_ID";
	private String mSearchRoom;


	ToggleButton mButtonFavorite = null;

	/** リスト選択 */
	private AdapterView.OnItemClickListener listenerListClicked = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// 発表選択
			Intent intent = new Intent(view.getContext(), DetailActivity.class);
			int lang = LanguageManager.getLanguage(getBaseContext());
			AbstractBasicData listdata;
			// If no map is loaded yet, the listener runs the same query that getDatabase uses.
			if(listAuthor == null)
			{
				if (lang == 0) {
					DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
					listAuthor = dbManager.selectAbstractLikeSearchText("1", mSearchType);
				}else
				{
					DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
					listAuthor = dbManager.selectAbstractLikeSearchText("1", mSearchType);
				}
			}

			listdata = (AbstractBasicData)parent.getAdapter().getItem(position);
 			ArrayList<AbstractBasicData> aray_data = new ArrayList<AbstractBasicData>();
 			// Flattens all groups in the map's iteration order; e.g. groups of sizes 2 and 3 give
 			// indexes 0 to 4, the second group's items taking 2, 3 and 4 if it comes second.
 			Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas = listAuthor.entrySet().iterator();
			while (listDatas.hasNext()) {
				Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();
				ArrayList<AbstractBasicData> aray = entry.getValue();
                   for(int i = 0; i < aray.size(); i++){
                	   aray_data.add(aray.get(i));
                   }
			}
			for (int i = 0; i < aray_data.size(); ++i) {
				AbstractBasicData value = (AbstractBasicData) aray_data.get(i);
				// Matches by abstract number; break makes the first match win, and nothing opens
				// if none matches.
				if (value.mAbstractNo == listdata.mAbstractNo) {
					// 呼び出し元情報をセットする
					intent.putExtra("INTENT_SEARCH_TYPE", mSearchType);
					// 全ページのうち今選択したページのインデックスを渡す
					intent.putExtra("INTENT_START_PAGE_INDEX", i);
					// グローバルパラメータにデータを設定する
					intent.putExtra("INTENT_GLOBAL_DATA", true);
					SocietyApplication app = (SocietyApplication)getApplication();
					// The whole flattened list is stored on the application so the index sent as
					// the start page points into it.
					app.pushData(aray_data);
					// 詳細画面へ遷移する
					startActivityForResult(intent, 0);
					break;
				}
			}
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
		// Resets the shared ACTIVITY_END flag in the private preferences file, committed
		// synchronously.
		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();


		ListView listView = getListActivityInterface().getListView();

        // リスト選択時のリスナー設定
        listView.setOnItemClickListener(listenerListClicked);
        // 渡されたルーム情報を取得



        // インテントから取り出す
     	mSearchRoom = getIntent().getStringExtra(INTENT_ROOM_ID);
	}

	/*
	 *   画面が表示された時、タブバーを表示して画面表示を送信する
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Records this screen's name in TopActivity's static field on each start.
		TopActivity.mActivetiyName="Bookmark";
		// タブバーを表示する
	    mTabBarHelper = new TabBarHelper(this);
	    // Sent on every start, including returns from the detail, memo or map screens.
	    AnalyticsManager.sendView("Bookmark View", this);

	}

	/**
	 * Empty body, so focus changes do no work in this activity.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}


	/**
	 * データを再読込する
	 */
	public void updateData() {
		// Public entry that asks for a reload by calling requireUpdate with true.
		requireUpdate(true);
	}

	@Override
	protected HashMapActivityInterface<Integer, AbstractBasicData> createListActivityInterface() {
		return new HashMapActivityInterface<Integer, AbstractBasicData>() {

			@Override
			public ListAdapter createListAdapter(ArrayList<AbstractBasicData> listData) {
				// Builds a list adapter over an array copy of the list, one
				// attending_list_item_yaku row per abstract.
				AttendingSelectListAdapter adapter = new AttendingSelectListAdapter(SearchBookMarkActivity.this,  R.layout.attending_list_item_yaku, listData.toArray(new AbstractBasicData[0]));
				return adapter;
			}

			/**
			 * リストにセットするデータを返す
			 *
			 */
			@Override
			public HashMap<Integer, ArrayList<AbstractBasicData>> getDatabase() {

					int lang = LanguageManager.getLanguage(getBaseContext());
					int visible = View.INVISIBLE;

					if (lang == 0) {
						DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
						listAuthor = dbManager.selectAbstractLikeSearchText("1", mSearchType);
					}else
					{
						DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
						listAuthor = dbManager.selectAbstractLikeSearchText("1", mSearchType);
					}


					// An empty map shows the no-bookmark label; any loaded group hides it.
					if (listAuthor.size() == 0) {
						visible = View.VISIBLE;
					} else {
						visible = View.INVISIBLE;
					}

					TextView dayTextView = (TextView)SearchBookMarkActivity.this.findViewById(R.id.day_textView);
					dayTextView.setVisibility(visible);

					if (lang == 0) {
						dayTextView.setText(R.string.VIEW_NO_BOOKMARK);
					} else {
						dayTextView.setText(R.string.VIEW_NO_BOOKMARK_EN);

					}
					// Runs after listAuthor is replaced so the title number matches the map being
					// returned.
					count_list();
				return listAuthor;

			}

			@Override
			public int getLayoutID() {
				int lang = LanguageManager.getLanguage(getBaseContext());
				if (lang == 0) {
					return R.layout.bookmarklist;
				} else {
					return R.layout.bookmarklist_en;
				}
			}

			@Override
			public ListView getListView() {
				return (ListView)SearchBookMarkActivity.this.findViewById(R.id.day_listView_item);
			}

			@Override
			public ListAdapter createListAdapter(HashMap<Integer, ArrayList<AbstractBasicData>> listData) {
					return null;
			}
		};

	}

	@Override
	protected SectionMapInterface<ArrayList<AbstractBasicData>> createSectionListInterface() {
		return new MapSection<ArrayList<AbstractBasicData>> () {

			@Override
			public int getSectionIndex(ArrayList<AbstractBasicData> data) {
				// Every group reports section index 0.
				return 0;
			}

			@Override
			public ListAdapter getSectionName(ArrayList<AbstractBasicData> listData) {

				// 言語区分ごとに分岐
				SessionListAdapter adapter_session;
				int lang = LanguageManager.getLanguage(getBaseContext());

				if (lang == 0) {
					// Each group gets its own adapter; only the row layout differs by language.
					adapter_session = new SessionListAdapter(SearchBookMarkActivity.this, R.layout.session_list_item, listData.toArray(new AbstractBasicData[0]));
				} else {
					adapter_session = new SessionListAdapter(SearchBookMarkActivity.this, R.layout.session_list_item_en, listData.toArray(new AbstractBasicData[0]));
				}

				adapter_session.setOnCustomListener(new SessionListAdapter.OnCustomListener() {

					@Override
					public void onClickBookmark(AbstractBasicData data) {
					}

					@Override
					public void onClickMemo(AbstractBasicData data) {
						Intent intent = new Intent(SearchBookMarkActivity.this, MemoEditActivity.class);
				       	intent.putExtra("NO", data.mSessionNo);
				       	// Fixed value 1 sent under SESSIONABSTRUCT along with the session's
				       	// number, names, color and memo.
				       	intent.putExtra("SESSIONABSTRUCT", 1);
				       	intent.putExtra("ID", data.mSessionName);
				       	intent.putExtra("Title", data.mSubSessionName);
				       	intent.putExtra("Color", data.mCategoryColor);
				       	intent.putExtra("Memo", data.mSessionMemo);

				    	startActivityForResult(intent, 0);
					}

					@Override
					public void onClickMap(AbstractBasicData data) {

						// Hands the tapped row's data and the application context to
						// IntentMap.MapMove.
						IntentMap.MapMove(SearchBookMarkActivity.this, getApplicationContext(), data);
					}});


				return  adapter_session;
			}

		};

	}

    /**
     * Sums the item counts of all groups in listAuthor and writes them to the title number view,
     * e.g. groups of 2 and 3 give "(5件の結果)" in Japanese or "(5Hit)" otherwise.
     */
    public void count_list() {
		int lang = LanguageManager.getLanguage(getBaseContext());
		int count = 0;
		Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas = listAuthor.entrySet().iterator();
		while (listDatas.hasNext()) {
			Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();
			ArrayList<AbstractBasicData> aray = entry.getValue();
			count = count + aray.size();
		}
		if(lang == 0){
			((TextView)findViewById(R.id.title_number)).setText("(" + String.format("%d", count) + "件の結果)");

		}else{
			((TextView)findViewById(R.id.title_number)).setText("(" + String.format("%d", count) + "Hit)");
		}
	}
}
