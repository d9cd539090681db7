/*
 * Wraps a set of road reports: the rows list, an int total and a message string. total is set
 * independently of rows, so it can differ from rows.size(), and rows stays null until setrows is
 * called.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class RoadReportInfoResult {
    /**
     * 路段上报信息列表
     */
    private ArrayList<RoadReportInfo> rows;
    private int total;
    private String message;

    public void settotal(int total) {
        this.total = total;
    }

    public int gettotal() {
        return total;
    }

    public void setmessage(String message) {
        this.message = message;
    }

    public String getmessage() {
        return message;
    }

    public void setrows(ArrayList<RoadReportInfo> rows) {
        this.rows = rows;
    }

    public ArrayList<RoadReportInfo> getrows() {
        return rows;
    }
}
