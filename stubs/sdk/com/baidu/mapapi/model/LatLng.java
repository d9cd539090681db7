// Stand-in for Baidu's LatLng: a plain latitude/longitude pair (no coordinate system checks); its text
// names the point, so two equal points give one text.
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The point as text, as callers key their markers by it. */
    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
