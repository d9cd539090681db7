/*
 * Supplies an Android list with one row per FlightBusInfo, showing the line name and a
 * "start－destination" string. The list is held by reference and replaced as a whole through
 * setBuses, which also tells attached views to redraw. A null list is treated as empty. Rows are
 * recycled through a holder stored as the view's tag, so findViewById runs only when a row is
 * first inflated.
 */
package com.welvitor.jct.flightQuery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.FlightBusInfo;

import java.util.ArrayList;

public class FlightBusAdapter extends BaseAdapter {
	private ArrayList<FlightBusInfo> buses;
	private Context context;

	public FlightBusAdapter(Context context, ArrayList<FlightBusInfo> buses) {
		this.context = context;
		this.buses = buses;
	}

	public void setBuses(ArrayList<FlightBusInfo> buses) {
		this.buses = buses;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list, as the fragment passes before its data arrives, yields zero rows, so no row
		// is bound until setBuses supplies a list.
		return buses != null ? buses.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return buses != null ? buses.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BusViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new BusViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.flightquery_bus_list_item, null);
			viewHolder.lineNameText = (TextView) convertView
					.findViewById(R.id.flight_bus_name);
			viewHolder.lineTimeText = (TextView) convertView
					.findViewById(R.id.flight_bus_line_name);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries the holder set when it was inflated, so its two
			// TextViews are reused without another lookup.
			viewHolder = (BusViewHolder) convertView.getTag();
		}

		FlightBusInfo info = (FlightBusInfo) getItem(position);
		viewHolder.lineNameText.setText(info.getlineName());
		// The stations are joined by a full-width dash with no spaces around it.
		viewHolder.lineTimeText.setText(info.getstartSta() + "－"
				+ info.getdestSta());
		return convertView;
	}

	public final class BusViewHolder {
		public TextView lineNameText;
		public TextView lineTimeText;

		public BusViewHolder() {
		}

	}
}
