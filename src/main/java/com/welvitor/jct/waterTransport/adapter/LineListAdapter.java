/*
 * Adapter that turns WaterTransportLineInfo objects into rows of the shared water-transport list
 * layout. Each row shows the line name on top and the start and end stations joined by a dash
 * below. setData swaps the list and refreshes the bound list view; a null list counts as empty.
 */
package com.welvitor.jct.waterTransport.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.WaterTransportLineInfo;
import com.welvitor.jct.waterTransport.WaterTransportActivity;

import java.util.ArrayList;

/**
 * 水运线路列表
 */
public class LineListAdapter extends BaseAdapter {

	private WaterTransportActivity activity;
	private ArrayList<WaterTransportLineInfo> lines;

	public LineListAdapter(WaterTransportActivity activity,
			ArrayList<WaterTransportLineInfo> lines) {
		this.activity = activity;
		this.lines = lines;
	}

	public void setData(ArrayList<WaterTransportLineInfo> lines) {
		this.lines = lines;
		// Notifies at once, so the list view redraws from the new list.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lines != null ? lines.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Null when no list is set; the position itself is not range-checked.
		return lines != null ? lines.get(position) : null;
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
		WaterTransportLineInfo line = lines.get(position);
		((TextView) convertView.findViewById(R.id.water_transport_item_name))
				.setText(line.getlineName());
		((TextView) convertView.findViewById(R.id.water_transport_item_info))
				.setText(line.getstartSta() + " — " + line.getendSta());
		return convertView;
	}
}
