/*
 * Handles the collection icon in the service popup: it hides the popup and passes the latlng,
 * title, address and phone of the service under the manager's currentKey to
 * listener.onPlaceDetailClick.
 */
package com.welvitor.jct.map;

import android.view.View;

import com.welvitor.jct.util.http.resultobj.ServiceObj;

class ServiceCollectClickListener implements View.OnClickListener {

    final ServiceMarkerManager owner;

    ServiceCollectClickListener(ServiceMarkerManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ServiceObj service = (ServiceObj) owner.itemsByKey.get(owner.currentKey);
        if (owner.listener != null) {
            owner.baiduMap.hideInfoWindow();
            owner.listener.onPlaceDetailClick(service.getlatlng(),
                    service.gettitle(), service.getaddress(),
                    service.gettel());
        }
    }
}
