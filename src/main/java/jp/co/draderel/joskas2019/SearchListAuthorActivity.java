/*
 * Shows every session and abstract linked to one person name, which arrives in the AUTHORNAME
 * extra, as a single scrolling list. onCreate picks the Japanese or English layout and database,
 * then setList_Person runs four role queries (host, presenter, commentator, author) and flattens
 * the results into typed SearchAuthorData rows. AuthorListAdapter draws each row by its type, and
 * SessionListView fills the rows that stand for a session or abstract. Two toggles show whether
 * the person is bookmarked and has a memo: changefavorite and onActivityResult update the cached
 * BookmarkInfo, and viewBtn copies it onto the toggles. The font step mTextScale (0 to 2) is
 * shared by the font buttons, getAuthorFontSize and every getView call.
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.telvivio.android.customui.ListSessionTextView;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.PersonBookmarkInfo;
import jp.co.telvivio.endoscopic.society.database.PersonInfo;
import jp.co.telvivio.endoscopic.society.database.SearchAuthorData;
import jp.co.telvivio.endoscopic.society.logic.FontSizeManager;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.SettingManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;
import jp.co.telvivio.endoscopic.society.ui.AuthorListSessionBackgroundView;

/****
 * 
 * 演者・筆頭著者演題履歴表示用クラス。
 * 
 ****/
public class SearchListAuthorActivity extends Activity {
    
    /**
     * Replaced with a new TabBarHelper on every onStart and not read anywhere else in this class.
     */
    private TabBarHelper mTabBarHelper = null;
   
    //intentからのデータ取得キー
    public static final String AUTHORNAME = "AUTHORNAME";

    
    //リスト項目の種別
    public static final int type_host = 0;
    /**
     * Row types 0 to 3 mark rows that stand for one session or abstract. SessionListView draws
     * them, and they are the only rows onItemClick acts on. Their values also equal the role codes
     * that setList_Person passes to selectAbstractAtPersonSchedule and formatPersonScheduleDatas.
     */
    public static final int type_presenter = 1;
    public static final int type_author = 2;
    public static final int type_commentator = 3;

    /**
     * Row types 4 to 7 are headings. type_name is the single top row with the searched name,
     * type_authorName heads one role group, and type_date starts each new day inside a group.
     * type_abstract has a layout in the adapter, but setList_Person never creates such a row.
     */
    public static final int type_name = 4;
    public static final int type_authorName = 5;
    public static final int type_date = 6;
    public static final int type_abstract = 7;


    /**
     * Language code set in onCreate. 0 selects the Japanese layout and DatabaseManager; any other
     * value selects the En layout and DatabaseManagerEn. setList_Person reads this field, while
     * changefavorite, SessionListView and onActivityResult ask LanguageManager again at call time.
     */
    int lang;
    
    ToggleButton btnBookmark;
    
    Button btnMemo;
    
    /**
     * The person name from the AUTHORNAME extra. It is the key for every role query, the bookmark
     * record and the memo, and the adapter shows it in the type_name row.
     */
    String mSearchText;
    
    /**
     * First record that selectPersonBookmark returns for mSearchText, or null when there is none.
     * Its bookmarked flag and mMemo drive both toggles, and changefavorite flips its flag to
     * decide the next stored state.
     */
    PersonBookmarkInfo BookmarkInfo;
    
    /**
     * Holds the latest bookmark query result; only its first entry is kept, in BookmarkInfo.
     */
    List<PersonBookmarkInfo> BookmarkInfoList = new ArrayList<PersonBookmarkInfo>();
    /**
     * Builds the screen in a fixed order: layout, stored font step, the list, the cached bookmark,
     * the toggle state, and only then the toggle listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //日本語判定
        lang = LanguageManager.getLanguage(getBaseContext());
        if( lang == 0 ){
            setContentView(R.layout.author_list);
        }else{
            setContentView(R.layout.author_list_en);
        }
        
        // Mode 0 is MODE_PRIVATE. commit writes ACTIVITY_END as false synchronously, before any
        // list data is loaded.
        SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("ACTIVITY_END", false);
        editor.commit();
        //フォントスケール
        mTextScale = FontSizeManager.getFontSize(this);

        mSearchText = this.getIntent().getStringExtra(AUTHORNAME);

        // Must run after lang and mTextScale are set, because it reads lang to choose the database
        // and mTextScale to enable or disable the font buttons.
        setList_Person(mSearchText);
        
        //お気に入り
        if( lang == 0 ){
            //お気に入り
            DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
            // The bookmark is read from the same language's database as the list. An empty result
            // leaves BookmarkInfo null, so viewBtn changes nothing and changefavorite treats the
            // first tap as a registration.
            BookmarkInfoList = dbManager.selectPersonBookmark(mSearchText, false);
            if(BookmarkInfoList.size()>0){
                BookmarkInfo = BookmarkInfoList.get(0);
            }
        }else{
            //お気に入り
            DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
            BookmarkInfoList = dbManager.selectPersonBookmark(mSearchText, false);
            if(BookmarkInfoList.size()>0){
                BookmarkInfo = BookmarkInfoList.get(0);
            }
        }
        
        //ボタンの更新
        viewBtn();
        
        //ボタン定義
        ToggleButton tglbtnBookmark = (ToggleButton)findViewById(R.id.tglBtnBookmark);
        // The listener is attached only after viewBtn has set the toggle. setChecked fires
        // OnCheckedChangeListener, so attaching it earlier would make that initial sync call
        // changefavorite and flip the stored bookmark.
        tglbtnBookmark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {

                // isChecked is ignored. changefavorite gets the new state by flipping
                // BookmarkInfo.bookmarked, so that cached flag has to stay in step with the
                // toggle.
                changefavorite(mSearchText);
            }
        });
        
        ToggleButton tglbtnMemo = (ToggleButton)findViewById(R.id.tglBtnMemo);
        // A plain click listener on a ToggleButton. The tap itself flips the checked state, so the
        // handler sets it back to reflect whether a memo exists, not how many times it was tapped.
        tglbtnMemo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    ToggleButton tglbtnMemo = (ToggleButton)findViewById(R.id.tglBtnMemo);
                    // Checked only when a bookmark record exists and its memo is non-empty. With
                    // no record the toggle is unchecked, and an empty memo is sent to the editor.
                    if(BookmarkInfo!=null&&BookmarkInfo.mMemo.length()>0){
                        tglbtnMemo.setChecked(true);
                    }else{
                        tglbtnMemo.setChecked(false);
                    }
                    // Opens MemoEditActivity with the person name as ID, fixed NO and
                    // SESSIONABSTRUCT values, an empty title and the current memo text. When the
                    // editor returns result code 10, onActivityResult re-reads the record and
                    // updates the memo toggle.
                    Intent intent = new Intent(SearchListAuthorActivity.this, MemoEditActivity.class);
                    intent.putExtra("NO", 0);
                    intent.putExtra("SESSIONABSTRUCT", 3);
                    intent.putExtra("ID", mSearchText);
                    intent.putExtra("Title", "");
                    intent.putExtra("Memo", BookmarkInfo==null ? "" : BookmarkInfo.mMemo);
                    startActivityForResult(intent, 0);
                }
            });

    }
    /***
     * 
     * 登録
     * 
     */
    public void changefavorite(String name){
           // Records the change time as the current moment in the Asia/Tokyo zone with a
           // JAPAN-locale calendar, formatted by StringConverter. It is stored with the bookmark
           // update below.
           Locale locale = Locale.JAPAN;
           TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
           Calendar calendar = Calendar.getInstance(timezone, locale);
           calendar.setTimeZone(timezone);
           String TimeUpdatet = StringConverter.convertDetailStringFromCalendar(calendar);
       
           
           // The language is read again here rather than taken from lang, so the database matches
           // the current setting at tap time.
           if(LanguageManager.getLanguage(getApplicationContext()) == 0){

               DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
               //お気に入り
               boolean bkCheck = true;
               // With no cached record, bkCheck stays true, so the first change always registers
               // the bookmark. With a record, the flag flips: bookmarked 1 becomes 0 with bkCheck
               // false, which removes the bookmark and shows no toast; any other value becomes 1
               // with bkCheck true.
               if(BookmarkInfo!=null){
                   if(BookmarkInfo.bookmarked==1){
                       BookmarkInfo.bookmarked = 0;
                       bkCheck = false;
                   }else{
                       BookmarkInfo.bookmarked = 1;
                       bkCheck = true;
                   }
               }

               if(bkCheck){
                   // Language 0 picks the Japanese message text. The toast appears only for
                   // additions, and only once overall, as decided in showMessagePersonBookmark.
                   showMessagePersonBookmark(0);
               }
               
               // The database is updated before the re-read below. When no record was cached,
               // re-reading after the update makes the record just written become BookmarkInfo, so
               // the next tap flips it instead of registering again.
               dbManager.updatePersonBookmark(name, bkCheck, TimeUpdatet);
               if(BookmarkInfo==null){
                   BookmarkInfoList = dbManager.selectPersonBookmark(name, false);
                   if(BookmarkInfoList.size()>0){
                       BookmarkInfo = BookmarkInfoList.get(0);
                   }
               }
               
           }else{
               
               // Same steps as the Japanese branch, run against DatabaseManagerEn and using
               // message language 1.
               DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
               //お気に入り
               boolean bkCheck = true;
               if(BookmarkInfo!=null){
                   if(BookmarkInfo.bookmarked==1){
                       BookmarkInfo.bookmarked = 0;
                       bkCheck = false;
                   }else{
                       BookmarkInfo.bookmarked = 1;
                       bkCheck = true;
                   }
               }
               
               if(bkCheck){
                   showMessagePersonBookmark(1);
               }
               dbManager.updatePersonBookmark(name, bkCheck, TimeUpdatet);
               if(BookmarkInfo==null){
                   BookmarkInfoList = dbManager.selectPersonBookmark(name, false);
                   if(BookmarkInfoList.size()>0){
                       BookmarkInfo = BookmarkInfoList.get(0);
                   }
               }

           }

    }
    /**
     * Shows the person-bookmark toast at most once: while the SettingManager flag is false it
     * shows the Japanese string for language 0 (the English one otherwise) and then sets the flag.
     * Later additions stay silent.
     */
    public void showMessagePersonBookmark(int language){
        //初回登録時のみ通知する
        if(SettingManager.getPersonBookmarkFast(this) == false){
            Toast.makeText(SearchListAuthorActivity.this,
                    (language == 0) ? getString(R.string.MSG_ADDED_BOOKMARK_PERSON) : getString(R.string.MSG_ADDED_BOOKMARK_PERSON_EN),
            Toast.LENGTH_SHORT).show();
            SettingManager.setPersonBookmarkFast(this,true);
        }
    }

    
    /**
     * Copies the cached bookmark onto both toggles. The bookmark toggle is checked when bookmarked
     * is 1, and the memo toggle when mMemo is non-empty. With BookmarkInfo null, both toggles keep
     * the state the layout gave them.
     */
    public void viewBtn(){
        
        if(BookmarkInfo!=null){
            ToggleButton tglbtnBookmark = (ToggleButton)findViewById(R.id.tglBtnBookmark);
            if(BookmarkInfo.bookmarked==1){
                tglbtnBookmark.setChecked(true);
            }else{
                tglbtnBookmark.setChecked(false);
            }
            
            ToggleButton tglbtnMemo = (ToggleButton)findViewById(R.id.tglBtnMemo);
            if(BookmarkInfo.mMemo.length()>0){
                tglbtnMemo.setChecked(true);
            }else{
                tglbtnMemo.setChecked(false);
            }

        }
     
    }
    //TextScaleSize
    private int mTextScale = 0;
    
    /**
     * タイトル、演者、所属施設のフォントサイズ倍率を取得します。
     */
    public float getAuthorFontSize(){
        // Maps the stored step to a multiplier: 0 gives 1.0, 1 gives 1.15, 2 gives 1.25, and any
        // other value falls back to 1.0. Callers multiply a resource dimension by it and set the
        // result in pixels; for example, a 20px dimension at step 1 becomes 23px.
        float mFontSize = 1.0f;
        
        switch(mTextScale){
        case 0:
            mFontSize = 1.0f;
            break;
        case 1:
            mFontSize = 1.15f;
            break;
        case 2:
            mFontSize = 1.25f;
            break;
        default:
            break;
        }
        
        return mFontSize;
    }



    /**
     * 
     * 検索した人物の担当演題リストを作成します。
     * 
     **/
    public void setList_Person(String SearchString) {

        // Builds the whole row list in display order: one type_name header, then the host,
        // presenter, commentator and author sections. Each section repeats the same steps: find
        // person records by name, fetch that role's abstracts, group them by role label, and emit
        // a heading row, date rows and item rows.
        List<SearchAuthorData> listData = new ArrayList<SearchAuthorData>();
        //ヘッダ
        SearchAuthorData headarData = new SearchAuthorData();
        // The header row carries no abstract; the adapter fills its text from mSearchText.
        headarData.mAbstractData = null;
        headarData.mSerachType = type_name;
        listData.add(headarData);
//ホスト
    		
    		ArrayList<AbstractBasicData> listPerson = new ArrayList<AbstractBasicData>();
    		// Every section calls selectPersonAtPersonName again with the same name and passes the
    		// matches to the role query. The host section uses role code 0.
    		ArrayList<PersonInfo> persons_list =  new ArrayList<PersonInfo>();
            if(lang == 0){
                DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
            	persons_list = dbManager.selectPersonAtPersonName(SearchString);
            	listPerson = dbManager.selectAbstractAtPersonSchedule(persons_list,0);
            }else{
            	DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
            	persons_list = dbManager.selectPersonAtPersonName(SearchString);
            	listPerson = dbManager.selectAbstractAtPersonSchedule(persons_list,0);
            }

        	
        	// An empty result adds nothing, so a person with no entries in a role gets no heading
        	// for that role.
        	if(!(listPerson.size() > 0)){
        		
        	}else{
    		// Groups by role label in first-seen order. Each key becomes a type_authorName heading
    		// that carries the group's first abstract.
    		LinkedHashMap<String, ArrayList<AbstractBasicData>> HostMap = formatPersonScheduleDatas(listPerson,persons_list,0);  
    		for( String key : HostMap.keySet() )
                {
                    ArrayList<AbstractBasicData> ArrayData = HostMap.get(key);
                    
                    SearchAuthorData AuthorData = new SearchAuthorData();
                    AuthorData.mSerachType = type_authorName;
                    AuthorData.mAuthorName = key;
                    AuthorData.mAbstractData = ArrayData.get(0);
                    listData.add(AuthorData);
                    
                    // SessionDate holds the value of the last date heading. SessionNo holds the
                    // session number of the last host row added, so consecutive abstracts of one
                    // session collapse into one row.
                    String SessionDate = "";
                    int SessionNo = 0;
                    for(int i= 0;ArrayData.size()>i;i++){
                    	// Host rows take the day from mStartDate and fall back to
                    	// mAbstractStartTime when mStartDate is empty.
                    	String strStarDate = ArrayData.get(i).mStartDate.length() > 0 ? ArrayData.get(i).mStartDate : ArrayData.get(i).mAbstractStartTime;
                        // Only the first 10 characters are compared, which for a value in
                        // yyyy-mm-dd HH:mm:ss form is the date part, so both strings need at least
                        // 10 characters. A heading is added for the first item and whenever the
                        // day changes: items on days A, A, B give two headings, and A, B, A gives
                        // three.
                        if(SessionDate.equals("") || SessionDate.substring(0, 10).equals(strStarDate.substring(0,10))==false){
                        	
                        	SearchAuthorData data = new SearchAuthorData();
                            data.mSerachType = type_date;
                            data.mAbstractData = ArrayData.get(i);
                        	
                           	 // The stored heading value comes from mStartDate, and the next item
                           	 // is compared against it.
                           	 SessionDate = ArrayData.get(i).mStartDate;
                    			listData.add(data);
                    		}
                        SearchAuthorData data = new SearchAuthorData();
                        data.mSerachType = type_host;
                        data.mAbstractData = ArrayData.get(i);
                        
                        // 同じセッションは一度だけ追加する
                        if(SessionNo != ArrayData.get(i).mSessionNo){
                        	
                    		// A host row is added only when mSessionNo differs from the previously
                    		// added one. A session that reappears after a different session
                    		// therefore gets a second row.
                    		listData.add(data);
                    		SessionNo = ArrayData.get(i).mSessionNo;
                		}
                    	
                    }

                }       		

        	}
        
//演者        		
        		
        		listPerson = new ArrayList<AbstractBasicData>();
        		// Presenter section, role code 1, grouped by mPresenterFlg labels. Each abstract
        		// becomes its own type_presenter row, with no merging by session.
        		persons_list =  new ArrayList<PersonInfo>();
                if(lang == 0){
                    DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
                	persons_list = dbManager.selectPersonAtPersonName(SearchString);
                	listPerson = dbManager.selectAbstractAtPersonSchedule(persons_list,1);
                }else{
                	DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
                	persons_list = dbManager.selectPersonAtPersonName(SearchString);
                	listPerson = dbManager.selectAbstractAtPersonSchedule(persons_list,1);
                }
                if(!(listPerson.size() > 0)){
                    		
                }else{
                       
                   		LinkedHashMap<String, ArrayList<AbstractBasicData>> PresenterMap = formatPersonScheduleDatas(listPerson,persons_list,1);  
                		for( String key : PresenterMap.keySet() )
                            {
                                ArrayList<AbstractBasicData> ArrayData = PresenterMap.get(key);
                                

                                SearchAuthorData AuthorData = new SearchAuthorData();
                                AuthorData.mSerachType = type_authorName;
                                AuthorData.mAuthorName = key;
                                AuthorData.mAbstractData = ArrayData.get(0);
                                listData.add(AuthorData);
                                
                                String SessionDate = "";
                                for(int i= 0;ArrayData.size()>i;i++){
                                    // The presenter, commentator and author sections read the day
                                    // only from mAbstractStartTime, without the mStartDate
                                    // preference used in the host section.
                                    if(SessionDate.equals("") || SessionDate.substring(0, 10).equals(ArrayData.get(i).mAbstractStartTime.substring(0,10))==false){
                                    	
                                    	SearchAuthorData data = new SearchAuthorData();
                                        data.mSerachType = type_date;
                                        data.mAbstractData = ArrayData.get(i);
                                    	
                                       	 SessionDate = ArrayData.get(i).mAbstractStartTime;
                                			listData.add(data);
                                		}
                                	
                                	SearchAuthorData data = new SearchAuthorData();
                                    data.mSerachType = type_presenter;
                                    data.mAbstractData = ArrayData.get(i);
                                	listData.add(data);
                                	
                                }
                                
                                
                            }       		

                	}
        
//座長
        listPerson = new ArrayList<AbstractBasicData>();
		// Commentator section, role code 3. It comes before the author section (code 2), so on
		// screen the sections appear as 0, 1, 3, 2 rather than in numeric order.
		persons_list =  new ArrayList<PersonInfo>();
        if(lang == 0){
            DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
        	persons_list = dbManager.selectPersonAtPersonName(SearchString);
        	listPerson = dbManager.selectAbstractAtPersonSchedule(persons_list,3);
        }else{
        	DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
        	persons_list = dbManager.selectPersonAtPersonName(SearchString);
        	listPerson = dbManager.selectAbstractAtPersonSchedule(persons_list,3);
        }
                	if(!(listPerson.size() > 0)){
                		
                	}else{
                	
            		LinkedHashMap<String, ArrayList<AbstractBasicData>> CommentatroMap = formatPersonScheduleDatas(listPerson,persons_list,3);  
            		for( String key : CommentatroMap.keySet() )
                        {
                            ArrayList<AbstractBasicData> ArrayData = CommentatroMap.get(key);
                            
                            SearchAuthorData AuthorData = new SearchAuthorData();
                            AuthorData.mSerachType = type_authorName;
                            AuthorData.mAuthorName = key;
                            AuthorData.mAbstractData = ArrayData.get(0);
                            listData.add(AuthorData);
                            
                            String SessionDate = "";
                            for(int i= 0;ArrayData.size()>i;i++){
                                if(SessionDate.equals("") || SessionDate.substring(0, 10).equals(ArrayData.get(i).mAbstractStartTime.substring(0,10))==false){
                                	
                                	SearchAuthorData data = new SearchAuthorData();
                                    data.mSerachType = type_date;
                                    data.mAbstractData = ArrayData.get(i);
                                	
                                   	 SessionDate = ArrayData.get(i).mAbstractStartTime;
                            			listData.add(data);
                            		}
                            	
                            	SearchAuthorData data = new SearchAuthorData();
                                data.mSerachType = type_commentator;
                                data.mAbstractData = ArrayData.get(i);

                            	listData.add(data);
                            	
                            }
                            
                            
                        }       		

                	}
//共同演者
                            listPerson = new ArrayList<AbstractBasicData>();
                    		// Author section, role code 2, grouped by mAuthorFlg labels and
                    		// emitted as type_author rows.
                    		persons_list =  new ArrayList<PersonInfo>();
                            if(lang == 0){
                                DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
                            	persons_list = dbManager.selectPersonAtPersonName(SearchString);
                            	listPerson = dbManager.selectAbstractAtPersonSchedule(persons_list,2);
                            }else{
                            	DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
                            	persons_list = dbManager.selectPersonAtPersonName(SearchString);
                            	listPerson = dbManager.selectAbstractAtPersonSchedule(persons_list,2);
                            }

                                	if(!(listPerson.size() > 0)){
                                		
                                	}else{
                                	
                            		LinkedHashMap<String, ArrayList<AbstractBasicData>> AuthorMap = formatPersonScheduleDatas(listPerson,persons_list,2);  
                            		for( String key : AuthorMap.keySet() )
                                        {
                                            ArrayList<AbstractBasicData> ArrayData = AuthorMap.get(key);
                                            
                                            SearchAuthorData AuthorData = new SearchAuthorData();
                                            AuthorData.mSerachType = type_authorName;
                                            AuthorData.mAuthorName = key;
                                            AuthorData.mAbstractData = ArrayData.get(0);
                                            listData.add(AuthorData);
                                            
                                            String SessionDate = "";
                                            for(int i= 0;ArrayData.size()>i;i++){
                                                if(SessionDate.equals("") || SessionDate.substring(0, 10).equals(ArrayData.get(i).mAbstractStartTime.substring(0,10))==false){
                                                	
                                                	SearchAuthorData data = new SearchAuthorData();
                                                    data.mSerachType = type_date;
                                                    data.mAbstractData = ArrayData.get(i);
                                                	
                                                   	 SessionDate = ArrayData.get(i).mAbstractStartTime;
                                                			listData.add(data);
                                                		}
                                                	
                                                	SearchAuthorData data = new SearchAuthorData();
                                                    data.mSerachType = type_author;
                                                    data.mAbstractData = ArrayData.get(i);

                                                	listData.add(data);
                                                	
                                                }
                                            
                                            
                                        }       		

                                	}



                                   // The adapter receives the application context, but getView
                                   // inflates and reads resources through the activity itself.
                                   AuthorListAdapter mAdapter = new AuthorListAdapter(getApplicationContext(), listData);
                                   ListView mListView = (ListView) findViewById(R.id.search_listView);
                                   mListView.setAdapter(mAdapter);
                                   registerForContextMenu(mListView);
                                   mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                       @Override
                                       public void onItemClick(AdapterView<?> parent, View view,
                                               int position, long id) {
                                           
                                           // adapterViewを取得
                                           ListView listView = (ListView)parent;
                                           // クリックされたアイテムを取得します
                                           SearchAuthorData item = (SearchAuthorData) listView.getItemAtPosition(position);
                                           
                                           // Only rows that stand for a session or abstract open
                                           // another screen. Taps on the name, role and date
                                           // headings are ignored.
                                           if(item.mSerachType == type_host || item.mSerachType == type_author || item.mSerachType == type_presenter || item.mSerachType == type_commentator ){
                                               
                                               IntentList(item, position);
                                           }
                                       }
                                       
                                   });

                   	// A final copy lets the anonymous click listeners call notifyDataSetChanged.
                   	// That call redraws every visible row through getView, which picks up the new
                   	// getAuthorFontSize.
                   	final AuthorListAdapter mAdapter2 = mAdapter;
                   
                   	SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
                   	   
                                   	
                   	                //文字サイズ
                                   	final Button btnFontBig = (Button)findViewById(R.id.btnFontBig);

                                       // The step ranges from 0 to 2. The enlarge button starts
                                       // disabled at 2, and the shrink button at 0.
                                       if(mTextScale == 2){
                                           btnFontBig.setEnabled(false);
                                       }
                                       
                                       btnFontBig.setOnClickListener(new android.view.View.OnClickListener() {
                                           
                                           @Override
                                           public void onClick(View v) {

                                               // Steps up once, redraws, disables this button on
                                               // reaching 2, re-enables the shrink button, and
                                               // saves the step with FontSizeManager so the next
                                               // screen opens at the same size. For example, going
                                               // from 1 to 2 disables this button.
                                               if( mTextScale < 2 ){
                                                   mTextScale++;
                                                   
                                                   mAdapter2.notifyDataSetChanged();
                                                   
                                                   if(mTextScale == 2){
                                                       v.setEnabled(false);
                                                   }
                                                   if( mTextScale > 0 ){
                                                       Button btn = (Button)findViewById(R.id.btnFontSmall);
                                                       btn.setEnabled(true);
                                                   }
                                                   
                                                   FontSizeManager.saveFontSize(SearchListAuthorActivity.this, mTextScale);
                                               }
                                           }
                                       });

                                       final Button btnSmall = (Button)findViewById(R.id.btnFontSmall);
                                       
                                       if (mTextScale == 0) {
                                           btnSmall.setEnabled(false);
                                       }
                                       
                                       btnSmall.setOnClickListener(new android.view.View.OnClickListener() {
                                           
                                           @Override
                                           public void onClick(View v) {
                                               // Mirror of the enlarge handler: step down, redraw,
                                               // disable this button at 0, and save the step.
                                               if (mTextScale > 0) {
                                                   mTextScale--;
                                                   
                                                   mAdapter2.notifyDataSetChanged();

                                                   if(mTextScale == 0){
                                                       v.setEnabled(false);
                                                   }
                                                   // Going from 2 to 1 re-enables the enlarge button.
                                                   // Going from 1 to 0 skips this, but the enlarge
                                                   // button is already enabled because the step was
                                                   // below 2.
                                                   if( mTextScale > 0 ){
                                                       Button btn = (Button)findViewById(R.id.btnFontBig);
                                                       btn.setEnabled(true);
                                                   }
                                                   
                                                   FontSizeManager.saveFontSize(SearchListAuthorActivity.this, mTextScale);
                                                   
                                               }
                                           }
                                       });
                                       
                                       if (mTextScale == 0) {
                                           btnSmall.setEnabled(false);
                                       }


                   }
    
    /**
     * Groups abstracts by the role label that the searched person holds in each one. inType 0 to 3
     * selects a comma-separated pair of labels and person numbers (mPostName/mHostNo,
     * mPresenterFlg/mPresenterNo, mAuthorFlg/mAuthorNo, mCommentatorFlag/mCommentatorNo), matched
     * by position. The LinkedHashMap keeps groups in the order they are first seen.
     */
    public LinkedHashMap<String, ArrayList<AbstractBasicData>> formatPersonScheduleDatas(ArrayList<AbstractBasicData> abstracts ,ArrayList<PersonInfo> inPersons,int inType)
    {
        LinkedHashMap<String, ArrayList<AbstractBasicData>> datas = new LinkedHashMap<String, ArrayList<AbstractBasicData>>();
        
        for ( AbstractBasicData data : abstracts )
        {
            // Only inType 0 to 3 assigns these arrays, and the code below reads both, so callers
            // must pass one of those codes.
            String roles[] = null;
            String personNoList[] = null;
            
            // 役割名、担当者No（又は名前）を取得
            switch( inType )
            {
                case 0:
                    roles = data.mPostName.split(",");
                    personNoList = data.mHostNo.split(",");
                    break;
                case 1:
                    roles = data.mPresenterFlg.split(",");
                    personNoList = data.mPresenterNo.split(",");
                    break;
                case 2:
                    roles = data.mAuthorFlg.split(",");
                    personNoList = data.mAuthorNo.split(",");
                    break;
                case 3:
                    roles = data.mCommentatorFlag.split(",");
                    personNoList = data.mCommentatorNo.split(",");
                    break;
            }
            
            // Stays 0 when no number in the list matches, so the first label is used.
            int applyIndex = 0;
            // 担当者No（又は名前）を検索
            for( int index = 0; index < personNoList.length; index++ )
            {
                boolean isHit = false;
                String personNo = personNoList[index];

                // A number is a hit when it equals the mPersonNo of any record found by name. The
                // first matching position in personNoList decides the label.
                for( int personIndex = 0; personIndex < inPersons.size(); personIndex++ )
                {
                    PersonInfo infPerson = (PersonInfo)inPersons.get(personIndex);
                    if( infPerson.mPersonNo.equals(personNo) )
                    {
                        // 担当者が見つかったら、取得したインデックスで決定
                        isHit = true;
                        break;
                    }
                }
                
                // もし担当者が見つかっていれば、抜ける
                if( isHit == true )
                {
                    applyIndex = index;
                    break;
                }
            }
            
            // indexが担当者ー著名情報の数を超えている場合は、配列の最後のインデックスに変更する
            if( roles.length <= applyIndex)
            {
                // Clamps to the last label when there are fewer labels than numbers. Example:
                // numbers "12,34", labels "A,B", person 34 gives index 1 and key "B"; with labels
                // "A" alone, index 1 is clamped to 0 and the key is "A".
                applyIndex = roles.length-1;
            }
            String key = roles[applyIndex];
            
            // Abstracts with the same label join one list in encounter order, so each group keeps
            // the order the query returned.
            ArrayList<AbstractBasicData> list = datas.get(key);
            
            if(list==null || list.size() == 0){
                ArrayList<AbstractBasicData> tmp = new ArrayList<AbstractBasicData>();
                tmp.add(data);
                datas.put(key, tmp);
            }else{
                list.add(data);
                datas.put(key, list);
            }
        }
        
        return datas;
    }

    
    /**
     * セッション・キーノート・筆頭演者・演者
     * @param view
     * @param data
     * @param isSession
     */
    public void SessionListView(View view, AbstractBasicData data, boolean isSession){

        // Fills one row for a session or abstract. Text views are null-checked before their
        // content is set, because host and detail rows use different layouts, and ivSessionIcon is
        // likewise skipped when absent.
        TextView abstractID_text = (TextView)view.findViewById(R.id.attending_list_textView_session);
        TextView abstractTitle_text = (TextView)view.findViewById(R.id.attending_list_textView_title);
        TextView abstractDate_text = (TextView)view.findViewById(R.id.attending_list_textView_dateTime);
        AuthorListSessionBackgroundView session_text_area = (AuthorListSessionBackgroundView)view.findViewById(R.id.session_text_area);
        ImageView ivSessionIcon = (ImageView)view.findViewById(R.id.ivSessionIcon);

        Resources res = getResources();
        // The ID line is sized from the date dimension, and the title and time lines from the item
        // dimension, each multiplied by the current step's factor and set in pixels.
        float fontSizeAbstractID = res.getDimension(R.dimen.doctor_list_date_size);
        float fontSizeAbstractTitle = res.getDimension(R.dimen.doctor_list_item_size);
        float fontSizeAbstractDate = res.getDimension(R.dimen.doctor_list_item_size);

        // Set the size of characters
        abstractID_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getAuthorFontSize() * fontSizeAbstractID);
        abstractTitle_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getAuthorFontSize() * fontSizeAbstractTitle);
        abstractDate_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getAuthorFontSize() * fontSizeAbstractDate);

        // A category value longer than 3 characters is parsed by Color.parseColor as a color
        // string such as "#RRGGBB". A shorter value is read as an integer: 0 to 7 select
        // SessionColor_0 to SessionColor_7, and any other number selects SessionColor_0. A short
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        if(ivSessionIcon!=null&&data.mCategoryColor.length()>0){
            if(data.mCategoryColor.length()>3){
                ivSessionIcon.setBackgroundColor(android.graphics.Color.parseColor(data.mCategoryColor));
            }else{
                switch (Integer.valueOf(data.mCategoryColor)){
                    case 0:
                        ivSessionIcon.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_0)));
                        break;
                    case 1:
                        ivSessionIcon.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_1)));
                        break;
                    case 2:
                        ivSessionIcon.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_2)));
                        break;
                    case 3:
                        ivSessionIcon.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_3)));
                        break;
                    case 4:
                        ivSessionIcon.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_4)));
                        break;
                    case 5:
                        ivSessionIcon.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_5)));
                        break;
                    case 6:
                        ivSessionIcon.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_6)));
                        break;
                    case 7:
                        ivSessionIcon.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_7)));
                        break;
                    default:
                        ivSessionIcon.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_0)));
                }
            }
        }
        
        // Session rows (isSession true, used for type_host) show the session name and sub-session
        // name. Abstract rows show the abstract ID and title. An empty value hides its line with
        // GONE so it takes no space.
        if ( isSession == true )
        {
            if( abstractID_text != null )
            {
                if( data != null 
                    && data.mSessionName.length() != 0 )
                {
                    abstractID_text.setVisibility(View.VISIBLE);
                    abstractID_text.setText(data.mSessionName);                                 
                }
                else
                {
                    abstractID_text.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            if( abstractID_text != null )
            {
                if( data != null 
                    && data.mAbstractID.length() != 0 )
                {
                    abstractID_text.setVisibility(View.VISIBLE);
                    abstractID_text.setText(data.mAbstractID);
                }
                else
                {
                    abstractID_text.setVisibility(View.GONE);
                }
            }
        }

        if ( isSession == true )
        {
            if (abstractTitle_text != null) {
                if (data.mSubSessionName.length() > 0) {
                    abstractTitle_text.setVisibility(View.VISIBLE);
                	abstractTitle_text.setText(data.mSubSessionName);
                }else{
                    abstractTitle_text.setVisibility(View.GONE);
                }
            }

        }
        else
        {
            if (abstractTitle_text != null) {
                if (data.mAbstractTitle.length() > 0) {
                    abstractTitle_text.setVisibility(View.VISIBLE);
                	abstractTitle_text.setText(data.mAbstractTitle);
                }else{
                    abstractTitle_text.setVisibility(View.GONE);
                }
            }
        }
        
        if(abstractDate_text != null )
        {
            // The time line is shown only when mStartDate is non-empty. The times themselves come
            // from mAbstractStartTime and mAbstractEndTime in yyyy-mm-dd HH:mm:ss form.
            if( data.mStartDate != null 
        		&& data.mStartDate.length() != 0 
        		&& data != null )
            {
                StringBuilder DateStrBuil = new StringBuilder();
                
                String detail_time_tmp = data.mAbstractStartTime.substring(0, 10);
                // 時間
                // yyyy-mm-dd HH:mm:ss から時の先頭の0の有無を抽出
                detail_time_tmp = data.mAbstractStartTime.substring(11, 12);
                String detail_time_tmpYear = data.mAbstractStartTime.substring(0, 4);
                // Drops a leading zero from the hour. For "... 09:30:00", character 11 is "0", so
                // substring(12,16) gives "9:30"; for "... 14:05:00" the result is
                // substring(11,16), "14:05".
                if (detail_time_tmp.equals("0"))
                {
                    detail_time_tmp = data.mAbstractStartTime.substring(12, 16);
                }else{

                    detail_time_tmp = data.mAbstractStartTime.substring(11, 16);
                }
                int lang = LanguageManager.getLanguage(getApplicationContext());
                if(lang == 0 ){
                    // Both language branches append the same text: the start time, a space, the
                    // separator character and a space.
                    DateStrBuil.append(detail_time_tmp+" \uff5e ");
                }else{
            	StringConverter.convertClenderTitle_En(getApplicationContext(), data.mAbstractStartTime);
                    DateStrBuil.append(detail_time_tmp+" \uff5e ");
                }
                
                // 時間
                if( data.mAbstractEndTime != null 
            		&& data.mAbstractEndTime.length() != 0 
            		&& data != null )
                {
                    // The end time gets the same leading-zero trim and is appended only when
                    // non-empty. Without an end time, the room names follow the separator
                    // directly.
                    String Enddata_tmp = data.mAbstractEndTime.substring(11, 12);
                    if (Enddata_tmp.equals("0")){
                        Enddata_tmp = data.mAbstractEndTime.substring(12, 16);
                    }else{
                        Enddata_tmp = data.mAbstractEndTime.substring(11, 16);
                    }
                	DateStrBuil.append(String.format("%s", Enddata_tmp));
                }
                // 部屋名
                if( data.mRoomName1 != null )
                {
                    // Each non-null room name is appended after a space, giving for example "9:30
                    // <sep> 10:00 R1 R2".
                    DateStrBuil.append(String.format(" %s", data.mRoomName1));
                }
                if( data.mRoomName2 != null )
                {
                    DateStrBuil.append(String.format(" %s", data.mRoomName2));
                }
                
                String DateStr = DateStrBuil.toString();
                abstractDate_text.setVisibility(View.VISIBLE);
                abstractDate_text.setText(DateStr);                                     
            }
            else
            {
            	abstractDate_text.setVisibility(View.GONE);
            }
            // Abstract rows with a category value also color session_text_area by the same rules
            // as the icon and draw the session name through ListSessionTextView.
            // setWillNotDraw(false) and invalidate make that view draw its custom content.
            if(!isSession){
                if(data.mCategoryColor.length()>0){
                    if(data.mCategoryColor.length()>3){
                        session_text_area.setBackgroundColor(android.graphics.Color.parseColor(data.mCategoryColor));
                    }else{
                        switch (Integer.valueOf(data.mCategoryColor)){
                            case 0:
                                session_text_area.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_0)));
                                break;
                            case 1:
                                session_text_area.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_1)));
                                break;
                            case 2:
                                session_text_area.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_2)));
                                break;
                            case 3:
                                session_text_area.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_3)));
                                break;
                            case 4:
                                session_text_area.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_4)));
                                break;
                            case 5:
                                session_text_area.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_5)));
                                break;
                            case 6:
                                session_text_area.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_6)));
                                break;
                            case 7:
                                session_text_area.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_7)));
                                break;
                            default:
                                session_text_area.setBackgroundColor(android.graphics.Color.parseColor(getString(R.color.SessionColor_0)));
                        }
                    }
                    ListSessionTextView myView = (ListSessionTextView) session_text_area.findViewById(R.id.session_text_view);
                    myView.setString(data.mSessionName);
                    myView.setWillNotDraw(false);
                    myView.invalidate();
                }


            }
        }
    }
   
    
    /**
     * Host rows open SearchSubListExpandAnimeActivity, passing the session name as both title and
     * search text together with the session number and search type 11. Presenter, author and
     * commentator rows open DetailActivity for the single abstract. Every launch uses request code
     * 0, and onActivityResult reacts only to result code 10.
     */
    public void IntentList(SearchAuthorData data, int position){

        Intent intent = new Intent(SearchListAuthorActivity.this, SearchSubListExpandAnimeActivity.class);
        Intent detailintent = new Intent(SearchListAuthorActivity.this, DetailActivity.class);
        
        switch (data.mSerachType) {

	        case type_host:
		        // セッション番号で検索
		        intent.putExtra("INTENT_TITLE_TEXT",data.mAbstractData.mSessionName);
		        intent.putExtra("INTENT_SEARCH_TEXT",data.mAbstractData.mSessionName);
		        intent.putExtra("INTENT_SEARCH_NO", data.mAbstractData.mSessionNo);
		        intent.putExtra("INTENT_SEARCH_TYPE", 11);

		    	startActivityForResult(intent, 0);
			break;
			 case type_author:
			 case type_commentator:
	        case type_presenter:{
	        	detailintent.putExtra("INTENT_SEARCH_TYPE", 4);
		        detailintent.putExtra("INTENT_START_PAGE_INDEX", 0);
		        detailintent.putExtra("INTENT_GLOBAL_DATA", true);
		        
		        // The abstract is handed over through SocietyApplication.pushData, not as an
		        // intent extra. INTENT_GLOBAL_DATA is set to true, and start index 0 is the
		        // position of the list's only entry.
		        List<AbstractBasicData> listdata = new ArrayList<AbstractBasicData>(); 
		        listdata.add(data.mAbstractData);
                SocietyApplication app = (SocietyApplication)getApplication();
                app.pushData(listdata);
		        startActivityForResult(detailintent, 0);
		        break;
	        }
	     }
        
    	
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
        // Only result code 10 triggers a refresh. It re-reads the bookmark, so a memo saved or
        // cleared in MemoEditActivity updates BookmarkInfo and the memo toggle. When no record is
        // found, both the cache and the toggle are left as they were.
        if (resultCode == 10) {

            ToggleButton tglbtnMemo = (ToggleButton)findViewById(R.id.tglBtnMemo);
            
            if(LanguageManager.getLanguage(getApplicationContext()) == 0){

                DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
                BookmarkInfoList = dbManager.selectPersonBookmark(mSearchText, false);
            }else{

               DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
                BookmarkInfoList = dbManager.selectPersonBookmark(mSearchText, false);

            }

            if(BookmarkInfoList.size()>0){
                BookmarkInfo = BookmarkInfoList.get(0);
                if(BookmarkInfo.mMemo.length()>0){
                    tglbtnMemo.setChecked(true);
                }else{
                    tglbtnMemo.setChecked(false);
                }
            }

        }
      }
    @Override
    public void onStart(){
        // Every start publishes this screen's name in TopActivity.mActivetiyName, builds a new
        // TabBarHelper, and reports a "Batch Search View" view to AnalyticsManager.
        super.onStart();

        // 現在のACTIVITY名をトップに渡す
        TopActivity.mActivetiyName = "SearchAuthorList";
        
        mTabBarHelper = new TabBarHelper(this);
        
        AnalyticsManager.sendView( "Batch Search View", this );
    }
    
    
    
    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    

       
    

    /***
     * 저자용 Adapter<br>
     */
    public class AuthorListAdapter extends BaseAdapter
    {
        /**
         * Stored and returned only by getContext; getView does not use it.
         */
        Context mContext;
        
        /**
         * The row list built by setList_Person. getCount, getItem and getItemId all index into it
         * directly.
         */
        List<SearchAuthorData> mArray;
        
        
        public AuthorListAdapter(Context context, List<SearchAuthorData> array)
        {
            super();
            
            mContext = context;
        	
            mArray = array;
        }
    	
        @SuppressLint("InflateParams") @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Each row view carries its row type as an Integer tag. A recycled view is reused only
            // when its tag equals the current row's type; otherwise a new layout is inflated and
            // tagged. Presenter, author and commentator rows share one layout but have different
            // tags, so they never reuse each other's views.
            SearchAuthorData SearchData = (SearchAuthorData)getItem(position);
            // Inflation goes through the activity's system service.
            LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            
            // 필요한 view 의 layout 을 아직 inflate 한 적이 없거나 종류가 다르면 layout 을 inflate 하고
            // 해당 layout 의 tag 에 종류를 넣어 준다.
            if (convertView == null || ((Integer)convertView.getTag()).intValue() != SearchData.mSerachType)
            {
                // 필요한 목록아이템의 종류에 따라서, 보여줄 영역에 필요한 layout 을 생성해 낸다
                switch(SearchData.mSerachType)
                {
			        // Host rows get the icon layout, which holds ivSessionIcon; the three abstract
			        // row types share the detail layout.
			        case type_host:
	                    // 발표자목록의 세션ID,세션명,날짜 부분(HEADER)
	                    convertView = inflater.inflate(R.layout.author_list_item_icon, null);
	                    break;
	                case type_presenter:
	                    // 발표자목록의 제목,소속 부분(ITEM)
	                    convertView = inflater.inflate(R.layout.author_list_item_detail, null);
	                    break;
	                case type_author:
	                    // 발표자목록의 제목,소속 부분(ITEM)
	                    convertView = inflater.inflate(R.layout.author_list_item_detail, null);
	                    break;
	                case type_commentator:
	                    // 발표자목록의 제목,소속 부분(ITEM)
	                    convertView = inflater.inflate(R.layout.author_list_item_detail, null);
	                    break;
	                case type_name:
				        // 医師
				        convertView = inflater.inflate(R.layout.doctor_list_item, null);
	                    break;
	                case type_authorName:
	                    // 저자명
				        convertView = inflater.inflate(R.layout.doctor_section_item, null);
	                    break;
	                case type_date:
	                    // 날자
				        convertView = inflater.inflate(R.layout.doctor_date_item, null);
				        
	                    break;
	                // type_abstract reuses the role-heading layout. The fill switch below has no
	                // case for it, so such a row would keep the text its layout was inflated with.
	                case type_abstract:
				        convertView = inflater.inflate(R.layout.doctor_section_item, null);
	                    break;
                }
                
                // 해당 layout 에 tag 를 넣어준다.
                convertView.setTag(SearchData.mSerachType);
            }
            
            Resources res = getResources();
            float fontSizeListItem = res.getDimension(R.dimen.doctor_list_item_size);
            // Both sizes read the same dimension; the date row and the role heading scale from it.
            float fontSizeDateItem = res.getDimension(R.dimen.doctor_list_item_size);
            
            // position 에 해당하는 TextView 를 불러와서 수정한다.
            switch(SearchData.mSerachType)
            {
// 医師用
                case type_name:
                {
                    TextView text = (TextView)convertView.findViewById(R.id.doctor_list_textView);
                    if(text!=null){
                        // Set the size of characters
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getAuthorFontSize() * fontSizeListItem);
                    }
                    // The name row always shows mSearchText, not anything stored in its row data.
                    text.setText(mSearchText);
                    break;
                    
                }
	            case type_authorName:
                {

                    TextView text = (TextView)convertView.findViewById(R.id.textExhibitorSection);
                    if(text!=null){
                        // Set the size of characters
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getAuthorFontSize() * fontSizeDateItem);
                    }
                    // The role heading shows the group key produced by formatPersonScheduleDatas,
                    // which is the role label the person holds.
                    text.setText(SearchData.mAuthorName);
                    break;
                }
                case type_host:
                {
                    // 기본 발표자목록 화면 view 에 발표 데이터를 그리기 위함
                	AbstractBasicData hostData = SearchData.mAbstractData;
                    // true makes SessionListView show the session name and sub-session; the three
                    // abstract cases pass false to show the abstract ID and title.
                    SessionListView(convertView, hostData, true);
                	
                    break;
                }
                case type_presenter:
                {
                    // 기본 발표자목록 화면 view 에 발표 데이터를 그리기 위함
                	AbstractBasicData presenterData = SearchData.mAbstractData;
                	SessionListView(convertView, presenterData, false);
                    
                    
                    break;
                }
                case type_author:
                {
                    // 기본 발표자목록 화면 view 에 발표 데이터를 그리기 위함
                	AbstractBasicData authorData = SearchData.mAbstractData;
                    SessionListView(convertView, authorData, false);
                    
                    break;
                }
                case type_commentator:
                {
                    // 기본 발표자목록 화면 view 에 발표 데이터를 그리기 위함
                	AbstractBasicData CommenData = SearchData.mAbstractData;
                    SessionListView(convertView, CommenData, false);
                    
                    
                    break;
                }
                case type_date:

                {
                    // 医師用 日付セクション
                    TextView text = (TextView)convertView.findViewById(R.id.textDoctorDate);
                    if(text!=null){
                        
                        // Uses the same fallback as the host section of setList_Person:
                        // mStartDate, or mAbstractStartTime when it is empty. The value is parsed
                        // into a Calendar, formatted as a schedule string, and turned into the
                        // date title for the current language.
                        String strStarDate = SearchData.mAbstractData.mStartDate.length() > 0 ? SearchData.mAbstractData.mStartDate : SearchData.mAbstractData.mAbstractStartTime;
                        Calendar StartDateTime = StringConverter.convertCalendarFromString(strStarDate);

                        // 開始日付の整形 
                        String indate = StringConverter.convertDetailStringFromCalendarSchedule(StartDateTime);
                        String date;
                        if (LanguageManager.getLanguage(getBaseContext()) == 0) {
                            date = StringConverter.convertClenderTitle(getBaseContext(), indate);
                        }else{
                            date = StringConverter.convertClenderTitle_En(getBaseContext(), indate);
                        }
                        
  
                        // Set the size of characters
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getAuthorFontSize() * fontSizeDateItem);
                        
                        text.setText(date);
                        
                    }
                    break;
                }
                default:
                {
                    break;
                }

            }
            
            return convertView;
        }
        
        
        @Override
        public boolean hasStableIds()
        {
            // Ids are row positions. The row list is fixed once setList_Person creates the
            // adapter, so a given position always names the same row.
            return true;
        }
        
        
        @Override
        public int getCount()
        {
            return mArray.size();
        }
        
        
        @Override
        public Object getItem(int position)
        {
            return mArray.get(position);
        }
        
        
        @Override
        public long getItemId(int position)
        {
            // The position doubles as the id, matching hasStableIds above.
            return position;
        }

        public Context getContext()
        {
            return mContext;
        }
    }

}
