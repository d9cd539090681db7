/*
 * Groups one nearby station's name with the bus lines that stop there, each a
 * BusStationNearbyInfo, plus a SUCCESS string. Instances are listed inside
 * BusStationNearbyIntroResult, and the getters return the stored values unchanged.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class BusStationNearbyInfoResult {
    private String SUCCESS;//操作成功
    private String stationName;
    private ArrayList<BusStationNearbyInfo> buslines;//buslines列表

    /**
     * The upper-case SUCCESS is a String here, apart from the boolean success used by the
     * enclosing BusStationNearbyIntroResult.
     */
    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public ArrayList<BusStationNearbyInfo> getbuslines() {
        return buslines;
    }

    public void setbuslines(ArrayList<BusStationNearbyInfo> buslines) {
        this.buslines = buslines;
    }

    public String getstationName() {
        return stationName;
    }

    public void setstationName(String stationName) {
        this.stationName = stationName;
    }
}
