/*
 * Receives location messages from MapManager and turns a fix into a map update and a nearby
 * search.
 */
package com.welvitor.jct.bicycle;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.map.MapManager;

class LocationHandler extends Handler {
	final BicycleActivity activity;
	
	LocationHandler(BicycleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == AppConfig.MSG_LOCATION_RESULT)
	    {
	        // Updates stop after one fix, so each startLocation call yields one result. Outside
	        // the fixed city, currentLocation is the city centre, so the search runs there.
	        MapManager.stopLocation();
	        activity.applyLocation((BDLocation)msg.obj);
	        if (!activity.fromDetail) activity.searchNearby(activity.currentLocation);
	    }
	    else if( msg.what == AppConfig.MSG_LOCATION_FAILED)
	    {
	    	// A failure shows a toast and hides progress. Other message codes are ignored.
	    	Toast.makeText(activity.context2,"抱歉，未找到结果",Toast.LENGTH_LONG).show();
	    	activity.hideProgress();
	    }
	}
}
