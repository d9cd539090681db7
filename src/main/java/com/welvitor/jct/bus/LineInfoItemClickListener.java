/*
 * Opens BusStationLineInfoActivity for the nearby station tapped in the list.
 */
package com.welvitor.jct.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.util.http.resultobj.BusStationNearbyLBSInfo;

/**
 * 查询附近站点，点击站点名称，进入本站点的所有子项列表Listener
 * 
 */
class LineInfoItemClickListener implements AdapterView.OnItemClickListener { 
  final BusStationNearbyFragment fragment;

  LineInfoItemClickListener(final BusStationNearbyFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    Intent intent = new Intent(fragment.getActivity(), BusStationLineInfoActivity.class);
    BusStationNearbyLBSInfo stationInfo = (BusStationNearbyLBSInfo)parent.getItemAtPosition(position);
    Bundle bundle = new Bundle();
    // The keys "stationname" and "distance" are the ones BusStationLineInfoActivity reads, and the
    // row item must be a BusStationNearbyLBSInfo or the cast fails.
    bundle.putString("stationname", stationInfo.getTitle());
    bundle.putString("distance", stationInfo.getDistance());
    intent.putExtras(bundle);
    fragment.startActivity(intent);
  }
}
