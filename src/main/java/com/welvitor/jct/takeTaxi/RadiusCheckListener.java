/*
 * Applies a radius choice in TakeTaxiLocation. It hides the radio group, maps the checked button's
 * label to searchRadius in kilometres, and repeats the taxi request at the last requested point.
 */
package com.welvitor.jct.takeTaxi;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class RadiusCheckListener implements RadioGroup.OnCheckedChangeListener {
	final TakeTaxiLocation activity;

	RadiusCheckListener(final TakeTaxiLocation context) {
		this.activity = context;
	}

	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		int radioButtonId = group.getCheckedRadioButtonId();
		RadioButton rb = (RadioButton) this.activity.locationView.findViewById(radioButtonId);

		this.activity.radiusGroup.setVisibility(View.GONE);
		// The choice is matched by label. For example, "1500米" gives 1.5, and a label not listed
		// here keeps the previous radius.
		if ("500米".equals(rb.getText().toString())) {
			this.activity.searchRadius = 0.5;
		} else if ("1000米".equals(rb.getText().toString())) {
			this.activity.searchRadius = 1;
		} else if ("1500米".equals(rb.getText().toString())) {
			this.activity.searchRadius = 1.5;
		} else if ("2000米".equals(rb.getText().toString())) {
			this.activity.searchRadius = 2;
		}
		// These strings are set only by requestTaxis, so before any request has been made the
		// choice only stores the radius.
		if (this.activity.latitude != null && this.activity.longitude != null) {
			this.activity.requestTaxis(this.activity.latitude, this.activity.longitude);
		}

	}
}
