/*
 * Orders BicycleObj entries by ascending numeric distance; compare casts both raw arguments and
 * passes them to compareDistance, so an argument of any other type throws ClassCastException.
 */
package com.welvitor.jct.bicycle;

import com.welvitor.jct.util.http.resultobj.BicycleObj;

import java.util.Comparator;

class BicycleComparator implements Comparator
{ 
	
	final BicycleActivity activity;
	BicycleComparator(BicycleActivity activity){
		this.activity=activity;
	}
	@Override
	public int compare(Object obj0, Object obj1) {
	
		return compareDistance( (BicycleObj) obj0, (BicycleObj)obj1);
	}
	
	/***
	 * 比较距离
	 */
	
	public int compareDistance(BicycleObj obj0 , BicycleObj obj1 ){
		// A distance string that is not a number makes parseDouble throw.
		double distance0 = Double.parseDouble(obj0.getdistance());
		double distance1 = Double.parseDouble(obj1.getdistance());
		
		return distance0 > distance1 ? 1 : (distance0 < distance1 ? -1 : 0) ; 
		
		
	}

}
