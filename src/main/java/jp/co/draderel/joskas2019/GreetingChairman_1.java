/*
 * Shows the greeting page: a name, a profile, a message text and a photo, all taken from the first
 * app-setting record. onCreate picks the layout, database and title by language and fills the
 * message into an HTML template from assets. It then chooses a photo file from the app's databases
 * folder by screen density, language and how many names the record has. onStart records the screen
 * name and sends an analytics view.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import jp.co.telvivio.endoscopic.society.logic.GreetingHTML;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

/**
 * ご挨拶．
 */
public class GreetingChairman_1 extends Activity {

    public static String mActivetiyName = "GreetingAct";
	private TabBarHelper mTabBarHelper = null;

	/* (非 Javadoc)
	 * @see android.app.Activity
	 */   	
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        //ご挨拶画面が起動されたので、アプリ終了フラグをOFF
        SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", MODE_PRIVATE);
        // ACTIVITY_END is set to false and saved with commit, which writes synchronously before
        // the rest of the screen is built.
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("ACTIVITY_END", false);
        editor.commit();

        

		DatabaseManager databaseManager = null;
		ArrayList<AppSettingInfo> appSetInfo = new ArrayList<AppSettingInfo>();
		int lang = LanguageManager.getLanguage(this.getBaseContext());

        String setting_path = null;
        // Language 0 reads from getDatabaseManager and any other value from getDatabaseManagerEn;
        // both branches build the same folder path for the pictures.
        if (lang == 0) {
            // レイアウト設定
            setContentView(R.layout.greetingchairman_1);

            //	データベースマネージャ接続
            SocietyApplication AppData = (SocietyApplication) getApplication();
            databaseManager = AppData.getDatabaseManager();

            //	初期データ取得
            appSetInfo = databaseManager.selectAppSettingInfoData();

            // The folder is built from the package name, and the picture files are looked up
            // directly inside it.
            setting_path="/data/data/"+
                    getApplicationContext().getPackageName()+
                    "/databases/";



            // 外枠のタイトル設定
            setTitle(getString(R.string.GREETING_1ST_TITLEBAR));
        } else {
            // レイアウト設定
            setContentView(R.layout.greetingchairman_en);

            //	データベースマネージャ接続
            SocietyApplication AppData = (SocietyApplication) getApplication();

            //	初期データ取得
            appSetInfo = AppData.getDatabaseManagerEn().selectAppSettingInfoData();

            setting_path="/data/data/"+
                    getApplicationContext().getPackageName()+
                    "/databases/";


            // 外枠のタイトル設定
            setTitle(getString(R.string.GREETING_1ST_TITLEBAR_EN));
        }

        TextView greetingTitle = (TextView)findViewById(R.id.textView_greetingtitle);
        // get(0) needs at least one settings row, and that row needs at least one name, profile
        // and greeting text, otherwise an IndexOutOfBoundsException is thrown.
        greetingTitle.setText(appSetInfo.get(0).mPresidentCnvNames.get(0));

		// 所属
		TextView greetingName = (TextView) findViewById(R.id.TextViewAffiliation_1);
		greetingName.setText(appSetInfo.get(0).mPresidentProfiles.get(0));

		WebView greetingText = (WebView)findViewById(R.id.TextViewMassage_1);


        String gText = appSetInfo.get(0).mGreetingTexts.get(0);

        String strHTML="";
        GreetingHTML greetingHTML = new GreetingHTML(this, appSetInfo.get(0));

        // If the asset cannot be read, the error is printed and strHTML stays empty, so the
        // replacements below match nothing and an empty page is loaded.
        try {
            strHTML = greetingHTML.getAssetsHTMLString("webview/greeting.html", "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The regex "\n" matches each newline character, so "Hello\nAll" becomes "Hello<br/>All"
        // and the line breaks show in HTML.
        gText = gText.replaceAll("\\n","<br/>");

        strHTML = strHTML.replaceAll("<GREETING_TEXT>",gText);
        // The template's font size placeholder is fixed at 14.
        strHTML = strHTML.replaceAll("##fontsize##", "14");

        greetingText.clearCache(true);
        greetingText.loadDataWithBaseURL("file:///android_asset/webview/", strHTML, "text/html", "utf-8", null);

        //会長の画像ファイルを決定する
        File file_img;

        // 画像のロード
        if(getApplicationContext().getResources().getDisplayMetrics().densityDpi >= 240) {
            // At 240 dpi or more, a file with the "___2x" suffix is tried first, falling back to
            // the plain name when it is missing; below 240 dpi only the plain name is used. More
            // than one name selects the files with "1" after "picture". Example: language 0, two
            // names and 320 dpi give greeting_picture1___2x.png if present, otherwise
            // greeting_picture1.png.
            if (lang == 0) {
                if(appSetInfo.get(0).mPresidentCnvNames.size() > 1){

                    file_img = new File(setting_path+"/"+"greeting_picture1___2x.png");
                    if(!file_img.exists()){
                        file_img = new File(setting_path+"/"+"greeting_picture1.png");
                    }

                }else{
                    file_img = new File(setting_path+"/"+"greeting_picture___2x.png");
                    if(!file_img.exists()){
                        file_img = new File(setting_path+"/"+"greeting_picture.png");
                    }
                }
            }else{
                // Non-zero languages use the same choice with an "en_" prefix on each file name.
                if(appSetInfo.get(0).mPresidentCnvNames.size() > 1){

                    file_img = new File(setting_path+"/"+"en_greeting_picture1___2x.png");
                    if(!file_img.exists()){
                        file_img = new File(setting_path+"/"+"en_greeting_picture1.png");
                    }

                }else{
                    file_img = new File(setting_path+"/"+"en_greeting_picture___2x.png");
                    if(!file_img.exists()){
                        file_img = new File(setting_path+"/"+"en_greeting_picture.png");
                    }
                }
            }
        }else{
            if (lang == 0) {
                if(appSetInfo.get(0).mPresidentCnvNames.size() > 1){
                    file_img = new File(setting_path+"/"+"greeting_picture1.png");
                }else{
                    file_img = new File(setting_path+"/"+"greeting_picture.png");
                }
            }else{
                if(appSetInfo.get(0).mPresidentCnvNames.size() > 1){
                    file_img = new File(setting_path+"/"+"en_greeting_picture1.png");
                }else{
                    file_img = new File(setting_path+"/"+"en_greeting_picture.png");
                }
            }
        }
        ImageView greetingPicture = (ImageView) findViewById(R.id.ImageViewPresident_1);
		// If the chosen file is missing, the exception is printed and imageFis stays null; the
		// exists check below then hides the picture instead of decoding it.
		FileInputStream imageFis = null;
		try {
			imageFis = new FileInputStream(file_img);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
        if(file_img.exists()){
            Bitmap bm = BitmapFactory.decodeStream(imageFis);
            greetingPicture.setImageBitmap(bm);
        }else{
		// 画像非表示
		greetingPicture.setVisibility(View.GONE);
        }
    }


    
	/**
	 * (非 Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	public void onStart() {

        // Runs on every start, so the screen name, the tab bar and the analytics view are set
        // again when the user returns here.
        super.onStart();

        //GA用にアクティビティの名前を保存する
        TopActivity.mActivetiyName = "GreetingAct";
		mTabBarHelper = new TabBarHelper(this);
		
		AnalyticsManager.sendView("Greeting Chairman View", this);
	}


}
