/*
 * Handles the station-list HTTP reply for one travel mode. parseResponse turns the JSON body into
 * a TravelStationResultInfo. onSuccess walks it, building title/pt maps into the fragment's
 * per-type lists and creating a list on first use, then reopens the station dialog through
 * showStations. Both outcomes hide the progress view that searchStations showed; failures and
 * unsuccessful replies show a message instead.
 */
package com.welvitor.jct.travelPlanning.publicTraffic;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.TravelStationResult;
import com.welvitor.jct.util.http.resultobj.TravelStationResultInfo;
import com.welvitor.jct.util.view.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

class TravelStationCallback extends com.loopj.android.http.BaseJsonHttpResponseHandler
{

	final PublicTrafficFragment fragment;
	/**
	 * The mode label the request was made for; it is passed back to showStations and chooses
	 * between the bus and airplane lists.
	 */
	private final String stationKind;

	TravelStationCallback(PublicTrafficFragment fragment, String stationKind)
	{
		this.fragment = fragment;
		this.stationKind = stationKind;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawResponse,
			Object errorResponse)
	{
		fragment.loader.hideProgress();
		DialogUtil.showMessage(fragment.getActivity(),
				fragment.getString(R.string.no_network_message2));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content,
			Object obj)
	{
		fragment.loader.hideProgress();
		TravelStationResultInfo result = (TravelStationResultInfo) obj;
		if (result.getsuccess())
		{
			ArrayList<TravelStationResult> data = result.getpois();
			for (TravelStationResult poi : data)
			{
				// Which list gets created depends on the reply's staType, and the check runs for
				// every entry.
				if (result.getstaType().equals("A"))
				{
					if (fragment.trainStations == null)
						fragment.trainStations = new ArrayList<Map<String, Object>>();
				} else if (result.getstaType().equals("B"))
				{
					if (fragment.busStations == null)
						fragment.busStations = new ArrayList<Map<String, Object>>();
				} else if (result.getstaType().equals("C"))
				{
					if (fragment.airplaneStations == null)
						fragment.airplaneStations = new ArrayList<Map<String, Object>>();
				}
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("title", poi.getstaName());
				// Location is read as [longitude, latitude]. Example: {10.5, 20.25} gives
				// LatLng(20.25, 10.5).
				if (poi.getlocation() != null)
					map.put("pt", new LatLng(poi.getlocation()[1],
							poi.getlocation()[0]));

				// Type A entries go to the train list; all others go to the bus or airplane list
				// according to the requested mode, not staType.
				if (result.getstaType().equals("A"))
				{
					fragment.trainStations.add(map);
				} else
				{
					if (stationKind
							.equals(fragment.getString(R.string.bus)))
						fragment.busStations.add(map);
					else if (stationKind.equals(fragment
							.getString(R.string.airplane)))
						fragment.airplaneStations.add(map);
				}
			}
			// Reopens the dialog for the requested mode using the lists just filled.
			fragment.showStations(stationKind);
		} else
		{
			DialogUtil.showMessage(fragment.getActivity(),
					fragment.getString(R.string.travel_prompt16));
		}
	}

	@Override
	protected Object parseResponse(String fullReponse, boolean isFailure)
			throws Throwable
	{
		// Called by the library's parse step; the value it returns reaches onSuccess as obj, or
		// onFailure as errorResponse.
		return parseResult(fullReponse, isFailure);

	}

	protected TravelStationResultInfo parseResult(String fullResponse,
			boolean isFailure) throws Throwable
	{
		return JsonParser.parse(fullResponse,
				TravelStationResultInfo.class);
	}
}
