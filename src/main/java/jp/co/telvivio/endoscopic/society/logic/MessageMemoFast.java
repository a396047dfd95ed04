/*
 * Shows a one-time toast in the current language saying that saved notes can be found in My
 * Schedule, and records in the shared settings file that it was shown.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * 初回のメモ保存時に案内を表示する
 */
public class MessageMemoFast {

    static public void fastMemo(Context context){
        SharedPreferences settings = context.getSharedPreferences(SettingManager.PREFERENCES_FILE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        // The flag defaults to true, so the first call shows the toast and stores false, and later
        // calls do nothing.
        boolean FastFlg = settings.getBoolean("FastMemo",true);
        if(FastFlg) {
            if (LanguageManager.getLanguage(context) == LanguageManager.LANGUAGE_JP) {
                Toast.makeText(context, "保存したノートはマイスケジュール画面から確認できます", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "The saved notes can be checked from the My Schedule", Toast.LENGTH_LONG).show();
            }
            editor.putBoolean("FastMemo", false);
            editor.commit();
        }
    }
}
