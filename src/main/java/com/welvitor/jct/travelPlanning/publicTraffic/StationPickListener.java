/*
 * Receives the choice made in the start-point popup. The map entry opens the map picker, whose
 * result returns to the fragment under request code 16. Any other entry fills the departure field
 * with its title and LatLng, and the home and company entries also record their city, which
 * validateAndSearch checks later. Both outcomes dismiss the popup.
 */
package com.welvitor.jct.travelPlanning.publicTraffic;

import android.content.Intent;

import com.welvitor.jct.R;
import com.welvitor.jct.config.ResultCallback;
import com.welvitor.jct.map.MapCommonActivity;

import java.util.Map;

class StationPickListener implements ResultCallback
{
	final PublicTrafficFragment fragment;

	StationPickListener(PublicTrafficFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object data)
	{
		@SuppressWarnings("unchecked")
		Map<String, Object> item = (Map<String, Object>) data;
		if (item.get("title").toString()
				.equals(fragment.getString(R.string.travel_map)))
		{

			Intent intent = new Intent(fragment.getActivity(),
					MapCommonActivity.class);
			fragment.startActivityForResult(intent, 16);
		} else
		{
			// setText runs the text watcher, which starts a POI search unless the title is a
			// named-place label.
			fragment.departureInput.setText(item.get("title").toString());
			fragment.departureInput.setTag(item.get("pt"));
			// Check the selected object
			if (fragment.getString(R.string.my_home).equals(item.get("title")))
				fragment.homeCity = item.get("city").toString();
			if (fragment.getString(R.string.my_company).equals(item.get("title")))
				fragment.companyCity = item.get("city").toString();
		}
		fragment.startPointPopup.dismiss();
	}

	@Override
	public void onFailure(Object reason)
	{
		fragment.startPointPopup.dismiss();
	}
}
