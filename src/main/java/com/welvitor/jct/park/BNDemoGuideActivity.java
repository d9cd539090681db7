/*
 * Hosts the navigation SDK's guidance screen. The content view comes from BNRouteGuideManager, and
 * onCreate, onBackPressed and onDestroy are forwarded to that manager. Show and hide messages go
 * to GuideMessageHandler on resume and pause. The serialized start node from the launching intent
 * only decides whether the customized layer may be shown.
 */
package com.welvitor.jct.park;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;

/**
 * 百度导航诱导界面
 */
public class BNDemoGuideActivity extends Activity {

	private static final int MSG_SHOW = 1;
	private static final int MSG_HIDE = 2;

	/** 导航起点 */
	private BNRoutePlanNode routePlanNode = null;
	private Handler handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new GuideMessageHandler(this, getMainLooper());

		// 诱导界面由导航引擎创建
		View view = BNRouteGuideManager.getInstance().onCreate(this, new NaviFinishListener(this));
		// If the engine returns no view, the activity keeps no content view.
		if (view != null) {
			setContentView(view);
		}

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Stays null when the intent carries no extras; showCustomizedLayer then does nothing.
			routePlanNode = (BNRoutePlanNode) bundle.getSerializable(ParkMainActivity.ROUTE_PLAN_NODE_KEY);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// GuideMessageHandler is built in onCreate on the main looper, so this message is handled
		// on the UI thread.
		handler.sendEmptyMessage(MSG_SHOW);
	}

	@Override
	protected void onPause() {
		handler.sendEmptyMessage(MSG_HIDE);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The engine is told first, before the activity's own teardown.
		BNRouteGuideManager.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// 结束导航，由NaviFinishListener关闭界面
		BNRouteGuideManager.getInstance().onBackPressed(false);
	}

	/**
	 * 显示自定义图层
	 */
	void showCustomizedLayer() {
		if (routePlanNode != null) {
			BNRouteGuideManager.getInstance().showCustomizedLayer(true);
		}
	}
}
