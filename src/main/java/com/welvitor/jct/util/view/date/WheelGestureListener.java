/*
 * Turns touch gestures on a WheelView into scrolling by reading and writing the wheel's fields
 * directly. A drag moves the wheel at once through doScroll. A fling starts the wheel's scroller,
 * and WheelScrollHandler then applies its steps; the 0 passed on leads that handler to
 * onScrollFinished rather than onItemSelected once the scroller stops.
 */
package com.welvitor.jct.util.view.date;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheelView;

	WheelGestureListener(WheelView view) {
		wheelView = view;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		// Only while the wheel reports a touch does a press halt the scroller and claim the
		// gesture; otherwise false is returned.
		if (wheelView.isTouching) {
			wheelView.scroller.forceFinished(true);
			wheelView.stopScrolling();
			return true;
		}
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		wheelView.scrollPosition = wheelView.currentItem * wheelView.getItemHeight()
				+ wheelView.offset;
		int maxY;
		if (wheelView.cyclic)
			maxY = 0x7fffffff;
		else
			maxY = wheelView.adapter.getItemCount() * wheelView.getItemHeight();
		int minY;
		if (wheelView.cyclic)
			minY = -maxY;
		else
			minY = 0;
		// The cast applies before the division, so a finger velocity of -1000 becomes a scroller
		// velocity of 500, reversed and halved.
		int velocity = (int) -velocityY / 2;
		wheelView.scroller.fling(0, wheelView.scrollPosition, 0, velocity, 0, 0, minY, maxY);
		wheelView.setNextMessage(0);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		wheelView.cancelPendingScroll();
		wheelView.doScroll((int) -distanceY);
		return true;
	}
}
