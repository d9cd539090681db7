/*
 * Holds one station as six strings: phone number, road, district, city, province and station name.
 * It is the element type of both transportStation in PassengerStartStationsInfoResult and
 * allStationlist in PassengerEndStationInfoResult, so a change here affects both replies. No
 * constructor is declared, so every field starts null and is filled only through setters.
 */
package com.welvitor.jct.util.http.resultobj;

public class PassengerStartStationsInfo {

    private String phoneNum;

    public void setphoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getphoneNum() {
        return phoneNum;
    }

    private String roadName;

    public void setroadName(String roadName) {
        this.roadName = roadName;
    }

    public String getroadName() {
        return roadName;
    }

    private String districtName;

    public void setdistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getdistrictName() {
        return districtName;
    }

    private String cityName;

    public void setcityName(String cityName) {
        this.cityName = cityName;
    }

    public String getcityName() {
        return cityName;
    }

    private String provinceName;

    public void setprovinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getprovinceName() {
        return provinceName;
    }

    private String staName;

    public void setstaName(String staName) {
        this.staName = staName;
    }

    public String getstaName() {
        return staName;
    }
}
