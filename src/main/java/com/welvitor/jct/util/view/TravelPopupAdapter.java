/*
 * List adapter over maps that shows each map's "title" value in a row's text view; rows are
 * inflated once and reused through convertView.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 出行位置选择悬浮窗列表适配器：当前位置、家、公司、地图
 */
public class TravelPopupAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Map<String, Object>> items;

	public TravelPopupAdapter(Context context, ArrayList<Map<String, Object>> items) {
		this.context = context;
		this.items = items;
	}

	public void setData(ArrayList<Map<String, Object>> items) {
		// Replaces the list without notifying, so the list view changes only when the caller calls
		// notifyDataSetChanged.
		this.items = items;
	}

	@Override
	public int getCount() {
		return (items != null ? items.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount there is no null check, so a null list throws here.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_popwindow_list_item, null);
		}
		TextView titleView = (TextView) convertView.findViewById(R.id.travel_popwindow_item);
		// Every item needs a non-null "title"; toString() accepts any value type.
		titleView.setText(items.get(position).get("title").toString());
		return convertView;
	}
}
