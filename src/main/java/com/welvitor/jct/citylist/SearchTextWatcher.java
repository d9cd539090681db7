/*
 * Filters the search list as the user types and shows the list only while the box has text. Input
 * whose first character code is at most 255 is upper-cased and matched as a prefix of each city's
 * sort key. Any other input is matched as a prefix of the city name. Results are deduplicated by
 * name and written into the activity's searchResults before the adapter is notified.
 */
package com.welvitor.jct.citylist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Locale;

class SearchTextWatcher implements TextWatcher {

    final CityList activity;

    SearchTextWatcher(CityList cityList) {
        activity = cityList;
    }

    public void afterTextChanged(Editable s) {
        if (activity.searchListView.getVisibility() == View.GONE) {
            activity.searchListView.setVisibility(View.VISIBLE);
        }
        if (s.length() > 0) {
            if (activity.isLatin1(s.charAt(0))) {
                int length = s.length();
                activity.searchResults.clear();// 清除以前的结果
                String search = s.toString().toUpperCase(Locale.getDefault());
                for (CityItem c : activity.allCities) {
                    // A sort key shorter than the typed text never matches, because regionMatches
                    // fails when the region runs past the key; typing "b" matches keys that start
                    // with "B".
                    if (c.getSortKey().regionMatches(0, search, 0, length)
                            && !activity.searchResults.contains(c.getName())) {
                        activity.searchResults.add(c.getName());
                    }
                }
                activity.searchAdapter.notifyDataSetChanged();
                // Returns after notifying; the other branch falls through to the same notification
                // below.
                return;
            } else {
                int length = s.length();
                activity.searchResults.clear();// 清除以前的结果
                String search = s.toString();
                for (CityItem c : activity.allCities) {
                    if (c.getName().regionMatches(0, search, 0, length) && !activity.searchResults.contains(c.getName())) {
                        activity.searchResults.add(c.getName());
                    }
                }
            }
            activity.searchAdapter.notifyDataSetChanged();
        } else {
            if (activity.searchListView.getVisibility() == View.VISIBLE) {
                activity.searchListView.setVisibility(View.GONE);
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
