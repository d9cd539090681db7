/*
 * Click listener that opens FeedbackActivity, using the BusQuery_LiveBus screen as the intent's
 * context.
 */
package com.welvitor.jct.bus;

import android.content.Intent;
import android.view.View;

import com.welvitor.jct.FeedbackActivity;

class FeedbackClickListener implements View.OnClickListener {
	final BusQuery_LiveBus liveBus;

	FeedbackClickListener(BusQuery_LiveBus liveBus) {
		this.liveBus = liveBus;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(liveBus,FeedbackActivity.class);
		liveBus.startActivity(intent);
	}
}
