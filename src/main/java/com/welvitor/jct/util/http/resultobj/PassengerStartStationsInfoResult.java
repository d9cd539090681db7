/*
 * Wraps a reply made of a success flag (false by default), a message and transportStation, a list
 * of PassengerStartStationsInfo. The getter returns the stored list reference, so a caller that
 * edits it edits this result.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class PassengerStartStationsInfoResult {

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


    private ArrayList<PassengerStartStationsInfo> transportStation;

    public void settransportStation(ArrayList<PassengerStartStationsInfo> transportStation) {
        this.transportStation = transportStation;
    }

    public ArrayList<PassengerStartStationsInfo> gettransportStation() {
        return transportStation;
    }
}
