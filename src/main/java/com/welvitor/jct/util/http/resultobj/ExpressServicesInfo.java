/*
 * One service location record: type name, name, id, address, office phone and coordinates. It
 * implements Serializable so it can be written with Java object serialization; every field is a
 * String, which is itself serializable, so the whole object serializes without extra code.
 * ExpressServicesInfoResult carries a list of these.
 */
package com.welvitor.jct.util.http.resultobj;

import java.io.Serializable;

public class ExpressServicesInfo implements Serializable {

    private String servPosTypeName;//服务位置类型名称
    /**
     * Coordinates stay as text; callers must parse them, e.g. with Double.parseDouble, before
     * using them as numbers.
     */
    private String geoLat; //纬度
    private String geoLon; //经度
    private String officePhone;//办公电话
    private String servPosAddr;//服务位置地址
    private String servPosName;//服务位置名称
    private String servPosId;//服务位置编码

    /**
     * The public no-arg constructor leaves every field null until the setters fill them.
     */
    public ExpressServicesInfo() {
    }

    public void setgeoLat(String geoLat) {
        this.geoLat = geoLat;
    }

    public String getgeoLat() {
        return this.geoLat;
    }

    public void setgeoLon(String geoLon) {
        this.geoLon = geoLon;
    }

    public String getgeoLon() {
        return this.geoLon;
    }

    public void setservPosTypeName(String servPosTypeName) {
        this.servPosTypeName = servPosTypeName;
    }

    public String getservPosTypeName() {
        return this.servPosTypeName;
    }

    public void setofficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getofficePhone() {
        return this.officePhone;
    }

    public void setservPosAddr(String servPosAddr) {
        this.servPosAddr = servPosAddr;
    }

    public String getservPosAddr() {
        return this.servPosAddr;
    }

    public void setservPosName(String servPosName) {
        this.servPosName = servPosName;
    }

    public String getservPosName() {
        return this.servPosName;
    }

    public void setservPosId(String servPosId) {
        this.servPosId = servPosId;
    }

    public String getservPosId() {
        return this.servPosId;
    }
}
