/*
 * Shows the third chairman's greeting, taking index 2 from the per-chairman name, profile and text
 * lists. The language setting decides the layout, the database manager, the title resource and
 * whether image names carry an en_ prefix. onCreate fills two text views from the first
 * AppSettingInfo row. It merges the body into the greeting.html asset template for a WebView, then
 * loads greeting_picture3 from the databases directory. onStart records the screen name, rebuilds
 * the tab bar and sends an analytics view.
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

public class GreetingChairman_3 extends Activity{

	/**
	 * Static label; onStart sets TopActivity.mActivetiyName rather than this field.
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

		// Language 0 is Japanese; any other value takes the English layout, DatabaseManagerEn and
		// the GREETING_2ND_TITLEBAR_EN title. Both branches use the same databases directory path
		// for the pictures.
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
		// Index 2 needs at least three entries in each list and at least one AppSettingInfo row;
		// GreetingChairman_Select opens this page from its third button, which it shows only when
		// three or more button titles exist.
		greetingTitle.setText(appSetInfo.get(0).mPresidentCnvNames.get(2));

		// 会長プロフィール設定
		TextView greetingName = (TextView)findViewById(R.id.TextViewAffiliation_1);
		greetingName.setText(appSetInfo.get(0).mPresidentProfiles.get(2));

		// ご挨拶本文設定
		WebView greetingText = (WebView)findViewById(R.id.TextViewMassage_1);
		String gText = appSetInfo.get(0).mGreetingTexts.get(2);


		// グリーティングHTML取得
		GreetingHTML html = new GreetingHTML(this, appSetInfo.get(0));
		// ベースとなるHTML取得
		String strHTML = "";
		// A read failure is only printed, leaving strHTML empty and the page blank.
		try {
			strHTML = html.getAssetsHTMLString("webview/greeting.html", "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 改行コード変換
		gText = gText.replaceAll("\\n", "<br/>");

		// 本文、文字サイズ設定
		String replaceStr = strHTML.replaceAll("<GREETING_TEXT>", gText);
		// After the body goes into <GREETING_TEXT> with newlines as <br/>, the ##fontsize## marker
		// is set to a fixed 14.
		replaceStr = replaceStr.replaceAll("##fontsize##", "14");

		// WebView読み込み
		greetingText.clearCache(true);
		// Assets under webview/ become the base for relative links in the page.
		greetingText.loadDataWithBaseURL("file:///android_asset/webview/", replaceStr, "text/html", "utf-8", null);

		// 画像読み込み
		File file_img = null;

		// High-density screens (240 dpi and up) prefer greeting_picture3___2x.png and fall back to
		// greeting_picture3.png; others load the plain file directly. Example: a 160 dpi Japanese
		// device uses greeting_picture3.png even if a 2x file exists.
		if(getApplicationContext().getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_HIGH ){
			// 2x
			if(lang == 0){
				file_img = new File(file_path+"/greeting_picture3___2x.png");
				if(!file_img.exists()){
					file_img = new File(file_path+"/greeting_picture3.png");
				}
			}else{
				file_img = new File(file_path+"/en_greeting_picture3___2x.png");
				if(!file_img.exists()){
					file_img = new File(file_path+"/en_greeting_picture3.png");
				}
			}
		}else{
			if(lang == 0){
				file_img = new File(file_path+"/greeting_picture3.png");
			}else{
				file_img = new File(file_path+"/en_greeting_picture3.png");
			}
		}

		// 画像読み込み
		ImageView greetingPicture = (ImageView)findViewById(R.id.ImageViewPresident_1);
		FileInputStream imageFis = null;
		try {
			// The stream stays null when the file is missing; the exists check below keeps it from
			// being decoded.
			imageFis = new FileInputStream(file_img);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// With no picture file, the view is set to GONE so its frame takes no space.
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

		// The helper is created on every onStart.
		mTabBarHelper = new TabBarHelper(this);

    	// This event shares its name with the other chairman pages.
    	AnalyticsManager.sendView("Greeting Chairman View", this);
	}

};
