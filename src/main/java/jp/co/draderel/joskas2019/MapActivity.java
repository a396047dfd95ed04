/*
 * Shows the venue map screen: onCreate picks the layout by language, loads a venue-spot list from
 * LibraryManager, wires the map-list button to MapListActivity, and fills an HTML template into
 * the WebView. The template is read from a bundled file. Its placeholders are swapped for the
 * downloaded image and stylesheet path, a header title and one title per spot, and the page is
 * then loaded with the asset map folder as its base. The lang field, set once in onCreate, steers
 * every later language branch. Back steps through WebView history before closing the screen, and
 * each inner Menu class opens MapDetailActivity for a fixed map number.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import java.util.ArrayList;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.database.CommonListData;
import jp.co.telvivio.endoscopic.society.logic.GetReadFileText;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.ui.WebViewLayout;

public class MapActivity extends Activity {

	/**
	 * The field initializer runs on the main thread, so this Handler posts to the main looper.
	 */
	Handler handler = new Handler();
	private TabBarHelper mTabBarHelper = null;
	/**
	 * Language code read in onCreate: 0 selects the plain layouts, files, strings and database
	 * manager, and any other value selects the en_ variants.
	 */
	int lang = 0;
	WebViewLayout webViewLayout = null;
	Button button_googlemap = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Black_NoTitleBar);
		lang = LanguageManager.getLanguage(this.getBaseContext());
		if (lang == 0){
			setContentView(R.layout.map_html);
		} else {
			setContentView(R.layout.map_html_en);
		}
		
		button_googlemap = (Button)findViewById(R.id.btn_google_map);
		
		webViewLayout = (WebViewLayout)findViewById(R.id.WebViewMap);

		ArrayList<CommonListData> arrCommonList = null;
		//会場スポット一覧を取得
		arrCommonList = LibraryManager.selectCommonListAtType(this, 10, true);

		//会場マップメニュー一覧ボタン
		createMapListBtn();

		//マップ(HTML)
		createMapHTMLView(arrCommonList);

		// Preferences クラスのインスタンス化
		SharedPreferences  settings = getSharedPreferences("PREFERENCES_FILE", 0);
		// Mode 0 above is MODE_PRIVATE; commit writes synchronously, so ACTIVITY_END is stored as
		// false before onCreate returns.
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ACTIVITY_END", false);
		editor.commit();

	}
	
	//会場スポット一覧表示ボタン
	public void createMapListBtn() {
		//ボタン追加
		button_googlemap.setOnClickListener(new View.OnClickListener() {
			//会場一覧画面へ遷移
			@Override
			public void onClick(View v) {
				
				// Opens the room list on top of this screen, which stays on the back stack.
				Intent intent = new Intent(MapActivity.this, MapListActivity.class);
				startActivity(intent);
				
			}
		});
	}
	
	//会場スポット一覧表示(HTML)
	public void createMapHTMLView(ArrayList<CommonListData> arrCommonList) {

		//会場レイアウト表示表示
		if( webViewLayout == null )return;

		// Reached only when the layout exists; the guard above returns early and leaves the screen
		// blank otherwise.
		WebView webview = webViewLayout.getWebView();
		//JavaScript有効化
		webview.getSettings().setJavaScriptEnabled(true); 

		webview.getSettings().setBuiltInZoomControls(false);
		webview.getSettings().setSupportZoom(false);
		// デフォルトの指定サイズがオーバービュー表示されるようになる
		webview.setInitialScale(1);       
		// WebView内のコンテンツ幅に縮小してオーバービュー表示されるようになる
		webview.getSettings().setLoadWithOverviewMode(true);  
		// HTML 内の viewport メタタグを有効にする
		webview.getSettings().setUseWideViewPort(true);     

		SocietyApplication app = null;		
		app = (SocietyApplication)getApplication();
		String DL_File_path = null;					
		// Folder holding the downloaded map image and stylesheet; it is prefixed to their names so
		// the page reads them from there rather than from the asset base URL.
		if(lang == 0){
			DL_File_path = app.getDatabaseManager().GetUserInfoDatabaseFolderPath(true);			            
		} else {
			DL_File_path = app.getDatabaseManagerEn().GetUserInfoDatabaseFolderPath(true);			
		}
		String strHTML = "";
		String strHTMLFileName;
		if(lang == 0){
			strHTMLFileName = "map_menu_and.html";
		} else {
			strHTMLFileName = "en_map_menu_and.html";			
		} 
		
		// If the template is missing or empty, strHTML stays empty and the method returns below
		// without loading anything.
		if( GetReadFileText.isFileExists(strHTMLFileName, getApplicationContext()) == true ){
			strHTML = GetReadFileText.getFileText(strHTMLFileName, getApplicationContext());
		}

		if( strHTML == null || strHTML.length() == 0 )return;

		// Current millis, appended as a V query value so each load requests a new image URL; e.g.
		// 12345 turns map_menu.gif?V=%d into map_menu.gif?V=12345.
		long utc = System.currentTimeMillis();

		String map_image_name;
		if(lang == 0){
			map_image_name= "map_menu.gif?V=%d";
		} else {
			map_image_name= "en_map_menu.gif?V=%d";			
		}
		String map_css_name;
		if(lang == 0){
			map_css_name= "jcs_map.css?V=%d";
		} else {
			map_css_name= "en_jcs_map.css?V=%d";			
		}
		
        // replaceAll reads its first argument as a regex, and it reads $ or a backslash in the
        // replacement as group syntax, so the path and the titles are inserted as written only
        // while they contain neither character.
        strHTML = strHTML.replaceAll("<MAP_IMAGE>", DL_File_path + String.format(map_image_name, utc) );
        strHTML = strHTML.replaceAll("jcs_map.css", DL_File_path + map_css_name );
				
		String map_touch_message;
		if(lang == 0){
			map_touch_message = getString(R.string.TITLE_MAP_MENU);
		} else {
			map_touch_message = getString(R.string.TITLE_MAP_MENU_EN);			
		}
		strHTML = strHTML.replaceAll("<HEADER_TITLE>", map_touch_message );

		//タイトル文言をセット
		for( int i = 0; arrCommonList.size() > i; ++i ){					
			// Entry i fills placeholder i+1: with three entries, the titles go into MENU_TITLE_1,
			// _2 and _3, and any higher placeholders stay in the page as they are.
			CommonListData cldata = arrCommonList.get( i );
			strHTML = strHTML.replaceAll( String.format("<MENU_TITLE_%d>", i+1), cldata.mListTitle );
		}

		// false clears only the in-memory cache and keeps the files on disk.
		webview.clearCache(false);        

		// Relative URLs left in the page resolve against the bundled webview/map asset folder.
		webview.loadDataWithBaseURL("file:///android_asset/webview/map/", strHTML, "text/html", "utf-8", null);

	}

	//RAW形式のJavscriptのHTML
	public String createJavascript(int widthPx){

		// Builds a resize handler, fired once at once by trigger, that zooms the html element by
		// window width divided by widthPx. On Android the width for each orientation is captured
		// only on first use. E.g. a 360 px window with widthPx 720 gives a zoom of 0.5.
		String js = "";

		js += "var portraitWidth,landscapeWidth;\n";
		js += "$(window).bind(\"resize\", function(){\n";
		js += "if(Math.abs(window.orientation) === 0){\n";
		js += "if(/Android/.test(window.navigator.userAgent)){\n";
		js += "if(!portraitWidth)portraitWidth=$(window).width();\n";
		js += "}else{\n";
		js += "portraitWidth=$(window).width();\n";
		js += "}\n";
		js += String.format("$(\"html\").css(\"zoom\" , portraitWidth/%d );\n", widthPx);
		js += "}else{\n";
		js += "if(/Android/.test(window.navigator.userAgent)){\n";
		js += "if(!landscapeWidth)landscapeWidth=$(window).width();\n";
		js += "}else{\n";
		js += "landscapeWidth=$(window).width();\n";
		js += "}\n";
		js += String.format("$(\"html\").css(\"zoom\" , landscapeWidth/%d );\n", widthPx);
		js += "}\n";
		js += "}).trigger(\"resize\");\n";

		js += "</script>\n";

		return js;

	}
	
	
	//RAW形式のCSSのHTML
	public String createCSS(){

		// Returns style-rule text that sets a grey background, a full-width .map and a transparent
		// tap highlight on .map:hover.
		String css = "";

		css += "background-color: #DDDDDD;\n";
		css += "}\n";

		css += ".map{\n";
		css += "width:100%;\n";
		css += "}\n";

		css += ".map:hover{\n";
		css += "-webkit-tap-highlight-color: rgba(0, 0, 0, 0);\n";
		css += "\n";
		
		return css;

	}
	
	//戻るボタン
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		boolean ret;  

		// Back first walks the WebView history, and only when no history is left does it finish
		// the activity; every other key gets default handling.
		switch (keyCode) {  
		case KeyEvent.KEYCODE_BACK:  
			// Looks the layout up again by id instead of using the webViewLayout field.
			WebViewLayout webViewLayout = (WebViewLayout)findViewById(R.id.WebViewMap);
			WebView view = (WebView)webViewLayout.getWebView();
			if (view.canGoBack() == true){
				view.goBack();  
				ret = true;  
			} else {
				finish();
				ret = false; 
			}
			break;  
		default:  
			ret = super.onKeyDown(keyCode, event);  
			break;  
		}  
		return ret;  
	}  
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// No orientation gets special handling; every change is passed to the superclass.
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			break;
		}
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Set on every start, so the value points at this screen again after another activity has
		// changed it; the TabBarHelper is rebuilt each time as well.
		TopActivity.mActivetiyName = "MapAct"; 
		mTabBarHelper = new TabBarHelper(this);
		
 		// Reports a "Map View" screen view on every start, including returns from other screens.
 		AnalyticsManager.sendView("Map View", this);		

	}

	/**
	 * Posts the launch through a Handler created on the calling thread, which needs a Looper
	 * there, and opens MapDetailActivity with map number 5. Menu1 to Menu6 pass 0 to 5, which the
	 * detail screen turns into map_00 to map_05 files.
	 */
	class Menu6{
		
		public void Menu6Intent(){

			Handler h = new Handler();
			h.post(new Runnable(){
				public void run(){
					Intent intent = new Intent(MapActivity.this, MapDetailActivity.class);
					intent.putExtra(MapDetailActivity.INTENT_MAP_NO, 5);
					startActivityForResult(intent, 0);
				}
			});
		
		}
	}
	/**
	 * Same as Menu6, with map number 4.
	 */
	class Menu5{
		
		public void Menu5Intent(){

			Handler h = new Handler();
			h.post(new Runnable(){
				public void run(){
					Intent intent = new Intent(MapActivity.this, MapDetailActivity.class);
					intent.putExtra(MapDetailActivity.INTENT_MAP_NO, 4);
					startActivityForResult(intent, 0);
				}
			});
		
		}
	}
	/**
	 * Same as Menu6, with map number 3.
	 */
	class Menu4{
		
		public void Menu4Intent(){

			Handler h = new Handler();
			h.post(new Runnable(){
				public void run(){
					Intent intent = new Intent(MapActivity.this, MapDetailActivity.class);
					intent.putExtra(MapDetailActivity.INTENT_MAP_NO, 3);
					startActivityForResult(intent, 0);
				}
			});
		
		}
	}
	/**
	 * Same as Menu6, with map number 2.
	 */
	class Menu3{
		
		public void Menu3Intent(){

			Handler h = new Handler();
			h.post(new Runnable(){
				public void run(){
					Intent intent = new Intent(MapActivity.this, MapDetailActivity.class);
					intent.putExtra(MapDetailActivity.INTENT_MAP_NO, 2);
					startActivityForResult(intent, 0);
				}
			});
		
		}
	}
	/**
	 * Same as Menu6, with map number 1.
	 */
	class Menu2{
		
		public void Menu2Intent(){

			Handler h = new Handler();
			h.post(new Runnable(){
				public void run(){
					Intent intent = new Intent(MapActivity.this, MapDetailActivity.class);
					intent.putExtra(MapDetailActivity.INTENT_MAP_NO, 1);
					startActivityForResult(intent, 0);
				}
			});
		
		}
	}
	/**
	 * Same as Menu6, with map number 0.
	 */
	class Menu1{
		
		public void Menu1Intent(){

			Handler h = new Handler();
			h.post(new Runnable(){
				public void run(){
					Intent intent = new Intent(MapActivity.this, MapDetailActivity.class);
					intent.putExtra(MapDetailActivity.INTENT_MAP_NO, 0);
					startActivityForResult(intent, 0);
				}
			});
		
		}
	}
	/**
	 * Holds a WebView and an index; onLoad calls the page's scrollTo function with that index,
	 * e.g. index 2 loads javascript:scrollTo(2).
	 */
	class JsInterface {

		WebView mView;
		int mIndexNo;

		public JsInterface(WebView view, int index) {
			mView = view;
			mIndexNo = index;
		}

		public void onLoad(){

			mView.loadUrl("javascript:scrollTo(" + mIndexNo + ")" );

		}

	}
}
