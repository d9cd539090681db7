// Stand-in for Baidu's overlayutil WalkingRouteOverlay: markers at the start and the end of the route,
// with the icons a subclass gives through getStartMarker()/getTerminalMarker() (none by default).
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

public class WalkingRouteOverlay extends OverlayManager {

    private WalkingRouteLine line;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
        this.line = line;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    List<MarkerOptions> markerOptions() {
        return RouteMarkers.of(line, getStartMarker(), getTerminalMarker());
    }
}
