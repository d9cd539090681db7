/*
 * Keeps the line-query screen in step with its input box. After each edit it calls the fragment's
 * refreshQueryState, which decides between the history and a query. The two other TextWatcher
 * callbacks do nothing.
 */
package com.welvitor.jct.bus;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 线路查询输入框的文字变化监听：清空时显示历史记录，有内容时查询线路。
 */
class BusLineQueryTextWatcher implements TextWatcher {
    final BusLineQueryFragment fragment;

    BusLineQueryTextWatcher(BusLineQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including when the box is cleared.
        fragment.refreshQueryState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
