/*
 * Switches the collection activity's content to the fragment of the selected tab. Each change
 * fetches the three fragments by tag into the activity's fields and opens a transaction. It then
 * detaches whichever fragments exist, adds or attaches the selected one through the activity's
 * show methods, records its 1-based index and commits.
 */
package com.welvitor.jct.collection;

import android.support.v4.app.FragmentManager;
import android.widget.TabHost;

class TabChangeListener implements android.widget.TabHost.OnTabChangeListener {
    final MyCollectionActivity activity;

    TabChangeListener( final MyCollectionActivity activity ) { this.activity = activity; }

    public void onTabChanged(String tabIndex){
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Looking fragments up by tag on every call keeps these fields current, since the show
        // methods add new fragments without storing them.
        activity.pointFragment = (CollectionPointFragment) fragmentManager.findFragmentByTag("tabPoint");
        activity.pathFragment = (CollectionRoadFragment) fragmentManager.findFragmentByTag("tabPath");
        activity.busStationFragment = (CollectionBusStationFragment) fragmentManager.findFragmentByTag("tabBusStation");
        // Must be opened before any show method runs, because they queue their add or attach on
        // this transaction.
        activity.fragmentTransaction = fragmentManager.beginTransaction();


        // detach all fragments
        if (activity.pointFragment != null) {
            activity.fragmentTransaction.detach(activity.pointFragment);
        }
        if (activity.pathFragment != null) {
            activity.fragmentTransaction.detach(activity.pathFragment);
        }
        if (activity.busStationFragment != null) {
            activity.fragmentTransaction.detach(activity.busStationFragment);
        }

        // show the fragment of the selected tab, creating it if needed
        if (tabIndex.equalsIgnoreCase("tabPoint")) {
            activity.showPointTab();
            activity.selectedTab = 1;
        }
        else if (tabIndex.equalsIgnoreCase("tabPath")) {
            activity.showPathTab();
            activity.selectedTab = 2;
        }
        else  if (tabIndex.equalsIgnoreCase("tabBusStation")) {
            activity.showBusStationTab();
            activity.selectedTab = 3;
        }
        else
        {
            // An unrecognised tab id re-shows the tab recorded in selectedTab; when that is 0, no
            // case matches and every fragment stays detached.
            switch(activity.selectedTab)
            {
                case 1:
                    activity.showPointTab();
                    break;
                case 2:
                    activity.showPathTab();
                    break;
                case 3:
                    activity.showBusStationTab();
                    break;
            }
        }
        // The detaches and the add or attach take effect in this one commit, so the old and new
        // fragment swap together.
        activity.fragmentTransaction.commit();
    }
}
