package jp.co.telvivio.android.debug;

/**
 * デバッグモードフラグクラス<br>
 * DebugLog / TrackerDebugLog の出力とスプラッシュの待ち時間を切り替える
 */
public class DebugFlg {

    /** デバッグモード（リリース時は false） */
    private static final boolean DEBUG_MODE = false;

    /**
     * デバッグモードかどうか
     * @return デバッグモードなら true
     */
    public static boolean isDebugMode() {
        // Switch DEBUG_MODE, not this method, to change debug behaviour for every caller.
        return DEBUG_MODE;
    }
}
