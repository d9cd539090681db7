/*
 * Confirm callback of the delete dialog. On success it passes the company to the adapter
 * callback's onCompanySelected, which it reaches through the click listener. It does nothing when
 * no callback is set.
 */
package com.welvitor.jct.dailyRoutine.adapter;

import com.welvitor.jct.config.ResultCallback;
import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;

class DeleteConfirmListener implements ResultCallback {
	final DeleteClickListener listener;
	private final HomeCompanyObj company;

	DeleteConfirmListener(DeleteClickListener listener, HomeCompanyObj company) {
		this.listener = listener;
		this.company = company;
	}

	@Override
	public void onSuccess(Object user) {
		if(listener.adapter.callback!=null){
			listener.adapter.callback.onCompanySelected(company);
		}
	}

	@Override
	public void onFailure(Object object) {
	}
}
