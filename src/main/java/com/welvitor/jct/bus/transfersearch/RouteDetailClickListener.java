/*
 * Dispatches clicks on the route detail screen by view id. The left title text closes the screen,
 * the right one opens RouteMapView for the same plan index, and the detail button calls
 * continueRouteLookup; any other id is ignored.
 */
package com.welvitor.jct.bus.transfersearch;

import android.content.Intent;
import android.view.View;

import com.welvitor.jct.R;

/**
 * 按钮点击监听。
 */
class RouteDetailClickListener implements View.OnClickListener {
	final RouteDetailActivity activity;
	
	RouteDetailClickListener(RouteDetailActivity aty) {
		activity = aty;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.app_left_textview:
			activity.finish();
			break;
		case R.id.app_right_textview://地图
			Intent intent = new Intent(activity.activity, RouteMapView.class);
			intent.putExtra("plan_index", activity.planIndex);
			activity.startActivity(intent);
			break;
		case R.id.route_detail_btn:
			activity.continueRouteLookup();
			break;
		default:
			break;
		}
	}

}
