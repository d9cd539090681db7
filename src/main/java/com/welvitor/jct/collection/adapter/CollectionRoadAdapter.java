/*
 * Shows saved routes in a ListView, using the same row layout as the point list; only the delete
 * button is wired, through DeleteConfirmClickListener to deleteRoad, and no row click listener is
 * set.
 */
package com.welvitor.jct.collection.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;

import java.util.ArrayList;

/**
 * 收藏的路线列表
 */
public class CollectionRoadAdapter extends BaseAdapter {
	Context context;
	CollectionItemListener listener;
	/**
	 * Must not be null; it is held by reference and replaced wholesale by setData.
	 */
	private ArrayList<HomeCompanyObj> roads;

	public CollectionRoadAdapter(Context context, ArrayList<HomeCompanyObj> roads, CollectionItemListener listener) {
		this.context = context;
		this.roads = roads;
		this.listener = listener;
	}

	public void setData(ArrayList<HomeCompanyObj> roads) {
		this.roads = roads;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return roads.size();
	}

	@Override
	public Object getItem(int position) {
		return roads.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is rebound in full on every call (icon, text and delete listener), so its
		// button always deletes the route now at this position.
		if (view == null) {
			view = View.inflate(context, R.layout.activity_my_collection_way, null);
		}
		HomeCompanyObj road = roads.get(position);
		((ImageView) view.findViewById(R.id.my_collection_way_image)).setImageResource(R.drawable.icon_daily_007);
		// 路名，下面一行是所在的省市区
		String area = "" + road.getprovinceName() + road.getcityName() + road.getdistrictName();
		((TextView) view.findViewById(R.id.my_collection_way_info)).setText(road.getroadName()
				+ (area.length() > 0 ? "\n" + area : ""));
		view.findViewById(R.id.my_collection_way_button1).setOnClickListener(new DeleteConfirmClickListener(context, () -> listener.deleteRoad(road)));
		return view;
	}
}
