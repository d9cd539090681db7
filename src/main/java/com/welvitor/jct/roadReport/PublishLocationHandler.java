/*
 * Handles location results for the road report screen. The first MSG_LOCATION_RESULT stops
 * location updates, and only a GPS or network fix is stored in the activity and shown as the
 * address.
 */
package com.welvitor.jct.roadReport;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.map.MapManager;

/**
 * 上报路况时的定位结果：记下位置并显示地址
 */
class PublishLocationHandler extends Handler
{
	final RoadInfoPublishActivity activity;

	PublishLocationHandler(RoadInfoPublishActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == AppConfig.MSG_LOCATION_RESULT)
		{
			// Stopped before the fix type is checked, so a rejected fix is not retried by this
			// handler.
			MapManager.stopLocation();
			BDLocation location = (BDLocation) msg.obj;
			if (location.getLocType() == BDLocation.TypeGpsLocation
					|| location.getLocType() == BDLocation.TypeNetWorkLocation)
			{
				activity.location = location;
				activity.addressView.setText(location.getAddrStr());
			}
		}
	}
}
