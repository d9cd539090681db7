/*
 * Closes the bus detail screen when the clicked view is tapped, by calling finish on the held
 * detail object.
 */
package com.welvitor.jct.flightQuery;

import android.view.View;

	class BusDetailFinishListener implements View.OnClickListener{
		private final FlightQueryBusDetail detail;

		BusDetailFinishListener(FlightQueryBusDetail detail) {
			super();
			this.detail = detail;
		}

		@Override
		public void onClick(View v) {
			detail.finish();
		}
	}
