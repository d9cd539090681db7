/*
 * Dialog button handler for RoutePlanList that dismisses the dialog it belongs to, whichever
 * button was pressed.
 */
package com.welvitor.jct.bus.transfersearch;

import android.content.DialogInterface;

/**
 * 隐藏对话框监听。
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
	final RoutePlanList activity;

	CancelDialogListener(RoutePlanList aty) {
		activity = aty;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
