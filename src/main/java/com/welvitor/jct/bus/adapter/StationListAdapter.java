/*
 * Lists station names, one text view per row, and reuses rows through a holder stored as each
 * view's tag.
 */
package com.welvitor.jct.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.BusStationListInfo;

import java.util.ArrayList;

public class StationListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<BusStationListInfo> stations;
    public StationListAdapter(Context context, ArrayList<BusStationListInfo> stations){
        inflater = LayoutInflater.from(context);
        this.stations = stations;
    }
    @Override
    public int getCount() {
        // The stations list must not be null, since its size is read directly.
        return stations.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StationHolder holder;
        // The name view is looked up only on first inflate; recycled rows read the holder back
        // from their tag.
        if(convertView == null){
            holder = new StationHolder(); 
            convertView = inflater.inflate(R.layout.busquery_station_list_item, null);
            holder.stationNameText = (TextView) convertView.findViewById(R.id.busquery_station_name);
            convertView.setTag(holder);
        }else{
            holder = (StationHolder) convertView.getTag();
        }
        String stationNameText = stations.get(position).getStationName();
        // Only a non-null name is written; with a null name the text view is left as it was.
        if (stationNameText!=null) {
            holder.stationNameText.setText(stationNameText);
        }
        
        return convertView;
    }
    
    /**
     * Holds the single name view of a row.
     */
    public final class StationHolder{
        public TextView stationNameText;
    }
}
