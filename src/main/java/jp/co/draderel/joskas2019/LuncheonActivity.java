/*
 * Shows the luncheon seminar web page in a WebView, using the Japanese or the English layout
 * according to the stored language. onCreate loads the page, wires a button that reloads it, and
 * sets ACTIVITY_END to false in the shared preferences file. It then builds the tab bar.
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.ui.WebViewLayout;

/**
 * ランチョンセミナーActivityクラス
 */
public class LuncheonActivity extends DOLActivity {

	WebViewLayout wvLayout = null;
	// ＷｅｂＶｉｅｗ
	WebView mWebView = null;
	// ＷｅｂＶｉｅｗの更新ボタン
	Button mBtnWebViewUpdate = null;
	// エラーの場合
	RelativeLayout mErrorTextArea = null;
	//言語
	int mLangFlg = 0;
	/**
	 * タブHelper
	 */
	private TabBarHelper mTabBarHelper = null;

    @SuppressLint("SetJavaScriptEnabled")	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		//言語取得
		mLangFlg = LanguageManager.getLanguage(getApplicationContext());

		//レイアウトのセット
        if(mLangFlg == 0){
		// Language 0 uses the Japanese layout and any other value the English one; both must
		// contain the views looked up below.
		setContentView(R.layout.luncheon);
        }else{
        setContentView(R.layout.luncheon_en);
        }

        wvLayout = (WebViewLayout) findViewById(R.id.WV_Luncheon);
        mWebView = wvLayout.getWebView();

       //WebViewの設定とページの読み込み
        webCreat();

    	//プログレスバーを非表示にする
		wvLayout.hideProgress((RelativeLayout)findViewById(R.id.RL_Network_Err));

		// ＷＥＢＶＩＥＷ更新ボタン作成
		mBtnWebViewUpdate = (Button) findViewById(R.id.btn_web_update);
		mBtnWebViewUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reloads whatever page the WebView currently shows, for example after a network
				// error.
				webUpdate();
			}
		});

		//ACTIVITY_ENDフラグを保存
		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE",
				MODE_PRIVATE);
		// Editorオブジェクトを取得
		SharedPreferences.Editor editor = settings.edit();
		// ACTIVITY_END is stored as false in "PREFERENCES_FILE" each time this screen is created.
		boolean LoginStatus = false;
		// Editorオブジェクトにフラグを渡す
		editor.putBoolean("ACTIVITY_END", LoginStatus);

		// Editorオブジェクトの保存
		editor.commit();

		//タブ作成
		mTabBarHelper = new TabBarHelper(this); // タブ作成

	}

	/**
	 * webview表示
	 */

	public void webCreat(){
		// Returning true consumes long presses, so the WebView shows no default context menu or
		// text selection.
		mWebView.setOnLongClickListener(new View.OnLongClickListener(){
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		WebSettings ws = mWebView.getSettings();
    	// JavaScript is enabled only when settings are available; the page is loaded with cache
    	// cleared either way.
    	if(ws != null){
    		ws.setJavaScriptEnabled(true);
    	}
    	//キャッシュのクリア
    	mWebView.clearCache(true);

		//指定したURIを読み込む
		mWebView.loadUrl(getString(R.string.URL_LUNCHEON));
	}

	// ＷＥＢＶＩＥＷを更新する
	public void webUpdate() {

		// WEBVIEWを更新
		mWebView.reload();
	}

}
