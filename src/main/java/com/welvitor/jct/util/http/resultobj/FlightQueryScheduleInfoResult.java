/*
 * Response for a flight schedule query: the FlightQueryScheduleInfo entries under
 * flightDynamicVoList, a message and a boolean success. The list is stored and returned by
 * reference, so a caller editing it changes this object's contents, and it stays null until set.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class FlightQueryScheduleInfoResult {
    private ArrayList<FlightQueryScheduleInfo> flightDynamicVoList;//航班动态列表信息
    private String message;//	提示信息
    private boolean success;


    public void setflightDynamicVoList(ArrayList<FlightQueryScheduleInfo> flightDynamicVoList) {
        this.flightDynamicVoList = flightDynamicVoList;
    }

    public ArrayList<FlightQueryScheduleInfo> getflightDynamicVoList() {
        return this.flightDynamicVoList;
    }

    public void setmessage(String message) {
        this.message = message;
    }

    public String getmessage() {
        return this.message;
    }

    public void setsuccess(boolean success) {
        this.success = success;
    }

    public boolean getsuccess() {
        return this.success;
    }
}
