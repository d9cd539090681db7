/*
 * Main-thread side of the recording timer. Message 0 ends the recording, and message 1 updates the
 * progress bar and the seconds label.
 */
package com.welvitor.jct.roadReport;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.IOException;

class UploadProgressHandler extends Handler
{
	final RoadInfoPublishActivity activity;

	UploadProgressHandler(RoadInfoPublishActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
		case 0:
			if (activity.recordState == 1)
			{
				// Setting state 2 first also ends ProgressTimerRunnable's loop, so any stop
				// messages that arrive after this do nothing.
				activity.recordState = 2;
				try
				{
					activity.audioRecorder.releasePlayer();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
				activity.recordLayout.setVisibility(View.GONE);
				//添加语音缩略图
				activity.addAudioThumbnail(3, activity.audioPath);
			}
			break;
		case 1:
			// 屏幕上的录制进度条，每隔200毫秒进行一次更新
			activity.recordProgressBar
					.setProgress((int) activity.startScale);
			// The timer value is truncated, so 12.8 shows as 12″.
			activity.recordTimeView.setText((int) activity.startScale
					+ "″");
			break;
		}
	}
}
