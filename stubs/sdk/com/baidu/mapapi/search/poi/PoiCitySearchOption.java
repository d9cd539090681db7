// Stand-in for Baidu's PoiCitySearchOption: the city and keyword of a POI search in a city (a page holds
// 10 POIs, the SDK's default).
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    String city;
    String keyword;
    /**
     * Fixed at 10 here; the SDK's option lets pageCapacity() change it.
     */
    final int pageCapacity = 10;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
