/*
 * Configures the inherited WebView for script-driven data pages: zoom controls off, JavaScript on,
 * and a JSAppBridge exposed to page scripts. setURL then shows a page, and lockWebView toggles the
 * WebView's clickability and focus.
 */
package jp.co.telvivio.endoscopic.society.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import jp.co.telvivio.endoscopic.society.js.JSAppBridge;

/**
 * データ表示用WebView
 *
 */
public class DataWebViewLayout extends WebViewLayout {
    // メインのWebViewビュー
    private WebView mWebView;

    // JavaScriptからのAndroidアプリ連携
    private JSAppBridge mJsApp;

    public DataWebViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DataWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DataWebViewLayout(Context context) {
        super(context);
        init();
    }

    /**
     * 初期化
     */
    private void init() {
        // メインのWebViewビュー
        mWebView = getWebView();

        WebSettings ws = mWebView.getSettings();
        // With no settings object the scrollbar style is left unchanged, but the bridge below is
        // still registered.
        if (ws != null) {
            ws.setBuiltInZoomControls(false);
            ws.setJavaScriptEnabled(true);
            mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        }

        // JavaScriptからのAndroidアプリ連携
        mJsApp = new JSAppBridge(getContext());
        // Page scripts reach the bridge as the global JavaScript object appInfo, so this name must
        // match what the loaded pages call.
        mWebView.addJavascriptInterface(mJsApp, "appInfo");
    }

    /**
     * 対象のURLを設定
     * @param url 対象のURL
     */
    public void setURL(String url) {
        // メインのWebViewビュー
        mWebView.clearView();
        // Scrolls to the top and repaints so the previous content's scroll position is not carried
        // into the next page.
        mWebView.scrollTo(0, 0);
        mWebView.invalidate();
        // 未設定ではない場合は再読込み
        boolean reload = false;
        String preURL = mWebView.getUrl();
        // getUrl gives null before any page has loaded, and an empty string is treated the same as
        // no page.
        if (preURL != null && preURL.length() > 0) {
            reload = true;
        }

        if (reload) {
            mWebView.reload();
        }
        else {
            mWebView.loadUrl(url);
        }
    }

    /**
     * WebViewのロック
     * @param lock falseでロック
     */
    public void lockWebView(boolean lock) {
        mWebView.setClickable(lock);
        mWebView.setFocusable(lock);
    }
}
