package jp.co.telvivio.android.debug;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * デバッグログクラス<br>
 * 「デバッグモード」のときのみメッセージを表示するクラスです
 * @see {@link DebugFlg}<br>
 *
 */
public class DebugLog {
    
    private static final String DEBUG_LOG_TAG = "DEBUG_LOG";
    
    /**
     * LogCat出力<br>
     * デバッグログモードがONの場合のみTAG: <code>"DEBUG_LOG"</code> にそのメッセージが出力する
     * @param message
     */
    public static void v(String message) {
        // The debug flag is read again on every call, so switching debug mode changes output from
        // the next call on, with no setup to redo.
        if (DebugFlg.isDebugMode()) {
            Log.v(DEBUG_LOG_TAG, message);
        }
    }
    
    /**
     * LogCat出力<br>
     * デバッグログモードがONの場合のみそのメッセージが出力する
     * @param logTag ログ出力にこだわりたい場合はここでタグを指定
     * @param message
     */
    public static void v(String logTag,String message) {
        if (DebugFlg.isDebugMode()) {
            Log.v(logTag, message);
        }
    }
    
    /**
     * トーストによるを行ないます<br>
     * デバッグモードが"ON"のときのみ表示されます<br/>
     * @param context コンテクスト
     * @param string トースト
     */
    public static void toastShort(Context context,String string){
        // When debug mode is off, no Toast is created and the context is not used.
        if ( DebugFlg.isDebugMode() ) {
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        }
    }
    
}
