/*
 * Shows bus stations as markers, plus a shared popup with the title and description of the tapped
 * station. Stations are stored in itemsByKey under the toString() of their LatLng. A marker tap
 * finds its station by that key, fills the popup, records selectedKey and recentres the map.
 * BusStationPopupClickListener later reads selectedKey to open the station's detail screen. While
 * a popup is open, infoWindow is non-null and finished map moves are not passed to callback; a map
 * tap hides the popup and clears it.
 */
package com.welvitor.jct.map;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.BusStationNearbyLBSInfo;

import java.util.HashMap;
import java.util.Map;

public class BusStationMarkerManager implements BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    private Marker locationMarker;
    private BitmapDescriptor locationIcon;
    private BitmapDescriptor stationIcon;
    /**
     * Package-visible, like context, itemsByKey and selectedKey, so that
     * BusStationPopupClickListener can use them.
     */
    BaiduMap baiduMap;
    Context context;
    private View popupView;
    Map<String, Object> itemsByKey = new HashMap<String,Object>();
    private InfoWindow infoWindow;
    String selectedKey;
    private LatLngCallback callback;

    public BusStationMarkerManager(Context context, int icon_location,
                                   int icon_station, BaiduMap baiduMap, View popupView, LatLngCallback callback) {
        this.locationIcon = BitmapDescriptorFactory.fromResource(icon_location);
        this.stationIcon = BitmapDescriptorFactory.fromResource(icon_station);
        this.context = context;
        this.baiduMap = baiduMap;
        this.baiduMap.setOnMapStatusChangeListener(this);
        this.baiduMap.setOnMarkerClickListener(this);
        this.baiduMap.setOnMapClickListener(this);
        this.popupView = popupView;
        this.callback = callback;
        bindPopupClick();
    }

    /**
     * The whole popup view is the click target, so a tap anywhere on it opens the station details.
     * popupView must be non-null here.
     */
    private void bindPopupClick() {
        popupView.setOnClickListener(new BusStationPopupClickListener(this));
    }

    /**
     * Frees both icons and forgets all stations; the null checks make repeated calls harmless.
     */
    public void recycleIcons() {
        if (locationIcon != null) {
            locationIcon.recycle();
            locationIcon = null;
        }
        if (stationIcon != null) {
            stationIcon.recycle();
            stationIcon = null;
        }
        itemsByKey.clear();
    }

    /**
     * A second station at the same position replaces the first in itemsByKey, while both markers
     * stay on the map.
     */
    public synchronized void addStationMarker(LatLng latLng, BusStationNearbyLBSInfo item) {
        itemsByKey.put(latLng.toString(), item);
        MarkerOptions options = new MarkerOptions()
                .icon(stationIcon)
                .draggable(false)
                .visible(true).position(latLng);
        baiduMap.addOverlay(options);
    }

    /**
     * Removes all overlays on the map, including the location pin, and resets the popup state.
     */
    public void clearMarkers() {
        baiduMap.clear();
        itemsByKey.clear();
        infoWindow = null;
    }

    /**
     * Replaces the previous pin so at most one stays. Nothing in this class calls this method on a
     * map move.
     */
    public void showLocationMarker(LatLng point) {
        if (locationMarker != null) {
            locationMarker.remove();
        }
        MarkerOptions options = new MarkerOptions()
                .icon(locationIcon)
                .draggable(false)
                .visible(true).position(point);
        locationMarker = (Marker) (baiduMap.addOverlay(options));
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Reset first, so a marker with no registered station leaves infoWindow null and the
        // recentring below counts as a free move.
        infoWindow = null;
        if (popupView != null) {
            BusStationNearbyLBSInfo station = (BusStationNearbyLBSInfo) itemsByKey.get(marker.getPosition().toString());
            if (station != null) {
                TextView titleText = (TextView) popupView.findViewById(R.id.bus_station_popup_title);
                titleText.setText(station.getTitle());
                TextView descriptionText = (TextView) popupView.findViewById(R.id.bus_station_popup_description);
                descriptionText.setText(station.getDescription());
                // -47 is the popup's y offset in pixels, which places it above the marker.
                infoWindow = new InfoWindow(popupView, marker.getPosition(), -47);
                selectedKey = marker.getPosition().toString();
                baiduMap.showInfoWindow(infoWindow);
            }
        }
        // Recentres on the tapped marker whether or not a station was found; returning true
        // consumes the tap.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
        return true;
    }

    @Override
    public void onMapStatusChange(MapStatus arg0) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Reports the map centre only when no popup is open and a callback was supplied.
        if (infoWindow == null && callback != null) {
            callback.onLatLngSelected(mapStatus.target);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {
    }

    @Override
    public void onMapClick(LatLng point) {
        baiduMap.hideInfoWindow();
        infoWindow = null;
    }

}
