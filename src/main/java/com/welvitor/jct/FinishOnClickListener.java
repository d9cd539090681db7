/*
 * Click listener that closes the given about activity, whichever view was clicked.
 */
package com.welvitor.jct;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final AboutActivity activity;
	FinishOnClickListener(AboutActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
