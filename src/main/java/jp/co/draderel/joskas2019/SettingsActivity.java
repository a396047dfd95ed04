/*
 * Builds the settings screen of a conference app from a preference XML chosen by the current
 * language. Each entry is hidden or wired depending on whether the downloaded conference SQL
 * database exists and is at least the size recorded when it was last fetched. From that screen
 * three kinds of network work run: bookmark sync by ID through three parsers whose callbacks share
 * completion and error flags; a manual data update that goes from a check parser to
 * setTaskDownload to DownloadTaskArray to closeDialog; and Google Calendar linking through an
 * OAuth activity result and a calendar-list request. The update steps share one progressDialog and
 * the mTaskDownload reference, and a null mTaskDownload means no download is running.
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;

import jp.co.telvivio.android.net.util.DownloadTaskArray;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.AppSettingInfo;
import jp.co.telvivio.endoscopic.society.database.BookmarkData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.PersonBookmarkData;
import jp.co.telvivio.endoscopic.society.database.SQLUpdateData;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.logic.StorageManager;
import jp.co.telvivio.endoscopic.society.logic.SyncGoogleCalendar;
import jp.co.telvivio.parser.AbstractUserIDParser;
import jp.co.telvivio.parser.ExhibitorParser;
import jp.co.telvivio.parser.MargeDataBase;
import jp.co.telvivio.parser.PersonUserIDParser;
import jp.co.telvivio.parser.SQLParser;
import jp.co.telvivio.parser.SessionUserIDParser;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The language is read from LanguageManager throughout. Value 0 selects the non-EN resources, the
 * ConferenceDB. file and the _JP preference keys; any other value selects the EN resources, the
 * ConferenceDB_en. file and the _US keys.
 */
@SuppressLint("CommitPrefEdits") public class SettingsActivity extends PreferenceActivity{

	/**
	 * Kept as a field so the calendar sync callback created in the sync button's click handler
	 * stays referenced while SyncGoogleCalendar.syncData works.
	 */
	private SyncGoogleCalendar.NewGoogleCalendarSyncListener mSyncLisner;
    
	/**
	 * Bookmark-sync callbacks, built lazily by the create*Listener methods and then reused on
	 * every later sync, since those methods only build one when the field is null.
	 */
	private SessionUserIDParser.NewUserIDParserListener mUserIDParserListener = null;
	private AbstractUserIDParser.NewUserIDParserListenerAbstract mAbstractListner = null;
	private PersonUserIDParser.NewUserIDParserListenerPerson mPersonListner = null ;
	/**
	 * Shared by UpdateDialog, which creates it, setTaskDownload, which dismisses it and shows a
	 * new horizontal one, and the download listeners and closeDialog, which dismiss it. It must
	 * therefore be non-null before any of those run.
	 */
	private ProgressDialog progressDialog; 
	/**
	 * Non-null only while a download is running. The update_sql click and the cancel handlers test
	 * it, and closeDialog acts only once it is null again.
	 */
	DownloadTaskArray mTaskDownload = null;
	private SQLParser.NewUserIDParserListenerSQL mSQLDownloadListner = null;
	private ExhibitorParser.NewUserIDParserListenerExhibitor mExhibitorDownloadListner = null;
	/**
	 * Completion flags for the session, abstract and person bookmark parsers. finish_message
	 * reports success only when all three are true and at least one Message_OK flag is set.
	 */
	boolean Finish_flg_abstract = false;
	boolean Finish_flg_session = false;
	boolean Finish_flg_person = false;
	boolean Message_OK_abstract = false;
	boolean Message_OK_session = false;
	boolean Message_OK_person = false;
	/**
	 * Error flags for the bookmark parsers. error_message and error_message_login each toast only
	 * when both the session and abstract flag of their kind are set, so one failing parser alone
	 * shows no message.
	 */
	boolean Error_flg_abstract = false;
	boolean Error_flg_session = false;
	boolean Error_flg_abstract_login = false;
	boolean Error_flg_session_login = false;
	/**
	 * Static, so these values are shared by every instance of the activity. setTaskDownload resets
	 * both to zero before each download. filesize_all holds the summed byte size of all files to
	 * fetch, and total_size accumulates the progress reported so far.
	 */
	static int filesize_all = 0;
	static double total_size = 0;
    
	/**
	 * Receives DownloadTaskArray failure codes. It shows a language-matched toast on the UI
	 * thread, dismisses the dialog, detaches both listeners so no later events arrive, and deletes
	 * the partially written SQL file.
	 */
	DownloadTaskArray.OnErrorEventListener mErrorListener = new DownloadTaskArray.OnErrorEventListener(){
		@Override public void onError(final int errorCode){

    		runOnUiThread(new Runnable(){
				@Override public void run(){
                	int lang = LanguageManager.getLanguage(getApplicationContext());
                	String message = "";
                	
                	// Codes 2 and 3 both map to the generic network error, 4 to the download error
                	// and 5 to the URL error. Any other code leaves message empty, so an empty
                	// toast is shown.
                	switch(errorCode){
						case 1: // キャンセル
							if(lang == 0){
								message = getString(R.string.NETWORK_CANCEL);
							}else{
								message = getString(R.string.NETWORK_CANCEL_EN);
							}
							break;
						case 2:
							if(lang == 0){
								message = getString(R.string.NETWORK_ERR);
							}else{
								message = getString(R.string.NETWORK_ERR_EN);
							}
							break;
						case 3:
							if(lang == 0){
								message = getString(R.string.NETWORK_ERR);
							}else{
								message = getString(R.string.NETWORK_ERR_EN);
							}
							break;
						case 4:
							if(lang == 0){
								message = getString(R.string.NETWORK_ERR_DONWLOAD);
							}else{
								message = getString(R.string.NETWORK_ERR_DONWLOAD_EN);
							}
							break;
						case 5:
							if(lang == 0){
								message = getString(R.string.NETWORK_ERR_URL);
							}else{
								message = getString(R.string.NETWORK_ERR_URL_EN);
							}
							break;
						default:
							break;
                	}

                	Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
	        // ダイアログ消す
        	progressDialog.dismiss();
	        // オブジェクト破棄
	        mTaskDownload.setOnErrorEventListener(null);
	        mTaskDownload.setOnProgressChangedEventListener(null);
	        // Clearing the reference lets the update_sql button start a new download after a
	        // failure.
	        mTaskDownload = null;
	        
	        // SQLファイルを削除
            SQLFileDelete();
        }
    };

    /**
     * Progress arrives as increments rather than totals. Each one is added to total_size, and the
     * bar shows the running sum as a percentage of filesize_all.
     */
    DownloadTaskArray.OnProgressChangedEventListener mProgressListener = new DownloadTaskArray.OnProgressChangedEventListener(){
    	@Override public void onProgressChanged(final double progress){
    		runOnUiThread(new Runnable(){
				@Override public void run(){
	    			// Because total_size is a double, the division is floating point even though
	    			// filesize_all is an int. For example, with filesize_all 2000 and increments
	    			// of 500 and 300, total_size reaches 800 and the bar shows 800/2000*100 = 40.
	    			total_size = total_size + progress;
	                progressDialog.setProgress((int)(total_size/filesize_all*100));
				}
    		});
    	}
    
    	// Called when every file in the batch has been downloaded. The work is posted to the UI
    	// thread because it touches the dialog and the preference screen.
    	@Override public void onCompleted(){
    		runOnUiThread(new Runnable(){
				@Override public void run(){
	    			// オブジェクト解放
	    	        mTaskDownload.setOnErrorEventListener(null);
	    	        mTaskDownload.setOnProgressChangedEventListener(null);
	    	        // mTaskDownload must be nulled before closeDialog runs, because closeDialog
	    	        // does nothing while a download reference is still held.
	    	        mTaskDownload = null;
	    			// ダイアログ消す
	    	        closeDialog();
				}
    		});
    	}
    };
    
    /**
     * Its onReceive body is empty, so any broadcast delivered to it has no effect.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver(){
    	@Override public void onReceive(Context context, Intent intent){
    	}
    };
    
	/**
	 * Builds the screen in a fixed order. First it checks whether the local SQL database is
	 * present and large enough, and resets the stored update timestamp when it is not. Then it
	 * removes or wires each preference group based on that result and on resource flags. The
	 * repeated SQLFile.exists() && isSQLSize() test decides most of the visibility.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  // Clears any notification posted under the app_name resource id as the notification id.
		  NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE); 
		  mNotificationManager.cancel(R.string.app_name);
		// Records ACTIVITY_END as false in PREFERENCES_FILE while this screen is open.
		Activity_end_true(false);
		String file_path;
		// Read once and captured by the click handlers below. If the language changes elsewhere,
		// those handlers keep the value from creation time.
		final int lang = LanguageManager.getLanguage(getApplicationContext());
		String sqlName;
		// 言語によって出し分け
		if(lang == 0){
			addPreferencesFromResource(R.xml.settings);
			sqlName = "ConferenceDB.";
			DatabaseManager dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManager();
			file_path = dbManager.GetUserInfoDatabaseFolderPath(true);
		}else{
			addPreferencesFromResource(R.xml.settings_en);
			sqlName = "ConferenceDB_en.";
			DatabaseManagerEn dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManagerEn();
			file_path = dbManager.GetUserInfoDatabaseFolderPath(true);			
		}
		
        // PREFERENCES_FILE holds the app's internal state (update timestamps, expected SQL sizes,
        // calendar tokens), separate from the default preferences that back the visible preference
        // widgets.
        SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
        final boolean chLanguage = settings.getBoolean("ChageLanguage",false);
        // ChageLanguage is set elsewhere when the language is switched. The update check then runs
        // only when online, push registration is redone for the new language, and the flag is
        // cleared so this happens once per switch.
        if(chLanguage){
        	if (isConnected(getApplicationContext())) {
        		UpdateDialog();
        	}
        	GCMResist();
        	SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("ChageLanguage",false);
            editor.commit();
        }
        
		// The database file name ends with a dot, and the same path and name are built again in
		// isSQLSize and SQLFileDelete. All three must stay in step.
		File SQLFile = new File(file_path + sqlName);
		String support_ppi = null;
        String support2_ppi = null;
        String support3_ppi = null;
        String support4_ppi = null;
		// Counts the support page titles that were read. It stays 0 when the title list has
		// exactly one entry or none, so only the first support entry can be shown then.
		int title_size = 0;
		// A database that exists and passes the size check is also read once to prove it is
		// usable. Any exception from the query or from indexing the first settings row triggers
		// deletion.
		if(SQLFile.exists() && isSQLSize()){
        	// 設定情報が読めなければSQLファイルを削除する
            try{
            	ArrayList<AppSettingInfo> appSetInfo;
            	if(lang == 0){
            		DatabaseManager dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManager();
            		appSetInfo = dbManager.selectAppSettingInfoData();
            	}else{
            		DatabaseManagerEn dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManagerEn();
            		appSetInfo = dbManager.selectAppSettingInfoData();            		
            	}
            	// Throws when the settings table or the title list is empty. That lands in the
            	// catch, which treats the database as broken.
            	support_ppi = appSetInfo.get(0).mSocietyHomePageTitles.get(0);
            	if(appSetInfo.get(0).mSocietyHomePageTitles.size() == 2){
            		support2_ppi = appSetInfo.get(0).mSocietyHomePageTitles.get(1);
            		title_size = 2;
            	}else if(appSetInfo.get(0).mSocietyHomePageTitles.size() == 3){
            		support2_ppi = appSetInfo.get(0).mSocietyHomePageTitles.get(1);
            		support3_ppi = appSetInfo.get(0).mSocietyHomePageTitles.get(2);
            		title_size = 3;
            	}else if(appSetInfo.get(0).mSocietyHomePageTitles.size() == 4){
            		support2_ppi = appSetInfo.get(0).mSocietyHomePageTitles.get(1);
            		support3_ppi = appSetInfo.get(0).mSocietyHomePageTitles.get(2);
            		support4_ppi = appSetInfo.get(0).mSocietyHomePageTitles.get(3);
            		title_size = 4;
            	}
            }catch(Exception e){
            	// After the file is deleted, the update timestamp is reset to the sentinel default
            	// so the next update check treats this language as never downloaded. The deletion
            	// also makes every later SQLFile.exists() test in this method false.
            	SQLFileDelete();
        		// 設定保存
    			if(lang == 0){
    				SharedPreferences.Editor editor = settings.edit();
    				editor.putString("webupdate_pref_JP", "1900/01/01 00:00:00");
    				editor.commit();
    			}else{
    				SharedPreferences.Editor editor = settings.edit();
    				editor.putString("webupdate_pref_US", "1900/01/01 00:00:00");
    				editor.commit();			
    			}
            }
		}

		// Covers a missing file or one smaller than the recorded download size, for example a
		// 4000-byte file when 5000 bytes were recorded. The same deletion and timestamp reset then
		// apply.
		if(!(SQLFile.exists())||!(isSQLSize())){
        	// SQLファイルを削除
            SQLFileDelete();
    		// 設定保存
			if(lang == 0){
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("webupdate_pref_JP", "1900/01/01 00:00:00");
				editor.commit();
			}else{
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("webupdate_pref_US", "1900/01/01 00:00:00");
				editor.commit();			
			}
		}
        setTitle(getString(R.string.TITLE_SETTINGS));
		// ------------------------------------------------------------------
		// 同期設定
		// ------------------------------------------------------------------
        PreferenceScreen screen = (PreferenceScreen) this.findPreference("screen");
        // Default shared preferences are where the EditTextPreference widgets store their values,
        // so the bookmark IDs are read from here and not from PREFERENCES_FILE.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // 同期用カテゴリー
        PreferenceCategory category = (PreferenceCategory)findPreference("bookmark_category");
        // bool値取得
        boolean flgbkmarge = getResources().getBoolean(R.bool.bookmark_marge_flag);
    	PreferenceCategory categoryscreen = (PreferenceCategory)findPreference("bookmark_category");
    	// Bookmark sync by ID needs the local database because the bookmarks it sends and merges
    	// live there. Without the database the whole category is removed.
    	if(SQLFile.exists() && isSQLSize() && flgbkmarge){
    		EditTextPreference preference = (EditTextPreference) findPreference("bookmark_id");
    		String edit_string;
    		EditTextPreference edit_pre;
    		// Japanese and English keep separate sync IDs under bookmark_id and bookmark_id_en,
    		// and the summary shows the stored ID for the current language.
    		if(LanguageManager.getLanguage(this) == 0){
    			edit_string = sharedPreferences.getString("bookmark_id","");
    			edit_pre = (EditTextPreference) findPreference("bookmark_id");
    		}else{
    			edit_string = sharedPreferences.getString("bookmark_id_en","");
    			edit_pre = (EditTextPreference) findPreference("bookmark_id_en");
    			
    		}
    		edit_pre.setSummary(edit_string);

    		// Echoes the new ID into the summary as soon as it is typed. Returning true lets the
    		// preference save the value.
    		edit_pre.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
			{
				@Override public boolean onPreferenceChange(Preference preference, Object newValue)
				{
					EditTextPreference preference_inner = (EditTextPreference) findPreference("bookmark_id");
		    		EditTextPreference edit_pre;
		    		if(LanguageManager.getLanguage(SettingsActivity.this) == 0){
		    			edit_pre = (EditTextPreference) findPreference("bookmark_id");
		    		}else{
		    			edit_pre = (EditTextPreference) findPreference("bookmark_id_en");
		    		}
					
					edit_pre.setSummary(String.format("%s", newValue));
					return true;
				}
			});
		
    		Preference bookmark_sync = findPreference("bookmark_sync");
    		// Starts all three bookmark syncs with the stored ID. An empty ID or no network
    		// produces a toast instead, and the handler returns true so the click counts as
    		// handled in every case.
    		bookmark_sync.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
    			@Override public boolean onPreferenceClick(Preference preference){
    				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this);
    				String edit_string;
    				if(LanguageManager.getLanguage(SettingsActivity.this) == 0){
    					edit_string = sharedPreferences.getString("bookmark_id","");
    				}else{
    					edit_string = sharedPreferences.getString("bookmark_id_en","");
    				}
        			if(edit_string.length() == 0){
        				if(lang == 0){
        					Toast.makeText(getApplicationContext(), getString(R.string.MSG_NO_BOOKMARKID), Toast.LENGTH_SHORT).show();
        				}else{
        					Toast.makeText(getApplicationContext(), getString(R.string.MSG_NO_BOOKMARKID_EN), Toast.LENGTH_SHORT).show();
        				}
        			}else{
    					if(isConnected(getApplicationContext())){
    						// Only the abstract and session finish flags are reset here before the
    						// three parsers are started.
    						Finish_flg_abstract = false;
    						Finish_flg_session = false;
    			    		if(lang == 0){
    			    			Toast.makeText(getApplicationContext(), getString(R.string.TITLE_BOOKMARKDURINGSYNC), Toast.LENGTH_SHORT).show();
    			    		}else{
    			    			Toast.makeText(getApplicationContext(), getString(R.string.TITLE_BOOKMARKDURINGSYNC_EN), Toast.LENGTH_SHORT).show();
    			    		}						
    						// Type 1 bookmarks go to the session parser and type 0 bookmarks to
    						// the abstract parser. The merge in each callback uses the same type
    						// number.
    						ArrayList<BookmarkData> data = LibraryManager.bookmarkSyncViewDidShow(SettingsActivity.this, 1);
    						createUserIDParserListener();
    						SessionUserIDParser.getData(mUserIDParserListener, edit_string, data, getApplicationContext());
    						data = LibraryManager.bookmarkSyncViewDidShow(SettingsActivity.this, 0);
    						createAbstractIDParserListener();
    						AbstractUserIDParser.getData(mAbstractListner, edit_string, data, getApplicationContext());
    						// 演者ブックマークの情報をパースする
    						ArrayList<PersonBookmarkData> bkPersonList = LibraryManager.bookmarkDatasPerson(SettingsActivity.this);
    						// Person bookmarks use their own data type and listener. Their
    						// callback merges through MargeDataBase.MargeDatabasePerson rather
    						// than perse.
    						createUserIDPersonListener();
    						PersonUserIDParser.getData(mPersonListner, edit_string, bkPersonList, getApplicationContext());
    					}else{
    						if(lang == 0){
    							Toast.makeText(getApplicationContext(), getString(R.string.MSG_ERR_BOOKMARKSYNC_NETWORK), Toast.LENGTH_SHORT).show();
    						}else{
    							Toast.makeText(getApplicationContext(), getString(R.string.MSG_ERR_BOOKMARKSYNC_NETWORK_EN), Toast.LENGTH_SHORT).show();
    						}
    					}
        			}
        			return true;
    			}
    		});
    	}else{
    		// ブックマーク同期IDでの同期を削除
    		screen.removePreference(categoryscreen);
    	}
		
		// ------------------------------------------------------------------
		// サポートページ
		// ------------------------------------------------------------------
    	PreferenceCategory support_category = (PreferenceCategory)findPreference("support_category");
		Preference support = this.findPreference("support");
		Preference supsup = this.findPreference("support_sup");
		// Only one of "support" and "support_sup" survives. The other is removed, and the survivor
		// is also removed when there is no usable database, because its title and URL come from
		// that database.
		if(flgbkmarge){
			screen.removePreference(supsup);
			if(SQLFile.exists() && isSQLSize()){
				// support_ppi is non-null here because reaching this line requires the file to
				// still exist, and the catch above deletes the file whenever reading the title
				// failed. A fixed label phrase is stripped from the title before it becomes the
				// summary.
				support_ppi = support_ppi.replaceAll("ホームページを開く", "");
				support.setSummary(support_ppi);
			}else{
				screen.removePreference(support_category);
			}
			support.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override public boolean onPreferenceClick(Preference preference) {
					// サポートページ表示・押下時処理
		            ArrayList<AppSettingInfo> appSettingInfo;
		        	if(lang == 0){
		        		DatabaseManager dbManager = ((SocietyApplication)SettingsActivity.this.getApplication()).getDatabaseManager();
		        		appSettingInfo = dbManager.selectAppSettingInfoData();
		        	}else{
		        		DatabaseManagerEn dbManager = ((SocietyApplication)SettingsActivity.this.getApplication()).getDatabaseManagerEn();
		        		appSettingInfo = dbManager.selectAppSettingInfoData();       		
		        	}
					// Support entries open the URL at the same index as their title: index 0 here,
					// and 1, 2 and 3 for support2 to support4. The database is queried again at
					// click time rather than reusing the values read in onCreate.
					String URL = appSettingInfo.get(0).mSocietyHomePageURLs.get(0);
					// URLを開く
					Uri uri = Uri.parse(URL);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
					return true;
				}
			});
		}else{
			screen.removePreference(support_category);
			if(SQLFile.exists() && isSQLSize()){
				support_ppi = support_ppi.replaceAll("ホームページを開く", "");
				supsup.setSummary(support_ppi);
			}else{
				screen.removePreference(supsup);
			}
			supsup.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override public boolean onPreferenceClick(Preference preference) {
					// サポートページ表示・押下時処理
		            ArrayList<AppSettingInfo> appSettingInfo;
		        	if(lang == 0){
		        		DatabaseManager dbManager = ((SocietyApplication)SettingsActivity.this.getApplication()).getDatabaseManager();
		        		appSettingInfo = dbManager.selectAppSettingInfoData();
		        	}else{
		        		DatabaseManagerEn dbManager = ((SocietyApplication)SettingsActivity.this.getApplication()).getDatabaseManagerEn();
		        		appSettingInfo = dbManager.selectAppSettingInfoData();       		
		        	}
					String URL = appSettingInfo.get(0).mSocietyHomePageURLs.get(0);
					// URLを開く
					Uri uri = Uri.parse(URL);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
					return true;
				}
			});
			
		}

		boolean many_society = getResources().getBoolean(R.bool.many_society);
		Preference support2 = this.findPreference("support2");
		
		// title_size > 1 means the title list had at least two entries, so support2_ppi was
		// assigned and is non-null.
		if(SQLFile.exists() && isSQLSize() && title_size > 1){
			support2_ppi = support2_ppi.replaceAll("ホームページを開く", "");
			support2.setSummary(support2_ppi);
		}else{
			screen.removePreference(support2);
		}

		support2.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override public boolean onPreferenceClick(Preference preference) {
				// サポートページ表示・押下時処理
				ArrayList<AppSettingInfo> appSettingInfo;
	        	if(lang == 0){
	        		DatabaseManager dbManager = ((SocietyApplication)SettingsActivity.this.getApplication()).getDatabaseManager();
	        		appSettingInfo = dbManager.selectAppSettingInfoData();
	        	}else{
	        		DatabaseManagerEn dbManager = ((SocietyApplication)SettingsActivity.this.getApplication()).getDatabaseManagerEn();
	        		appSettingInfo = dbManager.selectAppSettingInfoData();       		
	        	}
				String URL = appSettingInfo.get(0).mSocietyHomePageURLs.get(1);
				// URLを開く
				Uri uri = Uri.parse(URL);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				return true;
			}
		});
		
		// ------------------------------------------------------------------
		// サポートページ3
		// ------------------------------------------------------------------
		Preference support3 = this.findPreference("support3");
		// Shown only when at least three titles were read.
		if(SQLFile.exists() && isSQLSize() && title_size > 2){
			support3_ppi = support3_ppi.replaceAll("ホームページを開く", "");
			support3.setSummary(support3_ppi);
		}else{
			screen.removePreference(support3);
		}
		
		support3.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override public boolean onPreferenceClick(Preference preference) {
				// サポートページ表示・押下時処理
				ArrayList<AppSettingInfo> appSettingInfo;
	        	if(lang == 0){
	        		DatabaseManager dbManager = ((SocietyApplication)SettingsActivity.this.getApplication()).getDatabaseManager();
	        		appSettingInfo = dbManager.selectAppSettingInfoData();
	        	}else{
	        		DatabaseManagerEn dbManager = ((SocietyApplication)SettingsActivity.this.getApplication()).getDatabaseManagerEn();
	        		appSettingInfo = dbManager.selectAppSettingInfoData();       		
	        	}
				String URL = appSettingInfo.get(0).mSocietyHomePageURLs.get(2);
				// URLを開く
				Uri uri = Uri.parse(URL);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				return true;
			}
		});
		
		// ------------------------------------------------------------------
		// サポートページ4
		// ------------------------------------------------------------------
		Preference support4 = this.findPreference("support4");
		// Shown only when four titles were read, the largest count this method handles.
		if(SQLFile.exists() && isSQLSize() && title_size > 3){
			support4_ppi = support4_ppi.replaceAll("ホームページを開く", "");
			support4.setSummary(support4_ppi);
		}else{
			screen.removePreference(support4);
		}
		
		support4.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override public boolean onPreferenceClick(Preference preference) {
				// サポートページ表示・押下時処理
				ArrayList<AppSettingInfo> appSettingInfo;
	        	if(lang == 0){
	        		DatabaseManager dbManager = ((SocietyApplication)SettingsActivity.this.getApplication()).getDatabaseManager();
	        		appSettingInfo = dbManager.selectAppSettingInfoData();
	        	}else{
	        		DatabaseManagerEn dbManager = ((SocietyApplication)SettingsActivity.this.getApplication()).getDatabaseManagerEn();
	        		appSettingInfo = dbManager.selectAppSettingInfoData();       		
	        	}
				String URL = appSettingInfo.get(0).mSocietyHomePageURLs.get(3);
				// URLを開く
				Uri uri = Uri.parse(URL);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				return true;
			}
		});
		
	    // ------------------------------------------------------------------
	    // アンケート
	    // ------------------------------------------------------------------
		Preference howto = this.findPreference("howto");
		// The questionnaire entry depends only on the database file existing, without the size
		// check.
		if(!(SQLFile.exists()) || !(SQLFile.exists())){        
			screen.removePreference(howto);
		}

		howto.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override public boolean onPreferenceClick(Preference preference) {
				// アンケート表示・押下時処理
	            ArrayList<AppSettingInfo> appSettingInfo;
	        	if(lang == 0){
	        		DatabaseManager dbManager = ((SocietyApplication)SettingsActivity.this.getApplication()).getDatabaseManager();
	        		appSettingInfo = dbManager.selectAppSettingInfoData();
	        	}else{
	        		DatabaseManagerEn dbManager = ((SocietyApplication)SettingsActivity.this.getApplication()).getDatabaseManagerEn();
	        		appSettingInfo = dbManager.selectAppSettingInfoData();       		
	        	}			
				// Opens the questionnaire URL from the first settings row in a browser through
				// ACTION_VIEW.
				Uri uri = Uri.parse(appSettingInfo.get(0).mQuestionnaireURL);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				return true;
			}
		});
		
        //手動ダウンロード
        Preference update_sql = this.findPreference("update_sql");
        update_sql.setOnPreferenceClickListener(
            new Preference.OnPreferenceClickListener()
            {
            	// 未接続時はToastで通知
            	public boolean onPreferenceClick(Preference preference)
        		{
        			// A click while a download is running (mTaskDownload non-null) is ignored, so
        			// a second download cannot start over the first.
        			if (isConnected(getApplicationContext())) {
    		        	if(mTaskDownload == null){
    		            	UpdateDialog();
    		        	}
            		} else {
            			String message;
            			if(lang == 0){
            				message = getString(R.string.NETWORK_ERR);
            			}else{
            				message = getString(R.string.NETWORK_ERR_EN);
            			}
            			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            		}
        			return true;
        		}
        	}
        );
		// ------------------------------------------------------------------
		// iBeacon
		// ------------------------------------------------------------------
		CheckBoxPreference ibeacon = (CheckBoxPreference) this.findPreference("setting_beacon");
		// The beacon toggle appears only when the beacon_flag resource is true, a Bluetooth
		// adapter exists, the device reports Bluetooth LE, the API level is 18 or higher and the
		// database is usable. If any condition fails, the checkbox is removed.
		if(getResources().getBoolean(R.bool.beacon_flag)){ 
			boolean isBTSupport = false;
			if(BluetoothAdapter.getDefaultAdapter() != null){
				isBTSupport = true;
			}
			boolean isBTLSup = false;
			if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				isBTLSup = true;
			}
			if((Build.VERSION.SDK_INT) >= 18 && SQLFile.exists() && isSQLSize() && isBTSupport && isBTLSup){
				ibeacon.setOnPreferenceChangeListener( new Preference.OnPreferenceChangeListener()
				{
					public boolean onPreferenceChange(Preference preference, Object newValue)
					{
						// Starts or stops IBeaconService to match the new checkbox value.
						// Returning true saves it.
						boolean setting_beacon = (Boolean)newValue;
						Intent intent = new Intent(SettingsActivity.this, IBeaconService.class);
						if( setting_beacon ) {
							startService( intent );
						}else {
							stopService( intent );
						}
						return true ;
					}
				});
			}else{
				screen.removePreference(ibeacon);
			}
		}else{
			screen.removePreference(ibeacon);
		}
		
		/// GoogleCalendar
		final CheckBoxPreference chboxCal = (CheckBoxPreference) this.findPreference("setting_google_calendar");
		final PreferenceCategory CalendarCategory = (PreferenceCategory)findPreference("google_calendar_category");
		final Preference syncCal =  findPreference("google_calendar_sync");

		// 設定値の初期化
		String chCal = settings.getString("CalendarID","");
		// CalendarID in PREFERENCES_FILE is what marks calendar linking as done. When no ID is
		// stored, the checkbox is forced off whatever the default preferences say, and the summary
		// shows the ID, which is empty in that case.
		if(chCal.length() == 0){
			 chboxCal.setChecked(false);
		 }
		String chCalName = settings.getString("CalendarID","");
        chboxCal.setSummary(chCalName);
	    
		if(SQLFile.exists() && isSQLSize()){
		   
		   // CheckBox変更時イベント
		   chboxCal.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
	       {
	           // Turning the box on starts OAuth2GoogleActivity, and the change is refused by
	           // returning false, so the box stays off until TaskGetCalendarList finds a calendar
	           // and checks it. Turning it off clears CalendarID and Token, disables the sync
	           // button and returns true.
	           @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
	        	   boolean calendarSetting = (Boolean) newValue;
	        	   if(calendarSetting){
	        		    chboxCal.setChecked(false);
	       				Intent intent = new Intent(getApplicationContext(),OAuth2GoogleActivity.class);
	       				startActivityForResult(intent, 0 );
	        	   }else{
	       				// カレンダー同期ボタンを無効化
	       				syncCal.setEnabled(false);
	    				syncCal.setSelectable(false);
	    	        	  
	    	            // Settingの初期化
	    	            SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
	    	            SharedPreferences.Editor editor = settings.edit();
	    	            editor.putString("CalendarID","");
	    	            editor.putString("Token","");
	    	            editor.commit();
	    	   		 	chboxCal.setSummary("");
	        		}
	        	   
	        	// チェック時は認証結果を受けてから反映する
	        	return !calendarSetting;
	           }
		   });
		    
		   // CheckBox初期状態のボタン有効化設定
		   if(!chboxCal.isChecked()){
			   // カレンダー同期ボタンを無効化
			   syncCal.setEnabled(false);
			   syncCal.setSelectable(false);
		   }else{
			   // カレンダーIDがあれば同期ボタンを有効化
			   if(chCal.length() > 0){
					// The sync button is enabled only when the box is checked and a calendar ID is
					// stored. Otherwise it stays disabled and unselectable.
					syncCal.setEnabled(true);
					syncCal.setSelectable(true);
			   }else{
				   // カレンダー同期ボタンを無効化
				   syncCal.setEnabled(false);
				   syncCal.setSelectable(false);
			   }
		   }

	        syncCal.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

		        @Override
		        public boolean onPreferenceClick(Preference preference) {
		        	String message;
					// Google Calendarボタン押下処理	
					if(chboxCal.isChecked()==true){
				        // ネットワークに接続されているか
		    			if(isConnected(SettingsActivity.this)){
		    				// Reports the outcome of SyncGoogleCalendar.syncData as a toast. A
		    				// failure reuses the bookmark-sync error text.
		    				mSyncLisner = new SyncGoogleCalendar.NewGoogleCalendarSyncListener() {
		    					public void onFinishSync(Boolean result) {
									String success;
									// 同期完了
									if(result){
										if(lang == 0){
											success = getString(R.string.MSG_SUCCESS_GOOGLE_CALENDAR_SYNC);
										}else{
											success = getString(R.string.MSG_SUCCESS_GOOGLE_CALENDAR_SYNC_EN);
										}
									}else{
										if(lang == 0){		
											// 同期失敗
											success = getString(R.string.MSG_ERR_BOOKMARKSYNC);
										}else{
											success = getString(R.string.MSG_ERR_BOOKMARKSYNC_EN);
										}
									}
									Toast.makeText(getApplicationContext(), success, Toast.LENGTH_SHORT).show();
								}
							}; 

			        		if(lang == 0){		
								// 同期中
								message = getString(R.string.TITLE_BOOKMARKDURINGSYNC);
			    			}else{
			    				message = getString(R.string.TITLE_BOOKMARKDURINGSYNC_EN);
			    			}
			    			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
				    		// Runs the sync only when the checkbox is checked and the device is
				    		// online. It shows an in-progress toast first and the result toast
				    		// later through mSyncLisner.
				    		SyncGoogleCalendar.syncData(mSyncLisner, SettingsActivity.this);

		    			} else {
		    				if(lang == 0){		
								// ネットワークの接続がありません。
								message = getString(R.string.NETWORK_NOCONNECT);
			    			}else{
			    				message = getString(R.string.NETWORK_NOCONNECT_EN);
			    			}
		    				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		    			}
					}
					// Returns false, so the click is not treated as fully handled by this
					// listener.
					return false;
		       }
		   });
		 }else{
			 screen.removePreference(CalendarCategory);
		 }
		
     	// ------------------------------------------------------------------
    	// バージョン
    	// ------------------------------------------------------------------
		Preference version_set = this.findPreference("version");
			try {
				// Titles the version entry with "Ver. " followed by the package's versionName. A
				// NameNotFoundException leaves the title as defined in the XML.
				PackageInfo packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
				String title = "Ver. " + packageInfo.versionName;
				version_set.setTitle(title);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Returns the bookmarks of one type from the database for the current language. The sync click
	 * handler above uses LibraryManager.bookmarkSyncViewDidShow, not this method.
	 */
	public ArrayList<BookmarkData> bookmarkSyncViewDidShow(int inType){
    	ArrayList<BookmarkData> bookmarkDatas = new ArrayList<BookmarkData>();
    	int lang = LanguageManager.getLanguage(getApplicationContext());
    	if(lang == 0){
        	DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
        	bookmarkDatas = dbManager.bookmarkDatasWithType(inType);
    	}else{
        	DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
        	bookmarkDatas = dbManager.bookmarkDatasWithType(inType);
    	}
    	return bookmarkDatas;
	}
	
    /**
     * Builds the abstract-bookmark callback once. A result of 0 merges any returned bookmarks as
     * type 0 and marks this parser finished. A null list still counts as success.
     */
    private void createAbstractIDParserListener()
    {
    	if(mAbstractListner == null){
	    	mAbstractListner = new AbstractUserIDParser.NewUserIDParserListenerAbstract()
	    	{
	            public void onFinishParse(ArrayList<BookmarkData> inUserID, int result_id)
	            {
	            	
	            	// Results 1, 103 and 104 are treated as login failures and all set the login
	            	// flag. Any other non-zero result is treated as a general sync error.
	            	if(result_id == 0){
	                	if (inUserID != null){
	                		// ここでDBに保存しに行く
	                		MargeDataBase.perse(inUserID, SettingsActivity.this, 0);
	                		Finish_flg_abstract = true;
	                		Message_OK_abstract = true;
	                		finish_message();
	                	} else {
	                		Finish_flg_abstract = true;
	                		Message_OK_abstract = true;
	                		finish_message();
	                	}
	            	}else if(result_id == 1){
	            		Error_flg_abstract_login = true;
	            		error_message_login();
	            	}else if(result_id == 103){
	            		Error_flg_abstract_login = true;
	            		error_message_login();
	            	}else if(result_id == 104){
	            		Error_flg_abstract_login = true;
	            		error_message_login();
	            	}else {
	            		Error_flg_abstract = true;
	            		error_message();
	            	}
	            }
	        };
    	}
    }
    
    /**
     * Same result handling as the abstract callback, but it merges returned bookmarks as type 1
     * and sets the session flags.
     */
    private void createUserIDParserListener()
    {
    	if(mUserIDParserListener == null){
	       	mUserIDParserListener = new SessionUserIDParser.NewUserIDParserListener()
	    	{
	            public void onFinishParse(ArrayList<BookmarkData> inUserID, int result_id)
	            {
	            	if(result_id == 0){
	                	if (inUserID != null){
	                		// ここでDBに保存しに行く
	                		// メッセージの表示はここで
	                		MargeDataBase.perse(inUserID, SettingsActivity.this, 1);
	                		Finish_flg_session = true;
	                		Message_OK_session = true;
	                		finish_message();
	                	} else {
	                		Finish_flg_session = true;
	                		Message_OK_session = true;
	                		finish_message();
	                	}
	            	}else if(result_id == 1){
	            		Error_flg_session_login = true;
	            		error_message_login();
	            	}else if(result_id == 103){
	            		Error_flg_session_login = true;
	            		error_message_login();
	            	}else if(result_id == 104){
	            		Error_flg_session_login = true;
	            		error_message_login();
	            	}else {
	            		Error_flg_session = true;
	            		error_message();
	            	}
	            }
	        };
    	}
    }
    
    /**
     * Same result handling for person bookmarks. Its error branches set the session login and
     * session error flags.
     */
    private void createUserIDPersonListener()
    {
    	if(mPersonListner == null){
    		mPersonListner = new PersonUserIDParser.NewUserIDParserListenerPerson()
	    	{
	            public void onFinishParse(ArrayList<PersonBookmarkData> arrPersonBM, int result_id)
	            {
	            	if(result_id == 0){
	                	if (arrPersonBM != null){
	                		// ここでDBに保存しに行く
	                		MargeDataBase.MargeDatabasePerson(SettingsActivity.this, arrPersonBM);
	                		Finish_flg_person = true;
	                		Message_OK_person = true;
	                		finish_message();
	                	} else {
	                		Finish_flg_person = true;
	                		Message_OK_person = true;
	                		finish_message();
	                	}
	            	}else if(result_id == 1){
	            		Error_flg_session_login = true;
	            		error_message_login();
	            	}else if(result_id == 103){
	            		Error_flg_session_login = true;
	            		error_message_login();
	            	}else if(result_id == 104){
	            		Error_flg_session_login = true;
	            		error_message_login();
	            	}else {
	            		Error_flg_session = true;
	            		error_message();
	            	}
	            }
    		};
    	}
    }
	
    
    /**
     * Called after each parser succeeds. The toast appears only on the call that completes the
     * last of the three finish flags. For example, if session and abstract finish first, nothing
     * shows until the person parser also finishes.
     */
    public void finish_message(){
    	if(Finish_flg_session == true && Finish_flg_abstract == true && Finish_flg_person == true && (Message_OK_abstract == true || Message_OK_session == true || Message_OK_person == true)){
    		int lang = LanguageManager.getLanguage(getApplicationContext());
    		if(lang == 0){
    			Toast.makeText(getApplicationContext(), getString(R.string.MSG_SUCCESS_BOOKMARKSYNC), Toast.LENGTH_SHORT).show();
    		}else{
    			Toast.makeText(getApplicationContext(), getString(R.string.MSG_SUCCESS_BOOKMARKSYNC_EN), Toast.LENGTH_SHORT).show();
    		}
    	}
    }
    /**
     * Shows the incorrect-ID toast only when both the session and abstract login flags are set, so
     * it waits for both of those parsers to fail login.
     */
    public void error_message_login(){
    	if(Error_flg_session_login == true && Error_flg_abstract_login == true){
    		int lang = LanguageManager.getLanguage(getApplicationContext());
    		if(lang == 0){
    			Toast.makeText(getApplicationContext(), getString(R.string.MSG_ERR_BOOKMARKSYNC_INCORRECT), Toast.LENGTH_SHORT).show();
    		}else{
    			Toast.makeText(getApplicationContext(), getString(R.string.MSG_ERR_BOOKMARKSYNC_INCORRECT_EN), Toast.LENGTH_SHORT).show();
    		}
    	}
    }
    /**
     * Shows the general sync-failure toast only once both the session and abstract error flags are
     * set.
     */
    public void error_message(){
    	if(Error_flg_session == true && Error_flg_abstract == true){
    		int lang = LanguageManager.getLanguage(getApplicationContext());
    		if(lang == 0){
    			Toast.makeText(getApplicationContext(), getString(R.string.MSG_ERR_BOOKMARKSYNC), Toast.LENGTH_SHORT).show();
    		}else{
    			Toast.makeText(getApplicationContext(), getString(R.string.MSG_ERR_BOOKMARKSYNC_EN), Toast.LENGTH_SHORT).show();
    		}
    	}
    }
    /**
     * Both check-parser callbacks forward to setTaskDownload, so the SQL and exhibitor paths share
     * the same download handling.
     */
    private void createParserListenerSQL()
    {
    	if(mSQLDownloadListner == null){
	    	mSQLDownloadListner = new SQLParser.NewUserIDParserListenerSQL()
	    	{
	            public void onFinishParse(ArrayList<SQLUpdateData> WebUpFile, int ResultID)
	            {
	            	setTaskDownload(WebUpFile, ResultID);
	            }
	        };
    	}
    }
    
    private void createParserListenerExhibitor()
    {
    	if(mExhibitorDownloadListner == null){
    		mExhibitorDownloadListner = new ExhibitorParser.NewUserIDParserListenerExhibitor()
	    	{
	            public void onFinishParse(ArrayList<SQLUpdateData> WebUpFile, int ResultID)
	            {
	            	setTaskDownload(WebUpFile, ResultID);
	            }
	        };
    	}
    }
    /**
     * Second step of a manual update, called with the check parser's result. Result 0 with a file
     * list starts a DownloadTaskArray behind a new horizontal progress dialog. Result 0 with null
     * means nothing to download. Result 9999 is a network error, and any other result a download
     * error. Every path dismisses the dialog that UpdateDialog opened.
     */
    private void setTaskDownload(ArrayList<SQLUpdateData> WebUpFile, int ResultID)
    {
    	String file_path;
    	int lang = LanguageManager.getLanguage(getApplicationContext());
    	String DialogTitle_download = "";
    	// チェックとファイルダウンロード
    	if (ResultID == 0){
			// Both language branches download into the app's databases directory under /data/data;
			// only the dialog text differs.
			if(WebUpFile != null){
				SocietyApplication application = (SocietyApplication)this.getApplication();
		    	if(lang == 0){
		    		file_path = "/data/data/" + getApplicationContext().getPackageName() + "/databases/";
		    		DialogTitle_download = getString(R.string.TITLE_DOWNLOAD_PROGRESS_NOW);
		    	}else{
		    		file_path = "/data/data/" + getApplicationContext().getPackageName() + "/databases/";
		    		DialogTitle_download = getString(R.string.TITLE_DOWNLOAD_PROGRESS_NOW_EN);
		    	}
	    		// Resets the static totals so progress from a previous download does not carry
	    		// over into this one.
	    		filesize_all = 0;
	    		total_size = 0;
	    		for(int i = 0; i < WebUpFile.size(); i++ ){
	        		// Each URL must be at least four characters long, or substring throws. For an
	        		// entry ending in ".sql", its size is stored as the expected database size
	        		// that isSQLSize later checks. If several entries end in ".sql", the last
	        		// one's size is the one kept.
	        		if(WebUpFile.get(i).mURL.substring(WebUpFile.get(i).mURL.length() - 4).equals(".sql")){
	        			SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
	        		    SharedPreferences.Editor editor = settings.edit();
	        			if(lang == 0){
	        				editor.putLong("sql_Size_JP", WebUpFile.get(i).size);
	        			}else{
	        				editor.putLong("sql_Size_US", WebUpFile.get(i).size);
	        			}
	        			editor.commit();
	        		}
	    			// filesize_all becomes the sum of every entry's size. For example, files of
	    			// 3000 and 1000 bytes give 4000, which is the 100% mark for the progress bar.
	    			filesize_all = filesize_all + WebUpFile.get(i).size;
	    		}
		    	String cancel_btn;
		    	// ダイアログの表示
				if(lang == 0){
					cancel_btn = getString(R.string.BTN_CANCEL);
				}else{
					cancel_btn = getString(R.string.BTN_CANCEL_EN);
				}
	        	// The indeterminate check dialog from UpdateDialog is replaced rather than reused,
	        	// because the download dialog needs a new message and its own handlers.
	        	progressDialog.dismiss();
	            progressDialog = new ProgressDialog(this);
	            progressDialog.setMessage(DialogTitle_download);
	            progressDialog.setIndeterminate(false);
	            progressDialog.setCancelable(false);
	            progressDialog.setMax(100);
	            progressDialog.incrementProgressBy(0);
	            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

	            // Back cancels the running download and closes the dialog. Search is swallowed so
	            // it cannot leave the dialog. Other keys pass through.
	            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						switch(keyCode){
							case KeyEvent.KEYCODE_BACK:
								if(mTaskDownload != null){
									// BACKキーダウンロードキャンセル
									mTaskDownload.cancel(true);
									dialog.cancel();
								}
								return true;
							case KeyEvent.KEYCODE_SEARCH:
								return true;
							default:
								return false;
						}
					}
	            });
	            
	            // Cancelling the task is expected to reach mErrorListener, whose code 1 path shows
	            // the cancel message, clears the task and deletes the SQL file.
	            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel_btn, new DialogInterface.OnClickListener(){
                	@Override public void onClick(DialogInterface dialog, int which){
                		// ダウンロードのキャンセル
                		if(mTaskDownload != null){
                			mTaskDownload.cancel(true);
                			dialog.cancel();
                		}
                	}
	            });
	            
				// ダイアログの表示
	            progressDialog.show();
	    		// DL
				mTaskDownload = new DownloadTaskArray(WebUpFile, file_path, getApplicationContext());
				// The listeners are attached before execute so no progress or error event is
				// missed.
				mTaskDownload.setOnProgressChangedEventListener(mProgressListener);
				mTaskDownload.setOnErrorEventListener(mErrorListener);
				mTaskDownload.execute();				
			}else{
				// ダイアログを消す
				progressDialog.dismiss();
				// Result 0 with no file list means the server had nothing newer, so only the
				// no-download toast is shown.
				if(lang == 0){
					Toast.makeText(getApplicationContext(), getString(R.string.MESSAGE_No_Download), Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(getApplicationContext(), getString(R.string.MESSAGE_No_Download_EN), Toast.LENGTH_SHORT).show();
				}
			}
		}else if(ResultID == 9999){
			// ダイアログを消す
			progressDialog.dismiss();
			// 9999 is reported as a network error, separately from other non-zero results, which
			// get the download-error text.
			if(lang == 0){
				Toast.makeText(getApplicationContext(), getString(R.string.NETWORK_ERR), Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplicationContext(), getString(R.string.NETWORK_ERR_EN), Toast.LENGTH_SHORT).show();
			}
		}else{
			// ダイアログを消す
			progressDialog.dismiss();
			if(lang == 0){
				Toast.makeText(getApplicationContext(), getString(R.string.NETWORK_ERR_DONWLOAD), Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplicationContext(), getString(R.string.NETWORK_ERR_DONWLOAD_EN), Toast.LENGTH_SHORT).show();
			}
		}
    }
    /**
     * First step of a manual update. It needs the storage permission; without it, a fixed Japanese
     * toast is shown and nothing else happens. Otherwise it opens the progress dialog and starts
     * the exhibitor parser or the SQL parser with the last stored update timestamp, and
     * setTaskDownload takes over when that parser calls back.
     */
    public void UpdateDialog(){
		// 外部ストレージ書き込みパーミッションがあるか
    	boolean isPermission = StorageManager.checkPermission(this);
		if (isPermission == false) {
			Toast.makeText(this, "端末の「設定」から「アプリ」の「ストレージ」の許可をONにしてください。", Toast.LENGTH_SHORT).show();
		} else {  
			String DialogTitle = "";
			String cancel_btn = "";
			String localdate = "";

		   	int lang = LanguageManager.getLanguage(getApplicationContext());
		   	String localdate_nohit = "";
		   	SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
		   	// Uses the timestamp stored for the current language, or the sentinel default when
		   	// none is stored. onCreate writes that same default after deleting a bad database.
		   	if(lang == 0){
		   		localdate_nohit = "1900/01/01 00:00:00";
		   		DialogTitle = getString(R.string.TITLE_DOWNLOAD_PROGRESS);
		   		localdate = settings.getString("webupdate_pref_JP", localdate_nohit);
		   	}else{
		   		localdate_nohit = "1900/01/01 00:00:00";
		   		DialogTitle = getString(R.string.TITLE_DOWNLOAD_PROGRESS_EN);
		   		localdate = settings.getString("webupdate_pref_US", localdate_nohit);
		   	}
		   	// Dialogの表示
			if(lang == 0){
				cancel_btn = getString(R.string.BTN_CANCEL);
			}else{
				cancel_btn = getString(R.string.BTN_CANCEL_EN);
			}
			// The back-key and cancel handlers only act once mTaskDownload exists. During the
			// check phase they do nothing, and setCancelable(false) also blocks outside taps.
			progressDialog = new ProgressDialog(this);
	        progressDialog.setMessage(DialogTitle);
	        progressDialog.setIndeterminate(false);
	        progressDialog.setCancelable(false);
	        progressDialog.setMax(100);
	        progressDialog.incrementProgressBy(0);
	        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
	        	@Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	        		switch(keyCode){
						case KeyEvent.KEYCODE_BACK:
						if(mTaskDownload != null){
						// BACKキーダウンロードキャンセル
								mTaskDownload.cancel(true);
								dialog.cancel();
							}
							return true;
						case KeyEvent.KEYCODE_SEARCH:
							return true;
						default:
							return false;
					}
			    }
			});           
	        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel_btn, new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog, int which){
		            // ダウンロードのキャンセル
		            if(mTaskDownload != null){
				    	mTaskDownload.cancel(true);
				    	dialog.cancel();
				    }
			    }
	        });
	        // Dialogの表示
	        progressDialog.show();
			// The exhibitor_flag resource selects which parser performs the check. Its static data
			// is released and the listener recreated before each request, so no state from an
			// earlier check is reused.
			if(getResources().getBoolean(R.bool.exhibitor_flag)){
				ExhibitorParser.releaseData();
				if(mExhibitorDownloadListner != null){
					mExhibitorDownloadListner = null;
				}
				createParserListenerExhibitor();
		        ExhibitorParser.getData(mExhibitorDownloadListner, getApplicationContext(), localdate);
	        }else{
		        SQLParser.releaseData();
		        if(mSQLDownloadListner != null){
		        	mSQLDownloadListner = null;
		        }
				createParserListenerSQL();
		        SQLParser.getData(mSQLDownloadListner, getApplicationContext(), localdate);
	        }
		 }
    }

   	/**
   	 * Final step of a successful update, reached only from onCompleted after mTaskDownload is
   	 * nulled. It clears NEED_UPDATE, sets the per-language isInfo flag, dismisses the dialog and
   	 * shows the finish toast.
   	 */
   	public void closeDialog(){   	
       	if(mTaskDownload == null){
           	int lang = LanguageManager.getLanguage(getApplicationContext());
           	SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
           	
	   		// 設定初期化
		   	SharedPreferences.Editor editor = settings.edit();
		   	editor.putBoolean("NEED_UPDATE", false);
            if(lang == 0){
            	 editor.putBoolean("isInfo_JP", true);
            }else{
            	 editor.putBoolean("isInfo_US", true);
            }
	       	editor.commit();
	        progressDialog.dismiss();
           	if(lang == 0){
               	Toast.makeText(getApplicationContext(), getString(R.string.TITLE_DOWNLOAD_FINISH), Toast.LENGTH_SHORT).show();
           	}else{
      			Toast.makeText(getApplicationContext(), getString(R.string.TITLE_DOWNLOAD_FINISH_EN), Toast.LENGTH_SHORT).show();
      	 	}
			// Restarts this activity and finishes the current one, so onCreate runs again and
			// rebuilds the preferences against the newly downloaded database.
			Intent intent = new Intent(SettingsActivity.this, SettingsActivity.class);
    		startActivityForResult(intent,0);
      	 	finish();
	   }
	} 
   	
   	/**
   	 * Builds a list of search targets: 1 is always included, and 2, 3 and 4 follow for each
   	 * enabled checkbox, each defaulting to true. With nothing stored the result is [1, 2, 3, 4];
   	 * with only target 2 turned off it is [1, 2, 4].
   	 */
   	public static ArrayList<Integer> setting_select(SharedPreferences sharedPreferences){
   		ArrayList<Integer> result = new ArrayList<Integer>();

		boolean serch_target_1 = sharedPreferences.getBoolean("setting_serch_target_1", true);
		boolean serch_target_2 = sharedPreferences.getBoolean("setting_serch_target_2", true);
		boolean serch_target_3 = sharedPreferences.getBoolean("setting_serch_target_3", true);
		result.add(1);
		// 追加
		if(serch_target_1){
			result.add(2);
		}
		if(serch_target_2){
			result.add(3);
		}
		if(serch_target_3){
			result.add(4);
			
		}
   		return result;
   	}
   	
   	/**
   	 * Returns false when there is no active network. Otherwise it returns whether the active
   	 * network reports itself connected.
   	 */
   	public static boolean isConnected(Context context) {
   		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
   		NetworkInfo ni = cm.getActiveNetworkInfo();
   		return ni != null?cm.getActiveNetworkInfo().isConnected():false;
   	}
    
	/**
	 * Adds the Content-Length of a GET on the given URL to filesize_all when the response is 200.
	 * Any failure, including a non-200 response turned into HttpException, is swallowed and leaves
	 * the total unchanged.
	 */
	public void FileSizeAll(String URL1){
    	try {
    		URL url = new URL(URL1);
    		URLConnection conn = url.openConnection();
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setAllowUserInteraction(false);
			httpConn.setInstanceFollowRedirects(true);
			httpConn.setRequestMethod("GET");
			httpConn.setConnectTimeout(3000);
			httpConn.connect();
			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// getContentLength returns -1 when the server sends no length, which would lower
				// the total by one.
				int contentLength = httpConn.getContentLength();
				filesize_all += contentLength;
			}else {
				// OK以外は終了
				throw new HttpException();
			}
    	} catch (UnknownHostException e) {	
    	} catch (IOException e) {	
    	} catch (HttpException e) {	
    	} catch (Exception e) {	
    	}
	}
	
	/**
	 * Compares the byte length of the local database file with the size recorded by
	 * setTaskDownload. A missing file has length 0, and with no recorded size the default 0 makes
	 * the check pass. For example, recorded 5000 against a 5200-byte file passes, against a
	 * 4000-byte file fails.
	 */
	public boolean isSQLSize(){
		File SQLFile;
		// SQLファイル抽出用変数
		int lang = LanguageManager.getLanguage(getApplicationContext());
		long SQLSize;
		long PrefSQLSize;
		if(lang == 0){
			String file_path;
			String sqlName = "ConferenceDB.";
			String root_path = ((SocietyApplication)this.getApplication()).getDatabaseManager().GetUserInfoDatabaseFolderPath(true);
			file_path = root_path;
			
			SQLFile = new File(file_path + sqlName);
			SQLSize = SQLFile.length();
		}else{
			String file_path;
			String sqlName = "ConferenceDB_en.";
			String root_path = ((SocietyApplication)this.getApplication()).getDatabaseManagerEn().GetUserInfoDatabaseFolderPath(true);
			file_path = root_path;

			SQLFile = new File(file_path + sqlName);
			SQLSize = SQLFile.length();
		}
        
        SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
        if(lang == 0){
			PrefSQLSize = settings.getLong("sql_Size_JP",0);
        }else{
			PrefSQLSize = settings.getLong("sql_Size_US",0);
        }
        // バイトサイズで比較する
        if(SQLSize >= PrefSQLSize){
        	return true;
        }else{
        	return false;
        }
	}

	/**
	 * Deletes only the current language's database file, using the same folder and name as
	 * onCreate and isSQLSize. A file that is already missing is left as is.
	 */
	public void SQLFileDelete() {
		int lang = LanguageManager.getLanguage(getApplicationContext());
		File SQLFile;
		if(lang == 0){
			String sqlName = "ConferenceDB.";
			DatabaseManager dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManager();
			String file_path = dbManager.GetUserInfoDatabaseFolderPath(true);
			SQLFile = new File(file_path + sqlName);
			SQLFile.delete();
		}else{
			String sqlName = "ConferenceDB_en.";
			DatabaseManagerEn dbManager = ((SocietyApplication)this.getApplication()).getDatabaseManagerEn();
			String file_path = dbManager.GetUserInfoDatabaseFolderPath(true);
			SQLFile = new File(file_path + sqlName);
			SQLFile.delete();
		}
	}
	
	/**
	 * Receives the OAuth result started by the calendar checkbox. requestCode and resultCode are
	 * not checked; only an access_token extra matters. It stores Token and Refresh_Token and then
	 * looks up the user's calendars in the background.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String token;
		String refresh;
		boolean validData = false;
		if(data != null) {
			token = data.getStringExtra("access_token");
			refresh = data.getStringExtra("refresh_token");
			// Without an access token nothing is stored and the checkbox stays unchecked, because
			// the change listener had refused the check.
			if(token != null) {
		        SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
		        SharedPreferences.Editor editor = settings.edit();
				editor.putString("Token", token);
				editor.putString("Refresh_Token", refresh);
				editor.commit();
				new TaskGetCalendarList().execute(token);
				validData = true;
			}
		}
	}
	
	/**
	 * Fetches the calendars the user owns (minAccessRole=owner) from the Google Calendar API,
	 * passing the token as a query parameter. Any network or JSON failure returns null.
	 */
	protected class TaskGetCalendarList extends AsyncTask<String,Void,JSONObject> {
		@Override
		protected JSONObject doInBackground(String... accessTokens) {

			JSONObject userInfo = null;
			// The base URL comes from the GOOGLE_CALENDAR_API_URL resource and must end so that
			// the users/me path can be appended directly.
			String url = getString(R.string.GOOGLE_CALENDAR_API_URL) + "users/me/calendarList?minAccessRole=owner&access_token="+accessTokens[0];
			DefaultHttpClient client = new DefaultHttpClient();
			HttpGet httpPost;
			HttpResponse res;
			HttpEntity entity;
			String result;
			try {
		        httpPost = new HttpGet(url);
		        res = client.execute(httpPost);
		        entity = res.getEntity();
		        result = EntityUtils.toString(entity);
		        userInfo = new JSONObject(result);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// The client's connection manager is shut down in finally, so it is released
				// whether the request succeeded or failed.
				client.getConnectionManager().shutdown();
			}
			
			return userInfo;
		}
 		/**
 		 * A null result unchecks the box. Otherwise the first calendar's id becomes CalendarID and
 		 * the summary, the box is checked and the sync button enabled. An empty or missing items
 		 * array throws JSONException, which is caught and leaves the screen unchanged.
 		 */
 		@Override
		protected void onPostExecute(JSONObject userInfo) {
			CheckBoxPreference chboxCal = (CheckBoxPreference) findPreference("setting_google_calendar");
			if(userInfo == null){
				chboxCal.setChecked(false);
			}else{
		        JSONArray userInfos = new JSONArray();
		        try {
					userInfos = userInfo.getJSONArray("items");
					// Only the first owned calendar in the response is used.
					String	id = (String) userInfos.getJSONObject(0).get("id");
					SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
			        SharedPreferences.Editor editor = settings.edit();
					editor.putString("CalendarID", id);
					editor.commit();
					chboxCal.setSummary(id);
					chboxCal.setChecked(true);
					Preference syncCal =  findPreference("google_calendar_sync");
				   	syncCal.setEnabled(true);
					syncCal.setSelectable(true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
    /**
     * Schedules an AlarmReceiver broadcast five minutes before a session starts. mStartDate must
     * hold year, month, day, hour and minute at character positions 0-4, 5-7, 8-10, 11-13 and
     * 14-16.
     */
    private void AlarmCalendar(AbstractBasicData detailData){ 

        Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
 		// Using the session name as the intent type makes the intents of different sessions
 		// unequal under Intent.filterEquals, so each session gets its own PendingIntent even
 		// though the request code is always 0.
 		intent.setType(String.valueOf(detailData.mSessionName));
 		intent.putExtra("Title", detailData.mSessionName +" " + detailData.mStartDate);
 		String DATE = detailData.mStartDate.substring(0,10);
 		intent.putExtra("Date", String.format("%s", DATE));
 		
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, 0);

        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Months are parsed as 1-12 and reduced by one below, because Calendar months start at 0.
        int calender_year = Integer.valueOf(detailData.mStartDate.substring(0, 4));
        int calender_month = Integer.valueOf(detailData.mStartDate.substring(5, 7));
        int calender_day = Integer.valueOf(detailData.mStartDate.substring(8, 10));
        int calender_hour = Integer.valueOf(detailData.mStartDate.substring(11, 13));
        int calender_minite = Integer.valueOf(detailData.mStartDate.substring(14, 16));
        // 開始5分前に通知
        if(calender_minite < 5){
        	// Borrows an hour when the minute is below 5. For example, 09:03 becomes 08:58, and
        	// 10:20 simply becomes 10:15. At 00:03 the hour becomes -1, which a lenient Calendar
        	// rolls back to 23:58 of the previous day.
        	calender_hour--;
			calender_minite = 60 - (5-calender_minite);	      	
        }else{
        	calender_minite = calender_minite - 5;	        	
        }
        Calendar calendar = Calendar.getInstance();
        // Seconds are set to 0, but milliseconds keep the value from Calendar.getInstance().
        calendar.set(calender_year, calender_month-1, calender_day, calender_hour, calender_minite, 0);
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
    }
	
	/**
	 * Drops the current push registration, checks the configuration values and the device and
	 * manifest, and registers again with SENDER_ID when no registration id is stored. onCreate
	 * calls this after a language change.
	 */
	public void GCMResist(){
		GCMRegistrar.unregister(this);
        // デバイスにAndroidManifestが適正に構成されているかのチェック
        // Google Play Service がインストールされてるかのチェック
        try {
            checkNotNull(getString(R.string.SENDER_ID), "SENDER_ID");
            checkNotNull("https://push.example/webUpdate/Society/PutToken", "SERVER_URL");
            GCMRegistrar.checkDevice(this);
            GCMRegistrar.checkManifest(this);
            final String regId = GCMRegistrar.getRegistrationId(this);
            // The stored registration id is compared with an empty string; a non-empty id leaves
            // the registration as it is.
            if (regId.equals("")) {
                GCMRegistrar.register(this, getString(R.string.SENDER_ID));
            }
        	
        }catch (Exception e) {
            e.printStackTrace();
        }
	}

    /**
     * Throws a NullPointerException whose message is the error_config string formatted with the
     * given name. GCMResist catches it and prints the stack trace.
     */
    private void checkNotNull(Object reference, String name) {
        if (reference == null) {
            throw new NullPointerException(getString(R.string.error_config, name));
        }
    }
    
    /**
     * Reports a "Setting View" screen view to analytics each time the activity becomes visible.
     */
    @Override
    public void onStart(){
    	super.onStart();
    	AnalyticsManager.sendView("Setting View", this);
    }
    
    /**
     * Writes the ACTIVITY_END flag to PREFERENCES_FILE with an immediate commit. onCreate calls it
     * with false.
     */
    private void Activity_end_true(boolean flag){
    	// 設定保存
		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ACTIVITY_END", flag);
		editor.commit();
    }
}
