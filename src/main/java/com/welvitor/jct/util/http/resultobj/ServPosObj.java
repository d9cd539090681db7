/*
 * Holds one service point record of eight strings: code, name, address, office phone, latitude,
 * longitude, an app id and a collection id. Every getter returns exactly what its setter stored,
 * with no trimming, parsing or validation, and any field that is not set stays null.
 */
package com.welvitor.jct.util.http.resultobj;

public class ServPosObj {

    private String servPosCode;
    /**
     * Latitude and longitude are held as strings, and this class never converts or range-checks
     * them.
     */
    private String geoLat;
    private String geoLon;
    private String officePhone;
    private String address;
    private String servPosName;
    private String appId;
    /**
     * Null until setcoltServPosId is called; nothing here derives it from servPosCode or appId.
     */
    private String coltServPosId;

    public void setservPosCode(String servPosCode) {
        this.servPosCode = servPosCode;
    }

    public String getservPosCode() {
        return servPosCode;
    }

    public void setgeoLat(String geoLat) {
        this.geoLat = geoLat;
    }

    public String getgeoLat() {
        return geoLat;
    }

    public void setgeoLon(String geoLon) {
        this.geoLon = geoLon;
    }

    public String getgeoLon() {
        return geoLon;
    }

    public void setofficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getofficePhone() {
        return officePhone;
    }

    public void setaddress(String address) {
        this.address = address;
    }

    public String getaddress() {
        return address;
    }

    public void setservPosName(String servPosName) {
        this.servPosName = servPosName;
    }

    public String getservPosName() {
        return servPosName;
    }

    public void setappId(String appId) {
        this.appId = appId;
    }

    public String getappId() {
        return appId;
    }

    public void setcoltServPosId(String coltServPosId) {
        this.coltServPosId = coltServPosId;
    }

    public String getcoltServPosId() {
        return coltServPosId;
    }
}
