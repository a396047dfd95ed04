/*
 * Sends a user ID and the caller's bookmark list as a form POST to the syncSessionBookmark API,
 * parses the XML reply into BookmarkData entries and passes them, with a result code, to one
 * registered listener. getData stores its inputs in static fields and then runs requestPost
 * followed by doTopicXMLPerse, either on a DownloadTask (SDK 11 and up) or directly on the calling
 * thread. Because all state is static and shared, a new getData call cancels the previous task and
 * clears the previous results. releaseData cancels the task and drops the listener so that no
 * later callback is delivered.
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
import jp.co.telvivio.endoscopic.society.database.BookmarkData;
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

/**
 * ユーザIDでセッションのブックマークを同期するパーサ
 * <br>API の syncSessionBookmark を呼び出し、結果をリスナに通知する
 *
 */
public class SessionUserIDParser {
    /**
     * Receives the parsed list and a result code: 2 when no body came back, otherwise the value
     * last read into mResult. The list is null when the request failed or the reply held no
     * SessionBookmark element.
     */
    public interface NewUserIDParserListener{
        /**
         * APIのアクセス完了通知
         *
         * @param inData 取得したブックマークデータ
         * @param inErr 結果コード
         */
        public void onFinishParse( ArrayList<BookmarkData> inData, int inErr );
    }
    
    /**
     * Appended to the language-specific base URL read from resources to form the request URL.
     */
    private final static String API_NAME = "syncSessionBookmark";
    
    private final static String dSTR_USERID = "strUserID";
    /**
     * Carries the number of entries. Each entry then follows as a group of numbered fields built
     * in requestPost.
     */
    private final static String dInt_BOOKMARKCOUNT = "intBookmarkCount";

    /**
     * Parser states. A start tag sets one of these, and the next text event reads it to decide
     * which BookmarkData field gets the text; dTag_None means the text is ignored.
     */
    private final static int dTag_None = 0;
    private final static int dTag_syncSessionBookmark = 1;
    private final static int dTag_SessionBookmark = 2;
    private final static int dTag_SessionNo = 3;
    private final static int dTag_IsBookmarked = 4;
    private final static int dTag_StrNote = 5;
    private final static int dTag_datUpdate = 6;
    
    /**
     * Holds the result attribute of the root element. getData does not reset it, so until a new
     * root tag is parsed it keeps the value from the previous reply.
     */
    private static int mResult;
    
    private static int mCurrentStatus = dTag_None;
    private static NewUserIDParserListener mListener = null;
    /**
     * Holds the only running task, so that getData and releaseData can cancel it.
     */
    private static DownloadTask mDownloadTask = null;
    private static String mUserID_edit = null;
    private static ArrayList<BookmarkData> mUserData = null;
    private static Context mContext = null;
    
    /**
     * Collects the parsed entries. getData resets it to null, and it is created only when the
     * first SessionBookmark closes, so a reply with no entries reports null rather than an empty
     * list.
     */
    private static ArrayList<BookmarkData> mBookDataArray = null;
    /**
     * The entry being filled between a SessionBookmark start tag and its end tag.
     */
    private static BookmarkData mBookData = null;
    
    /**
     * ブックマークを同期する
     * @param inListener 処理完了通知を受けるリスナ
     * @param edit_text 入力されたユーザID
     * @param data 同期するブックマークデータ
     * @param context Context
     */
    public static void getData(NewUserIDParserListener inListener,
                               String edit_text,
                               ArrayList<BookmarkData> data,
                               Context context
                               ) {

        // Stored statically because requestPost and doTopicXMLPerse read these values, including
        // from the background task.
        mUserID_edit = edit_text;
        mUserData = data;
        mListener = inListener;
        mContext = context;
        // Clears the previous reply's entries so that a new sync does not append to them.
        mBookDataArray = null;
        mBookData = null;
        
        // From SDK 11 the request runs on an AsyncTask. Below that it runs synchronously on the
        // calling thread, and the listener is called before getData returns.
        if ( Build.VERSION.SDK_INT >= 11 ) {
            // A cancelled AsyncTask does not reach onPostExecute, so the superseded request never
            // notifies the listener.
            if ( mDownloadTask != null) {
                mDownloadTask.cancel(true);
                mDownloadTask = null;
            }
            mDownloadTask = new DownloadTask();
            mDownloadTask.execute("");
        } else {
            doTopicXMLPerse( requestPost() );
        }
    }
    
    /**
     * 内部データを解放する。これを呼ばれるとリスナも開放される。
     */
    public static void releaseData(){
        // Cancelling stops the pending onPostExecute. Nulling the listener means any parse that
        // still runs reports to no one.
        if (mDownloadTask != null) {
            mDownloadTask.cancel(true);
            mDownloadTask = null;
        }
        mListener = null;
    }
    
    /**
     * リクエストを実行する
     * @return RAWデータ文字列
     */
    private static String requestPost() {

        String ret = "";
        
        URI url = null;
        try {
            // Language 0 selects the Japanese base URL; any other value selects the English one.
            int lang = LanguageManager.getLanguage(mContext);

            if (lang == 0)
                //0 - 日本語
                url = new URI(mContext.getString(R.string.API_BASE_URL) + API_NAME);
            else
                //1 - 英語
                url = new URI(mContext.getString(R.string.API_BASE_URL_EN) + API_NAME);

        } catch (URISyntaxException urie_obj) {
            // Only logged. The text stored in ret is replaced below by the outcome of the request.
            Log.v("New_UserID_log_1", urie_obj.getMessage());
            ret = urie_obj.toString();
        }
        HttpPost request = new HttpPost(url);
        
        List<NameValuePair> post_params = new ArrayList<NameValuePair>();
        
        post_params.add(new BasicNameValuePair(dSTR_USERID     , mUserID_edit));
        post_params.add(new BasicNameValuePair(dInt_BOOKMARKCOUNT , String.format("%d", mUserData.size())));
        
        // Field suffixes are 1-based. With two bookmarks the form holds intBookmarkCount=2, then
        // intSessionNo1 through datUpdate1, then intSessionNo2 through datUpdate2.
        for ( int i = 1; i <= mUserData.size(); i++ ) {
            BookmarkData data = mUserData.get( i - 1 );
            
            post_params.add(new BasicNameValuePair(String.format("intSessionNo%d", i)      , String.format("%d", data.no) ));
            // The bookmark flag is sent as 1 or 0, and a null memo as an empty string.
            post_params.add(new BasicNameValuePair(String.format("intBookmarked%d", i)     , String.format("%d", data.turnOn == true ? 1 : 0) ));
            post_params.add(new BasicNameValuePair(String.format("strMemo%d", i)           , String.format("%s", data.memo == null ? "" : data.memo) ));
            // Formatted with %s, so a null update is sent as the text "null".
            post_params.add(new BasicNameValuePair(String.format("datUpdate%d", i)         , String.format("%s", data.update) ));
            
        }
        
        try {
            // The form is encoded as UTF-8. If encoding fails, the error is only logged and the
            // request goes out without a body.
            request.setEntity(new UrlEncodedFormEntity(post_params, "UTF-8"));
        } catch (UnsupportedEncodingException uee_obj) {
            Log.v("New_UserID_log_2", uee_obj.getMessage());            
        }
        // UrlEncodedFormEntity encodes the pairs into its content when it is constructed, so
        // clearing the list here does not change the request.
        post_params.clear();
        
        // A new client is made per request, and its connection manager is shut down in finally
        // whether the call succeeded or threw.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try{
            ret = httpClient.execute(request, new ResponseHandler<String>() {
                @Override
                public String handleResponse(HttpResponse response) throws IOException {

                    String s = null;

                    // Only status 200 yields a body. Any other status makes the handler return
                    // null, which doTopicXMLPerse reports as code 2.
                    switch(response.getStatusLine().getStatusCode()){
                        //接続成功時の処理
                        case 200:
                            //レスポンス本文を取得
                            HttpEntity httpEntityObj = response.getEntity();

                            //Formatを変換
                            byte[] byArrHtml = EntityUtils.toByteArray(httpEntityObj);
                            // Copies from index 3 onward to drop the three-byte UTF-8 byte order
                            // mark before decoding; a 10-byte body becomes 7 bytes.
                            byte[] newByArrHtml = new byte[ byArrHtml.length - 3 ];

                            //BOMを消す
                            for ( int i = 3, j = 0; i < byArrHtml.length; i++, j++ ) {
                                newByArrHtml[j] = byArrHtml[ i ];
                            }
                            //文字列に変換
                            s = new String(newByArrHtml, "UTF-8");

                            //Stringを返す
                            return s;
                    }

                    return s;
                }
            });
        }catch(IOException ioe_obj){
            // A network failure yields null, which the parser reports to the listener as code 2.
            ret = null;
            Log.v("New_UserID_log_3", ioe_obj.getMessage());
        }finally{
            httpClient.getConnectionManager().shutdown();
        }
        // Returns the parsed body, or null on a non-200 status or an IO failure.
        return ret;
    }
    
    /**
     * RAWデータをブックマークデータに解析する
     * @param inXML XML文字列
     */
    private static void doTopicXMLPerse(String inXML) {
        
        // A missing body reports the list reset by getData, which is null, together with code 2.
        if ( inXML == null ) {
            if ( mListener != null ) {
                mListener.onFinishParse( mBookDataArray, 2 );
            }
            return;
        }
        
        //Xmlのパーサーを取得
        XmlPullParser xmlPullParser = Xml.newPullParser();

        if ( xmlPullParser != null && inXML != null ) {

            try {
                // The reply is parsed from memory. A setInput failure reports mResult, which may
                // still hold a previous reply's value.
                xmlPullParser.setInput(new StringReader(inXML));
            } catch (XmlPullParserException xppe_obj) {
                Log.v("New_UserID_log_5", xppe_obj.getMessage());
                if ( mListener != null ) {
                    mListener.onFinishParse( mBookDataArray , mResult );
                }
                return;
            }

            try {
                int eventType = xmlPullParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {

                    //現在のイベントによって処理を変える
                    switch (eventType) {
                        //タグの始端
                        case XmlPullParser.START_TAG:
                            if ((xmlPullParser.getName().equals("syncSessionBookmark"))) {
                                // A missing or non-numeric result attribute throws, and the outer
                                // catch then reports mResult unchanged.
                                mResult = Integer.parseInt(xmlPullParser.getAttributeValue(null, "result"));
                                mCurrentStatus = dTag_syncSessionBookmark;
                            } else if ((xmlPullParser.getName().equals("SessionBookmark"))) {
                                mCurrentStatus = dTag_SessionBookmark;
                                // Each SessionBookmark start tag begins a new entry, which the
                                // matching end tag appends to the list.
                                mBookData = new BookmarkData();
                            } else if ((xmlPullParser.getName().equals("SessionNo"))) {
                                mCurrentStatus = dTag_SessionNo;
                            } else if ((xmlPullParser.getName().equals("IsBookmarked"))) {
                                mCurrentStatus = dTag_IsBookmarked;
                            } else if ((xmlPullParser.getName().equals("StrMemo"))) {
                                mCurrentStatus = dTag_StrNote;
                            } else if ((xmlPullParser.getName().equals("datUpdate"))) {
                                mCurrentStatus = dTag_datUpdate;
                            }                       
                            break;
                            //タグの終端
                        case XmlPullParser.END_TAG:
                            // The listener is notified when the root element closes, with the
                            // entries collected so far. The loop then continues to END_DOCUMENT.
                            if ((xmlPullParser.getName().equals("syncSessionBookmark"))) {
                                
                                if ( mListener != null ) {
                                    mListener.onFinishParse( mBookDataArray , mResult );
                                }
                            } else if ((xmlPullParser.getName().equals("SessionBookmark"))) {
                                if ( mBookDataArray == null ) {
                                    mBookDataArray = new ArrayList<BookmarkData>();
                                }
                                
                                // Every entry from the server is marked with type 1 and isRefresh
                                // set to true before it is stored.
                                mBookData.type = 1;
                                mBookData.isRefresh = true;
                                mBookDataArray.add(mBookData);
                                mBookData = null;
                            }
                            break;
                        // Text is stored only when the state names a field. The state is then
                        // reset, so whitespace after a closing tag, or text inside SessionBookmark
                        // itself, is ignored.
                        case XmlPullParser.TEXT:
                            switch( mCurrentStatus ) {
                                case dTag_SessionNo:
                                    // Non-numeric text throws here, and the catch below reports
                                    // the entries parsed up to that point.
                                    mBookData.no = Integer.parseInt(xmlPullParser.getText());
                                    break;
                                case dTag_IsBookmarked :
                                    // Only the value 1 counts as bookmarked; any other number
                                    // gives false.
                                    mBookData.turnOn = Integer.parseInt(xmlPullParser.getText()) == 1;
                                    break;
                                case dTag_StrNote:
                                    mBookData.memo = xmlPullParser.getText();
                                    break;
                                case dTag_datUpdate:
                                    mBookData.update = xmlPullParser.getText();
                                default:
                                    //do nothing ...
                                    break;
                                    
                            }
                          mCurrentStatus = dTag_None;
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
            } catch (Exception excp_obj) {
                if ( mListener != null ) {
                    mListener.onFinishParse( mBookDataArray , mResult );
                }
            }            
        } else {
            Log.v("New_UserID_log_4", "Null");
            if ( mListener != null ) {
                mListener.onFinishParse( mBookDataArray , mResult );
            }
        }
    }
    
    /**
     * requestPost runs on a background thread and doTopicXMLPerse runs in onPostExecute, so the
     * listener is called on the main thread.
     */
    public static class DownloadTask extends AsyncTask<String, Void, String>{

        @Override
        protected String doInBackground(String... params) {
            return requestPost();
        }
        
        @Override
        protected void onPostExecute(String result) {
            doTopicXMLPerse(result);
        }
    }
}
