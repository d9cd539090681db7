// Stand-in data, not a Baidu class: the small table of named places of Luzhou (泸州) and of bus lines
// with their ordered stops (the server stand-in's lines and stations), from which the search, geocoding,
// location and offline-map stand-ins compute their answers.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PlaceTable {

    public static final String PROVINCE = "四川省";
    public static final String CITY = "泸州市";

    /** A named place: its address parts, its position and the kinds of place it is (tags). */
    public static final class Place {
        public final String uid;
        public final String name;
        public final String district;
        public final String street;
        public final String streetNumber;
        public final LatLng location;
        private final String[] tags;

        Place(String uid, String name, String district, String street, String streetNumber,
                double lat, double lng, String... tags) {
            this.uid = uid;
            this.name = name;
            this.district = district;
            this.street = street;
            this.streetNumber = streetNumber;
            this.location = new LatLng(lat, lng);
            this.tags = tags;
        }

        /** The address within the city, as POI results give it. */
        public String address() {
            return district + street + streetNumber;
        }

        /** True when the keyword occurs in the name, the street or one of the tags. */
        public boolean matches(String keyword) {
            if (keyword == null || keyword.trim().isEmpty()) {
                return false;
            }
            String k = keyword.trim();
            if (name.contains(k) || street.contains(k)) {
                return true;
            }
            for (String tag : tags) {
                if (tag.contains(k) || k.contains(tag)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** A bus line with its stops in driving order (it runs both ways; the way back has its own uid). */
    public static final class BusLine {
        public final String uid;
        public final String backUid;
        public final String name;
        public final List<Place> stops;

        BusLine(String uid, String name, String... stopNames) {
            this.uid = uid;
            this.backUid = uid + "-2";
            this.name = name;
            List<Place> list = new ArrayList<Place>();
            for (String stopName : stopNames) {
                list.add(byName(stopName));
            }
            this.stops = Collections.unmodifiableList(list);
        }
    }

    private static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            new Place("lz01", "泸州站", "龙马潭区", "站前大道", "1号", 28.9533, 105.4105, "火车站", "车站"),
            new Place("lz02", "泸州汽车站", "龙马潭区", "春雨路", "2号", 28.9041, 105.4417, "汽车站", "客运站", "车站"),
            new Place("lz03", "泸州云龙机场", "泸县", "云龙镇机场路", "1号", 29.0352, 105.4748, "机场"),
            new Place("lz04", "泸州港", "龙马潭区", "港城大道", "1号", 28.8949, 105.4047, "港口", "码头"),
            new Place("lz05", "泸州市人民政府", "江阳区", "酒城大道三段", "18号", 28.8718, 105.4425, "政府"),
            new Place("lz06", "龙马潭区人民政府", "龙马潭区", "龙马大道", "6号", 28.9135, 105.4399, "政府"),
            new Place("lz07", "忠山公园", "江阳区", "忠山路", "3号", 28.8761, 105.4332, "公园", "景点"),
            new Place("lz08", "张坝桂圆林", "江阳区", "张坝路", "1号", 28.8962, 105.4762, "公园", "景点"),
            new Place("lz09", "酒城乐园", "龙马潭区", "沱江路", "8号", 28.9018, 105.4698, "游乐园", "景点"),
            new Place("lz10", "百子图广场", "江阳区", "滨江路", "1号", 28.8856, 105.4509, "广场", "景点"),
            new Place("lz11", "报恩塔", "江阳区", "白塔街", "21号", 28.8821, 105.4496, "景点"),
            new Place("lz12", "国窖广场", "江阳区", "三星街", "1号", 28.8869, 105.4461, "广场", "景点"),
            new Place("lz13", "水井沟", "江阳区", "水井沟路", "9号", 28.8843, 105.4472, "商圈", "购物"),
            new Place("lz14", "佳乐世纪城", "龙马潭区", "蜀泸大道", "88号", 28.9086, 105.4386, "商圈", "购物"),
            new Place("lz15", "泸州万达广场", "龙马潭区", "蜀泸大道", "1号", 28.9141, 105.4311, "商场", "购物"),
            new Place("lz16", "西南医科大学", "龙马潭区", "香林路一段", "1号", 28.9001, 105.4331, "大学", "学校"),
            new Place("lz17", "西南医科大学附属医院", "江阳区", "太平街", "25号", 28.8851, 105.4439, "医院"),
            new Place("lz18", "泸州市中医医院", "江阳区", "春晖路", "16号", 28.8757, 105.4408, "医院"),
            new Place("lz19", "泸州站停车场", "龙马潭区", "站前大道", "3号", 28.9527, 105.4112, "停车场"),
            new Place("lz20", "泸州万达广场停车场", "龙马潭区", "蜀泸大道", "1号附1", 28.9137, 105.4316, "停车场"),
            new Place("lz21", "百子图广场停车场", "江阳区", "滨江路", "2号", 28.8859, 105.4503, "停车场"),
            new Place("lz22", "佳乐世纪城停车场", "龙马潭区", "蜀泸大道", "90号", 28.9081, 105.4390, "停车场"),
            new Place("lz23", "中国石化龙马大道加油站", "龙马潭区", "龙马大道", "120号", 28.9162, 105.4428, "加油站")));

    private static final List<BusLine> LINES = Collections.unmodifiableList(Arrays.asList(
            new BusLine("lzbus1", "1路", "泸州站", "泸州万达广场", "龙马潭区人民政府", "佳乐世纪城",
                    "泸州汽车站", "国窖广场", "水井沟", "百子图广场"),
            new BusLine("lzbus2", "2路", "忠山公园", "泸州市人民政府", "泸州市中医医院", "西南医科大学附属医院",
                    "水井沟", "报恩塔", "百子图广场", "张坝桂圆林", "酒城乐园"),
            new BusLine("lzbus3", "3路", "泸州港", "西南医科大学", "佳乐世纪城", "泸州汽车站", "百子图广场", "酒城乐园"),
            new BusLine("lzbusK1", "K1路", "泸州云龙机场", "龙马潭区人民政府", "泸州汽车站", "西南医科大学附属医院")));

    private PlaceTable() {
    }

    public static List<Place> places() {
        return PLACES;
    }

    public static List<BusLine> lines() {
        return LINES;
    }

    /** True for a null or empty city (the current one) and for any spelling of 泸州. */
    public static boolean isCity(String city) {
        return city == null || city.trim().isEmpty() || city.trim().startsWith("泸州");
    }

    /** The place nearest to the point, or null without a point. */
    public static Place nearest(LatLng point) {
        if (point == null) {
            return null;
        }
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double d = DistanceUtil.getDistance(point, place.location);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    private static Place byName(String name) {
        for (Place place : PLACES) {
            if (place.name.equals(name)) {
                return place;
            }
        }
        throw new IllegalArgumentException(name);
    }
}
