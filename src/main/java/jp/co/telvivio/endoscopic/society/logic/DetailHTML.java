/*
 * Fills an HTML detail-page template from one AbstractBasicData record. As the template parser
 * reaches each element that has an id, onFindTagWithId either passes it to remove or calls modify
 * with the element's attributes, a font-size style and new text. The font size comes from
 * FontSizeManager's stored setting, and the language code picks the date and label formats.
 * Several ids get fixed marker strings instead of the record's text, and nothing is done here for
 * ids not listed.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;

import java.util.HashMap;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.util.ReplaceHtmlTemplate;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;

import org.xmlpull.v1.XmlPullParser;

public class DetailHTML extends ReplaceHtmlTemplate<AbstractBasicData> {
	// ｺﾝｽﾄﾗｸﾀ
	public DetailHTML(Context inContext, AbstractBasicData inData) {
		// 基底ｸﾗｽのｺﾝｽﾄﾗｸﾀを呼び出す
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
		
		// Every id below reads from this record. Apart from mAbstractEndTime and mSubSessionName,
		// the fields are used without a null check, so they must be non-null strings.
		AbstractBasicData mData = getData();
		
		HashMap<String, String> attrMap;
		// Read from preferences on every callback. Setting 0, 1 or 2 becomes 12, 16 or 20 px, and
		// any other number becomes 12 px. The result goes into each rewritten element's style,
		// e.g. font-size:16px.
		int FontSize = FontSizeManager.getFontSize(getContext());
		int font_pix = FontSizeManager.getSize(FontSize);
		// 0 selects the calendar-string date format and the Japanese keyword label below; any
		// other value selects the English date format and label.
		int lang_code = LanguageManager.getLanguage(getContext());
		
		
		// The header image and the time separator are only removed when the start date is empty;
		// otherwise they are left as they are.
		if ("mDateHeaderImage".equals(inID)) {
			if(mData.mStartDate.length() <= 0){
				// 開始日時がないため削除
				remove(inParser);
			}
		}else if("mSeparator_time".equals(inID)){
			if(mData.mStartDate.length() <= 0){
				// 開始日時がないため削除
				remove(inParser);
			}
		}else if("mStartDate".equals(inID)){
			// The substring calls need at least 16 characters, with the time at positions 11–16.
			// The length check here only rules out empty and one-character values.
			if(mData.mAbstractStartTime.length() > 1){
				StringBuilder DateStrBuil = new StringBuilder();
				String prog_date_tmp = mData.mAbstractStartTime.substring(0,10);
				String detail_time_tmp = mData.mAbstractStartTime.substring(11,12);
				String detail_Cal_tmp = mData.mAbstractStartTime.substring(0,4);
				String detail_date_tmp;
				
				// A leading zero in the hour is dropped: "...09:30" gives 9:30, while "...13:45"
				// stays 13:45. The end time below uses the same rule.
				if (detail_time_tmp.equals("0")) {
					detail_time_tmp = mData.mAbstractStartTime.substring(12,16);
				}else {
					detail_time_tmp = mData.mAbstractStartTime.substring(11,16);
				}

				// E.g. start 09:30 and end 10:15 give "<date> 9:30 ～ 10:15" in the first branch
				// and "<date>, <year> 9:30 ～ 10:15" in the second, where <year> is the first four
				// characters of the start time.
				if(lang_code == 0){
					detail_date_tmp = StringConverter.convertClenderString(getContext(), mData.mAbstractStartTime);
					DateStrBuil.append(detail_date_tmp + " " + detail_time_tmp + " ～ ");
				}else{
					detail_date_tmp = StringConverter.convertClenderTitle_En(getContext(), mData.mAbstractStartTime);
					DateStrBuil.append(detail_date_tmp + ", " + detail_Cal_tmp +" " + detail_time_tmp + " ～ ");
				}
				
				// Without an end time, the text ends with the open range marker, e.g. "<date> 9:30
				// ～ ".
				if((mData.mAbstractEndTime != null) && (mData.mAbstractEndTime.length() != 0)){
					String Enddata_tmp;
					
					if (mData.mAbstractEndTime.substring(11,12).equals("0")) {  
						Enddata_tmp = mData.mAbstractEndTime.substring(12,16);
					}else {
						Enddata_tmp = mData.mAbstractEndTime.substring(11,16);
					}
						
					DateStrBuil.append(Enddata_tmp);
				}
				
				String start_date_dummy = DateStrBuil.toString();
				
				attrMap = createAttributes(inParser);
				attrMap.put("style","font-size:"+font_pix+"px");
				modify(inParser, attrMap, start_date_dummy, false);
			}else{
				// 開始日時がないため削除
				remove(inParser);
			}
		} else if("mRoomNameNo".equals(inID)) {
			// A one-character name counts as missing. When at least one name is longer, both are
			// joined with a space, so an empty second name leaves a trailing space.
			if(mData.mRoomName1.length() <= 1 && mData.mRoomName2.length() <= 1){
				remove(inParser);
			} else {
				String room_str_dummy = String.format("%s %s", mData.mRoomName1, mData.mRoomName2);
				attrMap = createAttributes(inParser);
				attrMap.put("style","font-size:"+font_pix+"px");
				modify(inParser, attrMap, room_str_dummy, false);
			}
		}else if("mSessionName".equals(inID)){
			// %s formatting turns a null session name into the text "null".
			String session_str_dummy = String.format("%s", mData.mSessionName);
			attrMap = createAttributes(inParser);
			attrMap.put("style","font-size:"+font_pix+"px");
			modify(inParser, attrMap, session_str_dummy, false);
		}else if("mSubSessionName".equals(inID)){
			if(mData.mSubSessionName != null){
				// Only null removes the element; an empty sub-session name still gets the marker
				// text.
				String subSession_str_dummy = "###SubSession###";
				attrMap = createAttributes(inParser);
				attrMap.put("style","font-size:"+font_pix+"px");
				modify(inParser, attrMap, subSession_str_dummy, false);
			}else{
				remove(inParser);
			}
		}else if("mPostNameIMG".equals(inID)){
			// The post-name image depends on the host field, not on mPostName, and is removed when
			// the host is at most one character.
			if(mData.mAsteriskHost.length() <= 1){
				remove(inParser);
			}
		}else if("mHostName".equals(inID)){
			if(mData.mAsteriskHost.length() != 0){
				String mAsteriskHost_dummy = mData.mAsteriskHost;
				attrMap = createAttributes(inParser);
				attrMap.put("style","font-size:"+font_pix+"px");
				modify(inParser, attrMap, mAsteriskHost_dummy, false);
			}else{
				remove(inParser);
			}
		}else if("mPostSeparator".equals(inID)){
			if(mData.mPostName.length() <= 1){
				remove(inParser);
			}
			if(mData.mAsteriskHost.length() == 0){
				remove(inParser);
			}
		}else if("mSessionSeparator".equals(inID)){
			// The session separator stays if any of the session name, author or greeting is longer
			// than one character.
			if(mData.mSessionName.length() <= 1 && mData.mAsteriskAuthor.length() <= 1 && mData.mHostGreeting.length() <= 1){
				remove(inParser);
			}
		}else if("abstract".equals(inID)){
			if(mData.mAbstractID.length() == 0 && mData.mAbstractTitle.length() == 0){
				remove(inParser);
			}
		}else if("mAuthorHeaderSeparator_1".equals(inID)){
			// Removed when post name and title are both empty, when ID and title are both empty,
			// or when there is no author.
			if(mData.mPostName.length() == 0 && mData.mAbstractTitle.length() == 0){
				remove(inParser);
			}else{
				if(mData.mAbstractID.length() == 0 && mData.mAbstractTitle.length() == 0){
					remove(inParser);
				}
			}
			
			if(mData.mAsteriskAuthor.length() == 0){
				// 著者がないため削除
				remove(inParser);
			}
		} else if("mAbstractID".equals(inID)) {
			// The ID, title, author, sub-session and keyword elements get fixed marker strings
			// instead of the record's text.
			String AbstractID_str_dummy = "###AbstractID###";
			attrMap = createAttributes(inParser);
			attrMap.put("style","font-size:"+font_pix+"px");
			modify(inParser, attrMap, AbstractID_str_dummy, false);
		} else if("mAbstractTitle".equals(inID)){
			String AbstractTitle_str_dummy = "###AbstractTitle###";
			attrMap = createAttributes(inParser);
			attrMap.put("style","font-size:"+font_pix+"px");
			modify(inParser, attrMap, AbstractTitle_str_dummy, false);
		}else if("mHostGreeting".equals(inID)){
			if(mData.mHostGreeting.length() <= 1){
				remove(inParser);
			}
		} else if("mAuthorHeaderSeparator".equals(inID)) {
			if(mData.mAsteriskAuthor.length() == 0){
				// 著者がないため削除
				remove(inParser);
			}
		}else if("mAuthorHeaderImage".equals(inID)) {
			if(mData.mAsteriskAuthor.length() == 0){
				// 著者がないため削除
				remove(inParser);
			}
		}else if("mAstriskAuthor".equals(inID)) {
				if (mData.mAsteriskAuthor.length() > 0) {
					String AsterisK_dummy = "###AsteriskAuthor###";
					attrMap = createAttributes(inParser);
					attrMap.put("style","font-size:"+font_pix+"px");
					modify(inParser, attrMap, AsterisK_dummy, false);
				}else {
					remove(inParser);
				}
		}else if("mAuthorCommentatorSeparator".equals(inID)) {
			// The commentator and co-sponsor blocks follow one pattern. The separator and header
			// image are removed when the field is empty, and the text element shows the field's
			// own value.
			if(mData.mAsteriskCommentator.length() == 0){
				// コメンテーターがないため削除
				remove(inParser);
			}
		}else if("mComentatorHeaderImage".equals(inID)) {
			if(mData.mAsteriskCommentator.length() == 0){
				// コメンテーターがないため削除
				remove(inParser);
			}
		}else if("mCommentator".equals(inID)) {
				if (mData.mAsteriskCommentator.length() > 0) {
					String AsterisK_dummy = String.format("%s", mData.mAsteriskCommentator);
					attrMap = createAttributes(inParser);
					attrMap.put("style","font-size:"+font_pix+"px");
					modify(inParser, attrMap, AsterisK_dummy, false);
				}else {
					remove(inParser);
				}
		}else if("mCosponsorshipSeparator".equals(inID)) {
			if(mData.mCosponsorship.length() == 0){
				// 共催がないため削除
				remove(inParser);
			}
		}else if("mCosponsorshipImage".equals(inID)) {
			if(mData.mCosponsorship.length() == 0){
				// 共催がないため削除
				remove(inParser);
			}
		}else if("Cosponsorship".equals(inID)) {
			if (mData.mCosponsorship.length() > 0) {
				String Cosponsorship_dummy = String.format("%s", mData.mCosponsorship);
				attrMap = createAttributes(inParser);
				attrMap.put("style","font-size:"+font_pix+"px");
				modify(inParser, attrMap, Cosponsorship_dummy , false);
			}else {
				remove(inParser);
			}
		}else if("mKeyWordTitle".equals(inID)){
			
			// The label appears when at least one of the three keywords is non-empty.
			if((mData.mAbstractKeyword1.length() == 0) && (mData.mAbstractKeyword2.length() == 0) && (mData.mAbstractKeyword3.length() ==0) ){
				remove(inParser);
			}else {
				String keyword_title ;
					if(lang_code == 0){
						keyword_title = "キーワード";
					}else{
						keyword_title = "KeyWord";
					}
				
				attrMap = createAttributes(inParser);
				attrMap.put("style","font-size:"+font_pix+"px");
				modify(inParser, attrMap, keyword_title, false);
			}
		}else if("mKeyWord".equals(inID)){
			StringBuilder text_buil = new StringBuilder();
			
			if (mData.mAbstractKeyword1.length() > 0) {			
				text_buil.append(String.format("###KEYWORD_1###"));
				text_buil.append("　");
			}
			if (mData.mAbstractKeyword2.length() > 0) {			
				text_buil.append(String.format("###KEYWORD_2###"));
				text_buil.append("　");
			} 
			if (mData.mAbstractKeyword3.length() > 0) {			
				text_buil.append(String.format("###KEYWORD_3###"));
				text_buil.append("　");
			}
			
			if((mData.mAbstractKeyword1.length() == 0) && (mData.mAbstractKeyword2.length() == 0) && (mData.mAbstractKeyword3.length() ==0) ){
				remove(inParser);
			}
			
			String keyword_str_dummy = text_buil.toString();
			attrMap = createAttributes(inParser);
			attrMap.put("style","font-size:"+font_pix+"px");
			modify(inParser, attrMap, keyword_str_dummy, false);
		}
		else if("mAbstract".equals(inID)) {
			String abst_str_dummy; 
			
			// Precedence: abstract text gives its marker; otherwise a URL longer than one
			// character removes the element; otherwise the Detail_No_Text resource string is
			// shown.
			if(mData.mAbstract.length() > 0 ){
				abst_str_dummy = "#ABSTRUCT#";
				
			} else if (mData.mAbstractURL.length() > 1) {
				abst_str_dummy = "";
				remove(inParser);
			} else {
				abst_str_dummy = String.format("%s",getContext().getString(R.string.Detail_No_Text));
			}
			
			attrMap = createAttributes(inParser);
			attrMap.put("style","font-size:"+font_pix+"px");
			modify(inParser, attrMap, abst_str_dummy , false);
		} else if("mAbstract_img".equals(inID)){
			// The image and URL elements keep a marker only for values longer than one character.
			if(mData.mAbstractImage.length() > 1){
				String img_str_dummy = "#ABST_IMAGE#";
				attrMap = createAttributes(inParser);
				attrMap.put("style","font-size:"+font_pix+"px");
				modify(inParser, attrMap, img_str_dummy, false);
			} else {
				remove(inParser);
			}
		}else if("mAbstract_url".equals(inID)){
			if(mData.mAbstractURL.length() > 1){
				String url_str_dummy = "#ABST_URL#";
				attrMap = createAttributes(inParser);
				attrMap.put("style","font-size:"+font_pix+"px");
				modify(inParser, attrMap, url_str_dummy, false);
			} else {
				remove(inParser);
			}
		}
	}

}
