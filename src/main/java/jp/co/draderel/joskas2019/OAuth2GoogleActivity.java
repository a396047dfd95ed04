/*
 * Builds a Google authorization-code request URL from string resources and loads it into a
 * full-screen WebView, then watches each page title through a WebChromeClient. A title that starts
 * with the success prefix gives the authorization code, which GetGoogleToken exchanges
 * asynchronously. Its callback puts access_token and refresh_token extras into a RESULT_OK intent
 * and finishes the activity. A title that starts with the denied prefix finishes the activity with
 * no result set. mIsCodeReceived makes sure the exchange starts at most once.
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.co.telvivio.Auth.GetGoogleToken;
import jp.co.telvivio.android.customui.DOLActivity;

/**
 * Googleカレンダー認証Activityクラス<br>
 * WebViewでGoogleにサインインしてもらい、ページのタイトル「Success code=...」で渡される認可コードを
 * GetGoogleTokenでトークンに交換して、access_token / refresh_token を呼び出し元に返す
 */
public class OAuth2GoogleActivity extends DOLActivity {

	/** 認可コードを返すページのタイトルの接頭辞（リダイレクトURI urn:ietf:wg:oauth:2.0:oob） */
	private static final String TITLE_SUCCESS = "Success code=";
	/** 拒否されたときのページのタイトルの接頭辞 */
	private static final String TITLE_DENIED = "Denied ";
	/** カレンダーの読み書きに必要なスコープ */
	private static final String SCOPE_CALENDAR = "https://www.googleapis.com/auth/calendar";

	// 認可コード取得済みフラグ
	private boolean mIsCodeReceived = false;

	@SuppressLint("SetJavaScriptEnabled")	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		WebView webView = new WebView(this);
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes links and redirects load inside this WebView instead of
		// being handed to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				// A page can report its title more than once, so every title goes through
				// onPageTitle's filter.
				onPageTitle(title);
			}
		});

		// 認可ページのURL
		String url = Uri.parse(getString(R.string.GOOGLE_AUTH_URL)).buildUpon()
				.appendQueryParameter("response_type", "code")
				.appendQueryParameter("client_id", getString(R.string.GOOGLE_SERVER_CLIENT_ID))
				.appendQueryParameter("redirect_uri", "urn:ietf:wg:oauth:2.0:oob")
				.appendQueryParameter("scope", SCOPE_CALENDAR)
				.build().toString();
		webView.loadUrl(url);
	}

	/**
	 * ページタイトルから認可コードを読み取り、トークンに交換する
	 * @param title ページタイトル
	 */
	private void onPageTitle(String title) {
		// Titles that arrive after the code was taken are ignored, so the token exchange runs at
		// most once per activity.
		if (title == null || mIsCodeReceived) {
			return;
		}
		if (title.startsWith(TITLE_DENIED)) {
			// 拒否：何も返さずに閉じる
			finish();
		} else if (title.startsWith(TITLE_SUCCESS)) {
			mIsCodeReceived = true;
			// The code is everything after the 13-character prefix; for example, the title
			// "Success code=abc" gives "abc".
			String code = title.substring(TITLE_SUCCESS.length());
			GetGoogleToken.newInstance(new GetGoogleToken.LisnerGetGoogleToken() {
				@Override
				public void onFinishParse(String token, String secret) {
					// トークンを取得できなかった場合は何も返さない
					if (token != null) {
						Intent data = new Intent();
						data.putExtra("access_token", token);
						// The second value passed to the callback is the one returned as
						// refresh_token.
						data.putExtra("refresh_token", secret);
						setResult(RESULT_OK, data);
					}
					// The activity finishes even when no token came back; in that case setResult
					// was never called, so the caller receives RESULT_CANCELED with no data.
					finish();
				}
			}, code, getApplicationContext());
		}
	}

}
