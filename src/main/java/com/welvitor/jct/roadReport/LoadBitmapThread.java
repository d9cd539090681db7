/*
 * Decodes a local image at 150x150 off the main thread, trying the origin file before the
 * thumbnail file when originFirst is set. A successful decode is cached under the path that
 * produced it. When decoding fails, a bundled placeholder drawable is used instead. The result
 * stays in the bitmap field and is posted to the main thread through the manager's handler, where
 * PostImageRunnable reads it.
 */
package com.welvitor.jct.roadReport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.welvitor.jct.R;
import com.welvitor.jct.common.BitmapUtil;
import com.welvitor.jct.gallery.ImageLoadCallback;

class LoadBitmapThread extends Thread
{
	private final boolean originFirst;
	private final String originPath;
	private final String thumbPath;
	private final ImageLoadCallback callback;
	private final ImageView finalImageView;
	Bitmap bitmap;
	String path;
	final ImageAndAudioManager owner;

	LoadBitmapThread(final ImageAndAudioManager owner, final boolean originFirst,
			final String originPath, final String thumbPath,
			final ImageLoadCallback callback, final ImageView finalImageView)
	{
		this.owner = owner;
		this.originFirst = originFirst;
		this.originPath = originPath;
		this.thumbPath = thumbPath;
		this.callback = callback;
		this.finalImageView = finalImageView;
	}

	@Override
	public void run()
	{
		try
		{
			if (this.originFirst)
			{
				this.path = this.originPath;
				bitmap = BitmapUtil.decodeScaledFile(this.originPath, 150,
						150);
				if (bitmap == null)
				{
					this.path = this.thumbPath;
					bitmap = BitmapUtil.decodeScaledFile(this.thumbPath, 150,
							150);
				}
			} else
			{
				path = this.thumbPath;
				bitmap = BitmapUtil.decodeScaledFile(this.thumbPath, 150,
						150);
			} 
		}catch(OutOfMemoryError | Exception e)
		{
			bitmap = null;
		}
		if(bitmap != null)
			owner.putLocalBitmap(path, bitmap);
		
		// The placeholder is never cached, so a later call tries the file decode again.
		if(bitmap == null)
			bitmap = BitmapFactory.decodeResource(owner.context.getResources(),R.drawable.umeng_socialize_share_pic);
		// 交由主线程进行后续处理
		if (this.callback != null)
			owner.handler.post(new PostImageRunnable(this, this.callback,
					this.finalImageView, this.thumbPath));
	}
}
