/*
 * Shows saved points in a ListView: a row tap goes through PointOpenClickListener to the
 * listener's openPoint, and the row's delete button goes through DeleteConfirmClickListener to
 * deletePoint.
 */
package com.welvitor.jct.collection.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.ServPosObj;

import java.util.ArrayList;

/**
 * 收藏的地点（停车场、维修点、便民服务点、自行车站点）列表
 */
public class CollectionPointAdapter extends BaseAdapter {
	FragmentActivity context;
	CollectionItemListener listener;
	/**
	 * Must not be null, because getCount, getItem and getView read it directly.
	 */
	private ArrayList<ServPosObj> points;

	public CollectionPointAdapter(FragmentActivity context, ArrayList<ServPosObj> points, CollectionItemListener listener) {
		this.context = context;
		this.points = points;
		this.listener = listener;
	}

	/**
	 * Swaps in the new list by reference, without copying it, and asks the list view to redraw.
	 */
	public void setData(ArrayList<ServPosObj> points) {
		this.points = points;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return points.size();
	}

	@Override
	public Object getItem(int position) {
		return points.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Rows are recycled: a row is inflated only when no old one is passed in, and the code
		// below rebinds the icon, the text and both click listeners, so a reused row never acts on
		// its previous item.
		if (view == null) {
			view = View.inflate(context, R.layout.activity_my_collection_way, null);
		}
		ServPosObj point = points.get(position);
		// 按应用区分图标：105 停车场，111 维修点，115 便民服务，103 公共自行车
		String appId = point.getappId();
		((ImageView) view.findViewById(R.id.my_collection_way_image)).setImageResource(
				"105".equals(appId) ? R.drawable.icon_function_park
				: "111".equals(appId) ? R.drawable.icon_function_service
				: "115".equals(appId) ? R.drawable.icon_function_people_service
				: R.drawable.icon_function_bike);
		String address = point.getaddress();
		((TextView) view.findViewById(R.id.my_collection_way_info)).setText(point.getservPosName()
				+ (address != null && address.length() > 0 ? "\n" + address : ""));
		view.setOnClickListener(new PointOpenClickListener(this, point));
		view.findViewById(R.id.my_collection_way_button1).setOnClickListener(new DeleteConfirmClickListener(context, () -> listener.deletePoint(point)));
		return view;
	}
}
