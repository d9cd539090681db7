/*
 * Opens the live bus screen for a tapped search result. The position indexes fragment.busLines
 * directly, so the result view's rows must match that list one to one. The line name and id become
 * a BusNameInfo added to the front of history, and they are sent as the extras line_name and
 * line_id.
 */
package com.welvitor.jct.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.bus.model.BusNameInfo;

/**
 * 线路查询结果项被点击的监听器。
 */
class LineResultItemClickListener implements AdapterView.OnItemClickListener {
    LineResultItemClickListener(BusLineQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Bundle bundle = new Bundle();
        String lineAlias = fragment.busLines.get(position)
                .getBusLineName();
        String fullName = fragment.busLines.get(position)
                .getBusLineId();
        BusNameInfo busNameInfo = new BusNameInfo();
        busNameInfo.setAlias(lineAlias);
        busNameInfo.setFullName(fullName);
        fragment.addHistory(busNameInfo);
        bundle.putString("line_name", lineAlias);
        bundle.putString("line_id", fullName);
        Intent intent = new Intent(fragment.getActivity(),
                BusQuery_LiveBus.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    final BusLineQueryFragment fragment;
}
