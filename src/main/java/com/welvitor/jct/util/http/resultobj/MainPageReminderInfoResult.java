/*
 * Combines main page data: a list of MainPagerTraffincInfo items, a success flag and a nested
 * MainPagerWeatherResult, whose own result holds the MainPageReminderInfo values. Reaching the
 * temperature therefore takes getweather().getresult().gettemperature(), and each step may be null
 * if it was never set.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class MainPageReminderInfoResult {

    private ArrayList<MainPagerTraffincInfo> newReleaseList;

    public void setnewReleaseList(ArrayList<MainPagerTraffincInfo> newReleaseList) {
        this.newReleaseList = newReleaseList;
    }

    public ArrayList<MainPagerTraffincInfo> getnewReleaseList() {
        return newReleaseList;
    }

    /**
     * Defaults to false when never set.
     */
    private boolean success;

    public void setsuccess(boolean success) {
        this.success = success;
    }

    public boolean getsuccess() {
        return success;
    }

    private MainPagerWeatherResult weather;


    public MainPagerWeatherResult getweather() {
        return weather;
    }

    public void setweather(MainPagerWeatherResult weather) {
        this.weather = weather;
    }


}

/*

ArrayList<MainPagerTraffincInfo> newReleaseList:
String atcTitle
 */
