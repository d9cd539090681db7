/*
 * Applies a tapped POI suggestion as the start: its name and LatLng go into the departure field,
 * the cursor moves to the end, the icon shows a set start, and the list goes back to history with
 * the default click handler.
 */
package com.welvitor.jct.travelPlanning.publicTraffic;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;

import java.util.Map;

class SuggestionClickListener implements AdapterView.OnItemClickListener
{
	final PublicTrafficFragment fragment;

	SuggestionClickListener(PublicTrafficFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		@SuppressWarnings("unchecked")
		Map<String, Object> item = (Map<String, Object>) parent
				.getItemAtPosition(position);

		// The watcher is detached around setText so that choosing a suggestion doesn't start a new
		// search for it.
		fragment.departureInput
				.removeTextChangedListener(fragment.departureWatcher);
		fragment.departureInput.setText(item.get("key").toString());

		fragment.departureInput.setTag((LatLng) item.get("pt"));
		fragment.departureInput.setSelection(fragment.departureInput.length());
		fragment.startPointIcon
				.setBackgroundResource(R.drawable.icon_bus_008);
		fragment.departureInput
				.addTextChangedListener(fragment.departureWatcher);

		fragment.suggestions.clear();
		fragment.suggestionList
				.setAdapter(fragment.suggestionAdapter);
		fragment.suggestionList
				.setOnItemClickListener(fragment.clickHandler);
	}
}
