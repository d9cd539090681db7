/*
 * Layout that watches the touches passing to its children and, on each press, tells one listener
 * unless a second listener reports state 1.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.welvitor.jct.home.MasterFragment;

/**
 * 二级界面与广告区域的父容器布局
 */
public class SecAndADLinearLayoutView extends LinearLayout {
	private MasterFragment.OnTouchDownListener onTouchDownListener = null;
	private OnADChangeListener onADChangeListener = null;
	
	public SecAndADLinearLayoutView(Context context) {
		super(context);
	}
	
	public SecAndADLinearLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setOnTouchDownListener(MasterFragment.OnTouchDownListener listener) {
		this.onTouchDownListener = listener;
	}
	
	public void setOnADChangeListener(OnADChangeListener listener) {
		this.onADChangeListener = listener;
	}
	
	/**
	 * Only observes the events: it returns the LinearLayout result, so children still receive the
	 * touch and this code intercepts nothing further.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 广告状态为1时不做处理，否则将按下事件通知给主界面
			if ((onADChangeListener != null && onADChangeListener.getState() == 1) ) {
				break;
			} else {
				if ((onTouchDownListener != null)) {
					onTouchDownListener.onTouchDown(false);
				}
			}
			break;
		}
		
		return super.onInterceptTouchEvent(ev);
	}
}
