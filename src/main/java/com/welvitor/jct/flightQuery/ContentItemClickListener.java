/*
 * Handles a tap in the date strip: marks that day as selected, redraws the strip, and reloads
 * flights for the same route on the tapped day.
 */
package com.welvitor.jct.flightQuery;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.welvitor.jct.train.dayinfo.DayInfo;

	class ContentItemClickListener implements AdapterView.OnItemClickListener{
		private final FlightQueryContent content;

		ContentItemClickListener(FlightQueryContent content) {
			super();
			this.content = content;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			content.dateAdapter.setSelectedPosition(position);
			content.dateAdapter.notifyDataSetChanged();
			Adapter adapter = parent.getAdapter();
			// The cast relies on the strip's adapter returning DayInfo items.
			DayInfo info = (DayInfo) adapter.getItem(position);

			content.loadSchedule(content.departCode, content.arrivalCode,
					info.getDate());
		}
	}
