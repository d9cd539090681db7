/*
 * Wraps one MainPageReminderInfo with its own success flag, which is separate from the flag of the
 * MainPageReminderInfoResult that contains it; success defaults to false.
 */
package com.welvitor.jct.util.http.resultobj;

public class MainPagerWeatherResult {

    private MainPageReminderInfo result;

    public void setresult(MainPageReminderInfo result) {
        this.result = result;
    }

    public MainPageReminderInfo getresult() {
        return result;
    }

    private boolean success;

    public void setsuccess(boolean success) {
        this.success = success;
    }

    public boolean getsuccess() {
        return success;
    }
}
