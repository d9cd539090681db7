/*
 * Routes location messages from MapManager to TaxiLocation: a result stops locating and moves the
 * map to the fix, and a failure shows a toast on the activity's context.
 */
package com.welvitor.jct.taxi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.map.MapManager;

//百度地图消息处理器
class TaxiMessageHandler extends Handler {
	final TaxiLocation activity;
	 
	TaxiMessageHandler(TaxiLocation act){
		activity = act;
	}
	 
	@Override  
	public void handleMessage(Message msg) {  
		if (msg.what ==AppConfig.MSG_LOCATION_RESULT) { 
		   	// Locating stops after the first result, so each tap on the locate button yields a
		   	// single fix and a single score query.
		   	MapManager.stopLocation();
		    activity.moveToLocation((BDLocation)(msg.obj));
		    return;
		}
		if (msg.what ==AppConfig.MSG_LOCATION_FAILED) { 
		    Toast.makeText(activity.context8, "抱歉，未找到结果", Toast.LENGTH_LONG).show();		    
		    return;
		}
	}
}
