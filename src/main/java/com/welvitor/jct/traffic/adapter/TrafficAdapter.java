/*
 * Shows traffic rows, each with a road name, a count, a level icon and a short status text chosen
 * from the level code. Rows are recycled through a ViewHolder stored as the row's tag.
 */
package com.welvitor.jct.traffic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.traffic.model.TrafficInfo;

import java.util.ArrayList;

public class TrafficAdapter extends BaseAdapter {
	private LayoutInflater inflater; 
	private ArrayList<TrafficInfo> infos;
	
	/**
	 * infos must not be null, since getCount calls size() on it. The list is kept by reference.
	 */
	public TrafficAdapter(Context context, ArrayList<TrafficInfo> infos){
		this.inflater = LayoutInflater.from(context);
		this.infos = infos;
	}
	
	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;    
		// The first inflation caches the four views in a holder set as the tag, and later calls
		// reuse that holder.
		if (convertView == null) {  
			holder=new ViewHolder(); 
			convertView = inflater.inflate(R.layout.secretary_item, null);   
			
			holder.roadNameView = (TextView)convertView.findViewById(R.id.traffic_roadname);
			holder.countView = (TextView)convertView.findViewById(R.id.traffic_count);
			holder.levelView = (ImageView)convertView.findViewById(R.id.traffic_level);
			holder.infoView = (TextView)convertView.findViewById(R.id.traffic_info);
			
			convertView.setTag(holder);   
        }else {   
            holder = (ViewHolder)convertView.getTag();  
        }  
		
		TrafficInfo info = infos.get(position);
		holder.roadNameView.setText(info.getRoadName());
		// count is a String, so the CharSequence overload of setText runs rather than the
		// resource-id one.
		holder.countView.setText(info.getCount());
		
		// Icon and text are cleared first so a recycled row does not keep the previous item's
		// level. A null, empty or unrecognised level leaves both blank.
		holder.levelView.setBackgroundResource(0);
		holder.infoView.setText("");
		if(info.getLevel() != null && !"".equals(info.getLevel())){
			String level = info.getLevel();
			// Levels A and B each have their own icon. C, D and E share one icon and differ only
			// in their text.
			if("A".equals(level)){
				holder.levelView.setBackgroundResource(R.drawable.mishu_qietu_07);
				holder.infoView.setText("道路畅通，可顺利行驶");
			}else if("B".equals(level)){
				holder.levelView.setBackgroundResource(R.drawable.mishu_qietu_03);
				holder.infoView.setText("道路拥堵，请绕行");
			}else if("C".equals(level)){
				holder.levelView.setBackgroundResource(R.drawable.mishu_qietu_05);
				holder.infoView.setText("车辆积压，请减速慢行");
			}else if("D".equals(level)){
				holder.levelView.setBackgroundResource(R.drawable.mishu_qietu_05);
				holder.infoView.setText("修路中");
			}else if("E".equals(level)){
				holder.levelView.setBackgroundResource(R.drawable.mishu_qietu_05);
				holder.infoView.setText("交通事故");
			}	
		}
		
		return convertView; 
	}
	
	public final class ViewHolder{   
	    public TextView roadNameView;
	    public TextView countView;
	    public ImageView levelView;
	    public TextView infoView;
	}   
	
}
