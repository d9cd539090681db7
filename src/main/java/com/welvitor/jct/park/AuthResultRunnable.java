/*
 * Logs, on the UI thread, the key-check message that NaviInitCallback stored in the activity's
 * lastKeyword field.
 */
package com.welvitor.jct.park;

import android.util.Log;

class AuthResultRunnable implements Runnable {

    final NaviInitCallback callback;

    AuthResultRunnable(NaviInitCallback callback) {
	this.callback = callback;
    }

    @Override
    public void run() {
	Log.d("ParkMainActivity", callback.activity.lastKeyword);
    }

}
