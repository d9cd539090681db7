/*
 * Handles the two buttons of the line search screen: the back text closes the hosting activity,
 * and the query button re-runs refreshQueryState, which shows history for empty text or queries
 * for anything else.
 */
package com.welvitor.jct.bus;

import android.view.View;

import com.welvitor.jct.R;

/**
 * 公交查询的线路查询fragment的点击事件监听器。
 */
class LineQueryClickListener implements View.OnClickListener {
    LineQueryClickListener(BusLineQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_left_textview: {
                // 返回
                fragment.getActivity().finish();
            }
            break;
            case R.id.busquery_line_button: {
                // 查询线路
                fragment.refreshQueryState();
            }
            break;
        }
    }

    private final BusLineQueryFragment fragment;
}
