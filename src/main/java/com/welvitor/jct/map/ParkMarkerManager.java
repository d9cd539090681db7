/*
 * Draws car parks as markers on a BaiduMap, keeps at most one of them selected and picks each
 * marker's icon by its free spaces. Parks are stored in itemsByKey under their LatLng's
 * toString(), which is how a marker is matched back to its ParkObj. A marker tap moves the
 * selection and reports the park to listener. A map tap drops a location pin with a popup, and a
 * tap on that popup goes to callback through ParkInfoWindowClickListener. The popup is a bitmap
 * rendered once from popupView at construction.
 */
package com.welvitor.jct.map;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.util.http.resultobj.ParkObj;

import java.util.HashMap;
import java.util.Map;

public class ParkMarkerManager implements BaiduMap.OnMapClickListener,
        BaiduMap.OnMarkerClickListener {
    private BaiduMap baiduMap;
    private Map<String, Object> itemsByKey = new HashMap<String, Object>();
    /**
     * The marker currently drawn with a selected icon.
     */
    private Marker selectedMarker;
    /**
     * Package-visible so ParkInfoWindowClickListener can read the pin's position.
     */
    Marker locationMarker;
    private BitmapDescriptor locationIcon;
    private BitmapDescriptor parkIcon;
    private BitmapDescriptor selectedParkIcon;
    private BitmapDescriptor midCountIcon;
    private BitmapDescriptor midCountSelectedIcon;
    private BitmapDescriptor lowCountIcon;
    private BitmapDescriptor lowCountSelectedIcon;
    private BitmapDescriptor highCountIcon;
    private BitmapDescriptor highCountSelectedIcon;
    /**
     * Package-visible for ParkInfoWindowClickListener; when it is null, popup taps do nothing.
     */
    MapPointCallback callback;
    private InfoWindow infoWindow;
    private MapActionCallback listener;
    private BitmapDescriptor popupBitmap;
    private String pendingKey;
    private View popupView;

    public ParkMarkerManager(int icon_location, int icon_node, int icon_node_selected,
                             int icon_node_space_high, int icon_node_space_high_selected,
                             int icon_node_space_mid, int icon_node_space_mid_selected,
                             int icon_node_space_low, int icon_node_space_low_selected,
                             BaiduMap baiduMap, View view, MapActionCallback listener,
                             MapPointCallback callback) {
        this.locationIcon = BitmapDescriptorFactory.fromResource(icon_location);
        this.parkIcon = BitmapDescriptorFactory.fromResource(icon_node);
        this.selectedParkIcon = BitmapDescriptorFactory.fromResource(icon_node_selected);
        this.highCountIcon = BitmapDescriptorFactory.fromResource(icon_node_space_high);
        this.highCountSelectedIcon = BitmapDescriptorFactory.fromResource(icon_node_space_high_selected);
        this.midCountIcon = BitmapDescriptorFactory.fromResource(icon_node_space_mid);
        this.midCountSelectedIcon = BitmapDescriptorFactory.fromResource(icon_node_space_mid_selected);
        this.lowCountIcon = BitmapDescriptorFactory.fromResource(icon_node_space_low);
        this.lowCountSelectedIcon = BitmapDescriptorFactory.fromResource(icon_node_space_low_selected);
        this.baiduMap = baiduMap;
        this.baiduMap.setOnMapClickListener(this);
        this.baiduMap.setOnMarkerClickListener(this);
        this.popupView = view;
        this.listener = listener;
        this.callback = callback;
        // fromView renders the view as it looks at this moment, so later changes to popupView do
        // not appear in the popup.
        this.popupBitmap = BitmapDescriptorFactory.fromView(this.popupView);
    }

    /**
     * Frees every icon and the popup bitmap and forgets all parks; after this, showLocationMarker
     * builds no new popup because popupBitmap is null.
     */
    public void recycleIcons() {
        if (locationIcon != null) {
            locationIcon.recycle();
            locationIcon = null;
        }
        if (parkIcon != null) {
            parkIcon.recycle();
            parkIcon = null;
        }
        if (selectedParkIcon != null) {
            selectedParkIcon.recycle();
            selectedParkIcon = null;
        }
        if (midCountIcon != null) {
            midCountIcon.recycle();
            midCountIcon = null;
        }
        if (midCountSelectedIcon != null) {
            midCountSelectedIcon.recycle();
            midCountSelectedIcon = null;
        }
        if (highCountIcon != null) {
            highCountIcon.recycle();
            highCountIcon = null;
        }
        if (highCountSelectedIcon != null) {
            highCountSelectedIcon.recycle();
            highCountSelectedIcon = null;
        }
        if (lowCountIcon != null) {
            lowCountIcon.recycle();
            lowCountIcon = null;
        }
        if (lowCountSelectedIcon != null) {
            lowCountSelectedIcon.recycle();
            lowCountSelectedIcon = null;
        }
        if (this.popupBitmap != null) {
            this.popupBitmap.recycle();
            this.popupBitmap = null;
        }
        itemsByKey.clear();
    }

    /**
     * Draws the park with the plain icon whatever its free spaces are. The icon based on free
     * spaces is applied only when refreshMarkerIcon runs on selection or deselection. Callers can
     * pass the returned marker to selectMarker or refreshMarkerIcon.
     */
    public Marker addParkMarker(ParkObj node) {
        LatLng pt = node.getLatLng();
        itemsByKey.put(pt.toString(), node);
        MarkerOptions options = new MarkerOptions()
                .icon(parkIcon)
                .draggable(false)
                .visible(true).position(pt);
        return (Marker) (this.baiduMap.addOverlay(options));
    }

    /**
     * Removes every overlay, including the location pin, and forgets all parks.
     */
    public void clearMarkers() {
        baiduMap.clear();
        itemsByKey.clear();
    }

    /**
     * True after construction, clearMarkers or recycleIcons, until a park is added.
     */
    public boolean hasNoItems() {
        return itemsByKey.isEmpty();
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        return false;
    }

    @Override
    public void onMapClick(LatLng point) {
        // Any tap on empty map moves the location pin there and keeps the current park selection.
        showLocationMarker(point);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean bool = selectMarker(marker);
        // selectMarker returns false for a marker that is already selected, so a repeat tap is not
        // consumed and listener is not called again.
        if (!bool) return false;
        if (listener != null) {
            LatLng latLng = marker.getPosition();
            ParkObj obj = (ParkObj) itemsByKey.get(latLng.toString());
            // Tapping a marker with no entry, such as the location pin, ends here with false after
            // selectMarker has already made it the selected marker.
            if (obj == null) return false;
            listener.onParkSelected(obj);
        }
        return true;
    }

    /**
     * Keeps at most one pin and shows the popup bitmap over it at a y offset of -47 pixels. A new
     * InfoWindow with its own click listener is built on each call.
     */
    public void showLocationMarker(LatLng location) {
        if (locationMarker != null) {
            locationMarker.remove();
        }
        MarkerOptions options = new MarkerOptions()
                .icon(locationIcon)
                .draggable(false)
                .visible(true).position(location);
        locationMarker = (Marker) (baiduMap.addOverlay(options));
        if (popupBitmap != null) {
            infoWindow = new InfoWindow(
                    popupBitmap, location, -47,
                    new ParkInfoWindowClickListener(this));
        }
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * The order matters: selectedMarker is cleared before the old marker is refreshed, so
     * refreshMarkerIcon sees it as unselected, and then set to the new marker before that one is
     * refreshed, so it gets the selected icon.
     */
    public boolean selectMarker(Marker marker) {
        if (marker == selectedMarker) return false;
        if (selectedMarker != null) {
            Marker temp = selectedMarker;
            selectedMarker = null;
            refreshMarkerIcon(temp);
        }
        selectedMarker = marker;
        refreshMarkerIcon(marker);
        return true;
    }

    /**
     * Picks the icon from the park's free spaces and from whether marker is the selected one; a
     * marker with no registered park is left unchanged.
     */
    public void refreshMarkerIcon(Marker marker) {
        if (marker == null) return;
        LatLng latLng = marker.getPosition();
        ParkObj park = (ParkObj) itemsByKey.get(latLng.toString());
        if (park == null) return;
        String freeNum = park.getspace();
        boolean isSelected = (marker == selectedMarker) ? true : false;
        if (freeNum != null) { // 区分停车位为多空闲，中空闲，少空闲
            // Integer.valueOf throws NumberFormatException for text that is not a whole number.
            int count = Integer.valueOf(freeNum.toString());
            // Example: "25" is below 40 and at least 20, so a selected marker gets
            // midCountSelectedIcon and an unselected one midCountIcon. "40" or more gives the high
            // icons; anything under 20, negatives included, gives the low icons.
            if (count >= 40) { // 高空闲
                BitmapDescriptor icon = isSelected ? this.highCountSelectedIcon
                        : this.highCountIcon;
                marker.setIcon(icon);
            } else if (count < 40 && count >= 20) { // 中空闲
                BitmapDescriptor icon = isSelected ? this.midCountSelectedIcon
                        : this.midCountIcon;
                marker.setIcon(icon);
            } else if (count < 20) { // 少空闲
                BitmapDescriptor icon = isSelected ? this.lowCountSelectedIcon
                        : this.lowCountIcon;
                marker.setIcon(icon);
            }
        } else { // 未请求到数据
            BitmapDescriptor icon = isSelected ? selectedParkIcon
                    : parkIcon;
            marker.setIcon(icon);
        }
    }

}
