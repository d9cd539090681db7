/*
 * Handles the navigation icon in the service popup: it hides the popup and passes the position of
 * the service under the manager's currentKey to listener.onPointSelected.
 */
package com.welvitor.jct.map;

import android.view.View;

import com.welvitor.jct.util.http.resultobj.ServiceObj;

class ServiceNavigateClickListener implements View.OnClickListener {

    final ServiceMarkerManager owner;

    ServiceNavigateClickListener(ServiceMarkerManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ServiceObj service = (ServiceObj) owner.itemsByKey.get(owner.currentKey);
        if (owner.listener != null) {
            owner.baiduMap.hideInfoWindow();
            owner.listener.onPointSelected(service.getlatlng());
        }
    }
}
