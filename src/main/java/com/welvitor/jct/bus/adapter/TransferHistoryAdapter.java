/*
 * Shows transfer query history, one row per map, with a start text, an end text and a delete
 * button. Rows are reused through a holder tag. Each bind puts the row's map on the delete
 * button's tag and attaches the one shared TransferDeleteListener, which reads that tag and asks
 * the callback fragment to remove the item.
 */
package com.welvitor.jct.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.bus.TransferQueryFragment;

import java.util.ArrayList;
import java.util.Map;

public class TransferHistoryAdapter extends BaseAdapter {

	private ArrayList<Map<String,Object>> items;
	private Context context;
	/**
	 * Package-visible so TransferDeleteListener can call removeHistoryItem on it.
	 */
	TransferQueryFragment callback;

	
	/**
	 * One listener serves every row, because the item to delete travels in the button's tag and
	 * not in the listener.
	 */
	View.OnClickListener deleteListener = new TransferDeleteListener(this);

	public TransferHistoryAdapter(ArrayList<Map<String, Object>> items,
			Context context,TransferQueryFragment callback) {
		this.items = items;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		if (items != null)
			return items.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int arg0) {
		if (items != null)
			return  items.get(arg0);
		else
			return null;
		
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferHistoryHolder holder;

		if (convertView == null) {
			// LayoutInflater不是很清楚啊，大致意思应该就是获取Context的一个LayoutInflater对象，用于加载layout中的view即convertView
			convertView = LayoutInflater.from(context).inflate(
					R.layout.transfer_history_layout, null);

			holder = new TransferHistoryHolder();
			holder.startText = (TextView) convertView
				.findViewById(R.id.transfer_history_listText1);
			holder.endText = (TextView) convertView
				.findViewById(R.id.transfer_history_listText2);
			holder.deleteButton = (Button) convertView.findViewById(
				R.id.transfer_history_item_del);

			convertView.setTag(holder);
		} else {
			holder = (TransferHistoryHolder) convertView.getTag();
		}

		final Map<String, Object> item = items.get(position);
		
		if ( item == null) {
			convertView = null;
		}else {
			// Each map must hold startKey and endKey entries; a missing key yields null, and
			// toString then throws.
			holder.startText.setText(item.get("startKey").toString());
			// 这里显示的是值
			holder.endText.setText(item.get("endKey").toString());
			// The tag is set on every bind, because a recycled button would otherwise still carry
			// the map of its previous row.
			holder.deleteButton.setTag(item);
			holder.deleteButton.setOnClickListener(deleteListener);
		}
		

		return convertView;
	}

	private class TransferHistoryHolder {
		TextView startText;
		TextView endText;
		Button deleteButton;
	}

}
