/*
 * Keeps a floating section hint in step with the city list while it scrolls, using each entry's
 * second field as its section key.
 */
package com.welvitor.jct.flightQuery;

import android.view.View;
import android.widget.AbsListView;

 class CityScrollListener implements AbsListView.OnScrollListener{
		private final FlightQueryCityList cityList;
		CityScrollListener(FlightQueryCityList cityList) {
			super();
			this.cityList = cityList;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// firstVisibleItem indexes allCities directly, so the scrolled list must show the same
			// entries in the same order.
			String alpha = cityList.allCities.get(firstVisibleItem).getSecond();
			String lastalpha = null;
			if (firstVisibleItem-1 >= 0) {
				lastalpha = cityList.allCities.get(firstVisibleItem-1).getSecond();
			} else {
				// A blank placeholder for the top row makes the key at position 0 always count as
				// a new section.
				lastalpha = " ";
			}
			if (!lastalpha.equals(alpha)) {
				cityList.alphaHintView.setVisibility(View.VISIBLE);
				// Two special keys are shown as longer headings; any other key is shown as it is.
				if("热".equals(alpha)){
					cityList.alphaHintView.setText("热门城市");
				}else if("历".equals(alpha)){
					cityList.alphaHintView.setText("历史选择");
				}else{
					cityList.alphaHintView.setText(alpha);
				}
				// Records where the current section began, so that scrolling back above it can
				// restore the earlier key.
				cityList.hintPosition = firstVisibleItem;
			}
			else{
				// Within a section, the hint is rewritten only when the view has moved back above
				// the recorded start.
				if (cityList.hintPosition > firstVisibleItem) {
					if("热".equals(lastalpha)){
						cityList.alphaHintView.setText("热门城市");
					}else if("历".equals(lastalpha)){
						cityList.alphaHintView.setText("历史选择");
					}else{
						cityList.alphaHintView.setText(lastalpha);
					}
				}
			}
		}
	}
