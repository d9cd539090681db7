/*
 * Carries one airport bus line: id, name, direction, start, destination and stop stations, fare,
 * start time, ticket office and comments, all as strings. It implements Android's Parcelable so
 * instances can be flattened into a Parcel and rebuilt: writeToParcel writes the ten strings in a
 * fixed order and CREATOR reads them back in that same order into a new instance. Both lists must
 * stay in step whenever a field is added, removed or moved.
 */
package com.welvitor.jct.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightBusInfo implements Parcelable {
    String lineId;
    String lineName;
    String lineDir;
    String startSta;
    String destSta;
    String ticketPrice;
    String startTime;
    String stopSta;
    String ticketOffice;
    String comments;

    /**
     * Takes all ten values positionally in field order; nothing is checked, so null arguments are
     * stored as null.
     */
    public FlightBusInfo(String lineId, String lineName, String lineDir, String startSta, String destSta, String ticketPrice, String  startTime,
    String stopSta, String  ticketOffice, String  comments) {
        this.lineId = lineId;
        this.lineName = lineName;
        this.lineDir = lineDir;
        this.startSta = startSta;
        this.destSta = destSta;
        this.ticketPrice = ticketPrice;
        this.startTime = startTime;
        this.stopSta = stopSta;
        this.ticketOffice = ticketOffice;
        this.comments = comments;
    }

    public void setcomments(String comments) {
        this.comments = comments;
    }

    public String getcomments() {
        return comments;
    }

    public void setticketOffice(String ticketOffice) {
        this.ticketOffice = ticketOffice;
    }

    public String getticketOffice() {
        return ticketOffice;
    }

    public void setstopSta(String stopSta) {
        this.stopSta = stopSta;
    }

    public String getstopSta() {
        return stopSta;
    }

    public void setstartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getstartTime() {
        return startTime;
    }

    public void setticketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getticketPrice() {
        return ticketPrice;
    }

    public void setdestSta(String destSta) {
        this.destSta = destSta;
    }

    public String getdestSta() {
        return destSta;
    }

    public void setstartSta(String startSta) {
        this.startSta = startSta;
    }

    public String getstartSta() {
        return startSta;
    }

    public void setlineDir(String lineDir) {
        this.lineDir = lineDir;
    }

    public String getlineDir() {
        return lineDir;
    }

    public void setlineName(String lineName) {
        this.lineName = lineName;
    }

    public String getlineName() {
        return lineName;
    }

    public void setlineId(String lineId) {
        this.lineId = lineId;
    }

    public String getlineId() {
        return lineId;
    }


    /**
     * Returns 0, meaning the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one string per field in declaration order and ignores flags. Parcel.writeString
     * accepts null, so a null field is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lineId);
        dest.writeString(lineName);
        dest.writeString(lineDir);
        dest.writeString(startSta);
        dest.writeString(destSta);
        dest.writeString(ticketPrice);
        dest.writeString(startTime);
        dest.writeString(stopSta);
        dest.writeString(ticketOffice);
        dest.writeString(comments);

    }

    /**
     * Android looks up this public static CREATOR field by name when rebuilding an instance from a
     * Parcel, so it must keep that name and type.
     */
    public static final Creator<FlightBusInfo> CREATOR = new Creator<FlightBusInfo>() {
        @Override
        public FlightBusInfo createFromParcel(Parcel source) {
            // The ten empty strings only serve to obtain an instance; every field is overwritten
            // below, so a null that was written comes back as null, not as an empty string.
            FlightBusInfo mFlightBusInfo = new FlightBusInfo("", "", "", "", "", "", "", "", "", "");
            // Reads must follow the exact order of writeToParcel; swapping two lines here would,
            // for example, put the written lineName into lineId.
            mFlightBusInfo.lineId = source.readString();
            mFlightBusInfo.lineName = source.readString();
            mFlightBusInfo.lineDir = source.readString();
            mFlightBusInfo.startSta = source.readString();
            mFlightBusInfo.destSta = source.readString();
            mFlightBusInfo.ticketPrice = source.readString();
            mFlightBusInfo.startTime = source.readString();
            mFlightBusInfo.stopSta = source.readString();
            mFlightBusInfo.ticketOffice = source.readString();
            mFlightBusInfo.comments = source.readString();
            return mFlightBusInfo;
        }

        // Used when a typed array is needed; the new array's entries start out null.
        @Override
        public FlightBusInfo[] newArray(int size) {
            return new FlightBusInfo[size];
        }
    };
}
