/*
 * Routes clicks on the query form's fields by the Integer tag each view carries. The start and end
 * city fields open the city picker for a result, and the date field opens the date picker.
 */
package com.welvitor.jct.train;

import android.content.Intent;
import android.view.View;

class TrainQueryFieldClickListener implements View.OnClickListener {
	final TrainQueryActivity activity;

	TrainQueryFieldClickListener(TrainQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Unboxing throws if a view without an Integer tag uses this listener.
		int tag = (Integer) v.getTag();
		Intent intent = new Intent(activity.self, TrainCityList.class);
		if (tag == activity.startCityTag) {
			// Both city fields use request code 11; isSelectingStart tells the result which field
			// to fill.
			activity.isSelectingStart = true;
			activity.startActivityForResult(intent, 11);
		} else if (tag == activity.endCityTag) {
			activity.isSelectingStart = false;
			activity.startActivityForResult(intent, 11);
		} else if (tag == activity.dateTag) {
			// The range is refreshed from preSellTag before each showing, so a count loaded later
			// still applies.
			activity.datePicker.setDayCount(activity.preSellTag);
			activity.datePicker.showDatePicker(activity.getItemText(2).getText().toString());
		}
	}
}
