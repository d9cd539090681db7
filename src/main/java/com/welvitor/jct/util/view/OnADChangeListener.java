/*
 * Supplies the ad area's current state as an integer for callers to test.
 */
package com.welvitor.jct.util.view;

/**
 * 广告区域状态：状态为1时按下事件不通知主界面
 */
public interface OnADChangeListener {
	int getState();
}
