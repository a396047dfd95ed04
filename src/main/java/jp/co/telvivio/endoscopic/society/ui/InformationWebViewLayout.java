/*
 * Shows an information page in a full-size WebView under a centred progress spinner and decides
 * where each tapped link opens. PDF links and other http links go to external apps through
 * ACTION_VIEW, while any other URL is loaded back into the same WebView. WebViewClientProgress
 * hides the WebView and shows the spinner while a page loads, restores them when it finishes, and
 * forwards both events to an optional OnLoadListener.
 */
package jp.co.telvivio.endoscopic.society.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;

public class InformationWebViewLayout extends RelativeLayout {

    /**
    * ローディング完了リスナ
    */
    public interface OnLoadListener {
        /**
         * ページ読込開始
         */
        public void onPageStarted(WebView wv);
        /**
         * ページ読込終了
         */
        public void onPageFinished(WebView wv);
    }


    /** 内部のWebView */
    private WebView mWebView = null;

    /** プログレスバー（クルクル） */
    private ProgressBar mProgressBar = null;

    /** ローディング完了リスナ */
    private OnLoadListener mOnLoadListener = null;

    /* インテント連携用 */
    private ArrayList<AbstractBasicData> mListAll = null;
    private int mIndex = 0;

    /**
     * コンストラクタ
     */
    public InformationWebViewLayout(Context context) {
        super(context);
        initWebViewLayout();
    }

    /**
     * コンストラクタ
     */
    public InformationWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewLayout();
    }

    /**
     * コンストラクタ
     */
    public InformationWebViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebViewLayout();
    }

    /**
     * WebViewLayout を初期化します。
     */
    private final void initWebViewLayout() {
        // WebView用のLayoutParams用意
        RelativeLayout.LayoutParams webViewParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // プログレスバー用のLayoutParams用意
        RelativeLayout.LayoutParams progressViewParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Only the spinner is centred; the WebView fills the parent, so the spinner sits over the
        // middle of the page.
        progressViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        // WebViewと重ならないようにマージンを設定する
        int  progressPadding = getResources().getDimensionPixelSize(R.dimen.web_progress_padding);

        // プログレスバーを生成し，レイアウトサイズをセットする
        mProgressBar = new ProgressBar(getContext());
        mProgressBar.setScrollBarStyle(android.R.attr.progressBarStyle);
        mProgressBar.setBackgroundResource(R.drawable.dialog);
        mProgressBar.setPadding(progressPadding, progressPadding, progressPadding, progressPadding);

        // WebViewを生成し、ベースのWebViewClientを設定する
        mWebView = createWebView();
        // The spinner is created first because the client's callbacks set its visibility.
        mWebView.setWebViewClient(createWebViewClient());
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Viewに追加する
        addView(mWebView, webViewParam);
        // Added after the WebView so the spinner is drawn on top of it.
        addView(mProgressBar, progressViewParam);
    }

    /**
     * OnLoadListener を設定します。
     *
     * @param listener OnLoadListener
     */
    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * WebViewを作成し，返します。 サブクラスで WebViewの設定をする際はオーバーライドします。
     *
     * @return WebView
     */
    protected WebView createWebView() {
        // Runs from the constructor, so an override executes before the subclass's own field
        // initializers and constructor body.
        return new WebView(getContext());
    }

    /**
     * WebViewClientを作成し，返します。サブクラスで インターセプトをする際はオーバーライドします。
     *
     * @return WebViewClient
     */
    protected WebViewClient createWebViewClient() {
        // Same constructor timing as createWebView. A replacement client that does not extend
        // WebViewClientProgress loses the spinner toggling and the listener callbacks.
        return new WebViewClientProgress();
    }

    /**
     * WebView を取得します。 サブクラスで WebViewの設定をする際に取得します。
     *
     * @return WebView
     */
    public WebView getWebView() {
        return mWebView;
    }

    /**
     * インテント連携用データ設定
     * @param listAll
     * @param index
     */
    public void setIntentData(ArrayList<AbstractBasicData> listAll, int index) {
        mListAll = listAll;
        mIndex = index;
    }
    /**
     * プログレスバーを取得します。 サブクラスで ProgressBarを処理非表示にする際に取得します。
     *
     * @return ProgressBar
     */
    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    /**
     * ベースとなる WebViewClient です。 プログレスバーの表示/非表示をします。
     */
    public class WebViewClientProgress extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.endsWith(".pdf")) {
                // pdfの場合は外部アプリで表示
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // If no installed app can view the URI, the ActivityNotFoundException is
                    // swallowed and the tap has no visible effect.
                    getContext().startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // 表示できるアプリがない場合は何もしない
                }
            }
            else if (url.startsWith("http")) {
                // httpの場合は、外部ブラウザで表示
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                // startsWith("http") also covers https. Any URL that is neither http nor PDF
                // instead reaches view.loadUrl, which starts a new load and triggers
                // onPageStarted, so the spinner shows again.
                getContext().startActivity(i);
            }
            else {
                // WebView側で遷移
                view.loadUrl(url);
            }

            // 常にtrueを返し、標準の遷移処理は行わない
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // 読み込み時に、WebViewを透明化し、プログレスバーを表示する
            view.setVisibility(View.INVISIBLE);
            // The page stays hidden until onPageFinished so that partly rendered content is not
            // shown.
            mProgressBar.setVisibility(View.VISIBLE);

            // Called after the visibility change. The listener is optional and may be null.
            if (mOnLoadListener != null) {
                mOnLoadListener.onPageStarted(view);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 読み込み完了時に、WebViewを表示し、プログレスバーを非表示にする
            view.setVisibility(View.VISIBLE);
            // Mirrors onPageStarted: the page becomes visible, the spinner is hidden, and then the
            // listener is told.
            mProgressBar.setVisibility(View.INVISIBLE);

            if (mOnLoadListener != null) {
                mOnLoadListener.onPageFinished(view);
            }
        }
    }

}
