/*
 * Lists official road reports, one row per entry, showing its update date, title and an optional
 * picture. Rows reuse a holder kept in the view tag. For a picture, the row's image view is tagged
 * with the picture URL before the shared manager is asked to display it. The shared
 * OfficialImageCallback then applies only a bitmap whose URL still matches that tag.
 */
package com.welvitor.jct.roadReport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.gallery.ImageLoadCallback;
import com.welvitor.jct.roadReport.ImageAndAudioManager;
import com.welvitor.jct.util.http.resultobj.OfficialRoadReportInfo;

import java.util.ArrayList;

public class OfficialReportAdapter extends BaseAdapter {
	private Context context = null;
	private ArrayList<OfficialRoadReportInfo> reports = null;
	/**
	 * One callback instance serves every row; it tells rows apart by the image view's tag, not by
	 * position.
	 */
	ImageLoadCallback imageCallback = new OfficialImageCallback(this);

	public OfficialReportAdapter(Context context, ArrayList<OfficialRoadReportInfo> reports) {
		this.context = context;
		this.reports = reports;
	}

	public void update(ArrayList<OfficialRoadReportInfo> reports) {
		this.reports = reports;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return reports != null ? reports.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return reports != null ? reports.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OfficialReportHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.road_report_official_item, null);
			holder = new OfficialReportHolder();
			holder.dateText = (TextView)convertView.findViewById(R.id.official_report_date_textview);
			holder.contentText = (TextView)convertView.findViewById(R.id.official_report_content_textview);
			holder.image = (ImageView)convertView.findViewById(R.id.official_report_item_img);

			convertView.setTag(holder);
		}
		else {
			holder = (OfficialReportHolder)convertView.getTag();
		}

		// getItem returns null only when reports is null, and getCount is then 0, so the list asks
		// for no rows in that case.
		OfficialRoadReportInfo info = (OfficialRoadReportInfo)getItem(position);
		holder.dateText.setText(info.getupdateDate());
		holder.contentText.setText(info.getatcTitle());
		if (info.getpicUrl() == null || info.getpicUrl().length() == 0) {
			holder.image.setVisibility(View.GONE);
			// Clearing the tag makes any load still pending for this recycled view fail the URL
			// match in the callback.
			holder.image.setTag(null);
		}
		else {
			holder.image.setVisibility(View.VISIBLE);
			// The tag must be set before displayImage, since the callback compares against it.
			holder.image.setTag(info.getpicUrl());

			ImageAndAudioManager.getInstance(context).displayImage(info.getpicUrl(), holder.image, imageCallback);
		}
		return convertView;
	}

	private class OfficialReportHolder {
		private TextView dateText = null;
		private TextView contentText = null;
		private ImageView image = null;
	}
}
