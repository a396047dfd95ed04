package jp.co.telvivio.android.util;

import android.annotation.TargetApi;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * API Level 7 以上でのみ使うメソッドをまとめたクラス.
 */
@TargetApi(7)
public class MethodOverApiLevelX {

    /**
     * ページを WebView の幅に合わせて表示する.
     *
     * @param view 対象 WebView
     */
    public static void fitWebView(WebView view) {
        WebSettings ws = view.getSettings();
        // Wide viewport lets the page's own viewport width apply, and overview mode then zooms out
        // so that width fits the WebView.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
    }
}
