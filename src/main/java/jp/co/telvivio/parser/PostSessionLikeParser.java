/*
 * Sends one like setting for an abstract to the update server as a form POST, parses the XML reply
 * into an AbstractLike, and passes that object with a result code to the single registered
 * listener. getData stores the listener and request values in static fields. It then runs
 * requestPost and doTopicXMLPerse either through an AsyncTask or, below API 11, directly on the
 * calling thread. requestPost reads those static fields and doTopicXMLPerse writes the parse
 * state, so only one request is expected at a time. A new getData cancels the running task, and
 * releaseData cancels it and drops the listener.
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
import jp.co.telvivio.endoscopic.society.database.AbstractLike;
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

public class PostSessionLikeParser {

	/** データ取得完了Listener(インターフェース) */
	public static interface PostAbstractLikeParserLisner {
		/**
		 * 完了通知(取得完了)
		 * @param inAbstractLike いいね情報
		 * @param inResultState 実行結果
		 */
		public void onFinishParse(AbstractLike inAbstractLike, int inResultState);
	}
	
	/** 取得リクエスト用URL */
	private static final String dURL_Server = "https://www.conference-updates.example/webUpdate/Society/postAbstractLike";
	/** 取得リクエスト用SocietyID */
	private static final String dSTR_SOCIETYID = "SocietyId";
	/** 取得リクエスト用AbstractNO */
	private static final String dInt_AbstractNo =	"intAbstractNo";
	/** 取得リクエスト用Like */
	private static final String dInt_Like =	"Like";

	/** Tag以外 */
	private static final int dTag_None = 0;
	/** Tag_getAbstractLikeCount */
	private static final int dTag_getAbstractLikeCount = 1;
	/** Tag_AbstractLikeCount */
	private static final int dTag_AbstractLikeCount = 2;
	/** Tag_AbstractNO */
	private static final int dTag_AbstractNo = 3;
	/** Tag_LikeCount */
	private static final int dTag_LikeCount = 4;

	/** データ解析完了Listener(唯一登録のみ) */
	private static PostAbstractLikeParserLisner mListener = null;
	/** 現在解析中のTAG */
	private static int mCurrentStatus = dTag_None;
	/** 取得中AbstractNO */
	private static int mAbstractNo = 0;		
	/** いいね登録状態 */
	private static int mLike = 0;
	/** 実行結果 */
	private static int mResult;
	/**
	 * Used by requestPost to read the language setting and the society ID resources; replaced on
	 * every getData call.
	 */
	private static Context mContext = null;
	/**
	 * Built while parsing and reset to null by getData, so it stays null when the reply has no
	 * AbstractLike element.
	 */
	private static AbstractLike mAbstractLike = null;
	
	/** データ取得用 */
	private static GetXMLTask mGetXMLTask = null;
   	/**
     * @brief	いいね登録の送信開始
     * @param	inListener 完了通知先
     * @param	InContext Context
     * @param	InAbstractNo AbstractNO
     * @param	InLike いいね登録状態
     * @see		None
     */
	public static void getData(PostAbstractLikeParserLisner inListener, Context InContext, int InAbstractNo, int InLike){
		mListener = inListener;
		mContext = InContext;
		mAbstractNo =InAbstractNo;
		mAbstractLike = null;
		mLike = InLike;
		// From API 11 the request runs in an AsyncTask; on older versions this call blocks until
		// the reply is parsed and the listener has been called.
		if(Build.VERSION.SDK_INT >= 11){
			// The old and new tasks would share the same static fields, so the old one is
			// cancelled; a cancelled AsyncTask gets onCancelled instead of onPostExecute, so it
			// does not reach the listener.
			if(mGetXMLTask != null){
				mGetXMLTask.cancel(true);
				mGetXMLTask = null;
			}
			mGetXMLTask = new GetXMLTask();
			mGetXMLTask.execute(new String[] {""});
			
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
		// With the listener cleared, a later parse still runs but notifies nobody.
		if(mGetXMLTask != null){
			mGetXMLTask.cancel(true);
			mGetXMLTask = null;
		}
		mListener = null;
	}
	
	public static class GetXMLTask extends AsyncTask<String, Void, String> {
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
			Log.v("New_UserID_log_1", e.getMessage());
			e.toString();
		}
		HttpPost request = new HttpPost(url);

		List<NameValuePair> post_params = new ArrayList<NameValuePair>();
		
		// Language 0 sends the ServerSocietyID resource and any other value sends the _EN variant.
		if(LanguageManager.getLanguage(mContext) == 0){
			post_params.add(new BasicNameValuePair(dSTR_SOCIETYID, mContext.getResources().getString(R.string.ServerSocietyID)));
		}else{
			post_params.add(new BasicNameValuePair(dSTR_SOCIETYID, mContext.getResources().getString(R.string.ServerSocietyID_EN)));
		}
		
		// Both values are sent as decimal strings; for example, abstract 12 with like 1 becomes
		// intAbstractNo=12 and Like=1 in the UTF-8 form body.
		post_params.add(new BasicNameValuePair(dInt_AbstractNo, String.format("%d", mAbstractNo)));
		post_params.add(new BasicNameValuePair(dInt_Like, String.format("%d", mLike)));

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
					// Only status 200 yields a body; any other status returns null, which
					// doTopicXMLPerse reports as result code 2.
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
					default:
					{
						return null;
					}
					}
								
				}
			});			
		}catch(IOException ioe){
			return null;
		}finally{
			// Runs whether execute returns or throws, so the client's connections are shut down in
			// both cases.
			httpClient.getConnectionManager().shutdown();
		}	
	}
	
	/**
	 * @brief	Access結果XMLのパース
	 * @param	inXML 取得結果
	 * @see		None
	 */
	private static void doTopicXMLPerse(String inXML){
		// A null reply, from a non-200 status or an I/O error, is reported with code 2 and
		// mAbstractLike, which is normally still null from getData.
		if(inXML == null){
			if(mListener != null){
				mListener.onFinishParse(mAbstractLike, 2);
			}
		}else{
			XmlPullParser xmlPullParser = Xml.newPullParser();
			if((xmlPullParser == null) || (inXML == null)){
				if(mListener != null){
					mListener.onFinishParse(mAbstractLike, mResult);
				}
				return;
			}
			try{
				xmlPullParser.setInput(new StringReader(inXML));
			}catch(XmlPullParserException xrp){
				if(mListener != null){
					mListener.onFinishParse(mAbstractLike, mResult);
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
						// The root's result attribute becomes the listener's code; if the
						// attribute is missing or not numeric, parseInt throws and the catch below
						// reports the failure.
						if(xmlPullParser.getName().equals("postAbstractLike")){
							String strValue = xmlPullParser.getAttributeValue(null, "result");
							mResult = Integer.parseInt(strValue);
				
							mCurrentStatus = dTag_getAbstractLikeCount;
						}else if(xmlPullParser.getName().equals("AbstractLike")){
							mCurrentStatus = dTag_AbstractLikeCount;
							mAbstractLike = new AbstractLike(); 
						}else if(xmlPullParser.getName().equals("AbstractNo")){
							mCurrentStatus = dTag_AbstractNo;						
						}else if(xmlPullParser.getName().equals("LikeCount")){
							mCurrentStatus = dTag_LikeCount;
						}
						break;
					// The state is reset after every text event, so only the first text right
					// after an AbstractNo or LikeCount start tag is stored. For a reply whose
					// AbstractNo holds 12 and LikeCount holds 3, the AbstractLike ends with
					// mAbstractNo 12 and mLikeCount 3.
					case XmlPullParser.TEXT:
						switch(mCurrentStatus){
						case dTag_AbstractNo:
							String strAbstractNO = xmlPullParser.getText();
							// If an AbstractNo or LikeCount value comes before any AbstractLike
							// start tag, mAbstractLike is null and this line throws, which ends
							// the parse in the catch.
							mAbstractLike.mAbstractNo = Integer.parseInt(strAbstractNO);
							break;
						case dTag_LikeCount:
							String strLikeCount = xmlPullParser.getText();
							mAbstractLike.mLikeCount = Integer.parseInt(strLikeCount);
							break;	
						}
						mCurrentStatus = dTag_None;
						break;
					case XmlPullParser.END_TAG:
						// Completion is reported when the root element closes, after all its
						// children have been read.
						if(xmlPullParser.getName().equals("postAbstractLike")){
							if(mListener != null){
								mListener.onFinishParse(mAbstractLike, mResult);
							}
						}
						break;
					}
					eventType = xmlPullParser.next();
				}
			}catch(Exception e){
				if(mListener != null){
					mListener.onFinishParse(mAbstractLike, mResult);
				}
				return;
			}
		}
	}
}
