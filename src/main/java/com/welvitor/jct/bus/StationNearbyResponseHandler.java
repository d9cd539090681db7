/*
 * Fills the nearby station line list of BusStationLineInfoActivity from the server reply. A
 * failure shows an error dialog, hides progress and leaves the old list. A success clears
 * nearbyInfos first and adds the returned lines when there are any, so a null list shows as empty.
 */
package com.welvitor.jct.bus;

import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.BusStationNearbyInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

/**
 * 查询附近站点线路信息回调。
 */
class StationNearbyResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<BusStationNearbyInfoResult> {
    StationNearbyResponseHandler(BusStationLineInfoActivity busStationLineInfoActivity) {
        this.activity = busStationLineInfoActivity;
    }

    @Override
    protected BusStationNearbyInfoResult parseResponse(String response, boolean isCache) throws Throwable {
        return JsonParser.parse(response, BusStationNearbyInfoResult.class);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable error, String content,
            BusStationNearbyInfoResult obj) {
        DialogUtil.showMessage(activity, activity.getString(R.string.message2));
        activity.hideProgress();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String content, BusStationNearbyInfoResult result) {
        activity.hideProgress();
        // The list is changed in place, so notifyDataSetChanged must follow for the adapter to
        // redraw.
        activity.nearbyInfos.clear();
        // 解析正常
        if (result.getbuslines() != null) {
            activity.nearbyInfos.addAll(result
                    .getbuslines());
        }
        activity.adapter.notifyDataSetChanged();
    }

    final BusStationLineInfoActivity activity;
}
