/*
 * Handles the reply to removing a station from the user's collected stations on the live bus
 * screen. The success field is compared with the string true; on a match, the station at
 * stationIndex is marked not collected and the list is pushed to the adapter. The server message
 * is shown as a toast either way, and progress is hidden on every outcome, including network
 * failure.
 */
package com.welvitor.jct.bus;

import android.widget.Toast;

import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;

import org.apache.http.Header;

// response handler for uncollect station
class UncollectStationResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<ServerResultObj> {
    @Override
    protected ServerResultObj parseResponse(String response,
            boolean isCache) throws Throwable {
        return JsonParser.parse(response,
                ServerResultObj.class);
    }

    @Override
    public void onFailure(
            int statusCode, Header[] headers,
            Throwable error, String content, ServerResultObj obj) {
        liveBus.hideProgress();
    }

    @Override
    public void onSuccess(int statusCode,
            Header[] headers, String content, ServerResultObj obj) {
        liveBus.hideProgress();

        if (obj.getsuccess().equals("true")) {
            liveBus.stations.get(stationIndex).setCollect(
                    false);
            liveBus.adapter.setStations(liveBus.stations);
        }

        Toast.makeText(liveBus, obj.getmessage(),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Position in liveBus.stations, captured when the request was sent.
     */
    private final int stationIndex;

    UncollectStationResponseHandler(BusQuery_LiveBus liveBus, int stationIndex) {
        this.liveBus = liveBus;
        this.stationIndex = stationIndex;
    }

    final BusQuery_LiveBus liveBus;
}
