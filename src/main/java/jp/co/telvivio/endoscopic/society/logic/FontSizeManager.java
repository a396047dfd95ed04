/*
 * Stores and reads the user's text-size choice in the default SharedPreferences, under the key
 * from the settings_fontsize string resource, as a decimal string. getFontSize parses it to an int
 * and getSize turns that into pixels. getFontSizeType instead maps it to the enum by the stored
 * value's position in the settings_fontsize_values array.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import jp.co.draderel.joskas2019.R;

public class FontSizeManager {

	// ﾌｫﾝﾄｻｲｽﾞ
	public static final int FONT_SIZE_SMALL=0;
	/**
	 * These int constants serve both as stored setting values in getSize and as array positions in
	 * getFontSizeType.
	 */
	public static final int FONT_SIZE_MEDIUM=1;
	public static final int FONT_SIZE_LARGE=2;
	
	//getFontSizeTypeの戻り値
	public enum FontSizeType {
		
		FONT_SIZE_SMALL,
		FONT_SIZE_MEDIUM,
		FONT_SIZE_LARGE
		
	}
	
	
	/**
	 * 文字ｻｲｽﾞ取得
	 * @param inContext
	 * @return
	 */
	public static String getFontSizeString(final Context inContext) {
		
		// 設定文字
		final String FontSize = inContext.getString(R.string.settings_fontsize);
		// 初期値
		final String FontSizeDefault = inContext.getString(R.string.settings_fontsize_default);
		// 保存先の取得
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(inContext);
		// 文字ｻｲｽﾞ
		final String mFontSize = prefs.getString(FontSize,FontSizeDefault);
		
		return mFontSize;
	}
	
	public static void saveFontSize(final Context inContext,int size_type) {
		
		// 設定文字
		final String FontSize = inContext.getString(R.string.settings_fontsize);
		
		// 保存先の取得
		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(inContext);
		
		SharedPreferences.Editor mEditor = pref.edit();
		mEditor.putString(FontSize, String.valueOf(size_type));
		// commit writes synchronously, so a getFontSize call right after sees the new value.
		mEditor.commit();
	}
	
	
	/**
	 * 文字ｻｲｽﾞ取得
	 * @param inContext
	 * @return
	 */
	public static int getFontSize(final Context inContext) {
		
		// Throws NumberFormatException if the stored or default string is not an integer.
		return Integer.parseInt(getFontSizeString(inContext));
	}
	
	
	/**
	 * 文字ｻｲｽﾞ取得
	 * 設定で変更した値を元にﾋﾟｸｾﾙ値へ変換する
	 * @param FontSize
	 * @return
	 */
	public static int getSize(int FontSize){
		// Any value other than the three constants yields 12 px, the same as small.
		int mFontSize=12;
		switch (FontSize) {
		case FontSizeManager.FONT_SIZE_SMALL:
			mFontSize = 12;
			break;
		case FontSizeManager.FONT_SIZE_MEDIUM:
			mFontSize = 16;
			break;
		case FontSizeManager.FONT_SIZE_LARGE:
			mFontSize = 20;
			break;
		}		
		return mFontSize;
	}
		
	/**
	 * 文字ｻｲｽﾞを列挙型で返すメソッド
	 * 設定で変更した値から判断する
	 * 
	 * @param inContext
	 * @return
	 */
	public static FontSizeType getFontSizeType(final Context inContext) {
		
		// ｷｰ設定
		final String key = inContext.getString(R.string.settings_fontsize);
		// 初期値
		final String mDefault = inContext.getString(R.string.settings_fontsize_default);
		// 保存先の取得
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(inContext);
				
		final String prefsLan = prefs.getString(key,mDefault);
		String[] countryCodes = inContext.getResources().getStringArray(R.array.settings_fontsize_values);
		
		// Starts at medium, so a stored value absent from the array gives FONT_SIZE_MEDIUM. If the
		// array holds duplicates, the last match wins.
		int index = FONT_SIZE_MEDIUM;
		for (int i = 0; i < countryCodes.length; i++) {
			if (countryCodes[i].equals(prefsLan)) {
				index = i;
			}
		}
		
		///////////////////////////////////////////
		// 列挙型に文字ｻｲｽﾞを変換する
		///////////////////////////////////////////
		FontSizeType mFontSizeType;
		// The match's position in the array, not the stored value itself, picks the enum;
		// positions beyond 2 fall to medium.
		switch (index) {
		case FONT_SIZE_SMALL:
			mFontSizeType = FontSizeType.FONT_SIZE_SMALL;
			break;
		case FONT_SIZE_MEDIUM:
			mFontSizeType = FontSizeType.FONT_SIZE_MEDIUM;
			break;
		case FONT_SIZE_LARGE:
			mFontSizeType = FontSizeType.FONT_SIZE_LARGE;
			break;
		default:
			mFontSizeType = FontSizeType.FONT_SIZE_MEDIUM;
		}

		return mFontSizeType;
	}

}
