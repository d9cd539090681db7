/*
 * Click handler for a collected bicycle station. In edit mode a tap only leaves edit mode.
 * Otherwise it reads the station from the tapped view's tag and opens BicycleActivity with the
 * station's details as string extras.
 */
package com.welvitor.jct.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welvitor.jct.bicycle.BicycleActivity;
import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo;

/**
 * Opens bicycle station detail page when tapped, or leaves edit mode if it
 * is on.
 */
class BicycleItemClickListener implements View.OnClickListener {
    final MasterFragment owner;

    BicycleItemClickListener(MasterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Both the view-side delete mode and the owner's flag are reset, so the next tap
        // navigates.
        if (owner.busTimingEditing) {
            owner.setDeleteMode(false);
            owner.busTimingEditing = false;
        } else {

            // The tapped view's tag is expected to be a BusAndBikeCollectionInfo.
            BusAndBikeCollectionInfo b = (BusAndBikeCollectionInfo) v.getTag();

            // The station code goes under the key stopsId, and the coordinates are passed as
            // strings.
            Bundle bundle = new Bundle();
            bundle.putString("title", b.getservPosName());
            bundle.putString("address", b.getaddress());
            bundle.putString("stopsId", b.getservPosCode());
            bundle.putString("lat", b.getgeoLat());
            bundle.putString("lng", b.getgeoLon());
            bundle.putString("tel", b.getofficePhone());

            Intent i = new Intent(owner.getActivity(), BicycleActivity.class).putExtras(bundle);
            owner.startActivity(i);
        }
    }
}
