/*
 * Reaches the fragment through the response handler that set up the button. Tapping retry makes
 * the result view visible again and repeats queryLines with the current search text.
 */
package com.welvitor.jct.bus;

import android.view.View;

/**
 * 公交查询线路查询无结果时的“重试”点击事件监听器。
 */
class RetryClickListener implements View.OnClickListener {
    RetryClickListener(LineQueryResponseHandler lineQueryResponseHandler) {
        this.handler = lineQueryResponseHandler;
    }

    @Override
    public void onClick(View v) {
        handler.fragment.lineResultView.setVisible(true);
        handler.fragment.queryLines();
    }

    final LineQueryResponseHandler handler;
}
