/*
 * Handles taps on the marker info window by looking up the place stored under the manager's
 * selectedKey; when a callback is set, it hides the window and passes that place's point and
 * address on.
 */
package com.welvitor.jct.map.adapter;

import android.view.View;

import com.welvitor.jct.map.PlaceInfo;

//信息窗口点击事件实现类
class InfoWindowClickListener implements View.OnClickListener {
	final MarkerManager manager;
	
	InfoWindowClickListener(MarkerManager manager) {
		this.manager = manager;
	}
	
	public void onClick(View v) {
		PlaceInfo driverInfo = (PlaceInfo)manager.driverInfoMap.get(manager.selectedKey);
		if(manager.callback != null){
			manager.baiduMap.hideInfoWindow();
			manager.callback.onDetailClick(driverInfo.getPoint(), driverInfo.getAddress());
		}
	}
}
