/*
 * Filters the city list as the user types. Each edit rebuilds the shared cityNames list from
 * allCities by prefix match and notifies the search adapter. The search list is shown while text
 * is present and hidden when the field is emptied. A name is added only once, even when several
 * entries share it.
 */
package com.welvitor.jct.flightQuery;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welvitor.jct.util.entity.StringQuad;

import java.util.Locale;

 class CityFilterWatcher implements TextWatcher{
		private final FlightQueryCityList cityList;
		CityFilterWatcher(FlightQueryCityList cityList) {
			super();
			this.cityList = cityList;
		}
		@Override
		public void afterTextChanged(Editable s) {
			if (cityList.searchListView.getVisibility() == View.GONE) {
				cityList.searchListView.setVisibility(View.VISIBLE);
			}
			if(s.length()>0){
				char c=s.charAt(0);
				// single-byte input is matched in lower case against the fourth field, other input against the city name
				if (cityList.isSingleByte(c)) {
					int length = s.length();
					cityList.cityNames.clear();
					// regionMatches is case-sensitive, so after lower-casing with the default
					// locale, only lower-case fourth fields can match.
					String str =s.toString().toLowerCase(Locale.getDefault());
					for (StringQuad sq : cityList.allCities) {
						// Only the first length characters are compared, and a field shorter than
						// the input never matches; for example, three typed letters never match a
						// two-character field.
						if (sq.getFourth().regionMatches(0, str, 0, length)) {
							if (!cityList.cityNames.contains(sq.getFirst())) {
								cityList.cityNames.add(sq.getFirst());
							}
						}
					}
					cityList.searchAdapter.notifyDataSetChanged();
				}
				else{
					int length2 = s.length();
					cityList.cityNames.clear();
					String str =s.toString();
					for(StringQuad sq:cityList.allCities){
						if (sq.getFirst().regionMatches(0, str, 0, length2)) {
							if (!cityList.cityNames.contains(sq.getFirst())) {
								cityList.cityNames.add(sq.getFirst());
							}
						}
					}
					cityList.searchAdapter.notifyDataSetChanged();
				}
			}
			else{
					// An empty field only hides the search list; cityNames keeps the last results.
					if (cityList.searchListView.getVisibility() == View.VISIBLE) {
						cityList.searchListView.setVisibility(View.GONE);
					}
				}
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	}
