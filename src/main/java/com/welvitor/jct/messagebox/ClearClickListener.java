/*
 * Deletes every stored push message for the activity's current messageType, which is the user id
 * or "system". It then empties the adapter's list in place and refreshes it, so the list shows
 * empty at once.
 */
package com.welvitor.jct.messagebox;

import android.view.View;

import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.database.PushMessageDao;

class ClearClickListener implements View.OnClickListener {
	final MsgBoxActivity activity;
	
	ClearClickListener(MsgBoxActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		PushMessageDao pdao = DatabaseManager.getInstance().getPushMessageDao();
	    pdao.deleteByUserId(activity.messageType);
	    activity.adapter.getMessages().clear();
	    activity.adapter.notifyDataSetChanged();
	}
}
