/*
 * Wraps a reply holding citylist, a plain list of strings rather than objects, together with a
 * message and a success flag that is false until set.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class PassengerEndRegionInfoResult {
    private ArrayList<String> citylist;

    public void setcitylist(ArrayList<String> citylist) {
        this.citylist = citylist;
    }

    public ArrayList<String> getcitylist() {
        return citylist;
    }

    private String message;

    public void setmessage(String message) {
        this.message = message;
    }

    public String getmessage() {
        return message;
    }

    private boolean success;

    public void setsuccess(boolean success) {
        this.success = success;
    }

    public boolean getsuccess() {
        return success;
    }

}
