/*
 * Receives bitmaps from the image loader for TourismListAdapter rows. It sets a bitmap only when
 * the URL passed as the first extra parameter equals the image view's tag, which the adapter sets
 * to the row's current URL.
 */
package com.welvitor.jct.tourism.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.welvitor.jct.gallery.ImageLoadCallback;

class TourismImageCallback implements ImageLoadCallback {

	final TourismListAdapter adapter;
	
	TourismImageCallback(TourismListAdapter currentAdapter) {
		this.adapter = currentAdapter;
	}

	@Override
	public void onImageLoaded(ImageView container, Bitmap bmp, Object... param) {
		if(container==null || bmp==null){
			Log.e("Test", "callback, bmp null");
			return;
		}
		String image = (String)param[0];
		if(image!=null && image.equals((String)container.getTag())) {
			container.setImageBitmap(bmp);
		} else {
			Log.e("Test", "callback, bmp not match");
		}
	}

}
