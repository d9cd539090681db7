/*
 * Part of the stand-in for the app's luzhouWeb server: collecting a point (service, issue 12; also
 * used by bicycle and park) — kept per logged-in user in ServerData's servPosCollections.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.notLoggedIn;
import static luzhouweb.StubServer.serverResult;

final class ServiceRoutes {

    private ServiceRoutes() {
    }

    /** ServerResultObj: keeps the point (appId, servPosName, geoLat, geoLon, address, officePhone, servPosCode) among the user's collections, once. */
    static Object collect(Req r) {
        if (r.userId() == null) return notLoggedIn();
        String appId = r.p("appId", "");
        String name = r.p("servPosName", "");
        String lat = r.p("geoLat", "");
        String lon = r.p("geoLon", "");
        String code = r.p("servPosCode", "");
        if (appId.isEmpty() || name.isEmpty() || lat.isEmpty() || lon.isEmpty()) return serverResult(false, "收藏的地点信息不完整");
        for (ServerData.PosCollect c : data.servPosCollections) {
            if (c.userId.equals(r.userId()) && c.appId.equals(appId)
                    && (code.isEmpty() ? c.servPosName.equals(name) && c.geoLat.equals(lat) && c.geoLon.equals(lon) : code.equals(c.servPosCode))) {
                return serverResult(false, "该地点已收藏");
            }
        }
        ServerData.PosCollect c = new ServerData.PosCollect();
        c.coltServPosId = data.newId("CSP");
        c.userId = r.userId();
        c.appId = appId;
        c.servPosCode = code;
        c.servPosName = name;
        c.geoLat = lat;
        c.geoLon = lon;
        c.address = r.p("address", "");
        c.officePhone = r.p("officePhone", "");
        data.servPosCollections.add(c);
        return serverResult(true, "收藏成功");
    }
}
