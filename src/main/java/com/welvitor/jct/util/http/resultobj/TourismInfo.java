/*
 * Describes one scenic spot: an image path, name, ticket price, description, service phone,
 * opening time, tour time, address, traffic text, an id, an attachment field, and latitude and
 * longitude as doubles. Values come in through a single constructor that needs all thirteen of
 * them. Every field also has its own setter and getter, which store and return the value
 * unchanged.
 */
package com.welvitor.jct.util.http.resultobj;

public class TourismInfo {

    /**
     * 图片地址
     */
    private String servletPath;
    /**
     * 景点名称
     */
    private String scenicName;
    /**
     * 门票价格
     */
    private String ticket;
    /**
     * 景点描述
     */
    private String scenicDesc;

    /**
     * 服务电话
     */
    private String servPhone;
    /**
     * 开放时间
     */
    private String openingTime;
    /**
     * 游览时长
     */
    private String tourTime;
    /**
     * 地址
     */
    private String scenicAddr;
    /**
     * 纬度
     */
    private double geoLat;
    /**
     * 经度
     */
    private double geoLon;
    /**
     * 交通信息
     */
    private String traffic;

    /**
     * Set through the constructor or setscenicId; nothing checks that it is non-null or unique.
     */
    private String scenicId;

    /**
     * appAtchId is stored as given and is not tied to servletPath or scenicId in any way.
     */
    private String appAtchId;

    /**
     * This is the only constructor, so Java supplies no no-argument one and every instance needs
     * all thirteen values. The parameter order differs from the field order: after scenicAddr it
     * takes appAtchId, scenicId and traffic, then geoLat and geoLon. A call such as new
     * TourismInfo(path, name, ticket, desc, phone, open, tour, addr, atchId, id, traffic, 30.5,
     * 114.3) therefore sets geoLat to 30.5 and geoLon to 114.3.
     */
    public TourismInfo(String servletPath, String scenicName, String ticket,
                       String scenicDesc, String servPhone, String openingTime,
                       String tourTime, String scenicAddr, String appAtchId,
                       String scenicId, String traffic, double geoLat, double geoLon) {
        this.servletPath = servletPath;
        this.scenicName = scenicName;
        this.ticket = ticket;
        this.scenicDesc = scenicDesc;
        this.servPhone = servPhone;
        this.openingTime = openingTime;
        this.tourTime = tourTime;
        this.scenicAddr = scenicAddr;
        // The coordinates are primitive doubles, so unlike the string fields they are never null,
        // and they get no range check here.
        this.geoLat = geoLat;
        this.geoLon = geoLon;
        this.traffic = traffic;
        this.scenicId = scenicId;
        this.appAtchId = appAtchId;
    }

    public double getgeoLat() {
        return geoLat;
    }

    public void setgeoLat(double geoLat) {
        this.geoLat = geoLat;
    }

    public double getgeoLon() {
        return geoLon;
    }

    public void setgeoLon(double geoLon) {
        this.geoLon = geoLon;
    }

    public void setscenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public String getscenicId() {
        return scenicId;
    }

    public void settraffic(String traffic) {
        this.traffic = traffic;
    }

    public String gettraffic() {
        return traffic;
    }

    public void setappAtchId(String appAtchId) {
        this.appAtchId = appAtchId;
    }

    public String getappAtchId() {
        return appAtchId;
    }

    public void setscenicAddr(String scenicAddr) {
        this.scenicAddr = scenicAddr;
    }

    public String getscenicAddr() {
        return scenicAddr;
    }

    public void settourTime(String tourTime) {
        this.tourTime = tourTime;
    }

    public String gettourTime() {
        return tourTime;
    }

    public void setopeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public String getopeningTime() {
        return openingTime;
    }

    public void setservPhone(String servPhone) {
        this.servPhone = servPhone;
    }

    public String getservPhone() {
        return servPhone;
    }

    public void setscenicDesc(String scenicDesc) {
        this.scenicDesc = scenicDesc;
    }

    public String getscenicDesc() {
        return scenicDesc;
    }

    public void setticket(String ticket) {
        this.ticket = ticket;
    }

    public String getticket() {
        return ticket;
    }

    public void setservletPath(String servletPath) {
        this.servletPath = servletPath;
    }

    public String getservletPath() {
        return servletPath;
    }

    public void setscenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public String getscenicName() {
        return scenicName;
    }
}
