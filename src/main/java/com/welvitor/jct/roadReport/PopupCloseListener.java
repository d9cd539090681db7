/*
 * Clears the activity's zoomAnimator when its animation ends or is cancelled, so the activity
 * stops holding an animator that has finished.
 */
package com.welvitor.jct.roadReport;

class PopupCloseListener extends com.nineoldandroids.animation.AnimatorListenerAdapter
{
	final RoadInfoPublishActivity activity;

	PopupCloseListener(RoadInfoPublishActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation)
	{
		activity.zoomAnimator = null;
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation)
	{
		activity.zoomAnimator = null;
	}
}
