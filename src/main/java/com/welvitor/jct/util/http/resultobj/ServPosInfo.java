/*
 * Pairs an int total with a list of ServPosObj rows. total is stored as given rather than derived
 * from the list, and the list stays null until setrows is called.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class ServPosInfo {
    private int total;
    private ArrayList<ServPosObj> rows;

    public void settotal(int total) {
        this.total = total;
    }

    public int gettotal() {
        return total;
    }

    public ArrayList<ServPosObj> getrows() {
        return rows;
    }

    public void setrows(ArrayList<ServPosObj> rows) {
        this.rows = rows;
    }
}
