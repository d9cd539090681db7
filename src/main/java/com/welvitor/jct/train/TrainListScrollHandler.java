/*
 * Scrolls the day strip so that the selected day is in view whenever any message arrives; the
 * message content is not read. The step is the measured width of one freshly built cell, which
 * treats every cell as having the same width.
 */
package com.welvitor.jct.train;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TrainListScrollHandler extends Handler {
	final TrainListActivity activity;

	TrainListScrollHandler(TrainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		View view = activity.dateAdapter.getView(0, null, activity.dateList);
		// A spec of 0 is unspecified mode, so the detached cell reports its natural width.
		view.measure(0, 0);
		int width = view.getMeasuredWidth();
		// Scroll to the selected day, or only as far as the last five days allow
		if (activity.dateAdapter.getCount() - activity.dateAdapter.getSelectedPosition() > 5) {
			// With 30 days and position 10, 20 remain, so the offset is 10 × width; at position 27
			// only 3 remain, so the offset is (30 − 5) × width.
			System.out.println(activity.dateAdapter.getSelectedPosition() * width);
			activity.dateList.scrollToOffset(activity.dateAdapter.getSelectedPosition() * width);
		} else {
			System.out.println((activity.dateAdapter.getCount() - 5) * width);
			activity.dateList.scrollToOffset((activity.dateAdapter.getCount() - 5) * width);
		}

		super.handleMessage(msg);

	}
}
