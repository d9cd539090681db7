/*
 * Keeps the floating section label of the city list in step with scrolling. Each onScroll compares
 * the section key (getSecond) of the first visible row with the key of the row just above it. It
 * updates alphaText and alphaIndex when the two differ or when the list moves back above the
 * recorded section start. Two marker keys show resource titles instead of the raw key.
 */
package com.welvitor.jct.train;

import android.view.View;
import android.widget.AbsListView;

import com.welvitor.jct.R;

class TrainCityScrollListener implements AbsListView.OnScrollListener {
	final TrainCityList cityList;

	TrainCityScrollListener(TrainCityList cityList) {
		this.cityList = cityList;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		String currSecond = cityList.allCities.get(firstVisibleItem)
				.getSecond();
		// A single space stands for "no row above", so at position 0 the first branch cannot fire.
		String preSecond = " ";
		if ((firstVisibleItem - 1) >= 0) {
			preSecond = cityList.allCities.get(firstVisibleItem - 1)
					.getSecond();
		}

		// Entering a new section: the label shows it, and alphaIndex remembers the row where that
		// section starts.
		if (!preSecond.equals(currSecond) && !preSecond.equals(" ")) {
			cityList.alphaText.setVisibility(View.VISIBLE);
			if ("热".equals(currSecond)) {
				cityList.alphaText.setText(cityList.getString(R.string.hot_city));
			} else if ("历".equals(currSecond)) {
				cityList.alphaText.setText(cityList.getString(R.string.train_history_record));
			} else {
				cityList.alphaText.setText(currSecond);

			}
			cityList.alphaIndex = firstVisibleItem;
		} else if (cityList.alphaIndex > firstVisibleItem) {
			if ("热".equals(preSecond)) {
				cityList.alphaText.setText(cityList.getString(R.string.hot_city));
			} else if ("历".equals(preSecond)) {
				cityList.alphaText.setText(cityList.getString(R.string.train_history_record));
			} else {
				cityList.alphaText.setText(preSecond);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
