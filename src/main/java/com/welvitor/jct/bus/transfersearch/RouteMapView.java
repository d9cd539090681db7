/*
 * Draws one transit plan from MapManager's cached result on a Baidu map; the plan_index extra
 * chooses it, with 0 when the extra is absent. The map gets a starting zoom, then the plan overlay
 * is drawn, fitted to view and centred on the plan's start. The activity forwards pause, resume
 * and destroy to the MapView.
 */
package com.welvitor.jct.bus.transfersearch;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.map.MapManager;

public class RouteMapView extends BaseActivity{
	private String tag = "RouteMapView";
	private MapView mapView = null;
	private RouteMapView activity = this;
	private BaiduMap baiduMap = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_map);
		int planIndex = getIntent().getIntExtra("plan_index", 0);
		Log.d(tag, "planIndex="+planIndex);
		mapView = (MapView) findViewById(R.id.route_bmapView);
		
		baiduMap = mapView.getMap();
		
		// Starting zoom; zoomToSpan replaces it once a cached route is drawn.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
		baiduMap.setMapStatus(mapStatusUpdate);
		
		
		
		
		initTitle();
		drawPlanRoute(planIndex);
	}
	
	private void drawPlanRoute(int planIndex){
		TransitRouteOverlay overlay = new TransitRouteOverlay(baiduMap);
		// With no cached result the map keeps its starting zoom and shows no route.
		if(MapManager.getTransitResult() != null){
			overlay.setData(MapManager.getTransitResult().getRouteLines().get(planIndex));
			// Clearing first leaves only this plan's overlay on the map.
			baiduMap.clear();
			overlay.addToMap();
			overlay.zoomToSpan();
		
			// Centres on the plan's starting point after the span fit; newLatLng moves only the
			// centre, so the fitted zoom is kept.
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(MapManager.getTransitResult().getRouteLines().get(planIndex).getStarting().getLocation());
			baiduMap.setMapStatus(mapStatusUpdate);
		}
	}
	
	@Override 
	protected void onPause() { 
		// The MapView needs the activity's pause, resume and destroy calls to manage its map
		// resources.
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
	public void initView(View view) {
		
	}
	public void initTitle() {
		
		TextView back = (TextView) findViewById(R.id.app_left_textview);
		// RouteMapBackListener is given this activity to handle the back button.
		back.setOnClickListener(new RouteMapBackListener(this));
		
		TextView titleView = (TextView) findViewById(R.id.app_title_textview);
		titleView.setText(getString(R.string.map));
	}
	@Override
	public void initData() {
		
	}
	@Override
	public void initListeners() {
		
	}
	@Override
	public void loadData() {
		
	}
	public void refreshView() {
		
	}
}
