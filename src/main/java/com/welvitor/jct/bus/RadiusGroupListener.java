/*
 * Maps the checked radius button to a search radius in metres and highlights that button.
 */
package com.welvitor.jct.bus;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welvitor.jct.R;

/**
 * 半径选择
 * 
 */
class RadiusGroupListener implements RadioGroup.OnCheckedChangeListener {
  final BusStationNearbyFragment fragment;

  RadiusGroupListener(final BusStationNearbyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(final RadioGroup group, final int checkedId) {
    // All buttons are reset first, so only the newly checked one ends up highlighted.
    fragment.resetRadiusButtons();
    RadioButton currentBtn = null;
    // Buttons 1 to 4 give 500, 1000, 1500 and 2000 metres; any other id keeps the previous radius
    // and passes null to highlightRadioButton.
    if (checkedId == R.id.radius_radiobutton1) {
      fragment.searchRadius = 500;
      currentBtn = fragment.radius500Button;
    } else if (checkedId == R.id.radius_radiobutton2) {
      fragment.searchRadius = 1000;
      currentBtn = fragment.radius1000Button;
    } else if (checkedId == R.id.radius_radiobutton3) {
      fragment.searchRadius = 1500;
      currentBtn = fragment.radius1500Button;
    } else if (checkedId == R.id.radius_radiobutton4) {
      fragment.searchRadius = 2000;
      currentBtn = fragment.radius2000Button;
    }
    fragment.highlightRadioButton(currentBtn);
  }

}
