/*
 * Manages car markers, one temporary marker and an info window on a Baidu map. Each car marker is
 * added with a PlaceInfo stored in driverInfoMap under the point's toString() text. Marker clicks,
 * showDriverInfoAt and the info-window listener all use that same key to find the place again.
 * Clicking a car marker gives it the red selected icon, returns the previous selection to the car
 * icon and opens the info window. Tapping the map moves the single temporary marker to the tap and
 * reports its position. The constructor installs this object as the map's click and marker-click
 * listener.
 */
package com.welvitor.jct.map.adapter;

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
import com.welvitor.jct.map.MapActionCallback;
import com.welvitor.jct.map.MapPointCallback;
import com.welvitor.jct.map.PlaceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 地图标志管理器
 */
public class MarkerManager implements BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener {
    private BitmapDescriptor tempIcon;
    private BitmapDescriptor selectedIcon;
    private BitmapDescriptor carIcon;
    private BitmapDescriptor defaultIcon;
    private Marker tempMarker;
    private Marker selectedMarker;
    private MapPointCallback positionListener;
    MapActionCallback callback;
    /**
     * Key of the place whose info window was last shown; InfoWindowClickListener reads it when the
     * window is tapped.
     */
    String selectedKey;
    /**
     * Places keyed by LatLng.toString(); a second place at exactly the same point replaces the
     * first here.
     */
    Map<String,Object> driverInfoMap = new HashMap<String,Object>();
    BaiduMap baiduMap;
    private View infoView;
    private PlaceInfo driverInfo;
    /**
     * @param tempIconRes 选中点图标
     */
    public MarkerManager(int tempIconRes,int carIconRes,BaiduMap baiduMap,View infoView,MapActionCallback callback,MapPointCallback positionListener) {
        // Decodes the given temp and car icons plus the fixed red icon used for the selected car
        // marker.
        tempIcon = BitmapDescriptorFactory.fromResource(tempIconRes);
        carIcon = BitmapDescriptorFactory.fromResource(carIconRes);
        selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.taketaxi_red);
        this.baiduMap = baiduMap;
        // Routes map taps to onMapClick and marker taps to onMarkerClick below.
        this.baiduMap.setOnMapClickListener(this);
        this.baiduMap.setOnMarkerClickListener(this);
        this.infoView = infoView;
        this.callback = callback;
        this.positionListener = positionListener;
        bindInfoWindowClick();
        
    }
    //信息窗口点击事件
    private void bindInfoWindowClick(){
    	 // The click listener goes on the whole info view, but only when the layout contains the
    	 // iphone_call view; otherwise tapping the window does nothing.
    	 final TextView driverView = (TextView) infoView.findViewById(R.id.iphone_call);
         if(driverView != null){
         	 infoView.setOnClickListener(new InfoWindowClickListener(this));
         }
    }
    /**
     * 回收图标内存
     */
    public void recycleIcons() {
        // Each icon is set to null after recycling, so a second call skips it.
        if (tempIcon != null) {
            tempIcon.recycle();
            tempIcon = null;
        }
        if (carIcon != null) {
        	carIcon.recycle();
            carIcon = null;
        }
        if (selectedIcon != null) {
        	selectedIcon.recycle();
        	selectedIcon = null;
        }
        // Dropping the lookups means marker clicks on overlays still on the map find no place and
        // return false.
        driverInfoMap.clear();
    }
    
    public void addCarMarker(PlaceInfo driverInfo){
    	LatLng pt = driverInfo.getPoint();
    	// Keyed by the point's text so onMarkerClick can find this place from the marker's
    	// position; the returned overlay is not kept.
    	driverInfoMap.put(pt.toString(), driverInfo);
    	MarkerOptions mo = new MarkerOptions()
    						    .icon(carIcon).draggable(false).visible(true).position(pt);
    	baiduMap.addOverlay(mo);
    }
    /**
     * 清除所有标注
     */
    public void clearMarkers() {
    	// Both are cleared together because onMarkerClick relies on every car marker on the map
    	// having an entry in driverInfoMap.
    	baiduMap.clear();
    	driverInfoMap.clear();
    }
  
    /**
     * 在地图上显示临时图标，并将地图移动到该点
     * 如果图标已存在，先移除旧图标
     */
    public void showTempMarker(LatLng pt, boolean isDefault) {
    	// Keeps at most one temp marker: the old one is removed before the new one is added.
    	if(tempMarker != null)
    		tempMarker.remove();
    	
        MarkerOptions mo = new MarkerOptions()
                .icon(tempIcon).draggable(false).visible(true).position(pt);
        tempMarker = (Marker) baiduMap.addOverlay(mo);
        // With isDefault true, the marker is placed and the map moves without notifying the
        // listener; onMapClick passes false, so every tap is reported.
        if(positionListener != null && !isDefault)
        	//通知监听器新的位置
        	positionListener.onPopupClick(tempMarker.getPosition());
        
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(pt.latitude, pt.longitude)));
    }
    /**显示driver信息窗口
     * @param pt
     */
    public void showDriverInfoAt(LatLng pt){
    	// Shows nothing unless the info view has the driver-name field; a point with no stored
    	// place also shows nothing.
    	if(infoView == null || infoView.findViewById(R.id.drvName)==null)return;
    	PlaceInfo driverInfo = (PlaceInfo)driverInfoMap.get(pt.toString());
    	if(driverInfo != null){
    		((TextView)infoView.findViewById(R.id.drvName)).setText(driverInfo.getName());
            ((TextView)infoView.findViewById(R.id.drvTel)).setText(driverInfo.getAddress());
            ((TextView)infoView.findViewById(R.id.carNum)).setText(driverInfo.getPhone());
            // The window is anchored at the point with a y offset of -80.
            InfoWindow infoWindow = new InfoWindow(infoView, pt, -80);
            // Recorded so a later tap on the info window reports this place.
            selectedKey = pt.toString();
    		baiduMap.showInfoWindow(infoWindow);
    	}
    }
    /**
     * Like showDriverInfoAt but keyed from the marker. If the info view lacks the name field, no
     * window opens and the map still recentres. If the place is missing or has a null point, the
     * method returns before recentring.
     */
    public void showMarkerInfo(Marker marker){
    	if(infoView != null && infoView.findViewById(R.id.drvName)!=null){
    		LatLng pt = marker.getPosition();
    		PlaceInfo driverInfo = (PlaceInfo)driverInfoMap.get(pt.toString());
    		if(driverInfo == null || driverInfo.getPoint() == null)return;
    		((TextView)infoView.findViewById(R.id.drvName)).setText(driverInfo.getName());
            ((TextView)infoView.findViewById(R.id.drvTel)).setText(driverInfo.getAddress());
            ((TextView)infoView.findViewById(R.id.carNum)).setText(driverInfo.getPhone());
            InfoWindow infoWindow = new InfoWindow(infoView, pt, -80);
            selectedKey = pt.toString();
    		baiduMap.showInfoWindow(infoWindow);
    	}
    	baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newLatLng(marker.getPosition()));
    	
    }

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returns true only for a marker whose stored place has a point; any other marker, such as
		// the temp marker, is reported as not handled.
		LatLng pt = marker.getPosition();
    	PlaceInfo driverInfo = (PlaceInfo)driverInfoMap.get(pt.toString());
    	boolean handled = true;
    	if(driverInfo != null && driverInfo.getPoint() != null){
    		marker.setIcon(selectedIcon);
			showMarkerInfo(marker);
			if(selectedMarker != null){
				selectedMarker.setIcon(carIcon);
			}
			selectedMarker = marker;
    	}else{
    		handled = false;
    	}	
		return handled;
	}

	@Override
	public void onMapClick(LatLng pt) {
		// Each tap on the map moves the single temp marker there and notifies the position
		// listener.
		showTempMarker(pt,false);
		
	}

	@Override
	public boolean onMapPoiClick(MapPoi pt) {
		// POI taps are reported as unhandled and do not move the temp marker.
		return false;
	}
}
