/*
 * Parses a real-time duration response into a RealTimeDuraInfoResult and passes it to the owner's
 * updateRealTimeBus. The loading bar is hidden whether the request succeeds or fails.
 */
package com.welvitor.jct.home;

import android.view.View;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.RealTimeDuraInfoResult;

import org.apache.http.Header;

/**
 * Handler for getting realtime duration of a bus line.
 */
class RealTimeDurationHandler extends BaseJsonHttpResponseHandler {
    final MasterFragment owner;

    RealTimeDurationHandler(MasterFragment owner) {
        this.owner = owner;
    }

    @Override
    protected RealTimeDuraInfoResult parseResponse(String response, boolean async) throws Throwable {
        return JsonParser.parse(response, RealTimeDuraInfoResult.class);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        // The bar is hidden before the update, so it is already gone even if updateRealTimeBus
        // throws.
        owner.loadingBar.setVisibility(View.INVISIBLE);
        RealTimeDuraInfoResult r = (RealTimeDuraInfoResult) result;
        // The result is passed on here without any null or success check.
        owner.updateRealTimeBus(r);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String response, Object result) {
        owner.loadingBar.setVisibility(View.INVISIBLE);
    }
}
