// Stand-in for the base class of Baidu's overlayutil sample overlays: adds an overlay's markers to a
// BaiduMap, takes them off again, centres the map on them, and claims clicks on its own markers.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private final List<Marker> markers = new ArrayList<Marker>();

    OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /** The markers this overlay puts on the map for its data (empty without data). */
    abstract List<MarkerOptions> markerOptions();

    public final void addToMap() {
        removeFromMap();
        if (baiduMap == null) {
            return;
        }
        for (MarkerOptions options : markerOptions()) {
            markers.add((Marker) baiduMap.addOverlay(options));
        }
    }

    public final void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Moves the map's centre to the middle of the area the markers span. */
    public void zoomToSpan() {
        if (baiduMap == null || markers.isEmpty()) {
            return;
        }
        double south = 90, north = -90, west = 180, east = -180;
        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
        }
        // Only the centre moves and the zoom stays; Baidu's OverlayManager sets the status to the
        // markers' bounds, which fits the zoom too.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(
                new LatLng((south + north) / 2, (west + east) / 2)));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return markers.contains(marker);
    }
}
