/*
 * Handler that receives the location messages MapManager's listener sends and acts on them in the
 * map activity. It runs on the thread whose looper it was created with.
 */
package com.welvitor.jct.map;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.welvitor.jct.config.AppConfig;

class MapCommonHandler extends Handler {
	final MapCommonActivity activity;

	MapCommonHandler(MapCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AppConfig.MSG_LOCATION_RESULT) {// 接收定位结果
			// Location is stopped on the first fix, so later fixes from the periodic scan do not
			// move the map again.
			MapManager.stopLocation();
			activity.moveToLocation((BDLocation) msg.obj);
		} else if(msg.what == AppConfig.MSG_LOCATION_FAILED) {
			// On failure, a long toast is shown and location is not stopped.
			Toast.makeText(activity.context5, "抱歉，未找到结果",   
				    Toast.LENGTH_LONG).show();  
		}
	}
}
