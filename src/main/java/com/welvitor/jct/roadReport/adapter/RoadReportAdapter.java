/*
 * Lists user road reports, each row showing the reporter's name, traffic text, a trimmed creation
 * time, an optional road name and a grid of the report's audio and image media. The grid holds a
 * nested MultimediaAdapter. A freshly inflated row creates one and attaches the click listener
 * given to the constructor. A recycled row keeps its adapter and swaps in the new report's lists
 * through update.
 */
package com.welvitor.jct.roadReport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.RoadReportInfo;
import com.welvitor.jct.util.view.MyGridView;

import java.util.ArrayList;

public class RoadReportAdapter extends BaseAdapter {
	private String logTag = "NbtReportAdapter";
	private Context context = null;
	private ArrayList<RoadReportInfo> reports = null;
	private AdapterView.OnItemClickListener itemClickListener;

	public RoadReportAdapter(Context context, ArrayList<RoadReportInfo> reports,
			AdapterView.OnItemClickListener itemClickListener) {
		this.context = context;
		this.reports = reports;
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Replaces the list without notifying, so the caller must call notifyDataSetChanged before the
	 * view reflects it; updateReports does both.
	 */
	public void setReports(ArrayList<RoadReportInfo> reports) {
		this.reports = reports;
	}

	public void updateReports(ArrayList<RoadReportInfo> reports) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoadReportHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.road_report_list_item, null);
			holder = new RoadReportHolder();
			holder.nameText = (TextView)convertView.findViewById(R.id.road_report_name);
			holder.detailText = (TextView)convertView.findViewById(R.id.road_report_detail);
			holder.dateText = (TextView)convertView.findViewById(R.id.road_report_date);
			holder.addressLayout = (LinearLayout)convertView.findViewById(R.id.road_address_ll);
			holder.addressText = (TextView)convertView.findViewById(R.id.road_address_textview);
			holder.imageGrid = (MyGridView)convertView.findViewById(R.id.road_info_gridView);

			convertView.setTag(holder);
		}
		else {
			holder = (RoadReportHolder)convertView.getTag();
		}

		RoadReportInfo info = reports.get(position);
		// Whether the grid already has an adapter tells if this row view was bound before; the
		// listener is attached only on that first bind and is kept across reuse.
		if (holder.imageGrid != null) {
			if (holder.imageGrid.getAdapter() == null) {
				MultimediaAdapter adapter = new MultimediaAdapter(context, info.getimgList(), info.getaudioList());
				holder.imageGrid.setAdapter(adapter);
				holder.imageGrid.setOnItemClickListener(itemClickListener);
			}
			else {
				((MultimediaAdapter)holder.imageGrid.getAdapter()).update(info.getimgList(), info.getaudioList());
			}
		}
		// Drops everything from the last colon on, e.g. "10:30:15" becomes "10:30"; the text must
		// contain a colon, as lastIndexOf would give -1 and substring(0, -1) throws.
		holder.dateText.setText(info.getcreateDate().substring(0, info.getcreateDate().lastIndexOf(":")));
		// A null road name hides the whole address block rather than showing empty text.
		if (info.getroadName() != null) {
			holder.addressLayout.setVisibility(View.VISIBLE);
			holder.addressText.setText(info.getroadName());
		}
		else {
			holder.addressLayout.setVisibility(View.GONE);
		}
		if (info.gettrafficText() != null) {
			holder.detailText.setText(info.gettrafficText());
		}
		holder.nameText.setText(info.getreporterName());

		return convertView;

	}

	private class RoadReportHolder {
		TextView nameText = null;
		TextView detailText = null;
		TextView dateText = null;
		TextView addressText = null;
		LinearLayout addressLayout = null;
		MyGridView imageGrid = null;
	}
}
