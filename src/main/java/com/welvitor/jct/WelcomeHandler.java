/*
 * Main-thread handler for the welcome screen: message 1 opens the main page, message 2 opens the
 * guide, and any other code goes straight to default handling.
 */
package com.welvitor.jct;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
	final YCTWelcome welcome;
	WelcomeHandler(YCTWelcome activity) {
		welcome=activity;
	}
	@Override
    public void handleMessage(Message msg) {
    	switch(msg.what) {
	    	case 1:
	    		welcome.goToMain();
	    		break;
	    		
	    	case 2:	    		
	    		welcome.goToGuide();
	    		break;
	    		
    		default:
    			break;
    	}
    	super.handleMessage(msg);
    }
}
