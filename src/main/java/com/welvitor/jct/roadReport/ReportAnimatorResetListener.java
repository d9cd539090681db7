/*
 * Sets RoadReportActivity's zoomAnimator back to null when the animation it listens to ends or is
 * cancelled.
 */
package com.welvitor.jct.roadReport;

class ReportAnimatorResetListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final RoadReportActivity activity;

    ReportAnimatorResetListener(RoadReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        activity.zoomAnimator = null;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
        activity.zoomAnimator = null;
    }
}
