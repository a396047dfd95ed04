/*
 * Shows a single image in a zoomable web view. The image source is the URL extra when one is
 * given; otherwise it is a file named by the ROOM_NO extra inside the language-specific database
 * folder. The page is built inline. A Javascript bridge named "android" is attached so that page
 * script can call onLoad, which runs scrollTo in the page with a fixed index of 1.
 */
package jp.co.draderel.joskas2019;

import android.webkit.JavascriptInterface;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.MethodOverApiLevelX;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.ui.WebViewLayout;

public class DetailAbstructImage extends Activity{
	Handler handler = new Handler();
	
	public static final String INTENT_URL = "URL";
	public static final String INTENT_ROOM_ID = "ROOM_NO";
	
	private TabBarHelper mTabBarHelper = null;		// タブバーのロジッククラス

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Black_NoTitleBar);
		setContentView(R.layout.abstructimage);		
        setTitle(getString(R.string.TITLE_AbstructImage));

		Intent intent = getIntent();	
        String roomNoString = intent.getStringExtra(INTENT_ROOM_ID);
        String linkUrl = intent.getStringExtra(INTENT_URL);
        
		WebViewLayout webViewLayout = (WebViewLayout)findViewById(R.id.WebViewAbstructImage);

		// The URL extra wins. Otherwise the path is the folder from the Japanese or English
		// database manager, then "/", then the ROOM_NO value.
		String url;
		//URLが指定されていたらそれを使う
		if (linkUrl != null) {
			url = linkUrl; 
		}
		else {
			int lang = LanguageManager.getLanguage(getApplicationContext());
			String JPG_path;
			SocietyApplication app = (SocietyApplication)getApplication();
			if( lang ==  0 )
			{
				JPG_path =  app.getDatabaseManager().GetUserInfoDatabaseFolderPath(true);
			} else {
				JPG_path =  app.getDatabaseManagerEn().GetUserInfoDatabaseFolderPath(true);
			}
			url = JPG_path + "/" + roomNoString;
		}
		
		// The source is HTML-encoded so that quotes or ampersands in the path cannot break the src
		// attribute; the viewport lets the user zoom up to 1.4.
		String strHTML = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\"><html><head><title></title><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><meta http-equiv=\"Content-Style-Type\" content=\"text/css\" /><meta name=\"viewport\" content=\"user-scalable=yes,maximum-scale=1.4\" /><link href=\"jcs_map.css\" rel=\"stylesheet\" type=\"text/css\"></head><body><div id=\"mAbstrcutImg\" width=\"100%\"><img src=\"" + TextUtils.htmlEncode(url) + "\" width=\"100%\"></div></body></html>";
		

		if(webViewLayout != null){
			WebView view = webViewLayout.getWebView();
			
			// Javascript must be enabled for page script to call the bridge added below.
			view.getSettings().setJavaScriptEnabled(true);
			view.getSettings().setBuiltInZoomControls(true);
			view.getSettings().setSupportZoom(true);
			

			// Index 1 is the value that onLoad passes to scrollTo.
			JsInterface jsInterface = new JsInterface(view, 1);
			view.addJavascriptInterface(jsInterface, "android");
			
			if( android.os.Build.VERSION.SDK_INT >= 7 ){
				MethodOverApiLevelX.fitWebView(view);
			} else {
				view.setInitialScale(30);
			}
			
			// The base URL points at the detail_images asset folder, where the relative
			// jcs_map.css link resolves.
			view.loadDataWithBaseURL("file:///android_asset/webview/detail_images/", strHTML, "text/html", "utf-8", null);
		}	
		mTabBarHelper = new TabBarHelper(this);	
	}
		
	public void onConfigurationChanged(Configuration config){
		switch (config.orientation) {
		//横
		case Configuration.ORIENTATION_LANDSCAPE:		
			super.onConfigurationChanged(config);
			break;
			//縦
		case Configuration.ORIENTATION_PORTRAIT:
			super.onConfigurationChanged(config);
			break;
			default:
				super.onConfigurationChanged(config);
		}
	}
	
	/**
	 * JavascriptからJava呼び出し用クラス
	 */
	class JsInterface {
		WebView mView;
		int  mIndexNo;
		
		public JsInterface(WebView view, int no) {
			mView = view; 
			mIndexNo = no;
		}
		
		/**
		 * On newer Android versions, only methods with this annotation can be called from page
		 * script.
		 */
		@JavascriptInterface
		public void onLoad() {
			// Runs the page's scrollTo with the stored index; for example,
			// "javascript:scrollTo(1)".
			mView.loadUrl("javascript:scrollTo(" + String.valueOf(mIndexNo) + ")");
		}
	}

}
