/*
 * Part of the stand-in for the app's luzhouWeb server: taxis — the scored taxi pick-up
 * points near a location and the free taxis within a radius, computed from ServerData's taxiPoints
 * and taxis and the request.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.obj;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class TaxiRoutes {

    private TaxiRoutes() {
    }

    /** TaxiScoreResultInfo: the pick-up points within taxiPointRadius metres of geoLat/geoLon, nearest first, with their distance and score. */
    static Object scores(Req r) {
        double[] at = location(r);
        if (at == null) return obj("success", false, "message", "缺少位置参数");
        List<Object[]> near = new ArrayList<>();   // {distance, point}
        for (ServerData.TaxiPoint p : data.taxiPoints) {
            long d = Math.round(ServerData.distance(at[0], at[1], p.lat, p.lng));
            if (d <= data.taxiPointRadius) near.add(new Object[]{d, p});
        }
        if (near.isEmpty()) return obj("success", false, "message", "附近" + data.taxiPointRadius + "米内暂无召车点");
        near.sort((a, b) -> Long.compare((Long) a[0], (Long) b[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] n : near) {
            ServerData.TaxiPoint p = (ServerData.TaxiPoint) n[1];
            list.add(obj("id", p.id, "title", p.title, "geoLat", String.valueOf(p.lat), "geoLon", String.valueOf(p.lng),
                    "distance", String.valueOf(n[0]), "score", p.score));
        }
        return obj("success", true, "message", "", "result", list);
    }

    /** TakeTaxiResultInfo: the free taxis within distance kilometres of geoLat/geoLon, nearest first, as at now. */
    static Object freeTaxis(Req r) {
        double[] at = location(r);
        if (at == null) return obj("success", false, "message", "缺少位置参数");
        long radius = Math.round(Double.parseDouble(r.p("distance", "0.5")) * 1000);
        List<Object[]> near = new ArrayList<>();   // {distance, taxi}
        for (ServerData.Taxi t : data.taxis) {
            long d = Math.round(ServerData.distance(at[0], at[1], t.lat, t.lng));
            if (t.free && d <= radius) near.add(new Object[]{d, t});
        }
        if (near.isEmpty()) return obj("success", false, "message", "附近" + radius + "米内暂无空车");
        near.sort((a, b) -> Long.compare((Long) a[0], (Long) b[0]));
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        List<Object> list = new ArrayList<>();
        for (Object[] n : near) {
            ServerData.Taxi t = (ServerData.Taxi) n[1];
            list.add(obj("taxId", t.taxId, "carNum", t.carNum, "geoLat", String.valueOf(t.lat), "genLon", String.valueOf(t.lng),
                    "dataTime", now, "drvTel", t.drvTel, "drvName", t.drvName));
        }
        return obj("success", true, "message", "", "taxiFreeList", list);
    }

    /** {lat, lng} from geoLat and geoLon, or null. */
    private static double[] location(Req r) {
        try {
            return new double[]{Double.parseDouble(r.p("geoLat")), Double.parseDouble(r.p("geoLon"))};
        } catch (RuntimeException e) {
            return null;
        }
    }
}
