/*
 * Shows service places as markers and handles two popups on a BaiduMap. Places are stored in
 * itemsByKey under their LatLng's toString(). Tapping a marker fills itemPopupView with the place
 * title, records currentKey and recentres the map with animation; three listeners on that popup
 * then act on the place under currentKey. Tapping the map drops a location pin with popupView
 * rendered as a bitmap, then reports the point to callback. callback is set only through
 * setSelectSite, so map taps report nothing until it has been called.
 */
package com.welvitor.jct.map;

import android.view.View;
import android.widget.ImageView;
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
import com.welvitor.jct.util.http.resultobj.ServiceObj;

import java.util.HashMap;
import java.util.Map;

public class ServiceMarkerManager implements BaiduMap.OnMapClickListener,
        BaiduMap.OnMarkerClickListener {
    private BitmapDescriptor locationIcon;
    private BitmapDescriptor serviceIcon;
    /**
     * Popup for a chosen point; setSelectSite sets its text.
     */
    private View popupView;
    /**
     * Popup for a tapped service; its buttons are bound once in the constructor and read
     * currentKey when clicked.
     */
    private View itemPopupView;
    BaiduMap baiduMap;
    /**
     * Built by showLocationMarker and kept between calls; showServiceInfo uses a separate local
     * window.
     */
    private InfoWindow infoWindow;
    Marker locationMarker;
    String currentKey;
    MapActionCallback listener;
    MapPointCallback callback;
    Map<String, Object> itemsByKey = new HashMap<String,Object>();

    public ServiceMarkerManager(int icon_location, int icon_service,
                                BaiduMap baiduMap, View popupView, View itemPopupView, MapActionCallback listener) {
        this.locationIcon = BitmapDescriptorFactory.fromResource(icon_location);
        this.serviceIcon = BitmapDescriptorFactory.fromResource(icon_service);
        this.baiduMap = baiduMap;
        this.baiduMap.setOnMapClickListener(this);
        this.baiduMap.setOnMarkerClickListener(this);
        this.popupView = popupView;
        this.itemPopupView = itemPopupView;
        this.listener = listener;
        // itemPopupView must be non-null here, because bindButtons calls findViewById on it
        // without a check.
        bindButtons();
    }

    private void bindButtons() {
        ImageView collectionBtn = (ImageView) itemPopupView.findViewById(R.id.collection_img);
        if (collectionBtn != null) {
            collectionBtn.setOnClickListener(new ServiceCollectClickListener(this));
        }
        ImageView navigateImageBtn = (ImageView) itemPopupView.findViewById(R.id.navigation_img);
        if (navigateImageBtn != null) {
            navigateImageBtn.setOnClickListener(new ServiceNavigateClickListener(this));
        }
        TextView infoTextBtn = (TextView) itemPopupView.findViewById(R.id.conv_item_pop_textview);
        if (infoTextBtn != null) {
            infoTextBtn.setOnClickListener(new ServicePopupClickListener(this));
        }
    }

    /**
     * The new address appears at the next map tap, because showLocationMarker renders popupView to
     * a fresh bitmap each time.
     */
    public void setSelectSite(String address, MapPointCallback callback) {
        if (popupView != null) {
            TextView textview = (TextView) popupView.findViewById(R.id.taxi_popup_select_site_textview);
            textview.setText(address);
        }
        this.callback = callback;
    }

    public void recycleIcons() {
        if (locationIcon != null) {
            locationIcon.recycle();
            locationIcon = null;
        }
        if (serviceIcon != null) {
            serviceIcon.recycle();
            serviceIcon = null;
        }
        itemsByKey.clear();
    }

    /**
     * A second place at the same position replaces the first in itemsByKey, while both markers
     * stay drawn.
     */
    public void addServiceMarker(ServiceObj service) {
        LatLng latLng = service.getlatlng();
        itemsByKey.put(latLng.toString(), service);
        MarkerOptions options = new MarkerOptions()
                .icon(serviceIcon)
                .draggable(false)
                .visible(true).position(latLng);
        baiduMap.addOverlay(options);
    }

    /**
     * Removes every overlay, the location pin included, and forgets all places.
     */
    public void clearMarkers() {
        baiduMap.clear();
        itemsByKey.clear();
    }

    public void showLocationMarker(LatLng point) {
        if (locationMarker != null) {
            locationMarker.remove();
        }
        MarkerOptions options = new MarkerOptions()
                .icon(locationIcon)
                .draggable(false)
                .visible(true).position(point);
        locationMarker = (Marker) (baiduMap.addOverlay(options));
        // With a null popupView no window is ever built, and none is shown.
        if (popupView != null) {
            infoWindow = new InfoWindow(
                    BitmapDescriptorFactory.fromView(popupView), point, -47,
                    new ServiceInfoWindowClickListener(this));
        }
        if (infoWindow != null) {
            baiduMap.showInfoWindow(infoWindow);
        }
    }

    /**
     * Returns without effect when the popup or its text view is missing or the point has no
     * registered place; currentKey then stays unchanged.
     */
    public void showServiceInfo(LatLng point) {
        if (itemPopupView == null) return;
        if (itemPopupView.findViewById(R.id.conv_item_pop_textview) == null) return;
        ServiceObj service = (ServiceObj) itemsByKey.get(point.toString());
        if (service == null) return;
        TextView textView = (TextView) itemPopupView.findViewById(R.id.conv_item_pop_textview);
        textView.setText(service.gettitle());
        InfoWindow window = new InfoWindow(itemPopupView, point, -47);
        // Set before the popup is shown, so its button listeners act on this place.
        currentKey = point.toString();
        baiduMap.showInfoWindow(window);
    }

    @Override
    public void onMapClick(LatLng point) {
        // The pin and popup are shown before callback is told about the point.
        showLocationMarker(point);
        if (callback != null) {
            callback.onPointChosen(point);
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng latlng = marker.getPosition();
        showServiceInfo(latlng);
        // Recentres with animation, unlike the instant setMapStatus used by the bicycle and bus
        // managers, and does so even when no place was found. Returning true consumes the tap.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latlng));
        return true;
    }

}
