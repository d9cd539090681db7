package com.welvitor.jct.flightQuery;

import android.view.View;

	class ContentMeasureTask implements Runnable{
		private final FlightQueryContent content;

		ContentMeasureTask(FlightQueryContent content) {
			super();
			this.content = content;
		}

		// scrolls the date strip so that the selected day is shown, keeping at least five items in view
		@Override
		public void run() {
			// Every item is taken to be as wide as item 0, measured unconstrained; offsets are
			// item counts times that width.
			View view = content.dateAdapter.getView(0, null, content.dateList);
			view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			int width = view.getMeasuredWidth();
			if (content.dateAdapter.getCount() - content.dateAdapter.getSelectedPosition() > 5) {
				content.dateList.scrollToOffset(width * content.dateAdapter.getSelectedPosition());
				content.dateList.invalidate();
			} else {
				// Near the end the strip stops at count minus five items, e.g. 15 days with
				// position 12 selected scrolls 10 widths, and position 9 scrolls 9.
				content.dateList.scrollToOffset(width * (content.dateAdapter.getCount() - 5));
				content.dateList.invalidate();
			}
		}
	}
