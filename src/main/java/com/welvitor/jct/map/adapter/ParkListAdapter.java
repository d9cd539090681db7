/*
 * List adapter for parking lots, where each item is a map with "name" and "address" entries shown
 * in the park_list_item row layout. Rows are recycled through a holder kept in the view's tag.
 * setItems swaps the whole list and refreshes the view.
 */
package com.welvitor.jct.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;

import java.util.List;
import java.util.Map;

/**  
 * 停车场列表适配器类
 */
public class ParkListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null, since getCount and getView read it without checks.
     */
    private List<Map<String,Object>> items = null;
    
    public ParkListAdapter(List<Map<String,Object>> items, Context context) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<Map<String,Object>> items) {
    	this.items = items;
    	// Refreshing here means callers need no separate notify after replacing the list.
    	this.notifyDataSetChanged();
    }
    
    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }
    

	public class ParkViewHolder {

        TextView nameView;
        TextView addressView;
    }

    public long getItemId(int position) {
      return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ParkViewHolder vh = null;
        if (convertView == null) {
            // 获取park_list_item布局文件的视图  
            convertView = LayoutInflater.from(context).inflate(R.layout.park_list_item, null);
                        
            // Runs only for a freshly inflated row; the holder keeps both text views so later
            // binds skip findViewById.
            vh = new ParkViewHolder();
            vh.addressView = (TextView) convertView.findViewById(R.id.parkAddress);
            vh.nameView = (TextView) convertView.findViewById(R.id.parkName2);
            
            convertView.setTag(vh);
        } else {
            vh = (ParkViewHolder) convertView.getTag();
        }
        
        Map<String,Object> p = items.get(position);
        // Both keys must be present with non-null values, because toString() is called on them
        // directly.
        vh.addressView.setText(p.get("address").toString());
        vh.nameView.setText(p.get("name").toString());
        return convertView;
    }

}
