/*
 * Stand-in for the app's luzhouWeb server and Baidu's LBS cloud search: the data it answers from.
 * Loaded from stubs/server/data.json (system property jct.server.data) and the area files beside it
 * in data/ (their lists are appended to the same keys) at start, kept in memory; what the app posts
 * (collections, statistics, sessions) changes only this copy.
 */
package luzhouweb;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

final class ServerData {

    static final String DEFAULT_PATH = "stubs/server/data.json";

    // ---- the data file ----
    Lbs lbs;
    String verUpdateInterval;
    int secondsPerStation = 120;
    List<App> apps = new ArrayList<>();
    List<Version> versions = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Weather> weather = new ArrayList<>();
    List<Release> releases = new ArrayList<>();
    List<Station> busStations = new ArrayList<>();
    List<BusLine> busLines = new ArrayList<>();
    List<Vehicle> vehicles = new ArrayList<>();
    List<Bike> bicycles = new ArrayList<>();
    List<Park> parks = new ArrayList<>();
    List<Service> services = new ArrayList<>();
    List<BusCollect> busCollections = new ArrayList<>();
    List<PosCollect> servPosCollections = new ArrayList<>();

    // ---- passenger ----
    List<CoachStation> coachStations = new ArrayList<>();
    List<Coach> coaches = new ArrayList<>();
    // ---- flight ----
    String airportCode;   // the city's own airport (泸州 LZO)
    List<Flight> flights = new ArrayList<>();
    List<AirportBus> airportBuses = new ArrayList<>();

    // ---- train ----
    String trainDay;   // days tickets are sold ahead (预售期), today included
    List<Train> trains = new ArrayList<>();
    // ---- user ----
    List<TopicType> topicTypes = new ArrayList<>();
    List<OauthBinding> oauthBindings = new ArrayList<>();
    transient Map<String, String> validationCodes = new HashMap<>();   // e-mail -> the code last sent to it
    transient List<Feedback> feedback = new ArrayList<>();
    // ---- roadreport ----
    List<RoadReport> roadReports = new ArrayList<>();
    transient Map<String, Attachment> attachments = new HashMap<>();   // uploaded photos and voice notes by id
    // ---- waterwine ----
    List<WaterLine> waterLines = new ArrayList<>();
    List<WaterStation> waterStations = new ArrayList<>();
    List<WineArticle> wineArticles = new ArrayList<>();
    String wineMallUrl;
    List<TrafficAlert> trafficAlerts = new ArrayList<>();

    // ---- tourism ----
    List<Scenic> scenicSpots = new ArrayList<>();
    List<Warning> earlyWarnings = new ArrayList<>();

    // ---- taxi ----
    int taxiPointRadius = 1000;
    List<TaxiPoint> taxiPoints = new ArrayList<>();
    List<Taxi> taxis = new ArrayList<>();

    // ---- express ----
    List<ExpressOutlet> expressOutlets = new ArrayList<>();

    // ---- travel ----
    List<TransportSta> transportStations = new ArrayList<>();
    // ---- daily ----
    List<Road> lifeRoads = new ArrayList<>();
    List<Trip> trips = new ArrayList<>();

    // ---- collection, transfer ----
    List<Road> roadCollections = new ArrayList<>();   // the roads users collected (api/collect/saveRoad.json)

    // ---- state kept while running ----
    transient Map<String, Session> sessions = new ConcurrentHashMap<>();
    transient Map<String, Integer> appStatistics = new HashMap<>();
    transient int nextId = 1000;

    static ServerData load() throws IOException {
        Path path = Path.of(System.getProperty("jct.server.data", DEFAULT_PATH));
        JsonObject all = read(path);
        Path areas = path.resolveSibling("data");
        if (Files.isDirectory(areas)) {
            try (Stream<Path> files = Files.list(areas)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                    for (Map.Entry<String, JsonElement> e : read(file).entrySet()) {
                        JsonElement old = all.get(e.getKey());
                        if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) {
                            old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                        } else {
                            all.add(e.getKey(), e.getValue());
                        }
                    }
                }
            }
        }
        ServerData d = new Gson().fromJson(all, ServerData.class);
        d.sessions = new ConcurrentHashMap<>();
        d.appStatistics = new HashMap<>();
        d.nextId = 1000;
        return d;
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    // ---- look-ups ----
    User userById(String id) {
        for (User u : users) if (u.userId.equals(id)) return u;
        return null;
    }

    User userByLogin(String loginName) {
        for (User u : users) if (u.loginName.equalsIgnoreCase(loginName)) return u;
        return null;
    }

    App app(String id) {
        for (App a : apps) if (a.id.equals(id)) return a;
        return null;
    }

    Station station(String id) {
        for (Station s : busStations) if (s.stationId.equals(id)) return s;
        return null;
    }

    BusLine line(String id, String name) {
        for (BusLine l : busLines) if (id != null && l.busLineId.equals(id)) return l;
        for (BusLine l : busLines) if (name != null && l.busLineName.equals(name)) return l;
        return null;
    }

    Bike bike(String code) {
        for (Bike b : bicycles) if (b.code.equals(code)) return b;
        return null;
    }

    /** The line names that stop at a station, in line order ("1路,3路"). */
    String linesThrough(String stationId) {
        StringBuilder sb = new StringBuilder();
        for (BusLine l : busLines) {
            boolean stops = false;
            for (Direction d : l.directions) stops |= d.stations.contains(stationId);
            if (stops) sb.append(sb.length() > 0 ? "," : "").append(l.busLineName);
        }
        return sb.toString();
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000.0;
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    // ---- record types (field names as in data.json) ----
    static final class Lbs {
        String ak;
        Map<String, String> tables = new HashMap<>();   // tableType (bus/bicycle/park/service) -> geotable id

        String typeOf(String geotableId) {
            for (Map.Entry<String, String> e : tables.entrySet()) if (e.getValue().equals(geotableId)) return e.getKey();
            return null;
        }
    }

    static final class App { String id, text, isLoad, folderState; }

    static final class Version { String platName, versionNbr, versionContent, appPath, isForce, state; }

    static final class User { String userId, loginName, password, passwordMd5, email, phoneNumber; }

    static final class Session {
        final String id;
        volatile String userId;
        Session(String id) { this.id = id; }
    }

    static final class Weather { String date, temperature, hightTemperature, lowtemperature, weather; }

    static final class Release { String atcTitle, releaseDate, expireDate, atcContent; }

    static final class Station { String stationId, stationName, address; double lat, lng; }

    static final class Direction { int flag; List<String> stations = new ArrayList<>(); }

    static final class BusLine {
        String busLineId, busLineName, startTime, endTime;
        List<Direction> directions = new ArrayList<>();

        Direction direction(int flag) {
            for (Direction d : directions) if (d.flag == flag) return d;
            return null;
        }
    }

    /** A bus on a line, at (position 2) or just past (position 0) the stop of rank strank in direction flag. */
    static final class Vehicle { String carId, busLineId; int flag, strank, position = 2; }

    static final class Bike { String code, title, address, tel, statusNo; double lat, lng; int totalPiles, realCount; }

    static final class Park { String code, title, address; double lat, lng; int total, available; }

    static final class Service { String title, address, tel; double lat, lng; List<String> tags = new ArrayList<>(); }

    static final class BusCollect { String coltStaId, userId, busLineId, stationId; int flag; }

    static final class PosCollect { String coltServPosId, userId, appId, servPosCode, servPosName, address, geoLat, geoLon, officePhone; }

    /** A transport station (staType "B": coach station) as findStationsByZhoushang lists it. */
    static final class CoachStation { String staName, staType, provinceName, cityName, districtName, roadName, phoneNum; }

    /** A coach leaving station staName daily at startTime (HH:mm), run from validFrom to validTo (yyyy-MM-dd, open when absent). */
    static final class Coach { String scheName, staName, dCityName, dStaName, busType, startTime, ticketPrice, validFrom, validTo; }
    /** A scheduled flight between two cities (city codes), flown on the ISO weekdays in days ("1234567"), delay minutes late. */
    static final class Flight {
        String fightId, airlineName, startCode, startCity, startPlace, endCode, endCity, endPlace, startTime, endTime, stopSta, days, reason, note;
        int delay;
    }

    static final class AirportBus { String lineId, lineName, lineDir, startSta, destSta, ticketPrice, startTime, stopSta, ticketOffice, comments; }

    /** A train leaving its first stop on the ISO weekdays in days; tickets left by seat class (TrainTicketInfo's field names). */
    static final class Train {
        String trainNo, days;
        List<TrainStop> stops = new ArrayList<>();
        Map<String, Integer> seats = new HashMap<>();
    }

    /** A stop: station telegraph code and name, times (HH:mm), days after the first stop's departure. */
    static final class TrainStop { String code, name, arrive, depart; int day; }
    static final class TopicType { String topicType, topicTypeName; }

    /** A user who signs in through a platform (QQ, weibo, tencent) with that platform's uid. */
    static final class OauthBinding { String platType, oauthId, userId; }

    static final class Feedback { String userId, topicType, qaType, qaTitle, content, email; }
    /** A user's road report; atchIds name its uploaded attachments. */
    static final class RoadReport {
        String reporterName, trafficText, trafficType, roadName, geoLat, geoLon, createDate;
        List<String> atchIds = new ArrayList<>();
    }

    /** An uploaded file: a photo (with its thumbnail) or a voice note, served at savePath/thumbnailSrc. */
    static final class Attachment { String id, savePath, thumbnailSrc; boolean audio; byte[] bytes, thumb; }
    static final class WaterLine {
        String lineName, startSta, endSta, startTime, endTime, itvTime, price, servTime, cptTime, staName, shipType, comments, state;
    }

    static final class WaterStation { String staName, cityName, districtName, roadName, phoneNum, coomments; }

    /** An article of a wine culture column (cluId 501 culture, 502 famous wines). */
    static final class WineArticle { String cluId, atcTitle, atcContent, atcContentNP, atcCompany, atcNum, atcPrice, picUrl; }

    static final class TrafficAlert { String atcTitle, atcTypeName, fontCol, atcContent, atcContentNP, updateDate, picUrl; }

    static final class Scenic {
        String scenicId, scenicName, ticket, scenicDesc, servPhone, openingTime, tourTime, scenicAddr, traffic, appAtchId;
        double geoLat, geoLon;
        Picture picture;
    }

    /** A picture kept by the server: its size and (plain) colour. */
    static final class Picture { int width, height; String color; }

    static final class Warning { String contInstId, atcTitle, updateDate, orgName, atcContent; }

    /** A taxi pick-up point with its call-success score (0-100). */
    static final class TaxiPoint { String id, title; double lat, lng; float score; }

    /** A taxi at its last reported position; free when it has no passenger. */
    static final class Taxi { String taxId, carNum, drvName, drvTel; double lat, lng; boolean free; }

    /** An express outlet; geoLat/geoLon are empty when its place is unknown. */
    static final class ExpressOutlet { String servPosId, servPosName, servPosTypeName, servPosAddr, officePhone, geoLat, geoLon; }

    /** A transport station a trip can end at (staType A train, B coach, C airport). */
    static final class TransportSta { String transportStaId, staType, staName; double lat, lng; }

    /** A road of a user (pubUserId): a collected road, a home (roadType A) or company (B) place, or a road of a trip. */
    static final class Road { String coltRoadId, pubUserId, roadType, provinceName, cityName, districtName, roadName, geoLat, geoLon; }

    /** A commute trip: to work (tripType A) or home (B), its days (tripSche, Monday first), time and roads. */
    static final class Trip { String tripScheId, pubUserId, tripType, tripSche, startTime; List<Road> coltroads = new ArrayList<>(); }
}
