/*
 * Holds one response about favorited bus stations: the station data under dataGridData, a nested
 * Result named json, and timeout and success kept as strings. The class only stores and returns
 * values; nothing is checked or derived.
 */
package com.welvitor.jct.util.http.resultobj;

public class BusStationCollectionResult {
    private BusStationCollectionInfo dataGridData;//被收藏的公交站点信息
    private Result json;
    private String timeout;
    /**
     * This success is a String, unlike the boolean success in several sibling result classes, so
     * callers compare its text rather than test a flag.
     */
    private String success;

    public BusStationCollectionInfo getdataGridData() {
        return dataGridData;
    }

    public void setdataGridData(BusStationCollectionInfo dataGridData) {
        this.dataGridData = dataGridData;
    }

    public void setjson(Result json) {
        this.json = json;
    }

    public Result getjson() {
        return this.json;
    }

    public void settimeout(String timeout) {
        this.timeout = timeout;
    }

    public String gettimeout() {
        return this.timeout;
    }

    public void setsuccess(String success) {
        this.success = success;
    }

    public String getsuccess() {
        return this.success;
    }
}
