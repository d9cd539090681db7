/*
 * Runnable that, when run, asks the given horizontal list to lay itself out again.
 */
package com.welvitor.jct.util.view;

// 布局线程
class HorizontalListViewLayoutRunnable implements Runnable {
	HorizontalListView listView;

	HorizontalListViewLayoutRunnable(HorizontalListView hListView) {
		this.listView = hListView;
	}

	@Override
	public void run() {
		listView.requestLayout();
	}
}
