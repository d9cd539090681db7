/*
 * Dialog button handler for RouteDetailActivity that dismisses the dialog it belongs to, whichever
 * button was pressed.
 */
package com.welvitor.jct.bus.transfersearch;

import android.content.DialogInterface;

/**
 * 隐藏对话框监听。
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	final RouteDetailActivity activity;

	DismissDialogListener(RouteDetailActivity aty) {
		activity = aty;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
