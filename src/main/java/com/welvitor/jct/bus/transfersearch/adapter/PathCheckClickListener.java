/*
 * Flips one path's selection on click, updating both the model's state string and the check-mark
 * view so they stay in agreement.
 */
package com.welvitor.jct.bus.transfersearch.adapter;

import android.view.View;
import android.widget.ImageView;

import com.welvitor.jct.util.http.resultobj.PathObj;

/**
 * 点击道路条目切换选中状态。
 */
class PathCheckClickListener implements View.OnClickListener {
	private final ImageView checkedImage;
	private final PathObj path;

	PathCheckClickListener(ImageView checkedImage, PathObj path) {
		this.checkedImage = checkedImage;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		// The state string is parsed as an integer. Only 1 counts as selected, and any other
		// number becomes "1" on click, making the row selected.
		if (Integer.valueOf(path.getstate()).intValue() == 1) {
			path.setstate("0");
			checkedImage.setVisibility(View.INVISIBLE);
		} else {
			path.setstate("1");
			checkedImage.setVisibility(View.VISIBLE);
		}
	}
}
