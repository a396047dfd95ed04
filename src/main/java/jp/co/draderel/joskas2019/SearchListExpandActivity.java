/*
 * Runs a keyword search across several kinds of conference data and shows the hits in an
 * expandable list grouped by kind, with a second tab listing history entries. onCreate binds the
 * views, wires the two header buttons and, once any first-run guide overlay is dismissed, enables
 * the search field, whose listeners call setList_Person. setList_Person queries each kind in turn,
 * wraps every hit in a SearchBasicData tagged with a type constant, and hands parallel header and
 * child lists to MyListAdapter, whose getChildView picks a row layout by that tag. A child tap
 * goes through intent_list, which opens a detail screen; for abstract and exhibitor hits it first
 * pushes the whole flattened result list to the application object so the detail screen can page
 * through it from the tapped index.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.telvivio.android.customui.ListSessionTextView;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.adapter.HistorySelectListAdapter;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.ContentsInfo;
import jp.co.telvivio.endoscopic.society.database.ExhibitorInfo;
import jp.co.telvivio.endoscopic.society.database.PersonInfo;
import jp.co.telvivio.endoscopic.society.database.SearchBasicData;
import jp.co.telvivio.endoscopic.society.database.SessionInfo;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;
import jp.co.telvivio.endoscopic.society.ui.AuthorListSessionBackgroundView;

public class SearchListExpandActivity extends Activity {

	/**
	 * Flattened abstract-detail hits from the latest search, kept so intent_list can push the same
	 * list (in the same order as the group's children) to the application object; replaced on each
	 * search and cleared in onDestroy.
	 */
	List<AbstractBasicData> abstract_detail_list;
	/**
	 * Flattened abstract-title hits from the latest search; its order matches the children of the
	 * abstract-title group, so a child position is also an index into this list.
	 */
	List<AbstractBasicData> abstract_title_list;
	/**
	 * Flattened exhibitor hits from the latest search, built only when the exhibitor flag resource
	 * is true; left untouched by a search when that flag is false.
	 */
	ArrayList<ExhibitorInfo> mExhibitorList;

	
	/**
	 * Search terms produced from the typed text by StringConverter and passed to every
	 * LibraryManager query in setList_Person.
	 */
	private ArrayList<String> stringArray = new ArrayList<String>();
	/**
	 * Last text that triggered a search; submitting identical text again is ignored by both
	 * listeners, which also stops a single Enter press from running the search twice when both the
	 * key listener and the editor-action listener fire.
	 */
	private String mPreSearchWord = "";

	private TabBarHelper mTabBarHelper = null;


	int lang;

	EditText search_editText = null;
	ExpandableListView mListView = null;
	ListView mListHistory = null;
	TextView no_result_text = null;
	Button btn_Search = null;
	Button btn_History = null;

	/**
	 * Type tags stored in SearchBasicData.mSerachType; they decide the row layout and view-reuse
	 * tag in getChildView and the target screen in intent_list.
	 */
	public static final int type_author = 0;
	public static final int type_attend = 1;
	public static final int type_abstract_title = 2;
	public static final int type_abstract_detail = 3;
	public static final int type_session = 4;
	public static final int type_category = 5;
	public static final int type_exhibitor = 6;

	
	/**
	 * Which header tab is active: 0 for search results, 1 for history; the button handlers only
	 * act when the tab actually changes.
	 */
	int mSearchTypeFlg = 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Mode 0 is a private preferences file; the editor is final because the guide overlay's
		// click handler writes through it later.
		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
		final SharedPreferences.Editor editor = settings.edit();

		// Defaults to true, so the guide overlay shows on first use; while it is up the soft
		// keyboard is kept hidden and the search field gets no listeners.
		boolean fastGuide = settings.getBoolean("FASTGUIDE_Search", true);
		if (fastGuide) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
		
		// Language 0 selects the first layout and string resources; any other value selects the
		// _en variants, here and throughout the class.
		lang = LanguageManager.getLanguage(getBaseContext());
		if(lang == 0){
			setContentView(R.layout.search_root_exphan);
		}else{
			setContentView(R.layout.search_root_exphan_en);
		}
		
		// All view fields must be bound before changeHeaderBtn and createViewHeaderBtn run, since
		// both dereference them.
		mListView = (ExpandableListView) findViewById(R.id.list_person);
		mListHistory = (ListView) findViewById(R.id.list_history);
		no_result_text = (TextView) findViewById(R.id.no_result);
		search_editText = (EditText) findViewById(R.id.search_editText);
		btn_Search = (Button) findViewById(R.id.btn_Search);
		btn_History = (Button) findViewById(R.id.btn_History);
		

		changeHeaderBtn();
		// Start on the search tab, matching the initial mSearchTypeFlg of 0.
		createViewHeaderBtn(0);
		
		// Written and committed synchronously on every creation of this screen.
		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();
		
		if (fastGuide) {
			// The overlay consumes taps; dismissing it persists the flag as false so later
			// launches skip straight to createSearchEditText.
			final RelativeLayout view = (RelativeLayout)findViewById(R.id.dialogView);
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							view.setVisibility(View.GONE);
							editor.putBoolean("FASTGUIDE_Search", false);
							editor.commit();
							createSearchEditText();
						}
					}
			);
		} else {
			createSearchEditText();
		}

	}
	

	
	TextView.OnEditorActionListener editListener;
	View.OnKeyListener keyListener;
	/**
	 * Makes the search field focusable, asks for the soft keyboard, and installs two listeners
	 * that share one rule: non-empty text hides the keyboard, text equal to the single-character
	 * literal or to mPreSearchWord is dropped, and anything else becomes mPreSearchWord and is
	 * passed to setList_Person. It is called again each time the user returns to the search tab,
	 * replacing the listeners.
	 */
	public void createSearchEditText() {

		
		search_editText.setFocusable(true);
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(search_editText, 0);
		editListener = new TextView.OnEditorActionListener() {
	
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {	
			boolean ret = false;
	
			// Both the search action and an unspecified action (as sent by some keyboards on
			// Enter) are treated as a submit; any other action returns false so the field handles
			// it normally.
			if(actionId==EditorInfo.IME_ACTION_SEARCH ||
	           actionId==EditorInfo.IME_ACTION_UNSPECIFIED){
	
				if(search_editText.getText().toString().length() > 0){
					//Search Process Start
					//キーボードを隠す
			        InputMethodManager imm = (InputMethodManager)SearchListExpandActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
			        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			        String searchString = search_editText.getText().toString();
			        // Input that is exactly this one-character literal is consumed without
			        // searching.
			        if(searchString.equals("　") && searchString.equals("　")){
			        	return true;
			        }
			        if (mPreSearchWord.equals(searchString)) {
			        	return true;
			        }
			        mPreSearchWord = searchString;
					setList_Person(searchString);
				}
				// The action is reported as handled even when the field is empty, so an empty
				// submit does nothing at all.
				ret = true;
			}
				return ret;
			}
		};

		keyListener = new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean ret = false;
				
				// Any event with the Enter key code is handled here, both key-down and key-up, so
				// the mPreSearchWord check is what keeps the second event from searching again.
				if ((keyCode == KeyEvent.KEYCODE_ENTER) ) {
			        if(search_editText.getText().toString().length() > 0){
			        	InputMethodManager imm = (InputMethodManager)SearchListExpandActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
			        	imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			        	String searchString = search_editText.getText().toString();
			        	if(searchString.equals("　") && searchString.equals("　")){
				        	return true;
				        }
			        	if (mPreSearchWord.equals(searchString)) {
			        		return true;
			        	}
			        	mPreSearchWord = searchString;
			        	setList_Person(searchString);
			        }
			        // Enter is always consumed, which keeps a newline out of the field even when
			        // it is empty.
			        ret = true;
				}
					return ret;
				}
		};

		search_editText.setOnEditorActionListener(editListener);
		search_editText.setOnKeyListener(keyListener);

	}
	
	/**
	 * Installs the tab switch handlers: Search returns to the result list and re-enables input;
	 * History hides the keyboard and rebuilds the history list from the database on every switch.
	 */
	public void changeHeaderBtn() {
		
		btn_Search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mSearchTypeFlg == 1) {
					mSearchTypeFlg = 0;
					createViewHeaderBtn(0);
					createSearchEditText();
				}
			}
		});
		
		btn_History.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mSearchTypeFlg == 0) {
					mSearchTypeFlg = 1;
					createViewHeaderBtn(1);
					InputMethodManager imm = (InputMethodManager)SearchListExpandActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					createListHistrory();
				}
			}
		});

	}
	
	/**
	 * Restyles both header buttons and swaps which of the search field, result list and history
	 * list is visible; 0 means search, any other value history. The no-result text is always
	 * hidden here, so a previous empty search or empty history does not leave the message showing
	 * after a tab switch.
	 */
	public void createViewHeaderBtn(int intType) {
		Resources res = getResources();
		int colorHeader = res.getColor(R.color.HeaderColor);
		int colorWhite = res.getColor(R.color.WHITE2);
		no_result_text.setVisibility(View.GONE);
		
		if (intType == 0) {
			search_editText.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.VISIBLE);
			mListHistory.setVisibility(View.GONE);
			btn_Search.setBackgroundResource(R.drawable.search_header_left_on);
			btn_History.setBackgroundResource(R.drawable.search_header_right_off);
			btn_Search.setTextColor(colorHeader);
			btn_History.setTextColor(colorWhite);
			
		} else {
			search_editText.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
			mListHistory.setVisibility(View.VISIBLE);
			btn_Search.setBackgroundResource(R.drawable.search_header_left_off);
			btn_History.setBackgroundResource(R.drawable.search_header_right_on);
			btn_Search.setTextColor(colorWhite);
			btn_History.setTextColor(colorHeader);
			
		}

	}
	
	/**
	 * Rebuilds the grouped result list for one query. Each of up to seven kinds is queried in a
	 * fixed order; hits are wrapped in SearchBasicData with their type tag, and a kind contributes
	 * a header string and a child list only when it has hits, so headers and child lists stay
	 * index-aligned. For example, 3 person hits and no other hits give one group titled with the
	 * author header followed by " (3)". With no groups at all, the no-result text is shown over an
	 * empty list.
	 */
	@SuppressWarnings("unchecked")
	public void setList_Person(String SearchString) {

		int groupcount = 0;
		ArrayList<String> adapterList = new ArrayList<String>();
		stringArray = StringConverter.convertStringToSearchArray(SearchString, false, false);
		List<List<SearchBasicData>> data_list = new ArrayList<List<SearchBasicData>>();
		
		mListView = (ExpandableListView) findViewById(R.id.list_person);
		ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
		// The old adapter's lists are emptied and the adapter detached before new data is built,
		// so the view never draws from half-replaced lists.
		if (adapter != null && adapter instanceof MyListAdapter) {
			MyListAdapter myadapter = (MyListAdapter) adapter;
			myadapter.clear();
		}
		mListView.setAdapter((ExpandableListAdapter)null);


		// Dropping the previous abstract lists here means intent_list only ever pushes lists from
		// the current search.
		if (abstract_detail_list != null) {
			abstract_detail_list.clear();
			abstract_detail_list = null;
		}
		
		if (abstract_title_list != null) {
			abstract_title_list.clear();
			abstract_title_list = null;
		}
		
		/***************************************
		 * @accessLibrary
		 * 出席者名
		 ***************************************/
		
		List<PersonInfo> listAuthor = new ArrayList<PersonInfo>();
			listAuthor = LibraryManager.selectPersonLikeSearchText(this, stringArray);

		SearchBasicData data_tmp;

		List<SearchBasicData> datalist_tmp = new ArrayList<SearchBasicData>();
		int i;
		// The loop counter i is shared by every category loop below and reset by each loop header.
		for (i = 0;listAuthor.size() > i;i++) {
			data_tmp = new SearchBasicData();
			PersonInfo PersonaInfo = (PersonInfo)listAuthor.get(i);
			data_tmp.mPersonaInfo = PersonaInfo;
			data_tmp.mSerachType = type_author;
			datalist_tmp.add(data_tmp);
		}
		
		if (listAuthor.size() > 0) {
			data_list.add(datalist_tmp);
			if (lang == 0) {
				adapterList.add(getString(R.string.TITLE_AUTHORSEARCH) + " (" + listAuthor.size() +")");
			} else {
				adapterList.add(getString(R.string.TITLE_AUTHORSEARCH_EN) + " (" + listAuthor.size() +")");
			}
			groupcount++;
		}

		/***************************************
		 * @accessLibrary
		 * 出席者タイトル
		 ***************************************/
		
		List<ContentsInfo> listAttend = new ArrayList<ContentsInfo>();

		listAttend = LibraryManager.selectAttendingLikeSearchText(this, stringArray);

		List<SearchBasicData> attend_tmp = new ArrayList<SearchBasicData>();
		for (i = 0;listAttend.size() > i;i++) {
			data_tmp = new SearchBasicData();
			ContentsInfo Attending = (ContentsInfo)listAttend.get(i);
			data_tmp.mAttending = Attending;
			data_tmp.mSerachType = type_attend;
			attend_tmp.add(data_tmp);
		}
		if (listAttend.size() > 0) {
			data_list.add(attend_tmp);
			if (lang == 0) {
				adapterList.add(getString(R.string.TITLE_ATTENDING) + " (" + listAttend.size() +")");
			} else {
				adapterList.add(getString(R.string.TITLE_ATTENDING_EN) + " (" + listAttend.size() +")");
			}
			groupcount++;
		}

		/***************************************
		 * @accessLibrary
		 * 抄録タイトル
		 ***************************************/
		
		Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> listDatas;
		
		// Abstract results come back as a map of lists; the values are flattened in the map's
		// iteration order, and that flattened order is both the children's order and the order
		// later pushed to the detail screen.
		HashMap<Integer, ArrayList<AbstractBasicData>> mapAbstractTitle = new HashMap<Integer, ArrayList<AbstractBasicData>>();

			mapAbstractTitle = LibraryManager.selectAbstractLikeSearchTextArray(this, stringArray);

		List<SearchBasicData> abstract_title_tmp = new ArrayList<SearchBasicData>();
		abstract_title_list = new ArrayList<AbstractBasicData>();
		for (listDatas = mapAbstractTitle.entrySet().iterator();listDatas.hasNext();){
			Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();
			
			ArrayList<AbstractBasicData> aray;
			aray = entry.getValue();
			for (int y = 0;y < aray.size();y++) {
				abstract_title_list.add(aray.get(y));
			}
		}
		for (i = 0;abstract_title_list.size() > i;i++) {
			data_tmp = new SearchBasicData();
			data_tmp.mAbstractData = (AbstractBasicData)abstract_title_list.get(i);
			data_tmp.mSerachType = type_abstract_title;
			abstract_title_tmp.add(data_tmp);
		}
		// The group is added when the map has any entries, tested on the map rather than on the
		// flattened count shown in the header.
		if (mapAbstractTitle.size() > 0) {
			data_list.add(abstract_title_tmp);
			if (lang == 0) {
				adapterList.add(getString(R.string.TITLE_ABSTRACT_TITLE) + " (" + abstract_title_list.size() +")");
			} else {
				adapterList.add(getString(R.string.TITLE_ABSTRACT_TITLE_EN) + " (" + abstract_title_list.size() +")");
			}
			groupcount++;
		}

		/***************************************
		 * @accessLibrary
		 * 抄録
		 ***************************************/
		HashMap<Integer, ArrayList<AbstractBasicData>> mapAbstractDtail = new HashMap<Integer, ArrayList<AbstractBasicData>>();
			mapAbstractDtail = LibraryManager.selectAbstractDetailLikeSearchTextArray(this, stringArray);
		List<SearchBasicData> abstract_tmp = new ArrayList<SearchBasicData>();
		abstract_detail_list = new ArrayList<AbstractBasicData>();


		for (listDatas = mapAbstractDtail.entrySet().iterator();listDatas.hasNext();){
			Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = listDatas.next();
			ArrayList<AbstractBasicData> aray;
			aray = entry.getValue();
			for (int y = 0;y < aray.size();y++) {
				abstract_detail_list.add(aray.get(y));
			}
		}
		for (i = 0;abstract_detail_list.size() > i;i++) {
			data_tmp = new SearchBasicData();
			data_tmp.mAbstractData = (AbstractBasicData)abstract_detail_list.get(i);
			data_tmp.mSerachType = type_abstract_detail;
			abstract_tmp.add(data_tmp);
		}
		
		if (mapAbstractDtail.size() > 0) {
			data_list.add(abstract_tmp);
			if (lang == 0) {
				adapterList.add(getString(R.string.TITLE_ABSTRACT) + " (" + abstract_detail_list.size() +")");
			} else {
				adapterList.add(getString(R.string.TITLE_ABSTRACT_EN) + " (" + abstract_detail_list.size() +")");
			}
			groupcount++;
		}

		/***************************************
		 * @accessLibrary
		 * セッションタイトル
		 ***************************************/
		
		List<SessionInfo> listSession = new ArrayList<SessionInfo>();
		listSession = LibraryManager.selectSessionAtTexts(this, stringArray);
		List<SearchBasicData> session_tmp = new ArrayList<SearchBasicData>();
		// Only the session query result is checked for null; a null result simply adds no session
		// group.
		if(listSession != null){
			for(i = 0;listSession.size() > i;i++){
				data_tmp = new SearchBasicData();
				SessionInfo Session = (SessionInfo)listSession.get(i);
				data_tmp.mSessionData = Session;
				data_tmp.mSerachType = type_session;
				session_tmp.add(data_tmp);
			}
			if (listSession.size() > 0) {
				data_list.add(session_tmp);
				if (lang == 0) {
					adapterList.add(getString(R.string.TITLE_SESSION) + " (" + listSession.size() +")");
				} else {
					adapterList.add(getString(R.string.TITLE_SESSION_EN) + " (" + listSession.size() +")");
				}
				groupcount++;
			}
		}
		

		/***************************************
		 * @accessLibrary
		 * カテゴリ
		 ***************************************/
		List<SessionInfo> listCategory = new ArrayList<SessionInfo>();
		listCategory = LibraryManager.selectCategoryLikeSearchText(this, stringArray);

		List<SearchBasicData> category_tmp = new ArrayList<SearchBasicData>();
		for (i = 0;listCategory.size() > i;i++) {
			data_tmp = new SearchBasicData();
			SessionInfo Category = listCategory.get(i);
			data_tmp.mSessionData = Category;
			data_tmp.mSerachType = type_category;
			category_tmp.add(data_tmp);
		}
		if (listCategory.size() > 0) {
			data_list.add(category_tmp);
			if (lang == 0) {
				adapterList.add(getString(R.string.TITLE_CATEGORY) + " (" + listCategory.size() +")");
			} else {
				adapterList.add(getString(R.string.TITLE_CATEGORY_EN) + " (" + listCategory.size() +")");
			}
			groupcount++;
		}
		
		/***************************************
		 * @accessLibrary
		 * 展示会
		 ***************************************/
		if(getResources().getBoolean(R.bool.exhibitor_flag)){
			// A LinkedHashMap keeps the order in which the query returned its entries, so
			// exhibitors are flattened in that order.
			LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> mapExhibitor = new LinkedHashMap<Integer, ArrayList<ExhibitorInfo>>();
			mapExhibitor = LibraryManager.selectExhibitorData(this, stringArray);
			
			Iterator<Map.Entry<Integer, ArrayList<ExhibitorInfo>>> iterExhibitor = mapExhibitor.entrySet().iterator();
			List<SearchBasicData> ExhibitorTmp = new ArrayList<SearchBasicData>();
			mExhibitorList = new ArrayList<ExhibitorInfo>();
			while(iterExhibitor.hasNext()){
				Map.Entry<Integer, ArrayList<ExhibitorInfo>> entry = iterExhibitor.next();
				ArrayList<ExhibitorInfo> aray;
				aray = entry.getValue();
				for (int y = 0;y < aray.size();y++) {
					mExhibitorList.add(aray.get(y));
				}
			}
			
			for( i = 0; mExhibitorList.size() > i; i++ ){
				data_tmp = new SearchBasicData();
				data_tmp.mExhibitor = mExhibitorList.get(i);
				data_tmp.mSerachType = type_exhibitor;
				ExhibitorTmp.add(data_tmp);
			}
			
			if( mapExhibitor.size() > 0 ){
				data_list.add(ExhibitorTmp);
				if (lang == 0) {
					adapterList.add(getString(R.string.TITLE_EXBIHITOR_LIST_TITLE) + " (" + mExhibitorList.size() +")");
				} else {
					adapterList.add(getString(R.string.TITLE_EXBIHITOR_LIST_TITLE_EN) + " (" + mExhibitorList.size() +")");
				}
				groupcount++;
			}
		}
		


		// A zero-filled array with one slot per group; MyListAdapter only reads it back through
		// getRowId.
		int rowId[] = new int[groupcount];

		if(groupcount == 0) {
			no_result_text.setVisibility(View.VISIBLE);
		} else {
			no_result_text.setVisibility(View.GONE);
		}



		MyListAdapter mAdapter = new MyListAdapter(rowId, adapterList, data_list);
		mListView = (ExpandableListView) findViewById(R.id.list_person);
		mListView.setAdapter(mAdapter);
		// Registered each time a search runs.
		registerForContextMenu(mListView);

		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning false leaves the default behaviour in place, so tapping a header
				// expands or collapses its group.
				return false;
			}
		});

		ExpandableListView.OnChildClickListener mChildClickListener = new ExpandableListView.OnChildClickListener() {
		
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				//選択された要素の取得
				ExpandableListAdapter adapter = parent.getExpandableListAdapter();
				SearchBasicData data = (SearchBasicData) adapter.getChild(groupPosition, childPosition);
				// The child position is passed on because, for abstract and exhibitor groups, it
				// is also the index into the flattened list that intent_list pushes.
				intent_list(data, childPosition);
				return false;
			}
		};
		mListView.setOnChildClickListener(mChildClickListener);

		}
	

	/**
	 * Fills one abstract row: ID, title, a schedule line built from the start and end timestamps
	 * plus room names, a category colour for the session strip, and the session name. The schedule
	 * and colour steps run only when the date view exists in the row layout.
	 */
	public void Abstruct_ListView(View view, AbstractBasicData data) {
		TextView abstractID_text = (TextView) view.findViewById(R.id.attending_list_textView_session);
		TextView abstractTitle_text = (TextView) view.findViewById(R.id.attending_list_textView_title);
		TextView abstractDate_text = (TextView) view.findViewById(R.id.attending_list_textView_dateTime);
		AuthorListSessionBackgroundView session_area = (AuthorListSessionBackgroundView) view.findViewById(R.id.session_text_area);
		
		if (abstractID_text != null) {
		
			// Only the ID branch tolerates a null data; the title check just below dereferences
			// data unconditionally.
			if (data == null || data.mAbstractID.length() == 0) {
				abstractID_text.setVisibility(View.GONE);
			} else {
				abstractID_text.setVisibility(View.VISIBLE);
				abstractID_text.setText(data.mAbstractID);
			}
		}

		if (abstractTitle_text != null) {
			
			if (data.mAbstractTitle.length() > 0) {
				abstractTitle_text.setVisibility(View.VISIBLE);
				abstractTitle_text.setText(data.mAbstractTitle);
			} else {
				abstractTitle_text.setVisibility(View.GONE);
			}
		}

		if (abstractDate_text != null) {
			
			if (data.mStartDate == null || data.mStartDate.length() == 0) {
				abstractDate_text.setVisibility(View.GONE);
			} else {
				StringBuilder DateStrBuil = new StringBuilder();
		
				// Fixed offsets assume at least 16 characters with the date in characters 0-9 and
				// the hour and minute in 11-15; shorter non-empty values make substring throw.
				String detail_date_tmp = data.mStartDate.substring(0, 10);
				String detail_time_tmp = data.mStartDate.substring(11, 12);
				String detail_Cal_tmp = data.mStartDate.substring(0, 4);
				// A leading zero on the hour is dropped: 09:30 becomes 9:30, while 14:00 stays
				// 14:00.
				if (detail_time_tmp.equals("0")) {
					detail_time_tmp = data.mStartDate.substring(12, 16);
				} else {
					detail_time_tmp = data.mStartDate.substring(11, 16);
				}
				int lang = LanguageManager.getLanguage(getApplicationContext());
				if(lang == 0){	
					// First language formats the date through StringConverter and ends with a
					// range mark; the other language adds a comma and the year taken from the
					// first four characters.
					detail_date_tmp = StringConverter.convertClenderString(getApplicationContext(),data.mStartDate);
					DateStrBuil.append(detail_date_tmp + " " + detail_time_tmp + " ～ ");
				}else{
					detail_date_tmp = StringConverter.convertClenderTitle_En(getApplicationContext(),data.mStartDate);
					DateStrBuil.append(detail_date_tmp + ", "+ detail_Cal_tmp + " " + detail_time_tmp + " ～ ");
				}
		
				// Without an end time the line ends with the open range mark and no closing time.
				if (data.mEndDate == null || data.mEndDate.length() == 0) {
		
				} else {
					String Enddata_tmp;
					// The end time gets the same leading-zero trimming as the start time.
					if(data.mEndDate.substring(11, 12).equals("0")){
						Enddata_tmp = data.mEndDate.substring(12, 16);
					} else {
						Enddata_tmp = data.mEndDate.substring(11, 16);
					}
					DateStrBuil.append(Enddata_tmp);
				}
				
				// Room names are appended only when non-null, each preceded by a space.
				if (data.mRoomName1 != null) {
					DateStrBuil.append(String.format(" %s", data.mRoomName1));
				}
				
				if (data.mRoomName2 != null) {
					DateStrBuil.append(String.format(" %s", data.mRoomName2));
				}
				
		
				String DateStr = DateStrBuil.toString();
				abstractDate_text.setVisibility(View.VISIBLE);
				abstractDate_text.setText(DateStr);

			}
			
			// Values longer than three characters are passed straight to Color.parseColor; shorter
			// ones are read as an index 0-7 into the session colour resources, with any other
			// number falling back to colour 0. A short value that is not a number makes
			// Integer.valueOf throw.
			if (data.mCategoryColor.length() > 3) {
				session_area.setBackgroundColor(Color.parseColor(data.mCategoryColor));
			} else {
				switch(Integer.valueOf(data.mCategoryColor)) {
				case(0):
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_0)));
					break;
				case(1):
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_1)));
					break;
				case(2):
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_2)));
					break;
				case(3):
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_3)));
					break;
				case(4):
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_4)));
					break;
				case(5):
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_5)));
					break;
				case(6):
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_6)));
					break;
				case(7):
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_7)));
					break;
				default:
					session_area.setBackgroundColor(Color.parseColor(getString(R.color.SessionColor_0)));
					break;
				}
			}

			ListSessionTextView myView = (ListSessionTextView) session_area.findViewById(R.id.session_text_view);
			myView.setString(data.mSessionName);
			// invalidate forces the custom view to redraw with the new string, since a recycled
			// row may still show the previous one.
			myView.invalidate();
		}
		
	}

	/**
	 * Opens the screen for a tapped hit according to its type tag. Person hits open the author
	 * list by name; attending, session and category hits open the sub-list screen with name,
	 * number and a type code. Abstract and exhibitor hits push the current flattened list to the
	 * application object and open the detail pager at the child position. Every launch uses
	 * request code 0.
	 */
	public void intent_list(SearchBasicData data, int childPosition) {
		// Built up front but used only by the attending, session and category branches; the other
		// branches create their own intents.
		Intent intent = new Intent(this, SearchSubListExpandAnimeActivity.class);
		switch(data.mSerachType){
		case type_author:
			//出席者
			Intent intentAuthor = new Intent(this, SearchListAuthorActivity.class);
			PersonInfo PersonaInfo = (PersonInfo)data.mPersonaInfo;
			intentAuthor.putExtra("AUTHORNAME", PersonaInfo.mPersonName);
			startActivityForResult(intentAuthor, 0);
			break;
		case type_attend:
			//出席者タイトル
			ContentsInfo Attending = data.mAttending;
			intent.putExtra("INTENT_SEARCH_ARRAY", Attending);
			intent.putExtra("INTENT_TITLE_TEXT",Attending.mContentsName);
			intent.putExtra("INTENT_SEARCH_TEXT",Attending.mContentsName);
			intent.putExtra("INTENT_SEARCH_NO",Attending.contentsNo);
			intent.putExtra("INTENT_SEARCH_TYPE",3);
			startActivityForResult(intent, 0);
			break;
		case type_abstract_title:
			// 抄録
			Intent intent_abstruct_title = new Intent(SearchListExpandActivity.this, DetailActivity.class);
			intent_abstruct_title.putExtra("INTENT_SEARCH_TYPE", 4);

			intent_abstruct_title.putExtra("INTENT_START_PAGE_INDEX", childPosition);
			intent_abstruct_title.putExtra("INTENT_GLOBAL_DATA", true);
			SocietyApplication application = (SocietyApplication)getApplication();
			// The pushed list must be the same list, in the same order, that built this group's
			// children, or the start index would open the wrong abstract.
			application.pushData(abstract_title_list);
			startActivityForResult(intent_abstruct_title, 0);
			break;
		case type_abstract_detail:
			// 抄録
			Intent intent_abstruct = new Intent(SearchListExpandActivity.this, DetailActivity.class);
			intent_abstruct.putExtra("INTENT_SEARCH_TYPE", 4);
			intent_abstruct.putExtra("INTENT_START_PAGE_INDEX", childPosition);
			intent_abstruct.putExtra("INTENT_GLOBAL_DATA", true);
			SocietyApplication application2 = (SocietyApplication)getApplication();
			application2.pushData(abstract_detail_list);
			startActivityForResult(intent_abstruct, 0);
			break;
		case type_session:
			// セッション
			SessionInfo Session = data.mSessionData;

			intent.putExtra("INTENT_SEARCH_TEXT",Session.mSessionName);
			intent.putExtra("INTENT_TITLE_TEXT",Session.mSessionName);
			intent.putExtra("INTENT_SEARCH_NO",Session.mSessionNo);
			intent.putExtra("INTENT_SEARCH_TYPE",11);

			startActivityForResult(intent, 0);
			break;

		case type_category:
			// カテゴリ
			SessionInfo Category = data.mSessionData;

			intent.putExtra("INTENT_SEARCH_TEXT",Category.mSessionName);
			intent.putExtra("INTENT_TITLE_TEXT",Category.mSessionName);
			intent.putExtra("INTENT_SEARCH_NO",Category.mSessionNo);
			intent.putExtra("INTENT_SEARCH_TYPE",1);

			startActivityForResult(intent, 0);
			break;
		case type_exhibitor:
			// 展示会
			ExhibitorInfo mExhibitor = data.mExhibitor;
			Intent intentExhibitor = new Intent(SearchListExpandActivity.this, DetailExhibitorActivity.class);
			// This key carries an empty string for exhibitors, unlike the integers used on every
			// other path.
			intentExhibitor.putExtra("INTENT_SEARCH_TYPE", "");
			intentExhibitor.putExtra("INTENT_START_PAGE_INDEX", childPosition);
			intentExhibitor.putExtra("INTENT_GLOBAL_DATA", true);
			SocietyApplication appEx = (SocietyApplication)getApplication();
			appEx.pushData(mExhibitorList);
			startActivityForResult(intentExhibitor, 0);
			break;
		}
		return;
	
	}
	
	/**
	 * Serves headers from a list of strings and children from a parallel list of lists, both built
	 * by setList_Person; group i's header and children share index i.
	 */
	public class MyListAdapter extends BaseExpandableListAdapter {

		private ArrayList<String> groups;
		private List<List<SearchBasicData>> children;
		private int[] rowId;
		
		public MyListAdapter(int[] rowId, ArrayList<String> grouplist, List<List<SearchBasicData>> childlist) {
			this.rowId = rowId;
			this.groups = grouplist;
			this.children = childlist;

		}
		
		/**
		 * Returns the group's slot in rowId, which setList_Person fills with zeros.
		 */
		public int getRowId(int groupPosition) {
			return rowId[groupPosition];
		}

		public Object getChild(int groupPosition, int childPosition) {
			return children.get(groupPosition).get(childPosition);
		}

		/**
		 * Child ids are plain positions, stable only as long as the adapter's data is not changed
		 * in place.
		 */
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			return children.get(groupPosition).size();
		}
		
		/**
		 * Empties and drops the lists this adapter was given; afterwards the group methods report
		 * zero groups instead of failing, while the child methods would throw.
		 */
		public void clear(){
			this.rowId = null;
			if (this.groups != null) {
				this.groups.clear();
				this.groups = null;
			}
			if ( this.children != null ) {
				this.children.clear();
				this.children = null;
			}
			return;
		}

		public View getChildView(int groupPosition, final int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
			
			SearchBasicData Search_data = (SearchBasicData)getChild(groupPosition,childPosition);
			
			// A recycled row is reused only when its tag holds the same type as this child,
			// because abstract rows use a different layout from every other kind.
			if (convertView == null || ((Integer)convertView.getTag() != Search_data.mSerachType)) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	
				switch(Search_data.mSerachType){
				case type_author:
					//出席者
					convertView = inflater.inflate(R.layout.author_list_item,null);
					break;
				case type_attend:
					//出席者タイトル
					convertView = inflater.inflate(R.layout.author_list_item,null);
					break;
				case type_abstract_detail:
					// 抄録詳細
					convertView = inflater.inflate(R.layout.session_list_item_detail,null);
					break;
				case type_abstract_title:
					// 抄録タイトル
					convertView = inflater.inflate(R.layout.session_list_item_detail,null);
					break;
				case type_session:
					//セッション
					convertView = inflater.inflate(R.layout.author_list_item,null);
					break;
				case type_category:
					//カテゴリ
					convertView = inflater.inflate(R.layout.author_list_item,null);
					break;
				case type_exhibitor:
					//展示者
					convertView = inflater.inflate(R.layout.author_list_item,null);
					break;
				}
				// The type is stored as the view tag so the check above can decide whether a later
				// row may reuse this view.
				convertView.setTag(Integer.valueOf(Search_data.mSerachType));
			}

			TextView text;
			switch(Search_data.mSerachType){
			case type_author:
				//出席者
				text = (TextView) convertView.findViewById(R.id.author_list_textView);
				if(text != null){
					PersonInfo Author_data = (PersonInfo)Search_data.mPersonaInfo;
					// The first language shows the plain name; the other shows the comma form of
					// the name.
					text.setText((lang == 0 ? Author_data.mPersonName: Author_data.mPersonNameComma));
				}
				break;
			case type_attend:
				//出席者タイトル
				text = (TextView) convertView.findViewById(R.id.author_list_textView);
				if(text != null){
					ContentsInfo Attend_data = Search_data.mAttending;
					text.setText(Attend_data.mContentsName);
				}
				break;
			case type_abstract_detail:
				// 抄録詳細
				AbstractBasicData data = Search_data.mAbstractData;
				Abstruct_ListView(convertView,data);
				break;
			case type_abstract_title:
				// 抄録タイトル
				AbstractBasicData data_title = Search_data.mAbstractData;
				Abstruct_ListView(convertView,data_title);
				break;
			case type_session:
				//セッション
				text = (TextView) convertView.findViewById(R.id.author_list_textView);

				// Session rows show both session names separated by two spaces.
				text.setText(Search_data.mSessionData.mSessionName + "  " + Search_data.mSessionData.mSessionName2);
				break;
			case type_category:
				//カテゴリ
				text = (TextView) convertView.findViewById(R.id.author_list_textView);
				text.setText(Search_data.mSessionData.mSessionName);
				break;
			case type_exhibitor:
				//展示者
				text = (TextView) convertView.findViewById(R.id.author_list_textView);
				text.setText(Search_data.mExhibitor.mExhibitorName);
				break;
			}
			return convertView;
		}
		
		public Object getGroup(int groupPosition) {
			// Guards against calls made after clear() has dropped the header list.
			return groups == null ? new Object() : groups.get(groupPosition);
		}

		public int getGroupCount() {
			return groups == null ? 0 : groups.size();
		}

		public long getGroupId(int groupPosition) {
			return groups == null ? 0 : groupPosition;
		}

		/**
		 * Reuses any recycled header view (all share one layout) and switches the arrow image
		 * according to whether the group is expanded.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.listitem_view, null);
			}

			TextView text = (TextView) view.findViewById(R.id.list_textView);
			String title = getGroup(groupPosition).toString();
			text.setText(title);
			ImageView arrowImg = (ImageView) view.findViewById(R.id.imageView_arrow);
			if(isExpanded){
				arrowImg.setImageResource(R.drawable.w_list_openclose_02);
			}else{
				arrowImg.setImageResource(R.drawable.w_list_openclose_04);
			}
			
			return view;
		}
		
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * Declared stable although ids are positional; positions only change when setList_Person
		 * installs a brand-new adapter.
		 */
		public boolean hasStableIds() {
			return true;
		}
	}


	/**
	 * Loads the history entries, flattens them in the map's order into one list and shows them
	 * with the abstract row layout; a tap pushes that same flattened list and opens the detail
	 * pager at the tapped position. With no entries, the list is hidden and the no-result text is
	 * shown; switching back to history later makes the list visible again through
	 * createViewHeaderBtn.
	 */
	public void createListHistrory() {
		LinkedHashMap<Integer, ArrayList<AbstractBasicData>> mapListHistory = LibraryManager.selectAbstractHistory(this);
		
		if(mapListHistory.size() == 0) {
			mListHistory.setVisibility(ListView.INVISIBLE);
			no_result_text.setVisibility(View.VISIBLE);
		} else {
			// Final so the click handler can capture it; each rebuild creates a new list, so a
			// handler always pushes the list its adapter was built from.
			final ArrayList<AbstractBasicData> ArryListHirostry = new ArrayList<AbstractBasicData>();
			for (Iterator<Map.Entry<Integer, ArrayList<AbstractBasicData>>> it = mapListHistory.entrySet().iterator(); it.hasNext();) {
				Map.Entry<Integer, ArrayList<AbstractBasicData>> entry = it.next();
				int nKey = entry.getKey().intValue();
				// Looks the values up again by key, which gives the same list as the entry's
				// value.
				ArrayList<AbstractBasicData> abstractDatas = mapListHistory.get(nKey);
	        	for (int i = 0; i < abstractDatas.size(); i++){
	        		ArryListHirostry.add(abstractDatas.get(i));
	            }
				
			}
			HistorySelectListAdapter adapter = new HistorySelectListAdapter(this, R.layout.session_list_item_detail,
					ArryListHirostry.toArray(new AbstractBasicData[0]));
			mListHistory.setAdapter(adapter);
			mListHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent_abstruct = new Intent(SearchListExpandActivity.this, DetailActivity.class);
					intent_abstruct.putExtra("INTENT_SEARCH_TYPE", 4);
					intent_abstruct.putExtra("INTENT_START_PAGE_INDEX", position);
					intent_abstruct.putExtra("INTENT_GLOBAL_DATA", true);
					SocietyApplication application2 = (SocietyApplication)getApplication();
					application2.pushData(ArryListHirostry);
					startActivityForResult(intent_abstruct, 0);

				}
			});

		}
		
	}


	@Override
	public void onStart() {
	    super.onStart();
	    // Records this screen's name in a static field on TopActivity.
	    TopActivity.mActivetiyName = "SearchListExpand";
	    mTabBarHelper = new TabBarHelper(this);
	    AnalyticsManager.sendView("Batch Search View", this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if ( abstract_detail_list != null ) {
			abstract_detail_list.clear();
			abstract_detail_list=null;
		}
		if ( abstract_title_list != null ) {
			abstract_title_list.clear();
			abstract_title_list=null;
		}
		
		if ( mExhibitorList != null ) {
			mExhibitorList.clear();
			mExhibitorList=null;
		}
	}


	@Override
	protected void onResume() {
		super.onResume();

	}

}
