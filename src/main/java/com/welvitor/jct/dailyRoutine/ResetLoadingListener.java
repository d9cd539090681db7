/*
 * Dialog callback that clears the activity's initialized flag on confirmation, so that a later
 * network failure can show its dialog again. It reaches the activity through the owning schedule
 * handler.
 */
package com.welvitor.jct.dailyRoutine;

import com.welvitor.jct.config.ResultCallback;

class ResetLoadingListener implements ResultCallback {
	final TripScheResponseHandler handler;

	ResetLoadingListener(TripScheResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onSuccess(Object user) {
		handler.activity.initialized = false;
	}

	@Override
	public void onFailure(Object object) {
	}
}
