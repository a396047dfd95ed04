/*
 * Fetches the society's announcement list from the web update server and hands it to one listener.
 * getData stores the listener, date and language-based society ID in static fields, then either
 * starts a background DownloadTask or, below API 11, calls requestPost and doTopicXMLPerse on the
 * calling thread. requestPost sends SocietyID and Date as a UTF-8 form POST and returns the body
 * of a 200 response or null. doTopicXMLPerse pull-parses that XML into InformationData records and
 * reports the list with the result code. All state is static, so one request is tracked at a time
 * and a new getData cancels the previous task.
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
import jp.co.telvivio.endoscopic.society.database.InformationData;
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

public class GetInfomationParser {
	//--------------------------------------------
	// 各種定数
	private final static String	dSTR_SOCIETYID		= "SocietyID";
	private final static String	dSTR_DATE			= "Date";

	private static String	dURL_Server	= "https://www.congress-app.example/webUpdate/Society/GetInformation";
	/**
	 * Set back to 9999 by each getData call and overwritten only by the result attribute of a
	 * GetInformation tag, so every failure reports 9999.
	 */
	private static int		mResult		= 9999;
	//--------------------------------------------
	// 現在のタグ
	private final static int	dTag_None					= 0;
	/**
	 * Parser states held in mCurrentStatus: a start tag sets one, and the next TEXT event uses it
	 * to choose which InformationData field receives the text.
	 */
	private final static int	dTag_GetInformation			= 1;
	private final static int	dTag_Information			= 2;
	private final static int	dTag_InformationID			= 3;
	private final static int	dTag_InformationTitle		= 4;
	private final static int	dTag_information			= 5;
	private final static int	dTag_senderName				= 6;
	private final static int	dTag_updateDate				= 7;
	private final static int	dTag_publicDate				= 8;
	private final static int	dTag_delete					= 9;
	//--------------------------------------------
	// その他
	private static int	mCurrentStatus 	= 0;
	//--------------------------------------------
	// リスナーと非同期処理
	private static NewUserIDParserListenerGetInfo	mListener		= null;	// リスナー
	private static DownloadTask						mDownloadTask	= null;	// ダウンロード処理
	//--------------------------------------------
	// リクエスト用変数
	private	static String						societyID			= null; // 学会ID
	private	static String						localdate			= null; // 日付

	/**
	 * Stays null until the first </Information> end tag, so a response with no Information
	 * elements, or a failure before one, reaches the listener as null rather than an empty list.
	 */
	private static ArrayList<InformationData>	mArrayListInfomationData	= null;		// 解析済みのお知らせ一覧
	/**
	 * The record that TEXT events fill; created at <Information>, then appended and cleared at
	 * </Information>.
	 */
	private	static InformationData				mSQLUpData					= null;		// 解析中のお知らせ
	//--------------------------------------------
	// インターフェイス
	public interface NewUserIDParserListenerGetInfo {
		/**
		 * Receives the parsed list, which may be null or partial, and the result code, which is
		 * 9999 unless a GetInformation tag's result attribute was read.
		 */
		public void onFinishParse(ArrayList<InformationData> mSQLUpData, int inResult );
	}
	//--------------------------------------------
	// データの取得を行う
	// inListener	:	リスナー
	// context		:	コンテキスト
	// share		:	日付
	public static void getData( NewUserIDParserListenerGetInfo inListener, final Context context, String share ) {
		mListener				= inListener;
		localdate				= share;
		dURL_Server     = context.getResources().getString(R.string.APP_WEBUP_URL) + "Society/GetInformation";
		// Clearing the previous results here means the listener sees only records from this
		// request.
		mArrayListInfomationData	= null;
		mSQLUpData				= null;
		mResult					= 9999;
		// Language 0 selects the Japanese society ID resource; any other value selects the English
		// one.
		int language = LanguageManager.getLanguage(context);
		if ( language == 0 ) {
			// 日本語
			societyID	= String.format("%s", context.getString(R.string.ServerSocietyID) );
		} else {
			// 英語
			societyID	= String.format("%s", context.getString(R.string.ServerSocietyID_EN) );
		}
		//--------------------------------------------------------------------
		// AsyncTaskは、3.0以上
		if ( Build.VERSION.SDK_INT >= 11 ) {
			// Cancelling the earlier task keeps its onPostExecute from running, so it cannot parse
			// into the static fields this call has just reset.
			if( mDownloadTask != null ) {
				mDownloadTask.cancel(true);
				mDownloadTask = null;
			}
			// The string argument is not read by doInBackground; execute only needs some params.
			mDownloadTask = new DownloadTask();
			mDownloadTask.execute( new String[] {""} );
		} else {
			// 3.0より下の場合は同期でサーバーにリクエスト投げる。
			// そのあと、XMLを解析し構造体に入れる
			doTopicXMLPerse( requestPost() );
		}
	}
	//--------------------------------------------
	// 後処理
	public static void releaseData() {
		// Cancelling before clearing the listener means no parse callback arrives after release; a
		// later getData registers a listener again.
		if( mDownloadTask != null ) {
			mDownloadTask.cancel(true);
			mDownloadTask = null;
		}
		mListener	= null;
	}
	//--------------------------------------------
	// サーバーへの問い合わせ
	private static String requestPost() {
		URI url = null;
		String result = "";
		try {
			url = new URI( dURL_Server );
		} catch( URISyntaxException e ) {
			result = e.toString();
			result = null;
		}
		//--------------------
		// 送信ヘッダー
		HttpPost request = new HttpPost( url );
		//--------------------
		// 送信パラメータ
		List< NameValuePair > post_params = new ArrayList< NameValuePair >();
		// Both values come from the static fields set by getData, so this must run after getData
		// has filled them.
		post_params.add( new BasicNameValuePair( dSTR_SOCIETYID, 	societyID ));
		post_params.add( new BasicNameValuePair( dSTR_DATE,			localdate ) );
		//--------------------
		// ヘッダーにパラメータセット
        try {
            request.setEntity( new UrlEncodedFormEntity( post_params, "UTF-8" ) );
        } catch( UnsupportedEncodingException e ) {
        }

        // The form entity has already encoded the pairs into its own content, so clearing the list
        // does not change the request body.
        post_params.clear();
		//--------------------
		// サーバーに問い合わせる
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
        	// サーバー問い合わせ処理
            result = httpClient.execute( request, new ResponseHandler< String >(){
				@Override
				public String handleResponse(HttpResponse response) throws IOException {
					String s = null;
					switch( response.getStatusLine().getStatusCode() ) {
					// Only a 200 response yields text to parse; any other status returns null,
					// which doTopicXMLPerse reports to the listener.
					case 200://status=OKの時
						HttpEntity httpEntityObj = response.getEntity();
						//--------------------
						// UTF-8として文字列に変換
						byte[] byArrHtml = EntityUtils.toByteArray(httpEntityObj);
						byte[] newByArrHtml = new byte[byArrHtml.length];
						for ( int i = 0, j = 0; i < byArrHtml.length; ++i, ++j ) {
							newByArrHtml[j] = byArrHtml[i];
						}
						// The body is decoded as UTF-8 whatever charset the response declares.
						s = new String(newByArrHtml, "UTF-8");
						break;
					case 404:
						// On a non-200 status the null result is reported by doTopicXMLPerse.
						break;
					default:
						break;
					}
					return s;
				}
            });
        } catch( IOException e ) {
        	//--------------------
        	// サーバーへのアクセスに失敗
            result = null;
        } catch( RuntimeException e ) {
        	// サーバー接続中に問題発生
        	mResult = 9999;
        	// Unlike the IOException path, this leaves an empty list for the listener, together
        	// with result 9999.
        	mArrayListInfomationData	= new ArrayList<InformationData>();
        	result = null;
        } finally {
            // Runs on every path, releasing the connections of the client created for this call.
            httpClient.getConnectionManager().shutdown();
        }
		return result;
	}

	//	お知らせXMLの解析
	//	・informationID：お知らせNo
	//	・informationTitle：お知らせタイトル
	//	・information：内容
	//	・senderName：お知らせ発信元
	//	・updateDate：更新日
	//	・publicDate：公開日
	//	・delete：削除フラグ
	private static void	doTopicXMLPerse( String inXML ){
		// Each early return still notifies the listener, so callers always get exactly one
		// callback on each of these paths.
		if( inXML == null ) {
			// エラーでもデータを返す
			if ( mListener != null ) {
				mListener.onFinishParse( mArrayListInfomationData, mResult );
			}
			return;
		}

		XmlPullParser xmlPullParser = Xml.newPullParser();
		if ( xmlPullParser == null || inXML == null ) {
			if ( mListener != null ) {
				mListener.onFinishParse( mArrayListInfomationData, mResult );
			}
			return;
		}

		try{
			xmlPullParser.setInput( new StringReader( inXML ) );
		} catch( XmlPullParserException e ){
			// エラーでもデータを返す
			if ( mListener != null ) {
				mListener.onFinishParse( mArrayListInfomationData, mResult );
			}
			return;
		}

		try{
			int	eventType;
			// Events are handled until END_DOCUMENT; any exception thrown inside the loop, such as
			// parseInt on non-numeric text, jumps to the catch, which reports whatever was
			// collected so far.
			for( eventType = xmlPullParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlPullParser.next() ){
				switch( eventType ){
				case XmlPullParser.START_TAG:		// <タグ名>の解析
					if		( xmlPullParser.getName().equals( "GetInformation" ) )		{
						// A missing or non-numeric result attribute makes parseInt throw, ending
						// the parse with mResult still 9999; for example result="1" sets mResult
						// to 1 before any record is read.
						mResult			= Integer.parseInt( xmlPullParser.getAttributeValue( null, "result" ) );
						mCurrentStatus	= dTag_GetInformation;
					} else if( xmlPullParser.getName().equals( "Information" ) )	{
						mCurrentStatus	= dTag_Information;
						// 構造体設定
						mSQLUpData		= new InformationData();
					} else if( xmlPullParser.getName().equals( "informationID" ) )	{
						mCurrentStatus	= dTag_InformationID;
					} else if( xmlPullParser.getName().equals( "informationTitle" ) )	{
						mCurrentStatus	= dTag_InformationTitle;
					} else if( xmlPullParser.getName().equals( "information" ) )	{
						mCurrentStatus	= dTag_information;
					} else if( xmlPullParser.getName().equals( "senderName" ) )	{
						mCurrentStatus	= dTag_senderName;
					} else if( xmlPullParser.getName().equals( "updateDate" ) )	{
						mCurrentStatus	= dTag_updateDate;
					} else if( xmlPullParser.getName().equals( "publicDate" ) )	{
						mCurrentStatus	= dTag_publicDate;
					} else if( xmlPullParser.getName().equals( "delete" ) )	{
						mCurrentStatus	= dTag_delete;
					}
					break;
				case XmlPullParser.END_TAG:			// </タグ名> の解析
					// The listener is called on the closing root tag with every record appended by
					// then; the loop then runs on to END_DOCUMENT.
					if		( xmlPullParser.getName().equals( "GetInformation" ) )		{
						if ( mListener != null ) {
							mListener.onFinishParse( mArrayListInfomationData, mResult );
						}
					} else if( xmlPullParser.getName().equals( "Information" ) ) {
						if ( mArrayListInfomationData == null ) {
							mArrayListInfomationData	= new ArrayList<InformationData>();
						}
						// mSQLUpData was created at the matching <Information>, so each record is
						// added once and the field is cleared for the next one.
						mArrayListInfomationData.add( mSQLUpData );
						//--------------------
						mSQLUpData	= null;
					}
					break;
				case XmlPullParser.TEXT:			// 要素の内容部分の解析
					switch( mCurrentStatus ){																// 現在解析中のタグを見て分岐
					case dTag_InformationID:
						// informationID and delete are parsed as ints, so surrounding whitespace
						// or non-digit text throws and ends the parse.
						mSQLUpData.nInformationID		= Integer.parseInt( xmlPullParser.getText() );
						break;
					case dTag_InformationTitle:
						mSQLUpData.cInformationTitle	= xmlPullParser.getText();
						break;
					case dTag_information:
						mSQLUpData.cInformation			= xmlPullParser.getText();
						break;
					case dTag_senderName:
						mSQLUpData.cSenderName			= xmlPullParser.getText();
						break;
					case dTag_updateDate:
						mSQLUpData.cUpDate				= xmlPullParser.getText();
						break;
					case dTag_publicDate:
						mSQLUpData.cPublicDate			= xmlPullParser.getText();
						break;
					case dTag_delete:
						mSQLUpData.nIsDelete			= Integer.parseInt( xmlPullParser.getText() );
						break;
					}
					// Only the first TEXT event after a start tag is stored; resetting here sends
					// whitespace between later tags through the switch unmatched.
					mCurrentStatus	= dTag_None;
					break;
				}
			}
		}catch( Exception e ){
			// エラーでもデータを返す
			if ( mListener != null ) {
				mListener.onFinishParse( mArrayListInfomationData, mResult );
			}
		}
	}
	//--------------------------------------------
	// 非同期ダウンロード処理
	public static class DownloadTask extends AsyncTask< String, Void, String > {
		// 処理中
		@Override
		protected String doInBackground( String... params ){
			// Runs on a worker thread; the returned body, or null, is passed to onPostExecute.
			String response = "";
			response = requestPost();
			return response;
		}
		
		// 処理後
		@Override
		protected void onPostExecute( String result ) {
			// Runs on the main thread, so the listener is called there; a cancelled task skips
			// this method.
			doTopicXMLPerse( result );
		}
	}
}
