// Stand-in for Baidu's MKOLSearchRecord: an entry of the offline city list (a province holding its
// cities, cityType 1, or a city, cityType 2) with its package size in bytes.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {

    public int cityID;
    public String cityName;
    public int size;
    public int cityType;
    public ArrayList<MKOLSearchRecord> childCities;
}
