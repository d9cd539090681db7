/*
 * Turns the start-station reply into list rows. The library calls parseResponse to map the JSON
 * body to a PassengerStartStationsInfoResult. It then calls one of the Object-typed callbacks,
 * which cast the result and forward to the typed onSuccess or onFailure overload. Both typed paths
 * first hide the fragment's progress indicator. Success fills the fragment's ListView through a
 * SimpleAdapter, while a failure or a false success flag shows a message dialog.
 */
package com.welvitor.jct.passenger.fragment;

import android.widget.SimpleAdapter;

import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.PassengerStartStationsInfo;
import com.welvitor.jct.util.http.resultobj.PassengerStartStationsInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

class StartStationsResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {
	final StartStationsFragment fragment;
	
	StartStationsResponseHandler(StartStationsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected Object parseResponse(String response, boolean isJsonStreamer) throws Throwable {
		return parseStationsResult(response, isJsonStreamer);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString, Object result) {
		// The cast is to the type that parseStationsResult produces, so these overloads must stay
		// in step with it.
		onSuccess(statusCode, headers, responseString, (PassengerStartStationsInfoResult) result);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable arg2, String arg3, Object result) {
		// The typed failure overload ignores the result and shows a fixed network message.
		onFailure(statusCode, headers, arg2, arg3, (PassengerStartStationsInfoResult) result);
	}
	
	protected PassengerStartStationsInfoResult parseStationsResult(String response,
			boolean isJsonStreamer) throws Throwable {
		return JsonParser.parse(response, PassengerStartStationsInfoResult.class);
	}
	
	public void onFailure(int statusCode, Header[] headers, Throwable arg2,
			String arg3, PassengerStartStationsInfoResult passengerStationsInfoResult) {
		fragment.progressListener.hideProgress();
		DialogUtil.showMessage(fragment.getActivity(), fragment.getString(R.string.no_network_message2));
	}

	public void onSuccess(int statusCode, Header[] headers, String responseString,
			PassengerStartStationsInfoResult startStationsInfoResult) {
		fragment.progressListener.hideProgress();
		if(startStationsInfoResult.getsuccess()) {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for(PassengerStartStationsInfo info : startStationsInfoResult.gettransportStation()) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("station_name", info.getstaName());
				// Joins city, district and road with no separator, so A, B and C give ABC. A null
				// part appears as the text null.
				String address = info.getcityName()+info.getdistrictName()+info.getroadName();
				map.put("station_address", address);
				String phone = null;
				// Skips both a real null and the literal text null. Slashes become full-width
				// commas, so 123/456 shows as 123，456. A missing phone puts null in the map, which
				// SimpleAdapter shows as empty text.
				if(info.getphoneNum() != null && !info.getphoneNum().equals("null")) {
					phone = info.getphoneNum().replace("/", "，");
				}
				map.put("station_phone", phone);
				list.add(map);
			}
			// The keys map in order to the three row views: name, address and number.
			SimpleAdapter adapter = new SimpleAdapter(fragment.getActivity(), list,
					R.layout.passenger_stations_list_item, new String[]{"station_name", "station_address", "station_phone"},
					new int[]{R.id.station_name, R.id.station_address, R.id.station_number});
			fragment.stationList.setAdapter(adapter);
		}
		else {
			DialogUtil.showMessage(fragment.getActivity(), startStationsInfoResult.getmessage());
		}
	}
}
