/*
 * Inflates the nearby-stations panel with its title set. setData stores the click listener and
 * binds the stations, while setStations and updateData rebind new data and keep the stored
 * listener.
 */
package com.welvitor.jct.bus.view;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.bus.adapter.NearbyStationAdapter;
import com.welvitor.jct.util.http.resultobj.BusStationNearbyLBSInfo;

import java.util.ArrayList;

/**
 * 附近站点列表界面。
 */
public class NearbyListView {
    private FragmentActivity activity;
    private View contentView;
    private ListView listView;
    private NearbyStationAdapter adapter;
    /**
     * Stored so later setStations calls can reapply the same listener.
     */
    private AdapterView.OnItemClickListener listener;

    public NearbyListView(FragmentActivity activity) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_station_list, null);
        TextView titleText = (TextView) contentView.findViewById(R.id.station_list_title);
        titleText.setText(R.string.nearby_bus_stations);
        listView = (ListView) contentView.findViewById(R.id.lv_station_info);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 设置附近站点数据源和点击事件
     */
    public void setData(ArrayList<BusStationNearbyLBSInfo> stations, AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        setStations(stations);
    }

    /**
     * 更换站点数据并刷新
     */
    public void setStations(ArrayList<BusStationNearbyLBSInfo> stations) {
        // Builds a new adapter each time instead of notifying the old one, so any list object can
        // be passed. If setStations is called before setData, the listener is null.
        adapter = new NearbyStationAdapter(activity, stations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
    }

    /**
     * 站点数据有变化，刷新列表
     */
    public void updateData(ArrayList<BusStationNearbyLBSInfo> stations) {
        // Same as setStations.
        setStations(stations);
    }

    public void setVisible(boolean visible) {
        contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
