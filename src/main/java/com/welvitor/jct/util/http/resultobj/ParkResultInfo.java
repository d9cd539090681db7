/*
 * Wraps a list of ParkObjEx entries; the field is package-private, so same-package code can read
 * it directly.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class ParkResultInfo {

    ArrayList<ParkObjEx> contents;

    public void setcontents(ArrayList<ParkObjEx> contents) {
        this.contents = contents;
    }

    public ArrayList<ParkObjEx> getcontents() {
        return contents;
    }
}
