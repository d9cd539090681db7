/*
 * When the start field gains focus, its background becomes the highlighted drawable and the end
 * field's the plain one, the mirror of EndFocusChangeListener. Losing focus changes nothing.
 */
package com.welvitor.jct.bus;

import android.view.View;

import com.welvitor.jct.R;

/**
 * 为换乘输入框焦点转移添加的监听器。
 */
class StartFocusChangeListener implements View.OnFocusChangeListener {
    StartFocusChangeListener(final TransferQueryFragment transferQueryFragment) {
        this.transferFragment = transferQueryFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            transferFragment.startBackLayout.setBackgroundResource(R.drawable.bus_transfer_editview_click_background);    // 编辑框背景变化
            transferFragment.endBackLayout.setBackgroundResource(R.drawable.bus_transfer_editview_nonclick_background);
        }
    }

    final TransferQueryFragment transferFragment;
}
