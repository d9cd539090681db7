/*
 * Part of the stand-in for the app's luzhouWeb server: travel planning (issue 13), answered from
 * ServerData (stubs/server/data/travel.json) and the request; collected roads are kept in memory.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.notLoggedIn;
import static luzhouweb.StubServer.obj;
import static luzhouweb.StubServer.serverResult;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class TravelRoutes {

    private TravelRoutes() {
    }

    /** TravelStationResultInfo: the transport stations of one type (staType A train, B coach, C airport), location [lng, lat]. */
    static Object transportStations(Req r) {
        String type = r.p("staType", "");
        if (!type.matches("[ABC]")) return obj("success", false, "staType", type, "pois", new ArrayList<>());
        List<Object> pois = new ArrayList<>();
        for (ServerData.TransportSta s : data.transportStations) {
            if (s.staType.equals(type)) {
                pois.add(obj("transportStaId", s.transportStaId, "staName", s.staName, "location", new double[] {s.lng, s.lat}));
            }
        }
        return obj("success", true, "staType", type, "pois", pois);
    }

    /** ServerResultObj: adds the chosen roads (state "1") of ROADS_JSON to the user's collected roads. */
    static Object saveRoad(Req r) {
        if (r.userId() == null) return notLoggedIn();
        JsonArray roads;
        try {
            roads = JsonParser.parseString(r.p("ROADS_JSON", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return serverResult(false, "道路数据有误");
        }
        int chosen = 0, added = 0;
        for (JsonElement e : roads) {
            JsonObject o = e.getAsJsonObject();
            String name = Req.str(o, "roadName");
            if (!"1".equals(Req.str(o, "state")) || name == null || name.isEmpty()) continue;
            chosen++;
            if (data.roadCollections.stream().anyMatch(c -> c.userId.equals(r.userId()) && c.roadName.equals(name))) continue;
            ServerData.Road road = new ServerData.Road();
            road.coltRoadId = data.newId("R");
            road.userId = r.userId();
            road.roadName = name;
            road.districtName = Req.str(o, "districtName");
            road.cityName = Req.str(o, "cityName");
            road.provinceName = Req.str(o, "provinceName");
            data.roadCollections.add(road);
            added++;
        }
        if (chosen == 0) return serverResult(false, "请至少选择一条道路");
        return added == 0 ? serverResult(false, "所选道路已收藏") : serverResult(true, "收藏成功，共收藏" + added + "条道路");
    }
}
