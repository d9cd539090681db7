/*
 * Stand-in for the app's luzhouWeb server, bus transfer: the bicycle legs of a walk, the
 * direction of a bus line between two stations, and the roads collected from a route.
 */
package luzhouweb;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class TransferRoutes {

    /** A walk this long or longer may be ridden on a public bicycle. */
    static final double BIKE_WALK = 500;
    /** How far a dock may lie from either end of the walk. */
    static final double BIKE_DOCK_NEAR = 500;

    private TransferRoutes() {
    }

    /**
     * BicyclePointObj: the walk's two ends (as sent) and, for a walk of BIKE_WALK metres or more, the
     * dock nearest its start that has bicycles and the dock nearest its end that has free places,
     * when both lie within BIKE_DOCK_NEAR metres and differ.
     */
    static Object bicyclePoint(Req r) {
        String slat = r.p("startPointLat", ""), slng = r.p("startPointLng", "");
        String elat = r.p("endPointLat", ""), elng = r.p("endPointLng", "");
        Map<String, Object> answer = StubServer.obj("startPoint", StubServer.obj("lat", slat, "lng", slng, "name", r.p("startPointName")),
                "endPoint", StubServer.obj("lat", elat, "lng", elng, "name", r.p("endPointName")));
        double[] from, to;
        try {
            from = new double[]{Double.parseDouble(slat), Double.parseDouble(slng)};
            to = new double[]{Double.parseDouble(elat), Double.parseDouble(elng)};
        } catch (NumberFormatException e) {
            return answer;
        }
        String walk = r.p("distance", "");
        double metres;
        try {
            metres = Double.parseDouble(walk.replaceAll("[^0-9.]", "")) * (walk.contains("公里") ? 1000 : 1);
        } catch (NumberFormatException e) {
            metres = ServerData.distance(from[0], from[1], to[0], to[1]);
        }
        ServerData.Bike lend = nearestDock(from, true), back = nearestDock(to, false);
        if (metres >= BIKE_WALK && lend != null && back != null && lend != back) {
            answer.put("startBicycle", dock(lend));
            answer.put("endBicycle", dock(back));
        }
        return answer;
    }

    /** The dock within BIKE_DOCK_NEAR of the point, nearest first, with a bicycle to lend or a free place. */
    private static ServerData.Bike nearestDock(double[] at, boolean lend) {
        ServerData.Bike best = null;
        double bestDistance = BIKE_DOCK_NEAR;
        for (ServerData.Bike b : StubServer.data.bicycles) {
            double d = ServerData.distance(at[0], at[1], b.lat, b.lng);
            if (d <= bestDistance && (lend ? b.realCount > 0 : b.totalPiles > b.realCount)) {
                best = b;
                bestDistance = d;
            }
        }
        return best;
    }

    private static Object dock(ServerData.Bike b) {
        return StubServer.obj("lat", String.valueOf(b.lat), "lng", String.valueOf(b.lng), "name", b.title);
    }

    /**
     * PG_Data ComprehensiveService.queryBusLineFlag: {FLAG} of the direction of BUS_LINE_NAME that passes
     * START_STATION before END_STATION; without one, no FLAG.
     */
    static Object busLineFlag(Req r) {
        JsonObject pg = r.pgData();
        String lineName = Req.str(pg, "BUS_LINE_NAME");
        ServerData.BusLine line = StubServer.data.line(null, lineName);
        if (line != null) {
            for (ServerData.Direction dir : line.directions) {
                int from = rank(dir, Req.str(pg, "START_STATION")), to = rank(dir, Req.str(pg, "END_STATION"));
                if (from >= 0 && to > from) return StubServer.obj("FLAG", String.valueOf(dir.flag));
            }
        }
        return StubServer.obj("message", "线路" + lineName + "不经过这两个站点");
    }

    private static int rank(ServerData.Direction dir, String stationName) {
        for (int i = 0; i < dir.stations.size(); i++) {
            if (StubServer.data.station(dir.stations.get(i)).stationName.equals(stationName)) return i;
        }
        return -1;
    }

    /** ServerResultObj: keeps the chosen roads (state "1") of ROADS_JSON among the user's collected roads. */
    static Object saveRoad(Req r) {
        if (r.userId() == null) return StubServer.notLoggedIn();
        int added = 0, chosen = 0;
        try {
            for (JsonElement e : JsonParser.parseString(r.p("ROADS_JSON", "[]")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String name = Req.str(o, "roadName");
                if (!"1".equals(Req.str(o, "state")) || name == null || name.isEmpty()) continue;
                chosen++;
                boolean kept = false;
                for (ServerData.Road road : StubServer.data.roadCollections) {
                    kept |= road.pubUserId.equals(r.userId()) && road.roadName.equals(name);
                }
                if (kept) continue;
                ServerData.Road road = new ServerData.Road();
                road.coltRoadId = StubServer.data.newId("R");
                road.pubUserId = r.userId();
                road.roadName = name;
                road.districtName = Req.str(o, "districtName");
                road.cityName = Req.str(o, "cityName");
                road.provinceName = Req.str(o, "provinceName");
                StubServer.data.roadCollections.add(road);
                added++;
            }
        } catch (RuntimeException e) {
            return StubServer.serverResult(false, "道路数据有误");
        }
        if (chosen == 0) return StubServer.serverResult(false, "请至少选择一条道路");
        return added == 0 ? StubServer.serverResult(false, "所选道路已收藏")
                : StubServer.serverResult(true, "收藏成功，共收藏" + added + "条道路");
    }
}
