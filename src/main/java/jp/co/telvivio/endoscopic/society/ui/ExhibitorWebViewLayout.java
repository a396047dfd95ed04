/*
 * Shows an exhibitor page in a full-size WebView with a centred progress spinner, and turns link
 * taps into app screens instead of page navigation. WebViewClientProgress reads the tapped URL and
 * picks a branch by a marker text in it. It pulls parameters out of delimited fragments and starts
 * a mail, exhibitor search, session list, booth or external viewer activity. Load start and finish
 * toggle the WebView and spinner and are forwarded to an optional OnLoadListener. setBoothName
 * must be called before a booth link is tapped for the name to reach the booth screen.
 */
package jp.co.telvivio.endoscopic.society.ui;

import android.app.Activity;
import android.app.AlertDialog;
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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.draderel.joskas2019.PosterActivity;
import jp.co.draderel.joskas2019.R;
import jp.co.draderel.joskas2019.SearchExhibitorActivity;
import jp.co.draderel.joskas2019.SearchSubListExpandAnimeActivity;
import jp.co.draderel.joskas2019.SocietyApplication;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.SessionInfo;

public class ExhibitorWebViewLayout extends RelativeLayout {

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
    private AlertDialog m_dlg;
    /**
     * Read only at the moment a BoothLink URL is tapped and passed on as BOOTH_NAME. It stays null
     * until setBoothName is called.
     */
    private String mBoothname = null;
    private ArrayList<AbstractBasicData> mListAll = null;
    private int mIndex = 0;

    /**
     * コンストラクタ
     */
    public ExhibitorWebViewLayout(Context context) {
        super(context);
        initWebViewLayout();

    }

    /**
     * コンストラクタ
     */
    public ExhibitorWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewLayout();
    }

    /**
     * コンストラクタ
     */
    public ExhibitorWebViewLayout(Context context, AttributeSet attrs, int defStyle) {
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
        // The client is created after mProgressBar because its callbacks set the spinner's
        // visibility. Both factory methods run from the constructor, before any subclass fields
        // are initialised.
        mWebView.setWebViewClient(createWebViewClient());
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Viewに追加する
        addView(mWebView, webViewParam);
        // Added last so the spinner draws above the WebView.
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
        return new WebView(getContext());
    }

    /**
     * WebViewClientを作成し，返します。サブクラスで インターセプトをする際はオーバーライドします。
     *
     * @return WebViewClient
     */
    protected WebViewClient createWebViewClient() {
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
     * ブース名の設定
     */
    public void setBoothName(String boothName) {
        // Must be called before the page's booth link is tapped, because the value is read at tap
        // time.
        mBoothname = boothName;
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
        /**
         * Each marker is tested in order and the first branch that matches wins, so a URL
         * containing both Mail_ and BoothLink_ is handled as mail. Every branch casts getContext()
         * to Activity except the http one, which starts its activity from the plain context.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String strUrlTmp = "";
            String strUrlTmpSharp = "";
            // These patterns are non-greedy: range takes text between parentheses, rangeSharp
            // takes text between # signs, and range3 takes text between tildes. For 'x(A)(B)',
            // range yields A then B, and each branch uses only the first.
            String range = "\\((.+?)\\)";
            String rangeSharp = "\\#(.+?)\\#";
            String range3 = "\\~(.+?)\\~";

            // String.matches must cover the whole URL, so the leading and trailing .* turn this
            // into a contains test for Mail_.
            if (url.matches(".*Mail_.*")) {
                //メールアプリインテント連携
                List<String> listUrlTmp = new ArrayList<String>();
                Pattern pattern = Pattern.compile(range);
                Matcher matcher = pattern.matcher(url);
                while (matcher.find()) {
                    listUrlTmp.add(matcher.group(1));
                }
                if (listUrlTmp.size() > 0) {
                    strUrlTmp = listUrlTmp.get(0);
                }
                // For 'Mail_(value)' this builds mailto:value. With no parenthesised value the
                // recipient is left empty.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(String.format("mailto:%s", strUrlTmp )));
                ((Activity)getContext()).startActivity(intent);
            } else if (url.matches(".*CategoryLink_.*")) {
                //展示会社検索画面へ移動
                List<String> listUrlTmp = new ArrayList<String>();
                Pattern pattern = Pattern.compile(range);
                Matcher matcher = pattern.matcher(url);
                while (matcher.find()) {
                    listUrlTmp.add(matcher.group(1));
                }
                if (listUrlTmp.size() > 0) {
                    strUrlTmp = listUrlTmp.get(0);
                }
                // カテゴリー検索
                Context context = getContext();
                Intent intent = new Intent(context, SearchExhibitorActivity.class);
                // The first parenthesised value must be a whole number. 'CategoryLink_(12)' sends
                // 12, while an empty or non-numeric value makes Integer.valueOf throw
                // NumberFormatException.
                intent.putExtra("INTENT_SEARCH_CATEGORY", Integer.valueOf(strUrlTmp));
                ((Activity) context).startActivity(intent);
            } else if (url.matches(".*SessionLink_.*")) {
                //セッション画面へ移動
                List<String> listUrlTmp = new ArrayList<String>();
                Pattern pattern = Pattern.compile(range);
                Matcher matcher = pattern.matcher(url);
                while (matcher.find()) {
                    listUrlTmp.add(matcher.group(1));
                }
                if (listUrlTmp.size() > 0) {
                    strUrlTmp = listUrlTmp.get(0);
                }
                Context context = getContext();
                DatabaseManager dbManager  = ((SocietyApplication) context.getApplicationContext()).getDatabaseManager();
                // The looked-up session is dereferenced directly below, so the number in
                // 'SessionLink_(n)' must belong to a stored session.
                SessionInfo data = dbManager.selectSessionAtSessionNo(Integer.valueOf(strUrlTmp));
                Intent intent = new Intent(getContext(), SearchSubListExpandAnimeActivity.class);
                intent.putExtra("INTENT_SEARCH_TEXT", data.mSessionName);
                intent.putExtra("INTENT_TITLE_TEXT", data.mSessionName);
                intent.putExtra("INTENT_SEARCH_NO", data.mSessionNo);
                intent.putExtra("INTENT_SEARCH_TYPE", 11);
                intent.putExtra("INTENT_GLOBAL_DATA", true);
                ((Activity) context).startActivity(intent);
            } else if (url.matches(".*BoothLink_.*")) {
                //ブース画面へ移動(ポスター画面を代用)
                String url3 = "";
                List<String> listUrlTmp = new ArrayList<String>();
                Pattern pattern = Pattern.compile(range);
                Matcher matcher = pattern.matcher(url);
                while (matcher.find()) {
                    listUrlTmp.add(matcher.group(1));
                }
                if (listUrlTmp.size() > 0) {
                    strUrlTmp = listUrlTmp.get(0);
                }
                // The matcher resumes after a closing #, so adjacent fields cannot share a #.
                // '#a#b#c#' yields only a and c, so fields must be written as '#a##b##c##d#'.
                List<String> listUrlTmpSharp = new ArrayList<String>();
                Pattern patternSharp = Pattern.compile(rangeSharp);
                Matcher matcherSharp = patternSharp.matcher(url);
                while (matcherSharp.find()) {
                    listUrlTmpSharp.add(matcherSharp.group(1));
                }
                if (listUrlTmpSharp.size() > 0) {
                    strUrlTmpSharp = listUrlTmpSharp.get(0);
                }
                String strLogo="";
                // The #-delimited fields are positional: 0 is the file name, 1 the logo URL, 2 the
                // exhibitor name and 3 the exhibitor number. Any missing field stays an empty
                // string.
                if(listUrlTmpSharp.size()>1)
                {
                    strLogo =listUrlTmpSharp.get(1);
                }
                String strName="";
                if(listUrlTmpSharp.size()>2)
                {
                    strName =listUrlTmpSharp.get(2);
                }
                String strNo="";
                if(listUrlTmpSharp.size()>3)
                {
                    strNo =listUrlTmpSharp.get(3);
                }
                List<String> listUrlTmpBooth = new ArrayList<String>();
                // The first value between tildes becomes ROOM_NO; for example, '~A~' gives A.
                Pattern patternbooth = Pattern.compile(range3);
                Matcher matcherBooth = patternbooth.matcher(url);
                while (matcherBooth.find()) {
                    listUrlTmpBooth.add(matcherBooth.group(1));
                }
                if (listUrlTmpBooth.size() > 0) {
                    url3 = listUrlTmpBooth.get(0);
                }

                Intent intent = new Intent(getContext(), PosterActivity.class);
                // strNo must hold a number, so a booth URL with fewer than four # fields makes
                // Integer.valueOf throw here.
                intent.putExtra("EXHIBITOR_NO", Integer.valueOf(strNo));
                intent.putExtra("ROOM_TYPE", 1);
                intent.putExtra("ROOM_NO", url3);
                // The first parenthesised value is passed as text and not parsed, unlike in the
                // category and session branches.
                intent.putExtra("INTENT_ROOM_POINT", strUrlTmp);
                intent.putExtra("FILE_NAME", strUrlTmpSharp);
                intent.putExtra("BOOTH_NAME", mBoothname);
                intent.putExtra("INTENT_LOGO_URL", strLogo);
                intent.putExtra("INTENT_EXHIBITOR_NAME", strName);
                ((Activity) getContext()).startActivity(intent);
            } else if (url.matches("http.*")) {
                // Reached only by URLs starting with http that carry none of the markers above.
                // URLs matching no branch are dropped, since true is still returned and the
                // WebView does not load them.
                Intent WebIntent = new Intent( "android.intent.action.VIEW", Uri.parse(url));
                getContext().startActivity(WebIntent);
            }

            // 常にtrueを返し、WebView側で遷移しないようにする
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // 読み込み時に、WebViewを透明化し、プログレスバーを表示する
            view.setVisibility(View.INVISIBLE);
            // The page stays hidden from load start until onPageFinished.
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
            // Restores the WebView and hides the spinner before the listener call, so the listener
            // sees the page already visible.
            mProgressBar.setVisibility(View.INVISIBLE);

            if (mOnLoadListener != null) {
                mOnLoadListener.onPageFinished(view);
            }
        }
    }

}
