/*
 * Fetches a list of downloadable files from a server URL and hands it to a listener as
 * SQLUpdateData entries. getData stores the listener and date in static fields. It then either
 * starts a DownloadTask or, below Honeycomb, posts and parses synchronously on the caller's
 * thread; the task calls requestPost on a worker thread and parses in onPostExecute on the UI
 * thread. requestPost form-encodes the date and sends it through getHttpClient, which returns the
 * UTF-8 body for status 200 and null for any other status. doTopicXMLPerse walks the XML with a
 * pull parser and reports the collected list and result code through onFinishParse. Because all
 * state is static, the class serves one request at a time, and a new getData cancels the previous
 * task.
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

public class ExhibitorUpdateParser {

	
	//state保持
	private static final int	dTag_None		= 0;
	/**
	 * Parser states. Files and File are set on their start tags, but only URL, UpData and Size
	 * cause the following text node to be stored.
	 */
	private static final int	dTag_Files		= 1;
	private static final int	dTag_File		= 2;
	private static final int	dTag_URL		= 3;
	private static final int	dTag_UpData		= 4;
	private static final int	dTag_Size		= 5;
	
	/**
	 * Set from a string resource only when the app language code is 0. For any other code, getData
	 * leaves whatever value an earlier call stored here.
	 */
	private static String dURL_ServerExihibitor = "";
	
	private static final String	dSTR_SOCIETYID			= "SocietyID";
	private static final String	dSTR_DATE				= "Date";

	/**
	 * Set back to 9999 by each getData call and overwritten only when a Files start tag carries a
	 * result attribute, so a failed request reports 9999.
	 */
	private static int			mResult					= 9999;
	/**
	 * Records which tag the next TEXT event belongs to. It is reset to dTag_None after every text
	 * node, so only the first text node after a start tag is stored.
	 */
	private static int			mCurrentStatus			= dTag_None;
	
	private static NewUpdateParserListenerExhibitor	mListener		= null;			//リスナー
	/**
	 * Task of the request in flight. getData and releaseData cancel it, and a cancelled AsyncTask
	 * runs onCancelled instead of onPostExecute, so its result never reaches the listener.
	 */
	private static DownloadTask						mDownloadTask	= null;

	
	/**
	 * Sent as the Date form field. getData must set it before requestPost reads it.
	 */
	private static String		localdate	= null;
	private static String		societyID	= null;

	
	/**
	 * Receives the text of a URISyntaxException when the server URL cannot be parsed. This class
	 * only appends to it.
	 */
	private static StringBuilder	strDownloadList			= new StringBuilder();	//ダウンロードファイルリスト
	/**
	 * Stays null until the first File end tag. A response with no File elements therefore reaches
	 * the listener as null, not as an empty list.
	 */
	private static ArrayList<SQLUpdateData>		mArrayListSQLData	= null;
	/**
	 * Entry being filled between a File start tag and its matching end tag.
	 */
	private static SQLUpdateData	mSQLUpData				= null;
	

	/***********************************************************************
	*　		　Function
	*		  name	: getData
	*		  param	: NewUpdateParserListenerExhibitor inListener
	*		  			  クライアントで定義したリスナー
	*		  		  context
	*		  		  	コンテキスト
	*		  		  Datatime
	*		  			日付時刻
	*		  return	: 
	* 		  			
	* 		  summary: 日付時刻よりフアイル一覧を取得します
	* 		  			
	***********************************************************************/
	public static void getData(NewUpdateParserListenerExhibitor inListener,Context context, String Datatime){
		mListener	= inListener;
		localdate	= Datatime;
		
		int appLanguage = LanguageManager.getLanguage( context );
			
		if (appLanguage == 0) {	// 日本語
			dURL_ServerExihibitor	= (String)context.getResources().getString(R.string.APP_EXHIBITOR_URL);
		}
		
		// Cleared before the request so that entries from an earlier response are not carried into
		// this one.
		mArrayListSQLData	= null;
		mSQLUpData			= null;
		mResult				= 9999;

	    // From Honeycomb on, the network work runs in an AsyncTask. On older versions the request
	    // and parse run on the calling thread, so the listener fires before getData returns.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if(mDownloadTask != null){
				//ダウンロード破棄
				mDownloadTask.cancel(true);
				mDownloadTask = null;

			}
	    	mDownloadTask = new DownloadTask();
	        mDownloadTask.execute("");
		}
		else{
			//リクエストPOST
			String XML = requestPost(1);
			
			//パースへ
			doTopicXMLPerse(XML);
		}	  								    	    					
	}
	
	/***********************************************************************
	*　		　Function
	*		  name	: releaseData
	*		  param	: none
	*		
	*		  return	: 
	* 		  			
	* 		  summary: 各種領域解放
	* 		  			
	***********************************************************************/
	public static void releaseData(){
		// Once the listener is cleared, any later parse result is dropped instead of delivered.
		if(mDownloadTask != null){
			//ダウンロード破棄
			mDownloadTask.cancel(true);
			mDownloadTask = null;

		}
		mListener = null;
	}
	
	/***********************************************************************
	*　		　function
	*		  name	: requestPost
	*		  param	: int mode
	*		  		  
	*		  return	: 
	* 		  			取得したＸＭＬ文字列
	* 		  summary: ファイル一覧取得
	***********************************************************************/
	private static String requestPost(int mode){
		URI url = null;
		
		try
		{
			// A malformed URL leaves url null; the error text is only recorded in strDownloadList.
			url = new URI(dURL_ServerExihibitor);
			
		}catch(URISyntaxException e){
			
			strDownloadList.append(e.toString());
		}
		HttpPost req = new HttpPost(url);
		String ret = null;

		List<NameValuePair> post_params = new ArrayList<NameValuePair>();

		//データ準備
		post_params.add(new BasicNameValuePair(dSTR_DATE,localdate));

		try
		{
			// The body is a single UTF-8 form field, Date=<localdate>.
			req.setEntity(new UrlEncodedFormEntity( post_params, "UTF-8"));
		}catch(UnsupportedEncodingException e)
		{
			
		}			
		post_params.clear();
		
		ret = getHttpClient(req);
		
		return ret;
	}
	
	/***********************************************************************
	*　		　function
	*		  name	: doTopicXMLPerse
	*		  param	: String inXML
	*		  			  パースするＸＭＬ文字列
	*		  return	: 
	* 		  			
	* 		  summary: ＸＭＬからデータ抽出
	* 		  			
	***********************************************************************/
	private static void doTopicXMLPerse(String inXML){
		//XML問題有り、エラー発出
		if(inXML == null){
			// A null body comes from a non-200 status or a failed request. After an IOException
			// the listener gets null and 9999; after a RuntimeException in getHttpClient it gets
			// an empty list and 9999.
			if(mListener != null)
				mListener.onFinishParse(mArrayListSQLData,mResult);
		}
		else{
			XmlPullParser xmlPullParser	= Xml.newPullParser();
			if(xmlPullParser == null){
				if(mListener != null)
					mListener.onFinishParse(mArrayListSQLData,mResult);
			}
			else{
				if(inXML != null)
				{
					String xml = inXML;
					try{
						xmlPullParser.setInput(new StringReader( xml ));	
					} catch (XmlPullParserException e){		
						if(mListener != null)
							mListener.onFinishParse(mArrayListSQLData,mResult);
						return;
					}
					try{
						int eventType = xmlPullParser.getEventType();
						do{
							switch(eventType){
							case XmlPullParser.START_TAG: 
								if(xmlPullParser.getName().equals("Files")){
									// The result attribute must be present and numeric. Otherwise
									// parseInt throws, and the outer catch reports the result
									// still at 9999.
									mResult			= Integer.parseInt(xmlPullParser.getAttributeValue(null, "result"));
									mCurrentStatus	= dTag_Files;
								}else
								if(xmlPullParser.getName().equals("File")){
									mCurrentStatus	= dTag_File;
									// One new entry per File element. Its fields stay unset if the
									// url, date or size children are missing.
									mSQLUpData		= new SQLUpdateData();
								}else
								if(xmlPullParser.getName().equals("url")){
									mCurrentStatus	= dTag_URL;
								}else
								if(xmlPullParser.getName().equals("date")){
									mCurrentStatus	= dTag_UpData;
								}else
								if(xmlPullParser.getName().equals("size")){
									mCurrentStatus	= dTag_Size;
								}
								break; 
							case XmlPullParser.TEXT: 
								// Whitespace between tags also arrives as TEXT. Outside the URL,
								// UpData and Size states it is ignored and only resets the state.
								switch(mCurrentStatus){
								case dTag_URL:
									mSQLUpData.mURL			= xmlPullParser.getText();
									break;
								case dTag_UpData:
									mSQLUpData.update		= xmlPullParser.getText();
									break;
								case dTag_Size:
									// A non-numeric size throws NumberFormatException and ends
									// parsing. The listener then gets only the File entries
									// completed before that point.
									mSQLUpData.size			= Integer.parseInt(xmlPullParser.getText());
									break;
								}
								mCurrentStatus	= dTag_None;
								break;
							case XmlPullParser.END_TAG: 
								if(xmlPullParser.getName().equals("Files")){
	
								}else
								if(xmlPullParser.getName().equals("File")){
									if(mArrayListSQLData == null){
										mArrayListSQLData	= new ArrayList<SQLUpdateData>();
									}
									// Example: <Files
									// result="0"><File><url>u</url><date>d</date><size>12</size></File></Files>
									// yields one entry with mURL u, update d and size 12, reported
									// with result 0.
									mArrayListSQLData.add(mSQLUpData);
									mSQLUpData			= null;
								}
								break; 
							} 
							eventType	= xmlPullParser.next(); 
						}while(eventType != XmlPullParser.END_DOCUMENT); 
						// Reached only after END_DOCUMENT, so on success the listener runs once
						// the whole document has been read.
						if(mListener != null)
							mListener.onFinishParse(mArrayListSQLData,mResult);
					} catch (Exception e){   
						if(mListener != null)
							mListener.onFinishParse(mArrayListSQLData,mResult);
					}		
				}
				else{
					if(mListener != null)
						mListener.onFinishParse(mArrayListSQLData,mResult);
				}			
			}
		}
	}

	/***********************************************************************
	*　		　function
	*		  name	: getHttpClient
	*		  param	: HttpPost request 
	*		  			  リクエスト情報
	*		  return	: 
	* 		  			
	* 		  summary: ＨＴＴＰパケット作成
	* 		  			
	***********************************************************************/	
	private static String getHttpClient(HttpPost request){
		DefaultHttpClient httpClient = new DefaultHttpClient();
		String res = null;
		//④ レスポンス処理
		try
		{

			// The ResponseHandler reads the entity inside execute, so the body is consumed before
			// the finally block shuts the connection manager down.
			res = (String)httpClient.execute(
				request
				,new ResponseHandler<String>()
				{
				   @Override
				   public String handleResponse(HttpResponse response) throws IOException {
				      String strRet = null;

				      switch( response.getStatusLine().getStatusCode() )
				      {
				         case HttpStatus.SC_OK:
				         {
				            HttpEntity httpEntityObj = response.getEntity();
							  byte[] byArrHtml = EntityUtils.toByteArray(httpEntityObj);
							  
				            // Copies each byte into an array of the same size; i and counter
				            // advance together. The decoded text is therefore the whole body read
				            // as UTF-8.
				            byte[] newByArrHtml = new byte[byArrHtml.length];
				            
				            int	 counter=0;
							  for(int i =0; i<byArrHtml.length; i++)
				            {
								byte tmpByte = byArrHtml[i];
								
								newByArrHtml[counter] = tmpByte;
								counter++;
				            }
					         
					         strRet = new String( newByArrHtml, "UTF-8");
					         
				            break;
				         }
				         // On non-200 statuses null is returned, and the caller reports it to the
				         // listener through the null-XML branch.
				         case HttpStatus.SC_NOT_FOUND:
				            // メイン処理へ	
				        	 break;
				         default:
				        	 // メイン処理へ	
					    	break;
				      }

				      return strRet;
				   }
				}
			);
			} catch( IOException e ){

			} catch (RuntimeException re)
			{

				// A RuntimeException leaves res null but prepares an empty list, so the listener
				// receives an empty list with 9999 rather than null.
				mResult = 9999;
				mArrayListSQLData = new ArrayList<SQLUpdateData>();
			} finally {
	   		// A new client is created for each request, and this line shuts it down whether
	   		// execute returned or threw.
	   		httpClient.getConnectionManager().shutdown();
			}
		
		return res;
	}

	
	/*******************************************************************
	NewUpdateParserListenerExhibitor
	出展社マスター更新リスナーです
	********************************************************************/
	public interface NewUpdateParserListenerExhibitor{			//作成されたデータを転送します。
		/**
		 * On the task path this is called on the UI thread. dmArrayListSQLData may be null, and
		 * mResult is either the Files result attribute or 9999.
		 */
		void onFinishParse			(ArrayList<SQLUpdateData> dmArrayListSQLData,int mResult );				
	}

	/*******************************************************************
	DownloadTask
	スレット作成
	********************************************************************/
	public static class DownloadTask extends AsyncTask<String,Void,ArrayList<String> >{
		
		@Override
		protected ArrayList<String> doInBackground(String... params) {
			
			ArrayList<String> strlist = new ArrayList<String>();
			// Runs off the UI thread. A null body is stored as a null element and then handled by
			// the null branch of doTopicXMLPerse.
			String sXML	= requestPost(0);
			strlist.add(sXML);
			return strlist;
		}

		/**
		 * Runs on the UI thread, so both parsing and the listener call happen there. It is not
		 * called if the task was cancelled.
		 */
		@Override
		protected void onPostExecute(ArrayList<String> result) {

			//パースへ
			doTopicXMLPerse(result.get(0));
		}
	}
}
