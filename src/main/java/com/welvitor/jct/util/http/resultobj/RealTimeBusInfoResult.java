/*
 * Wraps the list of RealTimeBusInfo vehicle positions for one live query.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

/**
 * 实时公交车辆位置数据
 */

public class RealTimeBusInfoResult {

	private ArrayList<RealTimeBusInfo> vehiclePos;

	public ArrayList<RealTimeBusInfo> getvehiclePos() {
		return vehiclePos;
	}

	public void setvehiclePos(ArrayList<RealTimeBusInfo> vehiclePos) {
		this.vehiclePos = vehiclePos;
	}

	@Override
	public String toString() {
		// ArrayList.toString calls each element's toString, giving "[RealTimeBusInfo [...], ...]".
		// A null list prints "null".
		return "RealTimeBusInfoResult [vehiclePos=" + vehiclePos + "]";
	}
}
