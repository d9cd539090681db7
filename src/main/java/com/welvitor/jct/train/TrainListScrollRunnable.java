package com.welvitor.jct.train;

import android.view.View;

/**
 * Same scroll as TrainListScrollHandler, run as a posted task.
 */
class TrainListScrollRunnable implements Runnable {
	final TrainListActivity activity;

	TrainListScrollRunnable(TrainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// measure(0, 0) passes unspecified specs, giving the cell's natural width.
		View view = activity.dateAdapter.getView(0, null, activity.dateList);
		view.measure(0, 0);
		int width = view.getMeasuredWidth();
		// Scroll to the selected day, or only as far as the last five days allow
		if (activity.dateAdapter.getCount() - activity.dateAdapter.getSelectedPosition() > 5) {
			activity.dateList.scrollToOffset(activity.dateAdapter.getSelectedPosition() * width);
			// Redraw after the jump.
			activity.dateList.invalidate();
		} else {
			activity.dateList.scrollToOffset((activity.dateAdapter.getCount() - 5) * width);
			activity.dateList.invalidate();
		}
	}
}
