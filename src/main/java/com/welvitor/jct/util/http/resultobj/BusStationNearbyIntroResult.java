/*
 * Top level of the nearby-stations response: a boolean success flag and a list of
 * BusStationNearbyInfoResult, one per station. success reads false and the list stays null until
 * set.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class BusStationNearbyIntroResult {
    private boolean success;
    private ArrayList<BusStationNearbyInfoResult> stations;//附近公交站点列表信息


    public void setsuccess(boolean success) {
        this.success = success;
    }

    public boolean getsuccess() {
        return this.success;
    }

    public void setstations(ArrayList<BusStationNearbyInfoResult> stations) {
        this.stations = stations;
    }

    public ArrayList<BusStationNearbyInfoResult> getstations() {
        return this.stations;
    }
}
