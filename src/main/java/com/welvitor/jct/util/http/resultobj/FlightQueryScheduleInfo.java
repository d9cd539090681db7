/*
 * Describes one flight's schedule and status as sixteen strings: airline, aircraft type, date,
 * cities and places at both ends, planned and real departure and arrival times, stop, status,
 * delay reason and a note. Nothing is parsed or validated; times and the date stay as text in
 * whatever form they arrive. Instances are listed in FlightQueryScheduleInfoResult.
 */
package com.welvitor.jct.util.http.resultobj;

public class FlightQueryScheduleInfo {
    private String note;//备注：航班的类型，进港或者出港
    private String stopSta;//航班停靠站
    private String reason;//航班延误的原因
    private String planType;//航班的类型，如波音737
    private String status;//航班状态
    /**
     * The real times are separate fields from the planned endTime and startTime, so either real
     * time stays null until set, even when the planned time is present.
     */
    private String realEndTime;
    private String realStartTime;
    private String date;//航班日期
    private String endCity;
    private String startCity;
    private String endPlace;//航班终点站
    private String startPlace;//航班起点站
    /**
     * Comparing these times as strings orders them correctly only when both use one zero-padded
     * format, e.g. "09:05" before "10:00" but "9:05" after it.
     */
    private String endTime;//航班终点站到达时间
    private String startTime;//航班起点站起飞时间
    private String airlineName;//航班所属的航空公司
    private String fightId;//航班的ID

    /**
     * Accessors keep the lower-case field name after get or set, e.g. getnote, matching the other
     * result classes here.
     */
    public void setnote(String note) {
        this.note = note;
    }

    public String getnote() {
        return this.note;
    }

    public void setstopSta(String stopSta) {
        this.stopSta = stopSta;
    }

    public String getstopSta() {
        return this.stopSta;
    }

    public void setreason(String reason) {
        this.reason = reason;
    }

    public String getreason() {
        return this.reason;
    }

    public void setplanType(String planType) {
        this.planType = planType;
    }

    public String getplanType() {
        return this.planType;
    }

    public void setstatus(String status) {
        this.status = status;
    }

    public String getstatus() {
        return this.status;
    }

    public void setrealEndTime(String realEndTime) {
        this.realEndTime = realEndTime;
    }

    public String getrealEndTime() {
        return this.realEndTime;
    }

    public void setrealStartTime(String realStartTime) {
        this.realStartTime = realStartTime;
    }

    public String getrealStartTime() {
        return this.realStartTime;
    }

    public void setdate(String date) {
        this.date = date;
    }

    public String getdate() {
        return this.date;
    }

    public void setendCity(String endCity) {
        this.endCity = endCity;
    }

    public String getendCity() {
        return this.endCity;
    }

    public void setstartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getstartCity() {
        return this.startCity;
    }

    public void setendPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public String getendPlace() {
        return this.endPlace;
    }

    public void setstartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public String getstartPlace() {
        return this.startPlace;
    }

    public void setendTime(String endTime) {
        this.endTime = endTime;
    }

    public String getendTime() {
        return this.endTime;
    }

    public void setstartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getstartTime() {
        return this.startTime;
    }

    public void setairlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getairlineName() {
        return this.airlineName;
    }

    public void setfightId(String fightId) {
        this.fightId = fightId;
    }

    public String getfightId() {
        return this.fightId;
    }
}
