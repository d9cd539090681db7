/*
 * Shows express service points as markers on a Baidu map. The intent carries either a list under
 * "express_list" or a single item under "express_item", and the list takes precedence. Each point
 * with non-empty latitude and longitude becomes a marker through ExpressMarkerOverlay, which
 * shares one popup view. The map is zoomed to 12 and then moved to the last valid point. The
 * MapView's pause, resume and destroy calls follow the activity's lifecycle.
 */
package com.welvitor.jct.express;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.map.ExpressMarkerOverlay;
import com.welvitor.jct.util.http.resultobj.ExpressServicesInfo;

import java.util.ArrayList;

public class ExpressMapActivity extends BaseActivity implements View.OnClickListener {
	
	private MapView mapView;

	private BaiduMap baiduMap;
	private ArrayList<ExpressServicesInfo> expressList;
	private ExpressServicesInfo expressItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_map);
		// Either extra may be absent: ExpressQuery sends "express_list" from its map button and
		// "express_item" from a row tap.
		expressList = (ArrayList<ExpressServicesInfo>) getIntent().getSerializableExtra("express_list");
		expressItem = (ExpressServicesInfo) getIntent().getSerializableExtra("express_item");
		initViews();
	}


	public void initParams() {
		
	}

	public void initViews() {
		findViewById(R.id.app_left_textview).setOnClickListener(this);
		((TextView)findViewById(R.id.app_title_textview)).setText(getString(R.string.services_point_map));
		mapView = (MapView) findViewById(R.id.route_bmapView);
		baiduMap = mapView.getMap();
		// The zoom is set first, so the later newLatLng animation only moves the centre.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(12);
        baiduMap.setMapStatus(mapStatusUpdate);
		// One popup view is inflated here and handed to the overlay for all markers.
		View mapItem = LayoutInflater.from(this).inflate(
				R.layout.express_map_popup_item, null);
		
		ExpressMarkerOverlay expMarkerOverlay = new ExpressMarkerOverlay(R.drawable.icon_bus_014,baiduMap,mapItem);
		LatLng center = null;
		if (expressList != null) {
			for (ExpressServicesInfo express : expressList) {
				// Points whose coordinates are null or empty get no marker.
				if (express.getgeoLat() != null && express.getgeoLon() != null
						&& !"".equals(express.getgeoLat())
						&& !"".equals(express.getgeoLon())) {
					LatLng point = new LatLng(Double.valueOf(express.getgeoLat()),
							Double.valueOf(express.getgeoLon()));
					// The map ends up centred on the last valid point in list order.
					center = point;
					expMarkerOverlay.addExpressMarker(express, point);
				}
			}
			// With no valid point, the map keeps its default centre.
			if (center != null) {
				baiduMap.animateMapStatus(MapStatusUpdateFactory
						.newLatLng(center));
			}
		} else if (expressItem != null){
			// The single item is not checked here; ExpressQuery.onItemClick sends it only when
			// both coordinates parse as positive numbers.
			LatLng point = new LatLng(Double.valueOf(expressItem.getgeoLat()),
					Double.valueOf(expressItem.getgeoLon()));
			expMarkerOverlay.addExpressMarker(expressItem, point);
			baiduMap.animateMapStatus(MapStatusUpdateFactory
					.newLatLng(point));
		}
  
	}


	@Override
	public void initView(View view) {
		
	}

	@Override
	public void initData() {
		
	}

	public void setListeners() {
		
	}

	public void doBusiness() {
		
	}

	@Override
	protected void onPause() {
		// Forwarding the lifecycle lets the MapView pause, resume and release its resources along
		// with the activity.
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_left_textview:
			finish();
			break;
		}
		
	}

}
