/*
 * Posts a bookmark registration value for a session as a form POST, parses the XML reply into a
 * SessionLike record and passes it to a listener together with a TextView. getData stores its
 * inputs, including the TextView, in static fields, then runs requestPost on an AsyncTask with
 * parsing in onPostExecute, or runs both synchronously below Honeycomb. requestPost returns the
 * body of a 200 response or null, and doTopicXMLPerse reads the session number and registered
 * count from it and calls onFinishParse. All fields are static, so a new getData cancels the
 * running task, and releaseData cancels it and clears the listener.
 */
package jp.co.telvivio.parser;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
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

public class PostSessionBookmarkRegisteredParser
{
	// セッションブックマーク登録送信 リクエストタグ
	final private static String	dSTR_SOCIETYID	= "SocietyId";
	/**
	 * Names of the posted form fields; the session number and the like argument are sent under
	 * these as decimal strings.
	 */
	final private static String	dInt_SessionNo	= "intSessionNo";
	final private static String	dInt_Like		= "BookmarkRegistered";

	/**
	 * Concatenated onto the APP_WEBUP_URL resource to build the request URI.
	 */
	final private static String	dURL_Server				= "Society/postSessionBookmarkRegistered";

	/**
	 * Parser states; text is stored only in state 3 (a SessionNo element) and state 4 (a
	 * RegisteredCount element), while 1 and 2 only mark the root and record elements.
	 */
	final private static int	dTag_None						= 0;
	final private static int	dTag_getAbstractLikeCount		= 1;
	final private static int	dTag_AbstractLikeCount			= 2;
	final private static int	dTag_AbstractNo					= 3;
	final private static int	dTag_LikeCount					= 4;
	
	/**
	 * Reset to none by each TEXT event, so only the first text node after a SessionNo or
	 * RegisteredCount start tag is converted.
	 */
	private static int			mCurrentStatus		= dTag_None;
	/**
	 * Root result attribute, kept across calls because getData does not reset it, so an early
	 * error reports the previous parse's value.
	 */
	static private int			mResult;
	
	public interface PostSessionBookmarkRegisteredParserLisner
	{
		/**
		 * Gets the record (null if no SessionBookmarkRegistered element was read), the result code
		 * (2 when there was no body) and the TextView given to getData, which this class only
		 * stores and passes back.
		 */
		void onFinishParse( SessionLike like, int result, TextView tv );
	}
	static private PostSessionBookmarkRegisteredParserLisner	mListener	= null;
	
	/**
	 * Every input is stored before work starts because requestPost and doTopicXMLPerse read the
	 * static fields; clearing mSessionLike makes a failed reply deliver null instead of the
	 * previous record.
	 */
	static public void getData( PostSessionBookmarkRegisteredParserLisner inListener, Context context, int sessionNo, int like, TextView tv )
	{
		mListener		= inListener;
		mContext		= context;
		mSessionNo		= sessionNo;
		mSessionLike	= null;
		mLike			= like;
		mTV				= tv;
		
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )
		{
		    // Cancelling means the old task's onPostExecute is replaced by onCancelled, so only
		    // the latest request calls back, with the latest TextView.
		    if( mGetXMLTask != null )
		    {
		    	mGetXMLTask.cancel( true );
		    	mGetXMLTask	= null;
		    }
		    
		    mGetXMLTask	= new GetXMLTask();
		    mGetXMLTask.execute( "" );
		}
		else
		{
			// Below Honeycomb the request and parse happen on the calling thread, and the callback
			// runs before getData returns.
			doTopicXMLPerse( requestPost() );
		}
	}

	/**
	 * Cancels any running task and clears the listener so nothing is delivered afterwards; mTV and
	 * the other fields keep their values.
	 */
	static public void releaseData()
	{
		if( mGetXMLTask != null )
		{
			mGetXMLTask.cancel( true );
			mGetXMLTask	= null;
		}
		mListener	= null;
	}

	static private GetXMLTask			mGetXMLTask 	= null;
	static private int					mSessionNo		= 0;
	static private int					mLike			= 0;
	static private Context				mContext		= null;
	static private SessionLike			mSessionLike	= null;
	static private TextView				mTV				= null;

	/**
	 * doInBackground performs the POST off the UI thread and onPostExecute parses the result on
	 * the UI thread, where the TextView is handed back.
	 */
	public static class GetXMLTask extends AsyncTask<String, Void, String>
	{
	     @Override
	     protected String doInBackground(String... url)
	     {
	    	 return requestPost();
	     }

	     @Override
	     protected void onPostExecute(String result)
	     {
	    	doTopicXMLPerse( result );
		 }
	}

	/**
	 * Sends the POST built from the static fields and returns the UTF-8 body of a 200 response, or
	 * null for other statuses or an IOException.
	 */
	static private String requestPost()
	{
		URI uri = null;
		try
		{
			uri = new URI( mContext.getString(R.string.APP_WEBUP_URL) + dURL_Server );
		}
		catch (URISyntaxException e)
		{
			Log.v( "New_UserID_log_1", e.getMessage() );
			e.toString();
		}

		 // HttpClient 1.リクエスト生成
        final HttpPost request = new HttpPost( uri );

        // HttpClient 2.パラメータ生成
        List<NameValuePair> post_params = new ArrayList<NameValuePair>();
        // LanguageManager.getLanguage returning 0 picks ServerSocietyID; any other value picks
        // ServerSocietyID_EN.
        if( LanguageManager.getLanguage( mContext ) == 0 )
        {
	        post_params.add(new BasicNameValuePair( dSTR_SOCIETYID, mContext.getResources().getString( R.string.ServerSocietyID )));
        }
        else
        {
	        post_params.add(new BasicNameValuePair( dSTR_SOCIETYID, mContext.getResources().getString( R.string.ServerSocietyID_EN )));
        }
        post_params.add(new BasicNameValuePair( dInt_SessionNo, String.format( "%d", mSessionNo )));
        post_params.add(new BasicNameValuePair( dInt_Like, String.format( "%d", mLike )));

        try
        {
			// HttpClient 3.パラメータエンコード設定
			request.setEntity(new UrlEncodedFormEntity(post_params, "UTF-8"));
        }
        catch(UnsupportedEncodingException e)
        {
        }
        // UrlEncodedFormEntity encoded the pairs when constructed, so clearing the list does not
        // alter what is sent.
        post_params.clear();

        // HttpClient 4.リクエスト送信
        DefaultHttpClient httpclient = new DefaultHttpClient();

        String	ret				= null;
        try
        {
        	// リクエストにはHttpUriRequestを、レスポンスハンドリングはResponseHandlerを実装したものを指定することができる
        	// 要はGETでもPOSTでも来た結果をgetStatusLine()で判別できるってこと
        	// InputStreamにgetEntityから結果が取得できる
        	ret = httpclient.execute( request, new ResponseHandler<String>()
            {
				@Override
				public String handleResponse(HttpResponse response) throws IOException
				{
	                // レスポンス文字列取得
	                String html = null;
	                // Statuses other than 200 yield null, which doTopicXMLPerse reports as result
	                // 2.
	                switch (response.getStatusLine().getStatusCode())
	                {
	                	// 200 OK
						case HttpStatus.SC_OK: // 200

							HttpEntity httpEntityObj	= response.getEntity();
							byte[] byArrHtml			= EntityUtils.toByteArray( httpEntityObj );
							// A straight copy into an equal-length array; the decoded string
							// matches decoding byArrHtml itself.
							byte[] newByArrHtml	= new byte[ byArrHtml.length ];

							int i = 0;
							int j = 0;
							while( i < byArrHtml.length )
							{
								newByArrHtml[ j ] = byArrHtml[ i ];
								i++;
								j++;
							}
							html 	= new String( newByArrHtml, "UTF-8" );

							break;

						// 200以外の時は処理無し
						default:
                            break;
					}

	                return html;
				}
            } );
        }
        catch (IOException e)
        {
            return null;
        }
        finally
        {
            // Always runs after execute, on success or IOException, shutting down this request's
            // own connection manager.
            httpclient.getConnectionManager().shutdown();
        }

        return ret;
	}

	/**
	 * For <postSessionBookmarkRegistered
	 * result="1"><SessionBookmarkRegistered><SessionNo>4</SessionNo><RegisteredCount>9</RegisteredCount></SessionBookmarkRegistered></postSessionBookmarkRegistered>
	 * the listener receives a record with mSessionNo 4 and mLikeCount 9, result 1 and mTV when the
	 * root closes.
	 */
	static private void doTopicXMLPerse( String inXML )
	{
		String targetString	= inXML;

		// A null body is reported immediately with result 2, the null record and the stored
		// TextView.
		if( targetString == null )
		{
			if( mListener != null )
			{
				mListener.onFinishParse( mSessionLike, 2, mTV );
			}
		}
		else
		{
			XmlPullParser xmlPullParser = Xml.newPullParser();
			// The null check on inXML always passes here, so the else branch covers only a failed
			// parser creation.
			if( xmlPullParser != null
			&&  inXML != null )
			{
				try
				{
					xmlPullParser.setInput( new StringReader( targetString ) );
				}
				catch( XmlPullParserException e1 )
				{
					if( mListener != null )
					{
						mListener.onFinishParse( mSessionLike, mResult, mTV );
					}
					return;
				}

				try
				{
				    int eventType = xmlPullParser.getEventType();
				    while( eventType != XmlPullParser.END_DOCUMENT )
				    {
				        switch(eventType)
				        {
				            case XmlPullParser.START_TAG:
				            	if (xmlPullParser.getName().equals( "postSessionBookmarkRegistered" ) )
				            	{
				            		// A missing or non-numeric result attribute throws and is
				            		// reported by the catch below with the old mResult.
				            		mResult			= Integer.parseInt(xmlPullParser.getAttributeValue(null, "result"));
				            		mCurrentStatus	= dTag_getAbstractLikeCount;
				            	}
				            	else if (xmlPullParser.getName().equals( "SessionBookmarkRegistered" ))
								{
									mCurrentStatus	= dTag_AbstractLikeCount;
				            		// The record is created at the SessionBookmarkRegistered tag;
				            		// SessionNo or RegisteredCount text before it meets a null
				            		// record and ends in the catch.
				            		mSessionLike 	= new SessionLike();
								}
								else if (xmlPullParser.getName().equals( "SessionNo" ))
								{
									mCurrentStatus	= dTag_AbstractNo;
								}
								else if (xmlPullParser.getName().equals( "RegisteredCount" ))
								{
									mCurrentStatus	= dTag_LikeCount;
								}
				                break;

				            case XmlPullParser.END_TAG:
				            	// The normal callback fires only when this root element closes;
				            	// replies with another root reach the listener only via an error
				            	// path.
				            	if (xmlPullParser.getName().equals("postSessionBookmarkRegistered"))
				            	{
				            		if( mListener != null )
				            		{
				            			mListener.onFinishParse( mSessionLike, mResult, mTV );
				            		}
				            	}
				                break;

				            case XmlPullParser.TEXT:
								switch(mCurrentStatus)
								{
									case dTag_AbstractNo:
										mSessionLike.mSessionNo	= Integer.parseInt( xmlPullParser.getText() );
										break;

									case dTag_LikeCount:
										mSessionLike.mLikeCount		= Integer.parseInt( xmlPullParser.getText() );
										break;
								}

								// Clearing after every text event, whitespace included, keeps a
								// value from being overwritten by later text.
								mCurrentStatus	= dTag_None;
				                break;
				        }

				        eventType = xmlPullParser.next();
				    }
				}
				catch( Exception e )
				{
					// Any parse or number-format error stops parsing and reports the partial
					// record, current result and TextView.
					if( mListener != null )
					{
						mListener.onFinishParse( mSessionLike, mResult, mTV );
					}
				}
			}
			else
			{
				if( mListener != null )
				{
					mListener.onFinishParse( mSessionLike, mResult, mTV );
				}
			}
		}
	}
}
