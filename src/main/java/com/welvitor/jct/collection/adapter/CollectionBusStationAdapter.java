/*
 * Supplies the favourite-stations list rows. Each row shows station name, line and the line's end
 * stations. Tapping a row opens the station, and the delete button deletes it only after a
 * confirmation, with both actions going back to the owning fragment.
 */
package com.welvitor.jct.collection.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.collection.CollectionBusStationFragment;
import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo;

import java.util.ArrayList;

/**
 * 收藏的公交站点列表
 */
public class CollectionBusStationAdapter extends BaseAdapter {
	Context context;
	CollectionBusStationFragment fragment;
	private ArrayList<BusAndBikeCollectionInfo> stations;

	public CollectionBusStationAdapter(Context context, ArrayList<BusAndBikeCollectionInfo> stations, CollectionBusStationFragment fragment) {
		this.context = context;
		this.stations = stations;
		this.fragment = fragment;
	}

	public void setData(ArrayList<BusAndBikeCollectionInfo> stations) {
		// When the fragment passes its own list again, this simply redraws it.
		this.stations = stations;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return stations.size();
	}

	@Override
	public Object getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recycled views are reused without a holder, so the children are looked up on every bind.
		if (view == null) {
			view = View.inflate(context, R.layout.activity_my_collection_way, null);
		}
		BusAndBikeCollectionInfo station = stations.get(position);
		((ImageView) view.findViewById(R.id.my_collection_way_image)).setImageResource(R.drawable.bus_station_icon);
		// 站名--线路，下面一行是线路的起止站
		((TextView) view.findViewById(R.id.my_collection_way_info)).setText(station.getbusStaName() + "--"
				+ station.getbusLineName() + "\n" + station.getoriginStaName() + "-" + station.getteminalStaName());
		// Listeners are rebound on every call because a recycled row may now show another station.
		view.setOnClickListener(new StationOpenClickListener(this, station));
		// The lambda captures this row's station, so the confirmed delete always targets the item
		// that was shown.
		view.findViewById(R.id.my_collection_way_button1).setOnClickListener(new DeleteConfirmClickListener(context, () -> fragment.deleteStation(station)));
		return view;
	}
}
