/*
 * Turns an arrival-time reply for one station into the two text lines shown for it, one for the
 * next bus and one for the bus after it, then refreshes the station list. The handler is built for
 * a single RealTimeBusStationsInfo and writes only into that object. The text is assembled from
 * the string resources of BusQuery_LiveBus.
 */
package com.welvitor.jct.bus;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.RealTimeBusStationsInfo;
import com.welvitor.jct.util.http.resultobj.RealTimeDuraInfo;
import com.welvitor.jct.util.http.resultobj.RealTimeDuraInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import java.util.ArrayList;

import org.apache.http.Header;

class NextBusHandler extends BaseJsonHttpResponseHandler<RealTimeDuraInfoResult> {

	final BusQuery_LiveBus liveBus;
	/**
	 * The station whose next-bus and next-next-bus text this reply fills in.
	 */
	private final RealTimeBusStationsInfo stationInfo;

	NextBusHandler(BusQuery_LiveBus liveBus,
			RealTimeBusStationsInfo stationInfo) {
		this.liveBus = liveBus;
		this.stationInfo = stationInfo;
	}

	@Override
	protected RealTimeDuraInfoResult parseResponse(String json,
			boolean isFromCache) throws Throwable {
		return JsonParser.parse(json, RealTimeDuraInfoResult.class);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String body, RealTimeDuraInfoResult data) {
		// Failure only shows a dialog; the station text is left as it was.
		DialogUtil.showMessage(liveBus,
				liveBus.getString(R.string.no_network_message2));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String body,
			RealTimeDuraInfoResult data) {
		liveBus.hideProgress();
		ArrayList<RealTimeDuraInfo> duras = data.getDuras();
		// A null or empty list gives both lines the no-timing-data text. One entry fills the next
		// bus and marks the bus after it as having no timing data. Two or more entries use the
		// first two and ignore the rest.
		if (duras != null && !duras.isEmpty()) {
			if (duras.size() == 1) {
				RealTimeDuraInfo duraInfo = duras.get(0);
				// A duration of -1 is shown as the no-bus-data text instead of a time.
				if (duraInfo.getDura() == -1) {
					stationInfo.setNextStation(liveBus
							.getString(R.string.next_bus)
							+ ": "
							+ liveBus
									.getString(R.string.no_bus_data));
				} else {
					int mint;
					// The duration is divided by 60 to get whole minutes, rounding down, except
					// that a nonzero value under 60 counts as 1: for example, 45 gives 1, 130
					// gives 2 and 0 gives 0.
					if (duraInfo.getDura() / 60 == 0
							&& duraInfo.getDura() % 60 != 0) {
						mint = 1;
					} else {
						mint = duraInfo.getDura() / 60;
					}
					stationInfo.setNextStation(liveBus
							.getString(R.string.next_bus)
							+ ": "
							+ liveBus
									.getString(R.string.taxi_cost_prompt5)
							+ " "
							+ mint
							+ liveBus
									.getString(R.string.minute)
							+ "("
							+ duraInfo.getStations()
							+ liveBus
									.getString(R.string.stop)
							+ ")");
				}
				// With a single entry there is nothing to time the following bus, so it gets the
				// no-timing-data text.
				stationInfo
						.setNnextStation(liveBus
								.getString(R.string.next_next_bus)
								+ ": "
								+ liveBus
										.getString(R.string.no_bus_timing_data));
			} else {
				RealTimeDuraInfo duraInfo = duras.get(0);
				RealTimeDuraInfo duraInfo_next = duras.get(1);
				if (duraInfo.getDura() == -1) {
					stationInfo.setNextStation(liveBus
							.getString(R.string.next_bus)
							+ ": "
							+ liveBus
									.getString(R.string.no_bus_data));
				} else {
					int mint;
					if (duraInfo.getDura() / 60 == 0
							&& duraInfo.getDura() % 60 != 0) {
						mint = 1;
					} else {
						mint = duraInfo.getDura() / 60;
					}
					stationInfo.setNextStation(liveBus
							.getString(R.string.next_bus)
							+ ": "
							+ liveBus
									.getString(R.string.taxi_cost_prompt5)
							+ " "
							+ mint
							+ liveBus
									.getString(R.string.minute)
							+ "("
							+ duraInfo.getStations()
							+ liveBus
									.getString(R.string.stop)
							+ ")");
				}
				// The second entry goes through the same -1 check and minute rounding as the
				// first.
				if (duraInfo_next.getDura() == -1) {
					stationInfo
							.setNnextStation(liveBus
									.getString(R.string.next_next_bus)
									+ ": "
									+ liveBus
											.getString(R.string.no_bus_data));
				} else {
					int mint;
					if (duraInfo_next.getDura() / 60 == 0
							&& duraInfo_next.getDura() % 60 != 0) {
						mint = 1;
					} else {
						mint = duraInfo_next.getDura() / 60;
					}
					stationInfo
							.setNnextStation(liveBus
									.getString(R.string.next_next_bus)
									+ ": "
									+ liveBus
											.getString(R.string.taxi_cost_prompt5)
									+ " "
									+ mint
									+ liveBus
											.getString(R.string.minute)
									+ "("
									+ duraInfo_next.getStations()
									+ liveBus
											.getString(R.string.stop)
									+ ")");
				}
			}
		} else {
			stationInfo.setNextStation(liveBus
					.getString(R.string.next_bus)
					+ ": "
					+ liveBus
							.getString(R.string.no_bus_timing_data));
			stationInfo
					.setNnextStation(liveBus
							.getString(R.string.next_next_bus)
							+ ": "
							+ liveBus
									.getString(R.string.no_bus_timing_data));
		}
		// The stations list is handed to the adapter again so the changed text is rebound.
		liveBus.adapter.setStations(liveBus.stations);
	}
}
