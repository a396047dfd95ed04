/*
 * Shows the "TITLE" intent extra in the layout's title bar and loads the "URL" extra into its
 * WebView with JavaScript enabled. Pages and links then load inside that WebView.
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import jp.co.telvivio.android.customui.DOLActivity;

/**
 * アプリ内Web表示Activityクラス（タイトルとURLをインテントで受け取る）
 */
public class WebActivity extends DOLActivity {

	// ＷｅｂＶｉｅｗ
	WebView mWebView = null;

	@SuppressLint("SetJavaScriptEnabled")	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.web);

		Intent intent = getIntent();
		TextView title = (TextView) findViewById(R.id.title_bar);
		// The title bar shows the TITLE extra exactly as it was passed in.
		title.setText(intent.getStringExtra("TITLE"));

		mWebView = (WebView) findViewById(R.id.webView);
		// リンク先もこのWebViewで表示する
		mWebView.setWebViewClient(new WebViewClient());
		WebSettings ws = mWebView.getSettings();
		// JavaScript is enabled before loadUrl, so the first page already runs its scripts.
		ws.setJavaScriptEnabled(true);

		//指定したURLを読み込む
		mWebView.loadUrl(intent.getStringExtra("URL"));
	}

}
