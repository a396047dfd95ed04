/*
 * Asks the server how many bookmark registrations one abstract has and reports the answer as an
 * AbstractLike. getData records the listener, context and abstract number in static fields. It
 * then either runs GetXMLTask or, below Honeycomb, requests and parses on the calling thread; the
 * task does the POST in the background and the parse in onPostExecute. requestPost posts the
 * language-dependent society id and the abstract number, and yields the body only on status 200.
 * doTopicXMLPerse stores the AbstractNo and RegisteredCount values, with the count going into the
 * mLikeCount field. It then notifies the listener when the root element closes or when something
 * fails.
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

public class GetBookmarkRegisteredParser {

    /**
     * Path under APP_WEBUP_URL. The society id and the abstract number are sent as form fields.
     */
    private static final String dURL_Server = "Society/getBookmarkRegisteredCount";

    /**
     * Form field names sent in the POST body.
     */
    private static final String	dSTR_SOCIETYID			= "SocietyId";
    private static final String	dInt_AbstractNo			= "intAbstractNo";

    //state保持
    private static final int	dTag_None							= 0;
    /**
     * Parser states whose Like-named constants stand for the bookmark tags. Only dTag_AbstractNo
     * and dTag_LikeCount cause the next text node to be stored.
     */
    private static final int	dTag_getAbstractLikeCount			= 1;
    private static final int	dTag_AbstractLikeCount				= 2;
    private static final int	dTag_AbstractNo						= 3;
    private static final int	dTag_LikeCount						= 4;

    /**
     * Read from the root's result attribute. It is not reset per call, so failures reported with
     * it carry the previous response's code, or 0 if none has been parsed.
     */
    private static int			mResult;
    /**
     * Returned to dTag_None after each text node, so whitespace and later text nodes are ignored.
     */
    private static int			mCurrentStatus			= dTag_None;

    private static GetBookmarkRegisteredParserLisner
                                        mListener		= null;
    /**
     * Request task in flight. Cancelling it before it finishes stops onPostExecute from running,
     * so only the newest request notifies the listener.
     */
    private static GetXMLTask			mGetXMLTask		= null;

    /**
     * Built on the BookmarkRegisteredCount start tag. RegisteredCount is kept in its mLikeCount
     * field. The listener receives null if the element is absent.
     */
    private static AbstractLike mAbstractLike = null;
    /**
     * Value posted as intAbstractNo, set by getData ahead of requestPost.
     */
    private static int			mAbstractNo = 0;

    /**
     * Kept statically because requestPost reads string resources from the background thread. It is
     * held until the next getData replaces it.
     */
    private static Context	mContext			= null;

    /***********************************************************************
     *　		　Function
     *		  name	: getData
     *		  return	:
     * 		  summary: 演題のブックマーク登録数を取得
     * 		  			スレットにて作成される
     ***********************************************************************/
    public static void getData(
            GetBookmarkRegisteredParserLisner inListener
            , Context context
            , int AbstractNo){

        mListener		= inListener;
        mContext		= context;
        mAbstractNo 	= AbstractNo;

        //初期化
        mAbstractLike	= null;

        // Honeycomb and later use the AsyncTask path. Older versions block the caller for the
        // request and parse, and call the listener before getData returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            if(mGetXMLTask != null){
                //ダウンロード破棄
                mGetXMLTask.cancel(true);
                mGetXMLTask = null;
            }

            mGetXMLTask = new GetXMLTask();
            mGetXMLTask.execute("");
        }
        else{
            //リクエストPOST
            String XML = requestPost();
            //パースへ
            doTopicXMLPerse(XML);
        }
    }

    /***********************************************************************
     *　		　Function
     *		  name	: releaseData
     *		  return	:
     * 		  summary: 各種領域解放
     ***********************************************************************/
    public static void releaseData(){
        if(mGetXMLTask != null){
            //ダウンロード破棄
            mGetXMLTask.cancel(true);
            mGetXMLTask = null;
        }
        // After release, a result still in transit finds no listener and is dropped.
        mListener = null;
    }

    /***********************************************************************
     *　		　function
     *		  name	: requestPost
     *		  param	: none
     *		  return	:
     * 		  			ＨＴＴＰ通信を使用してデータをダウンロードします。
     * 		  summary: URL接続
     * 		  			ＨＴＴＰ通信
     ***********************************************************************/
    private static String requestPost(){
        URI url = null;

        try
        {
            // The APP_WEBUP_URL resource is joined directly with
            // Society/getBookmarkRegisteredCount, so the resource needs a trailing slash. If the
            // URI cannot be parsed, url stays null.
            url = new URI(mContext.getString(R.string.APP_WEBUP_URL) + dURL_Server);
        }catch(URISyntaxException e){
            Log.v("New_UserID_log_1", e.getMessage());
            e.toString();
        }
        HttpPost request = new HttpPost(url);
        String ret = null;

        List<NameValuePair> post_params = new ArrayList<NameValuePair>();

        // App language code 0 selects the ServerSocietyID resource; any other code selects
        // ServerSocietyID_EN.
        if (LanguageManager.getLanguage(mContext) == 0) {
            post_params.add(
                    new BasicNameValuePair(dSTR_SOCIETYID,(String)mContext.getResources().getString(R.string.ServerSocietyID)));
        } else {
            post_params.add(
                    new BasicNameValuePair(dSTR_SOCIETYID,(String)mContext.getResources().getString(R.string.ServerSocietyID_EN)));
        }
        //データ準備
        post_params.add(new BasicNameValuePair(dInt_AbstractNo,String.format("%d", mAbstractNo)));

        try
        {
            request.setEntity(new UrlEncodedFormEntity( post_params, "UTF-8"));
        }catch(UnsupportedEncodingException e)
        {

        }

        post_params.clear();

        DefaultHttpClient httpClient = new DefaultHttpClient();

        try
        {
            //④ レスポンス処理
            ret = (String)httpClient.execute(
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

                                    // Each byte is copied into an array of equal length with
                                    // counter tracking i. The result is the full body decoded as
                                    // UTF-8.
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
                                default:
                                    break;
                            }

                            return strRet;
                        }
                    }
            );
        } catch( IOException e ){
            return null;
        }
        finally {
            httpClient.getConnectionManager().shutdown();
        }
        return ret;
    }

    /***********************************************************************
     *　		　function
     *		  name	: doTopicXMLPerse
     *		  param	: String inXML
     *		  return	:
     * 		  summary: ＸＭＬからデータ抽出
     ***********************************************************************/
    private static void doTopicXMLPerse(String inXML){
        //XML問題有り、エラー発出
        if(inXML==null){
            // No body, whether from a non-200 status or an IOException, is reported as result 2
            // with a null object, because getData set mAbstractLike to null.
            if(mListener != null)
                mListener.onFinishParse(mAbstractLike,2);
        }
        else{
            XmlPullParser xmlPullParser	= Xml.newPullParser();
            if(xmlPullParser == null){
                if(mListener != null)
                    mListener.onFinishParse(mAbstractLike,mResult);
            }
            else{
                if(inXML != null)
                {
                    String xml = inXML;
                    try{
                        xmlPullParser.setInput(new StringReader( xml ));
                    } catch (XmlPullParserException e){
                        if(mListener != null)
                            mListener.onFinishParse(mAbstractLike,mResult);
                        return;
                    }
                    try{
                        int eventType = xmlPullParser.getEventType();
                        do{
                            switch(eventType){
                                case XmlPullParser.START_TAG:
                                    if(xmlPullParser.getName().equals("getBookmarkRegisteredCount")){
                                        // parseInt needs a numeric result attribute on the root.
                                        // If the attribute is missing or non-numeric, the catch
                                        // reports mResult from an earlier response.
                                        mResult			= Integer.parseInt(xmlPullParser.getAttributeValue(null, "result"));
                                        mCurrentStatus	=  dTag_getAbstractLikeCount;
                                    }else
                                    if(xmlPullParser.getName().equals("BookmarkRegisteredCount")){
                                        mCurrentStatus	=  dTag_AbstractLikeCount;
                                        // A fresh object for each BookmarkRegisteredCount element.
                                        // A later element replaces an earlier one.
                                        mAbstractLike	= new AbstractLike();
                                    }else
                                    if(xmlPullParser.getName().equals("AbstractNo")){
                                        mCurrentStatus	=  dTag_AbstractNo;
                                    }else
                                    if(xmlPullParser.getName().equals("RegisteredCount")){
                                        mCurrentStatus	=  dTag_LikeCount;
                                    }
                                    break;
                                case XmlPullParser.TEXT:
                                    // AbstractNo or RegisteredCount text that precedes a
                                    // BookmarkRegisteredCount start tag would write to a null
                                    // object. The resulting exception goes to the catch below,
                                    // which notifies the listener.
                                    switch(mCurrentStatus){
                                        case dTag_AbstractNo:
                                            mAbstractLike.mAbstractNo		= Integer.parseInt(xmlPullParser.getText());
                                            break;
                                        case dTag_LikeCount:
                                            // The registration count is parsed into mLikeCount.
                                            // Text that is not an integer throws and ends the
                                            // parse through the catch.
                                            mAbstractLike.mLikeCount		= Integer.parseInt(xmlPullParser.getText());
                                            break;
                                    }
                                    mCurrentStatus	= dTag_None;
                                    break;
                                case XmlPullParser.END_TAG:
                                    // Notification happens when the root closes, not after the
                                    // loop. A root element with any other name ends without a
                                    // listener call. Example: <getBookmarkRegisteredCount
                                    // result="0"><BookmarkRegisteredCount><AbstractNo>45</AbstractNo><RegisteredCount>7</RegisteredCount></BookmarkRegisteredCount></getBookmarkRegisteredCount>
                                    // gives AbstractNo 45, mLikeCount 7, result 0.
                                    if(xmlPullParser.getName().equals("getBookmarkRegisteredCount")){
                                        if(mListener != null)
                                            mListener.onFinishParse(mAbstractLike,mResult);
                                        break;
                                    }
                                    break;
                            }
                            eventType = xmlPullParser.next();
                        }while(
                                eventType != XmlPullParser.END_DOCUMENT
                                );
                    } catch (Exception e){
                        if(mListener != null)
                            mListener.onFinishParse(mAbstractLike,mResult);
                    }
                }
                else{
                    if(mListener != null)
                        mListener.onFinishParse(mAbstractLike,mResult);
                }
            }
        }
    }

    /*******************************************************************
     Listener
     ********************************************************************/
    public interface GetBookmarkRegisteredParserLisner{
        /**
         * inAbstractLike may be null, and its mLikeCount holds the bookmark registration count.
         * Result is the root's result attribute, 2 for a missing body, or a stale value after an
         * early parse failure.
         */
        void onFinishParse(AbstractLike inAbstractLike ,int Result);
    }

    /*******************************************************************
     スレット制御用にアクセスオブジェクトを抽象化
     ********************************************************************/
    public static class GetXMLTask extends AsyncTask<String,Void,String>{

        /**
         * Background thread. It relies on getData having set mContext and mAbstractNo first.
         */
        @Override
        protected String doInBackground(String... params) {
            String strlist = null;
            strlist = requestPost();
            return strlist;
        }

        /**
         * Runs on the UI thread for uncancelled tasks, so parsing and the listener call happen
         * there.
         */
        @Override
        protected void onPostExecute(String result) {
            doTopicXMLPerse(result);
        }
    }

}
