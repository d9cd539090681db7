// Stand-in for Baidu's DrivingRouteResult: the computed driving routes, or RESULT_NOT_FOUND without any.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {

    private final List<DrivingRouteLine> lines;

    DrivingRouteResult(List<DrivingRouteLine> lines) {
        this.lines = lines;
        this.error = lines == null || lines.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public List<DrivingRouteLine> getRouteLines() {
        return lines;
    }
}
