/*
 * Validates the query form and launches the train list. An empty start or end field shows an alert
 * naming the missing one, and the search stops there. Otherwise the names, the stored station
 * codes, the first ten characters of the date text, the pre-sale day count and the picker's
 * current date are bundled by TrainListActivity.buildExtras.
 */
package com.welvitor.jct.train;

import android.content.Intent;
import android.view.View;

import com.welvitor.jct.R;
import com.welvitor.jct.util.view.DialogUtil;

class TrainQuerySearchClickListener implements View.OnClickListener {
	final TrainQueryActivity activity;

	TrainQuerySearchClickListener(TrainQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String start = activity.getItemText(0).getText().toString();
		if (start.length() == 0) {
			DialogUtil.showAlertDialog(activity,
					activity.getString(R.string.title2),
					activity.getString(R.string.select_start_city),
					activity.getString(R.string.sure));
			return;
		}
		String end = activity.getItemText(1).getText().toString();
		// The start field has already been checked, so this alert can only concern the end city.
		if (end.length() == 0) {
			DialogUtil.showAlertDialog(activity,
					activity.getString(R.string.title2),
					activity.getString(R.string.select_end_city),
					activity.getString(R.string.sure));
			return;
		}

		// substring(0, 10) requires at least ten characters and throws
		// StringIndexOutOfBoundsException on shorter date text.
		String date = activity.getItemText(2).getText().toString();
		Intent intent = new Intent(activity, TrainListActivity.class);
		intent.putExtras(TrainListActivity.buildExtras(
				start, activity.selectedStartCode, 
				end, activity.selectedEndCode, 
				date.substring(0, 10), activity.preSellTag, activity.datePicker.getCurrentDate()));
		activity.startActivity(intent);
	}
}
