/*
 * Shared delete-button click handler for SimpleHistoryAdapter rows: it casts the clicked button's
 * tag to NamedPoint and passes it to the host's onRouteSelected.
 */
package com.welvitor.jct.travelPlanning.adapter;

import android.view.View;

import com.welvitor.jct.util.entity.NamedPoint;

class SimpleHistoryClickListener implements View.OnClickListener {
	final SimpleHistoryAdapter adapter;

	SimpleHistoryClickListener(SimpleHistoryAdapter sha) {
		adapter = sha;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onRouteSelected((NamedPoint)v.getTag());
	}
}
