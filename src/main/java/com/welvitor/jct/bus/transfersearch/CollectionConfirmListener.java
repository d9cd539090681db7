/*
 * Confirms the route collection dialog. If at least one entry in RouteDetailActivity.pathList has
 * state 1, the whole list goes to collectPaths; otherwise an alert asks the user to pick a route.
 */
package com.welvitor.jct.bus.transfersearch;

import android.content.DialogInterface;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.PathObj;
import com.welvitor.jct.util.view.DialogUtil;

/**
 * 路线收藏提示框的“确定”按钮监听。
 */
class CollectionConfirmListener implements DialogInterface.OnClickListener {

	final RouteDetailActivity activity;

	CollectionConfirmListener(RouteDetailActivity aty) {
		activity = aty;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// State 1 marks a selected path, and an empty list counts as nothing selected.
		// Integer.valueOf throws on a state that is not numeric.
		boolean isPathSelected = false;
		for (int i = 0; i < activity.pathList.size(); i++) {
			PathObj path = activity.pathList.get(i);
			if (Integer.valueOf(path.getstate()) == 1) {
				isPathSelected = true;
				break;
			}
		}

		if (isPathSelected) {
			activity.collectPaths(activity.pathList);
		} else {
			DialogUtil.showAlertDialog(
					activity.activity,
					activity.getString(R.string.title2),
					activity.getString(R.string.collection_str6),
					activity.getString(R.string.sure));
		}
	}

}
