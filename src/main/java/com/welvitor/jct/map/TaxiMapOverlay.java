/*
 * Lets the user pin a point on a Baidu map and shows station markers with detail windows. A map
 * tap drops one pin, replacing the previous one, with a popup whose tap goes to MapPointCallback.
 * Stations from addMarkerInfo are keyed by their position string. Tapping a station shows its
 * cached detail, or calls MapActionCallback.requestDetail when none is cached. The answer comes
 * back through updateDetail, which stores the text and opens the window. selectedKey remembers the
 * open station for TaxiPopupClickListener.
 */
package com.welvitor.jct.map;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 实现自定义覆盖物的类
 */
public class TaxiMapOverlay implements BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener {

	// 存放选点的坐标和响应信息
	Map<String, Object> markerInfos = new HashMap<String, Object>();
	// 被点击的覆盖物坐标
	String selectedKey;
	// 点击选点生成的覆盖物
	Marker selectedMarker;

	/**
	 * Icon for the user's pinned point.
	 */
	private BitmapDescriptor pinIcon;
	/**
	 * Icon shared by all station markers.
	 */
	private BitmapDescriptor stationIcon;
	// 点击marker显示的信息窗
	private View detailView = null;
	private View popupView = null;
	// 地图实例
	BaiduMap baiduMap;
	// 弹出的信息窗实例
	private InfoWindow infoWindow;
	// 响应点击更新详情的popup的action
	MapActionCallback callback;
	// 地图选点的回调
	MapPointCallback pointCallback;
	// popup自身
	private BitmapDescriptor popupIcon;

	/**
	 * 构造函数
	 */
	public TaxiMapOverlay(int pinResourceId, int stationResourceId,
			BaiduMap map, View popup, View detail, MapActionCallback callback,
			MapPointCallback pointCallback) {

		this.pinIcon = BitmapDescriptorFactory.fromResource(pinResourceId);
		this.stationIcon = BitmapDescriptorFactory
				.fromResource(stationResourceId);
		this.baiduMap = map;
		this.baiduMap.setOnMapClickListener(this);
		this.baiduMap.setOnMarkerClickListener(this);
		this.popupView = popup;
		this.detailView = detail;
		this.callback = callback;
		// The popup view is rendered into a bitmap once here, so later changes to that view do not
		// appear in the pin window.
		this.popupIcon = BitmapDescriptorFactory.fromView(popup);
		this.pointCallback = pointCallback;

		bindDetailClick();
	}

	/**
	 * The whole detail view is made clickable only if it holds the detail text view. updateDetail
	 * and showMarkerInfo use the same check.
	 */
	private void bindDetailClick() {
		TextView tv = (TextView) detailView
				.findViewById(R.id.taxi_popup_detail_textview);
		if (tv != null) {
			detailView.setOnClickListener(new TaxiPopupClickListener(this));
		}
	}

	/**
	 * Recycles each icon once and empties the station table. Overlays already on the map stay.
	 */
	public void releaseResources() {
		if (pinIcon != null) {
			pinIcon.recycle();
			pinIcon = null;
		}
		if (stationIcon != null) {
			stationIcon.recycle();
			stationIcon = null;
		}
		if (popupIcon != null) {
			popupIcon.recycle();
			popupIcon = null;
		}
		markerInfos.clear();
	}

	public void addMarkerInfo(MarkerInfo info) {
		LatLng point = info.getPoint();
		// Adding a second station at the same coordinates overwrites the first entry.
		markerInfos.put(point.toString(), info);
		MarkerOptions option = new MarkerOptions().icon(stationIcon)
				.draggable(false).visible(true).position(point);
		baiduMap.addOverlay(option);
	}

	public void clearAll() {
		baiduMap.clear();
		markerInfos.clear();
	}

	public void showPin(LatLng point) {
		// Removing the previous pin first keeps at most one pin on the map from this method.
		if (selectedMarker != null) {
			selectedMarker.remove();
		}
		MarkerOptions markerOptions = new MarkerOptions().icon(pinIcon)
				.draggable(false).visible(true).position(point);
		selectedMarker = (Marker) baiduMap.addOverlay(markerOptions);
		// After releaseResources, popupIcon is null and no new window is built here.
		if (popupIcon != null) {
			infoWindow = new InfoWindow(popupIcon, point, -47,
					new TaxiInfoWindowClickListener(this));
		}
		if (infoWindow != null) {
			baiduMap.showInfoWindow(infoWindow);
		}
	}

	/**
	 * Example: showMarkerInfo finds no detail and calls requestDetail(p). The caller fetches the
	 * text and calls updateDetail(p, text). The text is cached in the MarkerInfo, so the next tap
	 * on p shows it at once. Points never added through addMarkerInfo are ignored.
	 */
	public void updateDetail(LatLng point, String detail) {
		if (detailView == null
				|| detailView.findViewById(R.id.taxi_popup_detail_textview) == null) {
			return;
		}
		// 找到该坐标对应的detail
		MarkerInfo markerInfo = (MarkerInfo) markerInfos.get(point.toString());
		if (markerInfo != null) {
			markerInfo.setDetail(detail);
			TextView tv = (TextView) detailView
					.findViewById(R.id.taxi_popup_detail_textview);
			tv.setText(detail);

			InfoWindow window = new InfoWindow(detailView, point, -47);
			selectedKey = point.toString();
			baiduMap.showInfoWindow(window);
		}
	}

	/**
	 * 显示覆盖物的信息
	 * 
	 * @param marker
	 *            需要的Marker对象
	 */
	public void showMarkerInfo(Marker marker) {
		if (detailView != null
				&& detailView.findViewById(R.id.taxi_popup_detail_textview) != null) {
			LatLng point = marker.getPosition();
			// 找到该坐标对应的detail
			MarkerInfo markerInfo = (MarkerInfo) markerInfos.get(point.toString());
			// Taps on markers not in the table, such as the pin, return here without recentering.
			if (markerInfo == null) {
				return;
			}
			// With no cached detail, only a request is sent. The window opens later through
			// updateDetail, and the map does not recenter on this tap.
			if (markerInfo.getDetail() == null) {
				callback.requestDetail(point);
				return;
			}
			TextView tv = (TextView) detailView
					.findViewById(R.id.taxi_popup_detail_textview);
			tv.setText(markerInfo.getDetail());

			InfoWindow window = new InfoWindow(detailView, point, -47);
			selectedKey = point.toString();
			baiduMap.showInfoWindow(window);
		}
		// Reached when the station window was shown or when there is no usable detail view. In
		// both cases the map centers on the marker.
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker
				.getPosition()));
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		showMarkerInfo(marker);
		// Returns true to report the marker click as handled.
		return true;
	}

	@Override
	public void onMapClick(LatLng point) {
		// Every map tap moves the pin, so a map tap does not simply close an open station window.
		showPin(point);
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

}
