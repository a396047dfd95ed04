/*
 * Asks the server for the like count of one abstract and reports it as an AbstractLike. getData
 * stores the listener, context and abstract number in static fields that requestPost reads. It
 * then either starts a GetXMLTask or, below Honeycomb, posts and parses synchronously; the task
 * posts on a worker thread and parses in onPostExecute on the UI thread. requestPost sends the
 * society id chosen by app language and the abstract number as a UTF-8 form, and returns the body
 * only for status 200. doTopicXMLPerse fills the AbstractLike from the AbstractNo and LikeCount
 * tags and calls onFinishParse when the root element closes or when parsing fails.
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

public class GetAbstractLikeParser {


    /**
     * Path under APP_WEBUP_URL. The society id and the abstract number are sent as form fields, not in the
     * URL.
     */
    private static final String dURL_Server = "Society/getAbstractLikeCount";

    /**
     * Form field names posted with the request.
     */
    private static final String	dSTR_SOCIETYID			= "SocietyId";
    private static final String	dInt_AbstractNo			= "intAbstractNo";

    //state保持
    private static final int	dTag_None					= 0;
    /**
     * Parser states. Only dTag_AbstractNo and dTag_LikeCount cause the next text node to be
     * stored.
     */
    private static final int	dTag_getAbstractLikeCount	= 1;
    private static final int	dTag_AbstractLikeCount		= 2;
    private static final int	dTag_AbstractNo				= 3;
    private static final int	dTag_LikeCount				= 4;

    /**
     * Taken from the root element's result attribute. getData does not reset it, so a failure
     * reported through mResult carries the value from an earlier response, or 0 before any
     * response.
     */
    private static int			mResult;
    /**
     * Reset to dTag_None after each text node, so only the first text node after a matching start
     * tag is read.
     */
    private static int			mCurrentStatus			= dTag_None;

    private static GetAbstractLikeParserLisner	mListener		= null;			//リスナー
    /**
     * Task of the request in flight. A cancelled AsyncTask skips onPostExecute, so a superseded
     * request never calls the listener.
     */
    private static GetXMLTask					mGetXMLTask		= null;

    /**
     * Created on the AbstractLikeCount start tag. It stays null when the response lacks that
     * element, and the listener then receives null.
     */
    private static AbstractLike mAbstractLike = null;
    /**
     * Posted as intAbstractNo. getData must set it before requestPost runs.
     */
    private static int			mAbstractNo = 0;

    /**
     * Held statically so that requestPost can read resources on the worker thread. The passed
     * Context stays referenced until a later getData replaces it.
     */
    private static Context	mContext			= null;

    /***********************************************************************
     *　		　Function
     *		  name	: getData
     *		  param	: GetAbstractLikeParserLisner inListener
     *		  			  クライアントで定義したリスナー
     *		  		  Context
     *		  		  	コンテキスト
     *		  		  AbstractNo
     *		  			演題番号
     *
     *		  return	:
     * 		  summary: 演題のいいね数を取得
     * 		  			スレットにて作成される
     ***********************************************************************/
    public static void getData(
            GetAbstractLikeParserLisner inListener
            ,Context 					context
            ,int						AbstractNo){

        mListener		= inListener;
        mContext		= context;
        mAbstractNo 	= AbstractNo;

        //初期化
        mAbstractLike	= null;

        // From Honeycomb on, the request runs in an AsyncTask. Older versions post and parse on
        // the calling thread, so the listener fires before getData returns.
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
     *		  param	: none
     *
     *		  return	:
     *		  			none
     *
     * 		  summary: 各種領域解放
     * 		  			リスナー解放
     * 		  			スレット破棄とスレット解放
     ***********************************************************************/
    public static void releaseData(){
        if(mGetXMLTask != null){
            //ダウンロード破棄
            mGetXMLTask.cancel(true);
            mGetXMLTask = null;
        }
        // Once the listener is cleared, a result that is still arriving is discarded instead of
        // delivered.
        mListener = null;
    }

    /***********************************************************************
     *　		　function
     *		  name	: requestPost
     *		  param	: none
     *		  return	:
     * 		  			ＨＴＴＰ通信を使用してデータをダウンロードします。
     *		 			失敗時はNULLで返却
     * 		  summary: URL接続
     * 		  			ＨＴＴＰ通信
     *		  			Apache HTTP Clientを使用
     ***********************************************************************/
    private static String requestPost(){
        URI url = null;

        try
        {
            // The URL is the APP_WEBUP_URL resource followed directly by
            // Society/getAbstractLikeCount, so the resource has to end with a slash for the path
            // to join. A malformed result leaves url null.
            url = new URI(mContext.getString(R.string.APP_WEBUP_URL) + dURL_Server);
        }catch(URISyntaxException e){
            Log.v("New_UserID_log_1", e.getMessage());
            e.toString();
        }
        HttpPost request = new HttpPost(url);
        String ret = null;

        List<NameValuePair> post_params = new ArrayList<NameValuePair>();

        // Language code 0 sends ServerSocietyID; every other code sends ServerSocietyID_EN.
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

                                    // Copies each byte into an array of the same size. Since i and
                                    // counter move together, the string is the entire body decoded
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
     *		  			  パースするＸＭＬ文字列
     *		  return	:
     * 		  summary: ＸＭＬからデータ抽出
     ***********************************************************************/
    private static void doTopicXMLPerse(String inXML){
        //XML問題有り、エラー発出
        if(inXML==null){
            // A null body, from a non-200 status or an IOException, reports result 2. The object
            // passed is null here because getData cleared mAbstractLike.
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
                                    if(xmlPullParser.getName().equals("getAbstractLikeCount")){
                                        // The result attribute of the root must be numeric. A
                                        // missing or non-numeric value throws, and the catch
                                        // reports the earlier mResult.
                                        mResult			= Integer.parseInt(xmlPullParser.getAttributeValue(null, "result"));
                                        mCurrentStatus	=  dTag_getAbstractLikeCount;
                                    }else
                                    if(xmlPullParser.getName().equals("AbstractLikeCount")){
                                        mCurrentStatus	=  dTag_AbstractLikeCount;
                                        // One AbstractLike per AbstractLikeCount element. If
                                        // several are present, the last one replaces the earlier
                                        // ones.
                                        mAbstractLike	= new AbstractLike();
                                    }else
                                    if(xmlPullParser.getName().equals("AbstractNo")){
                                        mCurrentStatus	=  dTag_AbstractNo;
                                    }else
                                    if(xmlPullParser.getName().equals("LikeCount")){
                                        mCurrentStatus	=  dTag_LikeCount;
                                    }
                                    break;
                                case XmlPullParser.TEXT:
                                    // Text inside an AbstractNo or LikeCount tag that comes before
                                    // any AbstractLikeCount start tag meets a null mAbstractLike.
                                    // The exception is caught below and reported.
                                    switch(mCurrentStatus){
                                        case dTag_AbstractNo:
                                            // A non-numeric value throws NumberFormatException,
                                            // which ends parsing through the catch that notifies
                                            // the listener.
                                            mAbstractLike.mAbstractNo		= Integer.parseInt(xmlPullParser.getText());
                                            break;
                                        case dTag_LikeCount:
                                            mAbstractLike.mLikeCount		= Integer.parseInt(xmlPullParser.getText());
                                            break;
                                    }
                                    mCurrentStatus	= dTag_None;
                                    break;
                                case XmlPullParser.END_TAG:
                                    // The listener is called when the root element closes, not
                                    // after the loop. A document whose root has another name ends
                                    // without any call. Example: <getAbstractLikeCount
                                    // result="0"><AbstractLikeCount><AbstractNo>123</AbstractNo><LikeCount>5</LikeCount></AbstractLikeCount></getAbstractLikeCount>
                                    // reports AbstractNo 123, LikeCount 5, result 0.
                                    if(xmlPullParser.getName().equals("getAbstractLikeCount")){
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
     Listener インターフェース
    ********************************************************************/
    public interface GetAbstractLikeParserLisner{
        /**
         * Receives the parsed AbstractLike, which may be null. Result is the root's result
         * attribute, 2 when no body arrived, or an earlier value when parsing failed before the
         * root was read.
         */
        void onFinishParse(AbstractLike inAbstractLike ,int Result);
    }

    /*******************************************************************
     スレット制御用にアクセスオブジェクトを抽象化
     ********************************************************************/
    public static class GetXMLTask extends AsyncTask<String,Void,String>{

        /**
         * Runs off the UI thread and reads the static context and abstract number that getData
         * set.
         */
        @Override
        protected String doInBackground(String... params) {
            String strlist = null;
            strlist = requestPost();
            return strlist;
        }

        /**
         * Runs on the UI thread, so the listener is called there. It is skipped if the task was
         * cancelled.
         */
        @Override
        protected void onPostExecute(String result) {
            doTopicXMLPerse(result);
        }
    }

}
