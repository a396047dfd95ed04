/*
 * Maps the first character of a string to an index heading for kana-ordered lists. Both methods
 * upper-case the input and pass it through JapaneseString.katakanaToHiragana before looking at the
 * first character. getCharactorForIndex collapses that character to the head of its kana row (あ to
 * わ) or to a Latin capital. getCharactorForIndexAll keeps the kana itself, removing only voiced
 * and semi-voiced marks, and uses "#" for a space or a character KanaChcek rejects. Null or empty
 * input gives an empty string in both methods.
 */
package jp.co.telvivio.android.util;

import android.annotation.SuppressLint;

/**
 * インデックス文字文字列処理クラス.
 */
public class KanaIndexString {

    /**
     * インデックス文字を取得する（伸ばし棒は無視する）
     *
     * @param inStr 入力文字列
     * @return インデックス文字（あ行～わ行）
     */
    @SuppressLint({ "DefaultLocale", "DefaultLocale" })
    public static String getCharactorForIndex(String inStr) {
        char firstCharactor;
        String ret;

        if (inStr == null || inStr.length() == 0) {
            return "";
        }

        inStr = inStr.toUpperCase();
        inStr = JapaneseString.katakanaToHiragana(inStr);
        firstCharactor = inStr.charAt(0);

        // The ranges rely on hiragana code point order. 'ぁ'..'お' covers the small and full-size
        // vowels, and 'か'..'ご' includes voiced forms such as が, so "ぐみ" maps to "か".
        if (firstCharactor >= 'ぁ' && firstCharactor <= 'お') {
            ret = "あ";
        } else if (firstCharactor >= 'か' && firstCharactor <= 'ご') {
            ret = "か";
        } else if (firstCharactor >= 'さ' && firstCharactor <= 'ぞ') {
            ret = "さ";
        } else if (firstCharactor >= 'た' && firstCharactor <= 'ど') {
            ret = "た";
        } else if (firstCharactor >= 'な' && firstCharactor <= 'の') {
            ret = "な";
        } else if (firstCharactor >= 'は' && firstCharactor <= 'ぽ') {
            ret = "は";
        } else if (firstCharactor >= 'ま' && firstCharactor <= 'も') {
            ret = "ま";
        } else if (firstCharactor >= 'や' && firstCharactor <= 'よ') {
            ret = "や";
        } else if (firstCharactor >= 'ら' && firstCharactor <= 'ろ') {
            ret = "ら";
        } else if (firstCharactor >= 'わ' && firstCharactor <= 'ん') {
            // Latin letters arrive here already upper-cased, so "apple" gives "A". Digits, symbols
            // and kanji give "".
            ret = "わ";
        } else if (firstCharactor >= 'A' && firstCharactor <= 'Z') {
            ret = String.format("%c", firstCharactor);
        } else {
            ret = "";
        }

        return ret;
    }

    /**
     * インデックス文字を取得する（伸ばし棒は有効）
     *
     * @param inStr 入力文字列
     * @return インデックス文字（あ行～わ行、＃）
     */
    @SuppressLint({ "DefaultLocale", "DefaultLocale" })
    public static String getCharactorForIndexAll(String inStr) {
        char firstCharactor;
        String ret;

         if (inStr == null || inStr.length() == 0) {
            return "";
        }

        inStr = inStr.toUpperCase();
        inStr = JapaneseString.katakanaToHiragana(inStr);
        firstCharactor = inStr.charAt(0);

         // Only voiced and semi-voiced kana are rewritten to their plain form, so "ぱん" gives "は".
         // Other kana pass through unchanged, so "き" stays "き" rather than becoming the row head.
         if (firstCharactor == ' ') {
            firstCharactor = '#';
        } else if (firstCharactor == 'が') {
            firstCharactor = 'か';
        } else if (firstCharactor == 'ぎ') {
            firstCharactor = 'き';
        } else if (firstCharactor == 'ぐ') {
            firstCharactor = 'く';
        } else if (firstCharactor == 'げ') {
            firstCharactor = 'け';
        } else if (firstCharactor == 'ご') {
            firstCharactor = 'こ';
        } else if (firstCharactor == 'ざ') {
            firstCharactor = 'さ';
        } else if (firstCharactor == 'じ') {
            firstCharactor = 'し';
        } else if (firstCharactor == 'ず') {
            firstCharactor = 'す';
        } else if (firstCharactor == 'ぜ') {
            firstCharactor = 'せ';
        } else if (firstCharactor == 'ぞ') {
            firstCharactor = 'そ';
        } else if (firstCharactor == 'だ') {
            firstCharactor = 'た';
        } else if (firstCharactor == 'ぢ') {
            firstCharactor = 'ち';
        } else if (firstCharactor == 'づ') {
            firstCharactor = 'つ';
        } else if (firstCharactor == 'で') {
            firstCharactor = 'て';
        } else if (firstCharactor == 'ど') {
            firstCharactor = 'と';
        } else if (firstCharactor == 'ば') {
            firstCharactor = 'は';
        } else if (firstCharactor == 'び') {
            firstCharactor = 'ひ';
        } else if (firstCharactor == 'ぶ') {
            firstCharactor = 'ふ';
        } else if (firstCharactor == 'べ') {
            firstCharactor = 'へ';
        } else if (firstCharactor == 'ぼ') {
            firstCharactor = 'ほ';
        } else if (firstCharactor == 'ぱ') {
            firstCharactor = 'は';
        } else if (firstCharactor == 'ぴ') {
            firstCharactor = 'ひ';
        } else if (firstCharactor == 'ぷ') {
            firstCharactor = 'ふ';
        } else if (firstCharactor == 'ぺ') {
            firstCharactor = 'へ';
        } else if (firstCharactor == 'ぽ') {
            firstCharactor = 'ほ';
        } else{
            // KanaChcek sees only this one character, so hiragana, katakana up to ー, and single
            // ASCII letters or digits pass through as they are. For example, "1" stays "1" while
            // "漢" and "!" become "#".
            if(!KanaChcek(String.valueOf(firstCharactor))){
                firstCharactor = '#';
            }
         }
         ret = String.format("%c", firstCharactor);

        return ret;
    }

    /**
     * KanaChcek　かなチェック(アルファベット混じり数字も)
     *
     * @param kana
     * @return bool false ひらがなじゃない true ひらがな
     */
    public static boolean KanaChcek(String kana) {
        // Each character must be hiragana ぁ–ゖ or katakana ァ–ー. The alphanumeric test, however,
        // applies to the whole string, so any character passes when the entire string is ASCII
        // letters and digits. A mixed string such as "あa" fails at "a", and an empty string
        // returns true.
        boolean kanaCheck = true;
        for (int i = 0; i < kana.length(); i++) {
            char hoge = kana.charAt(i);
            if ( !((hoge>='ぁ' && hoge<='ゖ') || (hoge>='ァ' && hoge<='ー') || kana.matches("[0-9a-zA-Z]+") )){
                kanaCheck = false;
                break;
            }
        }
        return kanaCheck;
    }
}
