/*
 * Handles taps in the service-point list popup by taking the tapped row's ServiceObj, closing the
 * popup and asking the activity to centre on that point.
 */
package com.welvitor.jct.service;

import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.util.http.resultobj.ServiceObj;

class ParkItemClickListener implements AdapterView.OnItemClickListener {
	final ServiceActivity activity;

	ParkItemClickListener(ServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ServiceObj serviceObj = (ServiceObj) parent.getItemAtPosition(position);
		activity.parkPopup.dismiss(); // 关闭网点列表
		activity.focusService(serviceObj); // 聚焦网点对应覆盖物
	}
}
