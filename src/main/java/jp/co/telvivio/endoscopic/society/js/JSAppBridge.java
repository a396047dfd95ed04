/*
 * Answers JavaScript in a WebView with app details, theme colors and image paths that suit the
 * screen density. The constructor runs once. It lists the webview asset folder and decides
 * high-resolution mode from the display density. getResourcePath later uses both results to pick
 * either a file or its @2x variant.
 */
package jp.co.telvivio.endoscopic.society.js;

import android.webkit.JavascriptInterface;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;

import java.io.IOException;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.debug.DebugLog;
import jp.co.telvivio.android.util.PathUtil;
import jp.co.telvivio.android.util.ResourceUtility;
import jp.co.telvivio.endoscopic.society.ui.UIUtility;

/**
 * アプリケーションから取得可能な情報をJavaScriptに送るクラス
 * 
 */
public class JSAppBridge {
	// JavaScriptからの呼び出しに利用するName
	public static final String JS_OBJECT_NAME = "appInfo";

	/**
	 * コンテキスト
	 */
	private Context mContext;

	/**
	 * assetsのwebviewディレクトリにあるファイルの一覧
	 */
	private String[] mAssetsList;

	/**
	 * 高解像度モードか否か
	 */
	private boolean mHighRes;

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 */
	public JSAppBridge(Context context) {
		mContext = context;

		// 高解像度ファイルのリストを取得しておく
		AssetManager assets = (AssetManager) mContext.getResources()
				.getAssets();

		try {
			// Only the names directly inside assets/webview are listed, so the @2x lookup matches
			// bare file names. On IOException the list is empty, so every lookup falls back to the
			// requested path.
			mAssetsList = assets.list("webview");
		} catch (IOException e) {
			mAssetsList = new String[0];
		}

		// Must run after mContext is assigned, because it reads the display metrics through it.
		setHighResolutionImage();
	}

	/**
	 * JavaScriptから渡されたログを出力する
	 * 
	 * @param log
	 *            ログ本文
	 */
	@JavascriptInterface
	public void writeLog(String log) {
		DebugLog.v("JSBridge", log);
	}

	/**
	 * アプリ名を取得する
	 * 
	 * @return アプリ名の文字列
	 */
	@JavascriptInterface
	public String getApplicationName() {
		return mContext.getString(R.string.app_name);
	}

	/**
	 * バージョンを取得する
	 * 
	 * @return バージョン名
	 */
	@JavascriptInterface
	public String getVersion() {
		return ResourceUtility.getVersionName(mContext);
	}

	/**
	 * フォントサイズを取得する
	 * 
	 * @return フォントサイズ
	 */
	@JavascriptInterface
	public String getFontSize() {
		// The number from UIUtility gets a px unit so the page can use it as a CSS length; for
		// example, 16 becomes "16px".
		return UIUtility.getFontSize(mContext) + "px";
	}

	/**
	 * 指定されたリソース名から、現在の解像度に会った画像名を取得し、戻す
	 * 
	 * @param resourceName
	 *            リソース名
	 * @return 実際に存在する画像ファイル名
	 */
	@JavascriptInterface
	public String getResourcePath(String resourceName) {
		String path = resourceName;

		if (mHighRes) {
			// 高解像度が存在するか検査する
			path = resourceName;
			String extension = PathUtil.getSuffix(path);

			// The candidate inserts @2x before the extension, so with extension png it ends in
			// @2x.png. It is returned only if the name PathUtil.findFileName takes from it appears
			// in mAssetsList.
			path = PathUtil.removeSuffix(path) + "@2x." + extension;

			String findFileName = PathUtil.findFileName(path);

			for (String fileStr : mAssetsList) {
				if (fileStr.equals(findFileName)) {
					// 存在する場合に返却
					return path;
				}
			}
		}

		// 高解像度版が存在しない場合はオリジナルのパスを返却する
		return resourceName;
	}

	/**
	 * アプリのテーマカラーを文字列にして取得する
	 * 
	 * @return カラーコード
	 */
	@JavascriptInterface
	public String getThemeColor() {
		final int color = mContext.getResources().getColor(R.color.ThemeColor);

		return colorToHTMLString(color);
	}

	/**
	 * アプリのテーマテキストカラーを文字列にして取得する
	 * 
	 * @return カラーコード
	 */
	@JavascriptInterface
	public String getThemeTextColor() {
		final int color = mContext.getResources().getColor(
				R.color.ThemeTextColor);

		return colorToHTMLString(color);
	}

	/**
	 * Androidカラーを文字列にして戻す
	 * 
	 * @param color
	 *            Androidカラー
	 * @return 文字列で表されたRGB
	 */
	private String colorToHTMLString(int color) {
		final int R = Color.red(color);
		final int G = Color.green(color);
		final int B = Color.blue(color);

		// Alpha is dropped and each channel becomes two lowercase hex digits; for example,
		// 0xFF3366CC gives "#3366cc".
		String colorStr = String.format("#%02x%02x%02x", R, G, B);

		return colorStr;
	}

	/**
	 * 画像をハイレゾで扱うか否かを決定します。
	 */
	private void setHighResolutionImage() {
		Resources resource;
		DisplayMetrics metrics;
		resource = mContext.getResources();
		if (resource != null) {
			metrics = resource.getDisplayMetrics();
			// DENSITY_HIGH is 240 dpi, so hdpi and denser screens use @2x images. If getResources
			// returned null, the flag keeps its default of false.
			if (metrics.densityDpi >= DisplayMetrics.DENSITY_HIGH) {
				mHighRes = true;
			} else {
				mHighRes = false;
			}
		}
	}
}
