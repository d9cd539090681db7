/*
 * Reads the bitmap from the loader when it runs, not when it is built, so it sees the final result
 * including the placeholder fallback. The path is the thumbnail path supplied by LoadBitmapThread.
 */
package com.welvitor.jct.roadReport;

import android.widget.ImageView;

import com.welvitor.jct.gallery.ImageLoadCallback;

/**
 * 在主线程中把加载结果交给回调
 * 
 */
class PostImageRunnable implements Runnable
{
	private final ImageLoadCallback callback;
	private final ImageView imageView;
	private final String path;
	final LoadBitmapThread loader;

	PostImageRunnable(final LoadBitmapThread loader,
			final ImageLoadCallback callback, final ImageView imageView,
			final String path)
	{
		this.loader = loader;
		this.callback = callback;
		this.imageView = imageView;
		this.path = path;
	}

	@Override
	public void run()
	{
		this.callback.onImageLoaded(imageView, loader.bitmap, path);
	}
}
