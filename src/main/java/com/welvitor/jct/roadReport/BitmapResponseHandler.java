/*
 * Turns downloaded image bytes into a Bitmap, caches it in the owning manager and passes it to
 * whichever receiver was supplied. The constructor stores every option given to fetchImage.
 * onSuccess decodes the bytes at 100x100, at the given width and height, or at full size. It then
 * hands the result to the load callback, the photo display callback or a plain ImageView, in that
 * order of precedence.
 */
package com.welvitor.jct.roadReport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welvitor.jct.common.BitmapUtil;
import com.welvitor.jct.gallery.ImageLoadCallback;

import org.apache.http.Header;

import uk.co.senab.photoview.PhotoView;

class BitmapResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler
{
	final ImageAndAudioManager owner;
	private final String path;
	private final boolean preferThumbnail;
	private final ImageLoadCallback callback;
	private final ImageView imageView;
	private final boolean scaled;
	private final ImageDisplayCallback displayCallback;
	private final PhotoView photoView;
	private final ProgressBar progressBar;
	private final float width;
	private final float height;

	BitmapResponseHandler(final ImageAndAudioManager owner,
			final boolean preferThumbnail, final boolean scaled, final float width, final float height,
			final ImageLoadCallback callback, final String path,
			final ImageView imageView, final ImageDisplayCallback displayCallback,
			final PhotoView photoView, final ProgressBar progressBar)
	{
		super();
		this.owner = owner;
		this.preferThumbnail = preferThumbnail;
		this.scaled = scaled;
		this.width = width;
		this.height = height;
		this.callback = callback;
		this.path = path;
		this.imageView = imageView;
		this.displayCallback = displayCallback;
		this.photoView = photoView;
		this.progressBar = progressBar;
	}

	/**
	 * A failed download does nothing, so any placeholder already on screen stays in place.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error)
	{

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		Bitmap bitmap = null;
		try
		{
			// preferThumbnail takes priority over scaled. fetchImage fills it from its isOriginal
			// flag, so displayImage always gets 100x100 decoding.
			if(preferThumbnail)
				bitmap = BitmapUtil.decodeScaledBytes(responseBody,100, 100);
			else if(scaled)
				bitmap = BitmapUtil.decodeScaledBytes(responseBody, width, height);
			else 
				bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
		} catch (OutOfMemoryError | Exception e)
		{
			bitmap = null;
		}
		// A decode failure, including running out of memory, leaves bitmap null, so nothing is
		// cached or shown.
		if (bitmap != null)
		{
			if (callback != null)
			{
				owner.putOriginalBitmap(path, bitmap);
				callback.onImageLoaded(imageView, bitmap, path);
			}else
			{
				// Photo results go to the thumbnail cache, which is where displayPhoto looks them
				// up. The other two branches use the original cache that displayImage reads.
				if(displayCallback != null)
				{
					owner.putThumbnail(path, bitmap);
					displayCallback.onPhotoLoaded(photoView, progressBar, bitmap,
						path);
				} else
				{
					if(imageView != null)
					{
						owner.putOriginalBitmap(path, bitmap);
						imageView.setImageBitmap(bitmap);
					}
				}
			} 
		}
	}
}
