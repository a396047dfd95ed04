/*
 * Sends the user's local abstract bookmarks to the server's syncAbstractBookmark API as one form
 * POST and parses the XML reply into a list of bookmarks for a listener. getData stores the user
 * ID, bookmarks, listener and context in static fields. It then either runs requestPost on an
 * AsyncTask and parses in onPostExecute, or on old platforms does both on the calling thread.
 * requestPost builds numbered form fields from the stored bookmarks and returns the reply body or
 * null; doTopicXMLPerse walks the XML, fills one BookmarkData per Item and reports the list with
 * the server's result code. Every field is static, so one sync runs at a time and a new getData
 * replaces the state of the last one.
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
import jp.co.telvivio.endoscopic.society.database.BookmarkData;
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


public class AbstractUserIDParser {
	
	private static final String API_NAME                   = "syncAbstractBookmark";
	private static final String dSTR_USERID                 = "strUserID";
    private static final String dInt_BOOKMARKCOUNT          = "intBookmarkCount";

	private static final int dTag_None							  = 0;
	private static final int dTag_syncSessionBookmark             = 1;
	private static final int dTag_SessionBookmark                 = 2;
	private static final int dTag_SessionNo      	        	  = 3;
	private static final int dTag_IsBookmarked                    = 4;
	private static final int dTag_strNote						  = 5;
	private static final int dTag_datUpdate						  = 6;

	/**
	 * Result code read from the root element's result attribute; getData does not reset it, so a
	 * reply without one reports the value left by an earlier parse, starting at 0.
	 */
	private static int mResult = 0;
	/**
	 * Which child tag the parser is inside, so the next text event knows which BookmarkData field
	 * to fill.
	 */
	private static int mCurrentStatus = dTag_None;
	
	private static NewUserIDParserListenerAbstract mListener = null;
	private static DownloadTask mDownloadTask = null;
	private static String mUserID_edit = null;
	private static ArrayList<BookmarkData> mUserData = null;
    private static Context mContext = null;

	/**
	 * Parsed bookmarks, created on the first closing Item tag; stays null when the reply has no
	 * items.
	 */
	private static ArrayList<BookmarkData> mBookDataArray = null;
	private static BookmarkData mBookData = null;
	
	public interface NewUserIDParserListenerAbstract {
		public void onFinishParse(ArrayList<BookmarkData> inBookDataAray, int inResult);
	}
	
	public static void getData(NewUserIDParserListenerAbstract inListener , String edit_text  ,  ArrayList<BookmarkData> data, Context context)
	{
		mUserID_edit = edit_text;
		mUserData = data;
        mListener = inListener;
        mContext = context;
		
		// Clear what the previous sync parsed, so items from two replies are never merged.
		mBookDataArray = null;
		mBookData = null;
		
		
		// API level 11 and up runs the network on a background task and cancels any running one
		// first; a cancelled AsyncTask does not call onPostExecute, so only the latest request
		// reaches the parser. Lower levels request and parse on the caller's thread.
		if ( android.os.Build.VERSION.SDK_INT >= 11 ) {
			if(mDownloadTask != null) {
				mDownloadTask.cancel(true);
				mDownloadTask = null;
			}
			mDownloadTask = new DownloadTask();
			mDownloadTask.execute("");
		}else {
			doTopicXMLPerse(requestPost());
			
		}
		
	}
	
	/**
	 * Drops the listener as well as the task; every notification checks for a null listener, so a
	 * reply that still arrives is parsed but not delivered.
	 */
	public static void releaseData()
	{
		if(mDownloadTask != null) {
			mDownloadTask.cancel(true);
			mDownloadTask = null;
		}
		mListener = null;
	}
	/**
	 * Returns the reply body as text, or null on a non-200 status or an I/O error.
	 */
	private static String requestPost() 
	{

        URI        url = null;
        try
        {
            // Language 0 uses API_BASE_URL and any other value the _EN base; API_NAME is appended
            // directly to the base string.
            int lang = LanguageManager.getLanguage(mContext);
            if (lang == 0) {
                url = new URI(mContext.getString(R.string.API_BASE_URL) + API_NAME);
            } else {
                url = new URI(mContext.getString(R.string.API_BASE_URL_EN) + API_NAME);
            }
        }
        catch (URISyntaxException e) {
            Log.v("New_UserID_log_1", e.getMessage());
            e.toString();
        }
		    // URLエンコードかからの送信用のリクエストメソッドインスタンスを生成
        HttpPost request = new HttpPost(url);

        // 送信パラメータを格納するリストを生成、リストにデータを追加
        List<NameValuePair> post_params = new ArrayList<NameValuePair>();

        // Example: two bookmarks give strUserID, intBookmarkCount=2, then intAbstractNo1,
        // intBookmarked1, strMemo1, datUpdate1 and the same four with suffix 2; the suffix is
        // 1-based while the list index is i-1.
        post_params.add(new BasicNameValuePair(dSTR_USERID, mUserID_edit));
        post_params.add(new BasicNameValuePair(dInt_BOOKMARKCOUNT, String.format("%d", mUserData.size())));

        for(int i=1; i<=mUserData.size(); i++){
            BookmarkData data = mUserData.get(i-1);
            post_params.add(new BasicNameValuePair( String.format("intAbstractNo%d", i), String.format("%d", data.no )));
            // turnOn is sent as 1 or 0; %s turns a null memo or date into the text null.
            post_params.add(new BasicNameValuePair( String.format("intBookmarked%d", i), String.format("%d", data.turnOn ? 1 : 0 )));
            post_params.add(new BasicNameValuePair( String.format("strMemo%d", i), String.format("%s", data.memo )));
            post_params.add(new BasicNameValuePair( String.format("datUpdate%d", i), String.format("%s", data.update )));
        }

        // ソケット通信の際に使用するHttpEntity実装クラスのインスタンスを生成
        try
        {
            request.setEntity(new UrlEncodedFormEntity(post_params, HTTP.UTF_8));
        }catch ( UnsupportedEncodingException e) {
            Log.v("New_UserID_log_2", e.getMessage());
        }
        post_params.clear();

        // 指定したリクエストメソッドを送信してhttpclientオブジェクトを生成
        DefaultHttpClient httpClient = new DefaultHttpClient();

        try {
            String ret = httpClient.execute(request, new ResponseHandler<String>() {
                @Override
                public String handleResponse(HttpResponse response) throws IOException {
                    String s = null;
                    // Only 200 yields a body; any other status leaves s null, which
                    // doTopicXMLPerse reports with result 2.
                    switch (response.getStatusLine().getStatusCode()) {
                        case HttpStatus.SC_OK:
                        {
                            HttpEntity httpEntityObj = response.getEntity();
                            byte[] byArrHtml = EntityUtils.toByteArray(httpEntityObj);
                            // Drop the first three bytes (UTF-8 byte order mark)
                            byte[] newByArrHtml = new byte[byArrHtml.length - 3];
                            int i = 3;
                            int j = 0;
                            while (i < byArrHtml.length) {
                                newByArrHtml[j] = byArrHtml[i];
                                i++;
                                j++;
                            }
                            s = new String(newByArrHtml, "UTF-8");
                            break;
                        }
                        default:
                            break;
                    }
                    return s;
                }
            });
            return ret;

        } catch (IOException e) {
            return null;
        } finally {
            // A new client is made per request, and its connection manager is shut down whether
            // the call returned or threw.
            httpClient.getConnectionManager().shutdown();
        }
    }

	private static void doTopicXMLPerse(String inXML) {
		// With no body the listener gets result 2 and a null list, since getData cleared it.
		if(inXML == null){
	        if(mListener != null) mListener.onFinishParse(mBookDataArray, 2);

			return;
		}
		

		XmlPullParser xmlPullParser = Xml.newPullParser();
		if (null != xmlPullParser && inXML != null) {
			try {
				xmlPullParser.setInput(new StringReader(inXML));
			} catch (XmlPullParserException e) {
				Log.v("New_UserID_log_5", e.getMessage());

		        if(mListener != null) mListener.onFinishParse(mBookDataArray, mResult);
				return;
			}

			int eventType;
			try {

				eventType = xmlPullParser.getEventType();
				// Each text event resets mCurrentStatus, so only the first text after a field tag
				// is used. Example: <AbstractNo>12</AbstractNo> sets dTag_SessionNo, the text 12
				// sets no=12, and the whitespace after the closing tag finds dTag_None and is
				// ignored.
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_TAG:
						if ( xmlPullParser.getName().equals(API_NAME)) {
							String buffer = xmlPullParser.getAttributeValue(null, "result");
							// A missing or non-numeric result attribute throws here and lands in
							// the catch below.
							mResult = Integer.parseInt(buffer);
							mCurrentStatus = dTag_syncSessionBookmark;
						} else if ( xmlPullParser.getName().equals("Item")) {
							mCurrentStatus = dTag_SessionBookmark;
							mBookData = new BookmarkData();
						} else if ( xmlPullParser.getName().equals("AbstractNo")) {
							mCurrentStatus = dTag_SessionNo;
						} else if ( xmlPullParser.getName().equals("IsBookmarked")) {
							mCurrentStatus = dTag_IsBookmarked;
						} else if ( xmlPullParser.getName().equals("StrMemo")) {
							mCurrentStatus = dTag_strNote;
						} else if ( xmlPullParser.getName().equals("datUpdate")) {
							mCurrentStatus = dTag_datUpdate;
						} 
						break;
					case XmlPullParser.END_TAG:
						if ( xmlPullParser.getName().equals(API_NAME)) {
					        // The listener hears when the root tag closes, before END_DOCUMENT,
					        // with the Items read so far.
					        if(mListener != null) mListener.onFinishParse(mBookDataArray, mResult);

						} else if ( xmlPullParser.getName().equals("Item")) {
							if(mBookDataArray == null){
								mBookDataArray = new ArrayList<BookmarkData>();
							}

							// Every parsed bookmark is marked type 0 with isRefresh set before it
							// is added.
							mBookData.type = 0;
							mBookData.isRefresh = true;
							mBookDataArray.add(mBookData);

							mBookData = null;

						}
						break;
					case XmlPullParser.TEXT:
						switch(mCurrentStatus){
							case dTag_SessionNo:
								mBookData.no = Integer.parseInt(xmlPullParser.getText());
								break;
							case dTag_IsBookmarked:
								// Only the value 1 means bookmarked; any other number gives false,
								// and non-numeric text throws.
								mBookData.turnOn = ((Integer.parseInt(xmlPullParser.getText()) ==  1) ? true : false);
								break;
							case dTag_strNote:
								mBookData.memo= xmlPullParser.getText();
								break;
							case dTag_datUpdate:
								mBookData.update = xmlPullParser.getText();
								break;
							default:
								break;
						}
						mCurrentStatus = dTag_None;
					}

					eventType = xmlPullParser.next();
				}

			} catch (Exception e) {

		        // Any exception mid-parse reports the items collected so far with the current
		        // mResult.
		        if(mListener != null) mListener.onFinishParse(mBookDataArray, mResult);
			}

		} else {
			Log.v("New_UserID_log_4", "Null");

	        if(mListener != null) mListener.onFinishParse(mBookDataArray, mResult);
		}
	}
	
	public static class DownloadTask extends AsyncTask<String, Void, String> {
		
		@Override
		protected String doInBackground(String... param) {
			// The request runs off the main thread; onPostExecute then parses and notifies on the
			// main thread.
			String downloadList = requestPost();
			return downloadList;
		}
		
		@Override
		protected void onPostExecute(String result) {
			doTopicXMLPerse(result);
		}
	}
}
