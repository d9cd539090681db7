/*
 * Opens WalkNavigation for the walking step held in the clicked view's tag. It passes the step's
 * start and end coordinates as latitude, longitude arrays, together with its distance text and end
 * point name. Bicycle station names and points are added only for the stations the step has.
 * WalkNavigation uses them to choose between one walking leg and three.
 */
package com.welvitor.jct.bus.transfersearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welvitor.jct.bus.transfersearch.route.RouteSegment;

class WalkNavigationClickListener implements View.OnClickListener {

	final RouteDetailActivity activity;

	WalkNavigationClickListener(RouteDetailActivity aty) {
		activity = aty;
	}

	@Override
	public void onClick(View v) {
		
		RouteSegment step = (RouteSegment) v.getTag();
		// 跳转到步行导航
		Intent intent = new Intent(activity.activity,
				WalkNavigation.class);
		Bundle bundle = new Bundle();
		bundle.putDoubleArray("start_pt", new double[]{step.getStartPoint().latitude, step.getStartPoint().longitude});
		bundle.putDoubleArray("end_pt", new double[]{step.getEndPoint().latitude, step.getEndPoint().longitude});
		// The first two characters of the distance text are dropped, the same cut
		// BicyclePointHandler makes.
		bundle.putString("distance", step.getDistanceText().substring(2));
		bundle.putString("end_point_name", step.getEndPointName());
		//起点有公共自行车站
		if (step.getStartBicyclePoint() != null) {
			bundle.putString("start_bicycle_name", step.getStartBicycleName());
			bundle.putDoubleArray("start_bicycle_pt", new double[]{step.getStartBicyclePoint().latitude, step.getStartBicyclePoint().longitude});
		}
		//终点有公共自行车站
		if (step.getEndBicyclePoint() != null) {
			bundle.putString("end_bicycle_name", step.getEndBicycleName());
			bundle.putDoubleArray("end_bicycle_pt", new double[]{step.getEndBicyclePoint().latitude, step.getEndBicyclePoint().longitude});
		}
		intent.putExtras(bundle);
		
		activity.startActivity(intent);
	}

}
