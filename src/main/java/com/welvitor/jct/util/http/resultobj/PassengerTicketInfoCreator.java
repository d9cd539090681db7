/*
 * Recreates PassengerTicketInfo objects from a parcel, reading eight strings in the order
 * writeToParcel wrote them.
 */
package com.welvitor.jct.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

class PassengerTicketInfoCreator implements Parcelable.Creator<PassengerTicketInfo> {
    /**
     * Builds the object with empty strings only to satisfy the constructor, then overwrites all
     * eight fields from the parcel. Reading in a different order would put, for example, the city
     * name into busType without any error.
     */
    @Override
    public PassengerTicketInfo createFromParcel(Parcel source) {
        String busType="";
        String cityName="";
        String startTime="";
        String ticketPrice="";
        String dCityName="";
        String staName="";
        String dStaName="";
        String scheName="";

        PassengerTicketInfo m = new PassengerTicketInfo(busType,cityName,startTime,
                ticketPrice,dCityName,staName, dStaName,scheName);

        m.busType = source.readString();
        m.cityName = source.readString();
        m.startTime = source.readString();
        m.ticketPrice = source.readString();
        m.dCityName = source.readString();
        m.staName = source.readString();
        m.dStaName = source.readString();
        m.scheName = source.readString();

        return m;
    }

    /**
     * Returns an array of the requested size whose slots are all null.
     */
    @Override
    public PassengerTicketInfo[] newArray(int size) {
        return new PassengerTicketInfo[size];
    }
}
