/*
 * Runs timed work for the live bus screen on its message queue.
 */
package com.welvitor.jct.bus;

import android.os.Handler;
import android.os.Message;

/**
 * 异步消息handler。处理实时公交界面中请求实时车次信息及收藏信息。
 */
class LiveBusHandler extends Handler {
    LiveBusHandler(BusQuery_LiveBus busQuery_LiveBus) {
        this.liveBus = busQuery_LiveBus;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 2 requests real-time data only once lineInfo is loaded, but it always
            // reschedules itself 10000 ms later, so it keeps repeating every 10 seconds even while
            // lineInfo is null.
            case 2: {
                // 获取实时车次，每10秒刷新一次
                if (liveBus.lineInfo != null) {
                    liveBus.requestRealTimeInfo();
                }

                this.sendEmptyMessageDelayed(2, 10000L);
            }
            break;
            // Message 3 loads the user's stations once and does not repeat.
            case 3:
                // 获取用户站点列表
                if (liveBus.lineInfo != null) {
                    liveBus.loadUserStations();
                }
                break;
        }

        super.handleMessage(msg);
    }

    final BusQuery_LiveBus liveBus;
}
