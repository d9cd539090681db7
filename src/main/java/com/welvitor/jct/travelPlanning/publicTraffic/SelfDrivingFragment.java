/*
 * Collects a driving trip's start and end, each a city label plus place text, resolves both to
 * coordinates and opens DrivingRoutePlanList with them. Coordinates are cached in places under
 * placeKey and are filled from the current location, the place popup, map picks, history rows or a
 * city POI search. query re-enters itself: each missing coordinate starts one search, and
 * onGetPoiResult stores the first hit and calls query again, so the start resolves before the end.
 * The host activity supplies the start location and receives city changes, and the loader shows
 * progress while a search runs.
 */
package com.welvitor.jct.travelPlanning.publicTraffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.welvitor.jct.R;
import com.welvitor.jct.citylist.CityList;
import com.welvitor.jct.config.ResultCallback;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.map.MapCommonActivity;
import com.welvitor.jct.travelPlanning.DrivingRoutePlanList;
import com.welvitor.jct.travelPlanning.adapter.DetailedHistoryAdapter;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.database.SelfDrivingHistoryDao;
import com.welvitor.jct.util.entity.RouteEndpoints;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.MapPopupHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 自驾出行：选择起点、终点所在城市和地点（输入、我的位置、我的家、我的公司、地图选点、历史记录），查询驾车路线方案
 */
public class SelfDrivingFragment extends Fragment implements OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

	/**
	 * Request codes telling onActivityResult which city label or address field a returned result
	 * fills.
	 */
	private static final int START_CITY = 35, END_CITY = 36, START_MAP = 17, END_MAP = 18;

	PublicTrafficHost host;
	ProgressViewListener loader;
	private TextView startCityText, endCityText, emptyPromptText;
	private EditText startAddress, endAddress;
	private View startLayout, endLayout;
	private ListView historyList;
	private PopupWindow placePopup;
	private EditText pickingField;// 位置选择填入的输入框
	private EditText searchingField;// 正在按名称查找位置的输入框
	/**
	 * Entries are only added or overwritten, never removed; editing a field just changes which key
	 * is looked up.
	 */
	private HashMap<String, LatLng> places = new HashMap<String, LatLng>();// 已知位置的地点
	private GeoCoder geoCoder;
	private PoiSearch poiSearch;
	private SelfDrivingHistoryDao historyDao;
	private View.OnClickListener clickHandler = new ViewClickHandler();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The attaching activity must implement both PublicTrafficHost and ProgressViewListener,
		// or these casts throw ClassCastException.
		host = (PublicTrafficHost) activity;
		loader = (ProgressViewListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created once per fragment and destroyed in onDestroy; both report back to this
		// fragment's callbacks.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		historyDao = DatabaseManager.getInstance().getSelfDrivingHistoryDao();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.travel_planning, container, false);
		startCityText = (TextView) rootView.findViewById(R.id.startCityText);
		endCityText = (TextView) rootView.findViewById(R.id.endCityText);
		startAddress = (EditText) rootView.findViewById(R.id.startAddress);
		endAddress = (EditText) rootView.findViewById(R.id.endAddress);
		startLayout = rootView.findViewById(R.id.travel_start_address_linearLayout);
		endLayout = rootView.findViewById(R.id.travel_end_address_linearLayout);
		emptyPromptText = (TextView) rootView.findViewById(R.id.travel_emptyPromptText);
		historyList = (ListView) rootView.findViewById(R.id.travel_list);
		startCityText.setOnClickListener(clickHandler);
		endCityText.setOnClickListener(clickHandler);
		rootView.findViewById(R.id.travelplanning_start_address_button).setOnClickListener(clickHandler);
		rootView.findViewById(R.id.travelplanning_end_address_button).setOnClickListener(clickHandler);
		historyList.setOnItemClickListener(new HistoryClickHandler());
		// If the host already has a location, it becomes the current position now that the fields
		// exist.
		if (host.getStartPoint() != null) {
			setCurrentLocation(host.getStartPoint());
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloaded on every resume, so a record added by startDriving shows after returning.
		refreshHistory();
	}

	@Override
	public void onDestroy() {
		geoCoder.destroy();
		poiSearch.destroy();
		super.onDestroy();
	}

	/**
	 * 定位结果：作为“我的位置”，起点为空时填入，并查找所在城市
	 */
	public void setCurrentLocation(LatLng location) {
		// Stored under the bare hint text, which placeKey returns for that name whatever the city.
		places.put(getString(R.string.hint_info1), location);
		MapPopupHelper.getInstance().setLocation(location);
		// The field is null before onCreateView; text already in the start field is not replaced.
		if (startAddress != null && startAddress.length() == 0) {
			startAddress.setText(R.string.hint_info1);
		}
		// The result arrives in onGetReverseGeoCodeResult, which updates the host city and
		// possibly the start city label.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
	}

	/**
	 * 查询：检查起点终点，按名称查找未知位置的地点，然后打开驾车路线方案
	 */
	public void query() {
		String start = startAddress.getText().toString().trim();
		String end = endAddress.getText().toString().trim();
		if (start.length() == 0) {
			showAlert(R.string.err_msg1);
		} else if (end.length() == 0) {
			showAlert(R.string.err_msg2);
		} else if (start.equals(end) && startCityText.getText().toString().equals(endCityText.getText().toString())) {
			showAlert(R.string.err_msg3);
		} else if (!places.containsKey(placeKey(startAddress))) {
			searchPlace(startAddress, startCityText);
		} else if (!places.containsKey(placeKey(endAddress))) {
			searchPlace(endAddress, endCityText);
		} else {
			startDriving(start, end);
		}
	}

	public void deleteHistory(RouteEndpoints route) {
		// Matches on the record's code and start text, the values HistoryClickHandler puts into
		// the start and end fields.
		historyDao.deleteRecord(route.getCode(), route.getStartText());
		refreshHistory();
	}

	private void refreshHistory() {
		ArrayList<RouteEndpoints> routes = historyDao.loadAll();
		historyList.setAdapter(new DetailedHistoryAdapter(routes, getActivity(), host));
		// The prompt shows only when loadAll returns null; an empty list hides it.
		emptyPromptText.setVisibility(routes == null ? View.VISIBLE : View.GONE);
	}

	private void searchPlace(EditText field, TextView cityText) {
		// Remembered so onGetPoiResult knows which field the first hit belongs to.
		searchingField = field;
		loader.showProgress();
		poiSearch.searchInCity(new PoiCitySearchOption().city(cityText.getText().toString())
				.keyword(field.getText().toString().trim()));
	}

	private void startDriving(String start, String end) {
		// Both lookups succeed here because query reached this branch only after finding both
		// keys.
		LatLng startPoint = places.get(placeKey(startAddress)), endPoint = places.get(placeKey(endAddress));
		String startCity = startCityText.getText().toString(), endCity = endCityText.getText().toString();
		// “我的位置”会变化，不记入历史
		if (!start.equals(getString(R.string.hint_info1)) && !end.equals(getString(R.string.hint_info1))) {
			historyDao.insertRecord(start, startCity, startPoint.latitude, startPoint.longitude, end, endCity,
					endPoint.latitude, endPoint.longitude);
		}
		Intent intent = new Intent(getActivity(), DrivingRoutePlanList.class);
		intent.putExtra("start", start);
		intent.putExtra("end", end);
		intent.putExtra("startCity", startCity);
		intent.putExtra("endCity", endCity);
		intent.putExtra("startLat", startPoint.latitude);
		intent.putExtra("startLng", startPoint.longitude);
		intent.putExtra("endLat", endPoint.latitude);
		intent.putExtra("endLng", endPoint.longitude);
		startActivity(intent);
	}

	private void setPlace(EditText field, String name, LatLng point, String city) {
		field.setText(name);
		field.setSelection(field.length());
		// A null city keeps the current label. The key is computed after the label is updated, so
		// it uses the new city.
		if (city != null) {
			(field == startAddress ? startCityText : endCityText).setText(city);
		}
		places.put(placeKey(field), point);
	}

	// 已知位置的键：城市加地点名称，“我的位置”不区分城市
	private String placeKey(EditText field) {
		// Example: start label Beijing and text " Park " give Beijing, a newline and Park; the
		// trimmed current-location hint is returned without a city.
		String name = field.getText().toString().trim();
		if (name.equals(getString(R.string.hint_info1))) {
			return name;
		}
		return (field == startAddress ? startCityText : endCityText).getText().toString() + "\n" + name;
	}

	private void showAlert(int messageId) {
		DialogUtil.showAlertDialog(getActivity(), getString(R.string.title2), getString(messageId), getString(R.string.sure));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or one without data changes nothing.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		if (requestCode == START_CITY || requestCode == END_CITY) {
			(requestCode == START_CITY ? startCityText : endCityText).setText(data.getStringExtra("city_name"));
		} else if (requestCode == START_MAP || requestCode == END_MAP) {
			// Both coordinates arrive as string extras and are parsed; the longitude key is
			// "longtitude".
			LatLng point = new LatLng(Double.valueOf(data.getStringExtra("latitude")),
					Double.valueOf(data.getStringExtra("longtitude")));
			setPlace(requestCode == START_MAP ? startAddress : endAddress, data.getStringExtra("street"), point,
					data.getStringExtra("city"));
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	// 我的位置所在城市
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On success the city goes to the host and the popup helper; the start city label changes
		// only while the start field still shows the current-location hint.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			String city = result.getAddressDetail().city;
			host.onCityChanged(city);
			MapPopupHelper.getInstance().setCity(city);
			if (startAddress != null && getString(R.string.hint_info1).equals(startAddress.getText().toString())) {
				startCityText.setText(city);
			}
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	// 按名称查找地点：取第一个结果，继续查询
	@Override
	public void onGetPoiResult(PoiResult result) {
		// Progress is hidden first, whatever the outcome.
		loader.hideProgress();
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && result.getAllPoi().size() > 0) {
			// Only the first POI is used, cached under the key of the field being searched.
			places.put(placeKey(searchingField), result.getAllPoi().get(0).location);
			// The second pass either searches the other field or starts driving.
			query();
		} else {
			// searchingField picks the message for the field that could not be found.
			showAlert(searchingField == startAddress ? R.string.travel_prompt1 : R.string.travel_prompt5);
		}
	}

	class ViewClickHandler implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.startCityText:
				startActivityForResult(new Intent(getActivity(), CityList.class), START_CITY);
				break;
			case R.id.endCityText:
				startActivityForResult(new Intent(getActivity(), CityList.class), END_CITY);
				break;
			case R.id.travelplanning_start_address_button:
				pickPlace(startAddress, startLayout);
				break;
			case R.id.travelplanning_end_address_button:
				pickPlace(endAddress, endLayout);
				break;
			default:
				break;
			}
		}

		// 输入框有内容时清空，否则弹出位置选择
		private void pickPlace(EditText field, View anchor) {
			// The button clears the field when it has text and opens the place popup only when the
			// field is empty.
			if (field.length() > 0) {
				field.setText(null);
				return;
			}
			// Remembered for PlacePickCallback, which fills whichever field opened the popup.
			pickingField = field;
			placePopup = MapPopupHelper.getInstance().showPopup(getActivity(), new PlacePickCallback());
			placePopup.showAsDropDown(anchor, 0, 0);
		}
	}

	class PlacePickCallback implements ResultCallback {
		@Override
		public void onSuccess(Object data) {
			@SuppressWarnings("unchecked")
			Map<String, Object> item = (Map<String, Object>) data;
			placePopup.dismiss();
			String title = item.get("title").toString();
			// The map entry opens MapCommonActivity; its result comes back through
			// onActivityResult as START_MAP or END_MAP.
			if (title.equals(getString(R.string.travel_map))) {
				startActivityForResult(new Intent(getActivity(), MapCommonActivity.class),
						pickingField == startAddress ? START_MAP : END_MAP);
			} else {
				// Other entries carry their coordinate under "pt" and an optional city under
				// "city".
				setPlace(pickingField, title, (LatLng) item.get("pt"), (String) item.get("city"));
			}
		}

		@Override
		public void onFailure(Object reason) {
			placePopup.dismiss();
		}
	}

	class HistoryClickHandler implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			RouteEndpoints route = (RouteEndpoints) parent.getItemAtPosition(position);
			// The start field takes getCode as its text and getName as its city; the end field
			// takes getStartText and getEndText.
			setPlace(startAddress, route.getCode(), route.getStartPoint(), route.getName());
			setPlace(endAddress, route.getStartText(), route.getEndPoint(), route.getEndText());
		}
	}
}
