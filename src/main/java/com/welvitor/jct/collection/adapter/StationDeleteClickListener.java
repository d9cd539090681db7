package com.welvitor.jct.collection.adapter;

import android.view.View;

import com.welvitor.jct.R;
import com.welvitor.jct.config.ResultCallback;
import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo;
import com.welvitor.jct.util.view.DialogUtil;

class StationDeleteClickListener implements View.OnClickListener, ResultCallback {
	final CollectionBusStationAdapter adapter;
	private final BusAndBikeCollectionInfo station;

	StationDeleteClickListener(CollectionBusStationAdapter adapter, BusAndBikeCollectionInfo station) {
		this.adapter = adapter;
		this.station = station;
	}

	@Override
	public void onClick(View view) {
		DialogUtil.showConfirmDialog(adapter.context, adapter.context.getString(R.string.title2),
				adapter.context.getString(R.string.delete_record), this);
	}

	@Override
	public void onSuccess(Object result) {
		adapter.fragment.deleteStation(station);
	}

	@Override
	public void onFailure(Object error) {
	}
}
