package jp.co.telvivio.android.debug;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * デバッグログクラス<br>
 * デバッグがONになっている場合のみメッセージが表示されるクラスです<br>
 * 
 * @see {@link DebugFlg}<br>
 */
public class TrackerDebugLog {
    
    /**
     * This is the same tag as DebugLog, so filtering LogCat on "DEBUG_LOG" shows the messages of
     * both classes mixed together.
     */
    private static final String DEBUG_LOG_TAG = "DEBUG_LOG";
    
    
    /**
     * LogCat出力<br>
     * デバッグモードがONの場合のみ出力する<br>
     * TAG: <code>"DEBUG_LOG"</code><br>
     * @param message String型,ログに表示する内容
     */
    public static void v(String message) {
        // Output depends on DebugFlg at each call, so nothing is written once debug mode is off.
        if (DebugFlg.isDebugMode()) {
            Log.v(DEBUG_LOG_TAG, message);
        }
    }
    
    
    /**
     * LogCat出力<br>
     * デバッグモードがONの場合のみ出力する<br>
     * 
     * @param logTag String型,ログのタグ<br>
     * @param message String型,ログに表示する内容<br>
     */
    public static void v(String logTag, String message) {
        if (DebugFlg.isDebugMode()) {
            Log.v(logTag, message);
        }
    }
    
    
    /**
     * トーストによるを行ないます<br>
     * デバッグモードが"ON"のときのみ表示されます<br/>
     * 
     * @param context コンテクスト
     * @param string トースト<br/>
     */
    public static void toastShort(Context context, String string){
        // No Toast is built unless debug mode is on.
        if ( DebugFlg.isDebugMode() ) {
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        }
    }
    
}
