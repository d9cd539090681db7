/*
 * Sets a loaded bitmap on a list row's ImageView only when the view's tag still equals the URL
 * passed as the first extra parameter. A recycled row therefore never shows another item's
 * picture.
 */
package com.welvitor.jct.trafficInfo.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welvitor.jct.gallery.ImageLoadCallback;

class TrafficImageCallback implements ImageLoadCallback {

	final TrafficInfoAdapter adapter;

	TrafficImageCallback(TrafficInfoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap,
			Object... params) {
		// only set the bitmap if the view still shows the same url
		if (imageView != null && bitmap != null) {
			// The first extra parameter must be the requested URL string, because an empty params
			// array throws here.
			String url = (String) params[0];
			if (url != null && url.equals((String) imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
	
}
