package jp.co.telvivio.android.util;

import android.content.Context;

import jp.co.draderel.joskas2019.TopActivity;

/**
 * 通信状態ユーティリティクラス.
 */
public class UtilConnect {

    /**
     * ネットワークに接続されているか.
     *
     * @param context コンテキスト
     * @return 接続中なら true
     */
    public static boolean isConnectable(Context context) {
        // The result is whatever TopActivity.isConnected reports; no check is added here.
        return TopActivity.isConnected(context);
    }
}
