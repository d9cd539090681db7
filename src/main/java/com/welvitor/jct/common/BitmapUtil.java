/*
 * Decodes images downsampled by a power of two in two passes. A bounds-only decode reads the size,
 * sampleSize picks the factor, and a second decode reads the pixels.
 */
package com.welvitor.jct.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片解码：等比缩放，图片的宽和高一般会有一个小于等于指定宽高
 */
public class BitmapUtil {

	public static Bitmap decodeScaledFile(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// In this mode decodeFile returns no bitmap and only fills outWidth and outHeight.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options, width, height);
		// Must be reset before the second pass, or it would again return no pixels.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeScaledBytes(byte[] data, float width, float height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	// 按2的幂缩小，直到再缩小一半就比目标小
	private static int sampleSize(BitmapFactory.Options options, float width, float height) {
		int sample = 1;
		// Integer division, compared with a float target. Example: a 3000x2000 image with target
		// 480x800 gives 1500 and 1000, both large enough, so sample becomes 2. At 4 the height is
		// 500, below 800, so the result is 2 and the decode is 1500x1000.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		return sample;
	}
}
