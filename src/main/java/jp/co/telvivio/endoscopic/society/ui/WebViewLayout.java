/*
 * Hosts a WebView with a centered progress spinner and turns custom links clicked in its pages
 * into in-app screen changes, PDF viewing or PDF downloads. WebViewClientProgress is the hub:
 * shouldOverrideUrlLoading tests the URL against a chain of substring patterns, pulls arguments
 * from text in parentheses or between # signs, looks up data in the Japanese or English database
 * chosen by LanguageManager, and starts the target activity with extras. Its page callbacks toggle
 * the spinner, notify an OnLoadListener and, when both parser listeners were given through
 * setPerser, fetch like and bookmark data for mAbstractNo. Callers must call setActivity before a
 * downloaded PDF can be opened, and setIntentData before links that forward the list.
 */
package jp.co.telvivio.endoscopic.society.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.draderel.joskas2019.DetailAbstructImage;
import jp.co.draderel.joskas2019.DetailActivity;
import jp.co.draderel.joskas2019.HostGreetingActivity;
import jp.co.draderel.joskas2019.MapDetailActivity;
import jp.co.draderel.joskas2019.R;
import jp.co.draderel.joskas2019.SearchListAuthorActivity;
import jp.co.draderel.joskas2019.SearchSessionListAtRoomActivity;
import jp.co.draderel.joskas2019.SearchSubListExpandAnimeActivity;
import jp.co.draderel.joskas2019.SocietyApplication;
import jp.co.telvivio.android.net.util.DownloadTaskHttps;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.PersonInfo;
import jp.co.telvivio.endoscopic.society.database.Room;
import jp.co.telvivio.endoscopic.society.database.SessionInfo;
import jp.co.telvivio.endoscopic.society.logic.IntentMap;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.logic.PdfManager;
import jp.co.telvivio.parser.GetAbstractLikeParser;
import jp.co.telvivio.parser.GetBookmarkRegisteredParser;

/**
 * Every constructor goes through initWebViewLayout, so the WebView and spinner exist before any
 * setter is called.
 */
public class WebViewLayout extends RelativeLayout {

    /**
     * Replaced by reloadView; getWebView returns whichever instance is current at the time of the
     * call.
     */
    private WebView mWebView = null;
    private ProgressBar mProgressBar = null;
    private OnLoadListener mOnLoadListener = null;
    /**
     * This and the next listener must both be non-null for onPageFinished to call FinishPage;
     * setPerser sets them together with mAbstractNo.
     */
    private GetAbstractLikeParser.GetAbstractLikeParserLisner mGetAbstractLikeLisner = null;
    private GetBookmarkRegisteredParser.GetBookmarkRegisteredParserLisner mGetAbstractBookmarkRegLisner = null;
    private int mAbstractNo = 0;
    /**
     * Layout made visible by onReceivedError; while null, a load error only hides the spinner.
     */
    private RelativeLayout mErrorRL = null;
    /**
     * Needed by the download listeners and intendPdfFile to run on the UI thread and open PDFs;
     * while it is null they show an "Activity Error" toast instead.
     */
    private Activity mActivity;
    /**
     * List and page index forwarded to list screens; the list travels through
     * SocietyApplication.pushData rather than as an intent extra.
     */
    private ArrayList<AbstractBasicData> mListAll = null;
    private int mIndex = 0;
    /**
     * Non-null only while a download is running; both download listeners detach themselves and
     * clear it when the task ends.
     */
    DownloadTaskHttps mDownloadTask = null;
    /**
     * Target file of the latest downloadPdf call; the completion runnable reads this field when it
     * runs, so it has to still point at the downloaded file at that moment.
     */
    File filePdfName;

    public WebViewLayout(Context context) {
        super(context);
        initWebViewLayout();
    }

    public WebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewLayout();
    }

    public WebViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebViewLayout();
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * The WebView is added before the spinner, so the spinner, centered by CENTER_IN_PARENT, is
     * drawn on top of the page.
     */
    private final void initWebViewLayout() {
        RelativeLayout.LayoutParams webViewParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams progressViewParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        progressViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        int progressPadding = getResources().getDimensionPixelSize(R.dimen.web_progress_padding);

        // 水車生成
        mProgressBar = new ProgressBar(getContext());
        mProgressBar.setScrollBarStyle(android.R.attr.progressBarStyle);
        mProgressBar.setBackgroundResource(R.drawable.dialog);
        mProgressBar.setPadding(progressPadding, progressPadding, progressPadding, progressPadding);

        // createWebView and createWebViewClient run from the constructor, so an overriding
        // subclass executes them before its own fields are initialised.
        mWebView = createWebView();
        mWebView.setWebViewClient(createWebViewClient());
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        addView(mWebView, webViewParam);
        addView(mProgressBar, progressViewParam);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * Hook for subclasses; the returned view fills this layout and is the one getWebView exposes.
     */
    protected WebView createWebView() {
        return new WebView(getContext());
    }

    /**
     * Hook for subclasses; a client that does not extend WebViewClientProgress loses the link
     * routing and spinner handling below.
     */
    protected WebViewClient createWebViewClient() {
        return new WebViewClientProgress();
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * The list and index are only read later, when a RoomLink, luncheon, SessionLink or
     * SHOW_HOSTGREETING link is followed.
     */
    public void setIntentData(ArrayList<AbstractBasicData> listAll, int index){
        mListAll = listAll;
        mIndex = index;
    }

    /**
     * No is the abstract number that FinishPage passes to both parsers after each finished page.
     */
    public void setPerser(GetAbstractLikeParser.GetAbstractLikeParserLisner GetAbstractLikeLisner, GetBookmarkRegisteredParser.GetBookmarkRegisteredParserLisner GetAbstractBookmarkRegLisner, int No){
        mGetAbstractLikeLisner = GetAbstractLikeLisner;
        mGetAbstractBookmarkRegLisner = GetAbstractBookmarkRegLisner;
        mAbstractNo = No;
    }

    public ProgressBar getProgressBar(){
        return mProgressBar;
    }

    /**
     * Only stores the layout; nothing is shown or hidden until onReceivedError fires.
     */
    public void hideProgress(RelativeLayout layout){
        mErrorRL = layout;
    }

    public interface OnLoadListener {

        void onPageStarted(WebView webView);

        void onPageFinished(WebView webView);

    }

    /**
     * Builds a new WebView configured like initWebViewLayout and makes it current; unlike
     * initWebViewLayout it does not add the view to this layout.
     */
    public void reloadView(){
        mWebView = createWebView();
        mWebView.setWebViewClient(createWebViewClient());
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        }

    /**
     * Inner class, so it reads and updates the enclosing layout's fields such as mProgressBar,
     * mListAll and mIndex.
     */
    public class WebViewClientProgress extends WebViewClient {

        /**
         * Branches are tried in order and match anywhere in the URL, so the first match wins: a
         * URL containing both HostLink and AuthorLink takes the HostLink branch. Returning true
         * stops the WebView from loading the URL; only the luncheon branch without SEARCH_SESSION
         * returns false, and every other URL, matched or not, ends in a true result.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 0 selects DatabaseManager in every branch below; any other value selects
            // DatabaseManagerEn and, for PDFs, the en_ file prefix.
            int lang = LanguageManager.getLanguage(getContext());
            // 著者名を対応する
            if (url.matches(".*HostLink.*")) {
                // For a URL ending in HostLink(12)#34#, the first pattern yields 12 and the second
                // 34; only the first match of each is used, and a URL lacking either throws
                // IndexOutOfBoundsException at get(0).
                String regex = "\\((.+?)\\)";
                String regex2 = "\\#(.+?)\\#";
                List<String> listUrlTmp = new ArrayList<String>();
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(url);
                while (matcher.find()) {
                    listUrlTmp.add(matcher.group(1));
                }
                String strUrlTmp = listUrlTmp.get(0);

                List<String> listUrlTmp2 = new ArrayList<String>();
                Pattern pattern2 = Pattern.compile(regex2);
                Matcher matcher2 = pattern2.matcher(url);
                while (matcher2.find()) {
                    listUrlTmp2.add(matcher2.group(1));
                }
                String strAbstractNo = listUrlTmp2.get(0);
                // 著者データを取得
                ArrayList<PersonInfo> AuthorList = new ArrayList<PersonInfo>();

                // DBからデータを取得
                if (lang == 0) {
                    DatabaseManager dbManager = ((SocietyApplication) getContext()
                            .getApplicationContext()).getDatabaseManager();
                    // The lookup must return at least one person, since the intent below reads
                    // element 0 for the name.
                    AuthorList = dbManager.selectPersonAtPersonNoList(strUrlTmp);
                } else {
                    DatabaseManagerEn dbManager = ((SocietyApplication) getContext()
                            .getApplicationContext()).getDatabaseManagerEn();
                    AuthorList = dbManager.selectPersonAtPersonNoList(strUrlTmp);
                }

                // 新しい画面を遷移する
                Intent intentAuthor = new Intent(getContext(),
                        SearchListAuthorActivity.class);
                // Intentにデータを渡す（Bundleを用います）
                intentAuthor.putExtra("AUTHORNAME", AuthorList.get(0).mPersonName);
                // 著者検索結果一覧画面をアクティベートする
                ((Activity)getContext()).startActivityForResult(intentAuthor, 0);
                // Returning here means a HostLink URL never reaches the AuthorLink test that
                // follows.
                return true;
            }

            // 著者名を対応する
            if (url.matches(".*AuthorLink.*")) {
                // Same parsing, lookup and target screen as HostLink; this branch and
                // CommentatorLink differ only in the substring tested and end at the final return
                // true.
                String regex = "\\((.+?)\\)";
                String regex2 = "\\#(.+?)\\#";
                List<String> listUrlTmp = new ArrayList<String>();
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(url);
                while (matcher.find()) {
                    listUrlTmp.add(matcher.group(1));
                }
                String strUrlTmp = listUrlTmp.get(0);

                List<String> listUrlTmp2 = new ArrayList<String>();
                Pattern pattern2 = Pattern.compile(regex2);
                Matcher matcher2 = pattern2.matcher(url);
                while (matcher2.find()) {
                    listUrlTmp2.add(matcher2.group(1));
                }
                String strAbstractNo = listUrlTmp2.get(0);
                // 著者データを取得
                ArrayList<PersonInfo> AuthorList = new ArrayList<PersonInfo>();

                // DBからデータを取得
                if (lang == 0) {
                    DatabaseManager dbManager = ((SocietyApplication) getContext()
                            .getApplicationContext()).getDatabaseManager();
                    AuthorList = dbManager.selectPersonAtPersonNoList(strUrlTmp);
                } else {
                    DatabaseManagerEn dbManager = ((SocietyApplication) getContext()
                            .getApplicationContext()).getDatabaseManagerEn();
                    AuthorList = dbManager.selectPersonAtPersonNoList(strUrlTmp);
                }

                // 新しい画面を遷移する
                Intent intentAuthor = new Intent(getContext(),
                        SearchListAuthorActivity.class);
                // Intentにデータを渡す（Bundleを用います）
                intentAuthor.putExtra("AUTHORNAME", AuthorList.get(0).mPersonName);
                // 著者検索結果一覧画面をアクティベートする
                ((Activity)getContext()).startActivityForResult(intentAuthor, 0);
            }
            // 著者名を対応する
            else if (url.matches(".*CommentatorLink.*")) {
                String regex = "\\((.+?)\\)";
                String regex2 = "\\#(.+?)\\#";
                List<String> listUrlTmp = new ArrayList<String>();
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(url);
                while (matcher.find()) {
                    listUrlTmp.add(matcher.group(1));
                }
                String strUrlTmp = listUrlTmp.get(0);

                List<String> listUrlTmp2 = new ArrayList<String>();
                Pattern pattern2 = Pattern.compile(regex2);
                Matcher matcher2 = pattern2.matcher(url);
                while (matcher2.find()) {
                    listUrlTmp2.add(matcher2.group(1));
                }
                String strAbstractNo = listUrlTmp2.get(0);
                // 著者データを取得
                ArrayList<PersonInfo> AuthorList = new ArrayList<PersonInfo>();

                // DBからデータを取得
                if (lang == 0) {
                    DatabaseManager dbManager = ((SocietyApplication) getContext()
                            .getApplicationContext()).getDatabaseManager();
                    AuthorList = dbManager.selectPersonAtPersonNoList(strUrlTmp);
                } else {
                    DatabaseManagerEn dbManager = ((SocietyApplication) getContext()
                            .getApplicationContext()).getDatabaseManagerEn();
                    AuthorList = dbManager.selectPersonAtPersonNoList(strUrlTmp);
                }

                // 新しい画面を遷移する
                Intent intentAuthor = new Intent(getContext(),
                        SearchListAuthorActivity.class);
                // Intentにデータを渡す（Bundleを用います）
                intentAuthor.putExtra("AUTHORNAME", AuthorList.get(0).mPersonName);
                // 著者検索結果一覧画面をアクティベートする
                ((Activity)getContext()).startActivityForResult(intentAuthor, 0);
            }
            // RoomNo対応する
            else if (url.matches(".*RoomLink.*")) {
                // Here the parenthesised text is a room number and the #...# text is passed on
                // unchanged as INTENT_SEARCH_TMP_NO.
                String regex = "\\((.+?)\\)";
                String regex2 = "\\#(.+?)\\#";
                List<String> listUrlTmp = new ArrayList<String>();
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(url);
                while (matcher.find()) {
                    listUrlTmp.add(matcher.group(1));
                }
                String strUrlTmp = listUrlTmp.get(0);

                List<String> listUrlTmp2 = new ArrayList<String>();
                Pattern pattern2 = Pattern.compile(regex2);
                Matcher matcher2 = pattern2.matcher(url);
                while (matcher2.find()) {
                    listUrlTmp2.add(matcher2.group(1));
                }
                String strAbstractNo = listUrlTmp2.get(0);

                // room_dataを取得
                HashMap<Integer, ArrayList<AbstractBasicData>> AuthorList = new HashMap<Integer, ArrayList<AbstractBasicData>>();

                // DBからデータを取得
                if (lang == 0) {
                    DatabaseManager dbManager = ((SocietyApplication) getContext()
                            .getApplicationContext()).getDatabaseManager();
                    // The parenthesised text must be an integer or Integer.valueOf throws
                    // NumberFormatException; the two time arguments are empty strings, matching
                    // the empty time extras below.
                    AuthorList = dbManager.selectAbstractFromRoomNo(Integer.valueOf(strUrlTmp), "", "");
                } else {
                    DatabaseManagerEn dbManager = ((SocietyApplication) getContext()
                            .getApplicationContext()).getDatabaseManagerEn();
                    AuthorList = dbManager.selectAbstractFromRoomNo(Integer.valueOf(strUrlTmp),"","");
                }

                // 新しい画面を遷移する
                Intent intent = new Intent(getContext(),
                        SearchSubListExpandAnimeActivity.class);

                // Intentにデータを渡す（Bundleを用います）
                intent.putExtra("INTENT_SEARCH_TEXT", Integer.valueOf(strUrlTmp));
                intent.putExtra("INTENT_SEARCH_STARTTIME", "");
                intent.putExtra("INTENT_SEARCH_ENDTIME", "");
                // The title joins the two room name fields of the first record under key 0 with a
                // space, so the map must hold a non-empty list at that key.
                intent.putExtra("INTENT_TITLE_TEXT", AuthorList.get(Integer.valueOf(0)).get(0).mRoomName1 + " " + AuthorList.get(Integer.valueOf(0)).get(0).mRoomName2);
                intent.putExtra("INTENT_SEARCH_TYPE", 10);
                intent.putExtra("INTENT_SEARCH_TMP_NO", strAbstractNo);

                intent.putExtra("INTENT_START_PAGE_INDEX", mIndex);
                intent.putExtra("INTENT_GLOBAL_DATA", true);//IntentDataがsubListmenuDataに入っているか確認
                SocietyApplication app = (SocietyApplication)getContext().getApplicationContext();
                // The list reaches the next screen through the application object, which the
                // INTENT_GLOBAL_DATA flag tells it to read.
                app.pushData(mListAll);

                // 検索結果一覧画面をアクティベートする
                ((Activity)getContext()).startActivityForResult(intent, 0);
                ((Activity)getContext()).finish();
                return true;
            } else if (url.matches(".*list_.*")) {
                // アンドロイドリンクに表示する為の変換
                String linkUrl = url.replaceAll("file:///android_asset/webview/map/list_", "");

                // Only the two characters after the prefix are kept: list_07.html becomes 07 and
                // then room 7, so room numbers in these links need exactly two digits.
                linkUrl = linkUrl.substring(0, 2);

                Room room = new Room();
                if (lang == 0) {
                    DatabaseManager dbManager = ((SocietyApplication) getContext()
                            .getApplicationContext()).getDatabaseManager();
                    room = dbManager.selectRoomInfoAtRoomNo(Integer.valueOf(linkUrl));
                }else{
                    DatabaseManagerEn dbManager = ((SocietyApplication) getContext()
                            .getApplicationContext()).getDatabaseManagerEn();
                    room = dbManager.selectRoomInfoAtRoomNo(Integer.valueOf(linkUrl));
                }
                Intent intent = new Intent(getContext(), SearchSessionListAtRoomActivity.class);

                intent.putExtra("INTENT_ROOM_ID", room.mRoomNo);
                // Both languages read mRoomName; the language difference comes from which database
                // returned the room.
                if (lang == 0){
                    //日本語の処理実装
                    intent.putExtra("INTENT_TITLE_TEXT", room.mRoomName);
                }else{
                    //英語ページの場合の処理実装
                    intent.putExtra("INTENT_TITLE_TEXT", room.mRoomName);
                }
                intent.putExtra("INTENT_SEARCH_TYPE", 10);
                ((Activity)getContext()).startActivityForResult(intent, 0);
            } else if (url.matches(".*menu_.*")) {
                // アンドロイドリンクに表示する為の変換
                String linkUrl = url.replaceAll("file:///android_asset/webview/map/menu_", "");
                // Everything after menu_ must be digits, for example menu_3 gives map 3; any
                // suffix such as .html makes Integer.valueOf throw.
                int RoomNo = Integer.valueOf(linkUrl);

                Intent intent = new Intent(getContext(), MapDetailActivity.class);

                intent.putExtra("INTENT_MAP_NO", RoomNo);
                ((Activity)getContext()).startActivityForResult(intent, 0);
            } else if (url.matches(".*PdfFileLink_.*")) {

                String regex = "\\((.+?)\\)";
                List<String> listUrlTmp = new ArrayList<String>();
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(url);
                while (matcher.find()) {
                    listUrlTmp.add(matcher.group(1));
                }
                String strUrlTmp = listUrlTmp.get(0);
                // An argument containing http anywhere is treated as a remote PDF and opened
                // through a web viewer in another app; otherwise it is a local PDF name, given the
                // same en_ prefix for non-Japanese that downloadPdf uses.
                if(strUrlTmp.indexOf("http") != -1){
                    String strPdfUrl = strUrlTmp;
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        final Uri uri = Uri.parse("https://drive.google.com/viewerng/viewer?embedded=true&url=" + strPdfUrl);
                        intent.setDataAndType(uri, "text/html");
                        ((Activity)getContext()).startActivity(intent);
                    } catch (Exception e) {
                        // Any exception from starting the viewer, for example when no app can
                        // handle the intent, falls back to IntentMap.NoPDF.
                        IntentMap.NoPDF(getContext(),(Activity)getContext());
                    }
                }else {
                    if (lang == 1) {
                        strUrlTmp = "en_" + strUrlTmp;
                    }

                    PdfManager.showPdf(getContext(), getContext(), strUrlTmp);
                }
            } else if(url.matches(".*"+getContext().getString(R.string.URL_LUNCHEON)+".*")) {
                String[] split_url = url.split("/");
                // Only a last path segment containing SEARCH_SESSION is handled here, for example
                // SEARCH_SESSION12 gives session 12; other matching URLs return false and the
                // WebView loads them itself.
                if (split_url[split_url.length - 1].indexOf("SEARCH_SESSION") != -1) {
                    int SessionNo = Integer.parseInt(split_url[split_url.length - 1].replace("SEARCH_SESSION", ""));

                    //SessionNoからSessionデータを取得
                    SessionInfo data = LibraryManager.getSessionDataAtSessionNo(getContext(), SessionNo);

                    Intent intent = new Intent(getContext(), SearchSubListExpandAnimeActivity.class);

                    // Intentにデータを渡す（Bundleを用います）
                    intent.putExtra("INTENT_SEARCH_TEXT", data.mSessionName);
                    intent.putExtra("INTENT_TITLE_TEXT", data.mSessionName);
                    intent.putExtra("INTENT_SEARCH_NO", SessionNo);
                    intent.putExtra("INTENT_SEARCH_TYPE", 11);
                    // The page index comes from setIntentData here, whereas SessionLink takes it
                    // from the link.
                    intent.putExtra("INTENT_START_PAGE_INDEX", mIndex);
                    intent.putExtra("INTENT_GLOBAL_DATA", true);//IntentDataがsubListmenuDataに入っているか確認
                    SocietyApplication app = (SocietyApplication) getContext().getApplicationContext();
                    app.pushData(mListAll);

                    // 検索結果一覧画面をアクティベートする
                    ((Activity) getContext()).startActivityForResult(intent, 0);
                    return  true;
                }
                return  false;
            } else if (url.matches(".*SHOW_DETAILIMAGE_KEY.*")) {
                // lastIndexOf uses the final occurrence, so for a URL ending
                // SHOW_DETAILIMAGE_KEYimg/a.png the extra passed on is img/a.png.
                int indexof = url.lastIndexOf("SHOW_DETAILIMAGE_KEY");
                String linkUrl = url.substring("SHOW_DETAILIMAGE_KEY".length() + indexof, url.length());
                Intent intent = new Intent(getContext(), DetailAbstructImage.class);
                intent.putExtra("URL", linkUrl);
                ((Activity)getContext()).startActivityForResult(intent, 0);
            } else if (url.matches(".*SessionLink.*")){
                String regex = "\\((.+?)\\)";
                List<String> listUrlTmp = new ArrayList<String>();
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(url);
                while (matcher.find()) {
                    listUrlTmp.add(matcher.group(1));
                }
                String strUrlTmp = listUrlTmp.get(0);

                try {
                    // The argument is percent-decoded as UTF-8 before splitting, so non-ASCII
                    // session names can be written encoded in the link.
                    String decodedResult = URLDecoder.decode(strUrlTmp, "UTF-8");
                    //Session名,Session番号,ページ番号
                    String[] arrSessionInfo = decodedResult.split(",");

                    // Fields are name, number and page index: for Name,5,2 the list opens at page
                    // 2 of session 5; missing trailing fields default to an empty name or 0, and a
                    // non-numeric field throws NumberFormatException.
                    String sessionName = arrSessionInfo.length > 0 ? arrSessionInfo[0] : "";
                    int sessionNo = arrSessionInfo.length > 1 ? Integer.parseInt(arrSessionInfo[1]) : 0;
                    int index = arrSessionInfo.length > 2 ? Integer.parseInt(arrSessionInfo[2]) : 0;

                    Intent intent = new Intent(getContext(), SearchSubListExpandAnimeActivity.class);

                    // Intentにデータを渡す（Bundleを用います）
                    intent.putExtra("INTENT_SEARCH_TEXT", sessionName);
                    intent.putExtra("INTENT_TITLE_TEXT", sessionName);
                    intent.putExtra("INTENT_SEARCH_NO", sessionNo);
                    intent.putExtra("INTENT_SEARCH_TYPE", 11);
                    intent.putExtra("INTENT_START_PAGE_INDEX", index);
                    intent.putExtra("INTENT_GLOBAL_DATA", true);//IntentDataがsubListmenuDataに入っているか確認
                    SocietyApplication app = (SocietyApplication) getContext().getApplicationContext();
                    app.pushData(mListAll);

                    // 検索結果一覧画面をアクティベートする
                    ((Activity) getContext()).startActivityForResult(intent, 0);
                    return true;
                } catch (UnsupportedEncodingException e) {
                    return true;
                }

            } else if (url.matches(".*SHOW_HOSTGREETING.*")){
                String regex = "\\((.+?)\\)";
                List<String> listUrlTmp = new ArrayList<String>();
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(url);
                while (matcher.find()) {
                    listUrlTmp.add(matcher.group(1));
                }
                String strUrlTmp = listUrlTmp.get(0);

                try {
                    String decodedResult = URLDecoder.decode(strUrlTmp, "UTF-8");
                    String[] arrGreetingInfo = decodedResult.split(",");

                    // The first field is an index into mListAll; an index outside the list throws
                    // IndexOutOfBoundsException, while a null or empty list opens nothing but
                    // still consumes the URL.
                    int i = arrGreetingInfo.length > 0 ? Integer.parseInt(arrGreetingInfo[0]) : 0;

                    if (mListAll != null && mListAll.size()>0) {
                        AbstractBasicData data = mListAll.get(i);
                        // 新しい画面を遷移する
                        Intent intent = new Intent(getContext(),HostGreetingActivity.class);
                        // Intentにデータを渡す（Bundleを用います）

                        intent.putExtra("INTENT_GLOBAL_DATA", true);//IntentDataがsubListmenuDataに入っているか確認
                        intent.putExtra("HOST GREETING", data.mHostGreeting);
                        intent.putExtra("HOST GREETINGTITLE", data.mHostGreetingTitle);

                        SocietyApplication app = (SocietyApplication)getContext().getApplicationContext();
                        // Only the selected record, not the whole list, is pushed to the
                        // application for the greeting screen.
                        app.pushData(data);
                        ((Activity) getContext()).startActivityForResult(intent, 0);
                    }
                } catch (UnsupportedEncodingException e) {

                }
                return true;
            } else if (url.matches(".*PDF_LINK.*")){
                // PDFをダウンロードする
                String regex = "\\((.+?)\\)";
                List<String> listUrlTmp = new ArrayList<String>();
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(url);
                while (matcher.find()) {
                    listUrlTmp.add(matcher.group(1));
                }
                String strUrlTmp = listUrlTmp.get(0);

                try {
                    String decodedResult = URLDecoder.decode(strUrlTmp, "UTF-8");
                    // The decoded address goes to downloadPdf, which either opens an already
                    // stored copy or starts a download.
                    downloadPdf(decodedResult);
                } catch (UnsupportedEncodingException e) {

                }
                return true;
            }
            // Reached by the branches that do not return themselves and by URLs no pattern
            // matched, so unknown links are swallowed rather than loaded.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // The page stays hidden while loading so only the spinner shows; onPageFinished
            // reverses both visibilities.
            view.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);

            if (mOnLoadListener != null) {
                mOnLoadListener.onPageStarted(view);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            view.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);

            // Likes and bookmarks are fetched again after every finished page, reloads included,
            // whenever setPerser supplied both listeners.
            if(mGetAbstractLikeLisner != null && mGetAbstractBookmarkRegLisner != null){
                FinishPage();
            }

            if (mOnLoadListener != null) {
                mOnLoadListener.onPageFinished(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Hides the spinner and, if hideProgress registered a layout, shows that layout over
            // the page.
            mProgressBar.setVisibility(View.INVISIBLE);
            if (mErrorRL != null) {
                mErrorRL.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Starts both lookups for the same mAbstractNo; results come back through the listeners stored
     * by setPerser, which onPageFinished checks before calling this.
     */
    public void FinishPage(){
        GetAbstractLikeParser.getData(mGetAbstractLikeLisner, getContext(), mAbstractNo);
        GetBookmarkRegisteredParser.getData(mGetAbstractBookmarkRegLisner, getContext(), mAbstractNo);
    }

    /**
     * Checks connectivity first, then maps the URL to a file in a hidden app-named folder on
     * external storage; an existing file is opened at once, otherwise DownloadTaskHttps fetches it
     * and the completion listener opens it. An empty address does nothing, and toasts in the
     * current language report no connection or a malformed URL.
     */
    public void downloadPdf(String strAbstractPdfUrl){
        String strErrorMessage = "";
        int lang = LanguageManager.getLanguage(getContext());

        if(DetailActivity.isConnected(getContext())) {
            if (strAbstractPdfUrl.length() > 0) {
                String strPdfPath =
                        Environment.getExternalStorageDirectory().getPath() + "/." + getContext().getString(R.string.app_name) + "/";
                URL url;
                try {
                    // A malformed address raises MalformedURLException, a subclass of IOException,
                    // which is why this catch handles it.
                    url = new URL(strAbstractPdfUrl);
                } catch (IOException e) {
                    if (lang == 0) {
                        strErrorMessage = (String) getContext().getString(R.string.NETWORK_ERR_URL);
                    } else {
                        strErrorMessage = (String) getContext().getString(R.string.NETWORK_ERR_URL_EN);
                    }

                    Toast.makeText(getContext(), strErrorMessage, Toast.LENGTH_SHORT).show();

                    return;
                }
                // The name is the last segment of the URL path, without any query string: a path
                // ending /files/a.pdf gives a.pdf in Japanese and en_a.pdf otherwise, so the two
                // languages' copies get different names.
                String[] pathElements = url.getPath().split("/");
                String fileName = pathElements[pathElements.length - 1];
                String strPdfFileName;
                if (lang == 0) {
                    strPdfFileName = strPdfPath + fileName;
                } else {
                    strPdfFileName = strPdfPath + "en_" + fileName;
                }

                File file = new File(strPdfPath);
                filePdfName = new File(strPdfFileName);
                // mkdirs creates any missing parent folders and has no effect when the folder
                // already exists.
                file.mkdirs();

                // A file already present under this name is opened directly, so each name is
                // downloaded at most once.
                if (!filePdfName.exists()) {

                    // PDFダウンロード部
                    mDownloadTask = new DownloadTaskHttps(strAbstractPdfUrl, strPdfFileName, getContext());

                    mDownloadTask.setOnProgressChangedEventListener(mProgressListener);
                    mDownloadTask.setOnErrorEventListener(mErrorListener);

                    // The outcome is handled by mProgressListener or mErrorListener, not here.
                    mDownloadTask.execute();

                } else {
                    intendPdfFile(filePdfName);
                }


            }
        } else {
            if (lang == 0) {
                strErrorMessage = (String) getContext().getString(R.string.NETWORK_ERR);
            } else {
                strErrorMessage = (String) getContext().getString(R.string.NETWORK_ERR_EN);
            }

            Toast.makeText(getContext(), strErrorMessage, Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Detaching both listeners and dropping the task lets a later downloadPdf start a fresh task;
     * the error code itself is not shown to the user.
     */
    DownloadTaskHttps.OnErrorEventListener mErrorListener = new DownloadTaskHttps.OnErrorEventListener() {
        @Override
        public void onError(int errorCode) {

            mDownloadTask.setOnErrorEventListener(null);
            mDownloadTask.setOnProgressChangedEventListener(null);
            mDownloadTask = null;
        }
    };


    DownloadTaskHttps.OnProgressChangedEventListener mProgressListener = new DownloadTaskHttps.OnProgressChangedEventListener() {
        @Override
        public void onProgressChanged(double progress) {
            // Progress is only handled when an activity was set; without one each update shows a
            // toast.
            if (mActivity == null) {
                Toast.makeText(getContext(), "Activity Error", Toast.LENGTH_SHORT).show();
                return;
            }

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onCompleted() {
            // Without an activity the completed file is not opened and the task reference is not
            // cleared.
            if (mActivity == null) {
                Toast.makeText(getContext(), "Activity Error", Toast.LENGTH_SHORT).show();
                return;
            }

            // The file is opened on the UI thread, and only if the download actually created it.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(filePdfName.exists()) {
                        intendPdfFile(filePdfName);
                    }
                 }
            });

            // This cleanup runs right after posting, so it can happen before the posted runnable
            // opens the file.
            mDownloadTask.setOnErrorEventListener(null);
            mDownloadTask.setOnProgressChangedEventListener(null);
            mDownloadTask = null;
        }
    };

    /**
     * Passes only the file name, including any en_ prefix, to PdfManager.showPdf; any exception it
     * throws is turned into the IntentMap.NoPDF handling.
     */
    private void intendPdfFile(File filePdf){
        if (mActivity == null) {
            Toast.makeText(getContext(), "Activity Error", Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            // 入力したPdfファイルを開く
            PdfManager.showPdf(getContext(), mActivity,filePdf.getName());
        }catch (Exception e){
            IntentMap.NoPDF(getContext(),mActivity);
        }
    }
}
