/*
 * Wraps a list of EarlyWarn notices with a boolean success flag and a message. Because EarlyWarn
 * compares by content and update date, lookups in dataList match on those two fields.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class EarlyWarnResult {
    private boolean success;
    private String message;
    private ArrayList<EarlyWarn> dataList;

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

    public void setdataList(ArrayList<EarlyWarn> dataList) {
        this.dataList = dataList;
    }

    public ArrayList<EarlyWarn> getdataList() {
        return dataList;
    }
}
