/*
 * Receives a decoded photo. BitmapResponseHandler passes the image path as the single extra
 * parameter.
 */
package com.welvitor.jct.roadReport;

import android.graphics.Bitmap;
import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoView;

public interface ImageDisplayCallback
{
	public void onPhotoLoaded(PhotoView photoView,ProgressBar progressBar,Bitmap bitmap,
			Object...params);
}
