/*
 * Adapts a list of BicycleObj to a list view, showing each entry's title and address in a
 * park_list_item row. Rows are recycled through a ViewHolder kept in the row's tag.
 */
package com.welvitor.jct.bicycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.BicycleObj;

import java.util.ArrayList;

/**
 * 新-自行车服务中心列表适配器
 *
 */
public class BicycleListAdapter extends BaseAdapter{
	
	private Context context = null;
	private ArrayList<BicycleObj> items = null;
	
	public BicycleListAdapter(Context context,ArrayList<BicycleObj> items){
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int index) {
		return items != null ? items.get(index) : null;
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and has its two text views looked up. A recycled row reuses
		// the holder stored in its tag, so findViewById is not repeated on every bind.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.park_list_item, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.parkName2);
			holder.addressView = (TextView) convertView.findViewById(R.id.parkAddress);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BicycleObj bicycle = (BicycleObj)getItem(index);
		holder.nameView.setText(bicycle.gettitle());
		holder.addressView.setText(bicycle.getaddress());
		return convertView;
	}
	
	public class ViewHolder {
		TextView nameView;
		TextView addressView;
	}
	
}
