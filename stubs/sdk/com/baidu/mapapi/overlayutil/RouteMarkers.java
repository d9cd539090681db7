// Stand-in helper for the overlayutil route overlays (no Baidu class): the markers of a route line,
// one at its start, one at each point where a step hands over to the next, one at its end.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

final class RouteMarkers {

    private RouteMarkers() {
    }

    static List<MarkerOptions> of(RouteLine<? extends RouteStep> line, BitmapDescriptor startIcon,
            BitmapDescriptor terminalIcon) {
        List<MarkerOptions> list = new ArrayList<MarkerOptions>();
        if (line == null) {
            return list;
        }
        list.add(new MarkerOptions().position(line.getStarting().getLocation()).icon(startIcon));
        List<? extends RouteStep> steps = line.getAllStep();
        for (int i = 0; i < steps.size() - 1; i++) {
            list.add(new MarkerOptions().position(steps.get(i).getExit().getLocation()));
        }
        list.add(new MarkerOptions().position(line.getTerminal().getLocation()).icon(terminalIcon));
        return list;
    }
}
