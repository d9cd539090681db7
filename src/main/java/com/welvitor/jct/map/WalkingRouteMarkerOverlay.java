/*
 * Extends the Baidu walking route overlay with three kinds of extra markers: named markers with a
 * text popup, node markers and terminal markers. setIcons must run before the add methods, because
 * until then the icons and popup view are null. All markers are added straight to the map, and
 * clearAll removes everything the map shows.
 */
package com.welvitor.jct.map;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.welvitor.jct.R;

/**
 * 实现步行结果的覆盖物
 */
public class WalkingRouteMarkerOverlay extends WalkingRouteOverlay implements
		BaiduMap.OnMarkerClickListener {

	private BitmapDescriptor markerIcon;
	private BitmapDescriptor nodeIcon;
	private BitmapDescriptor terminalIcon;
	private BaiduMap baiduMap;
	// 点击mark显示的信息窗
	private View popupView = null;

	public WalkingRouteMarkerOverlay(BaiduMap baiduMap) {
		super(baiduMap);
		this.baiduMap = baiduMap;
	}

	/**
	 * Loads the three marker bitmaps and keeps the popup view used by addNamedMarker.
	 */
	public void setIcons(int markerId, View popupView,int nodeId,
			int terminalId) {
		this.markerIcon = BitmapDescriptorFactory.fromResource(markerId);
		this.popupView = popupView;
		this.nodeIcon = BitmapDescriptorFactory.fromResource(nodeId);
		this.terminalIcon = BitmapDescriptorFactory.fromResource(terminalId);
	}

	/**
	 * Recycles each loaded icon once. The popup view and markers on the map are left alone.
	 */
	public void releaseResources() {
		if (markerIcon != null) {
			markerIcon.recycle();
			markerIcon = null;
		}
		if (nodeIcon != null) {
			nodeIcon.recycle();
			nodeIcon = null;
		}
		if (terminalIcon != null) {
			terminalIcon.recycle();
			terminalIcon = null;
		}
	}

	/**
	 * The base overlay receives null for both its start and terminal icons.
	 */
	@Override
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	@Override
	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	public void addNamedMarker(LatLng point, String content) {
		MarkerOptions option = new MarkerOptions().icon(markerIcon)
				.draggable(false).visible(true).position(point);
		baiduMap.addOverlay(option);
		InfoWindow window = null;
		// All named markers share one popup view, so each call rewrites its text and opens a
		// window for the newest point.
		if (popupView != null) {
			((TextView) popupView.findViewById(R.id.taxi_popup_select_site_textview)).setText(content);
			window = new InfoWindow(popupView, point, -55);
		}
		if (window != null) {
			baiduMap.showInfoWindow(window);
		}
	}

	public void addNodeMarker(LatLng point) {
		MarkerOptions option = new MarkerOptions().icon(nodeIcon)
				.draggable(false).visible(true).position(point);
		baiduMap.addOverlay(option);
	}
	
	public void addTerminalMarker(LatLng point) {
		MarkerOptions option = new MarkerOptions().icon(terminalIcon)
				.draggable(false).visible(true).position(point);
		baiduMap.addOverlay(option);
	}
	
	/**
	 * baiduMap.clear removes every overlay on the map, including those added by other overlays.
	 * Loaded icons are kept for reuse.
	 */
	public void clearAll() {
		baiduMap.clear();
	}
}
