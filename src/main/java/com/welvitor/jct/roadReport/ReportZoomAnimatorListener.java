/*
 * Ends the report screen's close-zoom animation. On completion or cancellation it clears the
 * pager's animation, hides the pager and resets the activity's zoomAnimator.
 */
package com.welvitor.jct.roadReport;

import android.view.View;

class ReportZoomAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final ReportPhotoTapListener tapListener;

    ReportZoomAnimatorListener(ReportPhotoTapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        tapListener.holder.activity.imageViewPager.clearAnimation();
        tapListener.holder.activity.imageViewPager.setVisibility(View.GONE);
        // A null value tells the next photo tap that there is nothing to cancel.
        tapListener.holder.activity.zoomAnimator = null;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
        tapListener.holder.activity.imageViewPager.clearAnimation();
        tapListener.holder.activity.imageViewPager.setVisibility(View.GONE);
        tapListener.holder.activity.zoomAnimator = null;
    }
}
