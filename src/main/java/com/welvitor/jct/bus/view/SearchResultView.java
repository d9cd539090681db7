/*
 * Inflates the station search-result panel with its title set. setData records the click listener
 * and binds the results, and setStations rebinds new results while keeping that listener.
 */
package com.welvitor.jct.bus.view;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.bus.adapter.StationListAdapter;
import com.welvitor.jct.util.http.resultobj.BusStationListInfo;

import java.util.ArrayList;

/**
 * 站点查询结果列表界面。
 */
public class SearchResultView {
    private FragmentActivity activity;
    private View contentView;
    private ListView listView;
    private StationListAdapter adapter;
    /**
     * Kept so setStations can reapply it when the data changes.
     */
    private AdapterView.OnItemClickListener listener;

    public SearchResultView(FragmentActivity activity) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_station_list, null);
        TextView titleText = (TextView) contentView.findViewById(R.id.station_list_title);
        titleText.setText(R.string.search_result);
        listView = (ListView) contentView.findViewById(R.id.lv_station_info);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 设置查询结果数据源和点击事件
     */
    public void setData(ArrayList<BusStationListInfo> stations, AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        setStations(stations);
    }

    /**
     * 更换站点数据并刷新
     */
    public void setStations(ArrayList<BusStationListInfo> stations) {
        // A new adapter per call, so the old list is no longer shown.
        adapter = new StationListAdapter(activity, stations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
    }

    public void setVisible(boolean visible) {
        contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
