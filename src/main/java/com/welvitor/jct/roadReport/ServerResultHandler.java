/*
 * Handles the JSON reply to a report submission, which is parsed into a ServerResultObj. Both
 * outcomes first hide the progress indicator. A network or HTTP failure shows a generic message.
 * On a success flag of "true", it checks that every thumbnail got an uploaded attachment id before
 * clearing the form, and it shows the server's message unless that check stops early.
 */
package com.welvitor.jct.roadReport;

import android.widget.Toast;

import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class ServerResultHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler
{
	final RoadInfoPublishActivity activity;

	ServerResultHandler(RoadInfoPublishActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected Object parseResponse(String responseBody, boolean isFailure) throws Throwable
	{
		return parseServerResult(responseBody, isFailure);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content, Object response)
	{
		handleSuccess(statusCode, headers, content, (ServerResultObj) response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable arg2, String content, Object response)
	{
		handleFailure(statusCode, headers, arg2, content, (ServerResultObj) response);
	}

	public void handleFailure(int statusCode, Header[] headers, Throwable arg2,String content,
			ServerResultObj response)
	{
		activity.hideProgress();
		DialogUtil.showMessage(activity,
				activity.getString(R.string.no_network_message2));
	}

	public void handleSuccess(int statusCode, Header[] headers, String content,
			ServerResultObj response)
	{
		activity.hideProgress();
		// Here getsuccess returns a string that is compared with "true". Any other value skips the
		// reset but still shows the message.
		if (response.getsuccess().equals("true"))
		{
			// 已上传的照片个数，通过对id的分割取得
			String ids = activity.attachmentIds.toString();
			// Counts the comma-separated ids: "12,15,20" gives 3 and an empty buffer gives 0. With
			// 4 thumbnails and 3 ids, num is 1 and the form is kept.
			int uploaded = ids.length() == 0 ? 0 : ids.split(",").length;
			if (uploaded < activity.thumbnails
					.size())
			{
				int num = activity.thumbnails.size()
						- uploaded;
				// 有照片未获取URI，直接终止
				Toast.makeText(
						activity,
						activity.getString(R.string.road_report_prompt1) + num
								+ activity.getString(R.string.road_report_prompt2),
						Toast.LENGTH_LONG).show();
				return;
			}
			//成功之后重新init控件
			activity.thumbnails.clear();
			activity.thumbnailAdapter.setThumbnails(activity.thumbnails);
			activity.contentEdit.clearText();
			
		}
		Toast.makeText(activity, response.getmessage(), Toast.LENGTH_LONG)
				.show();
	}

	protected ServerResultObj parseServerResult(String responseBody,
			boolean isFailure) throws Throwable
	{
		return JsonParser.parse(responseBody, ServerResultObj.class);
	}
}
