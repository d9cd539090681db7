/*
 * Shows bicycle stations as markers on a BaiduMap, plus one shared popup view with the details of
 * the station that was tapped. Each station is stored in itemsByKey under the toString() of its
 * LatLng, so a tapped marker is matched back to its data by position. A marker tap fills the
 * popup, shows it as an InfoWindow, records currentKey and recentres the map. The click listeners
 * in this package then read currentKey and itemsByKey to act on that station. The infoWindow field
 * also serves as a flag: while it is set, a finished map move is not treated as the user choosing
 * a new point.
 */
package com.welvitor.jct.map;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.welvitor.jct.util.http.resultobj.BicycleObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BicycleMarkerManager implements BaiduMap.OnMapClickListener,
        BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    /**
     * Package-visible, like currentKey, infoWindow, listener and itemsByKey, so the popup button
     * listeners can hide the window and read the selected station.
     */
    BaiduMap baiduMap;
    private BitmapDescriptor normalIcon;
    private BitmapDescriptor selectedNormalIcon;
    private BitmapDescriptor faultIcon;
    private BitmapDescriptor selectedFaultIcon;
    private BitmapDescriptor locationIcon;
    private View popupView;
    private Context context;
    /**
     * Holds the single pin placed by showLocationMarker, which replaces it on each call.
     */
    private Marker selectedMarker;
    String currentKey;
    /**
     * Non-null only while a station popup is shown; onMapStatusChangeFinish checks it to skip
     * reporting the map centre.
     */
    InfoWindow infoWindow;
    MapActionCallback listener;
    /**
     * Keyed by LatLng.toString(), so two stations at the same position collide and the later one
     * wins.
     */
    Map<String, Object> itemsByKey = new HashMap<String, Object>();

    public BicycleMarkerManager(Context context, int icon_location,
                                int icon_fault, int icon_normal, int icon_fault_selected,
                                int icon_normal_selected, BaiduMap baiduMap, View view,
                                MapActionCallback listener) {
        this.context = context;
        this.locationIcon = BitmapDescriptorFactory.fromResource(icon_location);
        this.faultIcon = BitmapDescriptorFactory.fromResource(icon_fault);
        this.normalIcon = BitmapDescriptorFactory.fromResource(icon_normal);
        this.selectedNormalIcon = BitmapDescriptorFactory.fromResource(icon_normal_selected);
        this.selectedFaultIcon = BitmapDescriptorFactory.fromResource(icon_fault_selected);
        this.baiduMap = baiduMap;
        this.baiduMap.setOnMapClickListener(this);
        this.baiduMap.setOnMarkerClickListener(this);
        this.baiduMap.setOnMapStatusChangeListener(this);
        this.popupView = view;
        this.listener = listener;
        // The view passed in must be non-null, because bindButtons calls findViewById on it
        // without a check.
        bindButtons();
    }

    /**
     * Buttons missing from the popup layout are skipped, so a layout without a navigate or collect
     * control still works.
     */
    private void bindButtons() {
        ImageView navigateBtn = (ImageView) popupView.findViewById(R.id.bicycle_navigate_img);
        if (navigateBtn != null) {
            navigateBtn.setOnClickListener(new BicycleNavigateClickListener(this));
        }
        Button collectBtn = (Button) popupView.findViewById(R.id.bicycle_collect_btn);
        if (collectBtn != null) {
            collectBtn.setOnClickListener(new BicycleCollectClickListener(this));
        }
    }

    /**
     * Frees the icon bitmaps and forgets all stations; the null checks make a second call
     * harmless. Markers added afterwards would be built with null icons.
     */
    public void recycleIcons() {
        if (locationIcon != null) {
            locationIcon.recycle();
            locationIcon = null;
        }
        if (faultIcon != null) {
            faultIcon.recycle();
            faultIcon = null;
        }
        if (normalIcon != null) {
            normalIcon.recycle();
            normalIcon = null;
        }
        if (selectedFaultIcon != null) {
            selectedFaultIcon.recycle();
            selectedFaultIcon = null;
        }
        if (selectedNormalIcon != null) {
            selectedNormalIcon.recycle();
            selectedNormalIcon = null;
        }
        itemsByKey.clear();
    }

    /**
     * Registers the station and draws it with the fault icon when gettotalPiles() is negative,
     * otherwise with the normal icon. The marker is not kept, so later lookups go through its
     * position.
     */
    public void addBicycleMarker(BicycleObj obj) {
        LatLng pt = obj.getpt();
        itemsByKey.put(pt.toString(), obj);
        if (obj.gettotalPiles() < 0) { // 故障桩
            MarkerOptions options = new MarkerOptions().icon(faultIcon)
                    .draggable(false)
                    .visible(true).position(pt);
            baiduMap.addOverlay(options);
        } else { // 普通桩
            MarkerOptions options = new MarkerOptions().icon(normalIcon)
                    .draggable(false)
                    .visible(true).position(pt);
            baiduMap.addOverlay(options);
        }
    }

    /**
     * Adds an animated marker that cycles through the selected and plain icon of the station's
     * kind, with 35 as the refresh period. Unlike addBicycleMarker it does not register the
     * station in itemsByKey, so tapping it shows no popup unless the station was added there too.
     */
    public void addPeriodMarker(BicycleObj obj) {
        ArrayList<BitmapDescriptor> bitmapList = new ArrayList<BitmapDescriptor>();
        if (obj.gettotalPiles() < 0) { // 故障桩
            bitmapList.add(selectedFaultIcon);
            bitmapList.add(faultIcon);
        } else { // 普通桩
            bitmapList.add(selectedNormalIcon);
            bitmapList.add(normalIcon);
        }
        MarkerOptions options = new MarkerOptions().icons(bitmapList)
                .draggable(false)
                .visible(true).position(obj.getpt()).period(35);
        baiduMap.addOverlay(options);
    }

    /**
     * Removes every overlay on the map, including the location pin and the markers of any other
     * manager on the same map, and forgets all stations.
     */
    public void clearMarkers() {
        baiduMap.clear();
        infoWindow = null;
        itemsByKey.clear();
    }

    /**
     * Removes the previous pin before adding the new one, so at most one pin stays on the map.
     */
    public void showLocationMarker(LatLng location) {
        if (selectedMarker != null) { // 删除以前的图标
            selectedMarker.remove();
        }
        MarkerOptions options = new MarkerOptions().icon(locationIcon)
                .draggable(false)
                .visible(true).position(location);
        selectedMarker = (Marker) (baiduMap.addOverlay(options));
    }

    /**
     * infoWindow is cleared first, so if the position has no station, the recentring below still
     * runs and the move is then reported as a chosen point.
     */
    public void showBicycleInfo(LatLng location) {
        infoWindow = null;
        if (popupView != null) {
            // The lookup succeeds only when location came from a registered marker, because the
            // key is the exact LatLng string.
            BicycleObj obj = (BicycleObj) itemsByKey.get(location.toString());
            if (obj != null) {
                ((TextView) popupView.findViewById(R.id.bicycle_title)).setText(obj.gettitle()); // 标题
                // 总桩数
                TextView totalpileTextView = ((TextView) popupView.findViewById(R.id.bicycle_total_piels_textview));
                // 剩余车辆数
                TextView remainTextView = ((TextView) popupView.findViewById(R.id.bicycle_remain_count));
                // 空余停车位
                TextView spaceTextView = ((TextView) popupView.findViewById(R.id.bicycle_remain_space));
                // 故障桩数
                TextView faultTextViw = ((TextView) popupView.findViewById(R.id.bicycle_fault_count));
                if (obj.gettotalPiles() < 0) { // 故障桩
                    totalpileTextView.setText("--");
                    remainTextView.setText("--");
                    spaceTextView.setText("--");
                    faultTextViw.setText("--");
                } else { // 普通桩
                    // 总桩数
                    totalpileTextView.setText(new StringBuilder().append(obj.gettotalPiles()).toString());
                    remainTextView.setText(new StringBuilder().append(obj.getrealCount()).toString());
                    spaceTextView.setText(new StringBuilder().append(obj.getvacancyCount()).toString());
                    // A statusNo other than "00" or "01" leaves the fault view unchanged, so it
                    // keeps the text of the previously shown station, because popupView is reused.
                    if (obj.getstatusNo() != null && "00".equals(obj.getstatusNo())) { // 状态正常
                        faultTextViw.setText(context.getString(R.string.bicycle_piles_normal));
                    } else if (obj.getstatusNo() != null && "01".equals(obj.getstatusNo())) { // 状态故障
                        faultTextViw.setText(context.getString(R.string.bicycle_fault));
                    }
                }
                // -47 is the y offset in pixels, which places the popup above the point.
                infoWindow = new InfoWindow(popupView, location, -47);
                // Must be set here, because the navigate and collect listeners look the station up
                // by this key.
                currentKey = location.toString();
                baiduMap.showInfoWindow(infoWindow);
                Button collectBtn = (Button) popupView.findViewById(R.id.bicycle_collect_btn);
                // getisExist() chooses the collect button background: btn_collect_pre when true,
                // btn_collect_defaut otherwise.
                if (obj.getisExist()) {
                    collectBtn.setBackgroundResource(R.drawable.btn_collect_pre);
                } else {
                    collectBtn.setBackgroundResource(R.drawable.btn_collect_defaut);
                }
            }
        }

        // Runs whether or not a station was found at this position.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(location));
    }

    public void onMarkerSelected(Marker marker) {
        LatLng location = marker.getPosition();
        showBicycleInfo(location);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        onMarkerSelected(marker);
        // Returning true consumes the tap, so the map does not apply its own marker handling.
        return true;
    }

    @Override
    public void onMapStatusChange(MapStatus arg0) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // With no popup open, a finished move pins the new map centre and passes it to
        // listener.onPointLongPress.
        if (infoWindow == null) {
            showLocationMarker(mapStatus.target);
            if (listener != null) {
                listener.onPointLongPress(mapStatus.target);
            }
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {
    }

    @Override
    public void onMapClick(LatLng arg0) {
        // 不隐藏图标
        baiduMap.hideInfoWindow();
        // Clearing infoWindow lets the next finished map move be reported as a chosen point.
        infoWindow = null;
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        // Returning false leaves POI taps to the map's default handling.
        return false;
    }


}
