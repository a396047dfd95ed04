package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;

import jp.co.telvivio.android.util.ReplaceHtmlTemplate;
import jp.co.telvivio.endoscopic.society.database.ExhibitorInfo;

import org.xmlpull.v1.XmlPullParser;

/**
 * Template for exhibitor details; no element is changed, so the template is left as it is.
 */
public class ExhibitorDetailHTML extends ReplaceHtmlTemplate<ExhibitorInfo> {

	/**
	 * ｺﾝｽﾄﾗｸﾀ
	 * 
	 * @param inContext
	 * @param inData
	 */
	public ExhibitorDetailHTML(Context inContext, ExhibitorInfo inData) {
		super(inContext, inData);
	}

	
	/**
	 * 開始タグに対するイベントを処理する。
	 * 
	 * @param inParser
	 *            解析中のパーサ
	 * @param inTag
	 *            開始タグ
	 * @param inID
	 *            idの値
	 */
	protected void onFindTagWithId(XmlPullParser inParser, String inTag,
			String inID) {

	}

}
