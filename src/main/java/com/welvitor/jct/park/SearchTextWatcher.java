/*
 * Keeps the search box's side button and the activity's ready flag in step with the text. Empty
 * text shows icon 009, sets the hint_info2 hint and sets ready to true; any text shows icon 008
 * and sets ready to false.
 */
package com.welvitor.jct.park;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvitor.jct.R;

class SearchTextWatcher implements TextWatcher {

    final ParkMainActivity activity;

    SearchTextWatcher(ParkMainActivity activity) {
	this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable e) {
	if (e.length() == 0) {
	    activity.inputButton.setBackgroundResource(R.drawable.icon_bus_009);
	    activity.searchInput.setHint(R.string.hint_info2);
	    activity.ready = true;
	} else {
	    activity.inputButton.setBackgroundResource(R.drawable.icon_bus_008);
	    activity.ready = false;
	}
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

}
