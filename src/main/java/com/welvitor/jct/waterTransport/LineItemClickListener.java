/*
 * Opens WaterTransportDetailActivity for the tapped line, passing the row's line object plus a
 * flag of "line" that the detail screen checks to choose the line layout.
 */
package com.welvitor.jct.waterTransport;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.util.http.resultobj.WaterTransportLineInfo;

class LineItemClickListener implements AdapterView.OnItemClickListener {
	final WaterTransportActivity activity;

	LineItemClickListener(WaterTransportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's item at this position is cast, so rows must hold WaterTransportLineInfo.
		WaterTransportLineInfo lineInfo = (WaterTransportLineInfo) parent
				.getItemAtPosition(position);
		Intent intent = new Intent(activity, WaterTransportDetailActivity.class);
		intent.putExtra("line_info", lineInfo);
		intent.putExtra("flag", "line");
		activity.startActivity(intent);
	}
}
