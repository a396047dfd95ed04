/*
 * Fills the information-detail template. For the title, date, sender and text identifiers, it
 * writes a placeholder into the tag's content and sets a font size offset from the base size that
 * FontSizeManager returns. The title is one pixel larger; date and sender are 3 smaller, or 5
 * smaller when the base is 24; text is 1 smaller, or 2 smaller at 24. Tags with any other
 * identifier are left unchanged.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;

import java.util.HashMap;

import jp.co.telvivio.android.util.ReplaceHtmlTemplate;
import jp.co.telvivio.endoscopic.society.database.InformationData;

import org.xmlpull.v1.XmlPullParser;

/**
 * お知らせ詳細HTMLテンプレート
 * 
 *
 */
public class InformationHTML extends ReplaceHtmlTemplate<InformationData> {

	public InformationHTML(Context context, InformationData data) {
		super(context, data);
	}

	@Override
	protected void onFindTagWithId(XmlPullParser parser, String tagName, String identifier) {
		int fontSize = FontSizeManager.getFontSize(getContext());
		fontSize = FontSizeManager.getSize(fontSize);
		if ("title".equals(identifier)) {
			String text = "#INFORMATIONTITLE#";
			switch (fontSize) {
			case 12:
			case 16:
			case 20:
			case 24:
			default:
				break;
			}
			HashMap<String, String> attr = createAttributes(parser); 
		    // A base of 16 gives a 17px title, and a base of 24 gives 25px.
		    attr.put("style", "font-size:" + (fontSize + 1) + "px");
			modify(parser, attr, text, false);

		} else if ("date".equals(identifier)) {
			String text = "#PUBLICDATE#";
			HashMap<String, String> attr = createAttributes(parser); 
			int size_mi = 0;
			switch (fontSize) {
			case 12:
				size_mi = 3;
				break;
			case 16:
				size_mi = 3;
				break;
			case 20:
				size_mi = 3;
				break;
			case 24:
				size_mi = 5;
				break;
			default:
				size_mi = 3;
				break;
			}
			// For example, a base of 24 gives 19px and a base of 12 gives 9px.
			attr.put("style", "font-size:" + (fontSize - size_mi) + "px");
			modify(parser, attr, text, false);
			
		} else if ("sender".equals(identifier)) {
			// Both placeholders share one text node; the offsets match the date, so a base of 20
			// gives 17px.
			String text = "#SENDERTITLE# : #SENDERNAME#";
			int size_mi = 0;
			switch (fontSize) {
			case 12:
				size_mi = 3;
				break;
			case 16:
				size_mi = 3;
				break;
			case 20:
				size_mi = 3;
				break;
			case 24:
				size_mi = 5;
				break;
			default:
				size_mi = 3;
				break;
			}
			HashMap<String, String> attr = createAttributes(parser); 
			attr.put("style", "font-size:" + (fontSize - size_mi) + "px");
			modify(parser, attr, text, false);
			
		} else if ("text".equals(identifier)) {
			String text = "#INFORMATION#";
			int size_mi = 0;
			switch (fontSize) {
			case 12:
				size_mi = 1;
				break;
			case 16:
				size_mi = 1;
				break;
			case 20:
				size_mi = 1;
				break;
			case 24:
				size_mi = 2;
				break;
			default:
				size_mi = 1;
				break;
			}
			HashMap<String, String> attr = createAttributes(parser); 
			// The text shrinks least of all: a base of 24 gives 22px, and a base of 16 gives 15px.
			attr.put("style", "font-size:" + (fontSize - size_mi) + "px");
			modify(parser, attr, text, false);
			
		}
		
	}
	

}
