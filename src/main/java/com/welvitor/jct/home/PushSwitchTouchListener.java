/*
 * Turns RightFragment's push-notification button into a horizontal swipe toggle. It stores the
 * touch-down position in the fragment's fields, then compares the horizontal drag on each move. A
 * drag right of at least 10 pixels turns push on, and a drag left of at least 10 turns it off.
 * Each toggle updates AppPreferences, the PushAgent and the button image together.
 */
package com.welvitor.jct.home;

import android.view.MotionEvent;
import android.view.View;

import com.umeng.message.PushAgent;
import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.R;

class PushSwitchTouchListener implements View.OnTouchListener {

	private RightFragment arg = null;
	public PushSwitchTouchListener(RightFragment fragment) {
		arg = fragment;
	}
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			arg.touchDownX = motionEvent.getX();
			arg.touchDownY = motionEvent.getY();
			// Returning false on touch-down leaves the gesture to the button. The event is
			// consumed only when a toggle actually happens.
			return false;
		case MotionEvent.ACTION_MOVE:
			// A positive delta means the finger moved left. Example: down at x=100 and a move to
			// x=115 gives -15, a rightward drag of 15 that enables push.
			arg.dragDeltaX = arg.touchDownX - motionEvent.getX();
			if (arg.dragDeltaX < 0) {
				if (Math.abs(arg.dragDeltaX) >= 10) {
					// The state check makes the toggle fire once per direction. Later moves the
					// same way fall through and return false.
					if (!AppPreferences.getInstance().isPushEnabled()) {
						AppPreferences.getInstance().setPushEnabled(true);
						//server 开启推送
						PushAgent.getInstance(arg.getActivity()).enable();
						view.setBackgroundResource(R.drawable.icon_right_008);
						return true;
					}
				}
			} else if (arg.dragDeltaX > 0) {
				if (Math.abs(arg.dragDeltaX) >= 10) {
					if (AppPreferences.getInstance().isPushEnabled()) {
						AppPreferences.getInstance().setPushEnabled(false);
						//server 关闭掉推送
						PushAgent.getInstance(arg.getActivity()).disable();
						view.setBackgroundResource(R.drawable.icon_right_007);
						return true;
					}
				}
			}
			break;
		}
		return false;
	}
}
