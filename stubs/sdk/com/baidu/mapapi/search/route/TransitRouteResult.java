// Stand-in for Baidu's TransitRouteResult: the computed transit routes, or RESULT_NOT_FOUND without any.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class TransitRouteResult extends SearchResult {

    private final List<TransitRouteLine> lines;

    TransitRouteResult(List<TransitRouteLine> lines) {
        this.lines = lines;
        this.error = lines == null || lines.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public List<TransitRouteLine> getRouteLines() {
        return lines;
    }
}
