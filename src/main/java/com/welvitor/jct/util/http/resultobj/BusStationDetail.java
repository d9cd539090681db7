/*
 * Describes one stop on a bus line as a flat record: line and station identifiers, names, the
 * line's start and end stations, and three int values (strank, dura, stations). An instance starts
 * empty from the no-arg constructor and is filled field by field through setters.
 * BusStationDetailResult collects these in a list, and toString renders every field into one
 * bracketed line.
 */
package com.welvitor.jct.util.http.resultobj;

public class BusStationDetail {

    private String flag;
    private String bcId;

    private String busLineId;
    /**
     * Held as an int here, while BusStationNearbyInfo keeps its strank as a String, so values
     * moved between the two classes need converting.
     */
    private int strank;
    private String stationId;
    private String startStation;
    private int dura;
    private String bcLineId;
    private String bcStationId;
    private int stations; //公交线路的站点数量
    private String busLineName; //公交路线名称
    private String stationName; //站点名称
    private String endStation;//终点站的stationId

    /**
     * Leaves every String field null and strank, dura and stations at 0, so an unset int cannot be
     * told apart from a real 0.
     */
    public BusStationDetail(){

    }

    public String getBusLineId() {
        return busLineId;
    }

    public void setBusLineId(String busLineId) {
        this.busLineId = busLineId;
    }

    public int getStrank() {
        return strank;
    }

    public void setStrank(int strank) {
        this.strank = strank;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public int getDura() {
        return dura;
    }

    public void setDura(int dura) {
        this.dura = dura;
    }

    public String getBcLineId() {
        return bcLineId;
    }

    public void setBcLineId(String bcLineId) {
        this.bcLineId = bcLineId;
    }

    public String getBcStationId() {
        return bcStationId;
    }

    public void setBcStationId(String bcStationId) {
        this.bcStationId = bcStationId;
    }

    public int getStations() {
        return stations;
    }

    public void setStations(int stations) {
        this.stations = stations;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getBcId() {
        return bcId;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    /**
     * Prints all thirteen fields, with flag and bcId last even though they are declared first;
     * unset fields show as null or 0, e.g. a fresh instance begins "BusStationDetail
     * [busLineId=null, strank=0".
     */
    @Override
    public String toString() {
        return "BusStationDetail [busLineId=" + busLineId + ", strank="
                + strank + ", stationId=" + stationId + ", startStation=" + startStation
                + ", dura=" + dura + ", bcLineId=" + bcLineId
                + ", bcStationId=" + bcStationId + ", stations=" + stations
                + ", busLineName=" + busLineName + ", stationName="
                + stationName + ", endStation=" + endStation + ", flag=" + flag
                + ", bcId=" + bcId +"]";
    }

}
