/*
 * Three-panel sliding container: left and right menus pinned to their edges at 80% of the width,
 * and a full-width master view whose left edge, masterLeft, moves between minus and plus the menu
 * width. Opening and closing start a Scroller that scrollStep polls every FRAME_DELAY
 * milliseconds, moving the master by direct layout calls; a finger drag moves it directly in
 * onTouchEvent. Only the side being revealed is made visible. onInterceptTouchEvent takes a
 * horizontal drag past the slop unless edit mode is on or a child turned scrolling off for the
 * current touch, and release settles to the nearer state.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 主界面的滑动布局：左侧菜单、右侧菜单和主视图。
 * 主视图向右滑开露出左侧菜单，向左滑开露出右侧菜单；点击或滑动主视图的露出部分可收回。
 */
public class FlipperLayout extends ViewGroup {

    /** 两侧菜单都已收起 */
    public static final int SCREEN_STATE_CLOSED = 0;
    /** 左侧菜单已打开 */
    public static final int SCREEN_STATE_LEFT_OPEN = 1;
    /** 右侧菜单已打开 */
    public static final int SCREEN_STATE_RIGHT_OPEN = 2;

    private static final int DURATION = 300;
    /**
     * About sixty steps per second.
     */
    private static final int FRAME_DELAY = 16;
    /** 菜单打开后主视图仍露出的宽度占屏宽的比例 */
    private static final float MASTER_VISIBLE_RATIO = 0.2f;

    /**
     * 左侧菜单打开时的回调
     */
    public interface OnOpenLeftViewListener {
        void onOpenLeftView();
    }

    private View leftView;
    private View rightView;
    private View masterView;
    private OnOpenLeftViewListener openLeftViewListener;

    /**
     * Only computes positions; scrollStep applies them.
     */
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Changed when an animation starts, not when it ends.
     */
    private int screenState = SCREEN_STATE_CLOSED;
    private int masterLeft = 0;            // 主视图当前左边位置
    private boolean editMode = false;      // 主界面编辑中不可滑动
    /**
     * Reset to true on every ACTION_DOWN in onInterceptTouchEvent, which runs before children get
     * the down, so a child can still switch it off for that touch.
     */
    private boolean scrollEnabled = true;  // 本次触摸是否允许滑动（子视图按下时可关闭）

    private float downX;
    private float downY;
    /**
     * Drag offsets are added to this master position captured at the down.
     */
    private int downMasterLeft;
    private boolean dragging = false;

    public FlipperLayout(Context context) {
        super(context);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addLeftView(View view, LayoutParams params) {
        leftView = view;
        // Menus start hidden; showSide reveals one at a time.
        leftView.setVisibility(View.INVISIBLE);
        addView(view, params);
    }

    public void addRightView(View view, LayoutParams params) {
        rightView = view;
        rightView.setVisibility(View.INVISIBLE);
        addView(view, params);
    }

    public void addMasterView(View view, LayoutParams params) {
        masterView = view;
        // Children draw in the order added, so calling addMasterView last keeps the master above
        // the menus.
        addView(view, params);
    }

    public void setOnOpenLeftViewListener(OnOpenLeftViewListener listener) {
        this.openLeftViewListener = listener;
    }

    /**
     * @return 0 两侧都收起，1 左侧菜单打开，2 右侧菜单打开
     */
    public int getScreenState() {
        return screenState;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * 子视图按下时通知：false 表示本次触摸交给子视图（如横向滚动的区域），不滑动菜单
     */
    public void setFlipperScrollState(boolean scrollOpen) {
        this.scrollEnabled = scrollOpen;
    }

    /**
     * State and listener are updated at the start of the animation, not when it finishes.
     */
    public void showLeftPage() {
        showSide(SCREEN_STATE_LEFT_OPEN);
        // A positive left edge moves the master right and reveals the left menu.
        smoothScrollTo(getMenuWidth());
        screenState = SCREEN_STATE_LEFT_OPEN;
        if (openLeftViewListener != null) {
            openLeftViewListener.onOpenLeftView();
        }
    }

    public void hideLeftPage() {
        smoothScrollTo(0);
        screenState = SCREEN_STATE_CLOSED;
    }

    public void showRightPage() {
        showSide(SCREEN_STATE_RIGHT_OPEN);
        smoothScrollTo(-getMenuWidth());
        screenState = SCREEN_STATE_RIGHT_OPEN;
    }

    public void hideRightPage() {
        smoothScrollTo(0);
        screenState = SCREEN_STATE_CLOSED;
    }

    private int getMenuWidth() {
        // Width 1000 gives 800, leaving 200 of the master visible.
        return (int) (getWidth() * (1 - MASTER_VISIBLE_RATIO));
    }

    /** 只显示将要露出的一侧菜单 */
    private void showSide(int side) {
        if (leftView != null) {
            leftView.setVisibility(side == SCREEN_STATE_LEFT_OPEN ? View.VISIBLE : View.INVISIBLE);
        }
        if (rightView != null) {
            rightView.setVisibility(side == SCREEN_STATE_RIGHT_OPEN ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void smoothScrollTo(int targetLeft) {
        // Cancels any running animation and its pending step so two never interleave.
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        // Starts from the current masterLeft, so a release mid-drag or mid-animation continues
        // from where the master is.
        scroller.startScroll(masterLeft, 0, targetLeft - masterLeft, 0, DURATION);
        post(scrollStep);
    }

    /** 逐帧移动主视图，直到滑动结束 */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // Returns false once the scroll is over, which ends the frame loop.
            if (scroller.computeScrollOffset()) {
                moveMasterTo(scroller.getCurrX());
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    private void moveMasterTo(int left) {
        masterLeft = left;
        if (masterView != null) {
            // Lays out the master directly without requestLayout; onLayout later derives the same
            // position from screenState.
            masterView.layout(left, 0, left + getWidth(), getHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Same formula as getMenuWidth, but from the measure spec because getWidth may not be set
        // yet.
        int menuWidth = (int) (width * (1 - MASTER_VISIBLE_RATIO));
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (leftView != null) {
            leftView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY), childHeightSpec);
        }
        if (rightView != null) {
            rightView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY), childHeightSpec);
        }
        if (masterView != null) {
            masterView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (leftView != null) {
            leftView.layout(0, 0, leftView.getMeasuredWidth(), height);
        }
        if (rightView != null) {
            rightView.layout(width - rightView.getMeasuredWidth(), 0, width, height);
        }
        // While an animation runs masterLeft stays where scrollStep put it.
        if (scroller.isFinished()) {
            // 尺寸变化后按当前状态重新定位主视图
            if (screenState == SCREEN_STATE_LEFT_OPEN) {
                masterLeft = getMenuWidth();
            } else if (screenState == SCREEN_STATE_RIGHT_OPEN) {
                masterLeft = -getMenuWidth();
            } else if (!dragging) {
                masterLeft = 0;
            }
        }
        if (masterView != null) {
            masterView.layout(masterLeft, 0, masterLeft + width, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downMasterLeft = masterLeft;
                dragging = false;
                scrollEnabled = true;
                // 菜单打开时，触摸主视图露出的部分由本布局处理（收回菜单）
                return screenState != SCREEN_STATE_CLOSED && isOnMaster(downX);
            case MotionEvent.ACTION_MOVE:
                // Once the drag qualifies the layout takes the gesture and the child receives a
                // cancel.
                if (canDrag(ev)) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming the down keeps later events coming here when no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canDrag(ev)) {
                    dragging = true;
                }
                if (dragging) {
                    // Down at x 100 with the master at 0 and finger at 400 gives 300; with width
                    // 1000 it is clamped to plus or minus 800.
                    int left = downMasterLeft + (int) (ev.getX() - downX);
                    int menuWidth = getMenuWidth();
                    left = Math.max(-menuWidth, Math.min(menuWidth, left));
                    // At exactly zero the current side stays visible.
                    showSide(left > 0 ? SCREEN_STATE_LEFT_OPEN : left < 0 ? SCREEN_STATE_RIGHT_OPEN : screenState);
                    moveMasterTo(left);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                } else if (screenState != SCREEN_STATE_CLOSED && isOnMaster(ev.getX())) {
                    closeMenus();
                }
                dragging = false;
                scrollEnabled = true;
                return true;
            default:
                return true;
        }
    }

    private boolean canDrag(MotionEvent ev) {
        if (editMode || !scrollEnabled) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Horizontal movement must pass the slop and exceed vertical movement.
        return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
    }

    private boolean isOnMaster(float x) {
        // With the left menu open at width 1000 the master spans 800 to 1800, so taps at x 800 to
        // 999 hit it.
        return x >= masterLeft && x < masterLeft + getWidth();
    }

    /** 松手后滑到最近的状态 */
    private void settle() {
        // Menu width 800 gives a threshold of 400: masterLeft 450 opens left, -300 closes.
        int half = getMenuWidth() / 2;
        if (masterLeft > half) {
            showLeftPage();
        } else if (masterLeft < -half) {
            showRightPage();
        } else {
            closeMenus();
        }
    }

    private void closeMenus() {
        // Both hide methods animate to 0; they differ only in which state they imply was open.
        if (screenState == SCREEN_STATE_RIGHT_OPEN) {
            hideRightPage();
        } else {
            hideLeftPage();
        }
    }
}
