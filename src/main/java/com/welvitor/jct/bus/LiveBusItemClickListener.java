/*
 * Opens BusQuery_LiveBus for the line tapped in the station detail list.
 */
package com.welvitor.jct.bus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.bus.model.BusRouteInfo;

/**
 * 实时公交
 * 
 */
class LiveBusItemClickListener implements AdapterView.OnItemClickListener {
  final BusQuery_StationDetail activity;
  
  LiveBusItemClickListener(final BusQuery_StationDetail activity) {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    final BusRouteInfo line = (BusRouteInfo) parent.getItemAtPosition(position);
    final Intent intent = new Intent(activity, BusQuery_LiveBus.class);
    // Passes the line's name and id under "line_name" and "line_id"; the row item must be a
    // BusRouteInfo, as built by StationDetailHandler.
    intent.putExtra("line_name", line.getRouteName());
    intent.putExtra("line_id", line.getRouteId());
    activity.startActivity(intent);
  }
}
