// Stand-in for Baidu's TransitRouteLine: a computed public-transport route of walking and bus steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    public static class TransitStep extends RouteStep {

        public enum TransitRouteStepType {
            BUSLINE, SUBWAY, WAKLING
        }

        private final TransitRouteStepType stepType;
        private final VehicleInfo vehicleInfo;

        TransitStep(TransitRouteStepType stepType, VehicleInfo vehicleInfo, RouteNode entrance, RouteNode exit,
                List<LatLng> wayPoints, String instructions, int distance, int duration) {
            super(entrance, exit, wayPoints, instructions, distance, duration);
            this.stepType = stepType;
            this.vehicleInfo = vehicleInfo;
        }

        public TransitRouteStepType getStepType() {
            return stepType;
        }

        /** The bus ridden, or null for a walking step. */
        public VehicleInfo getVehicleInfo() {
            return vehicleInfo;
        }
    }

    TransitRouteLine(RouteNode starting, RouteNode terminal, List<TransitStep> steps) {
        super(starting, terminal, steps);
    }
}
