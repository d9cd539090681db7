/*
 * Main-thread handler that submits the report when it receives message 3 and ignores every other
 * message code.
 */
package com.welvitor.jct.roadReport;

import android.os.Handler;
import android.os.Message;

class PublishStepHandler extends Handler
{
	final RoadInfoPublishActivity activity;

	PublishStepHandler(RoadInfoPublishActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 3:
			activity.submitReport();
			break;
		}
	}
}
