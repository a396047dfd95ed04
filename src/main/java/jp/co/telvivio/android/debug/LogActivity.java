/*
 * Activity base class that writes one LogCat line for each lifecycle callback, tagged TAG_NAME.
 * Each line is the callback name followed by getLocalClassName() in brackets. Output passes
 * through DebugLog.v, so lines appear only while debug mode is on, in addition to the per-instance
 * flag.
 */
package jp.co.telvivio.android.debug;

import android.app.Activity;
import android.os.Bundle;

/**
 * ライフサイクルメソッドログ出力用のクラス　コンストラクタでmOutputLogにコントロールフラグを渡し、<br>
 * mOutputLogがtrueなら各ライフサイクルメソッドで動作ログを出力<br>
 * (ex. "onCreate [localclassname]")<br>
 */
public class LogActivity extends Activity {
    
    /** ログタグ **/
    public static final String TAG_NAME = "LogActivity";
    
    /** ログ出力制御フラグ */
    private boolean mOutputLog = false;

    /**
     * コンストラクタです<br>
     * ログ出力を有効にします<br>
     */
    public LogActivity() {
        // The constructor is the only writer of this flag, so it is true for every instance; debug
        // mode is what actually gates output.
        mOutputLog = true;
    }
    
    /**
     * デバッグログ出力用の関数です<br>
     * ログ出力制御が有効な場合のみ、LogCat出力を行います<br>
     * ( ex. <code>"onCreate [localclassname]"</code> )<br>
     * 
     * @param event LogCatに出力する内容
     */
    private void output(String event) {
        if( mOutputLog ){
            DebugLog.v( TAG_NAME , event + " [" + getLocalClassName() + "]");
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Start-up callbacks log before calling super, so the line comes before the framework's
        // work for that phase.
        output("onCreate");
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onStart() {
        output("onStart");
        super.onStart();
    }
    
    @Override
    protected void onRestart() {
        output("onRestart");
        super.onRestart();
    }
    
    @Override
    protected void onResume() {
        output("onResume");
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        // Shutdown callbacks log after super returns, so the line marks the end of the phase.
        super.onPause();
        output("onPause");
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        output("onStop");
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        output("onDestroy");
    }
    
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        output("onLowMemory");
    }
    
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // finalize runs on the garbage collector's thread, possibly well after onDestroy or not at
        // all.
        output("Finalize");
    }
    
}
