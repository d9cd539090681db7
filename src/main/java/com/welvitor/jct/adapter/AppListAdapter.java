/*
 * Lists function records, each with an add or already-added marker. getView reuses rows through a
 * view holder, parses each record's seventh field as its add state and attaches a fresh tag to the
 * row container. The tag holds the position and the state. One shared click listener reads that
 * tag, flips the state and writes it back into the same record list.
 */
package com.welvitor.jct.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.FunctionIconHelper;
import com.welvitor.jct.R;
import com.welvitor.jct.util.entity.EightFieldRecord;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {
    Context context;
    ArrayList<EightFieldRecord> apps;
    private String logTag = "AllAppListAdapter";
    /**
     * A single listener instance serves every row and tells rows apart only by the tag that
     * getView sets on each container.
     */
    OnClickListener clickListener = new AddAppClickListener(this);

    public AppListAdapter(Context context, ArrayList<EightFieldRecord> apps) {
        this.apps = apps;
        this.context = context;
    }

    public int getCount() {
        return apps.size();
    }

    public Object getItem(int position) {
        return apps.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int i, View convertView, ViewGroup parent) {
        AppViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.all_app_list_item, null);
            holder = new AppViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.app_list_item_textview);
            holder.iconView = (ImageView) convertView.findViewById(R.id.app_list_item_imgView);
            holder.container = (LinearLayout) convertView.findViewById(R.id.app_list_item_linearLayout1);
            holder.commentView = (TextView) convertView.findViewById(R.id.app_list_item_comments);
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        EightFieldRecord app = apps.get(i);// 功能项目
        // The seventh field must hold an integer string; 0 means not added, and any other value,
        // such as 255, means added.
        int addState = Integer.parseInt(app.getSeventh());// 添加状态

        FunctionIconHelper.applyFunctionStyle(context, app.getSecond(), holder.titleView, null, app.getEighth());

        // A new tag is built on every bind and replaces whatever a recycled row carried, so a
        // click always refers to the row's current position.
        AppItemTag tag = new AppItemTag();
        tag.position = i;
        tag.addState = addState;
        if (addState != 0) {
            holder.iconView.setBackgroundResource(R.drawable.icon_master_0003);
            holder.commentView.setTextColor(Color.GRAY);
            holder.commentView.setText(context.getString(R.string.already_add_app));
        } else {
            holder.iconView.setBackgroundResource(R.drawable.icon_function_addfunction);
            holder.commentView.setTextColor(Color.BLUE);
            holder.commentView.setText(context.getString(R.string.add_app));
        }
        holder.container.setTag(tag);
        holder.container.setOnClickListener(clickListener);
        return convertView;
    }

    /**
     * Per-row state shared between getView and the click listener; addState mirrors the record's
     * seventh field as an int.
     */
    class AppItemTag {
        int position;
        int addState;
    }

    private class AppViewHolder {
        TextView titleView;
        ImageView iconView;
        TextView commentView;
        LinearLayout container;
    }
}
