/*
 * Sends the app's society ID and the device date to the update server and turns the XML reply into
 * a list of SQLUpdateData file entries. That list goes to a single registered listener together
 * with a result code. getData builds the request URL from a resource, stores the request values,
 * and resets the list and result code before requestPost sends them. doTopicXMLPerse adds an entry
 * as each File element closes and notifies the listener when the Files root closes. All of this
 * state is static, so one request runs at a time: a new getData cancels the running task, and
 * releaseData cancels it and clears the listener.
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
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @class   SQLParser
 * @brief   更新ファイル一覧解析クラス
 *
 */
public class SQLParser {
	
	/** データ取得完了Listener(インターフェース) */
	public static interface NewUserIDParserListenerSQL {
		/**
		 * 完了通知(取得完了)
		 * @param inSQLDataList 更新ファイル一覧
		 * @param inResult 実行結果
		 */
		public void onFinishParse(ArrayList<SQLUpdateData> inSQLDataList, int inResult);
	}
	
	/** 取得リクエスト用URL */
	private static String dURL_Server = "https://www.conference-updates.example/webUpdate/Society/CheckFiles";
	/** 取得リクエスト用日付 */
	private static final String dSTR_DATE =	"Date";
	/**
	 * Form field that carries the society ID chosen by language in getData.
	 */
	private static final String dSTR_SOCIETYID = "SocietyID";
	/** タグ：なにもなし */
	private static final int dTag_None = 0;
	/** タグ：Files */
	private static final int dTag_Files = 1;		
	/** タグ：File */
	private static final int dTag_File = 2;
	/** タグ：url */
	private static final int dTag_URL = 3;	
	/** タグ：date */
	private static final int dTag_UpData = 4;	
	/** タグ：size */
	private static final int dTag_Size = 5;	

	/** 実行結果 */
	private static int mResult = 9999;
	/** データ解析完了Listener(唯一登録のみ) */
	private static NewUserIDParserListenerSQL mListener = null;
	/** 現在解析中のTAG */
	private static int mCurrentStatus = dTag_None;
	/** データ取得用 */
	private static DownloadTask mDownloadTask = null; 
	/** IDの転送用 */
	private static String societyID = null;
	/** 端末の日付を転送用 */
	private static String localdate = null;
	/** 返答用 */
	private static ArrayList<SQLUpdateData> mArrayListSQLData = null;
	/**
	 * The entry being filled between a File start tag and its end tag; null outside that span.
	 */
	private static SQLUpdateData mSQLUpData = null;
	
	/**
     * @brief	更新ファイル問い合わせ開始
     * @param	inListener 完了通知先
     * @param	Incontext Context
     * @param	Local_date 端末の日付
     * @see		None
     */
	public static void getData(NewUserIDParserListenerSQL inListener, Context Incontext, String Local_date){
		mListener = inListener;
		localdate = Local_date;
		// The URL is rebuilt from the APP_WEBUP_URL resource on every call, so the initial value
		// of dURL_Server is replaced before any request is sent.
		dURL_Server = Incontext.getResources().getString(R.string.APP_WEBUP_URL) + "Society/CheckFiles";
		// These resets keep a previous call's entries and code out of this one; 9999 is what the
		// listener receives when no result attribute gets parsed.
		mArrayListSQLData = null;
		mSQLUpData = null;
		mResult = 9999;
		// Language 0 uses the ServerSocietyID resource and any other value uses the _EN variant;
		// the value is stored for requestPost to read on its own thread.
		if(LanguageManager.getLanguage(Incontext) == 0){
			societyID = String.format("%s", Incontext.getString(R.string.ServerSocietyID));
		}else{
			societyID = String.format("%s", Incontext.getString(R.string.ServerSocietyID_EN));
		}
			
			
			
		if(Build.VERSION.SDK_INT >= 11){
			// The old task is cancelled before it is replaced, because both tasks would share the
			// static fields; a cancelled AsyncTask gets onCancelled instead of onPostExecute, so
			// it never reaches the listener.
			if(mDownloadTask != null){
				mDownloadTask.cancel(true);
				mDownloadTask = null;
			}
			mDownloadTask = new DownloadTask();
			mDownloadTask.execute(new String[] {""});
			
		}else{
			doTopicXMLPerse(requestPost());
		}
	}
	
   	/**
     * @brief	タスク停止とListener削除
     * @param	None
     * @see		None
     */
	public static void releaseData(){
		// Once the listener is cleared, later parsing finishes without notifying anyone.
		if(mDownloadTask != null){
			mDownloadTask.cancel(true);
			mDownloadTask = null;
		}
		mListener = null;
	}
	
	public static class DownloadTask extends AsyncTask<String, Void, String> {
        /** 非同期処理 */
        @Override
        protected String doInBackground(final String... inParams) {
            return requestPost();
        }
 
        /** メインスレッド後処理 */
        @Override
        protected void onPostExecute(final String inResult) {
        	doTopicXMLPerse(inResult);
        }
	}
	
	/**
	 * @brief	通信開始
	 * @return	取得結果(string)
	 * @see		None
	 */
	private static String requestPost(){
		URI url = null;
		try {
			url = new URI(dURL_Server);
		} catch (URISyntaxException e){
			e.toString();
		}
		HttpPost request = new HttpPost(url);

		List<NameValuePair> post_params = new ArrayList<NameValuePair>();
		post_params.add(new BasicNameValuePair(dSTR_SOCIETYID, societyID));
		// The device date is sent exactly as the caller passed it, with no formatting here.
		post_params.add(new BasicNameValuePair(dSTR_DATE, localdate));

		try{
			request.setEntity(new UrlEncodedFormEntity(post_params, "UTF-8"));
		}catch (UnsupportedEncodingException uee){
			
		}		
		post_params.clear();
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try{
			return httpClient.execute(request, new ResponseHandler<String>(){
				@Override
				public String handleResponse(HttpResponse response) throws IOException{
					switch(response.getStatusLine().getStatusCode()){
					case HttpStatus.SC_OK:	///< 成功
					{
						HttpEntity httpEntityObj = response.getEntity();
						byte[] byArrHtml = EntityUtils.toByteArray(httpEntityObj);
						byte[] newByArrHtml = new byte[byArrHtml.length];
						int j = 0;
						for(int i=0; i<(byArrHtml.length); i++){
							newByArrHtml[j] = byArrHtml[i];
							j++;
						}
						return new String(newByArrHtml, "UTF-8");
							
					}
					// On 404 and other non-200 statuses null is returned, and doTopicXMLPerse
					// reports it to the listener.
					case HttpStatus.SC_NOT_FOUND:	///< NotFoundError
						return null;
					default:
						return null;
					}
								
				}
			});			
		}catch(IOException ioe){
			return null;
		}catch(RuntimeException re){
			mResult = 9999;
			mArrayListSQLData = new ArrayList<SQLUpdateData>();
			return null;
		}finally{
			// Runs whether execute returns or throws, so the client's connections are shut down in
			// every case.
			httpClient.getConnectionManager().shutdown();
		}	
	}
	
	/**
	 * @brief	Access結果XMLのパース
	 * @param	inXML 取得結果
	 * @see		None
	 */
	private static void doTopicXMLPerse(String inXML){
		// A null reply is reported with the list and code as they stand: null and 9999 after a
		// non-200 status or an I/O error, and an empty list and 9999 after a RuntimeException.
		if(inXML == null){
			if(mListener != null){
				mListener.onFinishParse(mArrayListSQLData, mResult);
			}
		}else{
			XmlPullParser xmlPullParser = Xml.newPullParser();
			if((xmlPullParser == null) || (inXML == null)){
				if(mListener != null){
					mListener.onFinishParse(mArrayListSQLData, mResult);
				}
				return;
			}
			try{
				xmlPullParser.setInput(new StringReader(inXML));
			}catch(XmlPullParserException xrp){
				if(mListener != null){
					mListener.onFinishParse(mArrayListSQLData, mResult);
				}
				return;
			}
			
			
			
			try{
				
				int eventType = xmlPullParser.getEventType();
				while(eventType != XmlPullParser.END_DOCUMENT){
					switch(eventType){
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						// The root's result attribute becomes the listener's code; a missing or
						// non-numeric value makes parseInt throw, and the catch below handles it.
						if(xmlPullParser.getName().equals("Files")){
							String strValue = xmlPullParser.getAttributeValue(null, "result");
							mResult = Integer.parseInt(strValue);
				
							mCurrentStatus = dTag_Files;
						}else if(xmlPullParser.getName().equals("File")){
							// Each File element gets a new object, so entries never share fields.
							mCurrentStatus = dTag_File;
							mSQLUpData = new SQLUpdateData();
						}else if(xmlPullParser.getName().equals("url")){
							mCurrentStatus = dTag_URL;
						}else if(xmlPullParser.getName().equals("date")){
							mCurrentStatus = dTag_UpData;
						}else if(xmlPullParser.getName().equals("size")){
							mCurrentStatus = dTag_Size;
						}
						break;
					// Only the first text event after a url, date or size start tag is stored,
					// because the state resets after every text event. For example, size text 2048
					// becomes the int 2048, while url and date text is stored unchanged.
					case XmlPullParser.TEXT:
						switch(mCurrentStatus){
						case dTag_URL:
							// Text that arrives before any File start tag finds mSQLUpData null
							// and throws, which ends the parse in the catch.
							mSQLUpData.mURL = xmlPullParser.getText();
							break;
						case dTag_UpData:
							mSQLUpData.update = xmlPullParser.getText();
							break;	
						case dTag_Size:
							String strsize = xmlPullParser.getText();
							mSQLUpData.size = Integer.parseInt(strsize);
							break;
						}
						mCurrentStatus = dTag_None;
						break;
					case XmlPullParser.END_TAG:
						// The listener is called when the root closes; if the reply contained no
						// File element, the list is still null from getData.
						if(xmlPullParser.getName().equals("Files")){
							if(mListener != null){
								mListener.onFinishParse(mArrayListSQLData, mResult);
							}
							
						}else if(xmlPullParser.getName().equals("File")){
							// The list is created on the first completed File, and entries are
							// added in document order.
							if(mArrayListSQLData == null){
								mArrayListSQLData = new ArrayList<SQLUpdateData>();
							}
							mArrayListSQLData.add(mSQLUpData);
							mSQLUpData = null;
						}
						break;
					}
					eventType = xmlPullParser.next();
				}
			}catch(Exception e){
				// Any parse failure still reports the entries completed so far and the last code
				// set.
				if(mListener != null){
					mListener.onFinishParse(mArrayListSQLData, mResult);
				}
				return;
			}
		}
	}
}
