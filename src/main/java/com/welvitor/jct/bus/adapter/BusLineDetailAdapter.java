/*
 * Feeds a list view with one row per bus route, showing the route name, the destination and two
 * stop panels built from the route's first and last stop. getView inflates a fresh row and gathers
 * its widgets in a holder. It then fills each panel from its stop when that stop is not null.
 * Tapping a panel hands the route and that stop to RightLiveBusListener or LeftLiveBusListener,
 * which use the context kept here to open the live bus screen.
 */
package com.welvitor.jct.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.bus.model.BusRouteInfo;
import com.welvitor.jct.bus.model.BusRouteStop;
import com.welvitor.jct.util.view.MarqueeText;

import java.util.ArrayList;

/**
 * 
 *                       线路详情列表适配器 
 */
public class BusLineDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<BusRouteInfo> lines;
    /**
     * Package-visible so the two live bus listeners in this package can build intents and start
     * activities from it.
     */
    Context context;
    
    /**
     * The list is kept by reference, so later changes to it show once notifyDataSetChanged is
     * called.
     */
    public BusLineDetailAdapter(Context context,ArrayList<BusRouteInfo> lines){
        inflater = LayoutInflater.from(context);
        this.lines = lines;
        this.context = context;

    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        if (this.lines==null) {
            return 0;
        }else {
            return this.lines.size();
        }
    }

    @Override
    public Object getItem(int arg0) {
        if (this.lines==null) {
            return null;
        }else {
            return this.lines.get(arg0);
        }
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so the holder only
        // groups the lookups and is never stored as a tag.
        final BusLineDetailHolder holder = new BusLineDetailHolder();
        convertView = inflater.inflate(R.layout.busquery_line_detail_list_item, null);
        holder.nameText = (TextView) convertView.findViewById(R.id.busquery_line_detail_name);
        holder.stationNameText = (TextView) convertView.findViewById(R.id.busquery_line_detail_station_name);
        
        holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.busquery_line_detail_arrive_right_ll);
        holder.rightTimeText = (TextView) convertView.findViewById(R.id.busquery_line_detail_arrive_right_time);
        holder.rightStationText = (MarqueeText) convertView.findViewById(R.id.busquery_line_right_tv_stationname);
        
        holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.busquery_line_detail_arrive_left_ll);
        holder.leftTimeText = (TextView) convertView.findViewById(R.id.busquery_line_detail_arrive_left_time);
        holder.leftStationText = (MarqueeText) convertView.findViewById(R.id.busquery_line_left_tv_stationname);
        
        final BusRouteInfo line = (BusRouteInfo) getItem(position);
        
        holder.nameText.setText(line.getRouteName());
        holder.stationNameText.setText(line.getDestination());
        
    	// The right panel shows the first stop; when the first stop is null, the panel keeps its
    	// layout defaults and gets no click listener.
    	if (line.getFirstStop()!=null) {
    		BusRouteStop firstStop = line.getFirstStop();
    		// A stop index of -1 means no bus data. Otherwise the line index is shown as the stops
    		// left and the stop index as the minutes, e.g. 3 and 8 give 剩余3站,约8分钟后到站.
    		if (firstStop.getStopIndex()!=-1) {
    			holder.rightTimeText.setText("剩余" + firstStop.getLineIndex() + "站,约" + firstStop.getStopIndex() + "分钟后到站");	
    		} else {
    			holder.rightTimeText.setText(context.getString(R.string.no_bus_data));
    		}
    		// The label joins the stop name and stop id with a dash.
    		holder.rightStationText.setText(firstStop.getStopName() + "—" + firstStop.getStopId());
    		holder.rightLayout.setOnClickListener(new RightLiveBusListener(this, line, firstStop));
    	}
    	// The left panel works like the right one, but uses the last stop and LeftLiveBusListener.
    	if (line.getLastStop()!=null) {
    		BusRouteStop lastStop = line.getLastStop();
    		if (lastStop.getStopIndex()!=-1) {
    			holder.leftTimeText.setText("剩余" + lastStop.getLineIndex() + "站,约" + lastStop.getStopIndex() + "分钟后到站");
    		} else {
    			holder.leftTimeText.setText(context.getString(R.string.no_bus_data));
    		}
    		holder.leftStationText.setText(lastStop.getStopName() + "—" + lastStop.getStopId());
    		holder.leftLayout.setOnClickListener(new LeftLiveBusListener(this, line, lastStop));
    	}
    	
        return convertView;
    }
    
    /**
     * Holds the widgets of one row for the duration of a single getView call.
     */
    public final class BusLineDetailHolder{
        public TextView nameText;
        public TextView stationNameText;
        
        public LinearLayout rightLayout;
        public TextView rightTimeText;
        public MarqueeText rightStationText;
        
        public LinearLayout leftLayout;
        public TextView leftTimeText;
        public MarqueeText leftStationText;
    }
}
