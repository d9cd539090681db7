/*
 * Click listener that finishes the given activity, whichever view was clicked.
 */
package com.welvitor.jct.dailyRoutine;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final DailyRoutineActivity activity;

	FinishOnClickListener(final DailyRoutineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.finish();
	}

}
