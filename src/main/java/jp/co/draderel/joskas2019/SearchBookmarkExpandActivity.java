/*
 * Shows the user's bookmarked sessions, abstracts and authors as one expandable list, with one
 * group per kind. setBookmarkList reads the bookmarks from the Japanese or English database
 * manager, chosen by the language code read in onCreate. It wraps each record in a
 * SearchBookmarkData tagged with a type constant and builds parallel lists of group headings and
 * child rows for MyListAdapter. Both onCreate and onResume call it, so the list is rebuilt
 * whenever the screen comes back. Tapping a child sends the user to a screen chosen by its type.
 * Abstract details get the flattened abstract list through the application's pushData, together
 * with the tapped position as the start index.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.telvivio.android.customui.ListSessionTextView;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.ExhibitorInfo;
import jp.co.telvivio.endoscopic.society.database.PersonBookmarkInfo;
import jp.co.telvivio.endoscopic.society.database.SearchBookmarkData;
import jp.co.telvivio.endoscopic.society.database.SessionInfo;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;
import jp.co.telvivio.endoscopic.society.ui.AuthorListSessionBackgroundView;

/**
 * 一覧　エクスパンダブルリストビュー　class
 *
 *
 */

public class SearchBookmarkExpandActivity extends Activity{

	/**
	 * Type tags stored in SearchBookmarkData.mSerachType. getChildView switches on them to choose
	 * a layout and intent_list to choose a destination, and a child view's tag holds the same
	 * value so recycled views can be matched to row types.
	 */
	public static final int type_session=0x0;
	public static final int type_abstract_title=0x1;
	public static final int type_exhibitor=0x2;
	public static final int type_author=0x3;

	/**
	 * List handed to the exhibitor detail screen through pushData when an exhibitor row is tapped.
	 */
	List<ExhibitorInfo> mExhibirotList;
	/**
	 * Flat list of bookmarked abstracts rebuilt by setBookmarkList. Its order matches the abstract
	 * group's child rows, so a child position in that group is a valid index into it.
	 */
	List<AbstractBasicData> abstract_title_list;
	View.OnKeyListener keyListener;
	/**
	 * Language code from LanguageManager: 0 selects the Japanese layout, database and strings, and
	 * any other value selects the English ones.
	 */
	int lang;

	private TabBarHelper mTabBarHelper = null;



	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		lang = LanguageManager.getLanguage(this.getBaseContext());
		if(lang==0){
		setContentView(R.layout.search_bookmark_exphan);
		}else{
			setContentView(R.layout.search_bookmark_exphan_en);
		}

		// ユーザー情報(プリファレンス)から設定情報を取得
		final SharedPreferences settings = getSharedPreferences(
		    "PREFERENCES_FILE", Context.MODE_PRIVATE);
		//アクティビティ消去のフラグを折っておく
		final SharedPreferences.Editor editor = settings.edit();
		// The end-of-activity flag is set back to false each time this screen is created, and
		// commit writes it synchronously before the list is built.
		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();

		setBookmarkList();

	}



	/**
	 * Rebuilds the groups in a fixed order: sessions, abstracts, authors. A group is added only
	 * when it has records, so group positions shift. For example, with no sessions, 3 abstracts
	 * and 2 authors, group 0 is "abstract (3)" and group 1 is "author (2)", and groupcount ends at
	 * 2.
	 */
	public void setBookmarkList(){

		ArrayList<String> adapterList = new ArrayList<String>();
		List<List<SearchBookmarkData>> data_list = new ArrayList<List<SearchBookmarkData>>();
		int groupcount = 0;

		//一度リストを初期化
		ExpandableListView listView = (ExpandableListView)findViewById(R.id.list_person);
		// The previous adapter's lists are emptied and the view is detached before new lists are
		// built, so the old adapter keeps no rows from the last build.
		ExpandableListAdapter adapter = listView.getExpandableListAdapter();
		if(adapter!=null && adapter instanceof MyListAdapter) {
			((MyListAdapter)adapter).clear();
		}

		// The cast picks the ExpandableListView overload of setAdapter, because a bare null would
		// be ambiguous with the ListAdapter overload.
		listView.setAdapter((ExpandableListAdapter)null);
	    // The abstract list from the last build is discarded here and recreated further down.
	    if( abstract_title_list != null){
	    	abstract_title_list.clear();
	    	abstract_title_list = null;
	    }


		/** セッション情報の取得　セッション部を準備 */
		List<SessionInfo> listSession=new ArrayList<SessionInfo>();

		if(lang==0){
			DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
		     //プリファレンス（設定）を参照
			SharedPreferences sharedPreferences =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			// setting_select is given the default shared preferences before each bookmark query in
			// both language branches.
			SettingsActivity.setting_select(sharedPreferences);
			listSession = dbManager.selectSessionAtBookmark(false);
		}else{
			DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
		     //プリファレンス（設定）を参照
			SharedPreferences sharedPreferences =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			SettingsActivity.setting_select(sharedPreferences);
			listSession = dbManager.selectSessionAtBookmark(false);

		}

		List<SearchBookmarkData> session_tmp = new ArrayList<SearchBookmarkData> ();

		// A null result from the query is treated the same as having no bookmarked sessions.
		if(listSession!=null){
			for(int i = 0;listSession.size() > i;i++ ){
				SearchBookmarkData data_tmp= new SearchBookmarkData();
				data_tmp.mSessionData = listSession.get(i);
				data_tmp.mSerachType = type_session;
				session_tmp.add(data_tmp);
			}

			if(listSession.size() > 0){
				data_list.add(session_tmp);
				if(lang==0){
				// The heading is the localized label plus the row count, for example the label
				// followed by " (4)" for four sessions.
				adapterList.add(getString(R.string.TITLE_SESSION)+" ("+listSession.size()+")");
				}else{
				adapterList.add(getString(R.string.TITLE_SESSION_EN)+" ("+listSession.size()+")");
				}
				groupcount++;
			}
		}

		// The query returns abstracts grouped under integer keys. They are flattened below in
		// HashMap iteration order, which is not sorted by key.
		HashMap<Integer,ArrayList<AbstractBasicData> > mapAbstractTitle = new HashMap<Integer,ArrayList<AbstractBasicData> >() ;

		if(lang==0){
		     DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
		     //プリファレンス（設定）を参照
		     SharedPreferences sharedPreferences =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			 SettingsActivity.setting_select(sharedPreferences);

			 mapAbstractTitle = dbManager.selectAbstractAtBookmark(false);
		}else{
			 DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
			 SharedPreferences sharedPreferences =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			 SettingsActivity.setting_select(sharedPreferences);
			 mapAbstractTitle = dbManager.selectAbstractAtBookmark(false);
		}
		List<SearchBookmarkData> abstract_title_tmp = new ArrayList<SearchBookmarkData> ();

		abstract_title_list = new ArrayList<AbstractBasicData>();
		//ハッシュマップからリストへの変換
		Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas = mapAbstractTitle.entrySet().iterator();
		while (listDatas.hasNext()) {
			Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();
			ArrayList<AbstractBasicData> aray = entry.getValue();

			for (int i = 0; i < aray.size(); i++) {
				abstract_title_list.add(aray.get(i));
			}

		}

		// Each abstract is wrapped at the same index it has in abstract_title_list, which keeps
		// child positions and list indexes aligned for intent_list.
		for(int i = 0;abstract_title_list.size() > i;i++ ){
			SearchBookmarkData data_tmp= new SearchBookmarkData();
			data_tmp.mAbstractData = abstract_title_list.get(i);
			data_tmp.mSerachType = type_abstract_title;
			abstract_title_tmp.add(data_tmp);
		}

		// The group is added when the map has any entry, while the heading count is the size of
		// the flattened list.
		if(mapAbstractTitle.size() > 0){
			data_list.add(abstract_title_tmp);
			if(lang==0){
				adapterList.add(getString(R.string.TITLE_ABSTRACT_TITLE)+" ("+   abstract_title_list.size() +")");
					}else{
				adapterList.add(getString(R.string.TITLE_ABSTRACT_TITLE_EN)+" ("+   abstract_title_list.size() +")");
						}
			groupcount++;
		}

		/** 著者ブックマーク情報の取得 */

		List<PersonBookmarkInfo> listAuthor = new  ArrayList<PersonBookmarkInfo>();
		// Author bookmarks are fetched only in the Japanese branch. In the other branch listAuthor
		// stays the empty list created above, so no author group is added.
		if(lang==0){
		     DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
		     listAuthor = dbManager.selectPersonBookmark("", true);
		}else{
			DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
			dbManager.selectSessionAtBookmark(false);
		}

		List<SearchBookmarkData> author_tmp = new ArrayList<SearchBookmarkData> ();

		if(listAuthor!=null){
			for(int i = 0;listAuthor.size() > i;i++ ){
				SearchBookmarkData data_tmp= new SearchBookmarkData();
				data_tmp.mPersonInfo = listAuthor.get(i);
				data_tmp.mSerachType = type_author;
				author_tmp.add(data_tmp);
			}

			if(listAuthor.size() > 0){
				data_list.add(author_tmp);
				if(lang==0){
				adapterList.add(getString(R.string.TITLE_AUTHOR_TITLE)+" ("+listAuthor.size()+")");
				}else{
				adapterList.add(getString(R.string.TITLE_AUTHOR_TITLE)+" ("+listAuthor.size()+")");
						}
				groupcount++;
			}
		}

		//グループ情報(個数0)
		int[] rowId =new int[groupcount];
		// The "no result" text is shown only when all three groups were skipped.
		TextView no_result_text =(TextView) findViewById(R.id.no_result);
		if(groupcount == 0){
			no_result_text.setVisibility(View.VISIBLE);
		}else{
			no_result_text.setVisibility(View.GONE);
		}

		// rowId is an array of groupcount zeros and is passed along with the parallel heading and
		// row lists.
		MyListAdapter mAdapter = new MyListAdapter(rowId,adapterList,data_list);
		//ListViewの取得
		ExpandableListView mListView = (ExpandableListView)findViewById(R.id.list_person);
		//Adapterの設定
		mListView.setAdapter(mAdapter);
		//長押し登録
		registerForContextMenu(mListView);

		//グループクリック時は既定の開閉動作に任せる
		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			// Returning false leaves the expand and collapse handling to ExpandableListView.
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return false;
			}
		});

		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				ExpandableListAdapter adapter = parent.getExpandableListAdapter();
				// The child comes from the adapter currently attached, so it reflects the latest
				// rebuild.
				SearchBookmarkData data = (SearchBookmarkData)adapter.getChild(groupPosition,childPosition);
				// childPosition is relative to the tapped group. For the abstract group it equals
				// the index into abstract_title_list.
				intent_list(data,childPosition);

				return false;
			}
		});
	}

	/**
	 * 抄録の定義をListView viewへセット
	 * @param listitem_view
	 * @param mAbstractData
	 */
	public void Abstruct_ListView(View listitem_view, AbstractBasicData mAbstractData){
		//セッションID
		final TextView abstractID_text = (TextView)listitem_view.findViewById(R.id.attending_list_textView_session);
		//セッションテキスト
		final TextView abstractTitle_text = (TextView)listitem_view.findViewById(R.id.attending_list_textView_title);
		//日にち
		final TextView abstractDate_text = (TextView)listitem_view.findViewById(R.id.attending_list_textView_dateTime);
		//セッションタイトルテキストの背景色
		final AuthorListSessionBackgroundView session_area = (AuthorListSessionBackgroundView)listitem_view.findViewById(R.id.session_text_area);


		// The ID row is hidden when the data is null or its ID is empty. The title and date checks
		// below expect mAbstractData and its title to be non-null.
		if(abstractID_text!=null){
			if(mAbstractData!=null && mAbstractData.mAbstractID.length() != 0){
				abstractID_text.setVisibility(View.VISIBLE);
				abstractID_text.setText(mAbstractData.mAbstractID);
			}else{
				abstractID_text.setVisibility(View.GONE);
			}
		}
		if(abstractTitle_text!=null){
			if(mAbstractData.mAbstractTitle.length() > 0){
				abstractTitle_text.setVisibility(View.VISIBLE);
				abstractTitle_text.setText(mAbstractData.mAbstractTitle);
			}else{
				abstractTitle_text.setVisibility(View.GONE);
			}
		}

		if(abstractDate_text!=null){
			if(mAbstractData.mStartDate != null && mAbstractData.mStartDate.length() != 0){

				//StringBuilderにすれば更新を高速にしてくれる
				StringBuilder DateStrBuil= new StringBuilder();
				// The positions assume a start date of at least 16 characters, with the date in
				// 0–10, the hour in 11–13 and the minute in 14–16. For "2019-05-10 09:30", the
				// leading hour digit is "0", so the time becomes "9:30", while "13:45" is kept
				// whole, and detail_Cal_tmp is "2019".
				String detail_data_tmp =mAbstractData.mStartDate.substring(0,10);
				String detail_time_tmp =mAbstractData.mStartDate.substring(11,12);
				String detail_Cal_tmp =mAbstractData.mStartDate.substring(0,4);
				if(detail_time_tmp.equals("0")){
					detail_time_tmp =mAbstractData.mStartDate.substring(12,16);
				}else{
					detail_time_tmp =mAbstractData.mStartDate.substring(11,16);
				}
				//カレンダーの開始時間をセット
				String detail_date_tmp ;

				// The local lang hides the field and is read again from the application context.
				int lang = LanguageManager.getLanguage(this.getApplicationContext());
				if(lang==0){

					detail_date_tmp = StringConverter.convertClenderString(getApplicationContext(),mAbstractData.mStartDate);
					// Japanese form: converted date, start time, then the "～" separator. The
					// English form below adds ", " and the year after the converted date.
					DateStrBuil.append(detail_date_tmp + " "+ detail_time_tmp + " ～ ");
				}else{
					detail_date_tmp = StringConverter.convertClenderTitle_En(getApplicationContext(),mAbstractData.mStartDate);
					DateStrBuil.append(detail_date_tmp + ", "+ detail_Cal_tmp +" "+ detail_time_tmp + " ～ ");

				}

				//カレンダーの終了時間をセット
					if(mAbstractData.mEndDate != null && mAbstractData.mEndDate.length() != 0){
						String Enddata_tmp;
						// The end time uses the same leading-zero trimming. With an end of
						// "...10:15" the text reads "<date> 9:30 ～ 10:15" before the room names.
						if(mAbstractData.mEndDate.substring(11,12).equals("0")){
							Enddata_tmp =mAbstractData.mEndDate.substring(12,16);
						}else{
							Enddata_tmp =mAbstractData.mEndDate.substring(11,16);
						}
						DateStrBuil.append(Enddata_tmp);
					}

				//ルーム名（1）の設定なければ枠内を空欄に
				if(mAbstractData.mRoomName1!=null){
					DateStrBuil.append(String.format(" %s", mAbstractData.mRoomName1));
				}
				//ルーム名（2）の設定（なければ空欄に）
				if(mAbstractData.mRoomName2!=null){
					DateStrBuil.append(String.format(" %s", mAbstractData.mRoomName2));
				}
				String DateStr = DateStrBuil.toString();

				abstractDate_text.setVisibility(View.VISIBLE);
				abstractDate_text.setText(DateStr);
			}else{
				abstractDate_text.setVisibility(View.GONE);
			}

			// A value longer than 3 characters is parsed as a color string such as "#FF0000". A
			// shorter value is parsed as an integer index into SessionColor_0 to SessionColor_7,
			// any other number falls back to SessionColor_0, and a non-numeric short value makes
			// Integer.valueOf throw. The background and session name are only set when the date
			// view exists.
			if(mAbstractData.mCategoryColor.length() > 3){
				session_area.setBackgroundColor(Color.parseColor(mAbstractData.mCategoryColor));
			}else{
					switch (Integer.valueOf(mAbstractData.mCategoryColor)) {
				case 0:
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_0)));
					break;
				case 1:
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_1)));
					break;
				case 2:
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_2)));
					break;
				case 3:
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_3)));
					break;
				case 4:
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_4)));
					break;
				case 5:
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_5)));
					break;
				case 6:
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_6)));
					break;
				case 7:
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_7)));
					break;

				default:
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_0)));
					break;
				}
			}
			// The session name is drawn by ListSessionTextView, and invalidate requests a redraw
			// with the new string.
			ListSessionTextView myView = (ListSessionTextView)session_area.findViewById(R.id.session_text_view);
			myView.setString(mAbstractData.mSessionName);
			myView.invalidate();		//強制ペイント
		}
	}

	/**
	 * データの画面移動（リストのデータ部から
	 *
	 * @param data
	 */
	public void intent_list(SearchBookmarkData data,int childPosition){
		// This intent is used only by the session case. The other cases build their own intents.
		Intent intent = new Intent(SearchBookmarkExpandActivity.this, SearchSubListExpandAnimeActivity.class);

		switch (data.mSerachType) {
		  case type_session:
			  SessionInfo Session = data.mSessionData;

				//セッションへ
				intent.putExtra("INTENT_SEARCH_TEXT",Session.mSessionName);
				intent.putExtra("INTENT_TITLE_TEXT", Session.mSessionName);

				//テキストから検索
				intent.putExtra("INTENT_SEARCH_NO",Session.mSessionNo);
				// The session name, session number and search type 11 tell the sub-list screen
				// what to search for.
				intent.putExtra("INTENT_SEARCH_TYPE", 11);

			startActivityForResult(intent,0);
		    break;
		  case type_abstract_title:

			Intent intent_abstruct_title = new Intent(SearchBookmarkExpandActivity.this,DetailActivity.class);
			// With INTENT_GLOBAL_DATA set, the detail screen takes its pages from data pushed to
			// the application rather than from the intent, starting at childPosition.
			intent_abstruct_title.putExtra("INTENT_SEARCH_TYPE", 4);
			intent_abstruct_title.putExtra("INTENT_START_PAGE_INDEX",childPosition);
			intent_abstruct_title.putExtra("INTENT_GLOBAL_DATA",true);

			SocietyApplication app = (SocietyApplication)getApplication();
			// The pushed list must keep the same order as the abstract rows, or the start index
			// would open the wrong abstract.
			app.pushData(abstract_title_list);

			startActivityForResult(intent_abstruct_title,0);
		    break;
		  case type_exhibitor:
			  Intent intentExhibitor = new Intent(SearchBookmarkExpandActivity.this,DetailExhibitorActivity.class);
			  // The exhibitor detail screen gets an empty search type string and the list pushed
			  // below.
			  intentExhibitor.putExtra("INTENT_SEARCH_TYPE","");
			  intentExhibitor.putExtra("INTENT_START_PAGE_INDEX", childPosition);
			  intentExhibitor.putExtra("INTENT_GLOBAL_DATA",true);

			  SocietyApplication appExhibitor = (SocietyApplication)getApplication();
			  appExhibitor.pushData(mExhibirotList);
			  startActivityForResult(intentExhibitor,0);
		    break;
		  case type_author:
			  Intent intentAuthor = new Intent(SearchBookmarkExpandActivity.this,SearchListAuthorActivity.class);
			  // Only the author's name is passed, so the author screen finds that author's entries
			  // by name.
			  intentAuthor.putExtra("AUTHORNAME", data.mPersonInfo.mPersonName);
			  startActivityForResult(intentAuthor,0);
		    break;
		default:
			break;
		}

	}



	@Override
	public void onStart() {
		super.onStart();
	    // The current screen name is recorded in a static field of TopActivity, and a tab bar
	    // helper is created on every start.
	    TopActivity.mActivetiyName = "Bookmark";
		mTabBarHelper = new TabBarHelper(this);

		AnalyticsManager.sendView("Bookmark View", this);
	}


	/**
	 * The abstract list is released when the activity is destroyed.
	 */
	protected void onDestroy() {
		super.onDestroy();

			if( abstract_title_list != null){
				abstract_title_list.clear();
				abstract_title_list = null;
			}


	}

	@Override
	protected void onResume() {
		super.onResume();

		// Rebuilding on every resume makes bookmark changes made on other screens show up when the
		// user returns.
		setBookmarkList();

	}

	/**
	 * ブックマークのリストViewの作成
	 *
	 */

	 public class MyListAdapter extends BaseExpandableListAdapter {

		private int[] rowId;

		private ArrayList<String> groups;

		/**
		 * One list of rows per group, parallel to groups: children.get(i) holds the rows under
		 * heading groups.get(i).
		 */
		private List<List<SearchBookmarkData>> children;


		/**
		 * The adapter keeps the caller's lists rather than copies, so clear empties those same
		 * list objects.
		 */
		public MyListAdapter(int[] rowId,ArrayList<String> groups,List<List<SearchBookmarkData>> children) {

			this.rowId = rowId;

			this.groups = groups;

			this.children = children;
		}

		public int getRowId(int groupPosition) {

			return this.rowId[groupPosition];

		}


		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return children.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Child and group IDs are positions, and hasStableIds reports true for them.
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return children.get(groupPosition).size();
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			SearchBookmarkData Search_data=(SearchBookmarkData)getChild(groupPosition, childPosition);

			// A recycled view is reused only when its tag matches the row's type. Otherwise a new
			// one is inflated and tagged, so a view for another type is never filled with the
			// wrong fields.
			if(convertView == null || ((Integer)convertView.getTag()).intValue() != Search_data.mSerachType) {
				LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

				//ここで入れ替え
				switch (Search_data.mSerachType) {
				case type_session:
					// Sessions, exhibitors and authors share author_list_item, and abstracts use
					// session_list_item_detail. Because the tags differ, switching between two of
					// the shared types still inflates a new view.
					convertView = inflater.inflate(R.layout.author_list_item, null);
					break;
				case type_abstract_title:
					convertView = inflater.inflate(R.layout.session_list_item_detail, null);
					break;
				case type_exhibitor:
					convertView = inflater.inflate(R.layout.author_list_item, null);
					break;
				case type_author:
					convertView = inflater.inflate(R.layout.author_list_item, null);
					break;
				default:
					break;
				}
				convertView.setTag(Search_data.mSerachType);
			}


			switch (Search_data.mSerachType) {
				case type_session:
					TextView text=((TextView)convertView.findViewById(R.id.author_list_textView));
					// A session row shows both session names separated by two spaces.
					text.setText(Search_data.mSessionData.mSessionName+"  "+Search_data.mSessionData.mSessionName2);
				    break;
				  case type_abstract_title:
					  AbstractBasicData data_title=Search_data.mAbstractData;
					  Abstruct_ListView(convertView,data_title);
				    break;
				  case type_exhibitor:
					  TextView text1=((TextView)convertView.findViewById(R.id.author_list_textView));
					  text1.setText(Search_data.mExhibitorInfo.mExhibitorName);
				    break;
				  case type_author:
					  TextView text2=((TextView)convertView.findViewById(R.id.author_list_textView));
					  text2.setText(Search_data.mPersonInfo.mPersonName);
				    break;
				default:
					break;
				}

			return convertView;
		}

		@Override
		public long getGroupId(int groupPosition) {

			return groupPosition;

		}

		@Override
		public Object getGroup(int groupPosition) {

			return groups.get(groupPosition);

		}


		/**
		 * After clear the adapter must not be asked for counts or rows, because groups and
		 * children are null and those methods dereference them. setBookmarkList calls it just
		 * before detaching the adapter.
		 */
		public void clear() {
			this.rowId=null;
			if(this.groups != null) {
				this.groups.clear();
				this.groups=null;
			}

			if(this.children != null) {
				this.children.clear();
				this.children=null;
			}

		}

		@Override
		public int getGroupCount() {

			// The group count equals the number of groups added in setBookmarkList, from 0 to 3.
			return groups.size();

		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View view=convertView;

			// Group views are reused without a type check because all groups use listitem_view.
			if(view == null) {
				LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.listitem_view, null);
			}

			TextView text=((TextView)view.findViewById(R.id.list_textView));
			String title=getGroup(groupPosition).toString();
			text.setText(title);

			ImageView arrowImg=(ImageView)view.findViewById(R.id.imageView_arrow);

			// The arrow image follows the expanded state on every bind, so a reused view never
			// keeps a stale arrow.
			if (isExpanded) {
				//展開時
				arrowImg.setImageResource(R.drawable.list_openclose_02);
			} else {
				//閉じるとき
				arrowImg.setImageResource(R.drawable.list_openclose_04);
			}

			return view;
		}


		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Every child is selectable, which lets onChildClick open the row's destination.
			return true;
		}


	}

}
