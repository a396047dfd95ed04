/*
 * Reads and writes the language choice in default shared preferences, under the key named by the
 * settings_language resource, with settings_language_default as the fallback. getLanguage parses
 * the stored number string and compares it with LANGUAGE_JP and LANGUAGE_US. getLanguageType
 * instead finds the value in the settings_language_values array and maps its index to the enum.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import jp.co.draderel.joskas2019.R;

/**
 * 言語設定管理
 *
 */


public class LanguageManager {

    /**
     * 日本語設定
     */
    static final public int LANGUAGE_JP = 0;
    /**
     * 英語設定
     */
    static final public int LANGUAGE_US = 1;

    /**
     * 言語設定
     */
    static public enum LanguageType {
        /**
         * 日本語
         */
        LANGUAGE_JP,
        /**
         * アメリカ英語
         */
        LANGUAGE_US;
    }

    /**
     * 言語を取得する
     *
     * @param context コンテキスト
     * @return 言語番号の文字列
     */
    static public String getLanguageString(Context context) {
        String preferenceName = context.getString(R.string.settings_language);
        String preferenceDefaultValue = context.getString(R.string.settings_language_default);
        String map = PreferenceManager.getDefaultSharedPreferences(context).getString(preferenceName, preferenceDefaultValue);
        return map;
    }

    /**
     * 言語を取得する
     *
     * @param context コンテキスト
     * @return 言語番号
     */
    static public int getLanguage(Context context) {
        String lang = getLanguageString(context);
        // parseInt throws NumberFormatException when the stored value or the default is not an
        // integer string; "1" gives LANGUAGE_US.
        return Integer.parseInt(lang);
    }

    /**
     * 言語設定を提供する。
     *
     * @return 言語設定
     */
    static public LanguageType getLanguageType(Context context) {
        String preferenceName = context.getString(R.string.settings_language);
        String preferenceDefaultValue = context.getString(R.string.settings_language_default);
        String map = PreferenceManager.getDefaultSharedPreferences(context).getString(preferenceName, preferenceDefaultValue);
        String[] lang_array = context.getResources().getStringArray(R.array.settings_language_values);
        // The result stays LANGUAGE_US unless an array entry matches. A later match overwrites an
        // earlier one, and index 0 corresponds to Japanese.
        int lang = LANGUAGE_US;
        for(int i =0;i<map.length();i++){
            if(lang_array[i].equals(map)) {
                lang = i;
            }
        }

        LanguageType mLanguageType;
        switch (lang) {
            case LANGUAGE_JP:
                mLanguageType = LanguageType.LANGUAGE_JP;
                break;
            case LANGUAGE_US:
                mLanguageType = LanguageType.LANGUAGE_US;
                break;

            // Any index above 1 is treated as Japanese.
            default:
                mLanguageType = LanguageType.LANGUAGE_JP;
        }
        return mLanguageType;
    }

    /***
     * 言語番号を保存する
     */
    static public void setLanguageString(Context context, String setint) {
        String preferenceName = context.getString(R.string.settings_language);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously, so a getLanguage call right afterwards sees the new value.
        sp.edit().putString(preferenceName,setint).commit();
    }

    /**
     * 言語設定済みフラグを取得する
     * @param context コンテキスト
     */
    static public Boolean isLanguageString(Context context) {
        // The Lang_Flg key is read here but written nowhere in this class; it is false until
        // something else stores it.
        boolean islang_flg = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Lang_Flg",false);
        return islang_flg;
    }

}
