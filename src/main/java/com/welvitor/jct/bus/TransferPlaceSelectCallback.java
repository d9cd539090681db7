/*
 * Applies the place picked from the transfer screen's popup to the start or end field, chosen by
 * the id of the view that opened the popup; picking the map entry opens MapCommonActivity for a
 * result instead. The shared inputWatcher is taken off both fields before any text is set and put
 * back at the end, so filling a field does not start suggestions. The popup is dismissed and
 * cleared in the same pass.
 */
package com.welvitor.jct.bus;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;
import com.welvitor.jct.config.ResultCallback;
import com.welvitor.jct.map.MapCommonActivity;

import java.util.Map;

/**
 * 公交换乘中popwindow标注地址列表选中后的callback。
 */
class TransferPlaceSelectCallback implements ResultCallback {
    TransferPlaceSelectCallback(TransferQueryFragment transferQueryFragment, View view) {
        this.transferFragment = transferQueryFragment;
        this.clickedView = view;
    }

    @Override
    public void onSuccess(Object obj) {
        // The map must hold a non-null title, and pt, when present, must be a LatLng, or this
        // method throws.
        Map<String, Object> map = (Map<String, Object>) obj;
        // 暂停TextChange监听，填充文字时不触发联想
        transferFragment.startEdit.removeTextChangedListener(transferFragment.inputWatcher);
        transferFragment.endEdit.removeTextChangedListener(transferFragment.inputWatcher);
        String addr = map.get("title").toString();

        if (addr.equals(transferFragment.getString(R.string.travel_map))) {
            // 在地图上标注位置
            Intent intent = new Intent(transferFragment.getActivity(), MapCommonActivity.class);
            // The chosen point comes back under request code 16; neither field is changed here.
            transferFragment.startActivityForResult(intent, 16);
        } else {
            if (clickedView.getId() == R.id.startBack) {
                // 更新布局和更新输入框
                transferFragment.startEdit.setText(addr);
                transferFragment.startEdit.setTag((LatLng) map.get("pt"));  // 存储坐标
                transferFragment.startIcon.setBackgroundResource(R.drawable.icon_bus_008);  // 更新图标
                transferFragment.startEdit.setSelection(transferFragment.startEdit.length()); // 设置光标于尾部
                transferFragment.startEmpty = false;    // 修改标志位，起点非空

                // Start and end may not hold the same text. For example, picking X for start while
                // end reads X clears end, restores its hint and icon, and sets endEmpty.
                if (addr.equals(transferFragment.endEdit.getText().toString())) {
                    transferFragment.endEdit.setText(null);  // 终点置空
                    transferFragment.endEdit.setTag(null);
                    transferFragment.endEdit.setHint(transferFragment.getString(R.string.input_end));
                    transferFragment.endIcon.setBackgroundResource(R.drawable.icon_bus_009);
                    transferFragment.endEmpty = true;   // 终点为空
                }
            }

            if (clickedView.getId() == R.id.endBack) {
                // 终点输入框被操作
                transferFragment.endEdit.setText(addr);
                transferFragment.endEdit.setTag((LatLng) map.get("pt"));
                transferFragment.endIcon.setBackgroundResource(R.drawable.icon_bus_008);  // 更新图标    
                transferFragment.endEdit.setSelection(transferFragment.endEdit.length());
                transferFragment.endEmpty = false;  // 修改标志位，终点非空

                if (addr.equals(transferFragment.startEdit.getText().toString())) {
                    transferFragment.startEdit.setText(null);
                    transferFragment.startEdit.setTag(null);
                    transferFragment.startEdit.setHint(transferFragment.getString(R.string.input_start));
                    transferFragment.startIcon.setBackgroundResource(R.drawable.icon_bus_009);   // 更新图标
                    transferFragment.startEmpty = true;
                }
            }
        }

        // 关闭弹窗
        transferFragment.popup.dismiss();
        // Set to null after dismissing, so any later use must create a new popup.
        transferFragment.popup = null;

        // 恢复TextChange监听
        transferFragment.startEdit.addTextChangedListener(transferFragment.inputWatcher);
        transferFragment.endEdit.addTextChangedListener(transferFragment.inputWatcher);
    }

    @Override
    public void onFailure(Object flag) {
        transferFragment.popup.dismiss();
    }

    // 被点击的view
    private final View clickedView;
    final TransferQueryFragment transferFragment;
}
