/*
 * Part of the stand-in for the app's luzhouWeb server: express outlets — the outlets whose
 * name holds a keyword, page by page, computed from ServerData's expressOutlets and the request.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.obj;

import java.util.ArrayList;
import java.util.List;

final class ExpressRoutes {

    private ExpressRoutes() {
    }

    /** ExpressServicesInfoResult: the outlets whose name holds servPosName, page page (from 1) of rows each, or all of them without page and rows. */
    static Object outlets(Req r) {
        String name = r.p("servPosName", "");
        List<ServerData.ExpressOutlet> found = new ArrayList<>();
        for (ServerData.ExpressOutlet o : data.expressOutlets) {
            if (o.servPosName.contains(name)) found.add(o);
        }
        int rows = r.i("rows", found.size());
        int from = Math.min(found.size(), (Math.max(1, r.i("page", 1)) - 1) * rows);
        List<Object> page = new ArrayList<>();
        for (ServerData.ExpressOutlet o : found.subList(from, Math.min(found.size(), from + rows))) {
            page.add(obj("servPosId", o.servPosId, "servPosName", o.servPosName, "servPosTypeName", o.servPosTypeName,
                    "servPosAddr", o.servPosAddr, "officePhone", o.officePhone, "geoLat", o.geoLat, "geoLon", o.geoLon));
        }
        return obj("success", true, "message", "", "total", found.size(), "rows", page);
    }
}
