/*
 * Shows the route of one bus line on a Baidu map, given a city name and a line name in the
 * launching intent's extras. A POI search by line name runs first. Its handler takes the first POI
 * of bus-line type and starts a bus-line search by that POI's uid, and the handler for that search
 * draws the line with an overlay. Both searches are created in initMap and released in onDestroy,
 * and the map view receives the pause, resume and destroy lifecycle calls. Either search returning
 * null or an error shows the same long toast.
 */
package com.welvitor.jct.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.BusLineOverlay;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.config.AppConfig;

/**
 * 线路地图
 */
public class BusPathMap extends BaseActivity implements BaiduMap.OnMapClickListener,OnGetBusLineSearchResultListener,OnGetPoiSearchResultListener{

	private String cityName = null;
	private String lineName = null;
	private MapView mapView = null;
    private BaiduMap baiduMap;
    private String logTag = "BusPathMap";
    private BusPathMap activity = this;
    private PoiSearch poiSearch = null;
    private BusLineSearch busLineSearch = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_map);
		// The launching intent must carry extras, because getExtras is dereferenced directly and
		// starting this screen without them fails here.
		Bundle bundle=this.getIntent().getExtras();
		cityName = bundle.getString("city_name");
		lineName = bundle.getString("line_name");
		TextView backTextView = (TextView) this.findViewById(R.id.app_left_textview);
		backTextView.setOnClickListener(new BackClickListener(activity));//返回
		((TextView)this.findViewById(R.id.app_title_textview)).setText(getString(R.string.map));//标题
		initMap();
	}

	/***
	 * map 初始化
	 */
	private void initMap() {
		mapView = (MapView)this.findViewById(R.id.route_bmapView) ;
		baiduMap = mapView.getMap();
        baiduMap.setOnMapClickListener(this);
		/**地图缩放到14级 **/
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
		baiduMap.setMapStatus(mapStatusUpdate);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		busLineSearch = BusLineSearch.newInstance();
		busLineSearch.setOnGetBusLineSearchResultListener(this);
		// The camera starts centred on the configured city coordinates at zoom 14 until a line
		// result moves it.
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(AppConfig.CITY_LATITUDE, AppConfig.CITY_LONGITUDE)));
        PoiCitySearchOption searchOption = new PoiCitySearchOption()
                .city(cityName)
                .keyword(lineName);
        // Results arrive asynchronously in onGetPoiResult, which chains into the bus-line search.
        poiSearch.searchInCity(searchOption);
		
	}
	
	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Release both search instances created in initMap along with the map view's resources.
		poiSearch.destroy();
		busLineSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
	
	@Override
	public void onGetBusLineResult(BusLineResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(BusPathMap.this, getString(R.string.travel_prompt16), Toast.LENGTH_LONG).show();
        } else {
            // Clear earlier drawings so only the newly found line is on the map; the overlay also
            // becomes the marker click listener.
            baiduMap.clear();
            BusLineOverlay overlay = new BusLineOverlay(baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result);
            overlay.addToMap();
            overlay.zoomToSpan();
            // After fitting the whole line, recentre on the first station's location. get(0)
            // requires the result to hold at least one station.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getStations().get(0).getLocation()));
        }
	}
	

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

	}

	@Override
	public void onGetPoiResult(PoiResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(BusPathMap.this, getString(R.string.travel_prompt16), Toast.LENGTH_LONG).show();
        } else {
            // Only the first bus-line POI is used: the count reaches 1 on the first match and the
            // loop breaks there. POIs of other types are skipped, and a result with no bus-line
            // POI ends silently without a toast.
            int lineCount = 0;
            if (result.getAllPoi() != null) {
                for (PoiInfo poi : result.getAllPoi()) {
                    if (poi.type == PoiInfo.POITYPE.BUS_LINE) {
                        lineCount++;
                        if(lineCount == 1) {
                            busLineSearch.searchBusLine((new BusLineSearchOption())
                            		.city(cityName)
                            		.uid(poi.uid));
                            break;//只查询列表第一条路线
                        }
                    }
                }
            }
        }
	}
	
	@Override
	public void onMapClick(LatLng latLng) {
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	public void setupLayout() {
		
	}

	public void initViews() {
		
	}

	@Override
	public void initView(View view) {
		
	}

	public void afterInitViews() {
		
	}

	@Override
	public void initListeners() {
		
	}

	public void afterInitListeners() {
		
	}


}
