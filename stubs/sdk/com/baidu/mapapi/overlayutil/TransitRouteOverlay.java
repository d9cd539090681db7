// Stand-in for Baidu's overlayutil TransitRouteOverlay: markers at the start, the stops where the
// route boards and leaves a bus, and the end.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

public class TransitRouteOverlay extends OverlayManager {

    private TransitRouteLine line;

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(TransitRouteLine line) {
        this.line = line;
    }

    @Override
    List<MarkerOptions> markerOptions() {
        return RouteMarkers.of(line, null, null);
    }
}
