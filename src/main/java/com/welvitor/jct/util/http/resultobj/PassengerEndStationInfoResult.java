/*
 * Wraps a reply with a success flag, a message and allStationlist. Its elements are
 * PassengerStartStationsInfo, the same type PassengerStartStationsInfoResult uses for
 * transportStation, so both replies share one station shape.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class PassengerEndStationInfoResult {

    private boolean success;

    public void setsuccess(boolean success) {
        this.success = success;
    }

    public boolean getsuccess() {
        return success;
    }

    private String message;

    public void setmessage(String message) {
        this.message = message;
    }

    public String getmessage() {
        return message;
    }

    private ArrayList<PassengerStartStationsInfo> allStationlist;

    public void setallStationlist(ArrayList<PassengerStartStationsInfo> allStationlist) {
        this.allStationlist = allStationlist;
    }

    public ArrayList<PassengerStartStationsInfo> getallStationlist() {
        return allStationlist;
    }
}
