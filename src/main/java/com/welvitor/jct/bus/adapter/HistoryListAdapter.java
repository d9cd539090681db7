/*
 * Shows a list of saved bus names by their alias and reuses rows through a holder tag. Each bind
 * gives the row's holder area a DeleteClickListener for that position. The listener reaches into
 * the package-visible items list and deleteListener callback to remove the entry and report its
 * position.
 */
package com.welvitor.jct.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.bus.model.BusNameInfo;
import com.welvitor.jct.bus.view.BusViewCallback;

import java.util.ArrayList;

public class HistoryListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Package-visible so DeleteClickListener can remove entries directly; the list is shared by
     * reference with the caller.
     */
    ArrayList<BusNameInfo> items;
    BusViewCallback deleteListener;
    private float touchX, touchY;
    
    public HistoryListAdapter(Context context ,ArrayList<BusNameInfo> items,BusViewCallback deleteListener) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.deleteListener = deleteListener;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row's position serves as its id.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.activity_history_list_item, null);
            holder = new HistoryHolder();
            holder.alphaText = (TextView) convertView.findViewById(R.id.alpha);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.holderView = (ViewGroup) convertView.findViewById(R.id.holder);
            convertView.setTag(holder);
        }else{
            holder = (HistoryHolder) convertView.getTag();
        }

        holder.nameText.setText(items.get(position).getAlias());
        // A new listener is made on each bind because a recycled row view can show a different
        // position than it did before.
        holder.holderView.setOnClickListener(new DeleteClickListener(this, position));
       
        
        return convertView;
    }
    

    private class HistoryHolder {
        TextView alphaText;
        TextView nameText;
        ViewGroup holderView;
        
    }
}
