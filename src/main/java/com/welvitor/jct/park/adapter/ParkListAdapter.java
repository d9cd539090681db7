/*
 * Turns a list of parks into list rows that show each park's title and address. A row layout is
 * inflated only when no recycled row is passed in. Its two text views are cached in a ViewHolder
 * stored as the row's tag, so a reused row skips the view lookups.
 */
package com.welvitor.jct.park.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.ParkObj;

import java.util.ArrayList;

public class ParkListAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList<ParkObj> parkList = null;

	public ParkListAdapter(Context context, ArrayList<ParkObj> parks) {
		this.context = context;
		this.parkList = parks;
	}

	public ArrayList<ParkObj> getParkList() {
		return parkList;
	}

	@Override
	public int getCount() {
		// A null park list counts as an empty list, so the list view shows no rows.
		return parkList != null ? parkList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return parkList != null ? parkList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A ViewHolder is created only for a freshly inflated row and kept as its tag. A recycled
		// row must therefore already carry a holder in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.park_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.parkName2);
			viewHolder.addressView = (TextView) convertView
					.findViewById(R.id.parkAddress);
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();

		}
		ParkObj park = (ParkObj) getItem(position);
		viewHolder.nameView.setText(park.gettitle());
		viewHolder.addressView.setText(park.getaddress());
		return convertView;

	}

	/**
	 * Holds the name and address views of one row so they are looked up only once per inflated
	 * row.
	 */
	public class ViewHolder {
		TextView nameView;
		TextView addressView;

	}

}
