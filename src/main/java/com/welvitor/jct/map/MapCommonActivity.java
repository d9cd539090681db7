/*
 * Lets the user pick a place on a Baidu map, by dragging the map or by keyword search, and then
 * either returns the address to the caller or saves it as a home or company location. initMap
 * starts location tracking and may center the map on a stored point. Each time the map stops
 * moving, the center is reverse geocoded, and onGetReverseGeoCodeResult shows the address and
 * keeps it as lastReverseResult, whose city scopes later POI searches. POI results swap the map
 * panel for a list through setSelectMode(false). The type extra decides what handleReverseResult
 * does: without it the address goes back in a result intent, with it the address is sent to the
 * server through saveAddress.
 */
package com.welvitor.jct.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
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
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.map.adapter.ParkListAdapter;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.MyLifeInfoRequestParameters;
import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;
import com.welvitor.jct.util.http.resultobj.PathObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**  
 * 地图公共界面类  
 */
public class MapCommonActivity extends BaseActivity implements
		BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener,
		OnGetPoiSearchResultListener {
	private String TAG = "MapCommonActivity";
	/** 地图组件 */
	private MapView mapView = null;
	Context context5 = null;

	/** 地点信息布局 */
	private RelativeLayout infoLayout = null;

	/** 清空搜索文本按钮 */
	Button clearButton = null;
	/** 进度条 */
	private ProgressBar loadingBar = null;
	/** 地点信息视图 */
	private View addressInfoView = null;
	/** 地点名称文本 */
	private TextView addressTextView = null;
	/** 地址选择布局 */
	private LinearLayout addressSelectLayout = null;
	/** 应用模块名称 */
	private String modeName = null;
	/** POI列表 */
	private ListView poiListView = null;
	/** 地图选点布局 */
	private LinearLayout selectPointLayout = null;
	/** POI信息列表适配器 */
	private ParkListAdapter poiAdapter = null;
	/** POI数据 */
	private List<Map<String, Object>> poiList = new ArrayList<Map<String, Object>>();

	/** 搜索文本编辑框 */
	EditText searchEdit;
	boolean firstLoad = true;

	/** 百度地图对象 */
	BaiduMap baiduMap = null;

	/**
	 * One coder serves both map-center lookups and location-fix lookups, so every result arrives
	 * in onGetReverseGeoCodeResult, whichever of the two asked for it.
	 */
	private GeoCoder geoCoder = null;
	/**
	 * A single option object is reused, and each request overwrites its location before sending
	 * it.
	 */
	private ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();

	private PoiSearch poiSearch = null;

	/**
	 * Set only in showAddressInfo after a successful reverse geocode. While it is still null,
	 * searchPoi falls back to a fixed city.
	 */
	ReverseGeoCodeResult lastReverseResult;

	private String pageTitle2;

	/** 区分首页公司、家： com、home */
	private String pageType;
	/** 定位时是否要移动 */
	private boolean moveOnLocate = false;

	/**
	 * The coordinates that saveAddress sends. They come either from the stored home or company
	 * point or from the latest reverse geocode result in handleReverseResult.
	 */
	private LatLng centerLatLng = null;

	/** 是否显示选择按钮 true：显示 false：不显示 */
	private String showSelectFlag = "true";

    /**
     * Registered with MapManager in initMap, before location tracking is started.
     */
    private Handler handler = new MapCommonHandler(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_geochoose_layout);

		// Reads the extras mode_name, title and type. Without extras all three stay null, and a
		// null type sends handleReverseResult down the return-to-caller path.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			modeName = bundle.getString("mode_name");
			Log.d(TAG, "modeName=" + modeName);
		}
		pageTitle2 = null;
		pageType = null;
		if (bundle != null) {
			pageTitle2 = bundle.getString("title");
			pageType = bundle.getString("type");
		}

		context5 = this;

		TextView appTitle = (TextView) findViewById(R.id.app_title_textview);
		appTitle.setText(R.string.map_geochoose_title);
		TextView appLeft = (TextView) findViewById(R.id.app_left_textview);
		appLeft.setOnClickListener(new MapCommonCloseListener(this));
		// 设置地图搜索组件
		findViewById(R.id.map_geochoose_search_btn).setOnClickListener(new MapCommonSearchClickListener(this));

		clearButton = (Button) findViewById(R.id.map_geochoose_clear_button);
		clearButton.setOnClickListener(new ClearSearchClickListener(this));

		searchEdit = (EditText) findViewById(R.id.map_geochoose_editText);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		poiListView = (ListView) findViewById(R.id.taxis_poi_info_list);
		poiAdapter = new ParkListAdapter(poiList, this);
		poiListView.setAdapter(poiAdapter);
		poiListView.setOnItemClickListener(new SearchResultItemClickListener(this));
		selectPointLayout = (LinearLayout) findViewById(R.id.map_select_point_linearlayout);

		// 已选择地址显示界面
		infoLayout = (RelativeLayout) findViewById(R.id.map_geochoose_info_layout);
		addressTextView = (TextView) infoLayout
				.findViewById(R.id.address_info_textview);
		addressSelectLayout = (LinearLayout) infoLayout
				.findViewById(R.id.address_info_select_layout);

		// The loading bar and the address view are built before initMap, because initMap starts
		// location and geocoding whose callbacks display these views.
		initLoadingBar();
		initAddressInfoView();
		initMap();
	}

	/**
	 * 设置地图组件
	 */
	private void initMap() {
		mapView = (MapView) findViewById(R.id.taxis_location_mapView);

		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);

		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		// 获取地图控制器
		baiduMap = mapView.getMap();
		// 设置地图缩放级别
		MapStatusUpdate mapUpdate = MapStatusUpdateFactory.zoomTo(16.0f);
		// Sets zoom level 16 before any location fix arrives, so the first move only changes the
		// center.
		baiduMap.setMapStatus(mapUpdate);

		// 将MapView与OnMapStatusChangeListener 绑定
		baiduMap.setOnMapStatusChangeListener(this);

		// The handler is set before location starts. moveOnLocate starts as true so that the first
		// fix centers the map, unless a stored point below turns it off.
		MapManager.setHandler(handler);
		MapManager.startLocation();
		moveOnLocate = true;

		LatLng centerPt = null;
		// Looks up a saved point for the given type. Its latitude and longitude are stored as
		// strings, so non-numeric values make parseDouble throw. When a point is found, the map
		// animates there and its address is looked up, and moveOnLocate is cleared so later
		// location fixes don't pull the map away.
		if (pageType != null && pageType.length() > 0) {
			HomeCompanyObj obj = DatabaseManager.getInstance().getHomeCompanyDao().queryHomeCompany(
					pageType);
			if (null != obj) {
				double locationX = Double.parseDouble(obj.getgeoLat());
				double locationY = Double.parseDouble(obj.getgeoLon());

				LatLng llA = new LatLng(locationX, locationY);
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(llA));
				geoCoder.reverseGeoCode(reverseGeoCodeOption.location(llA));
				moveOnLocate = false;
				centerPt = llA;
			}
		}

		// Stays null when there is no type or no saved record.
		centerLatLng = null;
		if (null != centerPt) {
			centerLatLng = centerPt;
		}
	}
	
	/**
	 * 地点搜索
	 */
	final void searchPoi() {
		// 只能搜索到所在城市的点, 所以默认使用reverseGeoCode结果中的市
		if (lastReverseResult != null) {	
			// POI search only covers a single city, so the city comes from the last reverse
			// geocode and the keyword from the edit box. Results arrive in onGetPoiResult.
			poiSearch
					.searchInCity(new PoiCitySearchOption()
							.city(lastReverseResult.getAddressDetail().city)
							.keyword(searchEdit.getText().toString()));
		} else {
			poiSearch.searchInCity(new PoiCitySearchOption()
					.city("泸州市").keyword(searchEdit.getText().toString()));
		}
	}

	/**
	 * 处理逆地理编码结果
	 * 
	 * @param result
	 */
	void handleReverseResult(ReverseGeoCodeResult result) {
		// An empty or missing type means the caller only wants an address: every component and
		// both coordinates go into the result intent, and the activity finishes with RESULT_OK.
		if (pageType == null || pageType.length() == 0) {
			Intent intent = new Intent();

			ReverseGeoCodeResult.AddressComponent comp = result.getAddressDetail();
			intent.putExtra("province", comp.province);
			intent.putExtra("city", comp.city);
			intent.putExtra("district", comp.district);
			intent.putExtra("street", comp.street);
			intent.putExtra("streetnumber", comp.streetNumber);
			intent.putExtra("latitude", String.valueOf(result.getLocation().latitude));
			intent.putExtra("longtitude", String.valueOf(result.getLocation().longitude));
			
			// The typed search text is attached as poiname only in callTaxi mode and only when the
			// box is not empty. Because onMapStatusChangeFinish clears the box, dragging the map
			// drops it.
			if (null != modeName && modeName.equals("callTaxi") && searchEdit.length() != 0) {
				intent.putExtra("poiname", searchEdit.getText().toString());
			}

			this.setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			// centerLatLng has to be set here because saveAddress reads it on its first line.
			centerLatLng = new LatLng(result.getLocation().latitude, result.getLocation().longitude);
			ReverseGeoCodeResult.AddressComponent comp = result.getAddressDetail();
			saveAddress(comp.province, comp.city, comp.district, comp.street, result.getAddress());
		}
	}
	
	protected void saveAddress(String province, String city, String district, String street, String addressDesc) {
		// Requires centerLatLng to be non-null. Latitude and longitude are sent as strings built
		// by concatenating them with an empty string.
		double latitude = centerLatLng.latitude;
		double longitude = centerLatLng.longitude;
		// Swaps the address panel for the spinner while the request runs.
		// HomeCompanyResponseHandler receives the server reply.
		showLoadingAddress();

		MyLifeInfoRequestParameters mlip = new MyLifeInfoRequestParameters(pageType, latitude + "", longitude + "", new PathObj(province, city, district, street, null), "add");
		mlip.setInterfaceAddress("api/collect/coltroad.json");
		ApiClient.saveMyLifeRoad(mlip, new HomeCompanyResponseHandler(this));
	}

	/**
	 * 定位到指定坐标
	 * 
	 * @param location
	 */
	void moveToLocation(BDLocation location) {
		final LatLng llA = new LatLng(location.getLatitude(),
				location.getLongitude());
		// mapView is nulled in onDestroy, so a location fix that arrives late is ignored.
		if (mapView != null) {
			if (moveOnLocate) {
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(llA));
			}
			showProgress();

			// The fix is reverse geocoded even when moveOnLocate is false, so the address panel
			// still refreshes.
			geoCoder.reverseGeoCode(reverseGeoCodeOption.location(llA));
		}
	}

	/**
	 * 设置选点模式
	 * 
	 * @param selectMode
	 */
	void setSelectMode(boolean selectMode) {
		// true shows the center-point marker and the address panel and hides the POI list. false
		// does the reverse.
		if (selectMode) {
			selectPointLayout.setVisibility(View.VISIBLE);
			infoLayout.setVisibility(View.VISIBLE);
			poiListView.setVisibility(View.INVISIBLE);
			firstLoad = true;
		} else {
			selectPointLayout.setVisibility(View.INVISIBLE);
			infoLayout.setVisibility(View.INVISIBLE);
			poiListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示POI信息
	 */
	private void showPoiResults(List<PoiInfo> poiInfoList) {
		setSelectMode(false);
		// Earlier results are dropped. Each PoiInfo becomes a map with the keys name, city,
		// address and pt, and this same list was handed to the adapter in onCreate.
		poiList.clear();
		for (int i = 0; i < poiInfoList.size(); i++) {
			PoiInfo poi = poiInfoList.get(i);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", poi.name);
			map.put("city", poi.city);
			map.put("address", poi.address);
			map.put("pt", poi.location);
			poiList.add(map);
		}
		poiAdapter.setItems(poiList);
	}

	/**
	 * 创建加载进度条
	 */
	private void initLoadingBar() {
		// Created in code and centered in its parent. It only becomes visible once
		// showLoadingAddress adds it to addressSelectLayout.
		loadingBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleSmall);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		loadingBar.setLayoutParams(params);
	}

	/**
	 * 显示加载进度条
	 * 
	 */
	private void showLoadingAddress() {
		if (addressSelectLayout != null) {
			addressTextView.setText(getString(R.string.getting_address));
			// The loading bar and addressInfoView are single reused views, and a view that still
			// has a parent cannot be added again, so the layout is emptied before each swap.
			addressSelectLayout.removeAllViews();
			addressSelectLayout.addView(loadingBar);
		}
	}

	/**
	 * 初始化地址显示界面
	 */
	private void initAddressInfoView() {
		// Inflated once and reused for every address shown. Its select button is wired to
		// LocateClickListener.
		addressInfoView = getLayoutInflater().inflate(R.layout.address_info_view, null);
		Button button = (Button) addressInfoView.findViewById(R.id.address_info_select_button);
		button.setOnClickListener(new LocateClickListener(this));
	}

	/**
	 * 显示地址信息
	 * 
	 * @param result
	 */
	private void showAddressInfo(ReverseGeoCodeResult result) {
		Log.d("MapManager", "showAddressInfoView");
		// Skips the update once the map view has been destroyed or the layout is missing.
		if (addressSelectLayout != null && mapView != null) {

			addressSelectLayout.removeAllViews();
			if (addressTextView != null) {
				lastReverseResult = result;
				// The address text is district, street and number joined with no separator, so
				// district "D", street "S" and number "12" show as "DS12".
				addressTextView.setText(result.getAddressDetail().district
						+ result.getAddressDetail().street
						+ result.getAddressDetail().streetNumber);
			}
			addressSelectLayout.addView(addressInfoView);
		}
	}

	@Override
	protected void onDestroy() {
		// The search objects and the map view are released. mapView is then set to null so that
		// the null checks in moveToLocation and showAddressInfo skip any work.
		poiSearch.destroy();
		geoCoder.destroy();
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Location updates stop while the activity is paused. onResume only resumes the map view.
		MapManager.stopLocation();
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "onResume");
		mapView.onResume();
		super.onResume();
	}

	/**
	 * These BaseActivity hooks are left empty, and all setup happens in onCreate and initMap.
	 */
	@Override
	public void initData() {

	}

	public void initViews() {

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void loadData() {

	}

	public void refreshData() {

	}

	@Override
	public void onMapStatusChange(MapStatus status) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// Each time the map settles, its new center is reverse geocoded and the search box is
		// cleared.
		showProgress();
		geoCoder.reverseGeoCode(reverseGeoCodeOption
				.location(status.target));
		searchEdit.setText(null);
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null result or one with an error only shows a toast, and lastReverseResult keeps its
		// previous value.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			showAddressInfo(result);
		} else {
			Toast.makeText(this, R.string.travel_prompt16, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, R.string.travel_prompt16, Toast.LENGTH_LONG).show();
			return;
		}
		// An empty result list leaves the current panel and list unchanged.
		if (!result.getAllPoi().isEmpty()) {
			showPoiResults(result.getAllPoi());
		}
		
	}

	@Override
    public void initView(View view) {
	
	}

}
