/*
 * Keeps the horizontal list in step with its adapter. A change sets dataChanged, while
 * invalidation calls reset instead. Both stop scrolling, unpress the touched child, redraw and
 * request a new layout.
 */
package com.welvitor.jct.util.view;

import android.database.DataSetObserver;

// 数据观察类
class HorizontalListViewDataObserver extends DataSetObserver {
	HorizontalListView listView;
	
	HorizontalListViewDataObserver(HorizontalListView hListView){
		this.listView = hListView;
	}

	@Override
	public void onChanged() {
		listView.dataChanged = true;
		listView.isScrolling = false;
		listView.unpressTouchedChild();
		listView.invalidate();
		listView.requestLayout(); //要求刷新布局
	}

	@Override
	public void onInvalidated() {
		listView.isScrolling = false;
		listView.unpressTouchedChild();
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}
	
}
