/*
 * Lists bus line names, one text row per BusLineListInfo, and reuses recycled rows through a
 * holder stored as each view's tag.
 */
package com.welvitor.jct.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.BusLineListInfo;

import java.util.ArrayList;

public class BusLineListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<BusLineListInfo> lines;
    private Context context;
    public BusLineListAdapter(Context context, ArrayList<BusLineListInfo> lines){
        inflater = LayoutInflater.from(context);
        this.lines = lines;
        this.context = context;
    }
    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
        return lines.size();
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
        BusLineHolder holder;
        // The text view is looked up only when a row is first inflated. Recycled rows get their
        // holder back from the tag, so setTag must stay in this branch.
        if(convertView == null){
            holder = new BusLineHolder(); 
            convertView = inflater.inflate(R.layout.busquery_line_list_item, null);
            holder.lineNameText = (TextView) convertView.findViewById(R.id.busquery_line_name);
            convertView.setTag(holder);
        }else{
            holder = (BusLineHolder) convertView.getTag();
        }
        final BusLineListInfo line = lines.get(position);
        // The text is set on every call, so a recycled row never keeps the previous line's name.
        holder.lineNameText.setText(line.getBusLineName());
        return convertView;
    }
    
    /**
     * getView fills only lineNameText.
     */
    public final class BusLineHolder{
        public TextView lineNameText;
        public TextView secondText;
        public TextView thirdText;
    }
}
