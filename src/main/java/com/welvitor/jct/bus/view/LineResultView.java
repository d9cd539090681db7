/*
 * Inflates the line-result panel, which holds a line list and a hidden warning area with a retry
 * button. setData binds the first list and the click listener. refresh either swaps in a new list
 * or redraws the current one, and showEmptyView switches between the list and the warning.
 */
package com.welvitor.jct.bus.view;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welvitor.jct.R;
import com.welvitor.jct.bus.adapter.BusLineListAdapter;
import com.welvitor.jct.util.http.resultobj.BusLineListInfo;

import java.util.ArrayList;

/**
 * 公交线路查询结果界面（线路列表，无结果时显示提示和重试按钮）。
 */
public class LineResultView {
    private FragmentActivity activity;
    private View contentView;
    private LinearLayout lineLayout;
    private LinearLayout warnLayout;
    private ListView listView;
    private Button retryButton;
    private BusLineListAdapter adapter;
    private ArrayList<BusLineListInfo> lines;

    public LineResultView(FragmentActivity activity) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_line_list, null);
        lineLayout = (LinearLayout) contentView.findViewById(R.id.ll_showlineinfo);
        listView = (ListView) contentView.findViewById(R.id.lv_line_info);
        warnLayout = (LinearLayout) contentView.findViewById(R.id.ll_warn_tip);
        retryButton = (Button) contentView.findViewById(R.id.btn_warn_tip);
        // The warning starts hidden until showEmptyView(true) is called.
        warnLayout.setVisibility(View.GONE);
    }

    public View getView() {
        return contentView;
    }

    /**
     * Returned so the caller can attach its own retry action.
     */
    public Button getRetryButton() {
        return retryButton;
    }

    /**
     * 设置线路数据源和点击事件
     */
    public void setData(ArrayList<BusLineListInfo> lines, AdapterView.OnItemClickListener listener) {
        this.lines = lines;
        adapter = new BusLineListAdapter(activity, lines);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
    }

    /**
     * 刷新线路列表
     */
    public void refresh(ArrayList<BusLineListInfo> lines) {
        // Compared by identity. A different list object gets a new adapter, while the same object,
        // changed in place, only needs a redraw. The click listener from setData stays on the
        // ListView.
        if (lines != this.lines) {
            this.lines = lines;
            adapter = new BusLineListAdapter(activity, lines);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否显示无结果提示
     */
    public void showEmptyView(boolean empty) {
        // The two areas are always switched together, so only one of them is visible at a time.
        if (empty) {
            lineLayout.setVisibility(View.GONE);
            warnLayout.setVisibility(View.VISIBLE);
        } else {
            warnLayout.setVisibility(View.GONE);
            lineLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setVisible(boolean visible) {
        contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
