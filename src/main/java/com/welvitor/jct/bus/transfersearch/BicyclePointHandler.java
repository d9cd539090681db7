/*
 * Handles the JSON reply of a public bicycle point lookup for RouteDetailActivity's route
 * segments. The reply is parsed into a BicyclePointObj. onSuccess finds the segment in
 * activity.steps whose start coordinates equal the reply's start point, stores the start and end
 * bicycle station names and positions on it, and shows that row's bicycle text view. It then
 * requests the same lookup for the next segment. onFailure does nothing, so a failed reply ends
 * the sequence of lookups.
 */
package com.welvitor.jct.bus.transfersearch;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.bus.transfersearch.route.RouteSegment;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.BicyclePointObj;

import org.apache.http.Header;

class BicyclePointHandler extends BaseJsonHttpResponseHandler {
	final RouteDetailActivity activity;

	BicyclePointHandler(RouteDetailActivity aty) {
		activity = aty;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String errorResponse, Object errorObj) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String content, Object contentObj) {
		// 公共自行车点
		BicyclePointObj bicycle = (BicyclePointObj) contentObj;
		// A null parse result or a missing steps list ends the handling here, so no lookup is
		// requested for later segments either.
		if (bicycle == null || activity.steps == null) {
			return;
		}
		// 查找到对应的路线阶段
		int segIndex = 0;
		for (int i = 0; i < activity.steps.size(); i++) {
			RouteSegment segment = activity.steps.get(i);
			// Coordinates arrive as strings and are compared to the segment's doubles with ==, so
			// only an exact numeric match counts. Segments without a start point are skipped.
			if (segment.getStartPoint() != null
					&& Double.valueOf(
							bicycle.getstartPoint()
									.getlat()) == segment
							.getStartPoint().latitude
					&& Double.valueOf(
							bicycle.getstartPoint()
									.getlng()) == segment
							.getStartPoint().longitude) {
				segIndex = i;
				break;
			}
		}
		if (bicycle.getendBicycle() != null) {
			activity.steps.get(segIndex)
					.setEndBicycleName(
							bicycle.getendBicycle()
									.getname());
			activity.steps.get(segIndex)
					.setEndBicyclePoint(
							new LatLng(
									Double.valueOf(bicycle.getendBicycle()
											.getlat()),
									Double.valueOf(bicycle.getendBicycle()
											.getlng())));
		}
		if (bicycle.getstartBicycle() != null) {
			activity.steps.get(segIndex)
					.setStartBicycleName(
							bicycle.getstartBicycle()
									.getname());
			activity.steps.get(segIndex)
					.setStartBicyclePoint(
							new LatLng(
									Double.valueOf(bicycle.getstartBicycle()
											.getlat()),
									Double.valueOf(bicycle.getstartBicycle()
											.getlng())));
		}

		if (bicycle.getendBicycle() != null
				|| bicycle.getstartBicycle() != null) {
			if (activity.routeContainer != null) {
				// The row for a segment sits one position after its index in routeContainer, e.g.
				// segment 0 is child 1.
				TextView tv = (TextView) activity.routeContainer
						.getChildAt(segIndex + 1).findViewById(
								R.id.transit_step_bicycle_plan_textView);
				tv.setVisibility(View.VISIBLE);
			}
		}

		// 继续查起点到下一个断点的数据
		segIndex++;
		// Nothing more is requested once the last segment has been handled. The distance text
		// loses its first two characters, the same cut WalkNavigationClickListener makes.
		if (segIndex < activity.steps.size()) {
			RouteSegment segment = activity.steps.get(segIndex);
			activity.requestBicycleRoute(segment.getDistanceText()
					.substring(2), null, segment
					.getStartPoint().latitude,
					segment.getStartPoint().longitude,
					segment
							.getEndPointName(),
					segment.getEndPoint().latitude,
					segment.getEndPoint().longitude);
		}
	}

	@Override
	protected Object parseResponse(String str, boolean isFailure)
			throws Throwable {
		// The library calls this before onSuccess or onFailure, and its return value reaches them
		// as contentObj or errorObj.
		return parseBicyclePoint(str, isFailure);
	}

	protected BicyclePointObj parseBicyclePoint(String str,
			boolean isFailure) throws Throwable {
		return JsonParser.parse(str,
				BicyclePointObj.class);
	}
}
