package com.welvitor.jct.util.view;

/**
 * 横向滚动停止后，通知当前可见的条目范围
 */
public interface OnHorizontalScrollListener {
	/**
	 * @param start 第一个可见条目的序号
	 * @param end 最后一个可见条目的序号
	 */
	void onScrollRange(int start, int end);
}
