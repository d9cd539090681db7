/*
 * Binds FlightQueryScheduleInfo entries to list rows, each showing the airline name joined to the
 * flight id, the take-off and arrival times, and the departure and arrival place names. Like the
 * bus adapter, it keeps the list by reference, treats null as empty and redraws after setInfos.
 * Each inflated row gets a ViewHolder with five TextViews and a hideArea view. getView toggles
 * hideArea according to whether the item at the position is null, then fills in the texts.
 */
package com.welvitor.jct.flightQuery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.FlightQueryScheduleInfo;

import java.util.ArrayList;

public class FlightInfoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<FlightQueryScheduleInfo> infos;

	public FlightInfoAdapter(Context context,
			ArrayList<FlightQueryScheduleInfo> infos) {
		inflater = LayoutInflater.from(context);
		this.infos = infos;
	}

	public void setInfos(ArrayList<FlightQueryScheduleInfo> infos) {
		this.infos = infos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getItem's null branch is reached only when the list
		// itself holds a null entry.
		return this.infos != null ? this.infos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.infos != null ? this.infos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = this.inflater.inflate(
					R.layout.flightquery_info_list_item, null);
			viewHolder.flightNameText = (TextView) convertView
					.findViewById(R.id.flightquery_flight_name);
			viewHolder.takeOffText = (TextView) convertView
					.findViewById(R.id.flightquery_take_off_time);
			viewHolder.arriveText = (TextView) convertView
					.findViewById(R.id.flightquery_arrive_time);
			viewHolder.departAirportText = (TextView) convertView
					.findViewById(R.id.flightquery_depart_airport_name);
			viewHolder.arriveAirportText = (TextView) convertView
					.findViewById(R.id.flightquery_arrive_airport_name);
			viewHolder.hideArea = convertView.findViewById(R.id.hidearea);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		FlightQueryScheduleInfo info = (FlightQueryScheduleInfo) getItem(position);
		// hideArea is shown only for a null entry and hidden for every other one, so a recycled
		// row never keeps the visibility left by its previous item.
		if (info == null) {
			viewHolder.hideArea.setVisibility(View.VISIBLE);
		} else {
			viewHolder.hideArea.setVisibility(View.GONE);
		}
		// The name is a plain concatenation with no separator: airline name "A" and id "123" give
		// "A123".
		viewHolder.flightNameText.setText(info
				.getairlineName()
				+ info.getfightId());
		viewHolder.takeOffText.setText(info
				.getstartTime());
		viewHolder.arriveText.setText(info.getendTime());
		viewHolder.departAirportText.setText(info
				.getstartPlace());
		viewHolder.arriveAirportText.setText(info
				.getendPlace());
		return convertView;
	}

	/**
	 * Built once per inflated row and stored as its tag. getView casts the tag back on reuse, so
	 * recycled rows must come from this adapter's layout.
	 */
	public final class ViewHolder {
		public TextView flightNameText;
		public TextView takeOffText;
		public TextView arriveText;
		public TextView departAirportText;
		public TextView arriveAirportText;
		public View hideArea;

		public ViewHolder() {
		}

	}
}
