/*
 * Result callback that finishes the activity when the dialog or operation it is given to reports
 * success; failure runs no code.
 */
package com.welvitor.jct.dailyRoutine;

import com.welvitor.jct.config.ResultCallback;

class FinishActivityListener implements ResultCallback {
	final DailyRoutineActivity activity;

	FinishActivityListener(final DailyRoutineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object user) {
		activity.finish();
	}

	@Override
	public void onFailure(Object object) {
	}
}
