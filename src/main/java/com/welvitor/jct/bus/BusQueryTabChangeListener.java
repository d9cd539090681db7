package com.welvitor.jct.bus;

import android.support.v4.app.FragmentManager;
import android.widget.TabHost;

/**
 * 公交查询的标签被切换事件的监听器。
 */
class BusQueryTabChangeListener implements TabHost.OnTabChangeListener {
    BusQueryTabChangeListener(BusQuery busQuery) {
        this.busQuery = busQuery;
    }

    @Override
    public void onTabChanged(String tabId) {
        // tab切换
        FragmentManager fragmentManager = busQuery.getSupportFragmentManager();
        busQuery.transferFragment = (TransferQueryFragment) fragmentManager
                .findFragmentByTag("transfer");
        busQuery.lineFragment = (BusLineQueryFragment) fragmentManager
                .findFragmentByTag("line");
        busQuery.stationFragment = (BusStationNearbyFragment) fragmentManager
                .findFragmentByTag("station");

        busQuery.fragmentManager = fragmentManager.a();

        if (busQuery.transferFragment != null) {
            busQuery.fragmentManager.b(busQuery.transferFragment);
        }
        if (busQuery.lineFragment != null) {
            busQuery.fragmentManager.b(busQuery.lineFragment);
        }
        if (busQuery.stationFragment != null) {
            busQuery.fragmentManager.b(busQuery.stationFragment);
        }

        if (tabId.equalsIgnoreCase("transfer")) {
            busQuery.showTransferFragment();
        } else if (tabId.equalsIgnoreCase("line")) {
            busQuery.showLineFragment();
        } else if (tabId.equalsIgnoreCase("station")) {
            busQuery.showStationFragment();
        }

        busQuery.fragmentManager.i();
    }

    final BusQuery busQuery;
}
