/*
 * Pairs a string ak with a list of LbsAkId entries; the list getter returns the stored reference
 * itself, so edits to it change this object.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class LbsAkIdResultInfo {

    private String ak;
    private ArrayList<LbsAkId> tableList;

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public ArrayList<LbsAkId> gettableList() {
        return tableList;
    }

    public void settableList(ArrayList<LbsAkId> tableList) {
        this.tableList = tableList;
    }
}
