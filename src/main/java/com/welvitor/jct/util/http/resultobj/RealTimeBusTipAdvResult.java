/*
 * Wraps the list of RealTimeBusTipAdvInfo tips. The getter returns the stored list itself, which
 * is null until set.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

/**
 * 温馨提示广告信息
 */

public class RealTimeBusTipAdvResult {

	private ArrayList<RealTimeBusTipAdvInfo> DATA_LIST;

	public ArrayList<RealTimeBusTipAdvInfo> getDATA_LIST() {
		return DATA_LIST;
	}

	public void setDATA_LIST(ArrayList<RealTimeBusTipAdvInfo> dATA_LIST) {
		DATA_LIST = dATA_LIST;
	}
}
