/*
 * Inflates the history panel and binds a HistoryListAdapter to the given items. It also serves as
 * that adapter's BusViewCallback. Whether the panel shows depends on two things together: the
 * caller's visible flag and whether any items remain. refreshVisibility rechecks them after each
 * data change, deletion or clear.
 */
package com.welvitor.jct.bus.view;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.bus.adapter.HistoryListAdapter;
import com.welvitor.jct.bus.model.BusNameInfo;

import java.util.ArrayList;

/**
 * 公交查询的历史记录界面（标题 + 历史记录列表，可逐条删除）。
 */
public class HistoryListView implements BusViewCallback {
    private FragmentActivity activity;
    private View contentView;
    private TextView titleText;
    private ListView listView;
    private HistoryListAdapter adapter;
    private ArrayList<BusNameInfo> items;
    /**
     * Set by the caller. The panel shows only when this is true and the list is not empty.
     */
    private boolean visible = true;

    public HistoryListView(FragmentActivity activity) {
        this.activity = activity;
        // Inflated with no parent. The caller adds the view to its own layout.
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_history_list, null);
        titleText = (TextView) contentView.findViewById(R.id.live_info_title);
        listView = (ListView) contentView.findViewById(R.id.lv_station_info);
    }

    public View getView() {
        return contentView;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 设置历史记录数据、点击事件和标题
     */
    public void setData(ArrayList<BusNameInfo> items, AdapterView.OnItemClickListener listener, String title) {
        // The same list object is kept and shared with the adapter, so a clearAll here empties the
        // caller's list too.
        this.items = items;
        titleText.setText(title);
        // Passing this lets the adapter report deletions back through setPosition and clearAll.
        adapter = new HistoryListAdapter(activity, items, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        refreshVisibility();
    }

    public void setHistory(ArrayList<BusNameInfo> items, AdapterView.OnItemClickListener listener, String title) {
        setData(items, listener, title);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        refreshVisibility();
    }

    /**
     * 没有历史记录时不显示
     */
    private void refreshVisibility() {
        // For example, with visible true and an empty list, the panel is GONE.
        if (visible && items != null && items.size() > 0) {
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * The position is not used. The only effect is to hide the panel when the last item has gone.
     */
    @Override
    public void setPosition(int currentPosition) {
        // 删除了一条记录
        refreshVisibility();
    }

    @Override
    public void clearAll() {
        if (items != null) {
            items.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshVisibility();
    }

    @Override
    public boolean canSelect(int pos) {
        // True only for an index inside the current list. It is false before setData.
        return items != null && pos >= 0 && pos < items.size();
    }
}
