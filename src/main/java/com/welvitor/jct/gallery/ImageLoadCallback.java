package com.welvitor.jct.gallery;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载完成后的回调
 */
public interface ImageLoadCallback {
	/**
	 * @param bm
	 *            加载得到的bitmap
	 * @param params
	 *            文件路径参数，可以使数组
	 */
	void onImageLoaded(ImageView imageView, Bitmap bm, Object... params);
}
