/*
 * Swaps the visible fragment when the tab host changes tab. It looks up both fragments by tag,
 * stores them and a new transaction on the activity, detaches both, lets the activity add or
 * re-attach the one for the chosen tab, then commits; the activity's show methods rely on that
 * shared transaction being open.
 */
package com.welvitor.jct.travelPlanning;

import android.support.v4.app.FragmentManager;
import android.widget.TabHost;

import com.welvitor.jct.travelPlanning.publicTraffic.PublicTrafficFragment;
import com.welvitor.jct.travelPlanning.publicTraffic.SelfDrivingFragment;

class TabChangeListener implements TabHost.OnTabChangeListener {
	final TravelPlanningMainActivity activity;

	TabChangeListener(TravelPlanningMainActivity tpma) {
		activity = tpma;
	}

	@Override
	public void onTabChanged(String tabId) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();

		activity.selfFragment = (SelfDrivingFragment) fragmentManager.findFragmentByTag("self");
		activity.publicFragment = (PublicTrafficFragment) fragmentManager
				.findFragmentByTag("public");
		activity.fragmentTransaction = fragmentManager.beginTransaction();

		// 将两个 Fragment 都隐藏起来。然后点 tab 再出来
		if (activity.selfFragment != null) {
			activity.fragmentTransaction.detach(activity.selfFragment);
		}
		if (activity.publicFragment != null) {
			activity.fragmentTransaction.detach(activity.publicFragment);
		}

		// Tab ids are matched to "self" and "public" ignoring case; any other id leaves both
		// fragments detached.
		if (!tabId.equalsIgnoreCase("self")) {
			if (!tabId.equalsIgnoreCase("public")) {

			} else {
				activity.showPublicFragment();
			}
		} else {
			activity.showSelfFragment();
		}
		// commitAllowingStateLoss does not throw if the activity state has already been saved.
		activity.fragmentTransaction.commitAllowingStateLoss();
	}
}
