/*
 * Shows shared-bicycle stations on a Baidu map and lets the user search for places, plan walking
 * routes and bookmark stations. Stations near the device fix, near a long-pressed point or a
 * single station passed from the detail screen are fetched through ApiClient.
 * BicycleResultCallback then asks for pile data, and results that reach showBicycles are drawn as
 * markers and fill the popup list. A keyword search in the fixed city swaps the map for a POI
 * list, and picking an entry moves the map there. The helper listener and callback classes in this
 * package read and write the flags here, such as searching, refreshPending, fromDetail and
 * mapVisible.
 */
package com.welvitor.jct.bicycle;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.bicycle.adapter.BicycleListAdapter;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.map.BicycleMarkerManager;
import com.welvitor.jct.map.MapActionCallback;
import com.welvitor.jct.map.MapManager;
import com.welvitor.jct.map.adapter.ParkListAdapter;
import com.welvitor.jct.util.BicycleResponseParser;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PointCollectionRequestParameters;
import com.welvitor.jct.util.http.resultobj.BicycleObj;
import com.welvitor.jct.util.http.resultobj.BicycleResultInfo;
import com.welvitor.jct.util.http.resultobj.ParkObj;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.EditTextBlueWithDel;
import com.welvitor.jct.util.view.OnTextChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 共享单车
 */
public class BicycleActivity extends BaseActivity implements 
    OnGetPoiSearchResultListener, OnGetRoutePlanResultListener, MapActionCallback, OnTextChangedListener {
    
	private String TAG = "BicycleActivity";
	
	/**
	 * Message code for the delayed nearby search. BicycleActivityHandler matches it as the literal
	 * 999, so the two must change together.
	 */
	private static final int LOCATE_WHAT = 999;
	/**
	 * Passed as the geosearch radius, so each search URL carries "&radius=1000".
	 */
	private static final int NEARBY_RADIUS = 1000;

	private MapView mapView = null;
	
	LatLng currentLocation = null;

	TextView titleView;

	/**
	 * Created lazily by the first showParkPopup call. It stays null until a search result has been
	 * shown, which RightButtonClickListener checks.
	 */
	PopupWindow parkPopup = null;
	ListView parkListView;
	/**
	 * False until showParkPopup has run once, so the popup does not open for the first result set.
	 */
	private boolean popupShown = false;
    /**
     * True while a geosearch request is in flight. fetchNearbyBicycles drops new requests until
     * BicycleResultCallback clears it.
     */
    boolean searching = false;
    /**
     * Set by BicycleActivityHandler after a long-press search, so the showParkPopup call for those
     * results skips opening the popup once.
     */
    boolean refreshPending = false;
	/**
	 * Last parsed search result, replaced by BicycleResultCallback on each successful response.
	 */
	BicycleResultInfo resultInfo;
	BaiduMap baiduMap = null;
	BicycleMarkerManager overlayManager = null;
	
	private RoutePlanSearch routeSearch = null;
	private WalkingRouteOverlay walkingRouteOverlay = null;
	/**
	 * Point chosen by long press or POI pick. When set, it is the walking-route origin and gets a
	 * location marker in showBicycles.
	 */
	LatLng selectedLocation;
	
	/**
	 * Stations currently drawn on the map, rebuilt by showBicycles and sorted for the popup list.
	 */
	private ArrayList<BicycleObj> bicycles = new ArrayList<>();
	
	Context context2;
	
	EditTextBlueWithDel searchEditText;
	boolean fromDetail = false; // 是否从站点详情界面跳转而来
	
	private PoiSearch poiSearch = null;
	private ListView poiListView;
	/**
	 * Gates POI searching in onTextChanged. PoiItemClickListener clears it around its own setText.
	 */
	boolean mapVisible = true;
	private ParkListAdapter poiAdapter = null;
	/**
	 * Rows for poiAdapter keyed by name, city, address and pt. PoiItemClickListener reads name and
	 * pt back.
	 */
	private List<Map<String, Object>> poiData = new ArrayList<>();
	
	/**
	 * Posts the delayed LOCATE_WHAT search that onPointLongPress schedules.
	 */
	private Handler handler = new BicycleActivityHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for the helper classes, which show toasts and dialogs through it.
		context2 = this;
		setContentView(R.layout.activity_bicycle);
		
		// 用户token为空,重新进行登录获取
		if(AppConfig.getSessionToken() == null){
			BicycleResponseParser.login();
		}
		
		// Any extras at all mark a launch from the station detail screen. initMap reads
		// fromDetail, so it must be set before initMap runs.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			fromDetail = true;
		} else {
			fromDetail = false;
		}
		
		initProgressView();
		initMap();
		initViews();
		
		if(fromDetail){
			// Builds a one-station result from the extras. The location is stored as {lng, lat},
			// so the LatLng takes index 1, then index 0. The extras must hold lng and lat as
			// numeric strings, or Double.valueOf throws.
			resultInfo = new BicycleResultInfo();
			resultInfo.settotal(1);
			BicycleObj bike = new BicycleObj(bundle.getString("title"), null, null, bundle.getString("stopsId"), 
					bundle.getString("address"), new double[]{Double.valueOf(bundle.getString("lng")),
					Double.valueOf(bundle.getString("lat"))});
			bike.settel(bundle.getString("tel"));
			// The pile count starts at -1 before the pile query, as in BicycleResultCallback.
			bike.settotalPiles(-1);
			ArrayList<BicycleObj> subContents = new ArrayList<>();
			subContents.add(bike);
			resultInfo.setcontents(subContents);
			LatLng bicyclePt = new LatLng(bike.getlocation()[1], bike.getlocation()[0]);
			bike.setpt(bicyclePt);
			// Centres on the station without animation. applyLocation later skips panning while
			// fromDetail holds.
			MapStatusUpdate update2 = MapStatusUpdateFactory.newLatLng(bicyclePt);
			baiduMap.setMapStatus(update2);
			showProgress();
			// Pile data for this one station is requested by its site code, the same call
			// BicycleResultCallback makes for search results.
			ApiClient.queryBicyclePilePosition("api/bicycle/getBicycleTime.json", bike.getbike_site_code(), new PilePositionCallback(this));
		}
	}

	/**
	 * Wires route and POI searches to this activity, zooms to 16, sends location results to
	 * LocationHandler and builds the marker manager with the bicycle icons and popup view.
	 */
	private void initMap(){
		View popupView = LayoutInflater.from(this).inflate(R.layout.activity_bicycle_popup, null);
		
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
		
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		
		mapView = (MapView) findViewById(R.id.bicycle_bmapsView);
		baiduMap = mapView.getMap();
    	MapStatusUpdate update2 = MapStatusUpdateFactory.zoomTo(16.0f);
		baiduMap.setMapStatus(update2);
		MapManager.setHandler(new LocationHandler(this));
		baiduMap.setMyLocationEnabled(true);
		
		// Without a detail station, the map starts over the configured city centre until a fix
		// arrives.
		if(!fromDetail){
			// 初始位置
			LatLng point = new LatLng(AppConfig.CITY_LATITUDE, AppConfig.CITY_LONGITUDE);
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(point);
			baiduMap.animateMapStatus(update);
		}

		overlayManager = new BicycleMarkerManager(this, R.drawable.icon_bus_014,
				R.drawable.bicycle_red, R.drawable.bicycle_green,
				R.drawable.bicycle_red_1, R.drawable.bicycle_green_1,
				baiduMap, popupView, this);
	}
	
	public void initViews() {
		titleView = (TextView) findViewById(R.id.app_title_textview);
		titleView.setText(getString(R.string.function_bicycle));
		
		TextView backButton = (TextView) findViewById(R.id.app_left_textview);
		backButton.setOnClickListener(new BackClickListener(this));
		
		TextView rightButton = (TextView) findViewById(R.id.app_right_textview);
		rightButton.setText(getString(R.string.list));
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new RightButtonClickListener(this));
		
		Button locateBtn = (Button) findViewById(R.id.bicycle_location);
		locateBtn.setOnClickListener(new LocateClickListener(this));
		
		poiListView = (ListView) findViewById(R.id.bicycle_poi_info_list);
		poiAdapter = new ParkListAdapter(poiData, this);
		poiListView.setAdapter(poiAdapter);
		// Tapping a POI row moves the map to that place and marks it as the selected location.
		poiListView.setOnItemClickListener(new PoiItemClickListener(this));
		
		searchEditText = (EditTextBlueWithDel)findViewById(R.id.bicycle_geochoose_editText);
		searchEditText.setOnTextChangedListener(this);
	}
	
	/**
	 * Shows exactly one of the map and the POI list. Only the true branch writes mapVisible.
	 */
	void setMapVisible(boolean mapVisible) {
		if (mapVisible) {
			mapView.setVisibility(View.VISIBLE);
			poiListView.setVisibility(View.GONE);
			this.mapVisible = true;
		}
		else {
			poiListView.setVisibility(View.VISIBLE);
			mapView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Searches the fixed city for the current text. Results arrive in onGetPoiResult.
	 */
	private void searchPoiInCity() {
		poiSearch.searchInCity(new PoiCitySearchOption()
			.city("泸州市").keyword(searchEditText.getEditTextString()));
	}
	
	@Override
	protected void onDestroy() {
		ApiClient.enableCache(context2);
		
		// Releases searches, markers and icons before clearing the map and destroying the view,
		// and mapView is nulled afterwards.
		baiduMap.setMyLocationEnabled(false);
		poiSearch.destroy();
		routeSearch.destroy();
		overlayManager.clearMarkers();
		overlayManager.recycleIcons();
		overlayManager = null;
		baiduMap.clear();
		mapView.onDestroy();
		mapView = null;
		
		hideProgress();
		
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// Stops location updates and cancels a pending long-press search, so neither fires while
		// paused.
		MapManager.stopLocation();
		handler.removeMessages(LOCATE_WHAT);
		
		mapView.onPause();
		
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		mapView.onResume();
		// Locates again only when no fix has been applied yet. After that, a new fix needs the
		// locate button.
		if(currentLocation == null){
			MapManager.startLocation();
		}
		super.onResume();
	}

	@Override
	public void initView(View rootView) {
	}
	
	public void onMapPointPicked(String address, LatLng point) {
		searchNearby(point);
	}
	
	@Override
	public void onPlaceDetailClick(LatLng point, String title, String address, String cityCode) {
	}
	
	@Override
	public void onPlaceDetailShown(LatLng point, String title, String address, String cityCode) {
	}

	@Override
	public void onPointSelected(LatLng point) {
	}

	@Override
	public void onParkSelected(ParkObj park) {
	}
	
	/**
	 * 定位成功设置当前位置
	 */
	void applyLocation(BDLocation bdLocation) {
		// Outside the fixed city, the fix is replaced by the configured city centre, and the
		// my-location dot and camera stay unchanged. Inside it, the dot gets the fix with its
		// accuracy radius and a fixed direction of 100, and the map pans there unless a detail
		// station is shown.
		String city = bdLocation.getCity();
		if(!"泸州市".equals(city)){
			// 初始位置
			currentLocation = new LatLng(AppConfig.CITY_LATITUDE, AppConfig.CITY_LONGITUDE);
		}else {
			currentLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
			MyLocationData locationData = new MyLocationData.Builder()
				.accuracy(bdLocation.getRadius())
				.direction(100).latitude(bdLocation.getLatitude())
				.longitude(bdLocation.getLongitude()).build();
			baiduMap.setMyLocationData(locationData);
			if(!fromDetail){
				MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(currentLocation);
				baiduMap.animateMapStatus(update);
			}
		}
	}
	
	/**
	 * 显示站点弹出框
	 */
	private void showParkPopup(View parent) {
		// Inflates the list and popup only once. parkListView must exist before showBicycles sets
		// its adapter.
		if (parkPopup == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.park_list, null);
			parkListView = (ListView) layout.findViewById(R.id.parkListView2);
			parkListView.setOnItemClickListener(new ParkItemClickListener(this));
			parkPopup = DialogUtil.createPopupWindow(this, layout);
		}
		// Opens the popup only from the second call on, and not right after a long-press search.
		// The first call just sets popupShown, and a refreshPending call just resets that flag.
		// For example: first fix result, no popup; a later fix result, popup; a long-press result,
		// no popup.
		if (popupShown && !refreshPending) {
			parkPopup.showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);
		} else {
			popupShown = true;
			refreshPending = false;
		}
	}
	
	private void planWalkingRoute(LatLng point) {
		// Removes the previous route first. The origin is selectedLocation when set, otherwise the
		// device location, and the route is drawn in onGetWalkingRouteResult.
		if (walkingRouteOverlay != null) walkingRouteOverlay.removeFromMap();
		
		if(selectedLocation != null){
			routeSearch.walkingSearch(new WalkingRoutePlanOption()
				.from(PlanNode.withLocation(selectedLocation))
				.to(PlanNode.withLocation(point)));
		}else {
			routeSearch.walkingSearch(new WalkingRoutePlanOption()
				.from(PlanNode.withLocation(currentLocation))
				.to(PlanNode.withLocation(point)));
		}
	}
	
	/**
	 * Fixed-radius entry used by location fixes, map picks and the delayed long-press search.
	 */
	final void searchNearby(LatLng pt) {
		fetchNearbyBicycles(pt, NEARBY_RADIUS);
	}
	
	private void fetchNearbyBicycles(LatLng point, int radius) {
		// Builds the geosearch URL with the location in lng,lat order. For example, point (28.87,
		// 105.44) gives "&location=105.44,28.87&radius=1000&q=&page_size=50".
		String latitude = point.latitude + "";
		String longitude = point.longitude + "";
		StringBuffer searchBicycleParkAddress = new StringBuffer(AppConfig.BAIDU_GEOSEARCH_URL);
		searchBicycleParkAddress.append("ak=" + AppConfig.getUserName());
		searchBicycleParkAddress.append("&geotable_id=" + AppConfig.getUserPhone());
		searchBicycleParkAddress.append("&location=").append(longitude).append(",").append(latitude);
		searchBicycleParkAddress.append("&radius=").append(radius);
		searchBicycleParkAddress.append("&q=&page_size=50");
		// A call made while a search is running is dropped, not queued. searching is cleared in
		// both BicycleResultCallback outcomes.
		if(!searching){
			searching = true;
			showProgress();
			ApiClient.fetch(searchBicycleParkAddress.toString(), null, new BicycleResultCallback(this));
		}
	}
	
	
	/**
	 * Show bicycle markers on baidumap
	 */
	void showBicycles(BicycleResultInfo result) {
		overlayManager.clearMarkers();
		// Runs before the list is filled, because on first use it creates parkListView, which the
		// adapter line below needs.
		showParkPopup(titleView);
		bicycles.clear();
		
		if (selectedLocation != null)
			overlayManager.showLocationMarker(selectedLocation);
		
		// Each station's {lng, lat} array becomes its pt, which ParkItemClickListener later uses
		// to show that station.
		for (BicycleObj b : result.getcontents()) {
			double[] location = b.getlocation();
			b.setpt(new LatLng(location[1], location[0]));
			overlayManager.addBicycleMarker(b);
			bicycles.add(b);
		}
		
		// With no stations, the popup is closed again and a prompt is shown. The empty adapter
		// then makes the list button show an alert.
		if(bicycles.size() == 0 && parkPopup != null){
			parkPopup.dismiss();
			Toast.makeText(BicycleActivity.this, R.string.bicycle_prompt1, Toast.LENGTH_LONG).show();
		}
		
		// A single station skips sorting. Otherwise the first station under BicycleComparator gets
		// the extra period marker.
		if (bicycles.size() > 1) {
			Collections.sort(bicycles, new BicycleComparator(this));
			BicycleObj nearest = bicycles.get(0);
			overlayManager.addPeriodMarker(nearest);
		}
		
		// A fresh adapter each time keeps the popup list in step with the stations now on the map.
		BicycleListAdapter adapter = new BicycleListAdapter(context2, bicycles);
		parkListView.setAdapter(adapter);
		hideProgress();
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// On a null or failed result, shows a prompt and hides progress. Otherwise only the first
		// route line is drawn, and the overlay is kept so planWalkingRoute can remove it.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(BicycleActivity.this, R.string.travel_prompt16, Toast.LENGTH_SHORT).show();
			hideProgress();
			return;
		}
		walkingRouteOverlay = new WalkingRouteOverlay(baiduMap);
		walkingRouteOverlay.setData(result.getRouteLines().get(0));
		walkingRouteOverlay.addToMap();
	}

	// 选定位置两秒后搜索附近站点
	@Override
	public void onPointLongPress(LatLng point) {
		// Each press cancels the pending search and restarts the two-second delay, so rapid
		// presses yield one search at the last point.
		selectedLocation = point;
		handler.removeMessages(BicycleActivity.LOCATE_WHAT);
		handler.sendEmptyMessageDelayed(BicycleActivity.LOCATE_WHAT, 2000);
	}
	
	// 显示到该点的步行路线
	@Override
	public void onPointMarked(LatLng point) {
		planWalkingRoute(point);
	}
	
	@Override
	public void requestDetail(LatLng point) {
	}
	
	@Override
	public void onDetailClick(LatLng point, String address) {
	}

	public void onPopupDismissed() {
	}

	public void onListRefresh() {
	}

	public void onSearchFocus() {
	}

	public void onSearchClear() {
	}

	public void onSearchSubmit() {
	}

	@Override
	public void onTextChanged(EditTextBlueWithDel searchEdit, int start, int count) {
		// Every non-empty change searches while the map is showing. Clearing the text brings the
		// map back.
		if (searchEdit.getLength() != 0) {
			if (mapVisible) {
				searchPoiInCity();
			}
		}
		else {
			setMapVisible(true);
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(BicycleActivity.this, R.string.travel_prompt16, Toast.LENGTH_LONG).show();
			return;
		}
		// An empty POI list leaves the current view unchanged.
		if (!result.getAllPoi().isEmpty()) {
			showPoiResults(result.getAllPoi());
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
	}

	@Override
	public void onBicycleSelected(BicycleObj bicycle) {
		// Toggles the bookmark. A bookmarked station is deleted by site code. Any other station is
		// submitted with title, lat, lng, the fixed code 103, phone and address. The callbacks
		// flip isExist on success.
		if (bicycle.getisExist()) {
			showProgress();
			ApiClient.queryServPosByIdAndCode("api/collect/deleteServPos.json", null,
					bicycle.getbike_site_code(), new DeleteCollectCallback(this, bicycle));
		} else {
			showProgress();
			PointCollectionRequestParameters parameters = new PointCollectionRequestParameters(
					bicycle.gettitle(), bicycle.getlocation()[1]+"", bicycle.getlocation()[0]+"",
					"103", bicycle.gettel(), bicycle.getaddress());
			parameters.setservPosCode(bicycle.getbike_site_code());
			ApiClient.submitPointCollection(parameters, new CollectCallback(this, bicycle));
		}
	}
	
	private void showPoiResults(List<PoiInfo> poiList) {
		// Switches to the list, then rebuilds poiData so it holds only the latest results.
		setMapVisible(false);
		final int N = poiList.size();
		poiData.clear();
		for (int i = 0; i < N; i++) {
			PoiInfo poi = poiList.get(i);
			Map<String, Object> item = new HashMap<>();
			item.put("name", poi.name);
			item.put("city", poi.city);
			item.put("address", poi.address);
			item.put("pt", poi.location);
			poiData.add(item);
		}
		poiAdapter.setItems(poiData);
	}
}
