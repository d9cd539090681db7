/*
 * Toggles the collected state of one station. The row position is fixed when the listener is
 * built, so each row needs its own instance.
 */
package com.welvitor.jct.bus;

import android.view.View;

/**
 * 实时公交的公交站点item的“公交收藏”点击事件监听器。
 */
class StationActionClickListener implements View.OnClickListener {
    StationActionClickListener(BusQuery_LiveBus liveBus, int position) {
        this.liveBus = liveBus;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        liveBus.toggleCollect(position);
    }

    private final int position;
    final BusQuery_LiveBus liveBus;
}
