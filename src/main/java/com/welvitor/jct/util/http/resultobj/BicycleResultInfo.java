/*
 * Holds a list of BicycleObj results and a total count.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

/** 查询单车多个点返回结果
 */
public class BicycleResultInfo {
	private ArrayList<BicycleObj> contents;
	/**
	 * total is set separately and can differ from contents.size(). Nothing here keeps the two in
	 * step.
	 */
	private int total;
	
	public void settotal(int total) {
		this.total = total;
	}
	public int gettotal() {
		return total;
	}
	
	public ArrayList<BicycleObj> getcontents() {
		return contents;
	}
	public void setcontents(ArrayList<BicycleObj> contents) {
		this.contents = contents;
	}
	/**
	 * BicycleObj does not override toString, so each element prints in Object's default
	 * class-and-hash form. total is not included, and a null list prints as null.
	 */
	@Override
	public String toString() {
		return "BicycleResultInfo [contents =" + this.contents+"]";
	}

	
}
