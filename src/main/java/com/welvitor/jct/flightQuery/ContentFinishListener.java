/*
 * Closes the flight result screen by calling finish when its left title text is tapped.
 */
package com.welvitor.jct.flightQuery;

import android.view.View;

	class ContentFinishListener implements View.OnClickListener{
		private final FlightQueryContent content;

		ContentFinishListener(FlightQueryContent content) {
			super();
			this.content = content;
		}

		@Override
		public void onClick(View v) {
			content.finish();
		}
	}
