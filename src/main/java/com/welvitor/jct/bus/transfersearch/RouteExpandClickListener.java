/*
 * Toggles a bus step row between collapsed and expanded and swaps its arrow icon to match. The
 * first time a row opens with no station views, it shows progress and starts a bus line search for
 * the step's line uid in the start city. The clicked view is saved on the activity before the
 * toggle.
 */
package com.welvitor.jct.bus.transfersearch;

import android.view.View;

import com.welvitor.jct.R;

/**
 * 点击后可收起或展开的view的监听。
 */
class RouteExpandClickListener implements View.OnClickListener {
	final RouteDetailActivity activity;

	RouteExpandClickListener(RouteDetailActivity aty) {
		activity = aty;
	}

	@Override
	public void onClick(View v) {
		activity.selectedStepView = v;

		RouteDetailActivity.StepHolder holder = (RouteDetailActivity.StepHolder) v.getTag();
		if (holder.stepScrollView.getVisibility() == View.VISIBLE) {
			holder.stepScrollView.setVisibility(View.GONE);
			holder.navigationImage
					.setBackgroundResource(R.drawable.icon_bus_009);
		} else {
			holder.stepScrollView.setVisibility(View.VISIBLE);

			// Only an empty station list starts a search, so reopening a row that is already
			// filled reuses its views without a new request.
			if (holder.stationsLayout.getChildCount() <= 0) {
				holder.stationsLayout.removeAllViews();

				activity.showProgress();

				// 搜索公交路线信息
				activity.busLineSearch.searchBusLine(activity.busLineSearchOption
						.city(activity.startCity)
						.uid(holder.step.getBusLineUid()));
			}
			holder.navigationImage.setBackgroundResource(R.drawable.arrow_up);
		}
	}

}
