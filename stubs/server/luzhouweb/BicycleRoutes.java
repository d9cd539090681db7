/*
 * Stand-in for the app's luzhouWeb server: collecting a point (a bicycle dock, a car park, a service
 * point) for the logged-in user, kept in memory beside the collections of stubs/server/data.json.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.notLoggedIn;
import static luzhouweb.StubServer.serverResult;

final class BicycleRoutes {

    private BicycleRoutes() {
    }

    /**
     * ServerResultObj: keeps the user's collection of a point of app appId; a point is the same as one
     * already collected when its servPosCode is, or (without a code) its name and position are.
     */
    static Object saveServPos(Req r) {
        if (r.userId() == null) return notLoggedIn();
        String appId = r.p("appId", "");
        String name = r.p("servPosName", "");
        if (appId.isEmpty() || name.isEmpty()) return serverResult(false, "缺少收藏的应用或名称");
        String code = r.p("servPosCode", "");
        String lat = r.p("geoLat", "");
        String lon = r.p("geoLon", "");
        for (ServerData.PosCollect c : data.servPosCollections) {
            boolean same = code.isEmpty() ? name.equals(c.servPosName) && same(lat, c.geoLat) && same(lon, c.geoLon)
                    : code.equals(c.servPosCode);
            if (c.userId.equals(r.userId()) && c.appId.equals(appId) && same) return serverResult(false, "您已收藏过该地点");
        }
        ServerData.PosCollect c = new ServerData.PosCollect();
        c.coltServPosId = data.newId("CSP");
        c.userId = r.userId();
        c.appId = appId;
        c.servPosCode = code;
        c.servPosName = name;
        c.address = r.p("address", "");
        c.geoLat = lat;
        c.geoLon = lon;
        c.officePhone = r.p("officePhone", "");
        data.servPosCollections.add(c);
        return serverResult(true, "收藏成功");
    }

    private static boolean same(String a, String b) {
        try {
            return Math.abs(Double.parseDouble(a) - Double.parseDouble(b)) < 1e-6;
        } catch (RuntimeException e) {
            return a.equals(b);
        }
    }
}
