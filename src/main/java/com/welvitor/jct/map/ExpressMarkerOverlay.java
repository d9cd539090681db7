/*
 * Draws express service points as markers on a Baidu map and opens a details window when one is
 * tapped. The constructor registers the overlay as the map's marker-click and map-click listener,
 * so taps reach onMarkerClick and onMapClick. addExpressMarker stores each info under the string
 * form of its point, and showExpressInfo looks it up again by the tapped marker's position string.
 * Tapping empty map hides the window. clearAll and releaseResources both empty the lookup table.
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
import com.welvitor.jct.util.http.resultobj.ExpressServicesInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 快递服务的marker覆盖物
 */
public class ExpressMarkerOverlay implements BaiduMap.OnMapClickListener,
		BaiduMap.OnMarkerClickListener {

	/**
	 * One bitmap is shared by every marker this overlay adds. releaseResources recycles it.
	 */
	private BitmapDescriptor icon;
	// 地图实例
	private BaiduMap baiduMap;
	// 点击mark显示的信息窗
	private View infoView = null;
	private TextView titleView;
	private TextView addressView;
	private TextView phoneView;
	// 点击marker显示的信息
	private Map<String, Object> expressInfos = new HashMap<String, Object>();
	// 被点击的覆盖物坐标
	private String selectedKey;

	/**
	 * The view must contain the title, address and phone text views. They are looked up once here
	 * and reused for every marker.
	 */
	public ExpressMarkerOverlay(int resourceId, BaiduMap map, View view) {
		this.icon = BitmapDescriptorFactory.fromResource(resourceId);
		this.baiduMap = map;
		this.baiduMap.setOnMarkerClickListener(this);
		this.baiduMap.setOnMapClickListener(this);
		this.infoView = view;
		this.titleView = (TextView) infoView
				.findViewById(R.id.express_map_title_tv);
		this.addressView = (TextView) infoView
				.findViewById(R.id.express_map_address_tv);
		this.phoneView = (TextView) infoView
				.findViewById(R.id.express_map_phone_tv);
	}

	/**
	 * Recycles the shared icon once and nulls it, so a second call leaves the icon alone. Markers
	 * already on the map are not removed here; only the lookup table is emptied.
	 */
	public void releaseResources() {
		if (icon != null) {
			icon.recycle();
			icon = null;
		}
		expressInfos.clear();
	}

	public void addExpressMarker(ExpressServicesInfo info, LatLng point) {
		// The key is the point's toString text, so adding a second info at the same coordinates
		// overwrites the first entry.
		expressInfos.put(point.toString(), info);
		MarkerOptions option = new MarkerOptions().icon(icon).draggable(false)
				.visible(true).position(point);
		baiduMap.addOverlay(option);
	}

	public void clearAll() {
		baiduMap.clear();
		expressInfos.clear();
	}

	/**
	 * 显示覆盖物的信息
	 * 
	 * @param marker
	 *            需要的Marker对象
	 */
	public void showExpressInfo(Marker marker) {
		if (infoView != null) {
			LatLng point = marker.getPosition();
			// 找到该坐标对应的detail
			ExpressServicesInfo info = (ExpressServicesInfo) expressInfos
					.get(point.toString());
			titleView.setText(info.getservPosName());
			// A null address or phone hides its row with GONE, so the window shrinks instead of
			// showing an empty line.
			if (info.getservPosAddr() != null) {
				addressView.setVisibility(View.VISIBLE);
				addressView.setText(info.getservPosAddr());
			} else {
				addressView.setVisibility(View.GONE);
			}
			if (info.getofficePhone() != null) {
				phoneView.setVisibility(View.VISIBLE);
				phoneView.setText(info.getofficePhone());
			} else {
				phoneView.setVisibility(View.GONE);
			}
			InfoWindow window = new InfoWindow(infoView, point, -47);
			// Remembers which marker's window is open, using the same string key as the lookup
			// table.
			selectedKey = point.toString();
			baiduMap.showInfoWindow(window);
		}
		// The map recenters on the tapped marker even when no info view was supplied.
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker
				.getPosition()));
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		showExpressInfo(marker);
		// Returns true to report the marker click as handled.
		return true;
	}

	@Override
	public void onMapClick(LatLng arg0) {
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

}
