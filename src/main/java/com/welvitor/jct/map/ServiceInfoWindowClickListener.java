/*
 * Forwards a tap on the chosen-point popup to callback.onPopupClick with the location pin's
 * position; it does nothing while callback is null.
 */
package com.welvitor.jct.map;

import com.baidu.mapapi.map.InfoWindow;

class ServiceInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

    final ServiceMarkerManager owner;

    ServiceInfoWindowClickListener(ServiceMarkerManager owner) {
        this.owner = owner;
    }

    @Override
    public void onInfoWindowClick() {
        if (owner.callback != null) {
            owner.callback.onPopupClick(owner.locationMarker.getPosition());
        }
    }
}
