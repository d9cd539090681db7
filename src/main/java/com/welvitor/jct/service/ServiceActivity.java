/*
 * A map screen that finds service points near the user or near a chosen point, and shows them as
 * markers and in a popup list. onCreate reads the intent extras and then builds the widgets, the
 * map, the markers and the category grid in that order. When a TYPE extra is present, it shows
 * only the single point passed in. Location fixes reach handleLocation through ServiceHandler and
 * set currentLatLng. Category taps, the search button and chosen map points all call searchNearby
 * around that position. Map callbacks then plan walking routes, show a detail popup or submit the
 * point for collection.
 */
package com.welvitor.jct.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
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
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.map.MapActionCallback;
import com.welvitor.jct.map.MapManager;
import com.welvitor.jct.map.MapPointCallback;
import com.welvitor.jct.map.ServiceMarkerManager;
import com.welvitor.jct.service.adapter.AppListAdapter;
import com.welvitor.jct.service.adapter.ConvenienceAdapter;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PointCollectionRequestParameters;
import com.welvitor.jct.util.http.resultobj.BicycleObj;
import com.welvitor.jct.util.http.resultobj.ParkObj;
import com.welvitor.jct.util.http.resultobj.ServiceObj;
import com.welvitor.jct.util.http.resultobj.ServiceResultInfo;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.DropDownPopup;
import com.welvitor.jct.util.view.MyAutoCompleteTextView;
import com.welvitor.jct.util.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Several of the interface callbacks have empty bodies, so those events have no effect on this
 * screen.
 */
public class ServiceActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnGetGeoCoderResultListener,OnGetPoiSearchResultListener,
        OnGetRoutePlanResultListener, MapActionCallback, MapPointCallback {
    /**
     * Set true when the launching intent carries a TYPE extra. It keeps the category popup closed
     * at start and stops location fixes from moving the map, so the passed point stays in view.
     */
    private boolean fromDetail = false;
    private String pointName, tel = null, address = null;
    private double latitude, longitude;
    private String logTag = "ServiceActivity";
    private LatLng lastLatLng; // 最后一次定位点坐标
    /**
     * This is the centre for nearby searches and the start of walking routes. It stays null until
     * the first location fix or chosen point, and searchNearby shows an alert if it is still null.
     */
    private LatLng currentLatLng; // 当前位置
    /**
     * Holds the centre of the latest nearby search request. It is assigned before the null check,
     * so a search with no position leaves it null.
     */
    LatLng targetLatLng;
    private String currentCity; // 当前城市
    /* 地图控件 */
    private BaiduMap baiduMap; // 百度地图
    private MapView mapView; // 地图视图
    private WalkingRouteOverlay routeOverlay; // 步行路线
    /* 控件 */
    private LinearLayout childAppContainer; // 应用容器
    /**
     * Built once in initParkPopup. ParkItemClickListener dismisses it after a row tap.
     */
    PopupWindow parkPopup; // 服务网点列表
    private DropDownPopup categoryPopup; // 分类列表
    private PopupWindow detailPopup; // 服务信息详情
    private TextView detailTitleView, detailAddressView, detailTelView;
    /**
     * Package-visible so that HistoryItemClickListener can clear it and refresh its history.
     */
    MyAutoCompleteTextView searchBox = null; // 地点搜索框
    private String appType;
    int pageIndex;
    /**
     * Keeps the category text as the user chose it, before searchNearby swaps 火车票代售 for 火车票. It is
     * passed on to NearbyServiceHandler.
     */
    String searchType;
    /**
     * A single option object is reused for every reverse geocode, and handleLocation only replaces
     * its location.
     */
    private ReverseGeoCodeOption reverseGeoOption = new ReverseGeoCodeOption(); // 反地址编码
    /* 地图搜索 */
    private RoutePlanSearch routeSearch = null;
    /**
     * childAppIcons and childAppNames are parallel arrays: index i of each forms grid item i, so
     * both must keep the same length and order.
     */
    private int[] childAppIcons = {R.drawable.icon_conv_010,
            R.drawable.icon_conv_011, R.drawable.icon_conv_002};
    private int[] childAppNames = {R.string.conv_app_9, R.string.conv_app_10,
            R.string.conv_app_3};
    /**
     * Follows the same parallel-array rule, with appTypeNames. This set is used when an APP_TYPE
     * extra is present.
     */
    private int[] appTypeIcons = {R.drawable.icon_conv_026,
            R.drawable.icon_conv_029, R.drawable.icon_conv_030, R.drawable.icon_conv_031};
    private int[] appTypeNames = {R.string.conv_app_1, R.string.conv_app_5,
            R.string.conv_app_6, R.string.conv_app_7};
    /**
     * Receives location messages once initMap registers it with MapManager.
     */
    private Handler handler = new ServiceHandler(this);
    PoiSearch poiSearch = null;
    private PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
	PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
	/**
	 * Created in initOverlay after baiduMap exists, with this activity as its callback target.
	 * Search results add their markers through it.
	 */
	ServiceMarkerManager overlayHelper;
	/**
	 * Inflated in onCreate before initOverlay, which hands it to the marker manager.
	 */
	private View popView;
	/**
	 * Holds the result set last given to the list adapter. It stays null until a result is stored,
	 * and the list button checks this.
	 */
	ServiceResultInfo serviceInfo;
	private ListView parkListView;
	ConvenienceAdapter parkAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);
		popView = LayoutInflater.from(this).inflate(R.layout.conv_item_pop_view, null);
		// With no extras, fromDetail stays false and appType stays null, so the screen starts in
		// its default mode.
		Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
        	pointName = bundle.getString("POINTNAME");
            latitude = bundle.getDouble("LATITUDE");
            longitude = bundle.getDouble("LONGITUDE");
            tel = bundle.getString("TEL");
            address = bundle.getString("ADDRESS");
            // Only whether TYPE is present matters here; its value is not read.
            if (bundle.getString("TYPE") != null) {
            	fromDetail = true;
            } else {
            	fromDetail = false;
            }
            // Any non-null APP_TYPE switches the title, the hint, the grid items and the
            // collection type code to the alternate set.
            appType = getIntent().getStringExtra("APP_TYPE");
		}
		// The order matters: initWidgets finds mapView, initMap takes baiduMap from it, and
		// initOverlay needs baiduMap. Widgets and grid also read fromDetail and appType, which are
		// set above.
		initWidgets();
		initProgressView();
		initChildAppGrid();
		initMap();
		initOverlay();
		
		if (fromDetail) {
			LatLng locationLatLng = new LatLng(latitude, longitude);
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(locationLatLng));
			// 用传入的网点信息构造结果并显示
			ServiceResultInfo resultInfo = new ServiceResultInfo();
			ServiceObj serviceObj = new ServiceObj();
			// The location is stored as [longitude, latitude], the order that showServiceResults
			// and focusService read back. For example, {104.0, 30.0} becomes LatLng(30.0, 104.0).
			double[] location = new double[2];
			location[0] = longitude;
			location[1] = latitude;
			serviceObj.setServiceInfo(pointName, address, tel, location);
			ArrayList<ServiceObj> list = new ArrayList<ServiceObj>();
			list.add(serviceObj);
			resultInfo.setcontents(list);
			showServiceResults(resultInfo);
		}
	}
    
    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }
    
    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }
    
    @Override
    public void onStop() {
    	// Location updates stop while the screen is hidden, and the conv_location button starts
    	// them again.
    	MapManager.stopLocation();
    	super.onStop();
    }
    
    /**
     * Adds one marker per result without clearing the existing ones, then hands the results to the
     * list adapter. An empty result only shows a message and leaves the markers, the list and
     * serviceInfo unchanged.
     */
    void showServiceResults(ServiceResultInfo resultInfo) {
		if (resultInfo.getcontents().size() > 0) {
			for (ServiceObj obj : resultInfo.getcontents()) {
				// Turns the stored [lng, lat] pair into LatLng(lat, lng) before the marker is
				// added.
				obj.setlatlng(new LatLng(obj.getlocation()[1], obj.getlocation()[0]));
				overlayHelper.addServiceMarker(obj);
			}
			serviceInfo = resultInfo;
			parkAdapter.setResultInfo(resultInfo);
			parkAdapter.notifyDataSetChanged();
		} else {
			DialogUtil.showMessage(this, getString(R.string.convenience_str6));
		}
	}

    /* 应用管理 */
    public void initWidgets() {
     // 设置点击事件
        findViewById(R.id.app_left_textview).setOnClickListener(this);
        findViewById(R.id.conv_list_btn).setOnClickListener(this);
        findViewById(R.id.conv_input_button_relativelayout)
                .setOnClickListener(this);
        findViewById(R.id.conv_search_btn2).setOnClickListener(this);
        // The title depends on appType, so onCreate must read the extras before this runs.
        TextView titleTextView = (TextView) findViewById(R.id.app_title_textview);
        if (appType != null) {
        	titleTextView.setText(getString(R.string.function_people_service));
        } else {
        	titleTextView.setText(getString(R.string.function_service));
        }
        // 获取基础控件
        mapView = (MapView) findViewById(R.id.conv_mapView);
        findViewById(R.id.conv_location).setOnClickListener(this);
        // Both must run before onCreate's fromDetail branch calls showServiceResults, which uses
        // parkAdapter.
        initSearchBox();
        initParkPopup();
    }
    
    /**
     * Two drawables and popView are passed to the marker manager. This must run after initMap
     * because it needs baiduMap.
     */
    private void initOverlay() {
    	overlayHelper = new ServiceMarkerManager(R.drawable.icon_bus_014, R.drawable.icon_conv_017,
    			baiduMap, null, popView, this);
        overlayHelper.setSelectSite(null, this);
    }

    /**
     * Creates the POI, geocode and route search clients with this activity as their listener, sets
     * zoom 14 and starts location.
     */
    private void initMap() {
    	// 初始化搜索模块，注册事件监听
    	poiSearch = PoiSearch.newInstance();
    	poiSearch.setOnGetPoiSearchResultListener(this);
    	geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this); // 注册地址编码事件监听器
    	routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
        baiduMap = mapView.getMap();
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        baiduMap.setMapStatus(msu);
        // Registered before location starts, so location messages go to ServiceHandler and then to
        // handleLocation.
        MapManager.setHandler(handler); // 设置MapManager事件处理者
        MapManager.startLocation(); // 启动百度地图定位管理器
        baiduMap.setMyLocationEnabled(true); // 开启定位图层
        // 定位会重载这一设置 定位失败才是设置默认值
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(AppConfig.CITY_LATITUDE, AppConfig.CITY_LONGITUDE)));
    }
    
    /**
     * 初始化服务网点弹出列表
     */
    private void initParkPopup() {
        // The null check lets repeat calls reuse the same popup and adapter.
        if (parkPopup == null) {
            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.park_list, null);
            parkListView = (ListView) layout.findViewById(R.id.parkListView2);
            // serviceInfo is still null here, so the adapter has no data until setResultInfo is
            // called.
            parkAdapter = new ConvenienceAdapter(this, serviceInfo);
            parkListView.setAdapter(parkAdapter);
            parkListView.setOnItemClickListener(new ParkItemClickListener(this));
            parkPopup = DialogUtil.createPopupWindow(this, layout);
        }
    }
    
    private void initChildAppGrid() {
        childAppContainer = (LinearLayout) findViewById(R.id.conv_child_app_linearlayout);
        LayoutInflater inflater = LayoutInflater.from(this);
        View childAppLayout = inflater.inflate(R.layout.child_app_gridview,
                null);
        MyGridView childAppGrid = (MyGridView) childAppLayout
                .findViewById(R.id.child_gridView);
        childAppContainer.addView(childAppLayout);

        // Each map holds a string resource id under "name" and a drawable id under "img".
        // onItemClick reads "name" back as an Integer.
        ArrayList<Map<String, Object>> lstImageItem = new ArrayList<Map<String, Object>>();
        // 应用类型
        if (appType != null) {
        	for (int i = 0; i < appTypeIcons.length; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", appTypeNames[i]);
                map.put("img", appTypeIcons[i]);
                lstImageItem.add(map);
            }
        } else { // 网点类型
        	for (int i = 0; i < childAppIcons.length; i++) {
        		Map<String, Object> map;
                map = new HashMap<String, Object>();
                map.put("name", childAppNames[i]);
                map.put("img", childAppIcons[i]);
                lstImageItem.add(map);
            }
        }
        // 给分类列表设置适配器
        AppListAdapter saImageItems = new AppListAdapter(this, lstImageItem);
        childAppGrid.setAdapter(saImageItems);
        // 添加点击事件
        childAppGrid.setOnItemClickListener(this);
        // Screens up to 480 px tall get the full height, and taller ones lose 150 px; for example,
        // 1920 gives 1770.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int testHeight = 0;
        if (metrics.heightPixels <= 480) {
            testHeight = metrics.heightPixels;
        } else {
            testHeight = metrics.heightPixels - 150;
        }
        categoryPopup = new DropDownPopup(this, childAppLayout,
                ViewGroup.LayoutParams.MATCH_PARENT, testHeight, null,
                R.drawable.icon_dropdown_001, R.drawable.icon_dropdown_002,
                false);
        childAppContainer.addView(categoryPopup);
        // Opened at start only when the screen is not showing a passed point.
        if (!fromDetail) {
        	categoryPopup.open();
        }
    }
    
    private void initSearchBox() {
        searchBox = (MyAutoCompleteTextView) findViewById(R.id.conv_text_search);
        if (appType != null) {
        	searchBox.setHint(getString(R.string.hint_info3));
        } else {
        	searchBox.setHint(getString(R.string.conv_app_9) + "," + getString(R.string.conv_app_10));	
        }
        searchBox.setDataType("CONVENIENCE");
        searchBox.setSelection(searchBox.length());
        // A threshold of 1 makes suggestions appear after a single typed character.
        searchBox.setThreshold(1);
        searchBox.setOnItemClickListener(new HistoryItemClickListener(this));
    }
    
    // 聚焦服务网点 使对应点居于视图中部
    void focusService(ServiceObj serviceObj) {
    	// Reads [lng, lat] back into a LatLng. The marker info is shown before the map pans to the
    	// point.
    	LatLng focusLatLng = new LatLng(serviceObj.getlocation()[1], serviceObj.getlocation()[0]);
    	overlayHelper.showServiceInfo(focusLatLng);
    	baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(focusLatLng));
    }
    
    // 搜索周围服务网点 并标注于视图
    private void searchNearby(LatLng location, String searchInfo) {
    	targetLatLng = location;
    	// Runs when no fix or chosen point exists yet, or when both were outside the known area's
    	// fallback path.
    	if (location == null) {
    		DialogUtil.showAlertDialog(this, getString(R.string.title2),
					getString(R.string.convenience_str14), getString(R.string.sure));
    	} else {
    		searchType = searchInfo;
    		// The text 火车票代售 is sent as the query 火车票, while searchType keeps the original
    		// wording.
    		if ("火车票代售".equals(searchInfo)) {
                searchInfo = "火车票";
            }
    		showProgress();
    		// Written longitude first; for example, LatLng(30.0, 104.0) gives "104.0,30.0".
    		String locationText = location.longitude + "," + location.latitude;
    		// The radius of 5000 and page size of 50 are fixed. The geotable id and key come from
    		// AppConfig.getUserAddress and AppConfig.getUserName.
    		String url = AppConfig.BAIDU_GEOSEARCH_URL + "radius=" + 5000 + "&geotable_id="
                    + AppConfig.getUserAddress() + "&ak=" + AppConfig.getUserName()
                    + "&location=" + locationText + "&q=" + searchInfo + "&page_size=50";
    		// The reply is processed by NearbyServiceHandler, which is given the search centre and
    		// the original category text.
    		ApiClient.fetch(url, null, new NearbyServiceHandler(this, location, searchType));
    	}
    }
    
    @Override
    public void onGetPoiResult(PoiResult result) {
    	// The progress indicator is hidden on both paths. A failure also clears the markers.
    	if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
    		hideProgress();
			showPoiResult(result);
    	} else {
    		overlayHelper.clearMarkers();
    		Toast.makeText(context, R.string.travel_prompt16, Toast.LENGTH_LONG).show();
    		hideProgress();
    	}
    }
    
    /**
     * Unlike showServiceResults, this clears the old markers first and accepts an empty list. An
     * empty list leaves the adapter with no rows and no message. Phone numbers are set to an empty
     * string.
     */
    private void showPoiResult(PoiResult poiResult) {
    	hideProgress();
    	overlayHelper.clearMarkers();
    	ServiceResultInfo resultInfo = new ServiceResultInfo();
    	ArrayList<ServiceObj> contentArrayList = new ArrayList<ServiceObj>();
		for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
    		ServiceObj serviceObj = new ServiceObj();
    		serviceObj.setaddress(poiResult.getAllPoi().get(i).address);
    		serviceObj.settitle(poiResult.getAllPoi().get(i).name);
    		serviceObj.settel("");
    		serviceObj.setlatlng(poiResult.getAllPoi().get(i).location);
    		LatLng poiLatLng = poiResult.getAllPoi().get(i).location;
			// Rebuilt as [lng, lat] so that focusService reads POI results the same way as
			// geosearch ones.
			serviceObj.setlocation(new double[]{poiLatLng.longitude, poiLatLng.latitude});
    		overlayHelper.addServiceMarker(serviceObj);
    		contentArrayList.add(serviceObj);
		}
		resultInfo.setcontents(contentArrayList);
		serviceInfo = resultInfo;
		parkAdapter.setResultInfo(resultInfo);
		parkAdapter.notifyDataSetChanged();
    }
    
    private void handlePoiResult(PoiResult poiResult) {
    }
    
    /**
     * 将非空关键字保存到历史记录
     * @param keyword 关键字
     */
    void saveSearchHistory(String keyword, String enname) {
        // An empty keyword is not stored, but the suggestion history is still refreshed.
        if (!keyword.equals("")) {
            DatabaseManager.getInstance().getConvenienceHistoryDao().insert(keyword);
        }
        searchBox.refreshHistory();
    }
    
    private void showDetailPopup(String title, String address, String tel) {
    	// Built once; later calls reuse the same popup and text views.
    	if (detailPopup == null) {
    		View detailView = LayoutInflater.from(this).inflate(
                    R.layout.convenience_detail_info, null);
    		detailTitleView = (TextView) detailView
                    .findViewById(R.id.conv_detail_title_textview);
    	    detailAddressView = (TextView) detailView
                    .findViewById(R.id.conv_detail_address_textview);
    	    detailTelView = (TextView) detailView
                    .findViewById(R.id.conv_detail_tel_textview);
    		detailPopup = DialogUtil.createPopupWindow(this, detailView);
		}
    	detailTitleView.setText(title);
    	// The literal text "null" is treated like a missing value and leaves the field blank.
    	if (address != null) {
    		if (!address.equals("null")) {
    			detailAddressView.setText(address);
			} else {
				detailAddressView.setText(null);
			}
		} else {
			detailAddressView.setText(address);
		}
    	if (tel != null) {
    		if (!tel.equals("null")) {
    			// 电话换行显示
        		detailTelView.setText(tel.replaceAll("/", "\\\n"));
			} else {
				detailTelView.setText(null);
			}
		} else {
			detailTelView.setText(null);
		}
        detailPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Centred over the category container, with the height recalculated on each show.
		detailPopup.showAtLocation(childAppContainer, Gravity.CENTER, 0, 0);
    }
    
    /**
     * 信息点采集
     */
    private void requestPointInfo(String regionId, LatLng location,
            String pointName, String address, String tel, String pointType) {
        showProgress();
        // Coordinates are sent as decimal strings produced by String.valueOf.
        String latitude = String.valueOf(location.latitude);
        String longitude = String.valueOf(location.longitude);
        PointCollectionRequestParameters pointCollectionParams = new PointCollectionRequestParameters(
                pointName, latitude, longitude, pointType, tel, address);
        // ServerResultHandler receives this activity and handles the server reply.
        ApiClient.submitPointCollection(pointCollectionParams,
                new ServerResultHandler(this));
    }
    
    @Override
    public void onDestroy() {
        Log.d(logTag, "onDestroy mapView");
        ApiClient.enableDebug();
        // Releases the location layer, the geocoder, the route search, the marker icons and then
        // the map view.
        baiduMap.setMyLocationEnabled(false); // 关闭定位图层
        geoCoder.destroy();
        routeSearch.destroy();
        overlayHelper.recycleIcons();
        mapView.onDestroy();
        // Once mapView is null, handleLocation ignores any fix that still arrives.
        mapView = null;
        super.onDestroy();
    }
    
    /**
     * Returns null rather than an empty string when the box is empty, so searchKeyword then does
     * nothing.
     */
    private String getSearchText() {
        String keyword = null;
        if (searchBox.length() != 0) {
            keyword = searchBox.getText().toString();
        }
        return keyword;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void loadData() {
    }

    public void refreshData() {
    }

    @Override
    public void clearData() {
    }
    
    /* 事件管理 */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_left_textview:
                finish();
                break;
            case R.id.conv_list_btn: // 周边服务列表
                // serviceInfo stays null until a search result has been stored.
                if (serviceInfo == null) {
					Toast.makeText(this, getString(R.string.convenience_str6), Toast.LENGTH_LONG).show();
				} else {
					parkPopup.showAtLocation(searchBox, Gravity.CENTER_VERTICAL, 0, 0);
				}
                break;
            case R.id.conv_location: // 主动定位
            	MapManager.startLocation();
                break;
            case R.id.conv_search_btn2: // 搜索地点
            	// An empty box shows an alert and skips the search.
            	if (searchBox.length() == 0) {
					DialogUtil.showAlertDialog(this, getString(R.string.title2),
							getString(R.string.convenience_str8), getString(R.string.sure));
					break;
				}
                // Searches around currentLatLng, and searchNearby alerts if it is still null.
                searchKeyword(searchBox.getText().toString());
                break;
            case R.id.conv_input_button_relativelayout:
                if (searchBox.length() != 0) {
                    searchBox.setText(null); // 清空地址输入框
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * A null keyword means the box was empty, so nothing is searched.
     */
    private void searchKeyword(String keyword) {
    	if (keyword != null) {
    		searchNearby(currentLatLng, keyword);
		}
    }
    
    /**
     * Each location fix is reverse-geocoded through this client to fill currentCity.
     */
    private GeoCoder geoCoder;
    
    /**
     * Removes the walking route drawn by onGetWalkingRouteResult. Callers run it before showing
     * details, submitting a point or planning a new route, so only one route is on the map.
     */
    private void clearRouteOverlay() {
		if (routeOverlay != null) {
			routeOverlay.removeFromMap();
			routeOverlay = null;
		}
	}
    
    /* 事件处理 */
    // 处理定位结果
    void handleLocation(BDLocation location) {
        LatLng currentLocation = new LatLng(location.getLatitude(),
                location.getLongitude());
        // mapView is null after onDestroy, so a fix that arrives late is ignored.
        if (mapView != null) {
            // 定位城市为泸州时显示定位数据
            if ("泸州市".equals(location.getCity())) {
                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius()).direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                // 设置定位数据, 显示定位图层
                baiduMap.setMyLocationData(locData);
            } else { // 重置当前位置为默认坐标
            	// Outside 泸州市, no location dot is set and the AppConfig default coordinates
            	// replace the fix. All later searches and routes then start from that default
            	// point.
            	currentLocation = new LatLng(AppConfig.CITY_LATITUDE, AppConfig.CITY_LONGITUDE);;
            }
            // When a passed point is shown, the map stays put, but currentLatLng still updates.
            if (!fromDetail) {
            	baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newLatLng(currentLocation));
			}
            lastLatLng = currentLocation;
            currentLatLng = currentLocation;
            // The result arrives in onGetReverseGeoCodeResult.
            geoCoder.reverseGeoCode(reverseGeoOption.location(currentLatLng));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1,
            int position, long arg3) {
        GridView gv = (GridView) arg0;
        // The item is a map built in initChildAppGrid, and its "name" value is a string resource
        // id.
        Map<String, Object> item = (Map<String, Object>) gv.getItemAtPosition(position);
        String searchTypeString = getString((Integer) item.get("name"));
        // The category text is put in the box so that onPointChosen can rerun the same search
        // later.
        searchBox.setText(searchTypeString);
        searchBox.setSelection(searchBox.length());
        if (categoryPopup != null) {
            categoryPopup.close();
        }
       // Searches around the latest fix or chosen point, and searchNearby alerts if there is none
       // yet.
       searchNearby(currentLatLng, searchTypeString);
    }
    
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
    	
    }
    
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
    	
    }
    
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkRouteResult) {
    	// Failure shows a toast and draws nothing.
    	if (walkRouteResult == null
    			|| walkRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
    		Toast.makeText(this, R.string.travel_prompt16, Toast.LENGTH_SHORT).show();
    	}
    	if (walkRouteResult != null && walkRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
    		// Only the first route line is drawn. routeOverlay keeps it so that clearRouteOverlay
    		// can remove it later.
    		WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
    		routeOverlay = overlay;
    		overlay.setData(walkRouteResult.getRouteLines().get(0));
    		overlay.addToMap();
    		overlay.zoomToSpan();
    	}
    }
    
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }
    
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    	// On failure currentCity keeps its previous value, which is null before the first success.
    	if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, R.string.travel_prompt16, Toast.LENGTH_LONG).show();
		} else {
			currentCity = result.getAddressDetail().city;
		}
    }
    
    @Override
    public void onGetPoiDetailResult(	PoiDetailResult poiDetailResult) {
    	
    }
    
    @Override
    public void onBicycleSelected(BicycleObj b) {
    }
    
    @Override
    public void onPopupClick(LatLng position) {
    }
    
    @Override
    public void onPointChosen(LatLng position) {
    	// Clearing the map removes every overlay. The chosen point then becomes the search centre,
    	// and the current box text is searched again; an empty box means no search.
    	baiduMap.clear();
    	currentLatLng = position;
    	overlayHelper.showLocationMarker(position);
    	baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14.0f));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(position));
    	searchKeyword(getSearchText());
    }
    
    @Override
    public void onPlaceDetailClick(LatLng position, String title, String address,
    		String tel) {
    	clearRouteOverlay();
		if (appType != null) {
			// The type code is "115" when APP_TYPE is present and "111" otherwise. regionId is
			// always passed as null.
			requestPointInfo(null, position, title, address, tel, "115");
		} else {
			requestPointInfo(null, position, title, address, tel, "111");
		}
	}
    
    @Override
    public void onPlaceDetailShown(LatLng position, String title, String address,
    		String tel) {
    	clearRouteOverlay();
    	showDetailPopup(title, address, tel);
    }
    
    @Override
    public void onPointSelected(LatLng position) {
    	// Plans a walking route from currentLatLng to the tapped point, and the result arrives in
    	// onGetWalkingRouteResult.
    	clearRouteOverlay();
    	routeSearch.walkingSearch(new WalkingRoutePlanOption()
        .from(PlanNode.withLocation(currentLatLng)).to(
                PlanNode.withLocation(position)));
	}
    
    @Override
    public void onParkSelected(ParkObj p) {
    }

    @Override
    public void onPointLongPress(LatLng position) {
    }

    @Override
    public void onPointMarked(LatLng position) {
    }

    @Override
    public void requestDetail(LatLng position) {
    }

    @Override
    public void onDetailClick(LatLng position, String name) {
    }
}
