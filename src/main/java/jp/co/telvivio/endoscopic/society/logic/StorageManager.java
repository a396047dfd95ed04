/*
 * Checks whether external storage is mounted for writing and whether the write-storage permission
 * is granted. The request method asks for that permission with request code 1000, which the
 * activity's result callback must match.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;

public class StorageManager {

	/**
	 * 外部ストレージの状態確認
	 * @return 外部ストレージ書込許可
	 */
	static public boolean isExternalStorageWritable() {
		final String state = Environment.getExternalStorageState();

		// Only MEDIA_MOUNTED counts, so a read-only mount returns false.
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	/**
	 * 外部ストレージ書込権限の確認
	 * @param mContext メインのコンテキスト
	 * @return 権限が許可されているかどうか
	 */
	public static boolean checkPermission(Context mContext) {
		// 既に許可している
		if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This code comes back in onRequestPermissionsResult and identifies the result as belonging to
	 * this request.
	 */
	private final int REQUEST_PERMISSION = 1000;

	// 外部ストレージ書込権限を要求する
	private void requestLocationPermission(Activity activiry,Context context) {

		if (ActivityCompat.shouldShowRequestPermissionRationale(activiry, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			//以前に一度拒否ってしまっていると出てきてしまう区間
			ActivityCompat.requestPermissions(activiry, new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			}, REQUEST_PERMISSION);

		} else {
			ActivityCompat.requestPermissions(activiry, new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			}, REQUEST_PERMISSION);
		}


	}
}
