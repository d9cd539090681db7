/*
 * Image-load callback for the priced-wine list. It applies a bitmap only while the image view's
 * tag equals the URL in params[0], so recycled rows keep the right picture.
 */
package com.welvitor.jct.goodwine.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welvitor.jct.gallery.ImageLoadCallback;

class Wine2ImageLoadCallback implements ImageLoadCallback {
    final Wine2Adapter adapter;

    Wine2ImageLoadCallback(Wine2Adapter wine2Adapter) {
        this.adapter = wine2Adapter;
    }

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
		if (imageView != null && bitmap != null) {
			String url = (String) params[0];
			if (url != null && url.equals((String) imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
