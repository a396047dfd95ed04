/*
 * Shows one venue map in a WebView. The map number from the launching Intent, 0 when absent, picks
 * a bundled HTML file: map_03.html for 3, or en_map_03.html for a non-zero language. Every src
 * attribute is then pointed at the downloaded-data folder, and the page is loaded with the asset
 * map folder as its base.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.logic.GetReadFileText;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.ui.WebViewLayout;

public class MapDetailActivity extends Activity {

	Handler handler = new Handler();
	private TabBarHelper mTabBarHelper = null;
	/**
	 * Intent extra key for the map number; the Menu classes in MapActivity pass 0 to 5.
	 */
	public static final String INTENT_MAP_NO = "INTENT_MAP_NO";
	public static final String INTENT_MAP_TITLE = "INTENT_MAP_TITLE";
	private int mMapNo = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Black_NoTitleBar);
		
		mMapNo = getIntent().getIntExtra(MapDetailActivity.INTENT_MAP_NO, 0);

		int lang = LanguageManager.getLanguage(this.getBaseContext());
		if (lang == 0){
			setContentView(R.layout.map);
		} else {
			setContentView(R.layout.map_en);
		}
		
		WebViewLayout webViewLayout = (WebViewLayout)findViewById(R.id.WebViewMap);

		//マップ画像を持つWebViewLayoutが見つからない場合
		if( webViewLayout == null )return;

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
		if(lang == 0){
			DL_File_path = app.getDatabaseManager().GetUserInfoDatabaseFolderPath(true);			            
		} else {
			DL_File_path = app.getDatabaseManagerEn().GetUserInfoDatabaseFolderPath(true);			
		}
		String strHTML = "";
		String strHTMLFileName;
		if(lang == 0){
			strHTMLFileName = String.format("map_%02d.html", mMapNo);
		} else {
			strHTMLFileName = String.format("en_map_%02d.html", mMapNo);
		} 
				
		if( GetReadFileText.isFileExists(strHTMLFileName, getApplicationContext()) == true ){
			strHTML = GetReadFileText.getFileText(strHTMLFileName, getApplicationContext());
		}

		// A missing or empty file returns here and leaves the WebView blank.
		if( strHTML == null || strHTML.length() == 0 ) return;
			
		// Every src=" gains the folder path and, for a non-zero language, an en_ prefix:
		// src="a.gif" becomes src="<path>en_a.gif".
		strHTML = strHTML.replaceAll("src=\"", "src=\"" + DL_File_path + (lang==0?"":"en_"));

		// true clears the files on disk as well as the in-memory cache.
		webview.clearCache(true);        

		webview.loadDataWithBaseURL("file:///android_asset/webview/map/", strHTML, "text/html", "utf-8", null);

	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// No orientation gets special handling; every change goes to the superclass.
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			break;
		}
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Updated on every start, together with a freshly built TabBarHelper.
		TopActivity.mActivetiyName = "MapDetailAct"; 
		mTabBarHelper = new TabBarHelper(this);
	}

}
