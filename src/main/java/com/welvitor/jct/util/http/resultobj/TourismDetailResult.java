/*
 * Carries the outcome of one scenic-spot lookup: a message, a boolean success flag and a single
 * TourismInfo held under scenic.
 */
package com.welvitor.jct.util.http.resultobj;

public class TourismDetailResult {
        private String message;
    /**
     * 是否成功
     */
    private boolean success;
    /**
     * 旅游信息
     */
    private TourismInfo scenic;

    /**
     * scenic stays null until it is set here, even when success is true.
     */
    public void setscenic(TourismInfo scenic) {
        this.scenic = scenic;
    }

    public TourismInfo getscenic() {
        return scenic;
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
