// Stand-in for Baidu's PoiInfo: one place or bus line found by the POI search stand-in.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public enum POITYPE {
        POINT, BUS_LINE
    }

    public String name;
    public String uid;
    public String address;
    public String city;
    public LatLng location;
    public POITYPE type;
}
