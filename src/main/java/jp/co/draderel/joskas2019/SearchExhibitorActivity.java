/*
 * Shows the exhibitor search screen: a list of exhibitors filtered by text and category, read from
 * the Japanese or English database according to the app language, sorted by name with sections or
 * by update date without. The search interface from createSearchListActivityInterface supplies the
 * layout, list view, edit text and data; its getDatabase turns the edit text into search terms and
 * stores the query result in listExhibitor, which the adapters and the item click handler read. On
 * creation and on the refresh button, updateData checks for server updates since the per-language
 * timestamp in PREFERENCES_FILE. If update files come back, a DownloadTaskArray fetches them, and
 * on completion a new timestamp is stored and a refresh requested. Category choices come back
 * through onActivityResult with request code 1.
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
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.net.util.DownloadImageTaskArray;
import jp.co.telvivio.android.net.util.DownloadTaskArray;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.android.util.BitmapCache;
import jp.co.telvivio.endoscopic.society.adapter.ExhibitorSectionAdapter;
import jp.co.telvivio.endoscopic.society.adapter.ExhibitorSelectListAdapter;
import jp.co.telvivio.endoscopic.society.base.MapSection;
import jp.co.telvivio.endoscopic.society.base.SearchExhibitorBaseActivity;
import jp.co.telvivio.endoscopic.society.base.SearchHashMapActivityInterface;
import jp.co.telvivio.endoscopic.society.base.SectionMapInterface;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.ExhibitorInfo;
import jp.co.telvivio.endoscopic.society.database.SQLUpdateData;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;
import jp.co.telvivio.endoscopic.society.ui.TopImageView;
import jp.co.telvivio.parser.ExhibitorParser;
import jp.co.telvivio.parser.ExhibitorUpdateParser;
import jp.co.telvivio.parser.SQLParser;

/**
 * The section map is keyed by Integer and holds ExhibitorInfo lists; the search state in the
 * fields below is shared by the query methods, the button handlers and the item click handler.
 */
public class SearchExhibitorActivity extends SearchExhibitorBaseActivity<Integer ,ExhibitorInfo>
{
	/** インテント キーワード */
    public final static String INTENT_SEARCH_CATEGORY = "INTENT_SEARCH_CATEGORY";
    
    /**
     * Value of the retType extra that makes onActivityResult adopt the returned categoryNo; any
     * other value keeps the current category but still re-runs the query.
     */
    static int kReturnTypeCategory = 0;  // カテゴリータイプを返す
    static int kReturnTypeDetail = 1;    // 詳細を判断する
    
    /**
     * Replaced by createExhibitorParserListener on every updateData call, just before the parser
     * is called.
     */
    private ExhibitorUpdateParser.NewUpdateParserListenerExhibitor mDownloadListner = null; // データ受け取り用
    /**
     * At most one download is referenced here; the completion and error listeners clear it, and a
     * new update list replaces it after its listeners are detached.
     */
    DownloadTaskArray mTaskDownload = null; //ダウンロード管理
    DownloadImageTaskArray mTaskImageDownload = null;
    
    /**
     * Section map from the last query, keyed by section number; as a LinkedHashMap it iterates in
     * insertion order, so flattening keeps the sections in query order. getDatabase and the click
     * handler both overwrite it.
     */
    LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> listExhibitor = new LinkedHashMap<Integer, ArrayList<ExhibitorInfo>>();
    private TabBarHelper mTabBarHelper = null;
    private String serchText = "";
    /**
     * Category filter passed to every query; 0 when the Intent has no INTENT_SEARCH_CATEGORY
     * extra, and changed only by a category result in onActivityResult.
     */
    private int categoryType = 0;
    private boolean bookmark = false;
    /**
     * Sort mode passed to the query: 1 after the name button, 2 after the update-date button.
     */
    private int order = 1;
    /**
     * True with name order, false with update-date order; passed to setIsIndexView and to every
     * section adapter.
     */
    private boolean isSectionView = true;
    
    // リスト項目クリック時の処理（詳細画面へ）
    private AdapterView.OnItemClickListener listenerListClicked = new AdapterView.OnItemClickListener() 
    {
		// Opens the detail screen positioned on the tapped exhibitor; the whole result list
		// reaches that screen through the application object, not through the Intent.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			Intent intent = new Intent(view.getContext(), DetailExhibitorActivity.class);
			ExhibitorInfo exhibitorData = (ExhibitorInfo)parent.getAdapter().getItem(position);
			
			// Splitting on single spaces yields empty strings for leading or doubled spaces, e.g.
			// " a  b" gives ["", "a", "", "b"]; the loop keeps only a and b.
			String[] searchStrList = serchText.split(" ");
			ArrayList<String> strSearchList = new ArrayList<String>();
			for (int i=0;i<searchStrList.length;i++) 
			{
				if (searchStrList[i].length()>0)	// 文字がある場合
					strSearchList.add(searchStrList[i]);
			}
			
			// The database is queried here only when no result map exists; otherwise the map from
			// the last getDatabase call is used.
			if (listExhibitor == null)
			{
				if (LanguageManager.getLanguage(getBaseContext())==0)  // 日本語
				{
					DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
					listExhibitor = dbManager.selectExhibitorData(categoryType, strSearchList, bookmark, order);
				}
				else   //英語の場合
				{
					DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
					listExhibitor = dbManager.selectExhibitorData(categoryType, strSearchList, bookmark, order);
				}
			}
			
			// getListData is pushed to the application and popped straight back, so listExhibitor
			// ends up holding that object; the cast requires it to be a LinkedHashMap.
			SocietyApplication app_list = (SocietyApplication)getApplication();
			app_list.pushData(getListData());
			listExhibitor = (LinkedHashMap<Integer, ArrayList<ExhibitorInfo>>)app_list.popData();
			
			// 全セクションのデータを一つのリストにまとめる
			ArrayList<ExhibitorInfo> aray_data = new ArrayList<ExhibitorInfo>();
			// Example: sections {0:[A,B], 1:[C]} flatten to [A,B,C], so tapping C gives start
			// index 2.
			Iterator<Map.Entry<Integer, ArrayList<ExhibitorInfo>>> listDatas = listExhibitor.entrySet().iterator();
			while (listDatas.hasNext())
			{
				Map.Entry<Integer, ArrayList<ExhibitorInfo>> entry = listDatas.next();
				ArrayList<ExhibitorInfo> aray = entry.getValue();
				for (int i=0; i<aray.size(); i++)
				{
					aray_data.add(aray.get(i));
				}
			}
			
			// indexOf compares with equals and gives -1 when the tapped item is not in the
			// flattened list.
			int index = aray_data.indexOf(exhibitorData);
			intent.putExtra("INTENT_SEARCH_TYPE", "");
			intent.putExtra("INTENT_START_PAGE_INDEX", index);
			intent.putExtra("INTENT_GLOBAL_DATA", true);
			SocietyApplication app = (SocietyApplication)getApplication();
			app.pushData(aray_data);
			// Request code 0 gets no handling in onActivityResult beyond the superclass call.
			startActivityForResult(intent, 0);
		}
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	// ACTIVITY_END is reset to false on every creation, before super.onCreate runs.
    	SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();
		
        super.onCreate(savedInstanceState);
        
        ListView list = this.getListActivityInterface().getListView();
        list.setClickable(false);
    	// The update check uses only the language and the stored timestamp, not categoryType,
    	// which is read after it.
    	updateData();  // データの更新
            
        // 検索カテゴリを受け取る
        Intent i = getIntent();
        // Defaults to category 0 when the extra is absent.
        categoryType = i.getIntExtra(INTENT_SEARCH_CATEGORY,0);
        // Input type 0 together with the focus listener keeps the soft keyboard hidden until the
        // field is tapped; the click handler then switches to TYPE_CLASS_TEXT.
        getListActivityInterface().getEditText().setInputType(0);
        	
        EditText et = (EditText) findViewById(R.id.editTextSearch);
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() 
        {
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
			{
				// ソフトキーボードを出さない
				((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
       });
        	
       et.setOnClickListener(new View.OnClickListener() 
       {   		 
    		private View mView;
    		
		    @Override 
		    public void onClick(View view) 
		    {
		    	// The keyboard is opened 200 ms after the tap, on the UI thread. mView is
		    	// assigned after scheduling, but before the task runs, so even the first tap finds
		    	// it set.
		        view.postDelayed(new Runnable()
		        {
		            public void run() 
		            {
		                if (mView != null)
		                {
		                ((EditText)mView).setInputType(InputType.TYPE_CLASS_TEXT);
		                ((InputMethodManager)mView.getContext().getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);        	        
		                }
		            }
		        }, 200);
		        
		        mView = view;
		    }
		 });
		    
       //「名前順」ボタンの機能
       TopImageView bntName = (TopImageView)findViewById(R.id.btnName);
       bntName.setOnClickListener(new View.OnClickListener() 
	   {
			@Override
		    public void onClick(View v) 
		    {		
				// Name order with section headers; requireUpdate(true) then asks the base class
				// for a refresh with these settings.
				order =1;
				isSectionView = true;
				setIsIndexView(isSectionView);
			    requireUpdate(true);				
		    }
	   });   	
       
       //「更新日時」ボタンの機能
       TopImageView btnUpdate = (TopImageView)findViewById(R.id.btnUpdate);
       btnUpdate.setOnClickListener(new View.OnClickListener() 
	   {
			@Override
		    public void onClick(View v) 
		    {
				// Update-date order turns section headers off.
				order = 2;
				isSectionView = false;
				setIsIndexView(isSectionView);
			    requireUpdate(true);			    
			}
	   });
       		     

	   //「カテゴリから探す」ボタンの機能   	    	
	   TopImageView btnCategory = (TopImageView)findViewById(R.id.btnCategory);
	   btnCategory.setOnClickListener(new View.OnClickListener() 
	   {
			@Override
		    public void onClick(View v) 
		    {
			    Intent i = new Intent(SearchExhibitorActivity.this, SearchExhibitorCategoryActivity.class);
			    // Request code 1 is the only one onActivityResult acts on.
			    startActivityForResult(i, 1);   	   
		    }
	   });
	  
	   	// 更新ボタンクリック時の処理
	   	ImageButton refreshButton = (ImageButton)findViewById(R.id.imageButtonRefresh);
	   	refreshButton.setOnClickListener(new View.OnClickListener() 
	   	{
			@Override
		    public void onClick(View v) {
		    	// Cached bitmaps are dropped before the update check runs again.
		    	BitmapCache.clearCache();
		    	updateData();
		    }
	   	});
    }
    

	@Override
	protected SearchHashMapActivityInterface<Integer, ExhibitorInfo> createSearchListActivityInterface() 
	{
		return new SearchHashMapActivityInterface<Integer, ExhibitorInfo>()
		{
			@Override
		    public ListAdapter createListAdapter(ArrayList<ExhibitorInfo> listData) 
			{
				// The adapter gets the flat item array and also the current section map in
				// listExhibitor.
				ExhibitorSelectListAdapter adapter = new ExhibitorSelectListAdapter(SearchExhibitorActivity.this, R.layout.exhibitor_list_item, listData.toArray(new ExhibitorInfo[0]), listExhibitor);
				return adapter;		
			}

			@Override
			public int getLayoutID() {
				// Language 0 picks the Japanese layout, any other value the English one.
				return LanguageManager.getLanguage(getBaseContext())==0?R.layout.exbihitors_search_list: R.layout.exbihitors_search_list_en;
			}
		
			@Override
		    public ListView getListView() 
			{
				return (ListView)findViewById(R.id.search_listView);
			}
			
			// Sets the title by language, builds search terms from the edit text and queries the
			// matching database; the result is stored in listExhibitor and also returned.
			@Override
			public HashMap<Integer, ArrayList<ExhibitorInfo>> getDatabase()
		    {
				if (LanguageManager.getLanguage(getBaseContext())==0)
					 ((TextView)findViewById(R.id.title_text)).setText("出展企業");   // 日本語
				else
					 ((TextView)findViewById(R.id.title_text)).setText("Exhibitor");      // 英語
				
				String searchString = getListActivityInterface().getEditText().getText().toString();
				if ( searchString.equals("　") || searchString.equals("　"))		// 全角スペースを半角にする
					searchString=" ";
				
				// A lone space splits to an empty array and an empty field to [""], so either way
				// the query gets an empty term list.
				String[] searchStrList = searchString.split(" ");
				ArrayList<String> strSearchList = new ArrayList<String>();
				for (int i=0;i<searchStrList.length;i++) 
				{
					if (searchStrList[i].length()>0)	// 文字がある場合　[0]が始まる場合入らない処理のため作る
						strSearchList.add(searchStrList[i]);
				}
				
				if (LanguageManager.getLanguage(getBaseContext())==0)  // 日本語
				{
					DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
					listExhibitor = dbManager.selectExhibitorData(categoryType, strSearchList, bookmark, order);
					return listExhibitor;
				}
				else   //英語の場合
				{
					DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
					listExhibitor = dbManager.selectExhibitorData(categoryType, strSearchList, bookmark, order);
					return listExhibitor;
				}
		    }
			
			@Override
			public ListAdapter createListAdapter(
					HashMap<Integer, ArrayList<ExhibitorInfo>> listData) {
				return null;  // テキスト検索の場合は使わないメソッドなのでnull
			}
			
			@Override
			public String getSearchHint()
			{
				// Hint text chosen by language like the layout.
				return LanguageManager.getLanguage(getBaseContext())==0?getString(R.string.PLACEHOLDER_EXHIBITOR):getString(R.string.PLACEHOLDER_EXHIBITOR_EN);    	    
			}

			@Override
			public EditText getEditText() {
				return (EditText)findViewById(R.id.editTextSearch);
			}
		};
	}

	@Override
	protected SectionMapInterface<ArrayList<ExhibitorInfo>> createSectionListInterface() 
	{
        return new MapSection<ArrayList<ExhibitorInfo>>(){
			@Override
			public ListAdapter getSectionName(ArrayList<ExhibitorInfo> data) {
				// Each section adapter receives isSectionView, so the current order mode reaches
				// the section rows.
				ExhibitorSectionAdapter adapter_session = new ExhibitorSectionAdapter(SearchExhibitorActivity.this, R.layout.exhibitor_section_item, data.toArray(new ExhibitorInfo[0]), isSectionView);
				return adapter_session;		
			}
			@Override
			public int getSectionIndex(ArrayList<ExhibitorInfo> data) {
				return 0;    // テキスト検索の場合セクションを使用しないので0
			}
        };
	}
	
	 
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    	// Only a successful return from the category screen is handled.
    	if (requestCode == 1 && resultCode == RESULT_OK)
    	{     	
        	Bundle bundle = data.getExtras();
        	// getInt returns 0 for a missing key, so a result without retType counts as a category
        	// choice, and a missing categoryNo sets category 0.
        	if (bundle.getInt("retType")==kReturnTypeCategory)
        	{
        		categoryType = bundle.getInt("categoryNo");
        	}

            // 該当データがあればリストを更新する
            ArrayList<ExhibitorInfo> listCocktail = updateExhibitorList();
        	if (listCocktail.size()>0)
        	{
   			 	 requireUpdate(true);
        	}
    	}
	}
    
 

	
	//トップページで選択したタブの操作
	@Override
	public void onStart()
	{
		super.onStart();
		// Marks this screen as active in a static field of TopActivity on every start and rebuilds
		// the tab bar helper.
		TopActivity.mActivetiyName = "ExhibitorSearch";
        mTabBarHelper = new TabBarHelper(this);
        AnalyticsManager.sendView("Name Search View", this);
	}
	
	//テーブルの更新処理
	public void updateData()
	{
    
		// With no stored time for the current language, the default "1900/01/01 00:00:00" is sent
		// as the date to check from.
		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
		// Cached list data is released before each check.
		ExhibitorParser.releaseData();
		
		
		if (mDownloadListner!=null) {
			mDownloadListner = null;
		}	
		
		String localdate = "";
		if  (LanguageManager.getLanguage(getApplicationContext()) ==0)  // 日本語
		{
			localdate = settings.getString("webupdate_pref_JP", "1900/01/01 00:00:00");
		}
		else  // 英語
		{
			localdate = settings.getString("webupdate_pref_US", "1900/01/01 00:00:00");
		}
		
		// A fresh listener is built before each call and handed to getData together with the
		// stored timestamp.
		createExhibitorParserListener();
		ExhibitorUpdateParser.getData(mDownloadListner, getApplicationContext(), localdate);
	}
	
	/**
	 * Replaces mDownloadListner with a new parse listener. On ResultID 0 with an update list it
	 * starts a download; with no list it releases the cache and redraws the list; with any other
	 * ResultID it only releases the cache.
	 */
	private void createExhibitorParserListener() 
	{
		mDownloadListner = null;
		
		if (mDownloadListner==null)
		{
			mDownloadListner = new ExhibitorUpdateParser.NewUpdateParserListenerExhibitor() 
			{
				@Override
				public void onFinishParse(
						ArrayList<SQLUpdateData> WebUpFile, int ResultID) 
				{
					if (ResultID==0) 
					{
						if (WebUpFile!=null) 
						{
							String file_path = "";
							int lang = LanguageManager.getLanguage(getApplicationContext());
							if (lang==0)
							{
								// Files go to the app's databases directory under /data/data for
								// either language.
								file_path = "/data/data/" + getApplicationContext().getPackageName() + "/databases/";
							}
							else
							{
								file_path = "/data/data/" + getApplicationContext().getPackageName() + "/databases/";
							}
							
							// The new task replaces any earlier reference, whose listeners are
							// detached first. Its listeners are this activity's shared progress
							// and error listeners.
							if (mTaskDownload != null)
							{
								mTaskDownload.setOnErrorEventListener(null);
								mTaskDownload.setOnProgressChangedEventListener(null);
							}
							mTaskDownload = null;
							// The task gets the update list, the target directory and the
							// application context; completion and errors come back through
							// mProgressListener and mErrorListener.
							mTaskDownload = new DownloadTaskArray(WebUpFile, file_path, getApplicationContext());
							mTaskDownload.setOnProgressChangedEventListener(mProgressListener);
							mTaskDownload.setOnErrorEventListener(mErrorListener);
							mTaskDownload.execute();
							
							// 一覧データのキャッシュを破棄
							ExhibitorParser.releaseData();
						}
						else
						{
							// 一覧データのキャッシュを破棄
							ExhibitorParser.releaseData();
							// Nothing to download, so the existing list rows are only redrawn.
							ListView list = (ListView)findViewById(R.id.search_listView);
				        	list.invalidateViews();
						}
					}
					else
					{
						// 一覧データのキャッシュを破棄
						ExhibitorParser.releaseData();
					}
				}
			};
		} 
		else
		{
			SQLParser.releaseData();
			mDownloadListner = null;
			updateData();
		}
	}
	
	/**
	 * On a download failure the task is detached and dropped and TopActivity.SQLFileDelete is
	 * called; the stored timestamp stays unchanged, so the next updateData sends the same date
	 * again.
	 */
	DownloadTaskArray.OnErrorEventListener mErrorListener = new DownloadTaskArray.OnErrorEventListener() 
	{
		@Override
		public void onError(final int errorCode) 
		{
			runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					switch (errorCode) 
					{
					default:
						break;
					}
				}
			});
			
			// These steps sit outside the posted runnable and run on whatever thread calls
			// onError.
			mTaskDownload.setOnErrorEventListener(null);
			mTaskDownload.setOnProgressChangedEventListener(null);
			mTaskDownload = null;
	
			TopActivity.SQLFileDelete(getApplicationContext());
		}
	};
	
	DownloadTaskArray.OnProgressChangedEventListener mProgressListener = new DownloadTaskArray.OnProgressChangedEventListener() 
	{
		@Override
		public void onProgressChanged(final double progress) 
		{
			runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{
				}
			});
		}
		
		// Finishes a successful download on the UI thread: drops the task, records the time and
		// requests a refresh.
		@Override
		public void onCompleted() 
		{
			runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					int lang = LanguageManager.getLanguage(getApplicationContext());

					// The finished task is detached and dropped, and SQLParser data released,
					// before the new timestamp is written.
					mTaskDownload.setOnErrorEventListener(null);
					mTaskDownload.setOnProgressChangedEventListener(null);
					mTaskDownload = null;
					SQLParser.releaseData();
					
					// The completion time is taken in Tokyo time with a Japanese locale and
					// formatted by StringConverter; updateData reads it back as the date to check
					// from.
					final Locale locale = Locale.JAPAN;
			        final TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
			        final Calendar calendar = Calendar.getInstance(timezone, locale);
			        calendar.setTimeZone(timezone);
			         	        
			        String Update = StringConverter.convertDetailString_Minute(calendar);
			        
			        SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
					SharedPreferences.Editor editor = settings.edit();
					// Timestamp and info flag are kept per language, the JP keys for language 0
					// and the US keys otherwise; NEED_UPDATE is cleared in either case.
					if  (LanguageManager.getLanguage(getApplicationContext()) == 0)  // 日本語
					{
						editor.putString("webupdate_pref_JP", Update);
						editor.commit();
					}
					else  // 英語
					{
						editor.putString("webupdate_pref_US", Update);
						editor.commit();
					}
					
					editor.putBoolean("NEED_UPDATE", false);  
					if (lang == 0)  // 日本語
					{
						editor.putBoolean("isInfo_JP", true);
					}
					else  // 英語
					{
						editor.putBoolean("isInfo_US", true);
					}
					editor.commit();			        
			        
					// Runs after every edit is committed, so a refresh it causes sees the new
					// preferences.
					requireUpdate(true);
				}
			});
		}
	};
    
    /**
     * Runs the same query as getDatabase but into a local map that hides the field, so
     * listExhibitor is left unchanged; returns all sections flattened in map order, e.g. {0:[A],
     * 2:[B,C]} gives [A,B,C].
     */
    private ArrayList<ExhibitorInfo> updateExhibitorList()
    {
		EditText editText = (EditText)this.findViewById(R.id.editTextSearch);
		String searchString = editText.getText().toString();
		if ( searchString.equals("　") || searchString.equals("　"))		// 全角スペースのみの場合は空にする
			searchString="";
		
    	// A field emptied above splits to [""], which the filter drops, giving an empty term list.
    	String[] searchStrList = searchString.split(" ");
		ArrayList<String> strSearchList = new ArrayList<String>();
		for (int i=0;i<searchStrList.length;i++) 
		{
			if (searchStrList[i].length()>0)	// 文字がある場合　[0]が始まる場合入らない処理のため作る
				strSearchList.add(searchStrList[i]);
		}
		
    	LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> listExhibitor = new LinkedHashMap<Integer, ArrayList<ExhibitorInfo>>();
    	if (LanguageManager.getLanguage(getBaseContext())==0)
    	{
        	DatabaseManager dbManager_list =((SocietyApplication)getApplication()).getDatabaseManager();
        	listExhibitor = dbManager_list.selectExhibitorData(categoryType, strSearchList, bookmark, order);
    	}
        else  // 英語の場合
        {
        	DatabaseManagerEn dbManager_list =((SocietyApplication)getApplication()).getDatabaseManagerEn();
        	listExhibitor = dbManager_list.selectExhibitorData(categoryType, strSearchList, bookmark, order);

        }

	    // 全セクションのデータを一つのリストにまとめる
       	ArrayList<ExhibitorInfo> listret = new ArrayList<ExhibitorInfo>();  
    	Iterator<Map.Entry<Integer,  ArrayList<ExhibitorInfo>>> listDatas= listExhibitor.entrySet().iterator();
    	while(listDatas.hasNext())
    	{
			Map.Entry<Integer,  ArrayList<ExhibitorInfo>> entry = listDatas.next();
			for (int i=0; entry.getValue().size()>i; i++)
			{
				listret.add(entry.getValue().get(i));
			}		
    	}
    	return listret;
    }
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    }
}
