/*
 * Fetches the bookmark registration count for one session and reports it together with the
 * TextView it belongs to. Each GetSessionBookmarkTask carries its own listener, session number,
 * view and view tag. doInBackground posts the language-based society ID and session number as a
 * UTF-8 form and returns the body of a 200 response or null. onPostExecute pull-parses that XML
 * into a SessionLike and calls the listener with it, a result code, the view and the tag. The
 * parse state mCurrentStatus is a static field shared by every task.
 */
package jp.co.telvivio.parser;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;
import android.widget.TextView;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.endoscopic.society.database.SessionLike;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetSessionBookmarkRegisteredParser {
	public interface GetSessionBookmarkRegisteredParserLisner {
		/**
		 * tag is the string form of the view's tag captured when the task was built, passed back
		 * unchanged along with the view.
		 */
		public	void			onFinishParse( SessionLike inSessionLike, int inResult, TextView mTextView, String tag );
	}
	//--------------------------------------------
	// 各種定数
	private final static String	dInt_SessionNo		= "intSessionNo";
	private final static String	dSTR_SOCIETYID		= "SocietyId";
	
	private final static String	dURL_Server				= "https://www.congress-app.example/webUpdate/Society/getSessionBookmarkRegisteredCount";

	//--------------------------------------------
	private static int		mResult;
	/**
	 * A non-static inner class, so creating one needs an instance of
	 * GetSessionBookmarkRegisteredParser, as in outer.new GetSessionBookmarkTask(...).
	 */
	public class GetSessionBookmarkTask extends AsyncTask< String, Void, String > {
		private GetSessionBookmarkRegisteredParserLisner	mListener	= null;		// リスナー
		//--------------------
		private	int			mSessionNo					= 0;						// セッションNo
		private Context		mContext					= null;						// コンテキスト
		private	SessionLike	mSessionLike				= null;						// 解析結果
		private TextView	mTextView					= null;						// 表示先
		private String		tag							= null;						// 表示先のタグ
		//--------------------
		private int mResult;														// 解析結果コード
		//--------------------------------------------
		// コンストラクタ
		public GetSessionBookmarkTask( GetSessionBookmarkRegisteredParserLisner inListener, Context context, int sessioNno,TextView tv) {
			mListener	= inListener;
			mContext	= context;
			mTextView	= tv;
			mSessionNo	= sessioNno;
			// The view must carry a tag; its string form is captured now, so the callback gets the
			// tag as it was when the request started.
			tag			= tv.getTag().toString();
		}
		//--------------------
		// 背景動作
		@Override
		protected String doInBackground( String... params ){
			//--------------------
			// サーバーへの通信
			String	strResult = "";
			URI url = null;
			try {
				url = new URI( dURL_Server );
			} catch( URISyntaxException e ) {
				strResult	= e.getMessage();
				Log.v( "New_UserID_log_1", strResult );
				strResult	= e.toString();
			}
			//--------------------
			// 送信ヘッダー
			HttpPost request = new HttpPost( url );
			//--------------------
			// 送信パラメータ
			List< NameValuePair > post_params = new ArrayList< NameValuePair >();
			//--------------------
			// 言語ごとの学会ID
			// ここで切り分け
			if ( LanguageManager.getLanguage( mContext ) == 0 ) {
				// 日本語
				post_params.add( new BasicNameValuePair( dSTR_SOCIETYID, 	mContext.getResources().getString( R.string.ServerSocietyID ) ));
			} else {
				// 英語
				post_params.add( new BasicNameValuePair( dSTR_SOCIETYID, 	mContext.getResources().getString( R.string.ServerSocietyID_EN ) ));
			}
			//--------------------
			// セッションNo
			post_params.add( new BasicNameValuePair( dInt_SessionNo, 	String.format( "%d", mSessionNo ) ));
			//--------------------
			// ヘッダーにパラメータセット
			try {
				// The form fields are SocietyId (the Japanese ID for language 0, the English one
				// otherwise) and intSessionNo; session 12, for example, is sent as
				// intSessionNo=12.
				request.setEntity( new UrlEncodedFormEntity( post_params, "UTF-8" ) );
			} catch( UnsupportedEncodingException e ) {
			}
			// The entity already holds the encoded form, so clearing the list leaves the request
			// body unchanged.
			post_params.clear();
			
			//--------------------
			// サーバーに問い合わせる
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				// サーバー問い合わせ処理
				strResult = httpClient.execute( request, new ResponseHandler< String >(){
					@Override
					public String handleResponse(HttpResponse response) throws IOException {
						String s = null;
						// Only status 200 yields a body; any other status returns null, which
						// onPostExecute reports with result code 2.
						switch( response.getStatusLine().getStatusCode() ) {
						case 200:		//status=OKの時
							HttpEntity httpEntityObj = response.getEntity();
							//--------------------
							// UTF-8として文字列に変換
							byte [] byArrHtml = EntityUtils.toByteArray(httpEntityObj);
							byte [] newByArrHtml = new byte[ byArrHtml.length ];
							for ( int i = 0, j = 0; i < byArrHtml.length; ++i, ++j ) {
								newByArrHtml[j] = byArrHtml[i];
							}
							// The body is decoded as UTF-8 whatever charset the response declares.
							s = new String( newByArrHtml, "UTF-8" );
							break;
						}
						return s;
					}
				});
			} catch( IOException e ) {
				//--------------------
				// サーバーへのアクセスに失敗
				strResult = null;
				
			} finally {
				// Runs on every path, releasing the connections of the client made for this
				// request.
				httpClient.getConnectionManager().shutdown();
			}
			
			
			//--------------------
			return	strResult;
		}
		
		// 処理後
		@Override
		protected void onPostExecute( String result ) {
			String strResult = result;
			
			// A null body, from a non-200 status or an IOException, is reported with the fixed
			// code 2 and a null SessionLike.
			if( strResult == null ) {
				if ( mListener != null ) {
					mListener.onFinishParse( mSessionLike, 2, mTextView, tag );
				}
				return;
			}

			XmlPullParser xmlPullParser = Xml.newPullParser();
			if ( xmlPullParser == null || result == null ) {
				if ( mListener != null ) {
					// This is the task's own mResult, which shadows the outer static one and is
					// still 0 here because no root tag has been read.
					mListener.onFinishParse( mSessionLike, mResult, mTextView, tag );
				}
				return;
			}

			try{
				xmlPullParser.setInput( new StringReader( strResult ) );
			} catch( XmlPullParserException e ){
				if ( mListener != null ) {
					mListener.onFinishParse( mSessionLike, mResult, mTextView, tag );
				}
				return;
			}

			try{
				int	eventType;
				// Events are handled until END_DOCUMENT; an exception thrown anywhere in the loop
				// goes to the catch, which reports the state reached so far.
				for( eventType = xmlPullParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlPullParser.next() ){
					switch( eventType ){
					case XmlPullParser.START_TAG:		// <タグ名>の解析
						if		( xmlPullParser.getName().equals( "getSessionBookmarkRegisteredCount" ) ) {
							// The root tag's result attribute becomes the result code; a missing
							// or non-numeric value throws, and the catch then reports the task's
							// mResult, still 0.
							mResult			= Integer.parseInt( xmlPullParser.getAttributeValue( null, "result" ) );
							mCurrentStatus	= dTag_getAbstractLikeCount;
						} else if(xmlPullParser.getName().equals( "SessionBookmarkRegisteredCount" ) )		{
							// A new SessionLike is made at each SessionBookmarkRegisteredCount
							// start tag, so when there are several such elements only the last is
							// reported.
							mCurrentStatus	= dTag_AbstractLikeCount;
							// 構造体設定
							mSessionLike	= new SessionLike();
						} else if(xmlPullParser.getName().equals( "SessionNo" ) )			{
							mCurrentStatus	= dTag_AbstractNo;
						} else if(xmlPullParser.getName().equals( "RegisteredCount" ) )		{
							mCurrentStatus	= dTag_LikeCount;
						}
						break;
					case XmlPullParser.END_TAG:			// </タグ名> の解析
						if		( xmlPullParser.getName().equals( "getSessionBookmarkRegisteredCount" ) ) {
							if ( mListener != null ) {
								// The listener is called at the closing root tag; if the response
								// held no SessionBookmarkRegisteredCount element, mSessionLike is
								// still null.
								mListener.onFinishParse( mSessionLike, mResult, mTextView, tag );
							}
						}
						break;
					case XmlPullParser.TEXT:			// 要素の内容部分の解析
						switch( mCurrentStatus ){																// 現在解析中のタグを見て分岐
						case dTag_AbstractNo:
							// The first TEXT event after SessionNo or RegisteredCount is parsed as
							// an int; whitespace or non-digit text throws into the catch below.
							mSessionLike.mSessionNo		= Integer.parseInt( xmlPullParser.getText() );
							break;
						case dTag_LikeCount:
							mSessionLike.mLikeCount		= Integer.parseInt( xmlPullParser.getText() );
							break;
						}
						// Resetting to dTag_None keeps whitespace between later tags from being
						// parsed into a field.
						mCurrentStatus	= dTag_None;
						break;
					}
				}
			}catch( Exception e ){
				if ( mListener != null ) {
					// Reports a partly filled or null SessionLike with whatever result code was
					// reached before the failure.
					mListener.onFinishParse( mSessionLike, mResult, mTextView, tag );
				}
			}
		}
	}
	//--------------------------------------------
	// XML制御
	private final static int	dTag_None			= 0;
	/**
	 * States for mCurrentStatus; only dTag_AbstractNo and dTag_LikeCount choose a field, and the
	 * others only mark the position in the document.
	 */
	private final static int	dTag_getAbstractLikeCount		= 1;
	private final static int	dTag_AbstractLikeCount		= 2;
	private final static int	dTag_AbstractNo		= 3;
	private final static int	dTag_LikeCount			= 4;
	/**
	 * Static, so every task shares it; each onPostExecute runs to completion on the main thread,
	 * so two parses never interleave.
	 */
	private static int			mCurrentStatus 	= 0;
}
