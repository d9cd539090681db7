/*
 * On click, saves the city list's recent choices through its data manager when there are any, then
 * finishes the city list.
 */
package com.welvitor.jct.flightQuery;

import android.view.View;

 class CityConfirmListener implements View.OnClickListener{
		private final FlightQueryCityList cityList;
		CityConfirmListener(FlightQueryCityList cityList) {
			super();
			this.cityList = cityList;
		}

		@Override
		public void onClick(View v) {
			// Null means there is nothing to save; the list is still finished.
			if (cityList.recentCities != null) {
				cityList.cityDataManager.saveHistoryCities(cityList.recentCities);
			}
			cityList.finish();
		}
	}
