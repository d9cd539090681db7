/*
 * Passes each finished edit of the station search box to the fragment's onSearchTextChanged. The
 * before and during callbacks are left empty.
 */
package com.welvitor.jct.bus;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 站点查询输入框的文字变化监听：清空时显示附近站点和历史记录，有内容时查询站点。
 */
class SearchTextWatcher implements TextWatcher {
	final BusStationNearbyFragment fragment;

	SearchTextWatcher(BusStationNearbyFragment fragment) {
		this.fragment = fragment;
	}

	public void afterTextChanged(Editable s) {
		fragment.onSearchTextChanged();
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
