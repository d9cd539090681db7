/*
 * Maps a tapped search result back to its city entry and passes that entry to selectCity.
 */
package com.welvitor.jct.flightQuery;

import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.util.entity.StringQuad;

 class CityItemClickListener implements AdapterView.OnItemClickListener{
		private final FlightQueryCityList cityList;
		CityItemClickListener(FlightQueryCityList cityList) {
			super();
			this.cityList = cityList;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String name = cityList.cityNames.get(position);
			StringQuad sq = null;
			for (StringQuad sq2 : cityList.allCities) {
				// Comparison is by reference, which works because cityNames holds the very Strings
				// taken from allCities; the last match wins, and null is passed if none matches.
				if (name == sq2.getFirst()) {
					sq = sq2;
				}
			}
			cityList.selectCity(sq);
		}
	}
