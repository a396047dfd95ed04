/*
 * Passes a host-greeting button press from WebView JavaScript, under the name detailInfo, to an
 * Event listener on the thread that built the bridge.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.os.Handler;
import android.webkit.JavascriptInterface;

public class JSDetailBridge {
	public static final String JS_OBJECT_NAME = "detailInfo";
	
	private Handler mHandler;
	private Event mEvent = null;

	/**
	 * コンストラクタ.
	 * @param event イベント通知先
	 */
	public JSDetailBridge(final Event event) {
		mEvent = event;
		// The Handler binds to the looper of the constructing thread, which must have one;
		// JavaScript calls are reposted to it.
		mHandler = new Handler();
	}
	/**
	 * ホスト挨拶ボタンのイベントを通知する.
	 */
	@JavascriptInterface
	public void onButtonHostGreeting() {
		if (mEvent != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mEvent.onButtonHostGreeting();
				}
			});
		}
	}
	/**
	 * テスト用. ホスト挨拶ボタンと同じイベントを通知する.
	 */
	public void onTest() {
		// Without @JavascriptInterface, onTest can only be called from Java.
		if (mEvent != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mEvent.onButtonHostGreeting();
				}
			});
		}
	}

	
	/***
	 * イベントインタフェース
	 *
	 */
	public interface Event {
		/**
		 * ホスト挨拶ボタン
		 */
		public void onButtonHostGreeting();
	}
}
