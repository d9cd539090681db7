/*
 * Static holder for the Baidu location client and the last route search results. initLocation must
 * run first, because startLocation and stopLocation skip a null client. The listener forwards each
 * fix, or a failure, as a Message to whichever Handler setHandler installed last. Route results
 * are kept in static fields, so every caller shares one drivingResult and one transitResult.
 */
package com.welvitor.jct.map;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.welvitor.jct.config.AppConfig;

/**
 * 实现百度地图管理类
 */
public class MapManager {
	
	static String tag = "MapManager";
	/**
	 * While this is null, location results and failures are dropped without notice.
	 */
	static Handler handler = null;
	// 定位组件
	private static LocationClient locationClient;
	// 设置地图定位监听
	private static MapLocationListener locationListener = new MapLocationListener();
	// 公交线路信息
	private static TransitRouteResult transitResult = null;
	// 自驾信息
	private static DrivingRouteResult drivingResult = null;
	
	// 设置地图的handler
	public static void setHandler(Handler h) {
		handler = h;
	}
	
	// 初始化百度定位
	public static void initLocation(Context context) {
		// The client is created on the first call only. Later calls reuse it with the context it
		// was first built with.
		if (locationClient == null) {
			locationClient = new LocationClient(context);
		}
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Requests a new fix every 5000 ms, i.e. every 5 seconds, until stopLocation is called.
		option.setScanSpan(5000);
		option.setAddrType("all");// 设置定位结果包含地址信息
		locationClient.setLocOption(option);
	}
	
	// 开始百度定位
	public static void startLocation() {
		if(locationClient != null) {
			locationClient.start();
		}
	}
	
	// 停止百度定位
	public static void stopLocation() {
		if(locationClient != null) {
			locationClient.stop();
		}
	}
	
	public static DrivingRouteResult getDrivingResult() {
		return drivingResult;
	}
	
	public static void setDrivingResult(DrivingRouteResult drivingResult) {
		MapManager.drivingResult = drivingResult;
	}
	
	public static void setTransitResult(TransitRouteResult transitResult) {
		MapManager.transitResult = transitResult;
	}
	
	public static TransitRouteResult getTransitResult() {
		return transitResult;
	}
	
	/**
	 * 实现定位监听器类
	 * 
	 */
	static class MapLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location is reported as MSG_LOCATION_FAILED, with no object attached.
			if (location == null) {
				if (handler != null) {
					Message msg = Message.obtain();
					msg.what = AppConfig.MSG_LOCATION_FAILED;
					handler.sendMessage(msg);
				}
				return;
			}
			if (handler != null) {
				Message msg = Message.obtain();
				msg.what = AppConfig.MSG_LOCATION_RESULT;
				// The BDLocation travels in msg.obj, where MapCommonHandler casts it back.
				msg.obj = location;
				handler.sendMessage(msg);
			}

		}
	}
	
}
