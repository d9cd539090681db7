/*
 * Single query that returns true while the home screen is in edit mode.
 */
package com.welvitor.jct.util.view;

/**
 * 询问首页当前是否处于编辑状态（编辑状态下图标可拖动）
 */
public interface OnScreenStateListener {
	boolean isInEditMode();
}
