/*
 * Lists the bus lines near a station, each row showing the line name, the start and end stations,
 * and the start and end times. Every getView call inflates a new row and fills it from the item at
 * that position. The whole row is made to open the live bus view through NearbyBusClickListener,
 * which uses the context kept here.
 */
package com.welvitor.jct.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.BusStationNearbyInfo;

import java.util.ArrayList;

/**
 * 
 *                       公交查询 - 查询线路
 * 
 */
public class NearbyBusAdapter extends BaseAdapter {
	/**
	 * Package-visible so NearbyBusClickListener can start activities from it.
	 */
	Context context;
	private ArrayList<BusStationNearbyInfo> busInfos;

	public NearbyBusAdapter(Context context,
			ArrayList<BusStationNearbyInfo> busInfos) {
		this.context = context;
		this.busInfos = busInfos;
	}

	@Override
	public Object getItem(int arg0) {
		if (this.busInfos == null) {
			return null;
		} else {
			return this.busInfos.get(arg0);
		}
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NearbyBusHolder holder = new NearbyBusHolder();
		View view = View.inflate(this.context,
				R.layout.activity_comprehensivetravel_businfo_list_item, null);
		holder.titleText = (TextView) view
				.findViewById(R.id.comprehensivetravel_businfo_list_item_title);
		holder.routeText = (TextView) view
				.findViewById(R.id.comprehensivetravel_businfo_list_item_starttoend);
		holder.startTimeText = (TextView) view
				.findViewById(R.id.comprehensivetravel_businfo_list_item_startTime);
		holder.endTimeText = (TextView) view
				.findViewById(R.id.comprehensivetravel_businfo_list_item_endTime);
		// The list is read directly; the list view asks only for positions below getCount, and
		// getCount returns zero for a null list.
		final BusStationNearbyInfo info = this.busInfos.get(position);

		holder.titleText.setText(info.getbusLineName());
		// Start and end stations are joined with a hyphen, e.g. A and B give A-B.
		holder.routeText.setText(info.getstartStation() + "-"
				+ info.getendStation());
		holder.startTimeText.setText(info.getstartTime());
		holder.endTimeText.setText(info.getendTime());
		// The listener sits on the row itself, so a tap anywhere on the row opens the live view
		// for this info.
		view.setOnClickListener(new NearbyBusClickListener(this, info));
		return view;
	}

	@Override
	public int getCount() {
		if (this.busInfos == null) {
			return 0;
		} else {
			return this.busInfos.size();
		}
	}

	public final class NearbyBusHolder {
		private TextView titleText;
		private TextView routeText;
		private TextView startTimeText;
		private TextView endTimeText;
	}

}
