/*
 * Handles taps on the search box's suggestion list. Only the 清除历史 entry does anything: it deletes
 * every stored convenience history row, empties the box and reloads its history.
 */
package com.welvitor.jct.service;

import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.util.database.DatabaseManager;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final ServiceActivity activity;

	HistoryItemClickListener(ServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String clickString = (String) parent.getItemAtPosition(position);
		if (clickString.equals("清除历史")) { // 点击了清除历史
			DatabaseManager.getInstance().getConvenienceHistoryDao().deleteAll();
			activity.searchBox.setText(null);
			activity.searchBox.refreshHistory();
		}
	}
}
