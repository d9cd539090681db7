/*
 * Passes the station chosen in FilterFragment's station group to the host through
 * setSelectedTransfer. It sends null when the total-station entry is picked, otherwise the
 * button's label text.
 */
package com.welvitor.jct.passenger.fragment;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welvitor.jct.R;

class StationFilterListener implements RadioGroup.OnCheckedChangeListener {

	final FilterFragment fragment;
	
	StationFilterListener(FilterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int radioButtonId = group.getCheckedRadioButtonId();
		// Looks up the button across the whole activity by the group's checked id, not the
		// checkedId argument.
		RadioButton rb = (RadioButton) fragment.getActivity().findViewById(
				radioButtonId);
		if(rb.getText().toString().equals(fragment.getString(R.string.total_station))) {
			fragment.listener.setSelectedTransfer(null);
		}
		else {
			fragment.listener.setSelectedTransfer(rb.getText().toString());
		}
		
	}

}
