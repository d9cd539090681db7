package com.welvitor.jct.collection.adapter;

import android.view.View;

import com.welvitor.jct.R;
import com.welvitor.jct.config.ResultCallback;
import com.welvitor.jct.util.http.resultobj.ServPosObj;
import com.welvitor.jct.util.view.DialogUtil;

class PointDeleteClickListener implements View.OnClickListener, ResultCallback {
	final CollectionPointAdapter adapter;
	private final ServPosObj point;

	PointDeleteClickListener(CollectionPointAdapter adapter, ServPosObj point) {
		this.adapter = adapter;
		this.point = point;
	}

	@Override
	public void onClick(View view) {
		DialogUtil.showConfirmDialog(adapter.context, adapter.context.getString(R.string.title2),
				adapter.context.getString(R.string.delete_record), this);
	}

	@Override
	public void onSuccess(Object result) {
		adapter.listener.deletePoint(point);
	}

	@Override
	public void onFailure(Object error) {
	}
}
