/*
 * Holds one ticket line of eight strings, including bus type, cities, stations, start time and
 * price, and passes it between Android components as a Parcelable. The constructor sets all eight
 * fields. writeToParcel writes all eight in constructor order, and PassengerTicketInfoCreator
 * reads them back in that order through the package-private fields. Unlike HomeCompanyObj, every
 * field of this class crosses the parcel.
 */
package com.welvitor.jct.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

public class PassengerTicketInfo implements Parcelable {

    String busType;

    //起点城市名
    String cityName;

    //班车起始时间
    String startTime;
    /**
     * The price is kept as a string, so no number format is checked here.
     */
    String ticketPrice;
    String dCityName;
    String staName;
    String dStaName;
    String scheName;


    /**
     * Eight string parameters sit in a row, so swapping two at a call site, such as cityName and
     * dCityName, still compiles.
     */
    public PassengerTicketInfo(String busType, String cityName, String startTime,
                               String ticketPrice, String dCityName, String staName,
                               String dStaName, String scheName) {
        super();
        this.busType = busType;
        this.cityName = cityName;
        this.startTime = startTime;
        this.ticketPrice = ticketPrice;
        this.dCityName = dCityName;
        this.staName = staName;
        this.dStaName = dStaName;
        this.scheName = scheName;
    }

    public void setscheName(String scheName) {
        this.scheName = scheName;
    }

    public String getscheName() {
        return scheName;
    }

    public void setdStaName(String dStaName) {
        this.dStaName = dStaName;
    }

    public String getdStaName() {
        return dStaName;
    }

    public void setstaName(String staName) {
        this.staName = staName;
    }

    public String getstaName() {
        return staName;
    }

    public void setdCityName(String dCityName) {
        this.dCityName = dCityName;
    }

    public String getdCityName() {
        return dCityName;
    }

    public void setticketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getticketPrice() {
        return ticketPrice;
    }

    public void setstartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getstartTime() {
        return startTime;
    }

    public void setcityName(String cityName) {
        this.cityName = cityName;
    }

    public String getcityName() {
        return cityName;
    }

    public void setbusType(String busType) {
        this.busType = busType;
    }

    public String getbusType() {
        return busType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the parcel layout shared with PassengerTicketInfoCreator, so adding or
     * moving a field needs the same change in both. A null field is written as null and read back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busType);
        dest.writeString(cityName);
        dest.writeString(startTime);
        dest.writeString(ticketPrice);
        dest.writeString(dCityName);
        dest.writeString(staName);
        dest.writeString(dStaName);
        dest.writeString(scheName);

    }

    /**
     * Android finds this public static CREATOR by name when it rebuilds the object from a parcel.
     */
    public static final Parcelable.Creator<PassengerTicketInfo> CREATOR = new PassengerTicketInfoCreator();
}
