/*
 * Wraps a success flag, false by default, and a list of OfficialRoadReportInfo entries; list
 * operations such as contains use that class's title-and-date equals.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class OfficialRoadReportInfoResult {
    private boolean success;

    public void setsuccess(boolean success) {
        this.success = success;
    }

    public boolean getsuccess() {
        return success;
    }


    private ArrayList<OfficialRoadReportInfo> atcs;

    public void setatcs(ArrayList<OfficialRoadReportInfo> atcs) {
        this.atcs = atcs;
    }

    public ArrayList<OfficialRoadReportInfo> getatcs() {
        return atcs;
    }
}
