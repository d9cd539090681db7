// Stand-in for Baidu's DrivingRouteLine: a computed driving route (one straight leg).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    public static class DrivingStep extends RouteStep {

        DrivingStep(RouteNode entrance, RouteNode exit, List<LatLng> wayPoints, String instructions,
                int distance, int duration) {
            super(entrance, exit, wayPoints, instructions, distance, duration);
        }
    }

    DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps) {
        super(starting, terminal, steps);
    }
}
