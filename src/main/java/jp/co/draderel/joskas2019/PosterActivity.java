/*
 * Shows a map image inside a WebView by reading an HTML template from assets, filling its
 * placeholders in onCreate and loading the result. When type is 0, a room map gets one or more
 * pins taken from the tblRoomPoint rows for the requested room. For any other type, a single image
 * is shown with the booth name, exhibitor logo, exhibitor name and an optional pointer, and type 1
 * gets this filling. Script in the page can call ExhibitorLink.ExhibitorIntent. That call posts to
 * the main thread, loads the exhibitor rows for mExhibitorNo, hands them to the application
 * through pushData and opens DetailExhibitorActivity. onPause clears the WebView cache and history
 * each time the activity pauses.
 */
package jp.co.draderel.joskas2019;

import android.webkit.JavascriptInterface;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.android.util.MethodOverApiLevelX;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.ExhibitorInfo;
import jp.co.telvivio.endoscopic.society.database.RoomPosition;
import jp.co.telvivio.endoscopic.society.logic.IntentMap;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.ui.WebViewLayout;

/*
type:0 イメージマップ
type:1 抄録画像
*/

public class PosterActivity extends Activity
{
	/**
	 * Intent extra keys. The value under INTENT_ROOM_NAME ("ROOM_NO") is used two ways: for type 0
	 * it is parsed as an integer room key, and for type 1 it is URL-decoded and shown as the booth
	 * name.
	 */
	public static final String INTENT_SESSION_NO		= "INTENT_SESSION_NO"; //入っているセッション番号
	public static final String INTENT_BOOTH_NAME		= "BOOTH_NAME"; //会場
	
	public static final String INTENT_FILE_NAME		= "FILE_NAME"; //ファイル名
	public static final String INTENT_ROOM_TYPE			= "ROOM_TYPE";
	public static final String INTENT_ROOM_NAME			= "ROOM_NO";
	public static final String INTENT_ROOM_POINT		= "INTENT_ROOM_POINT";
	public static final String INTENT_LOGO_URL			= "INTENT_LOGO_URL";
	public static final String INTENT_EXHIBITOR_NO		= "EXHIBITOR_NO";
	/**
	 * Holds the most recent comma split of a point string: the single room's point in type 0, or
	 * the intent point in type 1.
	 */
	String[] strPointXY;
	public static final String INTENT_EXHIBITOR_NAME		= "INTENT_EXHIBITOR_NAME";
	
	/**
	 * Read once in onCreate and checked again in onWindowFocusChanged; it defaults to 0 when the
	 * extra is missing.
	 */
	int type = 0;
	
	Handler handler = new Handler();
	
	/**
	 * Kept as a field so the ExhibitorLink callback, which runs after onCreate returns, can look
	 * up the exhibitor.
	 */
	int mExhibitorNo = 0;
	
	private TabBarHelper mTabBarHelper = null;
	
	/**
	 * 0 picks the Japanese layout, title, database and image names; any other value picks the
	 * English ones, whose image files carry an "en_" prefix.
	 */
	int lang = 0;
	boolean isFast = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		lang = LanguageManager.getLanguage(getApplicationContext());
		if(lang == 0){
			setTheme(android.R.style.Theme_Black_NoTitleBar);
			setContentView(R.layout.abstructimage);
			this.setTitle(getString(R.string.TITLE_MAP)); // タイトル
			((TextView)this.findViewById(R.id.title_bar)).setText(getString(R.string.TITLE_MAP));
		}else{
			setTheme(android.R.style.Theme_Black_NoTitleBar);
			setContentView(R.layout.abstructimage_en);
			this.setTitle(getString(R.string.TITLE_MAP_EN)); // タイトル
			((TextView)this.findViewById(R.id.title_bar)).setText(getString(R.string.TITLE_MAP_EN));
		}
	
		/* インテントを受け取る */
		Intent intent = getIntent();
		type			= intent.getIntExtra(INTENT_ROOM_TYPE, 0); // type:0イメージマップ type:1抄録
		mExhibitorNo	= intent.getIntExtra(INTENT_EXHIBITOR_NO, 0); // 企業用
		
		int 	sessionNo		= intent.getIntExtra(INTENT_SESSION_NO, 0);
		String 	RoomPatrun		= intent.getStringExtra(INTENT_ROOM_NAME);
		String 	point			= intent.getStringExtra(INTENT_ROOM_POINT);
		String	strFileName		= intent.getStringExtra(INTENT_FILE_NAME);
		String	strExhibitorLogo= intent.getStringExtra(INTENT_LOGO_URL);
		String	strExhibitorName= intent.getStringExtra(INTENT_EXHIBITOR_NAME);
		
		String	strBoothName		= intent.getStringExtra(INTENT_BOOTH_NAME);
		
		RoomPosition RoomData = null;	// 室データ
		
		// Stays true unless exactly one room row is chosen. With three rows and none matching
		// sessionNo, the loop leaves RoomData on the third row and isAnyData true, so the
		// multi-pin branch runs. With zero rows, RoomData stays null.
		boolean isAnyData = true;
		
		/// HTMLの取得
		// 抄録かイメージマップかで読み込みのファイル名が変わる
		
		AssetManager asset_m = this.getResources().getAssets();
		BufferedReader br = null; // バッファリーダー
		StringBuilder sb = new StringBuilder();
		
		try{
			InputStream isHtmlSource = null; // HTMLファイルの入力ストリーム
			
			if(type == 0){
				
				if(LibraryManager.checkTable(this,"tblRoomPoint")){//室データテーブルチェック
					// RoomPatrun must be a decimal integer string here; otherwise Integer.parseInt
					// throws NumberFormatException.
					ArrayList<RoomPosition> ArrRoomPoint = LibraryManager.getRoomPointList(this, Integer.parseInt(RoomPatrun)); // 位置情報
					if(ArrRoomPoint.size() > 1){
						// 室データ選定
						for(int i = 0;ArrRoomPoint.size() > i;i++){
							RoomData = ArrRoomPoint.get(i);
							
							if(RoomData.mRoomSubNo == sessionNo){
								isAnyData = false;
								break; // 室データ特定
							}
						}
					}else if(ArrRoomPoint.size() == 1){ // １件しかないばあい
						RoomData = ArrRoomPoint.get(0);
						isAnyData = false;
					}
				}
				// The room template is opened even when no room row was found; the RoomData check
				// further down decides what happens next.
				isHtmlSource = asset_m.open("webview/poster/poster.html"); // 室地図
			}else{
				if(strBoothName != null){
					this.setTitle(strBoothName); // タイトル
					((TextView)this.findViewById(R.id.title_bar)).setText(strBoothName);
				}
				isHtmlSource = asset_m.open("webview/poster/exhibitorMap.html"); // 大会場の地図
				
			}
			
			
			br = new BufferedReader(new InputStreamReader(isHtmlSource));
		   
			String str; // 読み込んだ文字列
		    // HTML読み込み
	   		while ((str = br.readLine()) != null)
		    {
		   	    // readLine strips line endings, so "\n" is added back to keep the template's line
		   	    // structure, including any line-ending script comments.
		   	    sb.append(str+"\n");
		    }
	    }
		catch (IOException e)
		{
			// 読み込めなかった場合はそれまでの内容のまま続行
		}
	   	finally
	   	{
	   		try
	   		{
	   			if (br != null)
	   			{
	   				br.close();
	   			}
	   		}
			catch (IOException e){};
	   	}
	   	
	   	/* 画像パスの取得 */
	   	String ImagePath; // 画像パス文字列
	   	// ImagePath is joined to file names with no separator added, so the folder path returned
	   	// here is used as the exact prefix.
	   	final SocietyApplication app = (SocietyApplication)this.getApplication();
		if(lang == 0){
			final DatabaseManager dbManager = app.getDatabaseManager();
			ImagePath = dbManager.GetUserInfoDatabaseFolderPath(true); // 日本語
		}else{
			final DatabaseManagerEn dbManager = app.getDatabaseManagerEn();
			ImagePath = dbManager.GetUserInfoDatabaseFolderPath(true); // 英語
		}
		
		String strHTML = sb.toString(); // 読み込み済みのHTMLテキスト
		
		if(type == 0){
			// When no room row exists, the activity finishes and hands off to IntentMap.MapMove
			// with null. No return follows, so the rest of onCreate still runs on the unfilled
			// template.
			if(RoomData != null){
				
				// The multi-pin case. Row 0 fills the ANDROID_POINT_X/Y placeholders. Each later
				// row i produces script variables, animation code, pin sizing and markup that all
				// use the suffix i, and these are spliced in at the POINT1, POINT2, PINSIZE and
				// POINT3 markers.
				if(isAnyData){
					StringBuilder strBuildJSSetting = new StringBuilder();
					StringBuilder strBuildAnimation = new StringBuilder();
					StringBuilder strBuildPinSize = new StringBuilder();
					StringBuilder strBuildHtml = new StringBuilder();
					
					// 室座標(複数対応形式)
					if(LibraryManager.checkTable(this,"tblRoomPoint")){//室データテーブルチェック
						ArrayList<RoomPosition> ArrRoomPoint = LibraryManager.getRoomPointList(this, Integer.parseInt(RoomPatrun)); // 位置情報
						
						for(int i = 0;ArrRoomPoint.size() > i;i++){
							// A missing coordinate becomes "-50". For example, a point of ","
							// splits to an empty array, so both X and Y get "-50".
							if(i == 0){ // 第１弾は　室座標
								String[] PointXY = ArrRoomPoint.get(i).mRoomPoint.split(",");
								if(PointXY.length >= 1){
									strHTML = strHTML.replaceAll("ANDROID_POINT_X", PointXY[0]);
								}else{
									strHTML = strHTML.replaceAll("ANDROID_POINT_X", "-50");
								}
								if(PointXY.length >= 2){
									strHTML = strHTML.replaceAll("ANDROID_POINT_Y", PointXY[1]);
								}else{
									strHTML = strHTML.replaceAll("ANDROID_POINT_Y", "-50");
								}
							}else{ // 第２弾
								// 室座標
								String PointX;
								String PointY;
								String[] PointXY = ArrRoomPoint.get(i).mRoomPoint.split(",");
								if(PointXY.length >= 1){
									PointX = PointXY[0];
								}else{
									PointX = "-50";
								}
								if(PointXY.length >= 2){
									PointY = PointXY[1];
								}else{
									PointY = "-50";
								}
								// Coordinates are stored as percentage strings. Row 2 with the
								// point "30,45" yields mapX2 = "30%"; mapY2 = "45%";
								strBuildJSSetting.append("mapX" + i + " = " + "\"" + PointX + "%\";");
								strBuildJSSetting.append("mapY" + i + " = "+ "\"" + PointY + "%\";");
								strBuildJSSetting.append("initPosX" + i + " = LANDSCAPE ? mapX" + i + " : initPos;");
								strBuildJSSetting.append("initPosY" + i + " = LANDSCAPE ? initPos : mapY" + i + ";");
								// "\\$" puts \$ in the text. replaceAll's replacement then reads
								// it as a literal $, not as a group reference, so jQuery's $
								// survives the substitution.
								strBuildJSSetting.append("\\$('#mMapPosition" + i + "').hide();"); //非表示
								strBuildJSSetting.append("\\$('#mMapPosition" + i + "').css('left', initPosX" + i + ");"); //位置座標
								strBuildJSSetting.append("\\$('#mMapPosition" + i + "').css('top', initPosY" + i + ");");
	
								strBuildAnimation.append("\\$('#mMapPosition" + i + "').show();"); //表示
								strBuildAnimation.append("\\$('#mMapPosition" + i + "').animate({"); //アニメーション
								strBuildAnimation.append("'top': mapY" + i + ",");
								strBuildAnimation.append("'left': mapX" + i + ",");
								strBuildAnimation.append("}, {");
								strBuildAnimation.append("duration: animDuration,");
								strBuildAnimation.append("easing: 'swing',");
								strBuildAnimation.append("});");
								
								// Width and height swap with orientation. For example, landscape
								// gives 88 by 132 times r, and portrait gives 132 by 88 times r.
								strBuildPinSize.append("var pinObject" + i + " = \\$('#mPin" + i + "');"); //マーカー大きさ
								strBuildPinSize.append("pinObject" + i + ".width((LANDSCAPE ? 88 : 132) * r);");
								strBuildPinSize.append("pinObject" + i + ".height((LANDSCAPE ? 132 : 88) * r);");
	
								// Each extra pin starts as an absolutely positioned div. The
								// script above hides it, places it at initPos, then shows it and
								// animates it to mapX/mapY.
								strBuildHtml.append("<div style=\"position: absolute;\" id=\"mMapPosition" + i + "\">");
								strBuildHtml.append("<img id=\"mPin" + i + "\" src=\"img/marker.png\" class=\"maker_img\" />");
								strBuildHtml.append("</div>");
							}
						}
						
						// スクリプト埋め込み
						strHTML = strHTML.replaceAll("//==POINT1==//", strBuildJSSetting.toString());
						strHTML = strHTML.replaceAll("//==POINT2==//", strBuildAnimation.toString());
						strHTML = strHTML.replaceAll("//PINSIZE//", strBuildPinSize.toString());
						strHTML = strHTML.replaceAll("<!--//==POINT3==//-->", strBuildHtml.toString());
						
						if(lang == 0){
							// The room file name has its pdf extension swapped, so "room3.pdf"
							// becomes ImagePath + "room3.png", or ImagePath + "en_room3.png" for
							// English.
							strHTML = strHTML.replaceAll("###IMAGE_NAME###", ImagePath + RoomData.mRoomFileName.replaceAll(".pdf", ".png"));
						}else{
							strHTML = strHTML.replaceAll("###IMAGE_NAME###", ImagePath + "en_" + RoomData.mRoomFileName.replaceAll(".pdf", ".png"));
						}
					}
				}else{
					// With a single row, only the X/Y and image placeholders are filled. The
					// POINT1, POINT2, PINSIZE and POINT3 markers are left in the page unchanged.
					strPointXY = RoomData.mRoomPoint.split(",");
					if(strPointXY.length >= 1){
						strHTML = strHTML.replaceAll("ANDROID_POINT_X", strPointXY[0]);
					}else{
						strHTML = strHTML.replaceAll("ANDROID_POINT_X", "-50");
					}
					if(strPointXY.length >= 2){
						strHTML = strHTML.replaceAll("ANDROID_POINT_Y", strPointXY[1]);
					}else{
						strHTML = strHTML.replaceAll("ANDROID_POINT_Y", "-50");
					}
					
					if(lang == 0){
						strHTML = strHTML.replaceAll("###IMAGE_NAME###", ImagePath + RoomData.mRoomFileName.replaceAll(".pdf", ".png"));
					}else{
						strHTML = strHTML.replaceAll("###IMAGE_NAME###", ImagePath + "en_" + RoomData.mRoomFileName.replaceAll(".pdf", ".png"));
					}
				}
			}else{
				this.finish();
				IntentMap.MapMove(this, getApplicationContext(), null); // 抄録・地図
			}
		}else if(type == 1){
			///抄録
			strFileName = strFileName.replace("pdf", "png");
			if(lang == 1){
				strFileName = "en_" + strFileName;
			}	
			// If the image file is not on storage, the activity hands off to IntentMap.MapMove
			// with null data, finishes and returns before any WebView setup.
			File file = new File(ImagePath + strFileName);
			if(!file.exists()){
				AbstractBasicData data = null;
				IntentMap.MapMove(this, getApplicationContext(), data);
				this.finish();
				return;
			}
			strHTML = strHTML.replaceAll("###IMAGE_NAME###", ImagePath + strFileName);
			
			// "DataOfNotting" marks an empty extra. The equals calls below mean RoomPatrun, point,
			// the logo and the name must all be non-null extras for type 1.
			if(RoomPatrun.equals("DataOfNotting")){
				RoomPatrun = "";
			}
			if(point.equals("DataOfNotting")){
				point = "";
			}
			if(strFileName.equals("DataOfNotting")){
			}
			if(strExhibitorLogo.equals("DataOfNotting") || strExhibitorLogo.length() < 1){
				strExhibitorLogo = "";
			}
			if(strExhibitorName.equals("DataOfNotting")){
				strExhibitorName = "";
			}
			
			
			if(RoomPatrun != null){
				try {
					// Extras arrive URL-encoded as UTF-8 and are decoded before display.
					RoomPatrun = URLDecoder.decode(RoomPatrun, "utf-8"); // 文字列
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// htmlEncode escapes markup characters, and quoteReplacement escapes $ and \, so the
			// booth name is inserted as literal text.
			strHTML = strHTML.replaceAll("##BOOTH_NAME##", Matcher.quoteReplacement(TextUtils.htmlEncode(RoomPatrun)));
			
			if(!strExhibitorLogo.equals("")){
				if(lang == 0){
					// A logo name is appended to the language-specific URL resource. A blank logo
					// falls back to a bundled icon, which resolves against the asset base URL
					// given to loadDataWithBaseURL.
					strHTML = strHTML.replaceAll("###EXHIBOTOR_LOGO###", getString(R.string.EXHIBITOR_GETDATA_URL) + strExhibitorLogo);
				}else{
					strHTML = strHTML.replaceAll("###EXHIBOTOR_LOGO###", getString(R.string.EXHIBITOR_GETDATA_URL_EN) + strExhibitorLogo);
				}
			}else{
				strHTML = strHTML.replaceAll("###EXHIBOTOR_LOGO###", "../exhibitor_image/icon_bldg.png");
			}
			
			if(strExhibitorName != null){
				try {
					strExhibitorName = URLDecoder.decode(strExhibitorName, "utf-8"); // 文字列
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			strHTML = strHTML.replaceAll("##EXHIBITOR_NAME##", Matcher.quoteReplacement(TextUtils.htmlEncode(strExhibitorName)));
			// The point format is "x,y[,arrow[,padX[,padY]]]". For "10,20", X becomes 11.2, Y
			// becomes 19.7, isAndroid is set to true and ArrowType becomes "0". Parts that cannot
			// be parsed as numbers make Float.parseFloat throw.
			strPointXY = point.split(",");
			// Fewer than two parts, for example an empty point, which splits to one empty element,
			// selects the whole-image view below.
			if(strPointXY.length > 1){
				
				Float PosiX = Float.parseFloat(strPointXY[0]) + 1.2f;
				Float PosiY = Float.parseFloat(strPointXY[1]) - 0.3f;
				strHTML = strHTML.replaceAll("isAndroid=false", "isAndroid=true");
				strHTML = strHTML.replaceAll("ANDROID_POINT_X", PosiX.toString());
				strHTML = strHTML.replaceAll("ANDROID_POINT_Y", PosiY.toString());
				
				if(strPointXY.length > 2){
					strHTML = strHTML.replaceAll("##ArrowType##", strPointXY[2]);
				}else{
					strHTML = strHTML.replaceAll("##ArrowType##", "0");
				}
				if(strPointXY.length > 3){
					strHTML = strHTML.replaceAll("PointX-pddingX", strPointXY[3]);
				}
				if(strPointXY.length > 4){
					strHTML = strHTML.replaceAll("PointY-pddingY", strPointXY[4]);
				}
			}else{
				// ポイントがなく、画像全体を表示させる際の処理
				strHTML = strHTML.replaceAll("isView=false", "isView=true");
				strHTML = strHTML.replaceAll("isScroll=false", "isScroll=true");
				
				// The whole-image view turns on isView and isScroll, drops the fixed viewport meta
				// tag and sets both pointer coordinates to -100.
				strHTML = strHTML.replaceAll("<meta name=\"viewport\" content=\"user-scalable=yes,initial-scale=0.60\" />", "");
				strHTML = strHTML.replaceAll("ANDROID_POINT_X", "-100");
				strHTML = strHTML.replaceAll("ANDROID_POINT_Y", "-100");
			}
		}
		
		WebViewLayout webViewLayout = (WebViewLayout)this.findViewById(R.id.WebViewAbstructImage);
		if(webViewLayout != null){
			WebView view = webViewLayout.getWebView();
			// JavaScript must be on for the template's script and for calls into ExhibitorLink.
			view.getSettings().setJavaScriptEnabled(true);
			view.getSettings().setBuiltInZoomControls(true);
			view.getSettings().setSupportZoom(true);
			
			// The object is exposed to page script as window.ExhibitorLink. On API 17 and above,
			// only methods annotated with @JavascriptInterface can be called from the page.
			view.addJavascriptInterface(new ExhibitorLink(), "ExhibitorLink");
			
			if(Build.VERSION.SDK_INT >= 7) {
				MethodOverApiLevelX.fitWebView(view);
			}else{
				// On API 7 and above, sizing is left to MethodOverApiLevelX.fitWebView; on older
				// APIs the WebView starts at 30 percent scale.
				view.setInitialScale(30);
			}
			
			// The asset base URL lets relative paths such as img/marker.png and
			// ../exhibitor_image/icon_bldg.png resolve inside assets/webview/poster/.
			view.loadDataWithBaseURL("file:///android_asset/webview/poster/", strHTML, "text/html", "utf-8", null);
		}
		
		// Created after setContentView, so it runs against the inflated layout.
		mTabBarHelper = new TabBarHelper(this); // タブバーヘルパー
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if(type == 1){
			if(isFast){
					
				WebViewLayout webViewLayout = (WebViewLayout)this.findViewById(R.id.WebViewAbstructImage);
				if(webViewLayout != null){
					webViewLayout.getWebView();
				}
			}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		switch (newConfig.orientation)
		{ 
			// 横向き
			case Configuration.ORIENTATION_LANDSCAPE:
				break;
			// 縦向き
			case Configuration.ORIENTATION_PORTRAIT:
				break;
			// 方向不明
			default:
				break;
		}
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onPause() {
		super.onPause();
		
		WebViewLayout webViewLayout = (WebViewLayout)this.findViewById(R.id.WebViewAbstructImage);
		if(webViewLayout != null){
			// clearCache(true) also removes the disk cache, so the page's resources are fetched
			// again after each pause.
			WebView webview = webViewLayout.getWebView();
			// キャッシュクリア
			webview.clearCache(true);
			webview.clearHistory();
			webview.clearMatches();
		}
	}
	
	// JavaScriptコード内から読み出すためのクラス
			class JsInterface {
				int mIndexNo;
				WebView mView;
				
				public JsInterface(WebView view, int index) {
					mView = view;
					mIndexNo = index;
				}
	
				public void onLoad() {
					
					mView.loadUrl("javascript:scrollTo(" + mIndexNo + ")");
					
				}
			}
			class ExhibitorLink {
				/**
				 * Page script calls this on a WebView thread, not the UI thread, so the database
				 * lookup and activity start are posted to the main looper.
				 */
				@JavascriptInterface
				public void ExhibitorIntent() {
					Handler handler = new Handler(Looper.getMainLooper());
		    	   	handler.post(new Runnable() {
		    				@Override
		    				public void run() {
		    					ArrayList<ExhibitorInfo> dataList = new ArrayList<ExhibitorInfo>();
		    				   	Intent intent = new Intent(PosterActivity.this, DetailExhibitorActivity.class);

		    				   	Map<Integer, ArrayList<ExhibitorInfo>> listExhibitor = new LinkedHashMap<Integer, ArrayList<ExhibitorInfo>>();
		    				   	if(LanguageManager.getLanguage(getBaseContext()) == 0){
		    				   		final SocietyApplication app = (SocietyApplication)getApplication();
		    						final DatabaseManager dbManager = app.getDatabaseManager();
		    						// The lookup is keyed only by mExhibitorNo. The language is
		    						// read again here rather than taken from the lang field.
		    						listExhibitor = dbManager.selectExhibitorDataAtNo(mExhibitorNo);
		    				   	}else{
		    				   		final SocietyApplication app = (SocietyApplication)getApplication();
		    						final DatabaseManagerEn dbManager = app.getDatabaseManagerEn();
		    						listExhibitor = dbManager.selectExhibitorDataAtNo(mExhibitorNo);
		    				   	}
		    				   	// Every list in the returned map is flattened into dataList in the
		    				   	// map's iteration order. An empty map leaves dataList empty, and
		    				   	// the detail screen is still started.
		    				   	Iterator i = listExhibitor.entrySet().iterator();
		    				    while(i.hasNext()) {
		    				        Map.Entry<Integer, ArrayList<ExhibitorInfo>> entry = (Map.Entry<Integer, ArrayList<ExhibitorInfo>>)i.next();
		    				        ArrayList<ExhibitorInfo> aray = entry.getValue();
		    				        for(int n = 0;n < aray.size();n++){
		    				        	dataList.add(aray.get(n));
		    				        }
		    				        
		    				    }
		    				   
		    				    // The list itself is not put in the Intent. It travels through
		    				    // app.pushData, and INTENT_GLOBAL_DATA is set to true on the
		    				    // Intent alongside start page 0.
		    				    intent.putExtra("INTENT_START_PAGE_INDEX", 0);
		    				   
		    					intent.putExtra("INTENT_GLOBAL_DATA", true);
		    				   	
		    				    final SocietyApplication app = (SocietyApplication)getApplication();
		    					app.pushData(dataList);
		    					
		    				   	startActivityForResult(intent, 0);
		    				}
		    		   	});
	
				}
			}
			public void posterPostion(int p){};
}
