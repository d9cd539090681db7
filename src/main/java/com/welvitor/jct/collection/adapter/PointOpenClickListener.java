/*
 * Forwards a row tap to openPoint with the point captured when the row was bound.
 */
package com.welvitor.jct.collection.adapter;

import android.view.View;

import com.welvitor.jct.util.http.resultobj.ServPosObj;

class PointOpenClickListener implements View.OnClickListener {
	final CollectionPointAdapter adapter;
	private final ServPosObj point;

	PointOpenClickListener(CollectionPointAdapter adapter, ServPosObj point) {
		this.adapter = adapter;
		this.point = point;
	}

	@Override
	public void onClick(View view) {
		// The listener is read from the adapter at click time, not stored in this object.
		adapter.listener.openPoint(point);
	}
}
