/*
 * Stand-in for the app's luzhouWeb server: the collections' endpoints. Lists each user's
 * collected points (servPosCollections) and roads (roadCollections) page by page, and removes roads;
 * what the bus, bicycle, park, service and transfer screens save lands in the same lists.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.notLoggedIn;
import static luzhouweb.StubServer.obj;
import static luzhouweb.StubServer.serverResult;

import java.util.ArrayList;
import java.util.List;

final class CollectionRoutes {

    private CollectionRoutes() {
    }

    /** ServPosResultInfo: one page (page from 1, rows a page) of the user's collected points. */
    static Object points(Req r) {
        if (r.userId() == null) return notLoggedIn();
        List<Object> mine = new ArrayList<>();
        for (ServerData.PosCollect c : data.servPosCollections) {
            if (!c.userId.equals(r.userId())) continue;
            mine.add(obj("coltServPosId", c.coltServPosId, "appId", c.appId, "servPosCode", c.servPosCode,
                    "servPosName", c.servPosName, "address", c.address, "geoLat", c.geoLat, "geoLon", c.geoLon,
                    "officePhone", c.officePhone));
        }
        return obj("json", obj("success", "true", "message", ""), "dataGridData", page(mine, r));
    }

    /** RoadsResultInfo: one page of the user's collected roads. */
    static Object roads(Req r) {
        if (r.userId() == null) return notLoggedIn();
        List<Object> mine = new ArrayList<>();
        for (ServerData.Road road : data.roadCollections) {
            if (road.pubUserId.equals(r.userId())) mine.add(road);
        }
        return obj("json", obj("success", "true", "message", ""), "dataGridData", page(mine, r));
    }

    /** ServerResultObj: removes one of the user's collected roads. */
    static Object deleteRoad(Req r) {
        if (r.userId() == null) return notLoggedIn();
        String id = r.p("coltRoadId", "");
        boolean removed = data.roadCollections.removeIf(road -> road.pubUserId.equals(r.userId()) && road.coltRoadId.equals(id));
        return removed ? serverResult(true, "取消收藏成功") : serverResult(false, "该收藏不存在");
    }

    /** {total, rows}: the rows of page "page" (from 1) of "rows" a page. */
    private static Object page(List<Object> all, Req r) {
        int rows = Math.max(1, r.i("rows", 10));
        int from = Math.min(all.size(), (Math.max(1, r.i("page", 1)) - 1) * rows);
        return obj("total", all.size(), "rows", all.subList(from, Math.min(all.size(), from + rows)));
    }
}
