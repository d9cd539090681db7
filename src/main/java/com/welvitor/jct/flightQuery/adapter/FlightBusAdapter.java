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
		return buses != null ? buses.size() : 0;
	}

	@Override
	public Object getItem(int paramInt) {
		return buses != null ? buses.get(paramInt) : null;
	}

	@Override
	public long getItemId(int paramInt) {
		return 0L;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		BusViewHolder viewHolder;
		if (paramView == null) {
			viewHolder = new BusViewHolder();
			paramView = LayoutInflater.from(this.context).inflate(
					R.layout.flightquery_bus_list_item, null);
			viewHolder.lineNameText = (TextView) paramView
					.findViewById(R.id.flight_bus_name);
			viewHolder.lineTimeText = (TextView) paramView
					.findViewById(R.id.flight_bus_line_name);
			paramView.setTag(viewHolder);
		} else {
			viewHolder = (BusViewHolder) paramView.getTag();
		}

		FlightBusInfo info = (FlightBusInfo) getItem(paramInt);
		viewHolder.lineNameText.setText(info.getlineName());
		viewHolder.lineTimeText.setText(info.getstartSta() + "－"
				+ info.getdestSta());
		return paramView;
	}

	public final class BusViewHolder {
		public TextView lineNameText;
		public TextView lineTimeText;

		public BusViewHolder() {
		}

	}
}
