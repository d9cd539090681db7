/*
 * Adapter that shows WaterTransportStationInfo objects in the same row layout as the line list:
 * the station name on top and its phone number below. setData swaps the list and refreshes the
 * bound list view at once, and a null list counts as empty.
 */
package com.welvitor.jct.waterTransport.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.WaterTransportStationInfo;
import com.welvitor.jct.waterTransport.WaterTransportActivity;

import java.util.ArrayList;

/**
 * 水运码头列表
 */
public class StationListAdapter extends BaseAdapter {

	private WaterTransportActivity activity;
	private ArrayList<WaterTransportStationInfo> stations;

	public StationListAdapter(WaterTransportActivity activity,
			ArrayList<WaterTransportStationInfo> stations) {
		this.activity = activity;
		this.stations = stations;
	}

	public void setData(ArrayList<WaterTransportStationInfo> stations) {
		this.stations = stations;
		// Notifies right away, so the list view redraws from the new stations.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return stations != null ? stations.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Null when no list is set; the position is not range-checked.
		return stations != null ? stations.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent and reused when convertView is given, so both text fields
			// are set again below for each row.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.water_transport_list_item, null);
		}
		WaterTransportStationInfo station = stations.get(position);
		((TextView) convertView.findViewById(R.id.water_transport_item_name))
				.setText(station.getstaName());
		((TextView) convertView.findViewById(R.id.water_transport_item_info))
				.setText(station.getphoneNum());
		return convertView;
	}
}
