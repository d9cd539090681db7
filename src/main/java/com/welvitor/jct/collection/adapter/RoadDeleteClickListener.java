package com.welvitor.jct.collection.adapter;

import android.view.View;

import com.welvitor.jct.R;
import com.welvitor.jct.config.ResultCallback;
import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;
import com.welvitor.jct.util.view.DialogUtil;

class RoadDeleteClickListener implements View.OnClickListener, ResultCallback {
	final CollectionRoadAdapter adapter;
	private final HomeCompanyObj road;

	RoadDeleteClickListener(CollectionRoadAdapter adapter, HomeCompanyObj road) {
		this.adapter = adapter;
		this.road = road;
	}

	@Override
	public void onClick(View view) {
		DialogUtil.showConfirmDialog(adapter.context, adapter.context.getString(R.string.title2),
				adapter.context.getString(R.string.delete_record), this);
	}

	@Override
	public void onSuccess(Object result) {
		adapter.listener.deleteRoad(road);
	}

	@Override
	public void onFailure(Object error) {
	}
}
