/*
 * Fills a greeting HTML template. For every tag the base class passes to this callback, whatever
 * its identifier, the code builds the tag's attributes, sets a fixed 13px font size and writes the
 * placeholder #INFORMATIONTITLE# as its content through modify.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;

import java.util.HashMap;

import jp.co.telvivio.android.util.ReplaceHtmlTemplate;
import jp.co.telvivio.endoscopic.society.database.AppSettingInfo;

import org.xmlpull.v1.XmlPullParser;

/**
 * 挨拶のHTMLテンプレート
 *
 */
public class GreetingHTML extends ReplaceHtmlTemplate<AppSettingInfo> {

	public GreetingHTML(Context context, AppSettingInfo data) {
		super(context, data);
	}

	@Override
	protected void onFindTagWithId(XmlPullParser parser, String tagName, String identifier) {
		String text = "#INFORMATIONTITLE#";
		HashMap<String, String> attr = createAttributes(parser); 
	    attr.put("style", "font-size:13px");
		modify(parser, attr, text, false);
	}

}
