package com.welvitor.jct.bus;

import android.view.View;

/**
 * A manual refresh that queues one immediate bus info reload.
 */
class ScheduleRefreshClickListener implements View.OnClickListener {
	final BusQuery_LiveBus liveBus;

	ScheduleRefreshClickListener(BusQuery_LiveBus liveBus) {
		this.liveBus = liveBus;
	}

	@Override
	public void onClick(View v) {
		// Don't continue if no line info is available
		if (liveBus.lineInfo == null)
			return;

		liveBus.showProgress();
		// Message 2 triggers a reload of the bus info
		liveBus.handler.removeMessages(2);
		// Pending copies are removed first, so repeated clicks queue at most one reload.
		liveBus.handler.sendEmptyMessage(2);
	}
}
