/*
 * Shows a Baidu map zoomed to level 12, draws the first driving route held by MapManager, then
 * pans to that route's start. onCreate sets the layout, gets the map, wires the title bar and then
 * draws the route. The lifecycle overrides pass pause, resume and destroy on to the MapView before
 * calling the superclass.
 */
package com.welvitor.jct.travelPlanning;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.map.MapManager;

/**
 * 驾车路线图
 */
public class DrivingRouteMap extends BaseActivity {

    private MapView mapView = null;
    private DrivingRouteMap activity = this;
    private BaiduMap baiduMap = null;
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_map);
        
        
        mapView = (MapView) findViewById(R.id.route_bmapView);
        baiduMap = mapView.getMap();
        
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(12.0f);
        baiduMap.setMapStatus(msu);
        
        initViews();
        
        drawDrivingRoute();
    }
    
    
    
    /**
     * Uses only the first route line of the shared result, and if MapManager holds no result
     * nothing is drawn. clear() removes earlier overlays before the new overlay is added.
     */
    private void drawDrivingRoute() {
    	DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
    	if (MapManager.getDrivingResult() != null) {
			overlay.setData(MapManager.getDrivingResult().getRouteLines().get(0));
			baiduMap.clear();
			overlay.addToMap();
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(MapManager.getDrivingResult().getRouteLines().get(0).getStarting().getLocation()));
		}
    }

    @Override
    protected void onPause() {
        // The Baidu MapView must receive the activity's lifecycle calls to manage its rendering.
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
        mapView.onDestroy(); 
        super.onDestroy();
    }

	@Override
	public void initData() {
		
	}

	@Override
	public void initView(View view) {
		
	}

	/**
	 * Called directly from onCreate. The left bar text gets a DrivingRouteMapCloseListener bound
	 * to this activity, and the title shows the map string.
	 */
	public void initViews() {
		((TextView) findViewById(R.id.app_left_textview)).setOnClickListener(new DrivingRouteMapCloseListener(this));
    	((TextView) findViewById(R.id.app_title_textview)).setText(getString(R.string.map));
	}

	@Override
	public void initListeners() {
		
	}

	public void initRequests() {
		
	}

	public void initExtras() {
		
	}
}
