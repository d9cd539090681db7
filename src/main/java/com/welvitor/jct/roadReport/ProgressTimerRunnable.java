/*
 * Ticks the activity's recording timer on a background thread while recordState is 1. It sends
 * message 1 to messageHandler for progress and message 0 to stop.
 */
package com.welvitor.jct.roadReport;

/**
 * 语音录制最长60秒，录制期间按200毫秒的间隔发送进度更新
 *
 */
class ProgressTimerRunnable implements Runnable
{
	final RoadInfoPublishActivity activity;

	ProgressTimerRunnable(RoadInfoPublishActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.startScale = 0;
		while (activity.recordState == 1)
		{
			// Once the timer reaches 60 (300 ticks of 0.2), it keeps sending stop messages without
			// sleeping until the stop handler changes recordState.
			if (activity.startScale >= 60)
			{
				// 已经到最大时间，设备发送停止消息，主线程执行停止录制操作
				activity.messageHandler.sendEmptyMessage(0);
			} else
			{
				try
				{
					// 没到最大时间，每隔200毫秒发送进度更新消息
					Thread.sleep(200);
					activity.startScale += 0.2;
					activity.messageHandler.sendEmptyMessage(1);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
