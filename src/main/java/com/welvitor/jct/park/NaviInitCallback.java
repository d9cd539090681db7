/*
 * Receives the navigation engine's start-up events for the park main activity. Auth results are
 * written to its lastKeyword field and then logged on the UI thread by AuthResultRunnable. Start
 * and success are only logged, and failure shows a short toast.
 */
package com.welvitor.jct.park;

import android.util.Log;
import android.widget.Toast;

import com.baidu.navisdk.adapter.BaiduNaviManager;

class NaviInitCallback implements BaiduNaviManager.NaviInitListener {

    final ParkMainActivity activity;

    NaviInitCallback(ParkMainActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onAuthResult(int status, String msg) {
	// Status 0 means the key check passed; any other status appends msg as the reason.
	if (0 == status) {
	    activity.lastKeyword = "key校验成功!";
	} else {
	    activity.lastKeyword = "key校验失败, " + msg;
	}
	activity.runOnUiThread(new AuthResultRunnable(this));
    }

    @Override
    public void initSuccess() {
	Log.d("ParkMainActivity", "百度导航引擎初始化成功");
    }

    @Override
    public void initStart() {
	Log.d("ParkMainActivity", "百度导航引擎初始化开始");
    }

    @Override
    public void initFailed() {
	Toast.makeText(activity, "百度导航引擎初始化失败，您可能暂时无法使用该功能", Toast.LENGTH_SHORT).show();
    }

}
