/*
 * Click listener for a child row's setting button. It passes its company to the adapter callback's
 * onCompanyDeleted and does nothing when no callback is set.
 */
package com.welvitor.jct.dailyRoutine.adapter;

import android.view.View;

import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;

class ChildSettingClickListener implements View.OnClickListener {
	final DailyRoutineAdapter adapter;
	private final HomeCompanyObj company;

	ChildSettingClickListener(DailyRoutineAdapter adapter, HomeCompanyObj company) {
		this.adapter = adapter;
		this.company = company;
	}

	@Override
	public void onClick(View view) {
		if (adapter.callback != null) {
			adapter.callback.onCompanyDeleted(company);
		}
	}
}
