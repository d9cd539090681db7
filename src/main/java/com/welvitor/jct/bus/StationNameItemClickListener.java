/*
 * Opens the station detail screen for a tapped station name and records that name in the search
 * history.
 */
package com.welvitor.jct.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.bus.model.BusNameInfo;

class StationNameItemClickListener implements AdapterView.OnItemClickListener {
  final BusStationNearbyFragment fragment;

  StationNameItemClickListener(final BusStationNearbyFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
      // The row item must be a BusNameInfo. Its alias fills the search box, is added to the
      // history as a new BusNameInfo, and is passed under "stationname", the key that
      // BusQuery_StationDetail reads.
      final String stationName = ((BusNameInfo) parent.getItemAtPosition(position)).getAlias().toString();
      fragment.searchEdit.setText(stationName);
      Bundle bundle = new Bundle();
      BusNameInfo nameInfo = new BusNameInfo();
      nameInfo.setAlias(stationName);
      fragment.addToHistory(nameInfo); 
      bundle.putString("stationname", stationName);
      Intent intent = new Intent(fragment.getActivity(), com.welvitor.jct.bus.BusQuery_StationDetail.class);
      intent.putExtras(bundle);
      fragment.startActivity(intent);
  }
}
