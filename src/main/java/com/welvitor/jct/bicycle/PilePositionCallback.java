/*
 * Handles the HTTP reply that carries pile-position data for the bike stations already held in
 * activity.resultInfo. parseResponse normalises the raw text with BicycleResponseParser and then
 * parses JSON. onSuccess copies the counts into matching stations, and both outcomes end by
 * redrawing the list through showBicycles.
 */
package com.welvitor.jct.bicycle;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.util.BicycleResponseParser;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.BicycleObj;
import com.welvitor.jct.util.http.resultobj.BicyclePilePositionInfo;
import com.welvitor.jct.util.http.resultobj.BicyclePilePositionResult;

import org.apache.http.Header;

/**
 * 站点桩位信息（总桩数、可借车辆、空余车位、收藏状态）应答，填入各站点后显示
 */
class PilePositionCallback extends BaseJsonHttpResponseHandler<BicyclePilePositionResult> {
	final BicycleActivity activity;

	PilePositionCallback(BicycleActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BicyclePilePositionResult parseResponse(String response, boolean isFailure) throws Throwable {
		// Runs off the main thread inside the HTTP library. An exception thrown here sends the
		// reply to onFailure.
		return JsonParser.parse(BicycleResponseParser.convert(response), BicyclePilePositionResult.class);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, String response, BicyclePilePositionResult result) {
		// 桩位信息获取失败，站点仍显示（桩位为“--”）
		activity.showBicycles(activity.resultInfo);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response, BicyclePilePositionResult result) {
		// Matches each reply entry against every station by site code. This is a nested scan
		// costing entries × stations.
		if (result != null && result.getbicycleList() != null) {
			for (BicyclePilePositionInfo info : result.getbicycleList()) {
				for (BicycleObj bicycle : activity.resultInfo.getcontents()) {
					if (info.getbicycleCode().equals(bicycle.getbike_site_code())) {
						// Counts are copied only when the reply marks the station as existing.
						// Otherwise the station keeps its earlier values.
						if (info.getisExist()) {
							bicycle.settotalPiles(info.gettotalPiles());
							bicycle.setrealCount(info.getrealCount());
							bicycle.setvacancyCount(info.getvacancyCount());
							bicycle.setstatusNo(info.getstatusNo());
						}
						// isExist is overwritten on every match and becomes true only when the
						// reply gives a coltServPosId.
						bicycle.setisExist(info.getcoltServPosId() != null);
					}
				}
			}
		}
		// Runs even when the reply is empty, so the stations are still shown.
		activity.showBicycles(activity.resultInfo);
	}
}
