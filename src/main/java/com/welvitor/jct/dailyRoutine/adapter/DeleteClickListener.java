/*
 * Click listener on a child row's delete button that shows a confirmation dialog instead of acting
 * at once. The confirm side of the dialog runs DeleteConfirmListener for this company, and the
 * cancel side runs DeleteCancelListener.
 */
package com.welvitor.jct.dailyRoutine.adapter;

import android.view.View;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;
import com.welvitor.jct.util.view.DialogUtil;

class DeleteClickListener implements View.OnClickListener {
	final DailyRoutineAdapter adapter;
	private final HomeCompanyObj company;

	DeleteClickListener(DailyRoutineAdapter adapter, HomeCompanyObj company) {
		this.adapter = adapter;
		this.company = company;
	}

	@Override
	public void onClick(final View view) {
		DialogUtil.showDialog(adapter.context, adapter.context.getString(R.string.title2), adapter.context.getString(R.string.delete_record),
				new DeleteConfirmListener(this, company), new DeleteCancelListener(this), adapter.context.getString(R.string.sure),
				adapter.context.getString(R.string.cancel));
	}
}
