// Stand-in for Baidu's RouteStep: one straight leg of a computed route (entrance, exit, the points
// passed, an instruction text, its length in metres and its duration in seconds).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {

    private final RouteNode entrance;
    private final RouteNode exit;
    private final List<LatLng> wayPoints;
    private final String instructions;
    private final int distance;
    private final int duration;

    protected RouteStep(RouteNode entrance, RouteNode exit, List<LatLng> wayPoints, String instructions,
            int distance, int duration) {
        this.entrance = entrance;
        this.exit = exit;
        this.wayPoints = wayPoints;
        this.instructions = instructions;
        this.distance = distance;
        this.duration = duration;
    }

    public RouteNode getEntrance() {
        return entrance;
    }

    public RouteNode getExit() {
        return exit;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public String getInstructions() {
        return instructions;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
