/*
 * Handles a tap on the title text in the service popup by passing the latlng, title, address and
 * phone of the service under currentKey to listener.onPlaceDetailShown, and leaves the popup open.
 */
package com.welvitor.jct.map;

import android.view.View;

import com.welvitor.jct.util.http.resultobj.ServiceObj;

class ServicePopupClickListener implements View.OnClickListener {

    final ServiceMarkerManager owner;

    ServicePopupClickListener(ServiceMarkerManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ServiceObj service = (ServiceObj) owner.itemsByKey.get(owner.currentKey);
        if (owner.listener != null) {
            owner.listener.onPlaceDetailShown(service.getlatlng(),
                    service.gettitle(), service.getaddress(),
                    service.gettel());
        }
    }
}
