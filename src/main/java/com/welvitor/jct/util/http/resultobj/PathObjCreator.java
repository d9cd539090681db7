/*
 * Rebuilds a PathObj from a Parcel and makes typed arrays for Android's Parcelable machinery.
 */
package com.welvitor.jct.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

class PathObjCreator implements Parcelable.Creator<PathObj>{

	@Override
	public PathObj createFromParcel(Parcel in) {
		// Each of the five empty strings is replaced by a read below, and a null written by
		// writeToParcel reads back as null.
		PathObj po = new PathObj("", "", "", "", "");
		// same order as PathObj.writeToParcel
		po.provinceName = in.readString();
		po.cityName = in.readString();
		po.districtName = in.readString();
		po.roadName = in.readString();
		po.state = in.readString();
		return po;
	}

	@Override
	public PathObj[] newArray(int size) {
		// Every slot of the new array starts as null.
		return new PathObj[size];
	}
}
