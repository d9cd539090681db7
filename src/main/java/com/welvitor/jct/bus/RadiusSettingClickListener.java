/*
 * Handles the cancel and confirm buttons of the radius dialog.
 */
package com.welvitor.jct.bus;

import android.view.View;

import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.R;

/**
 * 半径设置点击
 * 
 */
class RadiusSettingClickListener implements View.OnClickListener {
  final BusStationNearbyFragment fragment;

  RadiusSettingClickListener(final BusStationNearbyFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
      switch (v.getId()) {
      // Cancel only closes the dialog; it neither saves the radius nor searches again.
      case R.id.radius_setting_cancel:
          fragment.radiusDialog.dismiss();
          break;
      case R.id.radius_setting_sure:
          // Confirm saves the radius and shows it in the label, for example "周边-1000米". It then
          // clears lastLocation and searches again if a location is known.
          AppPreferences.getInstance().setTravelRadius(fragment.searchRadius);
          fragment.radiusDialog.dismiss();
          fragment.radiusLabel.setText("周边-" + fragment.searchRadius + "米");
          fragment.lastLocation = null;
          if (fragment.currentLocation != null) {
              fragment.searchNearby(fragment.currentLocation, fragment.searchRadius);
          }
          break;
      default:
          break;
      }
  }
}
