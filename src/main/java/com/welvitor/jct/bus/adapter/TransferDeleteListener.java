/*
 * Handles a tap on a transfer history delete button: it reads the history map stored as the
 * clicked view's tag and passes it to the adapter's callback for removal.
 */
package com.welvitor.jct.bus.adapter;

import android.view.View;

import java.util.Map;

class TransferDeleteListener implements View.OnClickListener {

	final TransferHistoryAdapter adapter;

	TransferDeleteListener(TransferHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Map<String,Object> item = (Map<String,Object>)v.getTag();
		adapter.callback.removeHistoryItem(item);
	}

}
