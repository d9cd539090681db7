/*
 * Asks MapManager to start locating again when the locate button on the taxi map is tapped.
 */
package com.welvitor.jct.taxi;

import android.view.View;

import com.welvitor.jct.map.MapManager;

//定位按钮点击事件监听器
class LocateClickListener implements View.OnClickListener {
	final TaxiLocation activity;
	 
	LocateClickListener(TaxiLocation act){
		activity = act;
	}
	 
	@Override
	public void onClick(View v) {
	    MapManager.startLocation();
	}
}
