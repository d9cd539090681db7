/*
 * A list adapter for the path multi-select dialog. Each row shows a road name with a check mark
 * drawn from the path's state, and the row layout gets a click listener that toggles that same
 * PathObj. Because selection lives in the PathObj list, callers read the choices from the list
 * they passed in.
 */
package com.welvitor.jct.bus.transfersearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.PathObj;

import java.util.ArrayList;

/**
 * 路线收藏对话框中的道路列表，可多选（state 为"1"表示选中）。
 */
public class RouteCollectionAdapter extends BaseAdapter {
	/**
	 * When null, the adapter shows an empty list.
	 */
	private ArrayList<PathObj> paths = null;
	private Context context = null;

	public RouteCollectionAdapter(Context context, ArrayList<PathObj> paths) {
		this.context = context;
		this.paths = paths;
	}

	/**
	 * Replaces the list but does not call notifyDataSetChanged, so the caller must refresh the
	 * view.
	 */
	public void setPaths(ArrayList<PathObj> paths) {
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths != null ? paths.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return paths != null ? paths.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with no parent. The holder caches the three child views so a recycled row
			// skips findViewById.
			convertView = LayoutInflater.from(context).inflate(R.layout.multiple_choise_list_item, null);

			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.item_textview);
			holder.checkedImage = (ImageView) convertView.findViewById(R.id.item_checked_img);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.multiple_choise_item_layout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PathObj path = (PathObj) getItem(position);

		holder.nameView.setText(path.getroadName());
		// Recycled rows may carry an old check state, so the visibility is always set both ways.
		if (Integer.valueOf(path.getstate()).intValue() == 1) {
			holder.checkedImage.setVisibility(View.VISIBLE);
		} else {
			holder.checkedImage.setVisibility(View.INVISIBLE);
		}

		// A new listener is set on every bind because a recycled row may now show a different
		// path.
		holder.itemLayout.setOnClickListener(new PathCheckClickListener(holder.checkedImage, path));

		return convertView;
	}

	static class ViewHolder {
		TextView nameView;
		ImageView checkedImage;
		LinearLayout itemLayout;
	}
}
