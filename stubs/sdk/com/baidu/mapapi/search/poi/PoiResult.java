// Stand-in for Baidu's PoiResult: the first page of the matching POIs and how many matched in all.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    private final List<PoiInfo> pois;
    private final int total;

    PoiResult(List<PoiInfo> pois, int total) {
        this.pois = pois;
        this.total = total;
        this.error = pois == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public int getTotalPoiNum() {
        return total;
    }
}
