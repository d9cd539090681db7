/*
 * Part of the stand-in for the app's luzhouWeb server: coach tickets (passenger) — the
 * coach stations, the destinations and the day's coaches, computed from ServerData's coachStations
 * and coaches and the request.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.obj;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PassengerRoutes {

    private PassengerRoutes() {
    }

    /** PassengerStartStationsInfoResult: the stations of type staType whose name holds staName (each when given). */
    static Object startStations(Req r) {
        String type = r.p("staType", "");
        String name = r.p("staName", "");
        List<Object> list = new ArrayList<>();
        for (ServerData.CoachStation s : data.coachStations) {
            if ((type.isEmpty() || type.equals(s.staType)) && s.staName.contains(name)) {
                list.add(obj("staName", s.staName, "provinceName", s.provinceName, "cityName", s.cityName,
                        "districtName", s.districtName, "roadName", s.roadName, "phoneNum", s.phoneNum));
            }
        }
        return obj("success", !list.isEmpty(), "message", list.isEmpty() ? "没有找到客运站点" : "", "transportStation", list);
    }

    /** PassengerEndCityInfoResult: the destinations (city, station) of the coaches leaving stations of type dStaType, from station dStaName when given. */
    static Object destinations(Req r) {
        String type = r.p("dStaType", "");
        String name = r.p("dStaName", "");
        Map<String, Object> dests = new LinkedHashMap<>();
        for (ServerData.Coach c : data.coaches) {
            ServerData.CoachStation from = station(c.staName);
            if ((type.isEmpty() || type.equals(from.staType)) && (name.isEmpty() || name.equals(c.staName))) {
                dests.putIfAbsent(c.dCityName + "/" + c.dStaName, obj("dCityName", c.dCityName, "dStaName", c.dStaName));
            }
        }
        return obj("success", !dests.isEmpty(), "message", dests.isEmpty() ? "暂无到达站点" : "",
                "destStation", new ArrayList<>(dests.values()));
    }

    /**
     * PassengerTicketInfoResult: today's coaches to dCityName, from station staName when given, leaving
     * within six hours from the hour startTime when given ("6" morning, "12" afternoon, "18" night), by time.
     */
    static Object coaches(Req r) {
        String city = r.p("dCityName", "");
        if (city.isEmpty()) return obj("success", false, "message", "请选择到达城市");
        String stationName = r.p("staName", "");
        int hour = r.i("startTime", -1);
        String today = LocalDate.now().toString();
        List<ServerData.Coach> running = new ArrayList<>();
        for (ServerData.Coach c : data.coaches) {
            if (c.dCityName.equals(city) && (stationName.isEmpty() || stationName.equals(c.staName))
                    && (c.validFrom == null || c.validFrom.compareTo(today) <= 0)
                    && (c.validTo == null || c.validTo.compareTo(today) >= 0)) {
                running.add(c);
            }
        }
        if (running.isEmpty()) return obj("success", false, "message", "今日没有发往" + city + "的班次");
        running.sort(Comparator.comparing((ServerData.Coach c) -> c.startTime));
        List<Object> lines = new ArrayList<>();
        for (ServerData.Coach c : running) {
            int h = Integer.parseInt(c.startTime.substring(0, c.startTime.indexOf(':')));
            if (hour < 0 || (h >= hour && h < hour + 6)) {
                lines.add(obj("scheName", c.scheName, "busType", c.busType, "cityName", station(c.staName).cityName,
                        "startTime", c.startTime, "ticketPrice", c.ticketPrice, "dCityName", c.dCityName,
                        "staName", c.staName, "dStaName", c.dStaName));
            }
        }
        if (lines.isEmpty()) return obj("success", false, "message", "所选时段没有发往" + city + "的班次");
        return obj("success", true, "message", "", "transportLines", lines);
    }

    private static ServerData.CoachStation station(String name) {
        for (ServerData.CoachStation s : data.coachStations) if (s.staName.equals(name)) return s;
        throw new IllegalStateException("no coach station " + name);
    }
}
