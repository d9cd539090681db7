/*
 * Opens the fragment's radius dialog when the attached view is clicked, whichever view that is.
 */
package com.welvitor.jct.bus;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
  final BusStationNearbyFragment fragment;

  SearchClickListener(final BusStationNearbyFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
      fragment.showRadiusDialog();
  }
}
