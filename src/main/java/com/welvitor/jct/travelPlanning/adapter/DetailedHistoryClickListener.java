/*
 * Shared delete-button click handler for DetailedHistoryAdapter rows: it takes the RouteEndpoints
 * stored in the clicked button's tag and passes it to the adapter's host through
 * onStationSelected.
 */
package com.welvitor.jct.travelPlanning.adapter;

import android.view.View;

import com.welvitor.jct.util.entity.RouteEndpoints;

class DetailedHistoryClickListener implements View.OnClickListener {
	final DetailedHistoryAdapter adapter;

	DetailedHistoryClickListener(DetailedHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		RouteEndpoints bh = (RouteEndpoints) v.getTag();
		adapter.listener.onStationSelected(bh);
	}
}
