/*
 * Stand-in for the app's luzhouWeb server, part of StubServer: road reports. The official releases
 * and the users' reports page by page, uploads of photos and voice notes (kept in memory and served
 * back with a thumbnail for each photo), and the posting of a report that names its attachments.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.obj;
import static luzhouweb.StubServer.serverResult;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class RoadReportRoutes {

    static final String TABLE = "PISP_TRAFFIC_REPORT";
    static final List<String> IMAGE_TYPES = List.of("jpg", "jpeg", "png", "gif", "bmp");
    static final List<String> AUDIO_TYPES = List.of("amr", "3gp", "aac", "mp3");
    static final int THUMB = 160;

    private RoadReportRoutes() {
    }

    /** OfficialRoadReportInfoResult: the releases, newest first, page pageIndex of pageSize. */
    static Object findAllRoadRelease(Req r) {
        List<ServerData.Release> all = new ArrayList<>(data.releases);
        all.sort(Comparator.comparing((ServerData.Release rel) -> rel.releaseDate).reversed());
        List<Object> atcs = new ArrayList<>();
        for (ServerData.Release rel : page(all, r.i("pageIndex", 1), r.i("pageSize", 10))) {
            String content = rel.atcContent != null ? rel.atcContent : "<p>" + rel.atcTitle + "</p>";
            atcs.add(obj("atcTitle", rel.atcTitle, "atcContent", content, "updateDate", rel.releaseDate));
        }
        return obj("success", true, "atcs", atcs);
    }

    /** RoadReportInfoResult: the users' reports, newest first, page page of rows; total counts them all. */
    static Object selectRoad(Req r) {
        List<ServerData.RoadReport> all = new ArrayList<>(data.roadReports);
        all.sort(Comparator.comparing((ServerData.RoadReport rep) -> rep.createDate).reversed());
        List<Object> rows = new ArrayList<>();
        for (ServerData.RoadReport rep : page(all, r.i("page", 1), r.i("rows", 10))) {
            List<Object> images = new ArrayList<>();
            List<Object> audios = new ArrayList<>();
            for (String id : rep.atchIds) {
                ServerData.Attachment a = data.attachments.get(id);
                if (a != null) (a.audio ? audios : images).add(obj("savePath", a.savePath, "thumbnailSrc", a.thumbnailSrc));
            }
            rows.add(obj("reporterName", rep.reporterName, "trafficText", rep.trafficText, "roadName", rep.roadName,
                    "geoLat", rep.geoLat, "geoLon", rep.geoLon, "createDate", rep.createDate,
                    "imgList", images.isEmpty() ? null : images, "audioList", audios.isEmpty() ? null : audios));
        }
        return obj("rows", rows, "total", all.size(), "message", all.isEmpty() ? "暂无路况" : null);
    }

    /** MultimediaUploadInfoResult: keeps each photo or voice note of the multipart request and gives its id. */
    static Object upload(Req r) {
        if (!TABLE.equals(r.p("tableName"))) return obj("success", false, "message", "未知的附件表：" + r.p("tableName"));
        if (r.files.isEmpty()) return obj("success", false, "message", "没有收到上传的文件");
        for (String name : r.fileNames.values()) {
            if (!IMAGE_TYPES.contains(type(name)) && !AUDIO_TYPES.contains(type(name))) {
                return obj("success", false, "message", "不支持的文件格式：" + name);
            }
        }
        List<Object> ids = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
            String type = type(r.fileNames.get(file.getKey()));
            ServerData.Attachment a = new ServerData.Attachment();
            a.id = data.newId("ATCH");
            a.audio = AUDIO_TYPES.contains(type);
            a.bytes = file.getValue();
            a.savePath = "upload/road/" + a.id + "." + type;
            StubServer.route(a.savePath, RoadReportRoutes::file);
            if (!a.audio) {
                a.thumb = thumbnail(a.bytes);
                a.thumbnailSrc = "upload/road/thumb/" + a.id + ".jpg";
                StubServer.route(a.thumbnailSrc, RoadReportRoutes::file);
            }
            data.attachments.put(a.id, a);
            ids.add(obj("id", a.id));
        }
        return obj("success", true, "message", "上传成功", "result", ids);
    }

    /** ServerResultObj: keeps a report (text required, attachments must have been uploaded) by the session's user. */
    static Object addRoadText(Req r) {
        String text = r.p("trafficText", "");
        if (text.isEmpty()) return serverResult(false, "路况内容不能为空");
        ServerData.RoadReport rep = new ServerData.RoadReport();
        for (String id : r.p("appAtchId", "").split(",")) {
            if (id.isEmpty()) continue;
            if (!data.attachments.containsKey(id)) return serverResult(false, "附件不存在：" + id);
            rep.atchIds.add(id);
        }
        ServerData.User user = r.userId() == null ? null : data.userById(r.userId());
        rep.reporterName = user == null ? "匿名网友" : user.loginName;
        rep.trafficText = text;
        rep.trafficType = r.p("trafficType");
        rep.roadName = r.p("roadName");
        rep.geoLat = r.p("geoLat");
        rep.geoLon = r.p("geoLon");
        rep.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        data.roadReports.add(rep);
        return serverResult(true, "路况发布成功");
    }

    /** The bytes of an uploaded file or of a photo's thumbnail. */
    static Object file(Req r) {
        for (ServerData.Attachment a : data.attachments.values()) {
            if (r.route.equals(a.savePath)) return a.bytes;
            if (r.route.equals(a.thumbnailSrc)) return a.thumb;
        }
        r.status = 404;
        return obj("success", false, "message", "文件不存在：" + r.route);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page - 1) * Math.max(1, size);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + Math.max(1, size)));
    }

    private static String type(String fileName) {
        return fileName == null ? "" : fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
    }

    /** A JPEG at most THUMB pixels on its longer side; the photo itself when ImageIO cannot read it. */
    private static byte[] thumbnail(byte[] photo) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(photo));
            if (image == null) return photo;
            double k = Math.min(1.0, (double) THUMB / Math.max(image.getWidth(), image.getHeight()));
            int w = Math.max(1, (int) Math.round(image.getWidth() * k));
            int h = Math.max(1, (int) Math.round(image.getHeight() * k));
            BufferedImage thumb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = thumb.createGraphics();
            g.drawImage(image, 0, 0, w, h, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(thumb, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            return photo;
        }
    }
}
