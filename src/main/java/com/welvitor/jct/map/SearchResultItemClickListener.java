/*
 * Handles a tap on a search result row. The row item is a map holding a "name" and a LatLng under
 * "pt". The name goes into the search field, the map animates to the point, and select mode is
 * switched on.
 */
package com.welvitor.jct.map;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

import java.util.Map;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final MapCommonActivity activity;

	SearchResultItemClickListener(MapCommonActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// SearchTextWatcher searches only while firstLoad is true. Clearing it before setText
		// keeps the chosen name from starting another search if that watcher is attached to the
		// field.
		activity.firstLoad = false;
		@SuppressWarnings("unchecked")
		Map<String, Object> item = (Map<String, Object>) parent
				.getItemAtPosition(position);
		activity.searchEdit.setText(item.get("name").toString());
		// The "pt" value must be a LatLng, or this cast fails.
		LatLng point = (LatLng) item.get("pt");
		activity.baiduMap.animateMapStatus(MapStatusUpdateFactory
				.newLatLng(point));
		activity.setSelectMode(true);
	}

}
