/*
 * Removes one message row: drops it from the adapter's list at its bound position, refreshes the
 * view, then deletes the stored push message by the message's key.
 */
package com.welvitor.jct.messagebox;

import android.view.View;

import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.database.PushMessageDao;
import com.welvitor.jct.util.entity.RecordItem;

class DeleteClickListener implements View.OnClickListener{
	final MessageAdapter adapter;
	/**
	 * Position captured when the row was bound in getView; getView attaches a new listener on
	 * every bind.
	 */
	private final int position;
	private final RecordItem message;
	DeleteClickListener(MessageAdapter adapter, int position, RecordItem message) {
		this.adapter = adapter;
		this.position = position;
		this.message = message;
	}
	

	public void onClick(View view) {
		adapter.messages.remove(position);
		adapter.notifyDataSetChanged();
		PushMessageDao pdao = DatabaseManager.getInstance().getPushMessageDao();	
		pdao.deleteByPushId(message.getKey());
	}
}
