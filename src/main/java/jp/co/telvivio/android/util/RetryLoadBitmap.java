/*
 * Decodes drawable resources into bitmaps and retries with a coarser sample size after an
 * OutOfMemoryError. Attempt i, counting from zero, uses inSampleSize i+1; a failed attempt
 * recycles what it had decoded and requests garbage collection before the next. If all attempts
 * fail, or retry is zero or less, the array holds only nulls.
 */
package jp.co.telvivio.android.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class RetryLoadBitmap {

	private static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

	public static Bitmap decodeResource(Resources resources, int drawableID, int retry) {
		return decodeResource(resources, drawableID, retry, DEFAULT_CONFIG);
	}

	/**
	 * リソースからBitmapを生成します.
	 * <br>メモリ不足が発生した場合には、サンプリング単位を引き上げて生成を試みます.
	 * <br>リサイクルしたい場合は呼び出し元からしてください.
	 *
	 * @param resources リソースの取得先
	 * @param drawableID drawableのID
	 * @param retry 生成を試みる回数
	 * @param config 生成形式
	 * @return リソースから生成されたBitmap
	 */
	public static Bitmap decodeResource(Resources resources, int drawableID, int retry, Bitmap.Config config) {
		int[] ids = { drawableID };
		Bitmap[] bitmap = decodeResources(resources, ids, retry, config);
		// The array always has one slot per id, so the slot is read; it is null when every attempt
		// failed.
		return bitmap.length > 0 ? bitmap[0] : null;
	}

	public static Bitmap[] decodeResources(Resources resources, int[] drawableIDs, int retry) {
		return decodeResources(resources, drawableIDs, retry, DEFAULT_CONFIG);
	}
	
	/**
	 * リソースからBitmapを生成します.
	 * <br>メモリ不足が発生した場合には、サンプリング単位を引き上げて生成を試みます.
	 * <br>すべての試行でメモリ不足が発生した場合は、null が入ります.
	 * <br>リサイクルしたい場合は呼び出し元からしてください.
	 *
	 * @param resources リソースの取得先
	 * @param drawableIDs drawableのID
	 * @param retry 生成を試みる回数
	 * @param config 生成形式
	 * @return リソースから生成されたBitmap
	 */
	public static Bitmap[] decodeResources(Resources resources, int[] drawableIDs, int retry, Bitmap.Config config) {

		Bitmap[] bitmaps = new Bitmap[drawableIDs.length];
		BitmapFactory.Options ops = new BitmapFactory.Options();
		OutOfMemoryError err = null;

		// Example: retry 3 tries sample sizes 1, 2 and 3, and sample size 2 decodes each side at
		// half size.
		for (int i = 0; i < retry; i++) {

			try {
				if (i > 0) {
					ops.inSampleSize = i+1;
					ops.inJustDecodeBounds = false;
					ops.inPreferredConfig = config;
					for (int index = 0, length = drawableIDs.length; index < length; index++) {
						bitmaps[index] = BitmapFactory.decodeResource(resources, drawableIDs[index], ops);
					}

				} else {
					ops.inSampleSize = 1;
					ops.inJustDecodeBounds = false;
					ops.inPreferredConfig = config;
					for (int index = 0, length = drawableIDs.length; index < length; index++) {
						// This first attempt uses the overload without options, so it decodes with
						// BitmapFactory defaults; ops and its config apply from the second attempt
						// on.
						bitmaps[index] = BitmapFactory.decodeResource(resources, drawableIDs[index]);
					}

				}
				break;

			} catch (OutOfMemoryError e) {
				err = e;

				// All bitmaps from the failed attempt are dropped, so a result never mixes sample
				// sizes.
				for (int index = 0, length = drawableIDs.length; index < length; index++) {
					if (bitmaps[index] != null) {
						bitmaps[index].recycle();
						bitmaps[index] = null;
					}
				}
				System.gc();
			}
		}
		return bitmaps;
	}
}
