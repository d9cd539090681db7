/*
 * Passes a tapped place suggestion to the activity. Each row is a map holding the place name under
 * "name" and its coordinates under "pt", and both go to onSuggestionPicked.
 */
package com.welvitor.jct.park;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;

import java.util.Map;

class PoiItemClickListener implements AdapterView.OnItemClickListener {

	final ParkMainActivity activity;

	PoiItemClickListener(ParkMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ListView poisListView = (ListView) parent;
		// The cast is unchecked because the adapter returns Object; rows must be String-keyed
		// maps.
		@SuppressWarnings("unchecked")
		Map<String, Object> mapItem = (Map<String, Object>) poisListView.getItemAtPosition(position);
		activity.onSuggestionPicked((String) mapItem.get("name"), (LatLng) mapItem.get("pt"));
	}
}
