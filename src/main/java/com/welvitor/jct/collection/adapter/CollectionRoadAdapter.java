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
import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;

import java.util.ArrayList;

/**
 * 收藏的路线列表
 */
public class CollectionRoadAdapter extends BaseExpandableListAdapter {
	Context context;
	CollectionItemListener listener;
	private ArrayList<HomeCompanyObj> roads;

	public CollectionRoadAdapter(Context context, ArrayList<HomeCompanyObj> roads, CollectionItemListener listener) {
		this.context = context;
		this.roads = roads;
		this.listener = listener;
	}

	public void setData(ArrayList<HomeCompanyObj> roads) {
		this.roads = roads;
		this.notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return roads != null ? roads.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return roads != null ? roads.get(groupPosition) : null;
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
		final HomeCompanyObj road = (HomeCompanyObj) getGroup(groupPosition);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.my_collection_way_image);
		TextView infoView = (TextView) convertView.findViewById(R.id.my_collection_way_info);
		Button deleteButton = (Button) convertView.findViewById(R.id.my_collection_way_button1);

		iconView.setImageResource(R.drawable.icon_daily_007);
		// 路名，下面一行是所在的省市区
		final String area = new StringBuffer().append(road.getprovinceName())
				.append(road.getcityName()).append(road.getdistrictName()).toString();
		if (area.length() > 0) {
			infoView.setText(road.getroadName() + "\n" + area);
		} else {
			infoView.setText(road.getroadName());
		}

		deleteButton.setOnClickListener(new RoadDeleteClickListener(this, road));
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
