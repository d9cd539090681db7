/*
 * Click listener for the title bar's left view that closes the given early-warning screen by
 * finishing it.
 */
package com.welvitor.jct.earlywarn;

import android.view.View;

class EarlyWarnBackListener implements View.OnClickListener{

	final EarlyWarnActivity activity;

	EarlyWarnBackListener(EarlyWarnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();		
	};
	
}
