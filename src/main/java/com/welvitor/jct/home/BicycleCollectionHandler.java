/*
 * Takes the server's list of collected bicycle stations and fills the owner fragment's timing
 * strip with them. The response is parsed into a BicycleCollectionInfoResult. onSuccess then tags
 * each entry with the bicycle type, adds it to the owner and requests live timing for the first
 * three. After the success callback it calls loadNoPageStations when real-time buses are enabled,
 * so the bus stations load after the bicycle ones.
 */
package com.welvitor.jct.home;

import android.view.View;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.BicycleCollectionInfoResult;
import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo;

import org.apache.http.Header;

/**
 * Handler for collected bicycle stations
 */
class BicycleCollectionHandler extends BaseJsonHttpResponseHandler {
    final MasterFragment owner;

    BicycleCollectionHandler(MasterFragment owner) {
        this.owner = owner;
    }

    @Override
    protected BicycleCollectionInfoResult parseResponse(String response, boolean async) throws Throwable {
        return JsonParser.parse(response, BicycleCollectionInfoResult.class);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        BicycleCollectionInfoResult r = (BicycleCollectionInfoResult) result;
        // A null json block or a false success flag clears the strip and hides it. A successful
        // but empty result changes nothing and leaves the strip as it was.
        if (r.getjson() != null && r.getjson().getsuccess()) {

            if (r.getresult() != null && !r.getresult().isEmpty()) {
                owner.busTimingLayout.setVisibility(View.VISIBLE);
                owner.busTimingContainer.removeAllViews();
                // Only entries at index 0, 1 and 2 get an immediate timing request. For example,
                // with five stations, items 3 and 4 are added with no timing until a refresh
                // reaches them.
                int i = 0;
                for (BusAndBikeCollectionInfo b : r.getresult()) {
                    b.setTYPE(owner.bicycleTypeTag);
                    owner.addBicyclePosition(b);
                    if (i < 3)
                        owner.loadBicycleTime(b);
                    i++;
                }
                owner.showDeleteHint();
                owner.busTimingScrollView.setCurrentHighlightItem(0);
            }
        } else {
            owner.busTimingContainer.removeAllViews();
            owner.busTimingLayout.setVisibility(View.GONE);
        }
        // Runs after every successful response, whatever its content; onFailure does not reach
        // this step.
        if (owner.realTimeBusEnabled) {
            owner.loadNoPageStations();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String response, Object result) {
        owner.busTimingLayout.setVisibility(View.GONE);
    }

}
