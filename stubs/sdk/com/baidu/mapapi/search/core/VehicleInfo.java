// Stand-in for Baidu's VehicleInfo: the bus line ridden in a transit step and how many stops it passes.
package com.baidu.mapapi.search.core;

public class VehicleInfo {

    private final String uid;
    private final String title;
    private final int passStationNum;

    public VehicleInfo(String uid, String title, int passStationNum) {
        this.uid = uid;
        this.title = title;
        this.passStationNum = passStationNum;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public int getPassStationNum() {
        return passStationNum;
    }
}
