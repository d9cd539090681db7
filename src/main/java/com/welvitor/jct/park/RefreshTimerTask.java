package com.welvitor.jct.park;

import java.util.TimerTask;

/**
 * A timer job that reruns the activity's queryParkDetails on the UI thread each time it fires.
 */
class RefreshTimerTask extends TimerTask {
	
	final ParkMainActivity activity;
	
	RefreshTimerTask(ParkMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.runOnUiThread(activity::queryParkDetails);
	}
}
