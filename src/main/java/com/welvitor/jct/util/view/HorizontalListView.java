/*
 * AdapterView that places adapter views left to right and recycles those scrolled off. The scroll
 * offset lives in nextX, the requested offset, and currentX, the one last laid out; each onLayout
 * clamps nextX to the range 0 to maxX, drops children that left the view, fills gaps from the
 * adapter on both sides and shifts the rest by the difference. Gesture callbacks change nextX or
 * start the Scroller and request layout, and while the Scroller runs each pass posts another one.
 * After dataChanged is set, the next layout rebuilds the children at the old offset; maxX stays
 * unbounded until the last adapter item has been laid out.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向滚动的列表：子项按适配器顺序从左到右排列，支持拖动、快速滑动、点击和滚动到指定位置
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    protected ListAdapter adapter;
    /**
     * With positions 3 to 6 on screen, leftViewIndex is 2 and rightViewIndex 7.
     */
    private int leftViewIndex = -1;   // 最左侧已显示子项之前的位置
    private int rightViewIndex = 0;   // 最右侧已显示子项之后的位置
    protected int currentX;
    protected int nextX;
    private int maxX = Integer.MAX_VALUE;
    /**
     * Left edge of the first child relative to this view, zero or negative.
     */
    private int displayOffset = 0;
    protected Scroller scroller;
    GestureDetector gestureDetector;
    /**
     * Removed children are handed back to getView as convert views.
     */
    private final Queue<View> removedViewQueue = new LinkedList<View>();
    boolean dataChanged = false;
    boolean isScrolling = false;
    private View touchedChild;   // 按下时的子项，显示按下状态

    private final DataSetObserver dataObserver = new HorizontalListViewDataObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        gestureDetector = new GestureDetector(context, new ListGestureListener());
        setOnTouchListener(new HorizontalListViewTouchListener(this));
    }

    /**
     * Synchronized like the gesture code that changes nextX, so both use the same lock.
     */
    private synchronized void initView() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        // A new Scroller drops any fling in progress.
        scroller = new Scroller(getContext());
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            // The old adapter stops notifying this view.
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        // No selection support: always null, and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    synchronized void reset() {
        initView();
        removeAllViewsInLayout();
        requestLayout();
    }

    /**
     * 滚动到距列表开头 x 像素的位置
     */
    public synchronized void scrollToOffset(int x) {
        // Animates from the requested offset; the layout loop carries it to x.
        scroller.startScroll(nextX, 0, x - nextX, 0);
        requestLayout();
    }

    void unpressTouchedChild() {
        if (touchedChild != null) {
            touchedChild.setPressed(false);
            refreshDrawableState();
            touchedChild = null;
        }
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // The last argument adds the child without triggering another layout request.
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            int oldCurrentX = currentX;
            initView();
            removeAllViewsInLayout();
            // Rebuilding starts at position 0 with displayOffset 0 and is shifted by -oldCurrentX
            // in this same pass.
            nextX = oldCurrentX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // maxX is checked first, so 0 wins when both bounds apply.
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }

        // currentX 300 and nextX 350 give -50: children move 50 pixels left.
        int dx = currentX - nextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;

        // Each pass advances the animation one step until the Scroller finishes.
        if (!scroller.isFinished()) {
            post(new HorizontalListViewLayoutRunnable(this));
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        // The edge is compared after the pending shift dx is applied.
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // currentX 0, last item ending at 1300 and width 1000 give maxX 300; short lists
                // get 0.
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            // Moves the start left so positionItems places the new first child before the old
            // ones.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            // Keeps the remaining first child at the same place after its left neighbour is
            // removed.
            displayOffset += child.getMeasuredWidth();
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        // Right-side removal leaves displayOffset alone since positions are summed from the left.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // Positions are rebuilt by summing widths from displayOffset; each child sits at top
            // 0.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Runs before dispatch on every up or cancel, whichever view handles it.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            unpressTouchedChild();
            isScrolling = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** 触摸点所在子项的序号，没有时为 -1 */
    private int getChildIndex(float x, float y) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    class ListGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Touching stops a running fling.
            scroller.forceFinished(true);
            unpressTouchedChild();
            int index = getChildIndex(e.getX(), e.getY());
            if (index >= 0) {
                touchedChild = getChildAt(index);
                touchedChild.setPressed(true);
                refreshDrawableState();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Keeps ancestors from intercepting once a horizontal scroll begins.
            getParent().requestDisallowInterceptTouchEvent(true);
            isScrolling = true;
            unpressTouchedChild();
            synchronized (HorizontalListView.this) {
                // distanceX is positive when the finger moves left, which raises the offset.
                nextX += (int) distanceX;
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            synchronized (HorizontalListView.this) {
                // Velocity is negated because the offset grows opposite to finger motion; the
                // range is 0 to maxX.
                scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            unpressTouchedChild();
            int index = getChildIndex(e.getX(), e.getY());
            if (index >= 0) {
                // Child index to adapter position: leftViewIndex 2 and child 1 give position 4.
                int position = leftViewIndex + 1 + index;
                OnItemClickListener listener = getOnItemClickListener();
                if (listener != null) {
                    listener.onItemClick(HorizontalListView.this, getChildAt(index), position, adapter.getItemId(position));
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            unpressTouchedChild();
            int index = getChildIndex(e.getX(), e.getY());
            if (index >= 0) {
                int position = leftViewIndex + 1 + index;
                OnItemLongClickListener listener = getOnItemLongClickListener();
                if (listener != null) {
                    listener.onItemLongClick(HorizontalListView.this, getChildAt(index), position, adapter.getItemId(position));
                }
            }
        }
    }
}
