/*
 * Turns a tapped search result back into its full city record by scanning allCities, then passes
 * that record to the owning list's selectCity.
 */
package com.welvitor.jct.train;

import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.util.entity.FourPartRecord;

class TrainCityItemClickListener implements AdapterView.OnItemClickListener {
	final TrainCityList cityList;

	TrainCityItemClickListener(TrainCityList cityList) {
		this.cityList = cityList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String city = cityList.searchResults.get(position);
		// Stays null when no record matches, and null is then what selectCity receives.
		FourPartRecord informations = null;
		for (FourPartRecord information : cityList.allCities) {
			if (city == information.getFirst()) {
				informations = information;
			}
		}
		cityList.selectCity(informations);
	}
}
