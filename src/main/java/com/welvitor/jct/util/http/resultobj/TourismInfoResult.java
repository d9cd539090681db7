/*
 * Carries a set of scenic spots: a message, a boolean success flag, the tourist list and an int
 * total count.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class TourismInfoResult {
    private String message;
    /**
     * 是否成功
     */
    private boolean success;

    /**
     * 旅游信息列表
     */
    private ArrayList<TourismInfo> tourist;

    /**
     * 记录总数
     */
    private int total;

    /**
     * total is stored as given rather than computed from tourist, so it can differ from
     * tourist.size(). For example, a total of 50 with a list of 10 is accepted as is.
     */
    public void settotal(int total) {
        this.total = total;
    }

    public int gettotal() {
        return total;
    }

    public void settourist(ArrayList<TourismInfo> tourist) {
        this.tourist = tourist;
    }

    public ArrayList<TourismInfo> gettourist() {
        return tourist;
    }

    public void setsuccess(boolean success) {
        this.success = success;
    }

    public boolean getsuccess() {
        return success;
    }

    public void setmessage(String message) {
        this.message = message;
    }

    public String getmessage() {
        return message;
    }

}
