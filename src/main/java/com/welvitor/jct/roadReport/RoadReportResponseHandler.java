/*
 * Handles the HTTP response for the user road report list. The body is parsed into a
 * RoadReportInfoResult, then the success or failure path updates RoadReportActivity's roadReports,
 * reportAdapter, paging and refreshing flag. Nothing is changed while paused3 is set. A refresh
 * response prepends unseen rows, while a paging response clears the list on page 1 or appends,
 * then advances the page.
 */
package com.welvitor.jct.roadReport;

import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.RoadReportInfo;
import com.welvitor.jct.util.http.resultobj.RoadReportInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class RoadReportResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {
    final RoadReportActivity activity;

    RoadReportResponseHandler(RoadReportActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Both success and failure bodies go through parseResult, so they share one result type.
        return parseResult(rawJsonData, isFailure);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString, Object response) {
        handleSuccess(statusCode, headers, responseString, (RoadReportInfoResult) response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String responseString, Object response) {
        handleFailure(statusCode, headers, error, responseString, (RoadReportInfoResult) response);
    }

    /**
     * Ends the progress and refresh indicators, then shows the no-network message.
     */
    public void handleFailure(int statusCode, Header[] headers, Throwable error, String responseString, RoadReportInfoResult response) {
        if (!activity.paused3) {
            activity.hideProgress();
            activity.reportList.completeRefresh();
            DialogUtil.showMessage(activity,
                    activity.getString(R.string.no_network_message2));
        }
    }

    public void handleSuccess(int statusCode, Header[] headers, String responseString, RoadReportInfoResult response) {
        if (!activity.paused3) {
            activity.hideProgress();
            // Only a positive total touches the list. A zero total still ends a refresh or
            // advances the page below.
            if (response.gettotal() > 0) {
                if (activity.refreshing) {
                    // Prepend only the reports not already shown
                    int count = 0;
                    for (RoadReportInfo roadReportInfo : response.getrows()) {
                        if (!activity.roadReports.contains(roadReportInfo)) {
                            // Inserting at count keeps response order at the top. With existing
                            // [B] and rows [A, B], A goes to index 0 and B is skipped as already
                            // contained, giving [A, B].
                            activity.roadReports.add(count, roadReportInfo);
                            ++count;
                        }
                    }
                    activity.refreshing = false;
                    if (count != 0) {
                        // The adapter is only refreshed when at least one new row was inserted.
                        activity.reportAdapter.updateReports(activity.roadReports);
                    }
                    activity.reportList.completeRefresh();
                    return;
                }
                // Page 1 means a fresh load, so earlier rows are dropped first.
                if (activity.paging.getPageIndex() == 1) {
                    activity.roadReports.clear();
                }
                for (RoadReportInfo roadReportInfo : response.getrows()) {
                    activity.roadReports.add(roadReportInfo);
                }
                activity.reportAdapter.updateReports(activity.roadReports);
            }
            // A refresh that brought no rows still clears the flag, so the next response is
            // treated as paging.
            if (activity.refreshing) {
                activity.refreshing = false;
                activity.reportList.completeRefresh();
                return;
            }
            // Advances even when the page had no rows.
            activity.paging.addPageIndex();
            activity.reportList.completeRefresh();
        }
    }

    protected RoadReportInfoResult parseResult(String rawJsonData, boolean isFailure) throws Throwable {
        // isFailure is ignored, so failure bodies are parsed the same way.
        return JsonParser.parse(rawJsonData, RoadReportInfoResult.class);
    }
}
