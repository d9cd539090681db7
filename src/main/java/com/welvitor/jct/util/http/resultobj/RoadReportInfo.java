/*
 * Holds one road report: road name, reporter name, creation date, traffic text, coordinates as
 * strings, and separate audio and image lists of MultimediaInfo. The setters store the given list
 * references as they are, so later changes a caller makes to those lists show through the getters.
 * Equality rests only on trafficText and createDate.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class RoadReportInfo {
    private String createDate;
    private ArrayList<MultimediaInfo> audioList;
    private ArrayList<MultimediaInfo> imgList;
    private String roadName;
    private String reporterName;
    private String trafficText;

    /**
     * Coordinates are plain strings, and no parsing or range check happens here.
     */
    private String geoLon;
    private String geoLat;

    public void setroadName(String roadName) {
        this.roadName = roadName;
    }

    public String getroadName() {
        return roadName;
    }

    public void setreporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public String getreporterName() {
        return reporterName;
    }

    public void setcreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getcreateDate() {
        return createDate;
    }

    public void settrafficText(String trafficText) {
        this.trafficText = trafficText;
    }

    public String gettrafficText() {
        return trafficText;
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

    public void setaudioList(ArrayList<MultimediaInfo> audioList) {
        this.audioList = audioList;
    }

    public ArrayList<MultimediaInfo> getaudioList() {
        return audioList;
    }

    public void setimgList(ArrayList<MultimediaInfo> imgList) {
        this.imgList = imgList;
    }

    public ArrayList<MultimediaInfo> getimgList() {
        return imgList;
    }

    /**
     * Two reports are equal when both trafficText and createDate match, whatever their roads,
     * reporters, coordinates or media. For example, two reports with the same text and date but
     * different roadName values compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isSame = false;
        if (obj instanceof RoadReportInfo) {
            RoadReportInfo rriObj = (RoadReportInfo) obj;
            // equals is called on this object's own fields, so a null trafficText or createDate
            // here throws NullPointerException, while nulls in the other object just give false.
            if (trafficText.equals(rriObj.trafficText)
                    && createDate.equals(rriObj.createDate)) {
                isSame = true;
            }
        } else {
            // Anything that is not a RoadReportInfo, null included, falls to Object.equals, which
            // compares identity and so returns false.
            isSame = super.equals(obj);
        }
        return isSame;
    }
}
