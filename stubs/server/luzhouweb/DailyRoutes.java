/*
 * Stand-in for the app's luzhouWeb server: the daily routine's endpoints. Each user's home
 * (roadType A) and company (B) places and commute trips (to work A, home B) are kept in memory.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.notLoggedIn;
import static luzhouweb.StubServer.obj;
import static luzhouweb.StubServer.serverResult;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class DailyRoutes {

    private DailyRoutes() {
    }

    /** DailyWorkResultInfo (editType add): sets the user's home or company; ServerResultObj (del): removes it. */
    static Object coltRoad(Req r) {
        if (r.userId() == null) return notLoggedIn();
        String type = r.p("roadType", "");
        if (!type.equals("A") && !type.equals("B")) return serverResult(false, "地点类型错误：" + type);
        if ("del".equals(r.p("editType"))) {
            boolean removed = data.lifeRoads.removeIf(p -> p.pubUserId.equals(r.userId()) && p.roadType.equals(type)
                    && p.coltRoadId.equals(r.p("coltRoadId")));
            return removed ? serverResult(true, "删除成功") : serverResult(false, "该地点不存在");
        }
        ServerData.Road place = road(r.userId(), type, r.p("provinceName"), r.p("cityName"), r.p("districtName"), r.p("roadName"));
        try {
            place.geoLat = String.valueOf(Double.parseDouble(r.p("geoLat", "")));
            place.geoLon = String.valueOf(Double.parseDouble(r.p("geoLon", "")));
        } catch (NumberFormatException e) {
            return serverResult(false, "请在地图上选择地点");
        }
        data.lifeRoads.removeIf(p -> p.pubUserId.equals(r.userId()) && p.roadType.equals(type));
        data.lifeRoads.add(place);
        return obj("success", "true", "message", "设置成功", "timeout", "false", "result", place);
    }

    /** DailyWorkResultInfo: the user's place of one roadType in RETDATA (empty when not set). */
    static Object places(Req r) {
        if (r.userId() == null) return notLoggedIn();
        List<ServerData.Road> list = new ArrayList<>();
        for (ServerData.Road p : data.lifeRoads) {
            if (p.pubUserId.equals(r.userId()) && p.roadType.equals(r.p("roadType", ""))) list.add(p);
        }
        return obj("json", obj("success", "true", "message", ""), "RETDATA", list);
    }

    /** TripScheResultInfo: the user's trip of one type (roadType), or success "false" when there is none. */
    static Object trips(Req r) {
        ServerData.Trip trip = r.userId() == null ? null : trip(r.userId(), r.p("roadType", ""));
        if (trip == null) return obj("success", "false", "json", obj("success", "false", "message", "暂无行程"));
        return obj("success", "true", "json", obj("success", "true", "message", ""), "result", trip);
    }

    /** TripScheResultInfo: saves the user's trip of a type (editType add: days, time, roads) or removes it (del). */
    static Object trip(Req r) {
        if (r.userId() == null) return tripResult(false, "您还没有登录或登录已超时，请重新登录", null);
        String type = r.p("tripType", "");
        if ("del".equals(r.p("editType"))) {
            boolean removed = data.trips.removeIf(t -> t.pubUserId.equals(r.userId()) && t.tripScheId.equals(r.p("tripScheId")));
            return tripResult(removed, removed ? "删除成功" : "该行程不存在", null);
        }
        String days = r.p("tripSche", "");
        String time = r.p("startTime", "");
        if (!type.equals("A") && !type.equals("B")) return tripResult(false, "行程类型错误：" + type, null);
        if (!days.matches("[01]{7}") || !days.contains("1")) return tripResult(false, "请选择重复的日期", null);
        if (!time.matches("([01]\\d|2[0-3]):[0-5]\\d")) return tripResult(false, "请设置时间", null);
        ServerData.Trip trip = new ServerData.Trip();
        for (JsonElement e : JsonParser.parseString(r.p("coltroads", "[]")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            trip.coltroads.add(road(r.userId(), null, Req.str(o, "provinceName"), Req.str(o, "cityName"),
                    Req.str(o, "districtName"), Req.str(o, "roadName")));
        }
        if (trip.coltroads.isEmpty()) return tripResult(false, "请选择常走路线", null);
        trip.tripScheId = data.newId("TS");
        trip.pubUserId = r.userId();
        trip.tripType = type;
        trip.tripSche = days;
        trip.startTime = time;
        data.trips.removeIf(t -> t.pubUserId.equals(r.userId()) && t.tripType.equals(type));
        data.trips.add(trip);
        return tripResult(true, "保存成功", trip);
    }

    /** The user's trip of one type, or null. */
    static ServerData.Trip trip(String userId, String type) {
        for (ServerData.Trip t : data.trips) if (t.pubUserId.equals(userId) && t.tripType.equals(type)) return t;
        return null;
    }

    private static Object tripResult(boolean success, String message, ServerData.Trip trip) {
        return obj("success", String.valueOf(success), "json", obj("success", String.valueOf(success), "message", message),
                "result", trip);
    }

    private static ServerData.Road road(String userId, String type, String province, String city, String district, String name) {
        ServerData.Road road = new ServerData.Road();
        road.coltRoadId = data.newId("CR");
        road.pubUserId = userId;
        road.roadType = type;
        road.provinceName = province == null ? "" : province;
        road.cityName = city == null ? "" : city;
        road.districtName = district == null ? "" : district;
        road.roadName = name == null ? "" : name;
        return road;
    }
}
