/*
 * On a row tap, marks the message as enabled, which hides its unread badge. It then redraws the
 * list and hands the message's key, jump details and label to MessageNavigator.
 */
package com.welvitor.jct.messagebox;

import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.util.entity.RecordItem;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final MsgBoxActivity activity;
	
	ItemClickListener(MsgBoxActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RecordItem message = activity.adapter.getMessage(position);
		message.setEnabled(true);
		activity.adapter.notifyDataSetChanged();
		MessageNavigator.handleItemAction(activity, message.getKey(), message.getDetail(), message.getLabel());
	}
}
