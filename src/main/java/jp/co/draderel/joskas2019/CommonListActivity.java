/*
 * Lists the entries of one category from the library data and opens each one as a web link or a
 * PDF. The category number comes from the LISTTYPE extra. It picks a fixed title for known
 * categories and is passed to LibraryManager when the list data loads. The search-list base class
 * drives the list through the interface from createSearchListActivityInterface, which supplies the
 * layout, data, adapter and search field. The lang field holds the current language and decides
 * both the layout and whether file names get an "en_" prefix.
 */
package jp.co.draderel.joskas2019;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.adapter.CommonListAdapter;
import jp.co.telvivio.endoscopic.society.base.SearchListActivityInterface;
import jp.co.telvivio.endoscopic.society.base.SectionListInterface;
import jp.co.telvivio.endoscopic.society.database.CommonListData;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.logic.PdfManager;

/**
 * Web,Fileなどの単一の文字列による一覧
 */
public class CommonListActivity extends SearchListActivity<CommonListData> {
	public static final String TITLE = "TITLE";
	public static final String LISTTYPE = "LISTTYPE";

	AlertDialog dialog;

	int lang = 0;

	int ListCategory = 0;

	private TabBarHelper mTabBarHelper = null;		// タブバーのロジッククラス

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sets the ACTIVITY_END preference to false each time this screen is created.
		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("ACTIVITY_END", false);
        editor.commit();


		TextView textTitle = (TextView)findViewById(R.id.title_bar);
		Intent intent = getIntent();
		ListCategory = intent.getIntExtra(LISTTYPE, 0);
		String title = "";
		lang = LanguageManager.getLanguage(getBaseContext());
		// Categories 0, 5, 6, 24 and 30 use fixed titles in the current language; any other value
		// uses the TITLE extra, or stays empty when that extra is absent.
		switch (ListCategory) {
		case 0:
			if (lang == 0) title = getString(R.string.TITLE_AUDIENCE);
			else title = getString(R.string.TITLE_AUDIENCE_EN);
			break;
		case 5:
			if (lang == 0) title = getString(R.string.TITLE_MEETING_HIGHLIGHT);
			else title = getString(R.string.TITLE_MEETING_HIGHLIGHT_EN);
			break;
		case 6:
			if (lang == 0) title = getString(R.string.TITLE_MEETING_ADVERTISING);
			else title = getString(R.string.TITLE_MEETING_ADVERTISING_EN);
			break;
		case 24:
			if (lang == 0) title = getString(R.string.TITLE_SERVIRY);
			else title = getString(R.string.TITLE_SERVIRY_EN);
			break;
		case 30:
			if (lang == 0) title = getString(R.string.TITLE_MAP);
			else title = getString(R.string.TITLE_MAP_EN);
			break;
		default:
			// その他の種別は呼び出し元から渡されたタイトルを使う
			String strTitle = intent.getStringExtra(TITLE);
			if (strTitle == null)
				break;
			title = strTitle;
			break;
		}
		textTitle.setText(title);

		ListView listView =getListActivityInterface().getListView();
		listView.setOnItemClickListener(listenerListClicked);
	}

	@Override
	protected SectionListInterface<CommonListData> createSectionListInterface() {
		return null;
	}
	/**
	 * Entries with null or empty information are ignored. The content type decides the action:
	 * "web" or "Web" opens the information as a URL in an external viewer, "File" or "file" shows
	 * it as a PDF, and any other type does nothing.
	 */
	private AdapterView.OnItemClickListener listenerListClicked = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			CommonListData commonListData = (CommonListData)parent.getAdapter().getItem(position);
			//なにもきまってないのでスキップ
			if (commonListData.mInformation == null) return;
			//0文字だと処理をスキップ
			if (commonListData.mInformation.length() == 0) return;


			if(commonListData.mContentsType.equals("web") || commonListData.mContentsType.equals("Web")) {
				Uri mUuri = Uri.parse(commonListData.mInformation);
				Intent i = new Intent(Intent.ACTION_VIEW, mUuri);
				startActivity(i);
			}
			else if(commonListData.mContentsType.equals("File") || commonListData.mContentsType.equals("file")) {

				// Under English the file name gets an "en_" prefix, so "guide.pdf" becomes
				// "en_guide.pdf".
				String s = (lang == 0) ? commonListData.mInformation : "en_" + commonListData.mInformation;

				PdfManager.showPdf(getApplicationContext(), CommonListActivity.this, s);
			}
		}
	};

	@Override
	protected SearchListActivityInterface<CommonListData> createSearchListActivityInterface() {

		return new SearchListActivityInterface<CommonListData>() {


			@Override
			public ListView getListView() {
				return (ListView)findViewById(R.id.search_listView);
			}

			@Override
			public int getLayoutID() {
				// Also refreshes lang here, so the layout choice and the later file-name prefix
				// use the same language.
				lang = LanguageManager.getLanguage(getBaseContext());
				return (lang == 0) ? R.layout.common_list : R.layout.common_list_en;

			}

			@Override
			public ArrayList<CommonListData> getDatabase() {
				// Loads the entries for the current ListCategory; the no-result text is visible
				// only when that list is empty.
				ArrayList<CommonListData> listData = LibraryManager.selectCommonListAtType(CommonListActivity.this, ListCategory ,true);
				TextView noResultView = ((TextView)findViewById(R.id.no_search_textView));
				noResultView.setVisibility((listData.size() == 0) ? View.VISIBLE : View.INVISIBLE);

				if (lang == 0) {
					noResultView.setText("");
				}
				else {
					noResultView.setText("");
				}

				return listData;
			}

			@Override
			public ListAdapter createListAdapter(ArrayList<CommonListData> listData) {

				// The adapter receives the list converted to an array.
				CommonListAdapter adapter = new CommonListAdapter(CommonListActivity.this, R.layout.common_list_item, listData.toArray(new CommonListData[0]));

				return adapter;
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

	@Override
	public void onStart() {
		super.onStart();
		// Records this screen as the active one and builds a new tab bar helper on every start,
		// including returns from other screens.
		TopActivity.mActivetiyName = "CommonListActivity";
		mTabBarHelper = new TabBarHelper(this);
	}
}
