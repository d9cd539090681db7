/*
 * Opens OfflineMapActivity from RightFragment's offline map setting. The launch is skipped
 * whenever StringUtils.isFastDoubleClick returns true.
 */
package com.welvitor.jct.home;

import android.content.Intent;
import android.view.View;

import com.welvitor.jct.map.OfflineMapActivity;
import com.welvitor.jct.util.StringUtils;

class OfflineMapClickListener implements View.OnClickListener {

	private RightFragment arg = null;
	
	public OfflineMapClickListener(RightFragment fragment) {
		arg = fragment;
	}
	@Override
	public void onClick(View view) {
		if (!StringUtils.isFastDoubleClick()) {
			arg.startActivity(new Intent(arg.getActivity(),OfflineMapActivity.class));
		}
	}

}
