/*
 * Opens BusStationLineInfoActivity for the station under the manager's selectedKey, passing its
 * title as "stationname" and its distance as "distance" in the intent extras. The popup is hidden
 * first. The station lookup depends on selectedKey having been set by an earlier marker tap.
 */
package com.welvitor.jct.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welvitor.jct.bus.BusStationLineInfoActivity;
import com.welvitor.jct.util.http.resultobj.BusStationNearbyLBSInfo;

class BusStationPopupClickListener implements View.OnClickListener {

    final BusStationMarkerManager owner;

    BusStationPopupClickListener(BusStationMarkerManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.baiduMap.hideInfoWindow();
        BusStationNearbyLBSInfo station = (BusStationNearbyLBSInfo) owner.itemsByKey.get(owner.selectedKey);
        Intent intent = new Intent(owner.context, BusStationLineInfoActivity.class);
        Bundle b = new Bundle();
        b.putString("stationname", station.getTitle());
        b.putString("distance", station.getDistance());
        intent.putExtras(b);
        owner.context.startActivity(intent);

    }
}
