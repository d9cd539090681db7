/*
 * Handles the early-warning query response through loopj's BaseJsonHttpResponseHandler.
 * parseResponse turns the raw JSON into an EarlyWarnResult with JsonParser, and the library then
 * calls onSuccess or onFailure, which cast that result and forward it to the typed handlers. Both
 * handlers do nothing once the activity is stopped; otherwise they hide progress and end the
 * list's refresh animation. On success the items are either merged at the top, for a pull-down
 * refresh, or appended as a page, and in that second case the page index then advances.
 */
package com.welvitor.jct.earlywarn;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.EarlyWarn;
import com.welvitor.jct.util.http.resultobj.EarlyWarnResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class EarlyWarnResponseHandler extends BaseJsonHttpResponseHandler{
	
	final EarlyWarnActivity activity;
	
	EarlyWarnResponseHandler(EarlyWarnActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
		return parseWarnResult(rawJsonData, isFailure);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString, Object response) {
		handleSuccess(statusCode, headers, responseString, (EarlyWarnResult) response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, Object response) {
		handleFailure(statusCode, headers, throwable, responseString, (EarlyWarnResult) response);
	}

	public void handleFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseString, EarlyWarnResult response) {
		// The activity has stopped, so no dialog is shown and no views are touched.
		if (!activity.stopped) {
			activity.hideProgress();
			activity.listView.completeRefresh();
			DialogUtil.showMessage(activity, activity.getString(R.string.no_network_message2));
		}
	}

	public void handleSuccess(int statusCode, Header[] headers,
			String responseString, EarlyWarnResult response) {
		if (!activity.stopped) {
			activity.hideProgress();
			if (response.getsuccess()) {
				if (response.getdataList() != null
						&& !response.getdataList().isEmpty()) {
					if (activity.refreshing) {
						// Pull-down refresh: prepend only the items not shown yet
						int count = 0;
						for (EarlyWarn eEarlyWarn : response.getdataList()) {
							if (!activity.warnings.contains(eEarlyWarn)) {
								activity.warnings.add(count, eEarlyWarn);
								count++;
							}
						}
						activity.refreshing = false;
						if (count != 0) {
							activity.adapter.setWarnings(activity.warnings);
						}
						activity.listView.completeRefresh();
						// Returning here skips addPageIndex, so a refresh never moves the paging
						// position.
						return;
					}
					// Page 1 replaces whatever is listed instead of adding to it.
					if (activity.pagingInfo.getPageIndex() == 1) {
						activity.warnings.clear();
					}
					for (EarlyWarn eEarlyWarn : response.getdataList()) {
						activity.warnings.add(eEarlyWarn);
					}
					activity.adapter.setWarnings(activity.warnings);
				}
			} else if ((response.getdataList() == null || response.getdataList().isEmpty()) && activity.pagingInfo.getPageIndex() == 1) {
				activity.warnings.clear();
				activity.adapter.setWarnings(activity.warnings);
				DialogUtil.showMessage(activity, activity.getString(R.string.traffic_info_empty));
			}
			// Runs after every non-refresh success, including one with an empty data list.
			activity.pagingInfo.addPageIndex();
			activity.listView.completeRefresh();
		}
	}

	protected EarlyWarnResult parseWarnResult(String rawJsonData,
			boolean isFailure) throws Throwable {
		return JsonParser.parse(rawJsonData, EarlyWarnResult.class);
	}
}
