/*
 * Drives start-point suggestions as the departure text changes. Non-empty text sets the start
 * icon, fills startCity from the host if it is still null, and runs a city POI search unless the
 * text is one of the three named-place labels; results come back through the fragment's POI
 * listener. Empty text restores the history adapter and clears the coordinate tag.
 */
package com.welvitor.jct.travelPlanning.publicTraffic;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvitor.jct.R;

class DepartureTextWatcher implements TextWatcher
{
	final PublicTrafficFragment fragment;

	DepartureTextWatcher(PublicTrafficFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		if (s.length() > 0)
		{

			fragment.startPointIcon
					.setBackgroundResource(R.drawable.icon_bus_008);

			if (fragment.startCity == null)
				fragment.startCity = fragment.host.getCity();

			// 搜索输入提示
			String st = s.toString();
			if (st.equals(fragment.getString(R.string.hint_info1))
					|| st.equals(fragment.getString(R.string.my_home))
					|| st.equals(fragment.getString(R.string.my_company)))
			{
			} else
			{
				if (fragment.poiSearch == null)
					return;
				fragment.poiSearch.searchInCity(fragment.citySearchOption
						.city("泸州市").keyword(s.toString()));
			}
		} else
		{
			fragment.suggestionList
					.setAdapter(fragment.suggestionAdapter);
			// The tag holds the start LatLng, so clearing it means no start coordinates are sent
			// when route planning starts.
			fragment.departureInput.setTag(null);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
