/*
 * Part of the stand-in for the app's luzhouWeb server: travel planning, answered from
 * ServerData (stubs/server/data/travel.json) and the request; collected roads are kept in memory.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.obj;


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
}
