/*
 * Feeds a list view with ticket rows, each showing the departure time, the start and end station,
 * the bus type, the schedule name and the price from one PassengerTicketInfo. setTickets can swap
 * the list at any time and also tells the attached list view to redraw. A null list counts as
 * empty. Rows are recycled through a holder kept in the view tag, and rows alternate between white
 * and transparent backgrounds.
 */
package com.welvitor.jct.passenger.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.PassengerTicketInfo;

import java.util.ArrayList;

public class PassengerTicketAdapter extends BaseAdapter {

	private ArrayList<PassengerTicketInfo> tickets;
	private Context context;
	
	public PassengerTicketAdapter(Context context, ArrayList<PassengerTicketInfo> tickets) {
		this.context = context;
		this.tickets = tickets;
	}
	
	/**
	 * Replaces the list reference and then notifies observers, so the list view calls getCount and
	 * getView again against the new data.
	 */
	public void setTickets(ArrayList<PassengerTicketInfo> tickets) {
		this.tickets = tickets;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return tickets != null ? tickets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return tickets != null ? tickets.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TicketViewHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.passenger_ticket_list_item, null);
			holder = new TicketViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.ticket_time_textview);
			holder.startStation = (TextView) convertView.findViewById(R.id.ticket_start_station_textview);
			holder.endStation = (TextView) convertView.findViewById(R.id.ticket_end_station_textview);
			holder.busType = (TextView) convertView.findViewById(R.id.bus_type);
			holder.busCode = (TextView) convertView.findViewById(R.id.bus_code);
			holder.price = (TextView) convertView.findViewById(R.id.ticket_price_textview);
			convertView.setTag(holder);
		}
		else {
			holder = (TicketViewHolder) convertView.getTag();
		}
		
		// Even positions (0, 2, 4) get white and odd ones get transparent. The color is set on
		// each call because a recycled row would otherwise keep the color of the position it last
		// showed.
		if (position == 0 || position % 2 == 0) { 
		  convertView.setBackgroundColor(Color.WHITE);
		}
		else {
		  convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		
		PassengerTicketInfo ticketInfo = (PassengerTicketInfo) getItem(position);
		holder.time.setText(ticketInfo.getstartTime());
		holder.startStation.setText(ticketInfo.getstaName());
		holder.endStation.setText(ticketInfo.getdStaName());
		holder.busType.setText(ticketInfo.getbusType());
		holder.busCode.setText(ticketInfo.getscheName());
		// Puts the ￥ sign before the price value as returned, so a price of 35 shows as ￥35.
		holder.price.setText("￥" + ticketInfo.getticketPrice());
		
		return convertView;
	}
	
	private class TicketViewHolder {
		private TextView time, startStation, endStation, busType, busCode, price;
	}

}
