/*
 * Callbacks the collection list adapters fire when a row's delete button is confirmed or a saved
 * point row is tapped.
 */
package com.welvitor.jct.collection.adapter;

import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;
import com.welvitor.jct.util.http.resultobj.ServPosObj;

/**
 * 收藏列表项的操作：删除、打开收藏的地点，删除收藏的路线
 */
public interface CollectionItemListener {
	public void deletePoint(ServPosObj point);
	public void openPoint(ServPosObj point);
	public void deleteRoad(HomeCompanyObj road);
}
