/*
 * Completes an audio download started by ImageAndAudioManager.downloadAudio by handing all file
 * and view work back to that manager. A success writes the body, renames any "tmp" file onto the
 * final name and reveals the play view, while a failure removes the "tmp" file.
 */
package com.welvitor.jct.roadReport;

import android.widget.ImageView;

import org.apache.http.Header;

class FileDownloadHandler extends com.loopj.android.http.AsyncHttpResponseHandler
{
	private final ImageView imageView;
	final ImageAndAudioManager owner;
	private final String directory;
	private final String fileName;

	FileDownloadHandler(final ImageAndAudioManager owner, final ImageView imageView, final String directory, final String fileName)
	{
		super();
		this.owner = owner;
		this.imageView = imageView;
		this.directory = directory;
		this.fileName = fileName;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error)
	{
		owner.deleteTempFile(directory, fileName);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		try
		{
			owner.saveFile(directory, fileName, responseBody);
			owner.renameTempFile(directory, fileName);
			owner.setViewVisible(imageView);
		} catch (Exception e)
		{
			// If any step throws, such as a write IOException, the "tmp" file is also removed and
			// the view is not made visible.
			owner.deleteTempFile(directory, fileName);
			e.printStackTrace();
		}
	}

	@Override
	public void onProgress(int progress, int bufferlen)
	{

	}
}
