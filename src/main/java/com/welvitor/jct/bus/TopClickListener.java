/*
 * Routes clicks on the fragment's top bar.
 */
package com.welvitor.jct.bus;

import android.view.View;

import com.welvitor.jct.R;

/**
*点击监听
*/
class TopClickListener implements android.view.View.OnClickListener {
  final BusStationNearbyFragment fragment;

  TopClickListener(final BusStationNearbyFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
      // The back view finishes the host activity and the search button runs onSearchTextChanged;
      // clicks from any other view are ignored.
      switch (v.getId()) {
      case R.id.app_top_left_textview: // 返回
          fragment.getActivity().finish();
          break;
      case R.id.busquery_station_button: // 搜索
          fragment.onSearchTextChanged();
          break;
      default:
          break;
      }
  }
}
