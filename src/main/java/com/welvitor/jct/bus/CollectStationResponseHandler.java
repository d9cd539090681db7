/*
 * Handles the server reply to a request to collect one station on the live bus screen. A non-null
 * collected id marks the station at stationIndex as collected, stores the id and pushes the list
 * back to the adapter. Otherwise a session timeout opens the login prompt, and other errors are
 * shown as a toast. Progress is hidden on every outcome.
 */
package com.welvitor.jct.bus;

import android.widget.Toast;

import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.RealTimeBusStationsInfo;
import com.welvitor.jct.util.http.resultobj.RealTimeStationCollectResult;

import org.apache.http.Header;

/**
 * 实时公交收藏站点信息的回应。
 */
class CollectStationResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<RealTimeStationCollectResult> {
    @Override
    protected RealTimeStationCollectResult parseResponse(String response,
            boolean isCache) throws Throwable {
        return JsonParser
                .parse(response, RealTimeStationCollectResult.class);
    }

    @Override
    public void onFailure(int statusCode,
            Header[] headers, Throwable error, String content,
            RealTimeStationCollectResult obj) {
        liveBus.hideProgress();
    }

    @Override
    public void onSuccess(int statusCode,
            Header[] headers, String content,
            RealTimeStationCollectResult result) {
        liveBus.hideProgress();

        // Success is decided by the returned id, not by the success flag.
        if (result.getcoltBusId() != null) {
            RealTimeBusStationsInfo st = liveBus.stations
                    .get(stationIndex);
            st.setCollect(true);
            st.setcoltStaId(result.getcoltBusId());
            liveBus.adapter.setStations(liveBus.stations);
            Toast.makeText(liveBus, result.getjsonVo()
                    .getmessage(), Toast.LENGTH_LONG).show();
        } else {
            if (!result.getsuccess() && result.gettimeout()) {
                // sessionid过期，弹出登录界面
                liveBus.showLoginPrompt();
            } else {
                Toast.makeText(liveBus, result.getmessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    CollectStationResponseHandler(BusQuery_LiveBus liveBus, int stationIndex) {
        this.liveBus = liveBus;
        this.stationIndex = stationIndex;
    }

    /**
     * Index into liveBus.stations, taken when the request was sent.
     */
    private final int stationIndex;
    final BusQuery_LiveBus liveBus;
}
