/*
 * Wraps a body string in a complete HTML page. build can highlight every literal occurrence of the
 * search string and turn newlines into <br/>, then puts a style block, made from the addStyle
 * entries plus the highlight rule, into HTML_HEADER. The setters only store options, so they must
 * be called before build, and one builder can build several pages with the same settings.
 */
package jp.co.telvivio.endoscopic.society.logic;

import java.util.ArrayList;

/**
 * HTMLのボディ部分に文字をＨＴＭＬデータを出力するクラス
 *
 */
public class HTMLBuilder {
	
	/**
	 * HTMLヘッダー
	 */
	public static final String HTML_HEADER= 
			"<html><head>"
			+"<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, target-densitydpi=medium-dpi\" />"
			+"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">"
			+"<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"
			+"</head><body style=\"margin-left:7px;margin-right:7px;\">%s";

	/**
	 * HTMLフッター
	 */
	public static final String HTML_FOOTER = "</body></html>";
	
	/**
	 * 改行タグ
	 */
	public static final String TAG_BREAK = "<br/>";
	/**
	 * 背景色ハイライトタグ
	 */
	public static final String TAG_BACKGROUND_COLOR = "<span class=\"highlight\">%s</span>";
	/**
	 * 太字タグ
	 */
	public static final String TAG_BOLD = "<strong>%s</strong>";
	/**
	 * Empty means no highlighting; a null value makes build throw NullPointerException.
	 */
	private String mSearchString = "";
	private String mHighlightColor = "#ffff00";

	private String mBodyClassName = "";
	

	private boolean mReplaceBreak;

	private ArrayList<String> mStyleSheetList = new ArrayList<String>();

	/**
	 * Style内に書き込むテキストを追加する
	 * @param css
	 */
	public void addStyle(String css) {
		// Entries are joined with no separator, so each one must hold complete CSS rules.
		mStyleSheetList.add(css);
	}
	
	public void setSearchString(String searchString) {
		mSearchString = searchString;
	}
	
	public String getSearchString() {
		return mSearchString;
	}
	
	public void setHighlightColor(String highlightColor) {
		mHighlightColor = highlightColor;
	}
	
	public String getHighlightColor() {
		return mHighlightColor;
	}
	
	/**
	 * \nを<br/>に変換するかを設定する<br/>
	 * 変換後のデータは検索文字列と評価しない為、インデックスと一致しない場合がある
	 * @param replaceBreak
	 */
	public void setReplaceBreak(boolean replaceBreak) {
		mReplaceBreak = replaceBreak;
	}
	
	public boolean isReplaceBreak() {
		return mReplaceBreak;
	}
	
	/**
	 * HTMLのBodyタグのクラスを設定する
	 * @param className
	 */
	public void setBodyClassName(String className) {
		mBodyClassName = className;
	}
	
	public String getBodyClassName() {
		return mBodyClassName;
	}
	
	/**
	 * HTMLデータを生成する
	 * @param body
	 * @return
	 */
	public String build(String body) {
		StringBuilder str ;
		StringBuilder source;
		if (mSearchString.length() > 0) {
			// The replacement is literal and case-sensitive, and the search string goes into the
			// span unescaped. Highlighting runs before newline conversion: with body a\nb, search
			// string b and breaks on, the result is a<br/><span class="highlight">b</span>.
			String newString = body.replace(mSearchString, String.format(TAG_BACKGROUND_COLOR, mSearchString));
			source = new StringBuilder(newString);
		} else {
			source = new StringBuilder(body);
		}
		if (mReplaceBreak) {
			source = new StringBuilder(source.toString().replace("\n", TAG_BREAK));
		}
		
		
		StringBuilder css = new StringBuilder();

		css.append("<style type=\"text/css\"><!--");
		for (String cssItem : mStyleSheetList) {
			css.append(cssItem);
		}
		css.append(String.format("\nspan.highlight{background-color:%s}\n", mHighlightColor));
		css.append("--></style>");
		// The style block fills the %s that HTML_HEADER places after its own opening body tag, and
		// the body wrapper appended below follows it.
		str = new StringBuilder(String.format(HTML_HEADER, css));
		if (mBodyClassName.length() > 0) {
			str.append(String.format("<body class=\"%s\">", mBodyClassName));
		} else {
			str.append("<body>");
		}
		str.append(source);
		str.append("</body>");
		str.append(HTML_FOOTER);
		
		return str.toString();
	}



}
