/*
 * Filters the city picker's search list as the user types, reading and rewriting the activity's
 * shared allCities, searchResults and searchAdapter fields. Only afterTextChanged does work. The
 * first character decides whether the input is matched as a lowercase prefix of each record's
 * fourth field or as a prefix of its first field. Each matching first-field name is listed once.
 */
package com.welvitor.jct.train;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welvitor.jct.util.entity.FourPartRecord;

import java.util.Locale;

class CityListTextWatcher implements TextWatcher {
	final TrainCityList cityList;
	
	CityListTextWatcher(TrainCityList cityList) {
		this.cityList = cityList;
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Every change, even one that clears the box, first shows the search list; the empty-text
		// branch below hides it again.
		if (cityList.searchListView.getVisibility() == View.GONE) {
			cityList.searchListView.setVisibility(View.VISIBLE);
		}
		if (s.length() > 0) {
			if (cityList.isLatinChar(s.charAt(0))) {
				//拉丁字符输入时按小写匹配第四字段
				int len = s.length();
				cityList.searchResults.clear();
				String cityName = s.toString().toLowerCase(Locale.getDefault());
				for(FourPartRecord r : cityList.allCities) {
					// regionMatches is case-sensitive and returns false when the field is shorter
					// than the input. With input "Ab" and len 2, only a fourth field starting with
					// "ab" matches.
					if (r.getFourth().regionMatches(0, cityName, 0, len)) {
						// Several records can share a first field, so contains keeps each name
						// once.
						if (!cityList.searchResults.contains(r.getFirst())) {
							cityList.searchResults.add(r.getFirst());
						}
					}
				}
				// searchResults is the same list object the ArrayAdapter holds, so clearing and
				// refilling it in place followed by this notify is enough.
				cityList.searchAdapter.notifyDataSetChanged();
			}
			else {
				//中文输入时只搜索中文名称
				int len = s.length();
				cityList.searchResults.clear();
				String cityName = s.toString();
				for(FourPartRecord r : cityList.allCities) {
					if (r.getFirst().regionMatches(0, cityName, 0, len)) {
						if (!cityList.searchResults.contains(r.getFirst())) {
							cityList.searchResults.add(r.getFirst());
						}
					}
				}
				cityList.searchAdapter.notifyDataSetChanged();
			}
		}
		else {
			if (cityList.searchListView.getVisibility() == View.VISIBLE) {
				cityList.searchListView.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
