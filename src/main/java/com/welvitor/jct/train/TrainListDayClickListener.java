/*
 * Reacts to a tap on the day strip: it highlights that day, stores its date in selectedDate and
 * reloads the trains.
 */
package com.welvitor.jct.train;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.welvitor.jct.train.dayinfo.DayInfo;

class TrainListDayClickListener implements AdapterView.OnItemClickListener {
	final TrainListActivity activity;

	TrainListDayClickListener(TrainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long id) {
		activity.dateAdapter.setSelectedPosition(position);
		// Redraws the strip so the new highlight appears.
		activity.dateAdapter.notifyDataSetChanged();
		DayInfo dayInfo = (DayInfo) ((Adapter) parent.getAdapter()).getItem(position);
		activity.selectedDate = dayInfo.getDate();
		// Runs after selectedDate is set, so the reload uses the tapped day.
		activity.loadTrains();
	}

}
