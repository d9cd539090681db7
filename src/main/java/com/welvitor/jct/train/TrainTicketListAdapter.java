/*
 * Feeds TrainTicketInfo entries to a ListView, one row per ticket showing the train number, the
 * departure place and time, the arrival place and time, and the duration. A row is inflated only
 * when no convertView is given, and its four text views are cached in a ViewHolder tag. Recycled
 * rows therefore skip findViewById. A null ticket list counts as empty.
 */
package com.welvitor.jct.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.TrainTicketInfo;

import java.util.ArrayList;

public class TrainTicketListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The list is kept by reference; setTickets swaps it without calling notifyDataSetChanged, so
	 * callers must trigger the refresh.
	 */
	private ArrayList<TrainTicketInfo> tickets;

	@Override
	public Object getItem(int position) {

		return getTicket(position);
	}

	public TrainTicketListAdapter(Context context,
			ArrayList<TrainTicketInfo> tickets) {
		this.context = context;
		this.tickets = tickets;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for a ticket.
		return (tickets != null) ? tickets.size() : 0;
	}

	public TrainTicketInfo getTicket(int position) {
		// Returns null only when the list itself is null; an out-of-range position throws from
		// ArrayList.get.
		return (tickets != null) ? tickets.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// It is inflated with no parent, so the root element's layout parameters from the XML
			// are not applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_train_list_item, null);
			TextView trainText = (TextView) convertView
					.findViewById(R.id.train_list_train_text);
			TextView startText = (TextView) convertView
					.findViewById(R.id.train_list_start_text);
			TextView endText = (TextView) convertView
					.findViewById(R.id.train_list_end_text);
			TextView timeText = (TextView) convertView
					.findViewById(R.id.train_list_time_text);
			ViewHolder holder = new ViewHolder();
			holder.trainText = trainText;
			holder.startText = startText;
			holder.endText = endText;
			holder.timeText = timeText;
			convertView.setTag(holder);
		}
		TrainTicketInfo ticket = getTicket(position);
		// Every row, new or recycled, carries a ViewHolder tag set on the inflate path.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.trainText.setText(ticket.gettrainNo());
		// Place and time are stacked on two lines within one text view.
		holder.startText.setText(ticket.getstPlace() + "\n"
				+ ticket.getstTime());
		holder.endText.setText(ticket.getedPlace() + "\n" + ticket.getedTime());
		holder.timeText.setText(ticket.getdura());
		return convertView;
	}

	public ArrayList<TrainTicketInfo> getTickets() {
		return tickets;
	}

	public void setTickets(ArrayList<TrainTicketInfo> tickets) {
		this.tickets = tickets;
	}

	class ViewHolder {
		public TextView trainText;
		public TextView startText;
		public TextView endText;
		public TextView timeText;
	}
}
