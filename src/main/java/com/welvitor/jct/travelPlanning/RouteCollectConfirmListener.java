/*
 * Handles the confirm button of the collect dialog: if any path in the activity's current list has
 * state 1 the list is submitted, otherwise an alert is shown.
 */
package com.welvitor.jct.travelPlanning;

import android.content.DialogInterface;

import com.welvitor.jct.R;
import com.welvitor.jct.util.view.DialogUtil;

class RouteCollectConfirmListener implements DialogInterface.OnClickListener {
	final DrivingRoutePlanList activity;

	RouteCollectConfirmListener(DrivingRoutePlanList drp) {
		activity = drp;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		boolean bool = false;

		// Stops at the first entry whose state reads 1; an empty list leaves bool false and leads
		// to the alert.
		for (int m = 0; m < activity.currentPaths.size(); m++) {
			// 若选择了行程，则进行收藏操作
			if (Integer.valueOf(activity.currentPaths.get(m)
					.getstate().toString()) == 1) {
				bool = true;
				break;
			}
		}

		// The whole list is passed on, selected and unselected entries alike.
		if (bool == true) {
			// 添加行程
			activity.submitCollectedPaths(activity.currentPaths);
		}
		// 若没有选择行程，则弹出提示信息
		else {
			DialogUtil.showAlertDialog(activity,
					activity.getString(R.string.title2),
					activity.getString(R.string.collection_str6),
					activity.getString(R.string.sure));
		}
	}
}
