/*
 * Carries one road or place record (its ID, type, province, city, district, road name, publishing
 * user and coordinates as strings), plus a title, a type code and trip schedule fields, so it can
 * be passed between Android components as a Parcelable. The constructor fills the nine location
 * fields. The other five fields start null and get values only through their setters or through
 * unparceling. writeToParcel and the creator in HomeCompanyObjCreator must keep one shared field
 * order.
 */
package com.welvitor.jct.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeCompanyObj implements Parcelable {

    /**
     * Not set by the constructor, so it stays null until settTITLE or unparceling assigns it; the
     * same holds for CTYPE, tripSche, startTime and tripScheId.
     */
    private String TITLE;
    private String CTYPE;

    /**
     * These fields have package access rather than private, so HomeCompanyObjCreator in the same
     * package assigns them directly when it rebuilds an object.
     */
    String geoLon;
    String geoLat;

    private String tripSche;
    private String startTime;

    private String tripScheId;

    String coltRoadId;
    String roadType;
    String provinceName;
    String cityName;
    String districtName;
    String roadName;
    String pubUserId;

    /**
     * The parameters come in the same order that writeToParcel uses for its first nine strings,
     * with geoLat before geoLon.
     */
    public HomeCompanyObj(String coltRoadId, String roadType, String provinceName, String cityName, String districtName, String roadName, String pubUserId, String geoLat, String geoLon) {
        super();
        this.coltRoadId = coltRoadId;
        this.roadType = roadType;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
        this.roadName = roadName;
        this.pubUserId = pubUserId;
        this.geoLat = geoLat;
        this.geoLon = geoLon;
    }

    public void settripScheId(String tripScheId) {
        this.tripScheId = tripScheId;
    }

    public String gettripScheId() {
        return tripScheId;
    }

    public void setcoltRoadId(String coltRoadId) {
        this.coltRoadId = coltRoadId;
    }

    public String getcoltRoadId() {
        return coltRoadId;
    }

    public void setCTYPE(String CTYPE) {
        this.CTYPE = CTYPE;
    }

    public String getCTYPE() {
        return CTYPE;
    }

    public void setgeoLon(String geoLon) {
        this.geoLon = geoLon;
    }

    public String getgeoLon() {
        return geoLon;
    }

    public void setgeoLat(String geoLat) {
        this.geoLat = geoLat;
    }

    public String getgeoLat() {
        return geoLat;
    }

    public void settripSche(String tripSche) {
        this.tripSche = tripSche;
    }

    public String gettripSche() {
        return tripSche;
    }

    public void setstartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getstartTime() {
        return startTime;
    }

    public void setpubUserId(String pubUserId) {
        this.pubUserId = pubUserId;
    }

    public String getpubUserId() {
        return pubUserId;
    }

    public void setroadName(String roadName) {
        this.roadName = roadName;
    }

    public String getroadName() {
        return roadName;
    }

    public void setdistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getdistrictName() {
        return districtName;
    }

    public void setcityName(String cityName) {
        this.cityName = cityName;
    }

    public String getcityName() {
        return cityName;
    }

    public void setprovinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getprovinceName() {
        return provinceName;
    }

    public void setroadType(String roadType) {
        this.roadType = roadType;
    }

    public String getroadType() {
        return roadType;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getTITLE() {
        return TITLE;
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors, only
     * plain strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the whole wire format: fourteen strings, the nine constructor fields
     * first and then TITLE, CTYPE, tripSche, startTime and tripScheId. A new or moved field must
     * change both this method and HomeCompanyObjCreator at the same position. Null fields are
     * written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coltRoadId);
        dest.writeString(roadType);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(districtName);
        dest.writeString(roadName);
        dest.writeString(pubUserId);
        dest.writeString(geoLat);
        dest.writeString(geoLon);
        dest.writeString(TITLE);
        dest.writeString(CTYPE);
        dest.writeString(tripSche);
        dest.writeString(startTime);
        dest.writeString(tripScheId);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds objects from a Parcel.
     */
    public static final Parcelable.Creator<HomeCompanyObj> CREATOR = new HomeCompanyObjCreator();
}
