/*
 * Moves the map to a place chosen from the POI search list and marks it as the selected location.
 */
package com.welvitor.jct.bicycle;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

import java.util.Map;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
	final BicycleActivity activity;

	PoiItemClickListener(BicycleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// mapVisible is cleared before setText so that, if the text change reaches onTextChanged,
		// no new POI search starts. setMapVisible(true) then restores it and hides the list.
		activity.mapVisible = false;
		@SuppressWarnings("unchecked")
		Map<String, Object> item = (Map<String, Object>) parent.getItemAtPosition(position);
		activity.searchEditText.setText(item.get("name").toString());
		// The pt entry is the LatLng stored by showPoiResults. It becomes selectedLocation, used
		// as the route origin and marker point.
		LatLng poiLatLng = (LatLng) item.get("pt");
		activity.selectedLocation = poiLatLng;
		activity.overlayManager.showLocationMarker(activity.selectedLocation);
		activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(poiLatLng));
		activity.setMapVisible(true);
	}
}
