/*
 * Lists nearby stations with their name, distance and the lines that stop there, reusing row views
 * through a holder kept in each view's tag. getCount and getItem treat a null station list as
 * empty, so nothing is drawn.
 */
package com.welvitor.jct.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.BusStationNearbyLBSInfo;

import java.util.ArrayList;

/**
 *                       附近站点列表适配器 
 */
public class NearbyStationAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<BusStationNearbyLBSInfo> stations;
    /**
     * The list is stored by reference, so edits to it appear after notifyDataSetChanged.
     */
    public NearbyStationAdapter(Context context, ArrayList<BusStationNearbyLBSInfo> stations){
        inflater = LayoutInflater.from(context);
        this.stations = stations;
    }
    @Override
    public int getCount() {
        if (this.stations==null) {
            return 0;
        }else {
            return this.stations.size();
        }
    }

    @Override
    public Object getItem(int arg0) {
        if (this.stations==null) {
            return null;
        }else {
            return this.stations.get(arg0);
        }
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NearbyStationHolder holder;
        // The three text views are looked up only when a row is first inflated. Recycled rows take
        // back the holder that setTag stored here.
        if(convertView == null){
            holder = new NearbyStationHolder(); 
            convertView = inflater.inflate(R.layout.busquery_nearby_station_list_item, null);
            holder.stationNameText = (TextView) convertView.findViewById(R.id.station_name);
            holder.distanceText = (TextView) convertView.findViewById(R.id.station_distance);
            holder.nearbyLineText = (TextView) convertView.findViewById(R.id.station_nearby_line);
            convertView.setTag(holder);
        }else{
            holder = (NearbyStationHolder) convertView.getTag();
        }
        // Each field is set on every bind, so a recycled row shows only this station's values.
        final BusStationNearbyLBSInfo station = stations.get(position);
        holder.stationNameText.setText(station.getTitle());
        // The distance is printed as it is with m appended, e.g. 250 becomes 250m.
        holder.distanceText.setText(station.getDistance()+"m");
        // The description fills the nearby lines text.
        holder.nearbyLineText.setText(station.getDescription());
        
        return convertView;
    }
    
    /**
     * Caches the three text views of one row between binds.
     */
    public final class NearbyStationHolder{
        public TextView stationNameText;
        public TextView distanceText;
        public TextView nearbyLineText;
    }
}
