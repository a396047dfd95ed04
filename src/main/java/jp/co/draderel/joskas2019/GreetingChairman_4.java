/*
 * Shows the fourth chairman's greeting, the last of the pages GreetingChairman_Select can open. It
 * reads index 3 from each per-chairman list in the first AppSettingInfo row. The language setting
 * picks the Japanese or English layout, database manager, title and picture names. The title and
 * profile go into text views. The body text, with newlines turned into <br/>, replaces
 * <GREETING_TEXT> in the greeting.html asset, which a WebView then shows at font size 14. A
 * picture from the databases directory fills the image view, or the view is hidden if none exists.
 * onStart records the screen name, rebuilds the tab bar and logs an analytics view.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.database.AppSettingInfo;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.logic.GreetingHTML;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

public class GreetingChairman_4 extends Activity{

	/**
	 * Static label; onStart writes the same string to TopActivity.mActivetiyName instead.
	 */
	public static String mActivetiyName = "GreetingAct";

	/** タブバーヘルパ */
	private TabBarHelper mTabBarHelper = null;

	 /** オーバーライド */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 言語設定取得
        int lang = LanguageManager.getLanguage(getBaseContext());
        ArrayList<AppSettingInfo> appSetInfo;
        String file_path;

        // Language 0 means Japanese; any other value means English, with DatabaseManagerEn and the
        // _en layout. The picture directory path is identical in both branches.
        if(lang == 0){
            // レイアウトセット
            setContentView(R.layout.greetingchairman_1);
            // データベースマネージャ設定
            DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
            appSetInfo = dbManager.selectAppSettingInfoData();
            file_path = "/data/data/" + getApplicationContext().getPackageName() + "/databases/";

            setTitle(getString(R.string.GREETING_2ND_TITLEBAR));
        }else{
            // レイアウトセット
            setContentView(R.layout.greetingchairman_en);
            // データベースマネージャ設定
            DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
            appSetInfo = dbManager.selectAppSettingInfoData();
            file_path = "/data/data/" + getApplicationContext().getPackageName() + "/databases/";

            setTitle(getString(R.string.GREETING_2ND_TITLEBAR_EN));
        }

        // タイトル設定
        TextView greetingTitle = (TextView)findViewById(R.id.textView_greetingtitle);
        // Index 3 requires each list to hold at least four entries and appSetInfo at least one
        // row; the select screen shows its fourth button only when four or more button titles
        // exist.
        greetingTitle.setText(appSetInfo.get(0).mPresidentCnvNames.get(3));

        // 会長プロフィール設定
        TextView greetingName = (TextView)findViewById(R.id.TextViewAffiliation_1);
        greetingName.setText(appSetInfo.get(0).mPresidentProfiles.get(3));


        // ご挨拶本文設定
        WebView greetingText = (WebView)findViewById(R.id.TextViewMassage_1);
        // Newlines in this text are turned into <br/> before it is put into the template.
        String gText = appSetInfo.get(0).mGreetingTexts.get(3);

        // グリーティングHTML取得
        GreetingHTML html = new GreetingHTML(this, appSetInfo.get(0));
        // ベースとなるHTML取得
        String strHTML = "";
        // On IOException only the stack trace is printed, so strHTML stays empty and the WebView
        // shows nothing.
        try {
            strHTML = html.getAssetsHTMLString("webview/greeting.html", "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 改行コード変換
        gText = gText.replaceAll("\\n", "<br/>");

        // 本文、文字サイズ設定
        String replaceStr = strHTML.replaceAll("<GREETING_TEXT>", gText);
        // The size marker is filled with a fixed 14 for every language and screen density.
        replaceStr = replaceStr.replaceAll("##fontsize##", "14");

        // WebView読み込み
        greetingText.clearCache(true);
        // The cache is cleared first; the base URL lets relative paths in the template load from
        // the webview assets folder.
        greetingText.loadDataWithBaseURL("file:///android_asset/webview/", replaceStr, "text/html", "utf-8", null);

        // 画像読み込み
        File file_img = null;

        // Screens at or above DENSITY_HIGH try greeting_picture4___2x.png (en_ prefixed in
        // English), then fall back to the plain name; lower densities take the plain name only.
        // Example: a 480 dpi Japanese device without the 2x file falls back to
        // greeting_picture4.png.
        if(getApplicationContext().getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_HIGH ){
            // 2x
            if(lang == 0){
                file_img = new File(file_path+"/greeting_picture4___2x.png");
                if(!file_img.exists()){
                    file_img = new File(file_path+"/greeting_picture4.png");
                }
            }else{
                file_img = new File(file_path+"/en_greeting_picture4___2x.png");
                if(!file_img.exists()){
                    file_img = new File(file_path+"/en_greeting_picture4.png");
                }
            }
        }else{
            if(lang == 0){
                file_img = new File(file_path+"/greeting_picture4.png");
            }else{
                file_img = new File(file_path+"/en_greeting_picture4.png");
            }
        }

        // 画像読み込み
        ImageView greetingPicture = (ImageView)findViewById(R.id.ImageViewPresident_1);
        FileInputStream imageFis = null;
        try {
            // If the file is missing, the exception is printed and imageFis remains null.
            imageFis = new FileInputStream(file_img);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Decoding runs only when the file exists, so a null stream is never decoded; otherwise
        // the image view and its frame are hidden with GONE.
        if(file_img.exists()){
            Bitmap bm = BitmapFactory.decodeStream(imageFis);
            greetingPicture.setImageBitmap(bm);
        }else{
            // 画像が無い場合は枠も含めて非表示
            greetingPicture.setVisibility(View.GONE);
        }

    }

    /**
     * @see android.app.Activity#onStart()
     */
    @Override
    public void onStart() {

        // スーパークラスのonStartを呼び出す。
        super.onStart();

        // アクティビティ名設定
        TopActivity.mActivetiyName = "GreetingAct";


        // Built anew on every onStart, replacing any earlier helper.
        mTabBarHelper = new TabBarHelper(this);

    	// The view name matches the other chairman pages.
    	AnalyticsManager.sendView("Greeting Chairman View", this);
    }

};
