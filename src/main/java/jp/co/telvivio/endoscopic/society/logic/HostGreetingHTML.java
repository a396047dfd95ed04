/*
 * Fills the host-greeting HTML template through the ReplaceHtmlTemplate callback, giving three
 * identified tags a font size taken from FontSizeManager. mPostName gets the data's mPostName
 * followed by a full-width colon, mHostName gets mAsteriskHost followed by <BR>, and mHostGreeting
 * gets a placeholder. Tags with any other identifier are left unchanged.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;

import java.util.HashMap;

import jp.co.telvivio.android.util.ReplaceHtmlTemplate;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;

import org.xmlpull.v1.XmlPullParser;

/**
 * 挨拶-見出し画面のHTMLの挨拶文の部分を置き換える
 * 
 *
 */
public class HostGreetingHTML extends ReplaceHtmlTemplate<AbstractBasicData> {
	
	public HostGreetingHTML(Context context, AbstractBasicData data) {
		super(context, data);
	}
	
	@Override
	protected void onFindTagWithId(XmlPullParser parser, String tagName,
			String identifier) {
		
		//コンテンツデータ
		AbstractBasicData mDetailData = getData();
		
		// getSize turns the value from getFontSize into the pixel number written into each style.
		// It is worked out on every callback, even for tags that match none of the branches.
		int fontSize = FontSizeManager.getFontSize(getContext());
		fontSize = FontSizeManager.getSize(fontSize);
		if ("mPostName".equals(identifier)) {
			
			String text = String.format("%s：", mDetailData.mPostName);
			HashMap<String, String> attr = createAttributes(parser); 
		    attr.put("style", "font-size:" + fontSize + "px");
			modify(parser, attr, text, false);

		} else if ("mHostName".equals(identifier)) {
			
			String text = getHostString(mDetailData);
			HashMap<String, String> attr = createAttributes(parser); 
		    attr.put("style", "font-size:" + fontSize + "px");
			modify(parser, attr, text, false);
			
		} else if ("mHostGreeting".equals(identifier)) {
			
			//本文の場合はあとで本文を挿入
			String text = "####HOSTGREETING#####";
			HashMap<String, String> attr = createAttributes(parser); 
		    attr.put("style", "font-size:" + fontSize + "px");
			modify(parser, attr, text, false);
			
			
		}

	}
	
	/**
	 * 挨拶文のホスト名の文字列を取得する
	 */
	private String getHostString(AbstractBasicData data) {
		// Appending once to an empty string yields mAsteriskHost plus <BR>; through String.format,
		// a null mAsteriskHost would appear as the text null.
		String strHost = "";
		strHost += String.format("%s<BR>", data.mAsteriskHost);
		return strHost;
	}
}
