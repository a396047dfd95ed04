package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * フラグ保存管理（SettingManager と同じ設定ファイル）
 *
 */
public class SaveManager {

	/**
	 * フラグ保存
	 * @param key キー
	 * @param value フラグ
	 * @param context コンテキスト
	 */
	public static void saveBoolean(String key, boolean value, Context context)
	{
		// Mode 0 is MODE_PRIVATE; the file is shared with SettingManager, so its keys and these
		// flags share one namespace.
		SharedPreferences settings = context.getSharedPreferences(SettingManager.PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		// commit writes to disk before returning, blocking the calling thread until then.
		editor.commit();
	}

	/**
	 * フラグ取得
	 * @param key キー
	 * @param context コンテキスト
	 * @return フラグ（未保存なら false）
	 */
	public static boolean getBoolean(String key, Context context)
	{
		SharedPreferences settings = context.getSharedPreferences(SettingManager.PREFERENCES_FILE_NAME, 0);
		// A key already stored with a non-boolean value makes getBoolean throw ClassCastException.
		return settings.getBoolean(key, false);
	}
}
