/*
 * Shows one location on a Baidu map. onCreate reads coordinates and a title from the launching
 * intent, zooms to level 14, drops a fixed marker there, pans to it and opens a popup with the
 * title above the marker. The map view is kept in a field so that the lifecycle callbacks can pass
 * resume, pause and destroy on to it. The title bar's left view closes the screen through onClick.
 */
package com.welvitor.jct.tourism;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;

public class TourismMapActivity extends BaseActivity implements View.OnClickListener {

	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_map);
		initTitleBar();
		
		String title = null;
		LatLng location  = null;
		// If getIntent() returns null, location stays null and is passed that way to the marker,
		// the pan and the info window.
		if (getIntent() != null) {
			// Missing extras default to 0, so a launch without geo_lat or geo_lng places the
			// marker at latitude 0, longitude 0.
			double lat = getIntent().getDoubleExtra("geo_lat", 0);
			double lng = getIntent().getDoubleExtra("geo_lng", 0);
			location = new LatLng(lat, lng);
			
			title = getIntent().getStringExtra("title");
		}

		mapView = (MapView) findViewById(R.id.route_bmapView);
		BaiduMap mapCtrl = mapView.getMap();
		mapCtrl.setMapStatus(MapStatusUpdateFactory.zoomTo(14f));
		
		OverlayOptions options = new MarkerOptions()
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_bus_014))
			.draggable(false).visible(true).position(location);
		mapCtrl.addOverlay(options);
		
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(location);
		mapCtrl.animateMapStatus(u);
		
		View view = LayoutInflater.from(this).inflate(R.layout.taxi_map_popup_select_site, null);
		TextView text = (TextView)view.findViewById(R.id.taxi_popup_select_site_textview);
        // The title is null when the intent has no "title" extra.
        text.setText(title);
        // Popup with the title shown above the marker
        InfoWindow info = new InfoWindow(BitmapDescriptorFactory.fromView(view), location, -47, null);
        mapCtrl.showInfoWindow(info);
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		// Every click that reaches this listener closes the screen, and only the title bar's left
		// view is registered here.
		finish();
	}

	public void initTitleBar() {
		findViewById(R.id.app_left_textview).setOnClickListener(this);
		((TextView)findViewById(R.id.app_title_textview)).setText(getString(R.string.tourism_title));
	}

	@Override
	public void initView(View root) {
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void loadData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The lifecycle forwarding depends on onCreate having assigned mapView first.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	public void releaseResources() {
	}

}
