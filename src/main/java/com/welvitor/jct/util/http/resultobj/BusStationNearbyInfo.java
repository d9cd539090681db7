/*
 * Describes one bus line serving a nearby station: line identifiers and name, its first and last
 * stations, and service start and end times. Every field is a String, including the sequence
 * number and the times, so nothing is parsed or checked here. A list of these sits under
 * BusStationNearbyInfoResult.
 */
package com.welvitor.jct.util.http.resultobj;

public class BusStationNearbyInfo {
    /**
     * Kept as text, so sorting entries by this value compares strings: "10" sorts before "9"
     * unless it is parsed to a number first.
     */
    private String strank;//序号，站名对应的序号
    private String busLineId;//线路ID，该公交站点对应的公交线路ID
    private String busLineName;//公交线路名称
    private String startStation;//起点站
    private String stationName;//站点名
    private String bcLineId;//公交公司线路ID
    private String endStation;//终点站
    /**
     * Times are plain strings; comparing them only orders correctly when both share one
     * zero-padded format, e.g. "09:30" before "10:00" but "9:30" after it.
     */
    private String endTime;//公交结束发车时间
    private String startTime;//公交开始发车时间
    private String flag;
    private String bcId;//公交公司ID

    /**
     * Accessor names keep the field's lower-case first letter after get or set, e.g. getstrank
     * rather than getStrank.
     */
    public String getstrank() {
        return this.strank;
    }

    public void setstrank(String strank) {
        this.strank = strank;
    }

    public String getbusLineId() {
        return this.busLineId;
    }

    public void setbusLineId(String busLineId) {
        this.busLineId = busLineId;
    }

    public String getbusLineName() {
        return this.busLineName;
    }

    public void setbusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public String getstartStation() {
        return this.startStation;
    }

    public void setstartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getstationName() {
        return this.stationName;
    }

    public void setstationName(String stationName) {
        this.stationName = stationName;
    }

    public String getbcLineId() {
        return this.bcLineId;
    }

    public void setbcLineId(String bcLineId) {
        this.bcLineId = bcLineId;
    }

    public String getendStation() {
        return this.endStation;
    }

    public void setendStation(String endStation) {
        this.endStation = endStation;
    }

    public String getendTime() {
        return this.endTime;
    }

    public void setendTime(String endTime) {
        this.endTime = endTime;
    }

    public String getstartTime() {
        return this.startTime;
    }

    public void setstartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getflag() {
        return this.flag;
    }

    public void setflag(String flag) {
        this.flag = flag;
    }

    public String getbcId() {
        return this.bcId;
    }

    public void setbcId(String bcId) {
        this.bcId = bcId;
    }
}
