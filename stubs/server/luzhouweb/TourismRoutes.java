/*
 * Part of the stand-in for the app's luzhouWeb server (see StubServer): the scenic spots, their
 * pictures, and the early warnings, answered from ServerData
 * (stubs/server/data/tourism.json) and the request.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.obj;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

final class TourismRoutes {

    static final String PICTURE = "api/touristAttractions/picture.json";

    private TourismRoutes() {
    }

    /** TourismInfoResult: page `page` of `rows` spots whose name holds scenicName (all of them without rows). */
    static Object spots(Req r) {
        String name = r.p("scenicName", "");
        List<Object> found = new ArrayList<>();
        for (ServerData.Scenic s : data.scenicSpots) if (s.scenicName.contains(name)) found.add(info(s));
        return obj("success", !found.isEmpty(), "total", found.size(),
                "message", found.isEmpty() ? "没有找到名称含“" + name + "”的景点" : "",
                "tourist", WaterWineRoutes.page(found, r.i("page", 1), r.i("rows", 0)));
    }

    /** TourismDetailResult: the spot scenicId. */
    static Object spot(Req r) {
        ServerData.Scenic s = scenic(r.p("scenicId", ""));
        return s == null ? obj("success", false, "message", "景点不存在") : obj("success", true, "message", "", "scenic", info(s));
    }

    /** The spot's picture (PNG) of the size and colour in its data. */
    static Object picture(Req r) throws IOException {
        ServerData.Scenic s = scenic(r.p("scenicId", ""));
        if (s == null || s.picture == null) {
            r.status = 404;
            return obj("success", false, "message", "图片不存在");
        }
        BufferedImage image = new BufferedImage(s.picture.width, s.picture.height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[s.picture.width * s.picture.height];
        Arrays.fill(pixels, Integer.decode(s.picture.color));
        image.setRGB(0, 0, s.picture.width, s.picture.height, pixels, 0, s.picture.width);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** EarlyWarnResult: one page of the early warnings, newest first; an empty page is no success. */
    static Object warnings(Req r) {
        List<ServerData.Warning> warnings = new ArrayList<>(data.earlyWarnings);
        warnings.sort(Comparator.comparing((ServerData.Warning w) -> w.updateDate).reversed());
        List<ServerData.Warning> page = WaterWineRoutes.page(warnings, r.i("pageIndex", 1), r.i("pageSize", 10));
        return obj("success", !page.isEmpty(), "message", page.isEmpty() ? "没有更多预警" : "", "dataList", page);
    }

    private static ServerData.Scenic scenic(String id) {
        for (ServerData.Scenic s : data.scenicSpots) if (s.scenicId.equals(id)) return s;
        return null;
    }

    /** TourismInfo: the spot with the path of its picture under the server's URL. */
    private static Object info(ServerData.Scenic s) {
        return obj("scenicId", s.scenicId, "scenicName", s.scenicName, "ticket", s.ticket, "scenicDesc", s.scenicDesc,
                "servPhone", s.servPhone, "openingTime", s.openingTime, "tourTime", s.tourTime, "scenicAddr", s.scenicAddr,
                "geoLat", s.geoLat, "geoLon", s.geoLon, "traffic", s.traffic, "appAtchId", s.appAtchId,
                "servletPath", s.picture == null ? null : PICTURE + "?scenicId=" + s.scenicId);
    }
}
