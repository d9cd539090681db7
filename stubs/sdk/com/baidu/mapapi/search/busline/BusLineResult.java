// Stand-in for Baidu's BusLineResult: the stops of a place-table bus line, in order.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class BusLineResult extends SearchResult {

    public static class BusStation {

        private final String title;
        private final LatLng location;

        BusStation(String title, LatLng location) {
            this.title = title;
            this.location = location;
        }

        public String getTitle() {
            return title;
        }

        public LatLng getLocation() {
            return location;
        }
    }

    private final List<BusStation> stations;

    BusLineResult(List<BusStation> stations) {
        this.stations = stations;
        // Only null stations give RESULT_NOT_FOUND here; the SDK takes the error from the search
        // service's reply.
        this.error = stations == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public List<BusStation> getStations() {
        return stations;
    }
}
