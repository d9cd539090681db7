/*
 * Opens the live bus screen for a tapped history entry. The entry's alias goes into the search
 * field, and a new BusNameInfo with the same alias and full name is moved to the front of history
 * through addHistory. The alias and full name are sent as the extras line_name and line_id, the
 * same keys the result list listener uses.
 */
package com.welvitor.jct.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.bus.model.BusNameInfo;

/**
 * 公交实时查询的线路历史记录点击监听器。
 */
class LineHistoryItemClickListener implements AdapterView.OnItemClickListener {
    LineHistoryItemClickListener(BusLineQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        BusNameInfo tapped = (BusNameInfo) parent.getItemAtPosition(position);
        String lineAlias = tapped.getAlias().toString();
        String fullName = tapped.getFullName();
        fragment.lineEditText.setText(lineAlias);
        Bundle bundle = new Bundle();
        BusNameInfo busNameInfo = new BusNameInfo();
        busNameInfo.setAlias(lineAlias);
        busNameInfo.setFullName(fullName);
        fragment.addHistory(busNameInfo);
        bundle.putString("line_name", lineAlias);
        bundle.putString("line_id", fullName);
        Intent intent = new Intent(fragment.getActivity(), BusQuery_LiveBus.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
    final BusLineQueryFragment fragment;
}
