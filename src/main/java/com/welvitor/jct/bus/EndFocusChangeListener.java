/*
 * When the end field gains focus, its background switches to the highlighted drawable and the
 * start field's to the plain one. Losing focus changes nothing; the start listener does the
 * reverse.
 */
package com.welvitor.jct.bus;

import android.view.View;

import com.welvitor.jct.R;

//终点的焦点监听
class EndFocusChangeListener implements View.OnFocusChangeListener {
    EndFocusChangeListener(TransferQueryFragment transferQueryFragment) {
        this.transferFragment = transferQueryFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            transferFragment.startBackLayout.setBackgroundResource(R.drawable.bus_transfer_editview_nonclick_background);
            transferFragment.endBackLayout.setBackgroundResource(R.drawable.bus_transfer_editview_click_background);    // 编辑框背景变化
        }
    }

    final TransferQueryFragment transferFragment;
}
