/*
 * Wraps ViewPager so touch interception swallows IllegalArgumentException and treats that event as
 * not intercepted, which keeps the pager alive while a child is pinch-zoomed.
 */
package com.blocker.photo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大图片浏览用的ViewPager：多点触控缩放时ViewPager可能抛出IllegalArgumentException
 * (pointerIndex out of range)，这里忽略该异常
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false leaves the gesture with the child view instead of letting the pager
			// take it over.
			return false;
		}
	}
}
