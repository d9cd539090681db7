/*
 * Image-load callback that sets a bitmap only when the image view's tag still equals the requested
 * URL passed as params[0]. A recycled row therefore never shows another item's picture.
 */
package com.welvitor.jct.goodwine.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welvitor.jct.gallery.ImageLoadCallback;

class Wine1ImageLoadCallback implements ImageLoadCallback {
    final Wine1Adapter adapter;

    Wine1ImageLoadCallback(Wine1Adapter wine1Adapter) {
        this.adapter = wine1Adapter;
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
