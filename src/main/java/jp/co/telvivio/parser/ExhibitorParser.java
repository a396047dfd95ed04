/*
 * Asks two server endpoints for file entries since a given date and gathers the File entries from
 * both XML replies into one list for a listener. getData picks the society ID and exhibitor URL by
 * language and resets the list and result. It then runs both requests on an AsyncTask, or on the
 * caller's thread on old platforms. requestPost(0) posts SocietyID and Date to the society
 * CheckFiles URL, requestPost(1) posts only Date to the exhibitor URL, and getHttpClient returns
 * each body or null. Both bodies are parsed in order into the same static list, then the listener
 * gets that list and the last result read.
 */
package jp.co.telvivio.parser;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.endoscopic.society.database.SQLUpdateData;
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


public class ExhibitorParser {

	private static final String dSTR_DATE                 = "Date";
	private static final String dSTR_SOCIETYID                 = "SocietyID";

	private static final int dTag_None							  = 0;
	private static final int dTag_Files		                = 1;
	private static final int dTag_File							  = 2;
	private static final int dTag_URL							  = 3;
	private static final int dTag_UpData						  = 4;
	private static final int dTag_Size							  = 5;

	/**
	 * Set in getData; the exhibitor URL is set only for language 0 and emptied for the others.
	 */
	private static String dURL_ServerSociety = "";
	private static String dURL_ServerExihibitor = "";

	/**
	 * 9999 is the starting value and stays if neither reply has a Files tag with a result
	 * attribute; otherwise the later reply's value wins.
	 */
	private static int mResult = 9999;
	private static int mCurrentStatus = dTag_None;
	
	private static NewUserIDParserListenerExhibitor mListener = null;
	private static DownloadTask mDownloadTask = null;
	private static String localdate = null;
	private static String societyID = null;
	/**
	 * Collects the text of URI syntax errors from requestPost.
	 */
	private static StringBuilder strDownloadList = new StringBuilder();


	private static ArrayList<SQLUpdateData> mArrayListSQLData = null;
	private static SQLUpdateData mSQLUpData = null;
	
	
	public interface NewUserIDParserListenerExhibitor {
		public void onFinishParse(ArrayList<SQLUpdateData> inSQLUpData, int inResult);
	}
	
	public static void getData(NewUserIDParserListenerExhibitor inListener, Context context, String date)
	{
		mListener = inListener;
		localdate = date;

		// The society URL is the same for every language; only the society ID and exhibitor URL
		// depend on it.
		dURL_ServerSociety = context.getResources().getString(R.string.APP_WEBUP_URL) + "Society/CheckFiles";

		int lang = LanguageManager.getLanguage(context);
		if (lang == 0) {
			societyID = String.format("%s", context.getString(R.string.ServerSocietyID));
			dURL_ServerExihibitor = context.getResources().getString(R.string.APP_EXHIBITOR_URL);

		} else {
			societyID = String.format("%s", context.getString(R.string.ServerSocietyID_EN));
			dURL_ServerExihibitor = "";
		}


		// Reset before each run, since both replies append to the one list and each overwrites
		// mResult.
		mArrayListSQLData = null;
		mSQLUpData = null;
		mResult = 9999;
		
		
		// From API level 11 the requests run on a background task, cancelling any earlier one;
		// below that both requests and both parses run on the caller's thread before the listener
		// is called.
		if ( android.os.Build.VERSION.SDK_INT >= 11 ) {
			if(mDownloadTask != null) {
				mDownloadTask.cancel(true);
				mDownloadTask = null;
			}
			mDownloadTask = new DownloadTask();
			mDownloadTask.execute("");
		}else {

				String bodyXML = requestPost(0);
				String bodyEXML = requestPost(1);
				doTopicXMLPerse(bodyXML);
				doTopicXMLPerse(bodyEXML);

				mListener.onFinishParse(mArrayListSQLData, mResult);
			
		}
		
	}
	
	public static void releaseData()
	{
		if(mDownloadTask != null) {
			mDownloadTask.cancel(true);
			mDownloadTask = null;
		}
		mListener = null;
	}

	private static String  requestPost(int type)
	{
		URI url = null;
		try {
			// type 0 selects the society URL and sends SocietyID; any other type selects the
			// exhibitor URL and sends only Date.
			if(type == 0)
				url = new URI(dURL_ServerSociety);
			else
				url = new URI(dURL_ServerExihibitor);
		}
		catch( URISyntaxException e){
			strDownloadList.append(e.toString());
		}
		// URLエンコードかからの送信用のリクエストメソッドインスタンスを生成
		HttpPost req = new HttpPost(url);
		// 送信パラメータを格納するリストを生成、リストにデータを追加
		List<NameValuePair> post_params = new ArrayList<NameValuePair>();

		if(type == 0)
			post_params.add(new BasicNameValuePair(dSTR_SOCIETYID, societyID));

		post_params.add(new BasicNameValuePair(dSTR_DATE, localdate));

		// ソケット通信の際に使用するHttpEntity実装クラスのインスタンスを生成
		try {
			req.setEntity(new UrlEncodedFormEntity(post_params, HTTP.UTF_8));
		}catch ( UnsupportedEncodingException e) {
		}
		post_params.clear();

		String ret = getHttpClient(req);

		return ret;
	}

	private static void doTopicXMLPerse(String inXML) {

		// A null body, which getHttpClient returns for any non-200 status or failure, notifies the
		// listener here with the list so far; the caller notifies again after both parses.
		if(inXML == null){
			if(mListener != null) mListener.onFinishParse(mArrayListSQLData, mResult);
			return;
		}


		XmlPullParser xmlPullParser = Xml.newPullParser();
		if (null != xmlPullParser && inXML != null) {
			try {
				xmlPullParser.setInput(new StringReader(inXML));
			} catch (XmlPullParserException e) {

				if(mListener != null) mListener.onFinishParse(mArrayListSQLData, mResult);

				return;
			}

			int eventType;
			try {
				eventType = xmlPullParser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
						case XmlPullParser.START_TAG:
							// Files is the root; a missing or non-numeric result attribute throws
							// into the catch below.
							if ( xmlPullParser.getName().equals("Files")) {
								String buffer = xmlPullParser.getAttributeValue(null, "result");
								mResult = Integer.parseInt(buffer);
								mCurrentStatus = dTag_Files;
							} else if ( xmlPullParser.getName().equals("File")) {
								mCurrentStatus = dTag_File;
								mSQLUpData = new SQLUpdateData();
							} else if ( xmlPullParser.getName().equals("url")) {
								mCurrentStatus = dTag_URL;
							} else if ( xmlPullParser.getName().equals("date")) {
								mCurrentStatus = dTag_UpData;
							} else if ( xmlPullParser.getName().equals("size")) {
								mCurrentStatus = dTag_Size;
							}
							break;
						case XmlPullParser.END_TAG:
							if ( xmlPullParser.getName().equals("Files")) {

							} else if ( xmlPullParser.getName().equals("File")) {
								if(mArrayListSQLData == null){
									mArrayListSQLData = new ArrayList<SQLUpdateData>();
								}
								// Each closed File is appended to the list shared by both replies,
								// so society entries come before exhibitor entries.
								mArrayListSQLData.add(mSQLUpData);
								mSQLUpData = null;

							}
							break;
						case XmlPullParser.TEXT:
							switch(mCurrentStatus){
								case dTag_URL:
									mSQLUpData.mURL = xmlPullParser.getText();
									break;
								case dTag_UpData:
									mSQLUpData.update = xmlPullParser.getText();
									break;
								case dTag_Size:

									// Non-numeric size text throws into the catch below, which
									// ends this reply's parse.
									int iTemp = Integer.parseInt(xmlPullParser.getText());

									mSQLUpData.size = iTemp;
									break;
								default:
									break;
							}
							// Only the first text after url, date or size is used; whitespace
							// after the closing tag finds dTag_None and is skipped. Example:
							// <size>2048</size> sets size=2048.
							mCurrentStatus = dTag_None;
					}

					eventType = xmlPullParser.next();
				}

			} catch (Exception e) {

				if(mListener != null) mListener.onFinishParse(mArrayListSQLData, mResult);

			}

		} else {

			if(mListener != null) mListener.onFinishParse(mArrayListSQLData, mResult);
		}
	}
	
	public static class DownloadTask extends AsyncTask<String, Void, ArrayList<String>> {
		
		@Override
		protected ArrayList<String> doInBackground(String... param) {

			// Both requests finish before either is parsed; index 0 holds the society reply and 1
			// the exhibitor reply.
			ArrayList<String>strlist = new ArrayList<String>();
			strlist.add( requestPost(0));
			strlist.add( requestPost(1));


			return strlist;
		}
		
		@Override
		protected void onPostExecute(ArrayList<String> result) {

			doTopicXMLPerse(result.get(0));
			doTopicXMLPerse(result.get(1));
			// Called after both parses even if a parse already notified the listener.
			if(mListener != null) mListener.onFinishParse(mArrayListSQLData, mResult);
		}
	}
	private static String getHttpClient(HttpPost request){
		DefaultHttpClient httpClient = new DefaultHttpClient();


		try{
			String ret = httpClient.execute(request,
					new ResponseHandler<String>(){
						@Override
						public String handleResponse(HttpResponse response)
								throws IOException {
							String s = null;
							switch(response.getStatusLine().getStatusCode() ){
								case HttpStatus.SC_OK :
									HttpEntity httpEntityObj = response.getEntity();
									byte[] byArrHtml = EntityUtils.toByteArray(httpEntityObj);
									// No bytes are skipped; the whole body is decoded as UTF-8
									// from its first byte.
									byte[] newByArrHtml = new byte[byArrHtml.length];
									int i = 0, j = 0;


									while(i < byArrHtml.length){
										newByArrHtml[j] = byArrHtml[i];
										i++;
										j++;
									}
									s = new String(newByArrHtml, "UTF-8");

									break;
								// A non-200 response returns null, which leads to a
								// notification when it is parsed.
								case 404:
									break;
								default :
									break;
							}
							return s;
						}
					});
			return ret;
		}
		catch(IOException e){

		}
		catch (RuntimeException re){
			// Both requests run before either parse, so this leaves a non-null list that the later
			// parses append to, with the result back at 9999.
			mResult = 9999;
			mArrayListSQLData = new ArrayList<SQLUpdateData>();
		}
		finally{
			httpClient.getConnectionManager().shutdown();
		}
		// Reached after an I/O or runtime exception, so the caller parses null.
		return null;
	}
}
