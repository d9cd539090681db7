/*
 * Renders side-menu rows from maps that hold a "key" label and an "img" drawable id, and shows a
 * numeric badge on one particular row. The badge appears only on the row whose label equals the
 * left_list_item2 string, and only while the stored count is not "0".
 */
package com.welvitor.jct.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.jct.R;

import java.util.ArrayList;
import java.util.Map;

public class LeftListAdapter extends BaseAdapter {
    /**
     * Kept as text so getView can compare it with "0" and set it straight into the badge;
     * getBadgeCount parses it back.
     */
    private String badgeCount = "0";
    private ArrayList<Map<String, Object>> items;
    private LayoutInflater inflater;
    private Context context;

    public void setItems(ArrayList<Map<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setBadgeCount(int newCount) {
        // No refresh happens here; the new count appears only when rows are bound again, for
        // example after setItems or notifyDataSetChanged.
        badgeCount = String.valueOf(newCount);
    }

    public int getBadgeCount() {
        return Integer.parseInt(badgeCount);
    }

    public LeftListAdapter(ArrayList<Map<String, Object>> items, LayoutInflater inflater, Context context) {
        this.items = items;
        this.inflater = inflater;
        this.context = context;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int i, View convertView, ViewGroup parent) {
        LeftListHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.left_list_item, null);
            holder = new LeftListHolder();
            holder.label = (TextView) convertView.findViewById(R.id.left_list_itemtext);
            holder.icon = (ImageView) convertView.findViewById(R.id.left_list_imageview);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (LeftListHolder) convertView.getTag();
        }
        Map<String, Object> temp = items.get(i);
        holder.label.setText(temp.get("key").toString());
        // The "img" value may be any object whose string form is a resource id; it is converted
        // through that string.
        holder.icon.setBackgroundResource(Integer.valueOf(temp.get("img").toString()));
        // Hidden first so that a recycled row which showed the badge does not carry it onto
        // another item.
        holder.count.setVisibility(View.GONE);
        if (context.getString(R.string.left_list_item2).equals(holder.label.getText())) {
            if (!badgeCount.equals("0")) {
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText(badgeCount);
            }
        }
        return convertView;
    }

    public class LeftListHolder {
        ImageView icon;
        TextView label;
        TextView count;
    }
}
