/*
 * Drives each scroller step on the wheel: it moves the wheel by the change since the last step,
 * forces the end when within one pixel of it, and re-sends a message with the same what until the
 * scroller is finished.
 */
package com.welvitor.jct.util.view.date;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler {
	final WheelView wheelView;

	WheelScrollHandler(WheelView wheelview) {
		wheelView = wheelview;
	}

	@Override
	public void handleMessage(Message message) {
		wheelView.scroller.computeScrollOffset();
		int currY = wheelView.scroller.getCurrY();
		// E.g. a previous position of 100 and a current one of 130 give -30.
		int delta = wheelView.scrollPosition - currY;
		wheelView.scrollPosition = currY;
		if (delta != 0)
			wheelView.doScroll(delta);
		if (Math.abs(currY - wheelView.scroller.getFinalY()) < 1) {
			currY = wheelView.scroller.getFinalY();
			wheelView.scroller.forceFinished(true);
		}
		if (!wheelView.scroller.isFinished())
			wheelView.handler.sendEmptyMessage(message.what);
		else if (message.what == 0)
			wheelView.onScrollFinished();
		else
			wheelView.onItemSelected();
	}
}
