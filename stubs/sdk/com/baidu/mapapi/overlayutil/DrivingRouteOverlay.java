// Stand-in for Baidu's overlayutil DrivingRouteOverlay: markers at the start and the end of the route.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine line;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        this.line = line;
    }

    @Override
    List<MarkerOptions> markerOptions() {
        return RouteMarkers.of(line, null, null);
    }
}
