/*
 * Carries a list of BusStationListInfo entries plus a message string. The getter returns the
 * stored list itself, so changes made by a caller show up here, and toString leaves message out
 * and shows only the list.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class BusStationListResult {
    private ArrayList<BusStationListInfo> stations;//公交站点列表信息
    private String message;

    public void setmessage(String message) {
        this.message = message;
    }

    public String getmessage() {
        return this.message;
    }

    public ArrayList<BusStationListInfo> getStations() {
        return stations;
    }

    public void setStations(ArrayList<BusStationListInfo> stations) {
        this.stations = stations;
    }

    @Override
    public String toString() {
        return "BusStationListResult [stations=" + stations  + "]";
    }
}
