/*
 * Switches the visible bus query tab. It hides every existing fragment found under the tags
 * transfer, line and station, then asks the host to show the one whose tag matches the tab id,
 * ignoring case. The hiding and the show call happen between beginTransaction and commit, so all
 * of it is applied in one commit.
 */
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

        // Kept on busQuery so the show methods can work on this same transaction. A tab id
        // matching no tag leaves every fragment hidden.
        busQuery.fragmentTransaction = fragmentManager.beginTransaction();

        if (busQuery.transferFragment != null) {
            busQuery.fragmentTransaction.hide(busQuery.transferFragment);
        }
        if (busQuery.lineFragment != null) {
            busQuery.fragmentTransaction.hide(busQuery.lineFragment);
        }
        if (busQuery.stationFragment != null) {
            busQuery.fragmentTransaction.hide(busQuery.stationFragment);
        }

        if (tabId.equalsIgnoreCase("transfer")) {
            busQuery.showTransferFragment();
        } else if (tabId.equalsIgnoreCase("line")) {
            busQuery.showLineFragment();
        } else if (tabId.equalsIgnoreCase("station")) {
            busQuery.showStationFragment();
        }

        // commitAllowingStateLoss does not throw if state has already been saved, but the switch
        // may then be lost on restore.
        busQuery.fragmentTransaction.commitAllowingStateLoss();
    }

    final BusQuery busQuery;
}
