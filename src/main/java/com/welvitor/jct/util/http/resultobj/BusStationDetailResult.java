/*
 * Wraps the list of BusStationDetail records for one bus line; the setter stores the given list
 * and the getter returns that same list, and toString delegates to the list's own toString.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

/**
 * 公交线路详细信息，包括线路经过的全部站点
 */
public class BusStationDetailResult {

    private ArrayList<BusStationDetail> stations; //经过该站点的公交路线


    public ArrayList<BusStationDetail> getStations() {
        return stations;
    }

    public void setStations(ArrayList<BusStationDetail> stations) {
        this.stations = stations;
    }

    @Override
    public String toString() {
        return "BusStationDetailResult [stations=" + stations  + "]";
    }
}
