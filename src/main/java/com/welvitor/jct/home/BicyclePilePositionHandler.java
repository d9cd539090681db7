/*
 * Turns a bicycle pile position response into a BicyclePilePositionResult and hands it to the
 * owner fragment to update bicycle counts. The response is parsed twice. The raw text gives the
 * top-level fields, and text converted by BicycleResponseParser gives the bicycle list, which is
 * copied into the first result. The loading bar is hidden on both success and failure.
 */
package com.welvitor.jct.home;

import android.view.View;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.util.BicycleResponseParser;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.BicyclePilePositionResult;

import org.apache.http.Header;

/**
 * Handler for bicycle pile position request.
 */
class BicyclePilePositionHandler extends BaseJsonHttpResponseHandler<BicyclePilePositionResult> {
    final MasterFragment owner;

    BicyclePilePositionHandler(MasterFragment owner) {
        this.owner = owner;
    }

    @Override
    protected BicyclePilePositionResult parseResponse(String response, boolean async) throws Throwable {
        BicyclePilePositionResult result = JsonParser.parse(response, BicyclePilePositionResult.class);
        // Only the bicycle list is taken from the converted parse; every other field in the
        // returned object comes from the raw parse.
        BicyclePilePositionResult tempResult = JsonParser.parse(BicycleResponseParser.convert(response), BicyclePilePositionResult.class);
        result.setbicycleList(tempResult.getbicycleList());
        return result;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, BicyclePilePositionResult result) {
        // The result here is the merged object built by parseResponse.
        owner.updateBicycleCounts(result);
        owner.loadingBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String response, BicyclePilePositionResult result) {
        owner.loadingBar.setVisibility(View.INVISIBLE);
    }

}
