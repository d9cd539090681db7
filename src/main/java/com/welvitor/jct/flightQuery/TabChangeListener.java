/*
 * Switches the activity's fragment when the tab changes. It looks up the three fragments by tag,
 * detaches each one present within a single transaction, asks the activity to show the chosen tab,
 * and commits. selectedTab records the choice as 1, 2 or 3. An unknown tab id reshows the last
 * recorded tab and falls back to the time tab.
 */
package com.welvitor.jct.flightQuery;

import android.support.v4.app.FragmentManager;
import android.widget.TabHost;

import com.welvitor.jct.flightQuery.fragment.FlightBusFragment;
import com.welvitor.jct.flightQuery.fragment.FlightTimeFragment;
import com.welvitor.jct.flightQuery.fragment.FlightTrendsFragment;

 class TabChangeListener implements TabHost.OnTabChangeListener {
		private final FlightQueryActivity activity;

		TabChangeListener(FlightQueryActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onTabChanged(String tabId) {
			FragmentManager fm = activity.getSupportFragmentManager();
			activity.timeFragment = (FlightTimeFragment) fm.findFragmentByTag("time");
			activity.trendsFragment = (FlightTrendsFragment) fm.findFragmentByTag("trends");
			activity.busFragment = (FlightBusFragment) fm.findFragmentByTag("bus");
			// The transaction is stored on the activity before the show method runs and is
			// committed after it.
			activity.fragmentManager = fm.beginTransaction();
			// A tag lookup returns null for a fragment not yet added, so that fragment is skipped.
			if (activity.timeFragment != null) {
				activity.fragmentManager.detach(activity.timeFragment);
			}
			if (activity.trendsFragment != null) {
				activity.fragmentManager.detach(activity.trendsFragment);
			}
			if (activity.busFragment != null) {
				activity.fragmentManager.detach(activity.busFragment);
			}
			// Tab ids are compared ignoring case.
			if (tabId.equalsIgnoreCase("time")) {
				activity.showTimeTab();
				activity.selectedTab = 1;
			} else if (tabId.equalsIgnoreCase("trends")) {
				activity.showTrendsTab();
				activity.selectedTab = 2;
			} else if (tabId.equalsIgnoreCase("bus")) {
				activity.showBusTab();
				activity.selectedTab = 3;
			} else {
				switch (activity.selectedTab) {
				case 1:
					activity.showTimeTab();
					break;
				case 2:
					activity.showTrendsTab();
					break;
				case 3:
					activity.showBusTab();
					break;
				default:
					activity.showTimeTab();
				}
			}

			// One commit applies the detaches together with whatever the show method added to the
			// transaction.
			activity.fragmentManager.commit();
		}
	}
