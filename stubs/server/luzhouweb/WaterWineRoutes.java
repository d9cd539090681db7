/*
 * Part of the stand-in for the app's luzhouWeb server (see StubServer): water transport lines and
 * piers, the wine culture articles and mall link, and the traffic alerts, answered from
 * ServerData (stubs/server/data/waterwine.json) and the request.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.obj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class WaterWineRoutes {

    private WaterWineRoutes() {
    }

    /** WaterTransportLineResult: the lines whose name holds lineName (all without one). */
    static Object waterShips(Req r) {
        String name = r.p("lineName", "");
        List<ServerData.WaterLine> lines = new ArrayList<>();
        for (ServerData.WaterLine l : data.waterLines) if (l.lineName.contains(name)) lines.add(l);
        return obj("success", !lines.isEmpty(), "message", lines.isEmpty() ? "没有找到名称含“" + name + "”的线路" : "",
                "waterShipList", lines);
    }

    /** WaterTransportStationResult: the piers whose name holds staName (all without one). */
    static Object waterStations(Req r) {
        String name = r.p("staName", "");
        List<ServerData.WaterStation> stations = new ArrayList<>();
        for (ServerData.WaterStation s : data.waterStations) if (s.staName.contains(name)) stations.add(s);
        return obj("success", !stations.isEmpty(), "message", stations.isEmpty() ? "没有找到名称含“" + name + "”的码头" : "",
                "pispTransportStaList", stations);
    }

    /** WineCultureInfoResult: one page of the articles of column cluId; an empty page is no success. */
    static Object wineCulture(Req r) {
        List<ServerData.WineArticle> column = new ArrayList<>();
        for (ServerData.WineArticle a : data.wineArticles) if (a.cluId.equals(r.p("cluId"))) column.add(a);
        List<ServerData.WineArticle> page = page(column, r.i("pageIndex", 1), r.i("pageSize", 0));
        return obj("success", !page.isEmpty(), "message", page.isEmpty() ? "没有更多内容" : "", "dataList", page);
    }

    /** WineLinkResult: the address of the wine mall. */
    static Object mallUrl(Req r) {
        return obj("success", data.wineMallUrl != null, "mallUrl", data.wineMallUrl);
    }

    /** TrafficInfoInfoResult: one page of the traffic alerts, newest first; an empty page is no success. */
    static Object trafficAlerts(Req r) {
        List<ServerData.TrafficAlert> alerts = new ArrayList<>(data.trafficAlerts);
        alerts.sort(Comparator.comparing((ServerData.TrafficAlert a) -> a.updateDate).reversed());
        List<ServerData.TrafficAlert> page = page(alerts, r.i("pageIndex", 1), r.i("pageSize", 10));
        return obj("success", !page.isEmpty(), "message", page.isEmpty() ? "没有更多资讯" : "", "atcs", page);
    }

    /** Page pageIndex (from 1) of pageSize items; all of them when pageSize is 0. */
    static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        if (pageSize <= 0) return all;
        int from = Math.min(all.size(), Math.max(0, pageIndex - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
