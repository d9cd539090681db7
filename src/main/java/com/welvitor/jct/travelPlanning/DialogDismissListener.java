/*
 * Dialog button handler that closes the dialog it is attached to, whichever button index was
 * pressed.
 */
package com.welvitor.jct.travelPlanning;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final DrivingRoutePlanList activity;

	DialogDismissListener(DrivingRoutePlanList drp) {
		activity = drp;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();// 取消
	}
}
