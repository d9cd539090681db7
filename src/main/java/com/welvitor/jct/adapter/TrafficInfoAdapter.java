/*
 * Shows traffic info entries as single-line rows, each displaying only its title. setItems swaps
 * the backing list and refreshes the view. A null list is treated as empty for the count and
 * yields null from getItem.
 */
package com.welvitor.jct.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.MainPagerTraffincInfo;

import java.util.ArrayList;

public class TrafficInfoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MainPagerTraffincInfo> items;

    public TrafficInfoAdapter(Context context, ArrayList<MainPagerTraffincInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<MainPagerTraffincInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        // A null list gives zero rows, so the list view never asks getView for an item in that
        // case.
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int i, View convertView, ViewGroup parent) {
        TrafficHolder holder = null;
        if (convertView == null) {
            holder = new TrafficHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.one_line_textview, null);
            holder.label = (TextView) convertView.findViewById(R.id.one_textview);

            convertView.setTag(holder);
        } else {
            holder = (TrafficHolder) convertView.getTag();
        }
        // Reads through getItem, the null-tolerant accessor; the holder avoids repeating
        // findViewById on recycled rows.
        MainPagerTraffincInfo traffincInfo = (MainPagerTraffincInfo) getItem(i);
        // The title is the only part of the entry that is displayed.
        holder.label.setText(traffincInfo.getatcTitle());

        return convertView;
    }

    private class TrafficHolder {
        private TextView label;
    }

}
