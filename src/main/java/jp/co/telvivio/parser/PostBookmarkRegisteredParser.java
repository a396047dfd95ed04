/*
 * Posts a bookmark registration value for an abstract as a form POST and parses the XML reply into
 * an AbstractLike record passed to a listener. getData copies its arguments into static fields and
 * starts requestPost either on an AsyncTask, parsing later on the UI thread, or synchronously
 * below Honeycomb. requestPost yields the body of a 200 response or null, and doTopicXMLPerse
 * pulls the abstract number and registered count out of it before calling onFinishParse. Because
 * every field is static, a new getData cancels the running task, and releaseData cancels it and
 * clears the listener.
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

public class PostBookmarkRegisteredParser
{
	// ブックマーク登録送信 リクエストタグ
	final private static String	dSTR_SOCIETYID	= "SocietyId";
	/**
	 * Field names posted to the server; the like argument of getData travels under the field
	 * BookmarkRegistered, formatted as a decimal string.
	 */
	final private static String	dInt_AbstractNo	= "intAbstractNo";
	final private static String	dInt_Like		= "BookmarkRegistered";

	/**
	 * Appended as plain text to the APP_WEBUP_URL resource to form the request URI.
	 */
	final private static String	dURL_Server				= "Society/postBookmarkRegistered";

	/**
	 * Parser states; only 3 (an AbstractNo element) and 4 (here a RegisteredCount element) cause
	 * text to be stored, while 1 and 2 only mark the root and record elements.
	 */
	final private static int	dTag_None						= 0;
	final private static int	dTag_getAbstractLikeCount		= 1;
	final private static int	dTag_AbstractLikeCount			= 2;
	final private static int	dTag_AbstractNo					= 3;
	final private static int	dTag_LikeCount					= 4;
	
	/**
	 * Each TEXT event returns this to none, so only the first text node after an AbstractNo or
	 * RegisteredCount start tag is read.
	 */
	private static int			mCurrentStatus		= dTag_None;
	/**
	 * Holds the root's result attribute across calls; getData leaves it alone, so an error before
	 * the root tag reports the previous parse's value.
	 */
	static private int			mResult;
	
	public interface PostBookmarkRegisteredParserLisner
	{
		/**
		 * Gets the record, null if no BookmarkRegistered element was read, plus the result code,
		 * which is 2 when the request produced no body.
		 */
		void onFinishParse( AbstractLike like, int result );
	}
	static private PostBookmarkRegisteredParserLisner	mListener	= null;
	
	/**
	 * Assigns every static input before any work starts, since requestPost and doTopicXMLPerse
	 * read them; resetting mAbstractLike makes a failed reply deliver null rather than a stale
	 * record.
	 */
	static public void getData( PostBookmarkRegisteredParserLisner inListener, Context context, int AbstractNo, int like )
	{
		mListener		= inListener;
		mContext		= context;
		mAbstractNo		= AbstractNo;
		mAbstractLike	= null;
		mLike			= like;
		
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )
		{
		    // A cancelled task runs onCancelled instead of onPostExecute, so a superseded request
		    // never reaches the listener.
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
			// Below Honeycomb both steps run on the calling thread and the listener fires before
			// getData returns.
			doTopicXMLPerse( requestPost() );
		}
	}

	/**
	 * Stops any pending task and clears the listener so no later callback is delivered; the other
	 * fields are left as they are.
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

	static private GetXMLTask		mGetXMLTask 	= null;
	static private int				mAbstractNo		= 0;
	static private int				mLike			= 0;
	static private Context			mContext		= null;
	static private AbstractLike		mAbstractLike	= null;

	/**
	 * Network work runs in doInBackground off the UI thread; onPostExecute parses the returned
	 * text on the UI thread.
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
	 * Returns the UTF-8 body of a 200 response; any other status or an IOException gives null.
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
        // When LanguageManager.getLanguage returns 0 the ServerSocietyID resource is sent,
        // otherwise ServerSocietyID_EN.
        if( LanguageManager.getLanguage( mContext ) == 0 )
        {
	        post_params.add(new BasicNameValuePair( dSTR_SOCIETYID, mContext.getResources().getString( R.string.ServerSocietyID )));
        }
        else
        {
	        post_params.add(new BasicNameValuePair( dSTR_SOCIETYID, mContext.getResources().getString( R.string.ServerSocietyID_EN )));
        }
        post_params.add(new BasicNameValuePair( dInt_AbstractNo, String.format( "%d", mAbstractNo )));
        post_params.add(new BasicNameValuePair( dInt_Like, String.format( "%d", mLike )));

        try
        {
			// HttpClient 3.パラメータエンコード設定
			request.setEntity(new UrlEncodedFormEntity(post_params, "UTF-8"));
        }
        catch(UnsupportedEncodingException e)
        {
        }
        // The entity already holds the encoded form built by its constructor, so emptying the list
        // leaves the request body intact.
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
	                // Any status other than 200 returns null, which the parser turns into result
	                // 2.
	                switch (response.getStatusLine().getStatusCode())
	                {
	                	// 200 OK
						case HttpStatus.SC_OK: // 200

							HttpEntity httpEntityObj	= response.getEntity();
							byte[] byArrHtml			= EntityUtils.toByteArray( httpEntityObj );
							// The loop copies every byte into an equal-length array, so decoding
							// it gives the same text as decoding byArrHtml.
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
            // Executes whether execute returned or threw, releasing the connections of this
            // per-request client.
            httpclient.getConnectionManager().shutdown();
        }

        return ret;
	}

	/**
	 * For <postBookmarkRegistered
	 * result="0"><BookmarkRegistered><AbstractNo>7</AbstractNo><RegisteredCount>3</RegisteredCount></BookmarkRegistered></postBookmarkRegistered>
	 * the listener gets a record with mAbstractNo 7 and mLikeCount 3 and result 0 when the root
	 * closes.
	 */
	static private void doTopicXMLPerse( String inXML )
	{
		String targetString	= inXML;

		// No body means no parse; the listener is told result 2 with the null record.
		if( targetString == null )
		{
			if( mListener != null )
			{
				mListener.onFinishParse( mAbstractLike, 2 );
			}
		}
		else
		{
			XmlPullParser xmlPullParser = Xml.newPullParser();
			// inXML cannot be null in this branch, so the else part is reached only when
			// Xml.newPullParser returns null.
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
						mListener.onFinishParse( mAbstractLike, mResult );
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
				            	if (xmlPullParser.getName().equals( "postBookmarkRegistered" ) )
				            	{
				            		// A missing or non-numeric result throws, and the catch below
				            		// then reports mResult as it was.
				            		mResult			= Integer.parseInt(xmlPullParser.getAttributeValue(null, "result"));
				            		mCurrentStatus	= dTag_getAbstractLikeCount;
				            	}
				            	else if (xmlPullParser.getName().equals( "BookmarkRegistered" ))
								{
									mCurrentStatus	= dTag_AbstractLikeCount;
				            		// The record exists only after a BookmarkRegistered start tag;
				            		// AbstractNo or RegisteredCount text seen earlier hits a null
				            		// record and ends in the catch.
				            		mAbstractLike 	= new AbstractLike();
								}
								else if (xmlPullParser.getName().equals( "AbstractNo" ))
								{
									mCurrentStatus	= dTag_AbstractNo;
								}
								else if (xmlPullParser.getName().equals( "RegisteredCount" ))
								{
									mCurrentStatus	= dTag_LikeCount;
								}
				                break;

				            case XmlPullParser.END_TAG:
				            	// Delivery happens when the root element closes; a reply whose
				            	// root has another name reaches the listener only through an
				            	// error.
				            	if (xmlPullParser.getName().equals("postBookmarkRegistered"))
				            	{
				            		if( mListener != null )
				            		{
				            			mListener.onFinishParse( mAbstractLike, mResult );
				            		}
				            	}
				                break;

				            case XmlPullParser.TEXT:
								switch(mCurrentStatus)
								{
									case dTag_AbstractNo:
										mAbstractLike.mAbstractNo	= Integer.parseInt( xmlPullParser.getText() );
										break;

									case dTag_LikeCount:
										mAbstractLike.mLikeCount		= Integer.parseInt( xmlPullParser.getText() );
										break;
								}

								// Any text event, including whitespace, clears the state so a
								// value is written at most once per start tag.
								mCurrentStatus	= dTag_None;
				                break;
				        }

				        eventType = xmlPullParser.next();
				    }
				}
				catch( Exception e )
				{
					// A parse or number-format error ends the walk and reports the partial record
					// and current result.
					if( mListener != null )
					{
						mListener.onFinishParse( mAbstractLike, mResult );
					}
				}
			}
			else
			{
				if( mListener != null )
				{
					mListener.onFinishParse( mAbstractLike, mResult );
				}
			}
		}
	}
}
