/*
 * List adapter showing route paths as multiple-choice rows. Each PathObj supplies the row text
 * from its road name, and a check mark is shown when its state parses to 1. Each bind attaches a
 * RouteItemClickListener that toggles the state and reports to the shared callback. setPaths swaps
 * in a new list and redraws.
 */
package com.welvitor.jct.dailyRoutine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.dailyRoutine.DailyRoutineCallback;
import com.welvitor.jct.util.http.resultobj.PathObj;

import java.util.ArrayList;

public class RouteListAdapter extends BaseAdapter {
	private ArrayList<PathObj> paths = null;
	Context context = null;
	DailyRoutineCallback callback = null;

	public RouteListAdapter(Context context, ArrayList<PathObj> paths, DailyRoutineCallback callback) {
		this.context = context;
		this.paths = paths;
		this.callback = callback;
	}

	public void setPaths(ArrayList<PathObj> paths) {
		this.paths = paths;
		this.notifyDataSetChanged();
	}

	public ArrayList<PathObj> getPaths() {
		return paths;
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows cache their three views in a ViewHolder stored on the tag; recycled rows read
		// the holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.multiple_choise_list_item, null);

			holder = new ViewHolder();

			holder.nameView = (TextView) convertView.findViewById(R.id.item_textview);
			holder.checkedImage = (ImageView) convertView.findViewById(R.id.item_checked_img);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.multiple_choise_item_layout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final PathObj pathObj = (PathObj) getItem(position);

		holder.nameView.setText(pathObj.getroadName());
		// The state is parsed as an integer. "1" shows the mark, while "0" or "2" hides it, and a
		// null or non-numeric state throws NumberFormatException.
		if (Integer.valueOf(pathObj.getstate()).intValue() == 1) {
			holder.checkedImage.setVisibility(View.VISIBLE);
		} else {
			holder.checkedImage.setVisibility(View.INVISIBLE);
		}

		// A new listener is bound on each call, so a recycled row acts on its current position and
		// PathObj.
		holder.itemLayout.setOnClickListener(new RouteItemClickListener(this, holder, position, pathObj));

		return convertView;
	}

	class ViewHolder {
		TextView nameView;
		ImageView checkedImage;
		LinearLayout itemLayout;

		private ViewHolder() {
		}
	}
}
