/*
 * Two static converters, each copying the input into a StringBuilder and shifting matching
 * characters in place by a fixed code-point offset. All other characters are left unchanged, and a
 * null input throws from the StringBuilder constructor.
 */
package jp.co.telvivio.android.util;

/**
 * 日本語文字列変換クラス.
 */
public class JapaneseString {

    /**
     * 全角カタカナ（ァ～ヶ）をひらがなに変換する. それ以外の文字（長音符、漢字、英数字など）はそのまま.
     *
     * @param inStr 入力文字列
     * @return 変換後の文字列
     */
    public static String katakanaToHiragana(String inStr) {
        StringBuilder sb = new StringBuilder(inStr);
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (c >= 'ァ' && c <= 'ヶ') {
                // The katakana range sits 0x60 above hiragana; for example, カ (U+30AB) becomes か
                // (U+304B).
                sb.setCharAt(i, (char) (c - 0x60));
            }
        }
        return sb.toString();
    }

    /**
     * 全角英数記号（！～～）と全角スペースを半角に変換する.
     *
     * @param inStr 入力文字列
     * @return 変換後の文字列
     */
    public static String fullwidthToHalfwidth(String inStr) {
        StringBuilder sb = new StringBuilder(inStr);
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (c >= '！' && c <= '～') {
                // Fullwidth U+FF01 to U+FF5E map onto ASCII 0x21 to 0x7E; for example, Ａ (U+FF21)
                // minus 0xFEE0 gives A (U+0041).
                sb.setCharAt(i, (char) (c - 0xFEE0));
            } else if (c == '　') {
                // The ideographic space U+3000 lies outside that range, so it gets its own branch.
                sb.setCharAt(i, ' ');
            }
        }
        return sb.toString();
    }
}
