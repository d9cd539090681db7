/*
 * Receives location messages for the nearby-station fragment and passes a successful fix on to it.
 */
package com.welvitor.jct.bus;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.map.MapManager;

/**
 * 定位
 * 
 */
class LocationHandler extends Handler {
  final BusStationNearbyFragment fragment;

  LocationHandler(BusStationNearbyFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
      // On a result, MapManager.stopLocation is called before the BDLocation is handed to the
      // fragment; on failure only a toast is shown, and any other message code is ignored.
      if ( msg.what == AppConfig.MSG_LOCATION_RESULT.intValue()) {
        MapManager.stopLocation();
        fragment.onLocationReceived((BDLocation)msg.obj);
      } else if (msg.what == AppConfig.MSG_LOCATION_FAILED.intValue()) {
          Toast.makeText(fragment.getActivity(), "抱歉，未找到结果", Toast.LENGTH_LONG).show();
      }
  }

}
