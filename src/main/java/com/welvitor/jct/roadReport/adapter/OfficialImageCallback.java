/*
 * Sets a loaded bitmap on an image view only when the URL passed as the first extra argument
 * equals the view's current tag, so a recycled row that now shows another report ignores a late
 * result.
 */
package com.welvitor.jct.roadReport.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welvitor.jct.gallery.ImageLoadCallback;

class OfficialImageCallback implements ImageLoadCallback {
	final OfficialReportAdapter adapter;
	
	OfficialImageCallback(OfficialReportAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap,
			Object... args) {
		if (imageView == null || bitmap == null) {
			return ;
		}
		
		String url = (String)args[0];
		if (url != null && url.equals((String) imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}
	}

}
