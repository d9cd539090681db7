/*
 * Handles the reply to the nearby-service HTTP request for a ServiceActivity. The body is parsed
 * into a ServiceResultInfo, and the outcome drives the activity's progress view, map markers,
 * result list and search history. When the server returns no contents and the network is up, it
 * falls back to a map POI nearby search around the activity's target point. Each instance carries
 * the location and keyword of one request and writes only into the activity it was built with.
 */
package com.welvitor.jct.service;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ServiceResultInfo;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

/**
 * 异步搜索处理
 */
class NearbyServiceHandler extends BaseJsonHttpResponseHandler {
	private final LatLng location;
	final ServiceActivity activity;
	private final String keyword;

	NearbyServiceHandler(final ServiceActivity context, final LatLng location, final String keyword) {
		this.activity = context;
		this.location = location;
		this.keyword = keyword;
	}

	@Override
	protected Object parseResponse(String responseBody, boolean isFailure) throws Throwable {
		// The library calls this before onSuccess or onFailure, and the object returned here
		// arrives there as arg3 or arg4.
		return parseResult(responseBody, isFailure);
	}

	@Override
	public void onFailure(final int arg0, final Header[] arg1, final Throwable arg2, final String arg3, final Object arg4) {
		this.activity.hideProgress();
		// The shared serviceInfo is replaced with an empty result, so the adapter shows no rows
		// instead of the previous search's rows.
		this.activity.serviceInfo = new ServiceResultInfo();
		this.activity.parkAdapter.setResultInfo(this.activity.serviceInfo);
		this.activity.parkAdapter.notifyDataSetChanged();
		DialogUtil.showAlertDialog(this.activity, this.activity.getString(R.string.title2), this.activity.getString(R.string.no_network_message2), this.activity
				.getString(R.string.sure));
	}

	@Override
	public void onSuccess(final int arg0, final Header[] arg1, final String arg2, final Object arg3) {
		// 请求成功，返回信息
		this.activity.hideProgress();
		final ServiceResultInfo result = (ServiceResultInfo) arg3;
		// Markers are cleared and the searched location is redrawn before the result is checked,
		// so this happens whether or not anything was found.
		this.activity.overlayHelper.clearMarkers();
		this.activity.overlayHelper.showLocationMarker(this.location);
		if ((result.getcontents() != null) && (result.getcontents().size() > 0)) {
			this.activity.showServiceResults(result);
			// The keyword is passed as both arguments of the history entry.
			this.activity.saveSearchHistory(this.keyword, this.keyword);
		} else if (!this.activity.isNetworkAvailable()) {
			DialogUtil.showMessage(this.activity, this.activity.getString(R.string.no_network_message2));
		} else {
			this.activity.showProgress();
			// For the fallback, pageIndex is switched to the POI search type, and the query uses
			// searchType rather than this handler's keyword, with 50 results per page within 5000
			// around targetLatLng.
			this.activity.pageIndex = AppConfig.POI_SEARCH_TYPE;
			if (this.activity.targetLatLng != null) {
				this.activity.nearbySearchOption.pageCapacity(50);
				this.activity.poiSearch.searchNearby(this.activity.nearbySearchOption.keyword(this.activity.searchType)
						.location(this.activity.targetLatLng).radius(5000));
			}
		}
	}

	protected ServiceResultInfo parseResult(final String responseBody, final boolean isFailure) throws Throwable {
		return JsonParser.fromJson(responseBody, ServiceResultInfo.class);
	}

}
