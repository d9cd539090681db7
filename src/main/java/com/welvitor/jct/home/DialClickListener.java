package com.welvitor.jct.home;

import android.content.Intent;
import android.net.Uri;

import com.welvitor.jct.config.ResultCallback;

/**
 * Opens the dialer with the number 12328 when the callback succeeds.
 * 
 *
 */
class DialClickListener implements ResultCallback {
	/**
	 * Outer homepage instance.
	 */
	final MasterFragment.GridListener owner;

	/**
	 * Constructs a callback instance.
	 * 
	 * @param outerInstance
	 *            Outer homepage instance.
	 */
	DialClickListener(MasterFragment.GridListener outerInstance) {
		owner = outerInstance;
	}

	@Override
	public void onSuccess(Object data) {
		// ACTION_DIAL only fills in the number in the dialer and leaves the call to the user.
		// Nothing happens on failure.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12328"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		owner.master.startActivity(intent);
	}

	@Override
	public void onFailure(Object data) {

	}

}
