/*
 * Handles the JSON reply to a media upload, which is parsed into MultimediaUploadInfoResult. Both
 * outcomes hide the progress indicator. On a success flag, the returned result is appended to the
 * activity's attachment ids, which ServerResultHandler later counts against the thumbnails;
 * otherwise the server's message is shown. Transport failures show a generic no-network message.
 */
package com.welvitor.jct.roadReport;

import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.MultimediaUploadInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class UploadResultHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler
{
	final RoadInfoPublishActivity activity;

	UploadResultHandler(RoadInfoPublishActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected Object parseResponse(String responseBody, boolean isFailure) throws Throwable
	{
		return parseUploadResult(responseBody, isFailure);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content, Object response)
	{
		handleSuccess(statusCode, headers, content, (MultimediaUploadInfoResult) response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable arg2, String content, Object response)
	{
		// handleFailure ignores the parsed response, so a missing or unparsable error body has no
		// effect.
		handleFailure(statusCode, headers, arg2, content, (MultimediaUploadInfoResult) response);
	}

	public void handleFailure(int statusCode, Header[] headers, Throwable arg2,String content,
			MultimediaUploadInfoResult response)
	{
		activity.hideProgress();
		DialogUtil.showMessage(activity,
				activity.getString(R.string.no_network_message2));
	}

	public void handleSuccess(int statusCode, Header[] headers, String content,
			MultimediaUploadInfoResult response)
	{
		activity.hideProgress();
		// Unlike ServerResultObj, the success flag here is a boolean.
		if (response.getsuccess())
		{
			activity.appendAttachmentIds(response.getresult());
		} else
		{
			DialogUtil.showMessage(activity, response.getmessage());
		}
	}

	protected MultimediaUploadInfoResult parseUploadResult(String responseBody,
			boolean isFailure) throws Throwable
	{
		return JsonParser.parse(responseBody,
				MultimediaUploadInfoResult.class);
	}
}
