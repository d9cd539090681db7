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
		return this.infos != null ? this.infos.size() : 0;
	}

	@Override
	public Object getItem(int paramInt) {
		return this.infos != null ? this.infos.get(paramInt) : null;
	}

	@Override
	public long getItemId(int paramInt) {
		return 0L;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ViewHolder viewHolder;
		if (paramView == null) {
			viewHolder = new ViewHolder();
			paramView = this.inflater.inflate(
					R.layout.flightquery_info_list_item, null);
			viewHolder.flightNameText = (TextView) paramView
					.findViewById(R.id.flightquery_flight_name);
			viewHolder.takeOffText = (TextView) paramView
					.findViewById(R.id.flightquery_take_off_time);
			viewHolder.arriveText = (TextView) paramView
					.findViewById(R.id.flightquery_arrive_time);
			viewHolder.departAirportText = (TextView) paramView
					.findViewById(R.id.flightquery_depart_airport_name);
			viewHolder.arriveAirportText = (TextView) paramView
					.findViewById(R.id.flightquery_arrive_airport_name);
			viewHolder.hideArea = paramView.findViewById(R.id.hidearea);
			paramView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) paramView.getTag();
		}

		FlightQueryScheduleInfo localFlightQueryScheduleInfo = (FlightQueryScheduleInfo) getItem(paramInt);
		if (localFlightQueryScheduleInfo == null) {
			viewHolder.hideArea.setVisibility(View.VISIBLE);
		} else {
			viewHolder.hideArea.setVisibility(View.GONE);
		}
		viewHolder.flightNameText.setText(localFlightQueryScheduleInfo
				.getairlineName()
				+ localFlightQueryScheduleInfo.getfightId());
		viewHolder.takeOffText.setText(localFlightQueryScheduleInfo
				.getstartTime());
		viewHolder.arriveText.setText(localFlightQueryScheduleInfo.getendTime());
		viewHolder.departAirportText.setText(localFlightQueryScheduleInfo
				.getstartPlace());
		viewHolder.arriveAirportText.setText(localFlightQueryScheduleInfo
				.getendPlace());
		return paramView;
	}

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
