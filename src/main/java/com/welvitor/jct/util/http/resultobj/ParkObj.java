/*
 * Holds one parking place: map point, space text, title, city, coordinate array, address, code,
 * total count and an attached map Marker. It has the fields of ParkObjEx plus the LatLng, space
 * and Marker fields, and no conversion between the two classes happens here.
 */
package com.welvitor.jct.util.http.resultobj;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

public class ParkObj {
    private LatLng parkPt;
    public void setParkPt(LatLng parkPt){
        this.parkPt=parkPt;
    }

    /**
     * Returns parkPt, the value passed to setParkPt.
     */
    public LatLng getLatLng(){
        return parkPt;
    }

    private String space;
    public void setspace(String space){
        this.space= space;
    }
    public String getspace(){
        return space;
    }
    private String title;

    public String gettitle() {
        return title;
    }

    private String city;

    public String getcity() {
        return city;
    }

    private double[] location;

    /**
     * Returns the stored array itself, so writes into it change this object.
     */
    public double[] getlocation() {
        return location;
    }

    private String address;

    public String getaddress() {
        return address;
    }

    public void settitle(String title) {
        this.title = title;
    }

    private String park_code;

    public void setpark_code(String park_code) {
        this.park_code = park_code;
    }

    public String getpark_code() {
        return park_code;
    }

    /**
     * An int, so it reads 0 until set.
     */
    private int total_num;

    public void settotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int gettotal_num() {
        return total_num;
    }

    public void setcity(String city) {
        this.city = city;
    }

    public void setlocation(double[] location) {
        this.location = location;
    }

    public void setaddress(String address) {
        this.address = address;
    }

    /**
     * Set through setMapMarker and read through getParkMarker; null until set.
     */
    private Marker marker;
    public void setMapMarker(Marker marker) {
        this.marker=marker;
    }

    public Marker getParkMarker() {
     return marker;
    }
}
