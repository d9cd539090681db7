/*
 * Screen for finding free taxis near a point on a Baidu map. onCreate wires the listeners and
 * starts device location, and the fix returns through TakeTaxiHandler to handleLocation, which may
 * call requestTaxis. requestTaxis stores the point and sends it with searchRadius to the taxi API,
 * and TaxiRequestHandler then draws the taxis through taxiOverlay via showTaxis. A popup click
 * repeats the request at that point, requestDetail reverse-geocodes a point before driver info is
 * shown, and a detail click opens the dialer. The listener classes read and write latitude,
 * longitude, searchRadius and autoLocate directly.
 */
package com.welvitor.jct.takeTaxi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.map.MapActionCallback;
import com.welvitor.jct.map.MapManager;
import com.welvitor.jct.map.MapPointCallback;
import com.welvitor.jct.map.PlaceInfo;
import com.welvitor.jct.map.adapter.MarkerManager;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.resultobj.BicycleObj;
import com.welvitor.jct.util.http.resultobj.ParkObj;
import com.welvitor.jct.util.http.resultobj.TakeTaxiObj;
import com.welvitor.jct.util.http.resultobj.TakeTaxiResultInfo;
import com.welvitor.jct.config.AppConfig;

public class TakeTaxiLocation extends BaseActivity implements OnGetGeoCoderResultListener, MapActionCallback, MapPointCallback {
	private String TAG = "TakeTaxiLocation";
	private MapView mapView = null;
	Context context7 = null;// 上下文
	private BaiduMap baiduMap = null;
	private GeoCoder geoCoder = null;// 反向地理编码
	/**
	 * One option object is reused for every reverse geocode, and only its location is reset on
	 * each call.
	 */
	private ReverseGeoCodeOption reverseGeoOption = new ReverseGeoCodeOption();
	/**
	 * Holds the point of the last requestDetail call until its reverse geocode result arrives.
	 */
	private LatLng selectedLatLng;
	private FrameLayout contentLayout;
	View locationView;// 定位View
	RadioGroup radiusGroup;// 半径radio按钮组
	/**
	 * Measured in kilometres and sent as-is to the taxi query, for example 0.5 for the 500米
	 * option.
	 */
	double searchRadius = 0.5;// 默认搜索半径
	boolean autoLocate = true;// 标记定位后是否请求出租车
	/**
	 * The last requested point, kept as strings in map coordinates. It is null until the first
	 * request, and the handlers parse it back.
	 */
	String latitude;
	String longitude;
	MarkerManager taxiOverlay;
	/**
	 * The last successful taxi reply. Driver info is shown only once this has been set.
	 */
	TakeTaxiResultInfo taxiResultInfo;
	private View mapPopupView;// 地图点击弹出View
	private View sitePopupView;// 地图选点View
	private Handler handler = new TakeTaxiHandler(TakeTaxiLocation.this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_fragment_taketaxi_layout);
		this.context7 = this;
		TextView titleView = (TextView) this.findViewById(R.id.app_title_textview);
		titleView.setText(R.string.function_take_taxi);
		TextView leftView = (TextView) this.findViewById(R.id.app_left_textview);
		leftView.setOnClickListener(new BackClickListener(this));
		this.contentLayout = (FrameLayout) this.findViewById(R.id.sign_in_fragment);

		// 初始化定位
		this.locationView = LayoutInflater.from(this).inflate(R.layout.taketaxis_location, null);
		// The location view must be attached before initMapView looks up the map view inside it.
		this.contentLayout.addView(this.locationView);
		this.radiusGroup = (RadioGroup) this.locationView.findViewById(R.id.taxis_radius);
		this.locationView.findViewById(R.id.taxis_location_btn).setOnClickListener(new AutoLocateClickListener(this));
		this.locationView.findViewById(R.id.taxis_radius_btn).setOnClickListener(new RadiusButtonClickListener(this));
		this.radiusGroup.setOnCheckedChangeListener(new RadiusCheckListener(this));
		this.mapPopupView = LayoutInflater.from(this.context7).inflate(R.layout.taketaxi_map_popup, null);
		this.sitePopupView = LayoutInflater.from(this.context7).inflate(R.layout.taxi_map_popup_select_site, null);
		// The map is initialised before initSitePopup because the MarkerManager created there
		// takes baiduMap.
		this.initMapView(this.locationView);
		this.initSitePopup();
		this.initProgressView();

	}

	/**
	 * 初始化地图
	 */
	private void initMapView(final View view) {
		this.mapView = (MapView) view.findViewById(R.id.taxis_location_mapView);
		this.geoCoder = GeoCoder.newInstance();
		this.geoCoder.setOnGetGeoCodeResultListener(this);
		this.baiduMap = this.mapView.getMap();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
		this.baiduMap.setMapStatus(msu);

		// The handler is registered before location starts, so the first fix reaches this screen.
		MapManager.setHandler(this.handler);
		this.baiduMap.setMyLocationEnabled(true);// 设置定位图层可用
		MapManager.startLocation();

		// The map is centred on the configured city centre until a fix arrives.
		this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(AppConfig.CITY_LATITUDE, AppConfig.CITY_LONGITUDE)));
	}

	@Override
	public void initView(final View view) {

	}

	@Override
	public void onGetGeoCodeResult(final GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
		// A null result or any error code shows a toast instead of details.
		if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
			Toast.makeText(this, R.string.travel_prompt16, 1).show();
		} else {
			// 显示详细信息
			showReverseGeoResult(result);
		}
	}

	private void showReverseGeoResult(final ReverseGeoCodeResult result) {
		// Driver info is placed at selectedLatLng only after a taxi reply has been stored. Before
		// that, nothing is shown.
		if (this.taxiResultInfo == null) {
		} else {
			this.taxiOverlay.showDriverInfoAt(this.selectedLatLng);
		}

	}

	/**
	 * 处理定位结果
	 */
	void handleLocation(final BDLocation location) {
		MyLocationData locData = null;
		LatLng point = new LatLng(location.getLatitude(), location.getLongitude());

		// Only a fix inside 泸州市 is drawn as the my-location dot and centred on. For any other
		// city, the taxi request uses the configured city centre and the map is not moved.
		if ("泸州市".equals(location.getCity())) {
			locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100)
					.latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			this.baiduMap.setMyLocationData(locData);
			this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
		} else {// 不是泸州市跳转到泸州市中心位置
			point = new LatLng(AppConfig.CITY_LATITUDE, AppConfig.CITY_LONGITUDE);
		}
		// autoLocate starts true, and AutoLocateClickListener clears it for manual relocations.
		if (this.autoLocate) {
			this.requestTaxis(String.valueOf(point.latitude), String.valueOf(point.longitude));// 请求出租车
		}
	}

	/**
	 * 地图点击弹出窗口初始化
	 */
	private void initSitePopup() {
		TextView nameText = (TextView) this.sitePopupView.findViewById(R.id.taxi_popup_select_site_textview);
		nameText.setText(this.getString(R.string.convenience_str7));
		// 初始化地图标记图层
		this.taxiOverlay = new MarkerManager(R.drawable.taketaxi_center, R.drawable.taketaxi_green, this.baiduMap, this.mapPopupView, this, this);
	}

	@Override
	public void onPointSelected(final LatLng point) {
	}

	@Override
	public void onPopupClick(final LatLng point) {
		this.baiduMap.hideInfoWindow();
		// The map is zoomed to 15 and the popup closed before taxis are requested around the
		// tapped point.
		this.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.0f));
		this.requestTaxis(String.valueOf(point.latitude), String.valueOf(point.longitude));// 请求出租车
	}

	/**
	 * 显示附近的出租车
	 */
	void showTaxis(final TakeTaxiResultInfo result) {
		// Each free taxi's coordinates are parsed and converted from GPS to Baidu coordinates
		// before its car marker is added. A non-numeric coordinate throws NumberFormatException.
		for (TakeTaxiObj item : result.gettaxiFreeList()) {
			PlaceInfo place = new PlaceInfo();
			LatLng baidu = new LatLng(Double.parseDouble(item.getgeoLat()), Double.parseDouble(item.getgenLon()));
			CoordinateConverter converter = new CoordinateConverter();
			converter.from(CoordinateConverter.CoordType.GPS);
			converter.coord(baidu);
			place.setPoint(converter.convert());
			// PlaceInfo fields are filled with taxi data: name holds the driver name, address
			// holds the driver phone and phone holds the car number.
			place.setName(item.getdrvName());
			place.setAddress(item.getdrvTel());
			place.setPhone(item.getcarNum());
			this.taxiOverlay.addCarMarker(place);
		}
		// This hides the progress view that requestTaxis showed.
		this.hideProgress();
	}

	/**
	 * 异步请求出租车
	 */
	void requestTaxis(final String latitude, final String longitude) {
		// The raw strings are stored before sending, so the reply handler and RadiusCheckListener
		// can reuse this point.
		this.latitude = latitude;
		this.longitude = longitude;
		double gLatitude = 0, gLongitude = 0;
		LatLng tempLatLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
		CoordinateConverter converter = new CoordinateConverter();
		LatLng result = converter.coord(tempLatLng).from(CoordinateConverter.CoordType.COMMON).convert();
		// The forward conversion's offset is treated as locally constant, so 2·p − convert(p)
		// undoes it and yields an approximate COMMON-system point. For example, if the conversion
		// adds 0.003 to latitude 28.870, the result is 28.873 and gLatitude is 28.867.
		gLatitude = Double.valueOf(latitude) * 2 - result.latitude;
		gLongitude = Double.valueOf(longitude) * 2 - result.longitude;
		this.showProgress();
		ApiClient.queryNearbyByDistance("api/taxiFree/getFreeTaxi.json", gLatitude, gLongitude, this.searchRadius, new TaxiRequestHandler(this));// 异步请求
	}

	@Override
	protected void onDestroy() {
		ApiClient.enableCache(this);
		// 释放检索实例
		this.geoCoder.destroy();
		this.taxiOverlay.clearMarkers();
		this.taxiOverlay.recycleIcons();
		this.mapView.onDestroy();
		this.mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Location stops when the screen pauses, and onResume does not start it again.
		MapManager.stopLocation();
		this.mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		this.mapView.onResume();
		super.onResume();
	}

	@Override
	public void onPointChosen(final LatLng point) {
	}

	public void onMapCleared() {
	}

	public void onMapRefresh() {
	}

	@Override
	public void requestDetail(final LatLng point) {
		// The point is saved before the asynchronous reverse geocode, so the result callback knows
		// where to show driver info.
		this.selectedLatLng = point;
		this.geoCoder.reverseGeoCode(this.reverseGeoOption.location(point));
	}

	@Override
	public void onDetailClick(final LatLng point, final String phone) {
		// 弹出系统拨号界面
		Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(callIntent);
	}

	public void onPopupClosed() {
	}

	@Override
	public void onPlaceDetailShown(final LatLng point, final String name, final String address, final String phone) {
	}

	public void onSearchCancelled() {
	}

	@Override
	public void onPlaceDetailClick(final LatLng point, final String name, final String address, final String phone) {
	}

	@Override
	public void onPointMarked(final LatLng point) {
	}

	public void onLocationCancelled() {
	}

	/**
	 * These map callbacks take no action on this screen.
	 */
	@Override
	public void onBicycleSelected(final BicycleObj object) {
	}

	@Override
	public void onParkSelected(final ParkObj object) {
	}

	@Override
	public void onPointLongPress(final LatLng point) {
	}
}
