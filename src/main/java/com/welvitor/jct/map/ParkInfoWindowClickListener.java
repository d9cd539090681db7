/*
 * Forwards a tap on the park location popup to the manager's callback.onPopupClick with the
 * location pin's position; it does nothing while callback is null.
 */
package com.welvitor.jct.map;

import com.baidu.mapapi.map.InfoWindow;

class ParkInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

    final ParkMarkerManager owner;

    ParkInfoWindowClickListener(ParkMarkerManager owner) {
        this.owner = owner;
    }

    @Override
    public void onInfoWindowClick() {
        if (owner.callback != null) {
            owner.callback.onPopupClick(owner.locationMarker.getPosition());
        }
    }
}
