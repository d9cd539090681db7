/*
 * Takes the server's list of collected bus stations and adds them to the owner's timing strip,
 * after any bicycle entries already there. It first checks the strip's first child. If that
 * child's tag has a non-null servPosCode, existing views are kept, and the delete hint and
 * highlight reset are skipped. Each bus entry is tagged with the bus type and added, and the first
 * three get a real-time request. Failure hides the strip.
 */
package com.welvitor.jct.home;

import android.view.View;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo;
import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfoResult;

import org.apache.http.Header;

/**
 * Handler for collected bus stations
 */
class BusAndBikeCollectionHandler extends BaseJsonHttpResponseHandler {
    final MasterFragment owner;

    BusAndBikeCollectionHandler(MasterFragment owner) {
        this.owner = owner;
    }

    @Override
    protected BusAndBikeCollectionInfoResult parseResponse(String response, boolean async) throws Throwable {
        return JsonParser.parse(response, BusAndBikeCollectionInfoResult.class);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        BusAndBikeCollectionInfoResult r = (BusAndBikeCollectionInfoResult) result;
        boolean bikeCollected = false;
        // An empty strip is hidden up front; it becomes visible again below only if buses come
        // back.
        if (owner.busTimingContainer.getChildCount() > 0) {
            BusAndBikeCollectionInfo b = (BusAndBikeCollectionInfo) owner.busTimingContainer.getChildAt(0).getTag();
            if (b.getservPosCode() != null) {
                bikeCollected = true;
            }
        } else {
            owner.busTimingLayout.setVisibility(View.GONE);
        }

        // success is compared as the string "true". Any other value, including null, leaves the
        // strip as set above.
        if (r.getsuccess() != null && r.getsuccess().equals("true")) {
            if (r.getresult() != null && !r.getresult().isEmpty()) {
                owner.busTimingLayout.setVisibility(View.VISIBLE);
                // When bicycle entries are present, bus items are appended after them instead of
                // replacing them.
                if (!bikeCollected)
                    owner.busTimingContainer.removeAllViews();
                int i = 0;
                for (BusAndBikeCollectionInfo b : r.getresult()) {
                    b.setTYPE(owner.busTypeTag);
                    owner.addBusStationItem(b);
                    // Only the first three buses of this response get immediate real-time data.
                    // They are counted from zero, regardless of any bicycle items before them.
                    if (i < 3)
                        owner.loadRealTimeBus(b);
                    i++;
                }
                if (!bikeCollected) {
                    owner.showDeleteHint();
                    owner.busTimingScrollView.setCurrentHighlightItem(0);
                }
            } else {
                // An empty bus list hides the strip only when there are no bicycle entries;
                // otherwise those entries keep it visible.
                if (!bikeCollected) {
                    owner.busTimingLayout.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String response, Object result) {
        owner.busTimingLayout.setVisibility(View.GONE);
    }
}
