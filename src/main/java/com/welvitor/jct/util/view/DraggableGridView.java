/*
 * Four-column grid where every cell is a quarter of the inner width and as tall as the tallest
 * child. onTouchEvent separates a tap, a long press posted after the system long-press timeout,
 * and a drag; edit state is read from OnScreenStateListener.isInEditMode each time. While
 * dragging, dragged and dragTarget drive onLayout, where the dragged child follows the finger and
 * positionOf shifts the others, and getChildDrawingOrder, which draws the dragged child last. drop
 * reorders the children, restarts the shake animation if one was running, and reports every
 * child's new 1-based position.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.welvitor.jct.home.MasterFragment;

import java.util.ArrayList;

/**
 * 首页功能图标网格：点击、长按进入编辑状态，编辑状态下按住图标可拖动调整顺序
 */
public class DraggableGridView extends ViewGroup {
	/** 每行图标个数 */
	private static final int COLUMN_COUNT = 4;

	private AdapterView.OnItemClickListener onItemClickListener = null;
	private AdapterView.OnItemLongClickListener onItemLongClickListener = null;
	private OnRearrangeListener onRearrangeListener = null;
	private OnScreenStateListener onScreenStateListener = null;
	private OnScreenClickListener onScreenClickListener = null;
	private ShakeAnimationListener shakeAnimationListener = null;
	private MasterFragment.OnTouchDownListener onTouchDownListener = null;

	/**
	 * Set in onMeasure and used by onLayout and indexAt; zero before the first measure, when
	 * indexAt returns -1.
	 */
	private int cellWidth = 0;
	private int cellHeight = 0;
	private final int touchSlop;

	/**
	 * down coordinates feed the slop test; last coordinates center the dragged child.
	 */
	private int downX, downY, lastX, lastY;
	/** 按下位置的图标序号，-1 为空白处 */
	private int downIndex = -1;
	/** 正在拖动的图标序号，-1 为没有拖动 */
	private int dragged = -1;
	/** 拖动图标将放下的位置 */
	private int dragTarget = -1;
	/** 拖动前图标是否在抖动 */
	private boolean draggedShaking = false;
	/**
	 * Set once the finger passes touchSlop; it cancels the long press and suppresses the click.
	 */
	private boolean moved = false;
	/**
	 * Set by performLongPress so the following release is not also treated as a click.
	 */
	private boolean longPressed = false;

	/**
	 * Posted on a down over an item and removed on a move past the slop, on up or on cancel.
	 */
	private final Runnable longPressRunnable = new Runnable() {
		@Override
		public void run() {
			performLongPress();
		}
	};

	/**
	 * 图标顺序调整后逐个通知新的排列序号
	 */
	public interface OnRearrangeListener {
		/**
		 * @param view 图标
		 * @param newPosition 新的排列序号，从1开始
		 */
		void onRearrange(View view, int newPosition);
	}

	public DraggableGridView(Context context) {
		this(context, null);
	}

	public DraggableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setChildrenDrawingOrderEnabled(true);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		this.onItemLongClickListener = listener;
	}

	public void setOnRearrangeListener(OnRearrangeListener listener) {
		this.onRearrangeListener = listener;
	}

	public void setOnScreenStateListener(OnScreenStateListener listener) {
		this.onScreenStateListener = listener;
	}

	public void setOnScreenClickListener(OnScreenClickListener listener) {
		this.onScreenClickListener = listener;
	}

	public void setGetShakeAnimationListener(ShakeAnimationListener listener) {
		this.shakeAnimationListener = listener;
	}

	public void setOnTouchDownListener(MasterFragment.OnTouchDownListener listener) {
		this.onTouchDownListener = listener;
	}

	private boolean inEditMode() {
		return onScreenStateListener != null && onScreenStateListener.isInEditMode();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Width 400 with no padding gives cells of 100; any remainder pixels stay unused at the
		// right.
		cellWidth = (width - getPaddingLeft() - getPaddingRight()) / COLUMN_COUNT;
		int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
		cellHeight = 0;
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// First pass with unspecified height only finds the tallest child; the second pass
			// forces that height on all.
			child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
		}
		int childHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
		// Rounds up, e.g. 9 children make 3 rows.
		int rows = (count + COLUMN_COUNT - 1) / COLUMN_COUNT;
		int height = rows * cellHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (i == dragged) {
				// The dragged child is centered on the finger, not snapped to a cell.
				int left = lastX - cellWidth / 2;
				int top = lastY - cellHeight / 2;
				child.layout(left, top, left + cellWidth, top + cellHeight);
			} else {
				int position = positionOf(i);
				int left = getPaddingLeft() + (position % COLUMN_COUNT) * cellWidth;
				int top = getPaddingTop() + (position / COLUMN_COUNT) * cellHeight;
				child.layout(left, top, left + cellWidth, top + cellHeight);
			}
		}
	}

	/**
	 * 拖动过程中其余图标让出拖动目标的位置
	 */
	private int positionOf(int index) {
		if (dragged == -1) {
			return index;
		}
		// Dragged 1 onto 4: children 2, 3, 4 take slots 1, 2, 3 and slot 4 stays empty for the
		// dragged child.
		if (dragged < dragTarget && index > dragged && index <= dragTarget) {
			return index - 1;
		}
		// Dragged 5 onto 2: children 2, 3, 4 move to slots 3, 4, 5.
		if (dragTarget < dragged && index >= dragTarget && index < dragged) {
			return index + 1;
		}
		return index;
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// 拖动中的图标最后绘制，显示在最上层
		if (dragged == -1 || dragged >= childCount) {
			return i;
		}
		if (i == childCount - 1) {
			return dragged;
		}
		// With 5 children and dragged 1 the order is 0, 2, 3, 4, 1.
		return i >= dragged ? i + 1 : i;
	}

	/**
	 * 坐标所在格子的序号
	 * @param clamp true：超出范围时取最近的格子；false：不在图标上返回-1
	 */
	private int indexAt(int x, int y, boolean clamp) {
		final int count = getChildCount();
		if (count == 0 || cellWidth <= 0 || cellHeight <= 0) {
			return -1;
		}
		// Negative offsets are mapped to -1 explicitly because integer division would round -0.5
		// up to column 0.
		int col = x < getPaddingLeft() ? -1 : (x - getPaddingLeft()) / cellWidth;
		int row = y < getPaddingTop() ? -1 : (y - getPaddingTop()) / cellHeight;
		// Clamping keeps a drop target on a real slot: finger at row 1, column 3 with 6 children
		// gives 7, which becomes 5.
		if (clamp) {
			col = Math.max(0, Math.min(col, COLUMN_COUNT - 1));
			row = Math.max(0, row);
		} else if (col < 0 || row < 0 || col >= COLUMN_COUNT) {
			return -1;
		}
		int index = row * COLUMN_COUNT + col;
		if (index >= count) {
			return clamp ? count - 1 : -1;
		}
		return index;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Outside edit mode the listener is told true; in edit mode false.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && onTouchDownListener != null) {
			// 非编辑状态下允许左右滑动打开菜单
			onTouchDownListener.onTouchDown(!inEditMode());
		}
		// Never intercepts, so children see events first; this view's onTouchEvent still gets the
		// gesture when no child consumes the down.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			moved = false;
			longPressed = false;
			downIndex = indexAt(x, y, false);
			if (downIndex != -1) {
				postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
			}
			// Consumed even on blank space so the matching up can report a screen click.
			return true;
		case MotionEvent.ACTION_MOVE:
			lastX = x;
			lastY = y;
			if (!moved && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
				moved = true;
				removeCallbacks(longPressRunnable);
				// In edit mode a move past the slop starts dragging at once without waiting for
				// the long press.
				if (dragged == -1 && downIndex != -1 && inEditMode()) {
					startDrag(downIndex);
				}
			}
			if (dragged != -1) {
				dragTarget = indexAt(x, y, true);
				requestLayout();
			}
			return true;
		case MotionEvent.ACTION_UP:
			removeCallbacks(longPressRunnable);
			if (dragged != -1) {
				drop();
			} else if (!moved && !longPressed) {
				if (downIndex != -1) {
					// Position and id are both the child index.
					performItemClick(getChildAt(downIndex), downIndex, downIndex);
				} else if (onScreenClickListener != null) {
					onScreenClickListener.onScreenClick();
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(longPressRunnable);
			if (dragged != -1) {
				drop();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 点击图标
	 */
	public boolean performItemClick(View view, int position, long id) {
		if (onItemClickListener != null) {
			playSoundEffect(SoundEffectConstants.CLICK);
			// The AdapterView argument is null; listeners must not use it.
			onItemClickListener.onItemClick(null, view, position, id);
			return true;
		}
		return false;
	}

	/**
	 * 长按图标：非编辑状态下通知进入编辑状态，编辑状态下开始拖动
	 */
	private void performLongPress() {
		// Guards against children removed while the long press was pending.
		if (downIndex == -1 || downIndex >= getChildCount()) {
			return;
		}
		longPressed = true;
		if (!inEditMode() && onItemLongClickListener != null) {
			onItemLongClickListener.onItemLongClick(null, getChildAt(downIndex), downIndex, downIndex);
		}
		// Re-read after the listener, so if that listener turned edit mode on, the drag starts
		// right away.
		if (inEditMode()) {
			startDrag(downIndex);
		}
	}

	private void startDrag(int index) {
		View child = getChildAt(index);
		// Remembers whether the child was animating so drop can restart the shake.
		draggedShaking = child.getAnimation() != null;
		child.clearAnimation();
		dragged = index;
		dragTarget = index;
		// Stops ancestors from taking the gesture away mid-drag.
		getParent().requestDisallowInterceptTouchEvent(true);
		requestLayout();
	}

	/**
	 * 放下拖动的图标，按新顺序排列并通知
	 */
	private void drop() {
		View view = getChildAt(dragged);
		boolean rearranged = dragTarget != dragged;
		if (rearranged) {
			ArrayList<View> children = new ArrayList<View>();
			for (int i = 0; i < getChildCount(); i++) {
				children.add(getChildAt(i));
			}
			// Index overload of remove: children A B C D, dragged 0, target 2 becomes B C D, then
			// B C A D, matching positionOf's layout.
			children.remove(dragged);
			children.add(dragTarget, view);
			// Detach and attach change child order without removeView and addView; the
			// requestLayout and invalidate below redraw.
			detachAllViewsFromParent();
			for (int i = 0; i < children.size(); i++) {
				attachViewToParent(children.get(i), i, children.get(i).getLayoutParams());
			}
		}
		dragged = -1;
		dragTarget = -1;
		if (draggedShaking && shakeAnimationListener != null) {
			view.startAnimation(shakeAnimationListener.getShakeAnimation());
		}
		requestLayout();
		invalidate();
		// Every child is reported, not only the moved ones.
		if (rearranged && onRearrangeListener != null) {
			for (int i = 0; i < getChildCount(); i++) {
				onRearrangeListener.onRearrange(getChildAt(i), i + 1);
			}
		}
	}
}
