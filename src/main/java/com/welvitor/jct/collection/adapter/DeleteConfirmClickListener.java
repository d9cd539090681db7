/*
 * Puts a confirmation dialog between a delete button and the deletion: the click opens the dialog
 * with this object as its callback, and onSuccess runs the Runnable passed in.
 */
package com.welvitor.jct.collection.adapter;

import android.content.Context;
import android.view.View;

import com.welvitor.jct.R;
import com.welvitor.jct.config.ResultCallback;
import com.welvitor.jct.util.view.DialogUtil;

/**
 * 删除按钮：确认后删除该条收藏
 */
class DeleteConfirmClickListener implements View.OnClickListener, ResultCallback {
	private final Context context;
	private final Runnable delete;

	DeleteConfirmClickListener(Context context, Runnable delete) {
		this.context = context;
		this.delete = delete;
	}

	@Override
	public void onClick(View view) {
		DialogUtil.showConfirmDialog(context, context.getString(R.string.title2),
				context.getString(R.string.delete_record), this);
	}

	@Override
	public void onSuccess(Object result) {
		delete.run();
	}

	/**
	 * Nothing is run here, so the item stays.
	 */
	@Override
	public void onFailure(Object error) {
	}
}
