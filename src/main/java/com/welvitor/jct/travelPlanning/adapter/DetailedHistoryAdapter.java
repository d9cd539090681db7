/*
 * Adapts a list of RouteEndpoints to rows showing the code and start text with a delete button.
 * Each button carries its row's endpoints in its tag, and one shared DetailedHistoryClickListener
 * reads that tag and passes the endpoints to the host's onStationSelected.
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
import com.welvitor.jct.util.entity.RouteEndpoints;

import java.util.ArrayList;

public class DetailedHistoryAdapter extends BaseAdapter {
	private ArrayList<RouteEndpoints> items;
	private Context context;
	/**
	 * Receives delete clicks; read directly by DetailedHistoryClickListener.
	 */
	PublicTrafficHost listener;

	public DetailedHistoryAdapter(ArrayList<RouteEndpoints> points,
			Context ctx, PublicTrafficHost objNotifyPost) {
		items = points;
		context = ctx;
		listener = objNotifyPost;
	}

	/**
	 * Field initialisers run before the constructor body, so this is built before items is set; it
	 * only keeps the adapter and reads listener when clicked.
	 */
	View.OnClickListener clickListener = new DetailedHistoryClickListener(this);

	@Override
	public int getCount() {
		// A null list is shown as empty, so no rows are requested.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0L;
	}

	private class DetailedHistoryViewHolder {
		TextView titleView;
		TextView subtitleView;
		Button deleteButton;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailedHistoryViewHolder viewHolder;

		// Rows are inflated once and reused; the holder kept in the tag saves repeated
		// findViewById calls.
		if( convertView==null ) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.transfer_history_layout, null);
			viewHolder = new DetailedHistoryViewHolder();
			viewHolder.titleView = (TextView)convertView.findViewById(R.id.transfer_history_listText1);
			viewHolder.subtitleView = (TextView)convertView.findViewById(
					R.id.transfer_history_listText2);
			viewHolder.deleteButton = (Button)convertView.findViewById(R.id.transfer_history_item_del);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (DetailedHistoryViewHolder)convertView.getTag();
		}

		RouteEndpoints bh = items.get(position);
		if( bh==null )
			return null;

		viewHolder.titleView.setText(bh.getCode());
		viewHolder.subtitleView.setText(bh.getStartText());
		// The tag is set on every bind so a recycled row's button deletes its current item, not
		// the one it showed before.
		viewHolder.deleteButton.setTag(bh);
		viewHolder.deleteButton.setOnClickListener(clickListener);

		return convertView;
	}
}
