/*
 * Response for the airport bus query: the list of FlightBusInfo lines, a boolean success flag and
 * a message. The getter hands back the stored list itself, and success reads false until it is
 * set.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class FlightBusInfoResult {
    private ArrayList<FlightBusInfo> airportBusList;  //机场巴士信息列表
    private boolean success;
    private String message;     //提示信息

    public void setairportBusList(ArrayList<FlightBusInfo> airportBusList) {
        this.airportBusList = airportBusList;
    }

    public ArrayList<FlightBusInfo> getairportBusList() {
        return this.airportBusList;
    }

    public void setsuccess(boolean success) {
        this.success = success;
    }

    public boolean getsuccess() {
        return this.success;
    }

    public void setmessage(String message) {
        this.message = message;
    }

    public String getmessage() {
        return this.message;
    }
}
