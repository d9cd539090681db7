/*
 * Receives the map centre chosen by the user, as reported by BusStationMarkerManager.
 */
package com.welvitor.jct.map;

import com.baidu.mapapi.model.LatLng;

public interface LatLngCallback {
    /**
     * 经纬点处理结果回调方法
     * @param poiLatlng
     */
    void onLatLngSelected(LatLng poiLatlng);

}
