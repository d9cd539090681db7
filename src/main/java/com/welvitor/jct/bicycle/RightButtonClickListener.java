/*
 * Opens the station list popup from the title-bar button, or explains that there is nothing to
 * list.
 */
package com.welvitor.jct.bicycle;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.welvitor.jct.R;
import com.welvitor.jct.util.view.DialogUtil;

class RightButtonClickListener implements View.OnClickListener {
	final BicycleActivity activity;
	
	RightButtonClickListener(BicycleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// A null popup means no search result has been shown yet, so a toast appears. An existing
		// popup with an empty adapter gives an alert dialog instead, and a missing adapter does
		// nothing.
		if (activity.parkPopup != null) {
			if(activity.parkListView != null && activity.parkListView.getAdapter()!=null){
				if(activity.parkListView.getAdapter().getCount() > 0){
					activity.parkPopup.showAtLocation(activity.titleView, Gravity.CENTER_VERTICAL, 0, 0);
				} else {
					DialogUtil.showAlertDialog(activity.context2,
							activity.context2.getString(R.string.title2),
							activity.getString(R.string.toast_message6),
							activity.context2.getString(R.string.sure));
				}
			} 
			
		}else {
			Toast.makeText(activity.context2, activity.getString(R.string.toast_message6),Toast.LENGTH_LONG).show();
		}
	}
}
