/*
 * Closes the station line info screen when the back control is tapped.
 */
package com.welvitor.jct.bus;

import android.view.View;

/**
 * 公交查询附近站点点击返回键的监听器
 */
class StationInfoBackClickListener implements View.OnClickListener {
    StationInfoBackClickListener(BusStationLineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    final BusStationLineInfoActivity activity;
}
