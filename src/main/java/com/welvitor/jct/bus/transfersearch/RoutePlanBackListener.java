/*
 * Click handler for RoutePlanList that finishes the screen when the left title text is clicked and
 * ignores every other view id.
 */
package com.welvitor.jct.bus.transfersearch;

import android.view.View;

import com.welvitor.jct.R;

/**
 * 路线规划列表的点击事件监听。
 */
class RoutePlanBackListener implements View.OnClickListener {

	final RoutePlanList activity;

	RoutePlanBackListener(RoutePlanList aty) {
		activity = aty;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.app_left_textview:
			activity.finish();
			break;
		default:
			break;
		}
	}

}
