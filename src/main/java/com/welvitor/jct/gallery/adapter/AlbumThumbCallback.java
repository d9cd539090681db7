/*
 * Sets a loaded album thumbnail only if the ImageView's tag still equals the path in the first
 * param, so recycled rows don't show a stale image.
 */
package com.welvitor.jct.gallery.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.welvitor.jct.gallery.ImageLoadCallback;

class AlbumThumbCallback implements ImageLoadCallback {

	final AlbumAdapter adapter;
	AlbumThumbCallback(AlbumAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bm, Object... params) {

		if (imageView != null && bm != null) {
			// params must hold at least one value, a String path; otherwise this throws.
			String path = (String) params[0];
			if (path != null && path.equals((String) imageView.getTag())) {
				imageView.setImageBitmap(bm);
			} else {
				Log.e(adapter.tag, "callback, bmp not match");
			}
		} else {
			Log.e(adapter.tag, "callback, bmp null");
		}

	}

}
