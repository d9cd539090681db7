/*
 * Reacts to the two options of the fragment's mode switch by recording the choice and, when a
 * location is known, running the nearby search again.
 */
package com.welvitor.jct.bus;

import com.welvitor.jct.util.view.MyChoose;

/**
 * 切换选择状态后重新查询周边站点
 *
 */
class MyChooseListener implements MyChoose.ChooseListener {
  final BusStationNearbyFragment fragment;

  MyChooseListener(final BusStationNearbyFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onSecondOptionChecked(final int id) {
      // Tag 2 with choose false marks the second option; the first option uses tag 1 with choose
      // true.
      fragment.modeSwitch.setTag(2);
      fragment.modeSwitch.setChoose(false);

      // Without a current location the switch state still changes, but nothing is redrawn or
      // searched.
      if (fragment.currentLocation != null) {
          fragment.updateModeVisibility();	
          fragment.searchNearby(fragment.currentLocation, fragment.searchRadius);
      }
  }

  @Override
  public void onFirstOptionChecked(final int id) {

      fragment.modeSwitch.setChoose(true);
      fragment.modeSwitch.setTag(1);

      if (fragment.currentLocation != null) {
          fragment.updateModeVisibility();

          fragment.searchNearby(fragment.currentLocation, fragment.searchRadius);

      }

  }

}
