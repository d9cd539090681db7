/*
 * Back-button handler for the city list: it saves the recent-city list when one exists, then
 * closes the activity without setting a result.
 */
package com.welvitor.jct.citylist;

import android.view.View;

class CityBackListener implements View.OnClickListener {

    final CityList activity;

    CityBackListener(CityList cityList) {
        activity = cityList;
    }

    public void onClick(View v) {
        if (activity.recentCities != null) {
            activity.cityManager.saveHistory(activity.recentCities);
        }
        activity.finish();
    }
}
