package com.welvitor.jct.collection.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.ServPosObj;

import java.util.ArrayList;

/**
 * 收藏的地点（停车场、维修点、便民服务点、自行车站点）列表
 */
public class CollectionPointAdapter extends BaseExpandableListAdapter {
	FragmentActivity context;
	CollectionItemListener listener;
	private ArrayList<ServPosObj> points;

	public CollectionPointAdapter(FragmentActivity context, ArrayList<ServPosObj> points, CollectionItemListener listener) {
		this.context = context;
		this.points = points;
		this.listener = listener;
	}

	public void setData(ArrayList<ServPosObj> points) {
		this.points = points;
		this.notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return points != null ? points.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return points != null ? points.get(groupPosition) : null;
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
		final ServPosObj point = (ServPosObj) getGroup(groupPosition);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.my_collection_way_image);
		TextView infoView = (TextView) convertView.findViewById(R.id.my_collection_way_info);
		Button deleteButton = (Button) convertView.findViewById(R.id.my_collection_way_button1);

		// 按应用区分图标：105 停车场，111 维修点，115 便民服务，103 公共自行车
		if ("105".equals(point.getappId())) {
			iconView.setImageResource(R.drawable.icon_function_park);
		} else if ("111".equals(point.getappId())) {
			iconView.setImageResource(R.drawable.icon_function_service);
		} else if ("115".equals(point.getappId())) {
			iconView.setImageResource(R.drawable.icon_function_people_service);
		} else {
			iconView.setImageResource(R.drawable.icon_function_bike);
		}

		String address = point.getaddress();
		if (address != null && address.length() > 0) {
			infoView.setText(point.getservPosName() + "\n" + address);
		} else {
			infoView.setText(point.getservPosName());
		}

		convertView.setOnClickListener(new PointOpenClickListener(this, point));
		deleteButton.setOnClickListener(new PointDeleteClickListener(this, point));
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
