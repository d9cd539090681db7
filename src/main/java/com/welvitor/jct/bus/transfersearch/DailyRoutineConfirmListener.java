/*
 * Confirms the daily routine dialog in RoutePlanList. If any path in activity.paths has state 1,
 * it dismisses the dialog, hands the whole paths list to DailyRoutineSettingActivity under
 * "route_data" and finishes the plan list. Otherwise it shows an alert asking the user to pick a
 * route and leaves the dialog open.
 */
package com.welvitor.jct.bus.transfersearch;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.welvitor.jct.R;
import com.welvitor.jct.dailyRoutine.DailyRoutineSettingActivity;
import com.welvitor.jct.util.http.resultobj.PathObj;
import com.welvitor.jct.util.view.DialogUtil;

/**
 * 常走路线设置的确定监听。
 */
class DailyRoutineConfirmListener implements DialogInterface.OnClickListener {
	
	final RoutePlanList activity;
	
	DailyRoutineConfirmListener(RoutePlanList aty) {
		activity = aty;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		boolean isPathSelected = false;
		for (int i = 0; i < activity.paths.size(); i++) {
			PathObj path = activity.paths.get(i);
			if (Integer.valueOf(path.getstate()) == 1) {
				isPathSelected = true;
				break;
			}
		}
		
		if (isPathSelected) {
			dialog.dismiss();
			// The entire list goes along, selected or not, and each PathObj keeps its own state
			// value.
			Intent intent = new Intent(activity.activity,
					DailyRoutineSettingActivity.class);
			// 用Bundle携带路线信息
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("route_data", activity.paths);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			// finish follows startActivity, so the plan list is dropped from the back stack once
			// the setting screen opens.
			activity.finish();
		} else {
			DialogUtil
			.showAlertDialog(
					activity.activity,
					activity.getString(R.string.title2),
					activity.getString(R.string.collection_str6),
					activity.getString(R.string.sure));
		}
	}

}
