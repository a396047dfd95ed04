/*
 * Shows one notice in a WebView, using the title, publish date, sender and body passed in the
 * launching Intent. onCreate formats the date for the current language and picks the layout. It
 * then fills an HTML template from assets through InformationHTML and swaps placeholders and
 * superscript entities in the returned string before loading it. onStart records the screen name
 * and sends an analytics view each time the screen becomes visible.
 */
package jp.co.draderel.joskas2019;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.regex.Matcher;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.database.InformationData;
import jp.co.telvivio.endoscopic.society.logic.InformationHTML;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;
import jp.co.telvivio.endoscopic.society.ui.InformationWebViewLayout;

/**
 * お知らせ詳細画面.
 */
public class DetailInfromationActivity extends DOLActivity {

	/**
	 * Extra keys read in onCreate; the publish date is parsed by fixed offsets, so it needs at
	 * least 16 characters.
	 */
	public static final String INTENT_INFO_TITLE			= "INTENT_INFO_TITLE";
	public static final String INTENT_INFO_PUBLICDATE		= "INTENT_INFO_PUBLICDATE";
	public static final String INTENT_INFO_SENDERNAME		= "INTENT_INFO_SENDERNAME";
	public static final String INTENT_INFO_INFOMATION		= "INTENT_INFO_INFOMATION";

    /**
     * Language index from LanguageManager; 0 selects the Japanese layout and strings, any other
     * value the English ones.
     */
    int lang;

	private TabBarHelper mTabBarHelper = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        lang = LanguageManager.getLanguage(getBaseContext());

        String title = intent.getStringExtra(INTENT_INFO_TITLE);

        String date = intent.getStringExtra(INTENT_INFO_PUBLICDATE);
        StringBuilder DateStrBuil = new StringBuilder();


        // Fixed offsets take characters 0–9 as the date, 0–3 as the year and 11–15 as the time; a
        // shorter string throws StringIndexOutOfBoundsException.
        String detail_date_tmp = date.substring(0, 10);
        String detail_time_tmp = date.substring(11, 16);
        String detail_Cal_tmp = date.substring(0, 4);

        // 時間の最初の0が処理されないための処理
        if( date.substring(11, 12).equals("0") ){
            // Drops a leading zero from the hour: a time part of "09:30" has "0" at character 11,
            // so it becomes "9:30", while "14:05" keeps all five characters.
            detail_time_tmp = date.substring(12, 16);
        } else {
            detail_time_tmp = date.substring(11, 16);
        }

        String senderTitle="";
        String publicDate;
        // The Japanese form is the converted calendar string, a space and the time; the English
        // form adds a comma and the four-digit year, giving for example "<converted title>, 2019
        // 9:30".
        if(lang==0){
            detail_date_tmp = StringConverter.convertClenderString(getBaseContext(), date);
            DateStrBuil.append(detail_date_tmp+" "+ detail_time_tmp);
            senderTitle = getString(R.string.SENDER_TITLE);

        }else{
            detail_date_tmp = StringConverter.convertClenderTitle_En(getBaseContext(), date);
            DateStrBuil.append(detail_date_tmp+", "+ detail_Cal_tmp+" "+detail_time_tmp);
            senderTitle = getString(R.string.SENDER_TITLE_EN);
        }

        publicDate = DateStrBuil.toString();


        String sender = intent.getStringExtra(INTENT_INFO_SENDERNAME);

        String information = intent.getStringExtra(INTENT_INFO_INFOMATION);

        if(lang==0){
            setContentView(R.layout.detail_info);
        }else{
            setContentView(R.layout.detail_info_en);
        }


        // All WebView work runs only when the layout holds this view; otherwise only the layout
        // and tab bar are set up.
        InformationWebViewLayout webViewLayout = (InformationWebViewLayout) findViewById(R.id.informationWebview);
        if (webViewLayout != null) {

            WebView webView = webViewLayout.getWebView();

            //ズーム制御
            WebSettings ws = webView.getSettings();
            if (ws != null) {
                ws.setBuiltInZoomControls(false);
                // JavaScript is enabled for the template page loaded below.
                ws.setJavaScriptEnabled(true);
            }

            //ヘッダーテキスト設定
            InformationData data = new InformationData();
            data.cInformationTitle = title;
            data.cPublicDate = publicDate;
            data.cSenderName = sender;
            data.cInformation = information;

            //インフォメーション用のテンプレートHTMLをロード&データを設定
            InformationHTML informationHTML = new InformationHTML(this, data);
            // The template is read from the assets path and bound to the data; every replacement
            // below acts on the returned string.
            String strHTML = informationHTML.parse("webview/information.htm","UTF-8");

            // Each numeric character reference is replaced with a small superscript tag holding
            // the plain digit given in the replacement text.
            strHTML = strHTML.replaceAll("&#185;", "<SMALL><SUP>1</SUP></SMALL>");
            strHTML = strHTML.replaceAll("&#178;", "<SMALL><SUP>2</SUP></SMALL>");
            strHTML = strHTML.replaceAll("&#179;", "<SMALL><SUP>3</SUP></SMALL>");
            strHTML = strHTML.replaceAll("&#8308;", "<SMALL><SUP>4</SUP></SMALL>");
            strHTML = strHTML.replaceAll("&#8309;", "<SMALL><SUP>5</SUP></SMALL>");
            strHTML = strHTML.replaceAll("&#8310;", "<SMALL><SUP>6</SUP></SMALL>");
            strHTML = strHTML.replaceAll("&#8311;", "<SMALL><SUP>7</SUP></SMALL>");
            strHTML = strHTML.replaceAll("&#8312;", "<SMALL><SUP>8</SUP></SMALL>");
            strHTML = strHTML.replaceAll("&#8313;", "<SMALL><SUP>9</SUP></SMALL>");
            strHTML = strHTML.replaceAll("&#8304;", "<SMALL><SUP>0</SUP></SMALL>");

            // In a replaceAll replacement, "$" starts a group reference and "\" escapes, so both
            // are hidden behind marker text before the body is inserted and restored afterwards.
            information = information.replaceAll("\\$", "###DOLL###");
            information = information.replaceAll("\\\\", "####YEN####");

            // Title and sender go through Matcher.quoteReplacement, so any "$" or "\" in them is
            // inserted literally.
            strHTML = strHTML.replaceAll("#INFORMATIONTITLE#",Matcher.quoteReplacement(title));

            strHTML = strHTML.replaceAll("#PUBLICDATE#",publicDate);

            strHTML = strHTML.replaceAll("#SENDERTITLE#",senderTitle);

            strHTML = strHTML.replaceAll("#SENDERNAME#", Matcher.quoteReplacement(sender));

            strHTML = strHTML.replaceAll("#INFORMATION#",information);
            // The replacement "\\$" yields a literal "$" and "\\\\" a single backslash, restoring
            // the characters hidden before the body was inserted.
            strHTML = strHTML.replaceAll("###DOLL###", "\\$");
            strHTML = strHTML.replaceAll("####YEN####", "\\\\");

            // The cache is cleared before loading; the base URL makes relative references in the
            // HTML resolve to the webview asset folder.
            webView.clearCache(true);
            webView.loadDataWithBaseURL("file:///android_asset/webview/", strHTML, "text/html", "utf-8", null);
        }

        mTabBarHelper = new TabBarHelper(this);
    }

    /**
     * (非 Javadoc)
     * @see jp.co.telvivio.android.customui.DOLActivity#onStart()
     */
    @Override
    public void onStart() {
        // Runs on every start, so the shared screen name and the analytics view are sent again
        // when the user returns to this screen.
        super.onStart();

        //GA用にアクティビティの名前を保存する。お気に入りアクティビティ用に変数を更新する
        TopActivity.mActivetiyName = "Information Detail";
        mTabBarHelper = new TabBarHelper(this);

        // グーグル解析ユーザー情報
        AnalyticsManager.sendView("Information Detail View", this);

    }
}
