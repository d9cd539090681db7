/*
 * Lets the user close an activity by dragging from its left edge: attachActivity wraps the
 * window's content in this layout, the touch methods shift that content right as the finger moves,
 * and on release a Scroller slides it either fully off to the right, after which the activity
 * finishes, or back into place. attachActivity must run before any touch reaches the layout,
 * because the touch and scroll code use the activity and content view it sets.
 */
package com.welvitor.jct.util.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 滑动返回布局：挂接到界面后，从屏幕左边缘向右滑动超过三分之一屏宽即关闭当前界面
 */
public class SwipeBackLayout extends FrameLayout {

    private static final int DURATION = 250;
    /** 可开始滑动的左边缘宽度（dp） */
    private static final int EDGE_SIZE_DP = 30;

    private Activity activity;
    private View contentView;
    private final Scroller scroller;
    private final int touchSlop;
    private final int edgeSize;

    private float downX;
    private float downY;
    private boolean fromEdge = false;
    private boolean dragging = false;
    private boolean finishing = false;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Converts the 30 dp edge to pixels, for example 60 px at density 2.
        edgeSize = (int) (EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 把界面的内容视图移入本布局，再把本布局放到界面的 DecorView 中
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // The edge test uses the view-local x, while every distance below uses raw screen
                // coordinates.
                fromEdge = ev.getX() < edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Takes the gesture only for a drag that began at the edge, moved right past the
                // touch slop and went more sideways than up or down.
                if (fromEdge && dx > touchSlop && Math.abs(dy) < dx) {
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
                // Claims a DOWN that no child consumed only when it began at the edge, so that the
                // later events of that gesture reach this method.
                return fromEdge;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (ev.getRawX() - downX);
                if (!dragging && fromEdge && dx > touchSlop && Math.abs(ev.getRawY() - downY) < dx) {
                    dragging = true;
                }
                if (dragging) {
                    // A negative scroll shifts the content right, and a finger back left of its
                    // start is clamped to zero.
                    contentView.scrollTo(-Math.max(0, dx), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int offset = -contentView.getScrollX();
                    // With width 1080 the threshold is 360: offset 500 scrolls from -500 by -580
                    // to -1080, fully off screen, while offset 200 scrolls by +200 back to 0.
                    if (offset > getWidth() / 3) {
                        finishing = true;
                        scroller.startScroll(contentView.getScrollX(), 0, -(getWidth() - offset), 0, DURATION);
                    } else {
                        scroller.startScroll(contentView.getScrollX(), 0, offset, 0, DURATION);
                    }
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
            // Scroller's final step still returns true while it marks itself finished, so the
            // activity finishes once the slide-out reaches its end.
            if (scroller.isFinished() && finishing) {
                activity.finish();
            }
        }
    }
}
