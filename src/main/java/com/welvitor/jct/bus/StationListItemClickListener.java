/*
 * Opens the station detail screen for a tapped station search result and records that station in
 * the search history.
 */
package com.welvitor.jct.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.bus.model.BusNameInfo;

class StationListItemClickListener implements AdapterView.OnItemClickListener {
  final BusStationNearbyFragment fragment;

  StationListItemClickListener(final BusStationNearbyFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Bundle bundle = new Bundle();
      // The name is taken from stationResults by position, so the list on screen must be in the
      // same order as stationResults, which is how StationListHandler sets it.
      final String stationName = fragment.stationResults.get(position).getStationName();
      BusNameInfo nameInfo = new BusNameInfo();
      nameInfo.setAlias(stationName);
      fragment.addToHistory(nameInfo); 
      bundle.putString("stationname", stationName);
      Intent intent = new Intent(fragment.getActivity(), com.welvitor.jct.bus.BusQuery_StationDetail.class);
      intent.putExtras(bundle);
      fragment.startActivity(intent);
  }
}
