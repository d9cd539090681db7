/*
 * Rebuilds HomeCompanyObj from a Parcel by reading its fourteen strings in the same order that
 * writeToParcel wrote them. It also allocates typed arrays for parcelled lists.
 */
package com.welvitor.jct.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

class HomeCompanyObjCreator implements Parcelable.Creator<HomeCompanyObj> {
    @Override
    public HomeCompanyObj createFromParcel(Parcel source) {

        // These empty strings only satisfy the constructor, since the reads below overwrite every
        // one of them.
        String coltRoadId = "";
        String roadType = "";
        String provinceName = "";
        String cityName = "";
        String districtName = "";
        String roadName = "";
        String pubUserId = "";
        String geoLat = "";
        String geoLon = "";

        HomeCompanyObj m = new HomeCompanyObj(coltRoadId, roadType, provinceName, cityName, districtName, roadName, pubUserId, geoLat, geoLon);
        // Each read takes the next string in sequence, so any shift breaks the mapping; reading
        // roadType first, for example, would put the stored ID into roadType.
        m.coltRoadId = source.readString();
        m.roadType = source.readString();
        m.provinceName = source.readString();
        m.cityName = source.readString();
        m.districtName = source.readString();
        m.roadName = source.readString();
        m.pubUserId = source.readString();
        m.geoLat = source.readString();
        m.geoLon = source.readString();
        // The last five values go in through setters, with the same effect as the direct
        // assignments above.
        m.setTITLE(source.readString());
        m.setCTYPE(source.readString());
        m.settripSche(source.readString());
        m.setstartTime(source.readString());
        m.settripScheId(source.readString());

        return m;
    }

    @Override
    public HomeCompanyObj[] newArray(int size) {
        return new HomeCompanyObj[size];
    }
}
