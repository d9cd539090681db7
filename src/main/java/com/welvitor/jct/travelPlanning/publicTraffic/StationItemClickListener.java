/*
 * Handles a tap in the station dialog: it records the station as the destination, makes sure a
 * start coordinate exists, then launches route planning. When the departure field has no LatLng
 * tag, it falls back to the first POI suggestion; with none, it alerts and stops, with a distinct
 * message when the text is the current-location label.
 */
package com.welvitor.jct.travelPlanning.publicTraffic;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;
import com.welvitor.jct.util.view.DialogUtil;

import java.util.Map;

class StationItemClickListener implements AdapterView.OnItemClickListener
{
	final PublicTrafficFragment fragment;

	StationItemClickListener(PublicTrafficFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		@SuppressWarnings("unchecked")
		Map<String, Object> data = (Map<String, Object>) parent
				.getItemAtPosition(position);// 8、获取到数据对象
		
		fragment.endName = data.get("title").toString();
		// pt is absent when the server gave no location, so endPoint can be null and no end
		// coordinates are sent.
		fragment.endPoint = (LatLng) data.get("pt");

		// 启动路线规划
		if (fragment.departureInput.getTag() == null)
		{
			if (fragment.suggestions.size() == 0)
			{
				if (fragment.getString(R.string.hint_info1)
						.equalsIgnoreCase(
								fragment.departureInput.getText().toString()))
				{
					DialogUtil.showAlertDialog(fragment.getActivity(),fragment.getString(R.string.title2),
							fragment.getString(R.string.toast_message4),
							fragment.getString(R.string.sure));
					return;
				}
				DialogUtil.showAlertDialog(fragment.getActivity(),fragment.getString(R.string.title2),
						fragment.getString(R.string.z_search_failed),
						fragment.getString(R.string.sure));
				return;
			}

			// Example: with suggestions [A, B], A's point and name become the start and the list
			// is emptied.
			fragment.departureInput.setTag(fragment.suggestions.get(0).get("pt"));
			fragment.departureInput
					.setText(fragment.suggestions.get(0).get("key").toString());
			fragment.suggestions.clear();
		}

		fragment.suggestionList
				.setAdapter(fragment.suggestionAdapter);
		fragment.startRoutePlanning();
	}
}
