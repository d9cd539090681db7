/*
 * Wraps a list of ParkSpaceObj entries, null until setDATALIST is called; no filtering or lookup
 * by PARK_ID happens here.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class ParkSpaceResultInfo {
    private ArrayList<ParkSpaceObj> DATALIST;

    public void setDATALIST(ArrayList<ParkSpaceObj> DATALIST) {
        this.DATALIST = DATALIST;
    }
    
    public ArrayList<ParkSpaceObj> getDATALIST() {
        return DATALIST;
    }
}
