/*
 * Fills the start or end field from a tapped address suggestion, choosing whichever field has
 * focus; if neither has focus, nothing is filled. The entry's key becomes the text and its pt
 * point the tag, that side's suggestion results are cleared, and its empty flag is reset.
 * Afterwards the list is switched back to the history adapter and history listener, so this
 * listener stops receiving taps.
 */
package com.welvitor.jct.bus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;

import java.util.Map;

/**
 * 为换乘提供地址联想输入的listener。
 */
class TransferSuggestionClickListener implements AdapterView.OnItemClickListener {
    TransferSuggestionClickListener(TransferQueryFragment transferQueryFragment) {
        this.transferFragment = transferQueryFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 暂停TextChange监听，填充文字时不触发联想
        transferFragment.startEdit.removeTextChangedListener(transferFragment.inputWatcher);
        transferFragment.endEdit.removeTextChangedListener(transferFragment.inputWatcher);
        ListView listView = (ListView) parent;
        // Each item is a map whose key entry is the text and whose pt entry is a LatLng.
        Map map = (Map) listView.getItemAtPosition(position);
        if (transferFragment.startEdit.hasFocus()) {
            transferFragment.startEdit.setText(map.get("key").toString());
            transferFragment.startEdit.setTag((LatLng) map.get("pt"));
            transferFragment.startEdit.setSelection(transferFragment.startEdit.length());
            transferFragment.startIcon.setBackgroundResource(R.drawable.icon_bus_008);  // 更新图标
            transferFragment.startResults.clear();
            transferFragment.startEmpty = false;
        } else if (transferFragment.endEdit.hasFocus()) {
            transferFragment.endEdit.setText(map.get("key").toString());
            transferFragment.endEdit.setTag((LatLng) map.get("pt"));
            transferFragment.endEdit.setSelection(transferFragment.endEdit.length());
            transferFragment.endIcon.setBackgroundResource(R.drawable.icon_bus_008);    // 更新图标    
            transferFragment.endResults.clear();
            transferFragment.endEmpty = false;
        }

        // 恢复TextChange监听
        transferFragment.startEdit.addTextChangedListener(transferFragment.inputWatcher);
        transferFragment.endEdit.addTextChangedListener(transferFragment.inputWatcher);
        listView.setAdapter(transferFragment.historyAdapter);
        listView.setOnItemClickListener(transferFragment.historyClickListener);
    }
    final TransferQueryFragment transferFragment;
}
