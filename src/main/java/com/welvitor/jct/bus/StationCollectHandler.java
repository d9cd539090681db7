/*
 * Applies the reply listing the user's saved stations to the BusQuery_LiveBus station list. Every
 * station's collected flag is cleared first. Matching stations are then marked and given their
 * saved id, and the list is rebound to the adapter.
 */
package com.welvitor.jct.bus;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.QueryUserStationObj;
import com.welvitor.jct.util.http.resultobj.QueryUserStationsResult;
import com.welvitor.jct.util.http.resultobj.RealTimeBusStationsInfo;
import com.welvitor.jct.util.view.DialogUtil;

import java.util.ArrayList;

import org.apache.http.Header;

class StationCollectHandler extends BaseJsonHttpResponseHandler<QueryUserStationsResult> {
	final BusQuery_LiveBus liveBus;

	StationCollectHandler(BusQuery_LiveBus liveBus) {
		this.liveBus = liveBus;
	}

	@Override
	protected QueryUserStationsResult parseResponse(String json,
			boolean isFromCache) throws Throwable {
		return JsonParser.parse(json, QueryUserStationsResult.class);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String body, QueryUserStationsResult data) {
		DialogUtil.showMessage(liveBus,
				liveBus.getString(R.string.no_network_message2));
		liveBus.hideProgress();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String body,
			QueryUserStationsResult data) {
		liveBus.hideProgress();
		// Only a reply whose jsonVo reports success as the string "true" marks stations; any other
		// reply leaves every station unmarked.
		if (data.getjsonVo() != null&&data.getjsonVo().getsuccess().equals("true")){
			for (RealTimeBusStationsInfo info : liveBus.stations) {
				info.setCollect(false);
			}
			ArrayList<QueryUserStationObj> collectStations = data.getbusLines();
			// A station matches a saved entry when its strank, written as a decimal string, equals
			// the entry's strank and the current line's flag, as a string, equals the entry's
			// flag. For example, strank 5 matches "5" but not "05".
			for (QueryUserStationObj lineObj : collectStations) {
				for (RealTimeBusStationsInfo info : liveBus.stations) {
					int num = info.getStrank();
					if (new StringBuilder(String.valueOf(num)).toString().equals(lineObj.getstrank())&& String.valueOf(liveBus.lineInfo.getFlag()).equals(lineObj.getflag())) {
						info.setCollect(true);
						info.setcoltStaId(lineObj.getcoltStaId());
						// Stop at the first match, so each saved entry marks at most one station.
						break;
					}
				}
			}
			liveBus.adapter.setStations(liveBus.stations);
		}else{
			for (RealTimeBusStationsInfo info : liveBus.stations) {
				info.setCollect(false);
			}
			liveBus.adapter.setStations(liveBus.stations);
		}
	}
}
