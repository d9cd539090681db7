/*
 * Builds a bitmap LruCache that evicts by total byte size.
 */
package com.welvitor.jct.common;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 内存缓存
 */
public class CacheUtil {

	/**
	 * 图片缓存，大小按图片占用的字节数计算
	 */
	public static LruCache<String, Bitmap> createBitmapCache(int maxBytes) {
		return new LruCache<String, Bitmap>(maxBytes) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Byte size: a 100×100 ARGB_8888 bitmap gives 400 × 100 = 40,000.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}
}
