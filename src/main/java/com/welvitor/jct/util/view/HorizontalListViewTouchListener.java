/*
 * Passes every touch on the view it is attached to into the list's gesture detector and returns
 * the detector's result as the consumed flag.
 */
package com.welvitor.jct.util.view;

import android.view.MotionEvent;
import android.view.View;

// 触屏事件
class HorizontalListViewTouchListener implements View.OnTouchListener {
	HorizontalListView listView;
	
	HorizontalListViewTouchListener(HorizontalListView hListView){
		this.listView = hListView;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return listView.gestureDetector.onTouchEvent(event);
	}
}
