/*
 * Holds one taxi record: an id, a car number, a latitude, a longitude, a data time, and the
 * driver's name and telephone, all as strings. Each getter returns what its setter stored, and
 * unset fields stay null.
 */
package com.welvitor.jct.util.http.resultobj;

public class TakeTaxiObj {

    private String taxId;
    private String carNum;
    private String geoLat;
    /**
     * The longitude field and its accessors are spelled genLon, so code that reads or writes this
     * value must use getgenLon and setgenLon.
     */
    private String genLon;
    private String dataTime;
    private String drvTel;
    private String drvName;

    public String gettaxId() {
        return taxId;
    }

    public void settaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getcarNum() {
        return carNum;
    }

    public void setcarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getgeoLat() {
        return geoLat;
    }

    public void setgeoLat(String geoLat) {
        this.geoLat = geoLat;
    }

    public String getgenLon() {
        return genLon;
    }

    public void setgenLon(String genLon) {
        this.genLon = genLon;
    }

    public String getdataTime() {
        return dataTime;
    }

    public void setdataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public String getdrvTel() {
        return drvTel;
    }

    public void setdrvTel(String drvTel) {
        this.drvTel = drvTel;
    }

    public String getdrvName() {
        return drvName;
    }

    public void setdrvName(String drvName) {
        this.drvName = drvName;
    }
}
