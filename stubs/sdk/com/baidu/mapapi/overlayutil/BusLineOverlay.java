// Stand-in for Baidu's overlayutil BusLineOverlay: one marker per stop of the bus line.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.busline.BusLineResult;

import java.util.ArrayList;
import java.util.List;

public class BusLineOverlay extends OverlayManager {

    private BusLineResult result;

    public BusLineOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(BusLineResult result) {
        this.result = result;
    }

    /**
     * Adds no icon and no line path, unlike Baidu's overlay, which draws both.
     */
    @Override
    List<MarkerOptions> markerOptions() {
        List<MarkerOptions> list = new ArrayList<MarkerOptions>();
        if (result != null && result.getStations() != null) {
            for (BusLineResult.BusStation station : result.getStations()) {
                list.add(new MarkerOptions().position(station.getLocation()));
            }
        }
        return list;
    }
}
