/*
 * Handles a tap on a saved transfer-history row by launching RoutePlanList with the row's start
 * and end names, their coordinates and, when present, its city. The row is a map read with the
 * keys startKey, endKey, startPt, endPt and city. If either point is missing, an alert is shown
 * and no activity starts.
 */
package com.welvitor.jct.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;
import com.welvitor.jct.bus.transfersearch.RoutePlanList;
import com.welvitor.jct.util.view.DialogUtil;

import java.util.Map;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final TransferQueryFragment transferQuery;

	HistoryItemClickListener(TransferQueryFragment transferquery) {
		super();
		this.transferQuery = transferquery;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// The item is expected to be a map keyed as below; any other item type throws
		// ClassCastException here.
		Map<String, Object> item = (Map<String, Object>) adapterview
				.getItemAtPosition(i);
		Intent intent = new Intent(transferQuery.context, RoutePlanList.class);
		Bundle extras = new Bundle();
		extras.putString("start", item.get("startKey").toString());
		extras.putString("end", item.get("endKey").toString());

		LatLng startPt = (LatLng) item.get("startPt");
		// The start is checked before the end point is read, so with both points missing only one
		// alert appears.
		if (startPt == null) {
			DialogUtil.showAlertDialog(
					transferQuery.getActivity(),
					transferQuery.getString(R.string.title2),
					transferQuery.getString(R.string.z_search_failed),
					transferQuery.getString(R.string.sure));
			return;
		}
		extras.putDouble("startLng", startPt.longitude);
		extras.putDouble("startLat", startPt.latitude);
		LatLng endPt = (LatLng) item.get("endPt");
		if (endPt == null) {
			DialogUtil.showAlertDialog(
					transferQuery.getActivity(),
					transferQuery.getString(R.string.title2),
					transferQuery.getString(R.string.z_search_failed),
					transferQuery.getString(R.string.sure));
			return;
		} else {
			extras.putDouble("endLng", endPt.longitude);
			extras.putDouble("endLat", endPt.latitude);
		}
		// City is optional; without it no cityName extra is added and the launched screen gets no
		// city.
		if (item.get("city") != null) {
			extras.putString("cityName", item.get("city").toString());
		}
		intent.putExtras(extras);
		transferQuery.startActivity(intent);
	}
}
