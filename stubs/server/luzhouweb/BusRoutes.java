/*
 * Stand-in for the app's luzhouWeb server: the bus endpoints (real-time bus, line query, stations,
 * collected stations), answered from the lines, stations and vehicles of stubs/server/data.json.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.notLoggedIn;
import static luzhouweb.StubServer.obj;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers the bus requests from the shared in-memory data, where each line's directions hold
 * ordered station ids, each vehicle sits at a 1-based rank (strank) in one direction, and each
 * collection ties a user to a stop. Every handler reads request parameters through Req, finds
 * lines with data.line and stations with data.station, and returns nested obj maps. The stops
 * helper finds every line and direction passing a station name; stationDetail, stationLines and
 * stationLineNames build on it, and stationDetail also uses nextBus. Of these handlers, only
 * collect changes data, appending to busCollections.
 */
final class BusRoutes {

    private BusRoutes() {
    }

    /** BusLineListResult: the lines whose name holds BUS_LINE_NAME. */
    static Object lines(Req r) {
        // An absent name defaults to empty, and every name contains the empty string, so a request
        // without BUS_LINE_NAME lists all lines.
        String name = r.p("BUS_LINE_NAME", "");
        List<Object> list = new ArrayList<>();
        for (ServerData.BusLine l : data.busLines) {
            if (l.busLineName.contains(name)) list.add(obj("busLineId", l.busLineId, "busLineName", l.busLineName));
        }
        return obj("busLines", list);
    }

    /** RealTimeBusLineListResult: the line (by id, else name) with its stops in direction FLAG. */
    static Object lineInfo(Req r) {
        ServerData.BusLine line = data.line(r.p("BUS_LINE_ID"), r.p("BUS_LINE_NAME"));
        // An unknown line is answered with busLine set to null, not an error.
        if (line == null) return obj("busLine", null);
        // FLAG defaults to 1; a direction the line lacks still returns the line, with stations
        // null.
        int flag = r.i("FLAG", 1);
        ServerData.Direction dir = line.direction(flag);
        List<Object> stops = null;
        if (dir != null) {
            stops = new ArrayList<>();
            // strank is the 1-based position along this direction, so the third id in the list
            // gives strank 3.
            for (int i = 0; i < dir.stations.size(); i++) {
                ServerData.Station s = data.station(dir.stations.get(i));
                stops.add(obj("stationId", s.stationId, "stationName", s.stationName, "geoLat", s.lat, "geoLon", s.lng, "strank", i + 1));
            }
        }
        // The start and end names always come from the first direction, whatever FLAG asks, so
        // every line needs a first direction with at least one station.
        List<String> forward = line.directions.get(0).stations;
        return obj("busLine", obj("busLineId", line.busLineId, "busLineName", line.busLineName, "flag", flag,
                "startStation", data.station(forward.get(0)).stationName,
                "endStation", data.station(forward.get(forward.size() - 1)).stationName,
                "startTime", line.startTime, "endTime", line.endTime, "stations", stops));
    }

    /**
     * RealTimeBusInfoResult: the line's vehicles in direction FLAG; one standing at a stop is there
     * (position 2), one just past a stop is on its way to the next (position 0); nextDistance in metres.
     */
    static Object vehicles(Req r) {
        ServerData.BusLine line = data.line(r.p("BUS_LINE_ID"), r.p("BUS_LINE_NAME"));
        int flag = r.i("FLAG", 1);
        ServerData.Direction dir = line == null ? null : line.direction(flag);
        List<Object> list = new ArrayList<>();
        for (ServerData.Vehicle v : data.vehicles) {
            // When the line or direction is missing, every vehicle is skipped; otherwise only
            // vehicles of this line and direction are kept.
            if (dir == null || !v.busLineId.equals(line.busLineId) || v.flag != flag) continue;
            // A vehicle at position 0 has left stop strank, so it is reported against the next
            // stop: strank 3 becomes rank 4, named after the fourth station.
            int rank = v.position == 0 ? v.strank + 1 : v.strank;
            ServerData.Station at = data.station(dir.stations.get(rank - 1));
            // A vehicle standing at a stop reports the whole leg to the following stop, or 0 at
            // the last stop.
            double leg = rank < dir.stations.size() ? distance(at, data.station(dir.stations.get(rank))) : 0;
            // A moving vehicle is taken to be halfway: with stops 3 and 4 600 apart, strank 3 at
            // position 0 reports 300.
            if (v.position == 0) leg = distance(data.station(dir.stations.get(v.strank - 1)), at) / 2;
            list.add(obj("carId", v.carId, "strank", rank, "stationName", at.stationName, "flag", flag,
                    "position", v.position, "nextDistance", (int) Math.round(leg)));
        }
        return obj("vehiclePos", list);
    }

    /** QueryUserStationsResult: the user's collected stops of line busLineId (in direction oriFlag when given). */
    static Object userStations(Req r) {
        // Without a login, the notLoggedIn map gains a jsonVo repeating its message, with success
        // as the string false.
        if (r.userId() == null) {
            Map<String, Object> m = notLoggedIn();
            m.put("jsonVo", obj("success", "false", "message", m.get("message")));
            return m;
        }
        String lineId = r.p("busLineId", "");
        // oriFlag 0, the default, matches collections in either direction.
        int flag = r.i("oriFlag", 0);
        List<Object> list = new ArrayList<>();
        for (ServerData.BusCollect c : data.busCollections) {
            if (!c.userId.equals(r.userId()) || !c.busLineId.equals(lineId) || (flag != 0 && c.flag != flag)) continue;
            // Each collection is checked against the current line data; one whose line, direction
            // or station is gone is left out rather than failing.
            ServerData.BusLine line = data.line(lineId, null);
            ServerData.Direction dir = line == null ? null : line.direction(c.flag);
            if (dir == null || !dir.stations.contains(c.stationId)) continue;
            // strank and flag go out as strings here, and the end names come from the collection's
            // own direction.
            list.add(obj("coltStaId", c.coltStaId, "busLineId", lineId, "busLineName", line.busLineName,
                    "stationId", c.stationId, "busStaName", data.station(c.stationId).stationName,
                    "strank", String.valueOf(dir.stations.indexOf(c.stationId) + 1), "flag", String.valueOf(c.flag),
                    "originStaName", data.station(dir.stations.get(0)).stationName,
                    "teminalStaName", data.station(dir.stations.get(dir.stations.size() - 1)).stationName));
        }
        return obj("success", "true", "message", "", "timeout", "false", "jsonVo", obj("success", "true", "message", ""),
                "busLines", list);
    }

    /** RealTimeStationCollectResult: keeps the user's collection of a stop of a line in one direction. */
    static Object collect(Req r) {
        // A missing login answers timeout true, unlike a refused stop or a duplicate.
        if (r.userId() == null) return obj("success", false, "timeout", true, "message", notLoggedIn().get("message"));
        String lineId = r.p("busLineId", "");
        String stationId = r.p("stationId", "");
        // The stop must lie on whatever direction line.direction(flag) returns; when that is null
        // the request is refused.
        int flag = r.i("flag", 0);
        ServerData.BusLine line = data.line(lineId, null);
        ServerData.Direction dir = line == null ? null : line.direction(flag);
        if (dir == null || !dir.stations.contains(stationId)) {
            return obj("success", false, "timeout", false, "message", "线路上没有该站点");
        }
        // A duplicate means the same user, line, station and direction, so the same stop can still
        // be collected in the other direction.
        for (ServerData.BusCollect c : data.busCollections) {
            if (c.userId.equals(r.userId()) && c.busLineId.equals(lineId) && c.stationId.equals(stationId) && c.flag == flag) {
                return obj("success", false, "timeout", false, "message", "该站点已收藏");
            }
        }
        ServerData.BusCollect c = new ServerData.BusCollect();
        c.coltStaId = data.newId("CS");
        c.userId = r.userId();
        c.busLineId = lineId;
        c.stationId = stationId;
        c.flag = flag;
        data.busCollections.add(c);
        // The new CS id is sent back as coltBusId.
        return obj("success", true, "timeout", false, "message", "收藏成功", "coltBusId", c.coltStaId,
                "jsonVo", obj("success", "true", "message", "收藏成功"));
    }

    /** BusStationListResult: the station names holding STATION_NAME, each once. */
    static Object stations(Req r) {
        String name = r.p("STATION_NAME", "");
        // The LinkedHashSet keeps each name once, in first-seen order, since several station
        // entries can share a name.
        Set<String> names = new LinkedHashSet<>();
        for (ServerData.Station s : data.busStations) {
            // Unlike lines(), an empty STATION_NAME matches nothing; otherwise matching is by
            // substring.
            if (!name.isEmpty() && s.stationName.contains(name)) names.add(s.stationName);
        }
        List<Object> list = new ArrayList<>();
        for (String n : names) list.add(obj("stationName", n));
        return obj("stations", list, "message", list.isEmpty() ? "没有找到相关站点" : "");
    }

    /** BusStationDetailResult: each line and direction stopping at STATION_NAME, with its next bus there. */
    static Object stationDetail(Req r) {
        List<Object> list = new ArrayList<>();
        for (Stop s : stops(r.p("STATION_NAME", ""))) {
            // When no vehicle is at or before this stop, stations and dura are both sent as -1.
            int[] next = nextBus(s.line, s.dir.flag, s.rank);
            list.add(obj("busLineId", s.line.busLineId, "busLineName", s.line.busLineName, "flag", String.valueOf(s.dir.flag),
                    "stationId", s.station.stationId, "stationName", s.station.stationName, "strank", s.rank,
                    "startStation", s.first(), "endStation", s.last(),
                    "stations", next == null ? -1 : next[0], "dura", next == null ? -1 : next[1]));
        }
        return obj("stations", list);
    }

    /** BusStationNearbyInfoResult: each line and direction stopping at stationName, with its hours. */
    static Object stationLines(Req r) {
        String name = r.p("stationName", "");
        List<Object> list = new ArrayList<>();
        for (Stop s : stops(name)) {
            // Here strank is a string, where stationDetail sends it as a number.
            list.add(obj("busLineId", s.line.busLineId, "busLineName", s.line.busLineName, "flag", String.valueOf(s.dir.flag),
                    "stationName", name, "strank", String.valueOf(s.rank), "startStation", s.first(), "endStation", s.last(),
                    "startTime", s.line.startTime, "endTime", s.line.endTime));
        }
        return obj("SUCCESS", "true", "stationName", name, "buslines", list);
    }

    /** BusStationNearbyIntroResult: for each of the comma-separated stationName, in order, the lines stopping there. */
    static Object stationLineNames(Req r) {
        List<Object> stations = new ArrayList<>();
        // An absent stationName still yields one entry, for the empty name; each name is trimmed
        // before lookup.
        for (String name : r.p("stationName", "").split(",")) {
            Set<String> seen = new LinkedHashSet<>();
            List<Object> lines = new ArrayList<>();
            for (Stop s : stops(name.trim())) {
                // A line is listed once per station even when it stops there in both directions,
                // since seen is keyed on busLineId.
                if (seen.add(s.line.busLineId)) lines.add(obj("busLineId", s.line.busLineId, "busLineName", s.line.busLineName));
            }
            stations.add(obj("SUCCESS", "true", "stationName", name.trim(), "buslines", lines));
        }
        return obj("success", true, "stations", stations);
    }

    /** The nearest bus before the stop of rank in direction flag: {stops away, seconds}, or null. */
    static int[] nextBus(ServerData.BusLine line, int flag, int rank) {
        int[] best = null;
        for (ServerData.Vehicle v : data.vehicles) {
            // Only vehicles of this line and direction at or before the stop count; a strictly
            // smaller gap replaces best, so the first vehicle found wins a tie.
            if (v.busLineId.equals(line.busLineId) && v.flag == flag && v.strank <= rank && (best == null || rank - v.strank < best[0])) {
                // For rank 5 with vehicles at strank 2 and 4, the gap 1 wins, giving {1,
                // secondsPerStation}; a vehicle at rank 5 itself gives {0, 0}.
                best = new int[]{rank - v.strank, (rank - v.strank) * data.secondsPerStation};
            }
        }
        return best;
    }

    /** A line's stop in one direction. */
    private static final class Stop {
        ServerData.BusLine line;
        ServerData.Direction dir;
        ServerData.Station station;
        int rank;

        /**
         * first and last name the ends of this stop's own direction, unlike lineInfo, which always
         * uses the first direction.
         */
        String first() {
            return data.station(dir.stations.get(0)).stationName;
        }

        String last() {
            return data.station(dir.stations.get(dir.stations.size() - 1)).stationName;
        }
    }

    /** The stops of every line and direction at the stations named so, in line order. */
    private static List<Stop> stops(String stationName) {
        List<Stop> found = new ArrayList<>();
        for (ServerData.BusLine l : data.busLines) {
            for (ServerData.Direction d : l.directions) {
                for (int i = 0; i < d.stations.size(); i++) {
                    ServerData.Station st = data.station(d.stations.get(i));
                    // Names are matched exactly, unlike the substring search of stations(); a
                    // station listed twice in one direction gives two stops.
                    if (!st.stationName.equals(stationName)) continue;
                    Stop s = new Stop();
                    s.line = l;
                    s.dir = d;
                    s.station = st;
                    s.rank = i + 1;
                    found.add(s);
                }
            }
        }
        return found;
    }

    private static double distance(ServerData.Station a, ServerData.Station b) {
        return ServerData.distance(a.lat, a.lng, b.lat, b.lng);
    }
}
