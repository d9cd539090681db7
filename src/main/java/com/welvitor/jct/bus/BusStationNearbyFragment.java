/*
 * Shows bus stations near the user's position, as lists or on a Baidu map, and lets the user
 * search stations by name. initMap starts location tracking. Given a fix, onLocationReceived
 * centers the map and calls searchNearby, which asks the geosearch endpoint for stations within
 * searchRadius metres unless the position equals lastLocation. Selected points arrive through
 * onLatLngSelected and are debounced through NearbyHandler. Station-name history is loaded and
 * then deleted from the database on resume, edited in memory by addToHistory, and written back on
 * pause, so the in-memory list owns the history while the fragment is resumed.
 */
package com.welvitor.jct.bus;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.bus.model.BusNameInfo;
import com.welvitor.jct.bus.view.HistoryListView;
import com.welvitor.jct.bus.view.NearbyListView;
import com.welvitor.jct.bus.view.SearchResultView;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.map.BusStationMarkerManager;
import com.welvitor.jct.map.LatLngCallback;
import com.welvitor.jct.map.MapManager;
import com.welvitor.jct.util.database.BusStationHistoryDao;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.BusStationListParameters;
import com.welvitor.jct.util.http.resultobj.BusStationListInfo;
import com.welvitor.jct.util.http.resultobj.BusStationNearbyLBSInfo;
import com.welvitor.jct.util.view.EditTextBlueWithDel;
import com.welvitor.jct.util.view.MyChoose;
import com.welvitor.jct.util.view.RadiusSettingDialog;

import java.util.ArrayList;

public class BusStationNearbyFragment extends BaseFragment implements LatLngCallback {
	private static final boolean DEBUG = false;

	private static final int MSG_LOCATE = 1;
	private static final int MSG_RESTORE = 2;

	private MapView mapView;
	private RelativeLayout mapContainer;
	TextView radiusLabel;
	private LinearLayout nearbyListLayout;
	private HistoryListView historyView;
	SearchResultView searchResultView;
	NearbyListView nearbyView;
	ProgressViewListener host;
	/**
	 * Runs the delayed MSG_LOCATE and MSG_RESTORE work; these codes match NearbyHandler's switch
	 * cases 1 and 2.
	 */
	private Handler handler = new NearbyHandler(this);
	private BaiduMap baiduMap = null;
	MyChoose modeSwitch;
	BusStationMarkerManager overlayManager;

	/**
	 * Position that nearby searches center on, set from a location fix or from a selected point.
	 */
	LatLng currentLocation = null;
	/**
	 * Position of the previous searchNearby call, used to skip a repeated request for identical
	 * coordinates.
	 */
	LatLng lastLocation = null;
	private LinearLayout queryArea;
	EditTextBlueWithDel searchEdit;
	private Button queryButton;
	/**
	 * Travel radius in metres cached from AppPreferences and refreshed by updateRadiusLabel.
	 */
	int searchRadius = 0;
	/**
	 * Copy of the history as loaded, kept apart from history, which addToHistory edits.
	 */
	ArrayList<BusNameInfo> historySnapshot;

	private BusStationHistoryDao historyStore;
	private ArrayList<BusNameInfo> history;
	RadioButton radius500Button;
	RadioButton radius1000Button;
	RadioButton radius1500Button;
	RadioButton radius2000Button;
	boolean paused2 = false;
	RadiusSettingDialog radiusDialog = null;
	ArrayList<BusStationListInfo> stationResults;
	ArrayList<BusStationNearbyLBSInfo> nearbyStations;
	private ArrayList<String> recentKeywords;

	/**
	 * Point from onLatLngSelected that waits for the debounced MSG_LOCATE.
	 */
	LatLng pendingLocation;

	private View.OnClickListener radiusClickListener = new RadiusSettingClickListener(this);

	MyChoose.ChooseListener modeChangeListener = new MyChooseListener(this);

	private View.OnClickListener topBarClickListener = new TopClickListener(this);

	private TextWatcher searchTextWatcher = new SearchTextWatcher(this);

	private AdapterView.OnItemClickListener historyItemListener = new StationNameItemClickListener(
			this);

	private AdapterView.OnItemClickListener nearbyItemListener = new LineInfoItemClickListener(
			this);

	private AdapterView.OnItemClickListener resultItemListener = new StationListItemClickListener(
			this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Created here, before onCreateView runs, because initView hands these same list instances
		// to the result and nearby views.
		stationResults = new ArrayList<BusStationListInfo>();
		nearbyStations = new ArrayList<BusStationNearbyLBSInfo>();
		historyStore = DatabaseManager.getInstance().getBusStationHistoryDao();
		// The hosting activity must implement ProgressViewListener, or this cast throws
		// ClassCastException.
		host = (ProgressViewListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.busquery_station_layout, null);

		initView(root);

		initMap();
		updateRadiusLabel();
		bindListeners();

		return root;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		paused2 = false;
		// History is loaded before setData so the view gets the list built for this resume.
		loadHistory();
		mapView.onResume();
		historyView.setData(history, historyItemListener,
				getString(R.string.busquery_history_stations));
		super.onResume();
	}

	@Override
	public void onPause() {
		paused2 = true;
		MapManager.stopLocation();
		// Drops any pending restore so it cannot run while the fragment is paused.
		handler.removeMessages(MSG_RESTORE);
		mapView.onPause();
		// loadHistory emptied the store, so writing the in-memory list back here is what keeps
		// history across pauses.
		historyStore.insertAll(history);
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public void updateRadiusLabel() {
		// Example: a stored radius of 1000 makes the label read the round string, a dash, 1000,
		// then the meter string.
		searchRadius = AppPreferences.getInstance().getTravelRadius();
		radiusLabel.setText(getString(R.string.round) + "-" + searchRadius
				+ getString(R.string.meter));
	}

	public void onMapIdle() {

	}

	public void loadHistory() {
		// loadAll may return null; then history becomes an empty list and the snapshot stays
		// empty.
		history = historyStore.loadAll();
		historySnapshot = new ArrayList<BusNameInfo>();
		if (history != null) {
			historySnapshot.addAll(history);
		} else {
			this.history = new ArrayList<BusNameInfo>();
		}
		// The store is cleared once loaded, since onPause reinserts the whole in-memory list.
		historyStore.deleteAll();
	}

	public void bindListeners() {
		radiusLabel.setOnClickListener(new SearchClickListener(this));

		modeSwitch.setChooseListener(modeChangeListener, 0);
	}

	final void showRadiusDialog() {
		int radius = AppPreferences.getInstance().getTravelRadius();
		// The dialog is built once and reused, but its listeners and button references are fetched
		// again on each show.
		if (radiusDialog == null) {
			radiusDialog = new RadiusSettingDialog(getActivity(), R.style.MyDialog,
					R.layout.activity_comprehensivetravel_radius_setting);
		}
		radiusDialog.show();
		RadioGroup radioGroup = (RadioGroup) radiusDialog
				.findViewById(R.id.call_taxi_radius_radioGroup);
		radiusDialog.findViewById(R.id.radius_setting_sure)
				.setOnClickListener(radiusClickListener);
		radiusDialog.findViewById(R.id.radius_setting_cancel)
				.setOnClickListener(radiusClickListener);
		radius500Button = (RadioButton) radiusDialog
				.findViewById(R.id.radius_radiobutton1);
		radius1000Button = (RadioButton) radiusDialog
				.findViewById(R.id.radius_radiobutton2);
		radius1500Button = (RadioButton) radiusDialog
				.findViewById(R.id.radius_radiobutton3);
		radius2000Button = (RadioButton) radiusDialog
				.findViewById(R.id.radius_radiobutton4);
		radioGroup.setOnCheckedChangeListener(new RadiusGroupListener(this));
		// Every button is cleared first so only the one matching the stored radius ends up
		// highlighted; for example, a stored 1500 highlights radius1500Button.
		resetRadiusButtons();

		RadioButton radioButton = null;
		if (radius == 500) {
			radioButton = radius500Button;
		} else if (radius == 1000) {
			radioButton = radius1000Button;
		} else if (radius == 1500) {
			radioButton = radius1500Button;
		} else if (radius == 2000) {
			radioButton = radius2000Button;
		}

		highlightRadioButton(radioButton);
	}

	final void resetRadiusButtons() {
		// Passing 0 for all four positions removes any check icon left from an earlier highlight.
		radius500Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		radius1000Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		radius1500Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		radius2000Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

		radius500Button.setTextColor(Color.BLACK);
		radius1000Button.setTextColor(Color.BLACK);
		radius1500Button.setTextColor(Color.BLACK);
		radius2000Button.setTextColor(Color.BLACK);
	}

	void highlightRadioButton(RadioButton radioButton) {
		// Puts the check icon on the right side only and switches the text to the app's blue.
		radioButton
				.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.icon_right_016, 0);
		radioButton.setTextColor(getActivity().getResources()
				.getColor(R.color.app_blue_text_color));
	}

	final void updateModeVisibility() {

		// tag 1: list mode, tag 2: map mode
		switch (Integer.valueOf(modeSwitch.getTag().toString())) {
		// Tag values other than 1 and 2 leave visibility unchanged.
		case 1:
			mapView.setVisibility(View.GONE);
			mapContainer.setVisibility(View.GONE);
			nearbyListLayout.setVisibility(View.VISIBLE);
			searchResultView.setVisible(false);
			nearbyView.setVisible(true);
			historyView.setVisible(true);
			break;
		case 2:
			// Map mode shows only the MapView; the container and list layouts are both hidden.
			mapView.setVisibility(View.VISIBLE);
			mapContainer.setVisibility(View.GONE);
			nearbyListLayout.setVisibility(View.GONE);
			break;
		}
	}

	final void searchNearby(LatLng location, int radius) {

		// Coordinates are compared exactly, so only an identical position counts as the same. In
		// that case no request is made and only the progress indicator is hidden.
		if (lastLocation != null && lastLocation.latitude == location.latitude
				&& lastLocation.longitude == location.longitude) {
			Log.d("Test", "经纬度一样");
			host.hideProgress();
		} else {
			// Markers from the previous search are cleared and the user's marker is redrawn before
			// the new request.
			overlayManager.clearMarkers();

			if (currentLocation != null) {
				overlayManager.showLocationMarker(currentLocation);
			}

			requestNearbyStations(location, searchRadius);
		}

		// Recorded in both branches, so the next call compares against this location.
		lastLocation = location;
	}

	private void requestNearbyStations(LatLng location, int radius) {
		// lgt holds the latitude and alt the longitude, and the location parameter is written
		// longitude first. For example, latitude 28.9 and longitude 105.4 are sent as
		// location=105.4,28.9.
		String lgt = location.latitude + "";
		String alt = location.longitude + "";

		StringBuffer url = new StringBuffer(
				AppConfig.BAIDU_GEOSEARCH_URL);
		// The ak and geotable_id values come from AppConfig getters; q is left empty and at most
		// 50 results per page are requested.
		url.append("ak=" + AppConfig.getUserName());
		url.append("&geotable_id=" + AppConfig.getUserEmail());
		url.append("&location=").append(alt).append(",").append(lgt);
		url.append("&radius=").append(radius);
		url.append("&q=&page_size=50");

		// Progress is shown before the fetch, and LbsResultHandler receives the response.
		host.showProgress();
		ApiClient.fetch(url.toString(), (com.loopj.android.http.RequestParams) null, new LbsResultHandler(this));
	}

	public void onMapRefresh() {

	}

	final void onSearchTextChanged() {
		String key = searchEdit.getEditTextString();

		// Empty text restores the default history and nearby lists; any other text hides them and
		// starts a name search.
		if ("".equals(key)) {
			searchResultView.setVisible(false);
			nearbyView.setVisible(true);
			historyView.setVisible(true);
		} else {
			historyView.setVisible(false);
			searchResultView.setVisible(true);
			nearbyView.setVisible(false);
			searchStations();
		}
	}

	final void showNearbyResults() {
		historyView.setVisible(true);
		searchResultView.setVisible(false);
		// Pushes the current nearbyStations list into the nearby view before showing it.
		nearbyView.updateData(nearbyStations);
		nearbyView.setVisible(true);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		// Only MSG_LOCATE is removed here, because MSG_RESTORE was already removed in onPause.
		handler.removeMessages(MSG_LOCATE);
		overlayManager.clearMarkers();
		overlayManager.recycleIcons();
		baiduMap.clear();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	// Moves the item to the front of the history, keeping at most 10 entries.
	void addToHistory(BusNameInfo item) {
		boolean found = false;
		int idx;
		// Stations are matched by alias; after the loop, idx is the match index, or history.size()
		// when nothing matched.
		for (idx = 0; idx < history.size(); idx++) {
			if (history.get(idx).getAlias().equals(item.getAlias())) {
				found = true;
				break;
			}
		}

		// Example: with 10 entries and a new alias, the entry at index 9 is dropped before the new
		// one goes to the front. A matching alias just moves that entry to the front, so the size
		// never grows past 10.
		if (history.size() < 10) {
			if (found) {
				history.remove(idx);
				history.add(0, item);
			} else {
				history.add(0, item);
			}
		} else {
			if (found) {
				history.remove(idx);
				history.add(0, item);
			} else {
				history.remove(9);
				history.add(0, item);
			}
		}
	}

	@Override
	public void initView(View root) {
		((TextView) root.findViewById(R.id.app_top_left_textview))
				.setOnClickListener(topBarClickListener);

		modeSwitch = (MyChoose) root.findViewById(R.id.app_top_title);
		modeSwitch.setBackgroundResources(R.drawable.list_selected_bg,
				R.drawable.map_selected_bg);
		modeSwitch.setTexts("", "");
		modeSwitch.setChoose(true);
		// The title switch starts on its first choice with tag 1, which updateModeVisibility reads
		// as list mode.
		modeSwitch.setTag(1);
		radiusLabel = (TextView) root.findViewById(R.id.app_top_right_textview);

		mapView = (MapView) root
				.findViewById(R.id.bus_station_nearby_layout_map);
		mapContainer = (RelativeLayout) root
				.findViewById(R.id.activty_bus_station_nearby_layout_rl);
		nearbyListLayout = (LinearLayout) root
				.findViewById(R.id.bus_station_nearby_layout_list);

		searchEdit = (EditTextBlueWithDel) root
				.findViewById(R.id.busquery_station_edit);
		searchEdit.setHint(getResources().getString(
				R.string.busquery_station_hint));
		queryButton = (Button) root.findViewById(R.id.busquery_station_button);
		queryArea = (LinearLayout) root
				.findViewById(R.id.busquery_station_queryarea);

		historyView = new HistoryListView(getActivity());
		searchResultView = new SearchResultView(getActivity());
		nearbyView = new NearbyListView(getActivity());

		queryArea.addView(historyView.getContentView());
		queryArea.addView(searchResultView.getContentView());
		queryArea.addView(nearbyView.getContentView());

		searchResultView.setData(stationResults, resultItemListener);

		nearbyView.setData(nearbyStations, nearbyItemListener);

		queryButton.setOnClickListener(topBarClickListener);

		searchEdit.addTextWatcher(searchTextWatcher);

		// Runs once at setup so the visibility of the three views matches the initial search text.
		onSearchTextChanged();
	}

	private void initMap() {
		baiduMap = mapView.getMap();
		// Zoom 17 is set before any position is known; the camera only moves later in
		// onLocationReceived.
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17));
		MapManager.setHandler(new LocationHandler(this));

		View popup = LayoutInflater.from(this.getActivity()).inflate(
				R.layout.bus_station_popup, null);
		overlayManager = new BusStationMarkerManager(this.getActivity(),
				R.drawable.me_location, R.drawable.bus_station_icon,
				baiduMap, popup, this);
		baiduMap.setMyLocationEnabled(true);
		// Progress is shown while the first location is awaited.
		host.showProgress();
		MapManager.startLocation();
	}

	void onLocationReceived(BDLocation loc) {
		String city = loc.getCity();
		// outside the city, fall back to a fixed default position
		if (!"泸州市".equals(city)) {
			currentLocation = new LatLng(AppConfig.CITY_LATITUDE, AppConfig.CITY_LONGITUDE);
		} else {
			// Only a fix inside the city updates the my-location layer; the fallback position
			// moves the map but sets no location data.
			currentLocation = new LatLng(loc.getLatitude(), loc.getLongitude());

			MyLocationData locationData = new MyLocationData.Builder()
					.accuracy(loc.getRadius()).direction(100)
					.latitude(loc.getLatitude()).longitude(loc.getLongitude())
					.build();
			baiduMap.setMyLocationData(locationData);
		}

		baiduMap.animateMapStatus(MapStatusUpdateFactory
				.newLatLng(currentLocation));

		// Mode visibility is applied before the search so the layouts match the switch once a
		// position exists.
		updateModeVisibility();
		searchNearby(currentLocation, searchRadius);
	}

	private void searchStations() {
		// Each non-empty text change sends a new query with the current text, and
		// StationListHandler receives the result.
		ApiClient.queryBusStationList(new BusStationListParameters(
				searchEdit.getEditTextString()), new StationListHandler(this));
	}

	@Override
	public void onLatLngSelected(LatLng location) {
		// Each call replaces the pending point and restarts the 2000 ms timer. For selections at 0
		// s and 1.5 s, only the second runs, at 3.5 s.
		pendingLocation = location;
		handler.removeMessages(MSG_LOCATE);
		handler.sendEmptyMessageDelayed(MSG_LOCATE, 2000L);
	}

}
