/*
 * Shows the route between a start and a goal location in a web view. onCreate joins the two codes
 * from the intent into a route key and looks the route up through LibraryManager. It then loads
 * the first route's URL when a network is available, or shows an inline offline page when it is
 * not. When the lookup returns nothing, it hides the web view behind a no-route message. onPause
 * clears the web view's cache, history and find matches each time the screen is left.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.UtilConnect;
import jp.co.telvivio.endoscopic.society.database.RoomNavigation;
import jp.co.telvivio.endoscopic.society.logic.FontSizeManager;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.ui.NavigationWebViewLayout;

public class NavigationActivity extends Activity {
    /** Activity intent key. */
    public static final String INTENT_LOCATION_CODE = "INTENT_LOCATION_CODE";
    /** Activity intent key. */
    public static final String INTENT_GOAL_CODE = "INTENT_GOAL_CODE";
	private TabBarHelper mTabBarHelper = null;
	WebView webview = null;
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int Lang = LanguageManager.getLanguage(getApplicationContext());
        if(Lang == 0)
        {
			setTheme(android.R.style.Theme_Black_NoTitleBar);
            setContentView(R.layout.navigation);
        }
        else
        {
			setTheme(android.R.style.Theme_Black_NoTitleBar);
            setContentView(R.layout.navigation);
        }

        //マップ表示を行う
        final NavigationWebViewLayout webviewLayout = (NavigationWebViewLayout) findViewById(R.id.WebViewNavigation);
        webview = webviewLayout.getWebView();
        // Get the message from the intent

    	String LocalCode = "";
    	String GoalCode ="";
        Intent intent = getIntent();
        LocalCode = intent.getStringExtra(INTENT_LOCATION_CODE);
        GoalCode = intent.getStringExtra(INTENT_GOAL_CODE);
		TextView tvNoNavi = (TextView)findViewById(R.id.tvNoNavi);

		// The key has the form start-goal, e.g. codes A1 and B2 give A1-B2; a missing extra is
		// formatted as the text null.
		String strNavigationID = String.format("%s-%s", LocalCode, GoalCode);
		ArrayList<RoomNavigation> getNavigationList = LibraryManager.getNavigationList(this, strNavigationID, true);
        // Only the first entry of a non-empty list is used.
        if(getNavigationList.size() > 0)
        {
    		if (UtilConnect.isConnectable(getApplicationContext())) {

    			
        		WebSettings ws = webview.getSettings();
    			// 画面サイズに合わせる
    			ws.setUseWideViewPort(true);
    			ws.setLoadWithOverviewMode(true);

    			// ズームコントロールを使う
        		ws.setBuiltInZoomControls(true);	
        		ws.setSupportZoom(true);
        		ws.setJavaScriptEnabled(true);
        		webview.setWebChromeClient(new WebChromeClient());
        		webview.loadUrl(getNavigationList.get(0).mNavigationURL);
    		} else {
    			
        		// Duration 1 is the value of Toast.LENGTH_LONG.
        		Toast.makeText(getApplicationContext(), "ネットワークに接続されていません。", 1).show();
           		
    			String strMetaTag = String.format("<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, target-densitydpi=device-dpi\" />");
    			// The body font size comes from FontSizeManager in pixels, and touch callouts and
    			// text selection are turned off for the message page.
    			String strBodyTag = String.format("<body style=\"background-color: #fcf7eb; font-size:%dpx; " + 
    					"-webkit-touch-callout:none; " +
    					"-webkit-user-select:none; " +
    					"\">", FontSizeManager.getFontSize(this));
    			String strHtmlTemp = "ネットワークに接続されていません。".replace("\n", "<br />");
    			String strHtml = "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
    					strMetaTag + strBodyTag + strHtmlTemp + "</body></html>";
    			// The asset base URL makes relative links in the inline page resolve against the
    			// bundled webview assets.
    			webview.loadDataWithBaseURL("file:///android_asset/webview/", strHtml, "text/html", "utf-8", null);
    		}
        }
        else
        {
        	// With no route, the text view takes the place of the web view entirely.
        	tvNoNavi.setVisibility(View.VISIBLE);
        	webviewLayout.setVisibility(View.GONE);
        }
        mTabBarHelper = new TabBarHelper(this);
    }

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// 向き　の変更を検知
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
			case Configuration.ORIENTATION_PORTRAIT:
			// 処理なし
			break;
		}
		// Orientation changes need no extra work here; only the default handling runs.
		super.onConfigurationChanged(newConfig);
	}

	@Override
    protected void onPause() {
        // Activityがポーズ状態になる
        super.onPause();
		NavigationWebViewLayout webviewLayout = (NavigationWebViewLayout) findViewById(R.id.WebViewNavigation);
		// Clearing on every pause drops cached pages and back history, so returning to the screen
		// does not keep the earlier state of the web view.
		if(webviewLayout != null)
		{
			WebView mScheduleDatilWebView = webviewLayout.getWebView();
			// 履歴とキャッシュのクリア
			mScheduleDatilWebView.clearCache(true);
			mScheduleDatilWebView.clearHistory();
			mScheduleDatilWebView.clearMatches();
		}
    }
}
