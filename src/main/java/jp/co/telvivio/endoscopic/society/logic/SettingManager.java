/*
 * Keeps two settings in the private preferences file PREFERENCES_FILE: a speaker-bookmark flag and
 * the selected society number. Each setting has a setter that commits at once and a getter with a
 * default.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 設定パラメータ管理
 *
 */
public class SettingManager {
	
	final static String KEY_PERSON_BOOKMARK = "PERSON_ADD_BOOKMARK";
	final static String KEY_SOCIETY_NO = "KEY_SOCIETY_NO";
	
	/**
	 * This constant is package-visible, so MessageMemoFast keeps its flag in the same file.
	 */
	final static String PREFERENCES_FILE_NAME 	= "PREFERENCES_FILE";



	/**
	 * 演者設定保存
	 * @param context コンテキスト
	 * @param blFlag 保存フラグ
	 */
	public static void setPersonBookmarkFast(Context context, boolean blFlag)
	{
		// Mode 0 is MODE_PRIVATE.
		SharedPreferences settings = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(KEY_PERSON_BOOKMARK, blFlag);
		editor.commit();
	}
	
	/**
	 * 演者設定保存フラグ取得
	 * @param context コンテキスト
	 * @return 保存フラグ
	 */
	public static boolean getPersonBookmarkFast(Context context)
	{
		SharedPreferences settings = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		// Returns false until setPersonBookmarkFast has stored a value.
		return settings.getBoolean(KEY_PERSON_BOOKMARK, false);
	}


	
	/**
	 * 参加学会設定
	 * @param context コンテキスト
	 * @param intSocietyNo 選択している学会No
	 */
	public static void setSelectSociety(Context context, int intSocietyNo)
	{
		SharedPreferences settings = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(KEY_SOCIETY_NO, intSocietyNo);
		editor.commit();
	}
	
	/**
	 * 参加学会設定取得
	 * @param context コンテキスト
	 * @return 参加学会No
	 */
	public static int getSelectSociety(Context context)
	{
		SharedPreferences settings = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		// Returns 0 when no society number has been stored yet.
		return settings.getInt(KEY_SOCIETY_NO, 0);
	}
}
