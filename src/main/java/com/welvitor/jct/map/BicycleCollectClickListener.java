/*
 * Handles the collect button in the bicycle popup: it looks up the station stored under the
 * manager's currentKey, closes the popup, clears infoWindow and hands the station to
 * listener.onBicycleSelected.
 */
package com.welvitor.jct.map;

import android.view.View;

import com.welvitor.jct.util.http.resultobj.BicycleObj;

class BicycleCollectClickListener implements View.OnClickListener {

    final BicycleMarkerManager owner;

    BicycleCollectClickListener(BicycleMarkerManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BicycleObj obj = (BicycleObj) owner.itemsByKey.get(owner.currentKey);
        if (owner.listener != null) {
            owner.baiduMap.hideInfoWindow();
            owner.infoWindow = null;
            owner.listener.onBicycleSelected(obj);
        }
    }
}
