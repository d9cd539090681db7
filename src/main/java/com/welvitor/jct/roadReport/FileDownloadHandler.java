/*
 * Finishes an audio download started by downloadAudio. On success the manager writes the bytes,
 * renames the temporary file and shows the play button. On any failure it removes the temporary
 * file.
 */
package com.welvitor.jct.roadReport;

import android.widget.ImageView;

import org.apache.http.Header;

class FileDownloadHandler extends com.loopj.android.http.AsyncHttpResponseHandler
{
	private final ImageView imageView;
	final ImageAndAudioManager owner;

	FileDownloadHandler(final ImageAndAudioManager owner, final ImageView imageView)
	{
		super();
		this.owner = owner;
		this.imageView = imageView;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error)
	{
		owner.deleteTempFile();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		// An exception at any of these three steps skips the remaining ones, so the play button
		// stays hidden.
		try
		{
			owner.saveFile(responseBody);
			owner.renameTempFile();
			owner.setViewVisible(imageView);
		} catch (Exception e)
		{
			owner.deleteTempFile();
			e.printStackTrace();
		}
	}

	@Override
	public void onProgress(int progress, int bufferlen)
	{

	}
}
