/*
 * Back button handler that starts the main page activity and then finishes the message box, so the
 * message box does not stay behind it.
 */
package com.welvitor.jct.messagebox;

import android.content.Intent;
import android.view.View;

import com.welvitor.jct.YCTMainpage;

class BackClickListener implements View.OnClickListener {
	final MsgBoxActivity activity;
	
	BackClickListener(MsgBoxActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.startActivity(new Intent(activity,YCTMainpage.class));
		activity.finish();
	}
}
