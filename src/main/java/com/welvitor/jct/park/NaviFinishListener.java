/*
 * Closes the guide activity when the navigation SDK reports that guidance has ended.
 */
package com.welvitor.jct.park;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

class NaviFinishListener implements BNRouteGuideManager.OnNavigationListener {

	final BNDemoGuideActivity activity;
	
	NaviFinishListener(BNDemoGuideActivity activity2){
		this.activity= activity2;
	}
	
    @Override
    public void onNaviGuideEnd() {
    	activity.finish();
    }

    @Override
    public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {

    }
}
