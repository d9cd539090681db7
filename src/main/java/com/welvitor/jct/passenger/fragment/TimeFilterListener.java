/*
 * Maps the checked time radio button in FilterFragment to a value and passes it to the host
 * through setSelectedStation. Morning gives 6, afternoon 12, night 18, and any other label gives
 * null.
 */
package com.welvitor.jct.passenger.fragment;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welvitor.jct.R;

class TimeFilterListener implements RadioGroup.OnCheckedChangeListener {

	final FilterFragment fragment;
	
	TimeFilterListener(FilterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int radioButtonId = group.getCheckedRadioButtonId();
		RadioButton rb = (RadioButton) fragment.getActivity().findViewById(
				radioButtonId);
		
		String time = null;
		// Compares the label text with the string resources, so the labels must match them
		// exactly.
		if(rb.getText().toString().equals(fragment.getString(R.string.morning)))
			time = "6";
		else if(rb.getText().toString().equals(fragment.getString(R.string.afternoon)))
			time = "12";
		else if(rb.getText().toString().equals(fragment.getString(R.string.night)))
			time = "18";
		
		fragment.listener.setSelectedStation(time);
	}

}
