/*
 * Opens the detail screen for a tapped train, passing the ticket at that adapter position as a
 * Parcelable extra.
 */
package com.welvitor.jct.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.util.http.resultobj.TrainTicketInfo;

class TrainListTicketClickListener implements AdapterView.OnItemClickListener {
	final TrainListActivity activity;

	TrainListTicketClickListener(TrainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TrainTicketInfo info = activity.ticketAdapter.getTicket(position);
		Intent intent = new Intent(activity, TrainDetailActivity.class);
		Bundle bundle = new Bundle();
		// TrainDetailActivity has to read the ticket back under this same key.
		bundle.putParcelable("ticket_info", info);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
