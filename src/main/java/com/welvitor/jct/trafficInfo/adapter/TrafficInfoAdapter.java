/*
 * Binds traffic notices to list rows, each showing a bracketed type label on a colored background,
 * an update date, a title and an optional picture. Rows are reused through a view holder stored as
 * the row's tag. The picture view's own tag holds the URL it expects, and the shared callback
 * checks that tag before it sets a bitmap. setTrafficInfos swaps the backing list and refreshes
 * the list.
 */
package com.welvitor.jct.trafficInfo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.gallery.ImageLoadCallback;
import com.welvitor.jct.roadReport.ImageAndAudioManager;
import com.welvitor.jct.util.http.resultobj.TrafficInfoInfo;

import java.util.ArrayList;

public class TrafficInfoAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList<TrafficInfoInfo> trafficInfos = null;
	/**
	 * One callback serves every row, because each ImageView's tag, not the callback, says which
	 * URL that row currently wants.
	 */
	ImageLoadCallback imageCallback = new TrafficImageCallback(this);

	public TrafficInfoAdapter(Context context,
			ArrayList<TrafficInfoInfo> trafficInfos) {
		this.context = context;
		this.trafficInfos = trafficInfos;
	}

	public void setTrafficInfos(ArrayList<TrafficInfoInfo> trafficInfos) {
		this.trafficInfos = trafficInfos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list behaves as empty, so the list view shows no rows and never calls getItem.
		return trafficInfos != null ? trafficInfos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return trafficInfos != null ? trafficInfos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrafficInfoViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.traffic_info_list_item, null);
			holder = new TrafficInfoViewHolder();
			holder.infoText = (TextView) convertView.findViewById(R.id.traffic_info);
			holder.dateText = (TextView) convertView.findViewById(R.id.traffic_date);
			holder.typeText = (TextView) convertView.findViewById(R.id.traffic_type);
			holder.itemImage = (ImageView) convertView.findViewById(R.id.traffic_item_img);
			convertView.setTag(holder);
		}else {
			holder = (TrafficInfoViewHolder) convertView.getTag();
		}
		
		TrafficInfoInfo trafficInfo = (TrafficInfoInfo) getItem(position);
		holder.typeText.setText("【" + trafficInfo.getatcTypeName() + "】");
		// A null color falls back to a fixed grey. A non-null value must be a string that
		// Color.parseColor accepts, such as "#ff0000", or parseColor throws.
		if (trafficInfo.getfontCol() == null) {
			holder.typeText.setBackgroundColor(Color.parseColor("#5e5e5e"));
		}else {
			holder.typeText.setBackgroundColor(Color.parseColor(trafficInfo.getfontCol()));
		}
		holder.dateText.setText(trafficInfo.getupdateDate());
		holder.infoText.setText(trafficInfo.getatcTitle());
		// Both a null URL and an empty URL hide the picture.
		if (trafficInfo.getpicUrl() != null && trafficInfo.getpicUrl().length() != 0) {
			holder.itemImage.setVisibility(View.VISIBLE);
			// The tag is set before the load starts so that the callback can match it against the
			// URL.
			holder.itemImage.setTag(trafficInfo.getpicUrl());
			ImageAndAudioManager.getInstance(context).displayImage(trafficInfo.getpicUrl(), holder.itemImage, imageCallback);
		}else {
			holder.itemImage.setVisibility(View.GONE);
			// Clearing the tag makes a late bitmap from this row's earlier item fail the
			// callback's URL check.
			holder.itemImage.setTag(null);
		}
		
		return convertView;
	}
	private class TrafficInfoViewHolder{
		TextView infoText;
		TextView dateText;
		TextView typeText;
		ImageView itemImage;
	}
}
