/*
 * Handles a tap on a route plan row in one of two ways. In daily routine mode, it converts the
 * tapped transit line into path JSON and has RoutePlanList process it. Otherwise it opens
 * RouteDetailActivity with the plan index, the row title, the start and end places and the start
 * city, adding travel details when the trip leaves the city.
 */
package com.welvitor.jct.bus.transfersearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.welvitor.jct.R;
import com.welvitor.jct.bus.transfersearch.route.RouteBuilder;
import com.welvitor.jct.map.MapManager;

/**
 * 路线列表条目点击监听处理。
 */
class RoutePlanItemClickListener implements AdapterView.OnItemClickListener {
	
	final RoutePlanList activity;
	
	RoutePlanItemClickListener(RoutePlanList aty) {
		activity = aty;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		//设置常走路线中是调用
		if (activity.isDailyRoutine) {
			RouteBuilder builder = new RouteBuilder();
			// The row position is used directly as the index into the cached transit result's
			// route lines, so the list rows must follow that result's order.
			TransitRouteLine line = MapManager.getTransitResult().getRouteLines().get(position);
			builder.addRouteLine(line);
			activity.pathJson = builder.build();
			activity.processPaths();
			return;
		}
		
		TextView textView = (TextView) view.findViewById(R.id.route_plan_itemtext2);
		Intent intent = new Intent(activity.activity, RouteDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("plan_index", position);
		bundle.putString("detail_title", textView.getText().toString());
		bundle.putString("start_site", activity.activity.startPlace);
		
		
		// Default end site, replaced only in the cross-city branch below.
		bundle.putString("end_site", activity.activity.endPlace);
		if(activity.travelType != null){

			//判断是否跨城市
			if(activity.endCity.contains(activity.cityName))
			{
				bundle.putString("end_site", activity.activity.endPlace);
			}else
			{
				// The end site label is built from prompt text, the travel type, more prompt text
				// and the end city, while the actual end place moves to "endStation".
				bundle.putString("end_site", activity.getString(R.string.travel_prompt7)+activity.travelType+activity.getString(R.string.travel_prompt8)+activity.endCity);
				bundle.putString("travel", activity.travelType);
				bundle.putString("startCity", activity.cityName);
				bundle.putString("endCity", activity.endCity);
				bundle.putString("endStation", activity.activity.endPlace);
			}
		}
		
		// This runs after the branch, so "startCity" ends up as cityName on either path.
		bundle.putString("startCity", activity.cityName);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
