// Stand-in for Baidu's RoutePlanSearch: routes are computed, not fetched. Walking and driving give one
// straight leg between the two ends (great-circle distance at 1.2 m/s on foot, 30 km/h by car).
// Transit gives, for every bus line of the place table whose nearest stops to both ends lie within
// 1.5 km of them (and differ), a walk to the stop, the ride (20 km/h) and a walk from the stop; with no
// such line it finds no route (RESULT_NOT_FOUND), as Baidu does. Answers reach the listener through the
// main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RoutePlanSearch {

    private static final double WALK_SPEED = 1.2;
    private static final double DRIVE_SPEED = 30 / 3.6;
    private static final double BUS_SPEED = 20 / 3.6;
    private static final double MAX_WALK_TO_STOP = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (option == null || !valid(option.from, option.to)) {
            return false;
        }
        RouteNode start = new RouteNode("起点", option.from.location);
        RouteNode end = new RouteNode("终点", option.to.location);
        int distance = distance(start, end);
        // The step's path is only its two ends, and its instruction text is built here; Baidu
        // returns the road geometry and its own instructions.
        WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep(start, end, points(start, end),
                "从起点向" + direction(start, end) + "方向出发,步行" + distanceText(distance) + ",到达终点",
                distance, (int) Math.round(distance / WALK_SPEED));
        List<WalkingRouteLine.WalkingStep> steps = Collections.singletonList(step);
        final WalkingRouteResult result = new WalkingRouteResult(
                Collections.singletonList(new WalkingRouteLine(start, end, steps)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null || !valid(option.from, option.to)) {
            return false;
        }
        RouteNode start = new RouteNode("起点", option.from.location);
        RouteNode end = new RouteNode("终点", option.to.location);
        int distance = distance(start, end);
        DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep(start, end, points(start, end),
                "从起点向" + direction(start, end) + "方向出发,行驶" + distanceText(distance) + ",到达终点",
                distance, (int) Math.round(distance / DRIVE_SPEED));
        List<DrivingRouteLine.DrivingStep> steps = Collections.singletonList(step);
        // ends at the same place (under 10 m apart): no driving route, as Baidu finds none
        final DrivingRouteResult result = new DrivingRouteResult(distance < 10 ? null
                : Collections.singletonList(new DrivingRouteLine(start, end, steps)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        if (option == null || !valid(option.from, option.to)) {
            return false;
        }
        RouteNode start = new RouteNode("起点", option.from.location);
        RouteNode end = new RouteNode("终点", option.to.location);
        List<TransitRouteLine> lines = new ArrayList<TransitRouteLine>();
        // Each bus line gives at most one route, a single ride with no transfers, whereas Baidu
        // can combine lines.
        for (PlaceTable.BusLine busLine : PlaceTable.lines()) {
            TransitRouteLine line = ride(busLine, start, end);
            if (line != null) {
                lines.add(line);
            }
        }
        if (!lines.isEmpty()) {
            // Only walk-first changes the order here, and any other policy ranks by duration,
            // unlike Baidu, where transfer-first ranks routes by fewer transfers.
            final boolean walkFirst = option.policy == TransitRoutePlanOption.TransitPolicy.EBUS_WALK_FIRST;
            Collections.sort(lines, new Comparator<TransitRouteLine>() {
                @Override
                public int compare(TransitRouteLine a, TransitRouteLine b) {
                    return walkFirst ? walked(a) - walked(b) : a.getDuration() - b.getDuration();
                }
            });
        }
        final TransitRouteResult result = new TransitRouteResult(lines);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTransitRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /** Walk to the line's stop nearest the start, ride to its stop nearest the end, walk on; or null. */
    private static TransitRouteLine ride(PlaceTable.BusLine busLine, RouteNode start, RouteNode end) {
        int on = nearestStop(busLine, start.getLocation());
        int off = nearestStop(busLine, end.getLocation());
        if (on == off) {
            return null;
        }
        RouteNode board = new RouteNode(busLine.stops.get(on).name, busLine.stops.get(on).location);
        RouteNode alight = new RouteNode(busLine.stops.get(off).name, busLine.stops.get(off).location);
        if (distance(start, board) > MAX_WALK_TO_STOP || distance(alight, end) > MAX_WALK_TO_STOP) {
            return null;
        }
        List<LatLng> passed = new ArrayList<LatLng>();
        int distance = 0;
        int direction = off > on ? 1 : -1;
        for (int i = on; ; i += direction) {
            passed.add(busLine.stops.get(i).location);
            if (i == off) {
                break;
            }
            // The ride length sums the straight-line gaps between consecutive stops, not the road
            // distance that Baidu reports.
            distance += (int) Math.round(DistanceUtil.getDistance(busLine.stops.get(i).location,
                    busLine.stops.get(i + direction).location));
        }
        int stations = Math.abs(off - on);
        String uid = direction > 0 ? busLine.uid : busLine.backUid;
        TransitRouteLine.TransitStep bus = new TransitRouteLine.TransitStep(
                TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE,
                new VehicleInfo(uid, busLine.name, stations), board, alight, passed,
                "乘坐" + busLine.name + ",经过" + stations + "站,到达" + alight.getTitle(),
                distance, (int) Math.round(distance / BUS_SPEED));
        return new TransitRouteLine(start, end, Arrays.asList(walk(start, board), bus, walk(alight, end)));
    }

    private static TransitRouteLine.TransitStep walk(RouteNode from, RouteNode to) {
        int distance = distance(from, to);
        return new TransitRouteLine.TransitStep(TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING,
                null, from, to, points(from, to), "步行约" + distanceText(distance) + ",到达" + to.getTitle(),
                distance, (int) Math.round(distance / WALK_SPEED));
    }

    private static int walked(TransitRouteLine line) {
        int sum = 0;
        for (TransitRouteLine.TransitStep step : line.getAllStep()) {
            if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
                sum += step.getDistance();
            }
        }
        return sum;
    }

    private static int nearestStop(PlaceTable.BusLine busLine, LatLng point) {
        int best = 0;
        for (int i = 1; i < busLine.stops.size(); i++) {
            if (DistanceUtil.getDistance(point, busLine.stops.get(i).location)
                    < DistanceUtil.getDistance(point, busLine.stops.get(best).location)) {
                best = i;
            }
        }
        return best;
    }

    private static boolean valid(PlanNode from, PlanNode to) {
        return from != null && to != null && from.location != null && to.location != null;
    }

    private static int distance(RouteNode a, RouteNode b) {
        return (int) Math.round(DistanceUtil.getDistance(a.getLocation(), b.getLocation()));
    }

    private static List<LatLng> points(RouteNode a, RouteNode b) {
        return Arrays.asList(a.getLocation(), b.getLocation());
    }

    private static String distanceText(int metres) {
        return metres < 1000 ? metres + "米" : String.format(Locale.ROOT, "%.1f公里", metres / 1000.0);
    }

    private static String direction(RouteNode a, RouteNode b) {
        double north = b.getLocation().latitude - a.getLocation().latitude;
        double east = (b.getLocation().longitude - a.getLocation().longitude)
                * Math.cos(Math.toRadians(a.getLocation().latitude));
        double bearing = (Math.toDegrees(Math.atan2(east, north)) + 360) % 360;
        String[] names = {"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北"};
        return names[(int) Math.round(bearing / 45) % 8];
    }
}
