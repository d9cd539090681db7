/*
 * Orders nearby stations by distance, nearest first when it is passed to Collections.sort.
 */
package com.welvitor.jct.bus;

import com.welvitor.jct.util.http.resultobj.BusStationNearbyLBSInfo;

import java.util.Comparator;

/**
 * 按距离排序
 *
 */
class DistanceComparator implements Comparator {
  final StationIntroHandler handler;
  
  DistanceComparator(StationIntroHandler handler) {
    this.handler = handler;
  }
  
  @Override
  public int compare(Object first, Object second) {
    return compareDistance((BusStationNearbyLBSInfo)first, (BusStationNearbyLBSInfo)second);
  }
  
  /**
   * Distances arrive as strings and are parsed as integers, so "80" sorts before "120"; a value
   * that is not a plain integer makes parseInt throw NumberFormatException.
   */
  public int compareDistance(BusStationNearbyLBSInfo first, BusStationNearbyLBSInfo second) {
    BusStationNearbyLBSInfo temp1 = first;
    BusStationNearbyLBSInfo temp2 = second;
    int a = Integer.parseInt(temp1.getDistance());
    int b = Integer.parseInt(temp2.getDistance());
    return a > b ? 1 : (a < b ? -1 : 0);
  }
}
