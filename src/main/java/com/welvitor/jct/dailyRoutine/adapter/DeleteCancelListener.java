/*
 * Cancel callback for the delete confirmation dialog; neither outcome runs any code, and the
 * stored listener is never read.
 */
package com.welvitor.jct.dailyRoutine.adapter;

import com.welvitor.jct.config.ResultCallback;

class DeleteCancelListener implements ResultCallback {
	final DeleteClickListener listener;

	DeleteCancelListener(DeleteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object user) {
	}

	@Override
	public void onFailure(Object object) {
	}
}
