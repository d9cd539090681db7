/*
 * Adapts a list of NamedPoint entries to rows that show only the name and a delete button. It
 * reuses the history row layout, hiding its image and second text when a row is first inflated.
 * The delete button's tag holds the row's point, and one shared SimpleHistoryClickListener passes
 * it to the host's onRouteSelected.
 */
package com.welvitor.jct.travelPlanning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.travelPlanning.publicTraffic.PublicTrafficHost;
import com.welvitor.jct.util.entity.NamedPoint;

import java.util.ArrayList;

public class SimpleHistoryAdapter extends BaseAdapter {
	private ArrayList<NamedPoint> items;
	private Context context;
	PublicTrafficHost listener;

	public SimpleHistoryAdapter(ArrayList<NamedPoint> points, Context ctx,
			PublicTrafficHost objNotifyPost) {
		items = points;
		this.context = ctx;
		listener = objNotifyPost;
	}

	/**
	 * Built before the constructor body runs; it only keeps the adapter and reads listener when
	 * clicked.
	 */
	View.OnClickListener clickListener = new SimpleHistoryClickListener(this);

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0, so ids cannot tell rows apart.
		return 0L;
	}

	private class SimpleHistoryViewHolder {
		TextView titleView;
		Button deleteButton;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SimpleHistoryViewHolder viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.transfer_history_layout, null);
			viewHolder = new SimpleHistoryViewHolder();
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.transfer_history_listText1);
			// Hidden only on inflation; reused rows keep them hidden because this adapter never
			// shows them again.
			convertView.findViewById(R.id.transfer_history_img).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.transfer_history_listText2)
					.setVisibility(View.GONE);
			viewHolder.deleteButton = (Button) convertView
					.findViewById(R.id.transfer_history_item_del);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SimpleHistoryViewHolder) convertView.getTag();
		}
		NamedPoint item = items.get(position);
		if (item == null)
			return null;
		viewHolder.titleView.setText(item.getName());
		// Set on every bind so a recycled row's button refers to its current point.
		viewHolder.deleteButton.setTag(item);
		viewHolder.deleteButton.setOnClickListener(clickListener);
		return convertView;
	}

}
