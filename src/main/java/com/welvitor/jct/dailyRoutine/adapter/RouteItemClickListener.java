/*
 * Handles taps on one route list row. A row whose text equals the "more" string triggers
 * onMoreClicked. Any other row toggles its check mark, sets the PathObj state to "1" or "0" to
 * match, and reports the path name and position to the callback.
 */
package com.welvitor.jct.dailyRoutine.adapter;

import android.view.View;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.PathObj;

class RouteItemClickListener implements View.OnClickListener {
	final RouteListAdapter adapter;
	private final RouteListAdapter.ViewHolder holder;
	private final int position;
	private final PathObj path;

	RouteItemClickListener(RouteListAdapter adapter, RouteListAdapter.ViewHolder holder, int position, PathObj path) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		final TextView textView = (TextView) v.findViewById(R.id.item_textview);

		if (textView.getText().equals(adapter.context.getString(R.string.more))) {
			adapter.callback.onMoreClicked();
		} else {
			// The current selection is read from the check mark's visibility, while getView
			// redraws that mark from the state field, so both are updated together.
			if (holder.checkedImage.isShown()) {
				adapter.callback.onPathDeselected(holder.nameView.getText().toString(), position);
				path.setstate("0");
				holder.checkedImage.setVisibility(View.INVISIBLE);
			} else {
				holder.checkedImage.setVisibility(View.VISIBLE);
				path.setstate("1");
				adapter.callback.onPathSelected(holder.nameView.getText().toString(), position);
			}
		}
	}
}
