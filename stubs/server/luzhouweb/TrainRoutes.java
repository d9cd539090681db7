/*
 * Part of the stand-in for the app's luzhouWeb server: train tickets, answered from
 * ServerData (stubs/server/data/train.json) and the request.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.obj;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class TrainRoutes {

    /** TrainTicketInfo's seat classes, in its field order. */
    private static final String[] SEATS = {"business", "classT", "class1", "class2", "grSleep", "rSleep", "ySleep", "rSit", "ySit", "nSit", "other"};

    private TrainRoutes() {
    }

    /** TrainDaysInfo: how many days ahead tickets are sold. */
    static Object trainDay(Req r) {
        return obj("success", data.trainDay != null, "trainDay", data.trainDay);
    }

    /**
     * TrainTicketResultInfo: the trains from station fromStation to toStation (telegraph codes) leaving on
     * queryDate (yyyy-MM-dd), which must fall in the selling period.
     */
    static Object transportData(Req r) {
        String from = r.p("fromStation", ""), to = r.p("toStation", ""), day = r.p("queryDate", "");
        Map<String, Object> answer = obj("success", false, "fromStation", from, "toTtation", to, "queryDate", day);
        LocalDate date;
        try {
            date = LocalDate.parse(day);
        } catch (DateTimeParseException e) {
            return answer;
        }
        LocalDate today = LocalDate.now();
        if (from.isEmpty() || to.isEmpty() || date.isBefore(today) || !date.isBefore(today.plusDays(Integer.parseInt(data.trainDay)))) {
            return answer;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (ServerData.Train t : data.trains) {
            int a = stop(t, from), b = stop(t, to);
            if (a < 0 || b <= a) continue;
            ServerData.TrainStop s = t.stops.get(a), e = t.stops.get(b);
            int firstDay = date.minusDays(s.day).getDayOfWeek().getValue();
            if (t.days.indexOf((char) ('0' + firstDay)) < 0) continue;
            Map<String, Object> info = obj("trainNo", t.trainNo, "stPlace", s.name, "stTime", s.depart,
                    "edPlace", e.name, "edTime", e.arrive, "dura", duration(s, e));
            for (String seat : SEATS) info.put(seat, seatsLeft(t.seats.get(seat)));
            list.add(info);
        }
        list.sort(Comparator.comparing(m -> (String) m.get("stTime")));
        answer.put("success", true);
        answer.put("dataList", list);
        return answer;
    }

    private static int stop(ServerData.Train t, String code) {
        for (int i = 0; i < t.stops.size(); i++) if (t.stops.get(i).code.equalsIgnoreCase(code)) return i;
        return -1;
    }

    /** "2小时10分" from the departure at s to the arrival at e. */
    private static String duration(ServerData.TrainStop s, ServerData.TrainStop e) {
        long minutes = Duration.between(LocalTime.parse(s.depart), LocalTime.parse(e.arrive)).toMinutes() + (e.day - s.day) * 24 * 60L;
        return minutes / 60 + "小时" + minutes % 60 + "分";
    }

    /** As 12306 shows it: "--" no such class, "无" sold out, "有" plenty (over 20), else the number left. */
    private static String seatsLeft(Integer left) {
        if (left == null) return "--";
        return left == 0 ? "无" : left > 20 ? "有" : String.valueOf(left);
    }
}
