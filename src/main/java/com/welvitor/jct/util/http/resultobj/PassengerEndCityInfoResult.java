/*
 * Wraps a reply made of a success flag (false by default), a message and a destStation list of
 * PassengerEndCityInfo. Each field is independent, and nothing here ties success to whether the
 * list is present.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class PassengerEndCityInfoResult {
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

    private ArrayList<PassengerEndCityInfo> destStation;

    public void setdestStation(ArrayList<PassengerEndCityInfo> destStation) {
        this.destStation = destStation;
    }

    public ArrayList<PassengerEndCityInfo> getdestStation() {
        return destStation;
    }
}
