/*
 * ScrollView whose touch interception can be switched off: while edit mode is set,
 * onInterceptTouchEvent returns false so child views receive the whole gesture instead of the view
 * scrolling.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 首页纵向滚动容器：编辑状态下不拦截触摸事件，让图标可以上下拖动
 */
public class MasterScrollView extends ScrollView {
	/**
	 * Starts false, so the view scrolls normally until edit mode is set.
	 */
	private boolean editMode = false;

	public MasterScrollView(Context context) {
		super(context);
	}

	public MasterScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MasterScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (editMode) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
