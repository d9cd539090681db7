/*
 * On click, starts navigation from the user's position to the selected point. Both points are held
 * in the activity as bd09ll coordinates. They are converted to GCJ-02 through the location SDK,
 * wrapped as route plan nodes, and passed to the navigator with a NavigatorListener bound to the
 * start node. If the navigation engine is not initialised, both nodes stay null and the click does
 * nothing.
 */
package com.welvitor.jct.park;

import android.view.View;

import com.baidu.location.LocationClient;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import java.util.ArrayList;
import java.util.List;

class RouteNaviClickListener implements View.OnClickListener{
	
	final ParkMainActivity activity;
	RouteNaviClickListener(ParkMainActivity activity){
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
		BNRoutePlanNode sNode = null;
    	BNRoutePlanNode eNode = null;
    	
        if (BaiduNaviManager.isNaviInited()) {
	    	
	    	// The SDK converts BDLocation objects, so each LatLng is copied into one first. This
	    	// step requires activity.myLocation and activity.selectedPoint to be set.
	    	com.baidu.location.BDLocation myLocation = new com.baidu.location.BDLocation();
	    	myLocation.setLatitude(activity.myLocation.latitude);
	    	myLocation.setLongitude(activity.myLocation.longitude);
	    	
	    	double startLatitude = LocationClient.getBDLocationInCoorType(myLocation, "bd09ll2gcj").getLatitude();
	    	double startLongitude = LocationClient.getBDLocationInCoorType(myLocation, "bd09ll2gcj").getLongitude();
	    		
	    	com.baidu.location.BDLocation targetLocation = new com.baidu.location.BDLocation();
	    	targetLocation.setLatitude(activity.selectedPoint.latitude);
	    	targetLocation.setLongitude(activity.selectedPoint.longitude);
	    	
	    	double endLatitude = LocationClient.getBDLocationInCoorType(targetLocation, "bd09ll2gcj").getLatitude();
	    	double endLongitude = LocationClient.getBDLocationInCoorType(targetLocation, "bd09ll2gcj").getLongitude();

	    	// BNRoutePlanNode takes longitude before latitude, and the coordinate type must match
	    	// the GCJ-02 values just computed.
	    	sNode = new BNRoutePlanNode(startLongitude, startLatitude, "我所在位置", null, BNRoutePlanNode.CoordinateType.GCJ02);
    	    eNode = new BNRoutePlanNode(endLongitude, endLatitude, "目的位置", null, BNRoutePlanNode.CoordinateType.GCJ02);
	        	
        }
        
        if (sNode != null && eNode != null) {
        	// The list order is start node first, then destination.
        	List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
        	list.add(sNode);
        	list.add(eNode);

            BaiduNaviManager.getInstance().launchNavigator(activity, list, 1, true, activity.new NavigatorListener(sNode));
        }
    }
	
	

}
