/*
 * Shows one or more locally stored images in a web view, together with a tappable banner and an
 * optional map button. onCreate reads the title, file name, type and audience flag from the
 * launching intent and picks the Japanese or English layout through LanguageManager. It calls
 * FileWebView only for the file type. FileWebView fills an HTML template from assets with an img
 * tag for each image whose name matches the file name, then wires the map button to
 * PosterActivity. The banner comes from a comma-separated text file that names the image and the
 * link it opens.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.MethodOverApiLevelX;
import jp.co.telvivio.endoscopic.society.logic.GetReadFileText;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.ui.WebViewLayout;

public class AudienceActivity extends Activity {
	Handler handler = new Handler();

	public static final String INTENT_URL = "INTENT_URL";
	public static final String INTENT_ISAUDIENCE = "INTENT_ISAUDIENCE";

	public static final int kTypeFile = 0;
	public static final int kTypeWeb= 1;
	public static final String INTENT_FILE_NAME = "FILE_NAME";
	public static final String INTENT_TITLE = "INTENT_TITLE";
	public static final String INTENT_TYPE = "INTENT_TYPE";

	private TabBarHelper mTabBarHelper = null;		// タブバーのロジッククラス

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ローカルストレージに保存されたデータを読みだして表示する

		Intent intent = getIntent();
		intent.getStringExtra(INTENT_URL);
		String FileName = intent.getStringExtra(INTENT_FILE_NAME);
		String Title = intent.getStringExtra(INTENT_TITLE);
		// Defaults to kTypeFile, so a caller that omits INTENT_TYPE still gets the images loaded.
		int typeInt = intent.getIntExtra(INTENT_TYPE, kTypeFile);
		int intAudience = intent.getIntExtra(INTENT_ISAUDIENCE, 0);

		if(LanguageManager.getLanguage(getApplicationContext()) == 0) {	// 日本語
			setTheme(android.R.style.Theme_Black_NoTitleBar);
			setContentView(R.layout.hospitality);
			setTitle(getString(R.string.TITLE_MAP));
			TextView tvTitleBar = (TextView)findViewById(R.id.title_bar);
			tvTitleBar.setText(Title);
		} else {
			// 英語
			setTheme(android.R.style.Theme_Black_NoTitleBar);
			setContentView(R.layout.hospitality_en);
			setTitle(getString(R.string.TITLE_MAP_EN));
			TextView tvTitleBar = (TextView)findViewById(R.id.title_bar);
			tvTitleBar.setText(Title);
		}

		///// Mapボタンだったらプロパティに応じて表示にする
		if (intAudience == 1) {
			Button button1 = (Button) findViewById(R.id.btnMap);
			button1.setVisibility(View.VISIBLE);
		}
		/// タイプが画像だったら画像の表示
		if (typeInt == kTypeFile) {
			FileWebView(FileName);
		}

		// バナー
		String strTextBanner = null;
		if(LanguageManager.getLanguage(this) == 0) {
			strTextBanner = "banner2.txt";
		}
		else {
			strTextBanner = "en_banner2.txt";
		}

		if(GetReadFileText.isFileExists(strTextBanner, getApplicationContext())) {
			ImageView bannar = (ImageView)findViewById(R.id.imageView_footer);
			
			String strBannar = GetReadFileText.getFileText(strTextBanner, getApplicationContext());
			
			// The banner text has the form "image,url": element 0 is the image file name and
			// element 1 is the link opened on tap.
			String[] strArrBannar = strBannar.split(",");
			// Prefers a high-density variant: every "." in the name is replaced with "___2x.", so
			// "banner.png" becomes "banner___2x.png", and that name is used when such a file
			// exists in the databases folder.
			File chFileHighDpi = new File("/data/data/" + getApplicationContext().getPackageName() + "/databases/" + strArrBannar[0].replaceAll("\\.", "___2x\\."));
			if(chFileHighDpi.exists()) {
				strArrBannar[0] = strArrBannar[0].replaceAll("\\.", "___2x\\.");
			}
			
			File fileImage = null;
			if(LanguageManager.getLanguage(this) == 0) {
				fileImage = new File("/data/data/" + getApplicationContext().getPackageName() + "/databases/" + strArrBannar[0]);
			}
			else {
				// English banners carry an "en_" prefix in front of the chosen, possibly
				// high-density, file name.
				fileImage = new File("/data/data/" + getApplicationContext().getPackageName() + "/databases/en_" + strArrBannar[0]);
			}
			
			FileInputStream imageFis = null;
			try {
				imageFis = new FileInputStream(fileImage);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			Bitmap bm = BitmapFactory.decodeStream(imageFis);
			
			bannar.setImageBitmap(bm);
			bannar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri uri = Uri.parse(strArrBannar[1]);
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
				}
			});
		}

		mTabBarHelper = new TabBarHelper(this);
	}

	/**
	 * Builds the image page. The asset template is read line by line, the "###IMAGE_NAME###"
	 * marker is replaced with img tags, and the result is loaded into the WebViewLayout. An I/O
	 * error while reading is swallowed, which leaves the template partly or wholly empty instead
	 * of failing.
	 */
	public void FileWebView(String FileName) {
		AssetManager asset_m = getResources().getAssets();

		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();

		try {
			String line;

			InputStream is = asset_m.open("webview/audience/audience.html");
			br = new BufferedReader(new InputStreamReader(is));
			while ((line = br.readLine()) != null) {
				sb.append(line + "\n");
			}
		}
		catch (IOException e) {
		}
		finally {
			try {
				if (br != null) {
					br.close();
				}
			}
			catch (IOException e) {
			}
		}

		String ImagePath;
		SocietyApplication app = (SocietyApplication)getApplication();

		if (LanguageManager.getLanguage(getApplicationContext()) == 0) {
			ImagePath = app.getDatabaseManager().GetUserInfoDatabaseFolderPath(true);
		}
		else {
			ImagePath = app.getDatabaseManagerEn().GetUserInfoDatabaseFolderPath(true);
		}

		File[] files = new File(ImagePath).listFiles();
		ArrayList<String> FileNameList = new ArrayList<String>();
		for (int i = 0; i < files.length; i++) {
			// A file matches when its name equals FileName, or when it is a regular file whose
			// name starts with FileName plus "-". For "map", this keeps "map", "map-1.png" and
			// "map-2.png" but not "mapx.png".
			if ((files[i].isFile() && files[i].getName().startsWith(FileName + "-")) || files[i].getName().equals(FileName)) {
				FileNameList.add(files[i].getName());
			}
		}

		// Plain string order sets the page order, so "map-10.png" comes before "map-2.png".
		Collections.sort(FileNameList);

		StringBuilder sbImageHtml = new StringBuilder();
		for (int i = 0; i < FileNameList.size(); i++) {
			// The "%%" produces a literal percent sign in the width; the src is the folder path
			// joined directly to the file name.
			sbImageHtml.append(String.format("<img id='mPosterImage' src='%s' class='map_image' width='100%%' style='' /><br/>", ImagePath + FileNameList.get(i)));
		}

		String strHTML = sb.toString();

		strHTML = strHTML.replaceAll("###IMAGE_NAME###", sbImageHtml.toString());

		WebViewLayout webViewLayout = (WebViewLayout)findViewById(R.id.WebViewAbstructImage);

		if (webViewLayout != null) {
			WebView view = webViewLayout.getWebView();
			view.getSettings().setBuiltInZoomControls(true);
			view.getSettings().setSupportZoom(true);

			// API 7 and above fit the page to the view through the helper; older versions start at
			// 30% scale.
			if (Build.VERSION.SDK_INT >= 7) {
				MethodOverApiLevelX.fitWebView(view);
			} else {
				view.setInitialScale(30);
			}

			view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			view.getSettings().setAppCacheEnabled(true);

			// The base URL points at the poster asset folder, so relative references in the
			// template resolve there.
			view.loadDataWithBaseURL("file:///android_asset/webview/poster/", strHTML, "text/html", "utf-8", null);
		}

		// The listener is set whether or not onCreate made the button visible.
		Button tbnMap = (Button)findViewById(R.id.btnMap);

		tbnMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the booth map poster for room "AA", using the "en_" variant of the image
				// under English.
				Intent intent = new Intent(AudienceActivity.this, PosterActivity.class);
				intent.putExtra("ROOM_NO", "AA");
				if (LanguageManager.getLanguage(AudienceActivity.this) == 0) {
					intent.putExtra("FILE_NAME", "booth_p09.png");
				}
				else {
					intent.putExtra("FILE_NAME", "en_booth_p09.png");
				}
				startActivity(intent);
			}
		});
	}

	/**
	 * Every orientation, including any other value, is handed straight to the default handling.
	 */
	public void onConfigurationChanged(Configuration config){
		switch (config.orientation) {
		//横
		case Configuration.ORIENTATION_LANDSCAPE:
			super.onConfigurationChanged(config);
			break;
			//縦
		case Configuration.ORIENTATION_PORTRAIT:
			super.onConfigurationChanged(config);
			break;
			default:
				super.onConfigurationChanged(config);
		}
	}

	@Override
	protected void onPause() {
	    super.onPause();

		// Clears the cache, history and find-in-page matches when leaving the screen, so a later
		// load does not reuse cached pages.
		WebViewLayout webViewLayout = (WebViewLayout)findViewById(R.id.WebViewAbstructImage);
		if (webViewLayout != null) {
			WebView webview = webViewLayout.getWebView();
		    webview.clearCache(true);
		    webview.clearHistory();
		    webview.clearMatches();
		}
	}
}
