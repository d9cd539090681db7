/*
 * Handles messages on the looper passed in, toggling the navigation guide's customized layer by
 * message code. Code 1 shows it through the activity and code 2 hides it through the SDK manager.
 */
package com.welvitor.jct.park;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

class GuideMessageHandler extends Handler {
	
	final BNDemoGuideActivity activity;
	
	GuideMessageHandler(BNDemoGuideActivity bnDemoGuideActivity, Looper mainLooper){
		super(mainLooper);
		this.activity = bnDemoGuideActivity; 
	}

    public void handleMessage(Message msg) {
    	// Any other message code is ignored.
    	if (msg.what == 1) {
    		activity.showCustomizedLayer();
    	} else if (msg.what == 2) {
    		 BNRouteGuideManager.getInstance().showCustomizedLayer(false);
    	}
	}
}
