/*
 * Page of service locations: rows holds the entries, total the overall count, plus a message and a
 * boolean success. total and rows are set separately, and nothing here keeps total equal to
 * rows.size().
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class ExpressServicesInfoResult {
    private int total;//总共有多少个服务点
    private ArrayList<ExpressServicesInfo> rows;//服务网点信息
    private String message;//提示信息
    private boolean success;

    public void setrows(ArrayList<ExpressServicesInfo> rows) {
        this.rows = rows;
    }

    public ArrayList<ExpressServicesInfo> getrows() {
        return this.rows;
    }

    public void settotal(int total) {
        this.total = total;
    }

    public int gettotal() {
        return this.total;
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
