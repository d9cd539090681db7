/*
 * Pairs two strings, dCityName and dStaName; PassengerEndCityInfoResult keeps a list of these in
 * destStation.
 */
package com.welvitor.jct.util.http.resultobj;

public class PassengerEndCityInfo {

    private String dCityName;

    public void setdCityName(String dCityName) {
        this.dCityName = dCityName;
    }

    public String getdCityName() {
        return dCityName;
    }

    private String dStaName;

    public void setdStaName(String dStaName) {
        this.dStaName = dStaName;
    }

    public String getdStaName() {
        return dStaName;
    }
}
