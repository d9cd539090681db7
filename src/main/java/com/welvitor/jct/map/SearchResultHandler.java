/*
 * Handles location messages on the Handler's thread: a location result stops locating and passes
 * the BDLocation to the activity for a reverse lookup, while a failure shows a short toast.
 */
package com.welvitor.jct.map;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.welvitor.jct.config.AppConfig;

class SearchResultHandler extends Handler {
	final OfflineMapActivity activity;
	
	SearchResultHandler(OfflineMapActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		if(msg.what == AppConfig.MSG_LOCATION_RESULT) {
			MapManager.stopLocation();
			activity.reverseLocation((BDLocation)msg.obj);
		}
		else if(msg.what == AppConfig.MSG_LOCATION_FAILED) {
				Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
	}
}
