/*
 * Pairs a nested success state with a list of BusAndBikeCollectionInfo entries.
 * BusAndBikeCollectionInfoResult uses the same entry type.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class BicycleCollectionInfoResult {
	private StateJson json;
	private ArrayList<BusAndBikeCollectionInfo> result;
	
	public void setjson(StateJson json) {
			this.json = json;
		}
	public StateJson getjson() {
			return json;
		}
	
	public void setresult(ArrayList<BusAndBikeCollectionInfo> result) {
			this.result = result;
	}
	public ArrayList<BusAndBikeCollectionInfo> getresult() {
			return result;
		}
	
	
	
	
	/**
	 * StateJson is a non-static inner class, so creating one directly needs an enclosing instance,
	 * as in outer.new StateJson(). Its success defaults to false.
	 */
	public class StateJson{
		private boolean success;
		
		public void setsuccess(boolean success) {
			this.success = success;
		}
		public boolean getsuccess() {
			return success;
		}
		
		
	}
}
