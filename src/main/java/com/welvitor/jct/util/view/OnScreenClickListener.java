/*
 * Single no-argument callback fired for a click on empty screen area.
 */
package com.welvitor.jct.util.view;

/**
 * 点击图标以外的空白区域
 */
public interface OnScreenClickListener {
	void onScreenClick();
}
