/*
 * Holds a list of ServiceObj entries under contents; the same list reference is stored and
 * returned.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class ServiceResultInfo {
    private ArrayList<ServiceObj> contents;

    public ArrayList<ServiceObj> getcontents() {
        return contents;
    }

    public void setcontents(ArrayList<ServiceObj> contents) {
        this.contents = contents;
    }
}
