package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 暗黙的インテントチェック
 *
 */
public class IntentCheck {

	/**
	 * 暗黙的インテントを受け取れるアプリがあるか（起動はしない）
	 * @param context コンテキスト
	 * @param intent 暗黙的インテント
	 * @return 受け取れるアプリがあれば true
	 */
	public static boolean checkImplicitIntent(Context context, Intent intent)
	{
		// MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones
		// startActivity can pick for an implicit intent.
		return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}
}
