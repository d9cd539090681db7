/*
 * Handles the HTTP response for the official road report list. The body is parsed into an
 * OfficialRoadReportInfoResult, and the success or failure path then updates RoadReportActivity's
 * shared report list, adapter, paging and refreshing flag. Nothing is changed while the activity's
 * paused3 flag is set. A pull-to-refresh response puts unseen reports at the front of the list. A
 * paging response replaces the list on page 1 and appends on later pages, then advances the page
 * index.
 */
package com.welvitor.jct.roadReport;

import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.OfficialRoadReportInfo;
import com.welvitor.jct.util.http.resultobj.OfficialRoadReportInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class OfficialRoadReportResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {
    final RoadReportActivity activity;

    OfficialRoadReportResponseHandler(RoadReportActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Parsing goes through parseOfficialResult so both success and failure bodies are turned
        // into the same result type.
        return parseOfficialResult(rawJsonData, isFailure);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString, Object response) {
        handleOfficialSuccess(statusCode, headers, responseString, (OfficialRoadReportInfoResult) response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String responseString, Object response) {
        handleOfficialFailure(statusCode, headers, error, responseString, (OfficialRoadReportInfoResult) response);
    }

    /**
     * Hides progress, ends the list's refresh state and shows the no-network message.
     */
    public void handleOfficialFailure(int statusCode, Header[] headers, Throwable error, String responseString, OfficialRoadReportInfoResult response) {
        if (!activity.paused3) {
            activity.hideProgress();
            activity.officialList.completeRefresh();
            DialogUtil.showMessage(activity,
                    activity.getString(R.string.no_network_message2));
        }
    }

    public void handleOfficialSuccess(int statusCode, Header[] headers, String responseString, OfficialRoadReportInfoResult response) {
        if (!activity.paused3) {
            activity.hideProgress();
            // When success is false or atcs is empty, no report data changes, but the code below
            // still ends a refresh or advances the page.
            if (response.getsuccess() && !response.getatcs().isEmpty()) {
                if (activity.refreshing) {
                    // Prepend only the reports not already shown
                    int count = 0;
                    for (OfficialRoadReportInfo info : response.getatcs()) {
                        if (!activity.officialReports.contains(info)) {
                            // Inserting at count keeps new reports in response order at the top.
                            // With existing [C] and response [A, B, C], A goes to 0, B goes to 1
                            // and C is skipped because contains matches it, giving [A, B, C].
                            activity.officialReports.add(count, info);
                            ++count;
                        }
                    }
                    activity.refreshing = false;
                    if (count != 0) {
                        activity.officialAdapter.update(activity.officialReports);
                    }
                    activity.officialList.completeRefresh();
                    return;
                }
                // Page 1 is a fresh load, so old rows are cleared before the new ones are
                // appended.
                if (activity.paging.getPageIndex() == 1) {
                    activity.officialReports.clear();
                }
                for (OfficialRoadReportInfo info : response.getatcs()) {
                    activity.officialReports.add(info);
                }
                activity.officialAdapter.update(activity.officialReports);
            }
            // Reached on a refresh that had no usable data. Clearing the flag means the next
            // response is handled as paging.
            if (activity.refreshing) {
                activity.refreshing = false;
                activity.officialList.completeRefresh();
                return;
            }
            // The page index advances after every non-refresh success, including one that carried
            // no reports.
            activity.paging.addPageIndex();
            activity.officialList.completeRefresh();
        }
    }

    /**
     * isFailure is not read, so failure bodies are parsed the same way.
     */
    protected OfficialRoadReportInfoResult parseOfficialResult(String rawJsonData, boolean isFailure) throws Throwable {
        return JsonParser.parse(rawJsonData, OfficialRoadReportInfoResult.class);
    }
}
