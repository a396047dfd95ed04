/*
 * Counts open "locks" on an activity: callers raise and lower the count, and each
 * startActivityForResult adds one that onActivityResult removes. isLockActivity reports whether
 * the count is above zero.
 */
package jp.co.telvivio.android.customui;

import android.content.Intent;

import jp.co.telvivio.android.debug.LogActivity;

public class DOLActivity extends LogActivity {
	private int mLockActivity = 0;
	
	/**
	 * ロックステータス取得
	 * @return	ロックされているか
	 */
	public boolean isLockActivity() {
		return mLockActivity > 0;
	}
	
	public void lockIncrement() {
		mLockActivity++;
	}

	public void lockDecrement() {
		mLockActivity--;
		// Clamped so that extra decrements leave 0 instead of going negative.
		if (mLockActivity < 0) {
			mLockActivity = 0;
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		mLockActivity++;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mLockActivity--;
	}

}
