/*
 * Wraps a full-size WebView and a centred progress spinner in a RelativeLayout and shows a page
 * without letting it navigate. The inner WebViewClientProgress hides the WebView and shows the
 * spinner when a load starts, reverses that when it finishes, and forwards both events to the
 * optional OnLoadListener. Subclasses can replace the WebView or its client through the two
 * factory methods, which the constructors call during initialisation.
 */
package jp.co.telvivio.endoscopic.society.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import jp.co.draderel.joskas2019.R;

public class ExhibitorLogoWebViewLayout extends RelativeLayout {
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

    /** ロード完了判定 */
    private boolean isComplete = false;

    /**
     * コンストラクタ
     */
    public ExhibitorLogoWebViewLayout(Context context) {
        super(context);
        initWebViewLayout();
    }

    /**
     * コンストラクタ
     */
    public ExhibitorLogoWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewLayout();
    }

    /**
     * コンストラクタ
     */
    public ExhibitorLogoWebViewLayout(Context context, AttributeSet attrs, int defStyle) {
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
        int progressPadding = getResources().getDimensionPixelSize(R.dimen.web_progress_padding);

        // プログレスバーを生成する
        mProgressBar = new ProgressBar(getContext());
        mProgressBar.setPadding(progressPadding, progressPadding, progressPadding, progressPadding);

        // WebViewを生成し、ベースのWebViewClientを設定する
        mWebView = createWebView();
        // The spinner must exist before the client is attached, because the client's callbacks set
        // mProgressBar's visibility.
        mWebView.setWebViewClient(createWebViewClient());
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Viewに追加する
        addView(mWebView, webViewParam);
        // Added after the WebView so that it is drawn on top of it.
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
        // This is called from the constructor, so an override runs before the subclass's own field
        // initializers and constructor body have run.
        return new WebView(getContext());
    }

    /**
     * WebViewClientを作成し，返します。サブクラスで インターセプトをする際はオーバーライドします。
     *
     * @return WebViewClient
     */
    protected WebViewClient createWebViewClient() {
        // Same constructor timing as createWebView. An override that does not extend
        // WebViewClientProgress loses the spinner handling and the OnLoadListener callbacks.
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
        /**
         * Returning true for every link means taps inside the page neither navigate the WebView
         * nor open anything else.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 常にtrueを返し、WebView側で遷移しないようにする
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // 読み込み時に、WebViewを透明化し、プログレスバーを表示する
            view.setVisibility(View.INVISIBLE);
            // The page stays hidden until onPageFinished, so partly rendered content is not shown.
            mProgressBar.setVisibility(View.VISIBLE);

            // The listener is called after the visibility change and may be null, since
            // setOnLoadListener need not be called.
            if (mOnLoadListener != null) {
                mOnLoadListener.onPageStarted(view);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 読み込み完了時に、WebViewを表示し、プログレスバーを非表示にする
            view.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);

            if (mOnLoadListener != null) {
                mOnLoadListener.onPageFinished(view);
            }
        }
    }

}
