/*
 * Handles a tap in the search results: it scans allCities for the CityItem whose name matches the
 * tapped entry and passes that item to saveRecentCity.
 */
package com.welvitor.jct.citylist;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final CityList activity;

    SearchItemClickListener(CityList cityList) {
        activity = cityList;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String city = activity.searchResults.get(position);
        CityItem selectedCity = null;
        // The names are compared by reference, and the scan has no break, so the last matching
        // city is the one kept.
        for (CityItem c : activity.allCities) {
            if (city == c.getName()) {
                selectedCity = c;
            }
        }
        activity.saveRecentCity(selectedCity);
    }
}
