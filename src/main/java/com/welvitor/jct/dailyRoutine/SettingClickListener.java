/*
 * Routes clicks on the setting rows by their Integer tag. The workday row opens an item picker,
 * and the time row opens the time picker. The route row shows already loaded paths, or starts a
 * transit route search when none are loaded.
 */
package com.welvitor.jct.dailyRoutine;

import android.view.View;

import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.welvitor.jct.util.view.ItemPickerDialog;

class SettingClickListener implements View.OnClickListener {
	final DailyRoutineSettingActivity activity;

	SettingClickListener(DailyRoutineSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final int viewTag = (Integer) view.getTag();

		if (viewTag == activity.workdayTag) {
			if (activity.viewHelper == null) {
				// The picker is created once and kept on the activity, so later clicks reuse the
				// same picker bound to item text view 2.
				activity.viewHelper = new ItemPickerDialog(activity, activity.getItemTextView(2));
			}

			activity.viewHelper.show();
		} else if (viewTag == activity.timeTag) {
			activity.showTimePicker();
		} else if (viewTag == activity.routeTag) {
			if (activity.pathObjects != null) {
				activity.showPopup(activity.listLayout.getChildAt(4));
			} else {
				activity.searchTransitRoute(TransitRoutePlanOption.TransitPolicy.EBUS_TIME_FIRST);
			}
		}
	}
}
