/*
 * Click handler for collected bus items. In edit mode a tap only leaves edit mode. Otherwise it
 * builds a LiveBusQueryInfo from the tapped view's tagged entry, stores it in BusStore as the
 * current bus and starts BusQuery_LiveBus.
 */
package com.welvitor.jct.home;

import android.content.Intent;
import android.view.View;

import com.welvitor.jct.bus.BusQuery_LiveBus;
import com.welvitor.jct.bus.model.LiveBusQueryInfo;
import com.welvitor.jct.config.BusStore;
import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo;

/**
 * Opens the live bus screen for a collected bus line when the item is
 * tapped, or leaves edit mode if it is on.
 */
class BusItemClickListener implements View.OnClickListener {
    final MasterFragment owner;

    BusItemClickListener(MasterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.busTimingEditing) {
            owner.setDeleteMode(false);
            owner.busTimingEditing = false;
        } else {
            BusAndBikeCollectionInfo b = (BusAndBikeCollectionInfo) v.getTag();
            // strank and flag arrive as strings and are parsed to int; a null or non-numeric value
            // throws NumberFormatException during the click.
            LiveBusQueryInfo navi = new LiveBusQueryInfo(b.getbusLineId(), b.getstationId(),
                    b.getbusStaName(), b.getoriginStaName(),
                    b.getteminalStaName(), "l2",
                    Integer.parseInt(b.getstrank()), 0, 0, Integer.parseInt(b.getflag()));

            navi.setLineNo(b.getbusLineName());
            // The target screen is started with no extras, so the query travels through BusStore;
            // this store must come before startActivity.
            BusStore.setCurrentBus(navi);

            Intent i = new Intent(owner.getActivity(), BusQuery_LiveBus.class);
            owner.startActivity(i);
        }

    }
}
