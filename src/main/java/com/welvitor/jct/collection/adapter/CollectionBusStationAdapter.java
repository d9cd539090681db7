package com.welvitor.jct.collection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.collection.CollectionBusStationFragment;
import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo;

import java.util.ArrayList;

/**
 * 收藏的公交站点列表
 */
public class CollectionBusStationAdapter extends BaseExpandableListAdapter {
	Context context;
	CollectionBusStationFragment fragment;
	private ArrayList<BusAndBikeCollectionInfo> stations;

	public CollectionBusStationAdapter(Context context, ArrayList<BusAndBikeCollectionInfo> stations, CollectionBusStationFragment fragment) {
		this.context = context;
		this.stations = stations;
		this.fragment = fragment;
	}

	public void setData(ArrayList<BusAndBikeCollectionInfo> stations) {
		this.stations = stations;
		this.notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return stations != null ? stations.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return stations != null ? stations.get(groupPosition) : null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_my_collection_way, null);
		}
		final BusAndBikeCollectionInfo station = (BusAndBikeCollectionInfo) getGroup(groupPosition);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.my_collection_way_image);
		TextView infoView = (TextView) convertView.findViewById(R.id.my_collection_way_info);
		Button deleteButton = (Button) convertView.findViewById(R.id.my_collection_way_button1);

		iconView.setImageResource(R.drawable.bus_station_icon);
		// 站名--线路，下面一行是线路的起止站
		infoView.setText(station.getbusStaName() + "--" + station.getbusLineName() + "\n"
				+ station.getoriginStaName() + "-" + station.getteminalStaName());

		convertView.setOnClickListener(new StationOpenClickListener(this, station));
		deleteButton.setOnClickListener(new StationDeleteClickListener(this, station));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return null;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
