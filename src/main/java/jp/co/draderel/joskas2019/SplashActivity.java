/*
 * Base class for a splash screen. onCreate shows the splash layout and starts an AsyncTask that
 * runs the subclass's onTask off the UI thread. When that task ends, onPostExecute passes the
 * result to onFinished. It then closes the screen on success, or shows an error dialog whose OK
 * button or back key closes it. Pressing back while the task runs only sets a flag on the task:
 * the work still runs to the end, and the flag turns its result into a failure.
 */
package jp.co.draderel.joskas2019;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;

import jp.co.telvivio.android.debug.LogActivity;

// **********************************************************
//! スプラッシュ画面
//!
//! \Detail:<br>
//!     スプラッシュ画面を表示する
//!
// **********************************************************
public abstract class SplashActivity extends LogActivity {
    // スプラッシュ画面用タスク
    private SplashTask mTask = null;

    // **********************************************************
    //! タスク終了後のコールバック
    //!
    //! \param aSuccess タスクが成功したか
    //!
    //! \Detail:<br>
    //!     タスク終了後のコールバック
    //!
    // **********************************************************
    protected abstract void onFinished(boolean aSuccess);

    // **********************************************************
    //! タスク内の処理
    //!
    //! \return true: タスク成功
    //!         false: タスク失敗
    //!
    //! \Detail:<br>
    //!     スプラッシュ画面表示中の動作を実装する
    //!
    // **********************************************************
    protected abstract boolean onTask();

    // **********************************************************
    //! キャンセル処理
    //!
    //! \Detail:<br>
    //!     キャンセル処理
    //!
    // **********************************************************
    protected abstract void onCanceled();

    // **********************************************************
    //! 精製
    //!
    //! \Detail:<br>
    //!
    // **********************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // スプラッシュ画面の表示
        setContentView(R.layout.splash);

        // タスク生成
        mTask = new SplashTask() ;
        // execute runs doInBackground on a worker thread and later calls onPostExecute on the UI
        // thread. mTask is kept so onKeyDown can flag it.
        mTask.execute();
    }

    // **********************************************************
    //! キーダウン処理
    //!
    //! \param keyCode キーコード
    //!
    //! \param event キーイベント
    //!
    //! \return true 処理を完了。
    //!         false 処理を完了していない。下のレイヤで処理を行う
    //!
    //! \Detail:<br>
    //!     キーダウンイベントを受け取る
    //!     戻るボタン推下時にキャンセル処理を行う
    //!
    // **********************************************************
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stays false only if super.onKeyDown returns false for a non-back key.
        boolean retFlag = false;

        // Switches on the event's own key code rather than the keyCode parameter.
        switch (event.getKeyCode()) {
            // 端末の戻るボタン
            case KeyEvent.KEYCODE_BACK:
                // タスクキャンセル処理
                if (mTask != null) {
                    mTask.setCancel();
                }

                // Returning true consumes the back press, so the default back handling does not
                // finish the Activity. The splash stays up until the task completes and
                // onPostExecute reacts to the flag.
                retFlag = true;
                break;
            default:
                // Every key other than back goes to the inherited handling.
                retFlag = super.onKeyDown(keyCode, event);
                break;
        }

        return retFlag;
    }

    // **********************************************************
    //! スプラッシュ画面用タスククラス
    //!
    //! \return Boolean 実行結果（実行成功/失敗）
    //!
    //! \Detail:<br>
    //!     スプラッシュ画面取得用タスククラス
    //!
    // **********************************************************
    public class SplashTask extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Written by setCancel from onKeyDown and read in onPostExecute; both run on the UI
		 * thread.
		 */
		private boolean mCanceled = false;//キャンセル判定
        
        // **********************************************************
        //! スプラッシュ画面取得用スレッド
        //!
        //! \return Boolean 実行結果（実行成功/失敗）
        //!
        //! \Detail:<br>
        //!
        // **********************************************************
        @Override
        protected Boolean doInBackground(Void... arg0) {
            // onTask runs on the worker thread, so implementations must not touch views. Its
            // boolean is boxed into the Boolean result, which therefore is never null.
            return onTask();
        }
        
        // **********************************************************
        //! スプラッシュ画面取得終了後処理
        //!
        //! \return Boolean 実行結果（実行成功/失敗）
        //!
        //! \Detail:<br>
        //!     失敗時はエラーダイアログを表示し、成功時は画面を閉じる
        //!
        // **********************************************************
        @Override
        protected void onPostExecute(Boolean result) {

			// キャンセルされていたら失敗にする
			if (mCanceled == true) {
				// Example: onTask returns true but back was pressed meanwhile. The result becomes
				// false, onFinished(false) is called and the error dialog appears instead of the
				// screen closing.
				result = false;
			}
        	
            //呼び出し元にコールバック
            SplashActivity.this.onFinished(result);

            //リターンコードの成功・失敗チェック
            if (result == false) {
                // The subclass has already been told of the failure before this dialog is built.
                AlertDialog.Builder alert = new AlertDialog.Builder(SplashActivity.this);
                alert.setTitle(getString(R.string.START_ERROR_TITLE));
                alert.setMessage(getString(R.string.START_ERROR_MESSAGE));
                // Pressing OK finishes the splash Activity.
                alert.setPositiveButton(getString(R.string.BTN_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // 終了
                        SplashActivity.this.finish();
                    }
                    //キー設定
                }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                // 終了
                                SplashActivity.this.finish();
                                break;
                            case KeyEvent.KEYCODE_MENU:
                                break;
                            default:
                                break;
                        }
                        // Returning false leaves the key to the dialog's default handling even
                        // after finish() has been requested for back.
                        return false;
                    }
                    //ダイアログの作成、表示
                }).create();
                alert.show();
            } else {
                // On success the splash closes itself straight after onFinished; any next screen
                // must be started from onFinished.
                SplashActivity.this.finish();
            }

        }	
        
        // **********************************************************
        //! キャンセル時処理
        //!
        //! \Detail:<br>
        //!     キャンセル時処理
        //!    
        // **********************************************************
        @Override
        protected void onCancelled () {
            super.onCancelled();
        }

		// **********************************************************
		//! キャンセル設定
		//!
		//! \Detail:キャンセル設定
		//!
		//! \param		なし
		//! \return		なし
		// **********************************************************
		public void setCancel() {
			// Only records the request; it does not call AsyncTask.cancel, so doInBackground keeps
			// running.
			mCanceled = true;
		}       
    }
}
