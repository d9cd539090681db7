/*
 * Finishes the flight query activity when the clicked view is tapped.
 */
package com.welvitor.jct.flightQuery;

import android.view.View;

   class FinishOnClickListener implements View.OnClickListener{
	private final FlightQueryActivity activity;

	FinishOnClickListener(FlightQueryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
