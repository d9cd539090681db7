/*
 * Six station text fields that can be passed through a Parcel and read through getters only.
 */
package com.welvitor.jct.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

public class WaterTransportStationInfo implements Parcelable{
	String staName;
	String cityName;
	String districtName;
	String roadName;
	String phoneNum;
	String coomments;

	public String getstaName(){
		return this.staName;
	}
	public String getcityName(){
		return this.cityName;
	}
	public String getdistrictName(){
		return this.districtName;
	}
	public String getroadName(){
		return this.roadName;
	}
	public String getphoneNum(){
		return this.phoneNum;
	}
	public String getcoomments(){
		return this.coomments;
	}

	/**
	 * Fields are assigned directly because they are package-private and the class has only the
	 * implicit no-argument constructor.
	 */
	public static final Parcelable.Creator<WaterTransportStationInfo> CREATOR = new Creator<WaterTransportStationInfo>() {
		@Override
		public WaterTransportStationInfo[] newArray(int size) {
			return new WaterTransportStationInfo[size];
		}
		@Override
		public WaterTransportStationInfo createFromParcel(Parcel in) {
			WaterTransportStationInfo info = new WaterTransportStationInfo();
			// Reads must follow the same order as writeToParcel; adding or reordering a field
			// means changing both places together, or values land in the wrong fields.
			info.staName = in.readString();
			info.cityName = in.readString();
			info.districtName = in.readString();
			info.roadName = in.readString();
			info.phoneNum = in.readString();
			info.coomments = in.readString();
			return info;
		}
	};
	@Override
	public int describeContents() {
		// No file descriptors are written.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(staName);
		dest.writeString(cityName);
		dest.writeString(districtName);
		dest.writeString(roadName);
		dest.writeString(phoneNum);
		dest.writeString(coomments);
	}
}
