/*
 * Horizontal scroller over a LinearLayout of items that snaps to an item after a drag.
 * setViewContainer must be called first; until then highlighting and settling do nothing. On touch
 * down it records the scroll position and tells the touch-down listener false. When a gesture ends
 * at a different scroll position, settle picks the item whose left edge is nearest, highlights and
 * scrolls to it through setCurrentHighlightItem, and reports the first and last items that fit in
 * one view width.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.welvitor.jct.home.MasterFragment;

/**
 * 首页实时公交/自行车横向滚动条：松手后停靠到最近的条目并高亮，
 * 通知当前可见的条目范围以便刷新数据
 */
public class BusTimingHorizontalScrollView extends HorizontalScrollView {
	/** 条目容器 */
	private LinearLayout viewContainer = null;
	private OnHorizontalScrollListener onHorizontalScrollListener = null;
	private MasterFragment.OnTouchDownListener onTouchDownListener = null;
	/** 当前高亮的条目 */
	private int currentHighlightIndex = 0;
	/** 按下时的滚动位置 */
	private int downScrollX = 0;

	public BusTimingHorizontalScrollView(Context context) {
		super(context);
	}

	public BusTimingHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BusTimingHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setViewContainer(LinearLayout container) {
		this.viewContainer = container;
	}

	public void setOnHorizontalScrollListener(OnHorizontalScrollListener listener) {
		this.onHorizontalScrollListener = listener;
	}

	public void setOnTouchDownListener(MasterFragment.OnTouchDownListener listener) {
		this.onTouchDownListener = listener;
	}

	public int getCurrentHighlightIndex() {
		return currentHighlightIndex;
	}

	/**
	 * 高亮第index个条目并滚动到该条目
	 */
	public void setCurrentHighlightItem(int index) {
		if (viewContainer == null || viewContainer.getChildCount() == 0) {
			return;
		}
		final int count = viewContainer.getChildCount();
		// Out-of-range indexes are clamped, e.g. 7 with 5 children becomes 4 and -2 becomes 0.
		currentHighlightIndex = Math.max(0, Math.min(index, count - 1));
		for (int i = 0; i < count; i++) {
			// Exactly one child ends up selected; all others are cleared.
			viewContainer.getChildAt(i).setSelected(i == currentHighlightIndex);
		}
		final View target = viewContainer.getChildAt(currentHighlightIndex);
		// 刚加入的条目还没有布局，布局完成后再滚动
		post(new Runnable() {
			@Override
			public void run() {
				smoothScrollTo(target.getLeft(), 0);
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Kept so onTouchEvent can tell a real scroll from a tap that left the position
			// unchanged.
			downScrollX = getScrollX();
			if (onTouchDownListener != null) {
				// 在滚动条上按下时主界面不再左右滑动
				onTouchDownListener.onTouchDown(false);
			}
		}
		// The base class still decides interception, so a horizontal drag past the slop is taken
		// from the children.
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getAction();
		// Runs after super has applied the event; a tap with no scroll change does not re-snap.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScrollX() != downScrollX) {
			settle();
		}
		return handled;
	}

	/**
	 * 停靠到离当前位置最近的条目，并通知可见范围
	 */
	private void settle() {
		if (viewContainer == null || viewContainer.getChildCount() == 0) {
			return;
		}
		final int count = viewContainer.getChildCount();
		int scrollX = getScrollX();
		int nearest = 0;
		int minDistance = Integer.MAX_VALUE;
		for (int i = 0; i < count; i++) {
			// Only left edges are compared: with lefts 0, 200, 400 and scrollX 260 the distances
			// are 260, 60, 140, so item 1 wins; strict less-than keeps the earlier item on ties.
			int distance = Math.abs(viewContainer.getChildAt(i).getLeft() - scrollX);
			if (distance < minDistance) {
				minDistance = distance;
				nearest = i;
			}
		}
		int left = viewContainer.getChildAt(nearest).getLeft();
		// Visible end assuming the nearest item is scrolled to the left edge.
		int right = left + getWidth();
		int last = nearest;
		// Extends while the next item starts before that end: width 500, lefts 0, 200, 400, 600,
		// nearest 1 gives end 700 and last 3.
		while (last + 1 < count && viewContainer.getChildAt(last + 1).getLeft() < right) {
			last++;
		}
		setCurrentHighlightItem(nearest);
		if (onHorizontalScrollListener != null) {
			// Both ends of the range are inclusive item indexes.
			onHorizontalScrollListener.onScrollRange(nearest, last);
		}
	}
}
