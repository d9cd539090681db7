/*
 * Shows the radius radio group when the radius button is tapped. RadiusCheckListener hides it
 * again once a radius is picked.
 */
package com.welvitor.jct.takeTaxi;

import android.view.View;

class RadiusButtonClickListener implements View.OnClickListener {
	final TakeTaxiLocation activity;

	RadiusButtonClickListener(final TakeTaxiLocation context) {
		this.activity = context;
	}

	@Override
	public void onClick(final View arg0) {
		this.activity.radiusGroup.setVisibility(View.VISIBLE);
	}
}
