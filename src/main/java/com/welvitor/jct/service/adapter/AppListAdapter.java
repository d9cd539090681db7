/*
 * Feeds a list of app entries to an Android list view, one row per map in items. Each map holds
 * resource ids: "name" for a string resource and "img" for a drawable. getView reads them back
 * through their text form and shows a label with the icon above it.
 */
package com.welvitor.jct.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;

import java.util.ArrayList;
import java.util.Map;

public class AppListAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<Map<String, Object>> items;

	public AppListAdapter(final Context context, final ArrayList<Map<String, Object>> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null items list counts as empty instead of failing.
		return (this.items != null ? this.items.size() : 0);
	}

	@Override
	public Object getItem(final int position) {
		return (this.items != null ? this.items.get(position) : null);
	}

	@Override
	public long getItemId(final int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// 如果为空初始化一个view
		AppViewHolder holder;
		// A recycled row keeps its holder in the view tag, so only new rows are inflated and
		// searched.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.child_app_list_item, null);
			holder = new AppViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.child_app_text_name);
			convertView.setTag(holder);
		} else {
			holder = (AppViewHolder) convertView.getTag();
		}

		// 根据position获得对应的数据
		holder.nameText.setText(this.context.getResources().getString(
				Integer.valueOf(this.items.get(position).get("name").toString())));
		// Each value must be an Integer or its decimal string, or Integer.valueOf throws
		// NumberFormatException. The drawable goes in the top slot of the label.
		holder.nameText.setCompoundDrawablesWithIntrinsicBounds(
				null,
				this.context.getResources().getDrawable(
						Integer.valueOf(this.items.get(position).get("img").toString())), null, null);
		return convertView;
	}

	public class AppViewHolder {
		TextView nameText;

	}
}
