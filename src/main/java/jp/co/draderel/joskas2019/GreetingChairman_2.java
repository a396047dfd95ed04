/*
 * Shows the second chairman's greeting, using index 1 of each per-chairman list, in Japanese or
 * English. onCreate picks the layout, database manager and image file names from the language
 * setting. It then reads the first AppSettingInfo row and fills the title and profile views. The
 * greeting text is merged into the greeting.html asset template and loaded into a WebView. Last,
 * it decodes a picture from the app's databases directory, preferring a 2x file on dense screens.
 * onStart records the screen name on TopActivity, builds the tab bar and sends an analytics view.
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

public class GreetingChairman_2 extends Activity{

	/**
	 * Static label for this screen; onStart writes the same string to TopActivity.mActivetiyName
	 * and does not read this field.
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

		// Language 0 selects the Japanese layout and DatabaseManager; any other value selects the
		// English layout and DatabaseManagerEn. Both branches build the same databases directory
		// path, which later holds the picture files.
		if(lang == 0){
			// レイアウトセット
			setContentView(R.layout.greetingchairman_1);
			// データベースマネージャ設定
			DatabaseManager dbManager = ((SocietyApplication) getApplication()).getDatabaseManager();
			appSetInfo = dbManager.selectAppSettingInfoData();
			file_path = "/data/data/" + getApplicationContext().getPackageName() + "/databases/";

			// タイトル設定
			setTitle(getString(R.string.GREETING_2ND_TITLEBAR));
		}else{
			// レイアウトセット
			setContentView(R.layout.greetingchairman_en);
			// データベースマネージャ設定
			DatabaseManagerEn dbManager = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
			appSetInfo = dbManager.selectAppSettingInfoData();
			file_path = "/data/data/" + getApplicationContext().getPackageName() + "/databases/";

			setTitle(getString(R.string.GREETING_1ST_TITLEBAR_EN));
		}

		// タイトル設定
		TextView greetingTitle = (TextView)findViewById(R.id.textView_greetingtitle);
		// Index 1 selects the second chairman in every list; GreetingChairman_3 and _4 use 2 and
		// 3. appSetInfo must hold at least one row and each list at least two entries, or get
		// throws IndexOutOfBoundsException.
		greetingTitle.setText(appSetInfo.get(0).mPresidentCnvNames.get(1));

		// 会長プロフィール設定
		TextView greetingName = (TextView)findViewById(R.id.TextViewAffiliation_1);
		greetingName.setText(appSetInfo.get(0).mPresidentProfiles.get(1));

		// ご挨拶本文設定
		WebView greetingText = (WebView)findViewById(R.id.TextViewMassage_1);
		// gText is later rewritten so each newline becomes <br/>, because HTML would otherwise
		// fold the text's line breaks into spaces.
		String gText = appSetInfo.get(0).mGreetingTexts.get(1);

		// グリーティングHTML取得
		GreetingHTML html = new GreetingHTML(this, appSetInfo.get(0));
		// ベースとなるHTML取得
		String strHTML = "";
		// If the template cannot be read, the trace is printed and strHTML stays empty, so the
		// WebView shows a blank page.
		try {
			strHTML = html.getAssetsHTMLString("webview/greeting.html", "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 改行コード変換
		gText = gText.replaceAll("\\n", "<br/>");

		// 本文、文字サイズ設定
		String replaceStr = strHTML.replaceAll("<GREETING_TEXT>", gText);
		// The template carries two markers: <GREETING_TEXT> for the body and ##fontsize## for a
		// size fixed here at 14.
		replaceStr = replaceStr.replaceAll("##fontsize##", "14");

		// WebView読み込み
		greetingText.clearCache(true);
		// The base URL makes relative paths in the template resolve inside the assets webview
		// folder; clearCache(true) also drops disk-cached files first.
		greetingText.loadDataWithBaseURL("file:///android_asset/webview/", replaceStr, "text/html", "utf-8", null);

		// 画像読み込み
		File file_img ;

		// At DENSITY_HIGH (240 dpi) or above, the ___2x file is tried first, with the plain file
		// as fallback; lower densities use only the plain file. English names carry an en_ prefix.
		// Example: a 320 dpi English device with only en_greeting_picture2.png present gets that
		// file.
		if(getApplicationContext().getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_HIGH ){
			// 2x
			if(lang == 0){
				file_img = new File(file_path+"/greeting_picture2___2x.png");
				if(!file_img.exists()){
					file_img = new File(file_path+"/greeting_picture2.png");
				}
			}else{
				file_img = new File(file_path+"/en_greeting_picture2___2x.png");
				if(!file_img.exists()){
					file_img = new File(file_path+"/en_greeting_picture2.png");
				}
			}
		}else{
			if(lang == 0){
				file_img = new File(file_path+"/greeting_picture2.png");
			}else{
				file_img = new File(file_path+"/en_greeting_picture2.png");
			}
		}

		// 画像読み込み
		ImageView greetingPicture = (ImageView)findViewById(R.id.ImageViewPresident_1);
		// A missing file makes the constructor throw FileNotFoundException; the trace is printed
		// and imageFis stays null.
		FileInputStream imageFis = null;
		try {
			imageFis = new FileInputStream(file_img);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// The exists check keeps a null stream from being decoded and hides the whole frame when
		// no picture exists.
		if(file_img.exists()){
			// decodeStream returns null for bytes it cannot decode, which leaves the view empty.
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

		// A new TabBarHelper is built on every onStart, replacing the earlier one.
		mTabBarHelper = new TabBarHelper(this);

		// All chairman pages send this same view name.
		AnalyticsManager.sendView("Greeting Chairman View", this);

	}

};
