/*
 * Passes the tapped row position of the station list to the live bus screen's onStationSelected.
 */
package com.welvitor.jct.bus;

import android.view.View;
import android.widget.AdapterView;

/**
 * 实时公交界面中的公交站点列表listview点击事件监听器。
 */
class LiveBusStationClickListener implements AdapterView.OnItemClickListener {
    LiveBusStationClickListener(BusQuery_LiveBus liveBus) {
        this.liveBus = liveBus;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        liveBus.onStationSelected(position);
    }

    final BusQuery_LiveBus liveBus;
}
