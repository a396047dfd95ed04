/*
 * Line helpers that cut text at "\n": one keeps only the first line, and the others return every
 * line as an array.
 */
package jp.co.telvivio.endoscopic.society.logic;

/**
 * 文字列変換共通ロジッククラス
 */
public class StringManager {

    // 1行目だけを取得する
	public static String NewLineAfterErasure(String text) {
		// 2行目以降は除去
		String str;
		// A null input yields "", and a "\r\n" line ending leaves "\r" at the end of the first
		// line.
		if (text != null) {
		    int lineNum = text.indexOf("\n");
		    if (lineNum != -1) {
		        str = text.substring(0, lineNum);
		    }else{
		        str = text;
		    }
		}else{
            str = "";
        }
		return str;
	}

    // 改行で配列文字列を作成
    public static String[] NewLineSplit(String text) {
        String[] str = text.split("\n");
        return str;
    }

    // 改行で配列文字列を作成
	public static String[] NewLineErace(String text) {
        String[] str = text.split("\n");
        return str;
	}
}
