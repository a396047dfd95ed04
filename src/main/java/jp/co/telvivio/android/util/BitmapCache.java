/*
 * Caches bitmaps by URL in a process-wide static map, holding each through a soft reference so the
 * garbage collector may reclaim it when memory runs low.
 */
package jp.co.telvivio.android.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache {
	private static final int MAX_RETRY_COUNT = 4;
	
	private static HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
	
	public static Bitmap get(String url) {
		if(cache.get(url) != null) {
			SoftReference<Bitmap> sr = cache.get(url);
			if(sr != null) {
				// Null here means the bitmap was reclaimed, so callers must reload it.
				return sr.get();
			}
		}
		return null;
	}
	
	public static void set(String url, Bitmap bitmap) {
		cache.put(url, new SoftReference<Bitmap>(bitmap));
	}
	
	public static void clearCache() {
		cache = null;
		cache = new HashMap<String, SoftReference<Bitmap>>();
	}
}
