/*
 * Shows a host greeting in a WebView, with the page title and greeting text passed in as intent
 * extras. onCreate chooses the layout by language. When INTENT_GLOBAL_DATA is set, it takes an
 * AbstractBasicData from the application. HostGreetingHTML parses the host_greeting.htm asset with
 * that data, then the code inserts the greeting, restores escaped <BR> tags and switches
 * stylesheets on tablets. The result is loaded into the WebViewLayout's WebView, and a tab bar
 * helper is created.
 */
package jp.co.draderel.joskas2019;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.logic.HostGreetingHTML;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.ui.WebViewLayout;

public class HostGreetingActivity extends DOLActivity {

	/** インテントフラグ */
	public static final String INTENT_GLOBAL_DATA = "INTENT_GLOBAL_DATA";

	/**
	 * Extra key carrying the greeting text that replaces the template marker.
	 */
	public static final String HOSTGREETING = "HOST GREETING";

	/**
	 * Extra key carrying the page title.
	 */
	public static final String HOSTGREETINGTITLE = "HOST GREETINGTITLE";

	/** データ */
	private AbstractBasicData mData = null;

	/** タブバーヘルパ */
	private TabBarHelper mTabBarHelper = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    	// 言語設定取得
		int lang = LanguageManager.getLanguage(getBaseContext());

		if(lang == 0){
			setContentView(R.layout.host_greeting);
		}else{
			setContentView(R.layout.host_greeting_en);
		}

        // インテントを取得
        Intent intent = getIntent();

        // グローバルなデータからデータを引き継ぐ
        boolean globalData = intent.getBooleanExtra(INTENT_GLOBAL_DATA, false);
        // Data is popped from the application only when the flag is true; otherwise mData stays
        // null and HostGreetingHTML receives null.
        if ( globalData == true ) {
        	SocietyApplication app = (SocietyApplication) getApplication();
        	mData = (AbstractBasicData) app.popData();
        }

		String strTitle = intent.getStringExtra(HOSTGREETINGTITLE);

		TextView title = (TextView) findViewById(R.id.title_bar);
		// The title extra must be supplied; an empty string falls back to a fixed Japanese label.
		if (strTitle.length() > 0) {
			// タイトル設定
        	title.setText(strTitle);

		}else {
			// タイトル設定
        	title.setText("座長のことば");
		}

        // WebViewを取得
        WebViewLayout webViewLayout =
            (WebViewLayout) findViewById(R.id.WebViewDetail);
        // The WebView is set up only when the layout contains WebViewDetail.
        if ( webViewLayout != null ) {
            WebView webView = webViewLayout.getWebView();

            // Returning true consumes long presses, so the WebView's default long-press handling
            // does not run.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    return true;
                }
            });

    		WebSettings ws = webView.getSettings();
    		if (ws != null) {
    			// Built-in zoom controls are turned off when settings are available.
    			ws.setBuiltInZoomControls( false );
    		}
        }

        // HTMLを文字列に変換
        HostGreetingHTML hostGreetingHTML = new HostGreetingHTML(this, mData);
        // HostGreetingHTML reads the asset as UTF-8 and fills it from mData.
        String strHTML = hostGreetingHTML.parse("webview/host_greeting.htm", "utf-8");

		String str = intent.getStringExtra(HOSTGREETING);
		// The marker ####HOSTGREETING##### receives the greeting extra, which is used as a regex
		// replacement string.
		strHTML = strHTML.replaceAll("####HOSTGREETING#####",str);

		// Escaped line breaks in either case become real <BR> tags; for example, "a&lt;br&gt;b"
		// becomes "a<BR>b".
		strHTML = strHTML.replaceAll("&lt;BR&gt;", "<BR>");
        strHTML = strHTML.replaceAll("&lt;br&gt;", "<BR>");

        // タブレット版の場合
        if (getResources().getBoolean(R.bool.web_tablet)) {
        	// On tablets, each stylesheet link is rewritten from css/ to css_tablet/; the patterns
        	// only take effect when they match the template's link tags.
        	strHTML = strHTML.replaceAll("<link rel=\"stylesheet\" type=\"text/css\" href=\"css/stylesheet_common.css\" />",
        			"<link rel=\"stylesheet\" type=\"text/css\" href=\"css_tablet/stylesheet_common.css\" />");

        	strHTML = strHTML.replaceAll("<link rel=\"stylesheet\" type=\"text/css\" href=\"css/stylesheet_host_greeting.css.css\" />",
        			"<link rel=\"stylesheet\" type=\"text/css\" href=\"css_tablet/stylesheet_host_greeting.css.css\" />");
		}

        // WebViewにロード
        WebView view = webViewLayout.getWebView();
        // The assets webview folder is the base, so the relative css paths resolve there.
        view.loadDataWithBaseURL("file:///android_asset/webview/",
            strHTML, "text/html", "utf-8", null);

        // タブバー
        mTabBarHelper = new TabBarHelper(this);



    }
}
