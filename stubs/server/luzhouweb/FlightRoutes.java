/*
 * Part of the stand-in for the app's luzhouWeb server: flights and airport buses, answered
 * from ServerData (stubs/server/data/flight.json) and the request.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.obj;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class FlightRoutes {

    private FlightRoutes() {
    }

    /** FlightQueryScheduleInfoResult: the flights from city code startCity to endCity on date (yyyy-MM-dd). */
    static Object dynamicFlight(Req r) {
        String from = r.p("startCity", ""), to = r.p("endCity", ""), day = r.p("date", "");
        if (from.isEmpty() || to.isEmpty() || day.isEmpty()) {
            return obj("success", false, "message", "请选择出发城市、到达城市和日期");
        }
        if (from.equalsIgnoreCase(to)) {
            return obj("success", false, "message", "出发城市和到达城市相同");
        }
        LocalDate date;
        try {
            date = LocalDate.parse(day);
        } catch (DateTimeParseException e) {
            return obj("success", false, "message", "日期格式应为 yyyy-MM-dd：" + day);
        }
        List<Object> list = flights(date, f -> f.startCode.equalsIgnoreCase(from) && f.endCode.equalsIgnoreCase(to));
        return obj("success", true, "message", list.isEmpty() ? "没有找到航班" : null, "flightDynamicVoList", list);
    }

    /** FlightQueryScheduleInfoResult: today's departures (type d) or arrivals (type a) at the city's airport. */
    static Object inOutPortByType(Req r) {
        String type = r.p("type", "");
        if (!type.equals("d") && !type.equals("a")) return obj("success", false, "message", "type 应为 d（出港）或 a（进港）");
        return obj("success", true, "flightDynamicVoList", flights(LocalDate.now(), f -> atHome(f, type)));
    }

    /** FlightQueryScheduleInfoResult: as inOutPortByType, only the flights from or to one city (cityName "code,name"). */
    static Object inOutPortInfo(Req r) {
        String type = r.p("type", "");
        String[] city = r.p("cityName", "").split(",", 2);
        if ((!type.equals("d") && !type.equals("a")) || city.length < 2) {
            return obj("success", false, "message", "缺少进出港类型或城市");
        }
        return obj("success", true, "flightDynamicVoList", flights(LocalDate.now(), f -> atHome(f, type)
                && (type.equals("d") ? f.endCode.equalsIgnoreCase(city[0]) || f.endCity.equals(city[1])
                        : f.startCode.equalsIgnoreCase(city[0]) || f.startCity.equals(city[1]))));
    }

    /** FlightBusInfoResult: the airport bus lines. */
    static Object airportBuses(Req r) {
        if (data.airportBuses.isEmpty()) return obj("success", false, "message", "暂无机场大巴信息");
        return obj("success", true, "airportBusList", data.airportBuses);
    }

    private static boolean atHome(ServerData.Flight f, String type) {
        return (type.equals("d") ? f.startCode : f.endCode).equalsIgnoreCase(data.airportCode);
    }

    /** The flights flown on the date that pass the filter, by departure time, with their state as of now. */
    private static List<Object> flights(LocalDate date, Predicate<ServerData.Flight> filter) {
        List<ServerData.Flight> found = new ArrayList<>();
        for (ServerData.Flight f : data.flights) {
            if (f.days.indexOf((char) ('0' + date.getDayOfWeek().getValue())) >= 0 && filter.test(f)) found.add(f);
        }
        found.sort(Comparator.comparing(f -> f.startTime));
        List<Object> list = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (ServerData.Flight f : found) list.add(dynamic(f, date, now));
        return list;
    }

    /** One FlightQueryScheduleInfo: planned times, expected times (planned + delay) and the state at now. */
    private static Map<String, Object> dynamic(ServerData.Flight f, LocalDate date, LocalDateTime now) {
        LocalDateTime start = date.atTime(LocalTime.parse(f.startTime)).plusMinutes(f.delay);
        LocalDateTime end = date.atTime(LocalTime.parse(f.endTime)).plusMinutes(f.delay);
        String status = now.isBefore(start) ? (f.delay > 0 ? "延误" : "计划") : now.isBefore(end) ? "起飞" : "到达";
        return obj("fightId", f.fightId, "airlineName", f.airlineName, "date", date.toString(),
                "startCity", f.startCity, "endCity", f.endCity, "startPlace", f.startPlace, "endPlace", f.endPlace,
                "startTime", f.startTime, "endTime", f.endTime,
                "realStartTime", start.toLocalTime().toString(), "realEndTime", end.toLocalTime().toString(),
                "status", status, "stopSta", f.stopSta == null ? "无" : f.stopSta,
                "reason", f.delay > 0 ? f.reason : "", "note", f.note == null ? "" : f.note, "planType", "正班");
    }
}
