/*
 * Sends a user's person bookmarks to the syncPersonBookmark API as a form POST and parses the XML
 * reply into a list for a listener. getData stores its arguments in static fields. It then either
 * runs the request on an AsyncTask (API 11 and up) or runs it synchronously on the calling thread.
 * Both paths end in doTopicXMLPerse, which calls onFinishParse. All request and parse state is
 * static and shared across calls, so a new getData cancels the pending task and clears the
 * previous list.
 */
package jp.co.telvivio.parser;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.endoscopic.society.database.PersonBookmarkData;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PersonUserIDParser {

	/**
	 * Parser states that say which field the next TEXT event fills.
	 */
	private static final int	dTag_None				= 0;
	private static final int	dTag_syncPersonBookmark	= 1;
	private static final int	dTag_Item				= 2;
	private static final int	dTag_PersonName			= 3;
	private static final int	dTag_IsBookmarked		= 4;
	private static final int	dTag_StrMemo			= 5;
	private static final int	dTag_datUpdate			= 6;
	private static final String API_NAME = "syncPersonBookmark";
	
	private static final String dSTR_USERID = "strUserID";
	private static final String dInt_BOOKMARKCOUNT = "intBookmarkCount";
	
	/**
	 * Reset to dTag_None after each TEXT event.
	 */
	private static int mCurrentStatus = dTag_None;
	/**
	 * Result attribute of the root element. getData never resets it, so failures reported before
	 * the root tag is read carry the value from the previous parse, or 0 at first.
	 */
	private static int mResult;
	/**
	 * Set to null by releaseData, after which every result is dropped.
	 */
	private static NewUserIDParserListenerPerson mListener = null;
	private static DownloadTask mDownloadTask = null;
	/**
	 * Inputs captured by getData and read by requestPost, possibly on the worker thread.
	 */
	private static String mUserID_edit = null;
	private static ArrayList<PersonBookmarkData> mUserData = null;
    private static Context mContext = null;
    
	/**
	 * Stays null when the reply holds no Item element, so a listener can receive a null list.
	 */
	private static ArrayList<PersonBookmarkData> mBookDataArray = null;
	/**
	 * Item being filled between its Item start and end tags.
	 */
	private static PersonBookmarkData mBookData = null;
	
	public interface NewUserIDParserListenerPerson {
		public void onFinishParse(ArrayList<PersonBookmarkData> parserDataArray, int inResult);
	}
	
	/**
	 * A pending task is cancelled before the new one starts, and AsyncTask does not call
	 * onPostExecute after cancel, so a stale reply is not parsed into the new state.
	 */
	public static void getData(NewUserIDParserListenerPerson inListener,String edit_text, ArrayList<PersonBookmarkData> data, Context context) {

		mUserID_edit = edit_text;
		mUserData = data;
		mListener = inListener;
		mContext = context;

		mBookDataArray = null;
		mBookData = null;
		
        if (Build.VERSION.SDK_INT >= 11) {
        	if ( mDownloadTask != null ) {
        		mDownloadTask.cancel(true);
        		mDownloadTask = null;
        	}
			mDownloadTask = (DownloadTask) new DownloadTask();
			mDownloadTask.execute("");
		} else {
			// Below API 11 the network call and the parse run on the caller's thread, and the
			// listener fires before getData returns.
			doTopicXMLPerse(requestPost());
		}
	}

	public static void releaseData() {
		if ( mDownloadTask != null ) {
			mDownloadTask.cancel(true);
			mDownloadTask = null;
    	}
		mListener = null;
	}
	
	public static class DownloadTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... url) {
			// Runs the POST off the main thread; onPostExecute then parses on the main thread.
			return requestPost();
		}
		@Override
		protected void onPostExecute(String inXML) {
			doTopicXMLPerse(inXML);
		}
	}

	/**
	 * Returns the body text, or null on a non-200 status. On an I/O failure it returns null, and
	 * otherwise the URI error text if the URL could not be built.
	 */
	private static String requestPost() {

		// URL作成
		String ret = "";
		URI url = null;
		try {
			int lang = LanguageManager.getLanguage(mContext);
			if ( lang == 0 ) {
				url = new URI(mContext.getString(R.string.API_BASE_URL) + API_NAME);
			} else {
				url = new URI(mContext.getString(R.string.API_BASE_URL_EN) + API_NAME);
			}
		} catch (URISyntaxException e) {
			Log.v("New_UserID_log_1", e.getMessage());
			ret = e.toString();
		}

		HttpPost request = new HttpPost(url);

		// POSTするデータセットを作成
		List<NameValuePair> post_params = new ArrayList<NameValuePair>();
		// ユーザID
		post_params.add(new BasicNameValuePair(dSTR_USERID	  , mUserID_edit));
		post_params.add(new BasicNameValuePair(dInt_BOOKMARKCOUNT, String.format("%d", mUserData.size())));


		// Items are numbered from 1 to match intBookmarkCount. For two items the form gets
		// strPersonName1, intBookmarked1, strMemo1 and datUpdate1, then the same names with suffix
		// 2.
		for (int i = 1; i <= mUserData.size(); i++){
			PersonBookmarkData data = mUserData.get(i -1);
			post_params.add(new BasicNameValuePair(String.format("strPersonName%d", i)	,String.format("%s", data.personName)));
			// turnOn is sent as 1 or 0; %s turns a null name, memo or update into the text null.
			post_params.add(new BasicNameValuePair(String.format("intBookmarked%d", i)	,String.format("%d", data.turnOn ? 1 :0)));
			post_params.add(new BasicNameValuePair(String.format("strMemo%d", i)		,String.format("%s", data.memo)));
			post_params.add(new BasicNameValuePair(String.format("datUpdate%d", i)	,String.format("%s", data.update)));
		}

		// エンコードする
		try {
			// If the encoding is refused, the entity is never set and the request goes out without
			// a body.
			request.setEntity(new UrlEncodedFormEntity(post_params, HTTP.UTF_8));
		} catch (UnsupportedEncodingException e) {
			Log.v("New_UserID_log_2", e.getMessage());

		} 
		post_params.clear();

		DefaultHttpClient httpClient = new DefaultHttpClient();

		try {
			// リクエスト
			ret = httpClient.execute(request, new ResponseHandler<String>() {
				@Override
				public String handleResponse(HttpResponse response)
						throws IOException {

					String s = null;

					// Only a 200 reply yields a body; any other status returns null, which the
					// parser reports as result 2.
					switch (response.getStatusLine().getStatusCode()) {
					case HttpStatus.SC_OK:

						HttpEntity httpEntityObj = response.getEntity();
						byte[] byArrHtml = EntityUtils.toByteArray(httpEntityObj);

						// 先頭3バイトを読み飛ばす
						byte[] newByArrHtml = new byte[byArrHtml.length-3];
						for (int i=3, j=0; i<byArrHtml.length; i++,j++){
							newByArrHtml[j] = byArrHtml[i];
						}

						s = new String(newByArrHtml, HTTP.UTF_8);
						break;
						
					default:
						break;
					}
					return s;
				}
			});
		} catch (IOException e) {
			Log.v("New_UserID_log_3",e.getMessage());
			ret = null;
		} finally {
			// Shuts the client down on every path, including after a failed request.
			httpClient.getConnectionManager().shutdown();
		}
		
		return ret;
	}

	private static void doTopicXMLPerse(String inXML) {
		
		// A null reply, from a non-200 status or an I/O failure, is reported as result 2 with the
		// list still null from getData.
		if ( inXML == null ) {
			if ( mListener != null ) {
				mListener.onFinishParse(mBookDataArray, 2);
			}
			return;
		}
		
		XmlPullParser xmlPullParser = Xml.newPullParser();

		if (xmlPullParser == null || inXML == null) {
			Log.v("New_UserID_log_4", "Null");
			if ( mListener != null ) {
				mListener.onFinishParse(mBookDataArray, mResult);
			}
		} else {
			try {
				xmlPullParser.setInput(new StringReader(inXML));
			} catch (XmlPullParserException e) {
				Log.v("New_UserID_log_5", e.getMessage());
				if ( mListener != null ) {
					mListener.onFinishParse(mBookDataArray, mResult);
				}
				return;
			} 
			int eventType;
			try {
				eventType = xmlPullParser.getEventType();
	
				// A START_TAG sets the state, the next TEXT event stores its text into mBookData,
				// and an Item END_TAG appends the item.
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_TAG:

						if (xmlPullParser.getName().equals(API_NAME)) {
							// A missing or non-numeric result attribute throws here and ends in
							// the catch below with the old mResult.
							mResult = Integer.parseInt(xmlPullParser.getAttributeValue(null, "result"));
							mCurrentStatus = dTag_syncPersonBookmark;
							
						} else if (xmlPullParser.getName().equals("Item")) {
							
							mCurrentStatus = dTag_Item;
							mBookData = new PersonBookmarkData(); 
							
						} else if (xmlPullParser.getName().equals("PersonName")) {
							
							mCurrentStatus = dTag_PersonName;
							
						} else if (xmlPullParser.getName().equals("IsBookmarked")) {
							
							mCurrentStatus = dTag_IsBookmarked;
							
						}  else if (xmlPullParser.getName().equals("StrMemo")) {
							
							mCurrentStatus = dTag_StrMemo;
							
						}  else if (xmlPullParser.getName().equals("datUpdate")) {
							
							mCurrentStatus = dTag_datUpdate;
							
						}
						break;
						
					case XmlPullParser.TEXT:
						
						switch(mCurrentStatus) {
						case dTag_syncPersonBookmark:
							
							//  特に必要はないので
							break;
							
						case dTag_Item:
						
							//  なので、ここは無視する
							break;
							
						case dTag_PersonName:
							mBookData.personName = xmlPullParser.getText();
							break;

						case dTag_IsBookmarked:
							// Only the text 1 means bookmarked, and other numbers give false;
							// non-numeric text throws into the catch below.
							mBookData.turnOn = (Integer.parseInt(xmlPullParser.getText()) == 1) ? true : false;
							break;
							
						case dTag_StrMemo:
							mBookData.memo = xmlPullParser.getText();
							break;
							
						case dTag_datUpdate:
							mBookData.update = xmlPullParser.getText();
							break;
						}
						// Resetting after every text event keeps whitespace between tags from
						// overwriting a field.
						mCurrentStatus = dTag_None;
						break;
						
					case XmlPullParser.END_TAG:

						if (xmlPullParser.getName().equals(API_NAME)) {
							//  登録完了
							if ( mListener != null ) {
								// Fires at the root's end tag, before the parser reaches
								// END_DOCUMENT.
								mListener.onFinishParse(mBookDataArray, mResult);
							}
						} else if (xmlPullParser.getName().equals("Item")) {
							
							//  登録完了
							if (mBookDataArray == null ) mBookDataArray = new ArrayList<PersonBookmarkData>();
							// Every parsed item is marked for refresh.
							mBookData.isRefresh = true;
							mBookDataArray.add(mBookData);
							
							mBookData = null;
						}
						break;
					}
					eventType = xmlPullParser.next();
				}
			} catch (Exception e) {
				// Any exception, including number parsing, reports the items collected so far with
				// mResult.
				if ( mListener != null ) {
					mListener.onFinishParse(mBookDataArray, mResult);
				}
			}
			
		}
	}
}
